/*
 * Shows a confirmation dialog for removing a resume, with a cancel button and an OK button. The
 * dialog lays out its view in onCreate. Clicks on either button come to onClick. OK calls the
 * OnRemoveListener, if one was set, before the dialog closes. The caller must call
 * setOnRemoveListener before the user taps OK, or the removal is never reported.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.veltelio.company.R;

public class DialogRemoveResume extends Dialog implements android.view.View.OnClickListener {

    private Activity context;
    private Button cancelBtn;
    private Button okBtn;
    private DisplayMetrics display;

    public DialogRemoveResume(Activity context, int style) {
        super(context, style);
        this.context = context;
        // Screen metrics are read once, when the dialog is built, and only setWidth uses them.
        display = context.getResources().getDisplayMetrics();
    }


    public DialogRemoveResume(Activity context) {
        super(context);
        this.context = context;
        display = context.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.dialog_remove_resume);
        // A tap outside the dialog closes it the same way Cancel does, and the listener is not
        // called.
        setCanceledOnTouchOutside(true);
        setTitle(context.getResources().getString(R.string.confirm_remove));
        cancelBtn = (Button) findViewById(R.id.cancel_remove_btn);
        cancelBtn.setOnClickListener(this);
        okBtn = (Button) findViewById(R.id.ok_remove_btn);
        okBtn.setOnClickListener(this);
    }

    /**
     * Scales a size given for a 540-pixel-wide reference screen to this screen's width, using
     * integer math. For example, 270 on a 1080-pixel screen gives 1080 * 270 / 540 = 540.
     */
    public int setWidth(int width) {
        return (display.widthPixels * width) / 540;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_remove_btn:
                dismiss();
                break;
            case R.id.ok_remove_btn:
                // When no listener is set, OK only closes the dialog. The listener runs before
                // dismiss, so it still sees the dialog open.
                if(onRemoveListener != null) {
                    onRemoveListener.onRemove();
                }
                dismiss();
                break;
            default:
                break;

        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }

    private OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }
}
