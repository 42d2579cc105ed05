/*
 * Shows a picker of job types read from a language-specific JSON asset and returns the chosen
 * names and ids to the caller, allowing at most a caller-given number of picks. The launching
 * Intent supplies a title, the limit as a string and a comma-joined id list of earlier picks.
 * onCreate picks the asset, initViews rebuilds a strip of chips for earlier picks, and loadData
 * parses the asset into second-level groups whose children MyAdapter shows in an
 * ExpandableListView. Typing in the filter box swaps the tree for a flat ListView of third-level
 * matches backed by JobTypeAdapter. Every tick, untick and chip tap goes through OnCheckBoxClick
 * or mirrors its bookkeeping, and the confirm button packs the joined names and ids into a
 * KindModel result.
 */
package com.veltelio.company.widget.jobtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.ClearEditText;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.SplicingString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to a JobTypeSideBar touch callback and to clicks on the title bar's back and confirm
 * views.
 */
public class JobTypeActivity extends Activity implements JobTypeSideBar.OnTouchingChangedListener, View.OnClickListener {
	
	/**
	 * Adapter for the flat search results; it is created in filterData only once the filter box
	 * holds non-blank text, so it is null before the first search.
	 */
	private JobTypeAdapter adapter;

	/**
	 * Type-1 beans, read only by getGroupView to find the heading name shown above a run of
	 * groups.
	 */
	private List<JobTypeBean> gParent;
	private String json_data;
	private CheckBox CheckBoxPositionType;
	/**
	 * The pick limit exactly as passed in, used in counter text; num holds its parsed value for
	 * comparisons.
	 */
	private String SelectNum;
	private MyAdapter mAdapter;
	private ListView listView;
	private LinearLayout linearLayoutAddPositionTypeTxt;
	private LinearLayout backBtn;
	private TextView okBtnByTitle;
	private TextView selectNumber;
	private KindModel name;
	private TextView title;
	private String str_proftitle;
	/**
	 * Maximum number of picks; compared with selectNumInt before a new pick and with the chip
	 * count before a chip is added.
	 */
	private int num;
	/**
	 * Comma-joined names and ids of the current picks; every add or remove on one string is paired
	 * with the same change on the other, via SplicingString.
	 */
	private String mHaveSelectPositionType = "";
	private String mHaveSelectPositionTypeId = "";
	/**
	 * Every parsed bean; the tree, the search list and the chips all toggle isChecked on these
	 * same objects.
	 */
	private JobTypeBeanList mList = new JobTypeBeanList();
	private ClearEditText mClearEditText;
	private Context context;
	private ExpandableListView mListView;
	/**
	 * Count of current picks; the click listeners read it through getSelectNumInt to enforce the
	 * limit.
	 */
	private int selectNumInt = 0;
	
	
	
	public int getSelectNumInt() {
		return selectNumInt;
	}

	public void setSelectNumInt(int selectNumInt) {
		this.selectNumInt = selectNumInt;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_type);
		context = this;
		
		// Only a "zh" locale gets the Chinese asset, every other language falls back to the
		// English one; fileName must be set before initViews because loadData reads it from there.
		String sta = getResources().getConfiguration().locale.getLanguage();
		if("zh".equals(sta)){
			fileName = "zh_version_data.json";
		}else{
			fileName = "en_version_data.json";
		}
		
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		str_proftitle = intent.getStringExtra("str_proftitle");
		SelectNum = intent.getStringExtra("SelectNum");
		// The Intent must carry SelectNum as a decimal string; parseInt throws on a missing or
		// non-numeric value.
		num = Integer.parseInt(SelectNum);
		mHaveSelectPositionTypeId = intent.getStringExtra("ids");
		mHaveSelectPositionType = WriteAndReadSdk.getStrJobType(mHaveSelectPositionTypeId, this);

		okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
		okBtnByTitle.setOnClickListener(this);
		okBtnByTitle.setText(R.string.confirm);
		title = (TextView) findViewById(R.id.title);
		title.setText(str_proftitle + "");
		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		selectNumber = (TextView) findViewById(R.id.job_type_select_number);

