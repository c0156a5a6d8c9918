// Stand-in for the Umeng analytics config (com.umeng.analytics.AnalyticsConfig): setChannel sets the channel
// (nothing is sent, so it is not kept).
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void setChannel(String channel) {
	}
}
