// Stand-in for the push SDK's short-named entry class cn.jpush.android.api.d:
// d(context) = registration id, a(context, alias, tags, callback) = set alias and tags (see JPushInterface).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class d {

	public static String d(Context context) {
		return JPushInterface.d(context);
	}

	public static void a(Context context, String alias, Set tags, TagAliasCallback callback) {
		JPushInterface.setAliasAndTags(context, alias, tags, callback);
	}
}
