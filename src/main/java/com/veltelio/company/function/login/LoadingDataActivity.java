/*
 * Runs startup in order. onCreate applies the saved language, creates the app folders, then passes
 * itself to VersionManager as the callback that receives versionCallBack. That either moves on at
 * once or requests the dictionary, whose reply reaches handleMessage through a handler created
 * with the activity, is saved, and then moves on. intentToNext chooses between the guide, a chat
 * login and the main screen.
 */
package com.veltelio.company.function.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.interfaces.VersionCallBack;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.NetHelper;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.util.encryption.RSACoder;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.versions.VersionManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 启动页: 检查版本, 需要时下载分类数据 (城市, 职位类别, 行业) 保存到本地, 然后进入引导页或主界面.
 * 没有网络时进入 ErrorActivity.
 */
public class LoadingDataActivity extends Activity implements VersionCallBack, Handler.Callback {
    /**
     * Message what of the dictionary request, checked in handleMessage.
     */
    private static final int GET_DICT = 1;
    private Handler handler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用保存的语言
        String language = new SharedPreferencesHelper(this, "infomation").getStringValue("language");
        // Without a saved language the system locale stays.
        if (language != null) {
            Configuration conf = getResources().getConfiguration();
            conf.locale = new Locale(language);
            getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        }
        setContentView(R.layout.act_load);
        // 应用的文件夹 (Constants 中的路径)
        for (String path : new String[]{Constants.APKPATH, Constants.PATHDATA, Constants.LOCALAUDIOPATH,
                Constants.LOCALVIDEOPATH, Constants.DOWNLOADAUDIOPATH, Constants.DOWNLOADVIDEOPATH}) {
            FileHelper.makeRootDirectory(path);
        }
        if (NetHelper.checkNetWorkStatus(this)) {
            new VersionManager(this, this).getHttp();
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
            finish();
        }
    }

    @Override
    public void versionCallBack() {
        int startdown = new SharedPreferencesHelper(this, "downLoadInfos").getValue("startdown");
        // The dictionary is fetched again unless a previous download completed (startdown 2) and
        // the SD card copy reads as non-empty.
        if (startdown == 2 && !WriteAndReadSdk.readSDcard(this).equals("")) {
            intentToNext();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            // The current locale's language code is sent as the language parameter.
            map.put("language", getResources().getConfiguration().locale.getLanguage());
            HttpHelper.getInstance().getData(Constants.GETDICT, this, handler, GET_DICT, false, map);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == GET_DICT) {
            String data = msg.obj.toString();
            // startdown becomes 2 only after both copies are written, which lets the next start
            // skip the download.
            new SharedPreferencesHelper(this, "infomation").putStringValue("info", data);
            WriteAndReadSdk.writeSDcard(data);
            new SharedPreferencesHelper(this, "downLoadInfos").putValue("startdown", 2);
            intentToNext();
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing by
        // default.
        return false;
    }

    /**
     * 第一次打开进入引导页; 已保存聊天账号时先登录聊天服务器, 否则进入主界面
     */
    private void intentToNext() {
        // The guide's last button calls isOpenApp(true); while openApp returns false, the guide
        // opens instead.
        if (!GlobalApplication.getInstance().openApp()) {
            startActivity(new Intent(this, IntroduceActivity.class));
            finish();
            return;
        }
        LoginDetailModel user = GlobalApplication.getInstance().getUserModel();
        if (user != null && user.getImusername() != null) {
            try {
                // If decrypting the stored password or the login call throws, the error is logged
                // and the main screen opens instead.
                MDUserManagerment.getInStance().login(user.getImusername(), RSACoder.decrypt(user.getImpassword()), this, 1);
                // After starting the login, this method neither finishes the activity nor opens
                // the main screen itself.
                return;
            } catch (Exception e) {
                Logs.i(e.toString());
            }
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // overridePendingTransition has to follow startActivity or finish to replace their default
        // animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Push SDK lifecycle calls, kept paired between onPause and onResume.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
