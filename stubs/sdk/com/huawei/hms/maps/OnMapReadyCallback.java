/*
 * Stand-in for Huawei Map Kit (not served here): told when a MapView's map is ready.
 */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
