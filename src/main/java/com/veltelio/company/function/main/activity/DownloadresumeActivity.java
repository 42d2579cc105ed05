/*
 * Manages folders of downloaded resumes, with a list of folders on the left and a grid of the
 * resumes stored in the selected folder on the right. Each resume file is read, decrypted with Des
 * under a fixed key and parsed from JSON, and only results that parse to a ResumeDetailModel are
 * added. initObj loads the folders and fills the grid from the first one, and a folder click
 * reloads the grid and moves the highlight. The buttons create a folder, delete the selected
 * folder after confirmation, or filter the grid by resume name. The selection is tracked through
 * last_item, oldView and flagBtn, which the click handlers and removeResume share.
 */
package com.veltelio.company.function.main.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.DownloadresumeAdapter;
import com.veltelio.company.function.main.adapter.DownloadresumeListAdapter;
import com.veltelio.company.function.main.entity.ResumeDetailModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.FileHelper;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.util.encryption.Des;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DialogDownloadResume;
import com.veltelio.company.widget.DialogRemoveResume;
import com.veltelio.company.widget.GlobalApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: DownloadresumeActivity
 * @Description: 下载简历文件夹管理
 *
 */
public class DownloadresumeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 记录上一个项的position
	 */
	public static int last_item = -1;
	/**
	 * 用于左侧文件夹列表
	 */
	private ListView mListView = null;
	/**
	 * 用于右侧网格
	 */
	private GridView mGridView = null;
	/**
	 * 适配器对象
	 */
	private DownloadresumeListAdapter mListAdapter = null;
	/**
	 * 适配器对象
	 */
	private DownloadresumeAdapter gridAdapter = null;
	/**
	 * 添加文件夹自定义dialog
	 */
	private DialogDownloadResume dialogAdd;
	/**
	 * 删除文件夹自定义dialog
	 */
	private DialogRemoveResume dialogRemove;
	/**
	 * 添加文件夹按钮
	 */
	private ImageButton addBtn;
	/**
	 * 删除文件夹按钮
	 */
	private ImageButton minusBtn;
	/**
	 * 搜索按钮
	 */
	private ImageButton searchBtn;
	/**
	 * 记录上一个Relativelayout
	 */
	private RelativeLayout oldView;
	/**
	 * 输入框
	 */
	private EditText search;
	/**
	 * 文件夹列表
	 */
	private List<String> folderList;
	/**
	 * 文件名list
	 */
	private List<String> filePathList;
	/**
	 * 简历Model list
	 */
	private List<ResumeDetailModel> resumeList = new ArrayList<ResumeDetailModel>();
	/**
	 * 搜索简历Model list
	 */
	private List<ResumeDetailModel> searchList = new ArrayList<ResumeDetailModel>();
	/**
	 * 1 为删除按钮点击 0 为添加 和 相应左侧文件夹点击
	 */
	private int flagBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloadresume);
		// Activity.runOnUiThread runs the action at once when called on the UI thread, as here, so
		// DOWNLOADPATH is set to the per-user folder before init() runs and before removeResume
		// builds paths from it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Constants.DOWNLOADPATH = Constants.PARENTPATH + "downresume/"
						+ GlobalApplication.getInstance().getUserID() + "/";
			}
		});
		// The static selection may hold a value from an earlier instance; -1 means no folder is
		// selected.
		last_item = -1;
		init();
	}

	@Override
	protected void initViews() {
		title.setText(R.string.download_resume);
		search = (EditText) findViewById(R.id.search);
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView = (ListView) findViewById(R.id.downloadresume_listView);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		addBtn = (ImageButton) findViewById(R.id.registerBtn);
		minusBtn = (ImageButton) findViewById(R.id.minusBtn);
		addBtn.setOnClickListener(this);
		minusBtn.setOnClickListener(this);
		searchBtn = (ImageButton) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
		search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 点击浏览简历
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// The item comes from whichever adapter the grid currently has, so after a search
				// it is taken from the filtered list.
				ResumeDetailModel model = (ResumeDetailModel) l.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				// ResumeDetailActivity receives the resume id, folder and file name along with
				// fixed flag strings.
				bundle.putString("id", model.getId() + "");
				bundle.putString("DownlodResume", "T");
				bundle.putString("NotServerce", "Not");
				bundle.putString("parentFileName", model.getParentFileName());
				bundle.putString("resumeName", model.getResumeName());
				Go(ResumeDetailActivity.class, bundle, false);
			}
		});
		// 点击文件夹
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Loads the first folder and creates gridAdapter here so that it exists before
				// showResumeList notifies it, even when the list started empty and folders were
				// added later; showResumeList then replaces resumeList with the clicked folder's
				// resumes.
				if (folderList.size() > 0) {
					filePathList = FileHelper.getFiles(folderList.get(0));
					for (int i = 0; i < filePathList.size(); i++) {
						String result = "";
						try {
							result = Des.decryptDES(FileHelper.readFileByName(filePathList.get(i)),
									"DES_KEY_PLACEHOLDER");
						} catch (Exception e) {
							e.printStackTrace();
						}
						Object model = JsonUtils.json2Object(result, ResumeDetailModel.class);
						if (model instanceof ResumeDetailModel)
							resumeList.add((ResumeDetailModel) model);
					}
					gridAdapter = new DownloadresumeAdapter(DownloadresumeActivity.this);
					gridAdapter.setListSize(resumeList);
					mGridView.setAdapter(gridAdapter);
				}
				showResumeList(position);
				RelativeLayout item = (RelativeLayout) view;
				// The clicked row turns white and the previously highlighted row goes back to gray
				// unless the same row was clicked again; oldView and last_item record the new
				// selection for the next click and for removeResume.
				item.setBackgroundResource(R.color.white);// 处理被点击的状态
				mListAdapter.setDefSelect(position);
				if (oldView != null) {
					if (last_item != position)
						oldView.setBackgroundResource(R.color.my_down_resume_graybg);
				}
				oldView = item;
				last_item = position;
				mListAdapter.notifyDataSetChanged();
				// 显示简历
				if (flagBtn == 0) {
					showResumeList(position);
				}
				if (flagBtn == 1) {
					flagBtn = 0;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerBtn:
			flagBtn = 0;
			// The dialog and its listener are created once and reused; a folder is appended to the
			// list only when FileHelper reports it was created.
			if (dialogAdd == null) {
				dialogAdd = new DialogDownloadResume(DownloadresumeActivity.this, R.string.create_folder);
				dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
				dialogAdd.setOnCreateListener(new DialogDownloadResume.OnCreateListener() {
					@Override
					public void onCreate(String foldername) {
						boolean isSucc = FileHelper.getCreateFileResult(foldername,
								DownloadresumeActivity.this);
						if (isSucc) {
							folderList.add(foldername);
							mListAdapter.notifyDataSetChanged();
						}
					}
				});
			}
			dialogAdd.show();
			break;
		case R.id.searchBtn:
			// searchList is rebuilt from scratch on each search.
			searchList.clear();
			// Matching is a case-insensitive substring test on the resume name, so "dev" matches
			// "JavaDev". The grid gets a new adapter over searchList; an empty box copies all of
			// resumeList back. With no resumes loaded and text entered, the grid is left as it
			// was.
			if (!resumeList.isEmpty() && search.length() > 0) {
				for (int i = 0; i < resumeList.size(); i++) {
					ResumeDetailModel model = resumeList.get(i);
					if (model.getResumeName().toUpperCase()
							.indexOf(search.getText().toString().toUpperCase()) > -1) {
						searchList.add(model);
					}
				}
				gridAdapter = new DownloadresumeAdapter(DownloadresumeActivity.this);
				gridAdapter.setListSize(searchList);
				mGridView.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetChanged();
			} else if (search.getText().toString().equals("")) {
				for (int i = 0; i < resumeList.size(); i++) {
					ResumeDetailModel model = resumeList.get(i);
					searchList.add(model);
				}
				gridAdapter = new DownloadresumeAdapter(DownloadresumeActivity.this);
				gridAdapter.setListSize(searchList);
				mGridView.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetChanged();
			}
			// Hides the soft keyboard after every search; "input_method" is the value of
			// Context.INPUT_METHOD_SERVICE.
			View view = getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) getSystemService("input_method");
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			break;
		case R.id.minusBtn:
			// Marks that the next folder click follows the remove button.
			flagBtn = 1;
			// -1 means no folder has been clicked since start or since the last removal, so the
			// user is asked to select one.
			if (last_item != -1) {
				CustomDialog dialog = new CustomDialog.Builder(this)
						.setMessage(getResources().getString(R.string.confirm_remove))
						.setPositiveButton(getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										// Reads last_item when the dialog is confirmed, not when
										// it was opened.
										removeResume(last_item);
									}
								})
						.setNegativeButton(getResources().getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								})
						.create();
				dialog.show();
			} else {
				CustomToast.newToastLong(DownloadresumeActivity.this, R.string.select_folder);
			}
			break;
		default:
			break;

		}
	}

	/**
	 * 点击文件夹时对resumelist进行操作
	 * 
	 * @param position
	 */
	private void showResumeList(int position) {
		// Clears and refills resumeList from the folder at position. It then notifies gridAdapter,
		// so gridAdapter must already exist; the folder-click handler creates it first.
		resumeList.clear();
		filePathList = FileHelper.getFiles(folderList.get(position));
		for (int i = 0; i < filePathList.size(); i++) {
			String result = "";
			try {
				result = Des.decryptDES(FileHelper.readFileByName(filePathList.get(i)),
						"DES_KEY_PLACEHOLDER");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Object model = JsonUtils.json2Object(result, ResumeDetailModel.class);
			if (model instanceof ResumeDetailModel)
				resumeList.add((ResumeDetailModel) model);
		}
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 删除文件夹以及文件夹的内容
	 * 
	 * @param last_item
	 */
	private void removeResume(int last_item) {
		// Does nothing unless a folder row was clicked, since only a folder click sets oldView.
		// The parameter hides the static field of the same name, which is reset separately below.
		if (oldView != null) {
			String path = Constants.DOWNLOADPATH + "/" + folderList.get(last_item);
			// Files are deleted before the entry leaves folderList, because the path is built from
			// folderList at that index.
			FileHelper.delAllFile(path);
			folderList.remove(last_item);
			mListAdapter.notifyDataSetChanged();
			oldView.setBackgroundResource(R.color.my_down_resume_graybg);
			resumeList.clear();
			gridAdapter.notifyDataSetChanged();
			oldView = null;
			// Clearing the selection makes the remove button prompt for a folder again.
			DownloadresumeActivity.last_item = -1;
			File file = new File(path);
			// The emptied directory itself is removed last.
			FileHelper.deleteDir(file);
		}
	}

	@Override
	protected void initObj() {
		// 初始化文件夹
		folderList = FileHelper.getFileDirectory();
		mListAdapter = new DownloadresumeListAdapter(DownloadresumeActivity.this, folderList);
		mListView.setAdapter(mListAdapter);
		// The first row is marked selected by the adapter, but last_item stays -1 until a row is
		// actually clicked, so removing still needs a click.
		mListAdapter.setDefSelect(0);

		// 初始化右侧
		if (folderList.size() > 0) {
			filePathList = FileHelper.getFiles(folderList.get(0));
			for (int i = 0; i < filePathList.size(); i++) {
				String result = "";
				try {
					result = Des.decryptDES(FileHelper.readFileByName(filePathList.get(i)),
							"DES_KEY_PLACEHOLDER");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Object model = JsonUtils.json2Object(result, ResumeDetailModel.class);
				if (model instanceof ResumeDetailModel)
					resumeList.add((ResumeDetailModel) model);
			}
			gridAdapter = new DownloadresumeAdapter(DownloadresumeActivity.this);
			gridAdapter.setListSize(resumeList);
			mGridView.setAdapter(gridAdapter);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
