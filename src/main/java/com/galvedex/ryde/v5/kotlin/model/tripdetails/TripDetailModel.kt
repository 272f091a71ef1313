/*
 * Pairs an optional TripDetailInfo result with a status flag and moves both through an Android
 * Parcel, writing the nested result before the status.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class TripDetailModel(
    val result: TripDetailInfo?,
    val status: Boolean
) : Parcelable {
    /**
     * Reads in write order, and the class loader lets the nested TripDetailInfo be recreated. A
     * null result comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable(TripDetailInfo::class.java.classLoader),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(result, 0)
        // Written as 1 or 0, and on read only 1 means true.
        dest.writeInt((if (status) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TripDetailModel> = object : Parcelable.Creator<TripDetailModel> {
            override fun createFromParcel(source: Parcel): TripDetailModel {
                return TripDetailModel(source)
            }

            override fun newArray(size: Int): Array<TripDetailModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
