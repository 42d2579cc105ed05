/*
 * Home screen fragment for a logged-in HR user. It shows notification counters and a remaining
 * count fetched from "hr/MyHomePage?", routes taps to other screens or to a login prompt, and
 * collects search filters. Three picker screens fill the filters and report back through callBack,
 * which uses the static GlobalStates.HOMEJOBFLAG to know which picker was opened. Server replies
 * reach handleMessage with what-code 0. The counters are reloaded when the fragment becomes
 * visible again, when MainActivity calls mainCallBack, and when a launched screen finishes with
 * RESULT_OK.
 */
package com.veltelio.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.IMainCallBack;
import com.veltelio.company.MainActivity;
import com.veltelio.company.MainCallBack;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.DownloadresumeActivity;
import com.veltelio.company.function.main.activity.HrLevelActivity;
import com.veltelio.company.function.main.activity.SearchResumeActivity;
import com.veltelio.company.function.main.activity.SearchSeniorActivity;
import com.veltelio.company.function.main.activity.SearchSeniorRecordActivity;
import com.veltelio.company.function.main.entity.HomeModel;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.usercenter.activity.SuggestionActivity;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.jobaddress.JobAddressActivity;
import com.veltelio.company.widget.jobtype.JobTypeActivity;
import com.veltelio.company.widget.profession.ProfessionTypeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with MainActivity as both the picker-result callback and the refresh callback,
 * and acts as its own Handler.Callback for network replies.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        MainCallBack,IMainCallBack {

    private View view;
    private EditText searchText;
    private Button searchBtn;
    private LinearLayout hrLevel, companyCultivateLayout, jobFairLayout, employeeInsuranceLayout, investigateLayout;
    private TextView hrLevelNum;
    private LinearLayout evaluationBtn;
    private LinearLayout remindBtn;
    private LinearLayout newResumeBtn;
    private LinearLayout newFeedBackBtn;
    private LinearLayout downloadResumeBtn;
    private LinearLayout scheduleBtn;
    private LinearLayout cditupGrade;
    private LinearLayout Feedback;
    private TextView txt_evaluationNum;
    private TextView txt_remindNum;
    private TextView txt_newResumeNum;
    private TextView txt_newFeedBackNum;
    private TextView mJobTypeTxt;
    private LinearLayout mJobLL;
    private TextView mProTypeTxt;
    private LinearLayout mProLL;
    private TextView mJobAddress;
    /**
     * One Intent is reused by all three picker launches; only its target class and extras change
     * between taps.
     */
    private Intent intent = new Intent();
    /**
     * A single Bundle is shared by every launch in onClick, so keys put by one tap, such as "ids"
     * or "model", stay in it and travel with later launches too.
     */
    private Bundle bundle = new Bundle();
    /**
     * The selected picker IDs are comma-joined with no leading comma, and "" means nothing is
     * selected. They are set in callBack and sent as search filters and as the pickers'
     * preselection.
     */
    private String addressIDS = "";
    private String professionIDS = "";
    private String positionIDS = "";
    private String cityIDS = "";
    private LinearLayout mJobAddressLL;
    private Button btn_MoreSearch;
    private HomeModel model;
    private ImageView newResumeNum;       //新简历红点
    private ImageView evaluationNum;      //评价红点
    private ImageView remindNum;          //提醒红点
    private ImageView newFeedBackNum;           //反馈红点
    private TextView btn_SeachRecord;

    private OnHomeTabClickListener homeTabClickListener;
    private OnMyPublishListener onMyPublishListener;

    public void setHomeTabClickListener(OnHomeTabClickListener homeTabClickListener) {
        this.homeTabClickListener = homeTabClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached across view re-creation, so callback registration and
        // initNoTitle run only on the first inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ((MainActivity)getActivity()).setCallBack(HomeFragment.this);
            ((MainActivity)getActivity()).setMainCallback(HomeFragment.this);
            initNoTitle();
        }
        // A cached view may still be attached to the container from the last time. Detaching it
        // first avoids the IllegalStateException Android throws when a child that already has a
        // parent is added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Handles only what-code 0, the code passed with every "hr/MyHomePage?" request here. It
     * returns false, so the Handler's own handleMessage still runs afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                model = GsonUtil.fromJson(msg.obj.toString(), HomeModel.class);
                // If parsing yields null, every counter keeps its previous text.
                if (model != null) {
                    if (model.getCode() == 0) {
                        txt_evaluationNum.setText(model.getNewEvaluate());
                        txt_remindNum.setText(model.getNewRemind());
                        txt_newResumeNum.setText(model.getNotBrowse());
                        txt_newFeedBackNum.setText(model.getNewFeedback());

                        // A missing remaining count is shown as "0", not left blank. For example,
                        // a null getSurplusNum() becomes surplusNum 0, and hrLevelNum shows "0".
                        Integer surplusNum;
                        if (model.getSurplusNum() == null) {
                            surplusNum = 0;
                        } else {
                            surplusNum = model.getSurplusNum();
                        }
                        hrLevelNum.setText(String.valueOf(surplusNum));
                    } else {
                        txt_evaluationNum.setText("");
                        txt_remindNum.setText("");
                        txt_newResumeNum.setText("");
                        txt_newFeedBackNum.setText("");
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Creates the handler that every request in this class passes, so it must run before initObj,
     * onHiddenChanged or onActivityResult sends one. It also wires every tappable view to onClick.
     */
    @Override
    protected void initViews() {
        handler = new Handler(HomeFragment.this);
        searchText = (EditText) view.findViewById(R.id.searchText);
        hrLevel = (LinearLayout) view.findViewById(R.id.hrLevel);
        hrLevelNum = (TextView) view.findViewById(R.id.hrLevelNum);
        evaluationBtn = (LinearLayout) view.findViewById(R.id.evaluationBtn);
        remindBtn = (LinearLayout) view.findViewById(R.id.remindBtn);
        newResumeBtn = (LinearLayout) view.findViewById(R.id.newResumeBtn);
        newFeedBackBtn = (LinearLayout) view.findViewById(R.id.newFeedBackBtn);
        downloadResumeBtn = (LinearLayout) view.findViewById(R.id.downloadResumeBtn);
        scheduleBtn = (LinearLayout) view.findViewById(R.id.scheduleBtn);
        cditupGrade = (LinearLayout) view.findViewById(R.id.cditupGrade);
        Feedback = (LinearLayout) view.findViewById(R.id.Feedback);
        txt_evaluationNum = (TextView) view.findViewById(R.id.txt_evaluationNum);
        txt_remindNum = (TextView) view.findViewById(R.id.txt_remindNum);
        txt_newResumeNum = (TextView) view.findViewById(R.id.txt_newResumeNum);
        txt_newFeedBackNum = (TextView) view.findViewById(R.id.txt_newFeedBackNum);

        searchBtn = (Button) view.findViewById(R.id.search_position_btn);
        mProTypeTxt = (TextView) view.findViewById(R.id.profession_type_TV);
        mProLL = (LinearLayout) view.findViewById(R.id.profession_type_ll);
        mJobTypeTxt = (TextView) view.findViewById(R.id.job_type_TextView);
        mJobLL = (LinearLayout) view.findViewById(R.id.job_type_ll);

        mJobAddressLL = (LinearLayout) view.findViewById(R.id.job_address_ll);
        mJobAddress = (TextView) view.findViewById(R.id.address_type_TV);

        companyCultivateLayout = (LinearLayout) view.findViewById(R.id.linear_layout_company_cultivate);
        jobFairLayout = (LinearLayout) view.findViewById(R.id.linear_layout_job_fair);
        employeeInsuranceLayout = (LinearLayout) view.findViewById(R.id.linear_layout_employee_insurance);
        investigateLayout = (LinearLayout) view.findViewById(R.id.linear_layout_investigate);

        companyCultivateLayout.setOnClickListener(this);
        jobFairLayout.setOnClickListener(this);
        employeeInsuranceLayout.setOnClickListener(this);
        investigateLayout.setOnClickListener(this);
        mProLL.setOnClickListener(this);
        mJobLL.setOnClickListener(this);
        mJobAddressLL.setOnClickListener(this);
        searchText.setOnClickListener(this);
        hrLevel.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        evaluationBtn.setOnClickListener(this);
        remindBtn.setOnClickListener(this);
        newResumeBtn.setOnClickListener(this);
        newFeedBackBtn.setOnClickListener(this);
        downloadResumeBtn.setOnClickListener(this);
        scheduleBtn.setOnClickListener(this);
        btn_SeachRecord = (TextView)view.findViewById(R.id.btn_SeachRecord);
        btn_SeachRecord.setOnClickListener(this);
        btn_MoreSearch = (Button) view.findViewById(R.id.btn_MoreSearch);
        btn_MoreSearch.setOnClickListener(this);
        cditupGrade.setOnClickListener(this);
        Feedback.setOnClickListener(this);
    }

    /**
     * Loads the counters on first setup, but only when autoLogin reports a session. The fifth
     * argument here is false, while every later refresh passes true.
     */
    @Override
    protected void initObj() {
        if (GlobalApplication.getInstance().autoLogin()) {
            Map<String, String> map = new HashMap<String, String>();
            HttpHelper.getInstance().getData("hr/MyHomePage?", getActivity(), handler, 0, false, map);
        }
    }

    /**
     * Re-fetches the counters each time the fragment is shown again, provided autoLogin still
     * succeeds.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (GlobalApplication.getInstance().autoLogin()) {
                Map<String, String> map = new HashMap<String, String>();
                HttpHelper.getInstance().getData("hr/MyHomePage?", getActivity(), handler, 0, true, map);

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode. Any activity started from this fragment that
        // finishes with RESULT_OK (-1, the login screen) triggers a refresh.
        switch (resultCode) {
            case -1:
                Map<String, String> map = new HashMap<String, String>();
                HttpHelper. getInstance().getData("hr/MyHomePage?", getActivity(), handler, 0, true, map);
                break;

            default:
                break;
        }
    }
    /**
     * A single dispatcher for every tappable view, keyed on the view id. Most account-related
     * entries check autoLogin first and open LoginActivity if it fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadResumeBtn:
                if (GlobalApplication.getInstance().autoLogin()) {
                    Go(DownloadresumeActivity.class, null, false);
                } else {
                    // Login is started for result with request code 0. When it finishes with
                    // RESULT_OK, onActivityResult reloads the counters.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.evaluationBtn:
                if (GlobalApplication.getInstance().autoLogin()) {
                    // The four counter tiles send the codes "1" to "4" to onMyPublishListener. A
                    // listener must be set through setOnMyPublishListener before any of these
                    // tiles is tapped.
                    onMyPublishListener.onMyPublish("1");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.newFeedBackBtn:
                if (GlobalApplication.getInstance().autoLogin()) {
                    onMyPublishListener.onMyPublish("4");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.newResumeBtn:
                if (GlobalApplication.getInstance().autoLogin()) {
                    onMyPublishListener.onMyPublish("3");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.remindBtn:
                if (GlobalApplication.getInstance().autoLogin()) {
                    onMyPublishListener.onMyPublish("2");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;

            // These tiles, and the four linear_layout_* tiles below, only show the
            // function_not_open toast.
            case R.id.scheduleBtn:
                CustomToast.newToastShort(getActivity(), R.string.function_not_open);
                break;
            case R.id.cditupGrade://信用升级HR等级
                if (GlobalApplication.getInstance().autoLogin()) {
                    Go(HrLevelActivity.class, null, 0);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linear_layout_company_cultivate:
                CustomToast.newToastShort(getActivity(), R.string.function_not_open);
                break;
            case R.id.Feedback://意见反馈
                // Opens feedback without a login check and passes the shared bundle with whatever
                // keys it holds.
                Go(SuggestionActivity.class, bundle, false);
                break;
            case R.id.linear_layout_job_fair:
                CustomToast.newToastShort(getActivity(), R.string.function_not_open);
                break;
            case R.id.linear_layout_employee_insurance:
                CustomToast.newToastShort(getActivity(), R.string.function_not_open);
                break;
            case R.id.linear_layout_investigate:
                CustomToast.newToastShort(getActivity(), R.string.function_not_open);
                break;
            case R.id.hrLevel:
                if (GlobalApplication.getInstance().autoLogin()) {
                    Go(HrLevelActivity.class, null, 0);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.search_position_btn:
                // Every tap on search raises the stored "searchedNum" counter by one before
                // anything else happens, even when all fields are empty.
                int num = SharedPreferencesHelper.getValue(GlobalApplication.getInstance(), "searchedNum", 0);
                SharedPreferencesHelper.putValue(GlobalApplication.getInstance(), "searchedNum", ++num);
                // Builds a readable summary for the "model" key. The keyword comes first, then
                // each comma-separated entry of the job type, trade and address labels, each
                // followed by " | ". A label that is empty or still shows the
                // search_optional_number placeholder is skipped.
                StringBuffer modelString = new StringBuffer();
                String str = getResources().getString(R.string.search_optional_number);
                if (!"".equals(searchText.getText().toString())) {
                    modelString.append(searchText.getText().toString() + " | ");
                }

                if (!"".equals(mJobTypeTxt.getText().toString()) && !str.equals(mJobTypeTxt.getText().toString())) {
                    String[] jobTypeStrings = mJobTypeTxt.getText().toString().split(",");
                    for (int i = 0; i < jobTypeStrings.length; i++) {
                        modelString.append(jobTypeStrings[i] + " | ");
                    }
                }

                if (!"".equals(mProTypeTxt.getText().toString()) && !str.equals(mProTypeTxt.getText().toString())) {
                    String[] proTypeStrings = mProTypeTxt.getText().toString().split(",");
                    for (int i = 0; i < proTypeStrings.length; i++) {
                        modelString.append(proTypeStrings[i] + " | ");
                    }
                }
                if (!"".equals(mJobAddress.getText().toString()) && !str.equals(mJobAddress.getText().toString())) {
                    String[] jobAddressStrings = mJobAddress.getText().toString().split(",");
                    for (int i = 0; i < jobAddressStrings.length; i++) {
                        modelString.append(jobAddressStrings[i] + " | ");
                    }
                }
                // The search screen gets the raw keyword and the three ID lists; the readable
                // summary goes under "model".
                bundle.putString("keyWord", searchText.getText().toString());
                bundle.putString("jobType", positionIDS);
                bundle.putString("tradeType", professionIDS);
                bundle.putString("city", addressIDS);
                // Drops the final " | " separator. For example, keyword "java" with job label
                // "A,B" builds "java | A | B | ", which becomes "java | A | B". An empty summary
                // stays "".
                if (modelString.toString().length() > 3) {
                    bundle.putString("model", modelString.toString().substring(0, modelString.toString().length() - 3));
                } else {
                    bundle.putString("model", modelString.toString());
                }
                Go(SearchResumeActivity.class, bundle, false);
                break;
            // Advanced search gets the same four filter keys as the normal search, but no "model"
            // summary is built and the "searchedNum" counter is not raised.
            case R.id.btn_MoreSearch:  //高级搜索
                bundle.putString("keyWord", searchText.getText().toString());
                bundle.putString("jobType", positionIDS);
                bundle.putString("tradeType", professionIDS);
                bundle.putString("city", addressIDS);
                Go(SearchSeniorActivity.class, bundle, false);
                break;
            case R.id.btn_SeachRecord://查看简历搜索记录
                if (GlobalApplication.getInstance().autoLogin()) {
                    Go(SearchSeniorRecordActivity.class, bundle, false);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.job_type_ll:
                // The static flag is both the request code and the marker callBack reads: 7 means
                // job type, 6 trade, 5 address. Each picker is told to allow up to "5" selections
                // and is given the current IDs as its preselection.
                GlobalStates.HOMEJOBFLAG = 7;
                intent.setClass(getActivity(), JobTypeActivity.class);
                String str_typeftitle = getString(R.string.search_position);
                bundle.putString("str_proftitle", str_typeftitle);
                bundle.putString("SelectNum", "5");
                bundle.putString("ids", positionIDS);
                intent.putExtras(bundle);
                // The picker is started from the activity rather than the fragment, so its result
                // goes to MainActivity, not to this fragment's onActivityResult.
                getActivity().startActivityForResult(intent, GlobalStates.HOMEJOBFLAG);
                break;

            case R.id.profession_type_ll:
                GlobalStates.HOMEJOBFLAG = 6;
                intent.setClass(getActivity(), ProfessionTypeActivity.class);
                String str_proftitle = getString(R.string.search_trade);
                bundle.putString("str_proftitle", str_proftitle);
                bundle.putString("SelectNum", "5");
                bundle.putString("ids", professionIDS);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, GlobalStates.HOMEJOBFLAG);
                break;

            case R.id.job_address_ll:
                GlobalStates.HOMEJOBFLAG = 5;
                intent.setClass(getActivity(), JobAddressActivity.class);
                String str_addftitle = getString(R.string.search_place);
                bundle.putString("str_proftitle", str_addftitle);
                bundle.putString("SelectNum", "5");
                bundle.putString("ids", addressIDS);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, GlobalStates.HOMEJOBFLAG);
                break;
            default:
                break;
        }
    }


    /**
     * Receives a picker's choices and joins the names and p_ids with commas. For example, items
     * (A, 11) and (B, 12) give names "A,B" and ids "11,12". It then writes the names label and IDs
     * field chosen by HOMEJOBFLAG. An empty list clears that label and resets its IDs to "".
     */
    @Override
    public void callBack(List<KindModel> result) {
        String names = "";
        String ids = "";
        for (KindModel km : result) {
            names += names.equals("") ? km.getName() : "," + km.getName();
            ids += ids.equals("") ? km.getP_id() : "," + km.getP_id();
        }
        // Flag values other than 5, 6 or 7 leave every label and ID field untouched.
        switch (GlobalStates.HOMEJOBFLAG) {
            case 5:
                mJobAddress.setText(names);
                // A leading comma is stripped before the IDs are stored, so the stored value never
                // starts with ",".
                if (null == ids || "".equals(ids)) {
                    addressIDS = "";
                } else {
                    String head = ",";
                    if (head.equals(ids.substring(0, 1))) {
                        addressIDS = ids.substring(1, ids.length());
                    } else {
                        addressIDS = ids;
                    }
                }
                break;
            case 6:
                mProTypeTxt.setText(names);
                if (null == ids || "".equals(ids)) {
                    professionIDS = "";
                } else {
                    String head = ",";
                    if (head.equals(ids.substring(0, 1))) {
                        professionIDS = ids.substring(1, ids.length());
                    } else {
                        professionIDS = ids;
                    }
                }

                break;
            case 7:
                mJobTypeTxt.setText(names);
                if (null == ids || "".equals(ids)) {
                    positionIDS = "";
                } else {
                    String head = ",";
                    ids.substring(0, 1);
                    if (head.equals(ids.substring(0, 1))) {
                        positionIDS = ids.substring(1, ids.length());
                    } else {
                        positionIDS = ids;
                    }
                }

                break;
        }
    }

    /**
     * Must be set before any of the four counter tiles is tapped, because onClick calls this
     * listener directly.
     */
    public void setOnMyPublishListener(OnMyPublishListener onMyPublishListener) {
        this.onMyPublishListener = onMyPublishListener;
    }

    /**
     * Callback contract for a host that reacts to a tab index; this class keeps one through
     * setHomeTabClickListener.
     */
    public interface OnHomeTabClickListener {
        public void onHomeTabClick(int itemIdx);
    }

    /**
     * Callback contract that receives the counter tile codes "1" to "4" sent from onClick.
     */
    public interface OnMyPublishListener {
        public void onMyPublish(String item);
    }

    /**
     * Refresh hook that MainActivity can call, since onCreateView registers this fragment with
     * setMainCallback. Unlike the other reload paths, it does not check autoLogin first.
     */
    @Override
    public void mainCallBack() {
        Logs.i("call back success");
        Map<String, String> map = new HashMap<String, String>();
        HttpHelper.getInstance().getData("hr/MyHomePage?", getActivity(), handler, 0, true, map);
    }
}
