// Stand-in for the app's content server (ads, remote config, country, photo-frame catalogue): serves stubs/server/files on 127.0.0.1.
package com.telletra.CatFace.PhotoFilter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers GET requests by path (the query string is ignored): first from the overrides set with
 * put, else from the file of that path under stubs/server/files (relative to the working
 * directory, the project root), else 404.
 */
public class ContentServer {
    public static final int DEFAULT_PORT = 18089;
    public static final String FILES_DIR = "stubs/server/files";

    private final int port;
    private final File root;
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    /**
     * Port from the system property "server.port", else DEFAULT_PORT.
     */
    public ContentServer() {
        this(Integer.getInteger("server.port", DEFAULT_PORT));
    }

    public ContentServer(int port) {
        this.port = port;
        this.root = new File(FILES_DIR).getAbsoluteFile();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return port;
    }

    /**
     * Answers path (e.g. "/remote_config.json" or "remote_config.json") with body instead of the
     * file, until clear().
     */
    public void put(String path, String body) {
        overrides.put(normalize(path), body);
    }

    public void clear() {
        overrides.clear();
    }

    /**
     * Paths asked for so far, in order, each starting with "/" and without the query string.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        requests.add(path);
        byte[] body;
        String override = overrides.get(path);
        if (override != null) {
            body = override.getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(root, path.substring(1)).getCanonicalFile();
            if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            body = Files.readAllBytes(file.toPath());
        }
        send(exchange, 200, contentType(path), body);
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".json") || lower.endsWith(".php")) {
            return "application/json; charset=utf-8";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "text/plain; charset=utf-8";
    }

    public static void main(String[] args) throws Exception {
        ContentServer contentServer = new ContentServer();
        contentServer.start();
        System.out.println("Content server on http://127.0.0.1:" + contentServer.getPort() + "/ serving " + contentServer.root);
        Thread.currentThread().join();
    }
}
