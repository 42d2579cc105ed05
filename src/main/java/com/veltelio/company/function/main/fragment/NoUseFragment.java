/*
 * Shows, for the position whose id arrives in the fragment arguments, a paged list of resumes
 * fetched from "hr/RejectResumeByPosition?" ten rows at a time. Each request passes a code (0
 * refresh, 1 load more, 2 delete) together with the handler, and handleMessage switches on the
 * same code to parse the JSON reply into totalList, which the adapter displays. After each list
 * change a background thread resolves every row's city code to a name and posts one code 15
 * message per row. Row widgets call back through onClick, which opens the detail or remark screen
 * or sends a delete request whose target is kept in the model field until the reply arrives.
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
import com.veltelio.company.function.main.adapter.NoUseAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoUseFragment extends BaseFragment implements AdapterView.OnItemClickListener,ListItemClickHelp {
	private View rootView;
	private CustomListView listview;
	@SuppressWarnings("unused")
	private int page = Constants.PAGE_NO,pageSize = 10;
	private NoUseAdapter adapter;
	private List<WaitResumeModels> resumeList;
	private PostResumeActivity parentAct;
	private String keyword;
	private String id;
	/**
	 * Backing list shared with the adapter and with the city messages, which address rows by index
	 * into it.
	 */
	private List<WaitResumeModels> totalList = new ArrayList<WaitResumeModels>();
	private ImageView closeImg;
	private SharedPreferences.Editor editor;
	private SharedPreferences sharedPreferences;
	private RelativeLayout promptMessage;
	/**
	 * Row waiting for a delete reply; set in onClick and removed in case 2, so only the latest
	 * delete request is tracked.
	 */
	private WaitResumeModels model;
	@Override
	/** 碎片添加到活动之前 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a PostResumeActivity, otherwise the cast throws ClassCastException.
		parentAct = (PostResumeActivity) activity;
	}

	//异步加载城市
	private String[] cityArray;
	private String sortId = "0";
	/**
	 * The array is sized from the list at call time, and the thread sends one message with what 15
	 * and arg1 set to the row index for each entry; an exception ends the loop, so later rows keep
	 * showing their code.
	 */
	public void asyncLoadingCity(final List<WaitResumeModels> listData){
		// A null list gives an empty array, and the thread then posts nothing.
		int size = listData == null?0:listData.size();
		cityArray = new String[size];
		new Thread(new Runnable(){
			public void run() {
				try{
					for(int i=0;i<cityArray.length;i++){
						Message msg = handler.obtainMessage();
						String strCity = WriteAndReadSdk.getStrAdrress(listData.get(i).getLivecityCode(),getActivity());
						cityArray[i] = strCity;
						msg.arg1 = i;
						msg.what = 15;
						handler.sendMessage(msg);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 0:
				// A refresh reply replaces the whole list; the adapter is reused when initObj
				// already created it.
				totalList.clear();
				resumeList = GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {}.getType());
				if (resumeList != null) {
					for (int i = 0; i < resumeList.size(); i++) {
						totalList.add(resumeList.get(i));
					}
					if (adapter == null) {
						adapter = new NoUseAdapter(getActivity(), this);
					}
					adapter.setList(totalList);
					asyncLoadingCity(totalList);
					listview.setAdapter(adapter);
				} else {
					if(isAdded())
						CustomToast.newToastShort(getActivity(), R.string.no_have_data);
				}
				// Called whether or not parsing succeeded, so the pull header always stops.
				listview.onRefreshComplete();
				break;
			case 1:
				List<WaitResumeModels> subList = new ArrayList<WaitResumeModels>();
				resumeList = GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {}.getType());
				// A null or empty page leaves page unchanged, so the next load more asks for the
				// same page again.
				if(resumeList!=null && !resumeList.isEmpty()){
					page++;
					WaitResumeModels m = new WaitResumeModels();
					for(WaitResumeModels model : resumeList){
						totalList.add(model);
						subList.add(model);
						m = model;
					}
					// City names are resolved again for the whole list, not only for the appended
					// rows.
					asyncLoadingCity(totalList);
					adapter.notifyDataSetChanged();
					// Fewer than 10 new rows is taken as the last page: with 4 rows the selection
					// moves to the last appended row and the last-page toast shows.
					if(subList.isEmpty()||(subList.size()>0&&subList.size()<10))
					{
						listview.setSelection(totalList.lastIndexOf(m));
						if(isAdded())
							CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
					}else{
						// A full page of 10 rows: with 20 rows in the list, m sits at index 19 and
						// the selection becomes 8.
						listview.setSelection(totalList.lastIndexOf(m)-11);
					}
				}else{
					if(isAdded())
						CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
				}
				listview.onLoadMoreComplete();
				break;
			case 2:
				BaseModel result = GsonUtil.fromJson(message.obj.toString(), BaseModel.class);
				// A reply code of 0 counts as success; anything else, including an unparsable
				// reply, shows the delete-failed toast and keeps the row.
				if (result != null && result.getCode() == 0) {
					totalList.remove(model);
					adapter.notifyDataSetChanged();
				} else {
					CustomToast.newToastShort(getActivity(), R.string.delete_fail);
				}
				break;
			// Each message fills one row. arg1 is the totalList index that the background thread
			// resolved, and the adapter is notified after every row so that each city shows as
			// soon as it is known.
			case 15:
				if(cityArray!=null && cityArray.length>message.arg1){
					if(totalList.size() > message.arg1){
						totalList.get(message.arg1).setLivecityCodeValue(cityArray[message.arg1]);
					}
				}
				adapter.notifyDataSetChanged();
				break;
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The inflated view is cached so that a recreated view reuses it, and id and initNoTitle
		// run only on the first pass.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_position_resume, container, false);
			// getArguments() must be non-null and carry "id"; every request sends it as
			// positionId.
			id = getArguments().getString("id");
			initNoTitle();
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// before being returned; otherwise adding it again throws IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("isConflict", false)){}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void initViews() {
		listview = (CustomListView) rootView.findViewById(android.R.id.list);
		closeImg = (ImageView) rootView.findViewById(R.id.closeImg);
		// 获取提示信息用的SharedPreferences对象
		sharedPreferences = getActivity().getSharedPreferences("PositionResumeList", Activity.MODE_PRIVATE);
		// An empty flag means first use and is stored as "0"; "1" is written only by the close
		// button and keeps the prompt hidden on later visits.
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
			@Override
			public void onRefresh() {
				// Both list gestures send a request only when autoLogin() returns true, and
				// otherwise open the login screen.
				if(GlobalApplication.getInstance().autoLogin()){
					onHeaderRefresh();
				}else{
					Go(LoginActivity.class,null,false);
				}
			}
		});
		listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if(GlobalApplication.getInstance().autoLogin()){
					onFooterRefresh();
				}else{
					Go(LoginActivity.class,null,false);
				}
			}
		});
		closeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				promptMessage.setVisibility(View.GONE);
				editor = sharedPreferences.edit();
				editor.putString("infoFlag", "1");
				editor.commit();
			}
		});
	}
	/**
	 * 底部加载刷新
	 */
	public void onFooterRefresh() {
		// The request starts after a one second delay posted on the handler, so it runs on the
		// handler's thread.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The next page number is page plus one; page itself advances only in case 1 after
				// rows arrive.
				int pageNo = page;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", id);
					map.put("pageNum",String.valueOf(pageNo+1));
					map.put("rowCountOfOnePage",String.valueOf(pageSize));//每页的行数
					HttpHelper.getInstance().getData("hr/RejectResumeByPosition?", getActivity(), handler, 1, false, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	/**
	 * 头部刷新
	 */
	public void onHeaderRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is reset inside the delayed runnable, just before the refresh request is
				// built.
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("positionId", id);
					map.put("pageNum",String.valueOf(page));
					map.put("rowCountOfOnePage",String.valueOf(pageSize));//每页的行数
					HttpHelper.getInstance().getData("hr/RejectResumeByPosition?", getActivity(), handler, 0, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	@Override
	protected void initObj() {
		if(!GlobalApplication.getInstance().autoLogin()){
			Go(LoginActivity.class,null,false);
		}else{
			// The adapter is created before the first request so that case 0 can reuse it.
			adapter = new NoUseAdapter(getActivity(), this);
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("positionId", id);
				// The first load asks for Constants.PAGE_NO, the starting value of page.
				map.put("pageNum",String.valueOf(page));//当前第几页
				map.put("rowCountOfOnePage",String.valueOf(pageSize));//每页的行数
				HttpHelper.getInstance().getData("hr/RejectResumeByPosition?", getActivity(), handler, 0, true, map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View item, View widget, int position, int which,
			Object obj) {
		// Every row action checks login first and sends the user to the login screen when
		// autoLogin() returns false.
		if(!GlobalApplication.getInstance().autoLogin()){
			Go(LoginActivity.class,null,false);
		}else{
		WaitResumeModels model = (WaitResumeModels) obj;
		switch (which) {
		case R.id.relative:// 详情跳转
			Bundle bundle = new Bundle();
			// The detail screen gets empty strings for a missing postscript or remind time.
			bundle.putString("id", String.valueOf(model.getResumeId()));
			bundle.putString("formPositionList", "positionList");
			bundle.putString("hrPostscript", model.getHrPostscript()!=null?model.getHrPostscript():"");
			bundle.putString("remindTime",  model.getRemindTime()!=null?String.valueOf(model.getRemindTime()):"");
			Go(ResumeDetailActivity.class, bundle, false);
			break;
		case R.id.deleteImg:
			// Kept on the fragment so that case 2 knows which row to remove when the reply
			// arrives.
			this.model = model;
			Map<String,String> map = new HashMap<String, String>();
			try {
				map.put("positionId", id);
				map.put("resumeId", model.getResumeId().toString());
				map.put("uid", model.getUid().toString());
				HttpHelper.getInstance().getData("hr/HrDeleteResume?", getActivity(), handler, 2, false, map);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.hrPostscript:
			Bundle bundle1 = new Bundle();
			// The remark screen is keyed by the row's own id rather than its resume id, and
			// receives null when there is no remind time.
			bundle1.putLong("id",model.getId());
			bundle1.putString("hrPostscript", model.getHrPostscript());
			bundle1.putString("remindTime",  model.getRemindTime()==null?null:String.valueOf(model.getRemindTime()));
			Go(RemarkRemindActivity.class, bundle1, false);
			break;
		}
		}
	}
}
