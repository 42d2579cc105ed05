/*
 * Shows a page-by-page history list fetched from hr/GetHistory with type 3, and lets the user wipe
 * it through hr/RemoveHistory. Every request passes the shared handler and a request code, and
 * handleMessage branches on that code: 0 is the first load from initObj, 1 the clear reply, 2 a
 * pull-down refresh and 3 a load-more. All branches write into totalList, which the adapter
 * displays and the getters expose, while page tracks which page the next load-more asks for.
 * listview, alerm_layout and adapter must be set before any reply reaches handleMessage, since
 * every branch uses them.
 */
package com.veltelio.company.function.usercenter.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.adapter.RemarkAdapter;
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

public class RemarkFragment extends BaseFragment implements View.OnClickListener {

	private CustomListView listview; // 列表
	private RemarkAdapter adapter; // 适配器
	private View views;

	/**
	 * 1-based number of the newest page held in totalList; onHeaderRefresh resets it to 1 and
	 * onFooterRefresh raises it by one before each load-more request.
	 */
	private int page = 1; // 页数
	/**
	 * Rows asked for per page, sent as rowCountOfOnePage with every list request.
	 */
	private int pageCount = 10;
	/**
	 * All rows shown so far across pages: cleared by the first load, a refresh or a successful
	 * clear, and appended to by load-more.
	 */
	private List<RecentModel> totalList = new ArrayList<RecentModel>(); // 綜合集合

	private LinearLayout clear;
	private List<RecentModel> list;
	private RecentModel model;
	private String str_id;
	/**
	 * Empty-state view, made visible in place of listview when the first load or a refresh yields
	 * no rows.
	 */
	private LinearLayout alerm_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once and kept in views, so a recreated fragment view reuses
		// the same widgets and the rows already loaded.
		if (views == null) {
			views = inflater.inflate(R.layout.frag_history_list, null);
			initNoTitle();
		}
		// A kept view may still hang in the container of an earlier onCreateView, and Android
		// rejects adding a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) views.getParent();
		if (parent != null) {
			parent.removeView(views);
		}
		return views;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be non-null, because it is turned into text before the switch for every
		// request code.
		String data = msg.obj.toString();

		switch (msg.what) {

		case 0:
			totalList.clear();
			list = GsonUtil.fromJson(msg.obj.toString(),
					new TypeToken<List<RecentModel>>() {
					}.getType());

			// An empty list prints as [], so this test catches both a null parse result and an
			// empty first page.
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
			// The clear reply counts as success only when its text is exactly true; any other text
			// leaves the rows on screen.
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

				// Parsing comes first, so text that is no JSON array throws JSONException and ends
				// in the refresh_fail toast without touching totalList.
				JSONArray rows = new JSONArray(data);

				// A non-empty array replaces totalList with page 1 alone, so rows added by earlier
				// load-more calls are dropped.
				if (data != null && !data.equals("[]") && data.length() != 0) {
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

				// With newAddList non-empty this holds only when 10 or more rows arrived. Example:
				// 10 rows onto 10 gives 20 rows, m is the last one at index 19, and the selection
				// moves to 8. A shorter page, say 4 rows onto 10, selects index 13 and shows the
				// last-page toast.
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
		// Both list indicators are ended after every reply, whichever request it answers, so a
		// pull-down or load-more spinner stops even on an empty or failed result.
		listview.onLoadMoreComplete();
		listview.onRefreshComplete();

		return false;
	}

	public void onFooterRefresh() {
		// The request is posted 1000 ms later on the same handler, and its reply comes back with
		// code 3.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page advances before the request, so case 3 appends the rows of this new page
				// number.
				page++;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", page + "");
					map.put("rowCountOfOnePage", pageCount + "");
					map.put("type", "3");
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
				// Resetting to 1 makes the next load-more after a refresh ask for page 2.
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", page + "");
					map.put("rowCountOfOnePage", pageCount + "");
					map.put("type", "3");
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
		clear.setOnClickListener(this);
		// Pull-down calls onHeaderRefresh and reaching the end calls onFooterRefresh; their
		// replies arrive in handleMessage with codes 2 and 3.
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
	}

	/**
	 * 初始化对象
	 */
	@Override
	protected void initObj() {
		// The adapter is created before the first request is sent, so case 0 can fill it when the
		// reply with code 0 arrives.
		adapter = new RemarkAdapter(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNum", page + "");
		map.put("rowCountOfOnePage", pageCount + "");
		map.put("type", "3");
		HttpHelper.getInstance().getData("hr/GetHistory?", getActivity(),
				handler, 0, true, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			// The history is cleared only after the user confirms: confirm sends hr/RemoveHistory
			// with type 3 and request code 1, and cancel just closes the dialog.
			CustomDialog dialog1 = new CustomDialog.Builder(getActivity())
					.setMessage(getResources().getString(R.string.clearInAll))
					.setPositiveButton(
							getResources().getString(R.string.confirm),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									Map<String, String> map = new HashMap<String, String>();
									map.put("type", "3");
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

	public RemarkAdapter getAdapter() {
		return adapter;
	}

	public ListView getListview() {
		return listview;
	}

	/**
	 * Returns the field itself, so callers see and can change the same list that handleMessage
	 * clears and appends to.
	 */
	public List<RecentModel> getTotalList() {
		return totalList;
	}
}
