/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The TripRequest area of the stand-in back-end: trip requests, the socket.io trip channel, accepting.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * Rider requests kept as {@link Trip}s in {@link State}: MS trip/list, trip/pending and
 * trip/detail/driver/{id}; API job/acceptJob (one driver only: the others get "trip unavailable"
 * and a second accept gets the job-taken error, HTTP 404); CMS job/decline and job/getBestMatches;
 * the older lists (API job/driverSearchJobV4, CMS job/getRyde*Request, API job/listTrips and
 * job/getTripHistory); a driver's own route (CMS pricing/price/route, API job/createDriver); address search from a
 * small place list (MS map/geocode/...); the rider's destination change (CMS
 * job/editDestination/respond). A request is pinged over socket.io ("trip received") to every
 * online driver (availability switch) in their room who may take it. Delivery jobs are for drivers who paid the deposit.
 * Verbs: post-trip, post-private-request, take-trip, change-destination, socket.
 */
final class TripRequestArea implements Area {

    /** A place of the list the address search answers from. */
    static final class Place {
        final String id;
        final String name;
        final String address;
        final double lat;
        final double lng;

        Place(String id, String name, String address, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    static final Place[] PLACES = {
            new Place("place-1", "Marina Bay Sands", "10 Bayfront Avenue, Singapore 018956", 1.2834, 103.8607),
            new Place("place-2", "Changi Airport Terminal 3", "65 Airport Boulevard, Singapore 819663", 1.3554, 103.9865),
            new Place("place-3", "ION Orchard", "2 Orchard Turn, Singapore 238801", 1.3040, 103.8318),
            new Place("place-4", "Raffles Place", "5 Raffles Place, Singapore 048618", 1.2840, 103.8515),
            new Place("place-5", "Jurong East JEM", "50 Jurong Gateway Road, Singapore 608549", 1.3333, 103.7430),
            new Place("place-6", "VivoCity", "1 HarbourFront Walk, Singapore 098585", 1.2644, 103.8223),
            new Place("place-7", "Tampines Mall", "4 Tampines Central 5, Singapore 529510", 1.3526, 103.9448),
            new Place("place-8", "Causeway Point", "1 Woodlands Square, Singapore 738099", 1.4361, 103.7860),
            new Place("place-9", "Singapore General Hospital", "Outram Road, Singapore 169608", 1.2795, 103.8354),
            new Place("place-10", "National University of Singapore", "21 Lower Kent Ridge Road, Singapore 119077", 1.2966, 103.7764),
    };

    /** A place within this distance (metres) is the answer of a reverse geocode. */
    static final double REVERSE_GEOCODE_RADIUS = 2000;
    /** Seconds a ping stays on the driver's screen (AppSettings.systemConfigs.jobDemandSeachTimeLimit). */
    static final int PING_SECONDS = 30;

    private static final String[] RIDERS = {"Alice", "Ben", "Chloe", "Daniel", "Emma"};
    /** Statuses of a taken trip not yet finished: accepted, on the way, arrived, started, at a stop. */
    static final java.util.Set<Integer> ACTIVE = new java.util.HashSet<>(java.util.Arrays.asList(
            1, 13, 18, 21, 22, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40));

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();
        temporary(r);

        // ---- trip requests

        // TripListFragment (filter = a service identifier, "all" or "exclude_rydepool") and the
        // private-request list (filter "PR"): the open requests this driver may take, by page.
        r.get(Base.MS, "trip/list", Access.MEMBER, call -> {
            String filter = call.param("filter") == null ? "all" : call.param("filter");
            double lat = doubleParam(call, "lat");
            double lng = doubleParam(call, "lng");
            List<Trip> open = new ArrayList<>();
            for (Trip trip : state.trips()) {
                if (!offeredTo(call.member, trip)) continue;
                if (filter.equals("PR") != "PR".equals(trip.tripType())) continue;
                if (!filter.equals("PR") && !matchesFilter(trip.service, filter)) continue;
                open.add(trip);
            }
            int perPage = Math.max(1, call.intParam("perPage", 10));
            int from = (Math.max(1, call.intParam("page", 1)) - 1) * perPage;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(open.size(), from + perPage); i++) {
                page.add(listResult(open.get(i), lat, lng));
            }
            return Reply.data(page);
        });

        // DashboardFragment: the private requests sent to this driver and the driver's own posted
        // routes, still pending. The app reads the whole envelope ("result").
        r.get(Base.MS, "trip/pending", Access.MEMBER, call -> {
            JsonArray pending = new JsonArray();
            for (Trip trip : state.trips()) {
                boolean privateRequest = "PR".equals(trip.tripType()) && offeredTo(call.member, trip);
                boolean ownRoute = isRoute(trip) && Integer.valueOf(call.member.id).equals(trip.driverId) && trip.status() == 0;
                if (privateRequest || ownRoute) pending.add(pendingTrip(trip));
            }
            int perPage = Math.max(1, call.intParam("perPage", 10));
            int from = (Math.max(1, call.intParam("page", 1)) - 1) * perPage;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(pending.size(), from + perPage); i++) page.add(pending.get(i));
            return Reply.result(page);
        });

