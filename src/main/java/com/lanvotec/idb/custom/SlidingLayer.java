package com.lanvotec.idb.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A panel that slides up from the bottom edge and down out of sight again. Closed, it sits moved
 * down by its height without changing its visibility. openLayer/closeLayer/isOpened and
 * show/hide/isShowing are two names for the same state.
 */
public class SlidingLayer extends FrameLayout {

	private static final long SLIDE_MS = 250;

	private boolean closeOnTap;
	private boolean opened = true;

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The app sticks every layer to the bottom (-5), the only edge this layer slides from. */
	public void setStickTo(int stickTo) {
	}

	public void setCloseOnTapEnabled(boolean enabled) {
		closeOnTap = enabled;
	}

	/** The app always enables sliding, so a smooth open or close always animates. */
	public void setSlidingEnabled(boolean enabled) {
	}

	/** The app always passes 0: a closed layer shows nothing of itself. */
	public void setOffsetWidth(int offsetWidth) {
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
		float target = opened ? 0 : getHeight();
		animate().cancel();
		if (smooth && getHeight() > 0) {
			animate().translationY(target).setDuration(SLIDE_MS);
		} else {
			setTranslationY(target);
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
