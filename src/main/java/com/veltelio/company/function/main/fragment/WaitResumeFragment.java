/*
 * Shows three resume lists for one job position, switched by tabs: pending resumes, requested
 * resumes and collected resumes. Each tab has its own list, adapter and page counter, and `flag`
 * records the visible tab so refresh, load-more and city lookups act on the matching set. Requests
 * go through HttpHelper with a message code; `handleMessage` uses that code to replace a list (0,
 * 3, 5), append a page (1, 4, 6) or react to a refusal (2). After each list is bound,
 * `asyncLoadingCity` resolves city names on a worker thread and posts codes 15–17 back to fill
 * rows in. `initObj` reads views that `initViews` assigns, so `initViews` has to run first.
 */
package com.veltelio.company.function.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.InterviewInviteActivity;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.function.main.activity.RemarkRemindActivity;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.main.adapter.PostCollectionAdapter;
import com.veltelio.company.function.main.adapter.WaitReceiveResumeAdapter;
import com.veltelio.company.function.main.adapter.WaitResumeAdapter;
import com.veltelio.company.function.main.entity.WaitResumeModels;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：职位的待沟通、请求简历、收藏简历tab
 */
@SuppressWarnings("unused")
public class WaitResumeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ListItemClickHelp, View.OnClickListener {
    /**
     * Inflated once and cached, so a recreated view hierarchy reuses the same layout and the same
     * list state.
     */
    private View views;
    private TextView waitResume;
    private TextView waitGetResume;
    private TextView collectionResume;
    /**
     * One list view is shared by all three tabs; switching tabs swaps which adapter is bound to
     * it.
     */
    private CustomListView listview;
    /**
     * The pending-tab adapter is created in initObj, and again lazily in handleMessage if it is
     * still null when data arrives.
     */
    private WaitResumeAdapter adapter;
    private WaitReceiveResumeAdapter receiveAdapter;
    private PostCollectionAdapter collectionAdapter;
    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * PostResumeActivity.
     */
    private PostResumeActivity parentAct;
    /**
     * Scratch holder for the most recently parsed page; every branch of handleMessage overwrites
     * it before reading it.
     */
    private List<WaitResumeModels> resumeList;
    /**
     * Page counter for the requested tab; onFooterRefresh increments it before the request is
     * sent.
     */
    private int receviePage = 1;
    /**
     * Page counter for the collected tab; it advances before the request, like the requested-tab
     * counter.
     */
    private int collectPage = 1;
    /**
     * Page counter for the pending tab; unlike the other two, it only advances in handleMessage
     * after a non-empty page arrives.
     */
    private int page = Constants.PAGE_NO;
    /**
     * Rows asked for per request; the last-page checks in handleMessage compare against a literal
     * 10 that matches this value.
     */
    private int pageSize = 10;
    /**
     * Holds the three tab titles in the order pending, requested, collected, so list index 0, 1, 2
     * lines up with the values of flag and fromIndex.
     */
    private List<TextView> textList = new ArrayList<TextView>();
    /**
     * Backing list for the pending tab; it is cleared and refilled in place on a first-page load,
     * so the same object stays bound to the adapter.
     */
    private List<WaitResumeModels> totalList = new ArrayList<WaitResumeModels>();
    private List<WaitResumeModels> waitRecevieList = new ArrayList<WaitResumeModels>();
    private List<WaitResumeModels> collectionList = new ArrayList<WaitResumeModels>();
    private String sortId = "0";
    /**
     * Position id taken from the fragment arguments on first inflate and sent as positionId in
     * every request.
     */
    private String id;
    /**
     * The same value picks the request that onHeaderRefresh and onFooterRefresh send and the
     * message code that asyncLoadingCity posts.
     */
    private int flag = 0; // 0代表获取职位下的待处理简历；1代表职位下的请求简历；2代表职位下的收藏简历
    /**
     * Tab to open, taken from the host activity in initObj and written back to it in
     * onActivityResult.
     */
    private Integer fromIndex;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ImageView closeImg;
    private RelativeLayout promptMessage;
    private String keyword;
    /**
     * Replaced by each asyncLoadingCity call; each worker thread keeps its own reference, so a
     * newer call does not redirect an older thread's writes.
     */
    private String[] cityArray;

    /**
     * Return the tab title views; they stay null until initViews has assigned them.
     */
    public TextView getWaitResume() {
        return waitResume;
    }

    public TextView getWaitGetResume() {
        return waitGetResume;
    }

