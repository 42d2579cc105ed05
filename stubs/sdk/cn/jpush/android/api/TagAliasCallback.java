// Stand-in for the JPush SDK interface cn.jpush.android.api.TagAliasCallback (JPush is served by no registry).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of setting the push alias and tags; code 0 is success, 6002 a timeout.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
