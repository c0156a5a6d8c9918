// Stand-in for Android-PullToRefresh's OnLastItemVisibleListener under its short name k (a = onLastItemVisible).
package com.handmark.pulltorefresh.library;

public interface k extends PullToRefreshBase.OnLastItemVisibleListener {
	void a();

	@Override
	default void onLastItemVisible() {
		a();
	}
}
