/*
 * Delivers device locations to one callback supplied by an Activity, using a Google Play services
 * API client with the platform LocationManager as a fallback. The constructor only builds the
 * client. onStart connects it, but only when location permission is held. onConnected sends the
 * last fused location through updateLocation and then subscribes to high-accuracy fused updates
 * every 5 seconds. updateLocation forwards non-null fixes, and onStop undoes both the fused
 * connection and any LocationManager registration, so onStart and onStop should be called in
 * pairs.
 */
package com.quarano.rydedriver.services;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import xyz.brimerix.commonLibs.utils.PermissionHelper;

/**
 * Implements both the Play services and the platform LocationListener; their
 * onLocationChanged(Location) signatures coincide, so one method receives fixes from the fused
 * client and from the LocationManager fallback.
 */
public class GoogleLocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, android.location.LocationListener {

    private final Activity mContext;
    /**
     * May be null, in which case updateLocation drops every fix.
     */
    private final OnLocationChangedListener locationChangedListener;

    public interface OnLocationChangedListener {
        public void onLocationChanged(Location location);
    }

    private GoogleApiClient googleApiClient;
    /**
     * Stays null until the first null fused location triggers the fallback; onStop checks it
     * before removing updates.
     */
    protected LocationManager locationManager;


    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    /**
     * Set when the fallback registers and cleared in onStop; shared by updateLocation and onStop.
     */
    private boolean locationRequestStarted = false;

    public GoogleLocationHelper(Activity context, OnLocationChangedListener locationChangedListener) {
        this.mContext = context;
        this.locationChangedListener = locationChangedListener;
        // Only builds the client; nothing connects until onStart is called.
        this.onCreate();
    }

    private void onCreate() {
        // Registers this object for both the connection success and failure callbacks before the
        // client is built.
        googleApiClient = new GoogleApiClient.
                Builder(mContext).
                addApi(LocationServices.API).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).build();

    }

    private void updateLocation(final Location location) {
        Location tlocation = location;
        // The fallback is registered at most once per start: the flag stops later null locations from
        // registering again. The network provider wins over GPS, and if neither is enabled nothing
        // is registered and tlocation stays null.
        if(location==null && !locationRequestStarted) {
            locationRequestStarted = true;
            locationManager = (LocationManager) mContext.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        5000,
                        0, this);
                tlocation = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (isGPSEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        5000,
                        0, this);
                tlocation = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        }
        // A null listener or a null fix (e.g. the chosen provider has no last known location)
        // means nothing is delivered.
        if(locationChangedListener != null && tlocation!=null) {
            this.locationChangedListener.onLocationChanged(tlocation);
        }
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Requests a fix every 5000 ms at high accuracy; a displacement of 0 applies no distance
        // filter, and Integer.MAX_VALUE puts no practical limit on the number of updates.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setNumUpdates(Integer.MAX_VALUE);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Without permission neither the last location nor updates are requested.
        if (PermissionHelper.haveLocationPermission(mContext)) {
            Location location =
                    LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // Runs before the subscription so a cached fix, or the fallback when there is none,
            // reaches the listener at once instead of after the first 5 s interval.
            this.updateLocation(location);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                    locationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
       // Fused and LocationManager fixes both arrive here.
       this.updateLocation(location);
       location.getExtras();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public void onStart() {
        // When permission is missing the client is not connected, so onConnected never runs and no
        // updates are requested.
        if (googleApiClient != null) {
            if (PermissionHelper.haveLocationPermission(mContext))
                googleApiClient.connect();
        }
    }

    /**
     * The fused client is disconnected and the LocationManager registration made in
     * updateLocation is removed, so it can be registered again after the next connect.
     */
    public void onStop() {
        // The isConnected check skips disconnect when onStart did not connect for lack of
        // permission.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        // Only a fallback that was actually registered is removed.
        if (locationManager != null && locationRequestStarted) {
            locationManager.removeUpdates(this);
            locationRequestStarted = false;
        }
    }


}
