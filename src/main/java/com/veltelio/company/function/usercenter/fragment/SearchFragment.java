/*
 * Shows a page-by-page history list from hr/GetHistory with type 2; tapping a row opens
 * SearchResumeActivity with that row's queryUrl and queryCondition. Every request carries the
 * shared handler and a request code, and handleMessage branches on it: 0 first load, 1 clear, 2
 * pull-down refresh, 3 load-more. totalList is the one list all branches rebuild or extend; the
 * adapter shows it, and the item click indexes it. page holds the page the last load-more asked
 * for and returns to 1 on refresh.
 */
package com.veltelio.company.function.usercenter.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.SearchResumeActivity;
import com.veltelio.company.function.usercenter.adapter.SearchAdapter;
import com.veltelio.company.function.usercenter.entity.RecentModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索记录
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener {

	private CustomListView listview; // 列表
	private SearchAdapter adapter; // 适配器
	private View views;
	private Context context;

	/**
	 * 1-based page counter: onHeaderRefresh sets it to 1, and onFooterRefresh raises it by one
	 * before each load-more request.
	 */
	private int page = 1; // 页数
	private int pageCount = 10;
	/**
	 * Every row shown so far, in list order; the item click listener reads rows from here by
	 * position.
	 */
	private List<RecentModel> totalList = new ArrayList<RecentModel>(); // 総合集合

	private LinearLayout clear;
	private List<RecentModel> list;
	private RecentModel model;
	private String str_id;
	/**
	 * Empty-state view, made visible in place of listview when the first load or a refresh returns
	 * no rows.
	 */
	private LinearLayout alerm_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating only when views is null keeps one view tree for the fragment's life, so the
		// rows already loaded survive a recreated view.
		if (views == null) {
			views = inflater.inflate(R.layout.frag_history_list, null);
			initNoTitle();
		}
		// Android throws if a view that still has a parent is added again, so the kept view is
		// detached from any earlier container before it is returned.
		ViewGroup parent = (ViewGroup) views.getParent();
		if (parent != null) {
			parent.removeView(views);
		}
		return views;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every request code reads msg.obj as text here, so a reply must always carry a non-null
		// obj.
		String data = msg.obj.toString();

		switch (msg.what) {

		case 0:
			totalList.clear();
			list = GsonUtil.fromJson(msg.obj.toString(),
					new TypeToken<List<RecentModel>>() {
					}.getType());
			// An empty list prints as [], so a null result and an empty first page both show the
			// empty-state layout.
			if (list == null || "[]".equals(list.toString())) {
				alerm_layout.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			} else {
				for (int i = 0; i < list.size(); i++) {
					totalList.add(list.get(i));
				}
				adapter.setList(totalList);
				listview.setAdapter(adapter);
			}
			break;

		case 1:
			// Only the exact reply text true empties the list and shows clearInfo; any other text
			// shows clearFailure and keeps the rows.
			if (msg.obj.toString().equals("true")) {
				totalList.clear();
				adapter.setList(totalList);
				listview.setAdapter(adapter);
				CustomToast.newToastLong(getActivity(), R.string.clearInfo);
			} else {
				CustomToast.newToastLong(getActivity(), R.string.clearFailure);
			}
			break;
		case 2:
			try {

				// The reply is the first page as a JSON array, like the first load. Text that
				// is no array throws JSONException, and the catch below shows the refresh failure toast.
				JSONArray rows = new JSONArray(data);

				// An array with rows replaces totalList with the refreshed first page, dropping
				// earlier load-more rows; [] shows the empty-state layout instead.
				if (data != null && !data.equals("[]")) {
					totalList.clear();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject position = rows.getJSONObject(i);
						model = GsonUtil.fromJson(position.toString(),
								RecentModel.class);

						str_id = model.getId();

						totalList.add(model);
					}
					adapter.setList(totalList);
					if (totalList.size() == 0) {
						alerm_layout.setVisibility(View.VISIBLE);
						listview.setVisibility(View.GONE);
					}
					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					alerm_layout.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				CustomToast.newToastShort(getActivity(), R.string.refresh_fail);
			}
			break;

		case 3:
			List<RecentModel> newAddList = new ArrayList<RecentModel>();
			list = GsonUtil.fromJson(msg.obj.toString(),
					new TypeToken<List<RecentModel>>() {
					}.getType());
			if (list == null || list.isEmpty()) {
				CustomToast.newToastShort(getActivity(),
						getResources().getString(R.string.last_page));// 最后1页
			} else {
				// page was already advanced by onFooterRefresh
				RecentModel m = new RecentModel();

				for (RecentModel model : list) {
					totalList.add(model);
					newAddList.add(model);// 新数据添加到newAddList里面
					m = model;
				}
				adapter.notifyDataSetChanged();

				// Given a non-empty newAddList this is true only for 10 or more new rows. Example:
				// 10 rows onto 20 makes 30, m sits at index 29 and the selection goes to 18. With
				// 3 rows onto 20, index 22 is selected and the last-page toast shows.
				if (!newAddList.isEmpty()
						&& (newAddList.size() <= 0 || newAddList.size() >= 10)) {
					listview.setSelection(totalList.lastIndexOf(m) - 11);
				} else {
					listview.setSelection(totalList.lastIndexOf(m));
					CustomToast.newToastShort(getActivity(),
							getResources().getString(R.string.last_page));// 最后1页
				}
			}
			listview.onLoadMoreComplete();
			break;

		}
		// Run after every reply, so the refresh and load-more indicators stop even when a branch
		// showed an error or no rows.
		listview.onLoadMoreComplete();
		listview.onRefreshComplete();

		return false;
	}

	public void onFooterRefresh() {
		// The request waits 1000 ms on the handler, and its reply returns to handleMessage with
		// code 3.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Raising page before the request means the reply handled in case 3 is the rows of
				// this new page.
				page++;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", page + "");
					map.put("rowCountOfOnePage", pageCount + "");
					map.put("type", "2");
					HttpHelper.getInstance().getData("hr/GetHistory?",
							getActivity(), handler, 3, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	public void onHeaderRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After a refresh, page is 1 again, so the next load-more fetches page 2.
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", page + "");
					map.put("rowCountOfOnePage", pageCount + "");

					map.put("type", "2");
					HttpHelper.getInstance().getData("hr/GetHistory?",
							getActivity(), handler, 2, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	protected void initViews() {

		listview = (CustomListView) views.findViewById(android.R.id.list);
		clear = (LinearLayout) views.findViewById(R.id.clear);
		alerm_layout = (LinearLayout) views.findViewById(R.id.alerm_layout);
		// the layout's title bar belongs to UserCenterMarkActivity; the history screen has its own
		((View) views.findViewById(R.id.backBtn).getParent()).setVisibility(View.GONE);
		// Tapping a row hands its stored queryUrl and queryCondition to SearchResumeActivity in
		// the intent extras.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						SearchResumeActivity.class);
				// position is shifted down by one before indexing totalList, so the first data row
				// is expected at list position 1.
				RecentModel model = totalList.get(position - 1);
				Bundle data = new Bundle();
				data.putString("queryUrl", model.getQueryUrl());
				data.putString("queryCondition", model.getQueryCondition());
				intent.putExtras(data);
				startActivity(intent);
			}
		});
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onHeaderRefresh();
			}
		});
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				onFooterRefresh();
			}
		});
		clear.setOnClickListener(this);
	}

	/**
	 * 初始化对象
	 */
	@Override
	protected void initObj() {
		// The adapter must exist before the reply with code 0 arrives, so it is created ahead of
		// the request.
		adapter = new SearchAdapter(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNum", page + "");
		map.put("rowCountOfOnePage", pageCount + "");
		map.put("type", "2");
		HttpHelper.getInstance().getData("hr/GetHistory?", getActivity(),
				handler, 0, true, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			// Nothing is removed until the user confirms; confirm sends hr/RemoveHistory with type
			// 2 and code 1, and cancel only closes the dialog.
			CustomDialog dialog1 = new CustomDialog.Builder(getActivity())
					.setMessage(getResources().getString(R.string.clearInAll))
					.setPositiveButton(
							getResources().getString(R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									Map<String, String> map = new HashMap<String, String>();
									map.put("type", "2");
									HttpHelper
											.getInstance()
											.getData("hr/RemoveHistory?",
													getActivity(), handler, 1,
													true, map);
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).create();
			dialog1.show();
			break;
		default:
			break;
		}
	}

	public SearchAdapter getAdapter() {
		return adapter;
	}

	public ListView getListview() {
		return listview;
	}

	/**
	 * Hands out the field itself, so changes made by callers show up in the list handleMessage
	 * clears and extends.
	 */
	public List<RecentModel> getTotalList() {
		return totalList;
	}
}
