/*
 * Chains a second animation after the first on the invest success screen. When the watched
 * animation ends, it shows the hint text and plays a 500 ms bounce-in on it, then stores the
 * player's result in the activity.
 */
package com.lanvotec.idb.activity.project;

import android.view.View;

import com.lanvotec.idb.anim.AnimationPlayer;
import com.lanvotec.idb.anim.AnimationType;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class InvestSuccessAnimListener implements AnimatorListener
{
	final  InvestSuccessActivity activity;
	
	InvestSuccessAnimListener(InvestSuccessActivity parent)
	{
		this.activity = parent;
	}
	
	
	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The hint has to be visible before the bounce starts, or the bounce would run on a hidden
		// view.
		activity.hintText.setVisibility(View.VISIBLE);

		activity.animation = AnimationPlayer.with(AnimationType.BounceIn)
				.setDuration(500L)
				.playOn(activity.hintText);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
