// Stand-in for NineOldAndroids' Animator.AnimatorListener under its short name com.b.a.b
// (a = start, b = end, c = cancel).
package com.b.a;

public interface b {
	void a(a_2 animation);

	void b(a_2 animation);

	void c(a_2 animation);
}
