/*
 * Looks up bank branches as the user types in the branch field. It checks that the needed inputs
 * are set, shows a toast for the first one missing, and then asks the activity to load branches
 * matching the typed text in the chosen city. The selected bank and the card number are required
 * only in mode 1.
 */
package com.lanvotec.idb.activity.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvotec.idb.util.AppUtils;

class BranchSearchTextWatcher implements TextWatcher {
    private final WithdrawCashActivity activity;

    BranchSearchTextWatcher(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single character triggers nothing; typing "a" is ignored, and "ab" starts the checks
        // and the search.
        if (s.toString().length() > 1) {
            String cardNo = null;
            if (WithdrawCashActivity.mode == 1) {
                if (activity.selectedBank == null) {
                    AppUtils.showToast(activity, "请选择提现银行");
                    return;
                }
                cardNo = activity.cardNumberInput.getText().toString().trim();
                if (AppUtils.isEmpty(cardNo)) {
                    AppUtils.showToast(activity, "请输入银行卡号");
                    return;
                }
            }
            String provName = activity.provinceText.getText().toString().trim();
            // Both the displayed province text and the stored provinceItem must be present;
            // non-empty text with a null provinceItem still fails, and the city check below works
            // the same way.
            if (AppUtils.isEmpty(provName) || null == activity.provinceItem) {
                AppUtils.showToast(activity, "请选择开卡银行所在省份");
                return;
            }
            String cityName = activity.cityText.getText().toString().trim();
            if (AppUtils.isEmpty(cityName) || null == activity.cityItem) {
                AppUtils.showToast(activity, "请选择开卡银行所在城市");
                return;
            }
            // Mode 1 sends the typed card number and the selected bank's account value. Mode 2
            // takes both values from bankCardInfo and does nothing if it is null. Any other mode
            // loads nothing, even after all checks pass.
            if (WithdrawCashActivity.mode == 1)
                activity.loadBankBranches(cardNo, activity.selectedBank.getBankAccount(), s.toString(), activity.cityItem.getCityCode());
            else if (WithdrawCashActivity.mode == 2) {
                if (null != activity.bankCardInfo)
                    activity.loadBankBranches(activity.bankCardInfo.getBankAccount(), activity.bankCardInfo.getBankCode(), s.toString(), activity.cityItem.getCityCode());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
