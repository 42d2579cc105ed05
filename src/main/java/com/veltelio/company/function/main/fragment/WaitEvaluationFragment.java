/*
 * Shows a paged list of resumes waiting for evaluation for the position whose id comes in the
 * fragment arguments. initObj and pull-to-refresh request the first page with what code 0, and
 * load-more requests the next page with code 1. handleMessage treats code 0 as a fresh list and
 * code 1 as rows to append, both kept in totalList, which the adapter shares. After each load, a
 * background thread resolves city names and posts what 15 messages that write each name into its
 * row. Row widget clicks arrive through onClick and open either an evaluation dialog or the resume
 * detail screen.
 */
package com.veltelio.company.function.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.main.adapter.WaitEvaluationAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomListView.OnLoadMoreListener;
import com.veltelio.company.widget.CustomListView.OnRefreshListener;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DialogAddRvaluate;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description 待评价简历列表 
 */
public class WaitEvaluationFragment extends BaseFragment implements
		OnItemClickListener,ListItemClickHelp {

	/**
	 * Set by casting the host in onAttach, so attaching to any other activity type throws
	 * ClassCastException.
	 */
	private PostResumeActivity parentAct;

	/**
	 * Kept across onCreateView calls so the layout is inflated, and the arguments read, only once
	 * per fragment instance.
	 */
	private View rootView;
	
	private CustomListView listview;
			 
	private Editor editor;

	private String keyword;
	
	private List<WaitResumeModels> resumeList;
	/**
	 * Number of the last page merged into totalList: header refresh sets it to 1, and it is
	 * incremented only when a load-more response has rows.
	 */
	private int page = Constants.PAGE_NO;
	private int pageSize = 10;//一页的条数
	
	/**
	 * The adapter receives this same list through setList, so rows added here show up after
	 * notifyDataSetChanged.
	 */
	private List<WaitResumeModels> totalList = new ArrayList<WaitResumeModels>();
	
	private WaitEvaluationAdapter adapter;
	private SharedPreferences sharedPreferences;
	/**
	 * The names array of the latest city lookup; what 15 messages carrying any older array fail
	 * the identity check in handleMessage and are ignored.
	 */
	private String[] cityArray;//城市数组
	/**
	 * Position id from the arguments, sent as "id" with every page request.
	 */
	private String id;
	private String sortId ="0";
	
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container /* 父容器 */,
			Bundle savedInstanceState /* 保存的数据 */) {
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_position_resume_evaluate, container, false);
			// Throws if the fragment was created without arguments.
			id = getArguments().getString("id");
			initNoTitle();
		}
		// The cached view may still belong to the previous container, and adding a view that
		// already has a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false))
			return;
	}

	public void onAttach(Activity activity /* Activity 已经与Fragment产生关联 */) {
		super.onAttach(activity);
		parentAct = (PostResumeActivity) activity;
	}

	/**
	 * 根据ID获取城市名称加载
	 * @param listData　简历列表
	 */
	public void asyncLoadingCity(final List<WaitResumeModels> listData) {
		int size = 0;
		if(listData == null) size = 0;else size = listData.size(); 
		// The thread works on a copy, so clearing or appending to totalList while lookups run
		// cannot change the size it iterates.
		final List<WaitResumeModels> items = (listData == null) ? new ArrayList<WaitResumeModels>() : new ArrayList<WaitResumeModels>(listData);
		final String[] cities = new String[size];
		// Publishing the new array here makes messages from any earlier lookup thread stale.
		cityArray = cities;
		// Address lookup runs off the main thread. Each name is stored in the array created here
		// before a what 15 message carrying that array in obj and its index in arg1 is sent.
		new Thread(new Runnable() {
			public void run() {
				try {
					for(int i=0; i< cities.length;i++){
						Message msg = handler.obtainMessage();
						String strCity = WriteAndReadSdk.getStrAdrress(items.get(i).getCity(), getActivity());
						cities[i] = strCity;
						msg.obj = cities;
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
	
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 0://成功
			// Clearing first makes a code 0 response replace the list instead of appending to it.
			totalList.clear();
			resumeList = GsonUtil.fromJson(msg.obj.toString(),  
					new TypeToken<List<WaitResumeModels>>() { }.getType());
			if (resumeList != null) {
				for (int i = 0; i < resumeList.size(); i++) {
					totalList.add(resumeList.get(i));
				}
				if (adapter == null) {
					adapter = new WaitEvaluationAdapter(getActivity(), this);
				}
				adapter.setList(totalList);
				asyncLoadingCity(totalList);
				listview.setAdapter(adapter);

			} else {
				if(isAdded()){
					CustomToast.newToastShort(getActivity(), R.string.no_have_data);
				}
			}
			listview.onRefreshComplete();
			break;
		case 1://成功
			List<WaitResumeModels> newAddList = new ArrayList<WaitResumeModels>();				 
			resumeList = GsonUtil.fromJson(msg.obj.toString(),  
					new TypeToken<List<WaitResumeModels>>() { }.getType());
			if (resumeList != null && !resumeList.isEmpty()) {
				// page advances only on a non-empty response, so an empty last page can be
				// requested again later.
				page++;
				WaitResumeModels m = new WaitResumeModels();
				for (WaitResumeModels model : resumeList) {
					totalList.add(model);
					newAddList.add(model);
					m = model;
				}
				asyncLoadingCity(totalList);
				adapter.notifyDataSetChanged();
				// A page of fewer than 10 rows counts as the last page and the list scrolls to its
				// final row; for example 4 rows appended to 10 give 14 rows, so selection goes to
				// index 13.
				if (newAddList.isEmpty() || (newAddList.size() >0 && newAddList.size() < 10)) {
					listview.setSelection(totalList.lastIndexOf(m));
					if(isAdded())
						CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
				} else
					listview.setSelection(totalList.lastIndexOf(m) - 11);
			} else {
				if(isAdded())
					CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
			}
			listview.onLoadMoreComplete();
			break;
		case 15:
		    // Writes the name only when the message belongs to the current lookup and its index is
		    // still inside totalList.
		    if (cityArray != null && cityArray.length > 0 && msg.obj == cityArray) {
		    	if(totalList.size() > msg.arg1){
		    		totalList.get(msg.arg1).setLivecityCodeValue(cityArray[msg.arg1]);
		    	}
	    	}
			// Runs for every what 15 message, including stale ones, then falls through to default.
			adapter.notifyDataSetChanged();
		default:
			break;
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	protected void initViews() {
		listview = (CustomListView) rootView.findViewById(android.R.id.list);
		// 获得保存的infoFlag标志位
		sharedPreferences = getActivity().getSharedPreferences(
				"PositionResumeList", Context.MODE_PRIVATE);
		// Stores "0" as infoFlag the first time, when the key is missing or empty.
		if (sharedPreferences.getString("infoFlag", "").equals(""))// 初始化
		{
			editor = sharedPreferences.edit();
			editor.putString("infoFlag", "0");
			editor.commit();
		}
		listview.setOnItemClickListener(this);
		listview.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Both pull-to-refresh and load-more send the user to login instead of loading
				// when automatic login fails.
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class, null, false);
				}else{
					onHeaderRefresh();
				}
			}
		});
		
		listview.setOnLoadListener(new OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				if(!GlobalApplication.getInstance().autoLogin()){
					Go(LoginActivity.class, null, false);
				}else{
					onFooterRefresh();
				}
			}
		});
	}

	/**
	 * 加载更多数据
	 *
	 *
	 */
	public void onFooterRefresh(){
		// The request is posted with a one second delay; it asks for page + 1 without changing
		// page, which handleMessage advances once rows arrive.
		handler.postDelayed(new Runnable() {

			public void run() {

				int pageNo = page;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", id);
					map.put("pageNum",	String.valueOf(pageNo + 1));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					
					HttpHelper.getInstance().getData("hr/HrWaitEval?", getActivity(), handler, 1, false, map);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, 1000);
	}
	
	/**
	 * 刷新
	 *
	 *
	 */
	public void onHeaderRefresh() {
		 handler.postDelayed(new Runnable() {
			public void run() {
				// Resetting page inside the delayed task means load-more after this refresh asks
				// for page 2.
				page = 1;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", id);
					map.put("pageNum",	String.valueOf(page));
					map.put("rowCountOfOnePage", String.valueOf(pageSize));
					
					// Uses code 0, so the response replaces the list just as the initial load
					// does.
					HttpHelper.getInstance().getData("hr/HrWaitEval?", getActivity(), handler, 0, true, map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}

	protected void initObj() {
		if(!GlobalApplication.getInstance().autoLogin()){
			Go(LoginActivity.class, null, false);
		}else{
			// Created before the first response; handleMessage makes a new adapter only if this
			// one is still null.
			adapter = new WaitEvaluationAdapter(getActivity(), this);
			try {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", id);
				map.put("pageNum",	String.valueOf(page));
				map.put("rowCountOfOnePage", String.valueOf(pageSize));
				
				HttpHelper.getInstance().getData("hr/HrWaitEval?", getActivity(), handler, 0, true, map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Left empty; row actions are handled through onClick from the adapter.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onClick(View item, View widget, int position, int which,
			Object obj) {
		// Every click first needs a successful automatic login, otherwise the user is sent to
		// login.
		if(!GlobalApplication.getInstance().autoLogin()){
			Go(LoginActivity.class, null, false);
		}else{
			Bundle bundle = null;
			// obj is the clicked row's WaitResumeModels, as the cast requires.
			WaitResumeModels model = (WaitResumeModels) obj;
			String id = String.valueOf(model.getId());
			switch (which) {
			case R.id.evaluate://评价弹出框
				String title = model.getResumeName();
				String exp = "";
				String highestEdu = "";
				// Experience text is the year count with a years suffix, or the no-experience
				// string when exp is null.
				String education = (model.getExp() == null)?"" + getResources().getString(R.string.no_exp):model.getExp() + getResources().getString(R.string.year_exp);
				exp = education;				
				// A null education code is read as "0", which gives an empty label; codes 1 to 9
				// map to their dictionary strings and any other value also leaves the label empty.
				String edu = (model.getHighestEdu() == null)?"0":model.getHighestEdu();
				switch (edu) {
				case "0":
					highestEdu = "";
					break;
				case "1":
					highestEdu = "" + getResources().getString(R.string.dict_edu1);
					break;
				case "2":
					highestEdu = "" + getResources().getString(R.string.dict_edu2);
					break;
				case "3":
					highestEdu = "" + getResources().getString(R.string.dict_edu3);
					break;
				case "4":
					highestEdu = "" + getResources().getString(R.string.dict_edu4);
					break;
				case "5":
					highestEdu = "" + getResources().getString(R.string.dict_edu5);
					break;
				case "6":
					highestEdu = "" + getResources().getString(R.string.dict_edu6);
					break;
				case "7":
					highestEdu = "" + getResources().getString(R.string.dict_edu7);
					break;
				case "8":
					highestEdu = "" + getResources().getString(R.string.dict_edu8);
					break;
				case "9":
					highestEdu = "" + getResources().getString(R.string.dict_edu9);
					break;
				}
				// The row's type value is passed as the job hunter id, with 0 used when it is
				// null.
				String jobhunterId = String.valueOf((model.getType() == null)?0:model.getType().intValue());
				String cid = String.valueOf(model.getId());
				int forWho = 1; 
				int type = 3;
				final DialogAddRvaluate dialogAdd = new DialogAddRvaluate(getActivity(),title,exp,highestEdu,jobhunterId,cid,model.getPositionId(),forWho,10,type);
				// Must be requested before show, because window features cannot be changed once
				// the dialog content exists.
				dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
				dialogAdd.show();
			    break;
			case R.id.relative://点击整体跳转到简历详情页
				// Opens the detail screen for the resume id, marked as coming from the position
				// list, with a null remark or reminder time sent as an empty string.
				bundle = new Bundle();
				bundle.putString("id", String.valueOf(model.getResumeId()));
				bundle.putString("formPositionList", "positionList");//从职位列表过来
				bundle.putString("hrPostscript", (model.getHrPostscript() != null)?model.getHrPostscript():"");//备注
				bundle.putString("remindTime", (model.getRemindTime() != null)?String.valueOf(model.getRemindTime()):"");//提醒时间
				// Falls through to default, which only breaks.
				Go(ResumeDetailActivity.class, bundle, false);
			default:
				break;
			}
		}
	}

}
