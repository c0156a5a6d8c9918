// Stand-in for the push SDK's TagAliasCallback (cn.jpush.android.api): result of setting alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int errorCode, String alias, Set tags);
}
