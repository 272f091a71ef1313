/*
 * Drives a cold launch of the app under Robolectric and checks where the start-up path ends: the
 * sign-in choices on a fresh install, the main screen for a stored signed-in driver, or an update
 * dialog when the back-end demands a newer version. Each test launches through its own AppDriver,
 * which close() shuts after every test, then inspects the screen, the Room database and the
 * back-end's recorded calls. The last test reads those calls as an ordered list of "METHOD path"
 * strings.
 */
package com.quarano.rydedriver.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.Member;
import standin.backend.Router.Base;
import standin.backend.StandInBackend;

/** The splash reads the dynamic URLs, checks the version, stores the config and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh driver.
     */
    private final AppDriver driver = new AppDriver();
    private final StandInBackend backend = StandInBackend.get();

    /**
     * Runs after every test, passed or failed, so the launched app is always shut down.
     */
    @After
    public void close() {
        driver.close();
    }

    @Test
    public void freshInstallEndsOnTheSignInChoices() {
        driver.launch();

        // Waits up to 15 s, because the sign-in text only appears once the URL, version and config
        // steps have finished.
        assertTrue(driver.waitForText("Login mobile", 15000));
        assertTrue(driver.top() instanceof AuthActivity);
        assertNotNull(driver.find("Login facebook"));
        assertNotNull(driver.find("Login google"));
        // The splash stores the config even when nobody is signed in; the SG entry must be
        // present.
        assertNotNull(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).config().get().getAppSettings("SG"));
        assertNull(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).user().get());
        // With no stored user, member detail is never requested. The next test shows it is fetched
        // for a signed-in driver.
        assertFalse(backend.calls().contains("GET /ms/api/member/detail"));
    }

    @Test
    public void storedSignedInDriverEndsOnTheMainScreenAfterMemberDetail() {
        Member aisha = backend.seedDriver("Aisha", "Tan", "91234567", "aisha@mail.example");
        // The driver is seeded in the back-end and stored on the device before launch, so start-up
        // finds a signed-in user.
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), aisha);

        driver.launch().settle(3000);

        assertTrue(driver.top() instanceof MainActivity);
        assertTrue(backend.calls().contains("GET /ms/api/member/detail"));
        // Clears the user details RydeApplication holds before the reads below, so the id and
        // token checked are the ones start-up left behind.
        RydeApplication.clearUserDetails();
        assertEquals(aisha.idString(), RydeApplication.getDecryptedUser().id);
        assertEquals(aisha.token(), RydeApplication.getDecryptedUser().token);
    }

    @Test
    public void backEndRequiringANewerVersionShowsTheUpdateDialogAndNoConfigIsAsked() {
        backend.requireVersion("9.0.0");

        driver.launch();

        assertTrue(driver.waitForText("Update Available", 15000));
        assertTrue(backend.calls().contains("POST /cms/api/other/version"));
        // A failed version check ends the chain: the driver config is never requested and no
        // config row exists.
        assertFalse(backend.calls().contains("GET /ms/api/config/app/driver"));
        assertNull(AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).config().get());
    }

    @Test
    public void requestsAfterTheDynamicUrlJsonGoToItsUrls() {
        driver.launch();
        driver.waitForText("Login mobile", 10000);

        // Each base the app ends up with equals the URL the back-end serves for it, so these
        // values came from the JSON.
        assertEquals(backend.baseUrl(Base.MS), AppConstant.BASE_URL_MS);
        assertEquals(backend.baseUrl(Base.CMS), AppConstant.BASE_URL_CMS);
        assertEquals(backend.baseUrl(Base.API), AppConstant.BASE_URL_API);
        assertEquals(backend.baseUrl(Base.HUB), AppConstant.API_HUB_URL);
        assertEquals(backend.socketUrl(), AppConstant.SOCKET_URL);
        assertEquals(backend.grpcHost(), AppConstant.BASE_GRPC_URL);
        // Before the JSON the app's bases are other hosts: these requests reached the back-end by its URLs.
        List<String> calls = backend.calls();
        assertEquals("GET /prod/urls-prod-v2.json", calls.get(0));
        // The check is index > 0 rather than == 1: the version call only has to come after the
        // JSON, and the config request after the version call.
        assertTrue(calls.indexOf("POST /cms/api/other/version") > 0);
        assertTrue(calls.indexOf("GET /ms/api/config/app/driver") > calls.indexOf("POST /cms/api/other/version"));
    }
}
