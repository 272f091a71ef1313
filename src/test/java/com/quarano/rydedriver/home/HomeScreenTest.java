/*
 * Robolectric tests that drive the driver app's main screen through AppDriver against the
 * StandInBackend server. Each test starts from the signed-in driver seeded in setup and may script
 * back-end state with "backend:" steps. It then calls start, which launches the app and waits for
 * main-screen text, and performs taps or direct activity calls. Assertions read the fragment in
 * R.id.main_container, the calls the back-end recorded, and what the app loaded or stored.
 * Back-end steps come before start so the start-up loads see them. The polling helpers waitFor and
 * waitForView keep assertions from running before the screen changes.
 */
package com.quarano.rydedriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braze.Braze;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.kotlin.mvvm.ui.privaterequest.PrivateRequestListFragment;
import com.quarano.rydedriver.kotlin.pages.pasttriplist.UpcomingPastTripFragment;
import com.quarano.rydedriver.kotlin.pages.rydehelp.LostFoundFragment;
import com.quarano.rydedriver.kotlin.pages.triplist.TripListFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.pages.DashboardFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpFragment;
import com.quarano.rydedriver.pages.ProfileFragments.SettingsFragment;
import com.quarano.rydedriver.pages.ProfileFragments.ViewProfileFragment;
import com.quarano.rydedriver.pages.WalletFragments.WalletFragment;
import com.quarano.rydedriver.pages.WebViewFragment;
import com.quarano.rydedriver.services.LocationIntentService;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.Member;
import standin.backend.StandInBackend;
import xyz.brimerix.commonLibs.common.fragment.ProgressDialogFragment;

