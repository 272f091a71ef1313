package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * The trip's driver block. No field of it is read by the app, so it carries none; Gson skips the
 * JSON members and the parcel holds nothing.
 */
class DriverInfo : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverInfo> = object : Parcelable.Creator<DriverInfo> {
            override fun createFromParcel(source: Parcel): DriverInfo = DriverInfo()
            override fun newArray(size: Int): Array<DriverInfo?> = arrayOfNulls(size)
        }
    }
}
