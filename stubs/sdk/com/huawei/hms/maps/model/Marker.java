/*
 * Stand-in for Huawei Map Kit (not served here): a marker held by a HuaweiMap until removed.
 */
package com.huawei.hms.maps.model;

import java.util.Collection;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float zIndex;
    private final Collection<Marker> shownOn;

    /** Made by HuaweiMap.addMarker; shownOn is the map's list of markers. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
