package com.lanvotec.idb.activity.my.invitation;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanvotec.idb.task.RefreshTask;

class InvitationListRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final InvitaionListActivity activity;

	InvitationListRefreshListener(InvitaionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// load the next page while the server reports more rows, otherwise just end the refresh
		boolean noMoreRows = true;
		if (activity.adapter != null && activity.adapter.getCount() <= activity.total) {
			noMoreRows = false;
			activity.requestInvitations(activity.adapter.getCount(), 9005);
		}
		if (noMoreRows) {
			new RefreshTask(activity, activity.listView).execute();
		}
	}
}
