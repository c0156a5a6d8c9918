/*
 * Dismiss callback attached to the memo dialog by the unused-coupon select listener; it calls
 * dismiss on the dialog it receives.
 */
package com.lanvotec.idb.activity.my.fragment;

import android.content.DialogInterface;

class CouponDialogDismissListener implements DialogInterface.OnDismissListener {
	final CouponUnusedSelectListener couponListener;
	
	CouponDialogDismissListener(CouponUnusedSelectListener couponListener) {
		this.couponListener = couponListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		dialog.dismiss();
	}
}
