// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library), written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a refreshable view between a header and a footer line.
 * A drag past a threshold from the start (top) or end (bottom), as the mode allows, or a call to
 * {@link #pullFromStart()} / {@link #pullFromEnd()}, fires the refresh listener;
 * {@link #onRefreshComplete()} ends it.
 */
@SuppressWarnings("rawtypes")
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Called for a pull from either end. */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	public interface OnRefreshListener2 {
		void onPullDownToRefresh(PullToRefreshBase refreshView);

		void onPullUpToRefresh(PullToRefreshBase refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final TextView header;
	private final TextView footer;
	private T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener listener;
	private OnRefreshListener2 listener2;
	private boolean refreshing;
	private boolean scrollingWhileRefreshing;
	private final int touchSlop;
	private final int threshold;
	private float downY;
	private int dragDir; // 1 = from start, -1 = from end, 0 = none

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = makeIndicator(context);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		T view = createRefreshableView(context, attrs);
		super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		refreshableView = view;
		footer = makeIndicator(context);
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView makeIndicator(Context context) {
		TextView tv = new TextView(context);
		tv.setText("正在刷新…");
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setVisibility(GONE);
		return tv;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** Children declared in XML go into the refreshable view when it is a plain container (ScrollView). */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
		this.listener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2 listener) {
		this.listener2 = listener;
		this.listener = null;
	}

	public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
		// no over-scroll effect in this stand-in
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** A pull from the start (top), as a drag would do. Returns false when the mode forbids it or a refresh runs. */
	public boolean pullFromStart() {
		return pull(true);
	}

	/** A pull from the end (bottom), as a drag would do. Returns false when the mode forbids it or a refresh runs. */
	public boolean pullFromEnd() {
		return pull(false);
	}

	private boolean pull(boolean fromStart) {
		if (refreshing || !(fromStart ? mode.allowsStart() : mode.allowsEnd())) {
			return false;
		}
		refreshing = true;
		(fromStart ? header : footer).setVisibility(VISIBLE);
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null) {
			if (fromStart) {
				listener2.onPullDownToRefresh(this);
			} else {
				listener2.onPullUpToRefresh(this);
			}
		}
		return true;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		track(ev);
		return true;
	}

	/** Follows a drag; returns true while a pull is under way. */
	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragDir = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragDir == 0 && !refreshing) {
				float dy = ev.getY() - downY;
				if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
					dragDir = 1;
				} else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
					dragDir = -1;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (dragDir == 1 && dy > threshold) {
				pullFromStart();
			} else if (dragDir == -1 && -dy > threshold) {
				pullFromEnd();
			}
			dragDir = 0;
			return false;
		case MotionEvent.ACTION_CANCEL:
			dragDir = 0;
			break;
		default:
			break;
		}
		return dragDir != 0;
	}
}
