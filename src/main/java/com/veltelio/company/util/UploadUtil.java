/*
 * Uploads one file as a single-part multipart/form-data POST whose body is written by hand. The
 * request is blocking; the method returns the response body, or "" when the file is missing, an
 * I/O error occurs, or no stream is available.
 */
package com.veltelio.company.util;

import com.veltelio.company.widget.Logs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

/**
 * 用 HttpURLConnection 以 multipart/form-data 方式上传一个文件
 */
public class UploadUtil {

    /**
     * Used for both the connect and the read timeout.
     */
    private static final int TIME_OUT = 30 * 1000;
    private static final String CHARSET = "UTF-8";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    /** 文件在表单中的字段名 */
    private static final String FILE_FIELD = "file";

    /**
     * 把 srcPath 的文件 POST 到 url（必须在子线程调用）。
     *
     * @return 服务器返回的内容；文件不存在或网络出错时返回 ""
     */
    public static String uploadFile(String srcPath, String url) {
        File file = new File(srcPath);
        if (!file.isFile()) {
            Logs.w("uploadFile: no file " + srcPath);
            return "";
        }
        // A fresh random boundary per upload makes it unlikely that the marker also appears inside
        // the file bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // The MIME type is guessed from the file extension only; unknown extensions fall back
            // to a generic binary type.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            if (mime == null) {
                mime = "application/octet-stream";
            }
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            StringBuilder head = new StringBuilder();
            // Body layout: "--boundary", the Content-Disposition and Content-Type headers, a blank
            // line, the raw file bytes, then CRLF and "--boundary--".
            head.append(PREFIX).append(boundary).append(LINE_END);
            head.append("Content-Disposition: form-data; name=\"").append(FILE_FIELD)
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            head.append("Content-Type: ").append(mime).append(LINE_END);
            head.append(LINE_END);
            dos.write(head.toString().getBytes(CHARSET));

            InputStream is = new FileInputStream(file);
            try {
                byte[] bytes = new byte[4096];
                int len;
                // Copies the file in 4096-byte chunks instead of reading it whole.
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
            } finally {
                is.close();
            }
            // This CRLF ends the file data; the closing boundary with its trailing "--" marks the
            // end of the form.
            dos.write(LINE_END.getBytes(CHARSET));
            dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
            dos.flush();
            // The body must be complete before getResponseCode reads the server's reply.
            dos.close();

            int code = conn.getResponseCode();
            // For status 400 and above the error stream is read, so the server's error text is
            // returned instead of an exception from getInputStream; callers therefore get a body
            // string in both cases.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                return "";
            }
            return read(in);
        } catch (IOException e) {
            Logs.w("uploadFile: " + e.toString());
            return "";
        } finally {
            if (conn != null) {
                // Runs on every path, including the early returns, so the connection is always
                // released.
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return out.toString(CHARSET);
        } finally {
            in.close();
        }
    }
}
