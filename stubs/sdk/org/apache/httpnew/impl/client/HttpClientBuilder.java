// Stand-in for org.apache.httpnew.impl.client.HttpClientBuilder, the relocated Apache HttpClient 4.3 build for
// Android (served by no registry); it hands on to Apache httpclient 4.5 (org.apache.http).
package org.apache.httpnew.impl.client;

import org.apache.httpnew.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Builds a client that takes its proxy and other settings from the JVM's system properties
 * (http.proxyHost, http.proxyPort, ...).
 */
public class HttpClientBuilder {
	private final org.apache.http.impl.client.HttpClientBuilder builder =
			org.apache.http.impl.client.HttpClientBuilder.create().useSystemProperties();

	HttpClientBuilder() {
	}

	public HttpClientBuilder setConnectionManager(PoolingHttpClientConnectionManager connectionManager) {
		builder.setConnectionManager(connectionManager.getDelegate());
		return this;
	}

	public CloseableHttpClient build() {
		return new CloseableHttpClient(builder.build());
	}
}
