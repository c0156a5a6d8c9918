// Stand-in for the analytics agent under the short name com.d.a.b_2: a(context, id) = record event (logged only),
// a(boolean) = debug/duration-tracking switch, c(context) = fetch online config. Nothing is sent.
package com.d.a;

import android.content.Context;
import android.util.Log;

public class b_2 {

	public static void a(Context context, String eventId) {
		Log.d("AnalyticsStandIn", "event " + eventId);
	}

	public static void a(boolean enabled) {
	}

	public static void c(Context context) {
	}
}
