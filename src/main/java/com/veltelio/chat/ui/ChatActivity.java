/*
 * One-to-one chat screen. onCreate reads the peer's chat id, stores any given nickname in the user
 * cache, builds the title and job line, and adds ChatFragment to show and send messages. A grid of
 * small and big emotions sends through the fragment, and the "+" menu starts a video call, opens
 * settings, or runs contact and blacklist SDK calls on background threads with toasts back on the
 * UI thread. activeChatUserId is set in onResume and cleared in onPause; DemoHelper reads it to
 * skip notifications for the open chat.
 */
package com.veltelio.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMVideoCallHelper;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.exceptions.EaseMobException;
import com.veltelio.chat.mdutil.controller.EmotionProcess;
import com.veltelio.chat.mdutil.controller.MDBlackManagement;
import com.veltelio.chat.mdutil.controller.MDUserChattingActivty;
import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.chat.mdutil.controller.MDVideoCall;
import com.veltelio.chat.mdutil.controller.TextChat;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;
import com.veltelio.chat.utils.CameraHelper;
import com.veltelio.chat.widget.MDVideoChatDialog;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.widget.GlobalApplication;

/**
 * 单聊界面：和 extra "userId"（对方聊天 id）聊天，聊天内容由 EaseChatFragment 显示，文字用 TextChat 发送。
 * 可选 extra（都是 String）：nickName 对方昵称，positionName、salaryBegin、salaryEnd、companyName
 * 显示在标题下面。"简历" 按钮按聊天 id 打开对方的简历；表情按钮打开表情面板（小表情、大表情，用 EmotionProcess 发送）；
 * "+" 菜单：视频通话、视频设置、聊天设置、加为好友、删除好友、加入黑名单。
 */
public class ChatActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PopupMenu.OnMenuItemClickListener {
	/** 当前在前台聊天的对方聊天 id，没有时为 null（有新消息时据此决定要不要通知栏提醒） */
	public static String activeChatUserId;

	/** "+" 菜单项 */
	public static final int ITEM_VIDEO_CALL = 1, ITEM_VIDEO_SET = 2, ITEM_CHAT_SET = 3, ITEM_ADD_FRIEND = 4,
			ITEM_DELETE_CONTACT = 5, ITEM_INTO_BLACKLIST = 6;

	/** 表情面板：小表情（发出的文字就是表情名），后面是大表情 */
	private static final int[] SMALL_EMOTIONS = {R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4,
			R.drawable.ee_5, R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10,
			R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15, R.drawable.ee_16,
			R.drawable.ee_17, R.drawable.ee_18, R.drawable.ee_19, R.drawable.ee_20, R.drawable.ee_21, R.drawable.ee_22,
			R.drawable.ee_23, R.drawable.ee_24, R.drawable.ee_25, R.drawable.ee_26, R.drawable.ee_27, R.drawable.ee_28,
			R.drawable.ee_29, R.drawable.ee_30, R.drawable.ee_31, R.drawable.ee_32, R.drawable.ee_33, R.drawable.ee_34,
			R.drawable.ee_35};
	private static final int[] BIG_EMOTIONS = {R.drawable.icon_002, R.drawable.icon_007};

	private String toChatUsername;
	/**
	 * A new fragment on first creation, or the one the fragment manager restored after recreation.
	 */
	private ChatFragment chatFragment;
	private GridView emotionGrid;

	/** 聊天内容：文字经 TextChat 发送，表情经 EmotionProcess 发送 */
	public static class ChatFragment extends EaseChatFragment {
		@Override
		protected void sendTextMessage(String content) {
			// Text goes through TextChat, not the base class, then the list is refreshed to show
			// it.
			TextChat.sendMessage(content, toChatUsername);
			refresh();
		}

