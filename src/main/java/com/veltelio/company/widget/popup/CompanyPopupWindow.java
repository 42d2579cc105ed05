/*
 * Shows the same three-button popup for capturing or picking an image, with a fixed target file at
 * Constants.COMPANYLOGO. The Activity constructor recreates that file empty and then builds the
 * view. The camera button checks storage through judgeSDCard first and starts the capture with
 * request code 3. The gallery button starts an image pick with request code 4, both through the
 * host Activity's onActivityResult, and cancel only dismisses.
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

import java.io.File;
import java.io.IOException;

public class CompanyPopupWindow extends PopupWindow implements OnClickListener{

	private View popupView;
	private Button btnOne;
	private Button btnTwo;
	private Button btnThree;
	private Context cxt;
	
	private File file;//照片临时存储路径

	/**
	 * Skips both the file setup and init, so the popup has no content and file stays null.
	 */
	public CompanyPopupWindow(Context context) {
		super(context);
		this.cxt = context;
	}

	public CompanyPopupWindow(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.cxt = context;
		
		// The same fixed path is reused on every construction, so creating a new popup clears
		// whatever image an earlier capture left there.
		String fileName = Constants.COMPANYLOGO;
		this.file = new File(fileName);
		//若该文件所在目录不存在，则新建目录
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}

		//若该文件存在，则先删除，然后重新创建该文件
		try {
			if(file.exists()){
				file.delete();
				file.createNewFile();
			}else{
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		init();
	}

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
		case android.R.id.button1://拍照
			// When storage is not mounted, the popup stays open and only a centered toast appears,
			// unlike the other branches, which dismiss.
			if(judgeSDCard()){
				Intent take_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				try {
					// Request code 3 identifies this capture in the host's onActivityResult; any
					// exception while starting it shows the get_photo_fail toast instead.
					Uri u = Uri.fromFile(file);//为拍摄的图片指定一个存储的路径
					take_photo.putExtra(MediaStore.EXTRA_OUTPUT, u);
					((Activity) cxt).startActivityForResult(take_photo, 3);
				} catch (Exception e) {
					CustomToast.newToastLong(cxt, R.string.get_photo_fail); 
				}
				dismiss();	
			}else{
				CustomToast.newToastCenter(cxt, "sd卡不存在");
			}
			break;
		case android.R.id.button2://从相册选取

			// Request code 4 separates gallery results from the camera's code 3.
			Intent select_pic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			select_pic.setType("image/*");
			((Activity) cxt).startActivityForResult(select_pic, 4);
			dismiss();
			break;
		case android.R.id.button3://取消
			dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns true only when the external storage state is mounted; in that case it also makes
	 * sure the Constants.APKPATH directory exists, creating any missing levels.
	 */
	public boolean judgeSDCard(){
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); 
		if(sdCardExist){
			File savefile = new File(Constants.APKPATH);
			if ((!savefile.exists())) {
				savefile.mkdirs();
			}
		}
		return sdCardExist;
	}
}
