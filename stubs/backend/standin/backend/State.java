/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The in-memory state of the stand-in back-end.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import norriro.OndemandMs;

/**
 * Members, sessions, device tokens, recorded locations and settings. Every method locks this
 * object; REST handlers run with it held, so a handler sees and changes the state atomically.
 */
public final class State {
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, String> deviceTokens = new HashMap<>();
    private final Map<Integer, List<OndemandMs.Location>> locations = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final Map<Integer, Trip> trips = new LinkedHashMap<>();
    private final Map<String, AuthArea.Otp> otps = new HashMap<>();
    private JsonObject appConfig;
    private String requiredVersion;
    private int nextMemberId;
    private int nextTripId;

    State() {
        clear();
    }

    public synchronized void clear() {
        members.clear();
        sessions.clear();
        deviceTokens.clear();
        locations.clear();
        calls.clear();
        trips.clear();
        otps.clear();
        appConfig = null;
        // The app's own version (manifest versionName): no update is required.
        requiredVersion = "1.0.0";
        nextMemberId = 1001;
        nextTripId = 5001;
    }

    // ---- members and sessions

    /** Adds a member whose record is {@code info}; "id" and "uuid" are filled in here. */
    public synchronized Member addMember(JsonObject info) {
        int id = nextMemberId++;
        String uuid = UUID.nameUUIDFromBytes(("member-" + id).getBytes()).toString();
        info.addProperty("id", String.valueOf(id));
        info.addProperty("uuid", uuid);
        Member member = new Member(this, id, uuid, info);
        members.put(id, member);
        return member;
    }

    public synchronized Member member(int id) {
        return members.get(id);
    }

    public synchronized List<Member> members() {
        return new ArrayList<>(members.values());
    }

    /** Opens a new session for the member and returns its bearer token. */
    public synchronized String openSession(Member member) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), member.id);
        member.token = token.toString();
        return member.token;
    }

    public synchronized void closeSession(String token) {
        Integer id = sessions.remove(token);
        if (id != null && token.equals(members.get(id).token)) members.get(id).token = null;
    }

    /** The member signed in with this bearer token, or null. */
    public synchronized Member memberForToken(String token) {
        if (token == null) return null;
        Integer id = sessions.get(token);
        return id == null ? null : members.get(id);
    }

    // ---- device tokens

    public synchronized void setDeviceToken(int memberId, String deviceToken) {
        deviceTokens.put(memberId, deviceToken);
    }

    public synchronized String deviceToken(int memberId) {
        return deviceTokens.get(memberId);
    }

    // ---- locations (gRPC)

    public synchronized void recordLocation(int driverId, OndemandMs.Location location) {
        locations.computeIfAbsent(driverId, k -> new ArrayList<>()).add(location);
    }

    public synchronized List<OndemandMs.Location> locationsOf(int driverId) {
        List<OndemandMs.Location> list = locations.get(driverId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized OndemandMs.Location lastLocation(int driverId) {
        List<OndemandMs.Location> list = locations.get(driverId);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // ---- trips (shared by the trip request and trip areas)

    /** Adds a trip whose record is {@code detail} (TripDetailInfo shape); "id" is filled in here. */
    public synchronized Trip addTrip(JsonObject detail) {
        int id = nextTripId++;
        detail.addProperty("id", id);
        Trip trip = new Trip(id, detail);
        trips.put(id, trip);
        return trip;
    }

    public synchronized Trip trip(int id) {
        return trips.get(id);
    }

    /** Every trip, oldest first. */
    public synchronized List<Trip> trips() {
        return new ArrayList<>(trips.values());
    }

    // ---- OTPs (AuthArea)

    /** The OTP sent last to each mobile number / email address; read and changed under this lock. */
    synchronized Map<String, AuthArea.Otp> otps() {
        return otps;
    }

    // ---- settings

    public synchronized JsonObject appConfig() {
        return appConfig;
    }

    public synchronized void setAppConfig(JsonObject appConfig) {
        this.appConfig = appConfig;
    }

    /** The lowest app version the back-end accepts (CMS other/version). */
    public synchronized String requiredVersion() {
        return requiredVersion;
    }

    public synchronized void setRequiredVersion(String version) {
        this.requiredVersion = version;
    }

    // ---- request log

    synchronized void logCall(String call) {
        calls.add(call);
    }

    /** Every request received, in order, as "METHOD /path" (no query). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }
}
