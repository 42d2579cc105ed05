/*
 * Edits an ordered list of interview steps passed in under the "process" extra and hands the
 * edited list back. initObj reads the list and binds InterviewAdapter, which draws each row
 * straight from selectedList. The add button opens an input dialog that appends a step. A long
 * press offers update, which replaces the step at that index, or delete, which asks a second
 * confirmation. A flow image chosen by device language shows while the list is empty, and the
 * title confirm button returns the same list under "name".
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomInputDialog;

import java.io.Serializable;
import java.util.List;

public class InterviewProcessActivity extends BaseActivity implements View.OnClickListener {

    private TextView okBtnByTitle;
    private ListView listview;

    private Button btn;

    /**
     * Created in initViews and used by both input dialogs to inflate dialog_input_layout.
     */
    private LayoutInflater inflater;
    /**
     * Overwritten each time an input dialog opens; the confirm handlers read this field, so they
     * see the EditText of the latest dialog.
     */
    private EditText edit;

    private View view;

    // 传递的面试进度
    private List<KindModel> selectedList;
    /**
     * Holds no data of its own; it renders selectedList, so each change to that list must be
     * followed by notifyDataSetChanged.
     */
    private InterviewAdapter adapter;

    private ImageView ivInit;
    public InterviewProcessActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_interview_process);
        init();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This screen sends no requests, so no message is handled and false is returned.
        return false;
    }

    @Override
    protected void initViews() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        title.setText(R.string.publish_audition_circuit);

        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        ivInit = (ImageView) findViewById(R.id.iv_init);
        okBtnByTitle.setOnClickListener(this);
        okBtnByTitle.setText(R.string.confirm);
        listview = (ListView) findViewById(android.R.id.list);

        btn = (Button) findViewById(R.id.okBtn);
        btn.setOnClickListener(this);

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The position is used directly as an index into selectedList, which matches the
                // adapter's row order.
                UpdataShowMsg(selectedList.get(position).getName(), position);
                return false;
            }
        });

    }

    @Override
    protected void initObj() {
        Bundle bundle = getIntent().getExtras();
        // The extra must hold a list that supports add and remove, since the dialogs change it in
        // place and the same object is returned on confirm.
        selectedList = (List<KindModel>) bundle.getSerializable("process");

        // A language code of "zh" selects the Chinese flow image; every other language gets the
        // English one.
        String sta=getResources().getConfiguration().locale.getLanguage();

        // The placeholder image shows only while there are no steps.
        if (selectedList.size() == 0) {
            if("zh".equals(sta)){
                ivInit.setVisibility(View.VISIBLE);
                ivInit.setImageResource(R.drawable.zhflow);
            }else{
                ivInit.setVisibility(View.VISIBLE);
                ivInit.setImageResource(R.drawable.enflow);
            }

        } else {
            ivInit.setVisibility(View.GONE);
        }
        adapter = new InterviewAdapter();
        listview.setAdapter(adapter);
    }

    /**
     * 添加
     */
    private void showMsg() {
        view = inflater.inflate(R.layout.dialog_input_layout, null);
        edit = (EditText) view.findViewById(R.id.message);

        CustomInputDialog dialog = new CustomInputDialog.Builder(this).setContentView(view)
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Input longer than 50 characters shows a toast and keeps the dialog open.
                        // Empty input also keeps it open with no message. Only 1 to 50 characters
                        // are added: a 51-character entry adds nothing.
                        if (edit.getText().toString().length() > 50) {
                            Toast.makeText(InterviewProcessActivity.this, getString(R.string.too_many_words),Toast.LENGTH_SHORT).show();
                        }
                        if (edit.getText().toString().length() > 0 && edit.getText().toString().length() <= 50) {
                            // The new step gets only a name; its id is left unset.
                            KindModel model = new KindModel();
                            model.setName(edit.getText().toString());
                            selectedList.add(model);
                            adapter.notifyDataSetChanged();
                            // The dialog closes only when a step was accepted.
                            dialog.cancel();
                        }

                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();

    }

    /**
     * 修改
     */
    private void AddMsg(String msg, int index) {
        view = inflater.inflate(R.layout.dialog_input_layout, null);
        edit = (EditText) view.findViewById(R.id.message);
        // Prefilled with the current step name so the user edits it rather than retyping it.
        edit.setText(msg);
        CustomInputDialog dialog = new CustomInputDialog.Builder(this).setContentView(view)
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (edit.getText().toString().length() > 50) {
                            Toast.makeText(InterviewProcessActivity.this, getString(R.string.too_many_words),Toast.LENGTH_SHORT).show();
                        }
                        if (edit.getText().toString().length() > 0 && edit.getText().toString().length() <= 50) {
                            KindModel model = new KindModel();
                            // Removing and then inserting at the same index replaces the step in
                            // place. Editing index 2 of four steps keeps four steps in the same
                            // order, so the placeholder image needs no update.
                            selectedList.remove(index);
                            model.setName(edit.getText().toString());
                            selectedList.add(index, model);
                             adapter.notifyDataSetChanged();
                            dialog.cancel();
                        }

                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();

    }

    /**
     * 修改删除窗口
     */
    private void UpdataShowMsg(final String msg, final int index) {
        CustomDialog dialog = new CustomDialog.Builder(InterviewProcessActivity.this)
                .setMessage(getResources().getString(R.string.delete_modify))
                .setPositiveButton(getResources().getString(R.string.update), new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the edit dialog for this step, then closes the choice dialog.
                        AddMsg(msg, index);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.delete_data),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion asks again, showing the step name, before anything is
                                // removed.
                                deleteShowMsg(msg, index);
                                dialog.cancel();
                            }
                        }).create();
        dialog.show();
    }

    /**
     * 删除信息
     */
    private void deleteShowMsg(final String msg, final int index) {
        CustomDialog dialog = new CustomDialog.Builder(InterviewProcessActivity.this)
                .setMessage(getResources().getString(R.string.is_or_delete) + "["+ msg + "]?")
                .setPositiveButton("" + getResources().getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by index, the same position captured when the long press began.
                        selectedList.remove(index);

                        // After removing the last step the placeholder reappears, using the same
                        // language rule as initObj.
                        if (selectedList.size() == 0) {
                            String sta=getResources().getConfiguration().locale.getLanguage();
                            if("zh".equals(sta)){
                                ivInit.setVisibility(View.VISIBLE);
                                ivInit.setImageResource(R.drawable.zhflow);
                            }else{
                                ivInit.setVisibility(View.VISIBLE);
                                ivInit.setImageResource(R.drawable.enflow);
                            }

                        } else {
                            ivInit.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("" + getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();
    }

    class InterviewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectedList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem always returns null and getItemId always returns 0, so callers read steps
            // from selectedList by position, as the long-press handler does.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused, and only text and image visibility are reset for the
            // new position.
            if (convertView == null)
                convertView = LayoutInflater.from(InterviewProcessActivity.this).inflate(R.layout.item_process, null);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            KindModel model = selectedList.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
            text.setText(model.getName());
            // The row image is hidden on the last row only, with INVISIBLE keeping its space. With
            // three steps, rows 0 and 1 show it and row 2 does not.
            if (position == selectedList.size() - 1) {
                image.setVisibility(View.INVISIBLE);
            } else {
                image.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                // The placeholder is hidden as soon as the add dialog opens.
                ivInit.setVisibility(View.GONE);
                showMsg();

                break;
            case R.id.okBtnByTitle:
                Bundle bundle = new Bundle();
                selectedList.size();
                // The edited list object itself is returned under "name" through GoResult with
                // RESULT_OK.
                bundle.putSerializable("name", (Serializable) selectedList);
                GoResult(bundle, RESULT_OK);
                break;
        }
    }
}
