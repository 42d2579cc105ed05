/*
 * Advanced resume-search filter screen. It gathers a keyword, industry, position and address IDs
 * returned by picker screens, groups of checkbox rows, three range bars and a label grid filled
 * from the server. On submit it turns the choices into comma-separated codes in a Bundle and opens
 * the resume search, or opens login when the user is not logged in. The ID strings, the label
 * lists, the bar values and their changed and unlimited flags are shared by the listeners, the
 * picker result handler, the clear button and the submit method. The layout is set before init,
 * and the label request is sent after it.
 */
package com.veltelio.company.function.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.adapter.SearchSeniorGirdAdapter;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.main.entity.LabelVO;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.LabelGridView;
import com.veltelio.company.widget.jobaddress.JobAddressActivity;
import com.veltelio.company.widget.jobtype.JobTypeActivity;
import com.veltelio.company.widget.profession.ProfessionTypeActivity;
import com.veltelio.company.widget.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索高级筛选简历
 *
 */
public class SearchSeniorActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created in initViews and given labelList as its data, so changing labelList and notifying
	 * this adapter changes which labels the grid shows.
	 */
	private SearchSeniorGirdAdapter adapter;
	private TextView clearTextView;//清空
	private EditText keyWordEditText;//关键字
	private TextView industryCategoryTextView;//行业类别
	private TextView positionCategoryTextView;//职位类别
	private TextView workAddressTextView;//工作地点
	private TextView moreWordTextView;//更多的标签
	/**
	 * Each of these rows holds only CheckBox children, because GoBack and the clear handler cast
	 * every child to CheckBox. In GoBack, a child's index plus a fixed offset for its row gives
	 * the code that is sent.
	 */
	private LinearLayout firstWorkNatureLinearLayout;//工作性质第一行
	private LinearLayout secondWorkNatureLinearLayout;//工作性质第二行
	private LinearLayout firstDegreeLevelLinearLayout;//学历第一行
	private LinearLayout secondDegreeLevelLinearLayout;//学历第二行
	private LinearLayout thirdDegreeLevelLinearLayout;//学历第三行
	private LinearLayout firstLanguagesLinearLayout;//语言技能第一行
	private LinearLayout secondLanguagesLinearLayout;//语言技能第二行
	private LinearLayout thirdLanguagesLinearLayout;//语言技能第三行
	private LinearLayout firstPositionNotFitLinearLayout;//岗位不符合第一行
	private LinearLayout secondPositionNotFitLinearLayout;//岗位不符合第二行
	private LinearLayout thirdPositionNotFitLinearLayout;//岗位不符合第三行
	private LinearLayout firstWorkHistoryLinearLayout;//工作经历第一行
	private LinearLayout secondWorkHistoryLinearLayout;//工作经历第二行
	private LinearLayout thirdWorkHistoryLinearLayout;//工作经历第三行
	private ImageView arrowImageView;//箭头
	private RelativeLayout moreWordRelativeLayout;//更多的标签布局
	private CheckBox chatFaceCheckBox;//可面谈
	private CheckBox appointmentNoticeUnlimitCheckBox;//预约通知不限
	private CheckBox jobExperienceUnlimitCheckBox;//工作年限不限
	private LabelGridView labelGridView;//标签
	private RangeBar preTaxSalaryBar;//税前月工资拖动条
	private RangeBar appointmentNoticeBar;//预约通知时长拖动条
	private RangeBar jobExperienceBar;//工作年限拖动条
	private TextView preTaxSalaryText;//税前月工资文本
	private TextView appointmentNoticeText;//预约通知时长文本
	private TextView jobExperienceText;//工作年限文本
	//标志箭头朝向，true表示朝上，false表示朝下
	private boolean moreWordFlag=false;
	/**
	 * Reused for every picker launch in onListTypeClicked; only its target class and extras change
	 * each time.
	 */
	private Intent intent=new Intent();
	/**
	 * Shared by initObj, which sets it to the launch extras, by onListTypeClicked, which replaces
	 * it with a new Bundle, and by GoBack, which writes the search parameters into whichever
	 * Bundle is current.
	 */
	private Bundle bundle=new Bundle();
	private String keyWord="";//关键字
	/**
	 * Comma-joined IDs, as in "3,8". An empty string means nothing is chosen. A field can also be
	 * null if the launch extras lack its key.
	 */
	private String addressIDS="";//地址ID的组合
	private String professionIDS="";//行业ID的组合
	private String positionIDS="";//职位ID的组合
	/**
	 * The same list object is handed to the adapter. The "more" toggle clears it and refills it
	 * from twoLinesLabelList or allLabelList, so it must not be replaced while the grid is shown.
	 */
	private List<LabelVO>labelList=new ArrayList<LabelVO>();//当前显示的标签信息
	/**
	 * Holds at most the first six labels from the server.
	 */
	private List<LabelVO>twoLinesLabelList=new ArrayList<LabelVO>();//显示两行的标签信息
	private List<LabelVO>allLabelList=new ArrayList<LabelVO>();//所有的标签信息（包括两行的和多行的）
	/**
	 * GoBack fills this with the readable text of each chosen filter, each followed by " | ", and
	 * strips the final separator before sending it as "model".
	 */
	private StringBuffer modelString;//各项筛选文字，以" | "分隔
	private StringBuffer propertyStringBuffer;//工作性质字符串缓冲器
	private StringBuffer educationStringBuffer;//教育程度字符串缓冲器
	private StringBuffer languageStringBuffer;//语言技能字符串缓冲器
	private StringBuffer unsuitedStringBuffer;//岗位不符合字符串缓冲器
	private StringBuffer workHistoryStringBuffer;//工作经历字符串缓冲器
	private StringBuffer labelStringBuffer;//标签字符串缓冲器
	/**
	 * Twelve codes read by GoBack at the child index plus 0, 4 or 8 for the first, second or third
	 * language row. Each language row must therefore hold at most four boxes, or the lookup goes
	 * past the array's end.
	 */
	private String[] languageStrings={"zh","en","de","fr","ja","ko","yue","pt","ar","es","ru","hi"};
	//月税前工资拖动条的开始和结束部分的得分值
	private int salaryBegin=0;
	/**
	 * Matches the salary bar's last tick (index 20), so an untouched right thumb agrees with this
	 * default.
	 */
	private int salaryEnd=200000;
	//预约通知时间拖动条的开始和结束部分的得分值
	private int arrivalTimeBegin=0;
	/**
	 * Twelve is the last index of the 13-tick notice bar.
	 */
	private int arrivalTimeEnd=12;
	//工作年限拖动条的开始和结束部分的得分值
	private int expTimeBegin=0;
	/**
	 * Twenty is the last index of the 21-tick experience bar.
	 */
	private int expTimeEnd=20;
	//是否可面谈选项是否是选中的
	private boolean chatFaceCheckedFlag=false;
	//是否预约通知选项是否是选中的
	private boolean appointmentNoticeUnlimitCheckedFlag=false;
	//是否工作年限选项是否是选中的
	private boolean jobExperienceUnlimitCheckedFlag=false;
	//月税前工资是否被改变过
	private boolean preTaxSalaryBarChanged=false;
	//预约通知时长是否被改变过
	private boolean appointmentNoticeBarChanged=false;
	//工作年限是否被改变过
	private boolean jobExperienceBarChanged=false;

	/**
	 * Sets the content view before init so the views that initViews looks up exist, then requests
	 * the label list from the server.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_senior);

		init();
		loadData();
	}

	@Override
	protected void initViews() {
		// Looks up every widget and wires the listeners. initObj writes into keyWordEditText and
		// the three category text views, so it depends on these lookups having run first.
		title.setText(R.string.advanced_search);
		clearTextView=(TextView) findViewById(R.id.text_view_clear);
		keyWordEditText=(EditText) findViewById(R.id.edit_text_key_word);
		industryCategoryTextView=(TextView) findViewById(R.id.text_view_industry_category);
		positionCategoryTextView=(TextView) findViewById(R.id.text_view_position_category);
		workAddressTextView=(TextView) findViewById(R.id.text_view_work_address);
		moreWordTextView=(TextView) findViewById(R.id.text_view_more_word);
		firstWorkNatureLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_work_nature_first);
		secondWorkNatureLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_work_nature_second);
		firstDegreeLevelLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_degree_level_first);
		secondDegreeLevelLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_degree_level_second);
		thirdDegreeLevelLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_degree_level_third);
		firstLanguagesLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_languages_first);
		secondLanguagesLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_languages_second);
		thirdLanguagesLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_languages_third);
		firstPositionNotFitLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_position_not_fit_first);
		secondPositionNotFitLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_position_not_fit_second);
		thirdPositionNotFitLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_position_not_fit_third);
		firstWorkHistoryLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_work_history_first);
		secondWorkHistoryLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_work_history_second);
		thirdWorkHistoryLinearLayout=(LinearLayout) findViewById(R.id.linear_layout_work_history_third);
		arrowImageView=(ImageView) findViewById(R.id.image_view_arrow);
		moreWordRelativeLayout=(RelativeLayout) findViewById(R.id.relative_layout_more_word);
		chatFaceCheckBox=(CheckBox) findViewById(R.id.check_box_chat_face);
		appointmentNoticeUnlimitCheckBox=(CheckBox) findViewById(R.id.check_box_appointment_notice_unlimit);
		jobExperienceUnlimitCheckBox=(CheckBox) findViewById(R.id.check_box_job_experience_unlimit);
		labelGridView=(LabelGridView) findViewById(R.id.grid_view_label);
		adapter=new SearchSeniorGirdAdapter(this);
		preTaxSalaryBar=(RangeBar) findViewById(R.id.pre_tax_salary_bar);
		appointmentNoticeBar=(RangeBar) findViewById(R.id.appointment_notice_bar);
		jobExperienceBar=(RangeBar) findViewById(R.id.jobExperienceBar);
		preTaxSalaryText=(TextView) findViewById(R.id.pre_tax_salary_text);
		appointmentNoticeText=(TextView) findViewById(R.id.appointment_notice_text);
		jobExperienceText=(TextView) findViewById(R.id.jobExperienceText);

		clearTextView.setOnClickListener(this);
		moreWordRelativeLayout.setOnClickListener(this);
		//可面谈复选框的选中监听
		chatFaceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking the box disables the salary bar and moves both thumbs to the full range
				// 0..20. GoBack then sends empty salary bounds whatever the bar last held, because
				// chatFaceCheckedFlag takes priority there.
				if(isChecked){
					//如果选中，那么设置月税前工资拖动条为不可拖动状态，并且把文本设置为不限
					preTaxSalaryBar.setEnabled(false);
					preTaxSalaryBar.setThumbIndices(0,20);
					preTaxSalaryText.setText(getResources().getString(R.string.unlimit));
					//可面谈被选中
					chatFaceCheckedFlag=true;
				}else{
					//如果不选中，那么设置月税前工资拖动条为可拖动状态
					preTaxSalaryBar.setEnabled(true);
					// Unchecking restores the placeholder text but leaves salaryBegin and
					// salaryEnd at their last dragged values. If preTaxSalaryBarChanged is still
					// true, GoBack will send those values.
					preTaxSalaryText.setText(getResources().getString(R.string.pre_tax_salary));
					chatFaceCheckedFlag=false;
				}
			}
		});
		//预约通知不限复选框的选中监听
		appointmentNoticeUnlimitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					appointmentNoticeBar.setEnabled(false);
					// Indices 0..12 cover all 13 ticks of the notice bar, which is its full range.
					appointmentNoticeBar.setThumbIndices(0,12);
					appointmentNoticeText.setText(getResources().getString(R.string.unlimit));
					//预约通知时长选框被选中
					appointmentNoticeUnlimitCheckedFlag=true;
				}else{
					appointmentNoticeBar.setEnabled(true);
					appointmentNoticeText.setText(getResources().getString(R.string.appointment_date));
					appointmentNoticeUnlimitCheckedFlag=false;
				}
			}
		});
		//工作年限不限复选框的选中监听
		jobExperienceUnlimitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					jobExperienceBar.setEnabled(false);
					// Indices 0..20 cover all 21 ticks of the experience bar.
					jobExperienceBar.setThumbIndices(0,20);
					jobExperienceText.setText(getResources().getString(R.string.unlimit));
					//工作年限选中框是选中状态
					jobExperienceUnlimitCheckedFlag=true;
				}else{
					jobExperienceBar.setEnabled(true);
					jobExperienceText.setText(getResources().getString(R.string.work_date));
					jobExperienceUnlimitCheckedFlag=false;
				}
			}
		});
		// Sets the tick counts and change listeners after all bars have been looked up above.
		initBar();
		
	}

	@Override
	protected void initObj() {
		// Launch extras are required here, since getString is called on them with no null check.
		// The four keys read here are the same ones GoBack writes, so a search can be reopened
		// with its earlier keyword and IDs.
		bundle=getIntent().getExtras();
		keyWord=bundle.getString("keyWord");
		//传递过来的职位ID
		positionIDS=bundle.getString("jobType");
		//传递过来的行业ID
		professionIDS=bundle.getString("tradeType");
		//传递过来的地址ID
		addressIDS=bundle.getString("city");
		// A null keyword leaves the field as the layout defined it.
		if(keyWord!=null){
			keyWordEditText.setText(keyWord);
		}
		// A null ID string leaves the layout's text. An empty one shows the optional placeholder.
		// Otherwise WriteAndReadSdk turns the IDs into the names to display.
		if(professionIDS!=null){
			if("".equals(professionIDS)){
				industryCategoryTextView.setText(getResources().getString(R.string.search_optional_number));
			}else{
				industryCategoryTextView.setText(WriteAndReadSdk.getProfessionType(professionIDS, this));
			}
		}
		if(positionIDS!=null){
			if("".equals(positionIDS)){
				positionCategoryTextView.setText(getResources().getString(R.string.search_optional_number));
			}else{
				positionCategoryTextView.setText(WriteAndReadSdk.getStrJobType(positionIDS, this));				
			}
		}
		if(addressIDS!=null){
			if("".equals(addressIDS)){
				workAddressTextView.setText(getResources().getString(R.string.search_optional_number));
			}else{
				workAddressTextView.setText(WriteAndReadSdk.getStrAdrress(addressIDS, this));				
			}
		}
	}
	/**
	 * 请求服务器数据
	 */
	private void loadData() {
		// Asks for labels of type "0". The 0 passed as the fourth argument matches case 0 in
		// handleMessage, where the reply is parsed.
		Map<String, String>map=new HashMap<String, String>();
		map.put("type", "0");
		HttpHelper.getInstance().getData("p/labellist?", this, handler, 0, true, map);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The reply arrives as msg.obj, and its string form is parsed as JSON below.
		String data=msg.obj.toString();
		switch (msg.what) {
		case 0://标签信息
			try {
				Gson gson=new Gson();
				JsonParser parser=new JsonParser();
				JsonElement el=parser.parse(data);
				if(el.isJsonObject()){
					el.getAsJsonObject();
				}
				
				// Any reply that is not a JSON array is treated as an empty array, so the grid
				// simply shows no labels.
				JsonArray jsonArray =null;
				if(el.isJsonArray()){
					jsonArray =el.getAsJsonArray();
				}else{
					jsonArray=new JsonArray();
				}
				Iterator it=jsonArray.iterator();
				//里面存的是需要显示的标签信息
				labelList=new ArrayList<LabelVO>();
				//里面存放的是显示两行的标签信息
				twoLinesLabelList=new ArrayList<LabelVO>();
				//里面存放的是所有的标签信息
				allLabelList=new ArrayList<LabelVO>();
				while(it.hasNext()){
					JsonElement e =(JsonElement)it.next();
					LabelVO bean=gson.fromJson(e, LabelVO.class);
					allLabelList.add(bean);				
				}
				//标签默认显示两行，展开的时候就展开所有的内容
				for(int i=0;i<6&&i<allLabelList.size();i++){
					LabelVO labelVO=allLabelList.get(i);
					twoLinesLabelList.add(labelVO);
				}
				// labelList starts as the collapsed view, which matches moreWordFlag being false.
				for(LabelVO labelVO:twoLinesLabelList){
					labelList.add(labelVO);
				}
				adapter.setList(labelList);
				labelGridView.setAdapter(adapter);
				
			} catch (Exception e) {
				e.printStackTrace();
				labelList=new ArrayList<LabelVO>();
				twoLinesLabelList=new ArrayList<LabelVO>();
				allLabelList=new ArrayList<LabelVO>();
				adapter.setList(labelList);
				labelGridView.setAdapter(adapter);
			}
			break;
			
		default:
			break;
		}
		// Returns false for every message, including codes other than 0.
		return false;
	}

	/**
	 * 初始化拖动条
	 */
	private void initBar() {
		//初始化月税前工资拖动条
		preTaxSalaryBar.setTickCount(21);
		preTaxSalaryBar.setTickHeight(0);
		preTaxSalaryBar.setConnectingLineWeight(2);
		preTaxSalaryBar.setConnectingLineColor(0xffe60000);
		preTaxSalaryBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar,int leftThumbIndex, int rightThumbIndex) {
				//月税前工资拖动条中的工资被改变过
				preTaxSalaryBarChanged=true;
				
				// The mapping is not linear above 10000. For example, left 12 and right 15 give
				// 15000 and 25000, shown as "15000-25000" followed by the currency string.
				switch (leftThumbIndex) {
				case 0:
					salaryBegin=0;
					break;
				case 1:
					salaryBegin=1000;
					break;
				case 2:
					salaryBegin=2000;
					break;
				case 3:
					salaryBegin=3000;
					break;
				case 4:
					salaryBegin=4000;
					break;
				case 5:
					salaryBegin=5000;
					break;
				case 6:
					salaryBegin=6000;
					break;
				case 7:
					salaryBegin=7000;
					break;
				case 8:
					salaryBegin=8000;
					break;
				case 9:
					salaryBegin=9000;
					break;
				case 10:
					salaryBegin=10000;
					break;
				case 11:
					salaryBegin=12000;
					break;
				case 12:
					salaryBegin=15000;
					break;
				case 13:
					salaryBegin=18000;
					break;
				case 14:
					salaryBegin=20000;
					break;
				case 15:
					salaryBegin=25000;
					break;
				case 16:
					salaryBegin=30000;
					break;
				case 17:
					salaryBegin=40000;
					break;
				case 18:
					salaryBegin=50000;
					break;
				case 19:
					salaryBegin=100000;
					break;
				default:
					break;
				}
				switch (rightThumbIndex) {
				case 1:
					salaryEnd=1000;
					break;
				case 2:
					salaryEnd=2000;
					break;
				case 3:
					salaryEnd=3000;
					break;
				case 4:
					salaryEnd=4000;
					break;
				case 5:
					salaryEnd=5000;
					break;
				case 6:
					salaryEnd=6000;
					break;
				case 7:
					salaryEnd=7000;
					break;
				case 8:
					salaryEnd=8000;
					break;
				case 9:
					salaryEnd=9000;
					break;
				case 10:
					salaryEnd=10000;
					break;
				case 11:
					salaryEnd=12000;
					break;
				case 12:
					salaryEnd=15000;
					break;
				case 13:
					salaryEnd=18000;
					break;
				case 14:
					salaryEnd=20000;
					break;
				case 15:
					salaryEnd=25000;
					break;
				case 16:
					salaryEnd=30000;
					break;
				case 17:
					salaryEnd=40000;
					break;
				case 18:
					salaryEnd=50000;
					break;
				case 19:
					salaryEnd=100000;
					break;
				case 20:
					salaryEnd=200000;
					break;
				default:
					break;
				}
				preTaxSalaryText.setText(salaryBegin+"-"+salaryEnd+getResources().getString(R.string.yuan));
			}
		});
		//初始化预约通知时长拖动条
		appointmentNoticeBar.setTickCount(13);
		appointmentNoticeBar.setTickHeight(0);
		appointmentNoticeBar.setConnectingLineWeight(2);
		appointmentNoticeBar.setConnectingLineColor(0xffe60000);
		appointmentNoticeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar,int leftThumbIndex, int rightThumbIndex) {
				//预约通知时长被改变过
				appointmentNoticeBarChanged=true;
				arrivalTimeBegin=leftThumbIndex;
				arrivalTimeEnd=rightThumbIndex;
				appointmentNoticeText.setText(arrivalTimeBegin+"-"+arrivalTimeEnd+getResources().getString(R.string.month_number));
			}
		});
		//初始化工作年限拖动条
		jobExperienceBar.setTickCount(21);
		jobExperienceBar.setTickHeight(0);
		jobExperienceBar.setConnectingLineWeight(2);
		jobExperienceBar.setConnectingLineColor(0xffe60000);
		jobExperienceBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
				//工作年限被改变过
				jobExperienceBarChanged=true;
				expTimeBegin=leftThumbIndex;
				expTimeEnd=rightThumbIndex;
				jobExperienceText.setText(expTimeBegin+"-"+expTimeEnd+getResources().getString(R.string.year));
			}
		});
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not consulted. The target field is chosen by
		// GlobalStates.HOMEJOBFLAG, which onListTypeClicked set to 5 for address, 6 for industry
		// or 7 for position before launching the picker.
		if(null!=data){
			// The picker returns its chosen items as a serialized list under "name". An empty list
			// leaves both strings empty, which resets the field to the placeholder and clears its
			// IDs.
			List<KindModel> kind=(List<KindModel>) data.getExtras().getSerializable("name");
			String Valuename = "";
			String Valueid = "";
			// Joins the names and IDs with commas and no leading comma. For example, items (A,3)
			// and (B,8) give "A,B" and "3,8".
			for (KindModel km : kind) {
				Valuename = Valuename + (Valuename.equals("") ? km.getName() : "," +km.getName());
				Valueid = Valueid + (Valueid.equals("") ? km.getP_id() : ","+ km.getP_id());
			}
			switch(GlobalStates.HOMEJOBFLAG){
				case 5:
					if("".equals(Valuename)){
						workAddressTextView.setText(getResources().getString(R.string.search_optional_number));
						addressIDS="";
					}else{
						workAddressTextView.setText(Valuename);
					}
					// The stored IDs are cleared along with the label whenever the names are empty,
					// and replaced whenever at least one ID came back.
					if(Valueid!=null&&!"".equals(Valueid)){
						// A leading comma, if present, is dropped, so the stored value stays a
						// plain comma-joined ID list.
						if(",".equals(Valueid.substring(0,1))){
							addressIDS=Valueid.substring(1, Valueid.length());
						}else{
							addressIDS=Valueid;
						}
					}
					break;
				case 6:
					if("".equals(Valuename)){
						industryCategoryTextView.setText(getResources().getString(R.string.search_optional_number));
						professionIDS="";
					}else{
						industryCategoryTextView.setText(Valuename);		
					}
					if(Valueid!=null&&!"".equals(Valueid)){
						if(",".equals(Valueid.substring(0,1))){
							professionIDS=Valueid.substring(1, Valueid.length());
						}else{
							professionIDS=Valueid;
						}
					}
					break;
				case 7:
					if("".equals(Valuename)){
						positionCategoryTextView.setText(getResources().getString(R.string.search_optional_number));
						positionIDS="";
					}else{
						positionCategoryTextView.setText(Valuename);		
					}
					if(Valueid!=null&&!"".equals(Valueid)){
						if(",".equals(Valueid.substring(0,1))){
							positionIDS=Valueid.substring(1, Valueid.length());
						}else{
							positionIDS=Valueid;
						}
					}
					break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only delegates to the base class and adds no key handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Submits the search. It runs only when autoLogin reports a logged-in user; otherwise it opens
	 * the login screen. Every submit first increments the "searchedNum" counter kept in shared
	 * preferences.
	 */
	public void GoBack(View v) {
		if(GlobalApplication.getInstance().autoLogin()){
			int searchedNum=SharedPreferencesHelper.getValue(GlobalApplication.getInstance(), "searchedNum", 0);
			searchedNum=searchedNum+1;
			SharedPreferencesHelper.putValue(GlobalApplication.getInstance(), "searchedNum", searchedNum);
			// All buffers are rebuilt on each call, so codes from an earlier submit never carry
			// over.
			modelString=new StringBuffer();
			propertyStringBuffer=new StringBuffer();
			educationStringBuffer=new StringBuffer();
			languageStringBuffer=new StringBuffer();
			unsuitedStringBuffer=new StringBuffer();
			workHistoryStringBuffer=new StringBuffer();
			labelStringBuffer=new StringBuffer();
			
			//累计第一个关键字
			if(keyWordEditText.getText().toString()!=null&&!"".equals(keyWordEditText.getText().toString())){
				modelString.append(keyWordEditText.getText().toString()+" | ");
			}
			//累计第二个行业分类
			String str=getResources().getString(R.string.search_optional_number);
			// The placeholder or an empty label means no industry was chosen. The label is then
			// blanked and nothing is added. Otherwise, each comma-separated name is added to the
			// summary as its own item.
			if(str.equals(industryCategoryTextView.getText().toString())||"".equals(industryCategoryTextView.getText().toString())){
				industryCategoryTextView.setText("");
				
			}else {
				String[] industryCategoryStrings=industryCategoryTextView.getText().toString().split(",");
				for(int i=0;i<industryCategoryStrings.length;i++){
					modelString.append(industryCategoryStrings[i]+" | ");
				}
			}
			//累计第三个职位类别
			if(str.equals(positionCategoryTextView.getText().toString())||"".equals(positionCategoryTextView.getText().toString())){
				positionCategoryTextView.setText("");
				
			}else {
				String[] positionCategoryStrings=positionCategoryTextView.getText().toString().split(",");
				for(int i=0;i<positionCategoryStrings.length;i++){
					modelString.append(positionCategoryStrings[i]+" | ");
				}
			}
			//累计第四个工作地点
			if(str.equals(workAddressTextView.getText().toString())||"".equals(workAddressTextView.getText().toString())){
				workAddressTextView.setText("");
				
			}else {
				String[] workAddressStrings=workAddressTextView.getText().toString().split(",");
				for(int i=0;i<workAddressStrings.length;i++){
					modelString.append(workAddressStrings[i]+" | ");
				}
			}
			//累计第五个工作性质第一行
			for(int i=0;i<firstWorkNatureLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstWorkNatureLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");	
					if(propertyStringBuffer.length()>0){
						propertyStringBuffer.append(","+i);
					}else{
						propertyStringBuffer.append(i);
					}
				}
			}
			//累计第五个工作性质第二行
			for(int i=0;i<secondWorkNatureLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondWorkNatureLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(propertyStringBuffer.length()>0){
						propertyStringBuffer.append(","+(i+3));
					}else{
						propertyStringBuffer.append(i+3);
					}
				}
			}
			//累计第六个学历第一行
			for(int i=0;i<firstDegreeLevelLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstDegreeLevelLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(educationStringBuffer.length()>0){
						educationStringBuffer.append(","+(i+1));
					}else{
						educationStringBuffer.append(i+1);
					}
				}
			}
			//累计第六个学历第二行
			for(int i=0;i<secondDegreeLevelLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondDegreeLevelLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(educationStringBuffer.length()>0){
						educationStringBuffer.append(","+(i+4));
					}else{
						educationStringBuffer.append(i+4);
					}
				}
			}
			//累计第六个学历第三行
			for(int i=0;i<thirdDegreeLevelLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdDegreeLevelLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(educationStringBuffer.length()>0){
						educationStringBuffer.append(","+(i+7));
					}else{
						educationStringBuffer.append(i+7);
					}
				}
			}
			//累计第七个语言技能第一行
			for(int i=0;i<firstLanguagesLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstLanguagesLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(languageStringBuffer.length()>0){	
						languageStringBuffer.append(","+languageStrings[i]);
					}else{
						languageStringBuffer.append(languageStrings[i]);
					}
				}
			}
			//累计第七个语言技能第二行
			for(int i=0;i<secondLanguagesLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondLanguagesLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(languageStringBuffer.length()>0){	
						languageStringBuffer.append(","+languageStrings[i+4]);
					}else{
						languageStringBuffer.append(languageStrings[i+4]);
					}
				}
			}
			//累计第七个语言技能第三行
			for(int i=0;i<thirdLanguagesLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdLanguagesLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(languageStringBuffer.length()>0){	
						languageStringBuffer.append(","+languageStrings[i+8]);
					}else{
						languageStringBuffer.append(languageStrings[i+8]);
					}
				}
			}
			//累计第八个岗位不符合第一行
			for(int i=0;i<firstPositionNotFitLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstPositionNotFitLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(unsuitedStringBuffer.length()>0){
						switch (i) {
						case 0:
							unsuitedStringBuffer.append(",1");
							break;
						case 1:
							unsuitedStringBuffer.append(",2");
							break;
						case 2:
							unsuitedStringBuffer.append(",3");
							break;
						default:
							break;
						}						
					}else{
						switch (i) {
						case 0:
							unsuitedStringBuffer.append(1);
							break;
						case 1:
							unsuitedStringBuffer.append(2);
							break;
						case 2:
							unsuitedStringBuffer.append(3);
							break;
						default:
							break;
						}						
					}
				}
			}
			//累计第八个岗位不符合第二行
			for(int i=0;i<secondPositionNotFitLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondPositionNotFitLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(unsuitedStringBuffer.length()>0){
						switch (i) {
						case 0:
							unsuitedStringBuffer.append(",4");
							break;
						case 1:
							unsuitedStringBuffer.append(",5");
							break;
						case 2:
							unsuitedStringBuffer.append(",6");
							break;
						default:
							break;
						}
					}else{
						switch (i) {
						case 0:
							unsuitedStringBuffer.append(4);
							break;
						case 1:
							unsuitedStringBuffer.append(5);
							break;
						case 2:
							unsuitedStringBuffer.append(6);
							break;
						default:
							break;
						}						
					}
				}
			}
			//累计第八个岗位不符合第三行
			for(int i=0;i<thirdPositionNotFitLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdPositionNotFitLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(unsuitedStringBuffer.length()>0){
						switch (i) {
						case 0:
							unsuitedStringBuffer.append(",7");
							break;
						case 1:
							unsuitedStringBuffer.append(",8");
							break;
						default:
							break;
						}						
					}else{
						switch (i) {
						case 0:
							unsuitedStringBuffer.append(7);
							break;
						case 1:
							unsuitedStringBuffer.append(8);
							break;
						default:
							break;
						}						
					}
				}
			}
			//累计第九个税前月工资
			if(preTaxSalaryBarChanged){
				modelString.append(preTaxSalaryText.getText().toString()+" | ");
			}
			//累计第十个预约通知时长
			if(appointmentNoticeBarChanged){
				modelString.append(appointmentNoticeText.getText().toString()+" | ");
			}
			//累计第十一个工作年限
			if(jobExperienceBarChanged){
				modelString.append(jobExperienceText.getText().toString()+" | ");
			}
			//累计第十二个工作经历第一行
			for(int i=0;i<firstWorkHistoryLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstWorkHistoryLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(workHistoryStringBuffer.length()>0){
						workHistoryStringBuffer.append(","+i);
					}else{
						workHistoryStringBuffer.append(i);
					}
				}
			}
			//累计第十二个工作经历第二行
			for(int i=0;i<secondWorkHistoryLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondWorkHistoryLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(workHistoryStringBuffer.length()>0){
						workHistoryStringBuffer.append(","+(i+4));
					}else{
						workHistoryStringBuffer.append(i+4);
					}
				}
			}
			//累计第十二个工作经历第三行
			for(int i=0;i<thirdWorkHistoryLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdWorkHistoryLinearLayout.getChildAt(i);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(workHistoryStringBuffer.length()>0){
						workHistoryStringBuffer.append(","+(i+8));
					}else{
						workHistoryStringBuffer.append(i+8);
					}
				}
			}
			//累计第十三个标签
			for(int i=0;i<labelGridView.getChildCount();i++){
				LinearLayout linearLayout1=(LinearLayout) labelGridView.getChildAt(i);
				CheckBox checkBox=(CheckBox) linearLayout1.getChildAt(0);
				if(checkBox.isChecked()){
					modelString.append(checkBox.getText().toString()+" | ");
					if(labelStringBuffer.length()>0){
						labelStringBuffer.append(","+labelList.get(i).getId());
					}else{
						labelStringBuffer.append(labelList.get(i).getId());
					}
				}
			}
			//标签的ID组合
			bundle.putString("introduction", labelStringBuffer.toString());
			//关键字
			bundle.putString("keyWord", keyWordEditText.getText().toString());
			//职位类别
			bundle.putString("jobType", positionIDS);
			//行业类别
			bundle.putString("tradeType", professionIDS);
			//工作地点
			bundle.putString("city", addressIDS);
			//工作性质封装
			bundle.putString("property", propertyStringBuffer.toString());
			//学历
			bundle.putString("education", educationStringBuffer.toString());
			//语言技能
			bundle.putString("language", languageStringBuffer.toString());
			//不适合岗位
			bundle.putString("unsuited", unsuitedStringBuffer.toString());
			//税前月工资
			if(chatFaceCheckedFlag){
				bundle.putString("salaryBegin", "");
				bundle.putString("salaryEnd", "");
			}else if(!preTaxSalaryBarChanged){
				bundle.putString("salaryBegin", "");
				bundle.putString("salaryEnd", "");
			}else{
				bundle.putString("salaryBegin", salaryBegin+"");
				bundle.putString("salaryEnd", salaryEnd+"");
			}
			//预约通知时长
			if(appointmentNoticeUnlimitCheckedFlag){
				bundle.putString("arrivalTimeBegin", "");
				bundle.putString("arrivalTimeEnd", "");
			}else if(!appointmentNoticeBarChanged){
				bundle.putString("arrivalTimeBegin", "");
				bundle.putString("arrivalTimeEnd", "");
			}else{
				bundle.putString("arrivalTimeBegin", arrivalTimeBegin+"");
				bundle.putString("arrivalTimeEnd", arrivalTimeEnd+"");
			}
			//工作年限
			if(jobExperienceUnlimitCheckedFlag){
				bundle.putString("expTimeBegin", "");
				bundle.putString("expTimeEnd", "");
			}else if(!jobExperienceBarChanged){
				bundle.putString("expTimeBegin", "");
				bundle.putString("expTimeEnd", "");
			}else{
				bundle.putString("expTimeBegin", expTimeBegin+"");
				bundle.putString("expTimeEnd", expTimeEnd+"");
			}
			//工作经历
			bundle.putString("workHistory", workHistoryStringBuffer.toString());
			//各项文字
			if(modelString.toString().length()>3){
				bundle.putString("model", modelString.toString().substring(0, modelString.toString().length()-3));				
			}else{
				bundle.putString("model", modelString.toString());				
			}
			Go(SearchResumeActivity.class, bundle, false);
		}else{
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * The view's tag selects the picker: "1" for industry (flag 6), "2" for position (flag 7) and
	 * "3" for address (flag 5). The flag is also the request code, and onActivityResult later
	 * reads it to decide which field to update. The current IDs go out under "ids".
	 */
	public void onListTypeClicked(View v){
		switch (v.getTag().toString()) {
		case "1":
			GlobalStates.HOMEJOBFLAG=6;
			intent.setClass(SearchSeniorActivity.this, ProfessionTypeActivity.class);
			// A new Bundle replaces the shared one, so GoBack later writes its parameters into
			// this one.
			bundle = new Bundle();
			String str_proftitle = getString(R.string.search_trade);
			bundle.putString("str_proftitle", str_proftitle);
			bundle.putString("SelectNum", "5");
			bundle.putString("ids", professionIDS);
			intent.putExtras(bundle);
			startActivityForResult(intent, GlobalStates.HOMEJOBFLAG);		
			break;
		case "2":
			GlobalStates.HOMEJOBFLAG=7;
			intent.setClass(SearchSeniorActivity.this, JobTypeActivity.class);
			bundle = new Bundle();
			String str_typeftitle = getString(R.string.search_position);
			bundle.putString("str_proftitle", str_typeftitle);
			bundle.putString("SelectNum", "5");
			bundle.putString("ids", positionIDS);
			intent.putExtras(bundle);
			startActivityForResult(intent, GlobalStates.HOMEJOBFLAG);
			break;
		case "3":
			GlobalStates.HOMEJOBFLAG=5;
			intent.setClass(SearchSeniorActivity.this, JobAddressActivity.class);
			bundle = new Bundle();
			String str_addftitle = getString(R.string.search_place);
			bundle.putString("str_proftitle", str_addftitle);
			bundle.putString("SelectNum", "5");
			bundle.putString("ids", addressIDS);
			intent.putExtras(bundle);
			startActivityForResult(intent, GlobalStates.HOMEJOBFLAG);
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// The clear button resets every filter and the three ID strings, so a following submit
		// sends empty values. Unchecking the three unlimited boxes fires their listeners only if
		// they were checked, which re-enables the bars; the bar texts are then reset explicitly
		// below in either case.
		switch (v.getId()) {
		case R.id.text_view_clear:
			//清除关键字
			keyWordEditText.setText("");
			//清除行业类别
			industryCategoryTextView.setText(getResources().getString(R.string.search_optional_number));
			//清除职位类别
			positionCategoryTextView.setText(getResources().getString(R.string.search_optional_number));
			//清空工作地点
			workAddressTextView.setText(getResources().getString(R.string.search_optional_number));
			//清除可面谈选中框
			chatFaceCheckBox.setChecked(false);
			//清除预约通知选中框
			appointmentNoticeUnlimitCheckBox.setChecked(false);
			//清除工作年限选中框
			jobExperienceUnlimitCheckBox.setChecked(false);
			//重置工资拖动条
			preTaxSalaryBar.setThumbIndices(0, 20);
			// postInvalidate asks for a redraw so the moved thumbs show at once.
			preTaxSalaryBar.postInvalidate();
			//重置预约通知时长拖动条
			appointmentNoticeBar.setThumbIndices(0, 12);
			appointmentNoticeBar.postInvalidate();
			//重置工作年限拖动条
			jobExperienceBar.setThumbIndices(0, 20);
			jobExperienceBar.postInvalidate();
			//重置工资显示
			preTaxSalaryText.setText(getResources().getString(R.string.pre_tax_salary));
			//重置预约通知时长显示
			appointmentNoticeText.setText(getResources().getString(R.string.appointment_date));
			//重置工作年限显示
			jobExperienceText.setText(getResources().getString(R.string.work_date));
			//重置拖动条被改变标志
			preTaxSalaryBarChanged=false;
			appointmentNoticeBarChanged=false;
			jobExperienceBarChanged=false;
			professionIDS="";
			positionIDS="";
			addressIDS="";
			//清除工作性质第一行选中状态
			for(int i=0;i<firstWorkNatureLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstWorkNatureLinearLayout.getChildAt(i);
				checkBox.setChecked(false);
			}
			//清除工作性质第二行选中状态
			for(int i=0;i<secondWorkNatureLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondWorkNatureLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除语言技能第一行选中状态
			for(int i=0;i<firstLanguagesLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstLanguagesLinearLayout.getChildAt(i);
				checkBox.setChecked(false);
			}
			//清除语言技能第二行选中状态
			for(int i=0;i<secondLanguagesLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondLanguagesLinearLayout.getChildAt(i);
				checkBox.setChecked(false);
			}
			//清除语言技能第三行选中状态
			for(int i=0;i<thirdLanguagesLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdLanguagesLinearLayout.getChildAt(i);
				checkBox.setChecked(false);
			}
			//清除岗位不符合第一行选中状态
			for(int i=0;i<firstPositionNotFitLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstPositionNotFitLinearLayout.getChildAt(i);
				checkBox.setChecked(false);
			}
			//清除岗位不符合第二行选中状态
			for(int i=0;i<secondPositionNotFitLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondPositionNotFitLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除岗位不符合第三行选中状态
			for(int i=0;i<thirdPositionNotFitLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdPositionNotFitLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除学历第一行选中状态
			for(int i=0;i<firstDegreeLevelLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstDegreeLevelLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除学历第二行选中状态
			for(int i=0;i<secondDegreeLevelLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondDegreeLevelLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除学历第三行选中状态
			for(int i=0;i<thirdDegreeLevelLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdDegreeLevelLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}		
			//清除工作经历第一行选中状态
			for(int i=0;i<firstWorkHistoryLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) firstWorkHistoryLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除工作经历第二行选中状态
			for(int i=0;i<secondWorkHistoryLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) secondWorkHistoryLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除工作经历第三行选中状态
			for(int i=0;i<thirdWorkHistoryLinearLayout.getChildCount();i++){
				CheckBox checkBox=(CheckBox) thirdWorkHistoryLinearLayout.getChildAt(i);
				checkBox.setChecked(false);					
			}
			//清除标签的选中状态
			for(int i=0;i<labelGridView.getChildCount();i++){
				LinearLayout linearLayout1=(LinearLayout) labelGridView.getChildAt(i);
				CheckBox checkBox=(CheckBox) linearLayout1.getChildAt(0);
				checkBox.setChecked(false);
			}
			break;
		case R.id.relative_layout_more_word:
			// moreWordFlag true means the grid is expanded. Each click flips it, refills labelList
			// in place from the six-item list or the full list, and swaps the text and arrow to
			// match.
			if(moreWordFlag){
				moreWordFlag=false;
				moreWordTextView.setText(getResources().getString(R.string.disposition_word_group_more));		
				if(labelList.size()!=0){
					labelList.clear();
				}
				for(LabelVO labelVO:twoLinesLabelList){
					labelList.add(labelVO);
				}
				adapter.setList(labelList);
				// notifyDataSetChanged is needed because labelList was changed in place rather
				// than replaced.
				adapter.notifyDataSetChanged();
				arrowImageView.setBackgroundResource(R.drawable.home_arrowdown);
				
			}else{
				moreWordFlag=true;
				moreWordTextView.setText(getResources().getString(R.string.fold));		
				if(labelList.size()!=0){
					labelList.clear();
				}
				// Expanding shows every label the server returned. If there were six or fewer, the
				// grid looks the same as when collapsed.
				for(LabelVO labelVO:allLabelList){
					labelList.add(labelVO);
				}
				adapter.setList(labelList);
				adapter.notifyDataSetChanged();
				arrowImageView.setBackgroundResource(R.drawable.home_arrowup);				
			}
	
			break;

		default:
			break;
		}
	}
	


}
