/*
 * Holds one trip entry and makes it Parcelable, so an Android Parcel can carry it and rebuild it.
 * writeToParcel writes every property in a fixed order. The Parcel constructor reads them back in
 * that same order, and the CREATOR companion reaches that constructor through createFromParcel.
 * The reads and writes must stay aligned field by field: adding, removing or reordering a property
 * on one side only shifts every later value into the wrong property.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

import android.os.Parcel
import android.os.Parcelable

data class TripListResult(
    val id: Int,
    val time: Int,
    val startPlace: String?,
    val endPlace: String?,
    val paymentType: Int,
    val priceType: Int,
    val tripType: String?,
    val distanceAway: Float,
    val distance: Float,
    val price: Float,
    val passengers: Int,
    val name: String?,
    val profilePhoto: String?,
    val currencySymbol: String?,
    val currency: String?,
    val status: Int,
    val rydeTaxiLowFare: Float,
    val rydeHireDuration: Int,
    val specialRequestTitle: String?,
    val specialRequestIdentifier: String?,
    val isRydeSendFood: String?,
    val additionalStops: java.util.ArrayList<AdditionalStops>?,
    val isRydePlus : Boolean,
    val isSurgePrice : Boolean = false
) : Parcelable {
    /**
     * A string written as null reads back as null. The stops list is rebuilt through
     * AdditionalStops.CREATOR. The two booleans come back from int flags, where any nonzero value
     * means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AdditionalStops.CREATOR),
        parcel.readInt() != 0,
        parcel.readInt() != 0

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(time)
        parcel.writeString(startPlace)
        parcel.writeString(endPlace)
        parcel.writeInt(paymentType)
        parcel.writeInt(priceType)
        parcel.writeString(tripType)
        parcel.writeFloat(distanceAway)
        parcel.writeFloat(distance)
        parcel.writeFloat(price)
        parcel.writeInt(passengers)
        parcel.writeString(name)
        parcel.writeString(profilePhoto)
        parcel.writeString(currencySymbol)
        parcel.writeString(currency)
        parcel.writeInt(status)
        parcel.writeFloat(rydeTaxiLowFare)
        parcel.writeInt(rydeHireDuration)
        parcel.writeString(specialRequestTitle)
        parcel.writeString(specialRequestIdentifier)
        parcel.writeString(isRydeSendFood)
        parcel.writeTypedList(additionalStops)
        // Each flag goes out as 1 or 0, which the matching != 0 checks in the Parcel constructor
        // turn back into true or false.
        parcel.writeInt(if (isRydePlus) 1 else 0)
        parcel.writeInt(if (isSurgePrice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripListResult> {
        override fun createFromParcel(parcel: Parcel): TripListResult {
            return TripListResult(parcel)
        }

        /**
         * Makes an array of the requested size with every slot null, ready to be filled.
         */
        override fun newArray(size: Int): Array<TripListResult?> {
            return arrayOfNulls(size)
        }
    }
}
