package com.lanvotec.idb.activity.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RepaymentDescRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {

	final RepaymentDescActivity activity;

	RepaymentDescRefreshListener(RepaymentDescActivity paramRepaymentDescActivity) {
		this.activity = paramRepaymentDescActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		activity.loadRepayments(0, 4005);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		activity.loadMore();
	}

}
