/*
 * Makes a view pop in by fading it in while scaling it from 30% to just past full size and back.
 */
package com.lanvotec.idb.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class BounceInAnimator extends BaseViewAnimator {
	
	@Override
	public void animate(View view) {
		// Keyframes are spaced evenly over the duration, so at 1000 ms the scale reaches 1.05 near
		// 333 ms, 0.9 near 667 ms and 1 at the end.
		getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", new float[] {0, 1, 1, 1}),
                           ObjectAnimator.ofFloat(view, "scaleX", new float[] {0.3f, 1.05f, 0.9f, 1}),
                           ObjectAnimator.ofFloat(view, "scaleY", new float[] {0.3f, 1.05f, 0.9f, 1}));
	}
}
