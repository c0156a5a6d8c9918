package com.lanvotec.idb.anim;

import android.view.View;

import com.b.a.r;

public class BounceInAnimator extends BaseViewAnimator {
	
	@Override
	public void animate(View view) {
		getAnimatorSet().a(r.a(view, "alpha", new float[] {0, 1, 1, 1}),
                           r.a(view, "scaleX", new float[] {0.3f, 1.05f, 0.9f, 1}),
                           r.a(view, "scaleY", new float[] {0.3f, 1.05f, 0.9f, 1}));
	}
}
