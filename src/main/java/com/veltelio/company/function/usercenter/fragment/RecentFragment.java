/*
 * Fetches and pages the type "0" history list from hr/GetHistory, and clears it through
 * hr/RemoveHistory after a confirmation dialog. Each request carries a code (0 first load, 1
 * clear, 2 header refresh, 3 load more) that handleMessage switches on to update the shared
 * totalList, the page counter and the empty-state layout. Refresh and load-more wait one second
 * before sending, and every reply stops both list indicators. A successful clear is handed to the
 * host activity through ViewPagerUniformTreatmentRecent.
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
import com.veltelio.company.function.usercenter.adapter.RecentAdapter;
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
 * Shows the recent history list. The first load, clear, header refresh and load-more send type "0".
 */
public class RecentFragment extends BaseFragment implements View.OnClickListener {

	private CustomListView listview;
	private LinearLayout clear;

	
	private RecentAdapter adapter;
	private List<RecentModel> list;
	private RecentModel model;

	/**
	 * Last page merged into totalList. Load-more requests page + 1 and increments this only when
	 * rows come back; header refresh sets it to 1.
	 */
	private int page = 1;
	/**
	 * Rows per request. Case 3 checks for a short page against a fixed 10, equal to this value.
	 */
	private int pageCount = 10;
	/**
	 * All rows shown so far across pages, exposed with the adapter and list view through the
	 * getters below.
	 */
	private List<RecentModel> totalList = new ArrayList<RecentModel>();

	private LinearLayout alerm_layout;
	private String str_id;
	private View views;

	public RecentAdapter getAdapter() {
		return adapter;
	}
	public List<RecentModel> getTotalList() {
		return totalList;
	}

	public ListView getListview() {
		return listview;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		/*
		 * 如果我们的视图不存在,再加载我们的布局,如果不为空，那么直接复用它
		 */
		if (views == null) {
			views = inflater.inflate(R.layout.frag_history_recently, null);
			initNoTitle();
		}
		/*
		 * 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
		 */
		ViewGroup parent = (ViewGroup) views.getParent();
		if (parent != null) {
			parent.removeView(views);
		}

		return views;
	}

