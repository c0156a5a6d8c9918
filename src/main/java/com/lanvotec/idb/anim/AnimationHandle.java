/*
 * Holds the started animator and its target view, as returned by AnimationBuilder.playOn.
 */
package com.lanvotec.idb.anim;

import android.view.View;

/**
 * [动画句柄]<BR>
 */
public final class AnimationHandle {
	
	private BaseViewAnimator animator;
	private View target;
	
	AnimationHandle(BaseViewAnimator animator, View target) {
		this.animator = animator;
		this.target = target;
	}
	
	
}
