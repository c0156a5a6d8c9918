package com.lanvotec.idb.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A panel that slides in from the edge it sticks to (the bottom) and out again. Closed, it sits
 * moved off by its size (less the offset width) without changing its visibility.
 * openLayer/closeLayer/isOpened and show/hide/isShowing are two names for the same state.
 */
public class SlidingLayer extends FrameLayout {

	/** Value of setStickTo for the bottom edge; the other edges count as the right edge. */
	public static final int STICK_TO_BOTTOM = -5;
	private static final long SLIDE_MS = 250;

	private int stickTo = STICK_TO_BOTTOM;
	private boolean closeOnTap;
	private boolean slidingEnabled = true;
	private int offsetWidth;
	private boolean opened = true;

	public SlidingLayer(Context context) {
		super(context);
	}

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStickTo(int stickTo) {
		this.stickTo = stickTo;
		apply(false);
	}

	public void setCloseOnTapEnabled(boolean enabled) {
		closeOnTap = enabled;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setOffsetWidth(int offsetWidth) {
		this.offsetWidth = offsetWidth;
		apply(false);
	}

	public boolean isOpened() {
		return opened;
	}

	public void openLayer(boolean smooth) {
		opened = true;
		apply(smooth);
	}

	public void closeLayer(boolean smooth) {
		opened = false;
		apply(smooth);
	}

	public boolean isShowing() {
		return isOpened();
	}

	public void show(boolean smooth) {
		openLayer(smooth);
	}

	public void hide(boolean smooth) {
		closeLayer(smooth);
	}

	private void apply(boolean smooth) {
		boolean bottom = stickTo == STICK_TO_BOTTOM;
		float target = opened ? 0 : Math.max(0, (bottom ? getHeight() : getWidth()) - offsetWidth);
		animate().cancel();
		if (smooth && slidingEnabled && getWidth() > 0) {
			if (bottom) {
				animate().translationY(target).setDuration(SLIDE_MS);
			} else {
				animate().translationX(target).setDuration(SLIDE_MS);
			}
		} else if (bottom) {
			setTranslationY(target);
		} else {
			setTranslationX(target);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		apply(false);
	}

	/** Touches on the open layer stay in it; with close-on-tap a tap outside its children closes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (opened && closeOnTap && event.getActionMasked() == MotionEvent.ACTION_UP) {
			closeLayer(true);
		}
		return opened;
	}
}
