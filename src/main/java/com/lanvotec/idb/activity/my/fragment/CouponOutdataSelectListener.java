package com.lanvotec.idb.activity.my.fragment;

import com.lanvotec.idb.activity.my.adapter.GiftMoneyListener;
import com.lanvotec.idb.activity.project.bean.GiftMoney;

class CouponOutdataSelectListener implements GiftMoneyListener {
	final CouponOutdataFragment fragment;
	
	CouponOutdataSelectListener(CouponOutdataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelect(GiftMoney gift) {
	}
}
