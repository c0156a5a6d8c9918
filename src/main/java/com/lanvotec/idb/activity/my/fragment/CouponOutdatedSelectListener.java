/*
 * Selection callback of the gift-money list: selecting an item does nothing, and the fragment
 * reference is only stored.
 */
package com.lanvotec.idb.activity.my.fragment;

import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;

class CouponOutdatedSelectListener implements GiftMoneyListener {
	final CouponOutdatedFragment fragment;
	
	CouponOutdatedSelectListener(CouponOutdatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(GiftMoney gift) {
	}
}
