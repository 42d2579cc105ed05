/*
 * Lists the video files in a local directory and, from a tap on a row, either deletes a file or
 * uploads it to a server in fixed-size blocks. Row clicks arrive through OnLoadClick, which asks
 * for confirmation in a dialog. An upload then runs on a background thread that sends a start
 * request, sends the blocks in parallel threads and sends a finishing request. Progress goes back
 * to the UI as Handler messages: 0 shows and resets the bar, 1 counts one more block, 2 hides the
 * bar on success, and -1 hides it and shows the error. The listFile array and blockNum are shared
 * by the list, the upload thread and the handler.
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
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.Logs;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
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
 * Listens to the adapter for row clicks and to each upload thread for per-block results.
 */
public class MDUploadVideoActivity extends BaseActivity implements
		LoadAdapter.OnLoadAdapterChangeListener, MDGetThread.OnRunResultChangeListener {

	private ListView listView;
	/**
	 * File names from the last directory scan. Row positions passed to OnLoadClick index into this
	 * array, so it must be refreshed whenever the adapter's data changes.
	 */
	private String[] listFile = null;
	private LoadBeanList loadBeanLists;
	private LoadAdapter adapter;
	private Context context;
	private MDCustomDialog.Builder builder;
	private ProgressBar pb;
	private LinearLayout progressShow;
	/**
	 * Only changed on the handler's thread: message 0 resets it and message 1 adds one to it.
	 */
	private int upLoadFileSize = 0;// 用于记录当前上传文件块
	private TextView tv;
	/**
	 * Block count of the current file, written by the upload thread and read by the handler to
	 * size the bar and compute the percentage.
	 */
	private int blockNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_act_upload_audio);
		context = MDUploadVideoActivity.this;
		init();
	}

	@Override
	public boolean handleMessage(Message arg0) {
		// No messages are handled here; upload messages go to the handler field instead.
		return false;
	}

	@Override
	protected void initViews() {
		title.setText(getResources().getString(R.string.local_video_list));
		listView = (ListView) findViewById(R.id.md_load_list);
		// A null result means the directory could not be listed, so no adapter is created and the
		// list stays empty.
		loadBeanLists = getListFile(Constants.LOCALVIDEOPATH);
		if (loadBeanLists != null) {
			adapter = new LoadAdapter(context, loadBeanLists, true);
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

	private LoadBeanList getListFile(String patch) {
		LoadBeanList loadBeanList = new LoadBeanList();
		List<LoadBean> loadBeans = new ArrayList<LoadBean>();
		File files = new File(patch);
		// The directory is created on first use so that list() has something to read; mkdir does
		// not create missing parent directories.
		if (!files.exists()) {
			files.mkdir();
		}
		// list() returns null when the path is not a readable directory, and this is passed on as
		// a null list.
		listFile = files.list();
		if (listFile != null) {
			for (int i = 0; i < listFile.length; i++) {
				LoadBean loadBean = new LoadBean();
				loadBean.setFileName(listFile[i]);
				loadBeans.add(loadBean);
			}
			loadBeanList.setLoadBeans(loadBeans);
		} else {
			loadBeanList = null;
		}
		return loadBeanList;
	}

	/**
	 * Type 1 asks to upload the file at position and type 3 asks to delete it. Any other type
	 * shows a dialog with only the cancel button and no title.
	 */
	@Override
	public void OnLoadClick(int type, final int position) {
		Logs.w("type = " + type);
		Logs.w("position = " + position);
		builder = new MDCustomDialog.Builder(context);
		switch (type) {
		case 1:
			builder.setTitle(R.string.is_uploaded_video_to_server);
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Upload does blocking network I/O, so it runs on a new thread;
							// position is final so the listener can read it.
							new Thread() {
								public void run() {
									try {
										Upload(Constants.LOCALVIDEOPATH + listFile[position]);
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
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							FileHelper.deleteFile(Constants.LOCALVIDEOPATH
									+ listFile[position]);
							// The directory is rescanned after the delete so listFile and the
							// adapter show the same files and later positions match.
							loadBeanLists = getListFile(Constants.LOCALVIDEOPATH);
							adapter.updateListView(loadBeanLists);
							Logs.w("download test OK");
						}
					});
			break;
		default:
			break;
		}
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Logs.w("this is cancel");
					}
				});
		builder.create().show();
	}
	
	/**
	 * Sends a type 1 start request with the block count, then acts on the code in the JSON reply:
	 * 101 sends every block, 102 resends only the blocks missing from the reply's uplist, and 1013
	 * or 4 stop. Otherwise it sends a type 3 finishing request.
	 */
	private void Upload(String videoPath) throws IOException{
		//上传路径参数
		String url = "http://192.168.1.119:8081/compass/Upload?access_token="+GlobalApplication.getInstance().getAccessToken();
		                  
		if (videoPath == null || videoPath.equals("")) {
			Logs.w("this patch is null or no");
			return;
		}
		Logs.w("this patch = "+videoPath);
		CloseableHttpClient httpclient = null;
		try {
			//获取上传的视频文件
			File file = new File(videoPath);
			Logs.w("file.length = "+file.length());
			BigDecimal a = new BigDecimal(file.length());
			BigDecimal b = new BigDecimal(5242880L);	
			//获取文件大小，用于分成的块数
			blockNum = a.divide(b, 0, BigDecimal.ROUND_UP).intValue();
			Logs.w("blockNum = "+blockNum);
			//创建httppost对象
			HttpPostHC4 httppost = null;
			//创建httpentity对象
			HttpEntity entity = null;
			//视频文件编号
			String fileId = "";
			//上传请求返回的结果
			String result = "";
			//视频名称
			String fileName = file.getName();
			//Json转换对象
			ObjectMapper mapper ;
			//返回json的map对象
			Map<String, Object> map;
			// One pooled client is shared by all block threads, so the pool limits how many
			// connections they open at once, with the total capped at 10.
			PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager();
			cm.setMaxTotal(10);
			httpclient = HttpClients.custom().setConnectionManager(cm).build();
			
			//创建httppost对象
			httppost = new HttpPostHC4(url);
			//创建multipartentitybuilder对象
			MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
			//设置post的参数
			multipartEntityBuilder.addPart("uid", new StringBody("1", ContentType.TEXT_PLAIN));
			multipartEntityBuilder.addPart("type", new StringBody("1", ContentType.TEXT_PLAIN));
			multipartEntityBuilder.addPart("fileId", new StringBody(fileId, ContentType.TEXT_PLAIN));
			multipartEntityBuilder.addPart("blockNum", new StringBody(String.valueOf(blockNum), ContentType.TEXT_PLAIN));
			httppost.setEntity(multipartEntityBuilder.build());
			//执行Post请求，获取请求返回的结果
			entity = httpclient.execute(httppost).getEntity();
			//将结果转换为String类型的数据
			if (entity !=  null) {
			result = EntityUtils.toString(entity);
			mapper = new ObjectMapper();
			map = mapper.readValue(result,Map.class);
			Logs.w("result = "+result);
			
			if (map != null) {
				String code = String.valueOf(map.get("code"));
				//如果返回的代码是开始同意
				if ("101".equals(code)) {
					//获取返回的视频Id
					fileId = String.valueOf(map.get("fileId"));
					Logs.w("fileId = "+fileId);
					// One thread per block, with block numbers starting at 1; each thread gets the
					// shared client and its own post.
					MDGetThread[] threads = new MDGetThread[blockNum];
					Logs.w("threads.length = "+threads.length);
					// Message 0 shows the bar and sets its maximum to blockNum before any block
					// can report.
					sendMsg(0);
					for (int i = 0;i<threads.length;i++){
						//创建httppost对象
						httppost = new HttpPostHC4(url);
						//创建对象
						multipartEntityBuilder = MultipartEntityBuilder.create();
						//流的传送
						BlockStreamBody streambody = new BlockStreamBody(blockNum, i + 1, file);
						//设置post的参数
						multipartEntityBuilder.addPart("file",streambody);
						multipartEntityBuilder.addPart("uid", new StringBody("1", ContentType.TEXT_PLAIN));
						multipartEntityBuilder.addPart("type", new StringBody("2", ContentType.TEXT_PLAIN));
						multipartEntityBuilder.addPart("fileId", new StringBody(fileId, ContentType.TEXT_PLAIN));
						multipartEntityBuilder.addPart("block", new StringBody(String.valueOf(i + 1), ContentType.TEXT_PLAIN));
						multipartEntityBuilder.addPart("blockNum", new StringBody(String.valueOf(blockNum), ContentType.TEXT_PLAIN));
						//设置请求参数
						httppost.setEntity(multipartEntityBuilder.build());
						//开始传输实体
						threads[i] = new MDGetThread(httpclient, httppost, i + 1);
						threads[i].setOnRunResultListener(this);
						threads[i].start();
					}
					
					// Joining waits for every block thread, so the finishing request is not sent
					// before all block requests have ended.
					for (int i = 0; i < threads.length; i++) {
						threads[i].join();
					}
				} else if ("102".equals(code)) {
					List<String> uplist = (List<String>) map.get("uplist"); // 成功
																			// 传输
																			// 的
																			// 视频
																			// 块
																			// list
					if (uplist != null) {
						// 设置上传失败集合
						List<String> unUplist = new ArrayList<String>();
						// Lists every block number from 1 to blockNum and removes the ones the
						// server reports, leaving those to send again. With blockNum 4 and uplist
						// ["1","3"], blocks 2 and 4 are resent.
						for (int i = 0; i < blockNum; i++) {
							unUplist.add(String.valueOf(i + 1));
						}
						// 找出失败集合
						unUplist.removeAll(uplist);
						int size = unUplist.size();
						// 重新上传
						MDGetThread[] threads = new MDGetThread[size];
						sendMsg(0);
						for (int i = 0; i < size; i++) {
							// 创建Post Http
							httppost = new HttpPostHC4(url);
							// 创建
							multipartEntityBuilder = MultipartEntityBuilder.create();
							// 流的传送
							int index = (Integer.valueOf(unUplist.get(i))).intValue();
							BlockStreamBody streambody2 = new BlockStreamBody(
									blockNum, index, file);
							multipartEntityBuilder.addPart("file", streambody2);
							multipartEntityBuilder.addPart("uid",
									new StringBody("1",
											ContentType.TEXT_PLAIN));
							multipartEntityBuilder.addPart("fileId",
									new StringBody(fileId,
											ContentType.TEXT_PLAIN));
							multipartEntityBuilder.addPart("type",
									new StringBody("2",
											ContentType.TEXT_PLAIN));
							multipartEntityBuilder.addPart("block",
									new StringBody(String.valueOf(index),
											ContentType.TEXT_PLAIN));
							multipartEntityBuilder.addPart("blockNum",
									new StringBody(String.valueOf(blockNum),
											ContentType.TEXT_PLAIN));
							// 设置参数
							httppost.setEntity(multipartEntityBuilder.build());
							threads[i] = new MDGetThread(httpclient, httppost,
									index);
							threads[i].setOnRunResultListener(this);
							// 开始传输实体
							threads[i].start();
						}
						for (int i = 0; i < threads.length; i++) {
							threads[i].join();
						}
					}
				} else if ("1013".equals(code)) {
					// Codes 1013 and 4 end the upload without a finishing request; the client is
					// still closed in finally.
					return;
				} else if ("4".equals(code)) {
					return;
				}
				
				// 上传完毕
				// 创建Post Http
				httppost = new HttpPostHC4(url);
				// 创建
				multipartEntityBuilder = MultipartEntityBuilder.create();
				// 设置参数
				multipartEntityBuilder.addPart("uid", new StringBody(
						"1", ContentType.TEXT_PLAIN));
				// Type 3 marks the finishing request. It is reached for any start code except 1013
				// and 4, and it also carries the file name.
				multipartEntityBuilder.addPart("type", new StringBody(
						"3", ContentType.TEXT_PLAIN));
				multipartEntityBuilder.addPart("fileId", new StringBody(fileId,
						ContentType.TEXT_PLAIN));
				multipartEntityBuilder.addPart("fileName", new StringBody(
						fileName, ContentType.TEXT_PLAIN));
				multipartEntityBuilder.addPart("blockNum", new StringBody(
						String.valueOf(blockNum), ContentType.TEXT_PLAIN));
				// 设置参数
				httppost.setEntity(multipartEntityBuilder.build());
				//开始传送，获取返回的结果
				entity = httpclient.execute(httppost).getEntity();
				result = EntityUtils.toString(entity);
				map = mapper.readValue(result,Map.class);
				Logs.w("result = "+result);
				code = String.valueOf(map.get("code"));
				// Only code 0 sends message 2; any other reply leaves the progress bar visible.
				if (code.equals("0") ) {
					// 成功！
					Logs.w("success");
					sendMsg(2);
				}
			}
			
		}

		} catch (Exception e) {
			// Any failure, including a reply that is not JSON, is reported as message -1 carrying
			// the exception text, which the handler shows as a toast.
			e.printStackTrace();
			Message errMsg = new Message();
			errMsg.what = -1;
			Bundle errData = new Bundle();
			errData.putString("error", e.toString());
			errMsg.setData(errData);
			handler.sendMessage(errMsg);
		} finally {
			// httpclient is null only if the failure came before the client was built.
			if (httpclient != null) {
				httpclient.close();
			}
			Logs.w("finally");
		}
	}

	/**
	 * flag becomes msg.what; the handler's switch gives the meaning of each value used.
	 */
	public void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}
	
	/**
	 * Created in a field initializer, so it handles its messages on the thread that constructed
	 * the activity. This lets the background upload threads update views through it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				Logs.w("msg.what void = " + msg.what);
				switch (msg.what) {
				case 2:
					progressShow.setVisibility(View.GONE);
					Toast.makeText(context, "file upload over", Toast.LENGTH_LONG).show();
					break;
				case 0:
					Logs.w("fileSize = " + blockNum);
					progressShow.setVisibility(View.VISIBLE);
					upLoadFileSize = 0;
					tv.setText("0.00%");
					pb.setMax(blockNum);
					break;
				case 1:
					upLoadFileSize += 1;
					Logs.w("upLoadFileSize = " + upLoadFileSize);
					Logs.w("blockNum = " + blockNum);
					pb.setProgress(upLoadFileSize);
					// Integer percentage of blocks reported: 2 of 3 blocks gives 200 / 3 = 66%.
					int result = upLoadFileSize * 100 / blockNum;
					tv.setText(result + "%");
					break;
				case -1:
					progressShow.setVisibility(View.GONE);
					String msgs = msg.getData().getString("error");
					Toast.makeText(context, msgs, Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void OnRunResult() {
		// Called by block threads, so it only posts message 1 and does not touch views itself.
		sendMsg(1);
	}

}
