package com.garvoza.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the backend the app calls: an in-memory HTTP server on loopback answering
 * {code, message, data} (code 0 = ok). Each area registers its endpoints in {@link #start()}.
 */
public class StubServer {
    /** One endpoint: returns the data of a successful answer or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A failed answer with its code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope (update check, web pages). */
    public static class Raw {
        final String type, body;
        byte[] bytes;

        public Raw(String type, String body) {
            this.type = type;
            this.body = body;
        }

        /** A binary answer (an uploaded photo). */
        public Raw(String type, byte[] bytes) {
            this(type, "");
            this.bytes = bytes;
        }
    }

    /** The query and form parameters of a request. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public byte[] body;
        public String contentType;

        public String str(String name) {
            return params.get(name);
        }

        public long lng(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        public double dbl(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }
    }

    public final Store store = new Store();
    public final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    /** Starts on a free loopback port and points the app at it (system property djHost). */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        BaseHandlers.register(s);
        ErrandPayHandlers.register(s);
        SharedHandlers.register(s);
        ZhuancheHandlers.register(s);
        PaotuiHandlers.register(s);
        PersonalHandlers.register(s);
        GasHandlers.register(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty("djHost", s.host());
        return s;
    }

    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under its path (no leading slash), as the app's services name it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Hands a push message to the client id through the push stand-in. */
    public void push(String clientId, String json) {
        com.mpush.client.PushClient.deliver(clientId, json);
    }

    /** Pushes to the device the member's phone was bound to, if any. */
    public void pushTo(Store.Member member, String json) {
        String cid = store.devices.get(member.memberPhone);
        if (cid != null) {
            push(cid, json);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Handler h = routes.get(ex.getRequestURI().getPath().substring(1));
        if (h == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Req req = new Req();
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.body = readAll(ex.getRequestBody());
        parse(ex.getRequestURI().getRawQuery(), req.params);
        if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        JsonObject out = new JsonObject();
        String type = "application/json; charset=utf-8";
        String text = null;
        byte[] raw = null;
        try {
            Object data;
            synchronized (store) {
                data = h.handle(req);
            }
            if (data instanceof Raw) {
                type = ((Raw) data).type;
                text = ((Raw) data).body;
                raw = ((Raw) data).bytes;
            } else {
                out.addProperty("code", 0);
                out.addProperty("message", "ok");
                out.add("data", gson.toJsonTree(data));
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("code", -1);
            out.addProperty("message", String.valueOf(e));
        }
        if (text == null) {
            text = out.toString();
        }
        byte[] bytes = raw != null ? raw : text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
