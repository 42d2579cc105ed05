/*
 * Settings screen with rows for clearing the cache folder, reminder settings, the introduction
 * pages, about, a version check and the chat blacklist, plus a logout button. The version check
 * goes through a VersionManager built with this activity as both its context and its
 * VersionCallBack, and this class leaves that callback empty. Two rows set a GlobalStates flag to
 * 1 before starting their action. Logout depends on whether GlobalApplication holds a user model.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.chat.ui.BlacklistActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.IntroduceActivity;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.interfaces.VersionCallBack;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.versions.VersionManager;

import java.io.File;

public class UserCenterSettingActivity extends BaseActivity implements
        View.OnClickListener, VersionCallBack {
    private TextView cache, version;
    private RelativeLayout relative, relativeFive, welcome, aboutUs, suggest,settingVideo;
    private Button logoutBtn;
    /**
     * Built at field initialisation with this activity passed as both arguments, so it exists
     * before onCreate runs.
     */
    private VersionManager manager = new VersionManager(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_center_about);
        init();
    }

    @Override
    public boolean handleMessage(Message arg0) {
        return false;
    }

    @Override
    protected void initViews() {
        relativeFive = (RelativeLayout) findViewById(R.id.relativeFive);
        relative = (RelativeLayout) findViewById(R.id.relative);
        suggest = (RelativeLayout) findViewById(R.id.relativeOne);
        welcome = (RelativeLayout) findViewById(R.id.relativeTwo);
        aboutUs = (RelativeLayout) findViewById(R.id.relativeThree);
        settingVideo = (RelativeLayout)findViewById(R.id.md_setting_chat);
        suggest.setOnClickListener(this);
        relative.setOnClickListener(this);
        welcome.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        relativeFive.setOnClickListener(this);
        settingVideo.setOnClickListener(this);
        cache = (TextView) findViewById(android.R.id.text1);
        version = (TextView) findViewById(android.R.id.text2);
        title.setText(this.getResources().getString(R.string.user_center_about));

        logoutBtn = (Button)findViewById(R.id.okBtn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cached user, the chat logout runs with that user's IM username and
                // request 0; with no user, the login screen opens instead.
                if (GlobalApplication.getInstance().getUserModel() != null){
                    LoginDetailModel user = GlobalApplication.getInstance().getUserModel();
                    MDUserManagerment.getInStance().logout(user.getImusername(),UserCenterSettingActivity.this,0);
                }else {
                    startActivity(new Intent(UserCenterSettingActivity.this, LoginActivity.class));
                }
            }
        });

        // 文件夹路径
        File file = new File(Constants.PARENTPATH);
        // 获取文件夹下所有文件的大小
        FileHelper.getDirSize(file);

        // If the package lookup throws NameNotFoundException, only the stack trace is printed and
        // the version text keeps its layout value.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initObj() {
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.relative:
                CustomToast.newToastLong(this, R.string.cleaning);
                // Deletion runs on its own thread so the click returns at once; the "clean_over"
                // toast is queued right after the thread starts, not when deletion ends.
                new Thread() {
                    public void run() {
                        // empties the app's cache folder
                        FileHelper.delAllFile(Constants.PATH);
                    }
                }.start();
                CustomToast.newToastLong(this, R.string.clean_over);
                break;
            case R.id.relativeTwo:
                // WELCOMEORLOADING is set to 1 before the introduction screen starts.
                GlobalStates.WELCOMEORLOADING = 1;
                startActivity(new Intent(this,
                        IntroduceActivity.class));
                break;
            case R.id.relativeOne:

                // The row held in the field named suggest, id relativeOne, opens the reminder
                // settings screen.
                Go(UserCenterRemindActivity.class, null, false);
                break;
            case R.id.relativeThree:
                Go(AboutUsActivity.class, false);
                break;
            case R.id.relativeFive:
                // VERSIONCONTROLLER is set to 1 before the manager's HTTP check is started.
                GlobalStates.VERSIONCONTROLLER = 1;
                manager.getHttp();
                break;
            case R.id.md_setting_chat:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void versionCallBack() {
    }
}
