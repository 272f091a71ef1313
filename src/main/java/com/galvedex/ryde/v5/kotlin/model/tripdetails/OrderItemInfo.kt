/*
 * Lets an order item travel inside a Parcel. writeToParcel writes name, photo and then quantity,
 * the Parcel constructor reads them back in that order, and CREATOR, a static field through
 * @JvmField, is what Android uses to rebuild instances.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * One item of a delivery order: its name, photo URL and quantity.
 */
data class OrderItemInfo(
    val name: String?,
    val photo: String?,
    val quantity: Int
) : Parcelable {
    /**
     * Reading in any other order would shift the values, for example putting the photo into name.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(photo)
        dest.writeInt(quantity)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemInfo> = object : Parcelable.Creator<OrderItemInfo> {
            override fun createFromParcel(source: Parcel): OrderItemInfo = OrderItemInfo(source)
            override fun newArray(size: Int): Array<OrderItemInfo?> = arrayOfNulls(size)
        }
    }
}
