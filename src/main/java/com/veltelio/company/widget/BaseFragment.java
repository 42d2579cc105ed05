/*
 * Abstract fragment base that gives subclasses background HTTP requests, screen navigation and a
 * per-fragment progress dialog. A subclass calls initNoTitle first, which creates the Handler
 * bound to this fragment's handleMessage before running initViews and initObj. Each request runs
 * on a new thread, and the result reaches the UI thread as a Message whose what is the caller's
 * flag. postInternetData reads the server's "code": 0 delivers the data, 2 starts a token refresh
 * through postInternetDatas, and 3 sends the user to login. A successful refresh stores the new
 * tokens and replays the request saved in the method, param and flag fields.
 */
package com.veltelio.company.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.util.ErrorCodeHelper;
import com.veltelio.company.util.HttpConnUtil;
import com.veltelio.company.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @discription:  ========  Fragment基类  ======
 */
public abstract  class BaseFragment extends Fragment implements Handler.Callback{

    /**
     * Stays null until initNoTitle runs. getInternetData and the success path of postInternetData
     * both use it, so initNoTitle must come before any request.
     */
    protected Handler handler;//处理UI线层的通讯，处理网络数据，
    /** 请求的数据 */
    protected String responseData = "";
    /** 进度条窗体 */
    protected Dialog pg = null;

    protected TextView title;
    protected ImageView backBtn;

