// Stand-in for org.apache.httpnew.client.methods.HttpPostHC4, the relocated Apache HttpClient 4.3 build for
// Android (served by no registry); it hands on to Apache httpclient 4.5 (org.apache.http).
package org.apache.httpnew.client.methods;

import org.apache.http.client.methods.HttpPost;

/**
 * An HTTP POST request.
 */
public class HttpPostHC4 extends HttpPost {

	public HttpPostHC4(String uri) {
		super(uri);
	}
}
