/*
 * An activity that shows the actf_chat_setting layout and, on creation, adds a new
 * SettingsFragment to its container view.
 */
package com.veltelio.chat.mdutil.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veltelio.chat.ui.SettingsFragment;
import com.veltelio.company.R;

public class MDUserChattingActivty extends FragmentActivity{
	private SettingsFragment chatSettingFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actf_chat_setting);
		//创建设置fragment
		chatSettingFragment = new SettingsFragment();
		//把设置fragment添加到activity
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatSettingFragment).commit();
	}
}
