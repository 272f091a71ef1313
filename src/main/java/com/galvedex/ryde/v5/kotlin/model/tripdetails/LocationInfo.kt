/*
 * Lets a trip location travel between Android components inside a Parcel. writeToParcel and the
 * Parcel constructor must use the same order (latitude, longitude, then address), and CREATOR,
 * exposed as a static field by @JvmField, is what Android calls to rebuild the object.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val address: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // writeString accepts null, so an address that is missing comes back as null after the
        // round trip.
        dest.writeString(address)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationInfo> = object : Parcelable.Creator<LocationInfo> {
            override fun createFromParcel(source: Parcel): LocationInfo = LocationInfo(source)
            override fun newArray(size: Int): Array<LocationInfo?> = arrayOfNulls(size)
        }
    }
}
