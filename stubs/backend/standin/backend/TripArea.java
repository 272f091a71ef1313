/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Trip area of the stand-in back-end: doing, finishing and the history of trips.
 */
package standin.backend;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarano.rydedriver.config.AppConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Router.Access;
import standin.backend.Router.Base;
import standin.backend.TripRequestArea.Place;

/**
 * A taken trip moves only along the way the app drives it: accepted (1) → on the way (21) →
 * arrived (18) → picked up (13) → each additional stop dropped off (30 + n) → ended (7); or
 * cancelled by the driver (14 before the pick-up, 17 after). CMS job/updateStatus,
 * job/rydeSend/updateStatus (deliveries, with the note and photo of each hand-over), job/dropOff,
 * job/cancel, job/endTrip (toll and waiting fee), job/review; API job/endTrip, job/endTaxiTrip (the
 * meter fare), job/cancelAdvanceTrip, member/addUserReview. The fare of an ended trip is computed
 * here from the trip and the amounts the driver entered, with its receipt. The history is the
 * trips done here: MS trip/upcoming, trip/past, trip/past/carpool (pool trips done together are
 * one grouped entry), paged by 10; CMS payment/wallet/months and payment/wallet/monthlyReport (the
 * months with ended trips, a statement sent per request); MS member/review (the reviews of a rider
 * or a driver). MS map/directions answers a route through the given points. The cancellation
 * reasons are published to Firestore. Verbs: accepted-trip, advance-trip, finished-trip,
 * rider-review, rider-cancel, statements.
 */
final class TripArea implements Area {

    /** What the back-end keeps per driver for this area ({@link Member#history}). */
    static final class History {
        /** Monthly statements sent: "months" (array), "trips", "earnings", "time" (ms). */
        final List<JsonObject> statements = new ArrayList<>();
        /** Reviews riders left for the driver: tripId, riderId, rating, text, time (s). */
        final List<JsonObject> riderReviews = new ArrayList<>();
        /** The driver's cancellations: tripId, status, reason, time (s). */
        final List<JsonObject> cancellations = new ArrayList<>();
        /** Photos of hand-overs (proof of delivery), by file name. */
        final Map<String, byte[]> photos = new LinkedHashMap<>();
    }

    static final int ACCEPTED = 1;
    static final int ON_THE_WAY = 21;
    static final int ARRIVED = 18;
    static final int PICKED_UP = 13;
    static final int ENDED = 7;
    static final int DRIVER_CANCELLED_PRE_TRIP = 14;
    static final int RIDER_CANCELLED_POST_TRIP = 15;
    static final int RIDER_CANCELLED_PRE_TRIP = 16;
    static final int DRIVER_CANCELLED_POST_TRIP = 17;
    /** A page of the history lists. */
    static final int PAGE_SIZE = 10;

    private static final List<Integer> UPCOMING = Arrays.asList(1, 21, 18, 13, 6, 22, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40);
    private static final List<Integer> CANCELLED = Arrays.asList(14, 15, 16, 17);
    private static final String[] REASONS = {"Rider asked me to cancel", "Rider is not at the pick-up point",
            "Vehicle problem", "Others"};
    private static final String[] DELIVERY_REASONS = {"Sender asked me to cancel", "Item is not ready",
            "Item is too big for my vehicle", "Others"};

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // ---- the route the trip screen and the chat draw

        // waypoints "lat,lng;lat,lng;...": the route through them (GeoAddressRouteModel).
        r.get(Base.MS, "map/directions", Access.MEMBER, call -> {
            String waypoints = call.param("waypoints");
            List<Double> points = new ArrayList<>();
            for (String point : waypoints == null ? new String[0] : waypoints.split(";")) {
                String[] latLng = point.split(",");
                if (latLng.length != 2) return Reply.error(422, "Invalid Route", "Waypoints are lat,lng pairs.");
                try {
                    points.add(Double.parseDouble(latLng[0].trim()));
                    points.add(Double.parseDouble(latLng[1].trim()));
                } catch (NumberFormatException e) {
                    return Reply.error(422, "Invalid Route", "Waypoints are lat,lng pairs.");
                }
            }
            if (points.size() < 4) return Reply.error(422, "Invalid Route", "A route needs two waypoints or more.");
            double[] latLngs = new double[points.size()];
            double metres = 0;
            for (int i = 0; i < latLngs.length; i++) latLngs[i] = points.get(i);
            for (int i = 2; i + 1 < latLngs.length; i += 2) {
                metres += TripRequestArea.roadMetres(latLngs[i - 2], latLngs[i - 1], latLngs[i], latLngs[i + 1]);
            }
            JsonObject route = new JsonObject();
            route.addProperty("points", TripRequestArea.Polyline.encode(latLngs));
            route.addProperty("distance", Math.round(metres));
            route.addProperty("duration", Math.round(metres / 8.3));
            return Reply.data(route);
        });

        // ---- on the way, arrived, picked up

