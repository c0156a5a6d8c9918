/*
 * Holds the item_bank row views used by BankListAdapter, each filled by xUtils ViewUtils.inject
 * from its @ViewInject id.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;

class BankViewHolder {
    @ViewInject(R.id.item_layout)
    RelativeLayout container;
    @ViewInject(R.id.bank_logo)
    ImageView logo;
    @ViewInject(R.id.bank_name)
    TextView nameView;
    @ViewInject(R.id.bank_limit)
    TextView limitView;
    @ViewInject(R.id.bank_daily)
    TextView dailyView;
}
