/*
 * Checks shared helpers one at a time under Robolectric: GPS smoothing, version and time
 * comparisons, route decoding, date checks, the response cache on storage, and the slide-to-act
 * control. The tests share no fields. Each calls static helpers or builds its own objects, and the
 * cache test clears all stored files before it ends.
 */
package com.quarano.rydedriver.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.kotlin.pages.map.Place;
import com.quarano.rydedriver.kotlin.util.KalmanLatLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.brimerix.commonLibs.utils.StorageHandler;
import xyz.brimerix.commonLibs.utils.Utils;

/** The rules the shared helpers give the screens: location smoothing, dates, versions, routes, the response cache and the slider. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void kalmanFilterPullsAJumpyFixBackTowardsTheTrack() {
        // Constructs the filter, then calls the method named like the class on it with 3f before
        // any fix is processed.
        KalmanLatLong filter = new KalmanLatLong();
        filter.KalmanLatLong(3f);
        long t = 0;
        // Ten fixes, 1 s apart, with latitude rising 0.0001 each time and an accuracy of 5, ending
        // at 1.3009.
        for (int i = 0; i < 10; i++, t += 1000) filter.process(1.3000 + i * 0.0001, 103.8, 5f, t);
        // One second after the last fix, a fix jumps to 1.3200 but with an accuracy ten times
        // worse, 50.
        filter.process(1.3200, 103.8, 50f, t);
        double jump = 1.3200 - 1.3010;
        // The jump is 0.019, so the filtered latitude must stay below about 1.30575; the fix's low
        // accuracy keeps it near the track.
        assertTrue(filter.get_lat() - 1.3010 < jump / 4);
        assertEquals(103.8, filter.get_lng(), 1e-9);
    }

    @Test
    public void versionsAndTimeLeftAreComparedPartByPart() {
        // The parts are compared as numbers: the middle parts 2 and 10 give true, whereas a text
        // comparison would put "10" before "2".
        assertTrue(Utils.compareNewToOldVersion("3.2.0", "3.10.1"));
        assertFalse(Utils.compareNewToOldVersion("3.2.0", "3.1.9"));
        assertTrue(Utils.compareNewToOldVersion("3.2", "3.2.0"));
        assertFalse(Utils.compareNewToOldVersion("", "3.2.0"));

        Date start = new Date(0);
        // 3,723,000 ms is 1 h 2 min 3 s, so the first form gives "01:02:03"; the second counts
        // whole minutes, 62, then seconds.
        assertEquals("01:02:03", Utils.getDateDifference(start, new Date(3723_000)));
        assertEquals("62:03", Utils.getDateDifferenceRydeSend(start, new Date(3723_000)));
        // An end before the start gives zero rather than a negative time.
        assertEquals("00:00:00", Utils.getDateDifference(new Date(5000), start));
        // The string is taken as seconds since the epoch: 1000 s is 1,000,000 ms, plus 2 h of
        // 3,600,000 ms each.
        assertEquals(2 * 3600_000L + 1000_000L, Utils.addHourtoDateTime("1000", 2).getTime());
        // A time one day ahead counts as one day away; the current time counts as zero.
        assertEquals(1, Utils.compareDayDifference(System.currentTimeMillis() + 24 * 3600_000L));
        assertEquals(0, Utils.compareDayDifference(System.currentTimeMillis()));
    }

    @Test
    public void encodedRouteDecodesToItsPoints() {
        List<Place> points = Utils.decodePolyForMap("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        // The encoded route yields three points, each read back to within 1e-5 degrees.
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).getLat(), 1e-5);
        assertEquals(-120.2, points.get(0).getLng(), 1e-5);
        assertEquals(43.252, points.get(2).getLat(), 1e-5);
        assertEquals(-126.453, points.get(2).getLng(), 1e-5);
    }

    @Test
    public void impossibleDatesAreRefused() {
        // 31 February is refused, so parsing is strict rather than rolling over into March; text
        // in another format is also refused.
        assertFalse(DateHandler.isDateValid("31/02/2020", "dd/MM/yyyy"));
        assertFalse(DateHandler.isDateValid("2020-02-10", "dd/MM/yyyy"));
        // 2020 is a leap year, so 29 February passes and survives a round trip through Date
        // unchanged.
        assertTrue(DateHandler.isDateValid("29/02/2020", "dd/MM/yyyy"));
        assertEquals("29/02/2020", DateHandler.convertDateToString("dd/MM/yyyy",
                DateHandler.convertStringToDate("dd/MM/yyyy", "29/02/2020")));
    }

    @Test
    public void cachedResponsesAreSavedReadAndRemoved() {
        // Each response is filed under its own folder key, so removing one key leaves the other
        // key's file in place.
        StorageHandler.saveFile("a1b2", "params", ".json", "{\"status\":true}");
        StorageHandler.saveFile("c3d4", "params", ".json", "{}");
        assertEquals("{\"status\":true}", StorageHandler.getFile("a1b2", "params", ".json"));
        StorageHandler.removeFolder("a1b2");
        // getFile returns null for a file that is gone rather than throwing.
        assertNull(StorageHandler.getFile("a1b2", "params", ".json"));
        assertEquals("{}", StorageHandler.getFile("c3d4", "params", ".json"));
        // removeAll deletes every stored file, which also leaves the storage empty for any later
        // test.
        StorageHandler.removeAll();
        assertNull(StorageHandler.getFile("c3d4", "params", ".json"));
    }

    @Test
    public void sliderFiresOnlyWhenDraggedToTheEnd() {
        // A plain Activity, created and resumed, to host the slider alone.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideToActView slider = new SlideToActView(activity);
        AtomicInteger completed = new AtomicInteger();
        // Counts completions, so both "not fired" and "fired once" can be checked.
        slider.setOnSlideCompleteListener(v -> completed.incrementAndGet());
        activity.setContentView(slider, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        // Letting the looper run gives the slider its layout, so getWidth is no longer zero.
        idle();

        // Dragging to half the width and releasing must not complete the slide.
        dragTo(slider, slider.getWidth() / 2f);
        idle();
        assertEquals(0, completed.get());
        // AppDriver.slide drags the slider to its end; exactly one completion follows.
        AppDriver.slide(slider);
        assertEquals(1, completed.get());
    }

    private static void idle() {
        // Runs the main looper's tasks due within the next second of Robolectric's clock.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void dragTo(View v, float x) {
        long t = android.os.SystemClock.uptimeMillis();
        // Touches down at x = 1, moves to x and lifts there, all at half height and 10 ms apart.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }
}
