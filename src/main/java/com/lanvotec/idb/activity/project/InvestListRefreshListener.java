/*
 * Pull-to-refresh callback that reloads the investment list of the owning InvestListActivity for
 * that activity's current projectId, whatever view started the refresh.
 */
package com.lanvotec.idb.activity.project;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvestListRefreshListener implements PullToRefreshBase.OnRefreshListener{

	final InvestListActivity activity;
	
	InvestListRefreshListener(InvestListActivity investListActivity) {
		this.activity = investListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.loadInvestments(activity.projectId);
	}

}
