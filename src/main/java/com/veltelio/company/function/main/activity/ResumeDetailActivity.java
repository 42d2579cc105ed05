/*
 * Shows one job seeker's résumé to a recruiter and offers follow-up actions on it. onCreate reads
 * the launch extras, initViews binds the widgets, and initObj picks where the résumé comes from:
 * an encrypted file saved earlier on local storage, or one of two server requests, depending on
 * the extras. Every route ends as message 0 in handleMessage, which parses the JSON into the
 * shared ResumeDetailModel field and passes it to loadData to fill the screen. The click handlers
 * and the download popup all read that same model field, so most of them check it for null first.
 * The download action writes the model back, DES-encrypted, into a chosen folder, in the same
 * format that handleMessage reads for local résumés.
 */
package com.veltelio.company.function.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.veltelio.chat.ui.ChatActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.entity.EffectivePositionModel;
import com.veltelio.company.function.main.entity.ResumeDetailModel;
import com.veltelio.company.function.main.entity.UserEducationModel;
import com.veltelio.company.function.main.entity.UserExperienceModel;
import com.veltelio.company.function.main.interfaces.OnPopupItemClickListener;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.util.encryption.Des;
import com.veltelio.company.widget.AnimateFirstDisplayListener;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.image.RoundImageView;
import com.veltelio.company.widget.popup.ResumeDetailPopup;
import com.veltelio.company.widget.popup.StorePopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Handles its own view clicks, the popup's download and share callbacks, ShareSDK share results,
 * and the handler messages that deliver résumé JSON to handleMessage.
 */
