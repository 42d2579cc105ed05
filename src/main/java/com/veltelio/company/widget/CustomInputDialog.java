/*
 * Builds an input dialog whose middle area is a View supplied by the caller, placed inside the
 * FrameLayout of a fixed layout, with two buttons below it. The Builder stores the view, the texts
 * and the listeners. create() inflates the layout, swaps the content in and hands both buttons to
 * CustomDialog.Builder.bindButton, so a null text hides a button and a button without a listener
 * only dismisses.
 */
package com.veltelio.company.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.veltelio.company.R;

/**
 * 输入对话框：中间放调用方给的 View（例如带输入框的布局），下面是确定/取消两个按钮。
 * 确定不会自动关闭对话框，由监听器在输入合格时关闭。
 */
public class CustomInputDialog extends Dialog {

    public CustomInputDialog(Context context) {
        super(context);
    }

    public CustomInputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomInputDialog create() {
            final CustomInputDialog dialog = new CustomInputDialog(context, R.style.myDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            // With no content view, whatever the layout itself put in the content frame stays as
            // inflated.
            if (contentView != null) {
                FrameLayout content = (FrameLayout) layout.findViewById(R.id.content);
                // Removes the layout's own children of the frame so only the caller's view shows.
                content.removeAllViews();
                // Full width, height wrapping the view. The view must not already have a parent:
                // addView throws IllegalStateException otherwise, for example when the same view
                // goes into a second create().
                content.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The positive listener decides when to dismiss, so it can keep the dialog open while
            // the input is not acceptable.
            CustomDialog.Builder.bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            CustomDialog.Builder.bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton),
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
