/*
 * Runs a foreground service that keeps receiving device locations and publishes them to the rest
 * of the app. onCreate and every onStartCommand call initService. initService posts an ongoing
 * notification through startForeground, builds a high-accuracy request and subscribes a
 * LocationCallback on the fused location client. Each fix not from a mock provider is given a
 * fused provider name, stored through RydeApplication.setCurrentLocation and posted on EventBus as
 * a FusedLocationEvent; mock fixes post MockLocationEnabledEvent instead. The
 * locationUpdateStarted flag keeps repeated starts from subscribing twice, and onDestroy removes
 * the subscription.
 */
package com.quarano.rydedriver.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.events.MockLocationEnabledEvent;
import com.quarano.rydedriver.events.grpc.FusedLocationEvent;
import com.quarano.rydedriver.receivers.NotificationDismissedReceiver;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LocationIntentService extends Service implements LocationListener {

    private final String TAG = "SCKT-DEBUG";
    /**
     * Kept in fields so stopLocationUpdates can remove exactly the callback that was registered.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;

    private static final long INTERVAL = 1000 * 10;
    private static final long FASTEST_INTERVAL = 1000 * 4;
    private LocationRequest mLocationRequest;

    public LocationIntentService() {
        super();
        Log.d(TAG, "service started");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onStartCommand calls initService again, so the flag in startLocationUpdates is what
        // prevents a second subscription.
        initService();
    }


    private void initService() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_IMMUTABLE stops the receiver of the
        // PendingIntent from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // Builds an android.resource URI from the package name and the raw resource id, used as
        // the notification sound.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.location);
        Intent intent = new Intent(this, NotificationDismissedReceiver.class);
        // Used as the delete intent: dismissing the notification broadcasts to
        // NotificationDismissedReceiver.
        PendingIntent pendingIntentService = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // FOREGROUND_SERVICE_IMMEDIATE asks for the notification to be shown at once rather than
        // letting the system defer it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "RYDE-LOCATION")
                .setContentTitle("RYDE Driver App")
                .setContentText("Actively Using Your Location")
                .setSmallIcon(R.drawable.ic_notification)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingIntentService)
                .setOngoing(true)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(getResources().getColor(R.color.colorPrimary));

        // From Android 10 (Q) the three-argument startForeground declares the location service
        // type; older versions use the two-argument form. Both use id 1337, so a repeated call
        // updates the same notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1337, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(1337, builder.build());
        }

        HashMap<String, Object> map = new HashMap();
        RydeApplication.datadogLogger.i("Location - Service : Notification Created",null,map);

        // The request must exist before startLocationUpdates passes mLocationRequest to the
        // client.
        createLocationRequest();
        startLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initService();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and initService again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service, only start it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        HashMap<String, Object> map = new HashMap();
        RydeApplication.datadogLogger.i("Location - Service : onDestroyed",null,map);
        Log.d("RYDE-Location", "onDestroyed");
    }

    private void stopLocationUpdates() {
        // Both fields are null if updates were never started.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);

        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Fixes on this listener path are stored without the mock check or provider renaming done
        // in mLocationCallback.
        RydeApplication.setCurrentLocation(location);
        location.getExtras();

    }

    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d("RYDE-Location", "onTaskRemoved");
    }


    /**
     * Set once the subscription exists, so later initService calls skip subscribing again.
     */
    private boolean locationUpdateStarted = false;

    public void startLocationUpdates() {

        if(!locationUpdateStarted) {
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        // Mock fixes are reported and skipped, so they are never stored or
                        // forwarded.
                        if (location.isFromMockProvider()) {
                            EventBus.getDefault().post(new MockLocationEnabledEvent());
                            continue;
                        }

                        // A fix whose provider is "network" becomes "fused-network" and any other
                        // becomes "fused"; e.g. a "gps" fix is relabelled "fused".
                        location.setProvider(location.getProvider().equals("network") ? "fused-network" : "fused");
                        // getAccuracy returns 0.0 when a fix has no accuracy estimate, so such
                        // fixes are not published.
                        if (location.getAccuracy() > 0.0) {
                            RydeApplication.setCurrentLocation(location);
                            EventBus.getDefault().post(new FusedLocationEvent(location));
                        }
                    }
                }
            };
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // With a null Looper the callback runs on the calling thread's looper; here that is
            // the thread running onCreate or onStartCommand.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            locationUpdateStarted = true;
        }

    }

    public void createLocationRequest() {
        // Asks for a fix every 10000 ms at high accuracy, at most one every 4000 ms, and only
        // after at least 10 m of movement.
        mLocationRequest =
                new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
                        .setMinUpdateIntervalMillis(4000)
                        .setMinUpdateDistanceMeters(10)
                        .build();
    }


}