        // The trip as TripDetailInfo: for the driver who took it, or any driver it is offered to.
        r.get(Base.MS, "trip/detail/driver/{id}", Access.MEMBER, call -> {
            Trip trip = state.trip(intOf(call.pathParam("id")));
            if (trip == null) return Reply.error(404, "Trip Not Found", "There is no such trip.");
            boolean own = Integer.valueOf(call.member.id).equals(trip.driverId);
            if (!own && !offeredTo(call.member, trip)) {
                return Reply.error(404, "Trip Unavailable", "This trip is now unavailable.");
            }
            JsonObject detail = trip.detail.deepCopy();
            // A trip without additional stops carries no list: the trip screens read null as none.
            if (detail.has("additionalStops") && detail.getAsJsonArray("additionalStops").size() == 0) detail.remove("additionalStops");
            return Reply.data(detail);
        });

        // TripListFragment, the ping card, the private-request pop-up and the pending screen.
        r.post(Base.API, "job/acceptJob", Access.MEMBER, call -> {
            Trip trip = state.trip(call.intParam("ID", -1));
            if (trip == null || isRoute(trip)) return Reply.error(404, "Trip Not Found", "There is no such trip.");
            Reply refused = accept(backend, state, call.member, trip);
            return refused != null ? refused : Reply.result(tripRequest(trip, Double.NaN, Double.NaN));
        });

        // TripDetailsPendingFragment: the reason typed in BottomInputDialog. A declined request is
        // no longer offered to the driver; a private request it was sent to is closed (status 8).
        r.post(Base.CMS, "job/decline", Access.MEMBER, call -> {
            Trip trip = state.trip(call.intParam("job_id", -1));
            if (trip == null || !offeredTo(call.member, trip)) {
                return Reply.error(404, "Trip Unavailable", "This trip is now unavailable.");
            }
            String reason = call.param("reason_message");
            if (reason == null || reason.trim().isEmpty()) {
                return Reply.error(422, "Reason Needed", "Please tell us why you decline this request.");
            }
            trip.declinedBy.add(call.member.id);
            if ("PR".equals(trip.tripType())) {
                trip.setStatus(8);
                trip.detail.addProperty("note", reason.trim());
            }
            JsonObject data = new JsonObject();
            data.addProperty("message", "Request declined.");
            return Reply.data(data);
        });

        // ListTripBestMatchesFragment: the open requests along one of the driver's posted routes.
        r.get(Base.CMS, "job/getBestMatches", Access.MEMBER, call -> {
            Trip route = state.trip(call.intParam("trip_id", -1));
            if (route == null || !isRoute(route) || !Integer.valueOf(call.member.id).equals(route.driverId)) {
                return Reply.error(404, "Trip Not Found", "There is no such route.");
            }
            double lat = doubleParam(call, "latitude");
            double lng = doubleParam(call, "longitude");
            List<JsonObject> matches = new ArrayList<>();
            for (Trip trip : state.trips()) {
                if (isRoute(trip) || "PR".equals(trip.tripType()) || !offeredTo(call.member, trip)) continue;
                int percent = matchPercentage(route, trip);
                if (percent <= 0) continue;
                JsonObject match = tripRequest(trip, lat, lng);
                match.addProperty("best_matched", 1);
                match.addProperty("best_matched_percentage", percent);
                matches.add(match);
            }
            String order = call.param("order_type");
            if ("distanceMember".equals(order)) {
                matches.sort(Comparator.comparingDouble(m -> Double.parseDouble(m.get("distance_away").getAsString())));
            } else if ("best_matched_percentage".equals(order)) {
                matches.sort(Comparator.comparingInt((JsonObject m) -> m.get("best_matched_percentage").getAsInt()).reversed());
            } else {
                matches.sort(Comparator.comparingLong(m -> Long.parseLong(m.get("rideStartTime").getAsString())));
            }
            JsonArray data = new JsonArray();
            matches.forEach(data::add);
            return Reply.data(data);
        });

        // ---- the older lists (ListTripFragment, ListTripAcceptedFragment): the whole envelope

        String[][] legacySearches = {{"API", "job/driverSearchJobV4", "rydepool"},
                {"CMS", "job/getRydeXRequest", "rydex"}, {"CMS", "job/getRydeXLRequest", "rydexl"},
                {"CMS", "job/getRydeSendRequest", "rydesend"}, {"CMS", "job/getRydeHireRequest", "rydehire"},
                {"CMS", "job/getRydeTaxiRequest", "rydetaxi"}, {"CMS", "job/getRydeEXECRequest", "rydeexec"}};
        for (String[] search : legacySearches) {
            Router.Handler handler = call -> {
                double lat = doubleParam(call, "latitude");
                double lng = doubleParam(call, "longitude");
                List<Trip> open = new ArrayList<>();
                for (Trip trip : state.trips()) {
                    if (offeredTo(call.member, trip) && !"PR".equals(trip.tripType()) && search[2].equals(trip.service)) open.add(trip);
                }
                int perPage = 10;
                int page = Math.max(1, call.intParam("page", 1));
                JsonArray requests = new JsonArray();
                for (int i = (page - 1) * perPage; i < Math.min(open.size(), page * perPage); i++) {
                    requests.add(tripRequest(open.get(i), lat, lng));
                }
                JsonObject paging = new JsonObject();
                paging.addProperty("curent_page", page);
                paging.addProperty("per_page", perPage);
                paging.addProperty("total", requests.size());
                JsonObject data = new JsonObject();
                data.add("request", requests);
                JsonObject envelope = new JsonObject();
                envelope.addProperty("status", true);
                envelope.add("page", paging);
                envelope.add("data", data);
                return Reply.json(200, envelope);
            };
            Base base = search[0].equals("API") ? Base.API : Base.CMS;
            // The pool search is a POST, the others GETs.
            if (base == Base.API) r.post(base, search[1], Access.MEMBER, handler);
            else r.get(base, search[1], Access.MEMBER, handler);
        }

