/*
 * Shows the HR user's quota on a screen locked to portrait. initObj requests hr/MyLevel only when
 * autoLogin succeeds, and handleMessage fills in the total, used and remaining counts from the
 * reply. Missing counts read as zero, and a failed reply shows zero in every field.
 */
package com.veltelio.company.function.main.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.HomeModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.GlobalApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * HR会员等级
 * 
 */
public class HrLevelActivity extends BaseActivity {
	private TextView totalNumber;
	private TextView surplusNumber;
	private TextView usedNumber;
	private TextView enjoyPrivilegesAInfo;
	private TextView enjoyPrivilegesAaInfo;
	
	/**
	 * Holds the last parsed reply and is replaced on each response.
	 */
	private HomeModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_hr_level);
		init();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			model = GsonUtil.fromJson(msg.obj.toString(), HomeModel.class);
			if (model != null && model.getCode() == 0) {
				
				// A null max or cost is treated as 0, so neither unboxing can fail.
				int max = 0;
				if(model.getMax() == null){
					max = 0;
				}else{
					max = model.getMax();
				}
				
				int used = 0;
				if(model.getCost() == null){
					used = 0;
				}else{
					used = model.getCost();
				}
				
				totalNumber.setText(String.valueOf(max));
				
				// Remaining is clamped at 0: a max of 10 with 12 used shows 0, while a max of 10
				// with 3 used shows 7.
				if(max < used){
					surplusNumber.setText(String.valueOf(0));
				}else{
					surplusNumber.setText(String.valueOf(max-used));
				}
				
				usedNumber.setText(String.valueOf(used));
			} else {
				// An unparsable reply or a nonzero code shows 0 in all three counts.
				totalNumber.setText(String.valueOf(0));
				surplusNumber.setText(String.valueOf(0));
				usedNumber.setText(String.valueOf(0));
			}
			break;
		}
		return false;
	}

	@Override
	protected void initViews() {
		// 标题名字
		title.setText(R.string.user_level);

		totalNumber = (TextView) findViewById(R.id.totalNumber);
		surplusNumber = (TextView) findViewById(R.id.surplusNumber);
		usedNumber = (TextView) findViewById(R.id.usedNumber);
		enjoyPrivilegesAInfo = (TextView) findViewById(R.id.enjoyPrivilegesAInfo);
		enjoyPrivilegesAaInfo = (TextView) findViewById(R.id.enjoyPrivilegesAaInfo);
	}

	@Override
	protected void initObj() {
		// When autoLogin returns false, no request is made and the counts keep the layout's text.
		if (GlobalApplication.getInstance().autoLogin()) {
			Map<String, String> map = new HashMap<String, String>();
			// Sends an empty parameter map with tag 0, which matches case 0 of handleMessage.
			HttpHelper.getInstance().getData("hr/MyLevel?", this, handler, 0,
					false, map);
		}
	}
}
