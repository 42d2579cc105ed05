/*
 * Shows the signed-in user's profile (portrait, nickname, phone, company, position) and opens an
 * edit screen for each row. initViews first fills the views from the user model cached in
 * GlobalApplication. initObj then requests hr/GetHrInfo, and handleMessage refills the views from
 * the reply, writes the model back to GlobalApplication and stores a RESULT_OK intent that the
 * back key returns. Edit screens start with request codes 3, 4, 31 and 32, and onActivityResult
 * uses each code to update one field in both the view and the shared model. Portrait changes come
 * back as request 0 or 2, pass through CropperHelper as request 1, and the file it leaves at
 * Constants.PERSONPROTRAIT is then decoded and shown.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.function.login.LoginActivity;
import com.veltelio.company.function.usercenter.entity.LoginDetailModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.AnimateFirstDisplayListener;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.image.CropperHelper;
import com.veltelio.company.widget.image.ImageUtil;
import com.veltelio.company.widget.image.RoundImageView;
import com.veltelio.company.widget.popup.BottomPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

public class UserCenterMessageActivity extends BaseActivity implements View.OnClickListener {
    private RoundImageView mImageHeader;
    private TextView nickname, mobilePhone, companyName, position;
    private RelativeLayout relative, relativeOne, relativeTwo, relativeThree, relativeFour;
    private Bundle bundle;
    private BottomPopupWindow popup;
    private Bitmap bitmap;
    /**
     * One listener instance is shared by both portrait loads, the one from the cached model and
     * the one from the server reply.
     */
    private ImageLoadingListener imageLoadinglistener = new AnimateFirstDisplayListener();
    /**
     * This is the same object handed to GlobalApplication.setUserModel, so each edit result
     * changes it and then sets it again as the global user model.
     */
    private LoginDetailModel model;
    /**
     * Set only when a profile reply parses to a non-null model; until then onKeyDown falls back to
     * a new intent.
     */
    private Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_center_message);
        init();
    }

    @Override
    public boolean handleMessage(Message arg0) {
        // Only what-code 0 is handled, which is the code initObj passes with the hr/GetHrInfo
        // request; any other message is ignored.
        switch (arg0.what) {
            case 0:
                model = GsonUtil.fromJson(arg0.obj.toString(),
                        LoginDetailModel.class);
                bundle = new Bundle();
                // If the JSON does not parse to a model, the views, the global model and the
                // activity result all stay as they were.
                if (model != null) {
                    bundle.putString("nickname", model.getNickname());
                    bundle.putString("position", model.getPosition());
                    bundle.putString("companyUrl", model.getCompanyUrl());
                    bundle.putString("companyDescription", model.getCompanyDescription());
                    String cn = model.getCompanyName();
                    // A missing or empty company name is stored as the four-letter string "null"
                    // rather than as null, so "" becomes "null"; joinState below is treated the
                    // same way.
                    if (cn == null || "".equals(cn)) {
                        cn = "null";
                    }
                    bundle.putString("companyName", cn);
                    String js = model.getJoinState();
                    if (js == null || "".equals(js)) {
                        js = "null";
                    }
                    bundle.putString("joinState", js);
                    bundle.putString("hrId", "13");

                    nickname.setText(model.getNickname());
                    mobilePhone.setText(model.getPhone());
                    companyName.setText(model.getCompanyName());
                    position.setText(model.getPosition());
                    GlobalApplication.getInstance().setUserModel(model);
                    // The portrait URL is the fixed server prefix plus the relative path from the
                    // model; a null path leaves the current image in place.
                    if (model.getHeadImgPath() != null) {
                        ImageLoader.getInstance()
                                .displayImage("http://www.appserver.example/compass/"
                                                + model.getHeadImgPath(), mImageHeader,
                                        imageLoadinglistener);
                    }
                    bundle.putString("Constants.PERSONPROTRAIT", model.getHeadImgPath());
                    Intent intent = new Intent();
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    // -1 is RESULT_OK; the same intent is kept in resultIntent so the back key
                    // returns these extras instead of an empty result.
                    setResult(-1, intent);
                    resultIntent = intent;
                }
                break;
        }
        // Returning false reports that the message was not consumed.
        return false;
    }

    @Override
    protected void initViews() {
        title.setText(R.string.user_center_message);
        mImageHeader = (RoundImageView) findViewById(R.id.portrait);
        nickname = (TextView) findViewById(R.id.nickname);
        mobilePhone = (TextView) findViewById(R.id.phone);
        companyName = (TextView) findViewById(R.id.company);
        position = (TextView) findViewById(R.id.position);

        relative = (RelativeLayout) findViewById(R.id.relative);
        relativeOne = (RelativeLayout) findViewById(R.id.relativeOne);
        relativeTwo = (RelativeLayout) findViewById(R.id.relativeTwo);
        relativeThree = (RelativeLayout) findViewById(R.id.relativeThree);
        relativeFour = (RelativeLayout) findViewById(R.id.relativeFour);

        relative.setOnClickListener(this);
        relativeOne.setOnClickListener(this);
        relativeTwo.setOnClickListener(this);
        relativeThree.setOnClickListener(this);
        relativeFour.setOnClickListener(this);
        mImageHeader.setOnClickListener(this);


        // The cached model lets the fields show data before the network reply arrives; with no
        // cached model they keep their layout text until handleMessage runs.
        model = GlobalApplication.getInstance().getUserModel();
        if (model != null) {
            nickname.setText(model.getNickname());
            mobilePhone.setText(model.getPhone());
            companyName.setText(model.getCompanyName());
            position.setText(model.getPosition());

            if (model.getHeadImgPath() != null) {
                ImageLoader.getInstance().displayImage(
                        "http://www.appserver.example/compass/" + model.getHeadImgPath(),
                        mImageHeader, imageLoadinglistener);
            }
        }
    }

    @Override
    protected void initObj() {
        Map<String, String> map = new HashMap<String, String>();
        // The empty map sends no extra parameters; handler and what-code 0 route the reply to
        // handleMessage case 0.
        HttpHelper.getInstance()
                .getData("hr/GetHrInfo?", this, handler, 0, false, map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portrait:
                // The popup is built on the first portrait tap and reused on later taps.
                if (popup == null)
                    popup = new BottomPopupWindow(this, null,Constants.PERSONPROTRAIT);
                popup.showAtLocation((View) findViewById(R.id.line),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.relative:
                Go(UpdatePasswordActivity.class, false);
                break;
            case R.id.relativeOne:
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname.getText().toString());
                bundle.putInt("key", 0);
                // UpdateMyInfoActivity is opened with key 0 here and key 1 for position; request
                // code 3 makes onActivityResult read "nickname" from the reply.
                Go(UpdateMyInfoActivity.class, bundle, 3);
                break;
            case R.id.relativeTwo:
                // When autoLogin returns false, the login screen opens instead and no request code
                // is used, so no phone result comes back.
                if (GlobalApplication.getInstance().autoLogin()) {
                    Bundle bu = new Bundle();
                    bu.putString("phone", mobilePhone.getText().toString());
                    Go(UpdatePhoneActivity.class, bu, 32);
                } else
                    Go(LoginActivity.class, null, true);
                break;
            case R.id.relativeThree:
                Bundle bun = new Bundle();
                bun.putString("companyName", companyName.getText().toString());
                // model is null when nothing was cached and no reply has arrived yet; the URL and
                // description extras are then null.
                bun.putString("companyUrl", model != null ? model.getCompanyUrl() : null);
                bun.putString("companyDescription", model != null ? model.getCompanyDescription() : null);
                Go(UpdateCompanyName.class, bun, 4);
                break;
            case R.id.relativeFour:
                Bundle buns = new Bundle();
                buns.putString("position", position.getText().toString());
                buns.putInt("key", 1);
                Go(UpdateMyInfoActivity.class, buns, 31);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = null;
        // Any other result code, such as a cancel, leaves every view and the model unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 2 is the reply from the crop started by resizeImage; CropperHelper then
                // opens on Constants.PERSONPROTRAIT and returns as request 1.
                case 2:
                    intent = new Intent(this, CropperHelper.class);
                    intent.putExtra("photo",
                            Constants.PERSONPROTRAIT);
                    startActivityForResult(intent, 1);
                    break;
                case 1:
                    // A null bitmap, from a missing or unreadable file, shows the failure toast
                    // and keeps the old portrait.
                    bitmap = BitmapFactory.decodeFile(Constants.PERSONPROTRAIT);
                    if (bitmap != null) {
                        mImageHeader.setImageBitmap(bitmap);
                    } else {
                        CustomToast.newToastLong(this, R.string.get_photo_fail);
                    }
                    break;
                case 0:
                    // Any exception, for example from a null data intent or a null path from
                    // getRealPath, shows the failure toast and does not escape.
                    try {
                        String img_path;
                        Uri uri = data.getData();
                        img_path = ImageUtil.getRealPath(this, uri);

                        if (img_path.equals("")) {
                            CustomToast.newToastLong(this,
                                    R.string.get_photo_fail);
                        } else {
                            // 进入到裁切页面
                            intent = new Intent(this,
                                    CropperHelper.class);
                            intent.putExtra("photo", img_path);
                            startActivityForResult(intent,
                                    1);
                        }
                    } catch (Exception e) {
                        CustomToast.newToastLong(this,
                                R.string.get_photo_fail);
                    }
                    break;
                case 3:
                    // Each edit result reads the extras into the bundle field and updates one
                    // view; the model is changed only if it exists, and it is then set on
                    // GlobalApplication again.
                    bundle = data.getExtras();
                    nickname.setText(bundle.getString("nickname"));
                    GlobalApplication ga = GlobalApplication.getInstance();
                    if (model != null) {
                        model.setNickname(bundle.getString("nickname"));
                        ga.setUserModel(model);
                    }

                    break;
                case 4:

                    bundle = data.getExtras();
                    companyName.setText(bundle.getString("companyName"));
                    GlobalApplication g = GlobalApplication.getInstance();
                    if (model != null) {
                        model.setCompanyName(bundle.getString("companyName"));
                        model.setCompanyUrl(bundle.getString("companyUrl"));
                        model.setCompanyDescription(bundle.getString("companyDescription"));
                        g.setUserModel(model);
                    }
                    break;
                case 31:
                    bundle = data.getExtras();
                    position.setText(bundle.getString("position"));
                    GlobalApplication gas = GlobalApplication.getInstance();
                    if (model != null) {
                        model.setPosition(bundle.getString("position"));
                        gas.setUserModel(model);
                    }
                    break;
                case 32:
                    bundle = data.getExtras();
                    // The phone screen returns its value under "newPhone", not the "phone" key it
                    // was sent.
                    mobilePhone.setText(bundle.getString("newPhone"));
                    GlobalApplication ga1 = GlobalApplication.getInstance();
                    if (model != null) {
                        model.setPhone(bundle.getString("newPhone"));
                        ga1.setUserModel(model);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns the text before the last '/', so "/a/b/c.jpg" gives "/a/b"; with no '/' the index is
     * -1 and substring throws StringIndexOutOfBoundsException.
     */
    public String getDir(String filePath) {
        int lastSlastPos = filePath.lastIndexOf('/');
        return filePath.substring(0, lastSlastPos);
    }

    public void resizeImage(Uri uri) {
        // The reply arrives in onActivityResult as request 2, which passes the crop on to
        // CropperHelper.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("Crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 216);
        intent.putExtra("outputY", 216);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs for the back key only. It sets HOMEJOBFLAG to 4 and a RESULT_OK result
        // before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalStates.HOMEJOBFLAG = 4;
            // Without a loaded profile the result is a new intent aimed at MainActivity with no
            // extras.
            setResult(-1, resultIntent != null ? resultIntent : new Intent(this, MainActivity.class));
            finish();
        }
        // super is still called after finish, so the key event also reaches the base class
        // handling.
        return super.onKeyDown(keyCode, event);
    }
}
