/*
 * Shows a paged list of résumé search results and lets the user open a résumé, save one to a
 * folder, or start a chat. initObj reads the search filters from the launching Intent's extras,
 * and getDataNet sends them with the current page through HttpHelper. Each response comes back to
 * handleMessage under a what code: the list codes replace or append rows, and the other codes
 * handle folder lists, résumé details, collection results and chat accounts. After every list
 * response, setCityCode converts numeric city codes in the background and then turns
 * pull-to-refresh and load-more back on. initObj uses views found in initViews, so initViews has
 * to run first.
 */
package com.veltelio.company.function.main.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.veltelio.chat.ui.ChatActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.SearchPositionAdapter;
import com.veltelio.company.function.main.entity.ResumeDetailModel;
import com.veltelio.company.function.main.entity.ResumeListModel;
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.function.main.interfaces.OnPopupItemClickListener;
import com.veltelio.company.function.usercenter.entity.UserCenterStoreForlderModel;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.util.encryption.Des;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.XListView;
import com.veltelio.company.widget.popup.EvaluationSortPopupWindow;
import com.veltelio.company.widget.popup.SearchPositionPopup;
import com.veltelio.company.widget.popup.StorePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索简历结果列表界面
 */
public class SearchResumeActivity extends BaseActivity implements
		XListView.IXListViewListener, ListItemClickHelp, View.OnClickListener,
		TextWatcher {
	private SearchPositionAdapter adapter;
	private EvaluationSortPopupWindow popup;
	private LinearLayout popupLine;
	private TextView searchButton, quantityTextView;
	private ImageView hintImageView;

	private Bundle bundle;

	private List<TextView> textList = new ArrayList<TextView>();
	private List<ImageView> imageList = new ArrayList<ImageView>();
	private List<LinearLayout> lineList = new ArrayList<LinearLayout>();
	/**
	 * One-based page number, sent as pageNum. Page 1 makes the response replace the list, and any
	 * later page appends to it.
	 */
	private int page = 1;
	/**
	 * Row count per page, sent as rowCountOfOnePage.
	 */
	private int pageNum = 10;
	private XListView mListView;
	/**
	 * The adapter shows this same list object: case 0 clears and refills it, and case 1 appends to
	 * it.
	 */
	private List<SearchPositionModel> list = new ArrayList<SearchPositionModel>();
	/**
	 * One map per folder with the key "name". StorePopup builds its rows from these.
	 */
	private List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();

	private StorePopup storePopup;
	private ResumeListModel resumeListModel;
	/**
	 * Set by the list-item click callback. initPopupDialog and the collection request both read
	 * its id, so it must be set before a folder-list response arrives.
	 */
	private SearchPositionModel itemModel;
	private List<UserCenterStoreForlderModel> forlderModelList;
	private List<String> fileList;
	/**
	 * Case 3 of handleMessage reads fileList at this index, so it must hold a valid position by
	 * then.
	 */
	private int folderPosition = -1;
	private String hrName;
	/**
	 * Holds a JSON object string, not a URL. When it is non-empty it is parsed into queryMap, and
	 * queryMap then replaces the individual filter fields in every request.
	 */
	private String queryUrl = "";
	private Map<String, String> queryMap = new HashMap<String, String>();
	private TextView searchCriteriaTextView;
	private String queryCondition;
	private String modelString = "";
	/**
	 * Default "" for each filter. The optional filters keep "" when their extra is absent.
	 */
	private String keyWord = "";
	private String jobType = "";
	private String tradeType = "";
	private String city = "";
	private String property = "";
	private String education = "";
	private String language = "";
	private String unsuited = "";
	private String salaryBegin = "";
	private String salaryEnd = "";
	private String arrivalTimeBegin = "";
	private String arrivalTimeEnd = "";
	private String expTimeBegin = "";
	private String expTimeEnd = "";
	private String workHistory = "";
	private String introduction = "";
	/**
	 * Total hit count from the first-page response. Append responses do not update it.
	 */
	private String total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_position);
		init();
		// Page is 1 here, so the first response arrives as what 0 and fills the list.
		getDataNet();

	}

	@Override
	protected void initViews() {
		searchCriteriaTextView = (TextView) findViewById(R.id.text_view_search_criteria);
		mListView = (XListView) findViewById(android.R.id.list);
		// Both pull gestures call back into onRefresh and onLoadMore through the listener set
		// below.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the model from the adapter and passes its id to the detail screen as a
				// string.
				SearchPositionModel model = (SearchPositionModel) parent.getItemAtPosition(position);
				Intent intent = new Intent(SearchResumeActivity.this,
						ResumeDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", model.getId() + "");
				bundle.putString("fromWhere", "searchResume");
				bundle.putInt("type", model.getType());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		adapter = new SearchPositionAdapter(this, this);
		popupLine = (LinearLayout) findViewById(R.id.popupLine);
		quantityTextView = (TextView) findViewById(R.id.text_view_act_search_position_quantity);
		hintImageView = (ImageView) findViewById(R.id.image_view_hint);
		hintImageView.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.search_button);
		// Reuses the extras bundle read in initObj. The advanced search screen gets every original
		// extra, with the four basic fields overwritten by their current values.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SearchResumeActivity.this,
						SearchSeniorActivity.class);
				bundle.putString("keyWord", keyWord);
				bundle.putString("jobType", jobType);
				bundle.putString("tradeType", tradeType);
				bundle.putString("city", city);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initObj() {
		bundle = getIntent().getExtras();
		queryUrl = bundle.getString("queryUrl");
		queryCondition = bundle.getString("queryCondition");
		modelString = bundle.getString("model");
		// Only a non-empty string is parsed, so queryMap stays empty otherwise and getDataNet
		// falls back to the individual fields.
		if (!(queryUrl == null || "".equals(queryUrl))) {
			queryMap = toMap(queryUrl);
		}
		// The model text takes priority for the criteria label, then queryCondition. If both are
		// empty, the label is hidden.
		if (bundle.getString("model") == null
				|| "".equals(bundle.getString("model"))) {
			if (queryCondition == null || "".equals(queryCondition)) {
				searchCriteriaTextView.setVisibility(View.GONE);
			} else {
				searchCriteriaTextView.setText(queryCondition);
				searchCriteriaTextView.setVisibility(View.VISIBLE);
			}
		} else {
			searchCriteriaTextView.setText(modelString);
			searchCriteriaTextView.setVisibility(View.VISIBLE);
		}
		// These four are assigned without a null check, unlike the fields below, which keep ""
		// when their extra is missing.
		keyWord = bundle.getString("keyWord");
		jobType = bundle.getString("jobType");
		tradeType = bundle.getString("tradeType");
		city = bundle.getString("city");
		if (bundle.getString("property") != null)
			property = bundle.getString("property");
		if (bundle.getString("education") != null)
			education = bundle.getString("education");
		if (bundle.getString("language") != null)
			language = bundle.getString("language");
		if (bundle.getString("unsuited") != null)
			unsuited = bundle.getString("unsuited");
		if (bundle.getString("salaryBegin") != null)
			salaryBegin = bundle.getString("salaryBegin");
		if (bundle.getString("salaryEnd") != null)
			salaryEnd = bundle.getString("salaryEnd");
		if (bundle.getString("arrivalTimeBegin") != null)
			arrivalTimeBegin = bundle.getString("arrivalTimeBegin");
		if (bundle.getString("arrivalTimeEnd") != null)
			arrivalTimeEnd = bundle.getString("arrivalTimeEnd");
		if (bundle.getString("expTimeBegin") != null)
			expTimeBegin = bundle.getString("expTimeBegin");
		if (bundle.getString("expTimeEnd") != null)
			expTimeEnd = bundle.getString("expTimeEnd");
		if (bundle.getString("workHistory") != null)
			workHistory = bundle.getString("workHistory");
		if (bundle.getString("introduction") != null)
			introduction = bundle.getString("introduction");

		popup = new EvaluationSortPopupWindow(this, null);

		// 搜索次数不超过一次时显示提示图
		if (1 < (Integer) SharedPreferencesHelper.getValue(
				GlobalApplication.getInstance(), "searchedNum", 0))
			hintImageView.setVisibility(View.GONE);
		else
			hintImageView.setVisibility(View.VISIBLE);

		// The local language variable shadows the language filter field, so the field is left
		// unchanged. Any language other than "zh" gets the English hint image.
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if ("zh".equals(language))
			hintImageView.setBackgroundResource(R.drawable.search_resume_hint_zh);
		else
			hintImageView.setBackgroundResource(R.drawable.search_resume_hint_en);
	}

	private void getDataNet() {
		// 第一页用 0 (替换列表)，后续页用 1 (追加)
		int flag = page == 1 ? 0 : 1;

		// Sent when there is no queryMap. Note the lowercase "keyword" key.
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", keyWord);
		map.put("jobType", jobType);
		map.put("tradeType", tradeType);
		map.put("city", city);
		map.put("property", property);
		map.put("education", education);
		map.put("language", language);
		map.put("unsuited", unsuited);
		map.put("salaryBegin", salaryBegin);
		map.put("salaryEnd", salaryEnd);
		map.put("arrivalTimeBegin", arrivalTimeBegin);
		map.put("arrivalTimeEnd", arrivalTimeEnd);
		map.put("expTimeBegin", expTimeBegin);
		map.put("expTimeEnd", expTimeEnd);
		map.put("workHistory", workHistory);
		map.put("introduction", introduction);
		// For example, page 3 with pageNum 10 asks for rows 21 to 30.
		map.put("pageNum", page + "");
		map.put("rowCountOfOnePage", pageNum + "");
		map.put("condition", modelString);

		// With a queryMap, only its pageNum is refreshed. Its other keys, including any row count,
		// are sent exactly as the JSON gave them.
		if (queryMap.size() != 0) {
			queryMap.put("pageNum", page + "");
			// flag becomes the reply's what code, which routes it to case 0 or case 1 below.
			HttpHelper.getInstance().getData("hr/p/SearchResume?", this,
					handler, flag, false,
					queryMap);
		} else {
			HttpHelper.getInstance().getData("hr/p/SearchResume?", this,
					handler, flag, false, map);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public boolean handleMessage(Message msg) {
		// Codes 0 and 1 carry search pages, 2 folder lists, 3 résumé detail, 4 collection success
		// and 5 chat account.
		switch (msg.what) {
		case 0:
			// The list is cleared before parsing. If parsing fails, the list stays empty, and
			// setCityCode still notifies the adapter.
			list.clear();
			resumeListModel = GsonUtil.fromJson(msg.obj.toString(),
					ResumeListModel.class);
			if (resumeListModel != null) {
				total = resumeListModel.getTotal();
				for (SearchPositionModel searchPositionModel : resumeListModel
						.getRows()) {
					list.add((SearchPositionModel) searchPositionModel);
				}
				if (list != null) {
					// Reattaching the adapter redraws the list from its first row.
					adapter.setList(list);
					mListView.setAdapter(adapter);
				}
			}
			// Runs even when parsing failed, so the gestures are re-enabled and the refresh
			// indicators stopped.
			setCityCode();
			break;
		// Append path: new rows go onto the shared list and the adapter is notified.
		case 1:
			resumeListModel = GsonUtil.fromJson(msg.obj.toString(),
					ResumeListModel.class);
			if (resumeListModel != null) {
				for (SearchPositionModel searchPositionModel : resumeListModel
						.getRows()) {
					list.add(searchPositionModel);
				}
				adapter.notifyDataSetChanged();
			}
			setCityCode();
			break;
		case 2:
			// The anonymous subclass keeps the generic list type so Jackson can build
			// UserCenterStoreForlderModel elements.
			TypeReference<List<UserCenterStoreForlderModel>> tr2 = new TypeReference<List<UserCenterStoreForlderModel>>() {
			};
			forlderModelList = (List<UserCenterStoreForlderModel>) JsonUtils.json2GenericObject(
					msg.obj.toString(), tr2);
			// Cleared first, so the popup shows only the folders from this response. hrName comes
			// from the first folder.
			mapList.clear();
			if (!(forlderModelList == null || forlderModelList.size() == 0)) {
				hrName = forlderModelList.get(0).getHrName();
				for (int i = 0; i < forlderModelList.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", forlderModelList.get(i).getFolderName());
					mapList.add(map);
				}
			}
			initPopupDialog();
			// Tapping a folder posts a collection request for itemModel with the folder name
			// URI-encoded. The reply returns as what 4, and the popup closes right after the post.
			storePopup
					.setOnPopupItemClickListener(new OnPopupItemClickListener() {

						@Override
						public void onPopupItemClick(View view, int position) {
							// 收藏
							postInternetData("hr/HrCollectionResume?",
									"folderId="
											+ forlderModelList.get(position).getId()
											+ "&resumeId=" + itemModel.getId()
											+ "&folderName="
											+ Uri.encode(forlderModelList.get(position)
													.getFolderName()), 4, false);
							storePopup.dismiss();
						}
					});
			break;
		case 4:
			CustomToast.newToastShort(this, R.string.store_success);
			break;
		case 3:
			TypeReference<ResumeDetailModel> typeReference = new TypeReference<ResumeDetailModel>() {
			};
			ResumeDetailModel resumeDetailModel = (ResumeDetailModel) JsonUtils.json2GenericObject(
					msg.obj.toString(), typeReference);
			if (resumeDetailModel != null) {
				// 将简历收藏到某一个文件夹下
				String fileName = fileList.get(folderPosition);
				// Writes the résumé to DOWNLOADPATH/folder/résumé-name as JSON tagged with its
				// folder and DES-encrypted with the fixed key shown. An exception here is only
				// printed, so the user sees no toast.
				try {
					resumeDetailModel.setParentFileName(fileName);
					String toJsonData = JsonUtils.toJson(resumeDetailModel);
					// 对收藏的数据加密
					boolean success = FileHelper
							.writeFileByName(
									Des.encryptDES(toJsonData, "20151113"),
									Constants.DOWNLOADPATH + "/" + fileName
											+ "/" + resumeDetailModel.getName());
					// On a failed write, the popup stays open and the user is asked to try again.
					if (success) {
						storePopup.dismiss();
						CustomToast.newToastLong(SearchResumeActivity.this,
								R.string.store_success);
					} else {
						CustomToast.newToastLong(SearchResumeActivity.this,
								R.string.do_again);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				CustomToast.newToastLong(SearchResumeActivity.this,
						R.string.no_have_data);
			}
			break;
		case 5:
			try {
				// Needs code 0 before opening the chat. A response without "code" does nothing,
				// and a missing imusername makes getString throw, which ends in the catch's toast.
				JSONObject json = new JSONObject(msg.obj.toString());
				if (json != null && json.has("code")) {
					if (json.getInt("code") == 0
							&& json.getString("imusername") != null) {
						Intent intent = new Intent(SearchResumeActivity.this,
								ChatActivity.class);
						intent.putExtra("userId", json.getString("imusername"));
						startActivity(intent);

					} else {
						Toast.makeText(SearchResumeActivity.this,
								R.string.no_have_data, Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				Toast.makeText(SearchResumeActivity.this, R.string.no_have_data,
						Toast.LENGTH_SHORT).show();
			}

			break;
		}
		return false;
	}

	private void setCityCode() {
		// The loop runs over a copy, so handleMessage can change list meanwhile. The model objects
		// are shared, though, so the converted names appear in the visible rows.
		final List<SearchPositionModel> snapshot = new ArrayList<SearchPositionModel>(list);
		new AsyncTask<Integer, String, Integer>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Turns off both gestures while names convert, so no new page request can start
				// mid-update.
				mListView.setResreshEnable(false);
				mListView.setLoadEnable(false);
			}

			@Override
			protected void onPostExecute(Integer integer) {
				super.onPostExecute(integer);
				adapter.notifyDataSetChanged();
				mListView.setResreshEnable(true);
				mListView.setLoadEnable(true);
				// Stops the refresh header and the load-more footer, whichever gesture started the
				// request.
				onRefreshComplete();
			}

			@Override
			protected Integer doInBackground(Integer... params) {
				for (SearchPositionModel searchPositionModel : snapshot) {
					String strCity = searchPositionModel.getLiveCity();

					// 城市为编码时转换为地名
					if (strCity.matches("[0-9]+")) {
						// An all-digit value such as "1234" is replaced by the name
						// WriteAndReadSdk returns. A value with any non-digit is kept as is.
						searchPositionModel.setLiveCity(WriteAndReadSdk
								.getStrAdrress(strCity,
										SearchResumeActivity.this));
					}

				}

				return null;
			}
		}.execute();

	}

	@Override
	public void onClick(View item, View widget, int position, int which,
			Object obj) {

		// Stores the tapped row for a later collection request and popup.
		itemModel = ((SearchPositionModel) obj);

		if (null != spp && spp.isShown())
			spp.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The four tabs map to indices 0 to 3. The sort tab also drops the sort popup under
		// popupLine.
		switch (v.getId()) {
		case R.id.publishTimeLine:
			setBackground(0);
			break;
		case R.id.refreshTimeLine:
			setBackground(1);
			break;
		case R.id.newMsgLine:
			setBackground(2);
			break;
		case R.id.sortLine:
			setBackground(3);
			popup.showAsDropDown(popupLine);
			break;
		case R.id.image_view_hint:
			hintImageView.setVisibility(View.GONE);
			break;
		}
	}

	private void setBackground(int index) {
		// The loop runs over textList's size, so imageList and lineList need at least as many
		// entries. The selected index gets white text, the triangle image and a light gray line,
		// and every other index is reset.
		for (int i = 0; i < textList.size(); i++) {
			if (index == i) {
				textList.get(i).setTextColor(
						getResources().getColor(R.color.white));
				imageList.get(i).setBackgroundResource(
						R.drawable.home_trianglebottom);
				lineList.get(i).setBackgroundColor(

				getResources().getColor(R.color.light_gray));
			} else {
				textList.get(i).setTextColor(
						getResources().getColor(android.R.color.black));
				imageList.get(i).setBackgroundResource(
						R.drawable.person_remind_mark);
				lineList.get(i).setBackgroundColor(

				getResources().getColor(R.color.white));
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Redraws the list on every text change, whatever the new length.
		adapter.notifyDataSetChanged();
		if (s.length() > 0) {

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * 初始化收藏弹出框
	 */
	private void initPopupDialog() {
		// Dismisses any earlier popup before making a new one, so popups never stack.
		if (null != storePopup) {
			storePopup.dismiss();
			storePopup = null;
		}
		storePopup = new StorePopup(this, null, mapList);
		// Needs itemModel to be set, or this line throws.
		storePopup.setResumeId(itemModel.getId());
		storePopup
				.showAtLocation(
						(View) findViewById(R.id.rootLayout),
						Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL,
						0,
						0);
	}

	/**
	 * Only hidden here, on row click and on a new search, when it is not null.
	 */
	SearchPositionPopup spp;

	/**
	 * 重新从第一页开始搜索
	 * 
	 * @param v
	 */
	public void onSearchClicked(View v) {
		if (spp != null)
			spp.setVisibility(View.GONE);
		// Resetting to page 1 makes the reply arrive as what 0, replacing the rows.
		page = 1;
		pageNum = 10;
		// Empties the screen at once, before the new request returns.
		list.clear();
		adapter.setList(list);
		mListView.setAdapter(adapter);
		getDataNet();
	}

	/**
	 * 根据json字符串得到 JsonObject
	 * 
	 * @param json
	 *            json字符串
	 * @return
	 */
	public static JsonObject parseJson(String json) {
		// Gson parses the string into a JsonObject tree. Text that is not a JSON object fails to
		// parse or cast.
		JsonObject jsonObj = (JsonObject) new GsonBuilder().serializeNulls()
				.create().fromJson(json, JsonObject.class);
		return jsonObj;
	}

	/**
	 * json字符串转 Map
	 * 
	 * @param json
	 *            json字符串
	 * @return
	 */
	public static Map<String, String> toMap(String json) {
		return toMap(parseJson(json));
	}

	/**
	 * JsonObject 转 Map，null 值转为空字符串
	 * 
	 * @param json
	 *            JsonObject
	 * @return
	 */
	public static Map<String, String> toMap(JsonObject json) {
		Map<String, String> map = new HashMap<String, String>();
		// Flattens only top-level entries. For example, {"city":"12","pageNum":2,"x":null} gives
		// city "12", pageNum "2" and x "". A nested object value makes getAsString throw.
		Set<Entry<String, JsonElement>> entrySet = json.entrySet();
		for (Iterator<Entry<String, JsonElement>> iter = entrySet.iterator(); iter
				.hasNext();) {
			Entry<String, JsonElement> entry = iter.next();
			if (entry.getValue() instanceof JsonNull) {
				map.put(entry.getKey(), "");
				continue;
			}
			map.put(entry.getKey(), entry.getValue().getAsString());
		}
		return map;
	}

	@Override
	public void onRefresh() {
		// Page 1 gives flag 0, so the refreshed page replaces the list.
		page = 1;
		getDataNet();
	}

	private void onRefreshComplete() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, giving flag 1, so the reply appends.
		page++;
		getDataNet();
	}
}
