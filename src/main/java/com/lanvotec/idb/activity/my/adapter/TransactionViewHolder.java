/*
 * Holds the four text views of an item_transaction row that TransactionAdapter fills, each
 * injected by xUtils from its @ViewInject id.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;

class TransactionViewHolder {
    @ViewInject(R.id.transaction_title)
    TextView title;
    @ViewInject(R.id.transaction_amount)
    TextView amount;
    @ViewInject(R.id.transaction_date)
    TextView date;
    @ViewInject(R.id.transaction_status)
    TextView status;
}
