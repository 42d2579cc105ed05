// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMContactManager (the SDK is served by no registry).
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contacts and blacklist of the logged-in user, kept by {@link EMChatServer}. A friend request is
 * accepted at once by the stand-in, so addContact makes both users contacts.
 */
public class EMContactManager {
	private static final EMContactManager INSTANCE = new EMContactManager();
	private volatile EMContactListener contactListener;

	public static EMContactManager getInstance() {
		return INSTANCE;
	}

	public void setContactListener(EMContactListener listener) {
		contactListener = listener;
	}

	public void addContact(String username, String reason) throws EaseMobException {
		String user = requireUser();
		if (user.equals(username)) {
			throw new EaseMobException(EMError.ILLEGAL_USER_NAME, "can not add yourself");
		}
		EMChatServer.getInstance().addContact(user, username);
		notifyContacts(username, true);
	}

	public void deleteContact(String username) throws EaseMobException {
		EMChatServer.getInstance().removeContact(requireUser(), username);
		notifyContacts(username, false);
	}

	public List<String> getContactUserNames() throws EaseMobException {
		return EMChatServer.getInstance().getContacts(requireUser());
	}

	/** Blocks messages from {@code username}; the stand-in blocks both ways whatever {@code both} says. */
	public void addUserToBlackList(String username, boolean both) throws EaseMobException {
		EMChatServer.getInstance().addToBlackList(requireUser(), username);
	}

	public void deleteUserFromBlackList(String username) throws EaseMobException {
		EMChatServer.getInstance().removeFromBlackList(requireUser(), username);
	}

	/** A modifiable copy of the blacklist; empty when nobody is logged in. */
	public List<String> getBlackListUsernames() {
		String user = EMChatManager.getInstance().getCurrentUser();
		return user == null ? new ArrayList<String>() : EMChatServer.getInstance().getBlackList(user);
	}

	public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
		return EMChatServer.getInstance().getBlackList(requireUser());
	}

	/** Stores the whole blacklist; a name given twice is kept once. */
	public void saveBlackList(List<String> blackList) {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user != null) {
			EMChatServer.getInstance().setBlackList(user, blackList);
		}
	}

	private static String requireUser() throws EaseMobException {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null) {
			throw new EaseMobException(EMError.USER_NOT_LOGIN, "not logged in");
		}
		return user;
	}

	private void notifyContacts(String username, final boolean added) {
		final EMContactListener listener = contactListener;
		if (listener == null) {
			return;
		}
		final List<String> names = Collections.singletonList(username);
		EMChatServer.runOnMain(new Runnable() {
			public void run() {
				if (added) {
					listener.onContactAdded(names);
				} else {
					listener.onContactDeleted(names);
				}
			}
		});
	}
}
