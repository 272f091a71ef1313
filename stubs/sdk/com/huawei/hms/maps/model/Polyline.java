/*
 * Stand-in for Huawei Map Kit (not served here): a line held by a HuaweiMap until removed.
 */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final Collection<Polyline> shownOn;

    /** Made by HuaweiMap.addPolyline; shownOn is the map's list of lines. */
    public Polyline(PolylineOptions options, Collection<Polyline> shownOn) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
