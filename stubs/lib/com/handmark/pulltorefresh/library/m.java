// Stand-in for Android-PullToRefresh's OnRefreshListener under its short name m (a = onRefresh).
package com.handmark.pulltorefresh.library;

public interface m {
	@SuppressWarnings("rawtypes")
	void a(PullToRefreshBase refreshView);
}
