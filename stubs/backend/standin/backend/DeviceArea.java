/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Device area of the stand-in back-end: location, gRPC fallback, push messages.
 */
package standin.backend;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import norriro.OndemandMs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * MS navtrack/driver/location (the REST fallback of the gRPC location stream; recorded in the
 * same track as the stream); verbs push, push-token, grpc-drop and locations.
 */
final class DeviceArea implements Area {
    /** The action the push service starts an app's messaging service with. */
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // MainActivity.sendLocationToServer: {"driverId":int,"location":{latitude,longitude,speed,accuracy,heading}}.
        r.post(Base.MS, "navtrack/driver/location", Access.MEMBER, call -> {
            int driverId = call.intParam("driverId", -1);
            if (driverId != call.member.id) {
                return Reply.error(403, "Forbidden", "Not your driver id.");
            }
            JsonElement location = call.body.get("location");
            if (location == null || !location.isJsonObject()
                    || !location.getAsJsonObject().has("latitude") || !location.getAsJsonObject().has("longitude")) {
                return Reply.error(422, "Invalid request", "location with latitude and longitude is required.");
            }
            JsonObject l = location.getAsJsonObject();
            state.recordLocation(driverId, OndemandMs.Location.newBuilder()
                    .setLatitude(l.get("latitude").getAsDouble())
                    .setLongitude(l.get("longitude").getAsDouble())
                    .setSpeed(number(l, "speed"))
                    .setAccuracy(number(l, "accuracy"))
                    .setHeading(number(l, "heading"))
                    .build());
            JsonObject data = new JsonObject();
            data.addProperty("message", "Location updated");
            return Reply.data(data);
        });

        // MainActivity.onTokenRefresh / updateFirebaseToken send the push token with Volley method
        // 2, a PUT: {"deviceToken": "..."}.
        r.put(Base.MS, "member/device/token", Access.MEMBER, call -> {
            String deviceToken = call.param("deviceToken");
            if (deviceToken == null || deviceToken.isEmpty()) {
                return Reply.error(422, "Invalid request", "deviceToken is required.");
            }
            state.setDeviceToken(call.member.id, deviceToken);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Device token updated.");
            return Reply.data(data);
        });

        // backend:push:type=9;title=...;body=... — a data message from the push service; keys
        // "n.title" / "n.body" go into its notification part.
        r.verb("push", args -> {
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            intent.putExtra("google.message_id", "0:" + System.nanoTime());
            intent.putExtra("from", "standin-push");
            for (String pair : args.split(";")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) throw new IllegalArgumentException("key=value;key=value expected: " + args);
                String key = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1);
                if (key.startsWith("n.")) {
                    intent.putExtra("gcm.notification." + key.substring(2), value);
                    intent.putExtra("gcm.n.e", "1");
                } else {
                    intent.putExtra(key, value);
                }
            }
            deliver(intent);
            return "pushed " + args;
        });

        // backend:push-token:<token> — the push service hands the app a new registration token.
        r.verb("push-token", args -> {
            if (args.isEmpty()) throw new IllegalArgumentException("a token expected");
            Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
            intent.putExtra("token", args);
            deliver(intent);
            return "new push token " + args;
        });

        // backend:grpc-drop — the location service ends every open location stream with an error.
        r.verb("grpc-drop", args -> "dropped " + backend.dropLocationStreams() + " open location stream(s)");

        // backend:locations[:driverId] — the driver's recorded track (all drivers when no id).
        r.verb("locations", args -> {
            StringBuilder sb = new StringBuilder();
            for (Member member : state.members()) {
                if (!args.isEmpty() && !args.equals(member.idString())) continue;
                List<OndemandMs.Location> track = state.locationsOf(member.id);
                sb.append("driver ").append(member.id).append(": ").append(track.size()).append(" location(s)");
                if (!track.isEmpty()) {
                    OndemandMs.Location last = track.get(track.size() - 1);
                    sb.append(String.format(Locale.US, ", last %.6f,%.6f", last.getLatitude(), last.getLongitude()));
                }
                String token = state.deviceToken(member.id);
                sb.append(", device token ").append(token == null ? "none" : token).append('\n');
            }
            return sb.length() == 0 ? "no such driver" : sb.toString().trim();
        });
    }

    private static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /**
     * As the push service does: starts the app's messaging service (the one whose intent filter
     * has MESSAGING_EVENT) and hands it the intent on a worker thread, then lets it stop.
     */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent intent) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager()
                .queryIntentServices(new Intent(MESSAGING_EVENT).setPackage(app.getPackageName()), 0);
        if (found.isEmpty()) throw new IllegalStateException("the app has no messaging service");
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(found.get(0).serviceInfo.name);
        ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
        com.google.firebase.messaging.FirebaseMessagingService service =
                (com.google.firebase.messaging.FirebaseMessagingService) controller.get();
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                service.handleIntent(intent);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "standin-push");
        worker.start();
        worker.join(10000);
        controller.destroy();
        if (failure[0] != null) throw new IllegalStateException("push delivery failed", failure[0]);
    }
}
