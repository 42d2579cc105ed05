/*
 * Shows a dialog where the user types a keyword into a text field. The dialog inflates its layout
 * and wires both buttons in onCreate, and onClick handles the buttons. OK checks only the length
 * of the text: it shows a success toast and closes the dialog for 1 to 6 characters. For any other
 * length it shows a prompt toast and stays open. Cancel or a tap outside closes the dialog. The
 * typed text is not passed on in onClick. The listener set by setOnCreateListener is stored in a
 * field, but the code here never calls it.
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

public class keywordDialog extends Dialog implements android.view.View.OnClickListener {

    private Activity context;
    private Button okBtn;
    private Button noBtn;
    private EditText content;
    private DisplayMetrics display;
    private int title;

    public keywordDialog(Activity context) {
        super(context);
        this.context = context;
        display = context.getResources().getDisplayMetrics();
    }

    /**
     * This constructor applies a theme style. The other constructors use the default dialog theme.
     */
    public keywordDialog(Activity context, int title, int style) {
        super(context, style);
        this.context = context;
        this.title = title;
        display = context.getResources().getDisplayMetrics();
    }

    //根据id在activity中创建一个对话框
    public keywordDialog(Activity context, int title) {
        super(context);
        this.context = context;
        this.title = title;
        display = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        //为确认对话框设置内容
        setContentView(R.layout.key_word_add);
        //按空白处可以取消对话框
        setCanceledOnTouchOutside(true);
        //给editeText赋值
        content = (EditText) findViewById(R.id.editone);
        //初始化按键
        okBtn = (Button) findViewById(R.id.oketBtnKeyword);
        noBtn = (Button) findViewById(R.id.noBtnKeyword);
        //给按钮设置事件监听
        okBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);
    }

    /**
     * Scales a size given for a 540-pixel reference width. For example, 108 on a 720-pixel screen
     * gives 720 * 108 / 540 = 144.
     */
    public int setWidth(int width) {
        return (display.widthPixels * width) / 540;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.oketBtnKeyword:
                String strResumeFilesName = content.getText().toString();
                // Length counts UTF-16 characters. "java" (4) is accepted, while an empty field or
                // 7 characters leaves the dialog open with a prompt.
                if (strResumeFilesName.length() >0 && strResumeFilesName.length() <= 6) {
                    CustomToast.newToastLong(context, R.string.word_add_success);
                    dismiss();
                } else{
                    CustomToast.newToastLong(context, R.string.input_file_name);
                }
                break;
            case R.id.noBtnKeyword://“取消”按钮被点击，关闭对话框
                dismiss();
                break;
        }
    }

    public interface OnCreateListener {
        void onCreate(String value);
    }

    private OnCreateListener onCreateListener;

    public void setOnCreateListener(OnCreateListener onCreateListener) {
        this.onCreateListener = onCreateListener;
    }
}
