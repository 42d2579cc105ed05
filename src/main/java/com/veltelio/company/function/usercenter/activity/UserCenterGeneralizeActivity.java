/*
 * Shows a fixed page built from its layout and sets the title from a string resource; it sends no
 * requests and ignores all messages.
 */
package com.veltelio.company.function.usercenter.activity;

import android.os.Bundle;
import android.os.Message;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

/**
 * desc：创业推广
 */
public class UserCenterGeneralizeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_center_generalize);
        init();
    }

    @Override
    protected void initObj() {
    }

    @Override
    protected void initViews() {
        title.setText(getResources().getString(R.string.user_center_generalize));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message, since this screen sends no requests that would produce
        // one.
        return false;
    }
}
