// Stand-in for the ShareSDK class cn.sharesdk.framework.ShareSDK (ShareSDK is served by no registry).
package cn.sharesdk.framework;

import android.content.Context;

/**
 * ShareSDK set-up. The stand-in shares through the system's send chooser and keeps only the app
 * context.
 */
public class ShareSDK {
	private static Context appContext;

	public static synchronized void initSDK(Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}
}
