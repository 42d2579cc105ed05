/*
 * Single shared entry point for the chat layer. init wires the chat UI library's profile lookup
 * and a new-message listener that raises system notifications. getContactList builds and caches
 * the contact map from the server, or from the local copy in DemoModel, and the contact listener
 * keeps that cache and the local copy in step. Two listener lists let screens hear when a contact
 * or blacklist sync ends. init must run before the methods that use demoModel, which stays null
 * until then, and the cached map is dropped whenever the user changes or logout succeeds.
 */
package com.veltelio.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifierEvent;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.exceptions.EaseMobException;
import com.veltelio.chat.ui.ChatActivity;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;
import com.veltelio.chat.userinfo.UserProfileManager;
import com.veltelio.company.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 环信聊天的入口（单例）：SDK 初始化、当前用户、联系人和黑名单、同步监听、新消息通知、登出。
 */
public class DemoHelper {
	/** 联系人或黑名单同步完成的监听 */
	public interface DataSyncListener {
		/**
		 * success is always true when fired from the contact listener below; for the blacklist it
		 * is true or false depending on whether the server fetch threw.
		 */
		void onSyncComplete(boolean success);
	}

	/**
	 * Channel id used only on API 26 and above, where a notification must belong to a channel.
	 */
	private static final String CHANNEL_ID = "chat_message";
	/**
	 * Created lazily by the synchronized getInstance, so concurrent first calls still yield one
	 * object.
	 */
	private static DemoHelper instance;

	/**
	 * Application context when one exists, so the singleton does not keep a shorter-lived context
	 * such as an Activity alive.
	 */
	private Context appContext;
	private DemoModel demoModel;
	private UserProfileManager userProManager;
	/**
	 * Cached contacts by user name; null means the next getContactList call rebuilds it. Guarded
	 * by this object's monitor.
	 */
	private Map<String, EaseUser> contactList;
	/**
	 * Set on the first registerGroupAndContactListener call so later calls do not replace the SDK
	 * contact listener again.
	 */
	private boolean contactListenerRegistered;
	/**
	 * Each list is locked on itself, not on the helper, so adding or removing listeners never
	 * waits on the contact cache lock.
	 */
	private final List<DataSyncListener> syncContactsListeners = new ArrayList<DataSyncListener>();
	private final List<DataSyncListener> syncBlackListListeners = new ArrayList<DataSyncListener>();

