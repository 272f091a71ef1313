/*
 * Launches the app for a signed-in driver and checks what appears over the dashboard: vehicle type
 * choice and web onboarding, the activity footer and earnings screen, the vaccination gate, the
 * conduct-rules pop-ups and the location sheet. Each test shapes the back-end's data with
 * "backend:" steps before launching. start() marks the rules as agreed before launch, while
 * launch() leaves them unagreed, so the rules pop-up and the vaccination gate tests agree
 * themselves. Pop-ups are looked up by fragment tag, and home() returns the back-end's summary of
 * the driver's saved fields, which shows what the screens sent.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.kotlin.dialog.CarpoolComplianceFragment;
import com.quarano.rydedriver.kotlin.dialog.ComplianceFragment;
import com.quarano.rydedriver.kotlin.dialog.LocationAccessFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.onboard.VehicleTypeFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.vaccination.NotAllowedToDriveFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.vaccination.TestResultFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.vaccination.VaccinationStatusFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.pages.DashboardFragment;
import com.quarano.rydedriver.pages.ProfileFragments.ActivityFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragment;
import com.quarano.rydedriver.pages.ProfileFragments.SettingsFragment;
import com.quarano.rydedriver.pages.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Member;
import standin.backend.Router;
import standin.backend.StandInBackend;

/**
 * The vehicle type and onboarding web flow, the driver's activity stats, the
 * vaccination gate, the conduct-rules pop-ups and the location sheet, as they appear over the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGatesTest {
    /**
     * The Robolectric application, used for permissions, preferences and storing the signed-in
     * driver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;
    /**
     * The seeded driver; the carpool test edits its info and stores it again.
     */
    private Member me;

    /**
     * Runs before each test: a fresh AppDriver, location permissions granted, and a seeded driver
     * stored as signed in.
     */
    @Before
    public void signedInDriver() {
        driver = new AppDriver();
        // Only location permissions are granted; the location test takes the background one away
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        me = StandInBackend.get().seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        StandInBackend.storeSignedInDriver(app, me);
    }

    @After
    public void close() {
        driver.close();
    }

    /** Starts the app for a driver who agreed to the conduct rules on an earlier start. */
    private void start() {
        // Written before launch, since the dashboard decides on start whether to show the rules
        // pop-up.
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        launch();
    }

    private void launch() {
        driver.launch();
        // Waits up to 15 s for the dashboard, then settles 1 s so its first loads finish.
        assertTrue(driver.screen(), driver.waitForText("Availability", 15000));
        driver.settle(1000);
    }

    private FragmentActivity main() {
        return (FragmentActivity) driver.top();
    }

    private Fragment onScreen() {
        return main().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private Fragment dialog(Class<?> cls) {
        // Pop-ups are added with their class name as the tag.
        Fragment f = main().getSupportFragmentManager().findFragmentByTag(cls.getName());
        // A pop-up that is being dismissed counts as gone.
        return f != null && f.isAdded() && !f.isRemoving() ? f : null;
    }

    private void waitFor(Class<?> screen) {
        // Settles in 100 ms steps, at most 100 times, until the expected fragment is in
        // main_container.
        for (int i = 0; i < 100 && !screen.isInstance(onScreen()); i++) driver.settle(100);
        assertTrue("expected " + screen.getSimpleName() + " but " + onScreen() + " is shown:\n" + driver.screen(), screen.isInstance(onScreen()));
    }

    private void waitForDialog(Class<?> cls) {
        // Polls in the same way as waitFor, at most 100 times, until the pop-up is added.
        for (int i = 0; i < 100 && dialog(cls) == null; i++) driver.settle(100);
        assertNotNull(cls.getSimpleName() + " not shown:\n" + driver.screen(), dialog(cls));
    }

    private String home() throws Exception {
        // The back-end's text summary of the driver's saved fields, such as transport type, ops
        // status and vaccination.
        return driver.step("backend:home");
    }

    private String text(String id) {
        return ((TextView) driver.require(id)).getText().toString();
    }

    @Test
    public void driverWithoutVehicleTypeChoosesOneAndContinuesInTheOnboardingWebFlow() throws Exception {
        // Sets the driver with no verified licence and no vehicle type.
        driver.step("backend:driver-unverified");
        start();
        // The dashboard has read the driver again: no licence verified, no vehicle type yet.
        driver.step("tap=RydeX");
        waitFor(VehicleTypeFragment.class);
        assertTrue(driver.waitForText("Motorbike", 15000));
        driver.step("tap=Car");
        driver.step("tap=btn_submit");
        assertTrue(driver.waitForText("Please confirm the vehicle type you drive.", 15000));
        // The choice needs a confirmation before it is saved.
        driver.step("tap=Confirm");

        waitFor(WebViewFragment.class);
        String url = shadowOf((WebView) driver.require("web_view")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandInBackend.get().baseUrl(Router.Base.ROOT) + "onboarding/web?token="));
        // Car is sent as transport type 1, and the onboarding address carries both a token and
        // that type.
        assertTrue(url, url.endsWith("&transportType=1"));
        // The back-end stored type 1, with ops status -1, and issued the onboarding link.
        assertTrue(home(), home().contains("transport type 1, ops status -1"));
        assertTrue(home().contains("onboarding link issued"));
        // Fullscreen: the page's own close button instead of the toolbar.
        assertNull(driver.find("main_toolbar"));
        driver.step("tap=imv_close");
        waitFor(DashboardFragment.class);
    }

    @Test
    public void onboardingGoesInAppForAnApprovedDriverAndToTheWebForAServiceToSignUpFor() throws Exception {
        // A promo banner that deep-links to the edit-profile screen; the driver is approved, so
        // the link opens in the app.
        driver.step("backend:promo:deeplink:Update your profile:editProfile");
        start();
        driver.step("tap=imv_promo_banner");
        waitFor(EditProfileFragment.class);
        driver.step("back");
        waitFor(DashboardFragment.class);

        // With a vehicle type but no verified licence, a service icon leads to its sign-up.
        driver.step("backend:driver-unverified:1");
        ((DashboardFragment) onScreen()).refreshUser();
        driver.settle(1500);
        driver.step("tap=RydeX");
        waitFor(WebViewFragment.class);
        String url = shadowOf((WebView) driver.require("web_view")).getLastLoadedUrl();
        // Now the sign-up address also names the service tapped.
        assertTrue(url, url.endsWith("&transportType=1&service=rydex"));
    }

    @Test
    public void activityFooterOpensTheEarningsByDayAndWeekWithTheBonusProgress() throws Exception {
        // A bonus titled "Weekend bonus" with a target of 5 trips, shown later as "2/5".
        driver.step("backend:bonus:5:50:Weekend bonus");
        // Earnings of 12.5 today by the default payment, 20 today in cash, 8 three days ago and
        // 100 ten days ago.
        driver.step("backend:earning:12.5");
        driver.step("backend:earning:20:cash");
        driver.step("backend:earning:8:rydepay:3");
        driver.step("backend:earning:100:rydepay:10");
        start();

        // The dashboard footer: today's two trips and the bonus.
        assertEquals("Weekend bonus", text("tv_activity_title"));
        // Today's total is 12.50 plus 20.00, from two trips; the older earnings are left out.
        assertEquals("S$32.50", text("tv_activity_earning"));
        assertEquals("2", text("tv_activity_pickup"));

        // The earnings module is off in Remote Config, so the native screen opens.
        driver.step("tap=ly_activity_footer");
        waitFor(ActivityFragment.class);
        assertTrue(driver.waitForText("32.50", 15000));
        assertEquals("32.50", text("tv_amount"));
        assertEquals("20.00", text("txt_cash"));
        // The default payment counts under the non-cash figure, so 12.50 shows here.
        assertEquals("12.50", text("txt_ryde_pay"));
        assertEquals("2", text("txt_pickups"));
        assertEquals("Weekend bonus", text("bonus_title"));
        assertEquals("2/5", text("tv_bonus_pb_1_secondary"));

        // This week adds the trip of three days ago; the one of ten days ago is last week's.
        driver.step("tap=Weekly");
        // The week adds the 8.00 from three days ago: 32.50 plus 8.00 is 40.50, over three trips.
        assertTrue(driver.waitForText("40.50", 15000));
        assertEquals("3", text("txt_pickups"));
        // The other week tab holds the 100.00 from ten days ago.
        driver.step("tap=rbWeekly3");
        assertTrue(driver.waitForText("100.00", 15000));
        assertTrue(StandInBackend.get().calls().contains("GET /ms/api/driverActivity/summary/weekly"));
    }

    @Test
    public void vaccinationGateAsksForTheStatusAndTheTestResult() throws Exception {
        // Makes the back-end ask this driver for a vaccination declaration.
        driver.step("backend:vaccination-check");
        launch();
        // launch() leaves the rules unagreed, so the rules pop-up comes first, with seven boxes.
        agreeToConductRules(7);

        waitForDialog(VaccinationStatusFragment.class);
        // The gate cannot be dismissed.
        driver.step("back");
        assertNotNull(dialog(VaccinationStatusFragment.class));
        // Submitting the default status records VA and then asks for a test result.
        driver.step("tap=btn_submit");
        waitForDialog(TestResultFragment.class);
        assertTrue(home(), home().contains("vaccination VA, test result null"));

        // Submitting the test result stores 1 and closes both pop-ups.
        driver.step("tap=btn_submit");
        driver.settle(1000);
        assertNull(dialog(TestResultFragment.class));
        assertNull(dialog(VaccinationStatusFragment.class));
        assertTrue(home(), home().contains("vaccination VA, test result 1"));
    }

    @Test
    public void notFullyVaccinatedDriverIsToldNotToDriveAndIsNotAskedForATest() throws Exception {
        driver.step("backend:vaccination-check");
        launch();
        agreeToConductRules(7);
        waitForDialog(VaccinationStatusFragment.class);

        driver.step("tap=ly_vaccination_status_selection");
        assertTrue(driver.waitForText("Not Fully Vaccinated", 15000));
        driver.step("tap=Not Fully Vaccinated");
        assertTrue(driver.waitForText("IP: Partially Vaccinated", 15000));
        // Choosing a partially vaccinated status shows the pop-up that tells the driver not to
        // drive.
        driver.step("tap=IP: Partially Vaccinated");
        waitForDialog(NotAllowedToDriveFragment.class);
        // Unlike the gate, this pop-up closes with back.
        driver.step("back");
        assertNull(dialog(NotAllowedToDriveFragment.class));

        // Submitting records IP with no test result, and no test pop-up follows.
        driver.step("tap=btn_submit");
        driver.settle(1000);
        assertNull(dialog(VaccinationStatusFragment.class));
        assertNull(dialog(TestResultFragment.class));
        assertTrue(home(), home().contains("vaccination IP, test result null"));
    }

    @Test
    public void conductRulesAreAgreedOnceWithEveryBoxTicked() throws Exception {
        launch();
        waitForDialog(ComplianceFragment.class);
        // Six of seven boxes leave the agree button disabled; only the seventh enables it.
        for (int i = 1; i <= 6; i++) driver.step("tap=checkbox_" + i);
        assertFalse(driver.require("btn_agree").isEnabled());
        driver.step("tap=checkbox_7");
        assertTrue(driver.require("btn_agree").isEnabled());
        driver.step("tap=btn_agree");
        driver.settle(500);
        assertNull(dialog(ComplianceFragment.class));
        // The agreement is saved in the same preference that start() writes beforehand.
        assertTrue(PreferenceUtils.loadBool(app, "isComplianceKeyFilled", false));
        // Without a declaration asked for, no gate follows.
        assertNull(dialog(VaccinationStatusFragment.class));

        // Coming back to the dashboard does not ask again.
        driver.step("nav");
        driver.step("tap=Settings");
        waitFor(SettingsFragment.class);
        driver.step("back");
        waitFor(DashboardFragment.class);
        driver.settle(500);
        assertNull(dialog(ComplianceFragment.class));
    }

    @Test
    public void carpoolOnlyDriverGetsTheCarpoolRules() throws Exception {
        // Edits the driver's stored info while holding the lock of the back-end's state object:
        // carpool verified, pdvl not verified.
        synchronized (StandInBackend.get().state()) {
            me.info().addProperty("carpool_verified", true);
            me.info().addProperty("pdvl_verified", false);
        }
        // Stored again, so the app's saved user has the changed flags; the copy stored in
        // signedInDriver has the old ones.
        StandInBackend.storeSignedInDriver(app, me);
        launch();
        waitForDialog(CarpoolComplianceFragment.class);
        assertNull(dialog(ComplianceFragment.class));
        // The user the app keeps encrypted reports a carpool driver.
        assertTrue(RydeApplication.getEncryptedUser().isCarpoolDriver());
        // The carpool rules have six boxes.
        agreeToConductRules(6);
        assertNull(dialog(CarpoolComplianceFragment.class));
        assertTrue(PreferenceUtils.loadBool(app, "isComplianceKeyFilled", false));
    }

    @Test
    public void locationSheetOpensTheAppSettingsAndClosesOnceLocationIsAllowedAllTheTime() throws Exception {
        // Background location is denied while precise location stays granted, so the sheet asks
        // for "all the time".
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        start();
        waitForDialog(LocationAccessFragment.class);
        // Precise location is allowed, so the sheet can be closed.
        assertTrue(driver.require("btn_close").isShown());
        assertNotNull(((ImageView) driver.require("imv_setting")).getDrawable());
        driver.step("tap=imv_setting");
        driver.settle(1000);
        // Within a second of the settings tap, the sheet is gone and the availability switch
        // shows.
        assertNull(dialog(LocationAccessFragment.class));
        assertTrue(driver.require("sw_availability").isShown());
    }

    private void agreeToConductRules(int boxes) throws Exception {
        // Waits up to 15 s for the rules pop-up, ticks the first given number of boxes, agrees and
        // settles 1 s.
        assertTrue(driver.screen(), driver.waitForText("Agree", 15000));
        for (int i = 1; i <= boxes; i++) driver.step("tap=checkbox_" + i);
        driver.step("tap=btn_agree");
        driver.settle(1000);
    }
}
