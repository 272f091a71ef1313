package com.quarano.rydedriver.kotlin.pages.tripdetail

/**
 * Private to this file, with the same text as the key in NewViewTripDetailBaseFragment.
 */
private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
