/*
 * Shows one company's details. initObj requests the company by the id from the launching intent,
 * with what code 0 and the shared handler. handleMessage case 0 parses the JSON reply into a
 * CompanyDetailModel and fills the text views and the image grid. Company nature codes are turned
 * into names through companyNatureList, which initViews fills, so that list must be ready before a
 * reply is handled. The title button opens the edit screen with the current model, and onRestart
 * either closes the screen or fetches again, depending on GlobalStates flags.
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.publishcandidates.adapter.CompanyImageAdapter;
import com.veltelio.company.function.publishcandidates.entity.CompanyDetailModel;
import com.veltelio.company.function.publishcandidates.entity.ImageModel;
import com.veltelio.company.function.publishcandidates.entity.PositionNatureModel;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalGridView;
import com.veltelio.company.widget.image.Bimp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 公司规模 */
	private TextView  scale;
	/** 公司性质 */
	private TextView companyNature;
	/** 标题右侧按钮 */
	private TextView okBtnByTitle;
	private String id;
	private List<ImageModel> imageList;
	private TextView companyName, address, description, longString;
	private TextView type;
	private CompanyImageAdapter adapter;
	private GlobalGridView gridview;
	private List<PositionNatureModel> companyNatureList;
	/**
	 * Set on every case-0 reply and null when parsing fails; onClick passes it as it stands to the
	 * edit screen, so it can be null before the first reply arrives.
	 */
	private CompanyDetailModel model;
	private TextView editBtn;

	/**
	 * The list is created here so that initViews only has to append the ten nature entries.
	 */
	public CompanyDetailActivity() {
		companyNatureList = new ArrayList<PositionNatureModel>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_company_detail);
		init();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// The reply body arrives as msg.obj and is parsed as a single JSON object; a null
				// result takes the toast branch below.
				model = GsonUtil.fromJson(msg.obj.toString(), CompanyDetailModel.class);
				if (model != null) {
					companyName.setText(model.getCompanyName());
					description.setText(model.getDescription());
					// The city code is resolved to a name by WriteAndReadSdk, then " | " and the
					// street address are appended.
					String add = WriteAndReadSdk.getStrAdrress(model.getCity(), this) + " | " + model.getAddress();
					address.setText(add);
					String result = "";
					// companyType holds comma-separated nature ids, and each one is matched
					// against the ten entries. For "1,3" the result is "name1,name3," before the
					// trailing comma is cut off; ids with no entry add nothing. Inside the inner
					// loop the local model shadows the field, and after the loops model again
					// means the parsed reply.
					String[] charArr = model.getCompanyType().split(",");
					for (int i = 0; i < charArr.length; i++) {
						for (int j = 0; j < companyNatureList.size(); j++) {
							PositionNatureModel model = companyNatureList.get(j);
							if (model.getId().equals(String.valueOf(charArr[i]))) {
								result += (model.getName() + ",");
							}
						}
					}
					// longString is only given its text when at least one nature id matched.
					if (!result.equals("")) {
						longString.setText(R.string.long_string);
					}
					// Drops the trailing comma; an empty result stays empty.
					companyNature.setText(result.length() > 0 ? result.substring(0, result.length() - 1) : result);
					String strTrade = WriteAndReadSdk.getProfessionType(model.getTradeIds(), this);
					type.setText(strTrade);
					// Scale codes "0" to "4" map to dictionary strings; any other value leaves the
					// previous text in place.
					switch (model.getScale()) {
						case "0":
							scale.setText(getResources().getString(R.string.dict_company_scale0));
							break;
						case "1":
							scale.setText(getResources().getString(R.string.dict_company_scale1));
							break;
						case "2":
							scale.setText(getResources().getString(R.string.dict_company_scale2));
							break;
						case "3":
							scale.setText(getResources().getString(R.string.dict_company_scale3));
							break;
						case "4":
							scale.setText(getResources().getString(R.string.dict_company_scale4));
							break;
					}
					// A new adapter is built on each reply, so a refresh after editing replaces
					// the image grid rather than adding to it.
					imageList = model.getCompanyImgFile();
					adapter = new CompanyImageAdapter(this);
					adapter.setListSize(imageList);
					gridview.setAdapter(adapter);
				} else {
					CustomToast.newToastLong(this, R.string.no_have_data);
				}
				break;
		}
		// Returning false reports the message as not consumed by this callback.
		return false;
	}

	@Override
	protected void initViews() {
		scale = (TextView) findViewById(R.id.scale);
		companyNature = (TextView) findViewById(R.id.companyNature);
		okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
		okBtnByTitle.setText(R.string.edit);
		title.setText(R.string.company_detail);
		// editBtn and okBtnByTitle are the same view, so the click listener set here is the one on
		// the relabelled title button.
		editBtn = (TextView) findViewById(R.id.okBtnByTitle);
		editBtn.setOnClickListener(this);
		gridview = (GlobalGridView) findViewById(R.id.gridview);
		companyName = (TextView) findViewById(R.id.companyName);
		address = (TextView) findViewById(R.id.editone);
		description = (TextView) findViewById(R.id.content);
		longString = (TextView) findViewById(R.id.longString);
		type = (TextView) findViewById(R.id.industry);
		// Builds ten entries with ids "0" to "9", in order, each paired with its dictionary name;
		// handleMessage looks names up here by id.
		for (int i = 0; i < 10; i++) {
			PositionNatureModel model = new PositionNatureModel();
			switch (i) {
				case 0:
					model.setId("0");
					model.setName(getResources().getString(R.string.dict_company_nature0));
					break;
				case 1:
					model.setId("1");
					model.setName(getResources().getString(R.string.dict_company_nature1));
					break;
				case 2:
					model.setId("2");
					model.setName(getResources().getString(R.string.dict_company_nature2));
					break;
				case 3:
					model.setId("3");
					model.setName(getResources().getString(R.string.dict_company_nature3));
					break;
				case 4:
					model.setId("4");
					model.setName(getResources().getString(R.string.dict_company_nature4));
					break;
				case 5:
					model.setId("5");
					model.setName(getResources().getString(R.string.dict_company_nature5));
					break;
				case 6:
					model.setId("6");
					model.setName(getResources().getString(R.string.dict_company_nature6));
					break;
				case 7:
					model.setId("7");
					model.setName(getResources().getString(R.string.dict_company_nature7));
					break;
				case 8:
					model.setId("8");
					model.setName(getResources().getString(R.string.dict_company_nature8));
					break;
				case 9:
					model.setId("9");
					model.setName(getResources().getString(R.string.dict_company_nature9));
					break;
			}
			companyNatureList.add(model);
		}
	}

	@Override
	protected void initObj() {
		Bimp.drr.clear();
		Intent intent = getIntent();
		// If the extra is missing, id is null and is sent as the companyId value.
		id = intent.getStringExtra("id");// app获得传的id
		Map<String, String> map = new HashMap<String, String>();
		map.put("companyId", id);
		// What code 0 routes the reply to case 0 of handleMessage.
		HttpHelper.getInstance().getData("company/ViewCompany?", this, handler, 0, true, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.okBtnByTitle:
				// 点击进入编辑页
				Bundle bundle = new Bundle();
				bundle.putSerializable("model", model);
				Go(CompanyEditActivity.class, bundle, false);
				break;
		}
	}

	/** 用于编辑在返回时刷新数据 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Only EDITCOMPANY == 1 triggers work, and it is not cleared here, so each later restart
		// checks again. COMPANYDELETE is reset before finishing, so the delete signal is used
		// once.
		if (GlobalStates.EDITCOMPANY == 1) {
			if (GlobalStates.COMPANYDELETE == 1) {// 判断公司是否被删除
				GlobalStates.COMPANYDELETE = 0;
				finish();
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("companyId", id);
				HttpHelper.getInstance().getData("company/ViewCompany?", this, handler, 0, true, map);
			}
		}
	}

}
