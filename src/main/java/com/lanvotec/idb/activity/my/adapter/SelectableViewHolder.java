/*
 * Row views for SelectableOptionAdapter, which assigns them by findViewById.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SelectableViewHolder {
    TextView label;
    LinearLayout background;
}
