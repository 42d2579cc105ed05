// Stand-in for the easeui library class com.easemob.easeui.widget.EaseAlertDialog (easeui is served by no registry).
package com.easemob.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message box with one OK button.
 */
public class EaseAlertDialog extends AlertDialog {

	public EaseAlertDialog(Context context, int msgId) {
		super(context);
		setMessage(context.getString(msgId));
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
}
