/*
 * Sends requests to one fixed API base and routes each reply by its "code" field. In the field
 * style, initObj, postInternetData and verificateCODE keep the request's activity, handler, path,
 * body, flag and progress choice in fields of the one shared instance. They post on a background
 * thread, then handle the reply on the UI thread. The Volley style, getData and analysisResult,
 * passes those values as arguments instead. In both styles code "0" reaches the handler as a
 * Message whose what is the flag. Code "2" refreshes the tokens and repeats the request, and code
 * "3" opens login.
 */
package com.veltelio.company.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.widget.Alert;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;
import com.veltelio.company.widget.upload.MultipartRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 类型:公共的接口服务封装类
 * </p>
 */
public class HttpHelper {

    /**
     * 公共服务类的对象
     */
    private static HttpHelper service;

    /**
     * activity对象
     */
    private Activity activity;

    /**
     * handler对象
     */
    private Handler handler;

    /**
     * 接口名称
     */
    private String method;

    /**
     * 接口标识
     */
    private int flag;

    /**
     * 是否显示进度条
     */
    private boolean isHaveBar;
    //提交数据
    private String param;

    /**
     * 单例模式生成HttpHelper实例
     */
    public static synchronized HttpHelper getInstance() {
        // Built lazily on first use; the method is synchronized so two threads cannot each create
        // an instance and split the shared fields between them.
        if (service == null) {
            service = new HttpHelper();
        }
        return service;
    }

    /**
     * 初始化
     *
     * @param act
     * @param handler
     * @param method
     * @param flag
     * @param isHaveBar
     */
    public void initObj(Activity act, Handler handler, String method, String param, int flag, boolean isHaveBar) {
        // These fields are shared by every caller of the single instance, so another initObj
        // before this reply arrives overwrites them. The UI-thread runnable in postInternetData
        // puts this request's values back before verificateCODE reads them.
        this.activity = act;
        this.handler = handler;
        this.method = method;
        this.flag = flag;
        this.isHaveBar = isHaveBar;
        this.param = param;
        postInternetData();
    }

    /**
     * 提交数据到服务器
     */
    public void postInternetData() {
        // Copies the fields into finals so the background thread and its callback keep this
        // request's values even if the fields are reassigned meanwhile.
        final Activity act = activity;
        final Handler hand = handler;
        final String url = method;
        final String baseParam = param;
        final int tag = flag;
        final boolean bar = isHaveBar;
        // The token is always appended. For example, param "id=5" with token "abc" gives
        // "id=5&access_token=abc", and param "" gives just "access_token=abc". param must not be
        // null, or equals throws here.
        final String data = baseParam.equals("") ? "access_token=" + GlobalApplication.getInstance().getAccessToken() : baseParam + "&access_token=" + GlobalApplication.getInstance().getAccessToken();
        Logs.i("http://www.service.example/api/" + url);
        // The matching dismissProgress runs in the UI-thread callback below, once the reply has
        // arrived.
        if (isHaveBar) {
            Alert.showProgress(false, activity);
        }
        new Thread() {
            public void run() {
                // The network call runs off the UI thread. verificateCODE treats the reply string
                // "error" as a lost connection.
                final String responseData = HttpConnUtil.submitPost("http://www.service.example/api/" + url, data, "UTF-8");
                // Toasts, handler messages and starting activities below must run on the main
                // thread.
                act.runOnUiThread(
                        new Runnable() {
                            public void run() {
                                // Restores the fields from the captured values so verificateCODE,
                                // and any token refresh it starts, works on this request and not a
                                // later one.
                                activity = act;
                                handler = hand;
                                method = url;
                                param = baseParam;
                                flag = tag;
                                isHaveBar = bar;
                                Alert.dismissProgress();
                                verificateCODE(responseData);
                            }
                        }
                );
            }
        }.start();
    }

