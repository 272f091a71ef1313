/*
 * Holds pending on-demand trip requests keyed by trip id and shows one of them as a card at a
 * time. It signals the UI on EventBus with OnDemandTripEvent code 1 to show a card and code 2 to
 * dismiss one. addTripRequest queues a request and shows it only when no card is up.
 * removeTripRequest and the per-trip expiry timer dismiss the shown card and, after a one-second
 * pause, show the first remaining entry in HashMap iteration order. isShowingTripCard and
 * tripIdBeingShown are shared by these paths, which synchronize on the handler.
 */
package com.quarano.rydedriver.services;

import com.quarano.rydedriver.events.OnDemandTripEvent;
import com.quarano.rydedriver.model.OnDemandTripRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OnDemandTripHandler {

    /**
     * Keyed by trip id, so a second request with the same id replaces the first.
     */
    private final HashMap<Integer, OnDemandTripRequest> tripRequests = new HashMap<Integer, OnDemandTripRequest>();

    private boolean isShowingTripCard = false;

    /**
     * Reset to 0 on dismiss; compared with trip ids to decide whether a removal or expiry concerns
     * the visible card.
     */
    private int tripIdBeingShown;
    private static OnDemandTripHandler tripHandler;

    /**
     * Lazily creates the shared handler on the first call.
     */
    public static OnDemandTripHandler getInstance() {
        if(tripHandler == null) {
            tripHandler = new OnDemandTripHandler();
        }
        return tripHandler;
    }

    /**
     * A request that arrives while a card is up waits in the map until a removal or expiry shows
     * the next card.
     */
    public synchronized void addTripRequest(OnDemandTripRequest tripRequest) {
        tripRequests.put(tripRequest.tripId, tripRequest);
        if(!isShowingTripCard) {
            showJobCard(tripRequest.tripId);
        }
    }

    public synchronized void dismissJobCard(OnDemandTripRequest tripRequest) {
        // Clears the shown state before posting, so the next showJobCard can take over.
        isShowingTripCard = false;
        tripIdBeingShown = 0;
        EventBus.getDefault().post(new OnDemandTripEvent(2, tripRequest));
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<Integer, OnDemandTripRequest> getTripRequests() {
        return tripRequests;
    }

    public synchronized void removeTripRequest(Integer tripId) {
        OnDemandTripRequest rToEnd = tripRequests.get(tripId);
        if(rToEnd != null) {
            // Only the visible card is dismissed; removing a queued trip leaves the current card
            // showing.
            if(isShowingTripCard && tripIdBeingShown == tripId) {
                dismissJobCard(rToEnd);
            }
            tripRequests.remove(tripId);

            try {
                // Sleeps one second while holding the handler's lock, so other synchronized calls
                // wait; the pause separates the dismiss event from the next show event.
                Thread.sleep(1000);
                if(tripRequests.size() > 0) {
                    Iterator<HashMap.Entry<Integer, OnDemandTripRequest>> iter = tripRequests.entrySet().iterator();
                    // "First" follows HashMap iteration order, not arrival order.
                    HashMap.Entry<Integer, OnDemandTripRequest> entry = iter.next(); // get first one
                    showJobCard(entry.getValue().tripId);
                }

            } catch (IndexOutOfBoundsException e) {

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void showJobCard(Integer tripId) {
        // Unknown ids are ignored and the shown state is left unchanged.
        OnDemandTripRequest tripRequest = tripRequests.get(tripId);
        if(tripRequest != null) {
            isShowingTripCard = true;
            tripIdBeingShown = tripRequest.tripId;
            EventBus.getDefault().post(new OnDemandTripEvent(1, tripRequest));
        }
    }

    /**
     * Expires the trip after timeToExpire seconds on a new Timer thread, e.g. 30 gives 30000 ms.
     * Then, if its card is the one shown, it dismisses the card, removes the request and shows
     * another pending one; a queued or already removed trip is only dropped from the map.
     */
    public void startTripTimer(final OnDemandTripRequest trip) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Locks the handler so the check and the removal see a consistent shown state.
                synchronized (OnDemandTripHandler.this) {
                    if(!isShowingTripCard || tripIdBeingShown != trip.tripId) {
                        tripRequests.remove(trip.tripId);
                        return;
                    }
                    dismissJobCard(trip);
                    // After dismissJobCard the card is no longer marked shown, so
                    // removeTripRequest only drops the entry, waits a second and shows the next
                    // pending request.
                    removeTripRequest(trip.tripId);
                }
                try {
                    Thread.sleep(1000);
                    synchronized (OnDemandTripHandler.this) {
                        // After another second, the first remaining entry is shown again, which
                        // posts another show event for that trip.
                        if(OnDemandTripHandler.getTripRequestsOf(OnDemandTripHandler.this).size() > 0) {
                            Iterator<HashMap.Entry<Integer, OnDemandTripRequest>> iter =
                                    OnDemandTripHandler.getTripRequestsOf(OnDemandTripHandler.this).entrySet().iterator();
                            HashMap.Entry<Integer, OnDemandTripRequest> entry = iter.next();
                            showJobCard(entry.getValue().tripId);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        // Converts seconds to milliseconds; each call creates its own Timer thread.
        new Timer().schedule(task, trip.timeToExpire * 1000);
    }

    public static HashMap getTripRequestsOf(OnDemandTripHandler h) {
        return h.tripRequests;
    }
}
