/*
 * Lets the user edit an existing job posting and send the changes to the server. The position
 * arrives as a serialized PositionDetailModel, and initObj copies it into the form. It ticks the
 * checkboxes whose ids appear in the model's comma-separated lists and builds tag views for
 * benefits, character and industry words. Picker screens are opened from onClick after it writes a
 * code into the shared GlobalStates.JOBBACKDATAFLAG, and onActivityResult switches on that same
 * static to decide where the returned list goes. Confirming runs confition, which rebuilds every
 * id string from the current form, then getResult, which checks the required fields and posts the
 * map; handleMessage reports the reply and closes the screen on success.
 */
package com.veltelio.company.function.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.main.entity.PositionDetailModel;
import com.veltelio.company.function.publishcandidates.activity.CompanyInfoAcitivity;
import com.veltelio.company.function.publishcandidates.activity.InterviewProcessActivity;
import com.veltelio.company.function.publishcandidates.activity.KeyWordActivity;
import com.veltelio.company.function.publishcandidates.activity.PositionDescriptionActivity;
import com.veltelio.company.function.publishcandidates.entity.PositionNatureModel;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.jobaddress.JobAddressActivity;
import com.veltelio.company.widget.jobtype.JobTypeActivity;
import com.veltelio.company.widget.profession.ProfessionTypeActivity;
import com.veltelio.company.widget.rangebar.RangeBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnClickListener itself, so the picker rows, the role buttons, the confirm text and
 * the clear icon all go through the single onClick switch on view id.
 */
