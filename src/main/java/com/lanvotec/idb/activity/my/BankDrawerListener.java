/*
 * Refreshes the withdrawal form after the bank-picker drawer closes. Only onDrawerClosed acts: it
 * passes the activity's selectedBank account value to updateBranchVisibility, and the slide, open
 * and state callbacks do nothing.
 */
package com.lanvotec.idb.activity.my;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lanvotec.idb.util.AppUtils;

class BankDrawerListener implements DrawerLayout.DrawerListener {
    private final WithdrawCashActivity activity;

    BankDrawerListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Skips the update when no bank has been picked yet or the picked bank has an empty
        // account value.
        if (activity.selectedBank != null && !AppUtils.isEmpty(activity.selectedBank.getBankAccount())) {
            // 根据银行编码控制开卡地区和支行的可见性
            activity.updateBranchVisibility(activity.selectedBank.getBankAccount());
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
