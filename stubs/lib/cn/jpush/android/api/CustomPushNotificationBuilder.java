// Stand-in for the push SDK's CustomPushNotificationBuilder (cn.jpush.android.api): notification layout and its
// view ids; short-named fields j = icon drawable, b = notification flags, a = notification defaults, d = developer arg.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {

	public int j;
	public int b;
	public int a;
	public String d;
	final int layout;
	final int iconViewId;
	final int titleViewId;
	final int textViewId;

	public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
		this.layout = layout;
		this.iconViewId = iconViewId;
		this.titleViewId = titleViewId;
		this.textViewId = textViewId;
	}
}
