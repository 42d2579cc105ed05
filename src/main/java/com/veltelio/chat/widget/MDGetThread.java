/*
 * Runs one prepared POST on its own thread, using a client supplied by the caller. It reads the
 * response body and logs it with the thread's index, then calls the result listener.
 */
package com.veltelio.chat.widget;

import com.veltelio.company.widget.Logs;

import org.apache.http.HttpEntity;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPostHC4;
import org.apache.http.impl.client.CloseableHttpClient;

public class MDGetThread extends Thread {
	
	private final CloseableHttpClient httpClient;
	private final HttpContext context;
	private final HttpPostHC4 post;
	private int index;
	
	public MDGetThread(CloseableHttpClient httpClient, HttpPostHC4 post,
			int index) {
		this.httpClient = httpClient;
		// Each thread gets its own context, so requests running at the same time on one client
		// keep separate per-request state.
		this.context = new BasicHttpContext();
		this.post = post;
		this.index = index;
	}


	@Override
	public void run() {
		try {
			CloseableHttpResponse response = httpClient.execute(this.post,
					this.context);
			try {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					String result=EntityUtils.toString(entity);
					Logs.w("index = " + index + "--" + result);
					// Called on this worker thread, and only when the response has a body. The
					// listener must be set before start().
					mOnRunResultChangeListener.OnRunResult();
				}
			} finally {
				// Closed in finally so the response is released even if reading the body throws.
				response.close();
			}
		} catch (Exception e) {
			// Any failure is only printed, and no callback is made.
			e.printStackTrace();
		}
	}

	public interface OnRunResultChangeListener 
	{
		/** 执行结果回调 */
		void OnRunResult();
	}
	
	private OnRunResultChangeListener mOnRunResultChangeListener;
	/** 执行结果回调监听器 */
	public void setOnRunResultListener(OnRunResultChangeListener onRunResultChangeListener)
	{
		this.mOnRunResultChangeListener = onRunResultChangeListener;
	}
}
