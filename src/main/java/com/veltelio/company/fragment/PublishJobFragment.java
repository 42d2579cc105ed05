/*
 * Drives a job-posting form inside the host MainActivity: it fills in fields from text inputs,
 * fixed checkbox groups, two range bars and several picker screens, then either sends the posting
 * to the server or opens a preview. Each picker row sets GlobalStates.JOBBACKDATAFLAG before it
 * launches, and callBack later switches on that same flag to decide which field the returned
 * KindModel list fills. Confition turns every selection into comma-joined name and id strings and
 * hands off to getResult, which checks the required fields and then posts to hr/SavePosition or
 * builds a PreviewModel. Server replies come back through handleMessage, keyed by the request code
 * passed to HttpHelper. The hr/MyLevel reply decides whether the form or a no-quota panel is
 * shown, and setInitialization clears the form after a successful publish.
 */
package com.veltelio.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelio.company.IJob;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.main.activity.ReleaseToRemindActivity;
import com.veltelio.company.function.main.entity.HomeModel;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.publishcandidates.activity.CompanyInfoAcitivity;
import com.veltelio.company.function.publishcandidates.activity.InterviewProcessActivity;
import com.veltelio.company.function.publishcandidates.activity.KeyWordActivity;
import com.veltelio.company.function.publishcandidates.activity.PositionDescriptionActivity;
import com.veltelio.company.function.publishcandidates.activity.PreviewActivity;
import com.veltelio.company.function.publishcandidates.entity.PositionNatureModel;
import com.veltelio.company.function.publishcandidates.entity.PreviewModel;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.jobaddress.JobAddressActivity;
import com.veltelio.company.widget.jobtype.JobTypeActivity;
import com.veltelio.company.widget.profession.ProfessionTypeActivity;
import com.veltelio.company.widget.rangebar.RangeBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明: 发布职位
 */
public class PublishJobFragment extends BaseFragment implements View.OnClickListener, IJob {
    /* 用来存放工作性质 */
    private List<PositionNatureModel> positionList = new ArrayList<>();
    /* 用来存放适合人群 */
    private List<PositionNatureModel> personList = new ArrayList<>();
    /* 用来存放学历要求 */
    private List<PositionNatureModel> studyList = new ArrayList<>();
    /* 用来存放语言要求 */
    private List<PositionNatureModel> languageList = new ArrayList<>();
    /* 用来存放福利待遇*/
    private List<KindModel> welfareList = new ArrayList<>();
    /* 用来存放性格描述*/
    private List<KindModel> characterList = new ArrayList<>();
    /* 用来存放分类标签*/
    private List<KindModel> industryList = new ArrayList<>();
    /* 用来存放面试流程 */
    private List<KindModel> selectedList = new ArrayList<>();
    /**
     * Root view, inflated once and cached. Later onCreateView calls return this same instance, so
     * the form keeps its state across re-creation.
     */
    private View view;
    /* 公司详细地址 */
    private EditText companyAddress;
    /**
     * Clickable rows whose ids route into onClick. relayout_1 is bound to R.id.relative (company),
     * relayout_3 to R.id.relativeOne (work place), relayout_4 and relayout_5 to industry and job
     * type, and relayout_7 to the interview-process screen.
     */
    private RelativeLayout relayout_1, relayout_4, relayout_5, relayout_3, relayout_6, relayout_7,
            editbtn_jobpositon;
    /* 学历*/
    private CheckBox studyCheckBox10, studyCheckBox5, studyCheckBox6, studyCheckBox7, studyCheckBox8, studyCheckBox9, studyCheckBox13, studyCheckBox11, studyCheckBox12;
    /* 语言要求*/
    private CheckBox languageOne, languageTwo, languageThree, languageFour, languageFive, languageSix, languageSeven, languageEight, languageNine, languageTen, languageEleven, languageTwelve;
    /**
     * Panels switched by the quota reply (request code 3). noNum holds the used and maximum counts
     * when no postings are left; info sits above the form when some remain.
     */
    private LinearLayout noNum, info;
    /* 公司名称,工作地点,所在行业,职位类型*/
    private TextView companyName, text_3, text_4, text_5;
    /* 工作经验 */
    private TextView workYear;
    /* 薪水 */
    private TextView money, description, maxNumber, usedNumber, surplusNumber, max, used, surplus;
    /* 职位名称,招聘人数*/
    private EditText edit_2, edit_6;
    /**
     * leftBtn acts as the preview button and btn_publish (R.id.okBtnByTitle) as the publish
     * button. initViews sets their labels and setOnclickLisener wires them into onClick.
     */
    private TextView leftBtn, title, btn_publish;
    /* 未限、面议按钮*/
    private CheckBox unlimitCheckBox, chatCheckBox;
    /* 带福利待遇的相关描述 */
    private WordWrapView character, industry, view_wordwrap;
    /* 发布人身份 HR或者猎头 */
    private Button companyHr, huntBtn;
    /* 可设置工作经验、月薪 的 拖动条*/
    private RangeBar salaryExperience, salaryMoney;
    /**
     * Work-nature checkboxes. initViews wraps each in a PositionNatureModel with ids "0" to "4",
     * in the order the fields are declared here, and adds them to positionList.
     */
    private CheckBox pluralismBtn, practiceBtn, gravidityBtn, other2Btn, workInHome;
    /**
     * Target-group checkboxes that feed personList. The field names do not line up with the layout
     * ids one to one: button23 is bound to R.id.head_limit and button24 to button27 to
     * R.id.button23 to R.id.button26, so read initViews for the id each box sends.
     */
    private CheckBox button19, button20, button21, button22, button23, button24, button25, button26, button27;
    /**
     * Scroll container for the whole form. It is hidden when the quota reply fails or reports zero
     * remaining, and handleMessage and callBack scroll it to the bottom after some selections.
     */
    private ScrollView scroll;
    /**
     * Rows that open KeyWordActivity for character words (flag 0) and category tags (flag 1).
     */
    private RelativeLayout characterText, industryText;
    /**
     * Icon for clearing the chosen company. It is shown only while a company is selected through
     * callBack case 5, and hidden again when the company is cleared or a publish succeeds.
     */
    private ImageView image;
    /* 是否设置了 月薪，工作经验*/
    private boolean salaryFlag, yearFlag;
    /**
     * Welfare row (R.id.relativeFive), which opens KeyWordActivity with flag 2.
     */
    private RelativeLayout relative;
    /**
     * Picker selections kept as ids: gsId is the company, cityId the work place, hyId the industry
     * and zwId the job type. The str_ fields hold the comma-joined display names that Confition
     * builds for the preview.
     */
    private String gsId = "", cityId = "", hyId = "", zwId = "", str_positionType = "", str_fitpeople = "", str_language = "", str_education = "";
    /**
     * Comma-joined id and name strings. Confition empties and rebuilds all of them on every
     * preview or publish, so stale values never carry over from an earlier attempt.
     */
    private String positionTypeId = "", fitpeopleId = "", languageId = "", educationId = "", interviewProcess = "", welfareId = "", industryLightId = "", characterLightId = "", welfareLight = "", industryLight = "", characterLight = "";
    /**
     * myRole is 0 for HR and 1 for headhunter. The work-experience values are range-bar tick
     * indices used directly as years, from 0 to 20.
     */
    private int myRole = 0/* 身份*/, workYearStart = 0/*工作经验开始值*/, workYearEnd = 20/*工作经验结束值*/;
    /**
     * Salary bounds as amounts taken from the tick table in setMoneyRangle. 200000 is the value of
     * the top tick, index 20, so the default covers the full range.
     */
    private int startMoney = 0/*开始薪水*/, endMoney = 200000/*结束薪水*/;
    /**
     * Preview payload. It is created on the first preview and then reused, with every field
     * overwritten on each later preview.
     */
    private PreviewModel model;
    /**
     * 判断是否删除公司信息
     */
    private String delCompanyIds;

