/*
 * Reacts to a gift-money selection in the unused-coupon fragment by filling the fragment's memo
 * dialog and showing it, with a confirm button and dismiss handling.
 */
package com.lanvotec.idb.activity.my.fragment;

import com.lanvotec.idb.R;
import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;
import com.lanvotec.idb.util.AppUtils;

class CouponUnusedSelectListener implements GiftMoneyListener {
	final CouponUnusedFragment fragment;
	
	CouponUnusedSelectListener(CouponUnusedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(GiftMoney gift) {
        // The dialog opens only when there is a gift, its memo has text and the fragment has a
        // dialog; in any other case the tap does nothing.
        if (gift != null && !AppUtils.isEmpty(gift.getMemo()) && fragment.memoDialog != null) {
        	// The title is the owner type name and the message is the memo. Confirm closes the
        	// dialog, and setCancelable(true) lets back or an outside tap close it too.
        	fragment.memoDialog.setTitle(gift.getOwnerTypename())
            					   .setMessage(gift.getMemo())
            					   .setPositiveButton(fragment.getResources().getString(R.string.base_confirm), new CouponDialogClickListener(this))
            					   .setOnDismissListener(new CouponDialogDismissListener(this)).setCancelable(true).show();
        }
	}
}
