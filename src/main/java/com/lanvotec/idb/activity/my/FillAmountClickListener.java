/*
 * Fills the withdrawal amount field with the withdrawable figure currently shown. The text is
 * copied verbatim, so whatever format withdrawableText shows is what the later amount validation
 * receives.
 */
package com.lanvotec.idb.activity.my;

import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class FillAmountClickListener implements RippleCompleteListener {
    private final WithdrawCashActivity activity;

    FillAmountClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        activity.withdrawAmountInput.setText(activity.withdrawableText.getText().toString());
    }
}
