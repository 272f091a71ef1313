/*
 * Holds one extra stop of a job (its ids, address, coordinates and drop-off time) and makes it
 * Parcelable. writeToParcel writes the seven properties in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class AdditionalStopInfo(
    val id: Int,
    val jobId: Int,
    val dropOff: Int,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val dropOffTime: String?
): Parcelable {
    /**
     * Reads must match writeToParcel type for type and in the same order; reordering either side
     * shifts every later value.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readDouble(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.jobId)
        dest.writeInt(this.dropOff)
        dest.writeString(this.address)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.longitude)
        dest.writeString(this.dropOffTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalStopInfo> = object : Parcelable.Creator<AdditionalStopInfo> {
            override fun createFromParcel(source: Parcel): AdditionalStopInfo = AdditionalStopInfo(source)
            override fun newArray(size: Int): Array<AdditionalStopInfo?> = arrayOfNulls(size)
        }
    }
}
