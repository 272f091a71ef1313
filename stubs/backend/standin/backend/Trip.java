/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * A trip of the stand-in back-end: a rider's request, open until one driver accepts it.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * One trip, shared by the areas that serve it (requests and accepting; doing and finishing).
 * {@link #detail} is the trip in the shape of the app's TripDetailInfo (MS trip/detail/driver/{id}):
 * "id", "status" (TripRequest.JOB_STATUS_*), "priceType", "tripType", "startLocation",
 * "endLocation", "riderInfo", "price", ... It and the other fields are guarded by the
 * {@link State} lock, like {@link Member#info}.
 */
public final class Trip {
    public final int id;
    final JsonObject detail;
    /** The driver who accepted the trip (or posted it, for a driver's own route), or null while it is open. */
    Integer driverId;
    /** The service the rider asked for, as the app's job filters name it ("rydex", "rydesend", ...). */
    String service;
    /** Display names of the pick-up and drop-off places (the addresses are in the detail). */
    String startName;
    String endName;
    /** A private request ("PR") is offered to this driver only. */
    Integer privateDriverId;
    /** Drivers who declined the request; it is no longer offered to them. */
    final Set<Integer> declinedBy = new HashSet<>();
    /** A destination change the rider asked for and the driver has not answered yet, or null. */
    JsonObject destinationChange;

    Trip(int id, JsonObject detail) {
        this.id = id;
        this.detail = detail;
    }

    /** The live record, to be read or changed under the State lock (inside a handler). */
    public JsonObject detail() {
        return detail;
    }

    public Integer driverId() {
        return driverId;
    }

    /** TripRequest.JOB_STATUS_*: 0 pending (open), 1 accepted, ... */
    public int status() {
        return detail.get("status").getAsInt();
    }

    public void setStatus(int status) {
        detail.addProperty("status", status);
    }

    public String tripType() {
        return detail.get("tripType").getAsString();
    }
}
