/*
 * Lets the user pick up to a caller-given number of work locations from a list built out of a
 * language-specific JSON asset, and returns the picks to the caller. The intent supplies the
 * title, the limit as text and a comma-separated id string. initViews turns each preselected id
 * into a removable chip, then loadData reads the asset, gives each group a section label, joins
 * the groups into one ordered list and hands it to JobAddressAdapter. Item clicks go through
 * OnCheckBoxClick, and chip clicks through their own listeners; both keep the chip row, the name
 * and id strings, selectNumInt and the counter label in step, and push the id string to the
 * adapter. Typing in the search box swaps in a name-filtered list, and the confirm button packs
 * the two strings into a KindModel result.
 */
package com.veltelio.company.widget.jobaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.ClearEditText;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.SplicingString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择工作地点
 */

public class JobAddressActivity extends Activity implements View.OnClickListener {

    // 添加选中地点
    private LinearLayout LinearLayoutAddText;
    /**
     * Expands or collapses LinearLayoutAddText, the row of selected-location chips, and switches
     * its own text between the open and close strings.
     */
    private CheckBox CheckBoxJobList;
    private Context context;

    private TextView okBtnByTitle;// 确定按钮
    private LinearLayout backBtn; // 返回按钮

    private ListView sortListView;
    private JobAddressSideBar sideBar; // 右侧栏
    private TextView dialog;
    private JobAddressAdapter adapter;
    private ClearEditText mClearEditText; // 搜索框
    private CharacterParser characterParser; // 汉字转换成拼音的类
    private PinyinComparator pinyinComparator; // 根据拼音来排列ListView里面的数据类

    private String str_proftitle;
    private TextView title;// 标题

    /**
     * Names of the chosen locations, changed through SplicingString alongside mHaveSelectAddressId
     * and returned as the name by getData.
     */
    private String mHaveSelectAddress = "";
    /**
     * Comma-separated codes of the chosen locations, seeded from the "ids" extra; it is passed to
     * the adapter through updateCheckBox so the rows' check marks follow it.
     */
    private String mHaveSelectAddressId = "";

    /**
     * Full list in display order, shown whenever the search box is empty; filterData builds its
     * filtered lists from it.
     */
    private JobAddressBeanList mList = new JobAddressBeanList();
    private JobAddressBeanList mListN = new JobAddressBeanList();

    /**
     * Combined list assembled by loadData in display order and wrapped by mList.
     */
    private ArrayList<JobAddressBean> beans = new ArrayList<JobAddressBean>();
    private ArrayList<JobAddressBean> beansN = new ArrayList<JobAddressBean>();
    /**
     * Holds only the mainland city list so it can be sorted by pinyin before being appended to
     * beans.
     */
    private ArrayList<JobAddressBean> beans_px = new ArrayList<JobAddressBean>();
    private ArrayList<JobAddressBean> beans_pxN = new ArrayList<JobAddressBean>();

    private String json_data;
    /**
     * The limit as received text, used in the counter label "<label>n/limit"; num is its parsed
     * value.
     */
    private String SelectNum;
    private int num;// 选择的个数
    private TextView selectNumber; // 已经选中的个数
    private String china;

    /**
     * Count of chosen locations; the add and remove paths change it by one and rewrite the counter
     * label each time.
     */
    private int selectNumInt = 0; // 选择数量

    public int getSelectNumInt() {
        return selectNumInt;
    }

    public void setSelectNumInt(int selectNumInt) {
        this.selectNumInt = selectNumInt;
    }

    private KindModel name;

    private SharedPreferencesHelper sp;

