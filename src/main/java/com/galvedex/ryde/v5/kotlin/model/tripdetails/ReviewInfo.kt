package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * The review left on a trip: rating is the number of stars (0 when none), text the comment.
 */
data class ReviewInfo(
    val rating: Int,
    val text: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeString(text)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfo> = object : Parcelable.Creator<ReviewInfo> {
            override fun createFromParcel(source: Parcel): ReviewInfo = ReviewInfo(source)
            override fun newArray(size: Int): Array<ReviewInfo?> = arrayOfNulls(size)
        }
    }
}
