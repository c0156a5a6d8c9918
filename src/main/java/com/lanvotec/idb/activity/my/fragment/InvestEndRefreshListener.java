/*
 * Answers a pull-to-refresh on the ended-investments fragment by having the fragment load its
 * investments again.
 */
package com.lanvotec.idb.activity.my.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestEndRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final InvestEndFragment fragment;

	InvestEndRefreshListener(InvestEndFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		fragment.loadInvestments();
	}
}