    /**
     * Only delegates; subclasses are expected to inflate their own view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化index 无标题
     */
    protected void initNoTitle() {
        // Handler(this) sends messages to this fragment's handleMessage on the looper of the
        // calling thread, so this should be called on the UI thread.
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
     * get获取数据 (服务器返回error时，不弹出提示框)
     * @param method（方法）
     * @param param（参数）
     * @param flag（消息类型）
     * @param isHaveBar   是否有进度条（true 有           false 没有）
     */
    protected void getInternetData(final String method, final String param, final int flag, boolean isHaveBar) {
        Logs.i("http://www.server.example/api/" + method + param);
        if (isHaveBar) {
            showProgress(false);
        }
        // The GET runs off the UI thread. Its raw result, including any error string from
        // HttpConnUtil, is delivered unchanged with no toast.
        new Thread() {
            @Override
            public void run() {
                // 请求在线资源
                final String responseData = HttpConnUtil.getData("http://www.server.example/api/" + method + param, "UTF-8");
                // Posting to the handler moves progress dismissal and message delivery onto the
                // handler's thread. The message then arrives in handleMessage with what set to
                // flag.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Message msg = handler.obtainMessage();
                        msg.obj = responseData;
                        msg.what = flag;
                        handler.sendMessage(msg);
                    }
                });
            }
        }.start();
    }

    /**
     * Copies of the last postInternetData call, kept so that a token refresh can replay it. param
     * keeps the caller's string without the token, so the replay appends a fresh token.
     */
    private String method, param;
    private int flag;

    /**
     * post获取数据
     * @param method（方法）
     * @param params（参数）
     * @param flag（消息类型）
     * @param isHaveBar   是否有进度条（true 有           false 没有）
     */
    protected void postInternetData(final String method, String params, final int flag, boolean isHaveBar) {
        this.method = method;
        this.flag = flag;
        this.param = params;
        final String param;
        // For example, params "page=1" becomes "page=1&access_token=T", and an empty params
        // becomes "access_token=T". A null params throws here.
        if (params.equals("")) {
            param = "access_token=" + GlobalApplication.getInstance().getAccessToken();
        } else {
            param = params + "&access_token=" + GlobalApplication.getInstance().getAccessToken();
        }
        if (isHaveBar) {
            showProgress(false);
        }
        new Thread() {
            @Override
            public void run() {
                final String responseData = HttpConnUtil.submitPost("http://www.server.example/api/" + method, param, "UTF-8");
                Logs.i("----->>" + responseData);
                // If the fragment has been detached by the time the response arrives, the result
                // is dropped without touching the UI.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // The literal response "error" is treated as a connection failure and
                        // shows the no-network toast.
                        if (responseData.equals("error")) {
                            CustomToast.newToastLong(getActivity(), R.string.no_have_inter);
                        } else {
                            Message msg = null;
                            try {
                                JSONObject json = new JSONObject(responseData);
                                if (json != null && json.has("code")) {
                                    // Code "0" passes the part extracted by
                                    // JsonUtils.getInterceptData, not the full JSON, to
                                    // handleMessage.
                                    if (json.getString("code").equals("0")) {//成功
                                        msg = handler.obtainMessage();
                                        msg.obj = JsonUtils.getInterceptData(responseData);
                                        msg.what = flag;
                                        handler.sendMessage(msg);
                                    } else if (json.getString("code").equals("2")) {//重新登录
                                        // Code "2" starts a refresh with the stored refresh token.
                                        // The original request is resent from the saved fields
                                        // once the refresh succeeds.
                                        postInternetDatas("p/ReAuth?", "refresh_token=" + GlobalApplication.getInstance().getRefreshToken(), true);
                                    } else if (json.getString("code").equals("3")) {//账号失效
                                        Go(LoginActivity.class, false);
                                        CustomToast.newToastLong(getActivity(), R.string.account_overdue);
                                    } else {//其他情况
                                        CustomToast.newToastLong(getActivity(), R.string.no_have_data);
                                    }
                                } else {
                                    CustomToast.newToastLong(getActivity(), ErrorCodeHelper.getErrorResult(getActivity(), Integer.parseInt(json.getString("code"))));
                                }
                            } catch (JSONException e) {
                                CustomToast.newToastLong(getActivity(), R.string.no_have_data);
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * post获取数据(重新获取数据或刷新token)
     * @param method
     * @param params
     */
    protected void postInternetDatas(final String method, final String params, boolean isHaveBar) {
        Logs.i("http://www.server.example/api/" + method);
        if (isHaveBar) {
            showProgress(false);
        }
        new Thread() {
            @Override
            public void run() {
                // Unlike postInternetData, params is sent exactly as given, with no access token
                // appended.
                final String responseData = HttpConnUtil.submitPost("http://www.server.example/api/" + method, params, "UTF-8");
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (responseData.equals("error")) {
                            CustomToast.newToastLong(getActivity(), R.string.no_have_inter);
                        } else {
                            try {
                                JSONObject json = new JSONObject(responseData);
                                if (json != null && json.has("code")) {
                                    // On success, both tokens are stored before the replay, so the
                                    // replayed request carries the new access token. The replay
                                    // uses whichever call last wrote the saved fields, and shows
                                    // no progress bar.
                                    if (json.getString("code").equals("0")) {//刷新成功
                                        GlobalApplication.getInstance().setAccessToken(json.getString("access_token"));
                                        GlobalApplication.getInstance().setRefreshToken(json.getString("refresh_token"));
                                        postInternetData(BaseFragment.this.method, BaseFragment.this.param, flag, false);
                                    } else if (json.getString("code").equals("3")) {//账号失效
                                        Go(LoginActivity.class, false);
                                        CustomToast.newToastLong(getActivity(), R.string.account_overdue);
                                    } else {//其他情况
                                        CustomToast.newToastLong(getActivity(), R.string.no_have_data);
                                    }
                                } else {
                                    CustomToast.newToastLong(getActivity(), R.string.no_have_data);
                                }
                            } catch (JSONException e) {
                                CustomToast.newToastLong(getActivity(), R.string.no_have_data);
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 带有参数的跳转
     * @param cls
     * @param bundle
     * @param isFinish （true--结束当前Activity,反之，不结束）
     */
    public void Go(Class<?> cls, Bundle bundle, Boolean isFinish) {
        // isFinish is a boxed Boolean, so passing null throws when it is unboxed below.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(getActivity(), cls);
        startActivity(intent);
        // The next activity is started before the host activity is finished.
        if (isFinish) {
            getActivity().finish();
        }
    }

    /**
     * 跳转
     * @param cls
     */
    public void Go(Class<?> cls, Boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    /**
     * 带返回值跳转
     * @param cls
     * @param bundle
     */
    public void Go(Class<?> cls, Bundle bundle, int requestCode) {
        // Fragment.startActivityForResult sends the result back to this fragment's
        // onActivityResult with requestCode.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回值
     * @param bundle
     * @param resultCode
     */
    public void GoResult(Bundle bundle, int resultCode) {
        // Sets the result on the host activity and closes it; the optional bundle travels as
        // intent extras.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    /**
     * 展示进度条
     * @param isCancel
     */
    protected void showProgress(boolean isCancel) {
        // Built once per fragment instance with the activity current at that time, then reused by
        // later calls.
        if (pg == null) {
            pg = new Dialog(getActivity(), R.style.myDialog);
            pg.setContentView(R.layout.progress_dialog_small);
            ImageView image = (ImageView) pg.findViewById(R.id.progress);
            //使用ImageView显示动画
            RotateAnimation anima = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.process_anim);
            image.startAnimation(anima);
            pg.setCanceledOnTouchOutside(true);
            pg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // setCancelable only takes effect when the dialog is not already showing.
        if (!pg.isShowing()) {
            pg.setCancelable(isCancel);
            pg.show();
        }
    }

    /**
     * 关闭进度条
     */
    protected void dismissProgress() {
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable and message on handler, such as a late getInternetData
        // delivery. Work posted through runOnUiThread is not in this queue.
        if (null != handler) handler.removeCallbacksAndMessages(null);
    }
}