        // Both flows; the old screen reads the answer as its TripRequest.
        r.post(Base.CMS, "job/updateStatus", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobID");
            if (trip == null) return unavailable();
            Reply refused = moveTo(trip, call.intParam("status", -1));
            if (refused != null) return refused;
            return Reply.data(tripRequest(trip));
        });

        // Deliveries: the same steps, and each hand-over (the pick-up, 13, and additional stop n,
        // 30 + n) with the driver's note and photo.
        r.post(Base.CMS, "job/rydeSend/updateStatus", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobID");
            if (trip == null) return unavailable();
            if (!TripRequestArea.isDelivery(trip)) return Reply.error(422, "Not a Delivery", "This trip is not a RydeSEND job.");
            int status = call.intParam("status", -1);
            int handOver;
            if (status > 30 && status <= 40) {
                int stop = nextStop(trip);
                if (!started(trip) || stop < 0 || status != 31 + stop) return invalidStatus(trip, status);
                if (call.intParam("additional_stop_id", -1) != stops(trip).get(stop).getAsJsonObject().get("id").getAsInt()) {
                    return Reply.error(422, "Wrong Stop", "Please deliver to the stops in order.");
                }
                dropOff(trip, stop);
                handOver = stop + 1;
            } else {
                Reply refused = moveTo(trip, status);
                if (refused != null) return refused;
                handOver = status == PICKED_UP ? 0 : -1;
            }
            if (handOver >= 0) recordHandOver(call, trip, handOver);
            return Reply.data(tripRequest(trip));
        });

        // An additional stop reached: the next one not dropped off, status 30 + its number.
        r.post(Base.CMS, "job/dropOff", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "trip_id");
            if (trip == null) return unavailable();
            int stop = nextStop(trip);
            if (!started(trip) || stop < 0) return Reply.error(422, "No Stop Left", "There is no additional stop to drop off.");
            if (call.intParam("additional_stop_id", -1) != stops(trip).get(stop).getAsJsonObject().get("id").getAsInt()) {
                return Reply.error(422, "Wrong Stop", "Please drop off at the stops in order.");
            }
            int status = call.intParam("jobStatus", 31 + stop);
            if (status != 31 + stop) return invalidStatus(trip, status);
            dropOff(trip, stop);
            return Reply.data(tripRequest(trip));
        });

        // ---- cancelling

        r.post(Base.CMS, "job/cancel", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobID");
            if (trip == null) return unavailable();
            String reason = call.param("reason");
            if (reason == null || reason.trim().isEmpty() || "null".equals(reason.trim())) {
                return Reply.error(422, "Reason Needed", "Please tell us why you cancel this trip.");
            }
            int status;
            if (Arrays.asList(ACCEPTED, ON_THE_WAY, ARRIVED).contains(trip.status())) status = DRIVER_CANCELLED_PRE_TRIP;
            else if (started(trip)) status = DRIVER_CANCELLED_POST_TRIP;
            else return Reply.error(422, "Trip Closed", "This trip can no longer be cancelled.");
            cancel(call.member, trip, status, reason.trim());
            return Reply.data(tripRequest(trip));
        });

        // An advance trip not started yet: the driver's own posted route, or a taken advance request.
        r.post(Base.API, "job/cancelAdvanceTrip", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobId");
            if (trip == null) return unavailable();
            boolean route = TripRequestArea.isRoute(trip) && (trip.status() == 0 || trip.status() == ACCEPTED);
            boolean advance = "AR".equals(trip.tripType()) && trip.status() == ACCEPTED;
            if (!route && !advance) return Reply.error(422, "Trip Closed", "Only an advance trip that has not started can be cancelled here.");
            cancel(call.member, trip, DRIVER_CANCELLED_PRE_TRIP, "Advance trip cancelled");
            return Reply.result(tripRequest(trip));
        });

        // ---- ending: the fare from the trip and the amounts the driver keyed in

        // UpdateERPFragment: the toll (erp), the waiting fee if charged, and the driver's rating.
        r.post(Base.CMS, "job/endTrip", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobID");
            if (trip == null) return unavailable();
            Reply refused = refuseEnd(trip);
            if (refused != null) return refused;
            if (priceType(trip) == 13) return Reply.error(422, "Metered Trip", "Please key in the metered fare for this trip.");
            int rating = call.intParam("rating", 0);
            if (rating < 1 || rating > 5) return Reply.error(422, "Rating Needed", "Please rate your passenger.");
            double erp = amount(call, "erp");
            if (Double.isNaN(erp) || erp < 0) return Reply.error(422, "Invalid Amount", "The toll amount is not valid.");
            double base = price(trip);
            if (cents(amount(call, "baseFare")) != cents(base)) {
                return Reply.error(422, "Fare Changed", "The fare of this trip has changed. Please try again.");
            }
            Double waiting = waitingFee(call, trip);
            if (waiting == null) return Reply.error(422, "Invalid Waiting Fee", "The waiting fee does not match this trip.");
            double total = base + erp + waiting;
            if (cents(amount(call, "totalFare")) != cents(total)) {
                return Reply.error(422, "Fare Mismatch", String.format(Locale.US, "The total fare should be %.2f.", total));
            }
            review(state, trip, rating, call.param("review"));
            end(call.member, trip, total, new String[][]{{"Base Fare", money(base)}, {"Toll (ERP)", money(erp)},
                    {"Waiting Fee", money(waiting)}});
            return Reply.data(trip.detail.deepCopy());
        });

        // TripReviewFragment, after member/addUserReview: pool, delivery and hire trips, with the
        // delivery note and photo of the last hand-over.
        r.post(Base.API, "job/endTrip", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "ID");
            if (trip == null) return unavailable();
            Reply refused = refuseEnd(trip);
            if (refused != null) return refused;
            if (priceType(trip) == 13) return Reply.error(422, "Metered Trip", "Please key in the metered fare for this trip.");
            Double waiting = waitingFee(call, trip);
            if (waiting == null) return Reply.error(422, "Invalid Waiting Fee", "The waiting fee does not match this trip.");
            if (TripRequestArea.isDelivery(trip)) recordHandOver(call, trip, stops(trip).size() + 1);
            double base = price(trip);
            end(call.member, trip, base + waiting, new String[][]{{"Base Fare", money(base)}, {"Waiting Fee", money(waiting)}});
            return Reply.data(trip.detail.deepCopy());
        });

        // UpdateMeteredFareFragment: the meter fare and the other amounts, and the rating.
        r.post(Base.API, "job/endTaxiTrip", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "ID");
            if (trip == null) return unavailable();
            Reply refused = refuseEnd(trip);
            if (refused != null) return refused;
            if (priceType(trip) != 13) return Reply.error(422, "Not Metered", "This trip has a fixed fare.");
            double meter = amount(call, "meterFare");
            double booking = amount(call, "bookingFee");
            double erp = amount(call, "erp");
            double others = amount(call, "others");
            if (Double.isNaN(meter) || meter <= 0) {
                return Reply.error(422, "Metered Fare Needed", "Please key in metered fare according to the fare displayed on your meter.");
            }
            for (double value : new double[]{booking, erp, others}) {
                if (Double.isNaN(value) || value < 0) return Reply.error(422, "Invalid Amount", "An amount is not valid.");
            }
            double total = meter + booking + erp + others;
            if (cents(amount(call, "totalFare")) != cents(total)) {
                return Reply.error(422, "Fare Mismatch", String.format(Locale.US, "The total fare should be %.2f.", total));
            }
            int rating = call.intParam("RatingReview", 0);
            if (rating < 1 || rating > 5) return Reply.error(422, "Rating Needed", "Please rate your passenger.");
            if (call.intParam("ReviewerID", -1) != riderId(trip)) return Reply.error(422, "Wrong Rider", "This rider was not on the trip.");
            review(state, trip, rating, null);
            trip.detail.addProperty("lowerBoundPrice", Math.round(total * 100) / 100.0);
            end(call.member, trip, total, new String[][]{{"Metered Fare", money(meter)}, {"Booking Fee", money(booking)},
                    {"Toll (ERP)", money(erp)}, {"Others", money(others)}});
            return Reply.data(trip.detail.deepCopy());
        });

        // ---- reviews of the rider

        // TripReviewFragment at the end of a trip: rating and text.
        r.post(Base.API, "member/addUserReview", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobID");
            if (trip == null) return unavailable();
            if (!started(trip) && !ended(trip)) return Reply.error(422, "Trip Not Started", "You can review your passenger once the trip has started.");
            if (call.intParam("ReviewerID", -1) != riderId(trip)) return Reply.error(422, "Wrong Rider", "This rider was not on the trip.");
            int rating = call.intParam("RatingReview", 0);
            if (rating < 1 || rating > 5) return Reply.error(422, "Rating Needed", "Please rate your passenger.");
            review(state, trip, rating, call.param("TextReview"));
            return Reply.data(userReview(state, trip));
        });

        // A review text for a trip already ended (TripReviewFragment without ending).
        r.post(Base.CMS, "job/review", Access.MEMBER, call -> {
            Trip trip = ownTrip(state, call, "jobID");
            if (trip == null) return unavailable();
            if (!ended(trip)) return Reply.error(422, "Trip Not Ended", "You can review a trip once it has ended.");
            String text = call.param("text");
            if (text == null || text.trim().isEmpty()) return Reply.error(422, "Review Needed", "Please write your review.");
            JsonObject old = trip.detail.has("review") && trip.detail.get("review").isJsonObject() ? trip.detail.getAsJsonObject("review") : null;
            review(state, trip, old == null ? 0 : old.get("rating").getAsInt(), text.trim());
            return Reply.data(userReview(state, trip));
        });

        // The reviews of a member (rider or driver; the caller when none is named), by page. The
        // app reads the whole envelope: "page" and "result".
        r.get(Base.MS, "member/review", Access.MEMBER, call -> {
            int memberId = call.intParam("memberId", call.member.id);
            List<JsonObject> reviews = reviewsOf(state, memberId);
            int perPage = Math.max(1, call.intParam("perPage", PAGE_SIZE));
            int totalPage = Math.max(1, (reviews.size() + perPage - 1) / perPage);
            int page = Math.max(1, call.intParam("page", 1));
            if (page > totalPage) return Reply.error(404, "No More Reviews", "There are no more reviews.");
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(reviews.size(), page * perPage); i++) result.add(reviews.get(i));
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("currentPage", String.valueOf(page));
            pageInfo.addProperty("totalPage", String.valueOf(totalPage));
            pageInfo.addProperty("total", String.valueOf(reviews.size()));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", true);
            envelope.add("page", pageInfo);
            envelope.add("result", result);
            return Reply.json(200, envelope);
        });

        // Proof-of-delivery photos the driver uploaded.
        r.get(Base.ROOT, "static/proof/{name}", Access.OPEN, call -> {
            for (Member member : state.members()) {
                byte[] photo = member.history.photos.get(call.pathParam("name"));
                if (photo != null) return Reply.file("image/jpeg", photo);
            }
            return Reply.error(404, "Not found", "No such photo.");
        });

        // ---- the history

        r.get(Base.MS, "trip/upcoming", Access.MEMBER, call -> {
            List<Trip> upcoming = new ArrayList<>();
            for (Trip trip : state.trips()) {
                if (isDrivers(call.member, trip) && !TripRequestArea.isRoute(trip) && UPCOMING.contains(trip.status())) upcoming.add(trip);
            }
            upcoming.sort(Comparator.comparingLong(TripArea::startTime));
            JsonArray page = new JsonArray();
            for (Trip trip : page(upcoming, call)) page.add(upcomingResult(trip));
            return Reply.data(page);
        });

        Router.Handler past = call -> {
            boolean carpool = call.path.endsWith("carpool");
            List<Trip> done = new ArrayList<>();
            for (Trip trip : state.trips()) {
                if (isDrivers(call.member, trip) && (ended(trip) || CANCELLED.contains(trip.status()))) done.add(trip);
            }
            done.sort(Comparator.comparingLong(TripArea::pastTime).reversed());
            List<JsonObject> entries = new ArrayList<>();
            List<List<Trip>> groups = carpool ? rides(done) : new ArrayList<>();
            for (Trip trip : done) {
                List<Trip> group = groupOf(groups, trip);
                if (group == null) entries.add(pastResult(trip));
                else if (group.get(0) == trip) entries.add(groupedResult(group));
            }
            JsonArray page = new JsonArray();
            for (JsonObject entry : page(entries, call)) page.add(entry);
            return Reply.data(page);
        };
        r.get(Base.MS, "trip/past", Access.MEMBER, past);
        r.get(Base.MS, "trip/past/carpool", Access.MEMBER, past);

        // ---- the monthly statement

        r.get(Base.CMS, "payment/wallet/months", Access.MEMBER, call -> {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            JsonArray current = new JsonArray();
            JsonArray previous = new JsonArray();
            for (String month : statementMonths(state, call.member)) {
                if (month.endsWith(String.valueOf(year))) current.add(month);
                else if (month.endsWith(String.valueOf(year - 1))) previous.add(month);
            }
            JsonObject data = new JsonObject();
            data.add("currentYear", current);
            data.add("previousYear", previous);
            return Reply.data(data);
        });

        // month[]=... : a statement of those months is sent to the driver's e-mail. The app reads
        // the whole envelope.
        r.get(Base.CMS, "payment/wallet/monthlyReport", Access.MEMBER, call -> {
            List<String> asked = call.queryAll("month[]");
            if (asked.isEmpty()) return Reply.error(422, "Month Needed", "Please select a month to export.");
            List<String> available = statementMonths(state, call.member);
            for (String month : asked) {
                if (!available.contains(month)) return Reply.error(422, "No Statement", "There is no statement for " + month + ".");
            }
            int trips = 0;
            double earnings = 0;
            for (Trip trip : state.trips()) {
                if (isDrivers(call.member, trip) && ended(trip) && asked.contains(month(endTime(trip)))) {
                    trips++;
                    earnings += price(trip);
                }
            }
            JsonObject statement = new JsonObject();
            JsonArray months = new JsonArray();
            asked.forEach(months::add);
            statement.add("months", months);
            statement.addProperty("trips", trips);
            statement.addProperty("earnings", Math.round(earnings * 100) / 100.0);
            statement.addProperty("email", call.member.info().get("email").getAsString());
            statement.addProperty("time", System.currentTimeMillis());
            // No e-mail is sent in this stub. The statement is only added to the driver's history,
            // which the statements verb lists, although the reply below says it was sent.
            call.member.history.statements.add(statement);
            JsonObject data = new JsonObject();
            data.addProperty("message", "Your statement has been sent to " + statement.get("email").getAsString() + ".");
            return Reply.data(data);
        });

        // ---- the rider's side and the history, for the start command and tests

        // backend:accepted-trip[:SERVICE[:STOPS]] — a rider's trip now (default rydex) with STOPS
        // additional stops, already accepted by the latest driver.
        r.verb("accepted-trip", args -> {
            String[] parts = args.isEmpty() ? new String[0] : args.split(":");
            String service = parts.length > 0 && !parts[0].isEmpty() ? parts[0] : "rydex";
            int stops = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            synchronized (state) {
                Member driver = lastDriver(state);
                Trip trip = newTrip(state, driver, service, stops, System.currentTimeMillis() / 1000, null);
                return "driver " + driver.id + " has trip " + trip.id + " (" + service + ", " + stops + " additional stop(s), rider "
                        + riderName(trip) + " " + riderId(trip) + ")";
            }
        });

        // backend:advance-trip[:HOURS[:RO]] — an advance trip (AR) starting in HOURS hours (default
        // 2), already accepted by the latest driver; with RO, the driver's own posted one-off
        // (pool) route, which a rider has joined.
        r.verb("advance-trip", args -> {
            String[] parts = args.isEmpty() ? new String[0] : args.split(":");
            long hours = parts.length > 0 && !parts[0].isEmpty() ? Long.parseLong(parts[0]) : 2;
            boolean route = parts.length > 1 && "RO".equals(parts[1]);
            synchronized (state) {
                Member driver = lastDriver(state);
                Trip trip = newTrip(state, driver, route ? "rydepool" : "rydex", 0, System.currentTimeMillis() / 1000 + hours * 3600, null);
                trip.detail.addProperty("tripType", route ? "RO" : "AR");
                return "driver " + driver.id + " has " + (route ? "posted route " : "advance trip ") + trip.id
                        + " starting in " + hours + " hour(s), with rider " + riderName(trip);
            }
        });

        // backend:finished-trip[:SERVICE[:DAYS_AGO[:RIDER_ID]]] — a trip the latest driver ended
        // DAYS_AGO days ago (default 1) and rated 5 stars, with that rider if given.
        r.verb("finished-trip", args -> {
            String[] parts = args.isEmpty() ? new String[0] : args.split(":");
            String service = parts.length > 0 && !parts[0].isEmpty() ? parts[0] : "rydex";
            int daysAgo = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            Integer riderId = parts.length > 2 ? Integer.valueOf(parts[2]) : null;
            synchronized (state) {
                Member driver = lastDriver(state);
                long start = System.currentTimeMillis() / 1000 - daysAgo * 86_400L;
                Trip trip = newTrip(state, driver, service, 0, start, riderId);
                trip.setStatus(PICKED_UP);
                trip.detail.addProperty("endTime", String.valueOf(start + 1200));
                review(state, trip, 5, "Polite and on time, a pleasant trip.");
                finish(driver, trip, price(trip), new String[][]{{"Base Fare", money(price(trip))}}, start + 1200);
                return "driver " + driver.id + " ended trip " + trip.id + " " + daysAgo + " day(s) ago with rider "
                        + riderName(trip) + " " + riderId(trip) + " (" + money(price(trip)) + ")";
            }
        });

        // backend:rider-review:TRIP_ID:RATING[:TEXT] — the rider of an ended trip reviews the driver.
        r.verb("rider-review", args -> {
            String[] parts = args.split(":", 3);
            if (parts.length < 2) throw new IllegalArgumentException("rider-review:TRIP_ID:RATING[:TEXT] expected");
            synchronized (state) {
                Trip trip = state.trip(TripRequestArea.intOf(parts[0]));
                if (trip == null || trip.driverId == null || !ended(trip)) throw new IllegalArgumentException("no ended trip " + parts[0]);
                int rating = Integer.parseInt(parts[1]);
                if (rating < 1 || rating > 5) throw new IllegalArgumentException("a rating is 1 to 5");
                JsonObject review = new JsonObject();
                review.addProperty("tripId", trip.id);
                review.addProperty("riderId", riderId(trip));
                review.addProperty("rating", rating);
                review.addProperty("text", parts.length > 2 ? parts[2] : "");
                review.addProperty("time", System.currentTimeMillis() / 1000);
                state.member(trip.driverId).history.riderReviews.add(review);
                return "rider " + riderName(trip) + " gave driver " + trip.driverId + " " + rating + " star(s) for trip " + trip.id;
            }
        });

        // backend:statements — the monthly statements sent to the latest driver.
        r.verb("statements", args -> {
            synchronized (state) {
                Member driver = lastDriver(state);
                StringBuilder sb = new StringBuilder(driver.history.statements.size() + " statement(s) sent to driver " + driver.id);
                for (JsonObject statement : driver.history.statements) {
                    sb.append("\n").append(statement.get("months")).append(": ").append(statement.get("trips").getAsInt())
                            .append(" trip(s), ").append(money(statement.get("earnings").getAsDouble())).append(" to ")
                            .append(statement.get("email").getAsString());
                }
                return sb.toString();
            }
        });

        // backend:rider-cancel:TRIP_ID — the rider cancels a taken trip.
        r.verb("rider-cancel", args -> {
            synchronized (state) {
                Trip trip = state.trip(TripRequestArea.intOf(args));
                if (trip == null || trip.driverId == null || !(UPCOMING.contains(trip.status()))) {
                    throw new IllegalArgumentException("no taken trip " + args + " in progress");
                }
                trip.setStatus(started(trip) ? RIDER_CANCELLED_POST_TRIP : RIDER_CANCELLED_PRE_TRIP);
                trip.detail.addProperty("cancelTime", String.valueOf(System.currentTimeMillis() / 1000));
                return "rider " + riderName(trip) + " cancelled trip " + trip.id;
            }
        });
    }

    // ---- rules

    /** The trip named by the parameter, if the caller is its driver. */
    private static Trip ownTrip(State state, Call call, String param) {
        Trip trip = state.trip(call.intParam(param, -1));
        return trip != null && isDrivers(call.member, trip) ? trip : null;
    }

    static boolean isDrivers(Member member, Trip trip) {
        return trip.driverId != null && trip.driverId == member.id;
    }

    private static Reply unavailable() {
        return Reply.error(404, "Trip Unavailable", "This trip is now unavailable.");
    }

    private static Reply invalidStatus(Trip trip, int status) {
        if (CANCELLED.contains(trip.status())) return Reply.error(422, "Trip Cancelled", "This trip has been cancelled.");
        return Reply.error(422, "Invalid Status", "This trip cannot go from status " + trip.status() + " to " + status + ".");
    }

    /** The next step before the pick-up: 1 → 21 → 18 → 13. */
    private static Reply moveTo(Trip trip, int status) {
        int current = trip.status();
        boolean next = (current == ACCEPTED && status == ON_THE_WAY) || (current == ON_THE_WAY && status == ARRIVED)
                || (current == ARRIVED && status == PICKED_UP);
        if (!next) return invalidStatus(trip, status);
        if (status == ARRIVED && "AR".equals(trip.tripType()) && startTime(trip) > System.currentTimeMillis() / 1000) {
            return Reply.error(422, "Too Early", "You cannot arrive before the start time of this advance trip.");
        }
        trip.setStatus(status);
        // The trip starts at the pick-up.
        if (status == PICKED_UP) trip.detail.addProperty("startTime", String.valueOf(System.currentTimeMillis() / 1000));
        return null;
    }

    static boolean started(Trip trip) {
        int status = trip.status();
        return status == PICKED_UP || status == 6 || status == 22 || (status > 30 && status <= 40);
    }

    static boolean ended(Trip trip) {
        return trip.status() == ENDED || trip.status() == 5;
    }

    /** A trip ends after its pick-up, with every additional stop dropped off. */
    private static Reply refuseEnd(Trip trip) {
        if (CANCELLED.contains(trip.status())) return Reply.error(422, "Trip Cancelled", "This trip has been cancelled.");
        if (ended(trip)) return Reply.error(422, "Trip Ended", "This trip has already ended.");
        if (!started(trip)) return Reply.error(422, "Trip Not Started", "Please pick up your passenger first.");
        if (nextStop(trip) >= 0) return Reply.error(422, "Stops Left", "Please drop off at every stop first.");
        return null;
    }

    private static JsonArray stops(Trip trip) {
        JsonElement stops = trip.detail.get("additionalStops");
        return stops != null && stops.isJsonArray() ? stops.getAsJsonArray() : new JsonArray();
    }

    /** Index of the first additional stop not dropped off, or -1. */
    private static int nextStop(Trip trip) {
        JsonArray stops = stops(trip);
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonObject().get("dropOff").getAsInt() == 0) return i;
        }
        return -1;
    }

    private static void dropOff(Trip trip, int stop) {
        JsonObject s = stops(trip).get(stop).getAsJsonObject();
        s.addProperty("dropOff", 1);
        s.addProperty("dropOffTime", String.valueOf(System.currentTimeMillis() / 1000));
        trip.setStatus(31 + stop);
    }

    /**
     * A delivery hand-over: entry 0 of multipleDeliveryDetails is the collection, entry n the
     * additional stop n, the last the final receiver. The note and photo sent go on that entry.
     */
    private static void recordHandOver(Call call, Trip trip, int entry) {
        JsonElement details = trip.detail.get("multipleDeliveryDetails");
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0) return;
        JsonArray list = details.getAsJsonArray();
        JsonObject detail = list.get(Math.min(entry, list.size() - 1)).getAsJsonObject();
        String note = call.param("delivery_note");
        if (note != null && !note.trim().isEmpty()) detail.addProperty("deliveryNote", note.trim());
        byte[] photo = call.files.get("proof_of_delivery");
        if (photo != null && photo.length > 0) {
            String name = "trip-" + trip.id + "-" + entry + ".jpg";
            call.member.history.photos.put(name, photo);
            detail.addProperty("pictureProof", StandInBackend.get().baseUrl(Base.ROOT) + "static/proof/" + name);
        }
    }

    private static void cancel(Member driver, Trip trip, int status, String reason) {
        trip.setStatus(status);
        long now = System.currentTimeMillis() / 1000;
        trip.detail.addProperty("cancelTime", String.valueOf(now));
        JsonObject cancellation = new JsonObject();
        cancellation.addProperty("tripId", trip.id);
        cancellation.addProperty("status", status);
        cancellation.addProperty("reason", reason);
        cancellation.addProperty("time", now);
        driver.history.cancellations.add(cancellation);
    }

    /** The waiting fee the driver charges: none, or the trip's own; null if another amount. */
    private static Double waitingFee(Call call, Trip trip) {
        if (call.param("waitingTimeFee") == null) return 0.0;
        double asked = amount(call, "waitingTimeFee");
        double fee = trip.detail.has("waitingTimeFee") ? trip.detail.get("waitingTimeFee").getAsDouble() : 0;
        return cents(asked) == cents(fee) ? fee : null;
    }

    /** The driver's review of the rider on this trip; the rider's rating takes it in. */
    private static void review(State state, Trip trip, int rating, String text) {
        JsonObject old = trip.detail.has("review") && trip.detail.get("review").isJsonObject() ? trip.detail.getAsJsonObject("review") : null;
        JsonObject review = new JsonObject();
        review.addProperty("rating", rating);
        review.addProperty("text", text == null ? "" : text);
        review.addProperty("time", System.currentTimeMillis() / 1000);
        trip.detail.add("review", review);
        if (rating <= 0 || (old != null && old.get("rating").getAsInt() > 0)) return;
        // A new rating: the rider's average and count, on every trip that rider is on.
        int riderId = riderId(trip);
        JsonObject rider = trip.detail.getAsJsonObject("riderInfo");
        int count = rider.get("reviewCount").getAsInt();
        double average = (rider.get("rating").getAsDouble() * count + rating) / (count + 1);
        for (Trip other : state.trips()) {
            if (riderId(other) != riderId) continue;
            JsonObject info = other.detail.getAsJsonObject("riderInfo");
            info.addProperty("rating", Math.round(average * 10) / 10.0);
            info.addProperty("reviewCount", count + 1);
        }
    }

    /** Ends the trip now at this fare, with its receipt; the driver earns it. */
    private static void end(Member driver, Trip trip, double total, String[][] lines) {
        finish(driver, trip, total, lines, System.currentTimeMillis() / 1000);
    }

    private static void finish(Member driver, Trip trip, double total, String[][] lines, long endTime) {
        JsonObject d = trip.detail;
        total = Math.round(total * 100) / 100.0;
        d.addProperty("price", total);
        d.addProperty("status", ENDED);
        d.addProperty("endTime", String.valueOf(endTime));
        if (!d.has("code")) d.addProperty("code", String.format(Locale.US, "TRP%06d", trip.id));
        JsonArray receipt = new JsonArray();
        receipt.add(receiptLine("Trip No", "0", d.get("code").getAsString()));
        for (String[] line : lines) receipt.add(receiptLine(line[0], line[1], ""));
        receipt.add(receiptLine("Total Fare", money(total), ""));
        receipt.add(receiptLine("Payment Method", String.valueOf(d.get("paymentType").getAsInt()), ""));
        d.add("receipt", receipt);
        HomeArea.recordEarning(driver, total, d.get("paymentType").getAsInt() == 0, endTime * 1000, riderId(trip));
    }

    private static JsonObject receiptLine(String key, String value, String uuid) {
        JsonObject line = new JsonObject();
        line.addProperty("key", key);
        line.addProperty("value", value);
        line.addProperty("uuid", uuid);
        return line;
    }

    // ---- records

    /** The driver's review of this trip's rider, as the app's UserReview. */
    private static JsonObject userReview(State state, Trip trip) {
        JsonObject review = trip.detail.getAsJsonObject("review");
        Member driver = state.member(trip.driverId);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "job-" + trip.id);
        entry.addProperty("reviewerMemberID", trip.driverId);
        entry.addProperty("rating", review == null ? 0 : review.get("rating").getAsInt());
        entry.addProperty("text", review == null ? "" : review.get("text").getAsString());
        entry.addProperty("dateTime", review == null ? pastTime(trip) : review.get("time").getAsLong());
        entry.addProperty("jobId", trip.id);
        entry.addProperty("jobStatus", trip.status());
        entry.addProperty("firstName", driver == null ? "" : driver.info().get("first_name").getAsString());
        entry.addProperty("lastName", driver == null ? "" : driver.info().get("last_name").getAsString());
        entry.addProperty("profilePhoto", "");
        return entry;
    }

    /**
     * The reviews of a member, newest first: of a rider, what the drivers wrote on the rider's
     * trips (a cancelled trip is an entry without rating); of a driver, what the riders wrote.
     */
    private static List<JsonObject> reviewsOf(State state, int memberId) {
        List<JsonObject> reviews = new ArrayList<>();
        for (Trip trip : state.trips()) {
            if (trip.driverId == null || riderId(trip) != memberId) continue;
            if ((trip.detail.has("review") && ended(trip)) || CANCELLED.contains(trip.status())) reviews.add(userReview(state, trip));
        }
        Member driver = state.member(memberId);
        if (driver != null) {
            for (JsonObject review : driver.history.riderReviews) {
                Trip trip = state.trip(review.get("tripId").getAsInt());
                JsonObject entry = new JsonObject();
                entry.addProperty("id", "rider-" + review.get("tripId").getAsInt());
                entry.addProperty("reviewerMemberID", review.get("riderId").getAsInt());
                entry.addProperty("rating", review.get("rating").getAsInt());
                entry.addProperty("text", review.get("text").getAsString());
                entry.addProperty("dateTime", review.get("time").getAsLong());
                entry.addProperty("jobId", trip.id);
                entry.addProperty("jobStatus", trip.status());
                entry.addProperty("firstName", riderName(trip));
                entry.addProperty("lastName", "");
                entry.addProperty("profilePhoto", "");
                reviews.add(entry);
            }
        }
        reviews.sort(Comparator.comparingLong((JsonObject e) -> e.get("dateTime").getAsLong()).reversed());
        return reviews;
    }

    /** The old screens read a taken trip as their TripRequest, stops and route included. */
    static JsonObject tripRequest(Trip trip) {
        JsonObject request = TripRequestArea.tripRequest(trip, Double.NaN, Double.NaN);
        JsonArray stops = stops(trip);
        if (stops.size() > 0) {
            JsonArray list = new JsonArray();
            for (JsonElement s : stops) {
                JsonObject stop = s.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", stop.get("id").getAsInt());
                item.addProperty("latitude", stop.get("latitude").getAsDouble());
                item.addProperty("longitude", stop.get("longitude").getAsDouble());
                item.addProperty("address", stop.get("address").getAsString());
                item.addProperty("drop_off", stop.get("dropOff").getAsInt() == 1);
                list.add(item);
            }
            request.add("additional_stops", list);
        }
        if (trip.detail.has("mapRoute")) request.addProperty("map_route", trip.detail.get("mapRoute").getAsString());
        return request;
    }

    /** An entry of trip/upcoming (UpcomingTripResult). */
    private static JsonObject upcomingResult(Trip trip) {
        JsonObject d = trip.detail;
        JsonObject row = new JsonObject();
        row.addProperty("id", trip.id);
        row.addProperty("time", startTime(trip));
        row.addProperty("status", trip.status());
        row.addProperty("startPlace", trip.startName);
        row.addProperty("endPlace", trip.endName);
        row.addProperty("name", riderName(trip));
        row.addProperty("profilePhoto", "");
        row.addProperty("distance", Double.parseDouble(d.get("distance").getAsString()));
        row.addProperty("passengers", d.get("pax").getAsInt());
        row.addProperty("paymentType", d.get("paymentType").getAsInt());
        row.addProperty("price", price(trip));
        row.addProperty("rydeTaxiLowFare", d.get("lowerBoundPrice").getAsDouble());
        row.addProperty("priceType", priceType(trip));
        row.addProperty("rydeHireDuration", (int) d.get("hireDuration").getAsDouble());
        row.addProperty("currencySymbol", "S$");
        row.addProperty("isRydeSendFood", "false");
        // No stops: no list (the lists read an empty one's first entry).
        if (stops(trip).size() > 0) row.add("additionalStops", stopRows(trip));
        return row;
    }

    /** An entry of trip/past (PastTripResult). */
    private static JsonObject pastResult(Trip trip) {
        JsonObject d = trip.detail;
        JsonObject row = new JsonObject();
        row.addProperty("id", trip.id);
        row.addProperty("time", startTime(trip));
        row.addProperty("date", day(pastTime(trip)));
        row.addProperty("status", trip.status());
        row.addProperty("tag", 0);
        row.addProperty("startPlace", trip.startName);
        row.addProperty("endPlace", trip.endName);
        row.addProperty("distance", Double.parseDouble(d.get("distance").getAsString()));
        row.addProperty("paymentType", d.get("paymentType").getAsInt());
        row.addProperty("price", price(trip));
        row.addProperty("priceType", priceType(trip));
        row.addProperty("currencySymbol", "S$");
        JsonObject review = d.has("review") && d.get("review").isJsonObject() ? d.getAsJsonObject("review") : null;
        row.addProperty("rating", review == null ? 0 : review.get("rating").getAsInt());
        row.addProperty("cancelTime", d.has("cancelTime") ? Long.parseLong(d.get("cancelTime").getAsString()) : 0);
        if (stops(trip).size() > 0) row.add("additionalStops", stopRows(trip));
        return row;
    }

    /** A grouped entry of trip/past/carpool: the pool trips of one ride. */
    private static JsonObject groupedResult(List<Trip> ride) {
        JsonObject row = pastResult(ride.get(ride.size() - 1));
        double price = 0;
        JsonArray trips = new JsonArray();
        for (Trip trip : ride) {
            price += price(trip);
            trips.add(pastResult(trip));
        }
        row.addProperty("price", Math.round(price * 100) / 100.0);
        row.add("trips", trips);
        return row;
    }

    private static JsonArray stopRows(Trip trip) {
        JsonArray rows = new JsonArray();
        for (JsonElement s : stops(trip)) {
            JsonObject stop = s.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("address", stop.get("address").getAsString());
            row.addProperty("latitude", stop.get("latitude").getAsDouble());
            row.addProperty("longitude", stop.get("longitude").getAsDouble());
            row.addProperty("dropOff", stop.get("dropOff").getAsInt() == 1);
            rows.add(row);
        }
        return rows;
    }

    /** Ended pool trips whose times overlap were done together, as one ride (oldest first). */
    private static List<List<Trip>> rides(List<Trip> done) {
        List<Trip> pool = new ArrayList<>();
        for (Trip trip : done) {
            if (priceType(trip) == 2 && ended(trip)) pool.add(trip);
        }
        pool.sort(Comparator.comparingLong(TripArea::startTime));
        List<List<Trip>> rides = new ArrayList<>();
        long rideEnd = Long.MIN_VALUE;
        for (Trip trip : pool) {
            if (rides.isEmpty() || startTime(trip) >= rideEnd) rides.add(new ArrayList<>());
            rides.get(rides.size() - 1).add(trip);
            rideEnd = Math.max(rideEnd, endTime(trip));
        }
        return rides;
    }

    private static List<Trip> groupOf(List<List<Trip>> groups, Trip trip) {
        for (List<Trip> group : groups) {
            if (group.contains(trip)) return group;
        }
        return null;
    }

    /** The page the app asks for ("page", from 1), PAGE_SIZE entries. */
    private static <T> List<T> page(List<T> all, Call call) {
        int from = (Math.max(1, call.intParam("page", 1)) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** A taken trip for the driver; stops from the place list after the drop-off's. */
    private static Trip newTrip(State state, Member driver, String service, int stopCount, long startTime, Integer riderId) {
        Place from = TripRequestArea.PLACES[0];
        Place to = TripRequestArea.PLACES[1];
        Trip trip = TripRequestArea.postTrip(state, service, from, to, null);
        JsonObject d = trip.detail;
        d.addProperty("startTime", String.valueOf(startTime));
        if (riderId != null) {
            for (Trip other : state.trips()) {
                if (other != trip && riderId(other) == riderId) {
                    d.add("riderInfo", other.detail.getAsJsonObject("riderInfo").deepCopy());
                    break;
                }
            }
        }
        List<double[]> route = new ArrayList<>();
        route.add(new double[]{from.lat, from.lng});
        JsonArray stops = new JsonArray();
        for (int i = 0; i < stopCount; i++) {
            Place place = TripRequestArea.PLACES[2 + i % (TripRequestArea.PLACES.length - 2)];
            JsonObject stop = new JsonObject();
            stop.addProperty("id", trip.id * 10 + i + 1);
            stop.addProperty("jobId", trip.id);
            stop.addProperty("dropOff", 0);
            stop.addProperty("address", place.address);
            stop.addProperty("latitude", place.lat);
            stop.addProperty("longitude", place.lng);
            stops.add(stop);
            route.add(new double[]{place.lat, place.lng});
        }
        route.add(new double[]{to.lat, to.lng});
        if (stopCount > 0) {
            double[] latLngs = new double[route.size() * 2];
            double metres = 0;
            for (int i = 0; i < route.size(); i++) {
                latLngs[2 * i] = route.get(i)[0];
                latLngs[2 * i + 1] = route.get(i)[1];
                if (i > 0) metres += TripRequestArea.roadMetres(route.get(i - 1)[0], route.get(i - 1)[1], route.get(i)[0], route.get(i)[1]);
            }
            d.add("additionalStops", stops);
            d.addProperty("mapRoute", TripRequestArea.Polyline.encode(latLngs));
            d.addProperty("distance", String.valueOf(Math.round(metres)));
            double price = TripRequestArea.price(service, metres);
            d.addProperty("price", price);
            d.addProperty("lowerBoundPrice", price);
        }
        if (TripRequestArea.isDelivery(trip)) addDeliveryDetails(trip, stops.size());
        trip.driverId = driver.id;
        trip.setStatus(ACCEPTED);
        return trip;
    }

    /** Entry 0 the collection from the sender, then one per additional stop, the last the final receiver. */
    private static void addDeliveryDetails(Trip trip, int stopCount) {
        JsonArray details = new JsonArray();
        String[] receivers = {"Grace", "Henry", "Irene", "Jason", "Karen", "Leon"};
        for (int i = 0; i <= stopCount + 1; i++) {
            JsonObject detail = new JsonObject();
            detail.addProperty("id", trip.id * 100 + i);
            detail.addProperty("jobId", trip.id);
            detail.addProperty("senderName", riderName(trip));
            detail.addProperty("senderCountryCode", "+65");
            detail.addProperty("senderMobileNumber", "91234567");
            detail.addProperty("senderFloor", "3");
            detail.addProperty("senderUnit", "12");
            if (i > 0) {
                detail.addProperty("receiverName", receivers[(i - 1) % receivers.length]);
                detail.addProperty("receiverCountryCode", "+65");
                detail.addProperty("receiverMobileNumber", String.format("8%07d", 1000 + i));
                detail.addProperty("receiverFloor", String.valueOf(i));
                detail.addProperty("receiverUnit", String.valueOf(10 + i));
                detail.addProperty("riderNote", i <= stopCount ? "Leave it with the guard at stop " + i : "Hand it to the receiver");
            } else {
                detail.addProperty("receiverName", receivers[stopCount % receivers.length]);
                detail.addProperty("riderNote", "Ask for the parcel at the counter");
                JsonArray items = new JsonArray();
                items.add(orderItem("Chicken rice", 2));
                items.add(orderItem("Iced lemon tea", 1));
                detail.add("orderItems", items);
            }
            detail.addProperty("additionalStopId", i > 0 && i <= stopCount ? trip.id * 10 + i : 0);
            detail.addProperty("locationOrder", i);
            details.add(detail);
        }
        trip.detail.add("multipleDeliveryDetails", details);
        JsonObject summary = details.get(details.size() - 1).getAsJsonObject().deepCopy();
        trip.detail.add("deliveryDetail", summary);
        trip.detail.addProperty("note", "Ask for the parcel at the counter");
    }

    private static JsonObject orderItem(String name, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("photo", "");
        item.addProperty("quantity", quantity);
        return item;
    }

    /** The cancellation reasons (Firestore; the last one is the free-text entry). */
    @Override
    public void reset() {
        FirebaseFirestore store = FirebaseFirestore.getInstance(FirebaseApp.getInstance());
        String[][] docs = {REASONS, DELIVERY_REASONS};
        String[] names = {AppConstant.RYDE_TRIP_CANCELLATION_REASONS_DOC, AppConstant.RYDE_TRIP_CANCELLATION_REASONS_RYDESEND_DOC};
        for (int d = 0; d < docs.length; d++) {
            List<Map<String, Object>> reasons = new ArrayList<>();
            for (int i = 0; i < docs[d].length; i++) {
                Map<String, Object> reason = new HashMap<>();
                reason.put("id", (long) (i + 1));
                reason.put("position", (long) (i + 1));
                reason.put("reason", docs[d][i]);
                reasons.add(reason);
            }
            Map<String, Object> doc = new HashMap<>();
            doc.put("reasons", new ArrayList<>(reasons));
            store.collection(AppConstant.RYDE_TRIP_CANCELLATION_REASONS_COLLECTION).document(names[d]).set(doc, SetOptions.merge());
        }
    }

    // ---- the monthly statement

    /** "March 2025": the months of the current and previous year in which the driver ended trips, newest first. */
    private static List<String> statementMonths(State state, Member driver) {
        List<Trip> ended = new ArrayList<>();
        for (Trip trip : state.trips()) {
            if (isDrivers(driver, trip) && ended(trip)) ended.add(trip);
        }
        ended.sort(Comparator.comparingLong(TripArea::endTime).reversed());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> months = new ArrayList<>();
        for (Trip trip : ended) {
            String month = month(endTime(trip));
            if (!months.contains(month) && (month.endsWith(String.valueOf(year)) || month.endsWith(String.valueOf(year - 1)))) {
                months.add(month);
            }
        }
        return months;
    }

    private static String month(long seconds) {
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    // ---- fields

    static int riderId(Trip trip) {
        JsonElement rider = trip.detail.get("riderInfo");
        return rider != null && rider.isJsonObject() ? rider.getAsJsonObject().get("id").getAsInt() : -1;
    }

    private static String riderName(Trip trip) {
        JsonElement rider = trip.detail.get("riderInfo");
        return rider != null && rider.isJsonObject() ? rider.getAsJsonObject().get("firstName").getAsString() : "";
    }

    private static int priceType(Trip trip) {
        return trip.detail.get("priceType").getAsInt();
    }

    private static double price(Trip trip) {
        return trip.detail.get("price").getAsDouble();
    }

    private static long startTime(Trip trip) {
        JsonElement start = trip.detail.get("startTime");
        return start == null || start.isJsonNull() ? 0 : Long.parseLong(start.getAsString());
    }

    private static long endTime(Trip trip) {
        JsonElement end = trip.detail.get("endTime");
        return end == null || end.isJsonNull() ? startTime(trip) : Long.parseLong(end.getAsString());
    }

    /** When the trip left the upcoming list: its end or its cancellation. */
    private static long pastTime(Trip trip) {
        JsonElement cancel = trip.detail.get("cancelTime");
        return cancel != null && !cancel.isJsonNull() ? Long.parseLong(cancel.getAsString()) : endTime(trip);
    }

    private static double amount(Call call, String name) {
        return TripRequestArea.doubleParam(call, name);
    }

    private static long cents(double amount) {
        return Double.isNaN(amount) ? Long.MIN_VALUE : Math.round(amount * 100);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static Member lastDriver(State state) {
        List<Member> members = state.members();
        if (members.isEmpty()) throw new IllegalStateException("no driver yet: run backend:seed-driver first");
        return members.get(members.size() - 1);
    }
}
