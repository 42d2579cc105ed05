/*
 * Part of the replacement server (see ReplacementServer): what the app's start-up loads: the latest
 * Android version (p/getversion?), the dictionaries (p/GetDict?, read from the app's own assets) and
 * the APK file of a newer version, served from the vendor host.
 */
package com.veltelio.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StartApi {
    /** The latest version the server offers: versionCode, status (1 = forced), dotted version, change log, APK path. */
    public static int code, status;
    public static String version, content, path;

    static void install(ReplacementServer s) {
        reset(s);
        s.on("p/getversion?", r -> ReplacementServer.ok(new JSONObject().put("code", code).put("status", status)
                .put("version", version).put("content", content).put("path", path)));
        s.on("p/GetDict?", r -> {
            String file = "en".equals(r.get("language")) ? "en_version_data.json" : "zh_version_data.json";
            String json = new String(Files.readAllBytes(Paths.get("src/main/assets", file)), StandardCharsets.UTF_8);
            return ReplacementServer.ok(new JSONObject(json));
        });
    }

    static void reset(ReplacementServer s) {
        code = 1;
        status = 0;
        version = "1.0.0";
        content = "";
        path = "";
    }

    /** Publishes a newer version with its APK bytes, as the vendor's release step would. */
    public static void publish(ReplacementServer s, int newCode, int newStatus, String newVersion, String log, byte[] apk) {
        code = newCode;
        status = newStatus;
        version = newVersion;
        content = log;
        path = "apk/HR_APP_" + newVersion + ".apk";
        s.files.put(path, apk);
    }
}
