// Stand-in for NineOldAndroids' AnimatorSet under its short name com.b.a.d; hands on to android.animation.AnimatorSet.
package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.animation.Interpolator;

public class d extends a_2 {

	public d() {
		super(new AnimatorSet());
	}

	private AnimatorSet set() {
		return (AnimatorSet) animator;
	}

	/** setInterpolator */
	public void a(Interpolator interpolator) {
		set().setInterpolator(interpolator);
	}

	/** addListener */
	public void a(final b listener) {
		final a_2 self = this;
		set().addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				listener.a(self);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				listener.b(self);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				listener.c(self);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	/** setStartDelay */
	public void b(long delay) {
		set().setStartDelay(delay);
	}

	/** setDuration */
	public void c(long duration) {
		set().setDuration(duration);
	}

	/** start */
	public void a() {
		set().start();
	}

	/** playTogether */
	public void a(a_2... items) {
		Animator[] all = new Animator[items.length];
		for (int i = 0; i < items.length; i++) {
			all[i] = items[i].animator;
		}
		set().playTogether(all);
	}
}
