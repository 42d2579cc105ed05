/*
 * Lets the user crop a local picture and save the crop to a file. The Intent supplies the source
 * path ("photo") and the target path ("localPicPath"). initObj decodes the source, turns it by its
 * stored angle and shows it in the ClipImageLayout. The OK button clips the picture, shows a
 * progress dialog and saves it as JPEG. A successful save returns RESULT_OK with the activity's
 * own Intent and finishes; a failure shows a toast and leaves the screen open.
 */
package com.veltelio.company.widget.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.veltelio.company.R;
import com.veltelio.company.widget.Alert;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.Logs;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片裁切
 */
public class CropPicActivity extends BaseActivity {
	private String                phoneNumber;
	private Button                btnSave;
	private ClipImageLayout       mClipImageLayout;
	private Bitmap                img, bitmap;
	private ByteArrayOutputStream baos;
	private String                photo_path = "", localPicPath = "";
	private String URL = "";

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
			localPicPath = getIntent().getStringExtra("localPicPath");
			img = ImageUtil.compressImage(photo_path);
			if (img == null)
				finish();
			// A stored angle above zero is passed to ImageUtil.rotate before display; zero or less
			// leaves the decoded bitmap unchanged.
			int imgAgree = ImageUtil.readPictureDegree(photo_path);
			if (imgAgree > 0) {
				img = ImageUtil.rotate(img, imgAgree);
			}
			mClipImageLayout.setImage(img);
		} catch (Exception e) {
			// Any exception while loading closes the screen without setting a result.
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
				// The crop is kept in a field so uploadPortrait can write it and onDestroy can
				// recycle it.
				bitmap = mClipImageLayout.clip();

				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				Alert.showProgress(false, CropPicActivity.this);

				uploadPortrait();

			}
		});
	}

	// Saves the cropped image to the local path and returns to the caller
	private void uploadPortrait() {
		File file = new File(localPicPath);
		BufferedOutputStream bos = null;

		try {
			bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

			bos.flush();
			bos.close();

			Intent intent = getIntent();
			setResult(RESULT_OK, intent);
			finish();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			Logs.i(e.toString());
			CustomToast.newToastShort(this, R.string.save_fault);
		}
		catch (IOException e) {
			e.printStackTrace();
			Logs.i(e.toString());
			CustomToast.newToastShort(this, R.string.save_fault);
		}
		catch (Exception e) {
			e.printStackTrace();
			Logs.i(e.toString());
			CustomToast.newToastShort(this, R.string.save_fault);
		}
		finally {
			// This runs on success and on every failure, so the dialog shown by the click is
			// closed either way. The close here only matters when an exception skipped the close
			// in the try.
			Alert.dismissProgress();
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}


	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the clipped bitmap is recycled; it stays null if OK was never pressed.
		if (bitmap != null)
			bitmap.recycle();
	}

}
