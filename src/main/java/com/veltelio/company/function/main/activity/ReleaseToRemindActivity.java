/*
 * Shows a reminder image chosen by the system language, and on tap either opens the login screen
 * or closes, depending on whether automatic login succeeds.
 */
package com.veltelio.company.function.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.GlobalApplication;

import java.util.Locale;

public class ReleaseToRemindActivity extends BaseActivity {

	private ImageView infoImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_to_remind);
		initNoTitle();
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void initViews() {
		//按系统语言显示提醒图片
		infoImg =(ImageView) findViewById(R.id.infoImg);
		// Only the language "en" gets the English image. "zh", any other language, and a null
		// locale (read as "") get the Chinese image.
		Locale locale = getResources().getConfiguration().locale;
		String language = "";
		if(locale != null){
			language = locale.getLanguage();
		}
		if(language.equals("zh")){
			infoImg.setBackgroundResource(R.drawable.release_to_remind_cn);
		}else if(language.equals("en")){
			infoImg.setBackgroundResource(R.drawable.release_to_remind_en);
		}else{
			infoImg.setBackgroundResource(R.drawable.release_to_remind_cn);
		}
		infoImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When autoLogin() returns false, LoginActivity is opened through Go with no
				// extras; otherwise this screen just closes.
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class,null,false);
				}else{
					finish();
				}
			}
		});
	}

	@Override
	protected void initObj() {
		
	}

}
