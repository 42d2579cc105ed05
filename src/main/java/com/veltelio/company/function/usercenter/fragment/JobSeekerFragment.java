/*
 * Shows a paged list of type "1" history records fetched from hr/GetHistory, and lets the user
 * clear them through hr/RemoveHistory. initObj sends the first page. The list's pull-down and
 * load-more listeners send either a fresh first page or the next page, each after a one-second
 * delay, and the clear button asks for confirmation first. Each request carries a code (0 first
 * load, 1 clear, 2 refresh, 3 load more) that handleMessage switches on to update the shared
 * totalList, the page counter and the empty-state layout. A successful clear is reported to the
 * host activity through ViewPagerUniformTreatmentJobSeeker.
 */
package com.veltelio.company.function.usercenter.fragment;

import android.content.DialogInterface;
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
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.usercenter.adapter.JobSeekerAdapter;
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

public class JobSeekerFragment extends BaseFragment implements View.OnClickListener {

	private CustomListView listview;
	private LinearLayout clear;
	
	private JobSeekerAdapter adapter;
	private List<RecentModel> list;
	private RecentModel model;

	/**
	 * Number of the last page merged into totalList. Load-more asks for page + 1 and advances this
	 * only when that page returns rows; header refresh resets it to 1.
	 */
	private int page = 1;
	/**
	 * Rows requested per page. handleMessage case 3 compares new rows against a fixed 10, which
	 * matches this value.
	 */
	private int pageCount = 10;
	/**
	 * Every row currently shown, built up across pages. The getters below hand it, the adapter and
	 * the list view to code outside the fragment.
	 */
	private List<RecentModel> totalList = new ArrayList<RecentModel>();
	
	private String str_id;

	private LinearLayout alerm_layout;
	private View views;

	public JobSeekerAdapter getAdapter() {
		return adapter;
	}
	public ListView getListview() {
		return listview;
	}

