/*
 * Part of the replacement server (see ReplacementServer): chat uploads (audio, video blocks).
 *
 * The upload screens post multipart forms to <host>/compass/Upload?access_token=... (method "Upload"),
 * in three steps: type 1 opens an upload of blockNum blocks and answers code 101 with its fileId; type 2
 * stores block number "block" (1..blockNum) of fileId; type 3 joins blocks 1..blockNum in order into the
 * file "fileName" of the HR, kept in s.files under upload/<account id>/<fileName>, and answers code 0.
 * The account is the access token's; the "uid" part (always "1" in the app) is not trusted.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ChatApi {
    /** Code of a refused upload step (unknown upload, bad block number, blocks missing at the merge). */
    public static final int BAD_UPLOAD = 1;

    /** An upload in progress: its owner, its block count and the blocks received by number. */
    private static class Upload {
        int owner;
        int blockNum;
        final Map<Integer, byte[]> blocks = new TreeMap<Integer, byte[]>();
    }

    private static final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private static int nextFileId = 1;

    static void install(ReplacementServer s) {
        s.on("Upload", r -> {
            Account a = s.requireAccount(r);
            Map<String, byte[]> parts = multipart(r.body, r.contentType);
            String type = text(parts, "type");
            synchronized (uploads) {
                if ("1".equals(type)) {
                    int blockNum = number(parts, "blockNum");
                    if (blockNum < 1) {
                        throw new Refusal(BAD_UPLOAD, "nothing to upload");
                    }
                    Upload u = new Upload();
                    u.owner = a.id;
                    u.blockNum = blockNum;
                    String fileId = String.valueOf(nextFileId++);
                    uploads.put(fileId, u);
                    return new JSONObject().put("code", 101).put("fileId", fileId);
                }
                Upload u = uploads.get(text(parts, "fileId"));
                if (u == null || u.owner != a.id) {
                    throw new Refusal(BAD_UPLOAD, "unknown upload");
                }
                if ("2".equals(type)) {
                    int block = number(parts, "block");
                    if (block < 1 || block > u.blockNum || !parts.containsKey("file")) {
                        throw new Refusal(BAD_UPLOAD, "bad block " + block);
                    }
                    u.blocks.put(block, parts.get("file"));
                    return ReplacementServer.ok();
                }
                if ("3".equals(type)) {
                    String fileName = text(parts, "fileName");
                    if (u.blocks.size() != u.blockNum || fileName == null || fileName.isEmpty()) {
                        throw new Refusal(BAD_UPLOAD, "blocks missing: " + u.blocks.size() + " of " + u.blockNum);
                    }
                    ByteArrayOutputStream whole = new ByteArrayOutputStream();
                    for (byte[] block : u.blocks.values()) {
                        whole.write(block);
                    }
                    uploads.remove(text(parts, "fileId"));
                    s.files.put(path(a, fileName), whole.toByteArray());
                    return ReplacementServer.ok();
                }
                throw new Refusal(BAD_UPLOAD, "unknown type " + type);
            }
        });
    }

    /** Where the server keeps a merged upload of the account. */
    public static String path(Account a, String fileName) {
        return "upload/" + a.id + "/" + fileName;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] v = parts.get(name);
        return v == null ? null : new String(v, StandardCharsets.UTF_8);
    }

    private static int number(Map<String, byte[]> parts, String name) {
        try {
            return Integer.parseInt(text(parts, name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The parts of a multipart/form-data body by field name (their bodies as sent). */
    static Map<String, byte[]> multipart(byte[] body, String contentType) throws Refusal {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Refusal(BAD_UPLOAD, "not a multipart form");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                int end = next - 2; // CRLF before the next delimiter
                byte[] value = new byte[end - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
