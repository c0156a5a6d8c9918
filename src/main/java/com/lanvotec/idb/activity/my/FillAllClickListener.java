/*
 * When the ripple on this control finishes, it logs analytics event "43" and copies the text shown
 * in amountText into amountInput.
 */
package com.lanvotec.idb.activity.my;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class FillAllClickListener implements RippleCompleteListener {
    private final WithdrawCashActivity activity;

    FillAllClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        MobclickAgent.onEvent(activity, "43");
        activity.amountInput.setText(activity.amountText.getText().toString());
    }
}
