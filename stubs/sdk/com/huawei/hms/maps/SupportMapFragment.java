/*
 * Stand-in for Huawei Map Kit (not served here): the map fragment type the app subclasses; the app
 * creates its own MapView, so this fragment shows nothing itself.
 */
package com.huawei.hms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    public SupportMapFragment() {
    }
}
