/*
 * Shows the resumes for one job position in five tabs inside a ViewPager, with a coloured line
 * that slides under the selected tab. onCreate reads the position ID, name and starting tab from
 * the intent extras. onResume then binds the tab labels, builds the pager, sizes and places the
 * line, and requests per-tab counts through HttpHelper with a Handler bound to this activity.
 * handleMessage parses the reply into WaitResumeModels, appends the counts to the tab labels, and
 * hides the current tab's badge. On the first tab it also hands three counts to the registered
 * WaitResumeCallBack. currIndex is shared by the click handler, the page listener, InitWidth and
 * handleMessage.
 */
package com.veltelio.company.function.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.SectionsPagerAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.function.main.fragment.NoUseFragment;
import com.veltelio.company.function.main.fragment.WaitEvaluationFragment;
import com.veltelio.company.function.main.fragment.WaitInterviewFragment;
import com.veltelio.company.function.main.fragment.WaitResumeFragment;
import com.veltelio.company.function.main.fragment.WorkInvitationFragment;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：职位简历分类页
 */
public class PostResumeActivity extends FragmentActivity implements
		View.OnClickListener, Handler.Callback {

	/**
	 * Index of the selected page. onCreate overwrites it with the "currentItem" extra,
	 * onPageSelected updates it, and handleMessage reads it to choose which badge to hide.
	 */
	private int currIndex = Constants.CURRENT_ITEM_WAIT_RESUME;// 当前页卡编号
	private SectionsPagerAdapter mSectionsPagerAdapter;

	private FragmentManager manager;

	private LinearLayout backBtn;
	private TextView title;

	private ViewPager viewPager;// 页面容器
	/**
	 * Left margin of the line inside its tab slot. InitWidth sets it to 4, which centres a line of
	 * slot width minus 8.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bottomLineWidth;// 动画图片宽度

	/**
	 * Width of one tab slot: screen width divided by num.
	 */
	private int avg;
	private ImageView ivBottomLine;
	/**
	 * Target x of the line for a tab: offset + avg * tab index.
	 */
	private int position_one;
	private WaitResumeModels model;

	private TextView contingentResume;
	private TextView theInterviewCenter;
	private TextView jobOffer;
	private TextView toEvaluate;
	private TextView inappropriate;

	private Handler handler;

	private ImageView contingentResumeImg;
	private ImageView theInterviewCenterImg;
	private ImageView jobOfferImg;
	private ImageView toEvaluateImg;
	private ImageView inappropriateImg;

	private Bundle bundle;
	private Long id;// 职位ID
	private String positionName;
	private Dialog progressDialog = null;
	private Fragment waitResumeFragment;
	private Fragment waitInterviewFragment;
	private Fragment workInvitationFragment;
	private Fragment waitEvaluationFragment;
	private Fragment noUseFragment;
	private ArrayList<Fragment> fragmentsList;

	/**
	 * Start x of the line for the previously selected tab, used as the origin of the next slide.
	 */
	private int offsetActivite = 0;

	private List<TextView> textList = new ArrayList<TextView>();

	/**
	 * Tab count. The line geometry divides the screen into this many slots, matching the five
	 * labels and five fragments.
	 */
	public static final int num = 5;

	private WaitResumeCallBack callBack;

	private Integer fromIndex;

	public void setFromIndex(Integer fromIndex) {
		this.fromIndex = fromIndex;
	}

	public Integer getFromIndex() {
		return fromIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_post_resume);
		bundle = this.getIntent().getExtras();
		// getExtras() must return a bundle, or this line throws. A missing "positionId" reads as
		// 0, and a missing "currentItem" gives 0, the first tab.
		id = bundle.getLong("positionId");
		positionName = bundle.getString("positionName");
		currIndex = bundle.getInt("currentItem");
		BaseActivity.setActivity(this);
		manager = getSupportFragmentManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Order matters: InitTextView finds ivBottomLine and the labels, which InitWidth and
		// handleMessage use. initObj runs last, so the reply finds every view bound. Because this
		// runs on each resume, the counts are fetched again after returning to this screen.
		InitTextView();
		InitViewPager();
		InitWidth();
		initObj();
	}

	private void InitTextView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(positionName);
		ivBottomLine = (ImageView) findViewById(R.id.refreshImg);
		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		contingentResumeImg = (ImageView) findViewById(R.id.contingentResumeImg);// 待处理简历
		theInterviewCenterImg = (ImageView) findViewById(R.id.theInterviewCenterImg);// 面试中心
		jobOfferImg = (ImageView) findViewById(R.id.jobOfferImg);// 工作邀请
		toEvaluateImg = (ImageView) findViewById(R.id.toEvaluateImg);// 待评估
		inappropriateImg = (ImageView) findViewById(R.id.inappropriateImg);// 不合适

		contingentResume = (TextView) findViewById(R.id.contingentResume);// 待处理简历
		theInterviewCenter = (TextView) findViewById(R.id.theInterviewCenter);// 面试中心
		jobOffer = (TextView) findViewById(R.id.jobOffer);// 工作邀请
		toEvaluate = (TextView) findViewById(R.id.toEvaluate);// 待评估
		inappropriate = (TextView) findViewById(R.id.inappropriate);// 不合适

		contingentResume.setOnClickListener(this);
		theInterviewCenter.setOnClickListener(this);
		jobOffer.setOnClickListener(this);
		toEvaluate.setOnClickListener(this);
		inappropriate.setOnClickListener(this);

		textList.add(contingentResume);
		textList.add(theInterviewCenter);
		textList.add(jobOffer);
		textList.add(toEvaluate);
		textList.add(inappropriate);
	}

	private void InitViewPager() {
		waitResumeFragment = new WaitResumeFragment();
		waitInterviewFragment = new WaitInterviewFragment();
		workInvitationFragment = new WorkInvitationFragment();
		waitEvaluationFragment = new WaitEvaluationFragment();
		noUseFragment = new NoUseFragment();
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(waitResumeFragment);
		fragmentsList.add(waitInterviewFragment);
		fragmentsList.add(workInvitationFragment);
		fragmentsList.add(waitEvaluationFragment);
		fragmentsList.add(noUseFragment);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The position ID is passed to the adapter as text.
		mSectionsPagerAdapter = new SectionsPagerAdapter(manager, fragmentsList,
				String.valueOf(id));

		viewPager.setAdapter(mSectionsPagerAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// 设置成当前页面
		viewPager.setCurrentItem(currIndex);
		// Keeps up to two pages on each side alive. From the middle tab (2), all five fragments
		// stay created.
		viewPager.setOffscreenPageLimit(2);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {

			// Slides the line from the old slot to the new one as offsets from its laid-out
			// position. With a 1080 px screen (avg 216), going from tab 1 to tab 3 moves it from 4
			// + 216 = 220 to 4 + 648 = 652 over 300 ms.
			if (currIndex != arg0) {
				position_one = offset + avg * arg0;
				offsetActivite = offset + currIndex * avg;
				Animation animation = new TranslateAnimation(offsetActivite,
						position_one, 0, 0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(300);
				ivBottomLine.startAnimation(animation);
			}
			// The index is updated even when the page is reselected, so clicks, swipes and
			// handleMessage all see the same tab.
			currIndex = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	private void InitWidth() {
		// This value is replaced below by the width computed from the screen.
		bottomLineWidth = ivBottomLine.getLayoutParams().width;

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Integer division: on a 1080 px screen each slot is 216 px, so the line is 208 px wide
		// and 6 px high, leaving 4 px on each side.
		bottomLineWidth = (screenW / num) - 8;
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				bottomLineWidth, 6);
		ivBottomLine.setLayoutParams(param);
		ivBottomLine.setBackgroundColor(getResources().getColor(
				R.color.title_bg));
		offset = 4;
		avg = screenW / num;
		// Places the line under the starting tab with a short 100 ms slide. For tab 2 on 1080 px
		// it goes from 4 to 436, and fill-after keeps it there.
		position_one = offset + avg * currIndex;
		Animation animation = new TranslateAnimation(offset, position_one, 0, 0);
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(100);
		ivBottomLine.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// Each tab click hides that tab's badge image and switches the page. The page listener
		// then moves the line and updates currIndex.
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.contingentResume:
			// 待处理简历
			contingentResumeImg.setVisibility(View.GONE);
			viewPager.setCurrentItem(Constants.CURRENT_ITEM_WAIT_RESUME);// 设置成当前页面
			// A null count becomes 0 before it reaches the callback. This branch uses callBack,
			// so it must be set before the tab is tapped; without counts nothing is passed.
			if (model != null) {
				int pendingNum = model.getPendingResumeNum() == null ? 0 : model
						.getPendingResumeNum();
				int requestNum = model.getRequestResumeNum() == null ? 0 : model
						.getRequestResumeNum();
				int collectNum = model.getCollectResumeNum() == null ? 0 : model
						.getCollectResumeNum();
				callBack.setOnCallBack(pendingNum, requestNum, collectNum);
			}
			break;
		case R.id.theInterviewCenter:
			// 面试中心
			theInterviewCenterImg.setVisibility(View.GONE);
			viewPager.setCurrentItem(Constants.CURRENT_ITEM_INTERVIEW);// 设置成当前页面
			break;
		case R.id.jobOffer:
			// 工作邀请
			jobOfferImg.setVisibility(View.GONE);
			viewPager.setCurrentItem(Constants.CURRENT_ITEM_JOB_OFFER);// 设置成当前页面
			break;
		case R.id.toEvaluate:
			// 待评估
			toEvaluateImg.setVisibility(View.GONE);
			viewPager.setCurrentItem(Constants.CURRENT_ITEM_EVALUATE);// 设置成当前页面
			break;
		case R.id.inappropriate:
			// 不合适
			inappropriateImg.setVisibility(View.GONE);
			viewPager.setCurrentItem(Constants.CURRENT_ITEM_INAPPROPRIATE);// 设置成当前页面
			break;
		default:
			break;
		}
	}

	/**
	 * The Handler is created on the thread that runs onResume, so the reply reaches handleMessage
	 * there. Any exception while starting the request is printed and dropped, and the labels keep
	 * their earlier text.
	 */
	private void initObj() {
		handler = new Handler(this);
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("positionId", String.valueOf(id));
			HttpHelper.getInstance().getData("hr/pendingNumByPosition?", this,
					handler, 0, true, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Closes the progress dialog only if one exists and is showing; otherwise this does
		// nothing.
		dismissProgress();
		// msg.obj must be non-null, since toString() is called on it. A null parse result leads to
		// the failure toast below.
		model = GsonUtil.fromJson(msg.obj.toString(), WaitResumeModels.class);
		if (model != null) {
			contingentResume.setText(getResources().getString(
					R.string.wait_resume_no_num)
					+ "("
					+ model.getPendingResumeNum()
					+ ")");
			theInterviewCenter.setText(getResources().getString(
					R.string.interview_center)
					+ "("
					+ model.getNewFeedbackInterviewResumeNum()
					+ ")");
			jobOffer.setText(getResources()
					.getString(R.string.work_invitation)
					+ "("
					+ model.getNewFeedbackOfferResumeNum() + ")");
			toEvaluate.setText(getResources().getString(R.string.evaluation)
					+ "(" + model.getToEvaluateResumeNum() + ")");
			inappropriate.setText(getResources().getString(R.string.not_right)
					+ "(" + model.getRejectResumeNum() + ")");
		} else {
			CustomToast.newToastShort(this, R.string.post_num_info_get_fail);
		}

		// Only the wait-resume tab uses the pending, request and collect counts, and null counts
		// are sent as 0. callBack is used without a check, so it must be registered before a reply
		// arrives while on tab 0.
		if (this.currIndex == 0 && model != null) {
			callBack.setOnCallBack(
					model.getPendingResumeNum() == null ? 0 : model.getPendingResumeNum(),
					model.getRequestResumeNum() == null ? 0 : model.getRequestResumeNum(),
					model.getCollectResumeNum() == null ? 0 : model.getCollectResumeNum());
		}

		// Cases 0 to 4 follow the order of the labels and fragments, so the badge hidden is the
		// one for the tab showing when the counts arrive.
		switch (this.currIndex) {
		case 0:
			contingentResumeImg.setVisibility(View.GONE);
			break;
		case 1:
			theInterviewCenterImg.setVisibility(View.GONE);
			break;
		case 2:
			jobOfferImg.setVisibility(View.GONE);
			break;
		case 3:
			toEvaluateImg.setVisibility(View.GONE);
			break;
		case 4:
			inappropriateImg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 显示进度弹出框
	 */
	private void showProgress(boolean isCancel) {
		// The dialog is built once and reused: a small layout with a rotating image, which always
		// closes on an outside touch.
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.myDialog);
			progressDialog.setContentView(R.layout.progress_dialog_small);
			ImageView image = (ImageView) progressDialog
					.findViewById(R.id.progress);
			RotateAnimation anima = (RotateAnimation) AnimationUtils
					.loadAnimation(this, R.anim.process_anim);
			image.startAnimation(anima);
			// 点击外部可取消
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {

				}
			});
		}
		// The showing check stops a second show(). isCancel decides whether the back key may
		// cancel it.
		if (!progressDialog.isShowing()) {
			progressDialog.setCancelable(isCancel);
			progressDialog.show();
		}
	}

	/**
	 * 关闭progressDialog
	 */
	private void dismissProgress() {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The registered receiver gets the wait-resume counts both from a tap on the first tab and
	 * from handleMessage while that tab is current.
	 */
	public void setWaitResumeCallBack(WaitResumeCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 等待简历各个列表计数回调接口
	 */
	public interface WaitResumeCallBack {
		/**
		 * Receives the pending, request and collect resume counts, each already turned from null
		 * to 0.
		 */
		public void setOnCallBack(int pendingNum, int requestNum, int collectNum);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and reports the key as handled. All other keys go to the
		// default handling.
		boolean handled=false;
			 if(keyCode == KeyEvent.KEYCODE_BACK){ 
			finish();
			 handled=true;
		 } else{ 
			 handled=super.onKeyDown(keyCode, event);
		 } 
		
		return handled;
	}
}
