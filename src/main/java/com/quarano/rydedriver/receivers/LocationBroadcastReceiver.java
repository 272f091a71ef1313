/*
 * Turns each received broadcast into an on or off call on the supplied callback by asking the
 * LocationManager whether the GPS provider is enabled right now, so the intent's own contents
 * never matter.
 */
package com.quarano.rydedriver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public class LocationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Exactly one of these runs per onReceive, chosen by the GPS provider state alone.
     */
    public interface LocationCallBack {

        void turnedOn();

        void turnedOff();
    }

    private final LocationCallBack locationCallBack;

    public LocationBroadcastReceiver(LocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationCallBack.turnedOn();
        } else {
            locationCallBack.turnedOff();
        }
    }
}
