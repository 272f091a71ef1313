package com.quarano.rydedriver.kotlin.pages.tripdetail

/**
 * Private to this file, with the same text as the key in NewTripDetailBaseFragment.
 */
private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
