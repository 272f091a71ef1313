/*
 * Drives the app under Robolectric through its trip history screens, the monthly statement and a
 * rider's profile, checking them against trips seeded into the shared back-end state. Each test
 * seeds trips with "backend:" steps, signs the seeded driver in, then taps through screens and
 * waits for text. The expected names, distances and prices are read back out of the seeded trip
 * details, so the assertions follow whatever the back-end generated. Reads and edits of that
 * shared state are made while holding the state object's lock. A fresh driver member is seeded
 * before every test and the app is closed after it.
 */
package com.quarano.rydedriver.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quarano.rydedriver.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.State;
import standin.backend.Trip;

/**
 * The upcoming and past trips (paged, grouped pool rides), the monthly statement and
 * a rider's profile with the reviews drivers left, against the stand-in back-end's history.
 */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own app driver, and close
     * shuts it down.
     */
    private final AppDriver driver = new AppDriver();
    private final StandInBackend backend = StandInBackend.get();
    /**
     * The same state object serves as the lock around every read of a seeded trip's detail and
     * every edit of the member's info.
     */
    private final State state = backend.state();
    private Member me;

    @Before
    public void seedDriver() {
        // The helpers sign in as this member, so it must exist before any of them runs.
        me = backend.seedDriver();
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- upcoming and past trips

    @Test
    public void upcomingAndPastTripsArePagedAndOpenTheirTrip() throws Exception {
        // Twelve finished trips, one per day from 1 to 12, are one more page than the first page
        // of ten holds, so the list must grow from 10 to 12 on scrolling.
        for (int day = 1; day <= 12; day++) driver.step("backend:finished-trip:rydex:" + day);
        // seed returns the newest trip, which is this accepted one, not one of the twelve finished
        // ones.
        Trip next = seed("accepted-trip");
        signInAndOpenTrips();

        // The upcoming list shows the rider's first name as the back-end stored it in the trip
        // detail.
        see(riderName(next), 10000);
        driver.step("touch=recycler_view_upcoming");
        // Touching the upcoming list opens the accepted trip's screen.
        see("Trip Accepted", 10000);
        driver.step("back");

        driver.step("tap=Past");
        RecyclerView past = (RecyclerView) require("recycler_view_past");
        driver.settle(1000);
        // Only the first page of ten is loaded before any scrolling.
        assertEquals(10, past.getAdapter().getItemCount());
        // Scrolling past the end of the list loads the next page.
        past.scrollBy(0, 100_000);
        driver.settle(1500);
        // 10 from the first page plus the 2 remaining finished trips gives 12.
        assertEquals(12, past.getAdapter().getItemCount());

        // Scrolling back up makes sure the touch lands on a row that is laid out.
        past.scrollToPosition(0);
        driver.settle(500);
        driver.step("touch=recycler_view_past");
        see("tv_receipt", 10000);
    }

    @Test
    public void poolTripsDoneTogetherAreOneGroupedEntry() throws Exception {
        synchronized (state) {
            // The flags go on the member's info while holding the state lock.
            me.info().addProperty("carpool_verified", true);
            me.info().addProperty("pdvl_verified", false);
        }
        // Both pool trips are seeded for the same day, 1, which is what lets them be grouped into
        // one entry.
        Trip first = seed("finished-trip:rydepool:1");
        Trip second = seed("finished-trip:rydepool:1");
        signInAndOpenTrips();

        driver.step("tap=Past Trips");
        see("Multiple Pick-ups (2 Pick-ups)", 10000);
        driver.step("touch=recycler_view_past");

        // The grouped entry is expected to show the longer route, not the sum; for 8200 and 12400
        // metres it reads "Route Distance 12.40 km".
        double route = Math.max(distance(first), distance(second));
        // Locale.US keeps a dot as the decimal mark whatever the JVM's default locale is.
        see(String.format(java.util.Locale.US, "Route Distance %.2f km", route / 1000), 10000);
        // The price is the sum of both trips, so 12.5 and 8.3 give "S$ 20.80".
        see("S$ " + String.format("%.2f", price(first) + price(second)), 5000);
        driver.step("touch=recycler_view_past");
        see("tv_receipt", 10000);
    }

    // ---- the monthly statement

    @Test
    public void monthlyStatementIsSentForTheChosenMonth() throws Exception {
        // One finished trip gives the statement list a month to offer.
        seed("finished-trip:rydex:0");
        signIn();
        driver.step("tap=Earnings");
        see("Monthly statements", 10000);
        driver.step("tap=Monthly statements");
        // The month label is the current month's full English name followed by the four-digit
        // year, built the same way the statement list is expected to show it.
        String month = new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        // Choosing the current year is what brings its months onto the list.
        driver.step("tap=" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        see(month, 10000);

        driver.step("tap=" + month);
        driver.step("tap=btn_send");

        see("btn_success", 10000);
        // The "backend:statements" step returns a text report of the statements sent; the test
        // expects exactly one, naming the chosen month.
        String sent = driver.step("backend:statements");
        assertTrue(sent, sent.startsWith("1 statement(s)") && sent.contains(month));
    }

    @Test
    public void aYearWithoutTripsHasNoStatement() throws Exception {
        seed("finished-trip:rydex:0");
        signIn();
        driver.step("tap=Earnings");
        see("Monthly statements", 10000);
        driver.step("tap=Monthly statements");
        see("btn_send", 10000);

        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        driver.step("tap=" + year);
        see(new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date()), 10000);
        // No trips were seeded in the previous year, so its list is empty.
        driver.step("tap=" + (year - 1));
        see("There is no data available for this year", 5000);
        // With no month to choose, the send button stays disabled.
        assertTrue(!driver.require("btn_send").isEnabled());
    }

    // ---- the rider's profile

    @Test
    public void riderProfileShowsTheReviewsDriversLeft() throws Exception {
        Trip trip = seed("accepted-trip");
        int rider;
        synchronized (state) {
            // The rider's id comes from the seeded trip detail, read under the state lock.
            rider = trip.detail().getAsJsonObject("riderInfo").get("id").getAsInt();
        }
        // A finished trip with the same rider gives that rider a driver's review to show on the
        // profile.
        driver.step("backend:finished-trip:rydex:5:" + rider);
        signIn();
        // The dashboard's card for the accepted trip is the way into its detail.
        see("reminder_trip", 10000);
        driver.step("tap=reminder_trip");
        see("Trip Accepted", 10000);

        driver.step("tap=tv_name");
        see("Profile", 10000);
        see("Polite and on time, a pleasant trip.", 10000);
        // The reviews must come from the member review endpoint, which the back-end records among
        // its calls.
        assertTrue(backend.calls().contains("GET /ms/api/member/review"));
    }

    // ---- helpers

    private Trip seed(String verb) throws Exception {
        // The verb is expected to add exactly one trip at the end of the state's list, which is
        // the one returned.
        driver.step("backend:" + verb);
        List<Trip> trips = state.trips();
        return trips.get(trips.size() - 1);
    }

    private void signIn() {
        // Storing the signed-in member before launch starts the app already signed in, skipping
        // the sign-in screens.
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), me);
        driver.launch();
        // "Availability" marks the main screen; launch can take longer than other waits, hence
        // fifteen seconds.
        see("Availability", 15000);
    }

    private void signInAndOpenTrips() throws Exception {
        signIn();
        driver.step("tap=ly_upcoming_past_trips");
        // The trips screen is ready once its tab layout appears.
        see("tab_layout", 10000);
    }

    private android.view.View require(String key) {
        see(key, 10000);
        // Waiting first lets require find views that appear a little after a tap.
        return driver.require(key);
    }

    private void see(String text, long ms) {
        // On failure the message carries a dump of the screen, so a missed text can be traced to
        // what was shown instead.
        assertTrue("no '" + text + "' on screen:\n" + driver.screen(), driver.waitForText(text, ms));
    }

    private String riderName(Trip trip) {
        synchronized (state) {
            return trip.detail().getAsJsonObject("riderInfo").get("firstName").getAsString();
        }
    }

    private double distance(Trip trip) {
        synchronized (state) {
            // The distance is stored as a string in the detail, so it is parsed rather than read
            // as a number.
            return Double.parseDouble(trip.detail().get("distance").getAsString());
        }
    }

    private double price(Trip trip) {
        synchronized (state) {
            return trip.detail().get("price").getAsDouble();
        }
    }
}
