/*
 * Application object for the whole process. On creation it initialises the user session store, the
 * bank data repository and the push service. It also keeps an ordered registry of live activities
 * and a shared fragment list. Activities register themselves through addActivity, and the exit and
 * update flows later end them in bulk through the finish methods. The static instance is set in
 * onCreate, so getInstance returns null until then.
 */
package com.lanvotec.idb;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.os.Environment;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lanvotec.idb.data.BankDataRepository;
import com.lanvotec.idb.util.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AidbApplication extends Application {

	/**
	 * Update downloads are written into this folder on external storage; the path is computed
	 * once, when the class loads.
	 */
	public static final String apkDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/adb_apk";

	private static AidbApplication instance;
	/**
	 * The LinkedHashSet keeps insertion order, so its last element is the most recently registered
	 * activity; registering the same activity twice leaves one entry at its first position.
	 */
	private Set activities = new LinkedHashSet();
	private List fragments = new ArrayList();

	public static AidbApplication getInstance() {
		return instance;
	}

	private void initPush() {
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this,
				R.layout.simple_notification_layout, R.id.image_icon,
				R.id.notify_title, R.id.notify_text);
		builder.layoutIconDrawable = R.drawable.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		builder.notificationDefaults = Notification.DEFAULT_SOUND;
		builder.developerArg0 = "developerArg2";
		// Registers the custom layout builder with the push library under builder id 2.
		JPushInterface.setPushNotificationBuilder(2, builder);
	}

	public List getFragments() {
		return fragments;
	}

	public void addActivity(Activity activity) {
		try {
			// Uses the same monitor, the application object, as both finish methods, so a
			// registration cannot interleave with a bulk finish.
			synchronized (this) {
				activities.add(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从最上层开始依次结束界面，直到遇到参数类对应的界面为止
	 * 
	 * @param keptClass
	 *            要保留的界面的类
	 * @return 是否找到了该类对应的界面
	 */
	public boolean finishActivitiesExcept(Class keptClass) {
		// Walks from the newest activity down and matches by simple class name only, so a
		// same-named class in another package also stops the walk. Finished activities leave the
		// set.
		synchronized (this) {
			if (activities != null && activities.size() > 0) {
				for (int i = activities.size() - 1; i >= 0; i--) {
					// A set has no index access, so a fresh array is taken on each pass. After
					// each removal the set shrinks by one while i drops by one, so index i still
					// points at the next older entry.
					Activity activity = (Activity) activities.toArray()[i];
					if (activity.getClass().getSimpleName()
							.equals(keptClass.getSimpleName())) {
						return true;
					}
					activity.finish();
					activities.remove(activity);
				}
			}
		}
		return false;
	}

	/**
	 * Finishes every recorded activity in insertion order and forgets it; always returns null.
	 */
	public Activity finishAllActivities() {
		synchronized (this) {
			if (activities != null && activities.size() > 0) {
				Iterator iterator = activities.iterator();
				while (iterator.hasNext()) {
					Activity activity = (Activity) iterator.next();
					activity.finish();
					iterator.remove();
				}

			}
			return null;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Published before the initialisers below run, so anything they start can already reach
		// getInstance.
		instance = this;

		UserSession.init(this);
		BankDataRepository.init(this);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		initPush();
	}
}
