/*
 * Carries one extra stop's address, coordinates and drop-off flag, and converts it to and from an
 * Android Parcel.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

import android.os.Parcel
import android.os.Parcelable

data class AdditionalStops(
        var address: String?, var latitude: Float,
        var longitude: Float, var dropOff: Boolean
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; any nonzero byte becomes dropOff
     * true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeFloat(latitude)
        parcel.writeFloat(longitude)
        // The Boolean is stored as one byte, 1 or 0.
        parcel.writeByte(if (dropOff) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by the framework to rebuild single stops or arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<AdditionalStops> {
        override fun createFromParcel(parcel: Parcel): AdditionalStops {
            return AdditionalStops(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalStops?> {
            return arrayOfNulls(size)
        }
    }
}
