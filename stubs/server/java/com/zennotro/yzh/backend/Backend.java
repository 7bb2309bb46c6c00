// Backend replacement core: the HTTP server on 127.0.0.1:18765, routing to the area handlers, and the {code, err, bizData} envelope.
package com.zennotro.yzh.backend;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;
import com.zennotro.yzh.bean.ZpmsResponseMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;

/**
 * In-process stand-in for the app's server. Tests call start() and stop(); main() runs it alone.
 * Each area class answers the paths it knows (see its handle method); add an area to AREAS.
 */
public final class Backend {
    public static final int PORT = 18765;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    /** Writes only properties that have a setter, so the app's own mapper can read every one back. */
    static final ObjectMapper JSON = JsonMapper.builder()
            .enable(MapperFeature.REQUIRE_SETTERS_FOR_GETTERS)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .serializationInclusion(JsonInclude.Include.NON_NULL).build();
    static final Area[] AREAS = {new Accounts(), new Coaches(), new Orders(), new Venues(), new Wallet(),
            new Schedule(), new Misc()};
    static Store store;
    private static HttpServer server;

    /** One area of endpoints; returns Call.NOT_MINE for a path it does not serve. */
    interface Area {
        Object handle(String path, Call c) throws Exception;
    }

    private Backend() {
    }

    /** Starts the server with freshly seeded data; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            store = Store.load();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) {
                    serve(ex);
                }
            });
            server.start();
        } catch (Exception e) {
            server = null;
            throw new IllegalStateException("backend did not start", e);
        }
        log("listening on " + BASE);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            log("stopped");
        }
    }

    public static void main(String[] args) {
        start();
    }

    /** The verification code last sent to this mobile (what the SMS would carry), or null. */
    public static synchronized String codeFor(String mobile) {
        return store == null ? null : store.lastCode.get(mobile);
    }

    /** The last top-up order's id (what the payment gateway is handed), or null. */
    public static synchronized String lastTopUp() {
        return store == null ? null : store.lastTopUp;
    }

    /** Marks a top-up order paid and credits it, as the payment gateway's notice would. */
    public static synchronized boolean markPaid(String orderId) {
        return store != null && Wallet.credit(store, orderId);
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private static void serve(HttpExchange ex) {
        try {
            byte[] body = read(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/zpms/")) {
                path = path.substring(5);
            }
            Call c = new Call(path, ex.getRequestURI().getRawQuery(), body,
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("x-zpms-identity"));
            Object out;
            int code = 0;
            String err = "成功";
            synchronized (Backend.class) {
                try {
                    out = Call.NOT_MINE;
                    for (int i = 0; i < AREAS.length && out == Call.NOT_MINE; i++) {
                        out = AREAS[i].handle(path, c);
                    }
                } catch (Call.Fail f) {
                    out = null;
                    code = f.code;
                    err = f.getMessage();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = null;
                    code = ZpmsResponseCodeEnum.SERVER_ERROR.getCode();
                    err = ZpmsResponseCodeEnum.SERVER_ERROR.getDescription();
                }
            }
            if (out == Call.NOT_MINE) {
                log(ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain", "no such endpoint".getBytes("UTF-8"), c);
                return;
            }
            log(ex.getRequestMethod() + " " + path + " -> " + (out instanceof Call.Raw ? "raw" : code));
            if (out instanceof Call.Raw) {
                send(ex, 200, ((Call.Raw) out).type, ((Call.Raw) out).data, c);
            } else {
                byte[] json = JSON.writeValueAsBytes(new ZpmsResponseMessage<Object>(code, err, out));
                send(ex, 200, "application/json;charset=UTF-8", json, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"), null);
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data, Call c) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        if (c != null) {
            for (Map.Entry<String, String> h : c.replyHeaders.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
