/*
 * Screen that sets its title to the about-us text and shows the installed app's version name.
 * onCreate sets the layout before init(), because the views looked up later come from that layout.
 * initObj writes into versionText, which initViews looks up, so initViews must run first or the
 * write fails on null.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

/**
 * desc：关于我们, opened from the settings screen. Shows the app's version name.
 */
public class AboutUsActivity extends BaseActivity {

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        init();
    }

    @Override
    protected void initViews() {
        title.setText(getResources().getString(R.string.about_us));
        versionText = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initObj() {
        try {
            // versionName from this app's own manifest
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null when the manifest gives none; the text then stays as the
            // layout set it.
            if (packageInfo.versionName != null) {
                versionText.setText(getResources().getString(R.string.Current_version) + " " + packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup declares a checked exception; on it only the stack trace is printed and
            // the version text is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled on this screen, so false is returned.
        return false;
    }
}
