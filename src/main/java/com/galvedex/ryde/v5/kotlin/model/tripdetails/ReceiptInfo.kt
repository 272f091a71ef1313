package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * One receipt line: key is the label (e.g. "Payment Method"), value the amount or code as text,
 * uuid the receipt number shown on the first row.
 */
data class ReceiptInfo(
    val key: String?,
    val value: String?,
    val uuid: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeString(uuid)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptInfo> = object : Parcelable.Creator<ReceiptInfo> {
            override fun createFromParcel(source: Parcel): ReceiptInfo = ReceiptInfo(source)
            override fun newArray(size: Int): Array<ReceiptInfo?> = arrayOfNulls(size)
        }
    }
}
