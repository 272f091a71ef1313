/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The stand-in back-end: one in-process server on 127.0.0.1 with in-memory state.
 */
package standin.backend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.User;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import norriro.OndemandMs;

/**
 * Serves, on the address of the one setting, system property {@code ryde.config.url}
 * (e.g. http://127.0.0.1:PORT/; when unset, start() picks a free port and sets it):
 * <ul>
 * <li>REST and the dynamic-URL JSON over HTTP on that port (paths registered by the areas);</li>
 * <li>socket.io (namespace "/driver") on a free port of its own;</li>
 * <li>gRPC {@code norriro.NorriRo} with TLS on 127.0.0.1:443 (the app's GRPC_PORT).</li>
 * </ul>
 * Tests and the start command drive it through {@link #seedDriver()}, {@link #control(String)},
 * {@link #emitToDriver}, {@link #locationsOf} and {@link #state()}.
 */
public final class StandInBackend {
    /** The app's static "Token" (native APIKeys.getRydeToken stand-in). */
    public static final String APP_TOKEN = "standin-ryde-token";
    /** The gateway's x-api-key (native APIKeys.getProxyKey stand-in). */
    public static final String PROXY_KEY = "standin-proxy-key";
    public static final String CONFIG_URL_PROPERTY = "ryde.config.url";
    /** The app connects to gRPC on AppConstant.GRPC_PORT. */
    public static final int GRPC_PORT = 443;
    static final String TLS_KEYSTORE = "stubs/backend/tls/server.p12";
    static final String TLS_PASSWORD = "standin-server-tls";

    /** The areas of the back-end; a new area is one more entry. */
    private static final Area[] AREAS = {
            new StartArea(),
            new AuthArea(),
            new HomeArea(),
            new TripRequestArea(),
            new TripArea(),
            new ChatArea(),
            new WalletArea(),
            new ProfileArea(),
            new HelpArea(),
            new DeviceArea(),
    };

    private static final StandInBackend INSTANCE = new StandInBackend();

    private final State state = new State();
    private final Router router = new Router(this);
    private HttpServer http;
    private SocketServer socket;
    private LocationService grpc;
    private String host;
    private int port;

    private StandInBackend() {
        for (Area area : AREAS) area.register(router);
    }

    public static StandInBackend get() {
        return INSTANCE;
    }

