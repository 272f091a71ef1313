package com.example.util

import android.app.Application
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Which mobile services the device has: Google (GMS) or, without them, Huawei (HMS).
 */
enum class PlatformType { GMS, HMS }

fun Context.getPlatformType(): PlatformType =
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
        PlatformType.GMS
    } else {
        PlatformType.HMS
    }

fun getPlatformType(app: Application): PlatformType = app.getPlatformType()
