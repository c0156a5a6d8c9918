package com.lanvotec.idb;

import android.content.Intent;

import com.lanvotec.idb.util.UserSession;

import java.util.TimerTask;

/**
 * splash页timeTask
 */
class SplashTimerTask extends TimerTask {

	final WelcomeActivity activity;

	SplashTimerTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the Timer thread. If the guide was never shown, opens GuideActivity, otherwise
		// MainActivity; either way this one finishes.
		if (!UserSession.isGuideShown()) {
			activity.startActivity(new Intent(activity, GuideActivity.class));
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity,
					MainActivity.class));
			activity.finish();
		}
	}

}
