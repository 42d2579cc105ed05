/*
 * Dialog that asks for a resume file name. Confirm trims the input and accepts it only if the
 * result is 1 to 15 characters long. An accepted name goes to the OnCreateListener and the dialog
 * closes. Otherwise a toast asks for a name and the dialog stays open.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veltelio.company.R;

/**
 * @discription:  ========  下载简历Dialog  ======
 */
public class DialogDownloadResume extends Dialog implements android.view.View.OnClickListener {
    private EditText content;
    private Button okBtn, noBtn;
    private DisplayMetrics display;
    private OnCreateListener onCreateListener;
    private Activity context;
    private int title;

    public DialogDownloadResume(Activity context) {
        super(context);
        this.context = context;
        display = context.getResources().getDisplayMetrics();
    }

    public DialogDownloadResume(Activity context, int title, int theme) {
        super(context, theme);
        this.context = context;
        this.title = title;
        display = context.getResources().getDisplayMetrics();
    }

    public DialogDownloadResume(Activity context, int title) {
        super(context);
        this.context = context;
        this.title = title;
        display = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.dialog_download_resume);
        setCanceledOnTouchOutside(true);
        content = (EditText) findViewById(R.id.editone);
        okBtn = (Button) findViewById(R.id.oketBtn);
        noBtn = (Button) findViewById(R.id.noBtn);
        okBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);
    }

    /**
     * Same scaling as other dialogs: a size designed for a 540-pixel width becomes widthPixels *
     * width / 540.
     */
    public int setWidth(int width) {
        return display.widthPixels * width / 540;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noBtn:
                dismiss();
                break;
            case R.id.oketBtn:
                String strResumeFilesName = content.getText().toString();
                strResumeFilesName = strResumeFilesName.trim();
                // For example, "  my cv  " trims to "my cv" (5 characters) and is accepted, while
                // input of only spaces trims to empty and is rejected, as is a 16-character name.
                // The listener must be set before a valid confirm, because it is called without a
                // null check.
                if (strResumeFilesName.length() > 0 && strResumeFilesName.length() <= 15) {
                    onCreateListener.onCreate(strResumeFilesName);
                    dismiss();
                } else {
                    CustomToast.newToastLong(context, R.string.input_file_name);
                }
                break;
        }
    }

    public void setOnCreateListener(OnCreateListener onCreateListener) {
        this.onCreateListener = onCreateListener;
    }

    public interface OnCreateListener {
        public void onCreate(String s);
    }
}
