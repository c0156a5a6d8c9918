// Stand-in for the analytics event API com.analytics.event.ActivityStats: recordEvent records the event id through
// the in-memory analytics stand-in (com.d.a.b_2); nothing is sent.
package com.analytics.event;

import android.content.Context;

public class ActivityStats {

	public static void recordEvent(Context context, String eventId) {
		com.d.a.b_2.a(context, eventId);
	}
}
