/*
 * Shows one position's candidates who are waiting for interview, as a paged list with
 * pull-to-refresh and load-more. initObj and the refresh listeners send HTTP requests that pass a
 * message code, and handleMessage parses the reply under that code. Code 0 rebuilds totalList, 1
 * appends to it, and 2 and 3 confirm the reject and report actions by reloading page 1. After each
 * list change, asyncLoadingCity resolves every item's city code on a worker thread and posts code
 * 15 per index to fill it in. Row buttons either open follow-up screens with a Bundle built from
 * the row's model or ask for confirmation before posting an action.
 */
package com.veltelio.company.function.main.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.InterviewInviteActivity;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.function.main.activity.RemarkRemindActivity;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.main.activity.WorkInviteActivity;
import com.veltelio.company.function.main.adapter.WaitInterviewAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list fragment that also receives row-widget clicks through ListItemClickHelp.onClick, where
 * the clicked widget's id selects the action.
 */
public class WaitInterviewFragment extends BaseFragment implements ListItemClickHelp, OnItemClickListener {
	private WaitInterviewAdapter adapter;
	private CustomListView listview;
	private View rootView;
	private List<WaitResumeModels> resumeList;
	/**
	 * Number of the last page merged into totalList: reset to 1 on refresh and raised only when a
	 * load-more reply brings rows.
	 */
	private int page = Constants.PAGE_NO;
	private int pageSize = 10;
	/**
	 * Display strings for each row's city, indexed like totalList, filled by the worker thread in
	 * asyncLoadingCity.
	 */
	private String[] cityArray;
	/**
	 * Every row loaded so far across pages; the adapter is given this same list, so changes show
	 * after notifyDataSetChanged.
	 */
	private List<WaitResumeModels> totalList = new ArrayList<WaitResumeModels>();
	private PostResumeActivity parentAct;
	private String id, keyword;
	/**
	 * Holds "0" and is not read by any shown method.
	 */
	private String sortId = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The inflated view is kept across onCreateView calls, so rows and the position id survive
		// when the fragment's view is rebuilt.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_wait_interview, container, false);
			// Position id from the fragment arguments; every list request sends it as positionId.
			id = getArguments().getString("id");
			initNoTitle();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A View can have only one parent, so the cached view is detached from its old container
		// before it is returned for reuse.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a PostResumeActivity; any other activity makes this cast throw
		// ClassCastException.
		parentAct = ((PostResumeActivity) activity);
	}

	/**
	 * Sizes cityArray to the list, then on a new thread turns each row's livecityCode into text
	 * via WriteAndReadSdk and posts message 15 with arg1 set to the row index, so rows fill in one
	 * at a time on the handler's thread.
	 */
	public void asyncLoadingCity(final List<WaitResumeModels> listData) {
		int size = 0;
		if (listData == null) {
		} else {
			size = listData.size();
		}
		cityArray = new String[size];
		new Thread(new Runnable() {
			public void run() {
				try {
					// Reads the field, not a local copy, so the loop runs over the array created
					// just above for this call.
					int count = cityArray.length;
					Message msg = null;
					String strCity = "";
					for (int i = 0; i < count; i++) {
						msg = handler.obtainMessage();
						strCity = WriteAndReadSdk.getStrAdrress(listData.get(i).getLivecityCode(), getActivity());
						cityArray[i] = strCity;
						msg.arg1 = i;
						msg.what = 15;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Handles every reply sent to handler, keyed by the code that was passed to HttpHelper.getData
	 * or set in asyncLoadingCity; message.obj holds the JSON text for codes 0 to 3.
	 */
	public boolean handleMessage(Message message) {
		switch (message.what) {
			// 加载最新数据
			case 0: {
				// A fresh load replaces all pages, so rows from earlier pages are dropped before
				// page 1 is added.
				totalList.clear();
				resumeList = GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {}.getType());
				if (resumeList != null) {
					for (int i = 0; i < resumeList.size(); i++) {
						totalList.add(resumeList.get(i));
					}

					// The adapter is normally created in initObj; this covers a reply that arrives
					// when it was not.
					if (adapter == null) {
						adapter = new WaitInterviewAdapter(getActivity(), this);
					}
					adapter.setList(totalList);
					asyncLoadingCity(totalList);
					listview.setAdapter(adapter);
				} else if (isAdded()) {
					CustomToast.newToastShort(getActivity(), R.string.no_have_data);
				}
				listview.onRefreshComplete();
			}
				break;
			// 加载更多数据
			case 1: {
				List<WaitResumeModels> newAddList = new ArrayList<WaitResumeModels>();
				WaitResumeModels m = new WaitResumeModels();
				resumeList = GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {}.getType());

				// An empty or unparseable reply leaves page unchanged, so the next load-more asks
				// for the same page number again.
				if (resumeList != null && !resumeList.isEmpty()) {
					page++;
					for (WaitResumeModels model : resumeList) {
						totalList.add(model);
						newAddList.add(model);
						// Ends holding the last model added, whose index in totalList is used for
						// scrolling.
						m = model;
					}

					asyncLoadingCity(totalList);
					adapter.notifyDataSetChanged();

					if (newAddList.isEmpty()) {
						listview.setSelection(totalList.lastIndexOf(m));
						if (isAdded())
							CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
					} else {
						// Fewer than 10 rows, matching pageSize, means the server has no further
						// page, so the view scrolls to the last row and shows the last-page toast.
						if(newAddList.size() > 0 && newAddList.size() < 10){
							listview.setSelection(totalList.lastIndexOf(m));
							if (isAdded())
								CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
						} else{
							// A full page scrolls back from the new last row: with 20 rows loaded,
							// m is at index 19 and the selection goes to 19 - 11 = 8.
							listview.setSelection(totalList.lastIndexOf(m) - 11);
						}
					}
				} else if (isAdded()) {
					CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
				}

				listview.onLoadMoreComplete();
			}
				break;
			// 待面试-不合适
			case 2: {
				BaseModel model = GsonUtil.fromJson(message.obj.toString(),BaseModel.class);
				// A null parse or a nonzero code both count as failure.
				if (model != null && model.getCode() == 0) {
					CustomToast.newToastCenter(getActivity(), R.string.operate_success);
					// On success the list is reloaded from page 1 under code 0, which clears
					// totalList, so the rejected candidate disappears from the list.
					page = 1;
					try {
						Map<String, String> map = new HashMap<String, String>();
						map.put("positionId", String.valueOf(id));
						map.put("pageNum", String.valueOf(page));
						map.put("rowCountOfOnePage", String.valueOf(pageSize));
						HttpHelper.getInstance().getData("hr/InterviewResumeByPosition?", getActivity(), handler, 0, false, map);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					CustomToast.newToastCenter(getActivity(), R.string.operate_fail);
				}
			}
				break;
			// 待面试-举报
			case 3: {
				BaseModel bm = GsonUtil.fromJson(message.obj.toString(), BaseModel.class);
				if (bm != null && bm.getCode() == 0) {
					CustomToast.newToastCenter(getActivity(), getResources().getString(R.string.to_report_success));
					// Same page-1 reload as a successful reject, here after a report.
					page = 1;
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", String.valueOf(id));
					map.put("pageNum", String.valueOf(page));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					HttpHelper.getInstance().getData("hr/InterviewResumeByPosition?", getActivity(), handler, 0, false, map);
				} else {
					CustomToast.newToastCenter(getActivity(), R.string.operate_fail);
				}
			}
				break;
			case 15: {
				// Bounds checks cover a refresh that clears totalList or replaces cityArray while
				// the worker thread is still posting indices from the previous list.
				if (cityArray != null && message.arg1 < cityArray.length && message.arg1 < totalList.size()) {
					totalList.get(message.arg1).setLivecityCodeValue(cityArray[message.arg1]);
				}
				adapter.notifyDataSetChanged();
			}
				break;
			}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private ImageView closeImg;
	private RelativeLayout promptMessage;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	protected void initViews() {
		listview = (CustomListView) rootView.findViewById(android.R.id.list);
		closeImg = (ImageView) rootView.findViewById(R.id.closeImg);
		// Prefs file "PositionResumeList" keeps infoFlag: "" on first run is stored as "0", and
		// "1" once the user has closed the prompt, which then stays hidden.
		sharedPreferences = getActivity().getSharedPreferences("PositionResumeList", 0);
		String infoFlag = sharedPreferences.getString("infoFlag", "");
		if (infoFlag.equals("")) {
			editor = sharedPreferences.edit();
			editor.putString("infoFlag", "0");
			editor.commit();
		}
		promptMessage = (RelativeLayout) rootView.findViewById(R.id.promptMessage);
		if (infoFlag.equals("1")) {
			promptMessage.setVisibility(View.GONE);
		}
		listview.setOnItemClickListener(this);
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			public void onRefresh() {
				// Refresh and load-more both check auto-login first; if it fails, they open
				// LoginActivity instead of fetching.
				if (!GlobalApplication.getInstance().autoLogin()) {
					Go(LoginActivity.class, null, false);
				} else {
					onHeaderRefresh();
				}
			}
		});
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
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
				// Opens the prefs file again because the sharedPreferences field may point to
				// "InterviewInvite" after an invite click.
				editor = getActivity().getSharedPreferences("PositionResumeList", 0).edit();
				editor.putString("infoFlag", "1");
				editor.commit();

			}
		});

	}

	/**
	 * Asks for the page after page after a 1000 ms delay; page itself is raised only in
	 * handleMessage case 1, once rows arrive.
	 */
	public void onFooterRefresh() {
		handler.postDelayed(new Runnable() {
			public void run() {
				int pageNo = page;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", id);
					map.put("pageNum", String.valueOf(pageNo + 1));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					HttpHelper.getInstance().getData("hr/InterviewResumeByPosition?", getActivity(), handler, 1, false, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	/**
	 * After a 1000 ms delay, resets to page 1 and reloads under code 0, replacing the whole list.
	 */
	public void onHeaderRefresh() {
		handler.postDelayed(new Runnable() {
			public void run() {
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", id);
					map.put("pageNum", String.valueOf(page));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					HttpHelper.getInstance().getData("hr/InterviewResumeByPosition?", getActivity(), handler, 0, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	@Override
	protected void initObj() {
		// First load: without a successful auto-login it opens LoginActivity and loads nothing;
		// otherwise it requests page PAGE_NO.
		if (!GlobalApplication.getInstance().autoLogin()) {
			Go(LoginActivity.class, null, false);
		} else {
			adapter = new WaitInterviewAdapter(getActivity(), this);
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("positionId", id);
				map.put("pageNum", String.valueOf(page));
				map.put("rowCountOfOnePage", String.valueOf(pageSize));
				HttpHelper.getInstance().getData("hr/InterviewResumeByPosition?", getActivity(), handler, 0, true, map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * The which argument is the id of the widget tapped in a row, and obj is that row's
	 * WaitResumeModels.
	 */
	public void onClick(View item, View widget, int position, int which, final Object obj) {
		if (!GlobalApplication.getInstance().autoLogin()) {
			Go(LoginActivity.class, null, false);
		} else {
			final WaitResumeModels model = (WaitResumeModels) obj;
			// The row's own id is sent as jobCoreId by the reject and report requests.
			final String jobCoreId = String.valueOf(model.getId());
			Bundle bundle;
			switch (which) {
				// 发通知面试
				case R.id.intive:
					bundle = new Bundle();
					bundle.putLong("id", model.getId());
					bundle.putLong("positionId", model.getPositionId());
					bundle.putLong("resumeId", model.getResumeId());
					bundle.putString("positionName", model.getPositionName());
					bundle.putInt("pageNum", page);
					bundle.putInt("rowCountOfOnePage", pageSize);
					bundle.putInt("currentItem", 1);
					bundle.putString("isInterviewOutOfDate", String.valueOf(model.getIsInterviewOutOfDate()));
					// Replaces the field with the "InterviewInvite" prefs so that the invite form
					// is pre-filled with the last values saved there; missing keys give 0 or "".
					sharedPreferences = getActivity().getSharedPreferences("InterviewInvite", 0);

					bundle.putInt("interviewType", sharedPreferences.getInt("interviewType", 0));
					bundle.putString("address", sharedPreferences.getString("interviewAddress", ""));
					bundle.putString("description", sharedPreferences.getString("interviewContext", ""));
					bundle.putString("joinPersion", sharedPreferences.getString("interviewers", ""));

					Go(InterviewInviteActivity.class, bundle, false);
					break;
				// 待面试-不合适
				case R.id.notRight: {
					// Rejection is sent only after confirmation; the reply comes back under code
					// 2.
					CustomDialog dialog0 = new CustomDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.is_user_inappropriate)).setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							Map<String, String> map = new HashMap<String, String>();
							map.put("jobCoreId", jobCoreId);
							HttpHelper.getInstance().getData("hr/HrRefuseResume?", getActivity(), handler, 2, false, map);
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
					dialog0.show();
				}
					break;
				// 待面试-举报
				case R.id.whistleBlowing: {
					// Reporting is sent only after confirmation; the reply comes back under code
					// 3.
					CustomDialog dialog1 = new CustomDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.whistle_blowing)).setPositiveButton(getResources().getString(R.string.report), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							Map<String, String> param2 = new HashMap<String, String>();
							param2.put("jobCoreId", jobCoreId);
							HttpHelper.getInstance().getData("hr/call110?", getActivity(), handler, 3, false, param2);
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
					dialog1.show();
				}
					break;
				// 待面试-Offer邀请
				case R.id.jobOfferBtn:
					Bundle bd1 = new Bundle();
					bd1.putLong("id", model.getId());
					bd1.putLong("positionId", model.getPositionId());
					bd1.putLong("resumeId", model.getResumeId());
					bd1.putString("positionName", model.getPositionName());
					bd1.putInt("pageNum", page);
					bd1.putInt("rowCountOfOnePage", pageSize);
					// currentItem is 0 here and 1 for the interview invite, so each screen opens
					// on its own tab.
					bd1.putInt("currentItem", 0);
					bd1.putString("isOfferOutOfDate", String.valueOf(model.getIsOfferOutOfDate()));
					Go(WorkInviteActivity.class, bd1, false);
					break;
				// 查看简历详细信息
				case R.id.relative:
					Bundle relativeBundle = new Bundle();
					relativeBundle.putString("id", String.valueOf(model.getResumeId()));
					relativeBundle.putString("formPositionList", "positionList");
					// A missing postscript or remind time is passed as "" here, while the remark
					// screen below gets null for a missing remind time.
					relativeBundle.putString("hrPostscript", (model.getHrPostscript() != null) ? model.getHrPostscript() : "");
					relativeBundle.putString("remindTime", (model.getRemindTime() != null) ? String.valueOf(model.getRemindTime()) : "");
					Go(ResumeDetailActivity.class, relativeBundle, false);
					break;
				// 备注提醒
				case R.id.hrPostscript:
					Bundle postscriptBundle = new Bundle();
					postscriptBundle.putLong("id", model.getId());
					postscriptBundle.putString("hrPostscript", model.getHrPostscript());
					postscriptBundle.putString("remindTime", (model.getRemindTime() == null) ? null : String.valueOf(model.getRemindTime()));
					Go(RemarkRemindActivity.class, postscriptBundle, false);
			}
		}
	}
}
