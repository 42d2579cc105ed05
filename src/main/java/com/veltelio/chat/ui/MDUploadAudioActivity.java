/*
 * Lists the files in the local audio directory and, through a confirm dialog, deletes one or
 * uploads it in blocks. An upload runs on a background thread: a type 1 POST announces the block
 * count, and the server's code decides whether every block is sent (101) or only the missing ones
 * (102). Each block goes through its own MDGetThread on one shared pooled client; after all
 * threads are joined, a type 3 POST asks the server to assemble the file. Progress reaches the UI
 * through the handler: 0 resets it, 1 marks a finished block, 2 means done and -1 means failure.
 * The listFile array and the adapter must stay in the same order, because click positions index
 * into listFile.
 */
package com.veltelio.chat.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelio.chat.adapter.LoadAdapter;
import com.veltelio.chat.mdutil.bean.LoadBean;
import com.veltelio.chat.mdutil.bean.LoadBeanList;
import com.veltelio.chat.widget.BlockStreamBody;
import com.veltelio.chat.widget.FileHelper;
import com.veltelio.chat.widget.MDCustomDialog;
import com.veltelio.chat.widget.MDGetThread;
import com.veltelio.company.R;
import com.veltelio.company.util.Constants;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;
import org.apache.http.client.methods.HttpPostHC4;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Description: 上传文件
 */
