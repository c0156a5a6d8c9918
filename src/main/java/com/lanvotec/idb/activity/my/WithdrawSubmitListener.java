/*
 * Submits a withdrawal when the button's ripple ends. In mode 0 it checks the amount's format,
 * keeps the amount within the account balance and requires an SMS code before it calls withdrawApi
 * with the stored bankCardInfo. Modes 1 and 2 leave all checks to validateAndSubmit.
 */
package com.lanvotec.idb.activity.my;

import com.umeng.analytics.MobclickAgent;
import com.lanvotec.idb.R;
import com.lanvotec.idb.util.AppUtils;
import com.lanvotec.idb.view.material.RippleCompleteListener;
import com.lanvotec.idb.view.material.RippleView;

class WithdrawSubmitListener implements RippleCompleteListener {
    private final WithdrawCashActivity activity;

    WithdrawSubmitListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        MobclickAgent.onEvent(activity, "44");
        // mode is read from the WithdrawCashActivity class, not from this activity instance. A
        // mode other than 0, 1 or 2 only logs the analytics event.
        switch (WithdrawCashActivity.mode) {
            case 0:
                String withdraw = activity.withdrawAmountInput.getText().toString().trim();
                if (AppUtils.isEmpty(withdraw))
                    AppUtils.showToast(activity, "请输入提现金额");
                else {
                    if (withdraw.contains(".")) {
                        if (!AppUtils.isValidDecimal(withdraw))
                            AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_only_two_tail));
                        else {
                            // At most two decimals are allowed; "50.125" fails on its three-digit
                            // tail.
                            String tail = withdraw.substring(withdraw.indexOf('.') + 1);
                            if (!AppUtils.isEmpty(tail) && tail.length() > 2)
                                AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_two_tail));
                            else {
                                // The comparison is strict: with a balance of 100.0, "100" passes
                                // and "100.01" is refused.
                                if (Double.parseDouble(withdraw) > activity.balance)
                                    AppUtils.showToast(activity,  "提现金额不可多于账号余额");
                                else {
                                    // The SMS code is checked last, only after the amount is known
                                    // to be valid.
                                    String phoneCode = activity.smsCodeInput.getText().toString().trim();
                                    if (AppUtils.isEmpty(phoneCode))
                                        AppUtils.showToast(activity, "请输入验证码");
                                    else {
                                        activity.withdrawApi(activity.bankCardInfo, withdraw, phoneCode);
                                    }
                                }
                            }
                        }
                    } else if (!AppUtils.isValidInteger(withdraw))
                        AppUtils.showToast(activity, activity.getResources().getString(R.string.error_money_only_two_tail));
                    else {
                        // The integer path applies the same balance and code checks as the decimal
                        // path.
                        if (Double.parseDouble(withdraw) > activity.balance)
                            AppUtils.showToast(activity,  "提现金额不可多于账号余额");
                        else {
                            String phoneCode = activity.smsCodeInput.getText().toString().trim();
                            if (AppUtils.isEmpty(phoneCode))
                                AppUtils.showToast(activity, "请输入验证码");
                            else {
                                activity.withdrawApi(activity.bankCardInfo, withdraw, phoneCode);
                            }
                        }
                    }
                }
                break;
            case 1:
            case 2:
                activity.validateAndSubmit();
                break;
        }
    }
}
