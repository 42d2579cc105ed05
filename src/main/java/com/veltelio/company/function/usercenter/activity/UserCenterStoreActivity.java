/*
 * Shows the HR user's resume folders in a grid and the resumes of the chosen folder in a
 * refreshable list, and lets the user add or delete folders. Each server call goes through
 * postInternetData with a request code, and its reply reaches handleMessage under that code: 0 is
 * the folder list, 1 a first page of resumes, 2 a further page to append, 3 a created folder and 4
 * a deleted one. The folder models in list and the grid rows in mapList are kept index-aligned, so
 * one grid position indexes both. The shown folder is tracked through id, page and clickPosition,
 * which the grid, the refresh callbacks and the delete dialog all read and change.
 */
package com.veltelio.company.function.usercenter.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.veltelio.company.R;
import com.veltelio.company.function.main.activity.ResumeDetailActivity;
import com.veltelio.company.function.main.entity.SearchPositionModel;
import com.veltelio.company.function.usercenter.adapter.UserCenterStoreAdapter;
import com.veltelio.company.function.usercenter.entity.UserCenterStoreForlderModel;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.CustomListView;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.DialogDownloadResume;
import com.veltelio.company.widget.DialogRemoveResume;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 简历收藏
 * 
 * @PackageName com.veltelio.company.function.usercenter.activity
 * @ClassName UserCenterStoreActivity.java
 */
public class UserCenterStoreActivity extends BaseActivity {

