/*
 * Runs blocking POST and GET requests with HttpURLConnection and returns the body decoded in the
 * given charset. Every failure, including a non-200 status, collapses to the literal "error", so a
 * body that is exactly "error" cannot be told apart from a failure.
 */
package com.veltelio.company.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.veltelio.company.widget.Logs;

/**
 * HttpURLConnection 请求, 失败时返回 "error"
 */
public class HttpConnUtil {

    /**
     * post 表单内容
     */
    public static String submitPost(String url, String params, String encode) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read timeouts are separate, so a slow server can take longer than 30 s
            // in total.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // params must already be form-encoded, for example "a=1&b=2"; it is converted to bytes
            // in the encode charset.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encode);
            try {
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(params.getBytes(encode));
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                // Releases the connection when writing the body fails, then rethrows so the outer
                // catch logs the error and returns "error".
                conn.disconnect();
                throw e;
            }
            return read(conn, encode);
        } catch (Exception e) {
            Logs.w(e.toString());
            return "error";
        }
    }

    /**
     * get 请求
     */
    public static String getData(String url, String encode) {
        try {
            // No method is set, so the default GET is used.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            return read(conn, encode);
        } catch (Exception e) {
            Logs.w(e.toString());
            return "error";
        }
    }

    private static String read(HttpURLConnection conn, String encode) throws Exception {
        InputStream in = null;
        try {
            // getResponseCode sends the request; any status other than 200, including 201 or 204,
            // becomes "error".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "error";
            }
            in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            // The body is decoded in one piece so that multibyte characters split across 4096-byte
            // reads stay intact.
            return new String(bos.toByteArray(), encode);
        } finally {
            if (in != null) {
                in.close();
            }
            // Runs on every path, so the connection is released whether reading succeeds or not.
            conn.disconnect();
        }
    }

    public static boolean isConnected(Context context) {
        return NetHelper.checkNetWorkStatus(context);
    }
}