		/** 发送表情：identityCode 为 null 时是小表情 */
		void sendEmotion(String name, String identityCode) {
			// Small emotions send only the name; big ones also pass the identity code.
			if (identityCode == null) {
				EmotionProcess.sendSmallEmotion(name, toChatUsername);
			} else {
				EmotionProcess.sendBigEmotion(name, identityCode, toChatUsername);
			}
			refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		Bundle extras = getIntent().getExtras();
		// Without a non-empty peer id the screen closes at once.
		toChatUsername = extras == null ? null : extras.getString(EaseConstant.EXTRA_USER_ID);
		if (TextUtils.isEmpty(toChatUsername)) {
			finish();
			return;
		}
		String nickName = extras.getString("nickName");
		UserApiModel user = UserInfoCacheSvc.getByChatUserName(toChatUsername);
		// A passed nickname overwrites the cached one, creating the cache entry if needed;
		// otherwise any cached name is used for the title.
		if (!TextUtils.isEmpty(nickName)) {
			// 记下对方昵称，会话列表里显示昵称
			if (user == null) {
				user = new UserApiModel();
				user.EaseMobUserName = toChatUsername;
			}
			user.Username = nickName;
			UserInfoCacheSvc.createOrUpdate(user);
		} else if (user != null && !TextUtils.isEmpty(user.Username)) {
			nickName = user.Username;
		}

		TextView titleView = (TextView) findViewById(R.id.chat_title);
		titleView.setText(TextUtils.isEmpty(nickName) ? toChatUsername : nickName);
		TextView infoView = (TextView) findViewById(R.id.chat_position_info);
		String info = positionInfo(extras);
		// When every job field is missing the line is hidden instead of left blank.
		if (info.length() == 0) {
			infoView.setVisibility(View.GONE);
		} else {
			infoView.setText(info);
		}
		findViewById(R.id.chat_view_resume).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.rl_face).setOnClickListener(this);
		emotionGrid = (GridView) findViewById(R.id.emojicon);
		emotionGrid.setAdapter(new EmotionAdapter(this));
		emotionGrid.setOnItemClickListener(this);

		// On recreation the fragment manager restores the fragment, so adding another would stack
		// two in the container.
		if (savedInstanceState == null) {
			chatFragment = new ChatFragment();
			Bundle args = new Bundle();
			args.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
			args.putString(EaseConstant.EXTRA_USER_ID, toChatUsername);
			chatFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		} else {
			chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	/** 职位  起薪-止薪  公司，缺的项不显示 */
	private static String positionInfo(Bundle extras) {
		// Example: positionName "Engineer", salaryBegin "5000", salaryEnd "null", companyName ""
		// gives "Engineer  5000": end is not present, so only begin is added, and the empty
		// company is skipped.
		StringBuilder sb = new StringBuilder();
		append(sb, extras.getString("positionName"));
		String begin = extras.getString("salaryBegin");
		String end = extras.getString("salaryEnd");
		if (present(begin) && present(end)) {
			append(sb, begin + "-" + end);
		} else if (present(begin) || present(end)) {
			append(sb, present(begin) ? begin : end);
		}
		append(sb, extras.getString("companyName"));
		return sb.toString();
	}

	private static boolean present(String s) {
		// The literal string "null" counts as missing, like null or empty.
		return !TextUtils.isEmpty(s) && !"null".equals(s);
	}

	private static void append(StringBuilder sb, String s) {
		if (present(s)) {
			// Two spaces go only between items, never before the first.
			if (sb.length() > 0) {
				sb.append("  ");
			}
			sb.append(s);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_view_resume:
			// 按聊天 id 查看对方简历（hr/IMViewResume?）
			Intent intent = new Intent(this, ResumeDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("imusername", toChatUsername);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.backBtn:
			finish();
			break;
		case R.id.rl_face:
			// The emotion button only toggles the grid's visibility.
			emotionGrid.setVisibility(emotionGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_more:
			// The menu is rebuilt on every tap; item order follows the add calls.
			PopupMenu menu = new PopupMenu(this, v);
			menu.getMenu().add(0, ITEM_VIDEO_CALL, 0, R.string.attach_video_call);
			menu.getMenu().add(0, ITEM_VIDEO_SET, 0, R.string.voice_set);
			menu.getMenu().add(0, ITEM_CHAT_SET, 0, R.string.chatset);
			menu.getMenu().add(0, ITEM_ADD_FRIEND, 0, R.string.add_friend);
			menu.getMenu().add(0, ITEM_DELETE_CONTACT, 0, R.string.Delete_the_contact);
			menu.getMenu().add(0, ITEM_INTO_BLACKLIST, 0, R.string.Into_the_blacklist);
			menu.setOnMenuItemClickListener(this);
			menu.show();
			break;
		default:
			break;
		}
	}

	/** 点表情：小表情在前，大表情在后 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item id is the drawable id, so name is its entry name, e.g. "ee_1"; a big
		// emotion passes that same name as its identity code.
		String name = getResources().getResourceEntryName((int) id);
		chatFragment.sendEmotion(name, position < SMALL_EMOTIONS.length ? null : name);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case ITEM_VIDEO_CALL:
			videoCall();
			return true;
		case ITEM_VIDEO_SET:
			new MDVideoChatDialog(this).show();
			return true;
		case ITEM_CHAT_SET:
			startActivity(new Intent(this, MDUserChattingActivty.class));
			return true;
		case ITEM_ADD_FRIEND:
			MDUserManagerment.getInStance().addFriendToContact(this, toChatUsername);
			return true;
		case ITEM_DELETE_CONTACT:
			deleteContact();
			return true;
		case ITEM_INTO_BLACKLIST:
			moveIntoBlacklist();
			return true;
		default:
			return false;
		}
	}

	/** 用视频设置里保存的方向（0 横屏，1 竖屏）和分辨率发起视频通话 */
	private void videoCall() {
		GlobalApplication app = GlobalApplication.getInstance();
		MDVideoCall call = MDVideoCall.getInStance();
		// Orientation 0 means landscape; any other value gives portrait.
		call.setScreenDirection(app.getOrientation() == 0 ? EMVideoCallHelper.EMVideoOrientation.EMLandscape
				: EMVideoCallHelper.EMVideoOrientation.EMPortrait);
		call.setImageResolution(app.getScreenWidth(), app.getScreenHeight());
		call.VideoCall(new CameraHelper(), toChatUsername, this);
	}

	/** 删除好友（不能在主线程调用 SDK） */
	private void deleteContact() {
		// Only failures are reported; a successful delete shows no toast here.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					MDUserManagerment.getInStance().deleteFromContactList(ChatActivity.this, toChatUsername);
				} catch (EaseMobException e) {
					toast(R.string.delete_fail, e.getMessage());
				}
			}
		}).start();
	}

