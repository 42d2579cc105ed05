/*
 * Shows the new resume screen by inflating its layout and calling init(). Its setup hooks are
 * empty, and handleMessage never consumes a message.
 */
package com.veltelio.company.function.main.activity;

import android.os.Bundle;
import android.os.Message;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

/**
 * 类说明：新简历界面
 */
public class NewResumeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_newresume);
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
