/*
 * Shows the user-center screen: an avatar, a nickname, two averaged rates with trend icons, rows
 * that open other screens, and a Chinese/English language switch. Profile data comes from the
 * "hr/PersonalCenter?" request. It is sent from initObj when logged in, from the RegisterEvent
 * subscriber, when the fragment is shown again, from callBack, and after an activity result of -1.
 * handleMessage parses each reply into a LoginDetailModel and fills the header views. The root
 * view is inflated once and reused by later onCreateView calls. Picking a language applies the
 * locale, saves it under "language" in the "infomation" preferences, and restarts the app through
 * LoadingDataActivity.
 */
package com.veltelio.company.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.IUserCenter;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoadingDataActivity;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.login.RegisterEvent;
import com.veltelio.company.function.main.activity.DownloadresumeActivity;
import com.veltelio.company.function.usercenter.activity.SuggestionActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterHelpActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterHistoryActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterMarkActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterMessageActivity;
import com.veltelio.company.function.usercenter.activity.UserCenterSettingActivity;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.widget.AnimateFirstDisplayListener;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.GlobalApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with MainActivity as the IUserCenter callback and with EventBus as a
 * subscriber, so profile refreshes can start from outside the fragment.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener, IUserCenter {

	private ImageView peopleHead;
	private TextView nameText;

	private RelativeLayout userCenterRemind;
	private RelativeLayout userCenterAbout;
	private RelativeLayout userCenterHelp;
	private RelativeLayout userCenterMessage;

	private View view;

	private TextView money;
	private TextView balance;

	private ImageView up;
	//响应率
	private ImageView down;
	private Bundle bundle;

	private TextView buy;

	private TextView relevant;
	private TextView reflect;
	private LoginDetailModel model;
	private RelativeLayout reMark;
	private RadioGroup languageRadioGroup;
	private RadioButton switchCN;
	private RadioButton switchEN;

	private LinearLayout userCenterCoinLayout;
	private LinearLayout userCenterRecordLayout;
	private RelativeLayout userCenterStoreLayout;
	/**
	 * Passed to every avatar load so the image loader reports display events to
	 * AnimateFirstDisplayListener.
	 */
	private ImageLoadingListener imageLoadinglistener = new AnimateFirstDisplayListener();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in a field, so inflation, the MainActivity callback registration and
		// initNoTitle run only on the first call.
		if( view == null){
			view = inflater.inflate(R.layout.fragment_user_center, container, false);
			((MainActivity) getActivity()).setUserCenterCallback(this);
			initNoTitle();
		}
		// A reused view may still belong to the container from an earlier call; Android throws if
		// a view that already has a parent is added again, so it is detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if( parent != null ){
			parent.removeView(view);
		}
		//订阅注册
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		final String sta= getResources().getConfiguration().locale.getLanguage();
		java.util.Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		// For "zh" nothing is changed, so the radio group keeps its layout default; for "en"
		// switchEN is checked; any other language leaves the buttons as they are.
		if(sta.equals("zh")){

		}else if (sta.equals("en")||language.equals("en")){
			// This runs before the change listener below is attached, so it does not restart the
			// app. switchEN and languageRadioGroup are assigned in initViews and must be bound by
			// this point.
			switchEN.setChecked(true);
		}
		final SharedPreferencesHelper sp = new SharedPreferencesHelper(getActivity(),
				"infomation");
		languageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every user change restarts the app: the locale is applied and
				// LoadingDataActivity is started before the choice is written to preferences.
				if (checkedId == switchCN.getId()) {
					updateActivity("zh");
					sp.putStringValue("language", "zh");
				} else if (checkedId == switchEN.getId()) {
					updateActivity("en");
					sp.putStringValue("language", "en");

				}
			}
		});
		return view;
	}
	/**
	 * Sets the app resources to a locale built from a bare language code such as "zh". It then
	 * starts LoadingDataActivity and finishes the host activity, so the screens are built again
	 * with the new strings.
	 */
	public void updateActivity(String sta){
		//设置语言
		java.util.Locale myLocale = new java.util.Locale(sta);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

		// 加载分类数据
		Intent intent = new Intent(getActivity(), LoadingDataActivity.class);
		intent.putExtra("password", "password");
		intent.putExtra("keyword", "keyword");
		startActivity(intent);
		getActivity().finish();
	}

	/**
	 * 主线程的EventBus,用于响应获取用户详细信息
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(RegisterEvent msg){
		// Triggered by a RegisterEvent on the main thread; the request sends an empty parameter
		// map.
		Map<String, String> map = new HashMap<String, String>();
		HttpHelper.getInstance().getData("hr/PersonalCenter?", getActivity(), handler, 0, false, map);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be non-null. The placeholder avatar is set before the null check, so it
		// shows even when parsing yields no model.
		model=GsonUtil.fromJson(msg.obj.toString(), LoginDetailModel.class);
		peopleHead.setBackgroundResource(R.drawable.people_head_bg);
		if(model!=null) {
			// getResources needs the fragment to be attached to an activity; a reply arriving
			// after detachment is dropped.
			if (isAdded()) {
				// The server's integer averages are shown in tenths: for example, 45 is shown
				// after the label as 4.5.
				relevant.setText(getResources().getString(R.string.profession_rate) + decimal(model.getProfessionalRateAvg()));
				reflect.setText(getResources().getString(R.string.reflect_rate_maohao) + decimal(model.getResponseRateAvg()));

				// A trend of 0 shows the down icon; any other value, negative included, shows the
				// up icon.
				if (model.getProfessionalTrend() == 0) {
					up.setBackgroundResource(R.drawable.person_down_bg);
				} else {
					up.setBackgroundResource(R.drawable.usercenter_up_bg);
				}
				if ( model.getResponseTrend() == 0 ) {
					down.setBackgroundResource(R.drawable.person_down_bg);
				} else {
					down.setBackgroundResource(R.drawable.usercenter_up_bg);
				}

				// With a null path only the placeholder background stays; otherwise the
				// server-relative path is appended to a fixed base URL.
				if(model.getHeadImgPath()!=null){
					ImageLoader.getInstance().displayImage( "http://www.host.example/compass/"+model.getHeadImgPath(), peopleHead,
							imageLoadinglistener);
				}
				nameText.setText(model.getNickname());
			}
		}
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes only when the fragment becomes visible (hidden is false) and a login is
		// present.
		if( hidden == false && GlobalApplication.getInstance().autoLogin()){
			Map<String, String> map = new HashMap<String, String>();
			HttpHelper.getInstance().getData("hr/PersonalCenter?", getActivity(), handler, 0, false, map);
		}
	}

	@Override
	protected void initViews() {//初始化控件

		peopleHead = (ImageView) view.findViewById(R.id.portrait);
		nameText = (TextView) view.findViewById(R.id.admin);

		relevant= (TextView) view.findViewById(R.id.usercenterReflect);
		reflect= (TextView) view.findViewById(R.id.usercenterrelevant);
		up= (ImageView) view.findViewById(R.id.upImg);
		down= (ImageView) view.findViewById(R.id.downImg);



		//意见反馈
		userCenterRemind = (RelativeLayout) view.findViewById(R.id.relativeOne);
		// Every clickable row uses this fragment as its listener; onClick tells them apart by view
		// id.
		userCenterRemind.setOnClickListener(this);

		//消息中心
		userCenterMessage = (RelativeLayout) view.findViewById(R.id.person_info_id);
		userCenterMessage.setOnClickListener(this);

		//查看帮助
		userCenterHelp = (RelativeLayout) view.findViewById(R.id.user_center_help_id);
		userCenterHelp.setOnClickListener(this);

		//设置
		userCenterAbout = (RelativeLayout) view.findViewById(R.id.user_center_about_id);
		userCenterAbout.setOnClickListener(this);

		userCenterStoreLayout = (RelativeLayout) view.findViewById(R.id.userCenterStores);
		userCenterStoreLayout.setOnClickListener(this);

		userCenterRecordLayout = (LinearLayout) view.findViewById(R.id.userCenterHistory);
		userCenterRecordLayout.setOnClickListener(this);
		reMark= (RelativeLayout) view.findViewById(R.id.reMark);
		reMark.setOnClickListener(this);

		//登录名
		nameText.setOnClickListener(this);

		//切换语言
		languageRadioGroup =(RadioGroup)view.findViewById(R.id.switchLanguage);
		switchCN =(RadioButton) view.findViewById(R.id.switchCN);
		switchEN =(RadioButton) view.findViewById(R.id.switchEN);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs the first profile fetch when logged in; otherwise it opens LoginActivity straight away.
	 */
	@Override
	protected void initObj() {//初始化对象
		//已登录
		if( GlobalApplication.getInstance().autoLogin()){
			Map<String, String> map = new HashMap<String, String>();
			HttpHelper.getInstance().getData("hr/PersonalCenter?", getActivity(), handler, 0, false, map);
		}else{//未登录
			Go(LoginActivity.class, null, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// Suggestion, settings and help always open. History, downloads, marks, messages and the
		// nickname first check autoLogin and go to login when it fails.
		switch (v.getId()) {
			case R.id.relativeOne:
				Go(SuggestionActivity.class, null, false);
				break;
			case R.id.userCenterHistory:
				if( GlobalApplication.getInstance().autoLogin()){
					Go(UserCenterHistoryActivity.class, null, false);
				}else{
					Go(LoginActivity.class , null, false);
				}
				break;
			case R.id.userCenterStores:
				if( GlobalApplication.getInstance().autoLogin()){
					Go(DownloadresumeActivity.class, null, false);
				}else{
					Go(LoginActivity.class, null, false);
				}
				break;
			case R.id.reMark:
				if (GlobalApplication.getInstance().autoLogin()) {
					Go(UserCenterMarkActivity.class, false);
				}else{
					// Started from the host activity with request code 4, so the result is
					// delivered to that activity's onActivityResult.
					Intent nameAdmin = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivityForResult(nameAdmin, 4);
				}
				break;
			case R.id.person_info_id://消息中心
				if( GlobalApplication.getInstance().autoLogin()){
					Go(UserCenterMessageActivity.class, null, 0);
				}else{
					Go(LoginActivity.class,  false);
				}
				break;
			case R.id.user_center_about_id://设置
				Go(UserCenterSettingActivity.class, null, false);
				break;
			case R.id.user_center_help_id://帮助
				Go(UserCenterHelpActivity.class, null, false);
				break;
			case R.id.admin:
				if (GlobalApplication.getInstance().autoLogin()) {
					Go(UserCenterMessageActivity.class, false);
				}else{
					Intent nameAdmin = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivityForResult(nameAdmin, 4);
				}
			// The admin case has no break and falls into default, which only breaks.
			default:
				break;
		}
	}
	/**
	 * Divides by 10 in float and rounds half-up to two places. For example, 47 gives 4.7f, which
	 * is stored as 4.6999998..., and setScale(2) turns it back into 4.70, returned as 4.7.
	 */
	private double decimal(int model) {
		float rate  = model/(float)10;
		BigDecimal bd=new BigDecimal(rate);
		BigDecimal bd1=bd.setScale(2,BigDecimal.ROUND_HALF_UP);
		double i=bd1.doubleValue();
		return i;
	}

	/**
	 * 更改头像后的回调刷新人相信页面
	 */
	@Override
	public void callBack() {
		//先显示默认的
		peopleHead.setBackgroundResource(R.drawable.people_head_bg);
		// The default avatar is shown first, so the old image does not linger until the new
		// profile reply arrives.
		Map<String, String> map = new HashMap<String, String>();
		HttpHelper.getInstance().getData("hr/PersonalCenter?", getActivity(), handler, 0, false, map);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; any other result leaves the displayed profile unchanged.
		if(resultCode==-1){
			Map<String, String> map = new HashMap<String, String>();
			HttpHelper.getInstance().getData("hr/PersonalCenter?", getActivity(), handler, 0, false, map);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the guarded registration in onCreateView; it runs once per fragment
		// instance, not once per view creation.
		EventBus.getDefault().unregister(this);
	}
}
