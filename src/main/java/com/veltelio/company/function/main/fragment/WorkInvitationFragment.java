/*
 * Shows a paged list of resumes for one position, whose id comes from the fragment arguments. Each
 * request hands the handler and a what code to HttpHelper: handleMessage treats 0 as a fresh first
 * page that replaces the list and 1 as a further page that is appended. Both paths fill totalList,
 * which the adapter displays. After each load, a background thread turns every row's live city
 * code into a name and posts one what-15 message per row, so cities fill in one by one. Row clicks
 * open the detail, invite or remark screens, and every action first checks autoLogin.
 */
package com.veltelio.company.function.main.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.function.main.activity.RemarkRemindActivity;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.main.activity.WorkInviteActivity;
import com.veltelio.company.function.main.adapter.WorkInvitationAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位页面 资源列表
 */
public class WorkInvitationFragment extends BaseFragment implements AdapterView.OnItemClickListener,
ListItemClickHelp {

	private View rootView;
	private CustomListView listview;
	private ImageView closeImg;
	private RelativeLayout promptMessage;
	private WorkInvitationAdapter adapter;
	private List<WaitResumeModels> resumeList;
	/**
	 * The adapter receives this one list through setList, and both page loads change it in place,
	 * so a notifyDataSetChanged call is enough to show new rows.
	 */
	private List<WaitResumeModels> totalList = new ArrayList<WaitResumeModels>();
	/**
	 * Holds the last page number loaded. It starts at Constants.PAGE_NO, is set to 1 by a
	 * pull-down refresh, and rises only when a load-more response brings rows.
	 */
	private int page = Constants.PAGE_NO;
	private int pageSize = 10;
	private String keyword, id;
	private PostResumeActivity parentAct;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private String sortId = "0";
	/**
	 * Refers to the array built by the most recent asyncLoadingCity call. Each what-15 message
	 * carries its own array, so an identity check can reject results from an older call.
	 */
	private String[] cityArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The view and the position id are set up only on the first call. Later calls reuse the
		// cached view and first detach it from its old parent, because a view cannot be added to a
		// second parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_position_resume, null);
			id = getArguments().getString("id");
			initNoTitle();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be a PostResumeActivity, otherwise this cast throws
		// ClassCastException.
		parentAct = (PostResumeActivity) activity;
	}

	/**
	 * 后台逐条解析居住城市名称，每条解析完通知刷新列表
	 */
	public void asyncLoadingCity(final List<WaitResumeModels> listData) {
		// The thread works on a copy, so later loads that change totalList on the UI thread do not
		// shift the rows it reads.
		final List<WaitResumeModels> data = listData == null ? new ArrayList<WaitResumeModels>()
				: new ArrayList<WaitResumeModels>(listData);
		final String[] cities = new String[data.size()];
		// The array is published before the thread starts, so the handler can already match the
		// first message against it.
		cityArray = cities;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The try surrounds the whole loop, so one failed lookup stops resolution for
				// every row after it.
				try {
					for (int i = 0; i < cities.length; i++) {
						Message msg = handler.obtainMessage();
						String strCity = WriteAndReadSdk.getStrAdrress(data.get(i).getLivecityCode(),
								getActivity());
						cities[i] = strCity;
						// arg1 gives the row index, and obj carries the array itself so the
						// handler can compare it by identity.
						msg.arg1 = i;
						msg.obj = cities;
						msg.what = 15;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// A first-page response always clears the old rows, even when parsing then gives null.
			totalList.clear();
			resumeList = GsonUtil.fromJson(message.obj.toString(),
					(new TypeToken<List<WaitResumeModels>>() { }).getType());
			if (resumeList != null) {
				for (int i = 0; i < resumeList.size(); i++) {
					totalList.add(resumeList.get(i));
				}
				// The adapter is normally created in initObj; this creates it only if it is still
				// missing.
				if (adapter == null) {
					adapter = new WorkInvitationAdapter(getActivity(), this);
				}
				adapter.setList(totalList);
				asyncLoadingCity(totalList);
				listview.setAdapter(adapter);
			} else if (isAdded()) {
				CustomToast.newToastShort(getActivity(), R.string.no_have_data);
			}
			// Called whatever the outcome, so the pull-down indicator always stops.
			listview.onRefreshComplete();
			break;
		case 1:
			List<WaitResumeModels> newAddList = new ArrayList<WaitResumeModels>();
			resumeList = GsonUtil.fromJson(message.obj.toString(),
					(new TypeToken<List<WaitResumeModels>>() { }).getType());
			WaitResumeModels m = new WaitResumeModels();
			if (resumeList != null && !resumeList.isEmpty()) {
				// An empty page leaves page unchanged, so the next load-more asks for the same
				// page number again.
				page++;
				for (WaitResumeModels model : resumeList) {
					totalList.add(model);
					newAddList.add(model);
					m = model;
				}
				asyncLoadingCity(totalList);
				adapter.notifyDataSetChanged();
				// newAddList holds exactly the rows received, so this test reduces to fewer than
				// 10 rows, which counts as the last page. With 7 rows the last row is selected and
				// the last-page toast is shown.
				if (newAddList.isEmpty() || (newAddList.size() > 0 && newAddList.size() < 10)) {
					listview.setSelection(totalList.lastIndexOf(m));
					if (isAdded())
						CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
				} else {
					// A full page scrolls to 11 rows before its last row. For example, after a
					// second page of 10 the last row sits at index 19, so row 8 is selected.
					listview.setSelection(totalList.lastIndexOf(m) - 11);
				}
			} else if (isAdded()) {
				CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
			}
			// Always called, so the load-more footer stops even when no rows came back.
			listview.onLoadMoreComplete();
			break;
		case 15:
			// Skip the write when the message belongs to an earlier load or arg1 would index past
			// the end of the list.
			if (null != cityArray && cityArray.length > 0 && totalList.size() > 0
					&& message.obj == cityArray && message.arg1 < totalList.size()) {
				totalList.get(message.arg1).setLivecityCodeValue(cityArray[message.arg1]);
			}
			// The adapter is notified for every resolved row, so each city appears as soon as it
			// is ready.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void initViews() {
		listview = (CustomListView) rootView.findViewById(android.R.id.list);
		closeImg = (ImageView) rootView.findViewById(R.id.closeImg);
		// The banner flag has three states. An empty value means first use and is stored as "0";
		// "1" is written when the close icon is pressed and hides the banner from then on.
		sharedPreferences = getActivity().getSharedPreferences("PositionResumeList", 0);
		String infoFlag = sharedPreferences.getString("infoFlag", "");
		if (infoFlag.equals("")) {
			editor = sharedPreferences.edit();
			editor.putString("infoFlag", "0");
			editor.commit();
		}
		promptMessage = (RelativeLayout) rootView.findViewById(R.id.promptMessage);
		if(infoFlag.equals("1")){
			promptMessage.setVisibility(View.GONE);
		}
		listview.setOnItemClickListener(this);
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// When autoLogin fails, the login screen opens and no request is made.
				if (!GlobalApplication.getInstance().autoLogin()) {
					Go(LoginActivity.class, null, false);
				} else {
					onHeaderRefresh();
				}
			}
		});
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!GlobalApplication.getInstance().autoLogin()) {
					Go(LoginActivity.class, null, false);
				} else {
					onFooterRefresh();
				}
			}
		});
		closeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				promptMessage.setVisibility(View.GONE);
				editor = sharedPreferences.edit();
				editor.putString("infoFlag", "1");//1表示操作过一次，不再出现提示了
				editor.commit();
			}
		});
	}

	/**
	 * 上拉刷新网络操作
	 */
	public void onFooterRefresh() {
		// The request is posted with a one-second delay and asks for page + 1 with what code 1.
		// For example, page 1 asks for pageNum 2; page itself only advances in handleMessage once
		// rows arrive.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int pageNo = page;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", id);
					map.put("pageNum", String.valueOf(pageNo+1));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					HttpHelper.getInstance().getData("hr/JobOfferResumeByPosition?", getActivity(), handler, 1, false, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	/**
	 * 下拉刷新网络操作
	 */
	public void onHeaderRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is reset inside the delayed task, just before the first page is requested
				// with what code 0.
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", id);
					map.put("pageNum", String.valueOf(page));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					HttpHelper.getInstance().getData("hr/JobOfferResumeByPosition?", getActivity(), handler, 0, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	@Override
	protected void initObj() {
		if (!GlobalApplication.getInstance().autoLogin()) {
			Go(LoginActivity.class, null, false);
		} else {
			// The adapter is created here after autoLogin succeeds, before the first page is
			// requested with what 0; a later first-page response creates it if still missing.
			adapter = new WorkInvitationAdapter(getActivity(), this);
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("positionId", id);
				map.put("pageNum", String.valueOf(page));
				map.put("rowCountOfOnePage", String.valueOf(pageSize));
				// The first request uses the initial value of page, Constants.PAGE_NO, rather than
				// a hard-coded 1.
				HttpHelper.getInstance().getData("hr/JobOfferResumeByPosition?", getActivity(), handler, 0, true, map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * obj is the clicked row's WaitResumeModels and which is the id of the clicked view. Each
	 * branch builds the Bundle its target screen reads.
	 */
	@Override
	public void onClick(View item, View widget, int position, int which, Object obj) {
		if (!GlobalApplication.getInstance().autoLogin()) {
			Go(LoginActivity.class, null, false);
		} else {
			WaitResumeModels model = (WaitResumeModels) obj;
			switch (which) {
			case R.id.relative: // 会员简历
				Bundle relativeBundle = new Bundle();
				relativeBundle.putString("id", String.valueOf(model.getResumeId()));
				// 判断从哪个列表中进入
				relativeBundle.putString("formPositionList", "positionList");
				// The detail screen gets an empty string for a missing postscript or remind time.
				String hrPostscript = model.getHrPostscript() != null ? model.getHrPostscript() : "";
				relativeBundle.putString("hrPostscript", hrPostscript);
				String remindTime = model.getRemindTime() != null ? String.valueOf(model.getRemindTime()) : "";
				relativeBundle.putString("remindTime", remindTime);
				Go(ResumeDetailActivity.class, relativeBundle, false);
				break;
			case R.id.discussBtn: // 待探讨
				CustomToast.newToastShort(getActivity(), R.string.at_discuss);
				break;
			case R.id.jobOfferBtn: // 邀面
				Bundle bundle = new Bundle();
				bundle.putLong("id", model.getId());
				bundle.putLong("positionId", model.getPositionId());
				bundle.putLong("resumeId", model.getResumeId());
				bundle.putString("positionName", model.getPositionName());
				// The invite screen receives the current page number and page size together with a
				// fixed currentItem of 2.
				bundle.putInt("pageNum", page);
				bundle.putInt("rowCountOfOnePage", pageSize);
				bundle.putInt("currentItem", 2);
				bundle.putString("isOfferOutOfDate", String.valueOf(model.getIsOfferOutOfDate()));
				Go(WorkInviteActivity.class, bundle, false);
				break;
			case R.id.hrPostscript: // 备注提醒 
				Bundle postscriptBundle = new Bundle();
				postscriptBundle.putLong("id", model.getId());
				postscriptBundle.putString("hrPostscript", model.getHrPostscript());
				// Unlike the detail branch, a missing remind time stays null here, and the
				// postscript is passed through unchanged.
				String remindTime1 = model.getRemindTime()!=null?String.valueOf(model.getRemindTime()):null;
				postscriptBundle.putString("remindTime", remindTime1);
				Go(RemarkRemindActivity.class, postscriptBundle, false);
				break;
			default:
				break;
			}
		}
	}
}
