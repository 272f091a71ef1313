/*
 * Carries a rider's profile values and makes them Parcelable so they can travel inside an Android
 * Parcel. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class RiderInfo (
    val id: Int,
    val firstName: String?,
    val rating: Double,
    val gender: Int,
    val reviewCount: Int,
    val avatar: String?,
    val phoneNumber: String?,
    val countryCode: String?,
    val isRydePlus: Boolean,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, or values of the same type would silently
     * land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()!= 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(firstName)
        dest.writeDouble(rating)
        dest.writeInt(gender)
        dest.writeInt(reviewCount)
        dest.writeString(avatar)
        dest.writeString(phoneNumber)
        dest.writeString(countryCode)
        // Stored as 1 or 0, and the constructor turns any nonzero int back into true.
        dest.writeInt((if (isRydePlus == true) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RiderInfo> = object : Parcelable.Creator<RiderInfo> {
            override fun createFromParcel(source: Parcel): RiderInfo {
                return RiderInfo(source)
            }

            override fun newArray(size: Int): Array<RiderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
