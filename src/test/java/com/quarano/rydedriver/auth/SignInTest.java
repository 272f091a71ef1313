/*
 * Each test brings the backend into a state by seeding drivers or sending backend: steps, launches
 * the app through AppDriver, and drives its screens with tap= and type= steps. Texted and emailed
 * codes are polled from the backend with otp, and each test ends by checking the driver stored in
 * Room or the backend's members. Facebook Graph requests never leave the device: the shadow
 * collects them in the static SENT list, facebookSignIn answers the profile request from it, and
 * close clears the list after every test. Backend setup has to come before launch, because the app
 * reads accounts as it starts.
 */
package com.quarano.rydedriver.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.SplashActivity;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.AuthFragments.AuthSelectionFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.backend.Member;
import standin.backend.StandInBackend;

/**
 * Sign-in by mobile, email, Facebook and Google, registration, a number change and the
 * forced logout, against the stand-in back-end. Facebook's and Google's own sign-in screens cannot
 * complete here: the tests hand the app's callbacks what the SDKs would (the access token or
 * account, and the answers of Facebook's profile request and Google's token endpoint).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignInTest.FacebookGraphRequest.class)
public class SignInTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppDriver, while the
     * backend comes from StandInBackend.get() and its state and calls are read directly.
     */
    private final AppDriver driver = new AppDriver();
    private final StandInBackend backend = StandInBackend.get();

    @After
    public void close() {
        // Runs after every test, including failed ones, so the driver from one test does not carry
        // into the next.
        driver.close();
        // SENT is static, so requests from an earlier test would remain and facebookSignIn could
        // answer the wrong one.
        FacebookGraphRequest.SENT.clear();
    }

    // ---- mobile number and OTP

    @Test
    public void driverSignsInWithMobileNumberAndTheTextedCode() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        start();

        requestMobileOtp("91234567");
        // No code is typed here, so this backend step alone has to carry the sign-in through to
        // MainActivity.
        driver.step("backend:sms:91234567");

        waitFor(MainActivity.class);
        assertSignedIn(aisha);
    }

    @Test
    public void otpIsAcceptedOnlyAsSentAndIsVoidAfterThreeWrongCodes() throws Exception {
        backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        start();
        requestMobileOtp("91234567");
        String code = otp("91234567");
        // The wrong code always differs from the real one: if the sent code is 000000 the test
        // types 111111, and otherwise it types 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        // Three misses each show the incorrect-code snackbar, and then the correct code typed at
        // 188 is refused, which proves the code is void after three wrong tries.
        for (int i = 0; i < 3; i++) {
            driver.step("type=et_pin_hidden:" + wrong);
            assertTrue(waitForSnackbar("The OTP you entered is incorrect."));
        }
        driver.step("type=et_pin_hidden:" + code);

        assertTrue(waitForSnackbar("Please request a new OTP."));
        assertTrue(driver.top() instanceof AuthActivity);
        // No user row means the refused code stored nothing.
        assertNull(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).user().get());
    }

    @Test
    public void numberWhoseAccountIsGoneBySignInGoesOnToRegistration() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        start();
        requestMobileOtp("91234567");
        // Meanwhile the account moved to another number.
        synchronized (backend.state()) {
            aisha.info().addProperty("mobile_number", "98765432");
        }
        driver.step("type=et_pin_hidden:" + otp("91234567"));

        // The account is no longer found by this number, so the registration's email field appears
        // instead of MainActivity.
        assertTrue(driver.waitForText("et_email", 15000));
        assertTrue(driver.top() instanceof AuthActivity);
    }

    // ---- registration by mobile number, email, name and gender

    @Test
    public void newDriverRegistersWithNumberEmailNameAndGender() throws Exception {
        // Nothing is seeded, so the number is unknown and the code leads into registration.
        start();
        requestMobileOtp("91112222");
        driver.step("type=et_pin_hidden:" + otp("91112222"));
        assertTrue(driver.waitForText("imv_next", 15000));
        driver.step("type=et_email:ben@mail.example");
        driver.step("tap=imv_next");
        assertTrue(driver.waitForText("et_first_name", 15000));
        driver.step("type=et_first_name:Ben");
        driver.step("type=et_last_name:Koh");
        driver.step("tap=imv_next");
        assertTrue(driver.waitForText("rd_register_male", 15000));

        // Next without a gender must stop in the app: the snackbar shows and backend.calls() holds
        // no register request.
        driver.step("tap=imv_next");
        assertTrue(waitForSnackbar("Gender is required."));
        assertFalse(backend.calls().contains("POST /ms/api/member/register"));

        driver.step("tap=rd_register_male");
        driver.step("tap=imv_next");
        assertTrue(driver.waitForText("HI BEN", 15000));
        // The first member in the backend's list is taken to be the one just registered.
        Member ben = backend.state().members().get(0);
        assertEquals("91112222", ben.field("mobile_number"));
        // The test never types 65; it is the country code the app sent along with the number.
        assertEquals("65", ben.field("country_code"));
        assertEquals("ben@mail.example", ben.field("email"));
        assertEquals("Koh", ben.field("last_name"));
        // Choosing the male button is recorded as gender 1.
        assertEquals("1", ben.field("gender"));

        driver.step("tap=imv_next");
        waitFor(MainActivity.class);
        assertSignedIn(ben);
    }

    // ---- email and emailed code; linking a new number to an existing email account

    @Test
    public void driverSignsInWithEmailAndTheEmailedCode() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        start();
        // The email path starts from the mobile screen and switches to email from there.
        driver.step("tap=btn_login_mobile");
        driver.step("tap=tv_continue_email");
        driver.step("type=et_email:aisha@mail.example");
        driver.step("tap=btn_get_otp");

        // otp is keyed by the address here, because the code goes to the email.
        driver.step("type=et_pin_hidden:" + otp("aisha@mail.example"));

        waitFor(MainActivity.class);
        assertSignedIn(aisha);
    }

    @Test
    public void newNumberIsLinkedToTheExistingEmailAccount() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        start();
        // 93334444 belongs to no member, so the code leads into registration, where an email that
        // is already known is entered.
        requestMobileOtp("93334444");
        driver.step("type=et_pin_hidden:" + otp("93334444"));
        assertTrue(driver.waitForText("imv_next", 15000));
        driver.step("type=et_email:aisha@mail.example");
        driver.step("tap=imv_next");

        // The second code is emailed to the existing account's address to confirm that it is the
        // owner's.
        driver.step("type=et_pin_hidden:" + otp("aisha@mail.example"));

        waitFor(MainActivity.class);
        // The account now carries the new number, and there is still one member, so the number was
        // linked and no second account was created.
        assertEquals("93334444", aisha.field("mobile_number"));
        assertEquals(1, backend.state().members().size());
        assertSignedIn(aisha);
    }

    // ---- Facebook and Google; the suspended account

    @Test
    public void knownFacebookAccountSignsIn() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        // backend: steps work before launch, so the Facebook token is already linked when the app
        // starts.
        driver.step("backend:link-facebook:91234567:fb-token-aisha");
        start();

        facebookSignIn("fb-token-aisha", "Aisha Tan", "aisha@mail.example");

        waitFor(MainActivity.class);
        assertSignedIn(aisha);
    }

    @Test
    public void knownGoogleAccountSignsIn() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        driver.step("backend:link-google:91234567:gg-token-aisha");
        start();
        // Taken before the tap, while the sign-in choices are still the top screen.
        Fragment choices = screen();
        driver.step("tap=btn_login_google");
        // Google's sign-in screen cannot complete here; its SDK hands the app the account.
        driver.top().finish();
        // The result goes straight to the fragment captured earlier, with an account built by
        // GoogleSignInAccount.createDefault().
        choices.onActivityResult(9000, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()));
        // The app exchanges the account's code at Google's token endpoint, which this machine
        // cannot reach; the test hands the app the endpoint's answer.
        assertTrue(driver.waitForText("An Error has Occurred", 15000));
        // Dismisses the error shown for the unreachable endpoint before the endpoint's answer is
        // handed over below.
        driver.step("back");
        ((AuthSelectionFragment) choices).onNetworkResponseSuccess(
                "https://www.googleapis.com/oauth2/v4/token", new JSONObject().put("access_token", "gg-token-aisha"));

        waitFor(MainActivity.class);
        assertSignedIn(aisha);
    }

    @Test
    public void suspendedAccountGetsTheSuspendedNoticeInsteadOfSigningIn() throws Exception {
        backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        driver.step("backend:link-facebook:91234567:fb-token-aisha");
        // Suspended after linking, so the Facebook token still matches an account.
        driver.step("backend:suspend:91234567");
        start();

        facebookSignIn("fb-token-aisha", "Aisha Tan", "aisha@mail.example");

        assertTrue(driver.waitForText("Contact support", 15000));
        assertTrue(driver.top() instanceof AuthActivity);
        // The suspended account leaves nothing stored.
        assertNull(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).user().get());
    }

    // ---- an unknown Facebook account signs up with a mobile number and its details

    @Test
    public void unknownFacebookAccountRegistersWithNumberAndDetails() throws Exception {
        start();
        facebookSignIn("fb-token-carl", "Carl Lim", "carl@mail.example");
        // The token is not linked to any member, so the app moves to the first of two registration
        // steps.
        assertTrue(driver.waitForText("1/2", 15000));

        driver.step("type=et_phone:95556666");
        driver.step("tap=btn_get_otp");
        driver.step("type=et_pin_hidden:" + otp("95556666"));
        assertTrue(driver.waitForText("et_name", 15000));
        // Name and email come from the profile that facebookSignIn answered, not from typing.
        assertEquals("Carl Lim", ((TextView) driver.require("et_name")).getText().toString());
        assertEquals("carl@mail.example", ((TextView) driver.require("et_email")).getText().toString());
        driver.step("tap=imv_next");

        waitFor(MainActivity.class);
        Member carl = backend.state().members().get(0);
        assertEquals("Carl Lim", carl.field("first_name"));
        // The backend's driver report for the new number has to list the Facebook token, which
        // shows the sign-up linked it.
        assertTrue(backend.control("backend:driver:95556666").contains("Facebook fb-token-carl"));
        assertSignedIn(carl);
    }

    // ---- a number change verified with the texted code

    @Test
    public void driverChangesMobileNumberWithTheTextedCode() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        // The driver is stored as signed in without going through the UI.
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), aisha);
        // The deep link with action=updatePhone opens the number change screen directly.
        driver.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setData(Uri.parse("rydedriver://open?action=updatePhone")));
        assertTrue(driver.waitForText("et_mobile", 15000));
        driver.step("type=et_mobile:98887777");
        driver.step("tap=btn_edit_mobile");
        assertTrue(driver.waitForText("et_pin_hidden", 15000));

        // 1111 is a wrong code, and the number must stay unchanged after it is refused.
        driver.step("type=et_pin_hidden:1111");
        driver.step("tap=btn_continue");
        assertTrue(driver.waitForText("The verification code is incorrect.", 15000));
        assertEquals("91234567", aisha.field("mobile_number"));
        // Dismisses the error so the code can be typed again.
        driver.step("back");

        // Lower-casing the sent code means that, when the code has letters, the test also covers a
        // code typed in a different case.
        driver.step("type=et_pin_hidden:" + otp("98887777").toLowerCase());
        driver.step("tap=btn_continue");
        // No screen change is awaited, so the test only lets the app run before checking the
        // backend.
        driver.settle(1000);
        assertEquals("98887777", aisha.field("mobile_number"));
        RydeApplication.clearUserDetails();
        assertEquals("98887777", RydeApplication.getDecryptedUser().mobile_number);
        // The number change keeps the session token.
        assertEquals(aisha.token(), RydeApplication.getDecryptedUser().token);
    }

    // ---- forced logout

    @Test
    public void sessionEndedByTheBackEndSignsTheDriverOut() throws Exception {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), aisha);
        // The session is ended before launch, so the app meets it on start.
        driver.step("backend:end-session:91234567");

        driver.launch();

        assertTrue(driver.waitForText("Login mobile", 15000));
        assertTrue(driver.top() instanceof AuthActivity);
        // The forced logout also removes the stored driver.
        assertNull(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).user().get());
    }

    // ---- helpers

    /** The app from its launcher to the sign-in choices. */
    private void start() {
        driver.launch();
        // Waits up to 15 seconds for the sign-in choices.
        assertTrue(driver.waitForText("btn_login_mobile", 15000));
    }

    /** The choice screen's "Mobile", the number, then "Get OTP"; returns once the back-end sent the code. */
    private void requestMobileOtp(String mobile) throws Exception {
        driver.step("tap=btn_login_mobile");
        driver.step("type=et_phone:" + mobile);
        driver.step("tap=btn_get_otp");
        // Called only to wait until the code has been sent; the code itself is read again later.
        otp(mobile);
    }

    /** The code the back-end sent to the number or address, as the driver reads it. */
    private String otp(String to) throws Exception {
        // Up to 100 tries with 100 ms of settling between them, so about 10 seconds; an
        // IllegalArgumentException from the control query is taken to mean no code yet.
        for (int i = 0; i < 100; i++) {
            try {
                return backend.control("backend:otp:" + to);
            } catch (IllegalArgumentException notYet) {
                driver.settle(100);
            }
        }
        // The failure message includes the screen to show where the app stopped.
        throw new AssertionError("no code was sent to " + to + "\n" + driver.screen());
    }

    /**
     * The driver taps "Login facebook" and logs in on Facebook's screen, which cannot complete
     * here: the test hands the app's callback the login result Facebook's SDK would, then answers
     * the app's profile request as Facebook would.
     */
    private void facebookSignIn(String accessToken, String name, String email) throws Exception {
        // Captured before the tap, because the tap may put Facebook's activity on top.
        Fragment choices = screen();
        driver.step("tap=btn_login_facebook");
        // Facebook's screen closes itself here (it sees no calling app); the app's own stays.
        if (driver.top() instanceof com.facebook.FacebookActivity) driver.top().finish();
        List<String> permissions = Arrays.asList("public_profile", "email");
        // The user id is derived from the token, so fb-token-carl gives fb-user-fb-token-carl, and
        // the profile at 450 uses the same id.
        AccessToken token = new AccessToken(accessToken, FacebookSdk.getApplicationId(), "fb-user-" + accessToken,
                permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, new HashSet<>(permissions),
                DefaultAudience.FRIENDS, "rerequest", FacebookSdk.getApplicationId(), "standin-auth-id");
        Bundle extras = new Bundle();
        extras.putParcelable("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        // The SDK's login request code lets the app's Facebook callback handling take this as a
        // login result.
        choices.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK,
                new Intent().putExtras(extras));
        // Gives the app time to send its profile request, which the shadow records in SENT.
        driver.settle(300);

        GraphRequest me = null;
        // The loop keeps overwriting me, so if several requests ask for id,name,email, the last
        // one sent is answered.
        for (GraphRequest sent : FacebookGraphRequest.SENT) {
            if ("id,name,email".equals(sent.getParameters().getString("fields"))) me = sent;
        }
        if (me == null) throw new AssertionError("the app asked Facebook for no profile");
        JSONObject profile = new JSONObject().put("id", "fb-user-" + accessToken).put("name", name).put("email", email);
        // The request's own callback is called with a response built from the profile JSON, with
        // no connection, just as a real answer would reach it.
        me.getCallback().onCompleted(new GraphResponse(me, null, profile.toString(), profile));
        driver.settle(300);
    }

    private Fragment screen() {
        // The cast fails if the top activity is not a FragmentActivity, and the result is null if
        // main_container holds no fragment.
        return ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void waitFor(Class<? extends Activity> screen) {
        // Polls up to 100 times at 100 ms, and the assertion message prints the screen if the
        // activity never appears.
        for (int i = 0; i < 100 && !screen.isInstance(driver.top()); i++) driver.settle(100);
        assertTrue("expected " + screen.getSimpleName() + ":\n" + driver.screen(), screen.isInstance(driver.top()));
    }

    private boolean waitForSnackbar(String text) {
        for (int i = 0; i < 100; i++) {
            // find can return null while no snackbar is shown, and contains lets a longer message
            // still match.
            TextView snackbar = (TextView) driver.find("snackbar_text");
            if (snackbar != null && snackbar.getText().toString().contains(text)) return true;
            driver.settle(100);
        }
        return false;
    }

    /** The member is the stored driver: encrypted in Room, with the token of its latest session. */
    private void assertSignedIn(Member member) {
        User stored = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).user().get();
        // The row is flagged encrypted, and its first name must differ from the plain one, so
        // ciphertext is what was stored.
        assertTrue(stored.isEncrypted);
        assertNotEquals(member.field("first_name"), stored.first_name);
        // The details are cleared before they are read back, so the checks below are made on what
        // getDecryptedUser returns now.
        RydeApplication.clearUserDetails();
        User user = RydeApplication.getDecryptedUser();
        assertEquals(member.idString(), user.id);
        assertEquals(member.field("mobile_number"), user.mobile_number);
        // The token has to be the member's latest one, so a token from an earlier session fails
        // the check.
        assertEquals(member.token(), user.token);
    }

    /** Facebook's Graph requests do not leave the device here; the test answers them. */
    @Implements(GraphRequest.class)
    public static class FacebookGraphRequest {
        /**
         * Shared by all shadowed requests and emptied in close after each test.
         */
        static final List<GraphRequest> SENT = new ArrayList<>();

        /**
         * Robolectric injects the GraphRequest being shadowed, which is the object that gets
         * recorded.
         */
        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            // The request is only recorded and nothing is sent, so the app gets no answer until
            // the test calls its callback.
            SENT.add(request);
            return null;
        }
    }
}
