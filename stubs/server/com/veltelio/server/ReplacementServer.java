/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that the app
 * reaches through the JVM's http.proxyHost/http.proxyPort setting (and the upload screens' Apache client,
 * which opens plain sockets, through socksProxyHost/socksProxyPort), so no URL in the app changes and no
 * outside address is contacted. It answers the hosts as the app writes them (www.service.example/api/...,
 * www.server.example/api/..., the other *.example hosts and the upload address), keeps its state in memory
 * and does the real work of each endpoint. Areas add their endpoints in their own classes (install()).
 */
package com.veltelio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ReplacementServer {

    /** One endpoint: gets the request, returns the whole reply body. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A request as the endpoints see it. */
    public static class Request {
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;
        /** The account of the access_token, or null. */
        public Account account;

        Request(String host, String path, Map<String, String> params, byte[] body, String contentType) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }
    }

    /** An HR account. */
    public static class Account {
        public int id;
        public String areaCode;
        public String phone;
        public String password;
        public String nickname;
        public String imUsername;
        public String imPassword;
        public String headImgPath = "";
        public String position = "";
        public String companyName = "";
        public int identity;
        /** When the account was made (the credits ledger's sign-up row). */
        public final long createTime = System.currentTimeMillis();
        public final Map<String, Object> extra = new HashMap<String, Object>();
    }

    private static ReplacementServer instance;

    private final HttpServer http;
    private final ServerSocket socks = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    /** Files served back by path (uploads, APKs). */
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    /** The method strings (or file paths) requested since the last reset, in order. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastDone;
    public final Accounts accounts;
    public final Store store = new Store();

    private ReplacementServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        Thread bridge = new Thread(this::socks, "socks");
        bridge.setDaemon(true);
        bridge.start();
        accounts = new Accounts(this);
        StartApi.install(this);
        AccountApi.install(this);
        HomeApi.install(this);
        PublishApi.install(this);
        PositionApi.install(this);
        PipelineApi.install(this);
        ResumeApi.install(this);
        UserCenterApi.install(this);
        ChatApi.install(this);
    }

    /** Starts the server once and points the JVM's HTTP proxy setting at it. */
    public static synchronized ReplacementServer start() {
        if (instance == null) {
            try {
                instance = new ReplacementServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("socksProxyHost", "127.0.0.1");
        System.setProperty("socksProxyPort", String.valueOf(instance.socks.getLocalPort()));
        return instance;
    }

    /** Forgets all state kept since the start (accounts, sessions, data). */
    public synchronized void reset() {
        try {
            store.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        files.clear();
        log.clear();
        accounts.reset();
        StartApi.reset(this);
        AccountApi.reset();
    }

    /**
     * A SOCKS 5 proxy (no authentication, CONNECT only) that joins each client to this server's HTTP port,
     * whatever address the client asked for.
     */
    private void socks() {
        while (true) {
            try {
                Socket client = socks.accept();
                new Thread(() -> {
                    try (Socket c = client; Socket server = new Socket(Proxy.NO_PROXY)) {
                        DataInputStream in = new DataInputStream(c.getInputStream());
                        OutputStream out = c.getOutputStream();
                        in.readUnsignedByte();
                        in.readFully(new byte[in.readUnsignedByte()]);
                        out.write(new byte[]{5, 0});
                        byte[] head = new byte[4];
                        in.readFully(head);
                        in.readFully(new byte[head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.readUnsignedByte()]);
                        in.readUnsignedShort();
                        server.connect(http.getAddress());
                        out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                        Thread up = new Thread(() -> {
                            try {
                                in.transferTo(server.getOutputStream());
                                server.shutdownOutput();
                            } catch (Exception ignored) {
                            }
                        });
                        up.start();
                        server.getInputStream().transferTo(out);
                        up.join();
                    } catch (Exception ignored) {
                    }
                }).start();
            } catch (Exception e) {
                return;
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers an endpoint by the method string the app sends, e.g. "hr/p/Login?". */
    public void on(String method, Endpoint endpoint) {
        endpoints.put(method.endsWith("?") ? method.substring(0, method.length() - 1) : method, endpoint);
    }

    /** True when no request is being handled and none ended within quietMillis, counted from since at the earliest. */
    public boolean isQuiet(long since, long quietMillis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - Math.max(since, lastDone) >= quietMillis;
    }

    // ---- envelope helpers ----

    public static JSONObject ok(Object data) throws Exception {
        JSONObject o = new JSONObject().put("code", 0);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    public static JSONObject ok() throws Exception {
        return ok(null);
    }

    public static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("code", code).put("error", message);
    }

    /** Thrown by an endpoint to answer with an error envelope. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The account of the request's token; code 2 for an expired token, 3 for an unknown one. */
    public Account requireAccount(Request r) throws Refusal {
        return accounts.byAccessToken(r.get("access_token"));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        inFlight.incrementAndGet();
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(uri.getRawQuery(), params);
            if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Request request = new Request(host, path, params, body, contentType);
            Object reply;
            int status = 200;
            String method = path.startsWith("/api/") ? path.substring(5)
                    : path.startsWith("/compass/") ? path.substring(9) : path.substring(1);
            log.add(method);
            Endpoint endpoint = endpoints.get(method);
            if (endpoint == null && files.containsKey(method)) {
                reply = files.get(method);
            } else if (endpoint == null) {
                status = 404;
                reply = "not found: " + host + path;
            } else {
                try {
                    reply = endpoint.handle(request);
                } catch (Refusal refusal) {
                    reply = error(refusal.code, refusal.getMessage());
                }
            }
            byte[] out = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws Exception {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
