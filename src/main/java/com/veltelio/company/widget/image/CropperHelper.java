/*
 * Crops a picture and uploads it as the user's portrait. The Intent's "photo" path is decoded,
 * turned by its stored angle and shown in the ClipImageLayout. The OK button clips it, shows a
 * progress dialog and writes it as JPEG to Constants.PERSONPROTRAIT, which is then passed to
 * HttpHelper for upload with the access token. handleMessage closes the dialog and, on reply code
 * 0, stores the new photo in GlobalApplication, PrefUtils and UserInfoCacheSvc before returning
 * RESULT_OK. Write errors and failed replies show an upload failure toast and keep the screen
 * open.
 */
package com.veltelio.company.widget.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.veltelio.chat.userinfo.PrefUtils;
import com.veltelio.chat.userinfo.UserApiModel;
import com.veltelio.chat.userinfo.UserInfoCacheSvc;
import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.Alert;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CropperHelper extends BaseActivity {
	private String                phoneNumber;
	private Button                btnSave;
	private ClipImageLayout       mClipImageLayout;
	private Bitmap                img, bitmap;
	private ByteArrayOutputStream baos;
	private String                photo_path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropper);
		mClipImageLayout = (ClipImageLayout) findViewById(R.id.image);
		init();
	}

	@Override
	protected void initObj() {
		try {
			photo_path = getIntent().getStringExtra("photo");
			img = ImageUtil.compressImage(photo_path);
			if (img == null)
				finish();
			int imgAgree = ImageUtil.readPictureDegree(photo_path);
			if (imgAgree > 0) {
				img = ImageUtil.rotate(img, imgAgree);
			}
			mClipImageLayout.setImage(img);
		} catch (Exception e) {
			// Any exception while loading ends the activity without a result.
			finish();
		}

	}

	@Override
	protected void initViews() {
		title.setText(getResources().getString(R.string.Clipping_image));

		btnSave = (Button) findViewById(R.id.okBtn);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bitmap = mClipImageLayout.clip();
				// 上传到服务器
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				Alert.showProgress(false, CropperHelper.this);

				uploadPortrait();
			}
		});
	}

	private void uploadPortrait() {
		// The crop is written to this fixed file first, because the upload call below is given the
		// same path constant rather than bitmap bytes.
		File file = new File(Constants.PERSONPROTRAIT);

		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				bos.flush();
			} finally {
				// Closing in finally releases the file even if compress or flush throws, and the
				// upload starts only after the file is written and closed.
				bos.close();
			}

			// The progress dialog is not closed on this path; it is left for handleMessage to
			// close when a message arrives.
			HttpHelper.getInstance().uploadFileService(this, handler, "hr/UploadImg?",
					"access_token=" + GlobalApplication.getInstance().getAccessToken(), Constants.PERSONPROTRAIT, 0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logs.i(e.toString());
			// Each failure branch closes the dialog itself, since on these paths the upload is
			// never started.
			Alert.dismissProgress();
			CustomToast.newToastCenter(this, R.string.upload_fail);
		} catch (IOException e) {
			e.printStackTrace();
			Logs.i(e.toString());
			Alert.dismissProgress();
			CustomToast.newToastCenter(this, R.string.upload_fail);
		} catch (Exception e) {
			e.printStackTrace();
			Logs.i(e.toString());
			Alert.dismissProgress();
			CustomToast.newToastCenter(this, R.string.upload_fail);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Alert.dismissProgress();
		// Messages with any other what value are ignored once the dialog is closed.
		if (msg.what == 0) {
			try {
				JSONObject jsons = new JSONObject(msg.obj.toString());
				// A reply without "code", or with a nonzero code, counts as a failed upload. A
				// body that is not JSON, or a missing "photo", ends in the JSONException branch.
				if (jsons.has("code") && jsons.getInt("code") == 0) {
					// The application keeps the full URL, a fixed prefix plus the returned name,
					// while PrefUtils and the cache keep only the returned name.
					GlobalApplication.getInstance().setPhoto("http://media.example/app/" + jsons.getString("photo"));
					
					
					// The model is filled from the reply and from PrefUtils, then written back to
					// PrefUtils and the cache.
					UserApiModel userInfo = new UserApiModel();
					userInfo.HeadImg = jsons.getString("photo");
					userInfo.Username = PrefUtils.getUserName();
					userInfo.EaseMobUserName = PrefUtils.getUserChatId();

					PrefUtils.setUserPic(userInfo.HeadImg);
					PrefUtils.setUserId(userInfo.Id);
					PrefUtils.setUserEmail(userInfo.Email);
					PrefUtils.setUserName(userInfo.Username);
					PrefUtils.setUserChatId(userInfo.EaseMobUserName);
					PrefUtils.setUserChatPwd(userInfo.EaseMobPassword);
					// 更新头像，内存缓存和本地缓存全部更换
					UserInfoCacheSvc.createOrUpdate(userInfo);

					Intent intent = getIntent();
					setResult(RESULT_OK, intent);
					finish();
				} else
					CustomToast.newToastCenter(CropperHelper.this, R.string.upload_fail);
			} catch (JSONException e) {
				e.printStackTrace();
				CustomToast.newToastCenter(this, R.string.upload_fail);
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null)
			bitmap.recycle();
	}

}
