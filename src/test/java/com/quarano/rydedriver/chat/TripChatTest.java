/*
 * Exercises the driver's chat with the rider of an accepted trip and the call or SMS to that
 * rider. Each test seeds a taken trip, launches the app, drives it by text and view-id steps, and
 * plays the rider through backend: steps. The chat is read straight from the trip's Firestore
 * document by chat(), which orders messages by their numeric keys. assertMessage() checks a single
 * message, and both helpers are static so the lost-item chat tests can reuse them. Dial and SMS
 * intents are matched against the intents the app started outside itself.
 */
package com.quarano.rydedriver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.TripChatFragment;
import com.quarano.rydedriver.kotlin.pages.rydechat.ChatImageFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.State;
import standin.backend.Trip;

/**
 * The chat with the rider of a taken trip (text, shortcuts, the ETA shortcut, a
 * photo, a photo full screen) and the masked call or SMS to the rider, against the stand-in
 * back-end. The chat is the trip's Firestore document; the rider's side is played by the back-end.
 */
@RunWith(RobolectricTestRunner.class)
public class TripChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInBackend backend = StandInBackend.get();
    private AppDriver driver;
    /**
     * The back-end's state holds the seeded trips; reads of a trip's detail lock on this object.
     */
    private State state;
    /**
     * Its id is the sender of every driver message asserted and the receiver of every rider
     * message.
     */
    private Member me;

    @Before
    public void signedInDriver() {
        driver = new AppDriver();
        state = backend.state();
        // Location allowed all the time and photos allowed, from earlier use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Marks compliance as done so start-up skips the conduct-rules checkboxes that DeviceTest
        // taps through when this flag is false.
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        me = backend.seedDriver("Ravi", "Kumar", "91234567", "ravi@mail.example");
        StandInBackend.storeSignedInDriver(app, me);
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- chat with the rider

    @Test
    public void riderMessageOpensTheChatWhereTheDriverAnswersWithTextShortcutsAndEta() throws Exception {
        // The trip is taken before launch so the dashboard already has it when it loads.
        Trip trip = takenTrip();
        start();
        // The rider writes; the push offers to reply, which opens the trip and its chat.
        driver.step("backend:rider-says:" + trip.id + ":I am at the lobby");
        see("Reply");
        driver.step("tap=Reply");
        see("I am at the lobby");
        // The toolbar shows the rider's first name taken from the trip detail.
        assertEquals(riderName(trip), text("toolbar_title"));

        // Messages are keyed by their second; quick sends within one second are all kept.
        driver.step("type=et_message:Two minutes away");
        driver.step("tap=btn_send");
        driver.settle(100);
        // A successful send empties the input field.
        assertEquals("", text("et_message"));
        // Touching a shortcut sends its text at once, with no tap on send.
        driver.step("touch=I am on my way");
        driver.settle(100);
        // The first shortcut is the time to the pick-up point from map/directions.
        String eta = shortcut(0);
        // The label is checked only for its " mins" suffix; the number depends on the directions
        // result.
        assertTrue(eta, eta.endsWith(" mins"));
        driver.step("touch=" + eta);
        driver.settle(100);

        List<Map<String, Object>> chat = chat(AppConstant.FS_TRIP_CHAT, trip);
        // Four messages in all: the rider's, then the typed text, the shortcut and the ETA.
        assertEquals(4, chat.size());
        assertMessage(chat.get(0), riderId(trip), me.id, "I am at the lobby", "text");
        // The driver has read the rider's message.
        assertEquals(2L, chat.get(0).get("status"));
        assertMessage(chat.get(1), me.id, riderId(trip), "Two minutes away", "text");
        assertMessage(chat.get(2), me.id, riderId(trip), "I am on my way", "text");
        assertMessage(chat.get(3), me.id, riderId(trip), "I will arrive in " + eta, "text");
        // Status 1 is a driver message the rider has not yet read; 2 means read, as set for the
        // rider's message above.
        assertEquals(1L, chat.get(1).get("status"));

        // The rider reads them: the driver's messages turn to read on screen too.
        driver.step("backend:rider-reads:" + trip.id);
        driver.settle(500);
        // After rider-reads, every message in the document carries status 2, the driver's
        // included.
        for (Map<String, Object> m : chat(AppConstant.FS_TRIP_CHAT, trip)) assertEquals(2L, m.get("status"));
    }

    @Test
    public void driverSendsAPhotoAndOpensChatPhotosFullScreen() throws Exception {
        Trip trip = takenTrip();
        start();
        driver.step("backend:rider-photo:" + trip.id);
        see("Reply");
        driver.step("tap=Reply");
        waitFor(TripChatFragment.class);
        // The rider's photo appears as an image card in the chat.
        see("cv_image");

        driver.step("tap=btn_camera");
        pickFromGallery();
        Map<String, Object> photo = null;
        // Polls up to 50 times at 100 ms (about 5 s) until the document holds a second message. If
        // none arrives, photo stays null and assertMessage fails with "no message".
        for (int i = 0; i < 50 && photo == null; i++) {
            driver.settle(100);
            List<Map<String, Object>> chat = chat(AppConstant.FS_TRIP_CHAT, trip);
            if (chat.size() == 2) photo = chat.get(1);
        }
        // Text is null because an image message holds a URL rather than words; only sender,
        // receiver and content type are checked.
        assertMessage(photo, me.id, riderId(trip), null, "image");
        // The photo is stored in the chat's Storage folder of the trip.
        String url = (String) photo.get("message");
        assertTrue(url, url.contains("/rydechat/" + trip.id + "/"));
        // The URL's path must point to an existing local file, so the upload really wrote the
        // picked photo.
        assertTrue(new File(Uri.parse(url).getPath()).isFile());

        driver.step("tap=cv_image");
        waitFor(ChatImageFragment.class);
        see("imv_image");
        driver.step("tap=btn_close");
        waitFor(TripChatFragment.class);
    }

    // ---- masked call or SMS

    @Test
    public void callAndMessageGoThroughTheNumberAllottedToTheTrip() throws Exception {
        // Turns call masking on, including on the trip detail; without both flags the next test
        // shows calls going to the rider's own number.
        driver.step("backend:app-module:{\"callMasking\":{\"enabled\":true,\"tripDetail_enabled\":true}}");
        Trip trip = takenTrip();
        openTrip();
        driver.step("tap=Chat");
        waitFor(TripChatFragment.class);

        driver.step("tap=imv_call");
        see("btn_call");
        driver.step("tap=btn_call");
        driver.settle(300);
        String masked = driver.step("backend:masked:" + trip.id);
        // The reply starts with the number and a space, and ends with "for trip <id>". substring
        // takes everything before the first space.
        String number = masked.substring(0, masked.indexOf(' '));
        assertTrue(masked, masked.endsWith("for trip " + trip.id));
        assertStarted(Intent.ACTION_DIAL, "tel:" + number);

        driver.step("tap=imv_call");
        see("btn_message");
        driver.step("tap=btn_message");
        driver.settle(300);
        assertStarted(Intent.ACTION_SENDTO, "smsto:" + number);
        // The rider's own number never reaches the driver's phone.
        assertFalse(number.contains(riderPhone(trip)));
        // One number per trip, kept for the second request.
        assertEquals(masked, driver.step("backend:masked:" + trip.id));
    }

    @Test
    public void withoutMaskingTheDriverDialsAndTextsTheRidersOwnNumber() throws Exception {
        // No callMasking module is set here, so calls go to the rider's real number.
        Trip trip = takenTrip();
        openTrip();
        // The trip screen's call button: call, then text.
        driver.step("tap=Call");
        see("btn_call");
        driver.step("tap=btn_call");
        driver.settle(300);
        assertStarted(Intent.ACTION_DIAL, "tel:" + riderPhone(trip));
        driver.step("tap=Call");
        see("btn_message");
        driver.step("tap=btn_message");
        driver.settle(300);
        assertStarted(Intent.ACTION_SENDTO, "smsto:" + riderPhone(trip));

        // The chat's call button dials the rider straight away.
        driver.step("tap=Chat");
        waitFor(TripChatFragment.class);
        // In the chat the call icon dials at once, with no call/message sheet.
        driver.step("tap=imv_call");
        driver.settle(300);
        assertStarted(Intent.ACTION_DIAL, "tel:" + riderPhone(trip));
        assertFalse(backend.calls().contains("POST /ms/api/trip/call"));
        // The back-end never allotted a number, because no masked-call request was made.
        assertEquals("no masked number allotted to trip " + trip.id, driver.step("backend:masked:" + trip.id));
    }

    @Test
    public void noNumberIsAllottedForATripTheRiderCancelled() throws Exception {
        driver.step("backend:app-module:{\"callMasking\":{\"enabled\":true,\"tripDetail_enabled\":true}}");
        Trip trip = takenTrip();
        openTrip();
        driver.step("tap=Chat");
        waitFor(TripChatFragment.class);
        // The rider cancels after the chat is open but before the call icon is tapped.
        driver.step("backend:rider-cancel:" + trip.id);

        driver.step("tap=imv_call");
        driver.settle(1000);
        // The app still asks for a masked number, but the cancelled trip gets none, so no sheet
        // opens and no dial intent starts.
        assertTrue(backend.calls().contains("POST /ms/api/trip/call"));
        assertNull(driver.find("btn_call"));
        assertTrue(driver.takeStartedElsewhere().stream().noneMatch(i -> Intent.ACTION_DIAL.equals(i.getAction())));
        assertEquals("no masked number allotted to trip " + trip.id, driver.step("backend:masked:" + trip.id));
    }

    // ---- rules of the chat

    @Test
    public void emptyMessagesAreNotSentAndAutomatedMessagesStayOutOfTheChat() throws Exception {
        Trip trip = takenTrip();
        openTrip();
        // On the way: the app tells the rider in the chat with an automated message.
        driver.step("tap=btn_arrive");
        driver.settle(1500);
        List<Map<String, Object>> chat = chat(AppConstant.FS_TRIP_CHAT, trip);
        // Tapping arrive writes exactly one message, the automated notice, into the chat document.
        assertEquals(1, chat.size());
        String automated = (String) chat.get(0).get("message");
        assertTrue(automated, automated.endsWith("(This is an auto-generated message)"));

        driver.step("backend:rider-says:" + trip.id + ":Thanks, see you");
        driver.step("tap=Chat");
        waitFor(TripChatFragment.class);
        see("Thanks, see you");
        // The automated message is in the document but never shown on the chat screen.
        assertNull(driver.find(automated));

        driver.step("tap=btn_send");
        assertEquals("No input", ShadowToast.getTextOfLatestToast());
        // The empty send is refused with a toast, leaving the automated and rider messages only.
        assertEquals(2, chat(AppConstant.FS_TRIP_CHAT, trip).size());
    }

    // ---- helpers

    /** A trip of a rider, taken by this driver. */
    private Trip takenTrip() throws Exception {
        driver.step("backend:accepted-trip");
        List<Trip> trips = state.trips();
        // The accepted trip is appended last to the state's list, so the last entry is the one
        // just created.
        return trips.get(trips.size() - 1);
    }

    private void start() {
        driver.launch();
        see("Availability");
        // Availability marks the dashboard; the 500 ms settle lets its pending loads finish before
        // the test goes on.
        driver.settle(500);
    }

    /** Starts the app and opens the taken trip from the dashboard's reminder of the next trip. */
    private void openTrip() throws Exception {
        start();
        see("reminder_trip");
        driver.step("tap=reminder_trip");
        see("Trip Accepted");
    }

    private void pickFromGallery() throws Exception {
        see("Choose from Gallery");
        driver.step("tap=Choose from Gallery");
        // The device step supplies the gallery result the app waits for after Choose from Gallery.
        driver.step("device:pick-photo");
    }

    private void see(String text) {
        // Waits up to 15 s and includes a dump of the screen in the failure message.
        assertTrue("no '" + text + "' on screen:\n" + driver.screen(), driver.waitForText(text, 15000));
    }

    private void waitFor(Class<?> screen) {
        // Polls up to 100 times at 100 ms (about 10 s) for the fragment in main_container to be of
        // the given class.
        for (int i = 0; i < 100 && !screen.isInstance(onScreen()); i++) driver.settle(100);
        assertTrue("expected " + screen.getSimpleName() + " but " + onScreen() + " is shown:\n" + driver.screen(), screen.isInstance(onScreen()));
    }

    private Fragment onScreen() {
        // Assumes the top activity is a FragmentActivity; any other activity fails with a
        // ClassCastException.
        return ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private String text(String id) {
        return ((TextView) driver.require(id)).getText().toString();
    }

    /** The text of the n-th shortcut of the chat. */
    private String shortcut(int n) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) driver.require("recycler_shortcut");
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so asking for
        // a shortcut that is off screen fails here.
        return ((TextView) list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.tv_shortcut)).getText().toString();
    }

    private void assertStarted(String action, String data) {
        List<Intent> started = driver.takeStartedElsewhere();
        for (Intent intent : started) {
            Uri uri = intent.getData();
            // Matches on the action plus scheme and scheme-specific part, so "tel:555" matches a
            // tel URI whose part is 555. Intents without data are skipped.
            if (action.equals(intent.getAction()) && uri != null && data.equals(uri.getScheme() + ":" + uri.getSchemeSpecificPart())) return;
        }
        // Lists every intent seen, so the failure shows what was started instead.
        throw new AssertionError("no " + action + " " + data + " among " + started);
    }

    /** The messages of the trip's chat document, oldest first. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> chat(String collection, Trip trip) {
        Map<String, Object> data = FirebaseFirestore.getInstance(FirebaseApp.getInstance()).collection(collection)
                .document(String.valueOf(trip.id)).get().getResult().getData();
        TreeMap<Long, Map<String, Object>> sorted = new TreeMap<>();
        if (data != null) {
            // Keys are parsed as numbers so the TreeMap orders them numerically, e.g. "9" before
            // "10", where string order would swap them. A key that is not a number throws
            // NumberFormatException.
            for (Map.Entry<String, Object> e : data.entrySet()) sorted.put(Long.parseLong(e.getKey()), (Map<String, Object>) e.getValue());
        }
        // A missing document leaves data null, which gives an empty list.
        return new ArrayList<>(sorted.values());
    }

    static void assertMessage(Map<String, Object> m, long sender, long receiver, String text, String contentType) {
        assertTrue("no message", m != null);
        // Firestore may hand back numbers as Long, so both sides are compared as long via Number.
        assertEquals(sender, ((Number) m.get("sender")).longValue());
        assertEquals(receiver, ((Number) m.get("receiver")).longValue());
        if (text != null) assertEquals(text, m.get("message"));
        assertEquals(contentType, m.get("contentType"));
    }

    private String riderName(Trip trip) {
        // Holds the state's monitor while reading, so the read does not interleave with other code
        // that locks the same object.
        synchronized (state) {
            return trip.detail().getAsJsonObject("riderInfo").get("firstName").getAsString();
        }
    }

    private int riderId(Trip trip) {
        synchronized (state) {
            return trip.detail().getAsJsonObject("riderInfo").get("id").getAsInt();
        }
    }

    private String riderPhone(Trip trip) {
        synchronized (state) {
            return trip.detail().getAsJsonObject("riderInfo").get("phoneNumber").getAsString();
        }
    }
}
