/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * One REST request as the stand-in back-end's handlers see it.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app sends GET parameters in the query string (not URL-encoded), POST/PUT parameters as a
 * JSON body, and uploads as multipart/form-data (string fields plus files).
 */
public final class Call {
    public final String method;
    /** The path after the base, e.g. "member/detail". */
    public final String path;
    public final Map<String, List<String>> query;
    /** JSON body, or the form fields of a multipart / url-encoded body as strings. */
    public final JsonObject body;
    public final Map<String, byte[]> files;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> headers;
    /** The signed-in member (Authorization: Bearer), or null. */
    public Member member;

    Call(String method, String path, String rawQuery, Map<String, String> headers, byte[] rawBody) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = parseQuery(rawQuery);
        this.files = new LinkedHashMap<>();
        this.body = parseBody(header("Content-Type"), rawBody, files);
    }

    /** A header, by case-insensitive name. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The bearer token of the Authorization header, or null. */
    public String bearer() {
        String auth = header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    /** A body field, else the first query value of that name, else null. */
    public String param(String name) {
        JsonElement value = body.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public int intParam(String name, int defaultValue) {
        try {
            return (int) Double.parseDouble(param(name));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** Every query value of the name; lists arrive as name[]=a&name[]=b. */
    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    /** A {name} segment of the registered path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonObject parseBody(String contentType, byte[] raw, Map<String, byte[]> files) {
        JsonObject body = new JsonObject();
        if (raw == null || raw.length == 0) return body;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, raw, body, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, List<String>> e : parseQuery(new String(raw, StandardCharsets.UTF_8)).entrySet()) {
                body.addProperty(e.getKey(), e.getValue().get(0));
            }
        } else {
            JsonElement json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (json.isJsonObject()) body = json.getAsJsonObject();
        }
        return body;
    }

    private static void parseMultipart(String contentType, byte[] raw, JsonObject fields, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the text can be cut and turned back into bytes.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (text.startsWith("--", start)) break;
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, start);
            if (headersEnd < 0 || next < 0) break;
            String partHeaders = text.substring(start, headersEnd);
            String content = text.substring(headersEnd + 4, next);
            String name = attribute(partHeaders, "name");
            if (name != null) {
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attribute(partHeaders, "filename") != null) {
                    files.put(name, bytes);
                } else {
                    fields.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attribute(String partHeaders, String key) {
        String marker = " " + key + "=\"";
        int i = partHeaders.indexOf(marker);
        if (i < 0) marker = ";" + key + "=\"";
        i = partHeaders.indexOf(marker);
        if (i < 0) return null;
        int end = partHeaders.indexOf('"', i + marker.length());
        return end < 0 ? null : partHeaders.substring(i + marker.length(), end);
    }
}
