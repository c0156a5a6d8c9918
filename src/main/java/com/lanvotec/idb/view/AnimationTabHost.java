package com.lanvotec.idb.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * A FragmentTabHost that slides the tab content in when the tab changes: a tab to the right of
 * the current one comes in from the right, a tab to the left from the left.
 */
public class AnimationTabHost extends FragmentTabHost {

	private boolean openAnimation;
	private int orientation;
	private int containerId;
	private Animation enterLeftIn;
	private Animation exitLeftOut;
	private Animation enterRightIn;
	private Animation exitRightOut;
	private final List<String> tags = new ArrayList<String>();

	public AnimationTabHost(Context context) {
		super(context);
	}

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOpenAnimation(boolean open) {
		openAnimation = open;
	}

	/** 1 = horizontal slides (the only kind played). */
	public void setAnimationOritation(int orientation) {
		this.orientation = orientation;
	}

	public void setTabAnimations(Animation enterLeftIn, Animation exitLeftOut, Animation enterRightIn,
			Animation exitRightOut) {
		this.enterLeftIn = enterLeftIn;
		this.exitLeftOut = exitLeftOut;
		this.enterRightIn = enterRightIn;
		this.exitRightOut = exitRightOut;
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		this.containerId = containerId;
		super.setup(context, manager, containerId);
	}

	@Override
	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		super.addTab(tabSpec, clss, args);
		tags.add(tabSpec.getTag());
	}

	/** Goes through setCurrentTab(int) so the change is animated. */
	@Override
	public void setCurrentTabByTag(String tag) {
		int index = tags.indexOf(tag);
		if (index >= 0) {
			setCurrentTab(index);
		} else {
			super.setCurrentTabByTag(tag);
		}
	}

	@Override
	public void setCurrentTab(int index) {
		int old = getCurrentTab();
		View oldView = getCurrentView();
		boolean toRight = index > old;
		if (openAnimation && old >= 0 && old != index && oldView != null) {
			Animation exit = toRight ? exitLeftOut : exitRightOut;
			if (exit != null) {
				oldView.startAnimation(exit);
			}
		}
		super.setCurrentTab(index);
		if (openAnimation && old >= 0 && old != index) {
			Animation enter = toRight ? enterRightIn : enterLeftIn;
			View content = content();
			if (enter != null && content != null) {
				content.startAnimation(enter);
			}
		}
	}

	/** The view the tab fragments are placed in (found as the fragment manager finds it), or the tab content. */
	private View content() {
		View v = null;
		if (containerId != 0) {
			v = getContext() instanceof Activity ? ((Activity) getContext()).findViewById(containerId)
					: getRootView().findViewById(containerId);
		}
		return v != null ? v : getCurrentView();
	}
}