/**
 * The main screen with its side menu, what it loads at start, the action
 * router and the earnings module, for a signed-in driver who agreed to the conduct rules before.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The Robolectric application, used to grant permissions, write preferences, store the
     * signed-in driver and reach Braze.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;
    private Member me;

    @Before
    public void signedInDriver() {
        // Each test gets a new AppDriver, and close runs on it after the test.
        driver = new AppDriver();
        // Location allowed all the time, and the conduct rules agreed to on an earlier start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        // The seeded member's token and uuid are compared later with what the app sends to the
        // earnings module and to Braze.
        me = StandInBackend.get().seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        // Stored before any launch, because start waits for main-screen text rather than a sign-in
        // screen.
        StandInBackend.storeSignedInDriver(app, me);
    }

    @After
    public void close() {
        driver.close();
    }

    private void start() {
        // "Availability" is the default marker. The operations-notice test passes its own title
        // instead, because that dashboard has no availability section.
        start("Availability");
    }

    /** Starts the app and waits until the main screen shows the text. */
    private void start(String shown) {
        driver.launch();
        // Fails after at most 15000 ms, with the screen dump as the message so a timeout shows
        // what was on screen. The settle after it gives start-up work time to run before the test
        // goes on.
        assertTrue(driver.screen(), driver.waitForText(shown, 15000));
        driver.settle(1000);
    }

    private Fragment onScreen() {
        // Reads the top activity's fragment in the main container. The cast throws if the top
        // activity is not a FragmentActivity.
        return ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void waitFor(Class<?> screen) {
        // Polls at most 100 times, with settle(100) between checks, and stops as soon as the
        // fragment has the wanted class. A null fragment counts as no match.
        for (int i = 0; i < 100 && !screen.isInstance(onScreen()); i++) driver.settle(100);
        // The message names the fragment actually shown and dumps the screen.
        assertTrue("expected " + screen.getSimpleName() + " but " + onScreen() + " is shown:\n" + driver.screen(), screen.isInstance(onScreen()));
    }

    private boolean waitForView(String key) {
        // Same polling as waitFor, but for a view key and only 50 tries. It returns false instead
        // of failing, so the caller decides.
        for (int i = 0; i < 50 && driver.find(key) == null; i++) driver.settle(100);
        return driver.find(key) != null;
    }

    /** What the back-end holds for the driver's main screen (backend:home). */
    private String home() throws Exception {
        // The tests look only for substrings such as ": online," in this reply.
        return driver.step("backend:home");
    }

    private boolean called(String call) {
        // Matches the whole "METHOD path" string exactly. It shows the call happened at some
        // point, not that a particular step made it.
        return StandInBackend.get().calls().contains(call);
    }

    @Test
    public void mainScreenOpensTheDashboardAndLoadsWhatItNeedsAtStart() throws Exception {
        // Set before start so the loaded app module has both flags on, which the checks below read
        // back.
        driver.step("backend:app-module:{\"rydeHelp\":{\"zendesk\":true},\"callMasking\":{\"enabled\":true}}");
        start();

        assertTrue(driver.top() instanceof MainActivity);
        assertTrue(onScreen() instanceof DashboardFragment);
        // Online for pings, with the location service running.
        assertTrue(home().contains(": online,"));
        assertTrue(called("PUT /ms/api/onDemand/driver/status"));
        assertNotNull(driver.service(LocationIntentService.class));
        // The path is the assertion message, so a failure names the endpoint that was not called.
        for (String path : new String[]{"trip/upcomingLatest", "driverActivity/overview", "member/promo", "trip/pending"}) {
            assertTrue(path, called("GET /ms/api/" + path));
        }
        // The app modules from Firestore and the Remote Config defaults.
        assertTrue(RydeApplication.loadAppModule().getRydeHelp().getZendesk());
        assertTrue(RydeApplication.loadAppModule().getCallMasking().getEnabled());
        assertFalse(RydeApplication.firebaseRemoteConfig.getBoolean("flutter_driver_earnings"));
        assertEquals(30, RydeApplication.firebaseRemoteConfig.getLong("auto_refresh_interval"));

        // The side menu's header names the driver.
        driver.step("nav");
        assertTrue(driver.waitForText("Aisha", 15000));
    }

    @Test
    public void availabilitySwitchTakesTheDriverOfflineAndBackOnline() throws Exception {
        start();
        // require returns the view for the key. SwitchCompat is a TextView subclass, so the later
        // cast to it works on the same view.
        TextView availability = (TextView) driver.require("sw_availability");
        assertTrue(((androidx.appcompat.widget.SwitchCompat) availability).isChecked());

        // One tap with the driver online should flip the back-end to offline.
        driver.step("tap=sw_availability");
        driver.settle(1000);
        assertTrue(home().contains(": offline,"));

        // Back on the dashboard the switch shows what the back-end holds.
        driver.step("nav");
        driver.step("tap=Settings");
        waitFor(SettingsFragment.class);
        driver.step("back");
        waitFor(DashboardFragment.class);
        driver.settle(1000);
        assertFalse(((androidx.appcompat.widget.SwitchCompat) driver.require("sw_availability")).isChecked());
        assertTrue(home().contains(": offline,"));

        // A second tap reverses the first, so the switch is checked in both directions.
        driver.step("tap=sw_availability");
        driver.settle(1000);
        assertTrue(home().contains(": online,"));
    }

    @Test
    public void serviceIconOpensItsJobList() throws Exception {
        start();
        driver.step("tap=RydeX");
        waitFor(TripListFragment.class);
        driver.settle(1000);
        assertTrue(called("GET /ms/api/trip/list"));
    }

    @Test
    public void operationsNoticeReplacesTheServicesUntilTheDriverIsApproved() throws Exception {
        // Scripts a driver status with a title and message that the dashboard shows in place of
        // the services.
        driver.step("backend:driver-status:2:Documents in review:We are checking your licence.");
        // The notice title is the start marker, because "Availability" is absent while the notice
        // is shown.
        start("Documents in review");
        assertEquals("We are checking your licence.", ((TextView) driver.require("txt_ops_message")).getText().toString());
        assertNull(driver.find("ly_ping_availability"));
        assertNull(driver.find("ly_home_icons"));

        driver.step("backend:driver-approve");
        // A pull to refresh reads the driver again.
        ((DashboardFragment) onScreen()).refresh();
        driver.settle(2000);
        assertNotNull(driver.find("ly_ping_availability"));
        assertNotNull(driver.find("ly_home_icons"));
        assertEquals(-1, RydeApplication.getEncryptedUser().ops_status);
    }

    @Test
    public void promoBannerOpensItsPageInTheApp() throws Exception {
        // A promo of the web-view kind, with the title the page toolbar shows and the URL it
        // loads.
        driver.step("backend:promo:webview-link:Refer a friend:https://promo.example/refer");
        start();
        driver.step("tap=imv_promo_banner");
        waitFor(WebViewFragment.class);
        assertEquals("Refer a friend", ((TextView) driver.require("toolbar_title")).getText().toString());
        WebView page = (WebView) driver.require("web_view");
        // Robolectric's WebView shadow records the last URL passed to the view, so the check needs
        // no real page load.
        assertEquals("https://promo.example/refer", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void sideMenuBannerOpensItsPage() throws Exception {
        // The side-menu banner's title, second line of text and target URL, in that order.
        driver.step("backend:menu-banner:Refer and earn:Invite a friend who drives:https://promo.example/drivers");
        start();
        driver.step("nav");
        assertTrue(driver.waitForText("Refer and earn", 15000));
        driver.step("tap=ly_menu_footer");
        waitFor(WebViewFragment.class);
        assertEquals("https://promo.example/drivers", shadowOf((WebView) driver.require("web_view")).getLastLoadedUrl());
        // Kept with the driver's settings.
        assertEquals("Invite a friend who drives", RydeApplication.getEncryptedUser().settings.menuPromotionBanner.text2);
    }

    @Test
    public void sideMenuEntriesOpenTheirScreens() throws Exception {
        // A rider wrote about a lost item after today's trip, and another sent a private request.
        driver.step("backend:finished-trip:rydex:0");
        driver.step("backend:rider-lost-item:5001:I left my umbrella");
        driver.step("backend:post-private-request");
        start();
        // The private request pops up over the dashboard; a tap beside the card closes it.
        assertTrue(driver.screen(), waitForView("vw_empty"));
        driver.step("tap=vw_empty");
        assertNull(driver.find("vw_empty"));
        // Each row holds the menu label to tap and the fragment class it must open. The first
        // label is the driver's first name, which the menu shows for the profile entry.
        Object[][] entries = {
                {"Aisha", ViewProfileFragment.class},
                {"Wallet", WalletFragment.class},
                {"Chat (Lost items)", LostFoundFragment.class},
                {"TovoHELP", RydeHelpFragment.class},
                {"Private Request", PrivateRequestListFragment.class},
                {"Settings", SettingsFragment.class},
        };
        // Every entry goes back to the dashboard before the next one, so each starts from the same
        // screen and menu.
        for (Object[] entry : entries) {
            driver.step("nav");
            assertTrue((String) entry[0], driver.waitForText((String) entry[0], 15000));
            driver.step("tap=" + entry[0]);
            waitFor((Class<?>) entry[1]);
            driver.settle(500);
            driver.step("back");
            waitFor(DashboardFragment.class);
        }
        // The private request list asks for the requests riders sent to this driver.
        assertTrue(called("GET /ms/api/trip/list"));
        assertTrue(called("GET /ms/api/comm/lostItem/list"));
    }

    @Test
    public void helpDeskModuleSendsHelpToTheSignedInWebDesk() throws Exception {
        // Only the help-desk flag is set here.
        driver.step("backend:app-module:{\"rydeHelp\":{\"zendesk\":true}}");
        start();
        driver.step("nav");
        driver.step("tap=TovoHELP");
        waitFor(WebViewFragment.class);
        // The help auth call must happen before the web view opens.
        assertTrue(called("GET /hub/api/help/auth"));
        String url = shadowOf((WebView) driver.require("web_view")).getLastLoadedUrl();
        // Only the presence of a token parameter is checked, not its value.
        assertTrue(url, url.contains("?token="));
    }

    @Test
    public void actionRouterOpensTheScreenEachActionNames() throws Exception {
        // A banner that links into the app goes through the router.
        driver.step("backend:promo:deeplink:Top up your wallet:wallet");
        start();
        driver.step("tap=imv_promo_banner");
        waitFor(WalletFragment.class);

        MainActivity main = (MainActivity) driver.top();
        // actions and screens are parallel arrays read by the same index, so both must keep the
        // same length (four here).
        String[][] actions = {{"settings"}, {"upcomingJobs"}, {"jobList"}, {"home"}};
        Class<?>[] screens = {SettingsFragment.class, UpcomingPastTripFragment.class, TripListFragment.class, DashboardFragment.class};
        for (int i = 0; i < actions.length; i++) {
            // handleAction is called on the activity directly, not through a tap, which tests the
            // router on its own.
            main.handleAction(actions[i][0]);
            waitFor(screens[i]);
        }
        // Home again from the dashboard itself keeps a dashboard on screen.
        main.handleAction("home");
        // Empty and unknown actions leave the screen as it is.
        main.handleAction("");
        main.handleAction(null);
        main.handleAction("noSuchAction");
        // A single settle follows all four calls, so the check shows that a dashboard is on screen
        // at the end, not that none was replaced in between.
        driver.settle(500);
        assertTrue(onScreen() instanceof DashboardFragment);
    }

    @Test
    public void loaderHiddenRightAfterItIsShownLeavesNoSpinner() throws Exception {
        start();
        MainActivity main = (MainActivity) driver.top();
        // Hide follows show with no settle between them, so the check covers a hide that arrives
        // before the dialog fragment is added.
        main.showLoading();
        main.hideLoading();
        driver.settle(500);
        // The dialog is looked up by the tag equal to ProgressDialogFragment's class name.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName()));
    }

    @Test
    public void earningsActionOpensTheEarningsModuleWhoseChannelAnswersFromTheAppsData() throws Exception {
        driver.step("backend:promo:deeplink:Your earnings:earnings");
        start();
        driver.step("tap=imv_promo_banner");
        waitFor(FlutterFragment.class);

        // The module's Dart side starts by asking the channel for its settings.
        Map<?, ?> config = invoke("initialize", null);
        assertEquals(me.token(), config.get("userToken"));
        assertEquals(AppConstant.BASE_URL_MS, config.get("rydeBaseUrl"));
        // Comparing with both AppConstant.BASE_URL_MS and the back-end's MS base shows that the
        // app points at the server this test runs.
        assertEquals(StandInBackend.get().baseUrl(standin.backend.Router.Base.MS), config.get("rydeBaseUrl"));
        assertEquals(StandInBackend.APP_TOKEN, config.get("appToken"));
        // The carpool flag arrives as the string "false", not as a boolean.
        assertEquals("false", config.get("isCarpoolDriver"));

        // Its close button hands the screen back.
        invoke("sendAction", "Ryde_Close");
        waitFor(DashboardFragment.class);
    }

    @Test
    public void remoteLoggingAndAnalyticsReachTheirServices() throws Exception {
        start();
        boolean entered = false, screenView = false;
        // Scans every log line Robolectric captured since the test began.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The dashboard entry must be logged at INFO with the "production" tag. The screen
            // view may be at any level, as long as it mentions Home.
            if (item.type == Log.INFO && "production".equals(item.tag) && item.msg.startsWith("TOVO-Driver : Enter Dashboard")) entered = true;
            if ("production".equals(item.tag) && item.msg.startsWith("screen_view") && item.msg.contains("Home")) screenView = true;
        }
        assertTrue(entered);
        assertTrue(screenView);
        // Braze knows the driver by uuid.
        assertEquals(me.uuid, Braze.getInstance(app).getCurrentUser().getUserId());
    }

    /** A call from the Dart side on the earnings module's channel; returns the channel's answer. */
    private Map<?, ?> invoke(String method, Object arguments) {
        // Each of the three reply callbacks writes into the same reference. An error stores its
        // code and an unimplemented method stores "notImplemented", so both reach the caller as an
        // empty map.
        AtomicReference<Object> answer = new AtomicReference<>();
        // Sent on the engine held by RydeApplication, on the "com.ryde.mobile" channel, as if the
        // Dart side had called it.
        RydeApplication.flutterEngine.getDartExecutor().getBinaryMessenger().invokeMethod("com.ryde.mobile",
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.set(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answer.set(errorCode);
                    }

                    @Override
                    public void notImplemented() {
                        answer.set("notImplemented");
                    }
                });
        // The reply is read only after this settle. A reply that comes later leaves the reference
        // null, which also yields an empty map.
        driver.settle(500);
        return answer.get() instanceof Map ? (Map<?, ?>) answer.get() : new HashMap<>();
    }
}
