/*
 * Drives the app under Robolectric through trip requests: pings over the socket.io driver room,
 * the service job lists, private requests, destination changes, and jobs taken or withdrawn. The
 * driver is seeded and stored as signed in during setup, start launches past the code-of-conduct
 * prompt, and joinDriverRoom waits for the app's socket connection before any ping is posted,
 * since a ping only reaches connections already in the room. Results are checked on screen, on the
 * fragment in the main container, and on the back-end trips, where status 0 is an open request and
 * status 1 is one accepted by a driver. Trips get ids in posting order from 5001.
 */
package com.quarano.rydedriver.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.dialog.LocationAccessFragment;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Set;
import java.util.UUID;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.Trip;

/**
 * Trip requests: a rider's request reaches the signed-in driver over the
 * socket.io trip channel, in the job list and as a private request; one driver takes it and the
 * others are told it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class TripRequestsTest {
    /**
     * The same back-end instance serves the whole JVM.
     */
    private final StandInBackend backend = StandInBackend.get();
    private AppDriver driver;
    private Member me;

    @Before
    public void setUp() {
        driver = new AppDriver();
        // The driver has allowed location all the time, which accepting a job needs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The member is stored as signed in before any test launches the app, so each test starts
        // on the main screen.
        me = backend.seedDriver();
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), me);
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- one test per job

    @Test
    public void pingedTripIsAcceptedBySliding() throws Exception {
        start();
        // A trip posted before the app joins the room would ping nobody, so the join comes first.
        joinDriverRoom();
        driver.step("backend:post-trip:rydex:Marina>Changi");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));
        // The ping card shows both the pickup and the drop-off of the posted request.
        assertNotNull(driver.find("Changi Airport Terminal 3"));

        // Accepting a ping takes a slide of the button, not a tap.
        driver.step("slide=btnAccept");

        assertTrue(waitForFragment(TripAcceptedFragment.class, 15000));
        Trip trip = onlyTrip();
        // Status 1 with this driver's id means the back-end recorded the acceptance.
        assertEquals(1, trip.status());
        assertEquals(Integer.valueOf(me.id), trip.driverId());
    }

    @Test
    public void slidingWithoutLocationAllTheTimeOpensTheLocationSheetInsteadOfAccepting() throws Exception {
        start();
        joinDriverRoom();
        // Background location is taken away after launch, so only the accept step meets the
        // missing permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        driver.step("backend:post-trip:rydex:Marina>Changi");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));

        driver.step("slide=btnAccept");
        driver.settle(1000);

        // The location sheet is found by the fragment tag equal to its class name.
        assertNotNull(((AppCompatActivity) driver.top()).getSupportFragmentManager().findFragmentByTag(LocationAccessFragment.class.getName()));
        // The trip stays open because no accept was sent.
        assertEquals(0, onlyTrip().status());
    }

    @Test
    public void jobListShowsTheServicesOpenRequestsAndAcceptOpensTheTrip() throws Exception {
        driver.step("backend:post-trip:rydex:Marina>Changi");
        // The two requests are for different services, trip 5001 and trip 5002 in posting order.
        driver.step("backend:post-trip:rydexl:Raffles>ION");
        start();

        driver.step("tap=RydeX");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));
        // The list for the first service holds only its own requests.
        assertNull(driver.find("Raffles Place"));
        driver.step("tap=right_menu");

        assertTrue(waitForFragment(TripAcceptedFragment.class, 15000));
        assertEquals(Integer.valueOf(me.id), backend.state().trip(5001).driverId());
        assertEquals(1, backend.state().trip(5001).status());
        // The other service's request is left open.
        assertEquals(0, backend.state().trip(5002).status());
    }

    @Test
    public void motorbikeDriversJobListHasNoServiceFilter() throws Exception {
        synchronized (backend.state()) {
            // Transport type 2 together with the deposit flag is what this test gives the member,
            // set while holding the state lock.
            me.info().addProperty("transport_type", 2);
            me.info().addProperty("ryde_send_deposit_status", true);
        }
        driver.step("backend:post-trip:rydesend:Marina>Changi");
        start();

        driver.step("tap=RydeSEND");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));
        // For this member the job list has no service filter.
        assertNull(driver.find("sv_filter"));
    }

    @Test
    public void privateRequestPopsUpAfterPendingTripsAndSlidingAcceptsIt() throws Exception {
        // The private request is posted before launch; it pops up once the app has loaded the
        // pending trips.
        driver.step("backend:post-private-request:ION>Raffles");
        start();

        assertTrue(driver.waitForText("ION Orchard", 15000));
        driver.step("slide=btnAccept");

        assertTrue(waitForFragment(TripAcceptedFragment.class, 15000));
        assertEquals(Integer.valueOf(me.id), onlyTrip().driverId());
    }

    @Test
    public void riderDestinationChangeIsApprovedInTime() throws Exception {
        acceptPingedTrip();
        // The rider asks to change trip 5001's drop-off; the change dialog names the new place.
        driver.step("backend:change-destination:5001:Tampines:60");
        assertTrue(driver.waitForText("Tampines Mall", 15000));

        driver.step("tap=btn_confirm");
        driver.settle(2000);

        // Confirming replaces the stored drop-off address with the new place's full address.
        assertEquals("4 Tampines Central 5, Singapore 529510",
                onlyTrip().detail().getAsJsonObject("endLocation").get("address").getAsString());
        // The dialog closes once the change is answered.
        assertNull(driver.find("btn_confirm"));
    }

    // ---- rules and error paths

    @Test
    public void secondAcceptOfATakenJobShowsJobIsTaken() throws Exception {
        driver.step("backend:post-trip:rydex:Marina>Changi");
        start();
        driver.step("tap=RydeX");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));

        // Another driver takes the job between listing and accepting, so this accept meets a taken
        // job.
        driver.step("backend:take-trip:5001");
        driver.step("tap=right_menu");

        assertTrue(driver.waitForText("Job Taken", 15000));
        assertTrue(driver.find("Sorry, this job has been taken by another driver.") != null);
        // The test expects the taker's id to be one above this driver's, so the trip was not given
        // to this driver.
        assertEquals(me.id + 1, onlyTrip().driverId().intValue());
        // After the notice the app goes back to the job list.
        assertTrue(waitForFragment(com.quarano.rydedriver.kotlin.pages.triplist.TripListFragment.class, 15000));
    }

    @Test
    public void pingIsWithdrawnWhenAnotherDriverTakesTheTrip() throws Exception {
        start();
        joinDriverRoom();
        // The verb with no arguments posts a default request whose pickup the test waits for.
        driver.step("backend:post-trip");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));

        driver.step("backend:take-trip:5001");

        // When the trip is taken the ping card must leave the screen within five seconds.
        assertTrue(waitUntilGone("txt_pickup_name", 5000));
    }

    @Test
    public void offlineDriverIsNotPinged() throws Exception {
        start();
        joinDriverRoom();
        // Switching availability off makes the driver offline before the post.
        driver.step("tap=sw_availability");
        driver.settle(1000);

        // The step returns the back-end's report, which ends with how many driver connections were
        // pinged.
        String posted = driver.step("backend:post-trip");

        assertTrue(posted, posted.endsWith("pinged 0 driver connection(s)"));
        driver.settle(1000);
        // No ping card appears on the device either.
        assertNull(driver.find("txt_pickup_name"));
    }

    @Test
    public void declinedDestinationChangeKeepsTheDropOff() throws Exception {
        acceptPingedTrip();
        driver.step("backend:change-destination:5001:Tampines:60");
        assertTrue(driver.waitForText("Tampines Mall", 15000));

        driver.step("tap=btn_cancel");
        // Declining sends the answer to the back-end and closes the dialog.
        driver.settle(1000);

        assertNull(driver.find("Tampines Mall"));
        assertTrue(backend.calls().contains("POST /cms/api/job/editDestination/respond"));
        // The drop-off keeps the address it had before the request.
        assertEquals("65 Airport Boulevard, Singapore 819663",
                onlyTrip().detail().getAsJsonObject("endLocation").get("address").getAsString());
    }

    @Test
    public void closingTheAppLeavesTheDriverRoom() throws Exception {
        start();
        joinDriverRoom();

        // The room is looked at once its connections stay the same for a second.
        Set<UUID> inRoom = null;
        // inRoom starts null, so the first read never matches; the loop stops when two reads a
        // second apart agree, or after 20 rounds. Reads of {a}, {a,b} and {a,b} stop after the
        // third.
        for (int i = 0; i < 20 && !backend.socketClients(me.idString()).equals(inRoom); i++) {
            inRoom = backend.socketClients(me.idString());
            driver.settle(1000);
        }

        driver.close();

        // The connection the app holds leaves the room. A location reply that came while the first
        // connection was still opening can leave an earlier one in it, and the location loop,
        // which outlives the screen, may open a new one.
        for (int i = 0; i < 50 && backend.socketClients(me.idString()).containsAll(inRoom); i++) Thread.sleep(100);
        assertFalse(backend.socketClients(me.idString()).containsAll(inRoom));
    }

    // ---- helpers

    private void start() {
        // The driver agreed to the code of conduct on an earlier start.
        PreferenceUtils.saveBool(RuntimeEnvironment.getApplication(), "isComplianceKeyFilled", true);
        // Launching and waiting for "Availability" brings the main screen up before any step.
        driver.launch();
        assertTrue(driver.waitForText("Availability", 15000));
        // The extra second lets the dashboard finish loading before the test posts or taps.
        driver.settle(1000);
    }

    private void acceptPingedTrip() throws Exception {
        start();
        // The room must be joined before posting, or the ping reaches no one.
        joinDriverRoom();
        driver.step("backend:post-trip:rydex:Marina>Changi");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));
        driver.step("slide=btnAccept");
        assertTrue(waitForFragment(TripAcceptedFragment.class, 15000));
    }

    /** Waits until the app's socket.io connection has joined the driver's room (a reconnect may briefly add one). */
    private void joinDriverRoom() {
        // Waits up to 20 seconds, 40 tries 500 ms apart, for a first connection in this driver's
        // room.
        for (int i = 0; i < 40 && backend.socketConnections(me.idString()) == 0; i++) driver.settle(500);
        // At least one, not exactly one, since a reconnect may briefly add a second connection.
        assertTrue(backend.socketConnections(me.idString()) >= 1);
    }

    private Trip onlyTrip() {
        // Exactly one trip must exist, otherwise the test fails here rather than checking the
        // wrong one.
        assertEquals(1, backend.state().trips().size());
        return backend.state().trips().get(0);
    }

    private Fragment current() {
        // Screens are swapped in main_container, so the fragment there is the one being shown.
        return ((AppCompatActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private boolean waitForFragment(Class<? extends Fragment> type, long ms) {
        // Polls every 100 ms until the deadline; settling first lets pending work run before each
        // check.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            driver.settle(100);
            if (type.isInstance(current())) return true;
        }
        return false;
    }

    private boolean waitUntilGone(String key, long ms) {
        // Returns true as soon as no view matches the key, and false if one is still there at the
        // deadline.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            driver.settle(100);
            if (driver.find(key) == null) return true;
        }
        return false;
    }
}
