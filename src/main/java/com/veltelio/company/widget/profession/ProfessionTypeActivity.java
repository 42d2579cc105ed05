/*
 * Screen for choosing up to a limit of profession types from a grouped list loaded from a
 * language-specific JSON asset. initView reads the title, the limit and any earlier
 * comma-separated ids from the Intent, rebuilds removable chips for those ids, wires the filter
 * box and then runs LoadData, which parses and groups the list and creates the
 * ProfessionTypeAdapter. Selection state lives in three fields that OnCheckBoxClick and the chip
 * handlers keep in step: the id string, the name string and selectNumInt. Each change passes the
 * id string to the adapter so rows redraw their ticks, and the confirm button returns names and
 * ids in one KindModel.
 */
package com.veltelio.company.widget.profession;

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
import android.view.ViewGroup;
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
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.ClearEditText;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.SplicingString;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作性质（职业类型）
 */
public class ProfessionTypeActivity extends Activity implements View.OnClickListener, ProfessionTypeSideBar.OnTouchingChangedListener {

    boolean frist = true;

    private String str_proftitle;

    /**
     * Limit exactly as received in the Intent; printed after the slash in the counter and parsed
     * into num in initView.
     */
    private String SelectNum;

    private TextView title;

    private TextView okBtnByTitle;

    private LinearLayout backBtn;

    private TextView selectNumber;

    private Intent intent;


    // 职业类型选择列表
    private ListView mListView;
    private ClearEditText mClearEditText;

    /**
     * Selected names, changed together with the id string through SplicingString add and remove;
     * getData returns it as the KindModel name.
     */
    private String mHaveSelectProfessionType = "";

    /**
     * Comma-separated ids of the current selection. This is the value handed to the adapter, whose
     * getView ticks rows whose id appears in it.
     */
    private String mHaveSelectProfessionTypeId = "";

    /**
     * Holds the grouped full list after LoadData; filtering never changes it but hands the adapter
     * a separate filtered list.
     */
    private ProfessionTypeBeanList mList = new ProfessionTypeBeanList();

    // 代表上下文的变量
    private Context context;

    // 构建职业类型适配器
    private ProfessionTypeAdapter mAdapter;

    // 职业类型最大数量
    private int num;
    /**
     * Toggle that shows or hides LinearLayoutAddProfessionText, the row of chips for the current
     * selection; each chip is a TextView whose view id equals the profession id.
     */
    private CheckBox CheckBoxProfessionList;
    private LinearLayout LinearLayoutAddProfessionText;
    private  String json_data;

    public int getSelectNumInt() {
        return selectNumInt;
    }

    public void setSelectNumInt(int selectNumInt) {
        this.selectNumInt = selectNumInt;
    }

    /**
     * Current selection count, seeded from the number of ids in the Intent and moved by one on
     * each add or remove; compared against num to enforce the limit.
     */
    private int selectNumInt = 0;

