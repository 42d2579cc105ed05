/*
 * Builds a confirm dialog from a fixed layout that holds a message and two buttons. The Builder
 * collects the message, the button texts and the listeners through chained setters. create() then
 * inflates the layout, fills in the message, wires both buttons through bindButton and sets the
 * layout as the dialog's content. bindButton is static and CustomInputDialog reuses it, so its
 * rules (hide a button when its text is null, dismiss when there is no listener) apply to both
 * dialogs.
 */
package com.veltelio.company.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltelio.company.R;

/**
 * 确认对话框：一段提示文字加确定/取消两个按钮，用 {@link Builder} 创建。
 * 按钮只回调监听器，由监听器自己关闭对话框；没有监听器的按钮点击后直接关闭。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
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

        public CustomDialog create() {
            // Each create() call builds a new dialog and inflates a fresh layout from the
            // builder's current fields.
            final CustomDialog dialog = new CustomDialog(context, R.style.myDialog);
            // With a null parent, the layout_ attributes on the root of the inflated XML are not
            // applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /** 没有文字的按钮不显示 */
        public static void bindButton(final Dialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text hides the button with GONE, so it takes no space; an empty string still
            // shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and the `which` value passed by create()
                    // (BUTTON_POSITIVE or BUTTON_NEGATIVE), and it must call dismiss itself for
                    // the dialog to close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
