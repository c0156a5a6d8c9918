// Stand-in for the analytics agent under the short name com.d.a.b_2: a(context, id) = record event,
// a(boolean) = debug/duration-tracking switch, c(context) = fetch online config. Events are kept in memory and logged;
// nothing is sent.
package com.d.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

	/** Event ids recorded so far, oldest first. */
	public static final List<String> events = new ArrayList<String>();

	public static void a(Context context, String eventId) {
		synchronized (events) {
			events.add(eventId);
		}
		Log.d("AnalyticsStandIn", "event " + eventId);
	}

	public static void a(boolean enabled) {
	}

	public static void c(Context context) {
	}
}