    private String fileName  = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.profession_type);

        context = this;
        // Only a "zh" language code picks the Chinese asset; every other locale falls back to the
        // English one.
        String sta = this.getResources().getConfiguration().locale.getLanguage();
        if ("zh".equals(sta)){
            fileName = "zh_version_data.json";
        }else{
            fileName = "en_version_data.json";
        }

        initView();
    }

    /**
     * Reads a whole file from the assets folder into one string. Lines are appended without
     * separators, which JSON parsing tolerates; an IOException is printed and whatever was read so
     * far is returned, an empty string if opening failed.
     */
    public  static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            //assets是内置文件夹,直接获取 如果位于其他文件夹 文件路径为 folder/filname.json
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
     * 加载数据
     */
    private void LoadData() {
        // getJson never returns null, so the null check always passes; an empty or malformed asset
        // makes the JSONObject constructor throw, and the catch below leaves the list without an
        // adapter.
        String json = getJson(this, fileName);
        try {
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                // optJSONArray gives null when "tradeList" is absent, and the toString call then
                // throws into the same catch.
                JSONArray array = jsonObject.optJSONArray("tradeList");
                List<ProfessionTypeBean> professionTypeBeans = (List<ProfessionTypeBean>) GsonUtil.fromJson(array.toString(),
                        new TypeToken<List<ProfessionTypeBean>>() {}.getType());
                // Order matters: grouping reads the raw list set here and replaces mList, so
                // positions used later by click handling and the side bar refer to the grouped
                // order.
                mList.setProfessionTypeBeans(professionTypeBeans);
                // 按父类型分组排序源数据
                mList = professionTypeListSort(mList);
                // 行业类型选择
                if (mHaveSelectProfessionTypeId != null && !mHaveSelectProfessionTypeId.equals("")){
                    // Example: ids "4,9" with SelectNum "5" shows the limit_profession text
                    // followed by 2/5.
                    String[] id_array = mHaveSelectProfessionTypeId.split(",");
                   int numbers = id_array.length;
                    selectNumber.setText(this
                            .getString(R.string.limit_profession) + numbers + "/"
                            + SelectNum);
                    // The adapter shares this mList object, so isChecked flags the adapter changes
                    // are seen through mList here.
                    mAdapter = new ProfessionTypeAdapter(context, mList, num,mHaveSelectProfessionTypeId);
                }else {
                    mAdapter = new ProfessionTypeAdapter(context, mList, num,"");
                }
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        View mView = LayoutInflater.from(ProfessionTypeActivity.this).inflate(
                                R.layout.profession_type_item, null);
                        CheckBox cb = (CheckBox) mView.findViewById(R.id.title_check);
                        Boolean isCheckBox = cb.isChecked();
                        // getItemAtPosition asks the adapter, so with a filter active it returns
                        // the filtered item at that row.
                        Object obj = mListView.getItemAtPosition(position);
                        String  checkEdit =  mClearEditText.getText().toString().trim();
                        // With no filter text, position also indexes mList, which lets parent
                        // header rows be rejected. With filter text the shown list is the filtered
                        // one, so the header check uses the item from getItemAtPosition.
                        if ("".equals(checkEdit)){
                            // 父类型标题项不可选择
                            if (mList.get(position).getParentId() ==0){
                                return;
                            }else if (null != obj){
                                ProfessionTypeBean model = (ProfessionTypeBean) obj;
                                // 已选中则取消选择，未达上限则选择，否则提示
                                int select = getSelectNumInt();
                                // Three outcomes: a ticked row is unticked and its chip removed;
                                // with the limit reached a toast refuses, e.g. num 3 and three
                                // selections; otherwise the row is ticked and a chip added.
                                if(model.getIsChecked()){
                                    cb.setChecked(false);
                                    model.setIsChecked(false);
                                    OnCheckBoxClick(model,false);
                                }else if(select >= num){
                                    cb.setChecked(false);
                                    model.setIsChecked(false);
                                    Toast.makeText(ProfessionTypeActivity.this,
                                            getResources().getString(R.string.noChoose), Toast.LENGTH_SHORT).show();
                                }else{
                                    cb.setChecked(true);
                                    model.setIsChecked(true);
                                    OnCheckBoxClick(model,true);
                                }
                            }
                            // Redraw so each row's CheckBox is set again from its model's
                            // isChecked flag.
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // 过滤后父类型标题项同样不可选择
                            if (null != obj && ((ProfessionTypeBean) obj).getParentId() != 0){
                                // Header rows and null items skip the toggle but still trigger the
                                // redraw below.
                                ProfessionTypeBean model = (ProfessionTypeBean) obj;
                                // 已选中则取消选择，未达上限则选择，否则提示
                                int select = getSelectNumInt();
                                if(model.getIsChecked()){
                                    cb.setChecked(false);
                                    model.setIsChecked(false);
                                    OnCheckBoxClick(model,false);
                                }else if(select >= num){
                                    cb.setChecked(false);
                                    model.setIsChecked(false);
                                    Toast.makeText(ProfessionTypeActivity.this,
                                            getResources().getString(R.string.noChoose), Toast.LENGTH_SHORT).show();
                                }else{
                                    cb.setChecked(true);
                                    model.setIsChecked(true);
                                    OnCheckBoxClick(model,true);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the Intent extras, builds the chips for ids chosen earlier, then loads the list; the
     * chip handlers created here call mAdapter, which LoadData sets at the end of this method.
     */
    private void initView() {
        Intent intent = getIntent();
        str_proftitle = intent.getStringExtra("str_proftitle");
        SelectNum = intent.getStringExtra("SelectNum");
        // "SelectNum" must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw here and onCreate fails.
        num = Integer.parseInt(SelectNum);
        mHaveSelectProfessionTypeId = intent.getStringExtra("ids");
        // Names for the incoming ids are looked up with WriteAndReadSdk.getProfessionType and
        // become the starting name string.
        mHaveSelectProfessionType = WriteAndReadSdk.getProfessionType(mHaveSelectProfessionTypeId,this);
        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setOnClickListener(this);
        okBtnByTitle.setText(R.string.confirm);

        title = (TextView) findViewById(R.id.title);
        title.setText(""+str_proftitle);

        backBtn = (LinearLayout) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        selectNumber = (TextView) findViewById(R.id.select_number);
        mListView = (ListView)findViewById(R.id.trade_type_lv);

        mClearEditText = (ClearEditText)findViewById(R.id.filter_edit);
        // Default counter text; replaced below by the count form when ids were passed in.
        selectNumber.setText(this.getResources().getString(R.string.selected_completed) + SelectNum);
       /* 已选职业列表的展开和收起*/
        CheckBoxProfessionList = (CheckBox)findViewById(R.id.CheckBoxProfessionList);
        LinearLayoutAddProfessionText = (LinearLayout) findViewById(R.id.LinearLayoutAddProfessionText);
        // Only changes visibility and label text; the chips stay in the layout while hidden.
        CheckBoxProfessionList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    CheckBoxProfessionList.setText(getResources().getString(R.string.selected_close));
                    LinearLayoutAddProfessionText.setVisibility(View.VISIBLE);
                }else{
                    CheckBoxProfessionList.setText(getResources().getString(R.string.selected_open));
                    LinearLayoutAddProfessionText.setVisibility(View.GONE);
                }
            }
        });
        // 如果选择过职业类型，则已选部分显示
        if (mHaveSelectProfessionTypeId != null && mHaveSelectProfessionTypeId.length() > 0) {
            // 设置职业类型选择打开
            CheckBoxProfessionList.setChecked(true);
            // 设置开关文字
            CheckBoxProfessionList.setText(getResources().getString(R.string.selected_close));
            // 设置职业类型已选框显示
            LinearLayoutAddProfessionText.setVisibility(View.VISIBLE);
            // 根据','字段分割为string数组
            String[] idToTexArray = mHaveSelectProfessionTypeId.split(",");
            selectNumber.setText(this
                    .getString(R.string.limit_profession) + idToTexArray.length + "/"
                    + SelectNum);
            // Seeded with the id count, e.g. "3,8" gives 2, before any chip is built, so ids
            // beyond num still count even though no chip is made for them.
            selectNumInt = idToTexArray.length;
            // 循环读取数组
            for (int i = 0; i < idToTexArray.length; i++) {
                    // Chips stop at num children; with num 2 and ids "1,2,3" only the first two
                    // get chips.
                    if (LinearLayoutAddProfessionText.getChildCount() < num) {
                        final TextView textViewAddressSelected = new TextView(this);
                        textViewAddressSelected.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        textViewAddressSelected.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        textViewAddressSelected.setTextColor(getResources().getColor(R.color.F1));
                        textViewAddressSelected.setBackgroundResource(R.drawable.adderss_selected_bg);
                        // The chip's view id is the profession id, which is how
                        // OnCheckBoxClick(false) later finds it; each token must parse as an int.
                        textViewAddressSelected.setId(Integer.parseInt(idToTexArray[i]));
                        textViewAddressSelected.setText(WriteAndReadSdk.getProfessionType(idToTexArray[i],this));
                        textViewAddressSelected.setPadding(20, 5, 20, 5);
                        LinearLayoutAddProfessionText.addView(textViewAddressSelected);
                        textViewAddressSelected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chips built here remove by their own text and id, since no
                                // ProfessionTypeBean is at hand; the adapter refresh then unticks
                                // the row.
                                LinearLayoutAddProfessionText.removeView(v);
                                mHaveSelectProfessionType = SplicingString.
                                        remove(mHaveSelectProfessionType,textViewAddressSelected.getText().toString());
                                mHaveSelectProfessionTypeId = SplicingString.remove(mHaveSelectProfessionTypeId,textViewAddressSelected.getId()+"");
                                selectNumInt -- ;
                                selectNumber.setText(getString(R.string.limit_profession)+selectNumInt
                                        + "/" + SelectNum);
                                mAdapter.updateCheckBox(mHaveSelectProfessionTypeId);
                            }
                        });
                    }
                }
        }else {
            CheckBoxProfessionList.setText(getResources().getString(R.string.selected_open));
            LinearLayoutAddProfessionText.setVisibility(View.GONE);
        }
        // Adds the filter watcher before LoadData runs, so text typed later reaches filterData,
        // which needs mAdapter.
        setViewListener();
        // onCreate already runs on the UI thread, so runOnUiThread executes LoadData immediately,
        // before initView returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadData();
            }
        });
    }

    /**
     * 设置页面监听器
     */
    private void setViewListener(){

        // Each edit refilters from the full list, so deleting characters widens the result again.
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes without setResult, so the caller receives RESULT_CANCELED and no data.
            case R.id.backBtn:
                // 右上角返回按键
                finish();
                break;
            case R.id.okBtnByTitle:
                // 点击完成，获取数据，返回数据
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取职业类型数据
     */
    private void getData() {
        // Returns the selection as a one-element list holding a single KindModel whose name and
        // p_id are the joined name and id strings, under the "name" extra.
        intent = new Intent();
        List<KindModel> namelist = new ArrayList<KindModel>();
        KindModel name = new KindModel();
        name.setName(mHaveSelectProfessionType);
        name.setP_id(mHaveSelectProfessionTypeId);
        namelist.add(name);
        intent.putExtra("name", (Serializable) namelist);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * 点击checkBox后触发的事件
     */
    public void OnCheckBoxClick(final ProfessionTypeBean professionTypeBean, Boolean state) {
        // Keeps the chips, both joined strings, selectNumInt and the counter text in step for one
        // bean. Adding needs a non-empty name and a count below num, and a chip is made only while
        // fewer than num chips exist; removing looks up the chip by view id. Every change ends
        // with updateCheckBox so the adapter reticks rows from the new id string.
        if (state) {
            if (professionTypeBean.getTradeTypeName() != null
                    && !"".equals(professionTypeBean.getTradeTypeName())) {
                // Checks the limit again and shows the reach_the_limit toast, separate from the
                // noChoose toast in the row handler.
                if (selectNumInt >= num) {
                    CustomToast.newToastShort(context, R.string.reach_the_limit);
                } else {
                    if (LinearLayoutAddProfessionText.getChildCount() < num) {
                        final TextView textViewAddressSelected = new TextView(this);
                        textViewAddressSelected.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        textViewAddressSelected.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        textViewAddressSelected.setTextColor(getResources().getColor(R.color.F1));
                        textViewAddressSelected.setBackgroundResource(R.drawable.adderss_selected_bg);
                        textViewAddressSelected.setText(professionTypeBean.getTradeTypeName());
                        textViewAddressSelected.setPadding(20, 5, 20, 5);
                        // The view id ties the chip to the bean id for the removal path below.
                        textViewAddressSelected.setId(professionTypeBean.getId());
                        LinearLayoutAddProfessionText.addView(textViewAddressSelected);
                        mHaveSelectProfessionType = SplicingString.add(mHaveSelectProfessionType,professionTypeBean.getTradeTypeName());
                        mHaveSelectProfessionTypeId = SplicingString.add(mHaveSelectProfessionTypeId,String.valueOf(professionTypeBean.getId()));
                        selectNumInt ++;
                        selectNumber.setText(getString(R.string.limit_profession)+selectNumInt
                                + "/" + SelectNum);
                        mAdapter.updateCheckBox(mHaveSelectProfessionTypeId);
                        // Tapping the chip removes it, clears the bean's flag and undoes the
                        // selection by name and id, mirroring the add.
                        textViewAddressSelected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LinearLayoutAddProfessionText.removeView(v);
                                professionTypeBean.setIsChecked(false);
                                mHaveSelectProfessionType = SplicingString.
                                        remove(mHaveSelectProfessionType,professionTypeBean.getTradeTypeName());
                                mHaveSelectProfessionTypeId = SplicingString.remove(mHaveSelectProfessionTypeId,professionTypeBean.getId()+"");
                                selectNumInt = (selectNumInt -1);
                                selectNumber.setText(getString(R.string.limit_profession)+selectNumInt
                                        + "/" + SelectNum);
                                mAdapter.updateCheckBox(mHaveSelectProfessionTypeId);
                            }
                        });
                    }
                }
            }
        } else {
            // Scans the chips for the one whose view id equals the bean id; with no matching chip
            // nothing changes, including the count.
            if (LinearLayoutAddProfessionText.getChildCount()>0){
                for (int i =0;i<LinearLayoutAddProfessionText.getChildCount();i++){
                    View view = LinearLayoutAddProfessionText.getChildAt(i);
                    if (view.getId() == professionTypeBean.getId()){
                        LinearLayoutAddProfessionText.removeViewAt(i);
                        mHaveSelectProfessionType = SplicingString.
                                remove(mHaveSelectProfessionType,professionTypeBean.getTradeTypeName());
                        mHaveSelectProfessionTypeId = SplicingString.remove(mHaveSelectProfessionTypeId,professionTypeBean.getId()+"");
                        selectNumInt = (selectNumInt -1);
                        selectNumber.setText(getString(R.string.limit_profession)+selectNumInt
                                + "/" + SelectNum);
                        mAdapter.updateCheckBox(mHaveSelectProfessionTypeId);
                    }
                }

            }
        }
    }
    /**
     * 侧边栏选择后定位到对应Item
     */
    @Override
    public void onTouchingChanged(int section) {

        // The side bar reports an id, not an index; -1 means no item has it and the list stays
        // put.
        int position = getPositionForSection(section);
        if (position != -1) {
            mListView.setSelectionFromTop(position, 0);
        }
    }

    /**
     * 根据id查找在列表中的位置，未找到返回-1
     */
    public int getPositionForSection(int section) {

        // Linear search over the full grouped list for the first item whose id equals section; the
        // index matches the list rows only while no filter is active.
        for (int i = 0; i < mList.size(); i++) {

            int sortStr = mList.get(i).getId();

         if (sortStr == section){
             return i;
         }
        }

        return -1;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Builds a fresh list for the adapter so mList itself keeps every item.
        ProfessionTypeBeanList filterDateList = new ProfessionTypeBeanList();
        filterDateList.setProfessionTypeBeans(new ArrayList<ProfessionTypeBean>());

        if (filterStr != null && filterStr !=""){
            for (ProfessionTypeBean model : mList.getProfessionTypeBeans()) {
                // Case-insensitive substring match on trimmed text, e.g. " dev " matches "Web
                // Developer". Items keep their grouped order, a header row appears only when its
                // own name matches, and an empty filter matches every name.
                if (model.getTradeTypeName().toLowerCase().trim().contains(filterStr.toLowerCase().trim())) {
                    filterDateList.getProfessionTypeBeans().add(model);
                }
            }
            if (filterDateList != null){
                mAdapter.updateListView(filterDateList);
            }
        }else{
            // Shows the full grouped list again.
            mAdapter.updateListView(mList);
        }

    }
    /**
     * Groups by parent: each top-level item (parentId 0) is followed by the items whose parentId
     * equals its id, in source order. Example: A(1,p0), x(5,p1), B(2,p0), y(6,p2), z(7,p1) becomes
     * A, x, z, B, y; items whose parent id matches no top-level item are left out.
     */
    public ProfessionTypeBeanList professionTypeListSort(ProfessionTypeBeanList list) {
        ProfessionTypeBeanList listSort = new ProfessionTypeBeanList();
        listSort.setProfessionTypeBeans(new ArrayList<ProfessionTypeBean>());
        for (ProfessionTypeBean modelParent : list.getProfessionTypeBeans()) {
            if (modelParent.getParentId() ==0){
                listSort.getProfessionTypeBeans().add(modelParent);
                    for (ProfessionTypeBean model : list.getProfessionTypeBeans()) {
                        if (modelParent.getId()==model.getParentId()){
                            listSort.getProfessionTypeBeans().add(model);
                        }
                    }
                }
        }
        return listSort;
    }
}
