/*
 * Shows the signed-in user's published positions as a paged, searchable list, and lets the user
 * refresh, close or share the positions they tick. Every list load sends keyWord, page, page size
 * and searchType to "hr/SearchPosition?" through HttpHelper. The reply comes back to handleMessage
 * under a what code: 0 replaces the list with page one and 1 appends the next page, while 4 and 7
 * carry the refresh and close results and reload page one on success. The fields page, keyWord and
 * searchType are shared by every request builder, so any reset of them changes what the next load
 * or load-more asks for. Selected ids live in the adapter; chklist and chkFlaglist hold copies
 * that are cleared with it and pushed back after a page is appended.
 */
package com.veltelio.company.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.IMyPublish;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.PositionDetailActivity;
import com.veltelio.company.function.main.activity.PostResumeActivity;
import com.veltelio.company.function.main.adapter.EvaluationAdapter;
import com.veltelio.company.function.main.entity.EvaluationModel;
import com.veltelio.company.interfaces.ListItemClickHelp;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的发布界面
 */
public class MyPublishFragment extends BaseFragment implements AdapterView.OnItemClickListener, ListItemClickHelp, View.OnClickListener, PlatformActionListener, IMyPublish, MainActivity.ReceiveHomeDataListener {
    /** 列表适配器 */
    private EvaluationAdapter adapter;
    /** 当前页码 */
    private int page = Constants.PAGE_NO;
    /** 每页显示的条数 */
    private int pageNum = 10;
    /**
     * Accumulates every model received since the last page-one load. Case 0 clears it and case 1
     * appends to it, so it grows by one page per successful load-more.
     */
    private List<EvaluationModel> lists = new ArrayList<EvaluationModel>();
    /**
     * Holds only the most recently parsed page. Cases 0 and 1 overwrite it and use it to decide
     * whether that page was empty.
     */
    private List<EvaluationModel> list;
    private CustomListView mListView;
    /**
     * Search text as last entered, trimmed and stored unencoded. It is URL-encoded as UTF-8 each
     * time a request is built, so load-more and reloads keep the same filter until search_btn or
     * search_all_btn changes it.
     */
    private String keyWord = "";
    private TextView searchBtn;
    private TextView searchAllBtn;
    private TextView refresh;
    private TextView share;
    private TextView close;
    private EditText search;
    private BaseModel baseModel;
    private View view;
    /**
     * Type filter sent as "type". Every request builder substitutes Constants.SEARCH_TYPE_All when
     * it is null or empty, and the search buttons and pull-down refresh force it back to that
     * value.
     */
    private String searchType;

    /**
     * Copy of the adapter's selected ids, taken in onFooterRefresh before a load-more and handed
     * back to the adapter in case 1 so ticks survive the appended page. Every reset path clears it
     * together with the adapter's own list.
     */
    List<Long> chklist = new ArrayList<Long>();
    /**
     * Comma-joined selected ids, built by the refresh, close and share handlers. Because it is a
     * field, the close dialog's confirm button reads whatever it holds at the moment it is
     * pressed.
     */
    private String ids;
    /**
     * Companion copy of the adapter's isSelectedFlag list, saved and restored together with
     * chklist.
     */
    List<Long> chkFlaglist = new ArrayList<Long>();

    /**
     * Returns the live list rather than a copy, so callers see and can change the same object this
     * fragment clears.
     */
    public List<Long> getChklist() {
        return chklist;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is inflated once and cached in the field, so the MainActivity callbacks
        // and initNoTitle run only on first creation. The cast requires the host activity to be
        // MainActivity.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_publish, container, false);
            ((MainActivity) getActivity()).setMyPublishCallback(this);
            ((MainActivity) getActivity()).setReceiveHomeDataListener(this);
            initNoTitle();
        }
        if (searchType == null || "".equals(searchType)) {
            searchType = Constants.SEARCH_TYPE_All;
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and autoLogin reports no session, the user is
        // sent to the login screen.
        if (!hidden) {
            if (!GlobalApplication.getInstance().autoLogin()) {
                Go(LoginActivity.class, false);
            }
        }
    }

