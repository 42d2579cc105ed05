// Stand-in for org.apache.httpnew.client.methods.CloseableHttpResponse, the relocated Apache HttpClient 4.3 build
// for Android (served by no registry); it hands on to Apache httpclient 4.5 (org.apache.http).
package org.apache.httpnew.client.methods;

import org.apache.http.HttpEntity;

import java.io.Closeable;
import java.io.IOException;

/**
 * A response whose connection is released by {@link #close()}.
 */
public class CloseableHttpResponse implements Closeable {
	private final org.apache.http.client.methods.CloseableHttpResponse response;

	public CloseableHttpResponse(org.apache.http.client.methods.CloseableHttpResponse response) {
		this.response = response;
	}

	public HttpEntity getEntity() {
		return response.getEntity();
	}

	public void close() throws IOException {
		response.close();
	}
}
