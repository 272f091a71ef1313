/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Chat area of the stand-in back-end: chat with the rider, lost items, masked calls.
 */
package standin.backend;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarano.rydedriver.config.AppConstant;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * MS trip/call (a masked number allotted per trip), MS comm/lostItem/list and comm/lostItem/unread
 * (the lost-item conversations of the driver's finished trips). The chats themselves are Firestore
 * documents (FS_TRIP_CHAT / FS_LOST_ITEM_CHAT, one per trip, one field per message keyed by its
 * epoch second) that the app reads and writes directly; the verbs play the rider in them, and the
 * back-end pushes the driver (type 33 trip chat, 34 lost item) as the server does on a message.
 */
final class ChatArea implements Area {

    /** Statuses of an accepted trip not yet finished. */
    private static final Set<Integer> ACTIVE = new HashSet<>(Arrays.asList(
            1, 18, 21, 6, 13, 22, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40));
    /** Statuses of a finished trip, after which the rider may ask about a lost item. */
    private static final Set<Integer> FINISHED = new HashSet<>(Arrays.asList(5, 6, 7));
    /** The pool of masked (DID) numbers, without "+": 65 3100 0001 up. */
    private static final long FIRST_DID = 6531000001L;
    private static final int POOL_SIZE = 100;
    /** The riders' app version. */
    private static final String RIDER_APP_VERSION = "5.2.0";

    /** The masked number held by each trip (weak: the trips of a reset back-end go away). */
    private final Map<Trip, String> didOfTrip = new WeakHashMap<>();

    @Override
    public void register(Router r) {
        State state = r.state();

        // ChatViewModel.registerCallMasking / TripAcceptedFragment.registerCallMasking: the driver
        // calls or texts the rider through a number allotted to the trip, never the rider's own.
        r.post(Base.MS, "trip/call", Access.MEMBER, call -> {
            int tripId = call.intParam("jobId", -1);
            Trip trip = state.trip(tripId);
            if (tripId < 0 || trip == null) return Reply.error(404, "Trip not found", "There is no such trip.");
            if (!isDriverOf(trip, call.member)) {
                return Reply.error(403, "Forbidden", "This is not your trip.");
            }
            if (!ACTIVE.contains(trip.status()) && !inLostItemWindow(state, trip)) {
                return Reply.error(422, "Call unavailable", "The rider can no longer be reached for this trip.");
            }
            String did = allot(state, trip);
            if (did == null) return Reply.error(503, "Call unavailable", "No line is free, please try again later.");
            JsonObject result = new JsonObject();
            result.addProperty("DIDNumber", did);
            return Reply.result(result);
        });

        // LostFoundFragment: the lost-item conversations still open.
        r.get(Base.MS, "comm/lostItem/list", Access.MEMBER, call -> Reply.result(lostItems(state, call.member)));

        // DashboardFragment / MainActivity: the drawer row and its unread badge.
        r.get(Base.MS, "comm/lostItem/unread", Access.MEMBER, call -> {
            JsonArray items = lostItems(state, call.member);
            int unread = 0;
            for (JsonElement item : items) unread += item.getAsJsonObject().get("unreadCount").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("chatActivated", items.size() > 0);
            data.addProperty("count", unread);
            return Reply.result(data);
        });

        // ---- verbs: the rider's side

        // backend:rider-says:<trip id>:<text> — the rider writes in the trip chat; the driver is pushed.
        r.verb("rider-says", args -> {
            String[] parts = twoArgs(args, "rider-says:<trip id>:<text>");
            Trip trip = tripWithDriver(state, parts[0]);
            riderWrites(trip, AppConstant.FS_TRIP_CHAT, parts[1], "text", null);
            push(riderPush(trip, "33", "New message from " + riderName(trip), parts[1]));
            return "rider " + riderName(trip) + " wrote in the chat of trip " + trip.id + ": " + parts[1];
        });

        // backend:rider-photo:<trip id> — the rider sends a photo (stored in Storage) in the trip chat.
        r.verb("rider-photo", args -> {
            Trip trip = tripWithDriver(state, args);
            String url = storePhoto(trip);
            riderWrites(trip, AppConstant.FS_TRIP_CHAT, url, "image", null);
            push(riderPush(trip, "33", "New message from " + riderName(trip), "Photo"));
            return "rider " + riderName(trip) + " sent a photo in the chat of trip " + trip.id + ": " + url;
        });

        // backend:rider-reads:<trip id> — the rider has read the driver's messages (double check).
        r.verb("rider-reads", args -> {
            Trip trip = tripWithDriver(state, args);
            int read = riderReads(trip, AppConstant.FS_TRIP_CHAT);
            return "rider read " + read + " message(s) in the chat of trip " + trip.id;
        });

        // backend:chat:<trip id> — the trip chat as stored, oldest first.
        r.verb("chat", args -> transcript(tripWithDriver(state, args), AppConstant.FS_TRIP_CHAT));

        // backend:rider-lost-item:<trip id>:<text> — after a finished trip the rider asks about
        // something left in the car; the driver is pushed.
        r.verb("rider-lost-item", args -> {
            String[] parts = twoArgs(args, "rider-lost-item:<trip id>:<text>");
            Trip trip = tripWithDriver(state, parts[0]);
            synchronized (state) {
                if (!FINISHED.contains(trip.status())) {
                    throw new IllegalArgumentException("trip " + trip.id + " is not finished (status " + trip.status() + ")");
                }
                if (!inLostItemWindow(state, trip)) {
                    throw new IllegalArgumentException("the lost-item chat of trip " + trip.id + " has expired");
                }
            }
            riderWrites(trip, AppConstant.FS_LOST_ITEM_CHAT, parts[1], "text", endTime(trip));
            push(riderPush(trip, "34", riderName(trip) + " about a lost item", parts[1]));
            return "rider " + riderName(trip) + " wrote in the lost-item chat of trip " + trip.id + ": " + parts[1];
        });

        // backend:lost-item-chat:<trip id> — the lost-item chat as stored, oldest first.
        r.verb("lost-item-chat", args -> transcript(tripWithDriver(state, args), AppConstant.FS_LOST_ITEM_CHAT));

        // backend:masked:<trip id> — the number allotted to the trip and whom it connects.
        r.verb("masked", args -> {
            Trip trip = tripWithDriver(state, args);
            synchronized (state) {
                String did = didOfTrip.get(trip);
                if (did == null) return "no masked number allotted to trip " + trip.id;
                return "+" + did + " connects driver " + trip.driverId + " with rider " + riderName(trip)
                        + " (" + rider(trip).get("phoneNumber").getAsString() + ") for trip " + trip.id;
            }
        });
    }

    /**
     * The shortcut messages the driver's chat offers (Firestore ryde-chat-shortcuts/driver), and
     * the chat's and the masked calls' parts of the app-module document: calls go to the rider's
     * own number and photos may be sent to rider apps from 4.0.0, until changed (backend:app-module).
     */
    @Override
    public void reset() {
        HomeArea.setAppModule(JsonParser.parseString("{\"callMasking\":{\"enabled\":false,\"tripDetail_enabled\":false},"
                + "\"rydeChat\":{\"imageUpload\":true,\"startingVersion\":{\"androidDriver\":\"1.0.0\",\"androidRider\":\"4.0.0\","
                + "\"iosDriver\":\"1.0.0\",\"iosRider\":\"4.0.0\"}}}").getAsJsonObject());
        Map<String, Object> shortcuts = new HashMap<>();
        shortcuts.put("snippets", Arrays.asList("I am on my way", "I have arrived", "I am waiting at the pick-up point", "Please call me"));
        FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection(AppConstant.FS_TRIP_CHAT_SHORTCUT)
                .document("driver").set(shortcuts, SetOptions.merge());
    }

    // ---- masked numbers

    /** The trip's number, or the lowest free one of the pool (call under the State lock). */
    private String allot(State state, Trip trip) {
        String held = didOfTrip.get(trip);
        if (held != null) return held;
        Set<String> inUse = new HashSet<>();
        for (Trip other : state.trips()) {
            String did = didOfTrip.get(other);
            if (did != null && (ACTIVE.contains(other.status()) || inLostItemWindow(state, other))) inUse.add(did);
        }
        for (int i = 0; i < POOL_SIZE; i++) {
            String did = String.valueOf(FIRST_DID + i);
            if (!inUse.contains(did)) {
                didOfTrip.put(trip, did);
                return did;
            }
        }
        return null;
    }

    // ---- lost items

    /** LostItemsListInfo rows: the driver's finished trips whose lost-item chat is open and has messages. */
    private static JsonArray lostItems(State state, Member driver) {
        JsonArray items = new JsonArray();
        for (Trip trip : state.trips()) {
            if (!isDriverOf(trip, driver) || !FINISHED.contains(trip.status()) || !inLostItemWindow(state, trip)) continue;
            Map<String, Object> chat = document(AppConstant.FS_LOST_ITEM_CHAT, trip).get().getResult().getData();
            if (chat == null || chat.isEmpty()) continue;
            TreeMap<Long, Map<String, Object>> messages = messages(chat);
            Map<String, Object> last = messages.lastEntry().getValue();
            int unread = 0;
            for (Map<String, Object> m : messages.values()) {
                if (number(m.get("receiver")) == driver.id && number(m.get("status")) == 1) unread++;
            }
            JsonObject rider = rider(trip);
            JsonObject item = new JsonObject();
            item.addProperty("chatName", rider.get("firstName").getAsString());
            item.addProperty("chatUserId", rider.get("id").getAsInt());
            item.addProperty("countryCode", rider.has("countryCode") ? rider.get("countryCode").getAsString() : null);
            item.addProperty("phoneNumber", rider.get("phoneNumber").getAsString());
            item.addProperty("tripEndTime", String.valueOf(endTime(trip)));
            item.addProperty("tripId", trip.id);
            item.addProperty("lastMessage", "image".equals(last.get("contentType")) ? "Photo" : String.valueOf(last.get("message")));
            item.addProperty("unreadCount", unread);
            items.add(item);
        }
        return items;
    }

    /** A finished trip is open for lost-item chat for lostItemChatTimeLimit hours after it ended. */
    private static boolean inLostItemWindow(State state, Trip trip) {
        if (!FINISHED.contains(trip.status())) return false;
        long end = endTime(trip);
        return end > 0 && System.currentTimeMillis() / 1000 < end + lostItemHours(state) * 3600L;
    }

    private static int lostItemHours(State state) {
        JsonObject config = state.appConfig();
        if (config == null) {
            config = StartArea.defaultAppConfig(StandInBackend.get());
            state.setAppConfig(config);
        }
        return config.getAsJsonArray("appSettings").get(0).getAsJsonObject()
                .getAsJsonObject("systemConfigs").get("lostItemChatTimeLimit").getAsInt();
    }

    /** The trip's end in epoch seconds ("endTime" in seconds or milliseconds), 0 if not ended. */
    private static long endTime(Trip trip) {
        JsonElement end = trip.detail().get("endTime");
        if (end == null || end.isJsonNull()) return 0;
        try {
            long value = (long) Double.parseDouble(end.getAsString());
            return value > 100_000_000_000L ? value / 1000 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the rider's side of a chat

    /**
     * Writes a rider message the way the rider app does: one field keyed by its epoch second. The
     * second is now, or the one after the latest message, so that it comes last and replaces none.
     */
    private static void riderWrites(Trip trip, String collection, String message, String contentType, Long tripEndTime) {
        // The rider app keeps its user record (FS_USERS) up to date, as the driver app does.
        Map<String, Object> user = new HashMap<>();
        user.put("firstName", riderName(trip));
        user.put("deviceType", "ANDROID");
        user.put("version", RIDER_APP_VERSION);
        FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection(AppConstant.FS_USERS)
                .document(rider(trip).get("id").getAsString()).set(user, SetOptions.merge());
        DocumentReference doc = document(collection, trip);
        Map<String, Object> chat = doc.get().getResult().getData();
        long timestamp = System.currentTimeMillis() / 1000;
        if (chat != null && !chat.isEmpty()) timestamp = Math.max(timestamp, messages(chat).lastKey() + 1);
        Map<String, Object> data = new HashMap<>();
        data.put("receiver", trip.driverId);
        data.put("sender", rider(trip).get("id").getAsInt());
        data.put("message", message);
        data.put("status", 1);
        data.put("timestamp", timestamp);
        data.put("contentType", contentType);
        if (tripEndTime != null) data.put("tripEndTime", tripEndTime);
        Map<String, Object> update = new HashMap<>();
        update.put(String.valueOf(timestamp), data);
        doc.set(update, SetOptions.merge());
    }

    /** Marks the driver's delivered messages (status 1) as read (2); returns how many. */
    private static int riderReads(Trip trip, String collection) {
        DocumentReference doc = document(collection, trip);
        Map<String, Object> chat = doc.get().getResult().getData();
        Map<String, Object> update = new HashMap<>();
        if (chat != null) {
            for (Map.Entry<Long, Map<String, Object>> e : messages(chat).entrySet()) {
                Map<String, Object> m = e.getValue();
                if (number(m.get("sender")) == trip.driverId && number(m.get("status")) == 1) {
                    Map<String, Object> read = new HashMap<>(m);
                    read.put("status", 2);
                    update.put(String.valueOf(e.getKey()), read);
                }
            }
        }
        if (!update.isEmpty()) doc.set(update, SetOptions.merge());
        return update.size();
    }

    /** One line per message, oldest first: "driver|rider: text [contentType, status]". */
    private static String transcript(Trip trip, String collection) {
        Map<String, Object> chat = document(collection, trip).get().getResult().getData();
        if (chat == null || chat.isEmpty()) return "no messages in " + collection + "/" + trip.id;
        StringBuilder sb = new StringBuilder(collection + "/" + trip.id + ":");
        for (Map<String, Object> m : messages(chat).values()) {
            sb.append("\n  ").append(number(m.get("sender")) == trip.driverId ? "driver" : "rider")
                    .append(": ").append(m.get("message"))
                    .append(" [").append(m.get("contentType")).append(", status ").append(number(m.get("status"))).append("]");
        }
        return sb.toString();
    }

    /** A made-up photo taken by the rider, stored in the chat bucket as the rider app uploads it. */
    private static String storePhoto(Trip trip) throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x43A047));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rider-" + trip.id + "-" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            ImageIO.write(image, "png", out);
        }
        com.google.firebase.storage.StorageReference ref = com.quarano.rydedriver.RydeApplication.fireStoreStorage
                .getReference().child("rydechat-rider/" + trip.id + "/" + file.getName());
        ref.putFile(android.net.Uri.fromFile(file)).getResult();
        return ref.getDownloadUrl().getResult().toString();
    }

    /** The messages of a chat document by timestamp. */
    @SuppressWarnings("unchecked")
    private static TreeMap<Long, Map<String, Object>> messages(Map<String, Object> chat) {
        TreeMap<Long, Map<String, Object>> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> e : chat.entrySet()) {
            if (e.getValue() instanceof Map) sorted.put(Long.parseLong(e.getKey()), (Map<String, Object>) e.getValue());
        }
        return sorted;
    }

    private static DocumentReference document(String collection, Trip trip) {
        return FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection(collection).document(String.valueOf(trip.id));
    }

    // ---- pushes

    /** The data of the push the server sends the driver on a rider message. */
    private static Map<String, String> riderPush(Trip trip, String type, String title, String body) {
        JsonObject rider = rider(trip);
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", title);
        data.put("body", body);
        data.put("tripId", String.valueOf(trip.id));
        data.put("firstName", rider.get("firstName").getAsString());
        data.put("phoneNumber", rider.get("phoneNumber").getAsString());
        data.put("countryCode", rider.has("countryCode") ? rider.get("countryCode").getAsString() : "");
        data.put("senderId", rider.get("id").getAsString());
        data.put("receiverId", String.valueOf(trip.driverId));
        data.put("lastMessage", body);
        return data;
    }

    /** Delivers the push to the app through the push service (the device area's push verb). */
    private static void push(Map<String, String> data) throws Exception {
        StringBuilder args = new StringBuilder();
        for (Map.Entry<String, String> e : data.entrySet()) {
            args.append(args.length() > 0 ? ";" : "").append(e.getKey()).append('=').append(e.getValue().replace(';', ','));
        }
        args.append(";n.title=").append(data.get("title").replace(';', ',')).append(";n.body=").append(data.get("body").replace(';', ','));
        StandInBackend.get().control("backend:push:" + args);
    }

    // ---- helpers

    private static boolean isDriverOf(Trip trip, Member driver) {
        return trip.driverId != null && trip.driverId == driver.id;
    }

    private static JsonObject rider(Trip trip) {
        JsonElement rider = trip.detail().get("riderInfo");
        if (rider == null || !rider.isJsonObject()) throw new IllegalStateException("trip " + trip.id + " has no rider");
        return rider.getAsJsonObject();
    }

    private static String riderName(Trip trip) {
        return rider(trip).get("firstName").getAsString();
    }

    private static Trip tripWithDriver(State state, String id) {
        Trip trip;
        try {
            trip = state.trip(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("a trip id expected: " + id);
        }
        if (trip == null) throw new IllegalArgumentException("no trip " + id);
        if (trip.driverId == null) throw new IllegalArgumentException("trip " + id + " has no driver yet");
        return trip;
    }

    private static String[] twoArgs(String args, String usage) {
        String[] parts = args.split(":", 2);
        if (parts.length < 2 || parts[1].isEmpty()) throw new IllegalArgumentException(usage + " expected");
        return parts;
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }
}
