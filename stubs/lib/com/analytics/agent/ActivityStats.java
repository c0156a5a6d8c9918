// Stand-in for the analytics event API com.analytics.agent.ActivityStats: onEvent records the event id through the
// in-memory analytics stand-in (com.d.a.b_2); nothing is sent.
package com.analytics.agent;

import android.content.Context;

public class ActivityStats {

	public static void onEvent(Context context, String eventId) {
		com.d.a.b_2.a(context, eventId);
	}

	public static void onEvent(Context context, String eventId, java.util.Map values) {
		com.d.a.b_2.a(context, eventId);
	}
}