	private CustomListView listView;
	private GridView gridView;
	private ImageView addFolder;
	private ImageView removeFile;
	/**
	 * Grid rows, one map per folder holding its name under "name", the key the SimpleAdapter
	 * binds; entry i always matches entry i of list.
	 */
	private List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Folder models parsed from the code 0 reply, then grown by createFolder and shrunk by
	 * removeFile in step with mapList; it stays null until that reply parses, which blocks adding
	 * and deleting.
	 */
	private List<UserCenterStoreForlderModel> list;
	private UserCenterStoreAdapter adapter;
	/**
	 * Only the last parsed page; its rows are copied into lists.
	 */
	private List<SearchPositionModel> resumeList;
	/**
	 * The list handed to the resume adapter: code 1 clears and refills it, code 2 appends to it.
	 */
	private List<SearchPositionModel> lists = new ArrayList<SearchPositionModel>();
	/**
	 * Folders added locally whose create reply (code 3) has not arrived yet, in request order.
	 */
	private List<UserCenterStoreForlderModel> pendingFolders = new ArrayList<UserCenterStoreForlderModel>();
	/**
	 * Page index starting at 1, sent as the query's pageNum parameter; the field named pageNum is
	 * sent as rowCountOfOnePage instead.
	 */
	private int page = 1;
	private int pageNum = 10;// 每页展示的简历个数
	private DialogDownloadResume dialogAdd;
	private DialogRemoveResume dialogRemove;
	private String hrName;
	private SimpleAdapter simpleAdapter;
	/**
	 * Grid position of the folder last tapped, or -1 when none is selected; removeFile needs a
	 * selection, and a delete sets it back to -1.
	 */
	private int clickPosition = -1;
	/**
	 * Id of the folder whose resumes are shown; every SearchFolderResume and DeleteFolder request
	 * reads it.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_center_store);
		init();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			TypeReference<List<UserCenterStoreForlderModel>> tr = new TypeReference<List<UserCenterStoreForlderModel>>() {
			};
			list = JsonUtils.json2GenericObject(msg.obj.toString(), tr);
			// The grid adapter is set even for an empty list, so a first folder can be added
			// to it. With a null or empty folder list no resumes are requested.
			simpleAdapter = new SimpleAdapter(this, mapList, R.layout.item_store_forder,
					new String[] { "name" }, new int[] { android.R.id.text1 });
			gridView.setAdapter(simpleAdapter);
			// The name from the first folder is sent as hrName when creating folders; with no
			// folder yet it is the signed-in HR's own name.
			hrName = GlobalApplication.getInstance().getUserModel().getHrName();
			if (list != null && list.size() != 0) {
				hrName = list.get(0).getHrName();
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", list.get(i).getFolderName());
					mapList.add(map);
				}
				simpleAdapter.notifyDataSetChanged();
				// 默认加载第一个文件夹的简历
				id = list.get(0).getId();
				postInternetData("hr/SearchFolderResume?", "folderId=" + id + "&pageNum=" + page
						+ "&rowCountOfOnePage=" + pageNum, 1, false);
			}
			break;
		case 1:
			// Code 1 is a first page, so earlier rows are dropped before the new ones are added.
			lists.clear();
			TypeReference<List<SearchPositionModel>> type = new TypeReference<List<SearchPositionModel>>() {
			};
			resumeList = JsonUtils.json2GenericObject(msg.obj.toString(), type);
			if (resumeList != null) {
				for (SearchPositionModel s : resumeList) {
					lists.add(s);
				}
			}
			adapter.setList(lists);
			listView.setAdapter(adapter);
			// Both completions are called whichever gesture started the request, so the header and
			// footer progress states both close.
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
			break;
		case 2:
			TypeReference<List<SearchPositionModel>> trs = new TypeReference<List<SearchPositionModel>>() {
			};
			// Code 2 is a further page: rows are appended to the list the adapter was given under
			// code 1, so a notify is enough.
			resumeList = JsonUtils.json2GenericObject(msg.obj.toString(), trs);
			if (resumeList != null) {
				for (SearchPositionModel s : resumeList) {
					lists.add(s);
				}
			}
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
			break;
		case 3:
			// The reply carries the new folder; its id goes to the waiting model of the same name.
			UserCenterStoreForlderModel created = JsonUtils.json2GenericObject(msg.obj.toString(),
					new TypeReference<UserCenterStoreForlderModel>() {
					});
			// The first waiting model with the same name takes the id, so two folders of one name
			// get their ids in request order; with no match nothing changes, but the toast still
			// shows.
			if (created != null) {
				for (UserCenterStoreForlderModel pending : pendingFolders) {
					if (pending.getFolderName().equals(created.getFolderName())) {
						pending.setId(created.getId());
						// The break right after the removal stops the loop before it steps over
						// the changed list.
						pendingFolders.remove(pending);
						break;
					}
				}
			}
			CustomToast.newToastShort(this, R.string.store_success);
			break;
		case 4:
			CustomToast.newToastShort(this, R.string.delete_success);
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void initViews() {
		title.setText(getResources().getString(R.string.user_center_store));
		listView = (CustomListView) findViewById(android.R.id.list);
		gridView = (GridView) findViewById(R.id.gridview);
		addFolder = (ImageView) findViewById(R.id.add_folder);
		removeFile = (ImageView) findViewById(R.id.remove_folder);
		addFolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createFolder();
			}
		});
		removeFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeFile();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchPositionModel model = (SearchPositionModel) parent.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("id", model.getId() + "");
				Go(ResumeDetailActivity.class, bundle, false);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Because list and mapList are index-aligned, the grid position picks the matching
				// folder model.
				UserCenterStoreForlderModel models = list.get(position);
				clickPosition = position;
				UserCenterStoreActivity.this.id = models.getId();
				// Switching folders restarts at page 1 and uses code 1, so the previous folder's
				// rows are replaced.
				page = 1;
				postInternetData("hr/SearchFolderResume?", "folderId=" + UserCenterStoreActivity.this.id
						+ "&pageNum=" + page + "&rowCountOfOnePage=" + pageNum, 1, false);
			}
		});
		listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onHeaderRefresh();
			}
		});
		listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				onFooterRefresh();
			}
		});

	}

	public void onFooterRefresh() {
		// After one second the next page is asked for with code 2 so its rows are appended; e.g.
		// after two load-mores page is 3 and the query reads pageNum=3&rowCountOfOnePage=10.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				postInternetData("hr/SearchFolderResume?", "folderId=" + id + "&pageNum=" + page
						+ "&rowCountOfOnePage=" + pageNum, 2, false);
			}
		}, 1000);

	}

	public void onHeaderRefresh() {
		// Pull-down waits one second, then goes back to page 1 with code 1, replacing the current
		// folder's rows.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				postInternetData("hr/SearchFolderResume?", "folderId=" + id + "&pageNum=" + page
						+ "&rowCountOfOnePage=" + pageNum, 1, false);
			}
		}, 1000);
	}

	private void createFolder() {
		// list is null until the folder list reply parses, so before then adding is refused with a
		// toast.
		if (list != null) {
			// The dialog and its listener are built once and reused on later taps.
			if (dialogAdd == null) {
				dialogAdd = new DialogDownloadResume(UserCenterStoreActivity.this, R.string.add_store_folder);
				dialogAdd.setOnCreateListener(new DialogDownloadResume.OnCreateListener() {
					@Override
					public void onCreate(String name) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("name", name);
						mapList.add(map);
						// An empty model is added to keep list aligned with mapList. It gets
						// the new folder's id from the reply (code 3).
						UserCenterStoreForlderModel model = new UserCenterStoreForlderModel();
						model.setFolderName(name);
						list.add(model);
						pendingFolders.add(model);
						simpleAdapter.notifyDataSetChanged();
						// The grid updates before the server replies.
						postInternetData("hr/CreateFolder?", "hrName=" + Uri.encode(hrName) + "&folderName=" + Uri.encode(name), 3, false);
					}
				});
			}
			dialogAdd.show();
		} else {
			CustomToast.newToastShort(this, R.string.add_class_unable);
		}

	}

	private void removeFile() {
		if (list != null) {
			if (clickPosition != -1) {// 表示有选中状态
				// Built once; the listener reads clickPosition and id when the user confirms, not
				// when the dialog was made.
				if (dialogRemove == null) {
					dialogRemove = new DialogRemoveResume(UserCenterStoreActivity.this);
					dialogRemove.setOnRemoveListener(new DialogRemoveResume.OnRemoveListener() {
						@Override
						public void onRemove() {
							// The delete uses id, which the grid tap set for the folder at
							// clickPosition, and is sent before the local removal.
							postInternetData("hr/DeleteFolder?", "folderId=" + id, 4, false);
							// Removing the same index from list and mapList keeps them aligned;
							// the resume list is emptied because its folder is gone.
							list.remove(clickPosition);
							lists.clear();
							adapter.setList(lists);
							adapter.notifyDataSetChanged();
							mapList.remove(clickPosition);
							simpleAdapter.notifyDataSetChanged();
							// Reset so another delete needs a fresh tap.
							clickPosition = -1;
						}
					});
				}
				dialogRemove.show();
			} else {
				CustomToast.newToastShort(UserCenterStoreActivity.this, R.string.select_folder);
			}
		} else {
			CustomToast.newToastShort(this, R.string.delet_class_unable);
		}

	}

	@Override
	protected void initObj() {
		adapter = new UserCenterStoreAdapter(UserCenterStoreActivity.this);
		// Asks for the folder list; its code 0 reply fills the grid and loads the first folder's
		// resumes.
		postInternetData("hr/SearchResumeFolder?", "", 0, true);
	}

}
