package com.lanvotec.idb.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * A FragmentTabHost that slides the tab content in when the tab changes: a tab to the right of
 * the current one comes in from the right, a tab to the left from the left. The tabs' fragments
 * share one container, so the old tab has no view of its own to slide out and the exit
 * animations are not played.
 */
public class AnimationTabHost extends FragmentTabHost {

	private boolean openAnimation;
	private int containerId;
	private Animation enterLeftIn;
	private Animation enterRightIn;

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOpenAnimation(boolean open) {
		openAnimation = open;
	}

	/** The app passes 1, horizontal slides, the only kind played. */
	public void setAnimationOrientation(int orientation) {
	}

	public void setTabAnimations(Animation enterLeftIn, Animation exitLeftOut, Animation enterRightIn,
			Animation exitRightOut) {
		this.enterLeftIn = enterLeftIn;
		this.enterRightIn = enterRightIn;
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		this.containerId = containerId;
		super.setup(context, manager, containerId);
	}

	/** Also reached through setCurrentTabByTag. */
	@Override
	public void setCurrentTab(int index) {
		int old = getCurrentTab();
		super.setCurrentTab(index);
		if (openAnimation && old >= 0 && old != index) {
			findViewById(containerId).startAnimation(index > old ? enterRightIn : enterLeftIn);
		}
	}
}
