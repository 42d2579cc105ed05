/*
 * Shows the new feedback detail screen by inflating its layout in onCreate and then calling
 * init(). The view and object setup hooks are empty, and handleMessage returns false, so this
 * screen consumes no message.
 */
package com.veltelio.company.function.main.activity;

import android.os.Bundle;
import android.os.Message;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

/**
 * 类说明：新反馈详情界面
 */
public class NewFeedBackActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_new_feedback);
		init();
	}
	@Override
	protected void initViews() {
		
	}
	@Override
	protected void initObj() {
		
	}
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
