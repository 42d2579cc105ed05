/*
 * Base class for the app's screens. It creates the Handler that delivers network results to the
 * subclass's handleMessage, wires the title and back button, and then runs the subclass hooks
 * initViews followed by initObj. postInternetData sends a POST with the access token on a worker
 * thread and handles the reply on the UI thread: code 0 becomes a Message whose what is the
 * caller's flag, code 2 refreshes both tokens and resends the same request, and code 3 opens the
 * login screen. It also provides navigation helpers and one shared progress dialog.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.util.HttpConnUtil;
import com.veltelio.company.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @discription:  ========  Activity基类  ======
 */
public abstract class BaseActivity extends Activity implements Handler.Callback {

    /**
     * Its callback is this activity. It is rebuilt by init() and initNoTitle(), but every instance
     * calls back the same handleMessage.
     */
    protected Handler handler;//处理UI线层的通讯，处理网络数据
    /** 进度条窗体 */
    protected Dialog pg = null;
    protected TextView title;
    protected View backBtn;
    /** 当前界面 */
    private static Activity activity;

    public static void setActivity(Activity act) {
        activity = act;
    }

    public void setActivitys(Activity act) {
        activity = act;
    }

    /**
     * handler 在这里就建好：有的界面（面试邀请、备注提醒）不调用 init()，也用它收网络数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(this);
    }

    /**
     * 初始化 有标题
     */
    protected void init() {
        // Order matters: views are found first, then initViews runs, then initObj, so initObj can
        // rely on the views being set up.
        handler = new Handler(this);
        title = (TextView) findViewById(R.id.title);
        backBtn = findViewById(R.id.backBtn);
        // Layouts without a back button are allowed.
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initViews();
        initObj();
    }

    /**
     * 初始化 无标题
     */
    protected void initNoTitle() {
        handler = new Handler(this);
        initViews();
        initObj();
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initObj();

    /**
     * The last request sent; every call overwrites these fields, and reAuth reads them.
     */
    private String method, param;
    private int flag;

    /**
     * post获取数据, 返回的data交给handler
     */
    protected void postInternetData(final String method, String params, final int flag, boolean isHaveBar) {
        this.method = method;
        this.flag = flag;
        // params must not be null. "" becomes "access_token=T", and "a=1" becomes
        // "a=1&access_token=T", so every stored param contains "access_token=".
        if (params.equals("")) {
            this.param = "access_token=" + GlobalApplication.getInstance().getAccessToken();
        } else {
            this.param = params + "&access_token=" + GlobalApplication.getInstance().getAccessToken();
        }
        if (isHaveBar) {
            // setCancelable is applied on every show, so each request decides whether the user can
            // cancel the dialog.
            showProgress(false);
        }
        // A final copy for the worker thread, because the field may be overwritten by a later
        // request.
        final String param = this.param;
        new Thread() {
            @Override
            public void run() {
                // Blocking call off the UI thread; method is appended to the API path.
                // runOnUiThread moves the handling back so that toasts and the handler run on the
                // UI thread.
                final String responseData = HttpConnUtil.submitPost("http://www.server.example/api/" + method, param, "UTF-8");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Called for every outcome; it does nothing when the dialog is not
                        // showing.
                        dismissProgress();
                        // "error" covers both network failures and non-200 statuses.
                        if (responseData.equals("error")) {
                            CustomToast.newToastLong(BaseActivity.this, R.string.no_have_inter);
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(responseData);
                            // optString returns "" when the key is missing, which falls through to
                            // the generic no-data toast.
                            String code = json.optString("code");
                            if (code.equals("0")) {//成功
                                Message msg = handler.obtainMessage();
                                msg.obj = JsonUtils.getInterceptData(responseData);
                                // The caller's flag comes back as msg.what, so handleMessage can
                                // tell which request answered.
                                msg.what = flag;
                                handler.sendMessage(msg);
                            } else if (code.equals("2")) {//刷新token
                                // Restores the request that got code 2, in case another request
                                // overwrote the fields in the meantime, so that this one is
                                // retried.
                                BaseActivity.this.method = method;
                                BaseActivity.this.param = param;
                                BaseActivity.this.flag = flag;
                                reAuth();
                            } else if (code.equals("3")) {//账号失效
                                // false keeps the current screen on the back stack under the login
                                // screen.
                                Go(LoginActivity.class, false);
                                CustomToast.newToastLong(BaseActivity.this, R.string.account_overdue);
                            } else {
                                CustomToast.newToastLong(BaseActivity.this, R.string.no_have_data);
                            }
                        } catch (JSONException e) {
                            CustomToast.newToastLong(BaseActivity.this, R.string.no_have_data);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 刷新token, 然后重新发送请求
     */
    private void reAuth() {
        // Copies the fields first, because a new request could overwrite them while the refresh is
        // in flight.
        final String method = this.method, param = this.param;
        final int flag = this.flag;
        // The refresh request carries only the refresh token, not the access token.
        final String params = "refresh_token=" + GlobalApplication.getInstance().getRefreshToken();
        new Thread() {
            @Override
            public void run() {
                final String responseData = HttpConnUtil.submitPost("http://www.server.example/api/p/ReAuth?", params, "UTF-8");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(responseData);
                            if (json.optString("code").equals("0")) {
                                // Both tokens are stored before the retry, so the retry appends
                                // the new access token.
                                GlobalApplication.getInstance().setAccessToken(json.getString("access_token"));
                                GlobalApplication.getInstance().setRefreshToken(json.getString("refresh_token"));
                                // Removes the old token: "a=1&access_token=OLD" becomes "a=1", and
                                // "access_token=OLD" becomes "", to which postInternetData adds
                                // the new token again.
                                String old = param.substring(0, param.lastIndexOf("access_token="));
                                // false means the retry shows no second progress dialog.
                                postInternetData(method, old.endsWith("&") ? old.substring(0, old.length() - 1) : old, flag, false);
                            } else {
                                Go(LoginActivity.class, false);
                                CustomToast.newToastLong(BaseActivity.this, R.string.account_overdue);
                            }
                        } catch (JSONException e) {
                            CustomToast.newToastLong(BaseActivity.this, R.string.no_have_data);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 带有参数的跳转
     * @param isFinish （true--结束当前Activity,反之，不结束）
     */
    public void Go(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A null bundle just starts the activity without extras.
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void Go(Class<?> cls, boolean isFinish) {
        Go(cls, null, isFinish);
    }

    /**
     * 带返回值跳转
     */
    public void Go(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back in onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回值
     */
    public void GoResult(Bundle bundle, int resultCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result is set before finish so the caller receives it.
        setResult(resultCode, intent);
        finish();
    }

    /**
     * 展示进度条
     */
    protected void showProgress(boolean isCancel) {
        if (pg == null) {
            pg = new Dialog(this, R.style.myDialog);
            pg.setContentView(R.layout.progress_dialog_small);
            ImageView image = (ImageView) pg.findViewById(R.id.progress);
            RotateAnimation anima = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.process_anim);
            // The rotation starts once, when the dialog is built, and keeps running across later
            // shows.
            image.startAnimation(anima);
            pg.setCanceledOnTouchOutside(true);
        }
        // Calling this again while the dialog is visible does nothing.
        if (!pg.isShowing()) {
            pg.setCancelable(isCancel);
            pg.show();
        }
    }

    /**
     * 关闭进度条
     */
    protected void dismissProgress() {
        // Does nothing when the dialog was never shown or is already hidden.
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
    }
}
