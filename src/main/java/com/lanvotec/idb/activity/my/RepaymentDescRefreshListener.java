/*
 * Two-way pull listener for the repayment list: pulling down calls loadRepayments with 0 and a
 * fixed code, and pulling up calls loadMore on the activity.
 */
package com.lanvotec.idb.activity.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RepaymentDescRefreshListener implements
		PullToRefreshBase.OnRefreshListener2 {

	final RepaymentDescActivity activity;

	RepaymentDescRefreshListener(RepaymentDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.loadRepayments(0, 4005);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.loadMore();
	}

}