    /**
     * 验证code码
     *
     * @param responseData
     */
    public String verificateCODE(String responseData) {
        // Returns the reply's code, or "" when the reply was "error", had no "code" or was not
        // JSON.
        String code = "";
        // responseData must be non-null; "error" marks a failed connection.
        if (responseData.equals("error")) {
            CustomToast.newToastShort(activity, R.string.no_have_inter);
        } else {
            try {
                JSONObject json = new JSONObject(responseData);
                // A JSON body without a "code" member is shown as missing data, the same as
                // unparsable text.
                if (json == null || !json.has("code")) {
                    CustomToast.newToastLong(activity, R.string.no_have_data);
                } else {
                    code = json.getString("code");
                    // On success the handler gets the "data" member as text, or the whole body
                    // when there is no "data", with what set to the request's flag.
                    if (code.equals("0")) {//请求正常
                        Message msg = handler.obtainMessage();
                        msg.obj = JsonUtils.getInterceptData(responseData);
                        msg.what = flag;
                        handler.sendMessage(msg);
                    } else if (code.equals("2")) {//过期
                        // This local param shadows the field, so the field still holds the
                        // original request body for the resend after the refresh.
                        String param = "refresh_token=" + GlobalApplication.getInstance().getRefreshToken();
                        // Posts the refresh token alone; postInternetDatas adds no access token to
                        // this body.
                        postInternetDatas("p/ReAuth?", param);
                    } else if (code.equals("3")) {//重新登录
                        // Code "3" sends the user to the login screen; the original request is not
                        // repeated.
                        Intent in = new Intent(activity, LoginActivity.class);
                        activity.startActivity(in);
                        CustomToast.newToastLong(activity, R.string.account_overdue);
                    } else {//错误信息
                        // Any other code is parsed as an integer and turned into a message text by
                        // ErrorCodeHelper.
                        CustomToast.newToastLong(activity, ErrorCodeHelper.getErrorResult(activity, Integer.parseInt(code)));
                    }
                }
            } catch (JSONException e) {
                CustomToast.newToastLong(activity, R.string.no_have_data);
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Posts the token refresh. It captures the original request's path and body from the fields
     * separately from its own path and body, so verificateCodes can resend the original request
     * afterwards.
     */
    protected void postInternetDatas(String method, String param) {
        Logs.i("http://www.service.example/api/" + method);
        final String urls = method;
        final String params = param;
        final Activity act = activity;
        final Handler hand = handler;
        final String url = this.method;
        final String baseParam = this.param;
        final int tag = flag;
        final boolean bar = isHaveBar;
        new Thread() {
            public void run() {
                // The URL uses the refresh path urls, not the saved this.method.
                final String responseData = HttpConnUtil.submitPost("http://www.service.example/api/" + urls, params, "UTF-8");
                act.runOnUiThread(
                        new Runnable() {
                            public void run() {
                                // Puts the original request's values back into the fields, because
                                // postInternetData reads them when verificateCodes calls it.
                                activity = act;
                                handler = hand;
                                HttpHelper.this.method = url;
                                HttpHelper.this.param = baseParam;
                                flag = tag;
                                isHaveBar = bar;
                                verificateCodes(responseData);
                            }
                        }
                );
            }
        }.start();
    }

    /**
     * Handles the refresh reply: code "3" opens login, and any other code stores the new tokens
     * and reposts the saved request.
     */
    private void verificateCodes(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            if (json.getString("code").equals("3")) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                // The tokens are read from the top level of the reply; optString gives "" for a
                // missing key.
                GlobalApplication.getInstance().setAccessToken(json.optString("access_token"));
                GlobalApplication.getInstance().setRefreshToken(json.optString("refresh_token"));
                // Reposts with the restored fields and the new access token. It shows a progress
                // bar again if the original request asked for one.
                postInternetData();
            }
        } catch (Exception e) {
            // Any failure here, including unparsable JSON or a missing "code", ends in a toast and
            // no resend.
            Logs.i(e.toString());
            CustomToast.newToastLong(activity, R.string.no_have_data);
        }
    }

    /**
     * 上传文件到服务器
     *
     * @param act
     * @param handler
     * @param method
     * @param flag
     */
    public void uploadFileService(final Activity act, final Handler handler, String method, String param, final String srcPath, final int flag) {
        // method and param are joined with no separator. For example, "p/Upload?" with "id=5"
        // gives the base plus "p/Upload?id=5". No access token is added.
        final String uploadUrl = "http://www.service.example/api/" + method + param;   //上传服务器地址
        new Thread(new Runnable() { //开启线程上传文件
            @Override
            public void run() {
                // The upload runs on its own thread, and the raw reply string is passed on without
                // any code check.
                final String responseData = UploadUtil.uploadFile(srcPath, uploadUrl);
                act.runOnUiThread(
                        new Runnable() {
                            public void run() {
                                // Posted from the UI thread with what set to the caller's flag;
                                // the handler must parse the reply itself.
                                Message msg = handler.obtainMessage();
                                msg.obj = responseData;
                                msg.what = flag;
                                handler.sendMessage(msg);
                            }
                        }
                );
            }
        }).start();
    }

    /**
     * Volley向服务器post请求数据
     *
     * @param method   接口名称
     * @param activity
     * @param handler
     * @param flag
     * @param isHaveBar
     * @param map
     */
    public synchronized void getData(final String method, final Activity activity, final Handler handler, final int flag, final boolean isHaveBar, final Map<String, String> map) {
        // The progress dialog is dismissed either in analysisResult or in the error listener
        // below.
        if (isHaveBar) {
            Alert.showProgress(true, activity);
        }
        // Volley delivers both listeners on the main thread, so they can touch the activity
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://www.service.example/api/" + method, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logs.i(response);
                // method and map are passed along so analysisResult can repeat this same request
                // after a token refresh.
                analysisResult(response, method, activity, handler, flag, isHaveBar, map);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Alert.dismissProgress();
                Toast.makeText(activity, VolleyErrorHelper.getMessage(error, activity), Toast.LENGTH_SHORT).show();
                // When the failing screen is the loading screen, the user is moved on to
                // MainActivity and the loading screen closes, so it is not left waiting.
                if(activity.getClass().getSimpleName().toString().equals("LoadingDataActivity")){
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // A null token is sent as "" so the access_token parameter always has a value.
                String token =  (GlobalApplication.getInstance().getAccessToken()==null)?"":GlobalApplication.getInstance().getAccessToken();
                // This writes into the caller's map. The same map is sent again after a refresh,
                // so the entry is overwritten with the new token then.
                map.put("access_token", token);
                Iterator it = map.entrySet().iterator();
                StringBuilder sb = new StringBuilder();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // 令牌不写入日志
                    if ("access_token".equals(entry.getKey()) || "refresh_token".equals(entry.getKey())) {
                        continue;
                    }
                    sb.append("&").append(entry.getKey() + "=" + entry.getValue());
                }
                // replace drops the leading "&". For example, entries a=1 and b=2 build
                // "&a=1&b=2", which logs as "a=1&b=2". An empty map logs no query part.
                Logs.i("http://www.service.example/api/" + method + sb.replace(0, 1, ""));
                return map;
            }
        };
        // 30-second initial timeout, at most one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // All Volley requests share the application's single queue.
        GlobalApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Volley向服务器post请求数据
     *
     * @param method1
     * @param method2
     * @param activity
     * @param handler
     * @param flag
     * @param isHaveBar
     * @param map
     */
    public void getJsonObjects(final String method1, final String method2, final Activity activity, final Handler handler, final int flag, final boolean isHaveBar, final Map<String, String> map) {
        // Posts the refresh request to method1; on success it repeats the original request to
        // method2 through getData.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://www.service.example/api/" + method1, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    Logs.i("refresh_token" + json.optString("code"));
                    // Code "3" means the refresh token is no longer accepted, so the user must log
                    // in again.
                    if (json.getString("code").equals("3")) {
                        if(activity.getClass().getSimpleName().toString().equals("MainActivity")){
                            GlobalStates.REFRESHMAINACTIVITYFRAGMENT = 1;
                            // On MainActivity, several requests that expire together each arrive
                            // here. The 10-second guard lets only the first one open a login
                            // screen, and it is started for a result with HOMEJOBFLAG.
                            if (!isFastDoubleClick()) {
                                GlobalApplication.getInstance().isAutoLogin(false);
                                activity.startActivityForResult(new Intent(activity, LoginActivity.class), GlobalStates.HOMEJOBFLAG);
                            }
                        } else{
                            // Other screens start login directly, with no guard, and set the flag
                            // to 0.
                            GlobalStates.REFRESHMAINACTIVITYFRAGMENT = 0;
                            GlobalApplication.getInstance().isAutoLogin(false);
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                    } else {
                        // The new tokens come from the "data" member. If "data" is missing,
                        // tokenObj is null and the resulting exception ends in the catch below
                        // with a toast.
                        JSONObject tokenObj = json.optJSONObject("data");
                        GlobalApplication.getInstance().setAccessToken(tokenObj.optString("access_token"));
                        GlobalApplication.getInstance().setRefreshToken(tokenObj.optString("refresh_token"));
                        // Passes false so the repeated request shows no second progress dialog.
                        getData(method2, activity, handler, flag, false, map);
                    }
                } catch (Exception e) {
                    Logs.i(e.toString());
                    Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Alert.dismissProgress();
                Toast.makeText(activity, VolleyErrorHelper.getMessage(error, activity), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The refresh request sends only tokenMap, holding the refresh token, or "" when
                // none is stored.
                String refresh_token = (GlobalApplication.getInstance().getRefreshToken() == null) ? "" : GlobalApplication.getInstance().getRefreshToken();
                tokenMap.put("refresh_token", refresh_token);
                return tokenMap;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        GlobalApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Body of the refresh requests; it is one field shared by all calls and cleared in
     * analysisResult before each refresh.
     */
    private Map<String, String> tokenMap = new HashMap<String, String>();

    /**
     * 解析json数据
     *
     * @param data
     * @param method
     * @param activity
     * @param handler
     * @param flag
     * @param isHaveBar
     * @param map
     */
    private void analysisResult(String data, String method, Activity activity, Handler handler, int flag, boolean isHaveBar, Map<String, String> map) {
        // Dismissed first, so the dialog closes whatever the code turns out to be.
        Alert.dismissProgress();
        try {
            JSONObject response = new JSONObject(data);
            if (response.has("code")) {
                if (response.getString("code").equals("2")) {
                    // Clears entries left over from an earlier refresh before getJsonObjects fills
                    // in the current refresh token.
                    tokenMap.clear();
                    map.put("refresh_token", GlobalApplication.getInstance().getRefreshToken());
                    // The original method is passed as method2 so the request can be repeated once
                    // new tokens arrive.
                    getJsonObjects("p/ReAuth?", method, activity, handler, flag, isHaveBar, map);
                } else if (response.getString("code").equals("3")) {
                    // Unlike getJsonObjects, this path has no 10-second guard before opening
                    // login.
                    if(activity.getClass().getSimpleName().toString().equals("MainActivity")){
                        GlobalStates.REFRESHMAINACTIVITYFRAGMENT = 1;
                        activity.startActivityForResult(new Intent(activity, LoginActivity.class), GlobalStates.HOMEJOBFLAG);
                    } else{
                        GlobalStates.REFRESHMAINACTIVITYFRAGMENT = 0;
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                } else if (response.getString("code").equals("0")) {
                    // Code "0" hands the unwrapped "data" member to the handler.
                    Message msg = handler.obtainMessage();
                    msg.what = flag;
                    msg.obj = JsonUtils.getInterceptData(data);
                    handler.sendMessage(msg);
                } else if (response.getString("code").equals("3")) {
                    Toast.makeText(activity, R.string.error_code3, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("4")) {
                    // Each of these listed codes shows its own string resource and sends nothing
                    // to the handler.
                    Toast.makeText(activity, R.string.error_code4, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("5")) {
                    Toast.makeText(activity, R.string.error_code5, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("6")) {
                    Toast.makeText(activity, R.string.error_code6, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("7")) {
                    Toast.makeText(activity, R.string.error_code7, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("8")) {
                    Toast.makeText(activity, R.string.error_code8, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("9")) {
                    Toast.makeText(activity, R.string.error_code9, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("10")) {
                    Toast.makeText(activity, R.string.error_code10, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("11")) {
                    Toast.makeText(activity, R.string.error_code11, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("12")) {
                    Toast.makeText(activity, R.string.error_code12, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("13")) {
                    Toast.makeText(activity, R.string.error_code13, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("14")) {
                    Toast.makeText(activity, R.string.error_code14, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("15")) {
                    Toast.makeText(activity, R.string.error_code15, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("16")) {
                    Toast.makeText(activity, R.string.error_code16, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("20")) {
                    Toast.makeText(activity, R.string.error_code20, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("21")) {
                    Toast.makeText(activity, R.string.error_code21, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("22")) {
                    Toast.makeText(activity, R.string.error_code22, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("600")) {
                    Toast.makeText(activity, R.string.error_code600, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1001")) {
                    Toast.makeText(activity, R.string.error_code1001, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1002")) {
                    Toast.makeText(activity, R.string.error_code1002, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1003")) {
                    Toast.makeText(activity, R.string.error_code1003, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1004")) {
                    Toast.makeText(activity, R.string.error_code1004, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1005")) {
                    Toast.makeText(activity, R.string.error_code1005, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1006")) {
                    Toast.makeText(activity, R.string.error_code1006, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1007")) {
                    Toast.makeText(activity, R.string.error_code1007, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1008")) {
                    Toast.makeText(activity, R.string.error_code1008, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1009")) {
                    // Code "1009" is passed to the handler like a success, but as the whole body
                    // rather than the unwrapped "data".
                    Message msg = handler.obtainMessage();
                    msg.what = flag;
                    msg.obj=data;
                    handler.sendMessage(msg);
                } else if (response.getString("code").equals("1010")) {
                    Toast.makeText(activity, R.string.error_code1010, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1011")) {
                    Toast.makeText(activity, R.string.error_code1011, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1012")) {
                    Toast.makeText(activity, R.string.error_code1012, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1013")) {
                    Toast.makeText(activity, R.string.error_code1013, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1014")) {
                    Toast.makeText(activity, R.string.error_code1014, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1015")) {
                    Toast.makeText(activity, R.string.error_code1015, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1016")) {
                    Toast.makeText(activity, R.string.error_code1016, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1017")) {
                    Toast.makeText(activity, R.string.error_code1017, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1018")) {
                    Toast.makeText(activity, R.string.error_code1018, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1019")) {
                    Toast.makeText(activity, R.string.error_code1019, Toast.LENGTH_SHORT).show();
                } else if (response.getString("code").equals("1020")) {
                    Toast.makeText(activity, R.string.error_code1020, Toast.LENGTH_SHORT).show();
                }else if (response.getString("code").equals("1101")) {
                    Toast.makeText(activity, R.string.error_code1101, Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(response.getString("code")) > 2000) {
                    Message msg = handler.obtainMessage();
                    msg.what = flag;
                    msg.obj = data;
                    handler.sendMessage(msg);
                } else {
                    // Fallback for any unlisted code: a toast showing the raw code.
                    Toast.makeText(activity, "错误码: " + response.getString("code"), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A JSON reply without "code" is shown as missing data.
                Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.no_data, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts at 0, so the first check's difference is the full current time and the call is
     * accepted.
     */
    private long lastClickTime = 0;
    /**
     * 防止快速点击事件
     * @return
     */
    private boolean isFastDoubleClick() {
        // Returns true when less than 10 000 ms have passed since the last accepted call. For
        // example, accepted at t=0, then t=4000 gives true, and t=11000 gives false and becomes
        // the new base. Only accepted calls move lastClickTime, and a negative difference after a
        // clock change also counts as accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 10000) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * @param map
     * @param urls     请求路径
     * @param act      当前activity
     * @param list     File类型的文件列表
     * @param handler
     * @param fileName 文件在服务器端的命名，比如"Filedata"
     * @param flag
     */
    public void doUpload(HashMap<String, String> map, String urls, final Activity act, List<File> list, final Handler handler, String fileName, final int flag) {
        // urls is used as given, with no API base or access token added. The files go under the
        // field name fileName, and map is sent as form fields.
        Alert.showProgress(false, act);
        MultipartRequest request = new MultipartRequest(urls, new Response.Listener<String>() {
            public void onResponse(String b) {
                Alert.dismissProgress();
                // obtainMessage(flag) sets what; the reply is passed raw, with no code check and
                // no token refresh.
                Message msg = handler.obtainMessage(flag);
                msg.obj = b;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Alert.dismissProgress();
                Toast.makeText(act, VolleyErrorHelper.getMessage(error, act), Toast.LENGTH_SHORT).show();
            }
        }, fileName, list, map);

        GlobalApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Same as doUpload, but sends a single file under fileName.
     */
    public void doUploadSingle(HashMap<String, String> map, String urls, final Activity act, File file, final Handler handler, String fileName, final int flag) {
        Alert.showProgress(false, act);
        MultipartRequest request = new MultipartRequest(urls, new Response.Listener<String>() {
            public void onResponse(String b) {
                Alert.dismissProgress();
                Message msg = handler.obtainMessage(flag);
                msg.obj = b;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Alert.dismissProgress();
                Toast.makeText(act, VolleyErrorHelper.getMessage(error, act), Toast.LENGTH_SHORT).show();
            }
        }, fileName, file, map);
        GlobalApplication.getInstance().getRequestQueue().add(request);
    }
}
