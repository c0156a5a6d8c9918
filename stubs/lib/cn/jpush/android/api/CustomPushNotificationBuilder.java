// Stand-in for the push SDK's CustomPushNotificationBuilder (cn.jpush.android.api): the notification layout, its view
// ids, the icon, flags and defaults of the notification, and the developer's argument.
// None of them is kept, as nothing here shows a notification.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {

	public int layoutIconDrawable;
	public int notificationFlags;
	public int notificationDefaults;
	public String developerArg0;

	public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId, int textViewId) {
	}
}
