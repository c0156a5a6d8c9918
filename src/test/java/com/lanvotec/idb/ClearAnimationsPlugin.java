package com.lanvotec.idb;

import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts with no NineOldAndroids animation of an earlier test: Robolectric drops the main
 * looper's messages between tests, but the library's per-thread animation lists would keep theirs and
 * wait for a frame message that never comes.
 */
public class ClearAnimationsPlugin implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		ValueAnimator.clearAllAnimations();
	}
}
