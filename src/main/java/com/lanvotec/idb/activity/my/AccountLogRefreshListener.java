/*
 * Pull-to-refresh listener that reloads the account log list whenever the user pulls, by calling
 * back into its owning activity.
 */
package com.lanvotec.idb.activity.my;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AccountLogRefreshListener implements
		PullToRefreshBase.OnRefreshListener {

	final AccountLogActivity activity;

	AccountLogRefreshListener(AccountLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadAccountLogs();
	}

}
