/*
 * Responds to a pull-down on the home scroll view by asking the fragment to reload banners and
 * recommended projects; the fragment stops the refresh indicator when a response arrives.
 */
package com.lanvotec.idb.activity.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * [下拉事件处理]<BR>
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HomeFragment fragment;
	
	PullRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase base) {
		fragment.loadBanners();
		fragment.loadRecommendProjects();
	}
}
