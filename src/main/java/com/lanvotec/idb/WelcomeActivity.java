/*
 * Launch screen that registers itself with the application and starts the push service. It also
 * configures analytics, using the channel that AppUtils.getMetaData returns for the key
 * UMENG_CHANNEL. Navigation after the delay is done by SplashTimerTask.
 */
package com.lanvotec.idb;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import com.lanvotec.idb.util.AppUtils;

import java.util.Timer;

/**
 * Splash screen. Each onResume schedules a SplashTimerTask 2000 ms later to open the guide or the
 * main screen; onPause cancels it.
 */
public class WelcomeActivity extends Activity {

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_layout);
		AidbApplication.getInstance().addActivity(this);
		JPushInterface.init(getApplicationContext());
		MobclickAgent.setDebugMode(false);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.setChannel(AppUtils
				.getMetaData(this.getApplication(), "UMENG_CHANNEL"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes push delivery whenever this screen comes to the front while push is stopped.
		if (JPushInterface.isPushStopped(getApplicationContext())) {
			JPushInterface.resumePush(getApplicationContext());
		}
		// A new Timer is made on each resume because a cancelled Timer cannot schedule further
		// tasks.
		timer = new Timer();
		timer.schedule(new SplashTimerTask(this),
				2000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		timer.cancel();
	}

}
