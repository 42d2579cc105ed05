// Stand-in for the easemob chat SDK 2.x interface com.easemob.chat.EMContactListener (the SDK is served by no registry).
package com.easemob.chat;

import java.util.List;

/**
 * Told on the main looper when the logged-in user's contacts change.
 */
public interface EMContactListener {
	void onContactAdded(List<String> usernameList);

	void onContactDeleted(List<String> usernameList);
}