    public TextView getCollectionResume() {
        return collectionResume;
    }

    /**
     * 描述：Fragment被创建时调用
     *
     * @param inflater           ：生成布局视图
     * @param container：父层容器
     * @return：Fragment的布局视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lines below are a view-caching step: inflate only on the first call, then reuse the
        // same view afterwards.
        super.onCreateView(inflater, container, savedInstanceState);
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置portrait（竖屏）
        if (views == null) {
            views = inflater.inflate(R.layout.fragment_wait_resume, null);
            // Arguments must contain a string "id"; it is read only on first inflate, so later
            // argument changes are not picked up.
            id = this.getArguments().getString("id");
            initNoTitle();
        }
        // 获取在布局中视图原有的父布局容器，并清除。
        // 这样创建新的视图，不会因为有原有父布局容器而报异常。
        ViewGroup parent = (ViewGroup) views.getParent();
        if (parent != null) {
            parent.removeView(views);
        }
        return views;
    }

    /**
     * 描述：Activity被创建后调用
     *
     * @param savedInstanceState：保存的数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            if (savedInstanceState.getBoolean("isConflict", false)) {
                return;
            }
        }
    }

    /**
     * 描述：Activity被绑定到Fragment的时候调用
     *
     * @param activity：父Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not a PostResumeActivity fails here with a ClassCastException.
        parentAct = (PostResumeActivity) activity; // 初始化父类
        // The host pushes the three counts into this callback, which rewrites each tab title as
        // label plus count, for example "label(5)". It writes to the title views, so the host must
        // not call it before initViews has run.
        parentAct.setWaitResumeCallBack(new PostResumeActivity.WaitResumeCallBack() {

            @Override
            public void setOnCallBack(int pendingResumeNum, int requestResumeNum, int collectResumeNum) {
                waitResume.setText(parentAct.getResources().getString(R.string.wait_confirm_resume) + "(" + pendingResumeNum + ")");
                waitGetResume.setText(parentAct.getResources().getString(R.string.wait_receive) + "(" + requestResumeNum + ")");
                collectionResume.setText(parentAct.getResources().getString(R.string.collect_resume) + "(" + collectResumeNum + ")");
            }
        });
    }

    /**
     * 描述：处理接口返回的数据
     *
     * @param message: 发送过来的信息
     * @return：处理消息是否成功
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message message) {
        // message.what is the code passed to HttpHelper or set by asyncLoadingCity, and
        // message.obj carries the response text (codes 0–6) or the city array (codes 15–17).
        switch (message.what) {
            case 0: // 初始化获取职位下的待沟通的简历信息
                // Clearing before parsing makes a first-page load replace the list instead of
                // appending to it.
                totalList.clear();
                resumeList = (List<WaitResumeModels>) GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {
                }.getType());
                // When parsing yields null, the list stays empty and only a toast appears; the
                // refresh header is still closed below.
                if (null != resumeList) {
                    for (int i = 0; i < resumeList.size(); i++) {
                        totalList.add(resumeList.get(i));
                    }
                    if (adapter == null) {
                        adapter = new WaitResumeAdapter(getActivity(), this);
                    }
                    adapter.setList(totalList);
                    // Starts the background city lookup for every row just bound; its results
                    // return as code 15.
                    asyncLoadingCity(totalList, flag);
                    listview.setAdapter(adapter);
                } else {
                    if (isAdded()) {
                        CustomToast.newToastShort(getActivity(), R.string.no_have_data);
                    }
                }
                // Called in both branches so the pull-down spinner always stops, even without
                // data.
                listview.onRefreshComplete();
                break;

            case 1: // 上拉加载获取职位下的待沟通的简历信息
                // Collects only this page's rows so its size can decide whether this was the last
                // page.
                List<WaitResumeModels> newAddList = new ArrayList<WaitResumeModels>();
                resumeList = (List<WaitResumeModels>) GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {
                }.getType());
                // The page counter moves only on a non-empty page, so after an empty or failed
                // response the next load-more asks for the same page number again.
                if (resumeList != null && !resumeList.isEmpty()) {
                    page++;
                    WaitResumeModels m = new WaitResumeModels();
                    for (WaitResumeModels model : resumeList) {
                        totalList.add(model);
                        newAddList.add(model);
                        // After the loop, m is the last appended row; lastIndexOf(m) gives its
                        // position in the full list.
                        m = model;
                    }
                    // The lookup is restarted over the whole list, so rows from earlier pages get
                    // their city set again too.
                    asyncLoadingCity(totalList, flag);
                    adapter.notifyDataSetChanged();
                    // A page shorter than 10 rows is treated as the last one: the list scrolls to
                    // its final row and a last-page toast is shown.
                    if (newAddList.isEmpty() || (newAddList.size() > 0 && newAddList.size() < 10)) {
                        listview.setSelection(totalList.lastIndexOf(m));
                        if (isAdded()) {
                            CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
                        }
                    } else {
                        // On a full page the list scrolls to 11 rows before the newest one.
                        // Example: 10 rows plus a new page of 10 puts the last row at index 19, so
                        // the selection is 8.
                        listview.setSelection(totalList.lastIndexOf(m) - 11);
                    }
                } else {
                    if (isAdded()) {
                        CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
                    }
                }
                // Always closes the load-more footer, whatever the response.
                listview.onLoadMoreComplete();
                break;

            case 2: // 处理不合适
                BaseModel model = GsonUtil.fromJson(message.obj.toString(), BaseModel.class);
                // A code of 0 in the BaseModel response counts as success; anything else, or a
                // null parse, shows the failure toast.
                if (model != null && model.getCode() == 0) {
                    CustomToast.newToastCenter(getActivity(), R.string.operate_success);
                    // After a refusal the pending tab reloads from page 1 with code 0, so case 0
                    // rebuilds totalList without the refused resume.
                    page = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(page));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/PendingResumeByPosition?", getActivity(), handler, 0, false, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomToast.newToastCenter(getActivity(), R.string.operate_fail);
                }
                break;

            case 3: // 获取请求简历（职位下的请求简历）
                // Same replace-on-load pattern as the pending tab, using the requested list and
                // its adapter.
                waitRecevieList.clear();
                resumeList = (List<WaitResumeModels>) GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {
                }.getType());
                if (resumeList != null) {
                    for (int i = 0; i < resumeList.size(); i++) {
                        waitRecevieList.add(resumeList.get(i));
                    }
                    // receiveAdapter is created only in initObj, so this branch relies on initObj
                    // having run.
                    receiveAdapter.setList(waitRecevieList);
                    asyncLoadingCity(waitRecevieList, flag);
                    listview.setAdapter(receiveAdapter);
                } else {
                    if (isAdded()) {
                        CustomToast.newToastShort(getActivity(), R.string.no_have_data);
                    }
                }
                listview.onRefreshComplete();
                break;

            case 4: // 上拉加载请求简历（职位下的请求简历）
                // Same append logic as the pending tab's load-more, except that receviePage was
                // already raised before the request was sent.
                List<WaitResumeModels> newAddList1 = new ArrayList<WaitResumeModels>();
                resumeList = (List<WaitResumeModels>) GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {
                }.getType());
                if (resumeList != null) {
                    WaitResumeModels m = new WaitResumeModels();
                    for (WaitResumeModels models : resumeList) {
                        waitRecevieList.add(models);
                        newAddList1.add(models);
                        m = models;
                    }
                    // City names are looked up again over the whole requested list; results return
                    // as code 16.
                    asyncLoadingCity(waitRecevieList, flag);
                    receiveAdapter.notifyDataSetChanged();
                    if (newAddList1.isEmpty() || (newAddList1.size() > 0 && newAddList1.size() < 10)) {
                        listview.setSelection(waitRecevieList.lastIndexOf(m));
                        if (isAdded()) {
                            CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
                        }
                    } else {
                        listview.setSelection(waitRecevieList.lastIndexOf(m) - 11);
                    }
                }
                listview.onLoadMoreComplete();
                break;

            case 5: // 获取收藏简历
                // Replace-on-load for the collected tab, with results bound to collectionAdapter.
                collectionList.clear();
                resumeList = (List<WaitResumeModels>) GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {
                }.getType());
                if (resumeList != null) {
                    for (int i = 0; i < resumeList.size(); i++) {
                        collectionList.add(resumeList.get(i));
                    }
                    collectionAdapter.setList(collectionList);
                    // The lookup over the collected list posts its results as code 17.
                    asyncLoadingCity(collectionList, flag);
                    listview.setAdapter(collectionAdapter);
                } else {
                    if (isAdded()) {
                        CustomToast.newToastShort(getActivity(), R.string.no_have_data);
                    }
                }
                listview.onRefreshComplete();
                break;

            case 6: // 上拉加载收藏简历
                // Append logic for the collected tab; collectPage was already raised in
                // onFooterRefresh.
                List<WaitResumeModels> newAddList2 = new ArrayList<WaitResumeModels>();
                resumeList = (List<WaitResumeModels>) GsonUtil.fromJson(message.obj.toString(), new TypeToken<List<WaitResumeModels>>() {
                }.getType());
                if (resumeList != null) {
                    WaitResumeModels m = new WaitResumeModels();
                    for (WaitResumeModels models : resumeList) {
                        collectionList.add(models);
                        newAddList2.add(models);
                        m = models;
                    }
                    asyncLoadingCity(collectionList, flag);
                    collectionAdapter.notifyDataSetChanged();
                    // The same short-page rule: fewer than 10 new rows means the last page.
                    if (newAddList2.isEmpty() || (newAddList2.size() > 0 && newAddList2.size() < 10)) {
                        listview.setSelection(collectionList.lastIndexOf(m));
                        if (isAdded()) {
                            CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
                        }
                    } else {
                        listview.setSelection(collectionList.lastIndexOf(m) - 11);
                    }
                }
                listview.onLoadMoreComplete();
                break;

            case 15: // 设置待沟通简历附加信息：定位名称
                // The size check drops results for rows that no longer exist, for example when a
                // refresh cleared the list while the worker thread was still running.
                if (totalList.size() > message.arg1) {
                    // arg1 is the row index set in asyncLoadingCity; the city name was stored
                    // in the array the message carries before the message was sent.
                    totalList.get(message.arg1).setLivecityCodeValue(((String[]) message.obj)[message.arg1]);
                }
                // The adapter is notified after every row's city, so the list keeps its position.
                adapter.notifyDataSetChanged();
                break;
            // Fills the city for one row of the requested list; the index and array come from
            // asyncLoadingCity.
            case 16: // 设置请求简历附加信息：定位名称
                if (waitRecevieList.size() > message.arg1) {
                    waitRecevieList.get(message.arg1).setLivecityCodeValue(((String[]) message.obj)[message.arg1]);
                }
                receiveAdapter.notifyDataSetChanged();
                break;
            // Fills the city for one row of the collected list, with the same bounds check.
            case 17: // 设置收藏简历附加信息：定位名称
                if (collectionList.size() > message.arg1) {
                    collectionList.get(message.arg1).setLivecityCodeValue(((String[]) message.obj)[message.arg1]);
                }
                collectionAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 描述：多线程一次性加载所有列表的定位名称
     *
     * @param listData ：简历数据
     * @param tabFlag  ：当前tab的标识
     */
    public void asyncLoadingCity(final List<WaitResumeModels> listData, final int tabFlag) {
        // A null list is treated as empty, so the worker thread starts but sends no messages.
        int listLen = 0;
        if (listData == null) {
            listLen = 0;
        } else {
            listLen = listData.size();
        }
        // One slot per row. The whole array travels in every message, and arg1 picks that
        // message's slot.
        cityArray = new String[listLen];
        final String[] cities = cityArray;
        // The lookups run off the main thread; each result is sent back through handler, so rows
        // are updated on the handler's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Example: three rows produce three messages with arg1 set to 0, 1 and 2, each
                    // sent after its own lookup.
                    for (int i = 0; i < cities.length; i++) {
                        Message msg = handler.obtainMessage();
                        String strCity = WriteAndReadSdk.getStrAdrress(listData.get(i).getLivecityCode(),
                                getActivity());
                        // The slot is written before the message is sent, so the receiver always
                        // reads a filled entry for its index.
                        cities[i] = strCity;
                        msg.arg1 = i;
                        msg.obj = cities;

                        // Maps the tab to its city code: 0 to 15, 1 to 16, 2 to 17.
                        switch (tabFlag) {
                            case 0:
                                msg.what = 15;
                                break;
                            case 1:
                                msg.what = 16;
                                break;
                            case 2:
                                msg.what = 17;
                                break;
                        }
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initViews() {
        // The list has the platform id android.R.id.list in the layout.
        listview = (CustomListView) views.findViewById(android.R.id.list);
        listview.setOnItemClickListener(this);
        waitResume = (TextView) views.findViewById(R.id.waitResume);
        waitGetResume = (TextView) views.findViewById(R.id.waitGetResume);
        collectionResume = (TextView) views.findViewById(R.id.collectionResume);
        closeImg = (ImageView) views.findViewById(R.id.closeImg);
        // The preference "infoFlag" drives the prompt banner: empty on first use (stored as "0"),
        // and "1" once the user has closed it.
        sharedPreferences = getActivity().getSharedPreferences("PositionResumeList", Context.MODE_PRIVATE);
        String infoFlag = sharedPreferences.getString("infoFlag", "");
        if (infoFlag.equals("")) {
            editor = sharedPreferences.edit();
            editor.putString("infoFlag", "0");
            editor.commit();
        }
        promptMessage = (RelativeLayout) views.findViewById(R.id.promptMessage);
        // The banner is hidden only when the stored flag is "1"; on first use it stays visible.
        if (infoFlag.equals("1")) {
            promptMessage.setVisibility(View.GONE);
        }
        waitResume.setOnClickListener(this);
        waitGetResume.setOnClickListener(this);
        collectionResume.setOnClickListener(this);
        // The pending tab starts highlighted, matching the initial flag value of 0.
        waitResume.setSelected(true);
        waitResume.setTextColor(getResources().getColor(R.color.T3));
        // The insertion order here fixes the indices that setBackgroundAndTextColor uses.
        textList.add(waitResume);
        textList.add(waitGetResume);
        textList.add(collectionResume);
        listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both pull-down and pull-up check the login first; without a login they open the
                // login screen and send no request.
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                    return;
                }
                onHeaderRefresh();
            }
        });
        listview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                    return;
                }
                onFooterRefresh();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner stores "1", so initViews hides it on later visits.
                promptMessage.setVisibility(View.GONE);
                editor = getActivity().getSharedPreferences("PositionResumeList", Context.MODE_PRIVATE).edit();
                editor.putString("infoFlag", "1");
                editor.commit();
            }
        });
    }

    /**
     * 描述：上拉加载
     */
    public void onFooterRefresh() {
        // The request is posted with a one-second delay; the tab is read from flag when the
        // delayed task runs, not when the user pulls.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag == 0) {
                    // The pending tab asks for page + 1 without changing page; the counter moves
                    // in handleMessage only after rows arrive.
                    int pageNo = page;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(pageNo + 1));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        // The reply comes back as code 1, which appends to totalList.
                        HttpHelper.getInstance().getData("hr/PendingResumeByPosition?",
                                getActivity(), handler, 1, false, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (flag == 1) {
                    // The requested tab raises its counter before asking, and the reply comes back
                    // as code 4.
                    receviePage++;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(receviePage));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/RequestResumeByPosition?", getActivity(), handler, 4, false, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (flag == 2) {
                    // The collected tab raises its counter before asking, and the reply comes back
                    // as code 6.
                    collectPage++;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(collectPage));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/CollectPosResumeByPosition?", getActivity(), handler, 6, false, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);
    }

    /**
     * 描述：下拉刷新
     */
    public void onHeaderRefresh() {
        // Pull-down resets the visible tab to page 1 and reloads it after a one-second delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flag == 0) {
                    page = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(page));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        // Replies use the first-page codes 0, 3 and 5, which clear and replace the
                        // tab's list.
                        HttpHelper.getInstance().getData("hr/PendingResumeByPosition?", getActivity(), handler, 0, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (flag == 1) {
                    receviePage = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(receviePage));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/RequestResumeByPosition?", getActivity(), handler, 3, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (flag == 2) {
                    collectPage = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(collectPage));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/CollectPosResumeByPosition?", getActivity(), handler, 5, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);
    }

    @Override
    protected void initObj() {
        // Without a login, the adapters are never created and no data is requested.
        if (!GlobalApplication.getInstance().autoLogin()) {
            Go(LoginActivity.class, null, false);
            return;
        }
        // The three adapters all report row clicks back to this fragment's ListItemClickHelp
        // onClick.
        adapter = new WaitResumeAdapter(getActivity(), this);
        receiveAdapter = new WaitReceiveResumeAdapter(getActivity(), this);
        collectionAdapter = new PostCollectionAdapter(getActivity(), this);
        fromIndex = ((PostResumeActivity) getActivity()).getFromIndex();
        // When the host names a tab, all three titles are deselected first; then the chosen one is
        // styled and loaded.
        if (fromIndex != null) {
            waitResume.setSelected(false);
            waitGetResume.setSelected(false);
            collectionResume.setSelected(false);
            switch (fromIndex) {
                case 0: // 待处理简历标题
                    setBackgroundAndTextColor(0);
                    waitResume.setSelected(true);
                    flag = 0;
                    // A tab with no rows is fetched from page 1; a tab that already has rows is
                    // rebound to its list without a network call.
                    if (adapter.getCount() == 0) {
                        page = 1;
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("positionId", String.valueOf(id));
                            map.put("pageNum", String.valueOf(page));
                            map.put("rowCountOfOnePage", String.valueOf(pageSize));
                            HttpHelper.getInstance().getData("hr/PendingResumeByPosition?", getActivity(), handler, 0, false, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adapter.setList(totalList);
                        // Only the pending tab reloads city names when it is rebound; the other
                        // two tabs rebind their lists as they are.
                        asyncLoadingCity(totalList, flag);
                        listview.setAdapter(adapter);
                    }
                    break;
                case 1: // 请求简历标题
                    setBackgroundAndTextColor(1);
                    waitGetResume.setSelected(true);
                    flag = 1;
                    if (receiveAdapter.getCount() == 0) {
                        receviePage = 1;
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("positionId", String.valueOf(id));
                            map.put("pageNum", String.valueOf(receviePage));
                            map.put("rowCountOfOnePage", String.valueOf(pageSize));
                            HttpHelper.getInstance().getData("hr/RequestResumeByPosition?", getActivity(), handler, 3, true, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        receiveAdapter.setList(waitRecevieList);
                        listview.setAdapter(receiveAdapter);
                    }
                    break;
                case 2: // 收藏简历标题
                    setBackgroundAndTextColor(2);
                    collectionResume.setSelected(true);
                    flag = 2;
                    if (collectionAdapter.getCount() == 0) {
                        collectPage = 1;
                        try {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("positionId", String.valueOf(id));
                            map.put("pageNum", String.valueOf(collectPage));
                            map.put("rowCountOfOnePage", String.valueOf(pageSize));
                            HttpHelper.getInstance().getData("hr/CollectPosResumeByPosition?", getActivity(), handler, 5, true, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        collectionAdapter.setList(collectionList);
                        listview.setAdapter(collectionAdapter);
                    }
                    break;
            }
        } else {
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("positionId", String.valueOf(id));
                map.put("pageNum", String.valueOf(page));
                map.put("rowCountOfOnePage", String.valueOf(pageSize));
                HttpHelper.getInstance().getData("hr/PendingResumeByPosition?", getActivity(), handler, 0, true, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 描述：ListView 中的每一项中有view被点击后调用
     *
     * @param item     ： item项
     * @param widget   : 被点击的按键
     * @param position ： 被点击的位置
     * @param which    ： 点击的view在布局中的编号
     * @param obj      ： 点击的数据
     */
    @Override
    public void onClick(View item, View widget, int position, int which, Object obj) {
        if (!GlobalApplication.getInstance().autoLogin()) {
            Go(LoginActivity.class, null, false);
            return;
        }
        // obj is the row's data model, cast to WaitResumeModels; which is the id of the view
        // clicked inside the row.
        WaitResumeModels model = (WaitResumeModels) obj;
        switch (which) {
            case R.id.relative:
                Bundle relativeBundle = new Bundle();
                String detailFrom = "";
                // A collected resume, or any resume with a null or 0 status, opens the detail
                // screen as "collectionPositionList" and sends its type (0 when null) and
                // postscript.
                if (model.getIsCollect() != null && model.getIsCollect()) { // 收藏简历
                    detailFrom = "collectionPositionList";
                    relativeBundle.putInt("type", model.getType() == null ? 0 : model.getType());
                    relativeBundle.putString("hrPostscript", model.getPostscript());
                } else { // 待沟通简历或者请求简历
                    if (model.getStatus() == null || model.getStatus() == 0) { // 待沟通简历
                        detailFrom = "collectionPositionList";
                        relativeBundle.putInt("type", model.getType() == null ? 0 : model.getType());
                        relativeBundle.putString("hrPostscript", model.getPostscript());
                    } else {
                        // Status 1 opens the detail as "waitReceiveResume" and status 3 as
                        // "waitResume" with a jobCoreId. Any other status leaves the origin as an
                        // empty string but still sends the HR postscript.
                        if (model.getStatus() == 1) {// 请求简历
                            detailFrom = "waitReceiveResume";
                        } else if (model.getStatus() == 3) {
                            detailFrom = "waitResume";
                            relativeBundle.putString("jobCoreId", String.valueOf(model.getId()));
                        }
                        relativeBundle.putString("hrPostscript", model.getHrPostscript() == null ? "" : model.getHrPostscript());
                    }
                }
                // A null remind time is sent as an empty string.
                relativeBundle.putString("remindTime", model.getRemindTime() == null ? "" : String.valueOf(model.getRemindTime()));
                relativeBundle.putString("formPositionList", detailFrom);
                relativeBundle.putString("id", String.valueOf(model.getResumeId()));
                // Opened with a request code, so the detail screen's result comes back through
                // onActivityResult.
                Go(ResumeDetailActivity.class, relativeBundle, GlobalStates.RESUME_DETAIL);
                break;
            case R.id.intive: // 邀约面试
                Bundle bundle = new Bundle();
                // Besides the row's ids, the invite screen gets the pending tab's paging values
                // and subtab 0.
                bundle.putLong("id", model.getId());
                bundle.putLong("positionId", model.getPositionId());
                bundle.putLong("resumeId", model.getResumeId());
                bundle.putString("positionName", model.getPositionName());
                bundle.putInt("pageNum", page);
                bundle.putInt("rowCountOfOnePage", pageSize);
                bundle.putInt("currentItem", 0);// 当前的子Tab页
                bundle.putString("isInterviewOutOfDate", String.valueOf(model.getIsInterviewOutOfDate()));
                // Default interview settings are read from the "InterviewInvite" preferences,
                // falling back to 0 or an empty string when unset.
                sharedPreferences = getActivity().getSharedPreferences("InterviewInvite", Context.MODE_PRIVATE);
                bundle.putInt("interviewType", sharedPreferences.getInt("interviewType", 0));// 面试方式
                bundle.putString("address", sharedPreferences.getString("interviewAddress", ""));// 面试地址
                bundle.putString("description", sharedPreferences.getString("interviewContext", ""));// 面试说明
                bundle.putString("joinPersion", sharedPreferences.getString("interviewers", ""));// 参与面试人
                Go(InterviewInviteActivity.class, bundle, false);
                break;
            case R.id.notRight:// 不合适
                // Captured as final so the dialog's confirm handler can send it later.
                final Long jobCoreId = model.getId();
                final CustomDialog dialog0 = new CustomDialog.Builder(getActivity())
                        .setMessage("" + getResources().getString(R.string.is_user_inappropriate))
                        .setPositiveButton("" + getResources().getString(R.string.confirm),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("jobCoreId", String.valueOf(jobCoreId));
                                        // The refusal reply comes back as code 2, which reloads
                                        // the pending list on success.
                                        HttpHelper.getInstance().getData("hr/HrRefuseResume?", getActivity(), handler, 2, false, map);
                                    }
                                })
                        .setNegativeButton("" + getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                dialog0.show();
                break;
            case R.id.hrPostscript: // 跳转到备注提醒界面
                Bundle postscriptBundle = new Bundle();
                String from = "";
                // A collected resume sends id 0 plus uid and resumeid and marks isCollect "1".
                // Other rows send their own id.
                if (model.getIsCollect() != null && model.getIsCollect()) {// 收藏简历的备注修改
                    postscriptBundle.putLong("id", 0);
                    postscriptBundle.putString("uid", String.valueOf(model.getUid()));
                    postscriptBundle.putString("resumeid", String.valueOf(model.getResumeId()));
                    postscriptBundle.putString("isCollect", "1");
                    postscriptBundle.putString("hrPostscript", model.getPostscript());
                    from = "2";
                } else {
                    postscriptBundle.putLong("id", model.getId());
                    // The origin code is "1" for status 1 and "0" for status 3; collected rows and
                    // pending rows with a null or 0 status use "2".
                    if (model.getStatus() != null && model.getStatus() != 0) {
                        if (model.getStatus() == 1) { // 请求简历
                            from = "1";
                        } else if (model.getStatus() == 3) {
                            from = "0";
                        }
                        postscriptBundle.putString("hrPostscript", model.getHrPostscript());
                    } else { // 待沟通简历
                        from = "2";
                        postscriptBundle.putString("hrPostscript", model.getPostscript());
                    }
                }
                postscriptBundle.putString("from", from);
                // Unlike the detail screen, a missing remind time is sent here as null, not as an
                // empty string.
                postscriptBundle.putString("remindTime", model.getRemindTime() == null ? null : String.valueOf(model.getRemindTime()));
                // Long.parseLong needs id to hold a numeric string, or it throws
                // NumberFormatException.
                postscriptBundle.putLong("positionId", Long.parseLong(id));
                Go(RemarkRemindActivity.class, postscriptBundle, GlobalStates.REMARK);
                break;
            default:
                break;
        }
    }

    /**
     * 新的活动返回时调用
     *
     * @param requestCode：请求码
     * @param resultCode：结果码
     * @param data：返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // The returned "from" value becomes the tab index (0 when missing) and is stored
                // on the host, where initObj reads it back through getFromIndex.
                String from = data.getExtras().getString("from");
                fromIndex = from != null ? Integer.parseInt(from) : 0;
                ((PostResumeActivity) getActivity()).setFromIndex(fromIndex);
                break;
            case 125: // 简历详情返回
                // Maps the origin name the detail screen returns to a tab index: "waitResume" is
                // 0, "waitReceiveResume" is 1 and "collectionPositionList" is 2.
                String formPositionList = data.getExtras().getString("formPositionList");
                if (formPositionList != null && !"".equals(formPositionList)) {
                    switch (formPositionList) {
                        case "waitResume":
                            formPositionList = "0";
                            break;
                        case "waitReceiveResume":
                            formPositionList = "1";
                            break;
                        case "collectionPositionList":
                            formPositionList = "2";
                            break;
                    }
                } else {
                    // A missing or empty origin falls back to the pending tab.
                    formPositionList = "0";
                }
                fromIndex = formPositionList != null ? Integer.parseInt(formPositionList) : 0;
                ((PostResumeActivity) getActivity()).setFromIndex(fromIndex);
                break;
        }
    }

    /**
     * 描述：当一个view被点击后调用
     *
     * @param v ： 被点击的view
     */
    @Override
    public void onClick(View v) {
        // Every tab click needs a login; without one, the login screen opens and nothing else
        // happens.
        if (!GlobalApplication.getInstance().autoLogin()) {
            Go(LoginActivity.class, null, false);
            return;
        }
        switch (v.getId()) {
            case R.id.waitResume: // 获取职位下的待沟通的简历信息
                setBackgroundAndTextColor(0);
                // Changing flag redirects later pull-down, pull-up and city results to this tab's
                // list.
                flag = 0;
                // A tab with no rows is fetched from page 1; a tab that already has rows is
                // rebound without a request, keeping its page counter.
                if (adapter.getCount() == 0) {
                    page = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(page));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/PendingResumeByPosition?", getActivity(), handler, 0, false, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    adapter.setList(totalList);
                    asyncLoadingCity(totalList, flag);
                    listview.setAdapter(adapter);
                }
                break;
            case R.id.waitGetResume: // 请求简历（职位下的请求简历）
                setBackgroundAndTextColor(1);
                flag = 1;
                // An empty requested tab is fetched as code 3, and its cached rows are rebound
                // without a new city lookup.
                if (receiveAdapter.getCount() == 0) {
                    receviePage = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(receviePage));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/RequestResumeByPosition?", getActivity(), handler, 3, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    receiveAdapter.setList(waitRecevieList);
                    listview.setAdapter(receiveAdapter);
                }
                break;
            case R.id.collectionResume: // 收藏简历
                setBackgroundAndTextColor(2);
                flag = 2;
                // An empty collected tab is fetched as code 5; otherwise the cached collected list
                // is rebound.
                if (collectionAdapter.getCount() == 0) {
                    collectPage = 1;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("positionId", String.valueOf(id));
                        map.put("pageNum", String.valueOf(collectPage));
                        map.put("rowCountOfOnePage", String.valueOf(pageSize));
                        HttpHelper.getInstance().getData("hr/CollectPosResumeByPosition?", getActivity(), handler, 5, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    collectionAdapter.setList(collectionList);
                    listview.setAdapter(collectionAdapter);
                }
                break;
        }
    }

    /**
     * 描述：改变标题
     *
     * @param index : 标题的索引值
     */
    private void setBackgroundAndTextColor(int index) {
        // Only the entry at index is colored T3 and selected; every other title gets F3 and is
        // deselected. An index of 3 or more leaves all three unselected.
        for (int i = 0; i < textList.size(); i++) {
            if (index == i) {
                textList.get(i).setTextColor(getResources().getColor(R.color.T3));
                textList.get(i).setSelected(true);
            } else {
                textList.get(i).setTextColor(getResources().getColor(R.color.F3));
                textList.get(i).setSelected(false);
            }
        }
    }

}
