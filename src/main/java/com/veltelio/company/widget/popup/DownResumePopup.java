/*
 * Lets the user save a resume into one of the local folders listed by FileHelper.getFileDirectory.
 * The folder names fill a grid, and tapping one remembers the name and posts a request on a
 * background thread for the resume set through setResumeId. The reply comes back as a Message to
 * the Handler created in init. handleMessage parses it into a ResumeDetailModel, checks that the
 * target path stays inside the chosen folder, and writes the DES-encrypted JSON there. setResumeId
 * must be called before a folder is tapped, or id 0 is sent.
 */
package com.veltelio.company.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.ResumeDetailModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.HttpConnUtil;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.util.encryption.Des;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DensityUtil;
import com.veltelio.company.widget.Logs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 简历详情页的popupwindow
 *
 */
public class DownResumePopup extends PopupWindow implements Callback{

	private View popupView;
	private GridView gridView;
	private Context cxt;
	private SimpleAdapter simpleAdapter;
	/**
	 * Holds one map per folder with the single key "name", which matches the from-array of the
	 * adapter built in init.
	 */
	private List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
	private Handler handler;
	private List<String> fileList;
	/**
	 * Set on each grid tap and read later in handleMessage, so a second tap before the reply
	 * arrives changes the folder the first reply is saved into.
	 */
	private String fileName;//用户选中的文件夹名字
	private int resumeId;

	public DownResumePopup(Activity context, AttributeSet attrs) {
		super(context, attrs);
		cxt = context;
		init();
	}

	public DownResumePopup(Context context) {
		super(context);
		cxt = context;
		init();
	}

	public void setResumeId(int resumeId){
		this.resumeId = resumeId;
	}

	private void init() {
		// The Handler is bound to the looper of the thread running the constructor, so
		// handleMessage runs there, normally the UI thread, where toasts and dismiss are allowed.
		handler = new Handler(this);
		LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_store,null);
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(DensityUtil.dip2px(cxt, 200));
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.bottom_style);
		//设置空背景
		setBackgroundDrawable(new BitmapDrawable(cxt.getResources(), (Bitmap)null));
		//设置弹出窗体可获取焦点
		setFocusable(true);
		setOutsideTouchable(true);
		loadControl();
		
		//获取可保存简历的文件夹名字集合
		fileList = FileHelper.getFileDirectory();
		// A null list leaves the grid without an adapter, so nothing can be tapped; an empty list
		// gives an empty grid.
		if(fileList != null){
			for (int i = 0; i < fileList.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", fileList.get(i));
				mapList.add(map);
			}
			//获取适配器
			simpleAdapter = new SimpleAdapter(
					cxt, 
					mapList, 
					R.layout.item_store_forder, 
					new String[] {"name"}, 
					new int[] {android.R.id.text1});
			gridView.setAdapter(simpleAdapter);
		}
	}

	private void loadControl(){
		gridView = (GridView) popupView.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes fileList directly because mapList was built from it in the same
				// order.
				fileName = fileList.get(position);//获取用户选中的文件夹名字
				getHttp("hr/ViewResume?", "resumeId=" + resumeId, 0);
			}
		});
	}

	/**
	 * 访问网络
	 * 
	 * @param method
	 *            方式
	 * @param param
	 *            参数
	 */
	private void getHttp(final String method, final String param, final int flag) {
		Logs.i("http://www.server.example/compass/" + method + param);
		new Thread() {

			public void run() {

				// HttpConnUtil reports a failed request as the string "error"; any other reply is
				// reduced by JsonUtils.getInterceptData and sent with what equal to flag, which is
				// 0 for the resume lookup.
				String responseData = HttpConnUtil.submitPost("http://www.server.example/compass/" + method, param, "UTF-8");
				if (responseData.equals("error")) {
					CustomToast.newToastLong(cxt, R.string.no_have_inter);
				} else {
					Message msg = handler.obtainMessage();
					msg.obj = JsonUtils.getInterceptData(responseData);
					msg.what = flag;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Only what 0 is handled; other codes fall through, and the method returns false either
		// way.
		switch(msg.what){
		case 0://获取简历详情

			TypeReference<ResumeDetailModel> tr0 = new TypeReference<ResumeDetailModel>() {};
			ResumeDetailModel resumeModel = JsonUtils.json2GenericObject(msg.obj.toString(), tr0);

			if(resumeModel != null){//有数据返回

				try {
					resumeModel.setParentFileName(fileName);
					// Example: folder "A" and resume name "B" give DOWNLOADPATH/A/B as the target
					// file.
					String folderPath = Constants.DOWNLOADPATH+"/"+fileName;
					String targetPath = folderPath+"/"+resumeModel.getName();
					// Because of the &&, the write happens only when the canonical check passes; a
					// name such as "../x" resolves outside the folder, skips the write and shows
					// the failure toast.
					boolean isSaveSucc = isInsideFolder(new File(folderPath), new File(targetPath))
							&& FileHelper.writeFileByName(Des.encryptDES(JsonUtils.toJson(resumeModel), "DES_KEY_PLACEHOLDER"), targetPath);//写入本地
					if(isSaveSucc){
						CustomToast.newToastLong(cxt, "保存成功");
						dismiss();
					}else{
						CustomToast.newToastLong(cxt, "亲,保存失败,再来一遍");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				CustomToast.newToastLong(cxt, R.string.no_have_data);
			}
			break;
		}
		return false;
	}

	private static boolean isInsideFolder(File folder, File target) throws IOException {
		String folderPath = folder.getCanonicalPath();
		// The trailing separator stops a sibling such as /d/AB from matching folder /d/A by
		// prefix, because the prefix becomes /d/A/; a target equal to the folder itself also
		// fails.
		if (!folderPath.endsWith(File.separator)) {
			folderPath = folderPath + File.separator;
		}
		return target.getCanonicalPath().startsWith(folderPath);
	}
}
