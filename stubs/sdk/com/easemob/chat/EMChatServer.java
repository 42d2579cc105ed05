// Stand-in only (no such class in the easemob chat SDK): the in-process "chat server" behind the
// easemob stand-ins EMChatManager and EMContactManager. It keeps accounts, passwords, nicks,
// contacts, blacklists, stored messages and rung video calls in memory for the life of the process.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * In-memory chat server of the stand-in SDK. The SDK classes reach it directly; the public
 * members marked "test helper" let a test seed or reset it.
 */
public final class EMChatServer {
	private static final EMChatServer INSTANCE = new EMChatServer();
	/** User names the real service accepts: letters, digits, '_', '-' and '.'. */
	private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9_.\\-]+");

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> nicks = new HashMap<String, String>();
	private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> blacklists = new HashMap<String, Set<String>>();
	/** owner -> peer -> messages of that conversation, oldest first. */
	private final Map<String, Map<String, List<EMMessage>>> boxes = new HashMap<String, Map<String, List<EMMessage>>>();
	/** callee -> the calls that rang, as "caller WIDTHxHEIGHT orientation". */
	private final Map<String, List<String>> calls = new HashMap<String, List<String>>();

	private EMChatServer() {
	}

	public static EMChatServer getInstance() {
		return INSTANCE;
	}

	/** Test helper: forgets every account, contact, blacklist and message, and logs the client out. */
	public synchronized void reset() {
		passwords.clear();
		nicks.clear();
		contacts.clear();
		blacklists.clear();
		boxes.clear();
		calls.clear();
		EMChatManager.getInstance().logout(false, null);
	}

	/**
	 * Test helper: stores a text message from {@code from} to {@code to}, as if another client had
	 * sent it, and tells the logged-in client when it is the receiver.
	 */
	public EMMessage sendText(String from, String to, String text) {
		EMMessage message = new EMMessage(from, to, new TextMessageBody(text));
		if (deliver(message)) {
			EMChatManager.getInstance().onMessageDelivered(message);
		}
		return message;
	}

	/** Test helper: the video calls that rang {@code callee}, oldest first, as "caller WIDTHxHEIGHT orientation". */
	public synchronized List<String> getCalls(String callee) {
		List<String> list = calls.get(callee);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	/** Runs {@code task} on the main looper, or at once where there is none. */
	public static void runOnMain(Runnable task) {
		Looper main = Looper.getMainLooper();
		if (main == null) {
			task.run();
		} else {
			new Handler(main).post(task);
		}
	}

	synchronized void createAccount(String user, String password) throws EaseMobException {
		if (user == null || !USER_NAME.matcher(user).matches()) {
			throw new EaseMobException(EMError.ILLEGAL_USER_NAME, "illegal user name: " + user);
		}
		if (passwords.containsKey(user)) {
			throw new EaseMobException(EMError.USER_ALREADY_EXISTS, "user already exists: " + user);
		}
		passwords.put(user, password);
	}

	/** @return 0 when the password matches the account, otherwise an EMError code. */
	synchronized int checkLogin(String user, String password) {
		if (user == null || user.length() == 0 || password == null) {
			return EMError.INVALID_PASSWORD_USERNAME;
		}
		return password.equals(passwords.get(user)) ? 0 : EMError.INVALID_PASSWORD_USERNAME;
	}

	synchronized void ring(String caller, String callee, String settings) {
		List<String> list = calls.get(callee);
		if (list == null) {
			list = new ArrayList<String>();
			calls.put(callee, list);
		}
		list.add(caller + " " + settings);
	}

	synchronized void setNick(String user, String nick) {
		nicks.put(user, nick);
	}

	synchronized void addContact(String user, String other) {
		set(contacts, user).add(other);
		set(contacts, other).add(user);
	}

	synchronized void removeContact(String user, String other) {
		set(contacts, user).remove(other);
		set(contacts, other).remove(user);
	}

	synchronized List<String> getContacts(String user) {
		return new ArrayList<String>(set(contacts, user));
	}

	synchronized List<String> getBlackList(String user) {
		return new ArrayList<String>(set(blacklists, user));
	}

	/** Replaces the blacklist; repeated names are kept once. */
	synchronized void setBlackList(String user, List<String> names) {
		Set<String> list = set(blacklists, user);
		list.clear();
		list.addAll(names);
	}

	synchronized void addToBlackList(String user, String other) {
		set(blacklists, user).add(other);
	}

	synchronized void removeFromBlackList(String user, String other) {
		set(blacklists, user).remove(other);
	}

	/**
	 * Stores a message in the sender's conversation and, unless one of the two has blacklisted the
	 * other, in the receiver's.
	 * @return true when the receiver got it
	 */
	synchronized boolean deliver(EMMessage message) {
		box(message.getFrom(), message.getTo()).add(message);
		if (set(blacklists, message.getTo()).contains(message.getFrom())
				|| set(blacklists, message.getFrom()).contains(message.getTo())) {
			return false;
		}
		if (!message.getTo().equals(message.getFrom())) {
			box(message.getTo(), message.getFrom()).add(message);
		}
		return true;
	}

	synchronized List<EMMessage> getMessages(String owner, String peer) {
		return new ArrayList<EMMessage>(box(owner, peer));
	}

	synchronized List<String> getConversationPeers(String owner) {
		Map<String, List<EMMessage>> box = boxes.get(owner);
		return box == null ? new ArrayList<String>() : new ArrayList<String>(box.keySet());
	}

	private static Set<String> set(Map<String, Set<String>> map, String user) {
		Set<String> set = map.get(user);
		if (set == null) {
			set = new LinkedHashSet<String>();
			map.put(user, set);
		}
		return set;
	}

	private List<EMMessage> box(String owner, String peer) {
		Map<String, List<EMMessage>> box = boxes.get(owner);
		if (box == null) {
			box = new LinkedHashMap<String, List<EMMessage>>();
			boxes.put(owner, box);
		}
		List<EMMessage> list = box.get(peer);
		if (list == null) {
			list = new ArrayList<EMMessage>();
			box.put(peer, list);
		}
		return list;
	}
}
