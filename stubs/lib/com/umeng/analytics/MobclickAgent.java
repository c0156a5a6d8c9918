// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent), whose old calls no registry serves:
// onEvent records a custom event (logged only), setDebugMode and updateOnlineConfig do nothing. Nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
		Log.d("AnalyticsStandIn", "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map values) {
		onEvent(context, eventId);
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
