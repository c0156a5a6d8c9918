/*
 * Keeps the views of one investment row. xUtils ViewUtils.inject fills them from the ids in each
 * ViewInject annotation, and InvestmentAdapter stores the holder as the row's tag so recycled rows
 * skip the lookups.
 */
package com.lanvotec.idb.activity.my.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvotec.idb.R;
import com.lanvotec.idb.view.material.RippleView;

class InvestmentHolder {

    @ViewInject(R.id.investment_ripple_view) RippleView rippleView;
    @ViewInject(R.id.investment_title_text) TextView titleText;

    /**
     * This pair is shown only when the entry has a non-zero bag amount; interestText then holds
     * the total principal, while principalText is switched to the bag amount.
     */
    @ViewInject(R.id.interest_text) TextView interestText;
    @ViewInject(R.id.interest_layout) LinearLayout interestLayout;
    @ViewInject(R.id.principal_text) TextView principalText;
    @ViewInject(R.id.received_text) TextView receivedText;
    @ViewInject(R.id.remaining_text) TextView remainingText;

    @ViewInject(R.id.rate_text) TextView rateText;
    @ViewInject(R.id.project_name_text) TextView projectNameText;
    @ViewInject(R.id.period_text) TextView periodText;

    @ViewInject(R.id.coupon_layout) LinearLayout couponLayout;
    @ViewInject(R.id.coupon_rate_text) TextView couponRateText;
}
