/*
 * Shows a read-only preview of a job offer, with the position name, deadline and content taken
 * from the launch extras (a missing value is shown as empty text). Both the back button and the
 * hardware back key return RESULT_OK with the launching intent and close the screen. Both first
 * check GlobalApplication's autoLogin(), and when it returns false they pass LoginActivity to Go
 * instead.
 */
package com.veltelio.company.function.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.GlobalApplication;

/**
*发送Offer界面中offer详情预览
*/
public class JobOfferPreviewActivity extends BaseActivity{

	/**
	 * The launching intent, sent back unchanged as the result data.
	 */
	private Intent intent;
	private String pName;
	/**
	 * Position id read from the extras. None of the code in this file reads it after that.
	 */
	private Long pid;
	private Bundle bundle;
	private String ootime;
	private String ocontext;
	private TextView positionName, offerOvertime, offerContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before initViews because initViews puts them into the text views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_job_offer_preview);

		bundle = this.getIntent().getExtras();
		intent = this.getIntent();
		pName = bundle.getString("positionName");
		pid = bundle.getLong("positionId");
		ootime = bundle.getString("offerOvertime");
		ocontext = bundle.getString("offerContext");
		initViews();
		initObj();
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void initViews() {
		title =          (TextView) findViewById(R.id.title);
		title.setText(R.string.work_invitation);
		backBtn =        (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class, null, false);
				}else{
					JobOfferPreviewActivity.this.setResult(Activity.RESULT_OK, intent);
					JobOfferPreviewActivity.this.finish();
				}
			}
		});
		positionName =   (TextView) findViewById(R.id.positionName);
		offerOvertime =  (TextView) findViewById(R.id.offerOvertime);
		offerContext =   (TextView) findViewById(R.id.offerContext);
		
		positionName.setText(pName == null? "" : pName);
		offerOvertime.setText(ootime == null? "" : ootime);
		offerContext.setText(ocontext == null? "" : ocontext);
	}

	@Override
	protected void initObj() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	 	// The login check runs on every key press, before the key code is examined. When
   	 	// autoLogin() returns false, the event still goes on to the superclass handler.
   	 	if(!GlobalApplication.getInstance().autoLogin()){
   	 		Go(LoginActivity.class, null, false);
   	 	}else{
   	 	     // Only the first back press is handled, not auto-repeats. Returning true consumes it,
   	 	     // so the default back handling does not finish the screen a second time.
   	 	     if(keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
   	 	    	JobOfferPreviewActivity.this.setResult(Activity.RESULT_OK, intent);
   	 	    	JobOfferPreviewActivity.this.finish();
   	 	         return true;
   	 	     }
   	 	}
   	     return super.onKeyDown(keyCode, event);
   	 }

}