public class ResumeDetailActivity extends BaseActivity implements View.OnClickListener,
		ResumeDetailPopup.DownLoadClcikLinstener, ResumeDetailPopup.ShareResumeClickLinstener,
		PlatformActionListener, Handler.Callback {
	private RelativeLayout popupBtnRelativeLayout;
	private TextView titleTextView;
	private TextView nameTextView;
	private TextView sexTextView;
	private TextView birthdayTextView;
	private TextView countryTextView;
	private TextView liveCityTextView;
	private TextView emailTextView;
	private TextView propertyTextView;
	private TextView jobTypeTextView;
	private TextView tradeTypeTextView;
	private TextView districtTextView;
	private TextView salaryTextView;
	private TextView arrivalTimeTextView;
	private TextView exceptionalCaseTextView;
	private TextView selfIntroductionTextView;
	private TextView openResumeNameTextView;
	private TextView openResumeAddressTextView;
	private TextView reportTextView;
	private TextView responseRateTextView;
	private TextView responseRateNumTextView;
	private TextView professionalRateTextView;
	private TextView professionalRateNumTextView;
	private TextView aboutRateTextView;
	private TextView aboutRateNumTextView;
	private TextView appearanceRateTextView;
	private TextView appearanceRateNumTextView;
	private TextView storeTextView;
	private TextView getAllResumeTextView;
	private TextView chatTextView;
	private TextView inviteTextView;
	private TextView markRemindTextView;
	private TextView videoTextView;
	private TextView callTextView;
	private LinearLayout workExperienceLinearLayout;
	private LinearLayout educationalBackgroundLinearLayout;
	private LinearLayout openResumePersonalInformationLinearLayout;
	private LinearLayout allResumePersonalInformationLinearLayout;
	private LinearLayout baseInfoLinearLayout;
	private ImageView videoImageView;
	private ImageView callImageView;
	private RoundImageView openResumeRoundImageView;
	private ImageView allResumeImageView;
	private WordWrapView selfIntroductionWordWrapView;
	private WordWrapView proficientWordWrapView;
	private WordWrapView practisedWordWrapView;
	private WordWrapView commonlyWordWrapView;
	private RelativeLayout relativeLayoutTitle;
	private LinearLayout linearLayoutBottomMenu;
	private RelativeLayout headPortraitRelativeLayout;
	
	/**
	 * Rows for the folder-picker popup, one map per folder under the key "name". download() clears
	 * and refills it, so row order matches fileList.
	 */
	private List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();	
	
	/**
	 * Passed to ImageLoader when the full-résumé head portrait is loaded in loadData.
	 */
	private ImageLoadingListener imageLoadinglistener = new AnimateFirstDisplayListener();
	private ResumeDetailPopup resumeDetailPopup;
	private StorePopup storePopup;
	/**
	 * Stays null until handleMessage parses a response. The chat, collect, remark, invite,
	 * full-résumé, call and download actions show a no-data toast while it is still null.
	 */
	private ResumeDetailModel model;
	/**
	 * Folder names under the current user's download path, read in download(). The popup's row
	 * index looks up the folder name here, so this list and mapList must stay in the same order.
	 */
	private List<String> fileList;
	/**
	 * Index of the folder row the user tapped in the download popup. It is -1 until a row is
	 * tapped.
	 */
	private int folderPosition = -1;
	/**
	 * Formats the birthday as a full date. LongToDate uses its own year/month pattern for
	 * experience and education dates.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private String[] strs = new String[] {};
	/**
	 * Parallel to strs. codes[i] is a language code that may appear in the résumé's
	 * comma-separated language lists, and strs[i] is its localized name, which onCreate fills in
	 * the same order. Each array has 23 entries.
	 */
	private String[] codes = new String[] { "zh", "en", "de", "fr", "ja", "ko", "yue", "pt", "ar", "es", "ru", "hi", "vi", "th", "fa", "ms", "jv", "tr", "it", "bn",
			"mr", "ta", "ur" };
	/**
	 * Tag from the caller naming the list that opened this screen. It is sent back unchanged as
	 * the activity result on back navigation. In loadData it can override whether the full-résumé
	 * button is enabled, and the remark action uses it to decide where remark data comes from.
	 */
	private String formPositionList = "";
	/**
	 * The launch extra "DownlodResume". When it is "T", initObj hides the title bar and the bottom
	 * action menu.
	 */
	private String DownlodResume = "";
	/**
	 * Relative video path from the model. The video click appends it to the server base URL, and
	 * it stays "" until loadData runs.
	 */
	private String videoPath = "";
	/**
	 * Passed through unchanged to the interview-invite screen.
	 */
	private String fromWhere = "";
	/**
	 * Set after a share completes and cleared again in onResume.
	 */
	private boolean shareFlag = false;
	/**
	 * A non-empty value makes initObj request the résumé through the IM endpoint instead of by
	 * résumé id.
	 */
	private String imusername = "";
	/**
	 * The "NotServerce" extra. The value "Not" means the résumé is read from a local file rather
	 * than from the server.
	 */
	private String flag;
	/**
	 * Launch extras. The collect action adds uid, resumeId and resumeType to this same bundle, so
	 * the collect screen also receives every original extra.
	 */
	private Bundle bundle;
	private List<UserExperienceModel> exps;//工作经历
	private List<UserEducationModel> edus;//教育经历
	/**
	 * Decrypted JSON text of a locally saved résumé. handleMessage fills it before parsing.
	 */
	private String downResume;
	/**
	 * resumeName and parentFileName build the local path DOWNLOADPATH + parentFileName + "/" +
	 * resumeName + ".txt" that handleMessage reads.
	 */
	private String resumeName;
	private String parentFileName; //收藏的简历的文件夹名称
	/**
	 * Set from the model in loadData. 0 selects the full personal-information layout with dates,
	 * and 1 selects the open layout with a salutation only. It is also passed to the popup and to
	 * the collect screen.
	 */
	private int type;//简历类型
	private List<EffectivePositionModel> effectivePositionModelList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resume_detail);
		// bundle is dereferenced for three extras here, before the null check below. The remaining
		// extras are read only inside that check.
		bundle = this.getIntent().getExtras();
		flag = bundle.getString("NotServerce");
		resumeName = bundle.getString("resumeName");
		parentFileName = bundle.getString("parentFileName");
		if (bundle != null) {
			formPositionList = bundle.getString("formPositionList");
			imusername = bundle.getString("imusername");
			fromWhere = bundle.getString("fromWhere");
		}
		
		// Built in the same order as codes, so getLanguageName can read the localized name at the
		// index where the code matched.
		strs = new String[] { getString(R.string.search_title_Chinese), getString(R.string.search_title_English), getString(R.string.search_title_German), getString(R.string.search_title_French), getString(R.string.search_title_Japanese),
				getString(R.string.search_title_kor), getString(R.string.search_title_Cantonese), getString(R.string.search_title_Portuguese), getString(R.string.search_title_Arabic),
				getString(R.string.search_title_Spaish), getString(R.string.search_title_Russian), getString(R.string.search_title_Dard), getString(R.string.search_title_yunan), getString(R.string.search_title_taiguo),
				getString(R.string.search_title_bosi), getString(R.string.search_title_malai), getString(R.string.search_title_guawa), getString(R.string.search_title_tuerqi), getString(R.string.search_title_edali),
				getString(R.string.search_title_mengjiala), getString(R.string.search_title_maladi), getString(R.string.search_title_damier), getString(R.string.search_title_wuerqi) };
		// initViews must run before initObj, because initObj sets visibility on views found there.
		// In the local-file case it also sends the message that leads to loadData touching every
		// view.
		initViews();
		initObj();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Clears the flag that onComplete set, once the activity is back in front after sharing.
		if (shareFlag == true) {
			shareFlag = false;
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Message 0 carries every résumé load. initObj sends it empty for the local case and
		// passes 0 to HttpHelper for the server calls. All other message codes are ignored.
		switch (msg.what) {
		case 0:
			// Local case: reads the saved text file and decrypts it with the same key download()
			// uses to encrypt, so only files written by download() parse here.
			if (flag != null && "Not".equals(flag)) {
				String str = WriteAndReadSdk.readSDcards(Constants.DOWNLOADPATH + parentFileName+"/" + resumeName + ".txt");
				Des des = new Des();
				try {
					// A decryption exception is caught and ignored, and downResume keeps its
					// earlier value. Whether GsonUtil then returns a model decides between
					// loadData and the no-data toast.
					downResume = des.decryptDES(str, "20151113");
				} catch (Exception e) {
				}
				
				model = GsonUtil.fromJson(downResume, ResumeDetailModel.class);
				if (model != null) {
					loadData(model);
				} else {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
				}
			} else {
				// Server case: msg.obj holds the response text. If the parse gives null, the
				// screen keeps its current contents and shows a toast.
				model = GsonUtil.fromJson(msg.obj.toString(), ResumeDetailModel.class);
				if (model != null) {
					loadData(model);
				} else {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
				}
			}
			break;
		default:
			break;
		}
		// Returning false tells the Handler that this callback did not consume the message, so the
		// Handler's own handleMessage also runs, as the Handler.Callback contract specifies.
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The back key does the same as the title back button: it returns formPositionList as
		// RESULT_OK data so the caller can tell which list it came from, then finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent();
			in.putExtra("formPositionList", formPositionList);
			setResult(RESULT_OK, in);
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void initViews() {
		// title and backBtn are inherited fields. Both back paths set the same result.
		title = (TextView) findViewById(R.id.title);
		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.putExtra("formPositionList", formPositionList);
				setResult(RESULT_OK, in);
				finish();
			}
		});
		
		// Same view as title, bound again to set the screen heading.
		titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(getResources().getString(R.string.resume_detail));
		popupBtnRelativeLayout = (RelativeLayout) findViewById(R.id.relative_layout_popup_btn);
		videoImageView = (ImageView) findViewById(R.id.image_view_video);
		videoTextView = (TextView) findViewById(R.id.text_view_video);
		callImageView = (ImageView) findViewById(R.id.image_view_call);
		callTextView = (TextView) findViewById(R.id.text_view_call);
		nameTextView = (TextView) findViewById(R.id.text_view_name);
		sexTextView = (TextView) findViewById(R.id.text_view_sex);
		birthdayTextView = (TextView) findViewById(R.id.text_view_birthday);
		countryTextView = (TextView) findViewById(R.id.text_view_country);
		liveCityTextView = (TextView) findViewById(R.id.text_view_live_city);
		emailTextView = (TextView) findViewById(R.id.text_view_email);
		propertyTextView = (TextView) findViewById(R.id.text_view_property);
		jobTypeTextView = (TextView) findViewById(R.id.text_view_job_type);
		tradeTypeTextView = (TextView) findViewById(R.id.text_view_trade_type);
		districtTextView = (TextView) findViewById(R.id.text_view_district);
		salaryTextView = (TextView) findViewById(R.id.text_view_salary);
		arrivalTimeTextView = (TextView) findViewById(R.id.text_view_arrival_time);
		exceptionalCaseTextView = (TextView) findViewById(R.id.text_view_exceptional_case);
		selfIntroductionTextView = (TextView) findViewById(R.id.text_view_self_introduction);
		openResumeNameTextView = (TextView) findViewById(R.id.text_view_open_resume_name);
		openResumeAddressTextView = (TextView) findViewById(R.id.text_view_open_resume_address);
		reportTextView = (TextView) findViewById(R.id.text_view_report);
		responseRateTextView = (TextView) findViewById(R.id.text_view_response_rate);
		responseRateNumTextView = (TextView) findViewById(R.id.text_view_response_rate_num);
		professionalRateTextView = (TextView) findViewById(R.id.text_view_professional_rate);
		professionalRateNumTextView = (TextView) findViewById(R.id.text_view_professional_rate_num);
		aboutRateTextView = (TextView) findViewById(R.id.text_view_about_rate);
		aboutRateNumTextView = (TextView) findViewById(R.id.text_view_about_rate_num);
		appearanceRateTextView = (TextView) findViewById(R.id.text_view_appearance_rate);
		appearanceRateNumTextView = (TextView) findViewById(R.id.text_view_appearance_rate_num);
		storeTextView = (TextView) findViewById(R.id.text_view_store);
		getAllResumeTextView = (TextView) findViewById(R.id.text_view_get_all_resume);
		chatTextView = (TextView) findViewById(R.id.text_view_chat);
		inviteTextView = (TextView) findViewById(R.id.text_view_invite);
		markRemindTextView = (TextView) findViewById(R.id.text_view_mark_remind);
		workExperienceLinearLayout = (LinearLayout) findViewById(R.id.linear_layout_work_experience);
		educationalBackgroundLinearLayout = (LinearLayout) findViewById(R.id.linear_layout_educational_background);
		openResumePersonalInformationLinearLayout = (LinearLayout) findViewById(R.id.linear_layout_open_resume_personal_information);
		allResumePersonalInformationLinearLayout = (LinearLayout) findViewById(R.id.linear_layout_all_resume_personal_information);
		baseInfoLinearLayout = (LinearLayout) findViewById(R.id.linear_layout_base_info);
		openResumeRoundImageView = (RoundImageView) findViewById(R.id.round_image_view_open_resume_head_portrait);
		allResumeImageView = (ImageView) findViewById(R.id.image_view_all_resume_head_portrait);
		selfIntroductionWordWrapView = (WordWrapView)findViewById(R.id.word_wrap_view_self_introduction);
		proficientWordWrapView = (WordWrapView)findViewById(R.id.word_warp_view_proficient);
		practisedWordWrapView = (WordWrapView)findViewById(R.id.word_warp_view_practised);
		commonlyWordWrapView = (WordWrapView)findViewById(R.id.word_wrap_view_commonly);
		// These views all route to onClick, which switches on the view id.
		videoImageView.setOnClickListener(this);
		callImageView.setOnClickListener(this);
		popupBtnRelativeLayout.setOnClickListener(this);
		storeTextView.setOnClickListener(this);
		getAllResumeTextView.setOnClickListener(this);
		chatTextView.setOnClickListener(this);
		inviteTextView.setOnClickListener(this);
		markRemindTextView.setOnClickListener(this);
		reportTextView.setOnClickListener(this);
		relativeLayoutTitle = (RelativeLayout) findViewById(R.id.relativeLayoutTitle);
		linearLayoutBottomMenu = (LinearLayout) findViewById(R.id.linearLayoutBottomMenu);
		headPortraitRelativeLayout = (RelativeLayout) findViewById(R.id.relative_layout_head_portrait);
	}
	
	@Override
	protected void initObj() {
		// "T" gives a bare view with no header or action bar. Any other value, including null,
		// shows both.
		DownlodResume = bundle.getString("DownlodResume");
		if ("T".equals(DownlodResume)) {
			
			relativeLayoutTitle.setVisibility(View.GONE);
			linearLayoutBottomMenu.setVisibility(View.GONE);
		} else {
			
			relativeLayoutTitle.setVisibility(View.VISIBLE);
			linearLayoutBottomMenu.setVisibility(View.VISIBLE);
		}
		
		// Parameters for the ViewResume request. A missing jobCoreId is sent as "" rather than
		// left out.
		Map<String, String> map = new HashMap<String, String>();
		map.put("resumeId", bundle.getString("id"));
		map.put("jobCoreId", bundle.getString("jobCoreId")==null?"":bundle.getString("jobCoreId"));
		
		// The IM request sends only the IM user name, not the résumé id.
		Map<String, String> map_chat = new HashMap<String, String>();
		map_chat.put("imusername", imusername);
		
		// Source priority: the local-file flag first, then ViewResume when no IM user name was
		// given, otherwise IMViewResume. onActivityResult calls this method again to reload after
		// a remark change.
		if ("Not".equals(flag)) {
			handler.sendEmptyMessage(0);
		} else if (imusername == null || "".equals(imusername)) {
			HttpHelper.getInstance().getData(
					"hr/p/ViewResume?", ResumeDetailActivity.this,
					handler, 0, true, map);
		} else {
			HttpHelper.getInstance().getData(
					"hr/IMViewResume?", ResumeDetailActivity.this,
					handler, 0, true, map_chat);
		}
	}
	
	/**
	 * Maps the codes "1" to "6" to localized scale labels. Any other input returns "". For
	 * example, an int 0 turned into "0" gives "", which the experience rows treat as "not set".
	 */
	private String getComSize(String com1) {
		String str = "";
		if ("1".equals(com1)) {
			str = getString(R.string.resume_scale1);
		} else if ("2".equals(com1)) {
			str = getString(R.string.resume_scale2);
		} else if ("3".equals(com1)) {
			str = getString(R.string.resume_scale3);
		} else if ("4".equals(com1)) {
			str = getString(R.string.resume_scale4);
		} else if ("5".equals(com1)) {
			str = getString(R.string.resume_scale5);
		} else if ("6".equals(com1)) {
			str = getString(R.string.resume_scale6);
		}
		return str;
	}
	
	/**
	 * Maps the education codes "0" to "9" to localized labels. Null or an unknown code returns "".
	 */
	private String getEdustr(String flag) {
		String str = "";
		if ("1".equals(flag)) {
			str = getString(R.string.dict_edu1);
		} else if ("2".equals(flag)) {
			str = getString(R.string.dict_edu2);
		} else if ("3".equals(flag)) {
			str = getString(R.string.dict_edu3);
		} else if ("4".equals(flag)) {
			str = getString(R.string.dict_edu4);
		} else if ("5".equals(flag)) {
			str = getString(R.string.dict_edu5);
		} else if ("6".equals(flag)) {
			str = getString(R.string.dict_edu6);
		} else if ("7".equals(flag)) {
			str = getString(R.string.dict_edu7);
		} else if ("8".equals(flag)) {
			str = getString(R.string.dict_edu8);
		} else if ("9".equals(flag)) {
			str = getString(R.string.dict_edu9);
		} else if ("0".equals(flag)) {
			str = getString(R.string.dict_edu0);
		}
		return str;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		//弹出PopupWindow
		case R.id.relative_layout_popup_btn:
			// The popup is created once, but the résumé type and both listeners are set again on
			// every open, because type changes after each loadData.
			if (resumeDetailPopup == null) {
				resumeDetailPopup = new ResumeDetailPopup(ResumeDetailActivity.this, null);
			}
			resumeDetailPopup.setResumeType(type);
			resumeDetailPopup.setDownLoadClcikLinstener(this);
			resumeDetailPopup.setShareResumeClickLinstener(this);
			resumeDetailPopup.showAsDropDown(popupBtnRelativeLayout);
			break;

		//聊天
		case R.id.text_view_chat:
			// autoLogin() gates each member action. When it returns false, the user is sent to
			// LoginActivity instead.
			if (GlobalApplication.getInstance().autoLogin()) {

				if (model == null) {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
					break;
				}
				// The chat screen gets the IM identity from the model, plus the texts currently
				// shown in the open-résumé name view and the arrival-time view under the keys
				// positionName and companyName.
				Intent intent = new Intent(ResumeDetailActivity.this,ChatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("userId", model.getImUserName());
				bundle.putString("nickName", model.getImNickname());
				bundle.putString("positionName", openResumeNameTextView.getText().toString());
				bundle.putString("salaryBegin", String.valueOf(model.getSalaryBegin()));
				bundle.putString("salaryEnd", String.valueOf(model.getSalaryEnd()));
				bundle.putString("companyName", arrivalTimeTextView.getText().toString());
				intent.putExtras(bundle);
				
				startActivity(intent);
			} else {
				Intent intent = new Intent(ResumeDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			}			
			break;
			
		//收藏
		case R.id.text_view_store:
			if (GlobalApplication.getInstance().autoLogin()) {
				if (model == null) {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
					break;
				}
				// Reuses the launch bundle field, not a new Bundle, so the collect screen receives
				// the original extras together with the keys added below.
				Intent intent = new Intent(ResumeDetailActivity.this,ResumeDetailCollectActivity.class);


				bundle.putString("uid", model.getUid());
				bundle.putString("resumeId", model.getId()+"");
				bundle.putString("resumeType", type+"");

				intent.putExtras(bundle);				
				startActivity(intent);
			} else {
				Intent intent = new Intent(ResumeDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			break;

		//备注提醒
		case R.id.text_view_mark_remind:
			if (GlobalApplication.getInstance().autoLogin()) {
				if (model == null) {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
					break;
				}
				String hrPostscript ;
				String remindTime;
				
				// When opened from "positionList", the existing remark and time come from the
				// launch extras. Otherwise they come from the model, and a missing time becomes
				// "".
				if (formPositionList != null&&formPositionList.equals("positionList")) {
					hrPostscript = bundle.getString("hrPostscript");
					remindTime = bundle.getString("remindTime");
				}else {
					hrPostscript = model.getRemindContent();
					if (model.getRemindTime() == null) {
						remindTime = "";
					}else {
						remindTime = model.getRemindTime().toString();
					}
				}
				

				Bundle buns = new Bundle();
				buns.putString("resumeid", model.getId()+"");
				buns.putString("uid", model.getUid()+"");
				buns.putString("hrPostscript", hrPostscript==null?"":hrPostscript);
				buns.putString("remindTime", remindTime==null?"":remindTime);

				// Request code 15 is matched in onActivityResult to reload the résumé after a
				// remark is saved.
				Go(RemarkRemindActivity.class, buns, 15);
			} else {
				Intent intent = new Intent(ResumeDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			}		
			break;

		//邀面(邀请面试)
		case R.id.text_view_invite:
			if (GlobalApplication.getInstance().autoLogin()) {
				if (model == null) {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
					break;
				}
				Bundle bundle = new Bundle();
				// The invite screen receives key 1, the résumé and user ids, this activity's name
				// as its source, and the pass-through fromWhere tag.
				bundle.putInt("key", 1);
				bundle.putString("resumeid", model.getId()+"");
				bundle.putString("uid", model.getUid()+"");
				bundle.putString("fromActivity", "ResumeDetailActivity");
				bundle.putString("fromWhere",fromWhere);
				Go(InterviewInviteActivity.class, bundle,false);
			} else {
				Intent intent = new Intent(ResumeDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			}

			break;

		//获取完整简历
		case R.id.text_view_get_all_resume:
			if (GlobalApplication.getInstance().autoLogin()) {
				if (model == null) {
					CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
					break;
				}
				Bundle bundles = new Bundle();
				// The full-résumé request screen needs only the résumé id and the owner's uid.
				bundles.putInt("key", 1);
				bundles.putString("resumeId", model.getId()+"");
				bundles.putString("uid", model.getUid());
				Go(GetResumeActivity.class, bundles, false);
			} else {
				
				Intent intent = new Intent(ResumeDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			
			break;
		case R.id.image_view_video:
			Intent videoIntent = new Intent();          
			videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			videoIntent.setAction(android.content.Intent.ACTION_VIEW);
			videoIntent.setDataAndType(Uri.parse("http://www.company.example/compass/"+videoPath),"video/*");
			startActivity(videoIntent);
			
			break;
			
		case R.id.image_view_call:
			if (model == null) {
				CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
				break;
			}
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call. loadData makes this button unclickable when the base info is hidden.
			Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+model.getPhone()));   
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(callIntent);
			break;
			
		case R.id.text_view_report:
			
			// Report currently only shows a "no function" toast.
			CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_function);
			break;
			
		default:
			
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Reloads through initObj only when the remark screen returns "refresh". A missing value
		// is treated as "".
		case 15:
			Bundle bundle = data.getExtras();
			String refresh = bundle.getString("refresh");
			if (refresh == null) {
				refresh = "";
			}
			if (refresh.equals("refresh")) {
				initObj();
			}
			break;
		default:
			break;
		}
	}
	
	public void loadData(ResumeDetailModel model) {
		// The résumé type sets the full-résumé button first: type 0 makes it grey and unclickable,
		// type 1 makes it blue and clickable. The caller tag below can override this.
		type = model.getType();
		switch (type) {
		case 0:
			getAllResumeTextView.setBackgroundColor(getResources().getColor(R.color.gray_normal));
			getAllResumeTextView.setClickable(false);
			break;
		case 1:
			
			getAllResumeTextView.setBackgroundColor(getResources().getColor(R.color.blue));
			getAllResumeTextView.setClickable(true);
			break;
		default:
			break;
		}

		// A non-empty caller tag overrides the type. "positionList" always disables the button,
		// "collectionPositionList" enables it only for type 1, and any other tag disables it. A
		// null or empty tag keeps the type-based setting.
		if (formPositionList != null && !"".equals(formPositionList)) {

			if ("positionList".equals(formPositionList)) {
				getAllResumeTextView.setBackgroundColor(getResources().getColor(R.color.gray_normal));
				getAllResumeTextView.setClickable(false);
			} else if("collectionPositionList".equals(formPositionList)) {
				if (1 == type) {
					getAllResumeTextView.setBackgroundColor(getResources().getColor(R.color.blue));
					getAllResumeTextView.setClickable(true);
				} else {
					
					getAllResumeTextView.setBackgroundColor(getResources().getColor(R.color.gray_normal));
					getAllResumeTextView.setClickable(false);
				}
			}else{
				
				getAllResumeTextView.setBackgroundColor(getResources().getColor(R.color.gray_normal));
				getAllResumeTextView.setClickable(false);
			}
		}
		
		// Ratings are stored in tenths and shown with one decimal. For example, 45 becomes 4.5. A
		// zero shows as "0" rather than "0.0". The three ratings below follow the same rule.
		if (model.getResponseRateAvg() != 0) {
			double responseRate = (double) model.getResponseRateAvg()/10;
			responseRateTextView.setText(responseRate + "");
		} else {
			responseRateTextView.setText("0");
		}
		
		// The number of ratings behind the average, shown in full-width parentheses.
		responseRateNumTextView.setText("（" + model.getResponseRateNum()
				+ "）");
		
		if (model.getProfessionalRateAvg() != 0) {
			double professionalRate = (double) model.getProfessionalRateAvg()/10;
			professionalRateTextView.setText(professionalRate + "");
		} else {
			professionalRateTextView.setText("0");
		}
		
		professionalRateNumTextView.setText("（"
				+ model.getProfessionalRateNum() + "）");
		
		if (model.getAboutRateAvg() != 0) {
			double aboutRate = (double) model.getAboutRateAvg()/10;
			aboutRateTextView.setText(aboutRate + "");
		} else {
			aboutRateTextView.setText("0");
		}
		
		aboutRateNumTextView.setText("（" + model.getAboutRateNum() + "）");
		
		if (model.getAppearanceRateAvg() != 0) {
			double appearanceRate = (double) model.getAppearanceRateAvg()/10;
			appearanceRateTextView.setText(appearanceRate + "");
		} else {
			appearanceRateTextView.setText("0");
		}
		
		appearanceRateNumTextView.setText("（" + model.getAppearanceRateNum()
				+ "）");

		// A non-zero imgHide uses INVISIBLE, so the head-portrait area keeps its space in the
		// layout.
		if (model.getImgHide() == 0) {
			
			headPortraitRelativeLayout.setVisibility(View.VISIBLE);
		} else {
			
			headPortraitRelativeLayout.setVisibility(View.INVISIBLE);
		}

		// Hidden base info also disables the call button, because the phone number is part of it.
		if (model.getBaseinfoHide() == 0) {

			baseInfoLinearLayout.setVisibility(View.VISIBLE);
			callImageView.setClickable(true);
		} else {
			
			baseInfoLinearLayout.setVisibility(View.INVISIBLE);
			callImageView.setClickable(false);
		}
		
		//视频相关
		videoPath = model.getVideoPath();
		
		// The video button and label appear only when videoHide is 0 and the path is non-empty.
		// Every other combination removes both with GONE.
		if (model.getVideoHide() == 0) {
			
			videoImageView.setVisibility(View.VISIBLE);
			videoTextView.setVisibility(View.VISIBLE);
			if (videoPath != null && !"".equals(videoPath)) {
				
				videoImageView.setVisibility(View.VISIBLE);
				videoTextView.setVisibility(View.VISIBLE);
			} else {
				
				videoImageView.setVisibility(View.GONE);
				videoTextView.setVisibility(View.GONE);
			}
		} else {
			
			videoImageView.setVisibility(View.GONE);
			videoTextView.setVisibility(View.GONE);
		}
		
		// Type 0 shows the full block with name, sex, birthday, city, email and photo. Type 1
		// shows the open block with only a salutation by sex, the city, and a placeholder head.
		switch (type) {
		case 0:
			allResumePersonalInformationLinearLayout.setVisibility(View.VISIBLE);
			openResumePersonalInformationLinearLayout.setVisibility(View.GONE);
			//姓名
			if (model.getName() != null && !"".equals(model.getName())) {
				
				nameTextView.setText(model.getName());
			} else {
				
				nameTextView.setText("");
			}
		

			//性别
			if (model.getSex() != null) {
				// Sex 0 gives the female label and 1 the male label. Any other value leaves the
				// previous text in place.
				switch (model.getSex()) {
				case 0:
					sexTextView.setText(getResources().getString(R.string.resume_woman));
					break;
				case 1:
					sexTextView.setText(getResources().getString(R.string.resume_man));
					break;
				default:
					break;
				}
			}
			
			//生日
			if (model.getBirthday() != null) {
				// The birthday is epoch milliseconds, formatted by sdf as year-month-day.
				Date date = new Date(model.getBirthday());
				birthdayTextView.setText(sdf.format(date));
			} else {
				
				
				birthdayTextView.setText("");
			}
			
			//住址居住
			if (model.getLivecityCode() != null && !"".equals(model.getLivecityCode())) {
				
				liveCityTextView.setText(getResources().getString(R.string.resume_detail_live)
						+ WriteAndReadSdk.getStrAdrress(model.getLivecityCode(), this));
			} else {
				liveCityTextView.setText("");
			}
			//邮箱
			if (model.getEmail() != null && !"".equals(model.getEmail())) {
				
				emailTextView.setText(model.getEmail());
			} else {
				
				emailTextView.setText("");
			}
			//头像
			if (model.getImgPath() != null && !"".equals(model.getImgPath())) {
				
				// The photo URL is the server base followed by imgPath. ImageLoader fills the view
				// asynchronously. A missing path sets the placeholder background instead.
				ImageLoader.getInstance().displayImage("http://www.company.example/compass/"
						+ model.getImgPath(), allResumeImageView, imageLoadinglistener);
			} else {
				
				allResumeImageView.setBackgroundResource(R.drawable.people_head_bg);
			}
			break;
		case 1:
			allResumePersonalInformationLinearLayout.setVisibility(View.GONE);
			openResumePersonalInformationLinearLayout.setVisibility(View.VISIBLE);
			// A null sex leaves the salutation text unchanged. A value other than 0 or 1 clears
			// it.
			if (model.getSex() != null) {
				if (model.getSex()==0) {
					
					openResumeNameTextView.setText(getResources().getString(R.string.lady));
				} else if (1 == model.getSex()) {
					
					openResumeNameTextView.setText(getResources().getString(R.string.gentleman));
				} else {
					
					openResumeNameTextView.setText("");
				}
			}
			
			if (model.getLivecityCode() != null && !"".equals(model.getLivecityCode())) {
				
				openResumeAddressTextView.setText(getResources().getString(R.string.resume_detail_live)
						+ WriteAndReadSdk.getStrAdrress(model.getLivecityCode(), this));
			} else {
				openResumeAddressTextView.setText("");
			}
			
			openResumeRoundImageView.setBackgroundResource(R.drawable.people_head_bg);
			break;
		default:
			break;
			
		}
		
		//性质
		if (model.getProperty() != null) {
			// Property is a single code "0" to "4" or a comma-separated list of codes. A list is
			// joined with " | ". For example, "0,2" gives nature0 + " | " + nature2. Unknown codes
			// add nothing.
			if (!model.getProperty().contains(",")) {
			
				String arr = model.getProperty();
				switch (arr) {
				case "0":
					
					propertyTextView.setText(getResources().getString(R.string.dict_nature0));
					
					break;
				case "1":
					
					propertyTextView.setText(getResources().getString(R.string.dict_nature1));
					
					break;
				case "2":
					
					propertyTextView.setText(getResources().getString(R.string.dict_nature2));

					break;
				case "3":
					
					propertyTextView.setText(getResources().getString(R.string.dict_nature3));
					
					break;
				case "4":
					
					propertyTextView.setText(getResources().getString(R.string.dict_nature4));
					
					break;
					
				default:
					break;
				}
			} else {//含有“,”的情况
				
				String[] propertys = model.getProperty().split(",");
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < propertys.length; i++) {
					
					if (i != (propertys.length - 1)) {
						switch (propertys[i]) {
						case "0":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature0) + " | ");
							break;
						case "1":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature1) + " | ");
							break;
						case "2":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature2) + " | ");
							break;
						case "3":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature3) + " | ");
							break;
						case "4":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature4) + " | ");
							break;
						default:
							break;
						}
					} else {
						
						switch (propertys[i]) {
						case "0":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature0));
							break;
						case "1":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature1));
							break;
						case "2":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature2));
							break;
						case "3":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature3));
							break;
						case "4":
							
							stringBuffer.append(getResources().getString(R.string.dict_nature4));
							break;
						default:
							break;
						}
					}
				}
				propertyTextView.setText(stringBuffer.toString());
			}
		} else {
			
			propertyTextView.setText("");
		}
		
		//职业
		if (model.getJobTypeIds() != null && !"".equals(model.getJobTypeIds())) {
			// WriteAndReadSdk resolves the id list into comma-separated names, and the commas are
			// then shown as " | ". For example, "A,B" becomes "A | B".
			String jobTypeString = WriteAndReadSdk.getStrJobType(model.getJobTypeIds(), this);
			if (!jobTypeString.contains(",")) {
				
				jobTypeTextView.setText(jobTypeString);
			} else {
				
				String[] jobTypes = jobTypeString.split(",");
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < jobTypes.length; i++) {
					if (i != (jobTypes.length-1)) {
						
						stringBuffer.append(jobTypes[i] + " | ");
					} else {
						
						stringBuffer.append(jobTypes[i]);
					}
				}
				jobTypeTextView.setText(stringBuffer.toString());
			}
		} else {
			
			jobTypeTextView.setText("");
		}
		
		//行业
		if (model.getTradeTypeIds() != null) {
			// Trade ids are resolved and joined in the same way as job types. Only null is treated
			// as empty here, while job types also treat "" as empty.
			String tradeTypeString = WriteAndReadSdk.getProfessionType(model.getTradeTypeIds(), this);

			if (!tradeTypeString.contains(",")) {
				
				tradeTypeTextView.setText(tradeTypeString);
			} else {
				
				String[] tradeTypes = tradeTypeString.split(",");
				StringBuffer stringBuffer = new StringBuffer();
				for (int i = 0; i < tradeTypes.length; i++) {
					
					if (i != (tradeTypes.length - 1)) {
						
						stringBuffer.append(tradeTypes[i] + " | ");
					} else {
						
						stringBuffer.append(tradeTypes[i]);
					}
				}
				tradeTypeTextView.setText(stringBuffer.toString());
			}
		} else {
			
			tradeTypeTextView.setText("");
		}
		
		//区域
		if (model.getCity() != null) {
			// The city code is resolved to a readable address by the same helper used for the
			// living city.
			String districtString = WriteAndReadSdk.getStrAdrress(model.getCity(), this);
			districtTextView.setText(districtString);
		} else {

			districtTextView.setText("");
		}
		
		//期望薪资
		if (model.getSalaryBegin() != null && model.getSalaryEnd() != null) {
			
			// Both bounds must be present. For example, 5000 and 8000 show as "5000-8000" followed
			// by the currency suffix.
			salaryTextView.setText(model.getSalaryBegin() + "-"
					+ model.getSalaryEnd()+ getResources().getString(R.string.yuan));
		} else {
			salaryTextView.setText("");
		}
		
		//到岗时间
		if (model.getArrivalTime() != null) {
			
			// Values above 1 use the plural month suffix. 1, 0 and negative values use the
			// singular one.
			if (model.getArrivalTime() > 1) {
				
				arrivalTimeTextView.setText(model.getArrivalTime() + getResources().getString(R.string.month_number));
			} else {
				
				arrivalTimeTextView.setText(model.getArrivalTime() + getResources().getString(R.string.month_odd_number));
			}
		} else {
			
			arrivalTimeTextView.setText("");
		}
		
		//求职意向
		if (model.getApplyIntention() != null) {
			String exceptionalCaseString = "";
			if (!model.getApplyIntention().contains(",")) {
				// A single intention code "0" to "8" maps to one label. An unknown code gives "".
				switch (model.getApplyIntention()) {
				case "0":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit0);
					break;
				case "1":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit1);
					break;
				case "2":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit2);
					break;
				case "3":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit3);
					break;
				case "4":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit4);
					break;
				case "5":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit5);
					break;
				case "6":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit6);
					break;
				case "7":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit7);
					break;
				case "8":
					
					exceptionalCaseString = getResources().getString(R.string.dict_job_fit8);
					break;
				default:
					break;
				}
				exceptionalCaseTextView.setText(exceptionalCaseString);
			} else {
				
				StringBuffer exceptionalCaseStringBuffer = new StringBuffer();
				// Multiple intention codes are joined with " | " between labels, the same way
				// property codes are joined.
				String[] exceptionalCases = model.getApplyIntention().split(",");
				for (int i = 0; i < exceptionalCases.length; i++) {
					
					if (i != exceptionalCases.length - 1) {
						
						switch (exceptionalCases[i]) {
						case "0":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit0) + " | ");
							break;
						case "1":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit1) + " | ");
							break;
						case "2":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit2) + " | ");
							break;
						case "3":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit3) + " | ");
							break;
						case "4":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit4) + " | ");
							break;
						case "5":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit5) + " | ");
							break;
						case "6":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit6) + " | ");
							break;
						case "7":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit7) + " | ");
							break;
						case "8":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit8) + " | ");
							break;
						default:
							break;
						}
					} else {
						
						switch (exceptionalCases[i]) {
						case "0":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit0));
							break;
						case "1":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit1));
							break;
						case "2":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit2));
							break;
						case "3":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit3));
							break;
						case "4":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit4));
							break;
						case "5":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit5));
							break;
						case "6":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit6));
							break;
						case "7":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit7));
							break;
						case "8":
							
							exceptionalCaseStringBuffer.append(getResources().getString(R.string.dict_job_fit8));
							break;
						default:
							break;
						}
					}
				}
				exceptionalCaseTextView.setText(exceptionalCaseStringBuffer.toString());
			}
		} else {
			
			exceptionalCaseTextView.setText("");
		}
		//自我评价
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String selfIntroduction;
		if ("zh".equals(language)) {
			
			selfIntroduction = model.getWordTextZH();
		} else {
			
			selfIntroduction = model.getWordTextEN();
		}
		
		String[] arraySelf = null;
		if (selfIntroduction != null && !"".equals(selfIntroduction)) {
			
			arraySelf = selfIntroduction.split(",");
		}
		
		// Existing tags are cleared because loadData runs again after a refresh, and this view
		// would otherwise collect duplicates.
		if (selfIntroductionWordWrapView.getChildCount() != 0) {
			
			selfIntroductionWordWrapView.removeAllViews();
		}
		if (arraySelf != null) {
			for (int i = 0; i < arraySelf.length; i++) {
				
				// Visibility is set for each item, so the last item decides it. String.split drops
				// trailing empty strings, so the last element is never empty and the view ends up
				// VISIBLE whenever any tag exists.
				if (arraySelf[i] != null && !"".equals(arraySelf[i])) {
					
					selfIntroductionWordWrapView.setVisibility(View.VISIBLE);
					TextView textview = new TextView(this);
					textview.setText(arraySelf[i]);
					textview.setTextColor(getResources().getColor(R.color.T1));
					textview.setBackgroundResource(R.drawable.resume_marking_select);
					selfIntroductionWordWrapView.addView(textview);
				} else {
					
					selfIntroductionWordWrapView.setVisibility(View.GONE);
				}
			}
		}
		
		if (model.getSelfIntroduction() != null) {
			
			selfIntroductionTextView.setText(model.getSelfIntroduction());
		} else {
			selfIntroductionTextView.setText("");
		}
		
		//工作经历
		if (model.getExps() != null) {
			// Experience rows are rebuilt from scratch: old rows are removed, then one
			// resume_complete_exp layout is inflated and added per entry, in list order.
			exps = model.getExps();
			LayoutInflater minflater = LayoutInflater.from(this);
			ArrayList<LinearLayout> viewList = new ArrayList<LinearLayout>();
			if (workExperienceLinearLayout.getChildCount() != 0) {
				
				workExperienceLinearLayout.removeAllViews();
			}
			
			for (int i = 0; i < exps.size(); i++) {
				UserExperienceModel jobexp = exps.get(i);
				
				LinearLayout completeExpLinearLayout = (LinearLayout)minflater.inflate(R.layout.resume_complete_exp, null, false);
				workExperienceLinearLayout.addView(completeExpLinearLayout);
                
                //工作时间布局
				RelativeLayout dateRelativeLayout = (RelativeLayout) completeExpLinearLayout.findViewById(R.id.relative_layout_exp_date);
				
				//公司 名称
                TextView companyTextView = (TextView) completeExpLinearLayout.findViewById(R.id.tv_exp_com);
    			companyTextView.setText(jobexp.getCompanyName());

    			//工作时间 
    			TextView dateTextView = (TextView)completeExpLinearLayout.findViewById(R.id.tv_exp_date);
    			TextView dateEndTextView = (TextView)completeExpLinearLayout.findViewById(R.id.tv_exp_date_end);
    			
    			// Type 0 shows start and end as year/month, and an end date of -1 shows the "up to
    			// now" label. Type 1 hides the dates and shows only the length of the span in
    			// years.
    			if (type == 0) {
    				String start = LongToDate(jobexp.getStartDate());
					String end;
	    			if (-1 == jobexp.getEndDate()) {
	    				
	    				end = getResources().getString(R.string.up_to_now);
	    			} else {
	    				
	    				end = LongToDate(jobexp.getEndDate());
	    			}
	    			dateRelativeLayout.setVisibility(View.VISIBLE);
	        		dateTextView.setText(start);
	        		dateEndTextView.setText(end);
				} else {
					
					dateRelativeLayout.setVisibility(View.GONE);
					String years;
					if (-1 == jobexp.getEndDate()) {
						// An ongoing job, with end date -1, is measured up to the current time.
						years = getYears(new Date(jobexp.getStartDate()), new Date(System.currentTimeMillis()));
					} else {
						years = getYears(new Date(jobexp.getStartDate()),new Date(jobexp.getEndDate()));
					}
					// getYears always returns an integer string, so parsing it is safe. Exactly 1
					// uses the singular year suffix.
					int date = Integer.parseInt(years);
					if (date == 1) {
						
						dateEndTextView.setText(years + getString(R.string.year_singular));
					} else {
						
						dateEndTextView.setText(years + getString(R.string.year));
					}
				}

    			//职位
    			String expJob = WriteAndReadSdk.getStrJobType(jobexp.getJobTypeId(), this);

    			//行业
    			String expTrade = WriteAndReadSdk.getProfessionType(jobexp.getTradeTypeId(),this);
    			
    			//工作职称
    			TextView jobTextView = (TextView) completeExpLinearLayout.findViewById(R.id.tv_exp_job);
    			jobTextView.setText(expJob);
    			
    			//公司规模  //下属
                TextView companySizeTextView = (TextView) completeExpLinearLayout.findViewById(R.id.tv_company_size);
                // Both numbers pass through getComSize. For example, underMenNum 3 maps to scale
                // label 3, while 0 maps to "", meaning not set.
                String underMenNum = getComSize(jobexp.getUnderMenNum()+"");
                String companySize = getComSize(jobexp.getCompanySize()+"");
                // getComSize never returns null, so the inner checks choose one of four outputs:
                // both labels, subordinates only, company size only, or the view hidden.
                if (underMenNum != null &&companySize != null) {
                	if (!"".equals(companySize)&&!"".equals(underMenNum)) {

                		companySizeTextView.setText(getResources().getString(R.string.company_size)+companySize + "  " + getResources().getString(R.string.subordinate) + underMenNum);
					} else if("".equals(companySize)&&!"".equals(underMenNum)){
						
						companySizeTextView.setText(getResources().getString(R.string.subordinate) + underMenNum);
					} else if("".equals(underMenNum)&&!"".equals(companySize)){
						
						companySizeTextView.setText(getResources().getString(R.string.company_size)+companySize);
					} else {
						
						companySizeTextView.setVisibility(View.GONE);
					}
				}
                
                //行业
    			TextView tradeTextView = (TextView) completeExpLinearLayout.findViewById(R.id.tv_exp_trade);
    			tradeTextView.setText(expTrade);
    			
    			//标签
    			WordWrapView expWordWrapView = (WordWrapView)completeExpLinearLayout.findViewById(R.id.view_wordwrap_exp);

    			//内容
    			String exp;
    			// The tag view belongs to a freshly inflated row, so it needs no clearing. Empty
    			// items use the same visibility rule as the self-introduction tags.
    			if ("zh".equals(language)) {
    				
    				exp = jobexp.getWordTextZH();
    			} else {
    				
    				exp = jobexp.getWordTextEN();
    			}
    			if (exp!=null && !"".equals(exp)) {
    				String[] expArrayWord = exp.split(",");
    				for (int j = 0; j < expArrayWord.length; j++) {
    					if (expArrayWord[j] != null && !"".equals(expArrayWord[j])) {

    						expWordWrapView.setVisibility(View.VISIBLE);
    						TextView textview = new TextView(this);
    						textview.setText(expArrayWord[j]);
    						textview.setTextColor(getResources().getColor(R.color.T1));
    						textview.setBackgroundResource(R.drawable.resume_marking_select);
    						expWordWrapView.addView(textview);
    					} else {
    						
    						expWordWrapView.setVisibility(View.GONE);
						}
					}
    			}
    			
    			//经历内容
    			TextView contentTextView = (TextView)completeExpLinearLayout.findViewById(R.id.tv_exp_content);
    			String content = jobexp.getJobContent();
    			// Job content is shown only when it is non-empty. Otherwise the row keeps the
    			// layout's default visibility for this view.
    			if (content != null && !"".equals(content)) {
    				contentTextView.setVisibility(View.VISIBLE);
    				contentTextView.setText(jobexp.getJobContent());
				}
      
                viewList.add(completeExpLinearLayout);
			}
		}
		
		//教育经历
		if (model.getEdus() != null) {
			edus = model.getEdus(); 
			LayoutInflater eduflater = LayoutInflater.from(this);
			ArrayList<LinearLayout> eduList = new ArrayList<LinearLayout>();
			if (educationalBackgroundLinearLayout.getChildCount() != 0) {
				
				educationalBackgroundLinearLayout.removeAllViews();
			}
			
			// Education rows are rebuilt the same way as experience rows, one inflated layout per
			// entry.
			for (int i = 0; i < edus.size(); i++) {
				UserEducationModel edu = edus.get(i);
				LinearLayout completeEduLinearLayout = (LinearLayout)eduflater.inflate(R.layout.resume_complete_edu, null, false);
				educationalBackgroundLinearLayout.addView(completeEduLinearLayout);
				
    			TextView schoolTextView = (TextView) completeEduLinearLayout.findViewById(R.id.tv_edu_school);
    			TextView jobTextView = (TextView) completeEduLinearLayout.findViewById(R.id.tv_edu_job);
    			TextView dateTextView = (TextView)completeEduLinearLayout.findViewById(R.id.tv_edu_date);
    			TextView dateEndTextView = (TextView)completeEduLinearLayout.findViewById(R.id.tv_edu_date_end);
    			TextView contentTextView = (TextView)completeEduLinearLayout.findViewById(R.id.tv_edu_content);
    			// Type 0 shows school, specialty, year/month start and end, and optional content.
    			// Type 1 shows only the specialty, placed in the school view.
    			if (type == 0) {
    				schoolTextView.setText(edu.getSchoolName());
    				jobTextView.setText(edu.getSpecialty());
    				String start = LongToDate(edu.getStartDate());
    				String end = LongToDate(edu.getEndDate());
    				dateTextView.setText(start);
    				dateEndTextView.setText(end);
    				String eduContent = edu.getContent();
    				if (eduContent != null && !"".equals(eduContent)) {
    					contentTextView.setVisibility(View.VISIBLE);
    					contentTextView.setText(edu.getContent());
					}
    				
				} else if(1 == type){
					schoolTextView.setText(edu.getSpecialty());
				}
    			
    			//学历
                TextView eduTextView = (TextView) completeEduLinearLayout.findViewById(R.id.tv_edu);
                // The education level code is mapped to a label for every type. An unknown code
                // gives an empty label.
                eduTextView.setText(getEdustr(edu.getEducation()));
                eduList.add(completeEduLinearLayout);
			}
		}
		
		//精通语言
		String professionalLanguage = model.getLanguageProfessional();
		if (professionalLanguage != null && !"".equals(professionalLanguage)) {
			// Each code in the list becomes one tag showing its localized name through
			// getLanguageName. A code not in codes gives a tag with empty text.
			String[] proficientWordArray = professionalLanguage.split(",");
			if (proficientWordWrapView.getChildCount() != 0) {
				
				proficientWordWrapView.removeAllViews();
			}
			for (int i = 0; i < proficientWordArray.length; i++) {
				if (proficientWordArray[i] != null && !"".equals(proficientWordArray[i])) {

					proficientWordWrapView.setVisibility(View.VISIBLE);
					TextView textview = new TextView(this);
					textview.setText(getLanguageName(proficientWordArray[i]));
					textview.setTextColor(getResources().getColor(R.color.T1));
					textview.setBackgroundResource(R.drawable.resume_marking_select);
					proficientWordWrapView.addView(textview);
				} else {
					
					proficientWordWrapView.setVisibility(View.GONE);
				}
			}
		}
		
		//熟练语言
		String goodLanguage = model.getLanguageGood();
		if (goodLanguage != null && !"".equals(goodLanguage)) {
			// The good-language list is handled the same way as the proficient list, in its own
			// tag view.
			String[] goodWordArray = goodLanguage.split(",");
			if (practisedWordWrapView.getChildCount() != 0) {
				
				practisedWordWrapView.removeAllViews();
			}
			
			for (int i = 0; i < goodWordArray.length; i++) {
				if (goodWordArray[i] != null && !"".equals(goodWordArray[i])) {
					
					practisedWordWrapView.setVisibility(View.VISIBLE);
					TextView textview = new TextView(this);
					textview.setText(getLanguageName(goodWordArray[i]));
					textview.setTextColor(getResources().getColor(R.color.T1));
					textview.setBackgroundResource(R.drawable.resume_marking_select);
					practisedWordWrapView.addView(textview);
				} else {
					
					practisedWordWrapView.setVisibility(View.GONE);
				}
			}
		}
		
		//一般语言
		String normalLanguage = model.getLanguageNormal();
		if (normalLanguage != null && !"".equals(normalLanguage)) {
			// The normal-language list is handled the same way, in its own tag view.
			String[] commonlyWordArray = normalLanguage.split(",");
			if (commonlyWordWrapView.getChildCount() != 0) {
				
				commonlyWordWrapView.removeAllViews();
			}
			
			for (int i = 0; i < commonlyWordArray.length; i++) {
				if (commonlyWordArray[i] != null && !"".equals(commonlyWordArray[i])) {
					
					commonlyWordWrapView.setVisibility(View.VISIBLE);
					TextView textview = new TextView(this);
					textview.setText(getLanguageName(commonlyWordArray[i]));
					textview.setTextColor(getResources().getColor(R.color.T1));
					textview.setBackgroundResource(R.drawable.resume_marking_select);
					commonlyWordWrapView.addView(textview);
				} else {
					
					commonlyWordWrapView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Formats epoch milliseconds as year/month with a new formatter on each call. It is used only
	 * for experience and education dates.
	 */
	private String LongToDate(long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
		String sd = sdf.format(new Date(date));
		return sd;
	}
	
	/**
	 * Linear search of codes with the first exact match winning. For example, "ja" matches index 4
	 * and returns strs[4]. A code that is absent, or a different case such as "JA", returns "".
	 */
	private String getLanguageName(String str) {
		String name = "";
		for (int i = 0; i < codes.length; i++) {
			String code = codes[i];
			if (code.equals(str)) {
				name = strs[i];
				break;
			}
		}
		return name;
	}
	
	private void initPopupDialog() {
		// Any popup still open is dismissed and replaced, so only one folder picker exists at a
		// time. The new one shows the current mapList.
		if (storePopup != null) {
			storePopup.dismiss();
			storePopup = null;
		}
		storePopup = new StorePopup(ResumeDetailActivity.this, null,mapList);
		if (model != null) {
			
			storePopup.setResumeId(model.getId());
		}
		// The picker is anchored at the bottom centre of the root layout. The window is dimmed to
		// 0.7 while it shows and restored to 1.0 when it is dismissed.
		storePopup.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		setBackgroundAlpha(0.7f);
		storePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
	}
	
	/**
	 * Changes the alpha of the whole activity window, not of a single view. 1.0 is fully opaque.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	@Override
	public void download() {
		// The download callback from the popup. It needs a logged-in user, whose id becomes part
		// of the storage path.
		if (GlobalApplication.getInstance().autoLogin()) {
			mapList.clear();
			// DOWNLOADPATH is a shared static field. This user-specific value also affects later
			// local reads in handleMessage and anything else in the app that uses Constants.
			Constants.DOWNLOADPATH = Constants.PARENTPATH + "downresume/" + GlobalApplication.getInstance().getUserID() + "/";
			// FileHelper supplies the folder names. A null result leaves mapList empty, so the
			// popup shows no rows.
			fileList = FileHelper.getFileDirectory();
			if (fileList != null) {
				
				for (String fileName : fileList) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", fileName);
					mapList.add(map);
				}
			}
			initPopupDialog();
			storePopup.setTitle(getResources().getString(R.string.select_download_folder));
			storePopup.setOnPopupItemClickListener(new OnPopupItemClickListener() {
				@Override
				public void onPopupItemClick(View view, int position) {
					
					// The tapped row index selects the folder from fileList, which mapList was
					// built from in the same order.
					folderPosition = position;
					if (model != null) {
						boolean isSaveSucc;
						String fileName = fileList.get(folderPosition);
						try {
							// The folder name is stored in the model before serializing, so the
							// saved JSON records which folder it belongs to.
							model.setParentFileName(fileName);
							// The file goes to DOWNLOADPATH + "/" + folder + "/" + résumé name +
							// ".txt". It holds the DES-encrypted JSON, using the same key that
							// handleMessage decrypts with.
							isSaveSucc = FileHelper.writeFileByName(Des.encryptDES(JsonUtils.toJson(model), "20151113"), Constants.DOWNLOADPATH + "/" + fileName + "/" + model.getResumeName()+".txt");
							
							// On success the picker closes. On failure it stays open with a retry
							// toast. An exception is only logged, and no toast is shown.
							if (isSaveSucc) {

								storePopup.dismiss();
								CustomToast.newToastShort(ResumeDetailActivity.this, R.string.download_success);	
							} else {

								CustomToast.newToastShort(ResumeDetailActivity.this, R.string.do_again);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {

						CustomToast.newToastShort(ResumeDetailActivity.this, R.string.no_have_data);
					}
				}
			});
		} else {
			Intent intent = new Intent(ResumeDetailActivity.this,LoginActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void shareResume() {
		// Initializes ShareSDK, then builds a one-key share with the app's name, text, image and
		// landing page, with SSO authorization turned off. show() opens the platform chooser.
		ShareSDK.initSDK(this);
		
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		
		// title标题
		oks.setTitle(getString(R.string.share_app_names));
		// titleUrl跳转链接
		oks.setTitleUrl("http://www.company.example/mobile/index.html");
		// text是分享文本
		oks.setText(getString(R.string.share_app_fname));
		
		oks.setImageUrl("https://mmbiz.qlogo.cn/mmbiz/aTmjgqc7k1OoxQ6oWstwI8AfLRAGD83GKArRWibYTXJ1KL1DzfJEIWLgDibe9rPzQn2C6QhjfR2FRTvzkbd2JAxQ/0?wx_fmt=png");
		oks.setUrl("http://www.company.example/mobile/index.html");
		// comment是对这条分享的评论
		oks.setComment("-" + getString(R.string.app_name) + "-");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.company.example/mobile/index.html");
		// 启动分享GUI
		oks.show(this);
	}
	
	/**
	 * A cancelled share needs no action.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onCancel(Platform platform, int action) {
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Runs after a successful share. It maps the platform to an id string and raises
		// shareFlag, which onResume clears.
		dataExchange(platform.toString());
		shareFlag = true;
	}
	
	/**
	 * Share errors are ignored.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onError(Platform platform, int action, Throwable t) {
	}
	
	/**
	 * 根据分享平台的名称，返回分享平台的ID
	 */
	private String dataExchange(String data) {
		// Checks the platform's string form for five ShareSDK class names, in order, and returns
		// the first match as "0" to "4". Any other platform returns "5".
		return data.indexOf("cn.sharesdk.wechat.friends.Wechat") != -1 ? "0" : data.indexOf("cn.sharesdk.wechat.moments.WechatMoments") != -1 ? "1" : data
				.indexOf("cn.sharesdk.sina.weibo.SinaWeibo") != -1 ? "2" : data.indexOf("cn.sharesdk.tencent.qzone.QZone") != -1 ? "3" : data
				.indexOf("cn.sharesdk.wechat.favorite.WechatFavorite") != -1 ? "4" : "5";
	}
	
	/**
	 * Counts calendar years inclusively: the year difference plus one, minus one when the end
	 * date's day-of-year is earlier than the start's. For example, day 100 of year Y to day 50 of
	 * year Y+2 gives 3 - 1 = 2. Two dates in the same year give 1, and a null date gives "0".
	 */
	public String getYears(Date date1, Date date2) {
		Calendar from = Calendar.getInstance();
		Calendar to = Calendar.getInstance();
		int age = 0;
		if (date1 != null && date2 != null) {
			from.setTime(date1);
			to.setTime(date2);
			if (from.after(to)) {

			}
			age = to.get(Calendar.YEAR) - from.get(Calendar.YEAR)+1;
			if (to.get(Calendar.DAY_OF_YEAR) < from.get(Calendar.DAY_OF_YEAR)) {
				age -= 1;
			}
		}
		return age + "";
	}
	
}
