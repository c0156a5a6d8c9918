// Stand-in for the push SDK's CustomPushNotificationBuilder (cn.jpush.android.api): the notification layout and its
// view ids; short-named fields j = icon drawable, b = notification flags, a = notification defaults, d = developer arg.
// The layout and view ids are not kept, as nothing here shows a notification.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {

	public int j;
	public int b;
	public int a;
	public String d;

	public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
	}
}
