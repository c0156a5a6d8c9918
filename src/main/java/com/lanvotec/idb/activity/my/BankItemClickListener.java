/*
 * Handles a tap in the bank list. The tapped Bank becomes the activity's selectedBank, its name is
 * shown, the list highlights it and the right-hand drawer closes. Card-related fields are cleared
 * only when the user switches away from a different earlier bank, and defaultBank then follows the
 * new choice.
 */
package com.lanvotec.idb.activity.my;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lanvotec.idb.activity.my.bean.Bank;
import com.lanvotec.idb.util.AppUtils;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    private final WithdrawCashActivity activity;

    BankItemClickListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.bankListAdapter != null) {
            // selectedBank is assigned before the drawer is closed, so code that reads it when the
            // drawer finishes closing sees the new choice.
            activity.selectedBank = (Bank) activity.bankListAdapter.getItem(position);
            if (activity.selectedBank != null) {
                activity.selectedBankText.setText(activity.selectedBank.getBankAccountName());
                activity.bankListAdapter.highlightBank(activity.selectedBank);
                if (activity.drawerLayout != null) {
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                // Clearing needs a previous bank with a non-empty account that differs from the
                // new one. The first pick (defaultBank null) or picking the same bank again keeps
                // the card number, province, city and branch already entered.
                if (activity.defaultBank != null && !AppUtils.isEmpty(activity.defaultBank.getBankAccount())
                        && !activity.defaultBank.getBankAccount().equals(activity.selectedBank.getBankAccount())) {
                    // 选择的银行和当前银行不是同一家的时候，首先清空银行卡号等信息
                    activity.cardNumberInput.setText("");
                    activity.provinceText.setText("");
                    activity.cityText.setText("");
                    activity.branchInput.setText("");
                }
                // The next tap compares against this recorded pick.
                activity.defaultBank = activity.selectedBank;
            }
        }
    }
}
