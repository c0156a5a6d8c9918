/*
 * Closes the unused-coupon fragment's memo dialog when its confirm button is pressed, using the
 * dialog reached through the select listener.
 */
package com.lanvotec.idb.activity.my.fragment;

import android.view.View;

class CouponDialogClickListener implements View.OnClickListener {
	final CouponUnusedSelectListener couponListener;
	
	CouponDialogClickListener(CouponUnusedSelectListener couponListener) {
		this.couponListener = couponListener;
	}

	@Override
	public void onClick(View v) {
		// The select listener reaches the dialog through the fragment field it holds.
		couponListener.fragment.memoDialog.dismiss();
	}
}
