/*
 * Holds the four text views of an item_stat_card row that AmountRecordAdapter fills, each injected
 * by xUtils from its @ViewInject id.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;

class StatViewHolder {
    @ViewInject(R.id.stat_card_title)
    TextView titleView;
    @ViewInject(R.id.stat_card_value)
    TextView valueView;
    @ViewInject(R.id.stat_card_subtitle)
    TextView subtitleView;
    @ViewInject(R.id.stat_card_note)
    TextView noteView;
}
