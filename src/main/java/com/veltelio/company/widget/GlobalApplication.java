/*
 * Process-wide Application subclass. On start it publishes itself through static fields, creates a
 * Volley request queue, configures the Universal Image Loader, and initialises the chat helper and
 * JPush. Most of its methods are getter/setter pairs over SharedPreferences. A setter commits the
 * value and only then updates an in-memory field. A getter returns that field, and reads the
 * stored value only while the field still holds its initial marker (null, 0, true or "open").
 * Login data, tokens, nickname and photo live in the default preferences, while orientation and
 * screen values live in a private file named by CHATSETTING.
 */
package com.veltelio.company.widget;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.veltelio.chat.DemoHelper;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.util.Constants;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class GlobalApplication extends Application {

    /**
     * Every preference method reads this field, so those methods can only be used after onCreate
     * has set it.
     */
    public static Context applicationContext;
    private static GlobalApplication instance;
    public static String currentUserNick = "";
    private RequestQueue requestQueue;
    private String refreshToken = null;
    private String accessToken = null;
    private String userName;
    private String userId;
    /**
     * Starts as true so that the first autoLogin call reads the stored flag. Once it is false,
     * later calls return false without reading storage again.
     */
    private boolean isAutoLogin = true;
    private boolean isOpenApp = true;
    private DisplayMetrics display;
    /**
     * "open" acts both as the value that means not yet loaded and as the default, so a stored
     * "open" is read again on every call.
     */
    private String remind = "open";
    private String CHATSETTING = "chatset";
    /**
     * For orientation, width, height and bit, 0 means not loaded yet. A stored 0 is therefore read
     * from storage on every get.
     */
    private int orientation = 0;
    private int width = 0;
    private int height = 0;
    private int bit = 0;
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    private String nick;
    private String photo;
    public ImageLoaderConfiguration config;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set first, because the chat helper and any preference call made
        // during start-up depend on them.
        instance = this;
        applicationContext = this;
        requestQueue = Volley.newRequestQueue(this);
        setImageLoader(getApplicationContext());
        /**
         * 环信
         */
        DemoHelper.getInstance().init(instance);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Returns false when the flag was never stored, because the stored default is false even
     * though the field starts as true.
     */
    public boolean autoLogin() {
        if (isAutoLogin) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            isAutoLogin = preferences.getBoolean(Constants.ISAUTOLOGIN, false);
        }
        return isAutoLogin;
    }

    public void isAutoLogin(Boolean isAutoLogin) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes to storage before it returns. The field changes only when the write
        // succeeds, so memory and storage stay in step.
        if (editor.putBoolean(Constants.ISAUTOLOGIN, isAutoLogin).commit()) {
            this.isAutoLogin = isAutoLogin;
        }
    }

    public boolean openApp() {
        if (isOpenApp) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            isOpenApp = preferences.getBoolean(Constants.ISOPENAPP, false);
        }
        return isOpenApp;
    }

    /**
     * Writes the given value under ISOPENAPP, whatever the parameter name says, and caches it only
     * when the commit succeeds.
     */
    public void isOpenApp(Boolean isAutoLogin) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putBoolean(Constants.ISOPENAPP, isAutoLogin).commit()) {
            isOpenApp = isAutoLogin;
        }
    }

    public void setPhone(String username) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        if (preferences.edit().putString("username", username).commit()) {
            userName = username;
        }
    }

    /**
     * Reads storage on every call while the phone number is null, including after logOut has
     * cleared it.
     */
    public String getPhone() {
        if (userName == null) {
            userName = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("username", null);
        }
        return userName;
    }

    public void setUserID(String userId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        if (preferences.edit().putString("id", userId).commit()) {
            this.userId = userId;
        }
    }

    public String getUserID() {
        if (userId == null) {
            userId = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("id", null);
        }
        return userId;
    }

    /**
     * Any value other than "open" stays cached, so only setRemind can change what later calls
     * return.
     */
    public String getRemind() {
        if (remind.equals("open")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            remind = preferences.getString(Constants.REMIND, "open");
        }
        return remind;
    }

    public void setRemind(String reminds) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putString(Constants.REMIND, reminds).commit()) {
            this.remind = reminds;
        }
    }

    public void setRefreshToken(String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putString(Constants.REFRESHTOKEN, value).commit()) {
            refreshToken = value;
        }
    }

    /**
     * A null token causes a storage read on each call. Values committed by setRefreshToken are
     * served from memory.
     */
    public String getRefreshToken() {
        if (refreshToken == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            refreshToken = preferences.getString(Constants.REFRESHTOKEN, null);
        }
        return refreshToken;
    }

    public void setAccessToken(String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putString(Constants.ACCESSTOKEN, value).commit()) {
            accessToken = value;
        }
    }

    public String getAccessToken() {
        if (accessToken == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            accessToken = preferences.getString(Constants.ACCESSTOKEN, null);
        }
        return accessToken;
    }

    private LoginDetailModel userModel;

    /**
     * Serialises the model with Java serialization and stores it as a string. A null model clears
     * the stored entry instead.
     */
    public void setUserModel(LoginDetailModel model) {
        if (model != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream;
            try {
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(model);
                // ISO-8859-1 maps each byte 0–255 to exactly one character. The bytes survive the
                // round trip in getUserModel, which turns the string back into bytes the same way.
                String serStr = byteArrayOutputStream.toString("ISO-8859-1");
                // URL-encoding turns control characters and high-range characters into plain %
                // escapes before the string is stored.
                serStr = URLEncoder.encode(serStr, "UTF-8");
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                if (preferences.edit().putString("USER_MODEL_CLASS", serStr).commit()) {
                    userModel = model;
                }
                // The streams are closed only on the success path. If writeObject throws, the
                // exception is printed and neither the cache nor storage changes.
                objectOutputStream.close();
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            // Passing null to putString removes the key, so a later getUserModel finds nothing
            // stored and returns null.
            if (preferences.edit().putString("USER_MODEL_CLASS", null).commit()) {
                userModel = model;
            }
        }
    }

    /**
     * Undoes setUserModel in reverse order: URL-decode, ISO-8859-1 bytes, then deserialise. The
     * result is cached, so decoding happens only once.
     */
    public LoginDetailModel getUserModel() {
        if (userModel == null) {
            String temp = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("USER_MODEL_CLASS", null);
            if (temp == null) {
                return userModel;
            }
            ObjectInputStream objectInputStream = null;
            try {
                String redStr = URLDecoder.decode(temp, "UTF-8");
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // If stored data is corrupt or the class has changed, the exception is printed and
                // the method returns null. It will try the decode again on the next call.
                userModel = (LoginDetailModel) objectInputStream.readObject();
                objectInputStream.close();
                byteArrayInputStream.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return userModel;
    }

    public void setNick(String nick) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putString(Constants.NICKNAME, nick).commit()) {
            this.nick = nick;
        }
    }

    public String getNick() {
        if (nick == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            nick = preferences.getString(Constants.NICKNAME, null);
        }
        return nick;
    }

    public void setPhoto(String photo) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putString(Constants.PHOTO, photo).commit()) {
            this.photo = photo;
        }
    }

    public String getPhoto() {
        if (photo == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            photo = preferences.getString(Constants.PHOTO, null);
        }
        return photo;
    }

    /**
     * Orientation, screen width, screen height and bit are stored in the CHATSETTING file, not in
     * the default preferences.
     */
    public void setOrientation(int orientation) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putInt(Constants.ORIENTATION, orientation).commit()) {
            this.orientation = orientation;
        }
    }

    public int getOrientation() {
        if (orientation == 0) {
            SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
            // Returns 1 when nothing is stored. Storing 0 leaves the field at 0, so the file is
            // read again on each call.
            orientation = preferences.getInt(Constants.ORIENTATION, 1);
        }
        return orientation;
    }


    public void setScreenWidth(int width) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putInt(Constants.SCREENWIDTH, width).commit()) {
            this.width = width;
        }
    }

    public int getScreenWidth() {
        if (width == 0) {
            SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
            // The fallbacks are 320 for width, 240 for height and 150 for bit. They apply only
            // when the key has never been written.
            width = preferences.getInt(Constants.SCREENWIDTH, 320);
        }
        return width;
    }

    public void setScreenHeight(int height) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putInt(Constants.SCREENHEIGHT, height).commit()) {
            this.height = height;
        }
    }

    public int getScreenHeight() {
        if (height == 0) {
            SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
            height = preferences.getInt(Constants.SCREENHEIGHT, 240);
        }
        return height;
    }

    public void setBit(int bit) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor.putInt(Constants.BIT, bit).commit()) {
            this.bit = bit;
        }
    }

    public int getBit() {
        if (bit == 0) {
            SharedPreferences preferences = applicationContext.getSharedPreferences(CHATSETTING, MODE_PRIVATE);
            bit = preferences.getInt(Constants.BIT, 150);
        }
        return bit;
    }

    /**
     * ImageLoader konfigurieren und initialisieren
     */
    public void setImageLoader(Context context) {
        /* Konfiguration des Bildladers */
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
        // Keeps the configuration so that getImageLoader can hand it out. The singleton is
        // initialised here, at application start.
        this.config = config;
        /* ImageLoader initialisieren */
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取ImageLoader
     */
    public ImageLoaderConfiguration getImageLoader() {
        return config;
    }

    /**
     * Holds a fixed false flag; no other code here reads it.
     */
    public static class Config {
        /** 是否为开发模式 */
        public static final boolean DEVELOPER_MODE = false;
    }

    /**
     * 退出登录
     */
    public void logOut() {
        // Clears the phone number, tokens and user model, and turns off auto-login. The nickname,
        // photo, user id and the CHATSETTING values stay stored.
        setPhone(null);
        isAutoLogin(false);
        setAccessToken(null);
        setRefreshToken(null);
        setUserModel(null);
    }


    /**
     * 根据不同分辨率设置字体大小
     */
    public float setTextSize() {
        // Maps screen width in pixels to a font size. Up to 320 gives 10, up to 540 gives 13, up
        // to 1200 gives 14, and wider screens give 16. For example, 720 gives 14 and 1440 gives
        // 16.
        float fontSize;
        display = getResources().getDisplayMetrics();
        if (display.widthPixels <= 240) {
            fontSize = 10;
        } else if (display.widthPixels <= 320) {
            fontSize = 10;
        } else if (display.widthPixels <= 480) {
            fontSize = 13;
        } else if (display.widthPixels <= 540) {
            fontSize = 13;
        } else if (display.widthPixels <= 800) {
            fontSize = 14;
        } else if (display.widthPixels <= 1200) {
            fontSize = 14;
        } else {
            fontSize = 16;
        }
        return fontSize;
    }

    /**
     * 获取当前版本号
     */
    public int getLocalVersion(Context cxt) {
        // Returns the versionCode of the given context's package. It returns 0 if the package
        // manager cannot find that package.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
}
