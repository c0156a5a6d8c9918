/*
 * Calls the repayment activity's loadMore when the list's last item scrolls into view, the same
 * call the pull-up gesture makes.
 */
package com.lanvotec.idb.activity.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RepaymentDescReloadListener implements
		PullToRefreshBase.OnLastItemVisibleListener {

	final RepaymentDescActivity activity;

	RepaymentDescReloadListener(RepaymentDescActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.loadMore();
	}

}
