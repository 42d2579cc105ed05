/*
 * Acts as a retry screen. Tapping the error layout asks VersionManager to run its check, and
 * VersionManager reports back through versionCallBack. intentToNext then reads the cached data
 * from the SD card and the "startdown" flag, waits two seconds, and picks the next screen. It
 * reloads data through LoadingDataActivity unless the cache is present, the flag is 2, and all
 * four lists parse. In that case it moves on to the introduction, the chat-server login, or
 * MainActivity.
 */
package com.veltelio.company.function.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.veltelio.chat.mdutil.controller.MDUserManagerment;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.interfaces.VersionCallBack;
import com.veltelio.company.util.SharedPreferencesHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.util.encryption.RSACoder;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.versions.VersionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorActivity extends Activity implements VersionCallBack {
    /**
     * The activity is both the Context and the VersionCallBack, so the check's result returns to
     * versionCallBack.
     */
    private VersionManager manager=new VersionManager(this,this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_error);

        LinearLayout llError= (LinearLayout) findViewById(R.id.ll_error);
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeInternet();
            }
        });
    }
    public void judgeInternet(){
        manager.getHttp();
    }
    @Override
    public void versionCallBack() {
        intentToNext();
    }
    public void intentToNext(){
        final String finalData = WriteAndReadSdk.readSDcard(this);
        new SharedPreferencesHelper(this, "infomation").getStringValue("info");
        //下载相关
        final int startdown=new SharedPreferencesHelper(this, "downLoadInfos").getValue("startdown");

        // The Handler binds to the main looper because it is created on the UI thread, so the
        // routing runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(finalData==null) {
                    startActivity(new Intent(ErrorActivity.this, LoadingDataActivity.class));
                    ErrorActivity.this.finish();
                }else{
                    // When the data exists but the flag is neither 1 nor 2, no branch starts an
                    // activity and this screen stays open.
                    if (startdown==1) {//没有下载的信息
                        startActivity(new Intent(ErrorActivity.this, LoadingDataActivity.class));
                        ErrorActivity.this.finish();
                    }else if(startdown==2){//有下载信息
                        try {
                            JSONObject CityData=new JSONObject(finalData);
                            // optJSONArray returns null for a missing key or a value that is not
                            // an array, and any null sends the user back to reloading.
                            JSONArray chinaHotCityList = CityData.optJSONArray("chinaHotCityList");
                            JSONArray chinaCityList = CityData.optJSONArray("chinaCityList");
                            JSONArray jobList = new JSONObject(finalData).optJSONArray("jobList");
                            JSONArray tradeList = new JSONObject(finalData).optJSONArray("tradeList");
                            if(chinaHotCityList != null && jobList != null && tradeList != null &&
                                    chinaCityList != null){
                                //登录
                                LoginActivity();
                                //如果四个数据都存在,那么可以登录
                            }else{//如有一个数据不存在,那么重新存储
                                startActivity(new Intent(ErrorActivity.this, LoadingDataActivity.class));
                                ErrorActivity.this.finish();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            startActivity(new Intent(ErrorActivity.this, LoadingDataActivity.class));
                            ErrorActivity.this.finish();
                        }

                    }
                }
            }
        }, 2000);
    }
    //登陆
    private void LoginActivity(){
        // openApp decides between the normal flow and the introduction pages. A user with an IM
        // username is logged into the chat server; otherwise MainActivity opens directly.
        if (GlobalApplication.getInstance().openApp()) {
            LoginDetailModel user = GlobalApplication.getInstance().getUserModel();
            if (user != null && user.getImusername() !=null) {
                // 登陆聊天服务器
                try{
                    // The stored IM password is RSA-decrypted before login. Any exception is only
                    // logged, and no activity is started from here in that case.
                    MDUserManagerment.getInStance().login( user.getImusername(), RSACoder.decrypt( user.getImpassword() ), this,1 );
                }catch (Exception e) {
                    e.printStackTrace();
                    Logs.i(e.toString());
                }
            }else{
                Intent it=new Intent(ErrorActivity.this,MainActivity.class);
                startActivity(it);
                finish();
                // Called after startActivity and finish, so the switch uses a fade instead of the
                // default animation.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        }else{
            Intent it=new Intent(ErrorActivity.this,IntroduceActivity.class);
            startActivity(it);
            finish();
            overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // JPushInterface.onPause and onResume are called in matching lifecycle methods.
        JPushInterface.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. false is returned for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
