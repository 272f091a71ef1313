/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * A REST answer of the stand-in back-end, in the envelope the app parses.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The envelope read by AbstractNetworkActivity / AbstractNetworkFragment / BaseViewModel:
 * success {"status":true,"data"|"result":...}; error {"status":false,"error":{"code","title","msg"}}.
 */
public final class Reply {
    private static final Gson GSON = new Gson();

    final int httpStatus;
    final String contentType;
    final byte[] body;

    private Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"status":true,"data":data}; data is a JsonElement or any object Gson can write. */
    public static Reply data(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.add("data", toJson(data));
        return json(200, envelope);
    }

    /** {"status":true,"result":result}. */
    public static Reply result(Object result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.add("result", toJson(result));
        return json(200, envelope);
    }

    /**
     * An error. A code of 100 or more is also the HTTP status (the fragments read the HTTP status
     * as the code); a smaller code (e.g. the logout codes 4, 5) goes with HTTP 200.
     */
    public static Reply error(int code, String title, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        if (title != null) error.addProperty("title", title);
        error.addProperty("msg", msg);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", false);
        envelope.add("error", error);
        return json(code >= 100 ? code : 200, envelope);
    }

    /** Any JSON as it is, e.g. an envelope the app reads whole. */
    public static Reply json(int httpStatus, JsonElement json) {
        return new Reply(httpStatus, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    static JsonElement toJson(Object data) {
        return data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }
}
