// Stand-in for the easemob chat SDK 2.x class com.easemob.chat.EMChatManager (the SDK is served by no registry).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login, accounts, messages and conversations of this client, backed by {@link EMChatServer}.
 * Callbacks run on the main looper.
 */
public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();

	private volatile String currentUser;
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
	private final List<EMEventListener> listeners = new CopyOnWriteArrayList<EMEventListener>();

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	/** Logs in when the password matches the registered account. */
	public void login(final String username, String password, final EMCallBack callback) {
		final int error = EMChatServer.getInstance().checkLogin(username, password);
		if (error == 0) {
			synchronized (conversations) {
				conversations.clear();
			}
			currentUser = username;
		}
		EMChatServer.runOnMain(new Runnable() {
			public void run() {
				if (error == 0) {
					callback.onSuccess();
				} else {
					callback.onError(error, "invalid password or username: " + username);
				}
			}
		});
	}

	/** Logs out; the stand-in has no push binding, so {@code unbindDeviceToken} changes nothing. */
	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		currentUser = null;
		synchronized (conversations) {
			conversations.clear();
		}
		if (callback != null) {
			EMChatServer.runOnMain(new Runnable() {
				public void run() {
					callback.onSuccess();
				}
			});
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/** Loads the logged-in user's conversations from the server into memory. */
	public void loadAllConversations() {
		String user = currentUser;
		if (user == null) {
			return;
		}
		for (String peer : EMChatServer.getInstance().getConversationPeers(user)) {
			getConversation(peer);
		}
	}

	/** Stores the nick used in push notices; false when nobody is logged in. */
	public boolean updateCurrentUserNick(String nick) {
		String user = currentUser;
		if (user == null) {
			return false;
		}
		EMChatServer.getInstance().setNick(user, nick);
		return true;
	}

	public void createAccountOnServer(String username, String password) throws EaseMobException {
		EMChatServer.getInstance().createAccount(username, password);
	}

	/** The conversation of the logged-in user with {@code username}. */
	public EMConversation getConversation(String username) {
		synchronized (conversations) {
			EMConversation conversation = conversations.get(username);
			if (conversation == null) {
				conversation = new EMConversation(currentUser, username);
				conversations.put(username, conversation);
			}
			return conversation;
		}
	}

	/** The logged-in user's conversations by peer user name (a copy). */
	public Hashtable<String, EMConversation> getAllConversations() {
		synchronized (conversations) {
			return new Hashtable<String, EMConversation>(conversations);
		}
	}

	/**
	 * Sends a message. It fails when nobody is logged in or one of the two has blacklisted the
	 * other; the callback may be null.
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		final int error;
		if (currentUser == null || !currentUser.equals(message.getFrom())) {
			error = EMError.USER_NOT_LOGIN;
		} else {
			// the message belongs to the conversation with the receiver, sent or not
			getConversation(message.getTo());
			if (EMChatServer.getInstance().deliver(message)) {
				error = 0;
				onMessageDelivered(message);
			} else {
				error = EMError.MESSAGE_SEND_FAILED;
			}
		}
		message.setStatus(error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
		if (callback != null) {
			EMChatServer.runOnMain(new Runnable() {
				public void run() {
					if (error == 0) {
						callback.onSuccess();
					} else {
						callback.onError(error, "message not sent");
					}
				}
			});
		}
	}

	/** Starts a video call to {@code username} through {@link EMVideoCallHelper}. */
	public void makeVideoCall(String username) throws EMServiceNotReadyException {
		if (currentUser == null) {
			throw new EMServiceNotReadyException("not logged in");
		}
		EMVideoCallHelper.getInstance().startCall(currentUser, username);
	}

	public void registerEventListener(EMEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * When the logged-in user is the receiver of a stored message: opens the conversation with the
	 * sender and tells the listeners.
	 */
	void onMessageDelivered(EMMessage message) {
		if (message.getTo().equals(currentUser)) {
			getConversation(message.getFrom());
			final EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
			EMChatServer.runOnMain(new Runnable() {
				public void run() {
					for (EMEventListener listener : listeners) {
						listener.onEvent(event);
					}
				}
			});
		}
	}
}