		mListView = (ExpandableListView) findViewById(R.id.job_type_list);
		// The default indicator is removed because getGroupView draws its own arrow for expanded
		// and collapsed groups.
		mListView.setGroupIndicator(null);
		
		listView = (ListView) findViewById(R.id.job_type_listview);

		// Whether or not a row is selected, focus goes to the list before its children.
		mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
						parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					}
				});

		mClearEditText = (ClearEditText) findViewById(R.id.job_type_filter_edit);
		selectNumber.setText(getResources().getString(R.string.selected_completed) + SelectNum);

		 CheckBoxPositionType = (CheckBox) findViewById(R.id.CheckBoxPositionType);
		 linearLayoutAddPositionTypeTxt = (LinearLayout) findViewById(R.id.linearLayoutAddPositionTypeTxt);
			// The checkbox only shows or hides the chip strip and swaps its label; it does not
			// change any pick.
			CheckBoxPositionType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						CheckBoxPositionType.setText(getResources().getString(R.string.selected_close));
						linearLayoutAddPositionTypeTxt.setVisibility(View.VISIBLE);
					} else {
						CheckBoxPositionType.setText(getResources().getString(R.string.selected_open));
						linearLayoutAddPositionTypeTxt.setVisibility(View.GONE);
					}
				}
			});
			
			// Rebuilds one chip per earlier id, e.g. ids "12,40" with SelectNum "5" gives two
			// chips and the counter text "2/5".
			if (mHaveSelectPositionTypeId != null && mHaveSelectPositionTypeId.length() > 0) {
					CheckBoxPositionType.setChecked(true);
					CheckBoxPositionType.setText(getResources().getString(R.string.selected_close));
					linearLayoutAddPositionTypeTxt.setVisibility(View.VISIBLE);

					String idToTexArray[] = mHaveSelectPositionTypeId.split(",");
					selectNumber.setText(idToTexArray.length+"/"+SelectNum);
					selectNumInt = idToTexArray.length;
					for (int i = 0; i < idToTexArray.length; i++) {
						// Chips stop at num, while selectNumInt still counts every id in the
						// string.
						if (linearLayoutAddPositionTypeTxt.getChildCount() < num) {
							final TextView textViewPositionTypeSelected= new TextView(this);
							textViewPositionTypeSelected.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
							textViewPositionTypeSelected.setWidth(-1);
							textViewPositionTypeSelected.setTextColor(getResources().getColor(R.color.F1));
							textViewPositionTypeSelected.setBackgroundResource(R.drawable.adderss_selected_bg);
							// The chip's view id is the job-type id, so each token must be
							// numeric; OnCheckBoxClick later finds a chip to remove by this id.
							textViewPositionTypeSelected.setId(Integer.parseInt(idToTexArray[i]));
							textViewPositionTypeSelected.setText(WriteAndReadSdk.getStrJobType(idToTexArray[i]+"",this));
							textViewPositionTypeSelected.setPadding(20, 5, 20, 5);
							linearLayoutAddPositionTypeTxt.addView(textViewPositionTypeSelected);
							// Tapping a restored chip drops its name and id from both strings,
							// lowers the count and redraws the tree so the matching child loses
							// its tick.
							textViewPositionTypeSelected.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
										linearLayoutAddPositionTypeTxt.removeView(view);
										mHaveSelectPositionType = SplicingString.remove(mHaveSelectPositionType,textViewPositionTypeSelected.getText().toString());
										mHaveSelectPositionTypeId = SplicingString.remove(mHaveSelectPositionTypeId,textViewPositionTypeSelected.getId() + "");
										selectNumInt = selectNumInt-1;
										selectNumber.setText(getResources().getString(R.string.selected_position)+ selectNumInt+ "/"+ SelectNum);
										mAdapter.updateCheckBox(mHaveSelectPositionTypeId);
								}
							});
							}
						}

				} else {
					CheckBoxPositionType.setText(getResources().getString(R.string.selected_open));
					linearLayoutAddPositionTypeTxt.setVisibility(View.GONE);
				}
		
		setViewListener();
	
		// Called from onCreate on the UI thread, runOnUiThread runs loadData at once instead of
		// posting it, so mAdapter exists before onCreate returns.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			loadData();
			}
		});
		
	}

	
	private String fileName = "";
	/**
	 * Reads the whole asset line by line and joins the lines without separators; on an IOException
	 * it returns whatever was read so far, an empty string if the asset could not be opened.
	 */
	public static String getJson(Context context, String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bf = null;
		try {
			AssetManager assetManager = context.getAssets();
			bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return stringBuilder.toString();
	}
	
/**
 * parent holds the type-2 beans in asset order, one per tree group; map gives each group the list
 * its children are filtered from.
 */
List<JobTypeBean> parent = null;
Map<JobTypeBean,List<JobTypeBean>> map = null;
	
/**
 * Parses the asset into mList, gParent, parent and map, creates the tree adapter with the incoming
 * ids, then attaches the click listeners of both lists.
 */
private void loadData() {
	String json = getJson(this, fileName);
	parent = new ArrayList<JobTypeBean>();
	gParent = new ArrayList<JobTypeBean>();
	map = new HashMap<JobTypeBean, List<JobTypeBean>>();
	List<JobTypeBean> list1 = new ArrayList<JobTypeBean>();
	if (json != null) {
		JSONObject jobTypeBeanList;
		try {
			jobTypeBeanList = new JSONObject(json);
			JSONArray jobList = jobTypeBeanList
					.optJSONArray("jobList");

			List<JobTypeBean> jobTypeBeans = GsonUtil.fromJson(
					jobList.toString(),
					new TypeToken<List<JobTypeBean>>() {
					}.getType());
			mList.setJobTypeBeans(jobTypeBeans);
			// Type-1 beans become headings; each type-2 bean becomes a group, and a nested scan
			// over all beans gathers every bean whose parentId equals that group's id into list1.
			for (JobTypeBean model_parent : mList.getJobTypeBeans()) {
				if (model_parent.getType() == 1) {
					gParent.add(model_parent);
				}
				if (model_parent.getType() == 2) {
					parent.add(model_parent);
				    for (JobTypeBean model : mList.getJobTypeBeans()) {
						if (model_parent.getId() == model
								.getParentId()) {
							list1.add(model);
						}
					}
				}
			}
			// Every group is mapped to the same list1, which holds the children of all groups;
			// MyAdapter filters it by parentId on each call.
			for (int i = 0; i < parent.size(); i++) {
				map.put(parent.get(i), list1);
			}
			// String.split drops trailing empty tokens, so the appended comma leaves the count
			// unchanged: "3,7" becomes "3,7," and still splits into 2 tokens.
			if(mHaveSelectPositionTypeId!=null &&!"".equals(mHaveSelectPositionTypeId)){
				String strNum = mHaveSelectPositionTypeId +",";
				String [] str_n = strNum.split(",");
				int numbers =str_n.length;
				selectNumInt = numbers;
				selectNumber.setText(getResources().getString(R.string.selected_position)+numbers+"/"+SelectNum);
				mAdapter = new MyAdapter(mHaveSelectPositionTypeId);
			}else{
				mAdapter = new MyAdapter("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	mListView.setAdapter(mAdapter);
	mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id) {
			adapterView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			adapterView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		}
	});
	
	
	// Row click in the search results: an unticked bean is picked only while the count is below
	// num, otherwise a toast refuses it; a ticked bean is always released.
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View view,
				int position, long id) {
			View contentView = LayoutInflater.from(JobTypeActivity.this).inflate(R.layout.address_item, null);
			
			CheckBox cb = (CheckBox) contentView.findViewById(R.id.address_title_check);
			
			Boolean isCheck = cb.isChecked();
			
			Object obj = JobTypeActivity.this.listView.getItemAtPosition(position);
			if(obj != null){
				JobTypeBean model = (JobTypeBean)obj;
				// The limit check happens before the bean is touched, so a refused pick leaves
				// isChecked false.
				int select = JobTypeActivity.this.getSelectNumInt();
				if(model.getIsChecked()){
					cb.setChecked(false);
					model.setIsChecked(false);	
					// With flag false, OnCheckBoxClick refreshes the search adapter instead of the
					// tree adapter, until the search text is cleared (filterData).
					flag = false;
					JobTypeActivity.this.OnCheckBoxClick(model, false);
				}else{
					if(select >= num){
						cb.setChecked(false);
						model.setIsChecked(false);
						Toast.makeText(JobTypeActivity.this, 
								JobTypeActivity.this.getResources()
								.getString(R.string.noChoose), Toast.LENGTH_SHORT).show();
					}else{
						cb.setChecked(true);
						model.setIsChecked(true);	
						flag = false;
						JobTypeActivity.this.OnCheckBoxClick(model, true);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	});

	// Child click in the tree, using the same pick and release rules as the search list.
	mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
		boolean isPlaying = false;

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {

			// 获取点击CheckBox控件并获取改Check的状态
			CheckBox checkBox = (CheckBox) v.findViewById(R.id.title_check);
			// Flat list position of the tapped child, which equals groupPosition + 1 +
			// childPosition when no earlier group is expanded, e.g. group 2, child 0 gives
			// position 3.
			Object obj = JobTypeActivity.this.mListView.getItemAtPosition(
							Math.abs(groupPosition) + childPosition + 1);

			boolean isFirstRowExpanded = mListView.isGroupExpanded(0);
			int select = JobTypeActivity.this.getSelectNumInt();
			JobTypeBean model = (JobTypeBean) obj;
			if (model.getIsChecked()) {
				checkBox.setChecked(false);
				model.setIsChecked(false);
				JobTypeActivity.this.OnCheckBoxClick(model, false);
			} else {
				if (select >= num) {
					checkBox.setChecked(false);
					model.setIsChecked(false);
					Toast.makeText(JobTypeActivity.this,
							JobTypeActivity.this.getResources().getString(R.string.noChoose),
							Toast.LENGTH_SHORT).show();
				} else {
					checkBox.setChecked(true);
					model.setIsChecked(true);
					JobTypeActivity.this.OnCheckBoxClick(model, true);
				}
			}
			// Returning true marks the click as handled by this listener.
			return true;
		}
	});
	
}
private void setViewListener() {
	// Each edit refilters at once, on every keystroke.
	mClearEditText.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			filterData(s.toString());
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	});
}
	/**
	 * true sends selection redraws to the tree adapter, false to the search adapter; search-list
	 * clicks clear it and an emptied filter box sets it back.
	 */
	private boolean flag = true;
	/**
	 * Adds or removes one pick: ticking adds a chip, the name, the id and one to the count;
	 * unticking finds the chip by view id and reverses each of these, then the active adapter
	 * redraws its ticks.
	 */
	public void OnCheckBoxClick(JobTypeBean jobTypeBean , Boolean isChecked){
		
		if (isChecked) {
			if(jobTypeBean.getJobTypeName()!=null && !"".equals(jobTypeBean.getJobTypeName())){
				// Beans with a null or empty name are ignored; at the limit a toast is shown and
				// nothing is added.
				if(selectNumInt>=num){
					CustomToast.newToastShort(context,R.string.reach_the_limit);
				}else if (linearLayoutAddPositionTypeTxt.getChildCount() < num) {
					final TextView textViewPositionTypeSelected= new TextView(this);
					textViewPositionTypeSelected.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
					textViewPositionTypeSelected.setWidth(-1);
					textViewPositionTypeSelected.setTextColor(getResources().getColor(R.color.F1));
					textViewPositionTypeSelected.setBackgroundResource(R.drawable.adderss_selected_bg);
					textViewPositionTypeSelected.setText(jobTypeBean.getJobTypeName());
					textViewPositionTypeSelected.setPadding(20, 5, 20, 5);
					// The bean id becomes the chip's view id so the unticking branch can find this
					// chip again.
					textViewPositionTypeSelected.setId(jobTypeBean.getId());
					linearLayoutAddPositionTypeTxt.addView(textViewPositionTypeSelected);
					mHaveSelectPositionType = SplicingString.add(mHaveSelectPositionType,jobTypeBean.getJobTypeName());
					mHaveSelectPositionTypeId = SplicingString.add(mHaveSelectPositionTypeId, String.valueOf(jobTypeBean.getId()));
					selectNumInt = selectNumInt+1;
					selectNumber.setText(getResources().getString(R.string.selected_complete_position)+ selectNumInt+ "/"+ SelectNum);
					if(flag){
						mAdapter.updateCheckBox(mHaveSelectPositionTypeId);
					}else{
						adapter.updateCheckBox(mHaveSelectPositionTypeId);
					}
					// Tapping the chip releases the pick directly, clearing the bean's isChecked
					// as well as the strings and count.
					textViewPositionTypeSelected.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							linearLayoutAddPositionTypeTxt.removeView(view);
								jobTypeBean.setIsChecked(false);
								mHaveSelectPositionType = SplicingString.remove(mHaveSelectPositionType, jobTypeBean.getJobTypeName());
								mHaveSelectPositionTypeId = SplicingString.remove(mHaveSelectPositionTypeId,String.valueOf(jobTypeBean.getId()));
								selectNumInt = selectNumInt-1;
								selectNumber.setText(getResources().getString(R.string.selected_complete_position)+ selectNumInt + "/" + SelectNum);
							if(flag){
								mAdapter.updateCheckBox(mHaveSelectPositionTypeId);
							}else{
								adapter.updateCheckBox(mHaveSelectPositionTypeId);
							}
						}
					});
				}
				}
		}else{
			// Scans the chip strip for the view whose id equals the bean id; if none matches,
			// nothing changes.
			if (linearLayoutAddPositionTypeTxt.getChildCount()>0) {
				for (int i=0; i<linearLayoutAddPositionTypeTxt.getChildCount();i++) {
					View childView = linearLayoutAddPositionTypeTxt.getChildAt(i);
					if(childView.getId() ==  jobTypeBean.getId()){
						linearLayoutAddPositionTypeTxt.removeViewAt(i);
						mHaveSelectPositionType = SplicingString.remove(mHaveSelectPositionType,jobTypeBean.getJobTypeName());
						mHaveSelectPositionTypeId = SplicingString.remove(mHaveSelectPositionTypeId,String.valueOf(jobTypeBean.getId()));
						selectNumInt = selectNumInt-1;
						selectNumber.setText(getResources().getString(R.string.selected_complete_position)+ selectNumInt + "/" + SelectNum);
						if(flag){
							mAdapter.updateCheckBox(mHaveSelectPositionTypeId);
						}else{
							adapter.updateCheckBox(mHaveSelectPositionTypeId);
						}
					}
				}
				}

		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.okBtnByTitle:
			getData();
			break;
		}
	}

	 
	/**
	 * Returns one KindModel whose name is the joined names and whose p_id is the joined ids, under
	 * the extra "name" as a serialized list, then closes the screen.
	 */
	private void getData() {
		Intent intent=new Intent();
        List<KindModel> namelist=new ArrayList<KindModel>();
        name=new KindModel();
		name.setName(mHaveSelectPositionType);
		name.setP_id(mHaveSelectPositionTypeId);
		namelist.add(name);
        intent.putExtra("name", (Serializable) namelist);
        setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onTouchingChanged(int id) {
		int position = getPositionForSection(id);
		if(position != -1){

		}
	}
	
	/**
	 * Builds a new list in which each bean with parentId 0 is followed by its direct children,
	 * both in input order; beans deeper than one level are left out.
	 */
	public JobTypeBeanList jobTypeBeanListSort(JobTypeBeanList list){
		JobTypeBeanList listSort = new JobTypeBeanList();
		listSort.setJobTypeBeans(new ArrayList<JobTypeBean>());
		for (JobTypeBean model_parent: list.getJobTypeBeans()) {
			if (model_parent.getParentId() == 0) {
				listSort.getJobTypeBeans().add(model_parent);
			    for (JobTypeBean model : list.getJobTypeBeans()) {
					if (model_parent.getId() == model.getParentId()) {
						listSort.getJobTypeBeans().add(model);
					}
				}
			}
			
		} 
		return listSort;
	}
	
	/**
	 * 根据ID获取position
	 * 
	 * @param section
	 * @return
	 */
	public int getPositionForSection(int section) {
		// Linear scan of mList; returns the index of the first bean with that id, or -1 when no
		// bean has it.
		for (int i = 0; i < mList.size(); i++) {
			int sortStr = mList.getJobTypeBeans().get(i).getId();
			if (sortStr == section) {
				return i;
			}
		}
		return -1;
	}
	private void filterData(String filterStr) {
		JobTypeBeanList filterDateList = new JobTypeBeanList();
		filterDateList.setJobTypeBeans(new ArrayList<JobTypeBean>());
		if(filterStr ==null || filterStr =="" ){
			mAdapter.notifyDataSetChanged();
			mListView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			// Only type-3 beans are matched, by case-insensitive substring after trimming both
			// sides, e.g. "eng " matches "Engineer".
			for (JobTypeBean model : mList.getJobTypeBeans()) {
				if (model.getType() == 3) {
					if (model.getJobTypeName().toLowerCase().trim().contains(filterStr.toLowerCase().trim())) {
						filterDateList.getJobTypeBeans().add(model);
					}
				}
			}
			// Text made only of spaces counts as empty here: the tree comes back and is redrawn
			// with picks made in the search list.
			String clearEdit = mClearEditText.getText().toString().trim();
			if("".equals(clearEdit)){
				mListView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				// back on the tree: it is redrawn from the picks made in the search list
				flag = true;
				mAdapter.updateCheckBox(mHaveSelectPositionTypeId);
			}
			if(filterDateList!=null && !"".equals(clearEdit)){
				// A new search adapter is built on every change, seeded with the current ids and
				// limit so it can mark picks.
				adapter = new JobTypeAdapter(this,filterDateList,num,mHaveSelectPositionTypeId);
				mListView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.setAdapter(adapter);
			}
		}
	
	}
	
	/**
	 * Expandable adapter over parent: each group's children are the entries of map whose parentId
	 * equals the group id, and str_id decides which children are drawn ticked.
	 */
	class MyAdapter extends BaseExpandableListAdapter {
		private String str_id = "";

		public MyAdapter(String str_id) {
			super();
			this.str_id = str_id;
		}

		
		/**
		 * Clears isChecked on every bean, search results included, and stores the new ids;
		 * getChildView re-ticks only children whose id is in str_id as they are drawn.
		 */
		public void updateCheckBox(String str_id) {
			this.str_id = str_id;
			for (int i = 0; i < mList.size(); i++) {
				JobTypeBean jobTypeBean = mList.getItem(i);
				jobTypeBean.setIsChecked(false);
			}
			this.notifyDataSetChanged();
		}

		@Override
		public void onGroupExpanded(int position) {// 展开时做的一些处理，如收缩其它项
			// Once the tapped group is expanded, every other group is collapsed, so at most one
			// group stays open at a time.
			for (int i = 0; i < mAdapter.getGroupCount(); i++) {
				if (position != i && mListView.isGroupExpanded(position)) {// 判断要展开的项是否已经展开,不是就收缩
					mListView.collapseGroup(i);
				}
			}
		}

		@Override
		public int getGroupCount() { return JobTypeActivity.this.parent.size(); }

		/**
		 * A group whose own parentId is 0 reports no children; otherwise the count is the number
		 * of map entries that point to the group.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			JobTypeBean key = JobTypeActivity.this.parent.get(groupPosition);
			List<JobTypeBean> list2 = new ArrayList<JobTypeBean>();
			if(key.getParentId() != 0){
				for(JobTypeBean l : JobTypeActivity.this.map.get(key)){
				    if (key.getId() == l.getParentId()) {
				    	list2.add(l);
				    }
				}
			}
			
			return list2.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return JobTypeActivity.this.parent.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			JobTypeBean key = JobTypeActivity.this.parent.get(groupPosition);
			List<JobTypeBean> list2 = new ArrayList<JobTypeBean>();
			if(key.getParentId() != 0){
				for(JobTypeBean l : JobTypeActivity.this.map.get(key)){
				    if (key.getId() == l.getParentId()) {
				    	list2.add(l);
				    }
				}
			}
			// Filters exactly as getChildrenCount does, so childPosition indexes the same list.
			return list2.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * 二级标题用TextView展示
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Draws the arrow for the expanded state and the group name; the heading of its type-1
			// parent is shown only on the first of consecutive groups sharing that parent, e.g.
			// groups A and B under heading 1 and C under heading 2 show headings at A and C.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) JobTypeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_jobtype_parent, null);
			}
			ImageView ivP = (ImageView) convertView.findViewById(R.id.iv_jobtype_p);
			if (isExpanded) {
				ivP.setBackgroundResource(R.drawable.arrow_down);
			} else {
				ivP.setBackgroundResource(R.drawable.icon_arrow_right);
			}

			TextView tv = (TextView) convertView.findViewById(R.id.title2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.title3);
			TextView tvLine = (TextView) convertView.findViewById(R.id.tv_line);
			if(JobTypeActivity.this.parent.get(groupPosition).getType() ==2){
				for (int i = 0; i < JobTypeActivity.this.gParent.size(); i++) {
					if(JobTypeActivity.this.parent.get(groupPosition).getParentId() == 
							JobTypeActivity.this.gParent.get(i).getId()){
						tv3.setText(JobTypeActivity.this.gParent.get(i).getJobTypeName());
						tv3.setVisibility(View.VISIBLE);
						tvLine.setVisibility(View.VISIBLE);
						if(groupPosition>0){
						if(JobTypeActivity.this.parent.get(groupPosition-1).getParentId() == 
								JobTypeActivity.this.gParent.get(i).getId()){
							tv3.setVisibility(View.GONE);
							tvLine.setVisibility(View.GONE);
						}
						}
					}
				}

				tv.setText(JobTypeActivity.this.parent.get(groupPosition).getJobTypeName());
			}
			
			return convertView;
		}

		// 子项是否可选中，如果需要设置子项的点击事件，需要返回true
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		// 判断子项中的复选框状态
		public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {

			// Takes the label from the filtered child list but the bean whose tick is drawn from
			// the flat list position.
			JobTypeBean key = JobTypeActivity.this.parent.get(groupPosition);
			List<JobTypeBean> list3 = new ArrayList<JobTypeBean>();
			for(JobTypeBean l : JobTypeActivity.this.map.get(key)){
			    if (key.getId() == l.getParentId()) {
			    	list3.add(l);
			    }
			}
			String info = list3.get(childPosition).getJobTypeName();
			
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) JobTypeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_jobtype_child, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.title);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.title_check);
			Object obj = JobTypeActivity.this.mListView.getItemAtPosition(Math.abs(groupPosition) +childPosition + 1);
			JobTypeBean model = (JobTypeBean)obj;
			// Ticks are only added here; they are removed by updateCheckBox before a redraw.
			if(str_id!=null &&!str_id.equals("")){
				String arr[] = str_id.split(",");
				for (int i = 0; i < arr.length; i++) {
					// Tokens with any non-digit character are skipped, e.g. "12" is parsed while
					// "a1" is not.
					Pattern pattern = Pattern.compile("[0-9]*");
					if(!"".equals(arr[i])){
						if(pattern.matcher(arr[i]).matches()){
							int jobTpyeId = Integer.parseInt(arr[i]);
							if(model.getId()==jobTpyeId){
								model.setIsChecked(true);
							}
						}
					}
				}
			}

			// The checkbox mirrors the bean flag, so a recycled row never keeps the previous row's
			// tick.
			checkBox.setChecked(model.getIsChecked());

			
			tv.setText(info);
			
			return convertView;
		}

		

	}



	
}