	@Override
	protected void initViews() {
		// These lookups need views, which onCreateView inflates before they run.
		listview = (CustomListView) views.findViewById(R.id.recently);

		clear = (LinearLayout) views.findViewById(R.id.clear);

		alerm_layout = (LinearLayout) views.findViewById(R.id.alerm_layout);

		clear.setOnClickListener(this);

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

	@Override
	protected void initObj() {
		adapter = new RecentAdapter(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNum", "" + page);
		map.put("rowCountOfOnePage", "" + pageCount);
		map.put("type", "0");
		// Code 0 routes the reply to the first-load case, which replaces totalList.
		HttpHelper.getInstance().getData("hr/GetHistory?", getActivity(),
				handler, 0, true, map);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clear:
				// RemoveHistory is sent only from the confirm button; cancel only closes the
				// dialog.
				CustomDialog dialog1 = new CustomDialog.Builder(
						getActivity()).setMessage(
						getResources().getString(R.string.clearInAll)).setPositiveButton(
						getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								Map<String, String> map = new HashMap<String, String>();
								map.put("type", "0");
								HttpHelper.getInstance().getData(
										"hr/RemoveHistory?", getActivity(),
										handler, 1, true, map);
							}
						}).setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
				dialog1.show();
				break;
		}
	}

	public void onFooterRefresh() {
		// One second later the runnable asks for page + 1, using page as it stands at that moment.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, String> map = new HashMap<String, String>();
					// request the next page; page itself advances once results arrive
					map.put("pageNum", "" + (page + 1));
					map.put("rowCountOfOnePage", "" + pageCount);
					map.put("type", "0");
					HttpHelper.getInstance().getData("hr/GetHistory?",
                            RecentFragment.this.getActivity(), RecentFragment.this.handler, 3, true,
                            map);
					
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
				// Resetting page makes the first load-more after a refresh request page 2.
				RecentFragment.this.page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", "" + page);
					map.put("rowCountOfOnePage", "" + pageCount);
					map.put("type", "0");
					HttpHelper.getInstance().getData("hr/GetHistory?",
                            RecentFragment.this.getActivity(), RecentFragment.this.handler, 2, true,
							map);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj carries the reply text; msg.what is the code given to HttpHelper with the
		// request.
		String data = msg.obj.toString();
		JSONObject po;
		switch (msg.what) {

			case 0:
				// The first-load reply replaces everything. A parsed empty list prints as "[]" and
				// goes to the else branch, which shows alerm_layout without a toast.
				totalList.clear();
				list = GsonUtil.fromJson(msg.obj.toString(),
						new TypeToken<List<RecentModel>>() {
						}.getType());
				if (list != null&& !"[]".equals(list.toString())) {
					for(int i=0;i<list.size();i++){
						totalList.add(list.get(i));
					}
					adapter.setList(totalList);
					listview.setAdapter(adapter);
				} else {
					alerm_layout.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);

				}
				break;

			case 1:
				// Only a reply of exactly "true" counts as success. totalList is not touched here;
				// only the host callback and the toast run.
				if (msg.obj.toString().equals("true")) {
					// The host activity must implement ViewPagerUniformTreatmentRecent, or this
					// cast throws ClassCastException.
					ViewPagerUniformTreatmentRecent mCallback = (ViewPagerUniformTreatmentRecent) getActivity();
					mCallback.UniformTreatmentFragmentRecent();
					CustomToast.newToastLong(getActivity(), R.string.clearInfo);
				} else {
					CustomToast.newToastLong(getActivity(), R.string.clearFailure);
				}
				break;
			case 2:
				JSONArray rows;
				try {
					// The reply is the first page as a JSON array, like the first load. A
					// JSONException shows the refresh failure toast and nothing else changes.
					rows = new JSONArray(data);

					// A "[]" reply keeps totalList and shows the empty-state layout; any other
					// array rebuilds totalList from its rows.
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
				} catch (JSONException e2) {
					e2.printStackTrace();
					CustomToast.newToastShort(getActivity(), R.string.refresh_fail);
				}
				break;
			case 3:
				List<RecentModel> newAddList = new ArrayList<>();
				list = GsonUtil.fromJson(msg.obj.toString(),
						new TypeToken<List<RecentModel>>() {
						}.getType());
				if(list!=null&&!list.isEmpty()){
					// page moves forward only when the reply has rows, so an empty reply does not
					// skip a page number.
					page++;
					RecentModel m=new RecentModel();
					for(RecentModel model:list) {
						totalList.add(model);
						newAddList.add(model);
						m=model;
					}
					adapter.notifyDataSetChanged();
					// Fewer than 10 new rows marks the last page: the view jumps to the last new
					// row and a last-page toast is shown.
					if(newAddList.isEmpty()||(newAddList.size()>0&&newAddList.size()<10)){
						listview.setSelection(totalList.lastIndexOf(m));
						CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
					}else {
						// With a full page the view lands before the new rows. For example, 20
						// rows shown plus 10 new gives lastIndexOf(m) = 29 and a selection of 29 -
						// 1 - 10 = 18.
						listview.setSelection(totalList.lastIndexOf(m)-1-pageCount);
					}
				}else {
					CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
				}
				listview.onLoadMoreComplete();
				break;
		}

		// These run after every reply, so a pending header refresh or footer load indicator is
		// always stopped.
		listview.onLoadMoreComplete();
		listview.onRefreshComplete();
		return false;
	}

	/**
	 * Callback for the host activity, called by case 1 once the server confirms the clear.
	 */
	public interface ViewPagerUniformTreatmentRecent {
		void UniformTreatmentFragmentRecent();
	}

}
