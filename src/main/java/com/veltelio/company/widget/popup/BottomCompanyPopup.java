/*
 * Shows a bottom popup built from the popup_bottom layout, with three buttons: take a photo, pick
 * from the gallery screen, or cancel. Taking a photo creates an empty JPEG named with the current
 * time under Constants.PATH and records its path in the public path field. It then starts the
 * camera for a result with request code 2 through the host Activity, so the host's
 * onActivityResult reads path to find the image. Picking starts GridViewPicActivity without a
 * result, and every button dismisses the window.
 */
package com.veltelio.company.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.image.GridViewPicActivity;

import java.io.File;
import java.io.IOException;

public class BottomCompanyPopup extends PopupWindow implements OnClickListener{

	private View popupView;
	private Button btnOne;
	private Button btnTwo;
	private Button btnThree;
	/**
	 * Empty until a camera launch gets past file creation; it then holds the path given to the
	 * camera as its output target, and each launch overwrites it.
	 */
	public String path = "";
	private Context cxt;


	public BottomCompanyPopup(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.cxt = context;
		init();
	}

	public BottomCompanyPopup(Context context) {
		super(context);
		this.cxt = context;
		init();
	}

	/**
	 * Both constructors call this before the popup can be shown, and loadControl depends on
	 * popupView being inflated here first.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_bottom,null);
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.bottom_style);
		//设置空背景
		setBackgroundDrawable(new BitmapDrawable(cxt.getResources(), (Bitmap)null));
		//设置弹出窗体可获取焦点
		setFocusable(true);
		setOutsideTouchable(true);
		loadControl();
	}

	private void loadControl(){
		// The layout must contain views with the platform ids button1 to button3; if one is
		// missing, findViewById returns null and the setOnClickListener below throws.
		btnOne = (Button) popupView.findViewById(android.R.id.button1);
		btnTwo = (Button) popupView.findViewById(android.R.id.button2);
		btnThree = (Button) popupView.findViewById(android.R.id.button3);
		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		btnThree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// photo() may return early after a toast when the file cannot be created, but the popup is
		// dismissed either way.
		case android.R.id.button1://拍照
			photo();
			dismiss();
			break;
		case android.R.id.button2://从相册选取

			Intent intent=new Intent(cxt,GridViewPicActivity.class);
			cxt.startActivity(intent);
			dismiss();
			break;
		case android.R.id.button3://取消
			dismiss();
			break;
		default:
			break;
		}
	}
	/*
	 * 启动摄像头
	 */
	private void photo(){
		// Only the mounted storage state goes on to the camera; any other state shows a toast and
		// launches nothing.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
		if(sdCardExist){   
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File dir = new File(Constants.PATH);
			// mkdir creates only the last path level, so the parent of Constants.PATH must already
			// exist for the file creation below to succeed.
			if (!dir.exists())
				dir.mkdir();
			File file = new File(Constants.PATH,
					System.currentTimeMillis() + "_temp.jpg");
			// The millisecond timestamp gives each launch a fresh name, and delete clears any
			// leftover file of that name before it is recreated empty.
			file.delete();
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					CustomToast.newToastLong(cxt, "无法创建照片文件,不能拍照");
					return;
				}
			}
			path = file.getPath();
			Uri imageUri = Uri.fromFile(file);
			// The context must be an Activity because it is cast below to start the camera for a
			// result; request code 2 identifies this capture in the host's onActivityResult.
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			((Activity) cxt).startActivityForResult(openCameraIntent, 2);
		}else {
			CustomToast.newToastLong(cxt, "SD卡不存在,不能存储照片");
		}

	}
}
