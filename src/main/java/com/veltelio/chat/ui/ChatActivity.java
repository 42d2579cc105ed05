package com.veltelio.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.ui.EaseChatFragment;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;

/**
 * 单聊界面：和 extra "userId"（对方聊天 id）聊天，聊天内容由 EaseChatFragment 显示。
 * 可选 extra（都是 String）：nickName 对方昵称，positionName、salaryBegin、salaryEnd、companyName
 * 显示在标题下面。"简历" 按钮按聊天 id 打开对方的简历。
 */
public class ChatActivity extends FragmentActivity implements View.OnClickListener {
	/** 当前在前台聊天的对方聊天 id，没有时为 null（有新消息时据此决定要不要通知栏提醒） */
	public static String activeChatUserId;
	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		Bundle extras = getIntent().getExtras();
		toChatUsername = extras == null ? null : extras.getString(EaseConstant.EXTRA_USER_ID);
		if (TextUtils.isEmpty(toChatUsername)) {
			finish();
			return;
		}
		String nickName = extras.getString("nickName");
		if (!TextUtils.isEmpty(nickName)) {
			// 记下对方昵称，聊天列表里显示昵称
			UserApiModel user = UserInfoCacheSvc.getByChatUserName(toChatUsername);
			if (user == null) {
				user = new UserApiModel();
				user.EaseMobUserName = toChatUsername;
			}
			user.Username = nickName;
			UserInfoCacheSvc.createOrUpdate(user);
		}

		TextView titleView = (TextView) findViewById(R.id.chat_title);
		titleView.setText(TextUtils.isEmpty(nickName) ? toChatUsername : nickName);
		TextView infoView = (TextView) findViewById(R.id.chat_position_info);
		String info = positionInfo(extras);
		if (info.length() == 0) {
			infoView.setVisibility(View.GONE);
		} else {
			infoView.setText(info);
		}
		findViewById(R.id.chat_view_resume).setOnClickListener(this);
		findViewById(R.id.backBtn).setOnClickListener(this);

		if (savedInstanceState == null) {
			EaseChatFragment chatFragment = new EaseChatFragment();
			Bundle args = new Bundle();
			args.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
			args.putString(EaseConstant.EXTRA_USER_ID, toChatUsername);
			chatFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}

	/** 职位  起薪-止薪  公司，缺的项不显示 */
	private static String positionInfo(Bundle extras) {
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
		return !TextUtils.isEmpty(s) && !"null".equals(s);
	}

	private static void append(StringBuilder sb, String s) {
		if (present(s)) {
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
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activeChatUserId = toChatUsername;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (toChatUsername != null && toChatUsername.equals(activeChatUserId)) {
			activeChatUserId = null;
		}
	}
}
