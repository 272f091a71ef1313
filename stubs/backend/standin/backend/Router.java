/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The REST router of the stand-in back-end, and the registry of its control verbs.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes "METHOD /base/path" to the handler an {@link Area} registered. Checks, per route, the
 * app's static Token (query, JSON/form body or header) and the session (Authorization: Bearer);
 * the gateway base also needs the x-api-key header.
 */
public final class Router implements HttpHandler {

    /** The base URLs the dynamic-URL JSON hands out (OD and onboarding share the MS base). */
    public enum Base {
        MS("ms/api/"),
        CMS("cms/api/"),
        API("cms/en/api/"),
        HUB("hub/api/"),
        /** Files at the root: the dynamic-URL JSON, icons. */
        ROOT("");

        public final String prefix;

        Base(String prefix) {
            this.prefix = prefix;
        }
    }

    public enum Access {
        /** Anyone (files). */
        OPEN,
        /** Needs the app's static Token. */
        APP,
        /** Needs the static Token and a session; {@link Call#member} is set. */
        MEMBER
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A control verb: "backend:&lt;name&gt;[:args]"; returns a line to print. */
    public interface Verb {
        String run(String args) throws Exception;
    }

    private static final class Route {
        final String method;
        final Base base;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, Base base, String path, Access access, Handler handler) {
            this.method = method;
            this.base = base;
            this.segments = path.split("/");
            this.access = access;
            this.handler = handler;
        }

        boolean matches(String method, Base base, String[] parts, Map<String, String> params) {
            if (!this.method.equals(method) || this.base != base || parts.length != segments.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final StandInBackend backend;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Verb> verbs = new LinkedHashMap<>();

    Router(StandInBackend backend) {
        this.backend = backend;
    }

    public StandInBackend backend() {
        return backend;
    }

    public State state() {
        return backend.state();
    }

    public void get(Base base, String path, Access access, Handler handler) {
        routes.add(new Route("GET", base, path, access, handler));
    }

    public void post(Base base, String path, Access access, Handler handler) {
        routes.add(new Route("POST", base, path, access, handler));
    }

    public void put(Base base, String path, Access access, Handler handler) {
        routes.add(new Route("PUT", base, path, access, handler));
    }

    public void delete(Base base, String path, Access access, Handler handler) {
        routes.add(new Route("DELETE", base, path, access, handler));
    }

    public void verb(String name, Verb verb) {
        verbs.put(name, verb);
    }

    Verb verb(String name) {
        return verbs.get(name);
    }

    List<String> verbNames() {
        return new ArrayList<>(verbs.keySet());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String fullPath = exchange.getRequestURI().getRawPath();
        state().logCall(method + " " + fullPath);
        byte[] rawBody;
        try (InputStream in = exchange.getRequestBody()) {
            rawBody = in.readAllBytes();
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }

        String relative = fullPath.startsWith("/") ? fullPath.substring(1) : fullPath;
        for (Base base : new Base[]{Base.API, Base.CMS, Base.MS, Base.HUB, Base.ROOT}) {
            if (!relative.startsWith(base.prefix)) continue;
            String path = relative.substring(base.prefix.length());
            String[] parts = path.split("/");
            for (Route route : routes) {
                Map<String, String> params = new HashMap<>();
                if (!route.matches(method, base, parts, params)) continue;
                Call call = new Call(method, path, exchange.getRequestURI().getRawQuery(), headers, rawBody);
                call.pathParams.putAll(params);
                synchronized (state()) {
                    Reply refused = checkAccess(route, call);
                    return refused != null ? refused : route.handler.handle(call);
                }
            }
        }
        // Printed so that a path the app calls but no area serves yet shows up.
        System.err.println("stand-in back-end: no handler for " + method + " " + fullPath);
        return Reply.error(404, "Not found", "No such path: " + method + " " + fullPath);
    }

    private Reply checkAccess(Route route, Call call) {
        if (route.base == Base.HUB && !StandInBackend.PROXY_KEY.equals(call.header("x-api-key"))) {
            return Reply.error(403, "Forbidden", "Invalid API key.");
        }
        if (route.access == Access.OPEN) return null;
        String token = call.header("Token") != null ? call.header("Token") : call.param("Token");
        if (!StandInBackend.APP_TOKEN.equals(token)) {
            return Reply.error(400, "Invalid request", "Unknown app token.");
        }
        call.member = state().memberForToken(call.bearer());
        if (route.access == Access.MEMBER && call.member == null) {
            return Reply.error(401, "Session expired", "Please log in again.");
        }
        return null;
    }
}