    /**
     * Loads page one with the current keyword and type and routes the reply to handleMessage as
     * what 0. Without a session it opens LoginActivity instead.
     */
    @Override
    protected void initObj() {
        if (GlobalApplication.getInstance().autoLogin()) {
            try {
                page = Constants.PAGE_NO;
                Map<String, String> map = new HashMap<String, String>();
                // UTF-8 is a charset every Java platform must support, so the
                // UnsupportedEncodingException branches in this class are not expected to run.
                map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                map.put("pageNum", String.valueOf(page));
                map.put("rowCountOfOnePage", String.valueOf(pageNum));
                if (searchType == null || "".equals(searchType)) {
                    searchType = Constants.SEARCH_TYPE_All;
                }
                map.put("type", searchType);
                HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Go(LoginActivity.class, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Load-more waits 1000 ms on the handler, then asks for page + 1 and routes the reply to case
     * 1. The page field is advanced only there, after a non-empty page arrives, so an empty result
     * leaves it unchanged. Example: with page at Constants.PAGE_NO and one page shown, the request
     * is for PAGE_NO + 1.
     */
    public void onFooterRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The selection is copied out before the request because case 1 pushes these lists
                // back into the adapter after appending.
                chklist = adapter.getSelectedList();
                chkFlaglist = adapter.getIsSelectedFlag();
                int pageNo = page;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                    map.put("pageNum", String.valueOf(pageNo + 1));
                    map.put("rowCountOfOnePage", String.valueOf(pageNum));
                    if (searchType == null || "".equals(searchType)) {
                        searchType = Constants.SEARCH_TYPE_All;
                    }
                    map.put("type", searchType);
                    HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 1, false, map);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Handles buttons inside a list row, where which is the clicked widget's id and obj is that
     * row's EvaluationModel. Each resume-related button opens PostResumeActivity with the position
     * id, current page, page size, position name and a currentItem constant. The remind and
     * newResume buttons pass the same constant.
     */
    @Override
    public void onClick(View item, View widget, int position, int which, Object obj) {
        EvaluationModel model = (EvaluationModel) obj;
        switch (which) {
            case R.id.remind:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                    break;
                } else {
                    Bundle bd2 = new Bundle();
                    bd2.putLong("positionId", model.getId());
                    bd2.putInt("pageNum", page);
                    bd2.putInt("rowCountOfOnePage", pageNum);
                    bd2.putInt("currentItem", Constants.CURRENT_ITEM_WAIT_RESUME);
                    bd2.putString("positionName", model.getPositionName());
                    Go(PostResumeActivity.class, bd2, false);
                }
                break;
            case R.id.newResume:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    Bundle bd3 = new Bundle();
                    bd3.putLong("positionId", model.getId());
                    bd3.putInt("pageNum", page);
                    bd3.putInt("rowCountOfOnePage", pageNum);
                    bd3.putInt("currentItem", Constants.CURRENT_ITEM_WAIT_RESUME);
                    bd3.putString("positionName", model.getPositionName());
                    Go(PostResumeActivity.class, bd3, false);
                }
                break;
            case R.id.evaluate:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    Bundle bd1 = new Bundle();
                    bd1.putLong("positionId", model.getId());
                    bd1.putInt("pageNum", page);
                    bd1.putInt("rowCountOfOnePage", pageNum);
                    bd1.putInt("currentItem", Constants.CURRENT_ITEM_EVALUATE);
                    bd1.putString("positionName", model.getPositionName());
                    Go(PostResumeActivity.class, bd1, false);
                }
                break;
            case R.id.interviewFeedback:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    Bundle bd4 = new Bundle();
                    bd4.putLong("positionId", model.getId());
                    bd4.putInt("pageNum", page);
                    bd4.putInt("rowCountOfOnePage", pageNum);
                    bd4.putInt("currentItem", Constants.CURRENT_ITEM_INTERVIEW);
                    bd4.putString("positionName", model.getPositionName());
                    Go(PostResumeActivity.class, bd4, false);
                }
                break;
            case R.id.jobOfferFeedback:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    Bundle bd5 = new Bundle();
                    bd5.putLong("positionId", model.getId());
                    bd5.putInt("pageNum", page);
                    bd5.putInt("rowCountOfOnePage", pageNum);
                    bd5.putInt("currentItem", Constants.CURRENT_ITEM_JOB_OFFER);
                    bd5.putString("positionName", model.getPositionName());
                    Go(PostResumeActivity.class, bd5, false);
                }
                break;
            // Unlike the other row buttons, this passes the id as a string under "id" and starts
            // the screen with request code 15.
            case R.id.positionDetail:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    Bundle bd6 = new Bundle();
                    bd6.putString("id", String.valueOf(model.getId()));
                    Go(PositionDetailActivity.class, bd6, 15);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the toolbar buttons. search_all_btn and search_btn reset the selection, page and
     * type and then reload page one. refresh, close and share first join the selected ids and stop
     * with a select_position toast when nothing is ticked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_all_btn:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    // Both the adapter's lists and the local copies are cleared, so no ticks carry
                    // over into the new result set.
                    adapter.getSelectedList().clear();
                    adapter.getIsSelectedFlag().clear();
                    chklist.clear();
                    chkFlaglist.clear();
                    page = Constants.PAGE_NO;
                    keyWord = "";
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("keyWord", "");
                    map.put("pageNum", String.valueOf(page));
                    map.put("rowCountOfOnePage", String.valueOf(pageNum));
                    searchType = Constants.SEARCH_TYPE_All;
                    map.put("type", searchType);
                    HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
                }
                break;
            case R.id.search_btn:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    adapter.getSelectedList().clear();
                    adapter.getIsSelectedFlag().clear();
                    chklist.clear();
                    chkFlaglist.clear();
                    // The keyword is read from the search box only here. The focus listener in
                    // initViews empties the box when it loses focus, but keyWord keeps the last
                    // searched text.
                    keyWord = search.getText().toString();
                    keyWord = keyWord.trim();
                    page = Constants.PAGE_NO;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                        map.put("pageNum", String.valueOf(page));
                        map.put("rowCountOfOnePage", String.valueOf(pageNum));
                        // A keyword search always resets the type to SEARCH_TYPE_All, which drops
                        // any type set through setSearchType.
                        searchType = Constants.SEARCH_TYPE_All;
                        map.put("type", searchType);
                        HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.refresh:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    // Builds the joined string from the selected ids in list order: [12, 34, 56]
                    // gives "12,34,56". An empty selection leaves "" and leads to the toast below.
                    ids = "";
                    List<Long> list = adapter.getSelectedList();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            ids = ids + String.valueOf(list.get(i));
                        } else {
                            ids = ids + "," + String.valueOf(list.get(i));
                        }
                    }
                    // Refresh clears every selection and redraws before sending, even when the
                    // toast branch is taken next. The reply arrives as what 4.
                    adapter.getSelectedList().clear();
                    adapter.getIsSelectedFlag().clear();
                    chklist.clear();
                    chkFlaglist.clear();
                    adapter.notifyDataSetChanged();
                    if (ids.equals("")) {
                        CustomToast.newToastCenter(getActivity(), R.string.select_position);
                        break;
                    } else {
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("positionIds", ids);
                        HttpHelper.getInstance().getData("hr/RefreshPosition?", getActivity(), handler, 4, false, param);
                    }
                }
                break;
            case R.id.close:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    ids = "";
                    List<Long> list = adapter.getSelectedList();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            ids = ids + String.valueOf(list.get(i));
                        } else {
                            ids = ids + "," + String.valueOf(list.get(i));
                        }
                    }
                    // Unlike refresh, close keeps the selection until the server answers; case 7
                    // clears it in both outcomes.
                    if (ids.equals("")) {
                        CustomToast.newToastCenter(getActivity(), R.string.select_position);
                        break;
                    } else {
                        CustomDialog dialog1 = new CustomDialog.Builder(getActivity())
                                .setMessage(getResources().getString(R.string.is_close_position))
                                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    // The close request is sent only on confirm. Cancel just
                                    // dismisses the dialog and leaves the rows ticked.
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Map<String, String> param2 = new HashMap<String, String>();
                                        param2.put("positionIds", ids);
                                        HttpHelper.getInstance().getData("hr/ClosePosition?", getActivity(), handler, 7, false, param2);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog1.show();
                    }
                }
                break;
            // Share only checks that something is selected. showShare builds a fixed share and
            // does not read ids.
            case R.id.share:
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);                } else {
                    ids = "";
                    List<Long> list = adapter.getSelectedList();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            ids = ids + String.valueOf(list.get(i));
                        } else {
                            ids = ids + "," + String.valueOf(list.get(i));
                        }
                    }
                    if (ids.equals("")) {
                        CustomToast.newToastCenter(getActivity(), R.string.select_position);
                        break;
                    } else {
                        showShare();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-down refresh waits 1000 ms, then reloads page one with the current keyword but always
     * with SEARCH_TYPE_All. It passes false as the fifth getData argument, where the button-driven
     * loads pass true, and it leaves the selection as it is.
     */
    public void onHeaderRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = Constants.PAGE_NO;
                try {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                    map.put("pageNum", String.valueOf(page));
                    map.put("rowCountOfOnePage", String.valueOf(pageNum));
                    searchType = Constants.SEARCH_TYPE_All;
                    map.put("type", Constants.SEARCH_TYPE_All);
                    HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, false, map);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Binds widgets from the cached root, so view must already be inflated by onCreateView. The
     * adapter is created here but attached to the list only in case 0, when a non-empty page
     * arrives.
     */
    @Override
    protected void initViews() {
        mListView = (CustomListView) view.findViewById(android.R.id.list);
        adapter = new EvaluationAdapter(getActivity(), this);
        mListView.setOnItemClickListener(this);
        searchBtn = (TextView) view.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);

        searchAllBtn = (TextView) view.findViewById(R.id.search_all_btn);
        searchAllBtn.setOnClickListener(this);

        refresh = (TextView) view.findViewById(R.id.refresh);
        share = (TextView) view.findViewById(R.id.share);
        close = (TextView) view.findViewById(R.id.close);

        refresh.setOnClickListener(this);
        share.setOnClickListener(this);
        close.setOnClickListener(this);

        search = (EditText) view.findViewById(R.id.search);
        // Losing focus empties the search box.
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!search.hasFocus()) {
                    search.setText("");
                }
            }
        });
        // Both list gestures check the session first and fall back to LoginActivity; otherwise
        // they schedule the delayed requests.
        mListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    onHeaderRefresh();
                }
            }
        });
        mListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!GlobalApplication.getInstance().autoLogin()) {
                    Go(LoginActivity.class, null, false);
                } else {
                    onFooterRefresh();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    // 分享方法
    private void showShare() {
        // Initialises ShareSDK and shows the one-key share panel with a fixed title, text, image
        // and links. No listener is registered on oks here.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(getString(R.string.share_app_names));
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://www.jobsite.example/mobile/index.html");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(getString(R.string.share_app_fname));
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl("https://mmbiz.qlogo.cn/mmbiz/aTmjgqc7k1OoxQ6oWstwI8AfLRAGD83GKArRWibYTXJ1KL1DzfJEIWLgDibe9rPzQn2C6QhjfR2FRTvzkbd2JAxQ/0?wx_fmt=png");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://www.jobsite.example/mobile/index.html");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("-" + getString(R.string.app_name) + "-");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://www.jobsite.example/mobile/index.html");
        oks.show(getActivity());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logs.w("onCancel");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Logs.w("onComplete " + platform);
        // Records the platform as a code through dataExchange and raises shareFlag, which
        // setUserVisibleHint consumes.
        data = dataExchange(platform.toString());
        shareFlag = true;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logs.w("share onError");
    }

    /**
     * Platform code, "0" to "5", from the last completed share.
     */
    private String data;
    private boolean shareFlag = false;

    /**
     * Maps a platform's toString() by substring match. Each of five ShareSDK platform class names
     * gives "0" to "4" in the order checked, and anything else gives "5". Because indexOf is used,
     * any longer name that contains one of these strings also matches.
     */
    private String dataExchange(String data) {
        String str = "";
        if (data.indexOf("cn.sharesdk.wechat.friends.Wechat") != -1) {
            // 微信好友
            str = "0";
        } else if (data.indexOf("cn.sharesdk.wechat.moments.WechatMoments") != -1) {
            // 微信朋友圈
            str = "1";
        } else if (data.indexOf("cn.sharesdk.sina.weibo.SinaWeibo") != -1) {
            // 新浪微博
            str = "2";
        } else if (data.indexOf("cn.sharesdk.tencent.qzone.QZone") != -1) {
            // QQ空间
            str = "3";
        } else if (data.indexOf("cn.sharesdk.wechat.favorite.WechatFavorite") != -1) {
            // 微信收藏
            str = "4";
        } else {
            // 其他平台
            str = "5";
        }
        return str;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts once per completed share: when the fragment becomes visible with shareFlag set, it
        // rebuilds ids from the current selection and lowers the flag.
        if (isVisibleToUser && shareFlag) {
            List<Long> list = adapter.getSelectedList();
            ids = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    ids = ids + String.valueOf(list.get(i));
                } else {
                    ids = ids + "," + String.valueOf(list.get(i));
                }
            }
            shareFlag = false;
        }
    }

    /**
     * Reloads page one with a cleared selection only when GlobalStates.UPDATEPOSITIONINFO is 1.
     * Case 0 sets that flag back to 0 after each page-one load, so one change triggers one reload.
     */
    @Override
    public void callBack() {
        if (GlobalStates.UPDATEPOSITIONINFO == 1) {
            adapter.getSelectedList().clear();
            adapter.getIsSelectedFlag().clear();
            chklist.clear();
            chkFlaglist.clear();
            page = Constants.PAGE_NO;
            Map<String, String> map = new HashMap<String, String>();
            try {
                map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                map.put("pageNum", String.valueOf(page));
                map.put("rowCountOfOnePage", String.valueOf(pageNum));
                if (searchType == null || "".equals(searchType)) {
                    searchType = Constants.SEARCH_TYPE_All;
                }
                map.put("type", searchType);
                HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every activity result, whatever its request or result code, goes to callBack, which decides
     * by GlobalStates.UPDATEPOSITIONINFO whether to reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从职位详情(请求码15)返回: 职位有变动时重新加载
        callBack();
    }

    /**
     * Called by MainActivity through the listener registered in onCreateView. Unlike the search
     * buttons, it keeps the current searchType, so a type set through setSearchType beforehand is
     * the one queried.
     */
    @Override
    public void receiveHomeData() {
        try {
            adapter.getSelectedList().clear();
            adapter.getIsSelectedFlag().clear();
            chklist.clear();
            chkFlaglist.clear();
            page = Constants.PAGE_NO;
            Map<String, String> map = new HashMap<String, String>();
            map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
            map.put("pageNum", String.valueOf(page));
            map.put("rowCountOfOnePage", String.valueOf(pageNum));
            if (searchType == null || "".equals(searchType)) {
                searchType = Constants.SEARCH_TYPE_All;
            }
            Logs.i("首页点击查询：" + searchType);
            map.put("type", searchType);
            HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each HttpHelper reply as text in msg.obj, keyed by the what code given when the
     * request was sent. It returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 首次加载
            case 0:
                // Each page-one load acknowledges a pending position update, so a later callBack
                // does not reload again.
                GlobalStates.UPDATEPOSITIONINFO = 0;
                lists.clear();
                msg.obj.toString();
                list = GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<EvaluationModel>>() {
                }.getType());
                // An empty page-one result leaves lists empty and only notifies the adapter. The
                // adapter is set on the list view only when data exists.
                if (list == null || list.isEmpty()) {
                    // 暂无数据
                    adapter.notifyDataSetChanged();
                } else {
                    for (EvaluationModel model : list) {
                        lists.add(model);
                    }
                    adapter.setList(lists);
                    mListView.setAdapter(adapter);
                }
                mListView.onRefreshComplete();
                break;
            // 加载更多
            case 1:
                List<EvaluationModel> newAddList = new ArrayList<EvaluationModel>();
                list = GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<EvaluationModel>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
                } else {
                    // page moves forward only here, after a non-empty page, so it stays equal to
                    // the last page actually shown.
                    page++;
                    EvaluationModel m = new EvaluationModel();
                    for (EvaluationModel model : list) {
                        lists.add(model);
                        newAddList.add(model);
                        // m ends up as the last model of the new page and is used to place the
                        // scroll position.
                        m = model;
                    }
                    // Restores the selection copied in onFooterRefresh so ticked rows stay ticked.
                    adapter.setSelectedList(chklist);

                    adapter.setIsSelectedFlag(chkFlaglist);
                    adapter.notifyDataSetChanged();
                    // A page shorter than 10 rows is treated as the last page, scrolled so its
                    // final row is selected. A full page scrolls to lastIndexOf(m) - 11. Example:
                    // with 10 rows shown and 10 more appended, m sits at index 19 and the
                    // selection goes to 8. The 10 here is a literal, not the pageNum field.
                    if (newAddList.isEmpty() || (newAddList.size() > 0 && newAddList.size() < 10)) {
                        mListView.setSelection(lists.lastIndexOf(m));
                        CustomToast.newToastShort(getActivity(), getResources().getString(R.string.last_page));
                    } else {
                        mListView.setSelection(lists.lastIndexOf(m) - 11);
                    }
                }
                // Ends the footer loading state whether or not rows arrived.
                mListView.onLoadMoreComplete();
                break;
            // 刷新职位
            case 4:
                baseModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                // Success is judged by Constants.CODE_SUCCEED. On success, page resets and page
                // one reloads as what 0, and the success toast shows without waiting for that
                // reload.
                if (baseModel.getCode() == Constants.CODE_SUCCEED) {
                    page = Constants.PAGE_NO;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                        map.put("pageNum", String.valueOf(page));
                        map.put("rowCountOfOnePage", String.valueOf(pageNum));
                        if (searchType == null || "".equals(searchType)) {
                            searchType = Constants.SEARCH_TYPE_All;
                        }
                        map.put("type", searchType);
                        HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomToast.newToastShort(getActivity(), R.string.refresh_success);
                } else {
                    CustomToast.newToastShort(getActivity(), R.string.refresh_fail);
                }
                break;
            // 关闭职位
            case 7:
                baseModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                // Here success is a code of exactly 0. On success, page one is reloaded and the
                // adapter's last position is reset. In both outcomes the selection lists are
                // cleared.
                if (baseModel.getCode() == 0) {
                    page = Constants.PAGE_NO;
                    try {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("keyWord", URLEncoder.encode(keyWord, "UTF-8"));
                        map.put("pageNum", String.valueOf(page));
                        map.put("rowCountOfOnePage", String.valueOf(pageNum));
                        if (searchType == null || "".equals(searchType)) {
                            searchType = Constants.SEARCH_TYPE_All;
                        }
                        map.put("type", searchType);
                        HttpHelper.getInstance().getData("hr/SearchPosition?", getActivity(), handler, 0, true, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.setLastPosition();
                    adapter.notifyDataSetChanged();
                    adapter.getSelectedList().clear();
                    adapter.getIsSelectedFlag().clear();
                    chklist.clear();
                    chkFlaglist.clear();
                    CustomToast.newToastShort(getActivity(), R.string.close_succ);
                } else {
                    adapter.getSelectedList().clear();
                    adapter.getIsSelectedFlag().clear();
                    chklist.clear();
                    chkFlaglist.clear();
                    CustomToast.newToastShort(getActivity(), R.string.close_fail);
                }
                break;
            // Shows the access toast only when the reply's code equals Constants.CODE_SUCCEED, and
            // unparsable text shows dataIsNull. The selections are cleared after any reply.
            case 33:
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json != null && json.has("code")) {
                        int code = json.getInt("code");
                        if (code == Constants.CODE_SUCCEED) {
                            CustomToast.newToastShort(getActivity(), R.string.access);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.newToastShort(getActivity(), R.string.dataIsNull);
                }
                adapter.getSelectedList().clear();
                adapter.getIsSelectedFlag().clear();
                chklist.clear();
                chkFlaglist.clear();
                break;

            default:
                break;
        }
        return false;
    }

}
