/*
 * Chat notification settings screen. The two boxes read and write ChatSetting, and the sound box
 * is enabled only while notifications are on. The black list row opens BlacklistActivity.
 */
package com.veltelio.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.veltelio.chat.mdutil.controller.ChatSetting;
import com.veltelio.company.R;

/**
 * 聊天设置：新消息通知栏提醒、提示音（关掉提醒时提示音不可选），以及进入黑名单。
 */
public class SettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
	private CheckBox notificationBox;
	private CheckBox soundBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.em_fragment_conversation_settings, container, false);
		notificationBox = (CheckBox) view.findViewById(R.id.cb_msg_notification);
		soundBox = (CheckBox) view.findViewById(R.id.cb_msg_sound);
		notificationBox.setChecked(ChatSetting.getNoticeBar());
		soundBox.setChecked(ChatSetting.getSoundNotify());
		// Sound can be changed only while notifications are on; its saved value is kept either
		// way.
		soundBox.setEnabled(notificationBox.isChecked());
		// Listeners are attached after setChecked, so loading saved values does not write them
		// back.
		notificationBox.setOnCheckedChangeListener(this);
		soundBox.setOnCheckedChangeListener(this);
		view.findViewById(R.id.ll_black_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), BlacklistActivity.class));
			}
		});
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == notificationBox) {
			ChatSetting.setNoticeBar(isChecked);
			// Turning notifications off only disables the sound box; its checked value and saved
			// setting stay as they are.
			soundBox.setEnabled(isChecked);
		} else if (buttonView == soundBox) {
			ChatSetting.setSoundNotify(isChecked);
		}
	}
}
