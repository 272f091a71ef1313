/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The socket.io trip channel of the stand-in back-end (netty-socketio, Engine.IO v4 clients).
 */
package standin.backend;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * RydeSocketListener connects to socketUrl + "/" + AppSettings.systemConfigs.socketNamespace with
 * query token=&lt;session token&gt;, then emits "join driver room" {id} (with an ack) and, on leaving,
 * "leave driver room" {id}. Each driver has a room; {@link #emitToDriver} sends into it.
 */
final class SocketServer {
    static final String NAMESPACE = "driver";
    /** Integral numbers stay integral (Long), others Double. */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final State state;
    private SocketIOServer server;
    private SocketIONamespace namespace;
    private int port;

    SocketServer(State state) {
        this.state = state;
    }

    int port() {
        return port;
    }

    void start(String host, int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        // Only a signed-in member's session token may connect.
        config.setAuthorizationListener(handshake ->
                new AuthorizationResult(state.memberForToken(handshake.getSingleUrlParam("token")) != null));
        server = new SocketIOServer(config);
        namespace = server.addNamespace("/" + NAMESPACE);

        namespace.addEventListener("join driver room", Map.class, (client, data, ack) -> {
            String id = String.valueOf(data.get("id"));
            boolean own = isOwnId(client, id);
            if (own) client.joinRoom(room(id));
            if (ack.isAckRequested()) {
                Map<String, Object> answer = new HashMap<>();
                answer.put("status", own);
                ack.sendAckData(answer);
            }
        });
        namespace.addEventListener("leave driver room", Map.class, (client, data, ack) -> {
            client.leaveRoom(room(String.valueOf(data.get("id"))));
            if (ack.isAckRequested()) {
                Map<String, Object> answer = new HashMap<>();
                answer.put("status", true);
                ack.sendAckData(answer);
            }
        });
        server.start();
    }

    void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** A driver joins only their own room: the id must be that of the connection's session. */
    private boolean isOwnId(SocketIOClient client, String id) {
        Member member = state.memberForToken(client.getHandshakeData().getSingleUrlParam("token"));
        return member != null && member.idString().equals(id);
    }

    /** Ends every connection (their sessions are forgotten). */
    void disconnectAll() {
        for (SocketIOClient client : namespace.getAllClients()) client.disconnect();
    }

    int clientsInRoom(String driverId) {
        return clientIdsInRoom(driverId).size();
    }

    Set<UUID> clientIdsInRoom(String driverId) {
        Set<UUID> ids = new HashSet<>();
        for (SocketIOClient client : namespace.getRoomOperations(room(driverId)).getClients()) ids.add(client.getSessionId());
        return ids;
    }

    int emitToDriver(String driverId, String event, JsonObject payload) {
        Map<String, Object> data = GSON.fromJson(payload, new TypeToken<Map<String, Object>>() { }.getType());
        int clients = namespace.getRoomOperations(room(driverId)).getClients().size();
        namespace.getRoomOperations(room(driverId)).sendEvent(event, data);
        return clients;
    }

    private static String room(String driverId) {
        return "driver:" + driverId;
    }
}
