// Stand-in for Android-PullToRefresh's PullToRefreshBase.Mode under its short name j (the same enum values).
package com.handmark.pulltorefresh.library;

public final class j {
	public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;

	private j() {
	}
}
