// Stand-in for Android-PullToRefresh's OnRefreshListener2 under its short name n (a = pull down, b = pull up).
package com.handmark.pulltorefresh.library;

@SuppressWarnings("rawtypes")
public interface n extends PullToRefreshBase.OnRefreshListener2 {
	void a(PullToRefreshBase refreshView);

	void b(PullToRefreshBase refreshView);

	@Override
	default void onPullDownToRefresh(PullToRefreshBase refreshView) {
		a(refreshView);
	}

	@Override
	default void onPullUpToRefresh(PullToRefreshBase refreshView) {
		b(refreshView);
	}
}
