// Stand-in for the easemob chat SDK 2.x interface com.easemob.EMEventListener (the SDK is served by no registry;
// kept in com.easemob.chat beside the manager that calls it).
package com.easemob.chat;

/**
 * Told on the main looper about chat events for the logged-in user.
 */
public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
