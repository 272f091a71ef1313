/*
 * Robolectric tests of the driver's profile, edit-profile hub, settings and email change, driven
 * through AppDriver against the StandInBackend server. Setup seeds a signed-in driver. start
 * launches to the main screen, and openHub and openSettings reach their screens through the side
 * menu. Each test then types, taps and picks through steps and checks up to three places: the
 * screen (see, text, icon), the member as the back-end holds it (me.field, me.infoCopy or an HTTP
 * read through get), and the local User row (stored). Loops that poll stored() are there because
 * the local row changes only after the back-end answers. The last tests check the refusals and
 * that the back-end then keeps its old values.
 */
package com.quarano.rydedriver.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.pages.profile.EditProfileCarpoolFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.EditPhotoFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadImageFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadPersonalDetailsFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadVehicleInformationFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfilePDVLFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileTDVLFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileVehicleFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditStatusFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditVerificationFragments.EditVerificationEmailFragment;
import com.quarano.rydedriver.pages.ProfileFragments.SettingsFragment;
import com.quarano.rydedriver.pages.ProfileFragments.VerificationFragment;
import com.quarano.rydedriver.pages.ProfileFragments.ViewProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.Member;
import standin.backend.Router;
import standin.backend.StandInBackend;

/**
 * The driver's own profile with reviews and logout, the edit-profile hub, the profile
 * photo, personal details, vehicle, licence and carpool sections, settings with the navigation
 * app, the status message and a new login email, against the stand-in back-end; then the refusals
 * these screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single back-end object shared by all tests. The offline test stops it and must restart it
     * before returning.
     */
    private final StandInBackend backend = StandInBackend.get();
    private AppDriver driver;
    private Member me;

    @Before
    public void signedInDriver() {
        driver = new AppDriver();
        // Storage and image permissions are granted as well as location, for the gallery pick in
        // the photo tests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        me = backend.seedDriver("Ravi", "Kumar", "91234567", "ravi@mail.example");
        StandInBackend.storeSignedInDriver(app, me);
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- own profile with reviews, and logout

    @Test
    public void ownProfileShowsTheRidersReviewsAndLogoutEndsTheSession() throws Exception {
        // The reply contains "ended trip <digits>". The replace keeps only the digits, so "...
        // ended trip 42 ..." becomes "42". A one-line reply without that phrase stays whole.
        String ended = driver.step("backend:finished-trip");
        String trip = ended.replaceAll(".*ended trip (\\d+).*", "$1");
        driver.step("backend:rider-review:" + trip + ":4:Smooth ride, thank you");
        start();
        driver.step("nav");
        driver.step("tap=ly_menu_header");
        waitFor(ViewProfileFragment.class);
        see("Smooth ride, thank you");
        // SBA1234A is the seeded driver's plate, which the vehicle tests also start from.
        assertTrue(text("txtCarInfo").contains("SBA1234A"));
        see("Available for jobs");

        // Captured before logout, because afterwards the back-end no longer maps this token to a
        // member.
        String token = me.token();
        driver.step("tap=btnLogout");
        see("Are you sure you want to log out?");
        driver.step("tap=Yes");
        // Logout changes the activity rather than the fragment, so this polls the top activity
        // instead of using waitFor.
        for (int i = 0; i < 100 && !(driver.top() instanceof AuthActivity); i++) driver.settle(100);
        assertTrue(driver.screen(), driver.top() instanceof AuthActivity);
        assertNull(backend.state().memberForToken(token));
        // A null row shows that logout also cleared the local user.
        assertNull(stored());
    }

    // ---- the edit-profile hub

    @Test
    public void editOpensTheHubWithEachSectionsStatus() throws Exception {
        openHub();
        see("Ravi Kumar");
        assertEquals("Verified", text("tv_pdvl_verification_status"));
        assertEquals("Verified", text("tv_personal_verification_status"));
        // Opening the hub makes it load the carpool section from the back-end.
        assertTrue(backend.calls().contains("GET /ms/api/member/carpool"));
        User user = stored();
        assertEquals("Toyota", user.profile.carMake);
        assertEquals(2, user.profilePDVL.verified);
    }

    // ---- the profile photo, picked, cropped and uploaded

    @Test
    public void profilePhotoIsCroppedUploadedAndServedBack() throws Exception {
        openHub();
        pickProfilePhoto();
        // The gallery chooser must be gone once the crop screen is shown.
        assertNull(driver.find("Choose from Gallery"));
        driver.step("tap=btn_save");
        waitFor(EditProfileFragment.class);
        // The photo URL is read from the back-end's member record after the save.
        String url = me.field("profilePhoto");
        // The upload must be stored under the root base, in the member's own documents folder,
        // with a name beginning "profile-profilePhoto-".
        assertTrue(url, url.startsWith(backend.baseUrl(Router.Base.ROOT) + "static/documents/" + me.id + "/profile-profilePhoto-"));
        // Fetching the URL over HTTP shows the back-end serves the uploaded file back as an image.
        HttpURLConnection photo = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, photo.getResponseCode());
        assertTrue(photo.getContentType().startsWith("image/"));
        // Polls up to 50 times until the local row marks the photo, since the hub refreshes after
        // the upload.
        for (int i = 0; i < 50 && !"1".equals(stored().profile.profileStatus.profilePhoto); i++) driver.settle(100);
        assertEquals("1", stored().profile.profileStatus.profilePhoto);
    }

    @Test
    public void profilePhotoThatCannotReachTheBackEndSaysSo() throws Exception {
        openHub();
        pickProfilePhoto();
        // Stopping the back-end before the save makes the upload fail, and the app must say so.
        backend.stop();
        try {
            driver.step("tap=btn_save");
            see("Connection to server is temporarily lost, please try again");
        } finally {
            // Restarts in finally, so the shared back-end is running for the next test even when
            // the message check fails.
            backend.start();
        }
    }

    /**
     * Call this from the hub. The device step supplies an image after the gallery is chosen, and
     * the flow ends on the crop screen.
     */
    private void pickProfilePhoto() throws Exception {
        driver.step("tap=ly_profile_picture");
        waitFor(UploadImageFragment.class);
        driver.step("tap=btn_photo");
        see("Choose from Gallery");
        driver.step("tap=Choose from Gallery");
        driver.step("device:pick-photo");
        waitFor(EditPhotoFragment.class);
    }

    // ---- personal details, the address looked up by postal code

    @Test
    public void personalDetailsWithTheAddressFoundByPostalCodeAreSent() throws Exception {
        openHub();
        driver.step("tap=ly_personal_details");
        waitFor(UploadPersonalDetailsFragment.class);
        driver.step("tap=et_dob");
        // The date step takes year-month-day. The app sends it as day/month/year, as checked
        // below.
        driver.step("date=1985-03-14");
        // Typed in lower case to show the app sends the ID number upper-cased.
        driver.step("type=et_nric:s1234567d");
        driver.step("tap=ly_postal_code");
        driver.step("type=et_value:238801");
        // Saving the postal code triggers the address lookup, whose result must appear on screen.
        driver.step("tap=btn_save");
        see("Orchard Road");
        driver.step("tap=ly_floor");
        // Floor and unit are each chosen from a picker and confirmed with btnApply.
        driver.step("pick=05");
        driver.step("tap=btnApply");
        driver.step("tap=ly_unit");
        driver.step("pick=02");
        driver.step("tap=btnApply");
        driver.step("tap=btn_submit");
        waitFor(EditProfileFragment.class);
        JsonObject sent = me.infoCopy().getAsJsonObject("personal_details");
        assertEquals("14/03/1985", sent.get("dateOfBirth").getAsString());
        assertEquals("S1234567D", sent.get("nric").getAsString());
        assertEquals("Orchard Road", sent.get("address").getAsString());
        // Block comes from the postal lookup and floor and unit from the pickers, joined here as
        // "391/05/02".
        assertEquals("391/05/02", sent.get("block").getAsString() + "/" + sent.get("floor").getAsString() + "/" + sent.get("unit").getAsString());
        assertEquals(1, sent.get("status").getAsInt());
        // The hub reloads the statuses: the details now wait for review.
        for (int i = 0; i < 50 && !"1".equals(stored().profilePDVL.detail); i++) driver.settle(100);
        assertEquals("1", stored().profilePDVL.detail);
    }

    // ---- vehicle plate, make and model

    @Test
    public void driverChangesThePlateAndPicksMakeAndModelFromTheLists() throws Exception {
        openHub();
        driver.step("tap=ly_vehicle_details");
        waitFor(EditProfileVehicleFragment.class);
        see("SBA1234A");
        driver.step("tap=ly_registration_number");
        // Typed with spaces and in lower case. The saved plate shows the app strips spaces and
        // upper-cases it, so "sgx 4321 b" becomes "SGX4321B".
        driver.step("type=et_value:sgx 4321 b");
        driver.step("tap=btn_save");
        see("SGX4321B");

        driver.step("tap=ly_vehicle_make_model");
        waitFor(UploadVehicleInformationFragment.class);
        // A partial make filters the list. Tapping a make shows its models, and tapping a model
        // returns to the vehicle screen.
        driver.step("type=et_car_make:Hon");
        see("Honda");
        driver.step("tap=Honda");
        see("Civic");
        driver.step("tap=Civic");
        waitFor(EditProfileVehicleFragment.class);
        see("Honda Civic");
        // Plate, make and model are checked on the back-end, and the model also in the local row.
        assertEquals("SGX4321B", me.field("carNumberPlate"));
        assertEquals("Honda", me.field("carMake"));
        assertEquals("Civic", me.field("carModel"));
        assertEquals("Civic", stored().profile.carModel);
    }

    // ---- private-hire licence insurance, company and expiry date

    @Test
    public void pdvlInsuranceCompanyAndExpiryGoForReview() throws Exception {
        // One value builds both the picked date and the expected string, so the test does not
        // depend on the current year.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        openHub();
        driver.step("tap=ly_upload_pdvl_documents");
        waitFor(EditProfilePDVLFragment.class);
        driver.step("tap=ly_insurance_company");
        driver.step("type=et_value:NTUC Income");
        driver.step("tap=btn_save");
        driver.step("tap=ly_insurance_expiry");
        driver.step("date=" + year + "-06-30");
        // Polls until the local row marks the expiry date as changed, then reads the back-end's
        // copy.
        for (int i = 0; i < 50 && !"1".equals(stored().profilePDVL.insuranceExpiryDateStatus); i++) driver.settle(100);
        // get returns the whole response body, and the section sits under its "data" object.
        JsonObject pdvl = JsonParser.parseString(get("member/pdvl/status")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("NTUC Income", pdvl.get("insuranceCompany").getAsString());
        assertEquals(year + "-06-30", pdvl.get("insuranceExpiryDate").getAsString());
        assertEquals(1, pdvl.get("verified").getAsInt());
        assertEquals("NTUC Income", stored().profilePDVL.insuranceCompany);
        // While the licence is under review the stored user is no longer counted as verified.
        assertFalse(stored().pdvl_verified);
        // icon reads the resource id the drawable was loaded from, so both rows must show the
        // pending icon.
        assertEquals(R.drawable.ic_verification_pending, icon("imv_insurance_expiry_status"));
        assertEquals(R.drawable.ic_verification_pending, icon("imv_insurance_company_status"));
    }

    // ---- taxi licence, the company chosen from the list

    @Test
    public void taxiCompanyIsChosenFromTheBackendsList() throws Exception {
        openHub();
        driver.step("tap=ly_upload_tdvl_documents");
        waitFor(EditProfileTDVLFragment.class);
        driver.step("tap=ly_taxi_company");
        // The company is picked by its label from the list the taxi-company picker shows, then
        // confirmed.
        driver.step("pick=Strides Taxi");
        driver.step("tap=btnApply");
        see("Strides Taxi");
        // Waits for the company to reach the local row, which starts without one.
        for (int i = 0; i < 50 && stored().profileTDVL.taxiCompany == null; i++) driver.settle(100);
        assertEquals("Strides Taxi", stored().profileTDVL.taxiCompany);
        JsonObject tdvl = JsonParser.parseString(get("member/tdvl/status")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("Strides Taxi", tdvl.get("taxiCompany").getAsString());
        assertEquals(1, tdvl.get("verified").getAsInt());
    }

    // ---- carpool, not the driver's own vehicle

    @Test
    public void carpoolVehicleIsMarkedAsNotPersonal() throws Exception {
        openHub();
        driver.step("tap=ly_upload_carpool_documents");
        waitFor(EditProfileCarpoolFragment.class);
        // The seeded carpool section marks the vehicle as the driver's own.
        assertEquals("Yes", text("tv_personal_vehicle"));
        driver.step("tap=ly_personal_vehicle");
        driver.step("tap=btn_no");
        see("No");
        assertEquals("No", text("tv_personal_vehicle"));
        JsonObject carpool = JsonParser.parseString(get("member/carpool")).getAsJsonObject().getAsJsonObject("data");
        assertFalse(carpool.get("personalVehicle").getAsBoolean());
        assertFalse(stored().profileCarpool.personalVehicle);
    }

    // ---- settings, notifications and the navigation app

    @Test
    public void settingsTurnANotificationOffAndChooseTheNavigationApp() throws Exception {
        openSettings();
        // The flash notification starts on. One tap turns it off on screen, on the back-end and in
        // the local row.
        assertTrue(((CompoundButton) driver.require("sw_ryde_flash")).isChecked());
        driver.step("tap=sw_ryde_flash");
        driver.settle(1000);
        assertFalse(((CompoundButton) driver.require("sw_ryde_flash")).isChecked());
        JsonObject settings = JsonParser.parseString(get("member/setting")).getAsJsonObject().getAsJsonObject("data");
        assertFalse(settings.get("driverRydeFlashNotification").getAsBoolean());
        // The pool notification must stay on, so the change touches only the setting that was
        // tapped.
        assertTrue(settings.get("driverRydePoolNotification").getAsBoolean());
        assertFalse(stored().settings.driverRydeFlashNotification);

        // Makes the navigation app's package appear installed, so the chooser offers it.
        driver.step("device:install=com.waze");
        driver.step("tap=ly_navigation");
        see("Waze");
        driver.step("tap=Waze");
        see("Navigating with Waze");
        // The choice is saved as a lower-case key in preferences. An empty string is the default
        // if it was never saved.
        assertEquals("waze", PreferenceUtils.loadString(app, AppConstant.DEFAULT_NAVIGATION_APP, ""));
    }

    // ---- the availability status message

    @Test
    public void newStatusMessageReachesTheBackendAndTheSettings() throws Exception {
        openSettings();
        // The seeded status message, which the settings screen shows first.
        see("Available for jobs");
        driver.step("tap=btnStatusEdit");
        waitFor(EditStatusFragment.class);
        driver.step("type=edtStatus:Back on the road at 3pm");
        driver.step("tap=btnApply");
        waitFor(SettingsFragment.class);
        see("Back on the road at 3pm");
        // The new message must reach both the back-end's availability section and the local row.
        assertEquals("Back on the road at 3pm", me.infoCopy().getAsJsonObject("availability").get("statusMessage").getAsString());
        assertEquals("Back on the road at 3pm", stored().availability.statusMessage);
    }

    // ---- a new login email, verified from the mail

    @Test
    public void newLoginEmailCountsOnceTheMailIsOpened() throws Exception {
        openSettings();
        driver.step("tap=ly_email");
        waitFor(VerificationFragment.class);
        // The current email is shown as verified before any change.
        see("Verified");
        driver.step("tap=edit");
        waitFor(EditVerificationEmailFragment.class);
        driver.step("type=et_email:ravi.kumar@work.example");
        driver.step("tap=btn_verify_email");
        see("Verify Your Email");
        // After the request the back-end still holds the old email, because the change waits for
        // verification.
        assertEquals("ravi@mail.example", me.field("email"));
        driver.step("tap=OK");
        waitFor(VerificationFragment.class);
        // The verify step acts as opening the mail, and only after it does the back-end hold the
        // new address.
        assertEquals("driver " + me.id + " now logs in with ravi.kumar@work.example", driver.step("backend:verify-email"));
        assertEquals("ravi.kumar@work.example", me.field("email"));
    }

    // ---- rules and error paths

    @Test
    public void plateThatIsNoRegistrationNumberIsRefused() throws Exception {
        openHub();
        driver.step("tap=ly_vehicle_details");
        waitFor(EditProfileVehicleFragment.class);
        driver.step("tap=ly_registration_number");
        // Digits alone do not form a registration number, so the save is refused.
        driver.step("type=et_value:12345");
        driver.step("tap=btn_save");
        see("Invalid Number Plate");
        driver.step("tap=OK");
        // After the refusal, the screen and the back-end both keep the seeded plate.
        assertEquals("SBA1234A", text("tv_vehicle_registrationNumber"));
        assertEquals("SBA1234A", me.field("carNumberPlate"));
    }

    @Test
    public void unknownPostalCodeLeavesTheAddressUnsetAndBlocksSubmit() throws Exception {
        openHub();
        driver.step("tap=ly_personal_details");
        waitFor(UploadPersonalDetailsFragment.class);
        driver.step("tap=et_dob");
        driver.step("date=1985-03-14");
        driver.step("type=et_nric:S1234567D");
        driver.step("tap=ly_postal_code");
        // A postal code the lookup cannot resolve.
        driver.step("type=et_value:999999");
        driver.step("tap=btn_save");
        see("No address was found for postal code 999999.");
        driver.step("tap=OK");
        // Submitting without an address is refused on the form, so no personal details reach the
        // back-end.
        driver.step("tap=btn_submit");
        see("Home Address field is required");
        assertNull(me.infoCopy().get("personal_details"));
    }

    @Test
    public void emptyStatusMessageIsNotSent() throws Exception {
        openSettings();
        driver.step("tap=btnStatusEdit");
        waitFor(EditStatusFragment.class);
        // Types an empty message.
        driver.step("type=edtStatus:");
        driver.step("tap=btnApply");
        see("Please set a status message.");
        // The refusal must happen before any availability PUT is made.
        assertFalse(backend.calls().contains("PUT /ms/api/member/driver/availability"));
        assertEquals("Available for jobs", me.infoCopy().getAsJsonObject("availability").get("statusMessage").getAsString());
    }

    /**
     * Settings is opened from the side menu, and the screen title confirms it.
     */
    private void openSettings() throws Exception {
        start();
        driver.step("nav");
        driver.step("tap=Settings");
        waitFor(SettingsFragment.class);
        see("Settings");
    }

    private String get(String path) throws Exception {
        // Reads a member endpoint under the MS base with the app token and the driver's bearer
        // token, as the app sends them. A non-2xx answer makes getInputStream throw an
        // IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl(Router.Base.MS) + path).openConnection();
        c.setRequestProperty("Token", StandInBackend.APP_TOKEN);
        c.setRequestProperty("Authorization", "Bearer " + me.token());
        try (InputStream in = c.getInputStream()) {
            // Reads the whole body as UTF-8 text. Callers parse it as JSON and take its "data"
            // object.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The path to the hub: main screen, side menu header, own profile, then its edit button.
     */
    private void openHub() throws Exception {
        start();
        driver.step("nav");
        driver.step("tap=ly_menu_header");
        waitFor(ViewProfileFragment.class);
        driver.step("tap=btnEditUpper");
        waitFor(EditProfileFragment.class);
        see("Edit Profile");
    }

    private void start() {
        driver.launch();
        see("Availability");
        // A short settle after the marker appears lets start-up work run before the test taps.
        driver.settle(500);
    }

    private void see(String text) {
        // Waits up to 15000 ms and dumps the screen on failure.
        assertTrue("no '" + text + "' on screen:\n" + driver.screen(), driver.waitForText(text, 15000));
    }

    private User stored() {
        // The single user row from the app's Room database. It is null once logout clears it.
        return AppDatabase.getDatabase(app).user().get();
    }

    private int icon(String key) {
        // The cast throws if the key is not an ImageView.
        return shadowOf(((ImageView) driver.require(key)).getDrawable()).getCreatedFromResId();
    }

    private String text(String key) {
        return ((android.widget.TextView) driver.require(key)).getText().toString();
    }

    private void waitFor(Class<?> screen) {
        // Polls at most 100 times, with settle(100) between checks, and then fails naming the
        // shown fragment.
        for (int i = 0; i < 100 && !screen.isInstance(onScreen()); i++) driver.settle(100);
        assertTrue("expected " + screen.getSimpleName() + " but " + onScreen() + " is shown:\n" + driver.screen(), screen.isInstance(onScreen()));
    }

    private Fragment onScreen() {
        // The fragment in the main container of the top activity, or null if there is none.
        return ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
