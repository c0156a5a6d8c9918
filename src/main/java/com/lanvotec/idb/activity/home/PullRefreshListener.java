package com.lanvotec.idb.activity.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.m;

/**
 * [下拉事件处理]<BR>
 */
class PullRefreshListener implements m {

	final HomeFragment fragment;
	
	PullRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void a(PullToRefreshBase base) {
		fragment.loadBanners();
		fragment.loadRecommendProjects();
	}
}
