// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api): init, resume push, is push stopped, registration id,
// notification builder, alias and tags. Nothing is sent anywhere and push never stops.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return false;
	}

	/** A fixed id. */
	public static String getRegistrationID(Context context) {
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
