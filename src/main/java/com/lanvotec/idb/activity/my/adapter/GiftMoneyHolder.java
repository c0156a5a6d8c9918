/*
 * Holds the views of one gift-money row. xUtils ViewUtils.inject fills each field from the view
 * whose id is named in its ViewInject annotation, so the fields stay null until injection has run.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.custom.AutoScaleTextView;
import com.lanvotec.idb.view.material.RippleView;

class GiftMoneyHolder {

    @ViewInject(R.id.gift_money_ripple_view) RippleView rippleView;
    @ViewInject(R.id.gift_money_title_text) TextView titleText;
    @ViewInject(R.id.gift_money_subtitle_text) TextView subtitleText;
    @ViewInject(R.id.gift_money_value_text) TextView valueText;
    @ViewInject(R.id.amount_text) AutoScaleTextView amountText;
    @ViewInject(R.id.unit_text) TextView unitText;
}