public class MDUploadAudioActivity extends com.veltelio.company.widget.BaseActivity implements LoadAdapter.OnLoadAdapterChangeListener,MDGetThread.OnRunResultChangeListener {
	// 文件列表
	private ListView listView;
	// 根据文件名列出文件
	private String[] listFile = null;
	/**
	 * Rebuilt from the directory on every relist; null when the directory cannot be listed.
	 */
	private LoadBeanList loadBeanLists; // 文件Bean
	private LoadAdapter adapter; // 适配器
	private Context context;
	private ProgressBar pb;
	private TextView tv;
	private LinearLayout progressShow;
	private MDCustomDialog.Builder builder;
	/**
	 * Count of finished blocks. Only the handler touches it: message 0 resets it and each message
	 * 1 adds one.
	 */
	private int upLoadFileSize = 0;// 上传的文件个数
	/**
	 * Written by the upload thread before message 0 is sent, then read on the handler side as the
	 * progress maximum and as the percentage divisor.
	 */
	private int blockNum;// 文件分块的个数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_act_upload_audio);
		context = this;
		init();
	}

	/**
	 * Always returns false. Messages are handled by the handler field's own handleMessage, not by
	 * this method.
	 */
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void initViews() {
		title.setText(getResources().getString(R.string.local_audio_list));
		listView = (ListView) findViewById(R.id.md_load_list);
		// The directory is read once here. If listing fails, no adapter is attached, so
		// OnLoadClick is never reached.
		loadBeanLists = getListFile(Constants.LOCALAUDIOPATH);
		if(loadBeanLists != null){
			adapter = new LoadAdapter(context, loadBeanLists,true);
			listView.setAdapter(adapter);
			adapter.setOnLoadChangeListener(this);
		}
		pb = (ProgressBar) findViewById(R.id.down_pb);
		tv = (TextView) findViewById(R.id.tv_pb);
		progressShow = (LinearLayout) findViewById(R.id.md_progress_show);
	}

	@Override
	protected void initObj() {

	}

	/**
	 * 列出目录下的文件，目录不存在时先创建
	 */
	private LoadBeanList getListFile(String patch) {
		LoadBeanList loadBeanList = new LoadBeanList();
		List<LoadBean> loadBeans = new ArrayList<LoadBean>();
		File files = new File(patch);
		// mkdir creates only the last directory level, so the parent path must already exist.
		if (!files.exists()) {
			files.mkdir();
		}
		// File.list returns null when the path is not a readable directory. The order of its names
		// is unspecified, but the same array feeds both the adapter and the click lookups.
		listFile = files.list();
		if (listFile != null) {
			for (int i = 0; i < listFile.length; i++) {
				LoadBean loadBean = new LoadBean();
				loadBean.setFileName(listFile[i]);
				loadBeans.add(loadBean);
			}
			loadBeanList.setLoadBeans(loadBeans);
		} else {
			// Callers must handle null; the delete branch passes it straight to the adapter.
			loadBeanList = null;
		}
		return loadBeanList;
	}

	@Override
	public void OnLoadClick(int type, final int position) {
		Logs.w("type = " + type);
		Logs.w("position = " + position);
		// A fresh dialog is built on each click. Type 1 means upload and type 3 means delete; any
		// other type gives a dialog with only the cancel button.
		builder = new MDCustomDialog.Builder(context);
		
		switch (type) {
		case 1:
			builder.setTitle(R.string.is_uploaded_audio_to_server);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The network work runs off the UI thread. The file name is looked up from
					// listFile when the thread starts, not when the dialog was shown.
					new Thread() {
						public void run() {
							try {
								Upload(Constants.LOCALAUDIOPATH + listFile[position]);
							} catch (IOException e) {
								e.printStackTrace();
							}
					    }
					}.start();
					Logs.w("upload test");
				}
			});
			break;
		case 3:
			builder.setTitle(R.string.is_delete);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					FileHelper.deleteFile(Constants.LOCALAUDIOPATH
							+ listFile[position]);
					// The directory is relisted after the delete so that listFile and the adapter
					// positions match again.
					loadBeanLists = getListFile(Constants.LOCALAUDIOPATH);
					adapter.updateListView(loadBeanLists);
					Logs.w("download test OK");
				}
			});
			break;
		default:
			break;
		}
		
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Logs.w("this is cancel");
			}
		});
		builder.create().show();
	}

	private void Upload(String videoPath) throws IOException {
		// The access token travels as a query parameter, and the same URL is used for every
		// request in the sequence.
		final String url = "http://192.168.1.119:8081/compass/Upload?access_token="+GlobalApplication.getInstance().getAccessToken();
		// An empty path returns without any handler message, so the UI shows neither progress nor
		// an error.
		if (videoPath == null || videoPath.equals("")) {
			Logs.w("this patch is null or no");
			return;
		}

		Logs.w("this patch = " + videoPath);
		CloseableHttpClient client = null;

		try {
			String fileId = "";
			File file = new File(videoPath);
			Logs.w("file.length = " + file.length());
			BigDecimal a = new BigDecimal(file.length());
			BigDecimal b = new BigDecimal(5242880L); // 每块 5 MB
			// Ceiling division by 5 MiB, so a partial last block still counts. Example: 12,000,000
			// bytes / 5,242,880 is about 2.29, which rounds up to 3 blocks. An empty file gives 0
			// blocks.
			blockNum = a.divide(b, 0, RoundingMode.UP).intValue();
			Logs.w("blockNum = " + blockNum);
			String fileName = file.getName();

			// 连接池多线程上传
			PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
			// A pooled manager lets the block threads run requests concurrently on one client,
			// with at most 10 connections in total. The per-route limit stays at the library
			// default.
			cm.setMaxTotal(10); // 设置最大连接数
			client = HttpClients.custom().setConnectionManager(cm).build();
			HttpPostHC4 post = new HttpPostHC4(url);
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// 固定参数
			builder.addPart("uid", new StringBody("1", ContentType.TEXT_PLAIN));
			// Type 1 announces the upload. The fileId part is still empty at this point.
			builder.addPart("type", new StringBody("1", ContentType.TEXT_PLAIN));
			builder.addPart("fileId", new StringBody(fileId,
					ContentType.TEXT_PLAIN));
			builder.addPart("blockNum", new StringBody(
					String.valueOf(blockNum), ContentType.TEXT_PLAIN));
			post.setEntity(builder.build());
			HttpEntity entity = client.execute(post).getEntity();
			if (entity != null) {
				String result = EntityUtils.toString(entity);
				ObjectMapper mapper = new ObjectMapper();
				// The reply is parsed as a raw JSON map. A non-JSON body throws, and the catch
				// reports a failure.
				Map<String, Object> map = mapper.readValue(result, Map.class);
				Logs.w("result = " + result);
				if (map == null) {
					return;
				}
				String code = String.valueOf(map.get("code"));
				// 开始上传文件内容
				if ("101".equals(code)) {
					fileId = String.valueOf(map.get("fileId"));
					Logs.w("fileId = " + fileId);
					// 多线程，信息准备完成
					MDGetThread[] threads = new MDGetThread[blockNum];
					Logs.w("threads.length = " + threads.length);
					// Sent before any thread starts, so the handler resets the counter and sets
					// the maximum before the first message 1 is queued behind it.
					sendMsg(0);
					for (int i = 0; i < threads.length; i++) {
						post = new HttpPostHC4(url);
						builder = MultipartEntityBuilder.create();
						// Block numbers are 1-based, matching the blockNum and uplist numbering.
						final int blockIndex = i + 1;
						BlockStreamBody streambody = new BlockStreamBody(
								blockNum, blockIndex, file);
						// 文件块信息
						builder.addPart("file", streambody);
						// 普通参数信息
						builder.addPart("uid", new StringBody("1",
								ContentType.TEXT_PLAIN));
						builder.addPart("type", new StringBody("2",
								ContentType.TEXT_PLAIN));
						builder.addPart("fileId", new StringBody(fileId,
								ContentType.TEXT_PLAIN));
						builder.addPart("block", new StringBody(
								String.valueOf(blockIndex),
								ContentType.TEXT_PLAIN));
						builder.addPart("blockNum", new StringBody(String
								.valueOf(blockNum), ContentType.TEXT_PLAIN));

						post.setEntity(builder.build());
						// 开启线程
						threads[i] = new MDGetThread(client, post, blockIndex);
						threads[i].setOnRunResultListener(this);
						threads[i].start();
					}
					// Joining ensures the assembly request goes out only after every block thread
					// has ended. Per-block success is not checked here.
					for (int j = 0; j < threads.length; j++) {
						// 等待所有线程都运行结束
						threads[j].join();
					}

					// 服务端缺少文件
				} else if ("102".equals(code)) {
					@SuppressWarnings("unchecked")
					List<String> uplist = (List<String>) map.get("uplist");
					if (uplist != null) {
						List<String> unUplist = new ArrayList<String>();
						for (int i = 0; i < blockNum; i++) {
							unUplist.add(String.valueOf(i + 1));
						}
						unUplist.removeAll(uplist);

						int size = unUplist.size();
						MDGetThread[] threads = new MDGetThread[size];
						sendMsg(0);
						for (int i = 0; i < size; i++) {
							post = new HttpPostHC4(url);
							builder = MultipartEntityBuilder.create();
							final int blockIndex = Integer.valueOf(unUplist
									.get(i));
							BlockStreamBody streambody = new BlockStreamBody(
									blockNum, blockIndex, file);
							// 文件块信息
							builder.addPart("file", streambody);
							// 普通参数信息
							builder.addPart("uid", new StringBody("1",
									ContentType.TEXT_PLAIN));
							builder.addPart("fileId", new StringBody(fileId,
									ContentType.TEXT_PLAIN));
							builder.addPart("type", new StringBody("2",
									ContentType.TEXT_PLAIN));
							builder.addPart("block", new StringBody(
									String.valueOf(blockIndex),
									ContentType.TEXT_PLAIN));
							builder.addPart("blockNum", new StringBody(String
									.valueOf(blockNum), ContentType.TEXT_PLAIN));

							post.setEntity(builder.build());
							// 开启线程
							threads[i] = new MDGetThread(client, post, blockIndex);
							threads[i].setOnRunResultListener(this);
							threads[i].start();
						}
						for (int j = 0; j < threads.length; j++) {
							// 等待所有线程都运行结束
							threads[j].join();
						}
					}
				} else if ("1013".equals(code)) {
					return;
				} else if ("4".equals(code)) {
					return;
				}

				//文件总成
				post = new HttpPostHC4(url);
				builder = MultipartEntityBuilder.create();
				// 固定参数
				builder.addPart("uid", new StringBody("1",ContentType.TEXT_PLAIN));
				builder.addPart("type", new StringBody("3",ContentType.TEXT_PLAIN));
				builder.addPart("fileId", new StringBody(fileId, ContentType.TEXT_PLAIN));
				builder.addPart("fileName", new StringBody(fileName,ContentType.TEXT_PLAIN));
				builder.addPart("blockNum", new StringBody(String.valueOf(blockNum), ContentType.TEXT_PLAIN));
				post.setEntity(builder.build());
				// 执行提交
                result = EntityUtils.toString(client.execute(post).getEntity());
                map = mapper.readValue(result, Map.class);
                Logs.w("result = " + result);
                code = String.valueOf(map.get("code"));
                // Only code "0" reports completion. Any other reply ends silently.
                if(code.equals("0")){
                   Logs.w("success");
                   sendMsg(2);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = -1;
			Bundle data = new Bundle();
			data.putString("error", "file upload failed");
			msg.setData(data);
			handler.sendMessage(msg);
		} finally {
			if (client != null) {
				// Closing the client shuts down the pooled connections. An IOException thrown here
				// propagates to the caller's catch.
				client.close();
			}
			Logs.w("finally");
		}
	}
	
	/**
	 * @param flag 
	 * @注释: 信息处理辅助函数，在一定条件下发送[Handler 向handler发送信息]
	 */
	public void sendMsg(int flag){
		// Callable from any thread. The handler delivers each message on the thread that owns its
		// looper.
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}


	/**
	 * 每上传完一个的回调
	 */
	public void OnRunResult() {
		// Registered on every MDGetThread. Each call posts message 1, which advances the progress
		// by one block.
		sendMsg(1);
	}

	/**
	 *	线程通信
	 */
	private Handler handler = new Handler(){
		// No looper is passed to the Handler, so it binds to the thread that constructs the
		// activity and runs these cases there.
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				Logs.w("msg.what = " + msg.what);
				switch (msg.what) {
				case -1:
					progressShow.setVisibility(View.GONE);
					String error = msg.getData().getString("error");
					Toast.makeText(MDUploadAudioActivity.this, error, Toast.LENGTH_LONG).show();
					break;
				case 0: // 准备
					Logs.w("fileSize = " + blockNum);
					progressShow.setVisibility(View.VISIBLE);
					upLoadFileSize = 0;
					tv.setText("0.00%");
					// The maximum is the total block count, even when only the missing blocks are
					// sent.
					pb.setMax(blockNum);
					break;
				case 1: // 上传中
					upLoadFileSize++;
					Logs.w("upLoadFileSize = " + upLoadFileSize);
					Logs.w("blockNum = " + blockNum);
					pb.setProgress(upLoadFileSize);
					// Integer percentage that truncates. Example: 2 of 3 blocks gives 200 / 3 =
					// 66.
					int result = upLoadFileSize * 100 / blockNum;
					tv.setText(result + "%");
					break;
				case 2: // 上传完成
					progressShow.setVisibility(View.GONE);
					Toast.makeText(MDUploadAudioActivity.this, "file upload over",
							Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}				
	};
}
