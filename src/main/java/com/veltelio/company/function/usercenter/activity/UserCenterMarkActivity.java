/*
 * Shows the user's marked resumes (history type 3) as a paged list with pull-to-refresh, load-more
 * and a clear-all action. Each request goes through HttpHelper to hr/GetHistory or
 * hr/RemoveHistory with the handler and a request code. handleMessage dispatches on that code: 0
 * is the first load, 1 the clear, 2 a refresh and 3 a load-more. Rows build up in totalList, which
 * RemarkAdapter displays, and page holds the last page requested. Tapping a row opens
 * ResumeDetailActivity for that resume.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.usercenter.adapter.RemarkAdapter;
import com.veltelio.company.function.usercenter.entity.RecentModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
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
 * 用于显示用户的已经标记的简历列表
 * 
 */
public class UserCenterMarkActivity extends BaseActivity implements View.OnClickListener{
	private CustomListView listview;
	private LinearLayout clear;
	private LinearLayout backBtn;
	private List<RecentModel> list;
	private RemarkAdapter adapter;
	private RecentModel model;
	private LinearLayout alerm_layout;
	/**
	 * page is 1-based; pageCount is sent as rowCountOfOnePage, the number of rows per page.
	 */
	private int page = 1,pageCount = 10;
	/**
	 * Every row on screen across all loads; the adapter is given this same list.
	 */
	private List<RecentModel> totalList = new ArrayList<RecentModel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_history_list);
		title = (TextView)findViewById(R.id.title);
		backBtn = (LinearLayout)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				UserCenterMarkActivity.this.finish();
			}
		});
		initViews();
		initObj();		
		handler =new Handler(this);	
	}
	@Override
	protected void initViews() {//初始化控件		
		title.setText(R.string.remark_info);
		listview = (CustomListView) findViewById(R.id.remarkList);
		clear = (LinearLayout) findViewById(R.id.clear);
		alerm_layout =(LinearLayout) findViewById(R.id.alerm_layout);
		clear.setOnClickListener(this);
		//点击查看简历信息的列表框时，转接到查看简历信息
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The row's model supplies the resume id and type passed on to the detail screen.
				RecentModel model=(RecentModel) parent.getAdapter().getItem(position);
				Intent intent = new Intent(UserCenterMarkActivity.this, ResumeDetailActivity.class);
				Bundle bundle = new Bundle();
				// The id goes as a string, and fromWhere is fixed to "searchResume".
				bundle.putString("id", model.getResumeId()+"");
				bundle.putString("fromWhere", "searchResume");
				bundle.putInt("type", model.getType());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		//下拉刷新监听器
		listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {			
				onHeaderRefresh();
			}

		});
		//加载更多监听器
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {			
				onFooterRefresh();
			}

		});		
	}
	//处理下拉刷新
	public void onHeaderRefresh() {//下拉刷新
		// Waits one second, then requests page 1 again with request code 2.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reset so that the next load-more asks for page 2.
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum","" + page);
					map.put("rowCountOfOnePage", "" + pageCount);
					//type=3为简历标记类型
					map.put("type", "3");
					HttpHelper.getInstance().getData("hr/GetHistory?", UserCenterMarkActivity.this, handler, 2, true, map);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		},1000);
	}
	
	//处理加载更多
	public void onFooterRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Incremented before the request, so after the first load the first load-more asks
				// for page 2.
				page++;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageNum", "" + page);
					map.put("rowCountOfOnePage", "" + pageCount);
					map.put("type", "3");
					HttpHelper.getInstance().getData("hr/GetHistory?", UserCenterMarkActivity.this, handler, 3, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}
	@Override
	protected void initObj() {//一打开界面，就显示已经标记的简历列表
		adapter =new RemarkAdapter(this);
		Map<String, String> map =new HashMap<String, String>();
		map.put("pageNum",""+page);
		map.put("rowCountOfOnePage",""+pageCount);
		map.put("type", "3");
		// Request code 0 is handled in handleMessage as the first load.
		HttpHelper.getInstance().getData("hr/GetHistory?", this, handler, 0, true, map);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		String data = msg.obj.toString();
		switch (msg.what) {
		case 0:
			list=GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<RecentModel>>(){}.getType());
			// An empty list prints as "[]", so no rows and an unparsed reply both show the
			// empty-state layout instead of the list.
			if (list ==null||"[]".equals(list.toString())) {
				alerm_layout.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			}else {
				// The first page is appended to totalList rather than replacing it.
				for (int i = 0; i < list.size(); i++) {
					totalList.add(list.get(i));
				}
				adapter.setList(totalList);
				listview.setAdapter(adapter);
			}
			break;
		case 1:
			// The server replies with the text "true" when the marks were removed.
			if (msg.obj.toString().equals("true")) {
				//接口调用成功，清空后更新列表显示
				totalList.clear();
				adapter.setList(totalList);
				listview.setAdapter(adapter);
				CustomToast.newToastLong(this, R.string.clearInfo);
				alerm_layout.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				
			} else {
				CustomToast.newToastLong(this, R.string.clearFailure);
			}
			break;
		case 2://下拉刷新
			try {
				JSONArray rows = new JSONArray(data);
				// A non-empty refresh replaces totalList with the parsed rows; an empty reply
				// shows the empty-state layout.
				if (data!= null && !data.equals("[]") && data.length() != 0) {
					totalList.clear();
					for (int i = 0; i < rows.length(); i++) {
						JSONObject jsonObj = rows.getJSONObject(i);
						model = GsonUtil.fromJson(jsonObj.toString(), RecentModel.class);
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
			}
			break;
		case 3://加载更多
			List<RecentModel> newAddList = new ArrayList<RecentModel>();
			list = GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<RecentModel>>() {}.getType());
			if (list == null || list.isEmpty()) {
				CustomToast.newToastShort(this,getResources().getString(R.string.last_page));
			} else {
				// After the loop, m is the last row appended, and its index in totalList places
				// the list's selection.
				RecentModel m = new RecentModel();
				for (RecentModel model : list) {
					totalList.add(model);
					newAddList.add(model);
					m = model;
				}
				adapter.notifyDataSetChanged();
				if (!newAddList.isEmpty()) {
					if (newAddList.size() <= 0 || newAddList.size() >= 10) {
						// A full page of ten keeps the view near the earlier rows: with 10 old and
						// 10 new rows lastIndexOf gives 19, so row 8 is selected.
						listview.setSelection(totalList.lastIndexOf(m) - 11);// 设置加载更多后的选中项
					} else {
						// Fewer than ten new rows means the last page, so the selection jumps to
						// the last row and a last-page toast is shown.
						listview.setSelection(totalList.lastIndexOf(m));// 设置加载更多后的选中项
						CustomToast.newToastShort(this,getResources().getString(R.string.last_page));
					}
				} else {
					CustomToast.newToastShort(this,getResources().getString(R.string.last_page));
				}
			}
			listview.onLoadMoreComplete();	
			break;
		}
		
		// Both the refresh and load-more indicators are ended after any reply.
		listview.onLoadMoreComplete();
		listview.onRefreshComplete();
		return false;
	}
	
	//对clear的点击事件进行监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			//清空已经标记过的所有简历信息
			 CustomDialog dialog = new CustomDialog.Builder(this)
	            .setMessage(getResources().getString(R.string.clearInAll))
	            .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
	              @Override
	              public void onClick(DialogInterface dialog, int which) {
	                dialog.cancel();
	                Map<String,String> map =new HashMap<String,String>();
	                map.put("type", "3");
	                HttpHelper.getInstance().getData("hr/RemoveHistory?", UserCenterMarkActivity.this, handler, 1, true, map);
	                }
	            })
	            .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
	              @Override
	              public void onClick(DialogInterface dialog, int which) {
	                dialog.cancel();
	              }
	            })
	            .create();
			 dialog.show();
			 break;

		default:
			break;
		}
		
	}
	
	
	
}
