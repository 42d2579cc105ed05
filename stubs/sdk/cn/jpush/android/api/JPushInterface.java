// Stand-in for the JPush SDK class cn.jpush.android.api.JPushInterface (JPush is served by no registry).
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push client. The stand-in has no push server: it keeps the alias, the tags and the stopped
 * flag of this device in memory and reports success at once.
 */
public class JPushInterface {
	private static boolean debugMode;
	private static boolean initialized;
	private static boolean stopped;
	private static String alias;
	private static Set<String> tags;

	public static synchronized void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static synchronized void init(Context context) {
		initialized = true;
	}

	/** Statistics hook of an activity's onPause; the stand-in keeps no statistics. */
	public static void onPause(Context context) {
	}

	/** Statistics hook of an activity's onResume; the stand-in keeps no statistics. */
	public static void onResume(Context context) {
	}

	/**
	 * Sets the alias and/or the tags of this device; a null argument leaves that value as it is.
	 * The callback gets code 0 with the values passed in.
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			if (newAlias != null) {
				alias = newAlias;
			}
			if (newTags != null) {
				tags = new LinkedHashSet<String>(newTags);
			}
		}
		if (callback != null) {
			callback.gotResult(0, newAlias, newTags);
		}
	}

	public static synchronized void stopPush(Context context) {
		stopped = true;
	}

	public static synchronized void resumePush(Context context) {
		stopped = false;
	}

	public static synchronized boolean isPushStopped(Context context) {
		return stopped;
	}
}
