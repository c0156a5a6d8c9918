// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), short names as the app calls them:
// a = init, b = resume push, c = is push stopped, d = registration id. Nothing is sent anywhere and push never stops.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	/** init */
	public static void a(Context context) {
	}

	/** resumePush */
	public static void b(Context context) {
	}

	/** isPushStopped */
	public static boolean c(Context context) {
		return false;
	}

	/** getRegistrationID: a fixed id. */
	public static String d(Context context) {
		return "stand-in-registration-id";
	}

	public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder notificationBuilder) {
	}

	/** Answers the callback, when there is one, with 0 (success). */
	public static void setAliasAndTags(Context context, String alias, Set tags, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