    /**
     * Asset name chosen in onCreate from the current language, read by loadData.
     */
    private String fileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_address);
        getIntent().getStringExtra("");
        // Localized name of the whole-country entry; loadData and the item click handler compare
        // names against it to tell that entry apart.
        china = getResources().getString(R.string.china);
        /**
         * 获取当前语言
         */
        String sta = getResources().getConfiguration().locale.getLanguage();
        // Any language code other than "zh" falls back to the English data file.
        if ("zh".equals(sta)) {
            fileName = "zh_version_data.json";
        } else {
            fileName = "en_version_data.json";
        }
        context = this;
        // context is set before initViews because OnCheckBoxClick uses it for its limit toast.
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        str_proftitle = intent.getStringExtra("str_proftitle");
        SelectNum = intent.getStringExtra("SelectNum");
        // Integer.parseInt throws NumberFormatException when "SelectNum" is missing or not digits,
        // so callers must pass the limit as digit text.
        num = Integer.parseInt(SelectNum);
        // 获取传递过来的id值
        mHaveSelectAddressId = intent.getStringExtra("ids");
        // The starting name string is derived from the incoming ids with
        // WriteAndReadSdk.getStrAdrress, so both strings start from the same selection.
        mHaveSelectAddress = WriteAndReadSdk.getStrAdrress(mHaveSelectAddressId, this);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setOnClickListener(this);
        okBtnByTitle.setText(R.string.confirm);
        title = (TextView) findViewById(R.id.title);
        title.setText(str_proftitle);
        backBtn = (LinearLayout) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        sideBar = (JobAddressSideBar) findViewById(R.id.job_address_sidebar);
        selectNumber = (TextView) findViewById(R.id.job_address_select_number);
        dialog = (TextView) findViewById(R.id.job_address_dialog);
        sideBar.setTextView(dialog);
        sortListView = (ListView) findViewById(R.id.job_address_list);
        mClearEditText = (ClearEditText) findViewById(R.id.address_filter_edit);

        // Counter starts at 0/limit and is overwritten below when ids were passed in.
        selectNumber.setText(getResources().getString(R.string.selected_place) + "0" + "/" + SelectNum);

        CheckBoxJobList = (CheckBox) findViewById(R.id.CheckBoxJobList);
        LinearLayoutAddText = (LinearLayout) findViewById(R.id.LinearLayoutAddText);


        /**
         * 有选择的默认展开编辑界面
         */
        CheckBoxJobList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    CheckBoxJobList.setText(getResources().getString(R.string.selected_close));
                    LinearLayoutAddText.setVisibility(View.VISIBLE);
                } else {
                    CheckBoxJobList.setText(getResources().getString(R.string.selected_open));
                    LinearLayoutAddText.setVisibility(View.GONE);
                }
            }
        });
        // Each preselected id becomes a chip. For example, ids "101,205" with a limit of 3 give
        // two chips and a counter of "2/3". selectNumInt takes the full id count even when the
        // chip loop stops at num.
        if (mHaveSelectAddressId != null && mHaveSelectAddressId.length() > 0) {
            CheckBoxJobList.setChecked(true);
            CheckBoxJobList.setText(getResources().getString(R.string.selected_close));
            LinearLayoutAddText.setVisibility(View.VISIBLE);
            String[] idToTexArray = mHaveSelectAddressId.split(",");
            selectNumber.setText(getResources().getString(R.string.selected_place) + idToTexArray.length + "/" + SelectNum);
            selectNumInt = idToTexArray.length;
            for (int i = 0; i < idToTexArray.length; i++) {
                // 防止多次点击，超过限定的数量
                if (LinearLayoutAddText.getChildCount() < num) {
                    final TextView textViewAddressSelected = new TextView(this);
                    textViewAddressSelected.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    textViewAddressSelected.setWidth(LayoutParams.MATCH_PARENT);
                    textViewAddressSelected.setTextColor(getResources().getColor(R.color.F2));
                    textViewAddressSelected.setBackgroundResource(R.drawable.adderss_selected_bg);
                    // Each id is parsed as an int, so ids must be numeric. The chip's view id is
                    // the location code, which the removal branch of OnCheckBoxClick matches
                    // against.
                    textViewAddressSelected.setId(Integer.parseInt(idToTexArray[i]));
                    textViewAddressSelected.setText(WriteAndReadSdk.getStrAdrress(idToTexArray[i],this));
                    textViewAddressSelected.setPadding(20, 5, 20, 5);
                    LinearLayoutAddText.addView(textViewAddressSelected);
                    /**
                     * 去除选中了的地点
                     */
                    textViewAddressSelected.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the chip and strips its text and id from the two strings,
                            // then updateCheckBox makes the adapter redraw the check marks from
                            // the shortened id string.
                            LinearLayoutAddText.removeView(v);
                            mHaveSelectAddress = SplicingString.remove(mHaveSelectAddress, textViewAddressSelected.getText().toString());
                            mHaveSelectAddressId = SplicingString.remove(mHaveSelectAddressId, textViewAddressSelected.getId() + "");
                            selectNumInt = selectNumInt - 1;
                            selectNumber.setText(getResources().getString(R.string.selected_place) + selectNumInt + "/" + SelectNum);
                            adapter.updateCheckBox(mHaveSelectAddressId);
                        }
                    });
                }
            }
        } else {
            // With nothing preselected the chip panel is still opened.
            CheckBoxJobList.setText(getResources().getString(R.string.selected_open));
            CheckBoxJobList.setChecked(true);
            LinearLayoutAddText.setVisibility(View.VISIBLE);
        }

        setViewListener();// 监听
        // Called from onCreate on the main thread, runOnUiThread runs the Runnable at once, so
        // loadData finishes on the UI thread before initViews returns.
        runOnUiThread(new Runnable() {
            public void run() {
                loadData();
            }
        });
    }

    private void setViewListener() {
        sideBar.setOnTouchingLetterChangedListener(new JobAddressSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The section is the letter's first character. The adapter returns -1 when no
                // row's label starts with it, and then the list is left where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
		/*
		 * 输入框的监听
		 */
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                 */
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reads an asset line by line and joins the lines without newlines. On an IOException it
     * returns whatever was read so far, possibly an empty string; it never returns null.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf is null when assetManager.open failed, so there is nothing to close.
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

    private void loadData() {
        String json = getJson(this, fileName);
        try {
            // getJson never returns null, so an unreadable asset reaches new JSONObject with an
            // empty string, which throws and is caught below, leaving the adapter unset.
            if (json != null) {
                JSONObject data = new JSONObject(json);
                // optJSONArray gives null for a missing key, and the following toString() then
                // throws into the catch, so all four keys must be present for the list to load.
                JSONArray chinaHotCityList = data.optJSONArray("chinaHotCityList");
                JSONArray chinaCityList = data.optJSONArray("chinaCityList");
                JSONArray usCityList = data.optJSONArray("usCityList");
                JSONArray countryList = data.optJSONArray("countryList");

                List<JobAddressBean> chinaHotCityLists = GsonUtil.fromJson(chinaHotCityList.toString(), new TypeToken<List<JobAddressBean>>() {
                }.getType());
                // filledData flags: 0 hot cities, 1 mainland cities, 2 US cities, 3 foreign
                // countries, 4 whole-country entry.
                filledData(chinaHotCityLists, 0);

                List<JobAddressBean> chinaCityLists = GsonUtil.fromJson(chinaCityList.toString(), new TypeToken<List<JobAddressBean>>() {
                }.getType());
                // A synthetic whole-country entry with code "100". That code becomes its chip id
                // and its value in the id string when it is picked.
                JobAddressBean jobBean = new JobAddressBean();
                jobBean.setName(china);
                jobBean.setIsChecked(false);
                jobBean.setCode("100");
                jobBean.setCodeType("100");
                jobBean.setId(100);
                jobBean.setIsDel(100);
                jobBean.setSpelling("zhongguo");
                List<JobAddressBean> chinaL = new ArrayList<JobAddressBean>();
                chinaL.add(jobBean);
                filledData(chinaL, 4);
                filledData(chinaCityLists, 1);

                List<JobAddressBean> usCityLists = GsonUtil.fromJson(usCityList.toString(), new TypeToken<List<JobAddressBean>>() {
                }.getType());
                filledData(usCityLists, 2);

                List<JobAddressBean> countryLists = GsonUtil.fromJson(countryList.toString(), new TypeToken<List<JobAddressBean>>() {
                }.getType());
                filledData(countryLists, 3);

                // Final order: whole-country entry, hot cities, mainland cities sorted by pinyin,
                // US cities, foreign countries. The adapter shows a header on the first row whose
                // label starts with a given character, so each group must stay together.
                beans.addAll(0, chinaL);
                beans.addAll(beans.size(), chinaHotCityLists);
                beans_px.addAll(chinaCityLists);
                Collections.sort(beans_px, pinyinComparator);
                beans.addAll(beans.size(), beans_px);
                beans.addAll(beans.size(), usCityLists);
                beans.addAll(beans.size(), countryLists);

                mList.setJobAddressBeans(beans);
                // The counter and selectNumInt are recomputed from the ids, and the adapter
                // receives the ids so it can pre-check the matching rows.
                if (mHaveSelectAddressId != null && !"".equals(mHaveSelectAddressId)) {
                    String[] haveStrAddIds = mHaveSelectAddressId.split(",");
                    int numbers = haveStrAddIds.length;
                    selectNumInt = numbers;
                    selectNumber.setText(getResources().getString(R.string.selected_place) + numbers + "/" + SelectNum);
                    adapter = new JobAddressAdapter(JobAddressActivity.this, mList, num, mHaveSelectAddressId);
                } else {
                    adapter = new JobAddressAdapter(JobAddressActivity.this, mList, num, "");
                }

                sortListView.setAdapter(adapter);
                sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // cb comes from a newly inflated layout that is never shown. The visible
                        // check mark is driven by the model flag and the adapter's id string.
                        CheckBox cb = (CheckBox) LayoutInflater.from(JobAddressActivity.this).inflate(R.layout.address_item, null).findViewById(R.id.address_title_check);
                        Boolean isCheck = cb.isChecked();
                        Object obj = sortListView.getItemAtPosition(position);
                        if (obj != null) {
                            JobAddressBean model = (JobAddressBean) obj;
                            int select = getSelectNumInt();
                            // Clicking an already checked item unchecks it and removes its chip.
                            if (model.getIsChecked()) {
                                cb.setChecked(false);
                                model.setIsChecked(false);
                                OnCheckBoxClick(model, false);
                            } else {
                                // At the limit the item stays unchecked and a toast explains why.
                                if (select >= num) {
                                    cb.setChecked(false);
                                    model.setIsChecked(false);
                                    Toast.makeText(JobAddressActivity.this, getResources().getString(R.string.noChoose), Toast.LENGTH_SHORT).show();
                                } else {
                                    // The whole-country entry and individual places exclude each
                                    // other. Choosing it deselects every other item, and choosing
                                    // any other item deselects it. For example, with two cities
                                    // picked, choosing the country entry leaves only that entry.
                                    // OnCheckBoxClick(false) changes nothing for items that have
                                    // no chip.
                                    if (model.getName().equals(china)) {
                                        for (JobAddressBean jobBean : mList.getJobAddressBeans()) {
                                            if (!jobBean.getName().equals(china)) {
                                                jobBean.setIsChecked(false);
                                                cb.setChecked(false);
                                                OnCheckBoxClick(jobBean, false);
                                            }
                                        }
                                    } else {
                                        for (JobAddressBean jobBean : mList.getJobAddressBeans()) {
                                            if (jobBean.getName().equals(china)) {
                                                jobBean.setIsChecked(false);
                                                cb.setChecked(false);
                                                OnCheckBoxClick(jobBean, false);
                                            }
                                        }
                                    }
                                    cb.setChecked(true);
                                    model.setIsChecked(true);
                                    OnCheckBoxClick(model, true);
                                }
                            }
                        }
                        // Redraws the rows after the model flags changed.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据传递的地点item的点击状态选择相应的操作，选中时，将该项添加到已选地点列表，撤销时，把该项从已选地点列表移除
     *
     * @param jobAddressBean
     * @param state
     */
    public void OnCheckBoxClick(final JobAddressBean jobAddressBean, Boolean state) {
        // The add path needs a non-empty name, a count below num and fewer than num chips. It then
        // adds a chip, appends the name and code to the strings, bumps the counter and syncs the
        // adapter.
        if (state) {
            if (jobAddressBean.getName() != null && !"".equals(jobAddressBean.getName())) {
                if (selectNumInt >= num) {
                    CustomToast.newToastShort(context, R.string.reach_the_limit);
                } else {
                    // 防止多次点击，超过限定的数量
                    if (LinearLayoutAddText.getChildCount() < num) {
                        final TextView textViewAddressSelected = new TextView(this);
                        textViewAddressSelected.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        textViewAddressSelected.setWidth(LayoutParams.MATCH_PARENT);
                        textViewAddressSelected.setTextColor(getResources().getColor(R.color.F1));
                        textViewAddressSelected.setBackgroundResource(R.drawable.adderss_selected_bg);
                        textViewAddressSelected.setText(jobAddressBean.getName());
                        textViewAddressSelected.setPadding(20, 5, 20, 5);
                        // The code is parsed as an int for the chip's view id, so it must be
                        // numeric; the removal branch below finds the chip by this id.
                        textViewAddressSelected.setId(Integer.parseInt(jobAddressBean.getCode()));
                        LinearLayoutAddText.addView(textViewAddressSelected);

                        mHaveSelectAddress = SplicingString.add(mHaveSelectAddress, jobAddressBean.getName());
                        mHaveSelectAddressId = SplicingString.add(mHaveSelectAddressId, jobAddressBean.getCode() + "");
                        selectNumInt++;
                        selectNumber.setText(getResources().getString(R.string.selected_place) + selectNumInt + "/" + SelectNum);
                        // updateCheckBox clears every flag in the adapter's current list, so the
                        // flag set by the caller survives only because getView sets it again from
                        // the code in mHaveSelectAddressId.
                        adapter.updateCheckBox(mHaveSelectAddressId);
                        /**
                         * 去除选中了的地点
                         */
                        textViewAddressSelected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chips added here also clear their item's flag before the strings
                                // and the counter are updated.
                                LinearLayoutAddText.removeView(v);
                                jobAddressBean.setIsChecked(false);
                                mHaveSelectAddress = SplicingString.remove(mHaveSelectAddress, jobAddressBean.getName());
                                mHaveSelectAddressId = SplicingString.remove(mHaveSelectAddressId, jobAddressBean.getCode());
                                selectNumInt = selectNumInt - 1;
                                selectNumber.setText(getResources().getString(R.string.selected_place) + selectNumInt + "/" + SelectNum);
                                adapter.updateCheckBox(mHaveSelectAddressId);
                            }
                        });
                    }
                }
            }
        } else {
            // Removes the chip whose view id equals the item's code. When no chip matches, the
            // strings and the counter are left unchanged, so calling this for unselected items has
            // no effect.
            if (LinearLayoutAddText.getChildCount() > 0) {
                for (int i = 0; i < LinearLayoutAddText.getChildCount(); i++) {
                    View v = LinearLayoutAddText.getChildAt(i);
                    if (v.getId() == Integer.parseInt(jobAddressBean.getCode())) {
                        LinearLayoutAddText.removeViewAt(i);
                        mHaveSelectAddress = SplicingString.remove(mHaveSelectAddress, jobAddressBean.getName());
                        mHaveSelectAddressId = SplicingString.remove(mHaveSelectAddressId, jobAddressBean.getCode());
                        selectNumInt--;
                        selectNumber.setText(getResources().getString(R.string.selected_place) + selectNumInt + "/" + SelectNum);
                        adapter.updateCheckBox(mHaveSelectAddressId);
                    }
                }
            }

        }

    }

    // 返回和确定按钮的点击事件
    @Override
    public void onClick(View v) {
        // Back closes without setting a result; confirm returns the selection through getData.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.okBtnByTitle:
                getData();
                break;
            default:
                break;
        }

    }

    /**
     * Returns RESULT_OK with a one-element KindModel list under "name". It holds the name string
     * as the name and the comma-separated codes as p_id.
     */
    private void getData() {
        Intent intent = new Intent();
        List<KindModel> namelist = new ArrayList<KindModel>();
        KindModel name = new KindModel();
        name.setName(mHaveSelectAddress);
        name.setP_id(mHaveSelectAddressId);
        namelist.add(name);
        intent.putExtra("name", (Serializable) (namelist));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 为ListView填充数据
     */
    private void filledData(List<JobAddressBean> jobAddressBeans, int flag) {
        for (int i = 0; i < jobAddressBeans.size(); i++) {
            JobAddressBean model = jobAddressBeans.get(i);
            // 取拼音首字母
            String sortString = model.getSpelling().substring(0, 1).toUpperCase(Locale.CHINA);
            if (flag == 0) { // 热门城市
                model.setSortLetters("热门" + " | " + "hot");
            } else if (flag == 3) { // 国外
                model.setSortLetters("国外" + " | " + "foreign");
            } else if (flag == 1 && sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase(Locale.CHINA));
            } else if (flag == 2) {
                model.setSortLetters("美国");
            } else if (flag == 4) {
                model.setSortLetters("全国" + " | " + "All Chinese cities");
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Matches names case-insensitively after trimming both sides. The matched model objects
        // are the same ones held by mList, so check flags changed while filtering carry over to
        // the full list.
        JobAddressBeanList filterDateList = new JobAddressBeanList();
        List<JobAddressBean> filterList = new ArrayList<JobAddressBean>();
        filterDateList.setJobAddressBeans(filterList);
        if (filterStr != null && filterStr != "") {
            for (JobAddressBean model : mList.getJobAddressBeans()) {
                String name = model.getName();
                if (name.toLowerCase().trim().contains(filterStr.toLowerCase().trim())) {
                    Logs.w("model.getName() = " + model.getName());
                    filterDateList.getJobAddressBeans().add(model);
                }
            }
            if (filterDateList != null) {
                // The adapter swaps to the filtered list; later updateCheckBox calls clear flags
                // only in that list until the full list is restored.
                adapter.updateListView(filterDateList);
            }
        } else {
            adapter.updateListView(mList);
        }
    }
}
