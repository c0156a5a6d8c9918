/*
 * Row views for SingleChoiceAdapter, which assigns them by findViewById.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ChoiceViewHolder {
    TextView label;
    LinearLayout background;
}
