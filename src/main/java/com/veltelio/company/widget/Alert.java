/*
 * Static helpers for showing a one-button message dialog, checking whether the active network is
 * Wi-Fi, and showing or hiding one shared progress dialog. The progress dialog in pg and the
 * contexts in conext and mParentActivity are static, so every caller shares them. showProgress
 * builds pg and records its context. dismissProgress then reads mParentActivity to decide whether
 * closing is allowed.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.veltelio.company.R;
import com.veltelio.company.interfaces.PubCall;

public class Alert {

		/**
		 * The context most recently used to build pg; showProgress compares it with each new
		 * caller to decide whether to rebuild the dialog.
		 */
		private static Context conext;
		private static Activity mParentActivity = null;
		/** 进度条窗体 */
		private static Dialog pg = null;
		/**
		 * 信息提示
		 * 
		 * @param msg
		 * @param mparent
		 */
		public static AlertDialog showMsg(String msg, Context mparent,final PubCall call) {
			 // The dialog is made non-cancelable after it is shown, so only the confirm button
			 // closes it. That button dismisses the dialog and then runs call.finishIng(), so call
			 // must not be null.
			 AlertDialog.Builder alert_show = new AlertDialog.Builder(mparent); // 先得到构造器
			 mParentActivity = (Activity) conext;
			 AlertDialog alert_window = alert_show.setTitle("温馨提示").setMessage(msg).setPositiveButton("确定",
	               new DialogInterface.OnClickListener() {
	                   @Override
	                   public void onClick(DialogInterface dialog,int which) {	                	   
	                	   dialog.dismiss();
	                	   call.finishIng();
	                   }
	               }).show();	
			 alert_window.setCancelable(false);
			 return alert_window;
		}

		/**
		 * 检查是否连接WiFi
		 * 
		 * @return
		 */
		public static Boolean updateConnectedFlags(Activity context) {
			Boolean isInternet = false;
			mParentActivity = (Activity) conext;
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
			// A null result from getActiveNetworkInfo means no active network. A connected
			// mobile-data network also gives false, because only TYPE_WIFI counts.
			if (activeInfo != null && activeInfo.isConnected()) {
				isInternet = activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
			} else
				isInternet = false;
			return isInternet;
		}

		/**
		 * 展示进度条
		 * 
		 * @param isCancel
		 * @param cxt
		 */
		public static synchronized void showProgress(boolean isCancel, final Context cxt) {
			// Rebuilds the dialog when none exists yet or when the caller's context hash differs
			// from the stored one. For example, a call from activity A and then from activity B
			// builds a new dialog on B. cxt must be an Activity, or the cast on the next line
			// throws.
			if (pg == null || (conext!=null && (conext.hashCode() != cxt.hashCode()))) {
				conext = cxt;
				mParentActivity = (Activity) conext;
				pg = new Dialog(cxt, R.style.myDialog);
				pg.setContentView(R.layout.progress_dialog_small);
				ImageView image = (ImageView) pg.findViewById(R.id.progress);
				RotateAnimation anima = (RotateAnimation) AnimationUtils.loadAnimation(cxt, R.anim.process_anim);
				image.startAnimation(anima);

				pg.setCanceledOnTouchOutside(true);

				pg.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
			}
			// pg is non-null at this point. The cancelable flag is only applied when the dialog is
			// not already visible, so a second call while it shows leaves cancelability unchanged.
			if (pg != null) {
				if (!pg.isShowing()) {
					pg.setCancelable(isCancel);
					pg.show();
				}
			}
		}

		public static void dismissProgress() {
			// Dismissal is skipped when no parent activity is recorded or that activity is
			// finishing.
			if (mParentActivity != null&&!mParentActivity.isFinishing()) {
				if (pg != null && pg.isShowing()) {
					pg.dismiss();
				}
			}
		}
	}
