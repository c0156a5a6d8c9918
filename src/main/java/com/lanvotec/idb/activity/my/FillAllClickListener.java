package com.lanvotec.idb.activity.my;

import com.analytics.tracker.ActivityStats;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class FillAllClickListener implements RippleCompleteListener {
    private final WithdrawCashActivity activity;

    FillAllClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        ActivityStats.onEvent(activity, "43");
        activity.amountInput.setText(activity.amountText.getText().toString());
    }
}
