/*
 * Checks the server for a newer app build, asks the user whether to update, downloads and verifies
 * the APK, then hands it to the system installer. getHttp sends the version request, and the reply
 * comes back to handleMessage through the handler; there, version codes are compared and either
 * the update dialog (downAPK) or the storage warning opens. Choosing download sends message 5956,
 * which starts a background thread; a refused or failed download posts 5957 back so the dialog
 * work runs on the handler's thread. The reply also records which dotted version parts rose since
 * the last check and stores a startdown flag, and several paths that skip the install end by
 * calling versionCallBack on the hosting context.
 */
package com.veltelio.company.widget.versions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.interfaces.VersionCallBack;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class VersionManager implements Handler.Callback {
	/**
	 * Parts of the server's dotted version string; "2.1.0" gives {"2","1","0"}.
	 */
	private String[] verarray;
	// 版本号中有升级的位置，以逗号分隔
	private String sty_type = "";
	private int downloadSize = 0;
	private long fileSize = 0;
	private Context cxt;
	private VersionCallBack verCallBack;
	private Context context;
	private VersionDetailModel apk;
	private static final int DOWNLOAD_JSON = -1;
	/**
	 * Last stored version parts; these eight zeros stay in use until a saved array with more than
	 * one entry is read back.
	 */
	private String[] verarray_save = { "0", "0", "0", "0", "0", "0", "0", "0" };
	private Activity act;
	private SharedPreferencesHelper Sp;
	private String responseData;
	private ProgressDialog progressDialog;
	/**
	 * Created on the constructing thread with this class as its callback, so every message,
	 * including those posted from the download thread, is handled there.
	 */
	private Handler handler = new Handler(this);
	private boolean isNotCancel = true;
	private SharedPreferencesHelper spHelper;
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Set by downAPK; message 5957 replays it so a failed download ends the same way as pressing
	 * the later button.
	 */
	private DialogInterface.OnClickListener later;

	public VersionManager(Context cxt, Activity act) {
		this.cxt = cxt;
		// The context must implement VersionCallBack or this cast throws ClassCastException; other
		// methods also cast it to Activity.
		verCallBack = (VersionCallBack) cxt;
		this.act = act;
	}

	public void getHttp() {
		// spHelper is only created here and the DOWNLOAD_JSON branch of handleMessage uses it, so
		// this call must come first.
		spHelper = new SharedPreferencesHelper(cxt, "VersionAarry");
		map.put("type", "1");
		HttpHelper.getInstance().getData("p/getversion?", act, handler,
				DOWNLOAD_JSON, false, map);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Opened on every message; the DOWNLOAD_JSON and 66 branches write startdown and
		// downLoadMax through it.
		Sp = new SharedPreferencesHelper(act, "downLoadInfos");
		switch (msg.what) {

		case DOWNLOAD_JSON:
			responseData = msg.obj.toString();
			TypeReference<VersionDetailModel> types = new TypeReference<VersionDetailModel>() {
			};
			apk = (VersionDetailModel) GsonUtil.fromJson(responseData,
					types.getType());
			if (apk != null) {
				// A server code above the installed one means an update. Status 1 passes flag 1,
				// which makes declining close the app (always from the storage warning, only with
				// VERSIONCONTROLLER 0 from the update dialog); any other status passes flag 0,
				// which lets the start continue.
				if (apk.getCode() > GlobalApplication.getInstance()
						.getLocalVersion(cxt)) {
					if (apk.getStatus() == 1) {
						// Without mounted external storage the APK has nowhere to be saved, so the
						// storage warning replaces the update dialog.
						if (judgeSDCard()) {
							downAPK(1);
						} else {
							showDialogSDK(1);
						}
					} else {
						if (judgeSDCard()) {
							downAPK(0);
						} else {
							showDialogSDK(0);
						}
					}
				} else {
					if(GlobalStates.VERSIONCONTROLLER == 1){
						CustomToast.newToastLong(cxt, R.string.update_version);
					}
				}
				verarray = apk.getVersion().toString().split("\\.");
				boolean file_exist = false;
				int flag_version = 0;
				if (spHelper.getSharedPreference("VersionAarry").length > 1) {
					verarray_save = spHelper
							.getSharedPreference("VersionAarry");
				}
				// A missing data file sets flag_version 1 even when no version part rose.
				file_exist = FileHelper.isFileExist(Constants.PATHDATANAME);
				if (!file_exist) {
					flag_version = 1;
				}
				// Compares part by part against the saved array: server "1.3.0" against saved
				// {"1","2","0",...} raises only part 1, so saved[1] becomes "3", sty_type becomes
				// "1," and flag_version 2.
				for (int j = 0; j < verarray.length; j++) {
					if (Integer.parseInt(verarray[j]) > Integer
							.parseInt(verarray_save[j])) {
						verarray_save[j] = verarray[j];
						sty_type += j + ",";
						flag_version = 2;
					}
				}
				// Drops the trailing comma, turning "1,3," into "1,3".
				if (!sty_type.equals("")) {
					sty_type = sty_type.substring(0, sty_type.length() - 1);
				}
				spHelper.setSharedPreference("VersionAarry", verarray_save);
				// startdown is 1 when the data file is missing or any part rose, and 2 when
				// nothing changed.
				if (flag_version == 1 || flag_version == 2) {
					Sp.putValue("startdown", 1);

				} else if (flag_version == 0) {
					Sp.putValue("startdown", 2);
				}
				// The callback reads startdown, so it runs after startdown is written.
				if (apk.getCode() <= GlobalApplication.getInstance().getLocalVersion(cxt)) {
					verCallBack.versionCallBack();
				}
			} else {
				// When the reply cannot be parsed into a model, the start still goes on through
				// the callback.
				if(GlobalStates.VERSIONCONTROLLER == 1){
					CustomToast.newToastLong(cxt, "由于网络原因,检查版本更新失败");
				}
				verCallBack.versionCallBack();
			}
			break;

		case 5956:
			new Thread() {
				@Override
				public void run() {
					InputStream is = null;
					FileOutputStream os = null;
					try {

						// Removes any earlier download so the new file starts empty.
						deleteAPK(Constants.APKPATH + "HR_APP.apk");
						String path = "http://www.vendor.example/compass/"
								+ apk.getPath();
						URL url = new URL(path);
						is = url.openStream();
						URLConnection conn = url.openConnection();
						conn.connect();
						// The content length comes from a second connection to the same URL and
						// serves only to scale the progress bar.
						float fileSize = conn.getContentLength();
						int hasRead = 0;
						os = new FileOutputStream(Constants.APKPATH
								+ "HR_APP.apk");
						byte[] buff = new byte[1024];
						float fileHasWrite = 0;
						while ((hasRead = is.read(buff)) > 0) {
							os.write(buff, 0, hasRead);
							fileHasWrite += hasRead;
							// Float division gives a percentage: 512 of 2048 bytes written sets
							// the bar to 25.
							progressDialog.setProgress((int) (fileHasWrite
									/ fileSize * 100));
						}
						is.close();
						os.flush();
						os.close();
						// The downloaded archive must carry the installed app's package name and
						// signing certificates; otherwise it is deleted and message 5957 closes
						// the dialog.
						if (!hasSameSigner(Constants.APKPATH + "HR_APP.apk")) {
							deleteAPK(Constants.APKPATH + "HR_APP.apk");
							sendMessage(5957);
							return;
						}
						Intent i = new Intent();
						// The new-task flag lets startActivity open the installer from a context
						// that may not be an activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.setAction(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.fromFile(new File(
								Constants.APKPATH + "HR_APP.apk")),
								"application/vnd.android.package-archive");
						cxt.startActivity(i);
						// Stores the server code as LocalVersion as soon as the installer is
						// launched, before any install result is known.
						spHelper.putValue("LocalVersion", apk.getCode());
					} catch (IOException e) {
						e.printStackTrace();
						sendMessage(5957);
					} finally {
						// Closing again in finally covers exceptions thrown between opening and
						// the explicit close calls; closeQuietly skips nulls and logs close
						// errors.
						closeQuietly(is);
						closeQuietly(os);
					}
				}
			}.start();
			break;
		// The APK was refused or its download failed: the progress dialog closes and the start
		// goes on as after "later".
		case 5957:
			progressDialog.dismiss();
			later.onClick(null, 0);
			break;
		case 66:
			String data = msg.obj.toString();
			if (data != null) {
				// The payload is saved both to the infomation preferences and to external storage,
				// and downLoadMax is recorded as 80.
				new SharedPreferencesHelper(act, "infomation").putStringValue("info", data);
				Sp.putValue("downLoadMax", 80);
				WriteAndReadSdk.writeSDcard(data);
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}

	private void sendMessage(int what) {
		// obtainMessage takes a pooled message already bound to this handler.
		Message m = handler.obtainMessage();
		m.what = what;
		handler.sendMessage(m);
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * SD卡是否存在
	 * 
	 * @return true 当SD卡可用，并可以进行读写
	 */
	public boolean judgeSDCard() {
		boolean status = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		// When storage is mounted the APK directory is created if needed; the result does not
		// depend on whether mkdirs succeeds.
		if (status) {
			File savefile = new File(Constants.APKPATH);
			if (!savefile.exists()) {
				savefile.mkdirs();
			}
			status = true;
		} else
			status = false;
		return status;
	}

	public void downAPK(final int flag) {
		View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_update_log,
				null);
		LinearLayout scrollViewLogs = (LinearLayout) view
				.findViewById(R.id.scroll_updatelog);
		// Release notes arrive as one string with '#' between entries; each entry becomes its own
		// TextView in the scroll area.
		String[] logs = this.apk.getContent().split("#");
		if (logs != null) {
			for (String log : logs) {
				TextView textView = new TextView(cxt);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(params);
				textView.setText(log);
				textView.setTextColor(cxt.getResources().getColor(
						R.color.darkgrey_light));
				scrollViewLogs.addView(textView);
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		builder.setTitle(R.string.updates);
		builder.setView(view);
		// Not cancelable, so the user must choose download or later.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.resume_download, new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog = new ProgressDialog(cxt);
						// A determinate bar from 0 to 100, matching the percentage the download
						// thread writes.
						progressDialog.setMax(100);
						progressDialog.setTitle(R.string.resume_download);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						progressDialog.setIndeterminate(false);
						progressDialog.show();
						progressDialog.setCanceledOnTouchOutside(false);
						Message message = new Message();
						message.what = 5956;
						// handleMessage receives this and starts the download thread.
						handler.sendMessage(message);
					}
				});
		builder.setNegativeButton(R.string.update_later, later = new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// flag 0 continues the start; flag 1 closes the activity and ends the
						// process only when VERSIONCONTROLLER is 0, and otherwise leaves the
						// dialog closed without calling back.
						if (flag == 0) {
							verCallBack.versionCallBack();
						} else if (flag == 1 && GlobalStates.VERSIONCONTROLLER == 0) {
							((Activity) cxt).finish();
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
						}
					}
				});
		builder.show();
	}

	private void downSucc() {
		File apkfile = new File(Constants.APKPATH, "HR_APP.apk");
		if (!apkfile.exists()) {
			return;
		}
	}

	public void showDialogSDK(final int flag) {
		Dialog dialog = new AlertDialog.Builder(cxt)
				.setTitle(R.string.warm_prompt).setMessage(R.string.insert_card)
				.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirm closes the activity when VERSIONCONTROLLER is 0, and otherwise
						// only the dialog.
						if(GlobalStates.VERSIONCONTROLLER == 0){
							((Activity)cxt).finish();
						}else{
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton(R.string.continue_view, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// For flag 0 the start continues; for flag 1 the app exits.
						if (flag == 0) {
							dialog.dismiss();
							verCallBack.versionCallBack();
						} else {
							((Activity) cxt).finish();
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
						}

					}
				}).create();
		dialog.show();
	}

	/**
	 * 取消下载线程
	 */
	public void cancelDownLoad() {
		isNotCancel = false;
		// Reads apk, so a parsed version reply must have arrived first; with status 1 cancelling
		// exits the app, otherwise the start goes on.
		if (apk.getStatus() == 1) {
			fileSize = 0;
			downloadSize = 0;
			((Activity) cxt).finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} else {
			verCallBack.versionCallBack();
		}
	}
	/**
	 * 判断当前application的版本
	 * 
	 * @return 返回版本号，若报错返回0
	 */
	public int getLocalVersion() {
		// Stays 0 if the package lookup fails.
		int localVersion = 0;
		try {
			PackageInfo packageInfo = cxt.getPackageManager().getPackageInfo(
					cxt.getPackageName(), 0);
			localVersion = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}
	
	private boolean hasSameSigner(String archivePath) {
		PackageManager pm = cxt.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(archivePath,
				PackageManager.GET_SIGNATURES);
		// An unreadable archive, one without signatures, or one for another package is refused
		// outright.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !cxt.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(cxt.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Compares the signatures as sets, so order does not matter but every certificate must
			// appear on both sides.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void deleteAPK(String newAPK) {
		File localFile = new File(newAPK);
		if (localFile.exists()) {
			localFile.delete();
		}
	}
}
