// Stand-in for the ShareSDK interface cn.sharesdk.framework.PlatformActionListener (ShareSDK is served by no registry).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Outcome of a share on one platform.
 */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