	public List<RecentModel> getTotalList() {
		return totalList;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		/*
		 * 如果我们的视图不存在,再加载我们的布局,如果不为空，那么直接复用它
		 */
		if (views == null) {
			views = inflater.inflate(R.layout.frag_history_jobseek, null);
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
		// These lookups read from the layout inflated in onCreateView, so views must already be
		// set when this runs.
		listview = (CustomListView) views.findViewById(R.id.jobseek);

		clear = (LinearLayout) views.findViewById(R.id.clear);

		alerm_layout = (LinearLayout) views.findViewById(R.id.alerm_layout);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
				// The row comes from the list view's own adapter at the clicked position, and its
				// resume id and type are passed to the detail screen.
				RecentModel model=(RecentModel)parent.getAdapter().getItem(position);
				Bundle bundle=new Bundle();
				bundle.putString("id", model.getResumeId());
				bundle.putInt("type", model.getType());
				Go(ResumeDetailActivity.class, bundle, false);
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

	@Override
	protected void initObj() {
		adapter = new JobSeekerAdapter(getActivity());
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNum", "" + page);
		map.put("rowCountOfOnePage", "" + pageCount);
		map.put("type", "1");
		// Code 0 marks the reply as the first load, so handleMessage replaces totalList with it.
		HttpHelper.getInstance().getData("hr/GetHistory?", getActivity(),
				handler, 0, true, map);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clear:
				// The clear request is sent only from the confirm button; the cancel button just
				// dismisses the dialog.
				CustomDialog dialog1 = new CustomDialog.Builder(
						getActivity()).setMessage(
						getResources().getString(R.string.clearInAll)).setPositiveButton(
						getResources().getString(R.string.confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								Map<String, String> map = new HashMap<String, String>();
								map.put("type", "1");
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
		// The runnable reads page when it runs a second later, not when it is scheduled.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int page1 = page;
				try {
					Map<String, String> map = new HashMap<String, String>();
					// request the next page; page itself advances once results arrive
					map.put("pageNum", "" + (page + 1));
					map.put("rowCountOfOnePage", "" + pageCount);
					map.put("type", "1");

					HttpHelper.getInstance().getData("hr/GetHistory?",
                            JobSeekerFragment.this.getActivity(), JobSeekerFragment.this.handler, 3, true,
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
				// Setting page back to 1 means the next load-more after a refresh asks for page 2.
				JobSeekerFragment.this.page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", "" + page);
					map.put("rowCountOfOnePage", "" + pageCount);
					map.put("type", "1");

					HttpHelper.getInstance().getData("hr/GetHistory?",
                            JobSeekerFragment.this.getActivity(), JobSeekerFragment.this.handler, 2, true,
							map);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj holds the reply text for the request whose code is in msg.what.
		String data = msg.obj.toString();
		JSONObject po;
		switch (msg.what) {

			case 0:
				// A first-load reply replaces the whole list. A parsed empty list prints as "[]",
				// so it takes the else branch, which hides the list, shows alerm_layout and shows
				// a toast.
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
					CustomToast.newToastLong(getActivity(), R.string.p2refresh_doing_end_refresh);
				}
				break;

			case 1:
				// The reply must be exactly the text "true" for the clear to count. On success the
				// list is emptied, the adapter is set again and the host activity is told.
				if (msg.obj.toString().equals("true")) {
					totalList.clear();
					adapter.setList(totalList);
					listview.setAdapter(adapter);
					// Casting getActivity() means the host activity must implement
					// ViewPagerUniformTreatmentJobSeeker, or this throws ClassCastException.
					ViewPagerUniformTreatmentJobSeeker mCallback = (ViewPagerUniformTreatmentJobSeeker) getActivity();
					mCallback.UniformTreatmentFragmentJobSeeker();
					CustomToast.newToastLong(getActivity(), R.string.clearInfo);
				} else {
					CustomToast.newToastLong(getActivity(), R.string.clearFailure);
				}
				break;
			case 2:
				JSONArray rows;
				try {
					// The reply is the first page as a JSON array, like the first load. A
					// JSONException shows the refresh failure toast, and the list stays unchanged.
					rows = new JSONArray(data);

					// A reply of exactly "[]" shows the empty-state layout and leaves totalList as
					// it was. Any other array replaces totalList row by row.
					if (data != null && !data.equals("[]")) {
						totalList.clear();
						for (int i = 0; i < rows.length(); i++) {

							JSONObject position = rows.getJSONObject(i);
							model = GsonUtil.fromJson(position.toString(),
									RecentModel.class);


							// After the loop, str_id holds the id of the last row in the reply.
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
					// page advances only when rows arrive, so an empty reply leaves the same page
					// number to be asked for again.
					page++;
					RecentModel m=new RecentModel();
					for(RecentModel model:list) {
						totalList.add(model);
						newAddList.add(model);
						m=model;
					}
					adapter.notifyDataSetChanged();
					// Fewer than 10 new rows means this was the last page. The view then jumps to
					// the last new row and shows the last-page toast.
					if(newAddList.isEmpty()||(newAddList.size()>0&&newAddList.size()<10)){
						listview.setSelection(totalList.lastIndexOf(m));
						CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
					}else {
						// After a full page the view lands before the new rows. For example, with
						// 10 rows already shown and 10 added, lastIndexOf(m) is 19 and the
						// selection is 19 - 1 - 10 = 8.
						listview.setSelection(totalList.lastIndexOf(m)-1-pageCount);
					}
				}else {
					CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
				}
				listview.onLoadMoreComplete();
				break;
		}

		// Both completion calls run after every reply, so whichever indicator was active, the
		// header refresh or the footer load, is stopped.
		listview.onLoadMoreComplete();
		listview.onRefreshComplete();
		return false;
	}

	/**
	 * The host activity implements this callback, and case 1 calls it after a successful clear.
	 */
	public interface ViewPagerUniformTreatmentJobSeeker {
		void UniformTreatmentFragmentJobSeeker();
	}
}