        // The driver's taken trips not yet finished.
        r.post(Base.API, "job/listTrips", Access.MEMBER, call -> {
            JsonArray upcoming = new JsonArray();
            for (Trip trip : state.trips()) {
                if (!isRoute(trip) && Integer.valueOf(call.member.id).equals(trip.driverId) && ACTIVE.contains(trip.status())) {
                    upcoming.add(tripRequest(trip, Double.NaN, Double.NaN));
                }
            }
            JsonObject data = new JsonObject();
            data.add("upcoming_trip", upcoming);
            return Reply.data(data);
        });

        // The driver's finished or cancelled trips, newest first, by page of 10.
        r.post(Base.API, "job/getTripHistory", Access.MEMBER, call -> {
            List<Trip> done = new ArrayList<>();
            for (Trip trip : state.trips()) {
                if (!isRoute(trip) && Integer.valueOf(call.member.id).equals(trip.driverId) && !ACTIVE.contains(trip.status())) done.add(0, trip);
            }
            int page = Math.max(1, call.intParam("page", 1));
            JsonArray history = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(done.size(), page * 10); i++) history.add(tripRequest(done.get(i), Double.NaN, Double.NaN));
            return Reply.data(history);
        });

        // ---- a driver's own route (CreateTripFragment)

        r.post(Base.CMS, "pricing/price/route", Access.MEMBER, call -> {
            double[] points = {doubleParam(call, "pickup_latitude"), doubleParam(call, "pickup_longitude"),
                    doubleParam(call, "dropoff_latitude"), doubleParam(call, "dropoff_longitude")};
            for (double p : points) {
                if (Double.isNaN(p)) return Reply.error(422, "Invalid Route", "A pick-up and a drop-off location are needed.");
            }
            double metres = roadMetres(points[0], points[1], points[2], points[3]);
            JsonObject route = new JsonObject();
            route.addProperty("points", Polyline.encode(points));
            route.addProperty("distance", Math.round(metres));
            route.addProperty("duration", Math.round(metres / 8.3));
            JsonObject data = new JsonObject();
            data.addProperty("start_time", call.param("start_time"));
            data.add("route", route);
            return Reply.data(data);
        });

        r.post(Base.API, "job/createDriver", Access.MEMBER, call -> {
            double[] points = {doubleParam(call, "driverStartLocationLatitude"), doubleParam(call, "driverStartLocationLongitude"),
                    doubleParam(call, "driverStopLocationLatitude"), doubleParam(call, "driverStopLocationLongitude")};
            for (double p : points) {
                if (Double.isNaN(p)) return Reply.error(422, "Invalid Route", "A pick-up and a drop-off location are needed.");
            }
            long start = (long) doubleParam(call, "driverStartTime");
            if (Double.isNaN(doubleParam(call, "driverStartTime")) || start * 1000 < System.currentTimeMillis()) {
                return Reply.error(422, "Invalid Time", "The trip must start in the future.");
            }
            String tripType = "RT".equals(call.param("trip_type")) ? "RT" : "RO";
            JsonObject detail = newDetail(tripType, 1, "rydepool", points, call.param("startPlace"), call.param("endPlace"), start, null);
            if (call.param("map_route") != null) detail.addProperty("mapRoute", call.param("map_route"));
            Trip trip = state.addTrip(detail);
            trip.service = "rydepool";
            trip.driverId = call.member.id;
            trip.startName = call.param("startPlace");
            trip.endName = call.param("endPlace");
            return Reply.data(tripRequest(trip, Double.NaN, Double.NaN));
        });

        // ---- address search (AddressSearchFragment, CreateTripFragment) from the place list

        r.get(Base.MS, "map/geocode/forward/query", Access.MEMBER, call -> {
            String query = call.param("query") == null ? "" : call.param("query").trim().toLowerCase(Locale.ROOT);
            double lat = doubleParam(call, "lat");
            double lng = doubleParam(call, "lng");
            List<Place> found = new ArrayList<>();
            for (Place place : PLACES) {
                if (!query.isEmpty() && (place.name + " " + place.address).toLowerCase(Locale.ROOT).contains(query)) found.add(place);
            }
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                found.sort(Comparator.comparingDouble(p -> metres(lat, lng, p.lat, p.lng)));
            }
            JsonArray locations = new JsonArray();
            for (Place place : found) locations.add(geoAddress(place, lat, lng));
            JsonObject data = new JsonObject();
            data.add("location", locations);
            return Reply.data(data);
        });

        r.get(Base.MS, "map/geocode/placeDetail", Access.MEMBER, call -> {
            Place place = placeById(call.param("placeId"));
            if (place == null) return Reply.error(404, "Place Not Found", "This place could not be found.");
            return Reply.data(geoAddress(place, Double.NaN, Double.NaN));
        });

        // The address at a point: the listed place within REVERSE_GEOCODE_RADIUS, else none.
        r.get(Base.MS, "map/geocode/reverse/query", Access.MEMBER, call -> {
            double lat = doubleParam(call, "lat");
            double lng = doubleParam(call, "lng");
            JsonArray data = new JsonArray();
            Place nearest = null;
            for (Place place : PLACES) {
                if (Double.isNaN(lat) || Double.isNaN(lng)) break;
                if (nearest == null || metres(lat, lng, place.lat, place.lng) < metres(lat, lng, nearest.lat, nearest.lng)) nearest = place;
            }
            if (nearest != null && metres(lat, lng, nearest.lat, nearest.lng) <= REVERSE_GEOCODE_RADIUS) {
                data.add(geoAddress(nearest, lat, lng));
            }
            return Reply.data(data);
        });

        // ---- the rider's destination change, answered within its time limit

        r.post(Base.CMS, "job/editDestination/respond", Access.MEMBER, call -> {
            Trip trip = state.trip(call.intParam("ID", -1));
            if (trip == null || !Integer.valueOf(call.member.id).equals(trip.driverId) || trip.destinationChange == null) {
                return Reply.error(404, "No Request", "There is no destination change to answer.");
            }
            JsonObject change = trip.destinationChange;
            trip.destinationChange = null;
            if (Long.parseLong(change.get("expiry").getAsString()) * 1000 < System.currentTimeMillis()) {
                return Reply.error(410, "Request Expired", "The rider's destination change has expired.");
            }
            boolean accept = Boolean.parseBoolean(call.param("accept"));
            if (accept) {
                trip.detail.add("endLocation", change.get("endLocationInfo").deepCopy());
                trip.detail.addProperty("price", change.get("price").getAsDouble());
                trip.detail.addProperty("distance", String.valueOf(Math.round(change.get("distance").getAsDouble())));
                trip.endName = change.get("endLocation").getAsString();
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", trip.id);
            data.addProperty("accepted", accept);
            return Reply.data(data);
        });

        // ---- the rider's side, for the start command and tests

        // backend:post-trip[:SERVICE[:FROM>TO]] — a rider requests a trip now (default rydex,
        // between the first two places); it is pinged to the drivers who may take it.
        r.verb("post-trip", args -> {
            String[] parts = args.isEmpty() ? new String[0] : args.split(":", 2);
            String service = parts.length > 0 && !parts[0].isEmpty() ? parts[0] : "rydex";
            Place[] route = route(parts.length > 1 ? parts[1] : "");
            synchronized (state) {
                Trip trip = postTrip(state, service, route[0], route[1], null);
                int pinged = ping(backend, state, trip);
                return "rider " + trip.detail.getAsJsonObject("riderInfo").get("firstName").getAsString() + " posted trip " + trip.id
                        + " (" + service + ", " + route[0].name + " > " + route[1].name + "); pinged " + pinged + " driver connection(s)";
            }
        });

        // backend:socket — the trip channel: each driver's availability and connections in their room.
        r.verb("socket", args -> {
            StringBuilder out = new StringBuilder();
            synchronized (state) {
                for (Member member : state.members()) {
                    out.append(out.length() == 0 ? "" : "; ").append("driver ").append(member.id)
                            .append(member.home.online ? " online, " : " offline, ")
                            .append(backend.socketConnections(member.idString())).append(" connection(s) in room");
                }
            }
            return out.length() == 0 ? "no drivers" : out.toString();
        });

        // backend:post-private-request[:FROM>TO] — a rider sends a request to the latest driver.
        r.verb("post-private-request", args -> {
            Place[] route = route(args);
            synchronized (state) {
                List<Member> members = state.members();
                if (members.isEmpty()) throw new IllegalStateException("no driver yet: seed one first");
                Member driver = members.get(members.size() - 1);
                Trip trip = postTrip(state, "rydex", route[0], route[1], driver.id);
                return "rider " + trip.detail.getAsJsonObject("riderInfo").get("firstName").getAsString() + " sent private request "
                        + trip.id + " to driver " + driver.id + " (" + route[0].name + " > " + route[1].name + ")";
            }
        });

        // backend:take-trip:ID — another driver accepts the trip first.
        r.verb("take-trip", args -> {
            synchronized (state) {
                Trip trip = state.trip(intOf(args));
                if (trip == null) throw new IllegalArgumentException("no trip " + args);
                Member other = backend.seedDriver();
                Reply refused = accept(backend, state, other, trip);
                if (refused != null) throw new IllegalStateException("trip " + trip.id + " is not open");
                return "driver " + other.id + " accepted trip " + trip.id;
            }
        });

        // backend:change-destination:ID:PLACE[:SECONDS] — the rider of a taken trip asks for
        // another drop-off; the driver has SECONDS (default 60) to answer.
        r.verb("change-destination", args -> {
            String[] parts = args.split(":");
            if (parts.length < 2) throw new IllegalArgumentException("change-destination:TRIP_ID:PLACE[:SECONDS] expected");
            synchronized (state) {
                Trip trip = state.trip(intOf(parts[0]));
                if (trip == null || trip.driverId == null) throw new IllegalArgumentException("no taken trip " + parts[0]);
                Place place = placeByName(parts[1]);
                int seconds = parts.length > 2 ? intOf(parts[2]) : 60;
                JsonObject change = destinationChange(trip, place, seconds);
                trip.destinationChange = change;
                JsonObject payload = new JsonObject();
                JsonObject data = change.deepCopy();
                data.remove("endLocationInfo");
                payload.add("data", data);
                int clients = backend.emitToDriver(String.valueOf(trip.driverId), "edit destination received", payload);
                return "rider asked to change trip " + trip.id + " to " + place.name + " (answer within " + seconds + " s); "
                        + clients + " driver connection(s) told";
            }
        });
    }

    // TEMP(trips helper): until the sign-in area serves it; remove then.
    static void temporary(Router r) {
        r.get(Base.MS, "config/auth/firebase/token", Access.MEMBER, call -> {
            JsonObject data = new JsonObject();
            data.addProperty("token", "custom-" + call.member.uuid);
            return Reply.data(data);
        });
    }

    // ---- rules

    /** An open rider request (not a driver's route) that this driver may take. */
    static boolean offeredTo(Member member, Trip trip) {
        if (isRoute(trip) || trip.driverId != null || trip.status() != 0) return false;
        if (trip.declinedBy.contains(member.id)) return false;
        if (trip.privateDriverId != null && trip.privateDriverId != member.id) return false;
        return !isDelivery(trip) || hasDeposit(member);
    }

    /** Takes the trip for the driver, or says why not. The other drivers are told it is gone. */
    static Reply accept(StandInBackend backend, State state, Member member, Trip trip) {
        if (isDelivery(trip) && !hasDeposit(member)) {
            return Reply.error(422, "Deposit Needed", "Pay the RydeSEND deposit before you accept delivery jobs.");
        }
        if (!offeredTo(member, trip)) {
            return Reply.error(404, "Job Taken", "Sorry, this job has been taken by another driver.");
        }
        trip.driverId = member.id;
        trip.setStatus(1);
        JsonObject gone = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("tripId", trip.id);
        gone.add("data", data);
        for (Member other : state.members()) {
            if (other.id != member.id) backend.emitToDriver(other.idString(), "trip unavailable", gone);
        }
        return null;
    }

    /** Pings the request to every driver it is offered to; returns how many connections got it. */
    static int ping(StandInBackend backend, State state, Trip trip) {
        int clients = 0;
        for (Member member : state.members()) {
            if (!member.home.online || !offeredTo(member, trip)) continue;
            JsonObject payload = new JsonObject();
            payload.add("data", onDemandRequest(trip, state.lastLocation(member.id)));
            clients += backend.emitToDriver(member.idString(), "trip received", payload);
        }
        return clients;
    }

    static boolean isRoute(Trip trip) {
        return "RO".equals(trip.tripType()) || "RT".equals(trip.tripType());
    }

    static boolean isDelivery(Trip trip) {
        int priceType = trip.detail.get("priceType").getAsInt();
        return priceType == 9 || priceType == 10;
    }

    static boolean hasDeposit(Member member) {
        JsonElement paid = member.info().get("ryde_send_deposit_status");
        return paid != null && !paid.isJsonNull() && (paid.getAsJsonPrimitive().isBoolean() ? paid.getAsBoolean() : "1".equals(paid.getAsString()));
    }

    /** The app's job filters: a service identifier, "all" or "exclude_rydepool". */
    static boolean matchesFilter(String service, String filter) {
        switch (filter) {
            case "all":
                return true;
            case "exclude_rydepool":
                return !"rydepool".equals(service);
            default:
                return filter.equals(service);
        }
    }

    /** How well a request fits a route: 100 less the detours to its pick-up and drop-off, in % of the route. */
    static int matchPercentage(Trip route, Trip request) {
        JsonObject rs = route.detail.getAsJsonObject("startLocation");
        JsonObject re = route.detail.getAsJsonObject("endLocation");
        JsonObject qs = request.detail.getAsJsonObject("startLocation");
        JsonObject qe = request.detail.getAsJsonObject("endLocation");
        double length = metres(lat(rs), lng(rs), lat(re), lng(re));
        double detour = metres(lat(rs), lng(rs), lat(qs), lng(qs)) + metres(lat(re), lng(re), lat(qe), lng(qe));
        return length <= 0 ? 0 : (int) Math.max(0, Math.round(100 - 100 * detour / length));
    }

    // ---- records

    /** A rider's request now, stored as an open trip. */
    static Trip postTrip(State state, String service, Place from, Place to, Integer privateDriverId) {
        int priceType = priceType(service);
        String tripType = privateDriverId != null ? "PR" : tripType(service);
        double[] points = {from.lat, from.lng, to.lat, to.lng};
        int riderNumber = state.trips().size();
        JsonObject rider = new JsonObject();
        rider.addProperty("id", 9001 + riderNumber);
        rider.addProperty("firstName", RIDERS[riderNumber % RIDERS.length]);
        rider.addProperty("rating", 4.8);
        rider.addProperty("gender", 2);
        rider.addProperty("reviewCount", 12);
        rider.addProperty("phoneNumber", String.format("9%07d", 1001 + riderNumber));
        rider.addProperty("countryCode", "65");
        rider.addProperty("isRydePlus", false);
        JsonObject detail = newDetail(tripType, priceType, service, points, from.address, to.address,
                System.currentTimeMillis() / 1000, rider);
        Trip trip = state.addTrip(detail);
        trip.service = service;
        trip.startName = from.name;
        trip.endName = to.name;
        trip.privateDriverId = privateDriverId;
        return trip;
    }

    /** The trip in the shape of TripDetailInfo, status 0. */
    static JsonObject newDetail(String tripType, int priceType, String service, double[] points, String from, String to,
                                long startTime, JsonObject rider) {
        double metres = roadMetres(points[0], points[1], points[2], points[3]);
        JsonObject detail = new JsonObject();
        detail.addProperty("startTime", String.valueOf(startTime));
        detail.addProperty("distance", String.valueOf(Math.round(metres)));
        detail.addProperty("pax", 1);
        detail.addProperty("status", 0);
        detail.addProperty("country", 1);
        detail.addProperty("paymentType", 1);
        detail.addProperty("priceType", priceType);
        detail.addProperty("hireDuration", "rydehire".equals(service) ? 2 : 0);
        detail.addProperty("currency", "SGD");
        detail.addProperty("tripType", tripType);
        double price = price(service, metres);
        detail.addProperty("lowerBoundPrice", price);
        detail.addProperty("price", price);
        detail.addProperty("mapRoute", Polyline.encode(points));
        if (rider != null) detail.add("riderInfo", rider);
        detail.add("startLocation", location(points[0], points[1], from));
        detail.add("endLocation", location(points[2], points[3], to));
        detail.add("additionalStops", new JsonArray());
        detail.addProperty("waitingTimeFee", 0);
        return detail;
    }

    /** A row of TripListFragment (TripListResult). */
    static JsonObject listResult(Trip trip, double lat, double lng) {
        JsonObject d = trip.detail;
        JsonObject row = new JsonObject();
        row.addProperty("id", trip.id);
        row.addProperty("time", Long.parseLong(d.get("startTime").getAsString()));
        row.addProperty("startPlace", trip.startName);
        row.addProperty("endPlace", trip.endName);
        row.addProperty("paymentType", d.get("paymentType").getAsInt());
        row.addProperty("priceType", d.get("priceType").getAsInt());
        row.addProperty("tripType", d.get("tripType").getAsString());
        row.addProperty("distanceAway", Math.round(distanceAway(d, lat, lng)));
        row.addProperty("distance", Double.parseDouble(d.get("distance").getAsString()));
        row.addProperty("price", d.get("price").getAsDouble());
        row.addProperty("passengers", d.get("pax").getAsInt());
        if (d.has("riderInfo")) row.addProperty("name", d.getAsJsonObject("riderInfo").get("firstName").getAsString());
        row.addProperty("currencySymbol", "S$");
        row.addProperty("currency", d.get("currency").getAsString());
        row.addProperty("status", trip.status());
        row.addProperty("rydeTaxiLowFare", d.get("lowerBoundPrice").getAsDouble());
        row.addProperty("rydeHireDuration", d.get("hireDuration").getAsInt());
        row.addProperty("isRydePlus", false);
        row.addProperty("isSurgePrice", false);
        return row;
    }

    /** An entry of trip/pending (PendingTrip). */
    static JsonObject pendingTrip(Trip trip) {
        JsonObject d = trip.detail;
        JsonObject row = new JsonObject();
        row.addProperty("id", trip.id);
        row.addProperty("time", Long.parseLong(d.get("startTime").getAsString()));
        row.addProperty("startPlace", trip.startName);
        row.addProperty("endPlace", trip.endName);
        row.addProperty("paymentType", d.get("paymentType").getAsInt());
        row.addProperty("priceType", d.get("priceType").getAsInt());
        row.addProperty("price", d.get("price").getAsDouble());
        row.addProperty("currencySymbol", "S$");
        row.addProperty("status", trip.status());
        row.addProperty("tripType", d.get("tripType").getAsString());
        row.addProperty("rydeTaxiLowFare", d.get("lowerBoundPrice").getAsDouble());
        row.addProperty("isAdvanceRequest", false);
        row.addProperty("rydeHireDuration", d.get("hireDuration").getAsDouble());
        JsonObject rider = new JsonObject();
        if (d.has("riderInfo")) {
            JsonObject r = d.getAsJsonObject("riderInfo");
            rider.addProperty("firstName", r.get("firstName").getAsString());
            rider.addProperty("rating", r.get("rating").getAsDouble());
            rider.addProperty("reviewCount", r.get("reviewCount").getAsInt());
        }
        row.add("riderInfo", rider);
        row.addProperty("distance", d.get("distance").getAsString());
        return row;
    }

    /** The trip as the app's TripRequest (accept, best matches, posted route). */
    static JsonObject tripRequest(Trip trip, double lat, double lng) {
        JsonObject d = trip.detail;
        JsonObject start = d.getAsJsonObject("startLocation");
        JsonObject end = d.getAsJsonObject("endLocation");
        boolean route = isRoute(trip);
        JsonObject request = new JsonObject();
        request.addProperty("id", String.valueOf(trip.id));
        request.addProperty("status", String.valueOf(trip.status()));
        request.addProperty("trip_type", d.get("tripType").getAsString());
        request.addProperty("price_type", d.get("priceType").getAsInt());
        request.addProperty("price", String.valueOf(d.get("price").getAsDouble()));
        request.addProperty("price_original", String.valueOf(d.get("price").getAsDouble()));
        request.addProperty("distance", d.get("distance").getAsString());
        request.addProperty("startPlace", trip.startName);
        request.addProperty("endPlace", trip.endName);
        request.addProperty("start_country", "SG");
        request.addProperty("end_country", "SG");
        String prefix = route ? "driver" : "ride";
        request.addProperty(prefix + "StartLocationLatitude", String.valueOf(lat(start)));
        request.addProperty(prefix + "StartLocationLongitude", String.valueOf(lng(start)));
        request.addProperty(prefix + "StopLocationLatitude", String.valueOf(lat(end)));
        request.addProperty(prefix + "StopLocationLongitude", String.valueOf(lng(end)));
        request.addProperty(prefix + "StartTime", d.get("startTime").getAsString());
        request.addProperty("number_passenger", String.valueOf(d.get("pax").getAsInt()));
        request.addProperty("map_route", d.get("mapRoute").getAsString());
        request.add("additional_stops", new JsonArray());
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            request.addProperty("distance_away", String.valueOf(Math.round(distanceAway(d, lat, lng))));
        }
        if (d.has("riderInfo")) {
            JsonObject r = d.getAsJsonObject("riderInfo");
            request.addProperty("riderID", r.get("id").getAsString());
            JsonObject rider = new JsonObject();
            rider.addProperty("id", r.get("id").getAsString());
            rider.addProperty("first_name", r.get("firstName").getAsString());
            rider.addProperty("totalRating", r.get("rating").getAsDouble());
            rider.addProperty("totalReview", r.get("reviewCount").getAsInt());
            request.add("riderInfo", rider);
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("type", d.get("paymentType").getAsInt());
        request.add("payment", payment);
        return request;
    }

    /** The socket.io "trip received" data (OnDemandTripRequest). */
    static JsonObject onDemandRequest(Trip trip, norriro.OndemandMs.Location driverAt) {
        JsonObject d = trip.detail;
        JsonObject ping = new JsonObject();
        ping.addProperty("tripId", trip.id);
        ping.addProperty("startLocationDisplayName", trip.startName);
        ping.addProperty("startLocationDisplayAddress", d.getAsJsonObject("startLocation").get("address").getAsString());
        ping.addProperty("endLocationDisplayName", trip.endName);
        ping.addProperty("endLocationDisplayAddress", d.getAsJsonObject("endLocation").get("address").getAsString());
        ping.addProperty("price", String.format(Locale.US, "%s %.2f", d.get("currency").getAsString(), d.get("price").getAsDouble()));
        ping.addProperty("tripPrice", String.format(Locale.US, "%.2f", d.get("price").getAsDouble()));
        ping.addProperty("currency", d.get("currency").getAsString());
        ping.addProperty("tripDistance", d.get("distance").getAsString());
        ping.addProperty("distToStartLocation", driverAt == null ? "-"
                : String.format(Locale.US, "%.1f km", distanceAway(d, driverAt.getLatitude(), driverAt.getLongitude()) / 1000));
        ping.addProperty("timeToExpire", PING_SECONDS);
        ping.addProperty("paymentType", d.get("paymentType").getAsInt());
        ping.addProperty("priceType", d.get("priceType").getAsInt());
        ping.addProperty("numberOfPassenger", d.get("pax").getAsInt());
        ping.addProperty("stopsCount", 1);
        return ping;
    }

    /** A destination change (EditDestinationSocketModel), with the new LocationInfo kept aside. */
    static JsonObject destinationChange(Trip trip, Place place, int seconds) {
        JsonObject start = trip.detail.getAsJsonObject("startLocation");
        double metres = roadMetres(lat(start), lng(start), place.lat, place.lng);
        JsonObject change = new JsonObject();
        change.addProperty("id", String.valueOf(trip.id));
        change.addProperty("driverID", String.valueOf(trip.driverId));
        JsonObject rider = trip.detail.getAsJsonObject("riderInfo");
        if (rider != null) change.addProperty("riderID", rider.get("id").getAsString());
        change.addProperty("endLocation", place.name);
        change.addProperty("currency", trip.detail.get("currency").getAsString());
        change.addProperty("price", price(trip.service, metres));
        change.addProperty("oldPrice", trip.detail.get("price").getAsDouble());
        change.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        change.add("additionalStops", new JsonArray());
        change.addProperty("distance", Math.round(metres));
        change.addProperty("expiry", String.valueOf(System.currentTimeMillis() / 1000 + seconds));
        change.add("endLocationInfo", location(place.lat, place.lng, place.address));
        return change;
    }

    static JsonObject geoAddress(Place place, double lat, double lng) {
        JsonObject geo = new JsonObject();
        geo.addProperty("id", place.id);
        geo.addProperty("country", "Singapore");
        geo.addProperty("countryCode", "SG");
        geo.addProperty("name", place.name);
        geo.addProperty("address", place.address);
        geo.addProperty("addressName", place.name);
        geo.addProperty("lat", place.lat);
        geo.addProperty("lng", place.lng);
        geo.addProperty("latitude", place.lat);
        geo.addProperty("longitude", place.lng);
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) geo.addProperty("distance", Math.round(metres(lat, lng, place.lat, place.lng)));
        return geo;
    }

    static JsonObject location(double lat, double lng, String address) {
        JsonObject location = new JsonObject();
        location.addProperty("latitude", lat);
        location.addProperty("longitude", lng);
        location.addProperty("address", address);
        return location;
    }

    // ---- services, prices, places, distances

    static int priceType(String service) {
        switch (service) {
            case "rydepool": return 2;
            case "rydepet": return 5;
            case "rydex": return 6;
            case "rydeexec": return 7;
            case "rydexl": return 8;
            case "rydesend": return 9;
            case "rydehire": return 11;
            case "rydetaxi": return 13;
            default: throw new IllegalArgumentException("unknown service '" + service
                    + "'; known: rydepool, rydepet, rydex, rydeexec, rydexl, rydesend, rydehire, rydetaxi");
        }
    }

    static String tripType(String service) {
        switch (service) {
            case "rydesend": return "RS";
            case "rydetaxi": return "TX";
            case "rydehire": return "RH";
            default: return "OD";
        }
    }

    /** A base fare and a rate per km, by service. */
    static double price(String service, double metres) {
        double base = "rydeexec".equals(service) || "rydehire".equals(service) ? 8 : "rydexl".equals(service) ? 5 : 3;
        double perKm = "rydepool".equals(service) ? 0.5 : "rydeexec".equals(service) ? 1.2 : 0.8;
        return Math.round((base + perKm * metres / 1000) * 100) / 100.0;
    }

    /** "FROM>TO" by place names (a prefix is enough); empty: the first two places. */
    static Place[] route(String arg) {
        if (arg == null || arg.isEmpty()) return new Place[]{PLACES[0], PLACES[1]};
        String[] ends = arg.split(">");
        if (ends.length != 2) throw new IllegalArgumentException("FROM>TO expected: " + arg);
        return new Place[]{placeByName(ends[0]), placeByName(ends[1])};
    }

    static Place placeByName(String name) {
        String n = name.trim().toLowerCase(Locale.ROOT);
        for (Place place : PLACES) {
            if (place.name.toLowerCase(Locale.ROOT).startsWith(n)) return place;
        }
        StringBuilder known = new StringBuilder();
        for (Place place : PLACES) known.append(known.length() == 0 ? "" : ", ").append(place.name);
        throw new IllegalArgumentException("no place '" + name + "'; known: " + known);
    }

    static Place placeById(String id) {
        for (Place place : PLACES) {
            if (place.id.equals(id)) return place;
        }
        return null;
    }

    static double distanceAway(JsonObject detail, double lat, double lng) {
        JsonObject start = detail.getAsJsonObject("startLocation");
        return Double.isNaN(lat) || Double.isNaN(lng) ? 0 : metres(lat, lng, lat(start), lng(start));
    }

    static double lat(JsonObject location) {
        return location.get("latitude").getAsDouble();
    }

    static double lng(JsonObject location) {
        return location.get("longitude").getAsDouble();
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** By road: the straight line and a third more. */
    static double roadMetres(double lat1, double lng1, double lat2, double lng2) {
        return metres(lat1, lng1, lat2, lng2) * 1.3;
    }

    static double doubleParam(Call call, String name) {
        try {
            return Double.parseDouble(call.param(name));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The encoded polyline format of map routes (5 decimals, zig-zag, 5-bit chunks). */
    static final class Polyline {
        static String encode(double[] latLngs) {
            StringBuilder out = new StringBuilder();
            long lastLat = 0;
            long lastLng = 0;
            for (int i = 0; i + 1 < latLngs.length; i += 2) {
                long lat = Math.round(latLngs[i] * 1e5);
                long lng = Math.round(latLngs[i + 1] * 1e5);
                chunk(lat - lastLat, out);
                chunk(lng - lastLng, out);
                lastLat = lat;
                lastLng = lng;
            }
            return out.toString();
        }

        private static void chunk(long value, StringBuilder out) {
            long v = value < 0 ? ~(value << 1) : value << 1;
            while (v >= 0x20) {
                out.append((char) ((0x20 | (v & 0x1f)) + 63));
                v >>= 5;
            }
            out.append((char) (v + 63));
        }
    }
}
