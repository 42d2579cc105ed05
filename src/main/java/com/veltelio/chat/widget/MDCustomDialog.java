/*
 * Builds a confirm dialog from resource ids. Builder collects a message id and up to two button
 * labels with their listeners. create inflates the layout, fills in the message and hands each
 * button to the bindButton helper of CustomDialog.Builder. An id of 0 means unset, so an unset
 * message keeps the layout's own text and an unset button is bound with a null label. Each create
 * call builds a new dialog from the Builder's current values.
 */
package com.veltelio.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.widget.CustomDialog;

/**
 * 确认对话框：一句提示（setTitle）加确定/取消按钮，用 {@link Builder} 创建。
 * 按钮把点击交给监听器，由监听器关闭对话框；没设置的按钮不显示。
 */
public class MDCustomDialog extends Dialog {

	public MDCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private int titleId;
		private int positiveTextId;
		private int negativeTextId;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int titleId) {
			this.titleId = titleId;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			this.positiveTextId = textId;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			this.negativeTextId = textId;
			this.negativeListener = listener;
			return this;
		}

		public MDCustomDialog create() {
			final MDCustomDialog dialog = new MDCustomDialog(context, R.style.myDialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.md_dialog_normal_layout, null);
			TextView message = (TextView) layout.findViewById(R.id.message);
			if (titleId != 0) {
				message.setText(titleId);
			}
			// Each button is bound with its own DialogInterface constant, BUTTON_POSITIVE here and
			// BUTTON_NEGATIVE below, next to its label and listener.
			CustomDialog.Builder.bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), text(positiveTextId),
					positiveListener, DialogInterface.BUTTON_POSITIVE);
			CustomDialog.Builder.bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), text(negativeTextId),
					negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		/** 没设置的按钮 (0) 不显示 */
		private String text(int textId) {
			return textId == 0 ? null : context.getString(textId);
		}
	}
}
