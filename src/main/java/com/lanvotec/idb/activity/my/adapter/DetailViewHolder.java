/*
 * Holds the four text views of an item_detail_row row for DetailAdapter, filled by xUtils from
 * their @ViewInject ids.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;

class DetailViewHolder {
    @ViewInject(R.id.detail_card_title)
    TextView title;
    @ViewInject(R.id.detail_card_amount)
    TextView amount;
    @ViewInject(R.id.detail_card_count)
    TextView count;
    @ViewInject(R.id.detail_card_status)
    TextView status;
}
