/*
 * Shows the user agreement from a bundled HTML asset in a WebView with JavaScript enabled.
 */
package com.veltelio.company.function.login;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

import java.util.Locale;

public class AgreementActivity extends BaseActivity{
	private WebView agreement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_agreement);
		setActivitys(this);
		init();
	}
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	@Override
	protected void initViews() {
		title=(TextView) findViewById(R.id.title);
		title.setText(R.string.agreement_title);
		agreement=(WebView) findViewById(R.id.agreement);
		agreement.getSettings().setJavaScriptEnabled(true);
		// English locales get the English page. Chinese, any other language, and a null locale
		// (which leaves language empty) get the Chinese page.
		String pathCn="file:///android_asset/user_agreement.html";
		String pathEn="file:///android_asset/user_agreement_en.html";
		java.util.Locale locale =  getResources().getConfiguration().locale;
		String language ="";
		if(locale!=null){
			language = locale.getLanguage();
		}
		if (language.equals("zh")) {
			agreement.loadUrl(pathCn);
		} else if(language.equals("en")){
			agreement.loadUrl(pathEn);
		}else{
			agreement.loadUrl(pathCn);
		}
	}
	@Override
	protected void initObj() {
	}
}
