/*
 * Drives the app's trip screens through AppDriver against StandInBackend, seeding a trip, opening
 * it from the dashboard and tapping through each step. After each step the test waits for screen
 * text, then reads the trip's status and detail from the back-end's State to check what the app
 * sent. Every read or write of a trip holds the State object's lock, and detail is deep-copied so
 * assertions run on a snapshot. Each test starts with a freshly seeded, signed-in driver and
 * closes the app driver afterwards.
 */
package com.quarano.rydedriver.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarano.rydedriver.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.State;
import standin.backend.Trip;

/**
 * A taken trip done and finished from the app's trip screens, against the stand-in
 * back-end: on the way, arrived, picked up, each stop dropped off, cancelled with a reason, ended
 * with the toll, waiting fee or meter fare, the rider reviewed, and the completed trip's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleMapsDevice.class)
public class LiveTripTest {
    private final AppDriver driver = new AppDriver();
    private final StandInBackend backend = StandInBackend.get();
    /**
     * The monitor every helper holds while touching a trip's status or detail.
     */
    private final State state = backend.state();
    private Member me;

    @Before
    public void signIn() {
        // The driver is seeded and stored as signed in before any launch, so the app opens on the
        // dashboard instead of a sign-in screen.
        me = backend.seedDriver();
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), me);
    }

    @After
    public void close() {
        // Runs after every test, including failed ones, so one test's app does not leak into the
        // next.
        driver.close();
    }

    // ---- the live trip screen

    @Test
    public void driverGoesOnTheWayArrivesPicksUpAndDropsOffEachStop() throws Exception {
        // The verb's suffix is passed through to the back-end as given; seed returns the trip it
        // appended.
        Trip trip = seed("accepted-trip:rydex:1");
        openFromReminder("Trip Accepted");

        // Each tap is followed by a wait for the confirmation text, so the status read next
        // reflects the step the app sent.
        tapUntil("btn_arrive", "\"On the way\" notification sent");
        assertEquals(21, status(trip));
        // On the way, the map shows the route to the pick-up and its ETA.
        assertTrue(backend.calls().contains("GET /ms/api/map/directions"));
        tapUntil("btn_arrive", "\"I'm here\" notification sent");
        assertEquals(18, status(trip));
        tapUntil("btn_pickup", "Trip started towards 1st stop");
        assertEquals(13, status(trip));
        tapUntil("btn_dropoff", "Trip started towards last stop");
        assertEquals(31, status(trip));
        // The first additional stop is marked dropped off once the trip moves towards the last
        // stop.
        assertEquals(1, stop(trip).get("dropOff").getAsInt());

        // Dropping off at the last stop opens the fare screen instead of moving the trip, so the
        // status stays at 31.
        tapUntil("btn_dropoff", "Update Fare");
        assertEquals(31, status(trip));
    }

    @Test
    public void stepsOutOfOrderOrOnACancelledTripAreRefused() throws Exception {
        Trip trip = seed("accepted-trip");
        openFromReminder("Trip Accepted");
        // The rider cancels while the screen is open: the next step is refused and shown.
        driver.step("backend:rider-cancel:" + trip.id);
        driver.step("tap=btn_arrive");
        see("This trip has been cancelled.", 10000);
        // The refused arrive leaves the status the rider's cancel set.
        assertEquals(16, status(trip));
    }

    // ---- an advance trip and a posted route

    @Test
    public void ownPostedRouteIsViewedAndCancelled() throws Exception {
        Trip route = seed("advance-trip:3:RO");
        // Waits for a view id rather than text, as this screen shows no status line.
        openFromReminder("tv_trip_eta");
        see("Cancel", 5000);

        driver.step("tap=btn_cancel");
        see("Availability", 10000);
        assertEquals(14, status(route));
        // The reminder must not come back within two seconds once the route is cancelled.
        assertFalse(driver.waitForText("reminder_trip", 2000));
    }

    @Test
    public void advanceTripCannotBeMarkedArrivedBeforeItsStartTime() throws Exception {
        Trip trip = seed("advance-trip:2");
        openFromReminder("Trip Accepted");
        tapUntil("btn_arrive", "\"On the way\" notification sent");

        // A second arrive tap before the start time shows a popup instead of moving the trip, so
        // the status stays at 21.
        driver.step("tap=btn_arrive");
        see("tv_popup_title", 5000);
        assertEquals(21, status(trip));
    }

    // ---- cancelling with a reason

    @Test
    public void acceptedTripIsCancelledWithAReasonFromTheList() throws Exception {
        Trip trip = seed("accepted-trip");
        openFromReminder("Trip Accepted");

        // The first cancel tap opens the reason list; the second, after a reason is chosen,
        // confirms it.
        driver.step("tap=btn_cancel");
        see("Vehicle problem", 5000);
        driver.step("tap=Vehicle problem");
        driver.step("tap=btn_cancel");

        see("Availability", 10000);
        assertEquals(14, status(trip));
        // The back-end stamps a cancel time only when the cancel goes through.
        assertNotNull(detail(trip).get("cancelTime"));
        assertFalse(driver.waitForText("reminder_trip", 2000));
    }

    @Test
    public void cancellingWithoutAReasonIsRefused() throws Exception {
        Trip trip = seed("accepted-trip");
        openFromReminder("Trip Accepted");

        driver.step("tap=btn_cancel");
        see("Vehicle problem", 5000);
        // Confirming with no reason chosen is refused, and the status stays at the seeded 1.
        driver.step("tap=btn_cancel");

        see("Please tell us why you cancel this trip.", 10000);
        assertEquals(1, status(trip));
    }

    // ---- the older accepted-trip screen

    @Test
    public void olderTripScreenMovesTheTripAndCancelsItWithATypedReason() throws Exception {
        Trip trip = seed("accepted-trip");
        openOlderScreen(trip);
        see("On the way", 10000);

        tapUntil("btn_left", "\"On the way\" notification sent");
        assertEquals(21, status(trip));

        driver.step("tap=cancel");
        see("edtCancelReason", 5000);
        // An empty typed reason is refused, so the status still reads 21 until a reason is typed.
        driver.step("tap=btnCancel");
        assertEquals(21, status(trip));
        driver.step("type=edtCancelReason:Rider asked to rebook");
        driver.step("tap=btnCancel");
        see("Availability", 10000);
        assertEquals(14, status(trip));
    }

    @Test
    public void olderTripScreenOpensTheChatAndEndsTheTripWithTheReview() throws Exception {
        Trip trip = seed("accepted-trip");
        // Set before opening so the screen starts with the trip already under way.
        setStatus(trip, 13);
        openOlderScreen(trip);
        driver.step("tap=btnSendMessage");
        see("et_message", 10000);
        // The chat shows the rider's first name as the back-end stores it.
        see(riderName(trip), 5000);
        driver.step("back");

        // The toll is included, so the trip ends with the review of the rider.
        tapUntil("btn_right", "Rate your passenger");
        driver.step("tap=btnSubmit");
        see("Availability", 10000);
        assertEquals(7, status(trip));
        // No rating is tapped, yet the recorded rating is 5.
        assertEquals(5, detail(trip).getAsJsonObject("review").get("rating").getAsInt());
    }

    @Test
    public void olderTripScreenEndsATaxiTripWithTheMeterFare() throws Exception {
        Trip trip = seed("accepted-trip:rydetaxi");
        setStatus(trip, 13);
        openOlderScreen(trip);
        tapUntil("btn_right", "et_meteredfare");
        driver.step("type=et_meteredfare:2350");
        driver.step("tap=btn_confirm");

        // Nothing on screen is waited for after confirming, so the status is polled up to 100
        // times at 100 ms, about ten seconds.
        for (int i = 0; i < 100 && status(trip) != 7; i++) driver.settle(100);
        assertEquals(7, status(trip));
        // The meter entry is in cents: 2350 gives 23.50.
        assertEquals(23.5, detail(trip).get("price").getAsDouble(), 0.001);
    }

    /**
     * Nothing in the app opens the older screen any more but an accepted best match
     * (TripDetailsPendingFragment): it is opened here as that screen does, with the trip as the
     * back-end answers it (the TripRequest of the old screens), in the pending screen's place above
     * the dashboard.
     */
    private void openOlderScreen(Trip trip) throws Exception {
        // Location permissions are granted before launch so the trip screen does not stop on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        driver.launch();
        see("Availability", 15000);
        // Calls the back-end's private static tripRequest to build the same JSON it would answer,
        // then parses it with Gson into the app's TripRequest.
        java.lang.reflect.Method answer = Class.forName("standin.backend.TripArea").getDeclaredMethod("tripRequest", Trip.class);
        answer.setAccessible(true);
        com.quarano.rydedriver.model.TripRequest request = new com.google.gson.Gson().fromJson(
                answer.invoke(null, trip).toString(), com.quarano.rydedriver.model.TripRequest.class);
        ((com.quarano.rydedriver.MainActivity) driver.top()).openFragment(
                com.quarano.rydedriver.pages.TripFragments.TripDetailsAcceptedFragment.newInstance(request), true);
        see("btn_right", 10000);
    }

    // ---- deliveries

    @Test
    public void deliveryPickupIsConfirmedWithAPhotoAndANote() throws Exception {
        Trip trip = seed("accepted-trip:rydesend");
        // Set so the reminder opens the trip at the pick-up step.
        setStatus(trip, 18);
        // The driver has let the app read the photos before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        openFromReminder("\"I'm here at pickup\" notification sent");

        driver.step("tap=btn_pickup");
        see("Confirm Pickup", 5000);
        driver.step("tap=ly_take_photo");
        driver.step("tap=Choose from Gallery");
        see("btn_save", 10000);
        driver.step("tap=btn_save");
        see("imv_clear", 10000);
        driver.step("type=et_delivery_note:Two bags, sealed");
        driver.step("tap=btn_confirm");

        see("Item in transit", 10000);
        assertEquals(13, status(trip));
        // The first delivery detail holds the collection: the typed note and the chosen photo's
        // path.
        JsonObject collection = details(trip).get(0).getAsJsonObject();
        assertEquals("Two bags, sealed", collection.get("deliveryNote").getAsString());
        assertTrue(collection.get("pictureProof").getAsString().endsWith(".jpg"));
    }

    @Test
    public void deliveryShowsItsInstructionsItemsAndCountdown() throws Exception {
        Trip trip = seed("accepted-trip:rydesend");
        synchronized (state) {
            // startTime is in seconds since the epoch, stored as a string; an hour ahead gives the
            // screen a countdown to show.
            trip.detail().addProperty("startTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        }
        openFromReminder("Trip Accepted");

        see("Item(s) Purchased", 5000);
        see("tv_trip_eta", 5000);
        driver.step("tap=imv_instruction_sender");
        see("\"Ask for the parcel at the counter\"", 5000);
    }

    // ---- the toll and the waiting fee

    @Test
    public void tripEndsWithTheTollAndTheWaitingFee() throws Exception {
        Trip trip = seed("accepted-trip");
        double base;
        synchronized (state) {
            trip.setStatus(13);
            trip.detail().addProperty("waitingTimeFee", 3.0);
            // The base price is read under the lock before the app can change it, so the expected
            // total can be derived.
            base = trip.detail().get("price").getAsDouble();
        }
        openFromReminder("Trip Started");
        tapUntil("btn_dropoff", "Update Fare");

        // The toll is typed in cents, so 250 is 2.50.
        driver.step("type=et_tollfee:250");
        // Ticking the waiting fee adds the seeded 3.00; with the 2.50 toll the shown total is base
        // + 5.50, for example 12.00 becomes $17.50.
        driver.step("tap=ly_waiting_fee");
        driver.step("tap=btn_ok");
        see(String.format(java.util.Locale.US, "$%.2f", base + 5.5), 5000);
        driver.step("tap=btn_confirm");

        see("Availability", 10000);
        assertEquals(7, status(trip));
        assertEquals(base + 5.5, detail(trip).get("price").getAsDouble(), 0.001);
        assertEquals(5, detail(trip).getAsJsonObject("review").get("rating").getAsInt());
        assertTrue(receipt(trip).contains("Toll (ERP) 2.50"));
        assertTrue(receipt(trip).contains("Waiting Fee 3.00"));
    }

    @Test
    public void fareChangedWhileEndingIsShownAndTheTripStaysOpen() throws Exception {
        Trip trip = seed("accepted-trip");
        setStatus(trip, 13);
        openFromReminder("Trip Started");
        tapUntil("btn_dropoff", "Update Fare");

        synchronized (state) {
            // Raising the back-end price by 4 after the fare screen loaded makes the fare the app
            // sends out of date.
            trip.detail().addProperty("price", trip.detail().get("price").getAsDouble() + 4);
        }
        driver.step("tap=btn_confirm");

        see("The fare of this trip has changed. Please try again.", 10000);
        assertEquals(13, status(trip));
    }

    @Test
    public void aLowRatingNeedsAReviewOfTwentyLetters() throws Exception {
        Trip trip = seed("accepted-trip");
        setStatus(trip, 13);
        openFromReminder("Trip Started");
        tapUntil("btn_dropoff", "Update Fare");

        // Tapping startContainer3 disables btn_confirm until a review is typed.
        driver.step("tap=startContainer3");
        assertFalse(driver.require("btn_confirm").isEnabled());
        driver.step("type=et_review:Rider kept us waiting a long time");
        assertTrue(driver.require("btn_confirm").isEnabled());
    }

    // ---- the meter fare

    @Test
    public void taxiTripEndsWithTheMeterFare() throws Exception {
        Trip trip = seed("accepted-trip:rydetaxi");
        setStatus(trip, 13);
        openFromReminder("Trip Started");
        tapUntil("btn_dropoff", "et_meteredfare");

        // Confirming with no meter fare shows an error dialog; back dismisses it before the fields
        // are filled.
        driver.step("tap=btn_confirm");
        see("Please key in metered fare according to the fare displayed on your meter.", 5000);
        driver.step("back");
        driver.step("type=et_meteredfare:2350");
        driver.step("type=et_bookingfee:300");
        driver.step("tap=btn_confirm");

        see("Trip Details", 10000);
        assertEquals(7, status(trip));
        // 2350 and 300 are cents: 23.50 metered plus 3.00 booking fee gives 26.50.
        assertEquals(26.5, detail(trip).get("price").getAsDouble(), 0.001);
        assertTrue(receipt(trip).contains("Metered Fare 23.50"));
    }

    // ---- the rider's review

    @Test
    public void poolTripEndsWithAReviewOfTheRider() throws Exception {
        Trip trip = seed("accepted-trip:rydepool");
        int reviews;
        synchronized (state) {
            trip.setStatus(13);
            // The count is read before the review so the test can check it goes up by exactly one.
            reviews = trip.detail().getAsJsonObject("riderInfo").get("reviewCount").getAsInt();
        }
        openFromReminder("Trip Started");
        tapUntil("btn_dropoff", "Rate your passenger");

        driver.step("type=reviewText:Friendly and on time");
        driver.step("tap=btnSubmit");

        see("Availability", 10000);
        assertEquals(7, status(trip));
        JsonObject review = detail(trip).getAsJsonObject("review");
        assertEquals(5, review.get("rating").getAsInt());
        assertEquals("Friendly and on time", review.get("text").getAsString());
        assertEquals(reviews + 1, detail(trip).getAsJsonObject("riderInfo").get("reviewCount").getAsInt());
    }

    @Test
    public void deliveryEndsWithTheDropOffNote() throws Exception {
        Trip trip = seed("accepted-trip:rydesend");
        setStatus(trip, 13);
        openFromReminder("Item in transit");
        tapUntil("btn_dropoff", "Rate your sender");

        driver.step("type=deliveryNoteText:Left with the guard");
        driver.step("tap=btnSubmit");

        see("Availability", 10000);
        assertEquals(7, status(trip));
        JsonArray details = details(trip);
        // The drop-off note is stored on the last delivery detail, after the collection entry.
        assertEquals("Left with the guard", details.get(details.size() - 1).getAsJsonObject().get("deliveryNote").getAsString());
    }

    // ---- the completed trip

    @Test
    public void completedTripShowsItsDetailsAndReceipt() throws Exception {
        Trip trip = seed("finished-trip");
        driver.launch();
        see("Availability", 15000);
        driver.step("tap=ly_upcoming_past_trips");
        driver.step("tap=Past");
        see("recycler_view_past", 10000);
        // Touches the past-trips list to open a completed trip's details.
        driver.step("touch=recycler_view_past");

        see("Your trip with " + riderName(trip), 10000);
        driver.step("tap=tv_receipt");
        see("Total Fare", 5000);
        // The receipt shows the trip's code as the back-end stores it.
        see(detail(trip).get("code").getAsString(), 5000);
    }

    @Test
    public void completedDeliveryShowsItsProofOfDeliveryAndNote() throws Exception {
        Trip trip = seed("finished-trip:rydesend");
        synchronized (state) {
            // The note is put on the first delivery detail, which is the one the collection proof
            // shows.
            trip.detail().getAsJsonArray("multipleDeliveryDetails").get(0).getAsJsonObject()
                    .addProperty("deliveryNote", "Collected two bags");
        }
        driver.launch();
        see("Availability", 15000);
        driver.step("tap=ly_upcoming_past_trips");
        driver.step("tap=Past");
        see("recycler_view_past", 10000);
        driver.step("touch=recycler_view_past");
        see("tv_receipt", 10000);

        driver.step("tap=containerProofDeliveryNote");
        see("ly_collection_proof", 10000);
        driver.step("tap=ly_collection_proof");
        // The note is shown in quotes on the collection proof.
        see("\"Collected two bags\"", 5000);
    }

    // ---- helpers

    /** Runs a back-end verb that adds a trip; returns that trip. */
    private Trip seed(String verb) throws Exception {
        driver.step("backend:" + verb);
        List<Trip> trips = state.trips();
        // Relies on the verb appending its trip at the end of the state's list.
        return trips.get(trips.size() - 1);
    }

    /** Starts the app and opens the trip from the dashboard's reminder of the next trip. */
    private void openFromReminder(String status) throws Exception {
        driver.launch();
        // Waits up to 15 seconds for the reminder, allowing for the app's start-up.
        see("reminder_trip", 15000);
        driver.step("tap=reminder_trip");
        see(status, 10000);
    }

    private void tapUntil(String button, String shown) throws Exception {
        // Taps, then waits up to ten seconds for the text or view id to appear.
        driver.step("tap=" + button);
        see(shown, 10000);
    }

    /** Waits until the screen shows the text (or a view of that id name). */
    private void see(String text, long ms) {
        // On failure the message carries a dump of the current screen.
        assertTrue("no '" + text + "' on screen:\n" + driver.screen(), driver.waitForText(text, ms));
    }

    private int status(Trip trip) {
        synchronized (state) {
            return trip.status();
        }
    }

    private void setStatus(Trip trip, int status) {
        synchronized (state) {
            trip.setStatus(status);
        }
    }

    private JsonObject detail(Trip trip) {
        synchronized (state) {
            // A deep copy lets callers read nested objects after the lock is released without
            // seeing later back-end changes.
            return trip.detail().deepCopy();
        }
    }

    private JsonObject stop(Trip trip) {
        // Only the first additional stop is returned.
        return detail(trip).getAsJsonArray("additionalStops").get(0).getAsJsonObject();
    }

    private JsonArray details(Trip trip) {
        return detail(trip).getAsJsonArray("multipleDeliveryDetails");
    }

    private String riderName(Trip trip) {
        return detail(trip).getAsJsonObject("riderInfo").get("firstName").getAsString();
    }

    /** The receipt lines as "key value". */
    private String receipt(Trip trip) {
        // Builds one "key value" line per receipt entry, for example "Toll (ERP) 2.50", so tests
        // can check lines with contains.
        StringBuilder lines = new StringBuilder();
        for (com.google.gson.JsonElement line : detail(trip).getAsJsonArray("receipt")) {
            lines.append(line.getAsJsonObject().get("key").getAsString()).append(' ')
                    .append(line.getAsJsonObject().get("value").getAsString()).append('\n');
        }
        return lines.toString();
    }
}
