// Stand-in for org.apache.httpnew.impl.conn.PoolingHttpClientConnectionManager, the relocated Apache HttpClient 4.3
// build for Android (served by no registry); it hands on to Apache httpclient 4.5 (org.apache.http).
package org.apache.httpnew.impl.conn;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

/**
 * A pool of connections shared by the threads of one client.
 */
public class PoolingHttpClientConnectionManager {
	private final org.apache.http.impl.conn.PoolingHttpClientConnectionManager delegate;

	public PoolingHttpClientConnectionManager() {
		delegate = new org.apache.http.impl.conn.PoolingHttpClientConnectionManager(socketFactories());
	}

	public void setMaxTotal(int max) {
		delegate.setMaxTotal(max);
	}

	/** The httpclient 4.5 manager this one hands on to. */
	public org.apache.http.impl.conn.PoolingHttpClientConnectionManager getDelegate() {
		return delegate;
	}

	/**
	 * http, and https where httpclient's TLS factory loads. On the Android runtime the platform's
	 * own older org.apache.http.conn.ssl classes can shadow httpclient's and break it.
	 */
	private static Registry<ConnectionSocketFactory> socketFactories() {
		RegistryBuilder<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory());
		try {
			registry.register("https", SSLConnectionSocketFactory.getSocketFactory());
		} catch (LinkageError e) {
			// https stays unavailable; the chat upload URL is plain http
		}
		return registry.build();
	}
}
