// Stand-in for the easemob chat SDK 2.x interface com.easemob.EMValueCallBack (the SDK is served by no registry).
package com.easemob;

/**
 * Result of an asynchronous chat call that returns a value.
 */
public interface EMValueCallBack<T> {

	void onSuccess(T value);

	void onError(int error, String errorMsg);
}
