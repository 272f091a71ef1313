/*
 * One extra trip stop with an address, coordinates and a drop-off flag, passable both as a
 * Parcelable and through Java serialization. The Parcel constructor must read fields in the exact
 * order writeToParcel writes them: string, two floats, then an int.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AdditionalStops constructor(var address:String?,var latitude:Float,var longitude:Float,var dropOff:Boolean) :Parcelable, Serializable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readFloat(),
            source.readFloat(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeFloat(latitude)
        writeFloat(longitude)
        writeInt((if (dropOff) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalStops> = object : Parcelable.Creator<AdditionalStops> {
            override fun createFromParcel(source: Parcel): AdditionalStops = AdditionalStops(source)
            override fun newArray(size: Int): Array<AdditionalStops?> = arrayOfNulls(size)
        }
    }
}