    /** Starts the servers once; later calls do nothing. */
    public synchronized StandInBackend start() {
        if (http != null) return this;
        try {
            String configUrl = System.getProperty(CONFIG_URL_PROPERTY);
            if (configUrl == null || configUrl.isEmpty()) {
                configUrl = "http://127.0.0.1:" + freePort("127.0.0.1") + "/";
                System.setProperty(CONFIG_URL_PROPERTY, configUrl);
            }
            URI uri = URI.create(configUrl);
            host = uri.getHost();
            port = uri.getPort();

            http = HttpServer.create(new InetSocketAddress(host, port), 0);
            http.createContext("/", router);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-backend-http");
                t.setDaemon(true);
                return t;
            }));
            http.start();

            socket = new SocketServer(state);
            socket.start(host, freePort(host));

            grpc = new LocationService(state);
            File keyStore = new File(System.getProperty("user.dir"), TLS_KEYSTORE);
            try {
                grpc.start(host, GRPC_PORT, keyStore, TLS_PASSWORD.toCharArray());
            } catch (Exception e) {
                System.err.println("stand-in back-end: gRPC not started on " + host + ":" + GRPC_PORT + ": " + e);
                grpc = null;
            }
            return this;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in back-end could not start", e);
        }
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        socket.stop();
        if (grpc != null) grpc.stop();
        http = null;
        socket = null;
        grpc = null;
    }

    /**
     * Forgets every member, session, device token, location, setting and logged call, and every
     * Firestore document; then the areas put back what the servers hold from the start.
     */
    public void reset() {
        state.clear();
        if (socket != null) socket.disconnectAll();
        com.google.firebase.firestore.FirebaseFirestore.clearAll();
        for (Area area : AREAS) area.reset();
    }

    public State state() {
        return state;
    }

    // ---- addresses handed out in the dynamic-URL JSON

    public String baseUrl(Router.Base base) {
        return "http://" + host + ":" + port + "/" + base.prefix;
    }

    /** The socket.io server, no trailing '/' (the app appends "/" + namespace). */
    public String socketUrl() {
        return "http://" + host + ":" + socket.port();
    }

    public String grpcHost() {
        return host;
    }

    // ---- seeding

    /** A new driver with made-up details and an open session ({@link Member#token()}). */
    public Member seedDriver() {
        synchronized (state) {
            int n = state.members().size() + 1;
            return seedDriver("Driver" + n, "Standin", String.format("8%07d", n), "driver" + n + "@standin.example");
        }
    }

    public Member seedDriver(String firstName, String lastName, String mobileNumber, String email) {
        synchronized (state) {
            Member driver = state.addMember(StartArea.newDriverInfo(firstName, lastName, mobileNumber, email));
            state.openSession(driver);
            return driver;
        }
    }

    /**
     * Stores the driver as the app's signed-in user, the way the app's sign-in screens do after
     * member/detail: the MemberInfo record read into User, the session token and the personal
     * fields encrypted with the app's Utils, through the app's UserDAO.
     */
    public static void storeSignedInDriver(Context context, Member driver) {
        User user = new Gson().fromJson(driver.infoCopy(), User.class);
        user.token = Utils.INSTANCE.encrypt(driver.token());
        user.email = Utils.INSTANCE.encrypt(user.email);
        user.first_name = Utils.INSTANCE.encrypt(user.first_name);
        user.last_name = Utils.INSTANCE.encrypt(user.last_name);
        user.mobile_number = Utils.INSTANCE.encrypt(user.mobile_number);
        user.id = Utils.INSTANCE.encrypt(user.id);
        user.isEncrypted = true;
        AppDatabase.getDatabase(context).user().insert(user);
    }

    // ---- settings

    /** The back-end requires at least this app version (a newer one than the app's: update dialog). */
    public void requireVersion(String version) {
        state.setRequiredVersion(version);
    }

    /** Every request received, as "METHOD /path". */
    public List<String> calls() {
        return state.calls();
    }

    // ---- socket.io and gRPC

    /**
     * Emits a socket.io event to the driver's room ("trip received" etc.; the app reads
     * payload.data). Returns how many connected clients are in the room.
     */
    public int emitToDriver(String driverId, String event, JsonObject payload) {
        return socket.emitToDriver(driverId, event, payload);
    }

    /** How many socket.io connections are in the driver's room (joined and not left). */
    public int socketConnections(String driverId) {
        return socket.clientsInRoom(driverId);
    }

    /** The session ids of the socket.io connections in the driver's room. */
    public Set<UUID> socketClients(String driverId) {
        return socket.clientIdsInRoom(driverId);
    }

    /** Ends every open gRPC location stream with an error; returns how many were open. */
    public int dropLocationStreams() {
        return grpc == null ? 0 : grpc.dropStreams();
    }

    /** Every location the driver sent over gRPC, oldest first. */
    public List<OndemandMs.Location> locationsOf(int driverId) {
        return state.locationsOf(driverId);
    }

    // ---- control surface of the start command

    /**
     * Runs a step "backend:&lt;verb&gt;[:args]", e.g. "backend:seed-driver",
     * "backend:require-version:9.0.0". Returns a line saying what was done.
     */
    public String control(String step) throws Exception {
        if (!step.startsWith("backend:")) throw new IllegalArgumentException("not a back-end step: " + step);
        start();
        String rest = step.substring("backend:".length());
        int colon = rest.indexOf(':');
        String name = colon < 0 ? rest : rest.substring(0, colon);
        String args = colon < 0 ? "" : rest.substring(colon + 1);
        Router.Verb verb = router.verb(name);
        if (verb == null) {
            throw new IllegalArgumentException("unknown back-end step '" + name + "'; known: " + router.verbNames());
        }
        return verb.run(args);
    }

    private static int freePort(String host) throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName(host))) {
            return s.getLocalPort();
        }
    }
}
