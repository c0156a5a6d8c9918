/*
 * Receives gift-money selections from the used-coupon fragment's list; its onSelect has an empty
 * body, so a selection takes no action.
 */
package com.lanvotec.idb.activity.my.fragment;

import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;

class CouponUsedSelectListener implements GiftMoneyListener {
	final CouponUsedFragment fragment;
	
	CouponUsedSelectListener(CouponUsedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(GiftMoney gift) {
	}
}
