/*
 * Stand-in for the app's servers (the wallpapers API, the studio's cross-promotion files and the
 * content and media hosts), run on this machine from the data files in stubs/server/data.
 * The app reaches it with the system property liveart.server=http://127.0.0.1:<port>.
 *
 *   GET|POST /api/data/wallpapers  pageNumber (from 0) and pageSize, in the query or a JSON body;
 *                                  needs an X-Api-Key header; Accept-Language "ru" picks the
 *                                  Russian titles, anything else the English ones. A
 *                                  wallpapers.json that holds one object, such as
 *                                  {"code":1,"msg":"server busy"}, is sent as the answer.
 *   GET /<path>                    the file data/<path> (apps/apps-en.json, images/..., LiveArt/...).
 *
 * Start: java stubs/server/src/com/briletec/stubs/server/StandInServer.java [port] [data dir]
 */
package com.briletec.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    private final HttpServer server;
    private final Path dataDir;

    private StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving dataDir on port (0: any free port). */
    public static StandInServer start(int port, Path dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the liveart.server property. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer s = start(port, data);
        System.out.println("Serving " + s.dataDir + " at " + s.url() + " (start the app with -Dliveart.server=" + s.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/data/wallpapers")) {
                wallpapers(exchange);
            } else if (exchange.getRequestMethod().equals("GET")) {
                file(exchange, path);
            } else {
                send(exchange, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void wallpapers(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestHeaders().getFirst("X-Api-Key");
        if (key == null || key.isEmpty()) {
            sendJson(exchange, 401, apiResult(401, "X-Api-Key header is missing", null));
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>(query(exchange.getRequestURI().getRawQuery()));
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            Object json = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (json instanceof Map) params.putAll(Json.asMap(json));
        }
        int pageNumber = intOf(params.get("pageNumber"), 0);
        int pageSize = intOf(params.get("pageSize"), 500);
        String lang = exchange.getRequestHeaders().getFirst("Accept-Language");
        String language = lang != null && lang.trim().toLowerCase().startsWith("ru") ? "ru" : "en";

        Object catalogue = Json.parse(Files.readString(dataDir.resolve("wallpapers.json")));
        if (catalogue instanceof Map) {
            // A catalogue that is one object is the answer itself, as a failing server gives it.
            sendJson(exchange, 200, catalogue);
            return;
        }
        List<Object> all = Json.asList(catalogue);
        List<Object> page = new ArrayList<>();
        long from = (long) Math.max(pageNumber, 0) * Math.max(pageSize, 0);
        for (long i = from; i < Math.min(all.size(), from + Math.max(pageSize, 0)); i++) {
            page.add(localized(Json.asMap(all.get((int) i)), language));
        }
        sendJson(exchange, 200, apiResult(0, "", page));
    }

    /** The item with each {"en": ..., "ru": ...} value replaced by the one for language. */
    private static Map<String, Object> localized(Map<String, Object> item, String language) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : item.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map && Json.asMap(value).containsKey(language)) value = Json.asMap(value).get(language);
            result.put(e.getKey(), value);
        }
        return result;
    }

    /** The app's ApiResult: code, msg and the data in its field rawData. */
    private static Map<String, Object> apiResult(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("rawData", data);
        return result;
    }

    private void file(HttpExchange exchange, String path) throws IOException {
        Path file = dataDir.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, int code, Object json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", Json.write(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> query(String rawQuery) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            result.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static int intOf(Object value, int otherwise) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? otherwise : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Just enough JSON: objects as maps, arrays as lists, strings, numbers, booleans and null. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.pos != text.length()) throw json.error();
            return value;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> asMap(Object value) {
            return (Map<String, Object>) value;
        }

        @SuppressWarnings("unchecked")
        static List<Object> asList(Object value) {
            return (List<Object>) value;
        }

        private Object value() {
            space();
            if (pos >= text.length()) throw error();
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                if (!next('}')) {
                    do {
                        space();
                        String key = string();
                        if (!next(':')) throw error();
                        map.put(key, value());
                    } while (next(','));
                    if (!next('}')) throw error();
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                if (!next(']')) {
                    do list.add(value()); while (next(','));
                    if (!next(']')) throw error();
                }
                return list;
            }
            if (c == '"') return string();
            if (text.startsWith("true", pos)) { pos += 4; return true; }
            if (text.startsWith("false", pos)) { pos += 5; return false; }
            if (text.startsWith("null", pos)) { pos += 4; return null; }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            if (start == pos) throw error();
            String number = text.substring(start, pos);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            if (pos >= text.length() || text.charAt(pos) != '"') throw error();
            StringBuilder sb = new StringBuilder();
            pos++;
            while (pos < text.length()) {
                char c = text.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            }
            throw error();
        }

        private boolean next(char c) {
            space();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void space() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + pos);
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<String, Object> e : asMap(value).entrySet()) {
                    sb.append(sep);
                    write(e.getKey(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object item : asList(value)) {
                    sb.append(sep);
                    write(item, sb);
                    sep = ",";
                }
                sb.append(']');
            } else {
                sb.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
