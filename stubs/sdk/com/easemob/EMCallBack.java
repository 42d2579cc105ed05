// Stand-in for the easemob chat SDK 2.x interface com.easemob.EMCallBack (the SDK is served by no registry).
package com.easemob;

/**
 * Result of an asynchronous chat call. The stand-in calls it on the main looper.
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
