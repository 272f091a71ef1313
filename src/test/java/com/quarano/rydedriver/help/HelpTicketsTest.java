/*
 * Drives the driver app through Robolectric against StandInBackend to check help tickets from end
 * to end. It covers the help home and the all-tickets list, a ticket created from the trip screen
 * with a cropped photo, a ticket's conversation with support replies sent by the back-end,
 * recovery while the back-end is down, the external help desk opened with a token, and the
 * back-end's ticket limits. Each test starts with a seeded, signed-in driver. It builds trips and
 * tickets either through AppDriver "backend:" steps or through direct HTTP posts signed as that
 * driver, then launches the app and taps through screens by text or view id. The helpers wait by
 * polling, so a slow screen fails with a dump of what is shown.
 */
package com.quarano.rydedriver.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpCreateTicketFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpImageDetailsFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpTicketDetailsFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpTicketsFragment;
import com.quarano.rydedriver.pages.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.State;
import standin.backend.Trip;

/**
 * The help home with the driver's tickets, a ticket reported from the trip screen with
 * a photo, a ticket's conversation with the support team (played by the back-end), and the
 * external help desk signed in through a token, against the stand-in back-end.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTicketsTest {
    /**
     * The Robolectric application, used to grant permissions, write preferences and store the
     * signed-in driver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The back-end the app and the HTTP helpers talk to; assertions read its calls() log, its
     * state() and its text summaries.
     */
    private final StandInBackend backend = StandInBackend.get();
    /**
     * Created fresh for each test in signedInDriver and closed in close.
     */
    private AppDriver driver;
    private State state;
    /**
     * The seeded driver; its id appears in the back-end's ticket summaries, and its token signs
     * the direct HTTP posts.
     */
    private Member me;

    /**
     * Runs before each test, so every test begins with the same signed-in driver and permissions
     * already granted.
     */
    @Before
    public void signedInDriver() {
        driver = new AppDriver();
        state = backend.state();
        // Location allowed all the time and photos allowed, from earlier use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Marks the conduct rules as agreed; otherwise the rules pop-up checked in HomeGatesTest
        // would cover the dashboard on launch.
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        me = backend.seedDriver("Ravi", "Kumar", "91234567", "ravi@mail.example");
        // Stores the seeded driver as the signed-in user, so launching goes straight to the
        // dashboard.
        StandInBackend.storeSignedInDriver(app, me);
    }

    /**
     * Closes this test's AppDriver, so the next test's new driver does not share a running app
     * with it.
     */
    @After
    public void close() {
        driver.close();
    }

    // ---- help home and all tickets

    @Test
    public void helpHomeListsTheLatestTicketsAndAllOfThemOpenThenArchived() throws Exception {
        // The verb makes the back-end add a finished trip; trip() returns the newest trip in
        // state.
        Trip trip = trip("finished-trip");
        // Topic ids 2 and 3 show up in the app as "Fare or payment issue" and "Rider behaviour",
        // as the assertions below read them.
        String fare = ticket(trip, "2", "The fare was charged twice");
        String rider = ticket(trip, "3", "The rider smoked in the car");
        // The back-end closes the rider ticket as support would, so the list has one open ticket
        // and one closed ticket.
        driver.step("backend:support-close:" + rider);
        start();
        driver.step("tap=Help");
        waitFor(RydeHelpFragment.class);
        see("Support messages");
        see("Fare or payment issue");
        see("Rider behaviour");
        // The help home reads the tickets from the back-end; it does not build the list from local
        // data.
        assertTrue(backend.calls().contains("GET /ms/api/rydeHelp/tickets"));

        driver.step("tap=View all messages");
        waitFor(RydeHelpTicketsFragment.class);
        see("Archive");
        // Open tickets come before the archive title, closed ones after it.
        List<View> rows = rows("recycler_help");
        assertEquals("Fare or payment issue", title(rows.get(0)));
        assertEquals("Archive", title(rows.get(1)));
        assertEquals("Rider behaviour", title(rows.get(2)));
        // The back-end's summary line has the form "ticket <id> of driver <id> trip <id> '<title>'
        // OPEN", which ties the ticket to both this driver and this trip.
        assertTrue(driver.step("backend:tickets").contains("ticket " + fare + " of driver " + me.id + " trip " + trip.id + " 'Fare or payment issue' OPEN"));
    }

    // ---- a ticket for a trip, with a photo

    @Test
    public void driverReportsAnAccidentWithAPhotoFromTheTripScreen() throws Exception {
        // An accepted trip is what puts the next-trip reminder on the dashboard, and openTrip taps
        // that reminder.
        Trip trip = trip("accepted-trip");
        openTrip();
        see("tv_report");
        driver.step("tap=tv_report");
        waitFor(RydeHelpCreateTicketFragment.class);
        // Reporting from the trip screen opens the form on the accident topic.
        see("Report an accident");
        driver.step("type=edt_help_topic_form:A scooter hit the rear bumper");
        // The attachment button sits below the text field in the recycler, so the list is scrolled
        // first.
        driver.step("scroll=recycler_create_ticket");
        driver.step("tap=Add attachment");
        pickFromGallery();
        // The photo is cropped before it is attached.
        see("btn_save");
        driver.step("tap=btn_save");
        see("tv_help_topic_attachment_name");
        driver.step("tap=Cancel");

        driver.step("tap=btn_submit");
        // Ticket ids count up from 7001 in a fresh state; with no earlier ticket, this one gets
        // 7001.
        see("Your ticket #7001 has been sent. Our support team will reply to you here.");
        String tickets = driver.step("backend:tickets");
        // The summary records the attachment count, and the description is stored as the first
        // message, prefixed with the topic's question.
        assertTrue(tickets, tickets.startsWith("ticket 7001 of driver " + me.id + " trip " + trip.id + " 'Report an accident' OPEN, 1 photo(s)"));
        assertTrue(tickets, tickets.contains("Ravi: What happened? A scooter hit the rear bumper"));
        // The uploaded photo is kept under help/media/<ticket id>/<photo number>.png at the
        // back-end's root address.
        assertTrue(tickets, tickets.contains("Ravi: [photo] " + backend.baseUrl(standin.backend.Router.Base.ROOT) + "help/media/7001/1.png"));
        // Confirming the sent dialog leaves the form and returns to the trip screen.
        driver.step("tap=OK");
        see("Trip Accepted");
    }

    // ---- a ticket's conversation

    @Test
    public void ticketConversationTakesRepliesAndPhotosAndShowsSupportsAnswers() throws Exception {
        // The helper leaves the help home open with ticket 7001 on topic 1, whose title is "Report
        // an accident".
        Trip trip = helpHomeWithAnAccidentTicket();
        driver.step("tap=Report an accident");
        waitFor(RydeHelpTicketDetailsFragment.class);
        see("What happened? A scooter hit the rear bumper");

        driver.step("type=edtInputMessage:The other party's plate is SGX1234A");
        driver.step("tap=btnSendMessage");
        see("The other party's plate is SGX1234A");
        // Support answers: the push refreshes the conversation.
        driver.step("backend:support-reply:7001:Thank you. Are you hurt?");
        see("Thank you. Are you hurt?");

        driver.step("tap=btnAttachment");
        pickFromGallery();
        see("btn_save");
        driver.step("tap=btn_save");
        // After the crop is saved, a Cancel prompt may or may not be showing within a second, so
        // it is tapped only when find returns it.
        driver.settle(1000);
        if (driver.find("Cancel") != null) driver.step("tap=Cancel");
        waitFor(RydeHelpTicketDetailsFragment.class);
        // Polls the back-end up to 100 times, 100 ms apart, for about ten seconds in all, until
        // the photo counts on the ticket, because the upload can finish after the screen has come
        // back.
        for (int i = 0; i < 100 && !driver.step("backend:tickets").contains("OPEN, 1 photo(s)"); i++) driver.settle(100);
        String tickets = driver.step("backend:tickets");
        assertTrue(tickets, tickets.contains("OPEN, 1 photo(s)"));
        // The screen read the ticket again on its return from the photo editor, maybe before the
        // photo was stored: the menu's refresh reads it once more.
        driver.step("tap=image_btn");
        see("imvPhoto");
        // Messages are listed in the order sent, each on its own line indented by two spaces: the
        // driver's reply, support's answer, then the photo.
        assertTrue(tickets, tickets.contains("Ravi: The other party's plate is SGX1234A\n  Support: Thank you. Are you hurt?\n  Ravi: [photo] "));

        driver.step("tap=imvPhoto");
        waitFor(RydeHelpImageDetailsFragment.class);
        driver.step("back");
        waitFor(RydeHelpTicketDetailsFragment.class);
        // From the conversation, the trip button opens the completed trip, titled with the rider's
        // first name taken from the back-end's trip detail.
        driver.step("tap=btnTripDetails");
        waitFor(TripCompletedFragment.class);
        // The rider's first name is read from the trip detail JSON that the back-end serves, so
        // the title matches whatever the back-end seeded.
        see("Your trip with " + trip.detail().getAsJsonObject("riderInfo").get("firstName").getAsString());
    }

    @Test
    public void ticketConversationRecoversFromAnUnreachableBackEnd() throws Exception {
        // The back-end is stopped only after the help home has loaded, so only the conversation's
        // own reads fail.
        helpHomeWithAnAccidentTicket();
        backend.stop();
        try {
            // The ticket cannot be read, nor refreshed from the menu.
            driver.step("tap=Report an accident");
            waitFor(RydeHelpTicketDetailsFragment.class);
            see("Connection to server is temporarily lost, please try again");
            driver.step("tap=OK");
            driver.step("tap=image_btn");
            see("Connection to server is temporarily lost, please try again");
            driver.step("tap=OK");
            // A failed refresh from the menu must leave the pull-to-refresh indicator off.
            assertFalse(((SwipeRefreshLayout) driver.require("srlMessages")).isRefreshing());
        } finally {
            // Runs in finally, so the back-end is running again whether or not the assertions
            // above pass.
            backend.start();
        }
        // A reply sent once the back-end is back shows, though the ticket was never read.
        driver.step("type=edtInputMessage:The other party's plate is SGX1234A");
        driver.step("tap=btnSendMessage");
        see("The other party's plate is SGX1234A");
    }

    // ---- the external help desk

    @Test
    public void helpDeskModuleOpensTheDeskSignedInWithAToken() throws Exception {
        // Adds a finished trip before launch, as in the other help tests.
        trip("finished-trip");
        // Sets the app-module flags the back-end returns, turning on the external help desk for
        // the help entry.
        driver.step("backend:app-module:{\"rydeHelp\":{\"zendesk\":true}}");
        start();
        driver.step("nav");
        see("TovoHELP");
        driver.step("tap=TovoHELP");
        waitFor(WebViewFragment.class);
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so the desk address
        // can be read without a real page load.
        String url = shadowOf((WebView) driver.require("web_view")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.baseUrl(standin.backend.Router.Base.ROOT) + "helpdesk?token="));
        // The desk knows the driver by the token; a made-up token is turned away.
        assertTrue(get(url, null).contains("Signed in as Ravi Kumar"));
        // Replaces everything after "token=" with 0000; the desk answers with an error page, which
        // read() still returns.
        assertTrue(get(url.replaceAll("token=.*", "token=0000"), null).contains("Link expired"));
    }

    @Test
    public void withoutTheModuleHelpStaysInTheApp() throws Exception {
        // No module flags are set, so the help entry opens the in-app help home.
        start();
        driver.step("nav");
        see("TovoHELP");
        driver.step("tap=TovoHELP");
        waitFor(RydeHelpFragment.class);
        see("FAQ");
        // Without the module the app never asks for a desk token, which shows as no auth call in
        // the log.
        assertTrue(!backend.calls().contains("GET /hub/api/help/auth"));
    }

    // ---- rules of tickets

    @Test
    public void ticketWithoutDetailsIsRefusedAndASecondOneOnTheSameTopicOpensTheFirst() throws Exception {
        trip("accepted-trip");
        openTrip();
        see("tv_report");
        driver.step("tap=tv_report");
        waitFor(RydeHelpCreateTicketFragment.class);
        // Submitting an empty form is refused before any request is sent, which "no tickets"
        // confirms.
        driver.step("tap=btn_submit");
        see("Please tell us what happened.");
        driver.step("tap=OK");
        assertEquals("no tickets", driver.step("backend:tickets"));

        driver.step("type=edt_help_topic_form:A scooter hit the rear bumper");
        driver.step("tap=btn_submit");
        see("Your ticket #7001 has been sent. Our support team will reply to you here.");
        driver.step("tap=OK");
        see("Trip Accepted");
        driver.step("tap=tv_report");
        waitFor(RydeHelpCreateTicketFragment.class);
        driver.step("type=edt_help_topic_form:It happened again");
        driver.step("tap=btn_submit");
        // A second ticket on the same trip and topic is not created; the back-end points at the
        // open one, and the app opens it.
        see("You already have an open ticket about this trip. We will show it to you.");
        driver.step("tap=OK");
        waitFor(RydeHelpTicketDetailsFragment.class);
        see("What happened? A scooter hit the rear bumper");
        // The summary still holds only ticket 7001.
        assertTrue(driver.step("backend:tickets").startsWith("ticket 7001 "));
        assertTrue(!driver.step("backend:tickets").contains("ticket 7002"));
    }

    @Test
    public void aTripTakesTwoOpenTicketsAndAClosedTicketTakesNoMoreMessages() throws Exception {
        Trip trip = trip("finished-trip");
        ticket(trip, "1", "A scooter hit the rear bumper");
        String second = ticket(trip, "2", "The fare was charged twice");
        // With two open tickets on the trip, a third is answered with isLimitReached set to true
        // instead of getting an id.
        JsonObject third = post("ms/api/rydeHelp/ticket", "{\"tripId\":" + trip.id + ",\"topicId\":\"3\",\"description\":\"Rude rider\"}");
        assertTrue(third.toString(), third.getAsJsonObject("data").get("isLimitReached").getAsBoolean());

        // Closing the second ticket frees a place on the trip.
        driver.step("backend:support-close:" + second);
        start();
        driver.step("tap=Help");
        waitFor(RydeHelpFragment.class);
        see("Fare or payment issue");
        driver.step("tap=Fare or payment issue");
        waitFor(RydeHelpTicketDetailsFragment.class);
        see("What is wrong? The fare was charged twice");
        // Closed: no input, and the back-end takes no more messages.
        assertNull(driver.find("lyTicketInput"));
        JsonObject refused = post("ms/api/rydeHelp/ticket/message", "{\"ticketId\":\"" + second + "\",\"message\":\"Any news?\"}");
        // The back-end refuses the message itself, with the error title "Ticket closed", so the
        // rule does not depend on the hidden input.
        assertEquals("Ticket closed", refused.getAsJsonObject("error").get("title").getAsString());
        // With the second one closed the trip takes a new ticket.
        JsonObject again = post("ms/api/rydeHelp/ticket", "{\"tripId\":" + trip.id + ",\"topicId\":\"3\",\"description\":\"Rude rider\"}");
        // The new ticket gets 7003 after 7001 and 7002, so the refused third request used up no
        // id.
        assertEquals("7003", again.getAsJsonObject("data").get("ticketId").getAsString());
    }

    // ---- helpers

    private Trip trip(String verb) throws Exception {
        // Runs the back-end verb, then returns the last trip in state, which is the one just
        // added; an empty trip list would throw.
        driver.step("backend:" + verb);
        List<Trip> trips = state.trips();
        return trips.get(trips.size() - 1);
    }

    /** The driver's app opens a ticket on the topic for the trip (as RydeHelpCreateTicketFragment sends it); returns its id. */
    private String ticket(Trip trip, String topicId, String description) throws Exception {
        // The description is joined into the JSON without escaping, so callers must pass text with
        // no quotes or backslashes.
        JsonObject reply = post("ms/api/rydeHelp/ticket", "{\"tripId\":" + trip.id + ",\"topicId\":\"" + topicId
                + "\",\"description\":\"" + description + "\"}");
        // The new id is read from data.ticketId; a reply without it would fail here.
        return reply.getAsJsonObject("data").get("ticketId").getAsString();
    }

    /**
     * Posts JSON to a path under the back-end's root address with the app token header and the
     * driver's bearer token, the same headers the app sends.
     */
    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl(standin.backend.Router.Base.ROOT) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Token", StandInBackend.APP_TOKEN);
        c.setRequestProperty("Authorization", "Bearer " + me.token());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Error replies are parsed too, so callers can assert on the error object.
        return JsonParser.parseString(read(c)).getAsJsonObject();
    }

    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With a null bearer no Authorization header is sent.
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // HttpURLConnection throws from getInputStream for status 400 and above, so those
        // responses are read from the error stream, keeping error bodies readable.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The driver's ticket about an accident on a finished trip, seen from the help home. */
    private Trip helpHomeWithAnAccidentTicket() throws Exception {
        // Creates a topic-1 ticket on a finished trip before launch, then opens Help and waits for
        // that ticket's title.
        Trip trip = trip("finished-trip");
        ticket(trip, "1", "A scooter hit the rear bumper");
        start();
        driver.step("tap=Help");
        waitFor(RydeHelpFragment.class);
        see("Report an accident");
        return trip;
    }

    /**
     * Launches the app and waits for the dashboard's "Availability", then settles 500 ms so its
     * first loads can finish.
     */
    private void start() {
        driver.launch();
        see("Availability");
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
        driver.step("device:pick-photo");
    }

    /**
     * Collects only the recycler's attached children, so rows scrolled out of view are not
     * included.
     */
    private List<View> rows(String list) {
        androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) driver.require(list);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    /** The title of a ticket row or a section title row. */
    private static String title(View row) {
        // A ticket row holds tvTicketTitle and a section row holds tvTitle; the ticket title wins
        // when both are found.
        View ticket = row.findViewById(R.id.tvTicketTitle);
        View section = row.findViewById(R.id.tvTitle);
        return ((android.widget.TextView) (ticket != null ? ticket : section)).getText().toString();
    }

    private void see(String text) {
        // Waits up to 15 s for the text; on failure the message dumps the whole screen.
        assertTrue("no '" + text + "' on screen:\n" + driver.screen(), driver.waitForText(text, 15000));
    }

    private void waitFor(Class<?> screen) {
        // Settles in 100 ms steps, at most 100 times, until the main container shows the expected
        // fragment.
        for (int i = 0; i < 100 && !screen.isInstance(onScreen()); i++) driver.settle(100);
        assertTrue("expected " + screen.getSimpleName() + " but " + onScreen() + " is shown:\n" + driver.screen(), screen.isInstance(onScreen()));
        assertNotNull(onScreen());
    }

    private Fragment onScreen() {
        // The fragment currently in main_container of the top activity, or null if there is none.
        return ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
