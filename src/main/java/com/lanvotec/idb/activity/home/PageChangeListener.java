/*
 * Keeps the carousel's indicator dots in step with the pager. When a page is selected, it removes
 * the highlight from the dot at the fragment's currentPage, highlights the dot at the new
 * position, and stores that position.
 */
package com.lanvotec.idb.activity.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.lanvotec.idb.R;

/**
 * [轮播事件]<BR>
 */
class PageChangeListener implements OnPageChangeListener {

	final HomeFragment fragment;
	
	PageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		if(fragment.indicatorLayout != null && fragment.indicatorLayout.getChildCount() > 0) {
			// For example, moving from page 0 to page 1 greys dot 0, highlights dot 1 and sets
			// currentPage to 1.
			fragment.indicatorLayout.getChildAt(fragment.currentPage).setBackgroundResource(R.drawable.home_indicator_cycle);
			fragment.indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.home_indicator_cycle2);
			fragment.currentPage = position;
		}
	}

}