public class EditPositionActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Tappable rows found in initViews: relayout_1, relayout_3, relayout_4, relayout_5, relayout_7
	 * and editbtn_jobpositon open pickers through onClick, and relativeFive opens the benefits
	 * keyword picker.
	 */
	private RelativeLayout relayout_1, relayout_3, relayout_4, relayout_5,
			relayout_6, relayout_7, editbtn_jobpositon,relativeFive ;
	/**
	 * Display fields filled from the model and from picker results; getResult refuses to save
	 * while city, hyType, zwType or description is empty.
	 */
	private TextView description, workYear, money, company, city,okBtnByTitle,hyType,zwType;
	/**
	 * edit_2 is the position name and needPersons the head count, and getResult requires both.
	 * Newlines are stripped from edit_2 and companyAddress before they are sent.
	 */
	private EditText edit_2, needPersons,companyAddress;
	private ViewGroup linearLayout;
	//clears the selected company
	private ImageView image;
	//jump the scrollview
	private ScrollView scroll;
	//1 when the work experience is unlimited
	private int workYearFlag;
	//position model data from position detail
	private PositionDetailModel model;
	
	private Button buttonHeadhunting,companyHr;
	/**
	 * 0 while companyHr is selected and 1 for buttonHeadhunting; getResult sends it as hrIdentity.
	 */
	private int myRoles;
	
	//text show  profession character  and welfare
	private WordWrapView view_wordwrap,character,industry;
	//open the industry and character keyword pickers
	private RelativeLayout industryText,characterText;
	//position nature[position titles checkboxs]
	private CheckBox pluralismBtn, practiceBtn, gravidityBtn, other2Btn,workInHome;
	/**
	 * Ids split from the model's property string in initObj.
	 */
	private String[] arr;
	//position jonfit person choose
	private CheckBox button19,button20,button21,button22,button23,button24
			,button25,button26,button27;
	private String[] fitPersonArr;
	//education checkboxes
	private CheckBox studyCheckBox10,studyCheckBox5,studyCheckBox6,studyCheckBox7,studyCheckBox8,
	    studyCheckBox9,studyCheckBox13,studyCheckBox11,studyCheckBox12;
	//language
	private CheckBox languageOne, languageTwo, languageThree, languageFour,
			languageFive, languageSix, languageSeven,languageEight, languageNine, languageTen,
			languageEleven, languageTwelve;
	private String[] languageArr,studyArr;
	//StudyList
	private List<PositionNatureModel> studyList = new ArrayList<PositionNatureModel>();
	//unlimited experience and negotiable salary
	private CheckBox unlimitCheckBox,chatCheckBox;
	//JingYanrangebar
	private RangeBar salaryExperience;
	/**
	 * Tick indices for the salary bar, set by setSalaryMoney from startMoney and endMoney. The
	 * salary listener declares locals with the same names, and those hold amounts, not indices.
	 */
	private int leftIndexFlag;
	private int rightIndexFlag;
	private RangeBar salaryMoney;
	//interview procress
	private String[] processArr;
	//all typeId
	private String interviewProcess;
	/**
	 * Comma-joined id strings that getResult sends. initObj appends to them with a trailing comma
	 * while it ticks boxes, so confition clears each one and rebuilds it from the live checkbox
	 * state before sending.
	 */
	private String positionTypeId = "";

	private String fitpeopleId = "";

	private String languageId = "";

	private String educationId = "";

	/**
	 * hyId and zwId hold the picked trade and job type ids, taken from getP_id of the first
	 * returned item; hyId is also handed to the industry keyword picker under "ids".
	 */
	private String hyId = "";

	private String zwId = "";

	private String welfareId = "";

	/**
	 * Localized names and matching id arrays split in initObj; a name and an id are paired by
	 * array position.
	 */
	private String[] welfareArr,professionArr,characterArr,professionArrIds,characterArrIds,welfareArrIds;

	private String industryLightId = "";
	
	private String characterLightId = "";

	/**
	 * cityId comes from the workplace picker. companyId is "" when no company is chosen or after
	 * the clear icon is tapped, and it is sent as it stands.
	 */
	private String cityId,companyId;
	
	/**
	 * Position id from the model, sent back as positionId.
	 */
	private Long id;
	//working year start
	private int workYearStart = 0 ;
	//working year end
	private int workYearEnd = 20 ; 
	//salaryStart
	private int startMoney = 0 ;
	//salaryEnd
	private int endMoney = 200000;
	
	//PROCESS SELECTED LIST
	private List<KindModel> selectedList = new ArrayList<KindModel>();
	
	//welfare List
	private List<KindModel> welfareList = new ArrayList<KindModel>();
	
	//character List
		private List<KindModel> characterList = new ArrayList<KindModel>();
		
		//industry List
	private List<KindModel> industryList = new ArrayList<KindModel>();
	
	//positionList
	private List<PositionNatureModel> positionList = new ArrayList<PositionNatureModel>();
	//personInfoList
	private List<PositionNatureModel> personList = new ArrayList<PositionNatureModel>();
	//languageList
	private List<PositionNatureModel> languageList = new ArrayList<PositionNatureModel>();
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_position);
		// initObj writes into views and lists that initViews creates, so initViews has to have run
		// before the model is applied.
		init();
		
	}

	@Override
	public boolean handleMessage(Message msg) {

		// Only case 0 is handled; the single request this screen sends, in getResult, passes 0 to
		// getData.
		switch (msg.what) {
		case 0:// 编辑职位
			// A reply that does not parse gives null and falls to the edit_fail toast. Code 0
			// means success; any other code shows the server's error text and keeps the screen
			// open.
			BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
			if (model != null) {
				if (model.getCode() == 0) {
					// Leaves a marker in the shared GlobalStates.UPDATEPOSITIONINFO before the
					// screen finishes.
					GlobalStates.UPDATEPOSITIONINFO = 1;
					CustomToast.newToastLong(this, R.string.edit_succ);
					finish();
				}else{
					CustomToast.newToastLong(this,model.getError());
				}
			}else{
				CustomToast.newToastLong(this, R.string.edit_fail);
			}
			
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void initObj() {
		// Expects the Intent extras to carry a PositionDetailModel under "model". When it is null
		// nothing is filled and the form keeps its defaults.
		model = (PositionDetailModel) (getIntent().getExtras()
				.getSerializable("model"));
		if (model != null) {
			id = model.getId();
			company.setText(model.getCompanyName() == null ? "" : model
					.getCompanyName());
			edit_2.setText(model.getPositionName());
			// A missing company id becomes "" rather than the text "null", which keeps the
			// non-empty check further down and the value sent consistent.
			companyId = model.getCompanyId() == null ? "" : String.valueOf(model.getCompanyId());
			companyAddress.setText(model.getDetailedAddress());
			// City, trade type and job type are stored as ids. WriteAndReadSdk turns each id into
			// the text shown, while the id fields keep the value that is sent.
			city.setText(WriteAndReadSdk.getStrAdrress(model.getCity(), this));
			cityId = model.getCity();
			hyType.setText(WriteAndReadSdk.getProfessionType(model.getTradeTypeId(), this));
			hyId = model.getTradeTypeId();
			zwType.setText(WriteAndReadSdk.getStrJobType(model.getJobTypeId(), this));
			zwId = model.getJobTypeId();
			needPersons.setText(""+model.getEmployCount());
			//set company roles
			if(model.getHrIdentity() == 0){
				// hrIdentity 0 selects companyHr and any other value selects buttonHeadhunting,
				// but myRoles keeps the raw value.
				companyHr.setSelected(true); 
			}else{
				buttonHeadhunting.setSelected(true);
			}
			myRoles = model.getHrIdentity();
			//positionNature
			if(model.getProperty() !=null){
				// For each stored id, the first positionList entry with an equal id is ticked and
				// its id is appended with a trailing comma; an id with no entry is skipped.
				// Example: "1,4" ticks practiceBtn and workInHome and leaves positionTypeId as
				// "1,4,".
				arr = model.getProperty().split(",");
				for (int i = 0; i < arr.length; i++) {
					for (PositionNatureModel p : positionList) {
 						if (arr[i].equals(p.getId())) {
							p.getCheckBox().setChecked(true);
							positionTypeId += (p.getId() + ",");
							break;
						}
					}
				}
			}
			
			//iffitPeople check
			if(model.getForTheCrowd()!=null){
				// Same matching against personList. The ids follow that list, so id 5 ticks
				// button27 and id 6 ticks button24.
				fitPersonArr = model.getForTheCrowd().split(",");
				for (int i = 0; i < fitPersonArr.length;i++) {
					for(PositionNatureModel p:personList){
						if(fitPersonArr[i].equals(p.getId())){
							p.getCheckBox().setChecked(true);
							fitpeopleId += (p.getId()+",");
							break;
						}
					}
				}
			}
			//work experience
			if(model.getWorkExpBegin()==-1){
				unlimitCheckBox.setChecked(true);
				salaryExperience.setEnabled(false);
				salaryExperience.setThumbIndices(0, 20);
				workYear.setText(getResources().getString(R.string.unlimit));
				 workYearStart = 0 ;
				 workYearEnd = 20 ; 
			}else{
				// Otherwise the stored begin and end years become the thumb indices, because index
				// and year are the same number on this bar.
				workYearStart = model.getWorkExpBegin();
				workYearEnd = model.getWorkExpEnd();
				salaryExperience.setEnabled(true);
				workYear.setText(workYearStart+"-"+workYearEnd+getResources().getString(R.string.year));
			}
			//iffpositionYears
			salaryExperience.setThumbIndices(workYearStart, workYearEnd);
			
			//ifsalary
			if(model.getSalaryBegin()==-1){
				chatCheckBox.setChecked(true);
			}else{
				// setSalaryMoney turns the amounts back into tick indices; for example, 8000-15000
				// puts the thumbs at 8 and 12.
				startMoney = model.getSalaryBegin();
				endMoney = model.getSalaryEnd();
				setSalaryMoney();
			}
			
			//ifLanguage
			if(model.getLanguage()!=null){
				// Language ids are codes such as "en" or "yue", matched with String.equals against
				// languageList. The match is exact and case-sensitive, so "EN" ticks nothing.
				languageArr = model.getLanguage().split(",");
				if(languageArr!=null){
					for(int i = 0 ; i<languageArr.length;i++){
						for(int j = 0 ; j<languageList.size();j++){
							PositionNatureModel p = languageList.get(j);
							if(languageArr[i].equals(p.getId())){
								p.getCheckBox().setChecked(true);
								languageId+=(p.getId()+",");
								break;
							}
						}
					}
				}
			}
			
			//education
			
			if(model.getEducation()!=null){
				// Education ids run from "1" to "9" in studyList, so a "0" here matches nothing.
				studyArr = model.getEducation().split(",");
				if(studyArr!=null){
					for(int i = 0 ; i<studyArr.length;i++){
						for(int j = 0 ; j<studyList.size();j++){
							PositionNatureModel p = studyList.get(j);
							if(studyArr[i].equals(p.getId())){
								p.getCheckBox().setChecked(true);
								educationId+=(p.getId()+",");
								break;
							}
						}
					}
				}
				
			}
			
			//welfare
			Locale locale = getResources().getConfiguration().locale;
			String language = "";
			if (locale != null)
				language = locale.getLanguage();
			
			if(model.getBenefits()!=null){

				// Tag names are picked by UI language: "zh" or "en". Any other locale uses the
				// Chinese names, as KeyWordActivity shows them.
				if(language.equals("zh")){
					welfareArr = model.getBenefitsZH() == null ? new String[]{}:model.getBenefitsZH().split(",");
				}else if(language.equals("en")){
					welfareArr = model.getBenefitsEN() == null ? new String[]{}:model.getBenefitsEN().split(",");
				}else{
					welfareArr = model.getBenefitsZH() == null ? new String[]{}:model.getBenefitsZH().split(",");
				}
				welfareArrIds = model.getBenefits().split(",");
				// Names and ids are paired by position, so the localized list and the id list must
				// share order. One tag is added per id; an id without a name gets an empty name.
				for(int j = 0;j < welfareArrIds.length;j++){
					KindModel k = new KindModel();
					k.setName(j < welfareArr.length ? welfareArr[j] : "");
					k.setId(welfareArrIds[j]);
					welfareList.add(k);
					// Each tag is a checked CheckBox, styled in code and appended to the wrap
					// view. confition sends welfareList, not the state of these boxes.
					CheckBox checkbox = new CheckBox(this);
					checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
					checkbox.setBackgroundResource(R.drawable.check_blue2white);
					checkbox.setButtonDrawable(R.drawable.check_blue2white);
					checkbox.setText(j < welfareArr.length ? welfareArr[j] : "");
					checkbox.setChecked(true);

					view_wordwrap.addView(checkbox);
				}

			}

			//character
			if(model.getCharacterWords()!=null){

				if(language.equals("zh")){
					characterArr = model.getCharacterWordsZH() == null ? new String[]{}:model.getCharacterWordsZH().split(",");
				}else if(language.equals("en")){
					characterArr = model.getCharacterWordsEN() == null ? new String[]{}:model.getCharacterWordsEN().split(",");
				}else{
					characterArr = model.getCharacterWordsZH() == null ? new String[]{}:model.getCharacterWordsZH().split(",");
				}
				characterArrIds = model.getCharacterWords().split(",");
				for(int j = 0;j < characterArrIds.length;j++){
					KindModel k = new KindModel();
					k.setName(j < characterArr.length ? characterArr[j] : "");
					k.setId(characterArrIds[j]);
					characterList.add(k);
					CheckBox checkbox = new CheckBox(this);
					checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
					checkbox.setBackgroundResource(R.drawable.check_blue2white);
					checkbox.setButtonDrawable(R.drawable.check_blue2white);
					checkbox.setText(j < characterArr.length ? characterArr[j] : "");
					checkbox.setChecked(true);
					character.addView(checkbox);
				}

			}

			//industry
			if(model.getTradeWord()!=null){

				if(language.equals("zh")){
					professionArr = model.getTradeWordZH() == null ? new String[]{}:model.getTradeWordZH().split(",");
				}else if(language.equals("en")){
					professionArr = model.getTradeWordEN() == null ? new String[]{}:model.getTradeWordEN().split(",");
				}else{
					professionArr = model.getTradeWordZH() == null ? new String[]{}:model.getTradeWordZH().split(",");
				}
				professionArrIds = model.getTradeWord().split(",");
					for(int j = 0;j < professionArrIds.length;j++){
					KindModel k = new KindModel();
					k.setName(j < professionArr.length ? professionArr[j] : "");
					k.setId(professionArrIds[j]);
					industryList.add(k);
					CheckBox checkbox = new CheckBox(this);
					checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
					checkbox.setBackgroundResource(R.drawable.check_blue2white);
					checkbox.setButtonDrawable(R.drawable.check_blue2white);
					checkbox.setText(j < professionArr.length ? professionArr[j] : "");
					checkbox.setChecked(true);
					
					industry.addView(checkbox);
				}

			}

			// isOnClick(false) is called on all three tag views once they are filled, and the same
			// call follows every rebuild in onActivityResult.
			view_wordwrap.isOnClick(false);
			character.isOnClick(false);
			industry.isOnClick(false);



			//interviewProcess
			if(model.getPositionFlow()!=null){
				processArr = model.getPositionFlow().split(",");
				if(processArr!=null){
					for(int i=0;i<processArr.length;i++){
						KindModel k = new KindModel();
						k.setName(processArr[i]);
						selectedList.add(k);
					}
				}
			}
			description.setText(model.getDescription());
			// The clear icon is shown only when both a company id and a company name are present.
			if(companyId!=null&&!companyId.equals("")){
				if(model.getCompanyName()!=null&&!model.getCompanyName().equals("")){
					image.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	/**
	 * Maps startMoney and endMoney back to salary bar tick indices. It uses the inverse of the
	 * table in setMoneyRangle: steps of 1000 up to 10000 at index 10, then 12000, 15000, 18000,
	 * 20000, 25000, 30000, 40000, 50000, 100000 and 200000 at indices 11 to 20. An amount that is
	 * not in the table leaves that index at its previous value, which starts at 0.
	 */
	private void setSalaryMoney() {
		
		switch(startMoney){
		case 0:
			leftIndexFlag = 0;
			break;
		case 1000:
			leftIndexFlag = 1;
			break;
		case 2000:
			leftIndexFlag = 2;
			break;
		case 3000:
			leftIndexFlag = 3;
			break;
		case 4000:
			leftIndexFlag = 4;
			break;
		case 5000:
			leftIndexFlag = 5;
			break;
		case 6000:
			leftIndexFlag = 6;
			break;
		case 7000:
			leftIndexFlag = 7;
			break;
		case 8000:
			leftIndexFlag = 8;
			break;
		case 9000:
			leftIndexFlag = 9;
			break;
		case 10000:
			leftIndexFlag = 10;
			break;
		case 12000:
			leftIndexFlag = 11;
			break;
		case 15000:
			leftIndexFlag = 12;
			break;
		case 18000:
			leftIndexFlag = 13;
			break;
		case 20000:
			leftIndexFlag = 14;
			break;
		case 25000:
			leftIndexFlag = 15;
			break;
		case 30000:
			leftIndexFlag = 16;
			break;
		case 40000:
			leftIndexFlag = 17;
			break;
		case 50000:
			leftIndexFlag = 18;
			break;
		case 100000:
			leftIndexFlag = 19;
			break;
		case 200000:
			leftIndexFlag = 20;
			break;
		default:				
			break;
		}
		
		switch(endMoney){
		case 0:
			rightIndexFlag = 0;
			break;
		case 1000:
			rightIndexFlag = 1;
			break;
		case 2000:
			rightIndexFlag = 2;
			break;
		case 3000:
			rightIndexFlag = 3;
			break;
		case 4000:
			rightIndexFlag = 4;
			break;
		case 5000:
			rightIndexFlag = 5;
			break;
		case 6000:
			rightIndexFlag = 6;
			break;
		case 7000:
			rightIndexFlag = 7;
			break;
		case 8000:
			rightIndexFlag = 8;
			break;
		case 9000:
			rightIndexFlag = 9;
			break;
		case 10000:
			rightIndexFlag = 10;
			break;
		case 12000:
			rightIndexFlag = 11;
			break;
		case 15000:
			rightIndexFlag = 12;
			break;
		case 18000:
			rightIndexFlag = 13;
			break;
		case 20000:
			rightIndexFlag = 14;
			break;
		case 25000:
			rightIndexFlag = 15;
			break;
		case 30000:
			rightIndexFlag = 16;
			break;
		case 40000:
			rightIndexFlag = 17;
			break;
		case 50000:
			rightIndexFlag = 18;
			break;
		case 100000:
			rightIndexFlag = 19;
			break;
		case 200000:
			rightIndexFlag = 20;
			break;
		default:
			break;
		}
		
		// Only the thumbs move here; the amounts themselves stay in startMoney and endMoney.
		salaryMoney.setThumbIndices(leftIndexFlag, rightIndexFlag);
		
	}

	/**
	 * Registers this activity on the picker rows; the other clickable views get their listener
	 * where initViews looks them up.
	 */
	private void setOnclickLisener() {

		editbtn_jobpositon.setOnClickListener(this);
		relayout_1.setOnClickListener(this);
		relayout_3.setOnClickListener(this);
		relayout_4.setOnClickListener(this);
		relayout_5.setOnClickListener(this);
		relayout_6.setOnClickListener(this);
		relayout_7.setOnClickListener(this);

	}


	/**
	 * Dispatches on view id. Each picker branch first writes its code into
	 * GlobalStates.JOBBACKDATAFLAG, because onActivityResult routes the result by that static
	 * rather than by the request code. The codes are 0 workplace, 1 trade, 2 job type, 4
	 * description, 5 company, 6 interview process, 7 benefits, 8 character words and 9 industry
	 * words.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundles;
		Bundle characterBundles;
		switch (v.getId()) {
		case R.id.characterText:
			GlobalStates.JOBBACKDATAFLAG = 8;
			characterBundles = new Bundle();
			// The current tag list goes out under "name", the same key onActivityResult reads the
			// picked list back from. The character, industry and benefit branches pass flag 0, 1
			// and 2 to KeyWordActivity.
			characterBundles.putSerializable("name",(Serializable)characterList);
			characterBundles.putInt("flag", 0);
			Go(KeyWordActivity.class,characterBundles,GlobalStates.JOBBACKDATAFLAG);
			break;

		case R.id.image:
			// After clearing, the next save sends an empty companyId and company name, and the
			// icon stays hidden until a company is picked again.
			companyId="";
			company.setText("");
			image.setVisibility(View.GONE);
			break;
		case R.id.industryText:
			GlobalStates.JOBBACKDATAFLAG = 9;
			bundles = new Bundle();
			bundles.putSerializable("name",(Serializable)industryList);
			bundles.putInt("flag", 1);
			bundles.putString("ids", hyId);
			Go(KeyWordActivity.class,bundles,GlobalStates.JOBBACKDATAFLAG);

			break;
		case R.id.okBtnByTitle:
			confition();
			break;

		case R.id.relative:
			// Choosing a company needs autoLogin to succeed. Otherwise the login screen opens
			// instead and no flag is set.
			if (GlobalApplication.getInstance().autoLogin()) {
				GlobalStates.JOBBACKDATAFLAG = 5;
				Intent companyinfo = new Intent(this, CompanyInfoAcitivity.class);
				startActivityForResult(companyinfo, GlobalStates.JOBBACKDATAFLAG);
			} else {
				Go(LoginActivity.class, false);
			}
			break;
			case R.id.relativeFive:
				GlobalStates.JOBBACKDATAFLAG = 7;
				bundles = new Bundle();
				bundles.putSerializable("name",(Serializable)welfareList);
				bundles.putInt("flag", 2);
				Go(KeyWordActivity.class,bundles,GlobalStates.JOBBACKDATAFLAG);
				break;
		case R.id.relativeOne:
			GlobalStates.JOBBACKDATAFLAG = 0;
			String str_addftitle = this
					.getString(R.string.search_place);
			Bundle addressBundle = new Bundle();
			addressBundle.putString("str_proftitle", str_addftitle);
			// SelectNum is "1" for the workplace and "5" for trade and job type, but
			// onActivityResult uses only the first returned item in all three cases.
			addressBundle.putString("SelectNum", "1");
			Go(JobAddressActivity.class, addressBundle, GlobalStates.JOBBACKDATAFLAG);
			break;
		case R.id.relayout_4:// choose trade ---hangye

			GlobalStates.JOBBACKDATAFLAG = 1;
			String str_proftitle = this
					.getString(R.string.search_trade);
			Bundle ProfessionBundle = new Bundle();
			ProfessionBundle.putString("str_proftitle", str_proftitle);
			ProfessionBundle.putString("SelectNum", "5");
			Go(ProfessionTypeActivity.class, ProfessionBundle, GlobalStates.JOBBACKDATAFLAG);
			break;
		case R.id.relayout_5:// choose position type zhiwei

			GlobalStates.JOBBACKDATAFLAG = 2;
			String str_typeftitle = this
					.getString(R.string.search_position);
			Bundle jobTypebundle = new Bundle();
			jobTypebundle.putString("str_proftitle", str_typeftitle);
			jobTypebundle.putString("SelectNum", "5");
			Go(JobTypeActivity.class, jobTypebundle, GlobalStates.JOBBACKDATAFLAG);
			break;
		case R.id.companyHr:
			// The two role buttons work as a pair: selecting one deselects the other and sets
			// myRoles to 0 or 1.
			companyHr.setSelected(true); 
			buttonHeadhunting.setSelected(false);
			myRoles = 0;
			break;
		case R.id.buttonHeadhunting:
			companyHr.setSelected(false);
			buttonHeadhunting.setSelected(true);
			myRoles = 1;
			break;
			
		case R.id.relayout_7:// --interview process
			GlobalStates.JOBBACKDATAFLAG = 6;
			Intent in = new Intent(this, InterviewProcessActivity.class);
			Bundle bundles1 = new Bundle();
			// The current step list is passed under "process", and the list the picker returns
			// replaces selectedList.
			bundles1.putSerializable("process",(Serializable)selectedList);
			in.putExtras(bundles1);
			startActivityForResult(in, GlobalStates.JOBBACKDATAFLAG);
			break;
			
		case R.id.editbtn_jobpositon:// jump to the position
			// description
			GlobalStates.JOBBACKDATAFLAG = 4;
			Bundle bundle = new Bundle();
			// The description text goes out as "desc", and the edited text comes back as the name
			// of the first returned item.
			bundle.putString("desc", description.getText()
					.toString());
			Go(PositionDescriptionActivity.class,bundle,GlobalStates.JOBBACKDATAFLAG);
			break;
		}
	}

	/**
	 * Rebuilds every id string sent to the server from the current state, then calls getResult.
	 * The fields are cleared first because initObj left them holding trailing-comma strings, and
	 * appending on top of those would list each id twice.
	 */
	private void confition() {
		positionTypeId = "";

		fitpeopleId = "";

		languageId = "";

		educationId = "";

		interviewProcess = "";

		welfareId = "";

		industryLightId = "";
		
		characterLightId = "";
		//process names
		for(int i =0;i < selectedList.size();i++){
			String name = selectedList.get(i).getName();
			if(i == 0){
				interviewProcess = name;
			}else{
				interviewProcess = interviewProcess + "," + name;
			}
		}
		//positionType数组
		for(int i = 0 ; i<positionList.size() ; i++){
			PositionNatureModel p = positionList.get(i);
			if(p.getCheckBox().isChecked()){
				positionTypeId +=(p.getId()+",");
			}
		}
		
		// Drops the single trailing comma the loop leaves, so "0,3," becomes "0,3"; an empty
		// string is left alone.
		if(positionTypeId.length()>0){
			if(positionTypeId.substring(positionTypeId.length()-1,positionTypeId.length()).indexOf(",")>-1){
				positionTypeId = positionTypeId.substring(0,positionTypeId.length()-1);
			}	
		}
		    
		//fitPersonID
		for(int i = 0 ; i<personList.size() ; i++){
			PositionNatureModel p = personList.get(i);
			if(p.getCheckBox().isChecked()){
				fitpeopleId +=(p.getId()+",");
			}
		}
		if(fitpeopleId.length()>0){
			if(fitpeopleId.substring(fitpeopleId.length()-1,fitpeopleId.length()).indexOf(",")>-1){
				fitpeopleId = fitpeopleId.substring(0,fitpeopleId.length()-1);
			}	
		}
			
		
		// Education and then language follow the same append-then-trim pattern over their lists.
		for(int i = 0 ; i<studyList.size() ; i++){
			PositionNatureModel p = studyList.get(i);
			if(p.getCheckBox().isChecked()){
				educationId +=(p.getId()+",");
			}
		}
		if(educationId.length()>0){
			if(educationId.substring(educationId.length()-1,educationId.length()).indexOf(",")>-1){
				educationId = educationId.substring(0,educationId.length()-1);
			}	
		}		
		
		for(int i = 0 ; i<languageList.size() ; i++){
			PositionNatureModel p = languageList.get(i);
			if(p.getCheckBox().isChecked()){
				languageId +=(p.getId()+",");
			}
		}
		if(languageId.length()>0){
			if(languageId.substring(languageId.length()-1,languageId.length()).indexOf(",")>-1){
				languageId = languageId.substring(0,languageId.length()-1);
			}
		}

		// Tag ids come from the lists in order, not from the checked state of the tag boxes; the
		// join starts with no leading comma, and an empty list gives "".
		for(int i = 0 ; i<welfareList.size() ;i++){
			KindModel p = welfareList.get(i);
			if(i == 0){
				welfareId = p.getId()+"";
			}else{
				welfareId = welfareId + "," + p.getId();
			}

		}

		for(int i = 0 ; i<characterList.size() ;i++){
			KindModel p = characterList.get(i);
			if(i == 0){
				characterLightId = p.getId()+"";
			}else{
				characterLightId = characterLightId + "," + p.getId();
			}

		}

		for(int i = 0 ; i<industryList.size() ;i++){
			KindModel p = industryList.get(i);
			if(i == 0){
				industryLightId = p.getId()+"";
			}else{
				industryLightId = industryLightId + "," + p.getId();
			}

		}


		getResult();
	}

	/**
	 * Checks the required fields in order and shows a toast for the first one that fails, sending
	 * nothing. Only when all pass is the request map built and posted to hr/UpdatePosition with
	 * this activity's handler.
	 */
	private void getResult() {
		if (edit_2.getText().toString().equals("")) {
			Toast.makeText(this,
					R.string.position_not_empty,Toast.LENGTH_SHORT).show();
		} else if (city.getText().toString().equals("")) {
			Toast.makeText(this,
					R.string.work_place_not_empty,Toast.LENGTH_SHORT).show();
		} else if (hyType.getText().toString()
				.equals("")) {
			Toast.makeText(this,
					R.string.type_not_empty,Toast.LENGTH_SHORT).show();
		} else if (zwType.getText().toString()
				.equals("")) {
			Toast.makeText(this,
					R.string.position_type_not_empty,Toast.LENGTH_SHORT).show();
		}else if (needPersons.getText().toString().equals("")||Integer.parseInt(needPersons.getText().toString())==0) {
			Toast.makeText(this,
					R.string.person_not_empty,Toast.LENGTH_SHORT).show();
		}	else if (description.getText().toString()
				.equals("")) {
			Toast.makeText(this,
					R.string.description_not_emtpy,Toast.LENGTH_SHORT).show();
		}	else {

			// Every value goes as a string. Id strings from confition are sent as built, and an
			// empty selection goes as "".
			Map<String, String> map = new HashMap<String, String>();
			map.put("positionId", "" + id);
			map.put("companyName", ""+company.getText().toString());
			map.put("positionName", edit_2.getText().toString().replaceAll("\\n",""));
			map.put("city", cityId);
			map.put("detailedAddress", ""+companyAddress.getText().toString().replaceAll("\\n",""));
			map.put("employCount", "" + needPersons.getText().toString());
			map.put("hrIdentity", ""+myRoles);
			map.put("tradeTypeId", hyId);
			map.put("jobTypeId", zwId);
			map.put("companyId", companyId);
			map.put("positionFlow", interviewProcess);
			map.put("property", positionTypeId);
			map.put("forTheCrowd", fitpeopleId);
			// -1 is the marker that initObj reads back. Unlimited experience sends -1 for both
			// ends, and a negotiable salary sends -1 for both salary ends, whatever the bars show.
			map.put("workExpBegin", unlimitCheckBox.isChecked()?"-1":""+workYearStart);
			map.put("workExpEnd", unlimitCheckBox.isChecked()?"-1":""+workYearEnd);
			map.put("salaryBegin", chatCheckBox.isChecked()?"-1":""+startMoney);
			map.put("salaryEnd", chatCheckBox.isChecked()?"-1":""+endMoney);
			map.put("language", languageId);
			map.put("education", educationId);
			map.put("benefits",welfareId);
			map.put("characterWords",characterLightId);
			map.put("tradeWord",industryLightId);
			map.put("description", description.getText().toString());
			HttpHelper.getInstance().getData("hr/UpdatePosition?",this, handler, 0, true,map);
		}
	}

	/**
	 * Looks up the views, wires the listeners and builds the four lookup lists that pair a string
	 * id with its checkbox. initObj and confition reach the checkboxes only through these lists,
	 * so a new option needs an entry here with the id used in the model's lists.
	 */
	@Override
	protected void initViews() {
		image = (ImageView) findViewById(R.id.image);
		image.setOnClickListener(this);
		okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
		okBtnByTitle.setText(getResources().getString(R.string.confirm));
		okBtnByTitle.setOnClickListener(this);
		unlimitCheckBox = (CheckBox)findViewById(R.id.unlimitCheckBox);
		chatCheckBox = (CheckBox)findViewById(R.id.chatCheckBox);
		// Both boxes share personListener, which branches on the view id.
		unlimitCheckBox.setOnCheckedChangeListener(personListener);
		chatCheckBox.setOnCheckedChangeListener(personListener);

		industryText = (RelativeLayout)findViewById(R.id.industryText);
		//welfare flag
		relativeFive = (RelativeLayout)findViewById(R.id.relativeFive);
		characterText = (RelativeLayout)findViewById(R.id.characterText);
		industryText.setOnClickListener(this);
		relativeFive.setOnClickListener(this);
		characterText.setOnClickListener(this);
		view_wordwrap = (WordWrapView) findViewById(R.id.view_wordwrap);
		character = (WordWrapView)findViewById(R.id.character);
		industry = (WordWrapView)findViewById(R.id.industry);
		//chooseCom
		buttonHeadhunting = (Button)findViewById(R.id.buttonHeadhunting);
		companyHr = (Button)findViewById(R.id.companyHr);
		companyHr.setOnClickListener(this);
		buttonHeadhunting.setOnClickListener(this);
		companyAddress = (EditText)findViewById(R.id.edittext);

		title.setText(R.string.edit_position);
		
		scroll = (ScrollView)findViewById(R.id.scrollView);


		relayout_1 = (RelativeLayout) findViewById(R.id.relative);// company info
		relayout_3 = (RelativeLayout) findViewById(R.id.relativeOne);// 位地点
		relayout_4 = (RelativeLayout) findViewById(R.id.relayout_4);// 主行业
		relayout_5 = (RelativeLayout) findViewById(R.id.relayout_5);// 主职位
		relayout_6 = (RelativeLayout) findViewById(R.id.relayout_6);
		relayout_7 = (RelativeLayout) findViewById(R.id.relayout_7);
		editbtn_jobpositon = (RelativeLayout) findViewById(R.id.editbtn_jobpositon);
		// The description text view is found by the framework id android.R.id.text1, not an app
		// id.
		description = (TextView) findViewById(android.R.id.text1);
		
		//salaryRangbar
		salaryExperience = (RangeBar) findViewById(R.id.salary);
		salaryMoney = (RangeBar) findViewById(R.id.salary2);
		
		//salary textview
		workYear = (TextView) findViewById(R.id.account);
		money = (TextView) findViewById(R.id.complete);
		company = (TextView) findViewById(R.id.company);
		city = (TextView) findViewById(R.id.city);

		hyType = (TextView) findViewById(R.id.text_4);
		zwType = (TextView) findViewById(R.id.text_5);
		edit_2 = (EditText) findViewById(R.id.edit_2);
		needPersons = (EditText) findViewById(R.id.edit_6);
		
		//position nature
		pluralismBtn = (CheckBox) findViewById(R.id.pluralismBtn);// 兼职
		practiceBtn = (CheckBox) findViewById(R.id.practiceBtn);// 实习
		gravidityBtn = (CheckBox) findViewById(R.id.gravidityBtn);// 假期
		other2Btn = (CheckBox) findViewById(R.id.other2Btn);
		workInHome = (CheckBox) findViewById(R.id.workInHome);//居家办公
		// Position nature ids are "0" to "4", each bound to one checkbox. The names come from
		// resources; the ids are what gets matched and sent.
		for(int i =0;i<5;i++){
			PositionNatureModel pos = new PositionNatureModel();
			switch(i){
			case 0:
				pos.setId("0");
				pos.setName(getResources().getString(R.string.dict_nature0));
				pos.setCheckBox(pluralismBtn);
				break;
			case 1:
				pos.setId("1");
				pos.setName(getResources().getString(R.string.dict_nature1));
				pos.setCheckBox(practiceBtn);
				break;
			case 2:
				pos.setId("2");
				pos.setName(getResources().getString(R.string.dict_nature2));
				pos.setCheckBox(gravidityBtn);
				break;
			case 3:
				pos.setId("3");
				pos.setName(getResources().getString(R.string.dict_nature3));
				pos.setCheckBox(other2Btn);
				break;
			case 4:
				pos.setId("4");
				pos.setName(getResources().getString(R.string.dict_nature4));
				pos.setCheckBox(workInHome);
				break;
			}
			
			positionList.add(pos);
		}
		
		//jobfit
		button19 = (CheckBox)findViewById(R.id.button19);
		button20 = (CheckBox)findViewById(R.id.button20);
		button21 = (CheckBox)findViewById(R.id.button21);
		button22 = (CheckBox)findViewById(R.id.button22);
		button23 = (CheckBox)findViewById(R.id.head_limit);
		button24 = (CheckBox)findViewById(R.id.button23);
		button25 = (CheckBox)findViewById(R.id.button24);
		button26 = (CheckBox)findViewById(R.id.button25);
		button27 = (CheckBox)findViewById(R.id.button26);
		for(int i =0;i<9;i++){
			PositionNatureModel pos = new PositionNatureModel();
			switch(i){
			case 0:
				pos.setId("0");
				pos.setName(getResources().getString(R.string.dict_job_fit0));
				pos.setCheckBox(button19);
				break;
			case 1:
				pos.setId("1");
				pos.setName(getResources().getString(R.string.dict_job_fit1));
				pos.setCheckBox(button20);
				break;
			case 2:
				pos.setId("2");
				pos.setName(getResources().getString(R.string.dict_job_fit2));
				pos.setCheckBox(button21);
				break;
			case 3:
				pos.setId("3");
				pos.setName(getResources().getString(R.string.dict_job_fit3));
				pos.setCheckBox(button22);
				break;
			case 4:
				pos.setId("4");
				pos.setName(getResources().getString(R.string.dict_job_fit4));
				pos.setCheckBox(button23);
				break;
			case 5:
				pos.setId("5");
				pos.setName(getResources().getString(R.string.dict_job_fit5));
				pos.setCheckBox(button27);
				break;
			case 6:
				pos.setId("6");
				pos.setName(getResources().getString(R.string.dict_job_fit6));
				pos.setCheckBox(button24);
				break;
			case 7:
				pos.setId("7");
				pos.setName(getResources().getString(R.string.dict_job_fit7));
				pos.setCheckBox(button25);
				break;
			case 8:
				pos.setId("8");
				pos.setName(getResources().getString(R.string.dict_job_fit8));
				pos.setCheckBox(button26);
				break;
			}
			
			personList.add(pos);
		}
		
		
		//studynew
		studyCheckBox10 = (CheckBox)findViewById(R.id.studyCheckBox10);
		studyCheckBox5 = (CheckBox)findViewById(R.id.studyCheckBox5);
		studyCheckBox6 = (CheckBox)findViewById(R.id.studyCheckBox6);
		studyCheckBox7 = (CheckBox)findViewById(R.id.studyCheckBox7);
		studyCheckBox8 = (CheckBox)findViewById(R.id.studyCheckBox8);
		studyCheckBox9 = (CheckBox)findViewById(R.id.studyCheckBox9);
		studyCheckBox13 = (CheckBox)findViewById(R.id.studyCheckBox13);
		studyCheckBox11 = (CheckBox)findViewById(R.id.studyCheckBox11);
		studyCheckBox12 = (CheckBox)findViewById(R.id.studyCheckBox12);
		// The loop runs from 1 to 9, so education ids start at "1"; studyCheckBox10 is id 1 and
		// studyCheckBox13 is id 7.
		for(int i=1;i<10;i++){
			PositionNatureModel pos = new PositionNatureModel();
			switch (i) {
			case 1:
				pos.setId("1");
				pos.setName(getResources().getString(R.string.dict_edu1));
				pos.setCheckBox(studyCheckBox10);
				break;
				
			case 2:
				pos.setId("2");
				pos.setName(getResources().getString(R.string.dict_edu2));
				pos.setCheckBox(studyCheckBox5);
				break;
			case 3:
				pos.setId("3");
				pos.setName(getResources().getString(R.string.dict_edu3));
				pos.setCheckBox(studyCheckBox6);
				break;
			case 4:
				pos.setId("4");
				pos.setName(getResources().getString(R.string.dict_edu4));
				pos.setCheckBox(studyCheckBox7);
				break;
			case 5:
				pos.setId("5");
				pos.setName(getResources().getString(R.string.dict_edu5));
				pos.setCheckBox(studyCheckBox8);
				break;
			case 6:
				pos.setId("6");
				pos.setName(getResources().getString(R.string.dict_edu6));
				pos.setCheckBox(studyCheckBox9);
				break;
			case 7:
				pos.setId("7");
				pos.setName(getResources().getString(R.string.dict_edu7));
				pos.setCheckBox(studyCheckBox13);
				break;
			case 8:
				pos.setId("8");
				pos.setName(getResources().getString(R.string.dict_edu8));
				pos.setCheckBox(studyCheckBox11);
				break;
				
			case 9:
				pos.setId("9");
				pos.setName(getResources().getString(R.string.dict_edu9));
				pos.setCheckBox(studyCheckBox12);
				break;
				
			}
			
			studyList.add(pos);
		}
		
		
		//language
		languageOne = (CheckBox) findViewById(R.id.checkBox30);
		languageTwo = (CheckBox) findViewById(R.id.checkBox31);
		languageThree = (CheckBox) findViewById(R.id.checkBox32);
		languageFour = (CheckBox) findViewById(R.id.checkBox33);

		languageFive = (CheckBox) findViewById(R.id.checkBox34);
		languageSix = (CheckBox) findViewById(R.id.checkBox35);
		languageSeven = (CheckBox) findViewById(R.id.checkBox36);
		languageEight = (CheckBox) findViewById(R.id.checkBox37);
		languageNine = (CheckBox) findViewById(R.id.checkBox38);
		languageTen = (CheckBox) findViewById(R.id.checkBox39);
		languageEleven = (CheckBox) findViewById(R.id.checkBox40);
		languageTwelve = (CheckBox) findViewById(R.id.checkBox41);
		
		// Language ids are short codes, with "others" as the last of the twelve entries.
		for(int i = 0 ;i < 12 ; i++){
			PositionNatureModel pos = new PositionNatureModel();
			switch(i){
			case 0:
				pos.setId("zh");
				pos.setName(getResources().getString(R.string.dict_language_zh));
				pos.setCheckBox(languageOne);
				break;
				
			case 1:
				pos.setId("en");
				pos.setName(getResources().getString(R.string.dict_language_en));
				pos.setCheckBox(languageTwo);
				break;
				
			case 2:
				pos.setId("de");
				pos.setName(getResources().getString(R.string.dict_language_de));
				pos.setCheckBox(languageThree);
				break;
				
			case 3:
				pos.setId("fr");
				pos.setName(getResources().getString(R.string.dict_language_fr));
				pos.setCheckBox(languageFour);
				break;
				
			case 4:
				pos.setId("es");
				pos.setName(getResources().getString(R.string.dict_language_es));
				pos.setCheckBox(languageFive);
				break;
				
			case 5:
				pos.setId("ru");
				pos.setName(getResources().getString(R.string.dict_language_ru));
				pos.setCheckBox(languageSix);
				break;
				
			case 6:
				pos.setId("yue");
				pos.setName(getResources().getString(R.string.dict_language_yue));
				pos.setCheckBox(languageSeven);
				break;
				
			case 7:
				pos.setId("ar");
				pos.setName(getResources().getString(R.string.dict_language_ar));
				pos.setCheckBox(languageEight);
				break;		
				
			case 8:
				pos.setId("hi");
				pos.setName(getResources().getString(R.string.dict_language_hi));
				pos.setCheckBox(languageNine);
				break;
				
			case 9:
				pos.setId("pt");
				pos.setName(getResources().getString(R.string.dict_language_pt));
				pos.setCheckBox(languageTen);
				break;

			case 10:
				pos.setId("ja");
				pos.setName(getResources().getString(R.string.dict_language_ja));
				pos.setCheckBox(languageEleven);
				break;
				
			case 11:
				pos.setId("others");
				pos.setName(getResources().getString(R.string.dict_language_others));
				pos.setCheckBox(languageTwelve);
				break;
			}
			
			languageList.add(pos);
		}
		
		// The range bars are configured and their listeners attached after the lists exist;
		// initObj later moves the thumbs.
		setMoneyRangle();
		setExperienceRangle();
		setOnclickLisener();

	}

	//salary range bar; the textview shows the selected range
	private void setMoneyRangle() {
		// 21 ticks give indices 0 to 20, one for each amount in the table below and in
		// setSalaryMoney, so a change to the tick count needs both tables changed.
		salaryMoney.setTickCount(21);
		salaryMoney.setTickHeight(6);
		salaryMoney.setConnectingLineWeight(2);
		salaryMoney.setConnectingLineColor(0xFFE60000);
		salaryMoney.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
					int rightThumbIndex) {
				// These locals hide the leftIndexFlag and rightIndexFlag fields and hold amounts,
				// not indices. For example, thumbs at 3 and 15 give 3000 and 25000, and an index
				// outside 0-20 leaves 0.
				int leftIndexFlag = 0;
				int rightIndexFlag = 0 ;
				switch(leftThumbIndex){
				case 0:
					leftIndexFlag = 0;
					break;
				case 1:
					leftIndexFlag = 1000;
					break;
				case 2:
					leftIndexFlag = 2000;
					break;
				case 3:
					leftIndexFlag = 3000;
					break;
				case 4:
					leftIndexFlag = 4000;
					break;
				case 5:
					leftIndexFlag = 5000;
					break;
				case 6:
					leftIndexFlag = 6000;
					break;
				case 7:
					leftIndexFlag = 7000;
					break;
				case 8:
					leftIndexFlag = 8000;
					break;
				case 9:
					leftIndexFlag = 9000;
					break;
				case 10:
					leftIndexFlag = 10000;
					break;
				case 11:
					leftIndexFlag = 12000;
					break;
				case 12:
					leftIndexFlag = 15000;
					break;
				case 13:
					leftIndexFlag = 18000;
					break;
				case 14:
					leftIndexFlag = 20000;
					break;
				case 15:
					leftIndexFlag = 25000;
					break;
				case 16:
					leftIndexFlag = 30000;
					break;
				case 17:
					leftIndexFlag = 40000;
					break;
				case 18:
					leftIndexFlag = 50000;
					break;
				case 19:
					leftIndexFlag = 100000;
					break;
				case 20:
					leftIndexFlag = 200000;
					break;
				default:				
					break;
				}
				
				switch(rightThumbIndex){
				case 0:
					rightIndexFlag = 0;
					break;
				case 1:
					rightIndexFlag = 1000;
					break;
				case 2:
					rightIndexFlag = 2000;
					break;
				case 3:
					rightIndexFlag = 3000;
					break;
				case 4:
					rightIndexFlag = 4000;
					break;
				case 5:
					rightIndexFlag = 5000;
					break;
				case 6:
					rightIndexFlag = 6000;
					break;
				case 7:
					rightIndexFlag = 7000;
					break;
				case 8:
					rightIndexFlag = 8000;
					break;
				case 9:
					rightIndexFlag = 9000;
					break;
				case 10:
					rightIndexFlag = 10000;
					break;
				case 11:
					rightIndexFlag = 12000;
					break;
				case 12:
					rightIndexFlag = 15000;
					break;
				case 13:
					rightIndexFlag = 18000;
					break;
				case 14:
					rightIndexFlag = 20000;
					break;
				case 15:
					rightIndexFlag = 25000;
					break;
				case 16:
					rightIndexFlag = 30000;
					break;
				case 17:
					rightIndexFlag = 40000;
					break;
				case 18:
					rightIndexFlag = 50000;
					break;
				case 19:
					rightIndexFlag = 100000;
					break;
				case 20:
					rightIndexFlag = 200000;
					break;
				default:				
					break;
				}
				
				// The chosen amounts are kept for getResult, which sends them unless the
				// negotiable box is ticked.
				startMoney = leftIndexFlag;
				endMoney = rightIndexFlag;
				money.setText(leftIndexFlag+"-"+rightIndexFlag+getResources().getString(R.string.money));
			}
		});
	}

	private void setExperienceRangle() {
		// The experience bar also has 21 ticks, and each index is used directly as a number of
		// years, so thumbs at 2 and 5 mean 2-5 years.
		salaryExperience.setTickCount(21);
		salaryExperience.setTickHeight(6);
		salaryExperience.setConnectingLineWeight(2);
		salaryExperience.setConnectingLineColor(0xFFE60000);
		salaryExperience.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
					int rightThumbIndex) {
				workYearStart = leftThumbIndex;
				workYearEnd = rightThumbIndex;
				// While unlimited is on, workYearFlag is 1 and the text stays on the unlimited
				// label, even though the years are still updated.
				if(workYearFlag == 0){
					workYear.setText(workYearStart+"-"+workYearEnd+getResources().getString(R.string.year));
				}else{
					workYear.setText(getResources().getString(R.string.unlimit));
				}

			}
		});
	}

	/*
	 * Choose callBackData
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK is handled. The returned list is read from the "name" extra and routed by
		// GlobalStates.JOBBACKDATAFLAG, so the flag set when the picker was launched has to still
		// hold when it returns.
		if (resultCode == RESULT_OK) {
			List<KindModel> result = (List<KindModel>)data.getExtras().getSerializable("name");
			switch (GlobalStates.JOBBACKDATAFLAG) {
			case 0:// workplace
				city.setText(result.get(0).getName());
				// Workplace, trade and job type keep getP_id of the first item, while the company
				// branch keeps getId.
				cityId = result.get(0).getP_id();
				break;
			case 1:// hang ye
				hyType.setText(result.get(0).getName());
				hyId = result.get(0).getP_id();
				break;
			case 2:
				zwType.setText(result.get(0).getName());
				zwId = result.get(0).getP_id();
				break;
			case 4:
				description.setText(result.get(0).getName());
				// After the description and each tag update, the scroll view jumps to the bottom.
				scroll.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			case 5:// company info
				company.setText(result.get(0).getName());
				companyId = result.get(0).getId();
				image.setVisibility(View.VISIBLE);
				break;
			case 6:// Process info
				// The returned list replaces selectedList, and confition later joins its names.
				selectedList = result;
				for (int i = 0; i < result.size(); i++) {
					KindModel k = result.get(i);
				}
				break;
			case 7://Welfareinfo
				// The benefits, character and industry branches each clear their wrap view, adopt
				// the returned list as the one to send, and redraw one checked tag per item from
				// its name.
				view_wordwrap.removeAllViews();
				welfareList = result;
				for (int j = 0; j < result.size(); j++) {
					KindModel k = result.get(j);
					CheckBox checkbox = new CheckBox(this);
					checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
					checkbox.setBackgroundResource(R.drawable.check_blue2white);
					checkbox.setButtonDrawable(R.drawable.check_blue2white);
					checkbox.setText(k.getName());
					checkbox.setChecked(true);
					view_wordwrap.addView(checkbox);
				}
				view_wordwrap.isOnClick(false);
				scroll.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			case 8://characterinfo
				character.removeAllViews();
				characterList = result;
				for (int j = 0; j < result.size(); j++) {
					KindModel k = result.get(j);
					CheckBox checkbox = new CheckBox(this);
					checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
					checkbox.setBackgroundResource(R.drawable.check_blue2white);
					checkbox.setButtonDrawable(R.drawable.check_blue2white);
					checkbox.setText(k.getName());
					checkbox.setChecked(true);
					character.addView(checkbox);
				}
				character.isOnClick(false);
				scroll.fullScroll(ScrollView.FOCUS_DOWN);

				break;
			case 9://indusntryInfo
				industry.removeAllViews();
				industryList = result;
				for (int j = 0; j < result.size(); j++) {
					KindModel k = result.get(j);
					CheckBox checkbox = new CheckBox(this);
					checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
					checkbox.setBackgroundResource(R.drawable.check_blue2white);
					checkbox.setButtonDrawable(R.drawable.check_blue2white);
					checkbox.setText(k.getName());
					checkbox.setChecked(true);
					industry.addView(checkbox);
				}
				industry.isOnClick(false);
				scroll.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			}
		
		}
	}

	/**
	 * Handles both range switches. Ticking unlimited resets the experience years to 0-20, so
	 * unticking it afterwards shows 0-20 years rather than the earlier range. Ticking negotiable
	 * moves the salary thumbs to the full span and disables the bar; unticking shows
	 * startMoney-endMoney.
	 */
	CompoundButton.OnCheckedChangeListener personListener = new CompoundButton.OnCheckedChangeListener() {  

		@Override  
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  

			switch(buttonView.getId()){  
			case R.id.unlimitCheckBox:
				if(isChecked){
					salaryExperience.setEnabled(false);
					salaryExperience.setThumbIndices(0, 20);
					workYear.setText(getResources().getString(R.string.unlimit));
					workYearStart = 0 ;
					workYearEnd = 20 ;
					workYearFlag = 1;

				}else{
					salaryExperience.setEnabled(true);
					workYear.setText(workYearStart+"-"+workYearEnd+getResources().getString(R.string.year));
					workYearFlag = 0;
				}
				break;
			case R.id.chatCheckBox:
				if(isChecked){
					salaryMoney.setEnabled(false);
					salaryMoney.setThumbIndices(0, 20);
					money.setText(getResources().getString(R.string.chat_face));

				}else{
					salaryMoney.setEnabled(true);
					money.setText(startMoney+"-"+endMoney+getResources().getString(R.string.money));

				}
				break;

			}  

		}  

	};	
}
