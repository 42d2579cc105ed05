/*
 * Edits a job description: initObj prefills the text from the "desc" extra, and the confirm button
 * returns it as a KindModel list under "name" via GoResult. initObj writes to the EditText that
 * initViews looks up, so initViews must run first.
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.widget.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑职位描述信息
 *
 */
public class PositionDescriptionActivity extends BaseActivity {
    private Bundle bundle;
    /**
     * Each confirm tap appends one model holding the whole text. A single tap yields a one-element
     * list.
     */
    private List<KindModel> result = new ArrayList<KindModel>();

    private EditText edit_position_content;

    private TextView okBtnByTitle;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init so the views can be found.
        setContentView(R.layout.act_publishposionedit);
        init();
    }


    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }

    @Override
    protected void initViews() {
        // 设置标题
        title.setText(R.string.job_description);

        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setText(R.string.confirm);

        // Looked up here because initObj writes the "desc" text into it.
        edit_position_content = (EditText) findViewById(R.id.editone);

        okBtnByTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KindModel model = new KindModel();
                model.setName(edit_position_content.getText().toString());
                result.add(model);
                // The result goes into the incoming extras bundle itself, so the returned bundle
                // also carries the original extras such as "desc".
                bundle.putSerializable("name", (Serializable) result);
                GoResult(bundle, RESULT_OK);
            }
        });

    }

    @Override
    protected void initObj() {

        // Bundle is kept in a field because the confirm listener writes the result into it.
        bundle = getIntent().getExtras();

        // 设置Edittext的文本
        edit_position_content.setText(bundle.getString("desc"));
    }


}
