// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), short names as the app calls them:
// a = init, b = resume push, c = is push stopped, d = registration id. Nothing is sent anywhere; state is kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

	static final String TAG = "JPushStandIn";
	static boolean initialized;
	static boolean stopped;
	static String alias;
	static Set tags;
	static CustomPushNotificationBuilder builder;

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	/** init */
	public static void a(Context context) {
		initialized = true;
		Log.d(TAG, "init");
	}

	/** resumePush */
	public static void b(Context context) {
		stopped = false;
	}

	/** isPushStopped */
	public static boolean c(Context context) {
		return stopped;
	}

	/** getRegistrationID: a fixed id once initialized, "" before. */
	public static String d(Context context) {
		return initialized ? "stand-in-registration-id" : "";
	}

	public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder notificationBuilder) {
		builder = notificationBuilder;
	}

	/** Stores alias and tags and answers the callback with 0 (success). */
	public static void setAliasAndTags(Context context, String newAlias, Set newTags, TagAliasCallback callback) {
		alias = newAlias;
		tags = newTags;
		Log.d(TAG, "alias=" + newAlias);
		if (callback != null) {
			callback.gotResult(0, newAlias, newTags);
		}
	}
}
