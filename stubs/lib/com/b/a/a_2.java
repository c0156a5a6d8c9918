// Stand-in for NineOldAndroids' Animator under its short name com.b.a.a_2; hands on to android.animation.Animator.
package com.b.a;

public abstract class a_2 {
	final android.animation.Animator animator;

	a_2(android.animation.Animator animator) {
		this.animator = animator;
	}
}
