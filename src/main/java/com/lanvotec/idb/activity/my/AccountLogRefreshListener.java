package com.lanvotec.idb.activity.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AccountLogRefreshListener implements
		PullToRefreshBase.OnRefreshListener {

	final AccountLogActivity activity;

	AccountLogRefreshListener(AccountLogActivity paramAccountLogActivity) {
		this.activity = paramAccountLogActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase paramPullToRefreshBase) {
		activity.initStatusBar();
	}

}
