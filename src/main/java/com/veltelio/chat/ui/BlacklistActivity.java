/*
 * Shows the current user's blacklist in a plain list and removes a name after a confirm dialog.
 * The list is loaded through DemoHelper, whose callbacks arrive on the main thread. Removal runs
 * on a new thread and updates the shared list on the UI thread only when the SDK call succeeds.
 */
package com.veltelio.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;
import com.veltelio.chat.DemoHelper;
import com.veltelio.chat.mdutil.controller.MDBlackManagement;
import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：列出当前聊天用户的黑名单（从聊天服务器取），点一项确认后移出黑名单。
 */
public class BlacklistActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private ArrayAdapter<String> adapter;
	/**
	 * Backs the ArrayAdapter directly, so every change here must be followed by
	 * notifyDataSetChanged.
	 */
	private final List<String> blackList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_black_list);
		init();
	}

	@Override
	protected void initViews() {
		title.setText(R.string.black_list);
		listView = (ListView) findViewById(R.id.list);
		TextView emptyView = (TextView) findViewById(R.id.empty_black_list);
		emptyView.setText(R.string.no_black_list);
		// The empty view shows while the list has no rows, including before the fetch ends.
		listView.setEmptyView(emptyView);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, blackList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initObj() {
		// DemoHelper posts both callbacks to the main looper, so the adapter can be touched
		// directly in them.
		DemoHelper.getInstance().asyncFetchBlackListFromServer(new EMValueCallBack<List<String>>() {
			@Override
			public void onSuccess(List<String> value) {
				// Replaces the whole list rather than appending, so a repeated fetch leaves no
				// duplicates.
				blackList.clear();
				blackList.addAll(value);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int error, String errorMsg) {
				Toast.makeText(BlacklistActivity.this, getString(R.string.get_black_list_failed) + errorMsg,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The name is read before the dialog opens, so the confirm action acts on the row that was
		// tapped.
		final String username = adapter.getItem(position);
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.Move_out_blacklist) + " " + username)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeOutBlacklist(username);
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/** 移出黑名单（不能在主线程调用 SDK） */
	private void removeOutBlacklist(final String username) {
		// The SDK call blocks, so it runs off the UI thread; only the list and toast work goes
		// back through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					MDBlackManagement.getInStance().deleteUserFromBlackList(username);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Removes by value, so the row goes even if positions changed while
							// the call ran.
							blackList.remove(username);
							adapter.notifyDataSetChanged();
							Toast.makeText(BlacklistActivity.this, R.string.Move_out_blacklist_success, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (final EaseMobException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(BlacklistActivity.this, getString(R.string.Move_out_blacklist_failure) + e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false: no messages are handled here.
		return false;
	}
}