    /**
     * Inflates the layout and runs setup only on the first call. The host must be a MainActivity,
     * because the cast on the next lines fails otherwise; the fragment registers itself as that
     * activity's job callback so picker results reach callBack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater
                    .inflate(R.layout.fragment_publish_job, container, false);
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setJobCallBack(this);
            // setOnclickLisener uses fields that initViews assigns, so those views must be bound
            // by the time this runs.
            initNoTitle();
            setOnclickLisener();
            setMoneyRangle();
            setExperienceRangle();
        }
        // The cached view may still be attached to the container from an earlier creation. It is
        // detached here so the framework can attach it again without the error a view with a
        // parent raises.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Handles HTTP replies by the request code given to HttpHelper: 0 is publish, 1 is save, 3 is
     * the quota lookup. Code 2 is a local message that only scrolls. It returns false for every
     * message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            /** 发布职位 */
            case 0:
                // A reply code of 0 counts as success. Code 2101 shows the R.string.no_num toast,
                // and any other code shows the generic publish failure toast.
                BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if (model.getCode() == 0) {
                    // Setting PUBLISHPOSITION to 1 before setInitialization is called below is
                    // what makes that method clear the form. UPDATEPOSITIONINFO is also raised to
                    // 1 in the shared GlobalStates.
                    GlobalStates.PUBLISHPOSITION = 1;
                    GlobalStates.UPDATEPOSITIONINFO = 1;
                    Class<ReleaseToRemindActivity> c = ReleaseToRemindActivity.class;
                    Bundle bd = new Bundle();
                    Go(c, bd, false);
                    // Clears the form only after the success screen has been launched, then hides
                    // the company clear icon, since gsId is now empty.
                    setInitialization();
                    image.setVisibility(View.GONE);
                } else if (model.getCode() == 2101) {
                    CustomToast.newToastCenter(getActivity(), R.string.no_num);
                } else {
                    CustomToast.newToastCenter(getActivity(), R.string.publish_fail);
                }
                break;
            /** 保存职位 */
            case 1:
                // Request code 1 is the save reply. No call in this class sends that code, but a
                // reply code of 0 still shows the success toast here.
                BaseModel models = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if (models.getCode() == 0) {
                    CustomToast.newToastCenter(getActivity(), R.string.save_success);
                } else {
                    CustomToast.newToastCenter(getActivity(), R.string.save_fault);
                }
                break;
            case 2:
                // Posted by callBack 100 ms after the description text is set, so the form scrolls
                // down to the updated description.
                scroll.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case 3:
                // Quota reply. A null model or a non-zero reply code hides all three areas (noNum,
                // info and scroll), leaving neither the form nor the quota summary on screen.
                HomeModel m = GsonUtil.fromJson(msg.obj.toString(), HomeModel.class);
                if (m != null && m.getCode() == 0) {
                    int maxNum = 0, usedNum = 0, surplusNum = 0;
                    // Missing max or cost values count as 0, so unboxing a null Integer cannot
                    // throw here.
                    maxNum = m.getMax() == null ? 0 : m.getMax();
                    usedNum = m.getCost() == null ? 0 : m.getCost();
                    // Remaining quota is clamped at zero. For example, max 10 and cost 4 give 6,
                    // while max 3 and cost 5 give 0 instead of -2.
                    surplusNum = maxNum < usedNum ? 0 : maxNum - usedNum;
                    // With nothing left, the three counts are written with the unit suffix into
                    // the noNum panel and the form is hidden. Otherwise the plain numbers go into
                    // the info panel and the form is shown.
                    if (surplusNum == 0) {
                        maxNumber.setText(String.valueOf(maxNum) + getResources().getString(R.string.unit));
                        usedNumber.setText(String.valueOf(usedNum) + getResources().getString(R.string.unit));
                        surplusNumber.setText(String.valueOf(surplusNum) + getResources().getString(R.string.unit));
                        scroll.setVisibility(View.GONE);
                        info.setVisibility(View.GONE);
                        noNum.setVisibility(View.VISIBLE);
                    } else {
                        max.setText(String.valueOf(maxNum));
                        used.setText(String.valueOf(usedNum));
                        surplus.setText(String.valueOf(surplusNum));
                        noNum.setVisibility(View.GONE);
                        info.setVisibility(View.VISIBLE);
                        scroll.setVisibility(View.VISIBLE);
                    }
                } else {
                    noNum.setVisibility(View.GONE);
                    scroll.setVisibility(View.GONE);
                    info.setVisibility(View.GONE);
                }
                break;
        }
        // Returning false tells the handler this callback did not fully consume the message.
        return false;
    }

    /**
     * 功能描述:页面初始化 发布成功后清空已填写的内容
     * 入参: 无
     * 出参: 无
     */
    private void setInitialization() {
        // Clears every field only when a publish has just succeeded (flag 1). In either case it
        // resets the flag to 0 and scrolls to the top. onResume calls it too, so every resume also
        // scrolls the form up.
        if (GlobalStates.PUBLISHPOSITION == 1) {
            /** Id */
            gsId = "";
            /** 公司名称 */
            companyName.setText("");
            /** 职位名称 */
            edit_2.setText("");
            /** 工作地点 */
            text_3.setText("");
            cityId = "";
            /** 公司地址 */
            companyAddress.setText("");
            /** 所在行业 */
            text_4.setText("");
            hyId = "";
            /** 职位类型 */
            text_5.setText("");
            zwId = "";
            /** 招聘人数 */
            edit_6.setText("");

            // Resets the role to HR, keeping the button highlight in step with myRole as the
            // companyHr and text_7 click cases do.
            myRole = 0;
            companyHr.setSelected(true);
            huntBtn.setSelected(false);
            /** 职业流程*/
            selectedList.clear();
            for (int i = 0; i < positionList.size(); i++) {
                PositionNatureModel models = positionList.get(i);
                models.getCheckBox().setChecked(false);
            }
            for (int i = 0; i < personList.size(); i++) {
                PositionNatureModel personModel = personList.get(i);
                personModel.getCheckBox().setChecked(false);
            }
            // The numbers are reset before the checkboxes below are unchecked. If unlimitCheckBox
            // or chatCheckBox was checked, unchecking fires personListener, which rewrites the
            // labels from these fields, so they already read the defaults by then.
            workYearStart = 0;
            workYearEnd = 20;
            startMoney = 0;
            endMoney = 200000;
            workYear.setText(workYearStart + "-" + workYearEnd + getResources().getString(R.string.year));
            money.setText(startMoney + "-" + endMoney + getResources().getString(R.string.money));
            // Moves the experience thumbs to ticks 0 and 20, which are the years 0 and 20.
            salaryExperience.setThumbIndices(workYearStart, workYearEnd);
            // startMoney is 0 at this point, so this places the salary thumbs at tick 0 and tick
            // 20, whose values are 0 and 200000.
            salaryMoney.setThumbIndices(startMoney, 20);
            for (int i = 0; i < studyList.size(); i++) {
                PositionNatureModel studyModel = studyList.get(i);
                studyModel.getCheckBox().setChecked(false);
            }
            for (int i = 0; i < languageList.size(); i++) {
                PositionNatureModel studyModel = languageList.get(i);
                studyModel.getCheckBox().setChecked(false);
            }

            // Drops the tag checkboxes built in callBack, and the KindModel lists they came from,
            // so the next publish sends empty welfare, character and category ids.
            view_wordwrap.removeAllViews();
            welfareList.clear();
            character.removeAllViews();
            characterList.clear();
            industry.removeAllViews();
            industryList.clear();
            description.setText("");
            unlimitCheckBox.setChecked(false);
            chatCheckBox.setChecked(false);
            // The reset happens only once per successful publish, so later resumes leave the
            // user's entries in place.
            GlobalStates.PUBLISHPOSITION = 0;
        } else {
            GlobalStates.PUBLISHPOSITION = 0;
        }
        // Runs on both branches, including every onResume.
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onClick(View v) {
        // Picker rows set JOBBACKDATAFLAG before launching because callBack routes the returned
        // list by that value. The same value is passed to Go, and for the company row it becomes
        // the request code that onActivityResult checks.
        switch (v.getId()) {
            /** 工作地点 */
            case R.id.relativeOne:
                // Work-place picker. It passes the current cityId under "ids" and SelectNum "1";
                // callBack case 0 reads the result.
                GlobalStates.JOBBACKDATAFLAG = 0;
                String str_addftitle = getString(R.string.search_place);
                Bundle addressBundle = new Bundle();
                addressBundle.putString("str_proftitle", str_addftitle);
                addressBundle.putString("SelectNum", "1");
                addressBundle.putString("ids", cityId);
                Go(JobAddressActivity.class, addressBundle, GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 职位类型 */
            case R.id.relayout_5:
                // Job-type picker with SelectNum "3". callBack case 2 stores the first result in
                // text_5 and zwId.
                GlobalStates.JOBBACKDATAFLAG = 2;
                String str_typeftitle = getString(R.string.search_position);
                Bundle jobTypebundle = new Bundle();
                jobTypebundle.putString("str_proftitle", str_typeftitle);
                jobTypebundle.putString("SelectNum", "3");
                jobTypebundle.putString("ids", zwId);
                Go(JobTypeActivity.class, jobTypebundle, GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 所在行业 */
            case R.id.relayout_4:
                // Industry picker with SelectNum "3". callBack case 1 stores the first result in
                // text_4 and hyId.
                GlobalStates.JOBBACKDATAFLAG = 1;
                String str_proftitle = getString(R.string.search_trade);
                Bundle ProfessionBundle = new Bundle();
                ProfessionBundle.putString("str_proftitle", str_proftitle);
                ProfessionBundle.putString("SelectNum", "3");
                ProfessionBundle.putString("ids", hyId);
                Go(ProfessionTypeActivity.class, ProfessionBundle, GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 公司名称 */
            case R.id.relative:
                // Choosing a company requires a login. Request code 5 matches both callBack case
                // 5, which receives the chosen company, and onActivityResult, which reads the
                // deleted company ids.
                if (GlobalApplication.getInstance().autoLogin()) {
                    GlobalStates.JOBBACKDATAFLAG = 5;
                    startActivityForResult(new Intent(getActivity(), CompanyInfoAcitivity.class), GlobalStates.JOBBACKDATAFLAG);
                } else {
                    Go(LoginActivity.class, false);
                }
                break;
            /** 描述 */
            case R.id.editbtn_jobpositon:
                // Sends the current description under "desc"; callBack case 4 writes the edited
                // text back.
                GlobalStates.JOBBACKDATAFLAG = 4;
                Bundle bundle = new Bundle();
                bundle.putString("desc", description.getText().toString());
                Go(PositionDescriptionActivity.class, bundle,
                        GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 先预览*/
            case R.id.leftBtn:
                // Preview goes through the same checks as publishing but needs no login, and with
                // type 1 getResult builds a PreviewModel instead of sending a request.
                Confition(1);
                break;
            /** 发布职位 */
            case R.id.okBtnByTitle:

                // Publishing requires a login. Otherwise the login screen opens and nothing is
                // sent.
                if (GlobalApplication.getInstance().autoLogin()) {
                    Confition(0);
                } else {
                    Go(LoginActivity.class, false);
                }
                break;
            /**职业流程 */
            case R.id.relayout_7:
                // Passes the current interview steps. The cast only succeeds if the list object is
                // Serializable; the initial ArrayList is, and after callBack case 6 it is whatever
                // list the caller supplied.
                GlobalStates.JOBBACKDATAFLAG = 6;
                Intent in = new Intent(getActivity(), InterviewProcessActivity.class);
                Bundle bundles = new Bundle();
                bundles.putSerializable("process", (Serializable) selectedList);
                in.putExtras(bundles);
                startActivityForResult(in, GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 猎头 hr*/
            case R.id.companyHr:
                // The two role buttons act as a pair: selecting one deselects the other and sets
                // myRole to 0 (HR) or 1 (headhunter, R.id.text_7).
                companyHr.setSelected(true);
                huntBtn.setSelected(false);
                myRole = 0;
                break;
            case R.id.text_7:
                companyHr.setSelected(false);
                huntBtn.setSelected(true);
                myRole = 1;
                break;
            /** 福利待遇 */
            case R.id.relativeFive:
                // The three KeyWordActivity launches differ only in the list they pass under
                // "name" and in "flag": 2 for welfare, 0 for character and 1 for category.
                // Category also sends hyId, so a category list can only be scoped to an industry
                // after one is chosen.
                GlobalStates.JOBBACKDATAFLAG = 7;
                Bundle keyBundles = new Bundle();
                keyBundles.putSerializable("name", (Serializable) welfareList);
                keyBundles.putInt("flag", 2);
                Go(KeyWordActivity.class, keyBundles, GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 性格描述 */
            case R.id.characterText:
                GlobalStates.JOBBACKDATAFLAG = 8;
                Bundle characterBundles = new Bundle();
                characterBundles.putSerializable("name", (Serializable) characterList);
                characterBundles.putInt("flag", 0);
                Go(KeyWordActivity.class, characterBundles, GlobalStates.JOBBACKDATAFLAG);
                break;
            /** 分类标签 */
            case R.id.industryText:
                GlobalStates.JOBBACKDATAFLAG = 9;
                Bundle industryBundles = new Bundle();
                industryBundles.putSerializable("name", (Serializable) industryList);
                industryBundles.putString("ids", hyId);
                industryBundles.putInt("flag", 1);
                Go(KeyWordActivity.class, industryBundles, GlobalStates.JOBBACKDATAFLAG);
                break;
            // Clear icon: forgets the chosen company so the request sends an empty companyId and
            // companyName.
            case R.id.image:
                gsId = "";
                /** 公司名称 */
                companyName.setText("");
                image.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only request code 5 (the company screen) is handled. It assumes the result Intent and its
     * extras are present, and stores the comma-separated ids for onResume to check against gsId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                delCompanyIds = data.getExtras().getString("delCompanyIds");
                break;
        }
    }

    /**
     * Gathers the form into comma-joined strings, then calls getResult; type 0 publishes and type
     * 1 previews. Fixed checkbox groups are appended with a trailing comma that is trimmed
     * afterwards, while KindModel lists put the separator only before items after the first.
     */
    private void Confition(int type) {
        // Clears the results of any earlier call so each attempt starts from empty strings.
        str_positionType = str_fitpeople = str_language = str_education = "";
        positionTypeId = fitpeopleId = languageId = educationId = interviewProcess = welfareId = industryLightId = characterLightId = welfareLight = industryLight = characterLight = "";
        // Joins step names in list order. For example, steps "A", "B" and "C" give "A,B,C", and an
        // empty list leaves "".
        for (int i = 0; i < selectedList.size(); i++) {
            String name = selectedList.get(i).getName();
            if (i == 0) {
                interviewProcess = name;
            } else {
                interviewProcess = interviewProcess + "," + name;
            }
        }
        // Collects the checked work-nature boxes. If boxes "0" and "2" are checked, the ids become
        // "0,2," and the trim below turns that into "0,2".
        for (int i = 0; i < positionList.size(); i++) {
            PositionNatureModel model = positionList.get(i);
            if (model.getCheckBox().isChecked() && !str_positionType.contains(model.getId())) {
                str_positionType = str_positionType + model.getName() + ",";
                positionTypeId = positionTypeId + model.getId() + ",";
            }
        }
        // Removes the single trailing comma. The name string and the id string are appended
        // together in the same iteration, so when one ends in a comma the other does too, and both
        // are cut by one character.
        if (str_positionType.length() > 0
                && str_positionType.substring(
                str_positionType.length() - 1,
                str_positionType.length()).indexOf(",") > -1) {
            str_positionType = str_positionType.substring(0,
                    str_positionType.length() - 1);
            positionTypeId = positionTypeId.substring(0,
                    positionTypeId.length() - 1);
        }
        // Same pattern for the target group. With no box checked, both strings stay empty and the
        // trim is skipped because the length is 0.
        for (int i = 0; i < personList.size(); i++) {
            PositionNatureModel model = personList.get(i);
            if (model.getCheckBox().isChecked()) {
                str_fitpeople = str_fitpeople + model.getName() + ",";
                fitpeopleId = fitpeopleId + model.getId() + ",";
            }
        }
        if (str_fitpeople.length() > 0
                && str_fitpeople.substring(
                str_fitpeople.length() - 1,
                str_fitpeople.length()).indexOf(",") > -1) {
            str_fitpeople = str_fitpeople.substring(0,
                    str_fitpeople.length() - 1);
            fitpeopleId = fitpeopleId.substring(0, fitpeopleId.length() - 1);
        }
        // Education. The guard here tests the id string rather than the name string; since both
        // grow together, either one gives the same answer.
        for (int i = 0; i < studyList.size(); i++) {
            PositionNatureModel model = studyList.get(i);
            if (model.getCheckBox().isChecked()) {
                educationId = educationId + model.getId() + ",";
                str_education = str_education + model.getName() + ",";
            }
        }
        if (educationId.length() > 0
                && educationId.substring(educationId.length() - 1,
                educationId.length()).indexOf(",") > -1) {
            educationId = educationId.substring(0, educationId.length() - 1);
            str_education = str_education.substring(0,
                    str_education.length() - 1);
        }
        // Languages send their code ids. For example, checking the first two boxes gives "zh,en".
        for (int i = 0; i < languageList.size(); i++) {
            PositionNatureModel model = languageList.get(i);
            if (model.getCheckBox().isChecked()) {
                str_language = str_language + model.getName() + ",";
                languageId = languageId + model.getId() + ",";
            }
        }
        if (str_language.length() > 0
                && str_language.substring(
                str_language.length() - 1,
                str_language.length()).indexOf(",") > -1) {
            str_language = str_language.substring(0,
                    str_language.length() - 1);
            languageId = languageId.substring(0, languageId.length() - 1);
        }
        // Welfare tags: the separator is added only from the second item on, so no trim is needed.
        // For example, ids "3" and "7" give "3,7".
        for (int i = 0; i < welfareList.size(); i++) {
            KindModel model = welfareList.get(i);
            if (i == 0) {
                welfareId = model.getId();
                welfareLight = "" + model.getName();
            } else {
                welfareId = welfareId + "," + model.getId();
                welfareLight = welfareLight + "," + model.getName();
            }
        }
        for (int i = 0; i < characterList.size(); i++) {
            KindModel model = characterList.get(i);
            if (i == 0) {
                characterLightId = model.getId();
                characterLight = model.getName();
            } else {
                characterLightId = characterLightId + "," + model.getId();
                characterLight = characterLight + "," + model.getName();
            }
        }
        for (int i = 0; i < industryList.size(); i++) {
            KindModel model = industryList.get(i);
            if (i == 0) {
                industryLightId = model.getId();
                industryLight = model.getName();
            } else {
                industryLightId = industryLightId + "," + model.getId();
                industryLight = industryLight + "," + model.getName();
            }
        }

        // Validation and sending happen only after every joined string has been rebuilt above.
        getResult(type);
    }

    /**
     * <p>功能描述: 发布职位的条件判断</p>
     * <p>职位名称 工作地点 所在行业 职位类型 招聘人数 职位描述不能为空 并且须设置月薪和工作经验</p>
     * <p>入参: type 0发布 1预览</p>
     * <p>出参: 无</p>
     */
    private void getResult(int type) {
        // Checks run in this order and stop at the first failure, showing one toast: position
        // name, work place, industry, job type, headcount, description, then salary and
        // experience.
        if (edit_2.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.position_not_empty), Toast.LENGTH_SHORT).show();
        } else if (text_3.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.work_place_not_empty), Toast.LENGTH_SHORT).show();
        } else if (text_4.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.type_not_empty), Toast.LENGTH_SHORT).show();
        } else if (text_5.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.position_type_not_empty), Toast.LENGTH_SHORT).show();
        } else if (edit_6.getText().toString().equals("") || Long.parseLong(edit_6.getText().toString()) == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.person_not_empty), Toast.LENGTH_SHORT).show();
        } else if (description.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.description_not_emtpy), Toast.LENGTH_SHORT).show();
        } else {
            // salaryFlag and yearFlag become true only after a range-bar change or a toggle of the
            // matching unlimited or negotiable checkbox, so the untouched defaults are not
            // accepted.
            if (salaryFlag) {
                if (yearFlag) {
                    if (type == 0) {
                        // Builds the request parameters. interviewProcess is sent under
                        // positionFlow and positionTypeId under property.
                        Map<String, String> map = new HashMap<>();
                        map.put("companyName", "" + companyName.getText().toString());
                        map.put("positionName", edit_2.getText().toString().replaceAll("\n", ""));
                        map.put("city", cityId);
                        map.put("detailedAddress", companyAddress.getText().toString().replaceAll("\n", ""));
                        map.put("employCount", "" + edit_6.getText().toString());
                        map.put("hrIdentity", "" + myRole);
                        map.put("tradeTypeId", hyId);
                        map.put("jobTypeId", zwId);
                        map.put("companyId", gsId);
                        map.put("positionFlow", interviewProcess);
                        map.put("property", positionTypeId);
                        map.put("forTheCrowd", fitpeopleId);
                        // A checked unlimited box sends -1 for both ends of the experience range,
                        // and a checked negotiable box does the same for salary, replacing the
                        // values from the range bars.
                        map.put("workExpBegin", unlimitCheckBox.isChecked() ? "-1" : "" + workYearStart);
                        map.put("workExpEnd", unlimitCheckBox.isChecked() ? "-1" : "" + workYearEnd);
                        map.put("salaryBegin", chatCheckBox.isChecked() ? "-1" : "" + startMoney);
                        map.put("salaryEnd", chatCheckBox.isChecked() ? "-1" : "" + endMoney);
                        map.put("language", languageId);
                        map.put("education", educationId);
                        map.put("benefits", welfareId);// 福利待遇
                        map.put("characterWords", characterLightId);// 性格描述
                        map.put("tradeWord", industryLightId);// 标签分类
                        // Every publish is sent with positionStatus "0".
                        map.put("positionStatus", "0");
                        map.put("description", description.getText().toString());
                        // Uses request code 0, so the reply is handled by the publish branch of
                        // handleMessage.
                        HttpHelper.getInstance().getData("hr/SavePosition?", getActivity(), handler, 0, true, map);
                    } else {
                        // The preview carries both display names and ids, so PreviewActivity can
                        // show the names while keeping the matching ids together.
                        Bundle bundles = new Bundle();
                        if (model == null) {
                            model = new PreviewModel();
                        }
                        model.setCompanyName(companyName.getText().toString());
                        model.setCompanyId(gsId);
                        model.setPositionName(edit_2.getText().toString().replaceAll("\n", ""));
                        model.setWorkPlace(text_3.getText().toString());
                        model.setWorkPlaceId(cityId);
                        model.setAddress(companyAddress.getText().toString().replaceAll("\n", ""));
                        model.setHytype(text_4.getText().toString());
                        model.setHytypeId(hyId);
                        model.setPositionType(text_5.getText().toString());
                        model.setPositionTypeId(zwId);
                        model.setPerson(edit_6.getText().toString());
                        // The preview stores the role as localized text rather than the 0 or 1 the
                        // server request sends.
                        model.setMyRole(myRole == 0 ? getResources().getString(R.string.search_title_hr) : getResources().getString(
                                R.string.search_title_com_hunter));
                        model.setInterviewProcess(interviewProcess);
                        model.setPositionNature(str_positionType);
                        model.setPositionNatureId(positionTypeId);
                        model.setPositionFitPerson(str_fitpeople);
                        model.setPositionFitPersonId(fitpeopleId);
                        // The same -1 convention as the request applies to experience and salary
                        // when the unlimited or negotiable boxes are checked.
                        if (unlimitCheckBox.isChecked()) {
                            model.setStartWork(-1);
                            model.setEndWork(-1);
                        } else {
                            model.setStartWork(workYearStart);
                            model.setEndWork(workYearEnd);
                        }
                        if (chatCheckBox.isChecked()) {
                            model.setStartMoney(-1);
                            model.setEndMoney(-1);
                        } else {
                            model.setStartMoney(startMoney);
                            model.setEndMoney(endMoney);
                        }
                        model.setWelfare(welfareLight);// 福利待遇
                        model.setWelfareId(welfareId);
                        model.setCharacter(characterLight);// 性格描述
                        model.setCharacterId(characterLightId);
                        model.setIndustryId(industryLightId);
                        model.setIndustryLight(industryLight);
                        model.setLanguage(str_language);
                        model.setLanguageId(languageId);
                        model.setDescription(description.getText().toString());
                        model.setEducation(str_education);
                        model.setEducationId(educationId);
                        bundles.putSerializable("preview", model);
                        Go(PreviewActivity.class, bundles, false);
                    }
                } else {
                    // Reached only when a salary has been set but the experience range has not.
                    Toast.makeText(getActivity(), getResources().getString(R.string.work_exp_not_emtpy), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Checked before experience, so when neither has been set the salary message is
                // the one shown.
                Toast.makeText(getActivity(), getResources().getString(R.string.salary_not_emtpy), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 功能描述: 月薪Title设置
     * 入参: 无
     * 出参: 无
     */
    private void setMoneyRangle() {
        /* 间隔数 */
        salaryMoney.setTickCount(21);
        /* 圆珠间线条的高度 */
        salaryMoney.setTickHeight(0);
        /* 线重量 */
        salaryMoney.setConnectingLineWeight(2.0f);
        /* 连接线的颜色 */
        salaryMoney.setConnectingLineColor(0xFFE60000);
        // Maps tick indices to amounts and marks the salary as set. Both thumbs use the same
        // table, so the left and right values follow the same scale.
        salaryMoney.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Both values start at 0, so an index outside 0 to 20 would leave 0.
                int leftIndexFlag = 0, rightIndexFlag = 0;
                salaryFlag = true;
                // Ticks 0 to 10 go up in steps of 1000 (index times 1000), then 12000, 15000,
                // 18000, 20000, 25000, 30000, 40000, 50000, 100000 and 200000. For example, tick
                // 12 gives 15000.
                switch (leftThumbIndex) {
                    case 0:
                        leftIndexFlag = 0;
                        break;
                    case 1:
                        leftIndexFlag = 1000;
                        break;
                    case 2:
                        leftIndexFlag = 2000;
                        break;
                    case 3:
                        leftIndexFlag = 3000;
                        break;
                    case 4:
                        leftIndexFlag = 4000;
                        break;
                    case 5:
                        leftIndexFlag = 5000;
                        break;
                    case 6:
                        leftIndexFlag = 6000;
                        break;
                    case 7:
                        leftIndexFlag = 7000;
                        break;
                    case 8:
                        leftIndexFlag = 8000;
                        break;
                    case 9:
                        leftIndexFlag = 9000;
                        break;
                    case 10:
                        leftIndexFlag = 10000;
                        break;
                    case 11:
                        leftIndexFlag = 12000;
                        break;
                    case 12:
                        leftIndexFlag = 15000;
                        break;
                    case 13:
                        leftIndexFlag = 18000;
                        break;
                    case 14:
                        leftIndexFlag = 20000;
                        break;
                    case 15:
                        leftIndexFlag = 25000;
                        break;
                    case 16:
                        leftIndexFlag = 30000;
                        break;
                    case 17:
                        leftIndexFlag = 40000;
                        break;
                    case 18:
                        leftIndexFlag = 50000;
                        break;
                    case 19:
                        leftIndexFlag = 100000;
                        break;
                    case 20:
                        leftIndexFlag = 200000;
                        break;
                }
                // Same table for the right thumb. For example, left tick 3 and right tick 19 give
                // the range 3000 to 100000.
                switch (rightThumbIndex) {
                    case 0:
                        rightIndexFlag = 0;
                        break;
                    case 1:
                        rightIndexFlag = 1000;
                        break;
                    case 2:
                        rightIndexFlag = 2000;
                        break;
                    case 3:
                        rightIndexFlag = 3000;
                        break;
                    case 4:
                        rightIndexFlag = 4000;
                        break;
                    case 5:
                        rightIndexFlag = 5000;
                        break;
                    case 6:
                        rightIndexFlag = 6000;
                        break;
                    case 7:
                        rightIndexFlag = 7000;
                        break;
                    case 8:
                        rightIndexFlag = 8000;
                        break;
                    case 9:
                        rightIndexFlag = 9000;
                        break;
                    case 10:
                        rightIndexFlag = 10000;
                        break;
                    case 11:
                        rightIndexFlag = 12000;
                        break;
                    case 12:
                        rightIndexFlag = 15000;
                        break;
                    case 13:
                        rightIndexFlag = 18000;
                        break;
                    case 14:
                        rightIndexFlag = 20000;
                        break;
                    case 15:
                        rightIndexFlag = 25000;
                        break;
                    case 16:
                        rightIndexFlag = 30000;
                        break;
                    case 17:
                        rightIndexFlag = 40000;
                        break;
                    case 18:
                        rightIndexFlag = 50000;
                        break;
                    case 19:
                        rightIndexFlag = 100000;
                        break;
                    case 20:
                        rightIndexFlag = 200000;
                        break;
                }
                // These stored amounts, not the tick indices, go to the server and the preview,
                // unless the negotiable box replaces them with -1.
                startMoney = leftIndexFlag;
                endMoney = rightIndexFlag;
                // PublishJobFragment.this reaches the enclosing fragment's money field from inside
                // the anonymous listener.
                PublishJobFragment.this.money.setText(leftIndexFlag + "-" + rightIndexFlag + getResources().getString(R.string.money));
            }
        });
    }

    /**
     * 功能描述: 工作经验Title设置
     * 入参: 无
     * 出参: 无
     */
    private void setExperienceRangle() {
        // Uses 21 ticks, so the indices 0 to 20 are used directly as years with no lookup table.
        salaryExperience.setTickCount(21);
        salaryExperience.setTickHeight(0);
        salaryExperience.setConnectingLineWeight(2);
        salaryExperience.setConnectingLineColor(0xFFE60000);
        salaryExperience.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Any thumb movement counts as having set the experience, which getResult
                // requires.
                yearFlag = true;
                workYearStart = leftThumbIndex;
                workYearEnd = rightThumbIndex;
                workYear.setText(workYearStart
                        + "-"
                        + workYearEnd
                        + getResources().getString(R.string.year));
            }
        });
    }

    /**
     * Receives picker results and routes them by the JOBBACKDATAFLAG the last launch set. A null
     * list is ignored. Cases 0, 1, 2, 4 and 5 read element 0, so the list must not be empty for
     * them.
     */
    @Override
    public void callBack(List<KindModel> result) {
        if (result != null) {
            switch (GlobalStates.JOBBACKDATAFLAG) {
                /** 工作地点 */
                case 0:
                    // Place, industry and job type store getP_id as their id, while case 5 stores
                    // getId for the company.
                    text_3.setText(result.get(0).getName());
                    cityId = result.get(0).getP_id();
                    break;
                /** 所在行业 */
                case 1:
                    text_4.setText(result.get(0).getName());
                    hyId = result.get(0).getP_id();
                    break;
                /** 职位类型 */
                case 2:
                    text_5.setText(result.get(0).getName());
                    zwId = result.get(0).getP_id();
                    break;
                /** 底部文字描述 */
                case 4:
                    description.setText(result.get(0).getName());
                    // The scroll is delayed through the handler (what 2) instead of running here.
                    handler.sendEmptyMessageDelayed(2, 100);
                    break;
                /** 获取更改的公司信息 */
                case 5:
                    // Keeps the company's display name and id together, and shows the clear icon
                    // so the choice can be undone.
                    companyName.setText(result.get(0).getName());
                    KindModel models = result.get(0);
                    gsId = models.getId();
                    image.setVisibility(View.VISIBLE);
                    break;
                /** 职业流程 */
                case 6:
                    // Replaces the interview list with the returned list object. onClick later
                    // sends that same object back to InterviewProcessActivity, and Confition joins
                    // its names.
                    selectedList = result;
                    for (int i = 0; i < result.size(); i++) {
                        KindModel model = result.get(i);

                    }
                    break;
                /** 福利待遇 */
                case 7:
                    // Rebuilds the welfare chips from scratch. Each one is a checked, styled
                    // CheckBox showing the tag name, and welfareList holds the matching ids for
                    // Confition.
                    view_wordwrap.removeAllViews();
                    welfareList = result;
                    for (int i = 0; i < result.size(); i++) {
                        KindModel model = result.get(i);
                        CheckBox checkbox = new CheckBox(getActivity());
                        checkbox.setTextAppearance(getActivity(), R.style.CheckBox_sel_btn_blue);
                        checkbox.setBackgroundResource(R.drawable.check_blue2white);
                        checkbox.setButtonDrawable(R.drawable.check_blue2white);
                        checkbox.setText(model.getName());
                        checkbox.setChecked(true);
                        view_wordwrap.addView(checkbox);
                    }
                    view_wordwrap.isOnClick(false);
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
                /** 性格描述 */
                case 8:
                    // Same rebuild for character words, backed by characterList.
                    character.removeAllViews();
                    characterList = result;
                    for (int i = 0; i < result.size(); i++) {
                        KindModel model = result.get(i);
                        CheckBox checkbox = new CheckBox(getActivity());
                        checkbox.setTextAppearance(getActivity(),
                                R.style.CheckBox_sel_btn_blue);
                        checkbox.setBackgroundResource(R.drawable.check_blue2white);
                        checkbox.setButtonDrawable(R.drawable.check_blue2white);
                        checkbox.setText(model.getName());
                        checkbox.setChecked(true);
                        character.addView(checkbox);
                    }
                    character.isOnClick(false);
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
                /** 分类标签*/
                case 9:
                    // Same rebuild for category tags, backed by industryList.
                    industry.removeAllViews();
                    industryList = result;
                    for (int i = 0; i < result.size(); i++) {
                        KindModel model = result.get(i);
                        CheckBox checkbox = new CheckBox(getActivity());
                        checkbox.setTextAppearance(getActivity(), R.style.CheckBox_sel_btn_blue);
                        checkbox.setBackgroundResource(R.drawable.check_blue2white);
                        checkbox.setButtonDrawable(R.drawable.check_blue2white);
                        checkbox.setText(model.getName());
                        checkbox.setChecked(true);
                        industry.addView(checkbox);
                    }
                    industry.isOnClick(false);
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    break;

            }
        }
    }

    /**
     * Only calls the superclass; nothing is added on attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Requests the posting quota with request code 3, which handleMessage uses to show either the
     * form or the no-quota panel. Without a login it opens the login screen instead.
     */
    @Override
    protected void initObj() {
        if (GlobalApplication.getInstance().autoLogin()) {
            Map<String, String> map = new HashMap<>();
            HttpHelper.getInstance().getData("hr/MyLevel?", getActivity(), handler, 3, false, map);
        } else {
            Go(LoginActivity.class, false);
        }
    }

    /**
     * Fetches the quota again each time the fragment becomes visible, so a quota that changed
     * while it was hidden is reflected before the user fills in the form.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (GlobalApplication.getInstance().autoLogin()) {
                Map<String, String> map = new HashMap<>();
                HttpHelper.getInstance().getData("hr/MyLevel?", getActivity(), handler, 3, false, map);
            } else {
                Go(LoginActivity.class, false);
            }
        }
    }

    /**
     * Binds every view and builds the four fixed option lists, each entry pairing an id, a
     * localized name and its checkbox. Confition and setInitialization walk these lists, so a
     * checkbox left out of them is neither sent nor reset.
     */
    @Override
    protected void initViews() {
        noNum = (LinearLayout) view.findViewById(R.id.noNum);
        info = (LinearLayout) view.findViewById(R.id.info);
        maxNumber = (TextView) view.findViewById(R.id.maxNumber);
        usedNumber = (TextView) view.findViewById(R.id.usedNumber);
        surplusNumber = (TextView) view.findViewById(R.id.surplusNumber);
        max = (TextView) view.findViewById(R.id.max);
        used = (TextView) view.findViewById(R.id.used);
        surplus = (TextView) view.findViewById(R.id.surplus);
        image = (ImageView) view.findViewById(R.id.image);
        image.setOnClickListener(this);
        leftBtn = (TextView) view.findViewById(R.id.leftBtn);
        title = (TextView) view.findViewById(R.id.title);
        leftBtn.setText(getResources().getString(R.string.publish_preview));
        title.setText(getResources().getString(R.string.publish_title));
        workYear = (TextView) view.findViewById(R.id.account);
        money = (TextView) view.findViewById(R.id.complete);
        money.setText(startMoney + "-" + endMoney + getResources().getString(R.string.yuan));
        workYear.setText(workYearStart + "-" + workYearEnd + getResources().getString(R.string.year));
        unlimitCheckBox = (CheckBox) view.findViewById(R.id.unlimitCheckBox);
        chatCheckBox = (CheckBox) view.findViewById(R.id.chatCheckBox);
        // Both boxes share personListener, which tells them apart by view id.
        unlimitCheckBox.setOnCheckedChangeListener(personListener);
        chatCheckBox.setOnCheckedChangeListener(personListener);
        characterText = (RelativeLayout) view.findViewById(R.id.characterText);
        industryText = (RelativeLayout) view.findViewById(R.id.industryText);
        characterText.setOnClickListener(this);
        industryText.setOnClickListener(this);
        character = (WordWrapView) view.findViewById(R.id.character);
        industry = (WordWrapView) view.findViewById(R.id.word_wrap_view_industry);
        view_wordwrap = (WordWrapView) view.findViewById(R.id.view_wordwrap);
        companyHr = (Button) view.findViewById(R.id.companyHr);
        // Starts with HR selected, matching the default myRole of 0.
        companyHr.setSelected(true);
        huntBtn = (Button) view.findViewById(R.id.text_7);
        companyHr.setOnClickListener(this);
        huntBtn.setOnClickListener(this);
        companyAddress = (EditText) view.findViewById(R.id.edittext);
        scroll = (ScrollView) view.findViewById(R.id.scrollView);
        // The description label uses the platform id android.R.id.text1 rather than an app id.
        description = (TextView) view.findViewById(android.R.id.text1);
        editbtn_jobpositon = (RelativeLayout) view
                .findViewById(R.id.editbtn_jobpositon);
        // The field names and layout ids differ: relayout_1 is R.id.relative, which the company
        // case in onClick handles, and relayout_3 is R.id.relativeOne, which is the work place.
        relayout_1 = (RelativeLayout) view
                .findViewById(R.id.relative);
        relayout_3 = (RelativeLayout) view
                .findViewById(R.id.relativeOne);
        relayout_4 = (RelativeLayout) view.findViewById(R.id.relayout_4);
        relayout_5 = (RelativeLayout) view
                .findViewById(R.id.relayout_5);
        relayout_6 = (RelativeLayout) view.findViewById(R.id.relayout_6);
        relayout_7 = (RelativeLayout) view
                .findViewById(R.id.relayout_7);
        edit_2 = (EditText) view.findViewById(R.id.edit_2);
        companyName = (TextView) view.findViewById(R.id.company);
        text_3 = (TextView) view.findViewById(R.id.text_3);
        text_4 = (TextView) view.findViewById(R.id.text_4);
        text_5 = (TextView) view.findViewById(R.id.text_5);
        edit_6 = (EditText) view.findViewById(R.id.edit_6);
        salaryExperience = (RangeBar) view.findViewById(R.id.salary);
        salaryMoney = (RangeBar) view.findViewById(R.id.salary2);
        btn_publish = (TextView) view.findViewById(R.id.okBtnByTitle);
        btn_publish.setText(R.string.publish_position);
        relative = (RelativeLayout) view.findViewById(R.id.relativeFive);
        relative.setOnClickListener(this);
        pluralismBtn = (CheckBox) view.findViewById(R.id.pluralismBtn);
        practiceBtn = (CheckBox) view.findViewById(R.id.practiceBtn);
        gravidityBtn = (CheckBox) view.findViewById(R.id.gravidityBtn);
        other2Btn = (CheckBox) view.findViewById(R.id.other2Btn);
        workInHome = (CheckBox) view.findViewById(R.id.workInHome);
        // Work nature uses ids "0" to "4", one for each checkbox from pluralismBtn to workInHome.
        for (int i = 0; i < 5; i++) {
            PositionNatureModel model = new PositionNatureModel();
            switch (i) {
                case 0:
                    model.setId("0");
                    model.setName(getResources().getString(R.string.dict_nature0));
                    model.setCheckBox(pluralismBtn);
                    break;
                case 1:
                    model.setId("1");
                    model.setName(getResources().getString(R.string.dict_nature1));
                    model.setCheckBox(practiceBtn);
                    break;
                case 2:
                    model.setId("2");
                    model.setName(getResources().getString(R.string.dict_nature2));
                    model.setCheckBox(gravidityBtn);
                    break;
                case 3:
                    model.setId("3");
                    model.setName(getResources().getString(R.string.dict_nature3));
                    model.setCheckBox(other2Btn);
                    break;
                case 4:
                    model.setId("4");
                    model.setName(getResources().getString(R.string.dict_nature4));
                    model.setCheckBox(workInHome);
                    break;
            }
            positionList.add(model);
        }
        button19 = (CheckBox) view.findViewById(R.id.button19);
        button20 = (CheckBox) view.findViewById(R.id.button20);
        button21 = (CheckBox) view.findViewById(R.id.button21);
        button22 = (CheckBox) view.findViewById(R.id.button22);
        button23 = (CheckBox) view.findViewById(R.id.head_limit);
        button24 = (CheckBox) view.findViewById(R.id.button23);
        button25 = (CheckBox) view.findViewById(R.id.button24);
        button26 = (CheckBox) view.findViewById(R.id.button25);
        button27 = (CheckBox) view.findViewById(R.id.button26);
        // Target-group ids "0" to "8". Id "5" is paired with button27 (R.id.button26), and ids "6"
        // to "8" with button24 to button26, so the id follows this switch, not the field number.
        for (int i = 0; i < 9; i++) {
            PositionNatureModel model = new PositionNatureModel();
            switch (i) {
                case 0:
                    model.setId("0");
                    model.setName(getResources().getString(R.string.dict_job_fit0));
                    model.setCheckBox(button19);
                    break;
                case 1:
                    model.setId("1");
                    model.setName(getResources().getString(R.string.dict_job_fit1));
                    model.setCheckBox(button20);
                    break;
                case 2:
                    model.setId("2");
                    model.setName(getResources().getString(R.string.dict_job_fit2));
                    model.setCheckBox(button21);
                    break;
                case 3:
                    model.setId("3");
                    model.setName(getResources().getString(R.string.dict_job_fit3));
                    model.setCheckBox(button22);
                    break;
                case 4:
                    model.setId("4");
                    model.setName(getResources().getString(R.string.dict_job_fit4));
                    model.setCheckBox(button23);
                    break;
                case 5:
                    model.setId("5");
                    model.setName(getResources().getString(R.string.dict_job_fit5));
                    model.setCheckBox(button27);
                    break;
                case 6:
                    model.setId("6");
                    model.setName(getResources().getString(R.string.dict_job_fit6));
                    model.setCheckBox(button24);
                    break;
                case 7:
                    model.setId("7");
                    model.setName(getResources().getString(R.string.dict_job_fit7));
                    model.setCheckBox(button25);
                    break;
                case 8:
                    model.setId("8");
                    model.setName(getResources().getString(R.string.dict_job_fit8));
                    model.setCheckBox(button26);
                    break;
            }
            personList.add(model);
        }
        studyCheckBox10 = (CheckBox) view.findViewById(R.id.studyCheckBox10);
        studyCheckBox5 = (CheckBox) view.findViewById(R.id.studyCheckBox5);
        studyCheckBox6 = (CheckBox) view.findViewById(R.id.studyCheckBox6);
        studyCheckBox7 = (CheckBox) view.findViewById(R.id.studyCheckBox7);
        studyCheckBox8 = (CheckBox) view.findViewById(R.id.studyCheckBox8);
        studyCheckBox9 = (CheckBox) view.findViewById(R.id.studyCheckBox9);
        studyCheckBox13 = (CheckBox) view.findViewById(R.id.studyCheckBox13);
        studyCheckBox11 = (CheckBox) view.findViewById(R.id.studyCheckBox11);
        studyCheckBox12 = (CheckBox) view.findViewById(R.id.studyCheckBox12);
        // Education starts at 1, so its ids are "1" to "9", with no "0".
        for (int i = 1; i < 10; i++) {
            PositionNatureModel model = new PositionNatureModel();
            switch (i) {
                case 1:
                    model.setId("1");
                    model.setName(getResources().getString(R.string.dict_edu1));
                    model.setCheckBox(studyCheckBox10);
                    break;
                case 2:
                    model.setId("2");
                    model.setName(getResources().getString(R.string.dict_edu2));
                    model.setCheckBox(studyCheckBox5);
                    break;
                case 3:
                    model.setId("3");
                    model.setName(getResources().getString(R.string.dict_edu3));
                    model.setCheckBox(studyCheckBox6);
                    break;
                case 4:
                    model.setId("4");
                    model.setName(getResources().getString(R.string.dict_edu4));
                    model.setCheckBox(studyCheckBox7);
                    break;
                case 5:
                    model.setId("5");
                    model.setName(getResources().getString(R.string.dict_edu5));
                    model.setCheckBox(studyCheckBox8);
                    break;
                case 6:
                    model.setId("6");
                    model.setName(getResources().getString(R.string.dict_edu6));
                    model.setCheckBox(studyCheckBox9);
                    break;
                case 7:
                    model.setId("7");
                    model.setName(getResources().getString(R.string.dict_edu7));
                    model.setCheckBox(studyCheckBox13);
                    break;
                case 8:
                    model.setId("8");
                    model.setName(getResources().getString(R.string.dict_edu8));
                    model.setCheckBox(studyCheckBox11);
                    break;
                case 9:
                    model.setId("9");
                    model.setName(getResources().getString(R.string.dict_edu9));
                    model.setCheckBox(studyCheckBox12);
                    break;
            }
            studyList.add(model);
        }
        languageOne = (CheckBox) view.findViewById(R.id.checkBox30);
        languageTwo = (CheckBox) view.findViewById(R.id.checkBox31);
        languageThree = (CheckBox) view.findViewById(R.id.checkBox32);
        languageFour = (CheckBox) view.findViewById(R.id.checkBox33);
        languageFive = (CheckBox) view.findViewById(R.id.checkBox34);
        languageSix = (CheckBox) view.findViewById(R.id.checkBox35);
        languageSeven = (CheckBox) view.findViewById(R.id.checkBox36);
        languageEight = (CheckBox) view.findViewById(R.id.checkBox37);
        languageNine = (CheckBox) view.findViewById(R.id.checkBox38);
        languageTen = (CheckBox) view.findViewById(R.id.checkBox39);
        languageEleven = (CheckBox) view.findViewById(R.id.checkBox40);
        languageTwelve = (CheckBox) view.findViewById(R.id.checkBox41);
        // Languages use code strings from "zh" to "others" as ids, and each box is given
        // personListener below.
        for (int i = 0; i < 12; i++) {
            PositionNatureModel model = new PositionNatureModel();
            switch (i) {
                case 0:
                    model.setId("zh");
                    model.setName(getResources().getString(R.string.dict_language_zh));
                    model.setCheckBox(languageOne);
                    break;
                case 1:
                    model.setId("en");
                    model.setName(getResources().getString(R.string.dict_language_en));
                    model.setCheckBox(languageTwo);
                    break;
                case 2:
                    model.setId("de");
                    model.setName(getResources().getString(R.string.dict_language_de));
                    model.setCheckBox(languageThree);
                    break;
                case 3:
                    model.setId("fr");
                    model.setName(getResources().getString(R.string.dict_language_fr));
                    model.setCheckBox(languageFour);
                    break;
                case 4:
                    model.setId("es");
                    model.setName(getResources().getString(R.string.dict_language_es));
                    model.setCheckBox(languageFive);
                    break;
                case 5:
                    model.setId("ru");
                    model.setName(getResources().getString(R.string.dict_language_ru));
                    model.setCheckBox(languageSix);
                    break;
                case 6:
                    model.setId("yue");
                    model.setName(getResources().getString(R.string.dict_language_yue));
                    model.setCheckBox(languageSeven);
                    break;
                case 7:
                    model.setId("ar");
                    model.setName(getResources().getString(R.string.dict_language_ar));
                    model.setCheckBox(languageEight);
                    break;
                case 8:
                    model.setId("hi");
                    model.setName(getResources().getString(R.string.dict_language_hi));
                    model.setCheckBox(languageNine);
                    break;
                case 9:
                    model.setId("pt");
                    model.setName(getResources().getString(R.string.dict_language_pt));
                    model.setCheckBox(languageTen);
                    break;
                case 10:
                    model.setId("ja");
                    model.setName(getResources().getString(R.string.dict_language_ja));
                    model.setCheckBox(languageEleven);
                    break;
                case 11:
                    model.setId("others");
                    model.setName(getResources().getString(R.string.dict_language_others));
                    model.setCheckBox(languageTwelve);
                    break;
            }
            // personListener acts only on the unlimited and negotiable ids, so toggling a language
            // box changes nothing except the box's own checked state.
            model.getCheckBox().setOnCheckedChangeListener(personListener);
            languageList.add(model);
        }
    }

    /**
     * <p>功能描述: 设置监听事件 职位发布预览</p>
     * <p>入参: 无</p>
     * <p>出参: 无</p>
     */
    protected void setOnclickLisener() {
        // Registers this fragment for every clickable row and both title buttons. relayout_6 is
        // wired here too, even though onClick has no case for its id.
        editbtn_jobpositon.setOnClickListener(this);
        relayout_1.setOnClickListener(this);
        relayout_3.setOnClickListener(this);
        relayout_4.setOnClickListener(this);
        relayout_5.setOnClickListener(this);
        relayout_6.setOnClickListener(this);
        relayout_7.setOnClickListener(this);
        btn_publish.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
    }

    /**
     * 功能描述: 关键字监听事件 选择工作经验以及月薪
     */
    CompoundButton.OnCheckedChangeListener personListener = new CompoundButton.OnCheckedChangeListener() {
        // Handles the unlimited-experience and negotiable-salary boxes. Checking one locks its
        // range bar at the full span and shows a text label; unchecking re-enables the bar and
        // shows the stored numbers again.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.unlimitCheckBox: {
                    // Toggling either way counts as having set the experience, so getResult
                    // accepts it.
                    yearFlag = true;
                    if (isChecked) {
                        salaryExperience.setEnabled(false);
                        // Pins the thumbs to ticks 0 and 20 and stores the matching values 0 and
                        // 20 years, even though a checked box makes the request send -1.
                        salaryExperience.setThumbIndices(0, 20);
                        workYear.setText(getResources().getString(R.string.unlimit));
                        workYearStart = 0;
                        workYearEnd = 20;
                    } else {
                        salaryExperience.setEnabled(true);
                        // Shows the range stored before the box was checked, or 0-20 if it was
                        // checked in between.
                        workYear.setText(workYearStart + "-" + workYearEnd + getResources().getString(R.string.year));
                    }
                    break;
                }
                case R.id.chatCheckBox: {
                    salaryFlag = true;
                    if (isChecked) {
                        salaryMoney.setEnabled(false);
                        // Tick 20 is worth 200000 in the salary table, which matches the endMoney
                        // stored below.
                        salaryMoney.setThumbIndices(0, 20);
                        money.setText(getResources().getString(R.string.chat_face));
                        startMoney = 0;
                        endMoney = 200000;
                    } else {
                        salaryMoney.setEnabled(true);
                        money.setText(startMoney + "-" + endMoney + getResources().getString(R.string.money));
                    }
                    break;
                }
            }
        }
    };

    /**
     * On every resume it first runs setInitialization (clearing the form only after a successful
     * publish), then checks the ids returned from the company screen. If the selected company was
     * deleted, the selection is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        setInitialization();
        if(delCompanyIds != null){
            // For example, with delCompanyIds "12,34" and gsId "34", the second id matches, so the
            // company name, gsId and clear icon are all reset.
            String[] ids = delCompanyIds.split(",");
            for (String cid : ids) {
                if(gsId != null && cid.equals(gsId)){
                    gsId = "";
                    /** 公司名称 */
                    companyName.setText("");
                    image.setVisibility(View.GONE);
                }
            }
        }
    }
}