	public synchronized static DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	/**
	 * 在 Application.onCreate 里调用。SDK 只初始化一次：设置聊天界面的昵称/头像来源，监听新消息。
	 */
	public synchronized void init(Context context) {
		// Falls back to the given context when getApplicationContext returns null.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		demoModel = new DemoModel(appContext);
		// The profile provider and event listener are registered only when EaseUI.init returns
		// true, so a repeated init call does not add a second message listener.
		if (EaseUI.getInstance().init(appContext)) {
			EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
				@Override
				public EaseUser getUser(String username) {
					return getUserInfo(username);
				}
			});
			EMChatManager.getInstance().registerEventListener(new EMEventListener() {
				@Override
				public void onEvent(EMNotifierEvent event) {
					// Every other event type is ignored here.
					if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
						notifyNewMessage((EMMessage) event.getData());
					}
				}
			});
		}
	}

	public DemoModel getModel() {
		return demoModel;
	}

	public void setCurrentUserName(String username) {
		// The model's user name must change first, because saveContactList and getContactNames key
		// the stored contacts by it.
		demoModel.setCurrentUserName(username);
		// Drops the previous user's cache so the next getContactList reloads for the new user.
		contactList = null;
	}

	public UserProfileManager getUserProfileManager() {
		if (userProManager == null) {
			userProManager = new UserProfileManager();
		}
		return userProManager;
	}

	/**
	 * 联系人（用户名 -> 用户）。登录后第一次调用时从服务器取，并存到本地；取不到时用本地保存的。
	 * 没登录时返回空表。
	 */
	public synchronized Map<String, EaseUser> getContactList() {
		// A fresh map on every call while logged out; it is not cached, so anything put into it is
		// lost.
		if (!EMChat.getInstance().isLoggedIn()) {
			return new Hashtable<String, EaseUser>();
		}
		if (contactList == null) {
			Map<String, EaseUser> map = new Hashtable<String, EaseUser>();
			List<String> names;
			try {
				// On success the server list replaces the stored copy for the current user; on
				// EaseMobException the stored copy is used instead.
				names = EMContactManager.getInstance().getContactUserNames();
				demoModel.saveContactList(names);
			} catch (EaseMobException e) {
				names = new ArrayList<String>(demoModel.getContactNames());
			}
			for (String name : names) {
				map.put(name, getUserInfo(name));
			}
			// Assigned only after the map is filled, so the cache never holds a half-built map.
			contactList = map;
		}
		return contactList;
	}

	/** 昵称和头像：先看用户资料缓存，没有时用用户名 */
	private EaseUser getUserInfo(String username) {
		EaseUser user = new EaseUser(username);
		// When the cache has no entry, nick and avatar stay unset and only the user name is filled
		// in.
		UserApiModel info = UserInfoCacheSvc.getByChatUserName(username);
		if (info != null) {
			user.setNick(info.Username);
			user.setAvatar(info.HeadImg);
		}
		return user;
	}

	/** 监听联系人的增删，更新联系人表和本地保存，并通知联系人同步监听 */
	public synchronized void registerGroupAndContactListener() {
		if (contactListenerRegistered) {
			return;
		}
		contactListenerRegistered = true;
		EMContactManager.getInstance().setContactListener(new EMContactListener() {
			@Override
			public void onContactAdded(List<String> usernameList) {
				// Returns the cached map, so these puts change the cache itself; the whole key set
				// then replaces the stored list.
				Map<String, EaseUser> contacts = getContactList();
				for (String name : usernameList) {
					contacts.put(name, getUserInfo(name));
				}
				demoModel.saveContactList(contacts.keySet());
				notifyContactsSyncListener(true);
			}

			@Override
			public void onContactDeleted(List<String> usernameList) {
				Map<String, EaseUser> contacts = getContactList();
				for (String name : usernameList) {
					// Each deleteContact call reads, edits and rewrites the stored set, one name
					// at a time.
					contacts.remove(name);
					demoModel.deleteContact(name);
				}
				notifyContactsSyncListener(true);
			}
		});
	}

	/**
	 * 登出聊天服务器，成功后清掉内存里的联系人。
	 * @param unbindDeviceToken 是否解绑推送
	 */
	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		EMChatManager.getInstance().logout(unbindDeviceToken, new EMCallBack() {
			@Override
			public void onSuccess() {
				// Same monitor as getContactList, so the cache is not cleared while a rebuild is
				// running.
				synchronized (DemoHelper.this) {
					contactList = null;
				}
				// A null callback is allowed; results are then only applied to the cache.
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}

			@Override
			public void onError(int code, String message) {
				if (callback != null) {
					callback.onError(code, message);
				}
			}
		});
	}

	/**
	 * 从服务器取黑名单，保存后在主线程回调，并通知黑名单同步监听。
	 * (The stand-in chat server answers at once, so the fetch itself runs in the caller's thread.)
	 */
	public void asyncFetchBlackListFromServer(final EMValueCallBack<List<String>> callback) {
		// Handler on the main looper, so both callback paths run on the UI thread even though the
		// fetch runs in the calling thread.
		Handler main = new Handler(Looper.getMainLooper());
		try {
			final List<String> list = EMContactManager.getInstance().getBlackListUsernamesFromServer();
			EMContactManager.getInstance().saveBlackList(list);
			// Sync listeners are told in the calling thread, before the callback is posted.
			notifyBlackListSyncListener(true);
			if (callback != null) {
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(list);
					}
				});
			}
		} catch (final EaseMobException e) {
			// A failed fetch still notifies blacklist listeners, with false.
			notifyBlackListSyncListener(false);
			if (callback != null) {
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(e.getErrorCode(), e.getMessage());
					}
				});
			}
		}
	}

	public void addSyncContactListener(DataSyncListener listener) {
		synchronized (syncContactsListeners) {
			// Null and already-present listeners (by equals) are ignored, so each is called at
			// most once per notify.
			if (listener != null && !syncContactsListeners.contains(listener)) {
				syncContactsListeners.add(listener);
			}
		}
	}

	public void removeSyncContactListener(DataSyncListener listener) {
		synchronized (syncContactsListeners) {
			syncContactsListeners.remove(listener);
		}
	}

	public void notifyContactsSyncListener(boolean success) {
		List<DataSyncListener> listeners;
		synchronized (syncContactsListeners) {
			// Snapshot taken under the lock, then listeners run outside it, so a listener may add
			// or remove itself during the loop.
			listeners = new ArrayList<DataSyncListener>(syncContactsListeners);
		}
		for (DataSyncListener listener : listeners) {
			listener.onSyncComplete(success);
		}
	}

	public void addSyncBlackListListener(DataSyncListener listener) {
		synchronized (syncBlackListListeners) {
			if (listener != null && !syncBlackListListeners.contains(listener)) {
				syncBlackListListeners.add(listener);
			}
		}
	}

	public void removeSyncBlackListListener(DataSyncListener listener) {
		synchronized (syncBlackListListeners) {
			syncBlackListListeners.remove(listener);
		}
	}

	public void notifyBlackListSyncListener(boolean success) {
		List<DataSyncListener> listeners;
		synchronized (syncBlackListListeners) {
			// Same snapshot pattern as notifyContactsSyncListener.
			listeners = new ArrayList<DataSyncListener>(syncBlackListListeners);
		}
		for (DataSyncListener listener : listeners) {
			listener.onSyncComplete(success);
		}
	}

	/**
	 * 新消息通知：设置里打开了通知栏提醒、且没在和发送人聊天时，在通知栏提示，点开进入聊天；
	 * 打开了声音时带默认提示音。
	 */
	private void notifyNewMessage(EMMessage message) {
		// Nothing is shown before init, when the setting is off, or when ChatActivity is in the
		// foreground with the sender.
		if (demoModel == null || !demoModel.getSettingMsgNotification()
				|| message.getFrom().equals(ChatActivity.activeChatUserId)) {
			return;
		}
		NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel whose id already exists does not add a second one, so this runs
			// on every message.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					appContext.getString(R.string.new_chat_message), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(appContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(appContext);
		}
		Intent intent = new Intent(appContext, ChatActivity.class);
		intent.putExtra(EaseConstant.EXTRA_USER_ID, message.getFrom());
		// Required because appContext is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int icon = appContext.getApplicationInfo().icon;
		// A zero icon id means the app has none, so the platform chat icon is used.
		builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(getUserInfo(message.getFrom()).getNick())
				.setContentText(message.getBody().getMessage())
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(appContext, message.getFrom().hashCode(), intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (demoModel.getSettingMsgSound()) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}
		// The notification id is the same sender hash, so a new message from one sender replaces
		// that sender's earlier notification.
		manager.notify(message.getFrom().hashCode(), builder.build());
	}
}
