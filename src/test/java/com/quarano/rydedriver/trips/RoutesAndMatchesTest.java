/*
 * Drives the app under Robolectric through a driver's own route: posting it with address search,
 * the rider requests that best match it, declining one with a reason, and delivery jobs gated on a
 * deposit. Each test seeds a driver, grants location permissions, signs in through start, then
 * taps and types through steps and checks the back-end's recorded calls and trip state. Screens
 * are recognised by the fragment in the main container, polled by waitForFragment, and dialogs by
 * searching every fragment of the top activity. Trip ids are given out in posting order from 5001,
 * which the best-match test relies on when it names the route and the declined request by id.
 */
package com.quarano.rydedriver.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydesend.DepositInfoFragment;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.model.GeoAddressModel;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.TripFragments.CreateTripFragment;
import com.quarano.rydedriver.pages.TripFragments.ListTripBestMatchesFragment;
import com.quarano.rydedriver.pages.TripFragments.TripDetailsPendingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.Trip;

/**
 * A driver's own route and what hangs on it: posting it with address search, the
 * requests that best match it, declining one of them, and the delivery-deposit gate.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesAndMatchesTest {
    /**
     * One back-end serves the whole JVM; get returns the same instance each time.
     */
    private final StandInBackend backend = StandInBackend.get();
    private AppDriver driver;
    private Member me;

    @Before
    public void setUp() {
        driver = new AppDriver();
        // Fine and background location are granted before launch, so no permission prompt gets in
        // the way of the screens under test.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Every test starts from a fresh driver member, which start stores as the signed-in user.
        me = backend.seedDriver();
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- one test per job

    @Test
    public void routeIsPostedWithAddressesFoundBySearch() throws Exception {
        start();
        postRoute();

        // Posting the route must have created exactly one trip on the back-end.
        Trip route = onlyTrip();
        // "RO" is the trip type for a driver's route; routeRequest sets the same value when it
        // opens the matches.
        assertEquals("RO", route.tripType());
        // driverId returns an Integer, so the member's id is boxed for the comparison.
        assertEquals(Integer.valueOf(me.id), route.driverId());
        // The stored start and end addresses are the full addresses of the two places picked in
        // the search, not the typed queries.
        assertEquals("10 Bayfront Avenue, Singapore 018956",
                route.detail().getAsJsonObject("startLocation").get("address").getAsString());
        assertEquals("65 Airport Boulevard, Singapore 819663",
                route.detail().getAsJsonObject("endLocation").get("address").getAsString());
    }

    @Test
    public void bestMatchOfARouteIsDeclinedWithAReason() throws Exception {
        start();
        postRoute();
        // The route is trip 5001, so these two requests become 5002 and 5003; only the first is
        // expected to match the route.
        driver.step("backend:post-trip:rydex:Raffles>Changi");
        driver.step("backend:post-trip:rydex:Jurong>Causeway");
        // Both are pinged to this online driver, who lets the cards go.
        for (String pickup : new String[] {"Raffles Place", "Jurong East JEM"}) {
            assertTrue(driver.waitForText(pickup, 15000));
            // Rejecting a ping card only dismisses it; the request stays open on the back-end.
            driver.step("tap=btn_reject");
        }
        driver.settle(500);
        // After both cards are gone no reject button is left on screen.
        assertNull(driver.find("btn_reject"));

        // No screen of the tree opens the best matches (the dashboard's route card is not shown):
        // it is opened as that card would open it.
        openFragment(ListTripBestMatchesFragment.newInstance(routeRequest(5001)));
        assertTrue(driver.waitForText("Raffles Place", 15000));
        // The second request is not a best match for this route.
        assertNull(driver.find("Jurong East JEM"));

        driver.step("tap=Raffles Place");
        assertTrue(waitForFragment(TripDetailsPendingFragment.class, 15000));
        driver.step("tap=btnReject");
        // The decline needs a reason, typed into the dialog before it is submitted.
        driver.step("type=et_value:My car is full today");
        driver.step("tap=SUBMIT");

        // Back on the matches, reloaded: the declined request is no longer offered to this driver,
        // and stays open for the others.
        assertTrue(waitForFragment(ListTripBestMatchesFragment.class, 15000));
        driver.settle(1000);
        assertNull(driver.find("Raffles Place"));
        assertTrue(backend.calls().contains("POST /cms/api/job/decline"));
        // Status 0 is an open request, so declining it removes it for this driver only and does
        // not close it.
        assertEquals(0, backend.state().trip(5002).status());
    }

    @Test
    public void deliveryJobsNeedTheDeposit() throws Exception {
        // The delivery job is posted before launch so the job list already holds it.
        driver.step("backend:post-trip:rydesend:VivoCity>Tampines");
        start();

        driver.step("tap=RydeSEND");

        // Without the deposit flag on the member, tapping the delivery service shows the deposit
        // dialog instead of the jobs.
        assertNotNull(dialog(DepositInfoFragment.class));
        // The job stays open: no accept was sent.
        assertEquals(0, onlyTrip().status());
    }

    @Test
    public void driverWithTheDepositTakesADeliveryJob() throws Exception {
        // With the deposit flag set, the same tap opens the delivery job list.
        me.info().addProperty("ryde_send_deposit_status", true);
        driver.step("backend:post-trip:rydesend:VivoCity>Tampines");
        start();

        driver.step("tap=RydeSEND");
        assertTrue(driver.waitForText("VivoCity", 15000));
        // right_menu accepts the listed job and opens the accepted trip.
        driver.step("tap=right_menu");

        assertTrue(waitForFragment(TripAcceptedFragment.class, 15000));
        assertEquals(Integer.valueOf(me.id), onlyTrip().driverId());
    }

    // ---- rules and error paths

    @Test
    public void routeNeedsADropOff() throws Exception {
        start();
        driver.step("tap=Set route");
        assertTrue(waitForFragment(CreateTripFragment.class, 15000));

        // Confirming with neither address set must be refused on the device.
        driver.step("tap=btnConfirm");

        assertTrue(driver.waitForText("Please enter a pickup location and dropoff location", 15000));
        // The refusal happens before any request, so the back-end holds no trip.
        assertEquals(0, backend.state().trips().size());
    }

    @Test
    public void addressSearchWithoutAMatchListsNothing() throws Exception {
        start();
        driver.step("tap=Set route");
        driver.step("tap=txt_dropoff_address");
        driver.step("type=txt_address:Marina");
        assertTrue(driver.waitForText("Marina Bay Sands", 15000));
        // The second query replaces the first, and no place matches it.
        driver.step("type=txt_address:Atlantis");
        driver.settle(1500);

        // Search rows are laid out in address_container views, so none of them may be left from
        // the first query.
        assertNull(driver.find("address_container"));
        // Both queries go through the forward geocode endpoint.
        assertTrue(backend.calls().contains("GET /ms/api/map/geocode/forward/query"));
    }

    @Test
    public void savedHomeAddressIsOfferedBeforeTypingAndPicksThatPlace() throws Exception {
        start();
        // The app is launched first so the user row exists in the local database before it is
        // edited.
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        User user = db.user().get();
        user.settings.homeAddress = new Gson().fromJson(
                "{\"id\":\"place-3\",\"name\":\"My home\",\"addressName\":\"2 Orchard Turn\",\"lat\":1.304,\"lng\":103.8318}", GeoAddressModel.class);
        // Saving the home address into that row is what makes the address picker offer it before
        // anything is typed.
        db.user().update(user);
        driver.step("tap=Set route");
        driver.step("tap=txt_dropoff_address");
        assertTrue(driver.waitForText("My home", 5000));
        driver.step("tap=My home");

        assertTrue(waitForFragment(CreateTripFragment.class, 15000));
        // The expected text carries more than the saved address name, so the check is on what the
        // route form shows for the picked place.
        assertTrue(driver.waitForText("2 Orchard Turn, Singapore 238801", 5000));
    }

    // ---- helpers

    private void start() {
        // Storing the member before launch starts the app signed in as the seeded driver.
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), me);
        // The driver agreed to the code of conduct on an earlier start.
        PreferenceUtils.saveBool(RuntimeEnvironment.getApplication(), "isComplianceKeyFilled", true);
        driver.launch();
        assertTrue(driver.waitForText("Availability", 15000));
        // The extra second lets the dashboard finish its first loads before the test taps.
        driver.settle(1000);
    }

    /** Set route: Marina Bay Sands to Changi Airport, both found by address search. */
    private void postRoute() throws Exception {
        driver.step("tap=Set route");
        assertTrue(waitForFragment(CreateTripFragment.class, 15000));
        pickAddress("txt_pickup_address", "Marina", "Marina Bay Sands");
        pickAddress("txt_dropoff_address", "Changi", "Changi Airport Terminal 3");
        // The distance shown is the route between the two picked places; it must appear before
        // confirming.
        assertTrue(driver.waitForText("Trip Distance 20.95 km", 15000));
        driver.step("tap=btnConfirm");
        assertTrue(driver.waitForText("Route Posted", 15000));
        // Dismissing the "Route Posted" dialog leaves the dashboard ready for the next steps.
        driver.step("tap=OK");
    }

    private void pickAddress(String field, String query, String place) throws Exception {
        // Tapping an address field opens the search screen, whose text box is txt_address.
        driver.step("tap=" + field);
        driver.step("type=txt_address:" + query);
        assertTrue(driver.waitForText(place, 15000));
        driver.step("tap=" + place);
        // Picking a result returns to the route form, which must be back before the next field is
        // tapped.
        assertTrue(waitForFragment(CreateTripFragment.class, 15000));
    }

    /** The route as the dashboard holds it (trip/pending). */
    private TripRequest routeRequest(int id) {
        // Only the id and trip type are filled; the matches screen is given nothing more to work
        // with.
        TripRequest request = new TripRequest();
        request.id = String.valueOf(id);
        request.trip_type = "RO";
        return request;
    }

    private void openFragment(Fragment fragment) {
        ((MainActivity) driver.top()).openFragment(fragment, true);
        driver.settle(500);
    }

    private Trip onlyTrip() {
        // Exactly one trip must exist, otherwise the test fails here rather than checking the
        // wrong one.
        assertEquals(1, backend.state().trips().size());
        return backend.state().trips().get(0);
    }

    private DialogFragment dialog(Class<? extends DialogFragment> type) {
        // Polls up to 30 times, 100 ms apart, about three seconds, and returns null if the dialog
        // never shows.
        for (int i = 0; i < 30; i++) {
            // Dialogs are not held in the main container, so every fragment of the top activity is
            // searched.
            for (Fragment f : ((AppCompatActivity) driver.top()).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return (DialogFragment) f;
            }
            driver.settle(100);
        }
        return null;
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
}
