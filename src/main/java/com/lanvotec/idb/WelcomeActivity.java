package com.lanvotec.idb;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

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
		JPushInterface.a(getApplicationContext());
		com.d.a.b_2.a(false);
		com.d.a.b_2.c(this);
		com.d.a.a_2.a(AppUtils
				.getMetaData(this.getApplication(), "UMENG_CHANNEL"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (JPushInterface.c(getApplicationContext())) {
			JPushInterface.b(getApplicationContext());
		}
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
