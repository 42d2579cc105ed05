/*
 * Shows a read-only preview of a position passed in as a PreviewModel under the "preview" extra,
 * and publishes it on request. initObj fills the position views from the model. Only when the
 * model has a company id does it request "company/ViewCompany?"; handleMessage renders that reply
 * as what 1, and without an id the company section is hidden. Company type codes in the reply are
 * translated through companyNatureList, which initViews fills, so the list must be ready when the
 * reply arrives. The title-bar button sends every model field to "hr/SavePosition?"; the reply
 * comes back as what 0 and closes the screen on code 0.
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.publishcandidates.entity.CompanyDetailModel;
import com.veltelio.company.function.publishcandidates.entity.ImageModel;
import com.veltelio.company.function.publishcandidates.entity.PositionNatureModel;
import com.veltelio.company.function.publishcandidates.entity.PreviewModel;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.AnimateFirstDisplayListener;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.jobflow.JobFlowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位发布预览
 */
public class PreviewActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Passed to each displayImage call for the company image.
     */
    private ImageLoadingListener imageLoadinglistener = new AnimateFirstDisplayListener();

    /**
     * Intent extras; only "preview" is read from them.
     */
    private Bundle bundle;

    // 职位发布按钮
    private TextView publishPositionBtn;

    /**
     * Shows the headcount line built in initObj.
     */
    private TextView personalInfo;

    // 职位标题
    private TextView positionName;

    // 行业
    private TextView industryName;

    // 薪酬范围
    private TextView money;

    // 最低学历要求
    private TextView education;

    // 语言要求
    private TextView language;

    // 工作经验要求
    private TextView experience;

    // 工作性质
    private TextView workNature;

    // 适合人群
    private TextView fitPeople;

    // 公司名称
    private TextView companyName;
    // 工作区域
    private TextView companyPlace;

    // 公司性质
    private TextView companyNature;

    // 规模
    private TextView companyScale;

    // 头像
    private ImageView protrait;

    // 公司名称标签
    private LinearLayout companyNameLable;

    // 工作区域标签
    private LinearLayout workPlaceLable;

    // 公司性质标签
    private LinearLayout companyNatureLable;

    // 规模标签
    private LinearLayout scaleLable;

    // 人才地址
    private TextView address;

    // 行业联想词
    private WordWrapView industry;

    // 关键字
    private WordWrapView wordGroup;

    // 职位描述
    private TextView description;
    // 预览界面显示的数据
    private PreviewModel model;

    /**
     * 面试流程
     */
    private LinearLayout llFlow;
    /**
     * Shows the interview-flow status text chosen in initObj.
     */
    private TextView tvFlow;
    /**
     * 公司性质列表
     */
    private List<PositionNatureModel> companyNatureList = new ArrayList<PositionNatureModel>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so that initViews finds every view.
        setContentView(R.layout.view_publishposition_preview);
        init();
    }


    @Override
    public boolean handleMessage(Message msg) {
        CompanyDetailModel companyModel;
        switch (msg.what) {

            case 0:
                // 发布职位的返回结果
                BaseModel baseModel = GsonUtil.fromJson(msg.obj.toString(),
                        BaseModel.class);
                // Code 0 means success. Both GlobalStates flags are set to 1 before the screen
                // finishes, and any other code only shows a failure toast.
                if (baseModel.getCode() == 0) {
                    CustomToast.newToastCenter(this, R.string.publish_success);
                    GlobalStates.PUBLISHPOSITION = 1;
                    GlobalStates.UPDATEPOSITIONINFO = 1;
                    this.finish();

                } else {
                    CustomToast.newToastCenter(this, R.string.publish_fail);
                }
                break;
            case 1:
                companyModel = GsonUtil.fromJson(msg.obj.toString(),
                        CompanyDetailModel.class);
                // If parsing yields null, the company views keep the visibility initObj gave them.
                if (companyModel != null) {
                    companyName.setText(companyModel.getCompanyName());

                    // 根据本地化查找地址信息
                    // 查找WR文件的数据
                    String add = WriteAndReadSdk.getStrAdrress(companyModel.getCity(), this);
                    companyPlace.setText(add);


                    // 公司类型
                    String result = "";
                    // 多重性质截取
                    String[] charArr = companyModel.getCompanyType().split(",");
                    for (int i = 0; i < charArr.length; i++) {
                        for (int j = 0; j < companyNatureList.size(); j++) {
                            PositionNatureModel models = companyNatureList.get(j);

                            if (models.getId().equals(
                                    String.valueOf(charArr[i]))) {
                                result = result + models.getName() + ",";

                            }
                        }

                    }
                    // Drops the trailing comma, so "A,B," becomes "A,B". If nothing matched, the
                    // empty string is shown unchanged.
                    companyNature.setText(result.length() > 0 ?  result.substring(0,result.length()-1): result);

                    // 规模
                    switch (companyModel.getScale()) {
                        case "0":
                            companyScale.setText(getResources().getString(R.string.dict_company_scale0));
                            break;
                        case "1":
                            companyScale.setText(getResources().getString(R.string.dict_company_scale1));
                            break;
                        case "2":
                            companyScale.setText(getResources().getString(R.string.dict_company_scale2));
                            break;
                        case "3":
                            companyScale.setText(getResources().getString(R.string.dict_company_scale3));
                            break;
                        case "4":
                            companyScale.setText(getResources().getString(R.string.dict_company_scale4));
                            break;
                    }

                    // 公司头像
                    ImageModel img = companyModel.getCoverImg();
                    // The image is loaded only when a path exists; the path is appended to a fixed
                    // host prefix.
                    if (img != null && img.getPath() != null) {
                        ImageLoader.getInstance().displayImage(
                                "http://www.host.example/compass/" + img.getPath(),
                                protrait, imageLoadinglistener);
                    }

                    // 显示公司信息
                    companyName.setVisibility(View.VISIBLE);
                    companyPlace.setVisibility(View.VISIBLE);
                    companyNature.setVisibility(View.VISIBLE);
                    protrait.setVisibility(View.VISIBLE);
                    companyScale.setVisibility(View.VISIBLE);

                    // 公司信息标签
                    companyNameLable.setVisibility(View.VISIBLE);
                    workPlaceLable.setVisibility(View.VISIBLE);
                    companyNatureLable.setVisibility(View.VISIBLE);
                    scaleLable.setVisibility(View.VISIBLE);
                }
                break;
        }
        return false;
    }

    @Override
    protected void initViews() {
        // The headcount text is written later, in initObj.
        personalInfo = (TextView) findViewById(R.id.personalInfo);
        // 职位发布按钮
        publishPositionBtn = (TextView) findViewById(R.id.okBtnByTitle);
        // 面试流程
        llFlow = (LinearLayout) findViewById(R.id.ll_job_flow);
        tvFlow = (TextView) findViewById(R.id.tv_job_flow);

        publishPositionBtn.setOnClickListener(this);

        // 设置标题
        title.setText(R.string.position_preview);

        // 职位标题
        positionName = (TextView) findViewById(R.id.positionName);

        // 行业
        industryName = (TextView) findViewById(R.id.industryText);

        // 薪酬范围
        money = (TextView) findViewById(R.id.money);

        // 最低学历要求
        education = (TextView) findViewById(R.id.educationText);

        // 语言要求
        language = (TextView) findViewById(R.id.langageText);

        // 工作经验要求
        experience = (TextView) findViewById(R.id.experienceText);

        // 工作性质
        workNature = (TextView) findViewById(R.id.workNatureText);

        // 适合人群
        fitPeople = (TextView) findViewById(R.id.fitPeopleText);

        // 公司名称
        companyName = (TextView) findViewById(R.id.companyName);
        // 工作区域
        companyPlace = (TextView) findViewById(R.id.workPlace);

        // 公司性质
        companyNature = (TextView) findViewById(R.id.companyNature);

        // 规模
        companyScale = (TextView) findViewById(R.id.scale);

        // 头像
        protrait = (ImageView) findViewById(R.id.protrait);

        // 公司名称标签
        companyNameLable = (LinearLayout) findViewById(R.id.companyNameLable);

        // 工作区域标签
        workPlaceLable = (LinearLayout) findViewById(R.id.workPlaceLable);

        // 公司性质标签
        companyNatureLable = (LinearLayout) findViewById(R.id.companyNatureLable);

        // 规模标签
        scaleLable = (LinearLayout) findViewById(R.id.scaleLable);

        // 人才地点
        address = (TextView) findViewById(R.id.address);

        // 行业联想词
        industry = (WordWrapView) findViewById(R.id.industry);

        // 关键字
        wordGroup = (WordWrapView) findViewById(R.id.wordGroup);

        // 职位描述
        description = (TextView) findViewById(R.id.description);

        // 公司性质添加
        for (int i = 0; i < 10; i++) {
            // Builds ten id/name pairs, with the string of i as the id, for example "3" with
            // dict_company_nature3. handleMessage case 1 uses them to translate company type ids.
            PositionNatureModel model = new PositionNatureModel();
            switch (i) {
                case 0:
                    model.setId("0");
                    model.setName(getResources().getString(R.string.dict_company_nature0));
                    break;
                case 1:
                    model.setId("1");
                    model.setName(getResources().getString(R.string.dict_company_nature1));
                    break;
                case 2:
                    model.setId("2");
                    model.setName(getResources().getString(R.string.dict_company_nature2));
                    break;
                case 3:
                    model.setId("3");
                    model.setName(getResources().getString(R.string.dict_company_nature3));
                    break;
                case 4:
                    model.setId("4");
                    model.setName(getResources().getString(R.string.dict_company_nature4));
                    break;
                case 5:
                    model.setId("5");
                    model.setName(getResources().getString(R.string.dict_company_nature5));
                    break;
                case 6:
                    model.setId("6");
                    model.setName(getResources().getString(R.string.dict_company_nature6));
                    break;
                case 7:
                    model.setId("7");
                    model.setName(getResources().getString(R.string.dict_company_nature7));
                    break;
                case 8:
                    model.setId("8");
                    model.setName(getResources().getString(R.string.dict_company_nature8));
                    break;
                case 9:
                    model.setId("9");
                    model.setName(getResources().getString(R.string.dict_company_nature9));
                    break;

            }
            companyNatureList.add(model);
        }
    }

    @Override
    protected void initObj() {

        bundle = getIntent().getExtras();
        // 职位发布界面传递的预览数据
        model = (PreviewModel) bundle.getSerializable("preview");
        // 有公司Id时请求公司信息,否则隐藏公司信息
        final String cid = model.getCompanyId();
        // A company id that is null or empty skips the request and hides every company label and
        // value.
        if (cid != null && !"".equals(cid)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("companyId", cid);
            // The reply is delivered to handleMessage with what 1.
            HttpHelper.getInstance().getData("company/ViewCompany?", this,
                    handler, 1, true, map);
        } else {
            companyNameLable.setVisibility(View.GONE);
            workPlaceLable.setVisibility(View.GONE);
            companyNatureLable.setVisibility(View.GONE);
            scaleLable.setVisibility(View.GONE);
            companyName.setVisibility(View.GONE);
            companyPlace.setVisibility(View.GONE);
            companyNature.setVisibility(View.GONE);
            protrait.setVisibility(View.GONE);
            companyScale.setVisibility(View.GONE);
        }

        // 工作区域
        companyPlace.setText("");
        // Shown as work place and detailed address joined by " | ".
        address.setText(model.getWorkPlace() + " | "+ model.getAddress());
        // 职位名称
        positionName.setText(model.getPositionName());
        // 所属行业,职位类型
        industryName.setText(model.getHytype() + "  |  "+ model.getPositionType());

        // 薪资范围
        if (model.getStartMoney() == -1) {
            // A start salary of -1 shows chat_face instead of a range. Otherwise, a start of 5000
            // and an end of 8000 show as "￥5000-8000" followed by the salary label.
            money.setText(getResources().getString(R.string.chat_face) + "(" + getResources().getString(R.string.publish_work_salary) + ")");
        } else {
            money.setText("￥" + model.getStartMoney() + "-"+ model.getEndMoney() + "(" + getResources().getString(R.string.publish_work_salary) + ")");
        }

        // 学历
        education.setText(model.getEducation());
        // 语言能力
        language.setText(model.getLanguage());
        // 工作经验
        if (model.getStartWork() == -1) {
            // A start of -1 shows the unlimit text. Otherwise a start of 1 and an end of 3 show as
            // "1-3" plus the year text.
            experience.setText(getResources().getString(R.string.unlimit));
        } else {
            experience.setText(model.getStartWork() + "-" + model.getEndWork() + getResources().getString(R.string.year));
        }

        // 工作性质
        workNature.setText(model.getPositionNature());

        // 适合人群
        fitPeople.setText(model.getPositionFitPerson());

        // 招聘人数
        personalInfo.setText(getResources().getString(R.string.recruitment_number_maohao) + model.getPerson());


        // 面试流程
        llFlow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The flow string is read from the model at tap time and passed as "data".
                Intent intent = new Intent(PreviewActivity.this, JobFlowActivity.class);
                intent.putExtra("data", model.getInterviewProcess());
                startActivity(intent);
            }
        });
        // 判断面试流程是否为空
        if (model.getInterviewProcess() != null && model.getInterviewProcess().equals("")) {
            // Only an empty, non-null process string ends with emptyFlow shown. Null or any
            // content shows To_develop.
            tvFlow.setText(getResources().getString(R.string.To_develop));
            tvFlow.setText(getResources().getString(R.string.emptyFlow));

        } else {
            tvFlow.setText(getResources().getString(R.string.To_develop));

        }

        // 福利待遇
        if (model.getWelfare().length() != 0) {
            // Each comma-separated welfare name becomes a ticked yellow box in wordGroup.
            // Character keywords below go into the same view in blue, after the welfare boxes.
            String[] welfareArr = model.getWelfare().split(",");
            for (int i = 0; i < welfareArr.length; i++) {
                CheckBox checkbox = new CheckBox(this);
                checkbox.setTextAppearance(this, R.style.teg_1_yellow);
                checkbox.setBackgroundResource( R.drawable.global_public_yellow_stroke );
                checkbox.setButtonDrawable(R.drawable.select_btn_color_teg_1_yellow);
                checkbox.setText(welfareArr[i]);
                checkbox.setChecked(true);
                // Not clickable, so the ticked boxes stay display-only.
                checkbox.setClickable(false);
                wordGroup.addView(checkbox);
            }
        }


        // 人才关键字
        if (model.getCharacter().length() != 0) {
            String[] characterArr = model.getCharacter().split(",");
            for (int i = 0; i < characterArr.length; i++) {
                CheckBox checkbox = new CheckBox(this);
                checkbox.setTextAppearance(this, R.style.teg_1_blue);
                checkbox.setBackgroundResource( R.drawable.global_public_blue_stroke );
                checkbox.setButtonDrawable(R.drawable.select_btn_color_teg_1_blue);
                checkbox.setText(characterArr[i]);
                checkbox.setChecked(true);
                checkbox.setClickable(false);
                wordGroup.addView(checkbox);
            }
        }


        // 行业联想词
        if (model.getIndustryLight().length() != 0) {
            // Industry words go into their own industry view, styled like the keywords.
            String[] industryArr = model.getIndustryLight().split(",");
            for (int i = 0; i < industryArr.length; i++) {
                CheckBox checkbox = new CheckBox(this);
                checkbox.setTextAppearance(this, R.style.teg_1_blue);
                checkbox.setBackgroundResource( R.drawable.global_public_blue_stroke );
                checkbox.setButtonDrawable(R.drawable.select_btn_color_teg_1_blue);
                checkbox.setText(industryArr[i]);
                checkbox.setChecked(true);
                checkbox.setClickable(false);
                industry.addView(checkbox);
            }
        }

        // 职位描述
        description.setText(model.getDescription());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtnByTitle:
                // 请求保存
                Map<String, String> map = new HashMap<String, String>();
                // 公司名称
                map.put("companyName", model.getCompanyName());
                // 职位名称
                map.put("positionName", model.getPositionName());
                // 工作地点
                map.put("city", model.getWorkPlaceId());
                // 详细地址
                map.put("detailedAddress", model.getAddress());
                // 招聘人数
                map.put("employCount", model.getPerson());
                // 招聘身份[0:获客猎头，1：公司内招猎头]
                map.put("hrIdentity", model.getMyRole().equals(getResources().getString(R.string.search_title_com_hunter)) ? "1" : "0");
                // 行业Id
                map.put("tradeTypeId", model.getHytypeId());
                // 职位类型.id
                map.put("jobTypeId", model.getPositionTypeId());
                // 公司Id
                map.put("companyId", model.getCompanyId());
                // 面试流程
                map.put("positionFlow", model.getInterviewProcess());
                // 工作性质Id
                map.put("property", model.getPositionNatureId());
                // 适合人群.id
                map.put("forTheCrowd", model.getPositionFitPersonId());
                // 工作经验开始
                map.put("workExpBegin", model.getStartWork() + "");
                // 工作经验结束
                map.put("workExpEnd", model.getEndWork() + "");
                // 薪酬下限
                map.put("salaryBegin", model.getStartMoney() + "");
                // 薪酬上限
                map.put("salaryEnd", model.getEndMoney() + "");
                // 语言Id
                map.put("language", model.getLanguageId());
                // 学历Id
                map.put("education", model.getEducationId());
                // 福利待遇Id
                map.put("benefits", model.getWelfareId());
                // 人才关键词Id
                map.put("characterWords", model.getCharacterId());
                // 行业联想词
                map.put("tradeWord", model.getIndustryId());
                // 职位状态
                map.put("positionStatus", "0");
                // 职位描述
                map.put("description", model.getDescription());
                // The reply is delivered to handleMessage with what 0.
                HttpHelper.getInstance().getData(
                        "hr/SavePosition?", this, handler, 0,
                        true, map);
                break;
        }
    }
}
