/*
 * Answers a pull-to-refresh on the ongoing-investments fragment by having the fragment load its
 * investments again.
 */
package com.lanvotec.idb.activity.my.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestGoingRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final InvestGoingFragment fragment;

	InvestGoingRefreshListener(InvestGoingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		fragment.loadInvestments();
	}
}
