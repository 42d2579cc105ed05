/*
 * Turns push notifications on or off with one switch. The choice is saved in the
 * "UserCenterRemind" preferences, and JPush is stopped or resumed to match it. initViews restores
 * the saved state, which defaults to on, and every toggle writes the flag and changes the push
 * state.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.jpush.android.api.JPushInterface;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

public class UserCenterRemindActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    private Switch userCenterWechatSound;//开关
    private SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_center_remind);
        init();
    }

    @Override
    public boolean handleMessage(Message arg0) {
        return false;
    }

    @Override
    protected void initViews() {
        title.setText(this.getResources().getString(R.string.user_center_notice));
        userCenterWechatSound = (Switch) findViewById(R.id.userCenterWechatSound);
        // The listener is attached before setChecked runs, so restoring the state calls
        // onCheckedChanged whenever it changes the switch, which writes the flag and resumes or
        // stops push; a setChecked that leaves the state as it is calls nothing.
        userCenterWechatSound.setOnCheckedChangeListener(this);
        sharedPreferences = getSharedPreferences("UserCenterRemind",
                Context.MODE_PRIVATE);
        // If the preference has never been written it reads as true, so push starts enabled.
        boolean isChecked = sharedPreferences.getBoolean("noticeButtonIsChecked", true);
        if(isChecked){
            userCenterWechatSound.setChecked(true);
        }else{
            userCenterWechatSound.setChecked(false);
        }
    }

    @Override
    protected void initObj() {

    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(isChecked){
            editor.putBoolean("noticeButtonIsChecked", true);
            // Push is resumed only if it is currently stopped.
            if (JPushInterface.isPushStopped(this)){
                JPushInterface.resumePush(this);
            }
        }else{
            editor.putBoolean("noticeButtonIsChecked", false);
            JPushInterface.stopPush(this);
        }
        // commit writes the flag synchronously before the handler returns.
        editor.commit();

    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
