/*
 * Holds the sender, receiver, notes, proof and ordered items of one delivery in a job, and makes
 * it Parcelable. writeToParcel and the Parcel constructor move all eighteen properties in one
 * fixed sequence. The item list travels as a typed list whose entries are rebuilt by
 * OrderItemInfo.CREATOR. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DeliveryDetailInfo(
    val id: Int,
    val jobId: Int,
    val senderName: String?,
    val senderCountryCode: String?,
    val senderMobileNumber: String?,
    val senderFloor: String?,
    val senderUnit: String?,
    val receiverName: String?,
    val receiverCountryCode: String?,
    val receiverMobileNumber: String?,
    val receiverFloor: String?,
    val receiverUnit: String?,
    val deliveryNote: String?,
    val pictureProof: String?,
    val orderItems: ArrayList<OrderItemInfo>?,
    val additionalStopId: Int,
    val riderNote: String?,
    val locationOrder: Int
): Parcelable {
    /**
     * Mirrors writeToParcel exactly: two ints, twelve strings, the item list, then an int, a
     * string and an int. A string that was written as null reads back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(OrderItemInfo.CREATOR),
        source.readInt(),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.jobId)
        dest.writeString(this.senderName)
        dest.writeString(this.senderCountryCode)
        dest.writeString(this.senderMobileNumber)
        dest.writeString(this.senderFloor)
        dest.writeString(this.senderUnit)
        dest.writeString(this.receiverName)
        dest.writeString(this.receiverCountryCode)
        dest.writeString(this.receiverMobileNumber)
        dest.writeString(this.receiverFloor)
        dest.writeString(this.receiverUnit)
        dest.writeString(this.deliveryNote)
        dest.writeString(this.pictureProof)
        // A null list is written as a -1 length marker, so createTypedArrayList on the reading
        // side returns null rather than an empty list.
        dest.writeTypedList(this.orderItems)
        dest.writeInt(this.additionalStopId)
        dest.writeString(this.riderNote)
        dest.writeInt(this.locationOrder)

    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDetailInfo> = object : Parcelable.Creator<DeliveryDetailInfo> {
            override fun createFromParcel(source: Parcel): DeliveryDetailInfo = DeliveryDetailInfo(source)
            override fun newArray(size: Int): Array<DeliveryDetailInfo?> = arrayOfNulls(size)
        }
    }
}
