// Stand-in for org.apache.httpnew.impl.client.HttpClients, the relocated Apache HttpClient 4.3 build for Android
// (served by no registry); it hands on to Apache httpclient 4.5 (org.apache.http).
package org.apache.httpnew.impl.client;

/**
 * Factory of HTTP clients.
 */
public class HttpClients {

	public static HttpClientBuilder custom() {
		return new HttpClientBuilder();
	}
}
