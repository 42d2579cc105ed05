// Stand-in for org.apache.httpnew.impl.client.CloseableHttpClient, the relocated Apache HttpClient 4.3 build for
// Android (served by no registry); it hands on to Apache httpclient 4.5 (org.apache.http).
package org.apache.httpnew.impl.client;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.apache.httpnew.client.methods.CloseableHttpResponse;

import java.io.Closeable;
import java.io.IOException;

/**
 * An HTTP client that can be shared by threads; close() shuts its connection pool down.
 */
public class CloseableHttpClient implements Closeable {
	private final org.apache.http.impl.client.CloseableHttpClient client;

	CloseableHttpClient(org.apache.http.impl.client.CloseableHttpClient client) {
		this.client = client;
	}

	public CloseableHttpResponse execute(HttpUriRequest request) throws IOException {
		return new CloseableHttpResponse(client.execute(request));
	}

	public CloseableHttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
		return new CloseableHttpResponse(client.execute(request, context));
	}

	public void close() throws IOException {
		client.close();
	}
}
