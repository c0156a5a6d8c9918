package com.lanvotec.idb.activity.my;

import android.support.v4.view.ViewPager;

/**
 * CouponListActivity 的页签切换监听
 */
class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
	final CouponListActivity activity;

	CouponPageChangeListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
