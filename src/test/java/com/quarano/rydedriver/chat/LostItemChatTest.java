package com.quarano.rydedriver.chat;

import static com.quarano.rydedriver.chat.TripChatTest.assertMessage;
import static com.quarano.rydedriver.chat.TripChatTest.chat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.LostItemChatFragment;
import com.quarano.rydedriver.kotlin.pages.rydehelp.LostFoundFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.State;
import standin.backend.Trip;

/**
 * After a finished trip the rider asks about a lost item; the driver sees the
 * conversations with their unread state and chats in the trip's lost-item Firestore document,
 * opened from the list or from the push, against the stand-in back-end.
 */
@RunWith(RobolectricTestRunner.class)
public class LostItemChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInBackend backend = StandInBackend.get();
    private AppDriver driver;
    private State state;
    private Member me;

    @Before
    public void signedInDriver() {
        driver = new AppDriver();
        state = backend.state();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PreferenceUtils.saveBool(app, "isComplianceKeyFilled", true);
        me = backend.seedDriver("Ravi", "Kumar", "91234567", "ravi@mail.example");
        StandInBackend.storeSignedInDriver(app, me);
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- the lost-item conversations

    @Test
    public void listShowsTheUnreadConversationAndOpensItsChat() throws Exception {
        Trip trip = finishedTrip(0);
        driver.step("backend:rider-lost-item:" + trip.id + ":I left my umbrella in your car");
        start();
        pullDashboardDown();
        driver.step("nav");
        see("Chat (Lost items)");
        driver.step("tap=Chat (Lost items)");
        waitFor(LostFoundFragment.class);
        see("I left my umbrella in your car");
        assertTrue(driver.find(riderName(trip)) != null);
        assertEquals(View.VISIBLE, driver.require("imv_unread").getVisibility());

        // ---- the chat of the lost item
        driver.step("tap=ly_message");
        waitFor(LostItemChatFragment.class);
        see("tv_lost_found_expire");
        driver.step("type=et_message:Found it, I can drop it at your lobby");
        driver.step("tap=btn_send");
        driver.settle(500);

        List<Map<String, Object>> chat = chat(AppConstant.FS_LOST_ITEM_CHAT, trip);
        assertEquals(2, chat.size());
        assertEquals(2L, chat.get(0).get("status"));
        assertMessage(chat.get(1), me.id, riderId(trip), "Found it, I can drop it at your lobby", "text");
        // The driver's message carries the trip's end, from which the chat's time limit runs.
        assertEquals(endTime(trip), ((Number) chat.get(1).get("tripEndTime")).longValue());

        // Back on the list the conversation is read and shows the driver's answer.
        driver.step("back");
        waitFor(LostFoundFragment.class);
        see("Found it, I can drop it at your lobby");
        assertNull(driver.find("imv_unread"));
    }

    @Test
    public void riderPushOpensTheLostItemChatThatFollowsTheRider() throws Exception {
        Trip trip = finishedTrip(1);
        start();
        driver.step("backend:rider-lost-item:" + trip.id + ":Did you find a black wallet?");
        see("From " + riderName(trip));
        driver.step("tap=btn_reply");
        waitFor(LostItemChatFragment.class);
        see("Did you find a black wallet?");

        // Two quick replies in one second are both kept.
        driver.step("type=et_message:Yes, it is with me");
        driver.step("tap=btn_send");
        driver.step("type=et_message:It was under the seat");
        driver.step("tap=btn_send");
        driver.settle(100);
        driver.step("backend:rider-lost-item:" + trip.id + ":Great, I will pick it up tomorrow");
        see("Great, I will pick it up tomorrow");

        List<Map<String, Object>> chat = chat(AppConstant.FS_LOST_ITEM_CHAT, trip);
        assertEquals(4, chat.size());
        assertMessage(chat.get(1), me.id, riderId(trip), "Yes, it is with me", "text");
        assertMessage(chat.get(2), me.id, riderId(trip), "It was under the seat", "text");
        assertEquals(endTime(trip), ((Number) chat.get(1).get("tripEndTime")).longValue());
    }

    // ---- rules: which trips have a lost-item chat

    @Test
    public void onlyFinishedTripsWithinTheTimeLimitHaveALostItemChat() throws Exception {
        // 72 hours from the config: a trip ended four days ago is past it, one taken now is not finished.
        Trip expired = finishedTrip(4);
        driver.step("backend:accepted-trip");
        Trip active = state.trips().get(state.trips().size() - 1);
        for (Trip trip : new Trip[]{expired, active}) {
            try {
                driver.step("backend:rider-lost-item:" + trip.id + ":Is my bag in your car?");
                fail("trip " + trip.id + " took a lost-item message");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
        start();
        driver.step("nav");
        see("Wallet");
        // No conversation: the side menu offers no lost-item chats.
        assertNull(driver.find("Chat (Lost items)"));
        assertTrue(backend.calls().contains("GET /ms/api/comm/lostItem/unread"));
    }

    // ---- helpers

    /** A trip of a rider that this driver ended the given days ago. */
    private Trip finishedTrip(int daysAgo) throws Exception {
        driver.step("backend:finished-trip:rydex:" + daysAgo);
        List<Trip> trips = state.trips();
        return trips.get(trips.size() - 1);
    }

    private void start() {
        driver.launch();
        see("Availability");
        driver.settle(500);
    }

    /**
     * The dashboard's answers come in any order, and the side menu is rebuilt with the pending
     * trips' answer from the lost-item answer taken before it: once that is in, the driver pulls
     * the dashboard down to load it again.
     */
    private void pullDashboardDown() {
        for (int i = 0; i < 100 && !(Boolean) ReflectionHelpers.getField(driver.top(), "chatActivated"); i++) driver.settle(100);
        SwipeRefreshLayout dashboard = (SwipeRefreshLayout) driver.require("swipeContainer");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(dashboard, "mListener")).onRefresh();
    }

    private void see(String text) {
        assertTrue("no '" + text + "' on screen:\n" + driver.screen(), driver.waitForText(text, 15000));
    }

    private void waitFor(Class<?> screen) {
        for (int i = 0; i < 100 && !screen.isInstance(onScreen()); i++) driver.settle(100);
        assertTrue("expected " + screen.getSimpleName() + " but " + onScreen() + " is shown:\n" + driver.screen(), screen.isInstance(onScreen()));
    }

    private Fragment onScreen() {
        return ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private String riderName(Trip trip) {
        synchronized (state) {
            return trip.detail().getAsJsonObject("riderInfo").get("firstName").getAsString();
        }
    }

    private int riderId(Trip trip) {
        synchronized (state) {
            return trip.detail().getAsJsonObject("riderInfo").get("id").getAsInt();
        }
    }

    private long endTime(Trip trip) {
        synchronized (state) {
            return Long.parseLong(trip.detail().get("endTime").getAsString());
        }
    }
}
