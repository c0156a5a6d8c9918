/*
 * Validates the top-up form when the submit ripple finishes and then hands off to the activity.
 * With a verified card, only the amount is checked before checkCardUnionPay. Otherwise the amount,
 * the selected bank and the card number are checked before bindingCardUnionPay. Each failed check
 * shows one toast and stops the submit.
 */
package com.lanvotec.idb.activity.my;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class ChargeSubmitListener implements RippleCompleteListener {
    private final ChargeAccountActivity activity;

    ChargeSubmitListener(ChargeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // The analytics event is logged on every tap, before any validation.
        MobclickAgent.onEvent(activity, "21");
        // 先判断银行卡是否已绑定
        if (activity.cardVerified) {
            // An amount passes when it is non-empty and is either a valid integer or a valid
            // decimal with at most two digits after the point.
            String money = activity.boundAmountEdit.getText().toString().trim();
            if (AppUtils.isEmpty(money))
                AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money));
            else {
                if (money.contains(".")) {
                    if (!AppUtils.isValidDecimal(money))
                        AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_only_two_tail));
                    else {
                        // The tail is everything after the first point: "12.345" gives "345" and
                        // is rejected as too long, while "12.5" passes to checkCardUnionPay.
                        String tail = money.substring(money.indexOf('.') + 1);
                        if (!AppUtils.isEmpty(tail) && tail.length() > 2)
                            AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_two_tail));
                        else
                            activity.checkCardUnionPay(money);
                    }
                } else if (!AppUtils.isValidInteger(money))
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_only_two_tail));
                else
                    activity.checkCardUnionPay(money);
            }
        } else {
            // The unbound amount is kept in the activity's pendingAmount field, not in a local. It
            // is overwritten on every submit, even when validation then fails.
            activity.pendingAmount = activity.unboundAmountEdit.getText().toString().trim();
            String cardNo = activity.cardNumberEdit.getText().toString().trim();
            if (AppUtils.isEmpty(activity.pendingAmount))
                AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money));
            else {
                if (activity.pendingAmount.contains(".")) {
                    if (!AppUtils.isValidDecimal(activity.pendingAmount))
                        AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_only_two_tail));
                    else {
                        String tail = activity.pendingAmount.substring(activity.pendingAmount.indexOf('.') + 1);
                        if (!AppUtils.isEmpty(tail) && tail.length() > 2)
                            AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_two_tail));
                        else {
                            // A bank with a non-empty account value must be selected before the
                            // card number is looked at.
                            if (null == activity.selectedBank || AppUtils.isEmpty(activity.selectedBank.getBankAccount()))
                                AppUtils.showToast(activity, activity.getResources().getString(R.string.error_invalid_bank));
                            else {
                                // Spaces are stripped before binding, so "1234 5678" is sent as
                                // "12345678".
                                if (AppUtils.isEmpty(cardNo))
                                    AppUtils.showToast(activity, activity.getResources().getString(R.string.error_invalid_card));
                                else
                                    activity.bindingCardUnionPay(cardNo.replace(" ", ""), activity.selectedBank.getBankAccount());
                            }
                        }
                    }
                } else if (!AppUtils.isValidInteger(activity.pendingAmount))
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_only_two_tail));
                else {
                    // The no-point path repeats the same bank and card checks as the decimal path
                    // above.
                    if (null == activity.selectedBank || AppUtils.isEmpty(activity.selectedBank.getBankAccount()))
                        AppUtils.showToast(activity, activity.getResources().getString(R.string.error_invalid_bank));
                    else {
                        if (AppUtils.isEmpty(cardNo))
                            AppUtils.showToast(activity, activity.getResources().getString(R.string.error_invalid_card));
                        else
                            activity.bindingCardUnionPay(cardNo.replace(" ", ""), activity.selectedBank.getBankAccount());
                    }
                }
            }
        }
    }
}
