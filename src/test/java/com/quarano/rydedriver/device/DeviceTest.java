/*
 * Runs a signed-in driver onto the dashboard and checks device-facing behaviour: the location
 * service and its notification, fixes reaching the back-end over the gRPC stream and over REST
 * once the stream drops, push dispatch and token upload, the floating bubble, and the network, GPS
 * and battery-saver notices. signedInDriver() resets the stream listener, grants location and
 * stores the driver before each test's start(). waitUntil() then polls the app or back-end state,
 * and the back-end's recorded locations and calls show what the app actually sent.
 */
package com.quarano.rydedriver.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.services.FloatingBubbleService;
import com.quarano.rydedriver.services.LocationIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import norriro.OndemandMs;
import standin.backend.Member;
import standin.backend.StandInBackend;

/**
 * The location service, the gRPC location stream with its REST
 * fallback, push messages, the floating bubble and the network / GPS / battery-saver notices, for a
 * signed-in driver on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * The recorded call for a REST location post; counting it shows when fixes go by REST instead
     * of the stream.
     */
    private static final String REST_LOCATION = "POST /ms/api/navtrack/driver/location";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInBackend backend = StandInBackend.get();
    private AppDriver driver;
    private Member me;

    @Before
    public void signedInDriver() {
        driver = new AppDriver();
        // A new process: no location stream yet.
        RydeApplication.rydeGrpcListener = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        me = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        StandInBackend.storeSignedInDriver(app, me);
    }

    private void start() {
        driver.launch();
        // The screen dump becomes the failure message if the dashboard never shows.
        assertTrue(driver.screen(), driver.waitForText("Availability", 15000));
        // A 1 s settle lets the dashboard start its services and first posts.
        driver.settle(1000);
    }

    @After
    public void close() {
        driver.close();
    }

    private void waitUntil(String what, BooleanSupplier done) {
        // Polls up to 100 times at 100 ms (about 10 s) and fails with the screen dump if the
        // condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) driver.settle(100);
        assertTrue(what + "\n" + driver.screen(), done.getAsBoolean());
    }

    private long restPosts() {
        // Counts exact matches of the REST location call among all recorded calls.
        return backend.calls().stream().filter(REST_LOCATION::equals).count();
    }

    private boolean lastSentIs(double lat) {
        List<OndemandMs.Location> track = backend.locationsOf(me.id);
        // Compares only the newest recorded location, within 1e-6; an empty track gives false.
        // E.g. a stored 1.3100 against 1.31 differs by 0 and matches.
        return !track.isEmpty() && Math.abs(track.get(track.size() - 1).getLatitude() - lat) < 1e-6;
    }

    @Test
    public void aFixIsKeptAndPostedWhileAMockOneIsRefusedWithTheDialog() throws Exception {
        start();
        assertNotNull(driver.service(LocationIntentService.class));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> "RYDE-LOCATION".equals(n.getChannelId())));

        // Fixes go on to the back-end once the location stream is set up (5 s after the first post).
        waitUntil("the location stream", () -> RydeApplication.rydeGrpcListener != null);
        driver.step("device:location=1.3521,103.8198");
        // The fix becomes the app's current location with provider "fused".
        assertEquals(1.3521, RydeApplication.getCurrentLocation().getLatitude(), 1e-6);
        assertEquals("fused", RydeApplication.getCurrentLocation().getProvider());
        waitUntil("the fix reaches the back-end", () -> lastSentIs(1.3521));

        driver.step("device:mock-location=1.2000,103.7000");
        assertTrue(driver.waitForText("Mock Locations Enabled", 15000));
        // A mock fix raises the dialog but leaves the current location at the earlier 1.3521.
        assertEquals(1.3521, RydeApplication.getCurrentLocation().getLatitude(), 1e-6);
        // No location at latitude 1.2 ever reaches the back-end.
        assertFalse(backend.locationsOf(me.id).stream().anyMatch(l -> Math.abs(l.getLatitude() - 1.2) < 1e-6));
    }

    @Test
    public void fixesStreamOverGrpcAndFallBackToRestWhenTheStreamFails() throws Exception {
        start();
        // The stream opens 5 s after the first REST post; fixes before then are dropped.
        waitUntil("a fix streamed over gRPC", () -> {
            try {
                // The fix is resent on every poll, because fixes sent before the stream opens are
                // dropped. Checked exceptions from step are wrapped so the lambda can throw them.
                driver.step("device:location=1.3000,103.8000");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return lastSentIs(1.3);
        });
        long rest = restPosts();
        driver.step("device:location=1.3100,103.8100");
        waitUntil("the second fix streamed", () -> lastSentIs(1.31));
        // The REST count is unchanged, so the second fix went over gRPC only.
        assertEquals(rest, restPosts());

        // The reply must report at least one open stream dropped; e.g. "dropped 1 open" matches
        // while "dropped 0 open" does not.
        assertTrue(driver.step("backend:grpc-drop").matches("dropped [1-9]\\d* open.*"));
        waitUntil("the REST fallback", () -> restPosts() > rest);
        // Once the stream is gone, REST posts resume and the newest recorded location is still
        // 1.31.
        assertTrue(lastSentIs(1.31));
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void aPushIsDispatchedByTypeAndShownAndANewTokenIsSent() throws Exception {
        start();
        driver.step("backend:push-token:push-token-42");
        // A new push token is sent to the back-end and stored for this driver.
        waitUntil("the token reaches the back-end", () -> "push-token-42".equals(backend.state().deviceToken(me.id)));

        // Type 24 is dispatched to the trip-cancelled handling, which shows the message on screen
        // with the title "Trip Cancelled".
        driver.step("backend:push:type=24;title=Trip cancelled;message=The rider cancelled the trip");
        assertTrue(driver.waitForText("The rider cancelled the trip", 15000));
        assertNotNull(driver.find("Trip Cancelled"));
        Notification shown = null;
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Keeps the last notification on the RYDE channel, if several exist.
            if ("RYDE".equals(n.getChannelId())) shown = n;
        }
        assertNotNull(shown);
        assertEquals("The rider cancelled the trip", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theBubbleShowsInTheBackgroundWhenTurnedOnAndATapBringsTheAppBack() throws Exception {
        start();
        driver.step("nav");
        driver.step("tap=Settings");
        driver.step("tap=sw_floating_bubble");
        // The switch stores the floating-bubble preference as true.
        assertTrue(PreferenceUtils.loadBool(app, AppConstant.FLOATING_BUBBLE, false));
        driver.step("back");

        driver.step("device:home");
        // With the preference on, sending the app home starts the bubble service.
        assertNotNull(driver.service(FloatingBubbleService.class));
        driver.step("device:tap-bubble");
        // Tapping the bubble brings the main screen back with the dashboard visible.
        waitUntil("the main screen again", () -> driver.top() instanceof MainActivity && driver.find("Availability") != null);
    }

    @Test
    public void networkLossShowsTheConnectionSheetOverTheDashboard() throws Exception {
        start();
        driver.step("device:network=off");
        // Losing the network shows a bottom sheet over the dashboard; it goes away once the
        // network returns.
        waitUntil("the connection sheet", () -> driver.find("design_bottom_sheet") != null);
        driver.step("device:network=on");
        waitUntil("the connection sheet gone", () -> driver.find("design_bottom_sheet") == null);
    }

    @Test
    public void networkLossGpsOffAndBatterySaverShowTheirNotices() throws Exception {
        // The network notice is listened for on the app's dialog screens too, e.g. the vaccination
        // gate that follows the conduct rules.
        driver.step("backend:vaccination-check");
        // Compliance is not yet filled, so start-up shows the seven conduct checkboxes tapped
        // below.
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", false);
        start();
        for (int i = 1; i <= 7; i++) driver.step("tap=checkbox_" + i);
        driver.step("tap=btn_agree");
        waitUntil("the vaccination gate", () -> driver.find("btn_submit") != null);
        driver.step("device:network=off");
        waitUntil("the connection sheet", () -> driver.find("design_bottom_sheet") != null);
        driver.step("device:network=on");
        waitUntil("the connection sheet gone", () -> driver.find("design_bottom_sheet") == null);

        driver.step("device:gps=off");
        assertTrue(driver.waitForText("Enable location", 15000));
        driver.step("device:gps=on");
        // After GPS returns, the notice is either gone or no longer shown.
        assertTrue(driver.find("Enable location") == null || !driver.find("Enable location").isShown());

        driver.step("device:battery-saver=on");
        // Battery saver on brings up a sheet with a settings button.
        waitUntil("the battery-saver sheet", () -> driver.find("btn_setting") != null);
    }
}
