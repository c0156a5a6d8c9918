package com.lanvotec.idb.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Ends a pull-to-refresh that has nothing more to load. The list is told on the main looper's next
 * turn, after the pull that started it has finished.
 */
public class RefreshTask {

	private final PullToRefreshListView listView;

	public RefreshTask(Context context, PullToRefreshListView listView) {
		this.listView = listView;
	}

	public void execute() {
		new Handler(Looper.getMainLooper()).post(listView::onRefreshComplete);
	}
}
