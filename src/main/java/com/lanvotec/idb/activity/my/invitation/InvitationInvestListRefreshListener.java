/*
 * Handles the pull-up on the invitee investment list. It loads another page while the rows shown
 * do not exceed the server total; otherwise it ends the refresh through a RefreshTask on the list
 * view.
 */
package com.lanvotec.idb.activity.my.invitation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanvotec.idb.task.RefreshTask;

class InvitationInvestListRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final InvitationInvestListActivity activity;

	InvitationInvestListRefreshListener(InvitationInvestListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// load the next page while the server reports more rows, otherwise just end the refresh
		boolean noMoreRows = true;
		// Example: total 25 with 10 rows shown sends offset 10 with code 9007. With 30 rows shown
		// no request goes out and the refresh is closed.
		if (activity.adapter != null && activity.adapter.getCount() <= activity.total) {
			noMoreRows = false;
			activity.requestInvestRecords(activity.adapter.getCount(), 9007);
		}
		if (noMoreRows) {
			new RefreshTask(activity, activity.listView).execute();
		}
	}
}
