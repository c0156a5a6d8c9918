// Stand-in for NineOldAndroids' ObjectAnimator under its short name com.b.a.r; hands on to android.animation.ObjectAnimator.
package com.b.a;

import android.animation.ObjectAnimator;

public class r extends a_2 {

	private r(ObjectAnimator animator) {
		super(animator);
	}

	/** ofFloat(target, property, values) */
	public static r a(Object target, String property, float... values) {
		return new r(ObjectAnimator.ofFloat(target, property, values));
	}
}
