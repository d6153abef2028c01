package com.torlenor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers: an HTTP server on a loopback address of this machine, port 80.
 * stubs/hosts (the JDK's jdk.net.hosts.file) points the code's server names at these addresses.
 * One server an address and JVM: Robolectric's sandboxes share it through the system properties.
 */
public final class StubServer {
    private StubServer() {
    }

    /** Starts the server for ip once in this JVM; later calls return the running one. */
    public static synchronized HttpServer start(String ip, HttpHandler handler) throws IOException {
        String key = "stub.server." + ip;
        Object running = System.getProperties().get(key);
        if (running instanceof HttpServer) {
            return (HttpServer) running;
        }
        HttpServer server = null;
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress(ip, 80), 50);
            } catch (BindException e) {
                if (attempt > 120) {
                    throw e;
                }
                try {
                    Thread.sleep(500); // another build's tests hold the port
                } catch (InterruptedException ie) {
                    throw new IOException(ie);
                }
            }
        }
        server.createContext("/", handler);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-" + ip);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(key, server);
        return server;
    }

    /** The query's (and a form body's) parameters, decoded. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), out);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parse(new String(body(ex), StandardCharsets.UTF_8), out);
        }
        return out;
    }

    private static void parse(String query, Map<String, String> out) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    public static void reply(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    public static void reply(HttpExchange ex, String text) throws IOException {
        reply(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
