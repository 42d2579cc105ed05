/*
 * Builds a multipart/form-data POST for Volley: each entry of params becomes a text part and each
 * existing file becomes a binary part. The whole body is assembled once in the constructor as a
 * single entity. Volley later reads its content type and its bytes from that same entity, so the
 * boundary named in the header always matches the one in the body. The reply bytes are decoded
 * with the charset from the response headers, falling back to UTF-8, and are handed to the
 * listener as a string.
 */
package com.veltelio.company.widget.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.veltelio.company.widget.Logs;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Volley 的 multipart/form-data POST 请求：params 的每一项作为文本字段，每个文件作为一个文件字段
 * （filename 为文件名），返回服务器的原始应答文本。
 * <p>所有文件都用 filePartName 作字段名（文件在服务器端的命名）；传空串时为 {@value #FILE_PART}。</p>
 */
public class MultipartRequest extends Request<String> {

    /**
     * Shared by the text parts, the builder's header charset and the fallback decoding of the
     * reply.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** 上传较慢，超时放宽且不自动重发，避免服务器收到重复文件 */
    private static final int TIMEOUT_MS = 60 * 1000;

    /** 未给字段名时文件的字段名 */
    private static final String FILE_PART = "file";

    /**
     * May be null; deliverResponse then drops the reply without error.
     */
    private final Response.Listener<String> mListener;
    /**
     * Built once and read by both getBodyContentType and getBody, which keeps the boundary in the
     * Content-Type header equal to the one written into the body.
     */
    private final HttpEntity mEntity;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String filePartName, List<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        // File existence is checked here, but the builder's file parts read file contents only
        // when getBody writes the entity.
        mEntity = buildEntity(filePartName, files, params);
        // A retry count of 0 means a single attempt, so the backoff multiplier has no effect; the
        // timeout applies to that one attempt.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley does not cache a POST reply, so every upload reaches the server.
        setShouldCache(false);
    }

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String filePartName, File file, Map<String, String> params) {
        // A null file becomes an empty list, so the request still goes out carrying only the text
        // fields.
        this(url, listener, errorListener, filePartName,
                file == null ? Collections.<File>emptyList() : Collections.singletonList(file), params);
    }

    private static HttpEntity buildEntity(String filePartName, List<File> files, Map<String, String> params) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // Writes part headers the way browsers do, with field and file names encoded in the
        // builder's charset.
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        builder.setCharset(UTF_8);
        // Every text part is labelled text/plain with charset UTF-8.
        ContentType text = ContentType.create("text/plain", UTF_8);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field rather than being left out, so the server
                // still sees the key.
                String value = entry.getValue() == null ? "" : entry.getValue();
                builder.addTextBody(entry.getKey(), value, text);
            }
        }
        // A null list is treated the same as no files.
        if (files == null) {
            files = new ArrayList<File>();
        }
        // Null, "" and "   " all fall back to "file"; a name such as " img " is kept untrimmed,
        // because trim is used only for the emptiness test.
        String name = filePartName == null || filePartName.trim().length() == 0 ? FILE_PART : filePartName;
        for (File file : files) {
            // Null entries, missing paths and directories are logged and skipped, and the request
            // is still sent with the remaining parts.
            if (file == null || !file.isFile()) {
                Logs.w("MultipartRequest: skip missing file " + file);
                continue;
            }
            // Guessed from the extension only; a name the JDK table does not know yields null, and
            // the part is then sent as application/octet-stream.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            ContentType type = mime == null ? ContentType.DEFAULT_BINARY : ContentType.create(mime);
            // Every file uses the same field name, and its filename is the bare name without the
            // directory.
            builder.addBinaryBody(name, file, type, file.getName());
        }
        return builder.build();
    }

    @Override
    public String getBodyContentType() {
        // The value includes the builder's generated boundary parameter, not just
        // multipart/form-data.
        return mEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, file contents included, is held in memory, and it is rebuilt on every
        // call.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mEntity.writeTo(bos);
        } catch (IOException e) {
            Logs.w("MultipartRequest: " + e.toString());
            // The IOException is rethrown as AuthFailureError because that is the only checked
            // exception getBody declares.
            throw new AuthFailureError("multipart body could not be written: " + e.getMessage());
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header, or "UTF-8" when there is none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Reached when the header names a charset the JVM does not support.
            parsed = new String(response.data, UTF_8);
        }
        // Cache metadata is attached even though setShouldCache(false) keeps Volley from storing
        // the reply.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // A request built without a listener completes silently.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
