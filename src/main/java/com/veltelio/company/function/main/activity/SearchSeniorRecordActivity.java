/*
 * Shows a fixed set of label tags in a wrapping view and loads the user's advanced-search history
 * from the server into a list, where tapping an entry reopens SearchResumeActivity with that
 * entry's stored query URL and condition. Deleting one entry goes through the adapter's confirm
 * callback, and clearing all of them goes through a confirmation dialog. Every server reply comes
 * back through handleMessage under a request code: 1 for the load, 2 for a single delete and 3 for
 * clearing. The model field carries the entry chosen in confirmClick over to the reply handling
 * for code 2.
 */
package com.veltelio.company.function.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.SeachRecordAdapter;
import com.veltelio.company.function.main.entity.SeachRecordVo;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.WordWrapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级搜索历史搜索
 */
public class SearchSeniorRecordActivity extends BaseActivity implements
		View.OnClickListener,SeachRecordAdapter.ConfirmClickLinstener {
	private static final String TAG = SearchSeniorRecordActivity.class
			.getSimpleName();
	private LinearLayout backBtn;
	private TextView title,btnClearData;
	private ListView listview;
	private WordWrapView wordWrapView;
	/**
	 * Backing list shared by the adapter and the item-click handler, so list positions map
	 * straight onto it.
	 */
	private List<SeachRecordVo> seachRecordList = new ArrayList<SeachRecordVo>();
	private SeachRecordAdapter adapter;
	/**
	 * Entry chosen for deletion in confirmClick, kept until the code-2 reply removes it from the
	 * list.
	 */
	private SeachRecordVo model;
	private Dialog dialog;
	private ImageButton BtnCloseDialog;
	private Button btn_Ok,btn_No;
	private LinearLayout alermLL;
	private View view;
	
	/**
	 * Fixed tags shown in wordWrapView by LoadData; an empty or null entry adds no tag.
	 */
	private String [] label ={"西门子设计师","华为架构师","嘉林设计总监","电网工程师","示例公司","谷歌","苹果开发员",
			"星巴克","阿里巴巴","阿里妈妈"};

	@Override
	protected void initViews() {
		// 返回
		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		// 标题
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.seach_record);
		btnClearData = (TextView) findViewById(R.id.btnClearData);
		btnClearData.setOnClickListener(this);
		wordWrapView = (WordWrapView) findViewById(R.id.view_wordwrap);
		listview = (ListView) findViewById(R.id.listview_record);
		//历史搜索列表
		adapter = new SeachRecordAdapter(this);
		adapter.setConfirmClickLinstener(this);
		//无搜索信息提示
        alermLL = (LinearLayout)findViewById(R.id.alerm_layout);
        //历史搜索列表监听事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
	                 // Passes the tapped record's query URL and condition so the result screen can
	                 // rerun that search.
	                 Bundle data = new Bundle();
	                 SeachRecordVo  seachRecordVo = seachRecordList.get(position);
	                 data.putString("queryUrl",seachRecordVo.getQueryUrl());
	                 data.putString("queryCondition",seachRecordVo.getQueryCondition());
	                 Go(SearchResumeActivity.class, data, false);
			}
        	
        });
	}

	@Override
	protected void initObj() {

		// Starts the history request; the reply arrives later in handleMessage with code 1.
		LoadData();
		
		// Builds the clear-all dialog once so the clear button can show the same instance each
		// time.
		Dialog();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_record);
		init();
	}
    
	
	/**
	 * 删除dialog
	 */
	private void Dialog() {
		view = LayoutInflater.from(this).inflate(R.layout.dialog_select_tf, null);
		// The dialog fills the whole screen with the inflated layout and uses the app's
		// transparent frame style.
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		dialog.setCanceledOnTouchOutside(true);//控制触摸非对话框区域关闭对话框
		
		btn_Ok = (Button) view.findViewById(R.id.btn_Ok);
		btn_No = (Button) view.findViewById(R.id.btn_No);
		btn_No.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// 确定button监听
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Map<String, String> map = new HashMap<String, String>();
				// Unlike confirmClick, sends only the type and no historyId; the reply comes back
				// with code 3.
				map.put("type", "2");
				HttpHelper.getInstance()
						.getData("hr/RemoveHistory?",
								SearchSeniorRecordActivity.this, handler, 3,
								true, map);
			}
		});

	}
	
    /**
     * 获取数据
     */
	private void LoadData(){
		// Visibility is set again for every label, so the last label decides it: if that one is
		// empty the view is hidden, even when earlier tags were added.
		for(int i=0; i< label.length ; i++){
			if(label[i] != null && !"".equals(label[i])){
				wordWrapView.setVisibility(View.VISIBLE);
			   TextView textview = new TextView(this);
			 textview.setText( label[i]);
			textview.setTextColor( getResources().getColor(R.color.F2));
			textview.setTextSize(16);
			textview.setBackgroundResource(R.drawable.resume_marking_select);
			wordWrapView.addView(textview);
			}else{
				wordWrapView.setVisibility(View.GONE);
			}
		}
		
		Map<String, String> map = new HashMap<String, String>();
		// Asks for page 1 with up to 1000 rows, so the whole history normally arrives in one
		// reply.
		map.put("pageNum", "1");
		map.put("rowCountOfOnePage", "1000");
		map.put("type", "2");
		HttpHelper.getInstance().getData(
				"hr/GetHistory?", this,
				handler, 1, true, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.btnClearData:
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every reply is read as a string first; codes 2 and 3 compare it with "true" as text.
		String data = msg.obj.toString();
		switch (msg.what) {
		case 1:
			try {
				Gson gson = new Gson();
				JsonParser parser = new JsonParser();
				JsonElement el = parser.parse(data);
				JsonArray jsonArray = null;
				if (el.isJsonObject()) {
					el.getAsJsonObject();
				}
				// Records are read only when the top-level JSON is an array; an object or any
				// other value becomes an empty array, so the empty-history hint is shown.
				if (el.isJsonArray()) {
					jsonArray = el.getAsJsonArray();
				} else {
					jsonArray = new JsonArray();
				}
				if (jsonArray != null) {
					for (JsonElement e : jsonArray) {
						// Each array element is mapped onto SeachRecordVo by Gson's field names
						// and appended to the shared list.
						SeachRecordVo bean = gson.fromJson(e,SeachRecordVo.class);
						seachRecordList.add(bean);
					}
				}
				if (seachRecordList == null || seachRecordList.size() == 0)
				{ 
					alermLL.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}
				else
				{   
				    //设置数据
					adapter.setList(seachRecordList);	
					listview.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			//删除
			if (data.equals("true")) {
				// Drops the entry recorded in confirmClick and refreshes the adapter; nothing
				// changes unless the server answers exactly "true".
				seachRecordList.remove(model);
				adapter.setList(seachRecordList);
				adapter.notifyDataSetChanged();
				CustomToast.newToastLong(this,R.string.delete_success);
			}
			break;
		case 3:
			//清空历史记录
			if (data.equals("true")) {
				//清空数据
				seachRecordList.removeAll(seachRecordList);
				adapter.setList(seachRecordList);
				adapter.notifyDataSetChanged();
				//隐藏dialog
				dialog.dismiss();
				
				CustomToast.newToastLong(this,R.string.delete_success);
			}
			break;
		}
		// 删除后没有记录时显示无搜索信息提示
		if (msg.what > 1 && seachRecordList.isEmpty()) {
			alermLL.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
		return false;
	}
    /**
     * 删除回调
     */
	@Override
	public void confirmClick() {
        // Reads the row whose delete was confirmed from the adapter and stores its record in model
        // for the code-2 reply.
        int position = adapter.getPosition();
        model = seachRecordList.get(position);
		Map<String, String> map = new HashMap<String, String>();
		map.put("historyId", model.getId());
		map.put("type", "2");
		HttpHelper.getInstance().getData(
				"hr/RemoveHistory?", this, handler, 2,
				true, map);
	}

}
