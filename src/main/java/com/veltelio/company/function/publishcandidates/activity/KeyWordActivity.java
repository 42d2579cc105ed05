/*
 * Lets the user tick up to 20 keyword labels of one kind and hands the ticked ones back to the
 * calling screen. initObj reads the int extra "flag" to choose the title and the label type, then
 * requests "p/labellist?". The reply comes back to handleMessage as what 0, which turns each
 * LabelModel into a CheckBox in wordWrapView and pre-ticks those whose text equals a name in the
 * "name" extra. selectNum is shared between that pre-tick count and the per-box listeners that
 * enforce the cap. On confirm, onClick pairs each ticked child with tabList by position and
 * returns them as a KindModel list.
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.publishcandidates.entity.LabelModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.WordWrapView;
import com.veltelio.company.widget.keywordDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择关键字
 *
 */
public class KeyWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extras, read once in initObj for "ids", "flag" and "name".
     */
    private Bundle bundle;

    /**
     * Result list, rebuilt from scratch on every confirm tap.
     */
    private List<KindModel> list = new ArrayList<KindModel>();
    // 传递过来的列表key:id ,value:name
    private List<KindModel> transmitList;

    // 判断标识来请求数据
    private String flag;

    /**
     * Holds one CheckBox per label, added in tabList order. onClick depends on child i matching
     * tabList entry i.
     */
    private WordWrapView wordWrapView;
    private TextView okBtnByTitle;
    private RelativeLayout rl_add;

    /**
     * Labels parsed from the server reply. It stays null until the reply arrives, but confirm
     * still works then because wordWrapView has no children to match.
     */
    private List<LabelModel> tabList;

    /**
     * Created on the first tap of rl_add and reused for later taps.
     */
    private keywordDialog customDialog;

    /**
     * Count of checked boxes, used to cap the choice at 20. It starts from how many boxes end up
     * pre-checked when the labels arrive.
     */
    private int selectNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so that findViewById in initViews finds the views.
        setContentView(R.layout.act_key_word);
        init();

    }


    @Override
    protected void initViews() {
        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setOnClickListener(this);
        okBtnByTitle.setText(R.string.confirm);
        wordWrapView = (WordWrapView) findViewById(R.id.view_wordwrap);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_add.setOnClickListener(this);
    }

    /**
     * Uses title and handler, so the views must already be set up. A missing "flag" reads as 0 and
     * gives the character title. Any value other than 0 or 1, for example 2, gives the welfare
     * title.
     */
    @Override
    protected void initObj() {

        bundle = getIntent().getExtras();
        String ids = bundle.getString("ids");
        flag = "" + bundle.getInt("flag", 0);

        if (flag.equals("0")) {
            title.setText(R.string.character);
        }else if (flag.equals("1")){
            title.setText(R.string.industry);
        }else{
            title.setText(R.string.welfare);
        }
        // May be null when the caller passes no names; handleMessage skips pre-ticking in that
        // case.
        transmitList = (List<KindModel>) bundle.getSerializable("name");

        // 请求所有的关键字 (1-行业词典)
        if(flag.equals("1")){
            // For the industry type a word group is required. Without one the user only gets a
            // toast, no request is sent, and the grid stays empty.
            if(ids==null||ids.equals("")){
                Toast.makeText(this, R.string.choose_industry_category, Toast.LENGTH_SHORT).show();
            }else{
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", flag);
                map.put("wordGroup", ids);
                // The reply is delivered to handleMessage with what 0.
                HttpHelper.getInstance().getData("p/labellist?", this, handler,
                        0, false, map);
            }
        }else{
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", flag);
            HttpHelper.getInstance().getData("p/labellist?", this, handler,
                    0, false, map);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_add:
                if (customDialog == null) {
                    customDialog = new keywordDialog(KeyWordActivity.this, R.string.word_group);
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog
                            .setOnCreateListener(new keywordDialog.OnCreateListener() {
                                @Override
                                public void onCreate(String name) {
                                    CustomToast.newToastLong(KeyWordActivity.this, R.string.word_add_success);
                                }
                            });
                }
                customDialog.show();
                break;
            case R.id.okBtnByTitle:
                // Clearing first keeps a second confirm tap from returning duplicates.
                list.clear();
                for (int i = 0; i < wordWrapView.getChildCount(); i++) {
                    // Every child is a CheckBox added by handleMessage, so the cast holds.
                    CheckBox cb = (CheckBox) wordWrapView.getChildAt(i);
                    if (cb.isChecked()) {
                        KindModel model = new KindModel();
                        // The id comes from the label at the same index, and the name comes from
                        // the box text in the current language.
                        LabelModel tabModel = tabList.get(i);
                        model.setId(tabModel.getId());
                        model.setName(cb.getText().toString());
                        list.add(model);
                    }
                }

                // Blocks returning when more than 20 boxes are ticked. For example, 21 ticked
                // shows the limit toast and keeps the screen open.
                if(!list.isEmpty()&&list.size()>20){
                    Toast.makeText(this, R.string.key_word_max, Toast.LENGTH_SHORT).show();
                }else{
                    Bundle bundle = new Bundle();
                    // Stored under "name", the same key initObj reads transmitList from.
                    bundle.putSerializable("name", (Serializable) list);

                    GoResult(bundle, RESULT_OK);
                }


                break;
            default:
                break;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Only what 0 is handled. Each reply appends more boxes to the grid and does not
                // replace the existing ones.
                tabList = GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<LabelModel>>() {
                }.getType());

                if (tabList != null) {
                    // Counted below as matching boxes are pre-checked, before any listener exists.
                    selectNum = 0;

                    // 设置关键字
                    Locale locale = getResources().getConfiguration().locale;
                    // Stays empty when there is no locale, which falls through to the Chinese name
                    // below.
                    String language = "";
                    if (locale != null)
                        language = locale.getLanguage();

                    for (int i = 0; i < tabList.size(); i++) {
                        LabelModel model = tabList.get(i);
                        CheckBox checkbox = new CheckBox(this);
                        checkbox.setTextAppearance(this, R.style.CheckBox_sel_btn_blue);
                        checkbox.setBackgroundResource(R.drawable.check_blue2white);
                        checkbox.setButtonDrawable(R.drawable.check_blue2white);

                        // "zh" and any language other than "en" show the Chinese name, and "en"
                        // shows the English name.
                        if (language.equals("zh")) {
                            checkbox.setText(model.getNameZhCn());

                        } else if (language.equals("en")) {
                            checkbox.setText(model.getNameEn());
                        } else {

                            checkbox.setText(model.getNameZhCn());
                        }
                        if (transmitList != null) {
                            for (int j = 0; j < transmitList.size(); j++) {
                                KindModel models = transmitList.get(j);

                                // Matching is by displayed text. A passed name in a different
                                // language from the current display is therefore not pre-ticked.
                                if (models.getName().equals(checkbox.getText().toString())) {
                                    checkbox.setChecked(true);
                                }
                            }
                        }

                        if (checkbox.isChecked()) {
                            selectNum++;
                        }

                        // Attached after the pre-check on purpose. Attaching it earlier would make
                        // pre-checked boxes increment selectNum on top of the count taken above.
                        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                                // A new tick is refused once selectNum reaches 20. For example,
                                // with 20 ticked the 21st box is unticked again and a toast is
                                // shown.
                                if (isChecked) {
                                    if (selectNum >= 20) {
                                        Toast.makeText(KeyWordActivity.this, R.string.key_word_max, Toast.LENGTH_SHORT).show();
                                        arg0.setChecked(false);
                                    } else {
                                        selectNum++;
                                        arg0.setChecked(true);
                                    }

                                } else {
                                    // Unticking frees one slot under the cap.
                                    selectNum--;
                                }
                            }

                        });
                        // Adding in loop order keeps child index equal to tabList index.
                        wordWrapView.addView(checkbox);
                    }
                }
                break;
        }
        return false;
    }


}