	/** 把对方加入黑名单（不能在主线程调用 SDK） */
	private void moveIntoBlacklist() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					MDBlackManagement.getInStance().addUserToBlackList(toChatUsername, false);
					toast(R.string.Move_into_blacklist_success, null);
				} catch (EaseMobException e) {
					toast(R.string.Move_into_blacklist_failure, e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Safe to call from the worker threads above; detail is appended directly after the message,
	 * or nothing when it is null.
	 */
	private void toast(final int message, final String detail) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ChatActivity.this, getString(message) + (detail == null ? "" : detail), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this chat as open so DemoHelper skips notifications from this sender.
		activeChatUserId = toChatUsername;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the id only if it still names this chat, so another chat screen that set it is
		// not undone.
		if (toChatUsername != null && toChatUsername.equals(activeChatUserId)) {
			activeChatUserId = null;
		}
	}

	/** 表情面板的格子：图片 id 作为 item id */
	private static class EmotionAdapter extends BaseAdapter {
		private final Context context;

		EmotionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// 35 small plus 2 big gives 37 cells.
			return SMALL_EMOTIONS.length + BIG_EMOTIONS.length;
		}

		@Override
		public Object getItem(int position) {
			return getItemId(position);
		}

		@Override
		public long getItemId(int position) {
			// Position 35 maps to BIG_EMOTIONS[0], position 36 to BIG_EMOTIONS[1].
			return position < SMALL_EMOTIONS.length ? SMALL_EMOTIONS[position] : BIG_EMOTIONS[position - SMALL_EMOTIONS.length];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, so only the image and description are reset.
			ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
			view.setImageResource((int) getItemId(position));
			view.setContentDescription(context.getResources().getResourceEntryName((int) getItemId(position)));
			return view;
		}
	}
}
