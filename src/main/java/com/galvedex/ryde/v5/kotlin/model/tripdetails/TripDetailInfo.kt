/*
 * Holds one trip's full details (times, fare, people, locations, stops, deliveries, receipts) so
 * they can be passed between Android components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The companion's from builds an instance out of a TripRequest and fills whatever it
 * does not carry with nulls and zeros.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable
import com.quarano.rydedriver.model.TripRequest

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, nested objects
 * and lists included.
 */
data class TripDetailInfo(
    val id: Int,
    val startTime: String?,
    val endTime: String?,
    val cancelTime: String?,
    val distance: String?,
    val pax: Int,
    val note: String?,
    val status: Int,
    val country: Int,
    val paymentType: Int,
    val priceType: Int,
    val code: String?,
    val shareUrl: String?,
    val hireDuration: Double,
    val currency: String?,
    val tripType: String?,
    val lowerBoundPrice: Double,
    val price: Double,
    val mapRoute: String?,

    val carIcon: String?,
    val isRydeSendFood : String?,
    val review: ReviewInfo?,
    val receipt: ArrayList<ReceiptInfo>?,
    val driverInfo: DriverInfo?,
    val riderInfo: RiderInfo?,
    val startLocation: LocationInfo?,
    val endLocation: LocationInfo?,
    val additionalStops: ArrayList<AdditionalStopInfo>?,
    val multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>?,
    val deliveryDetail : DeliveryDetailInfo?,
    val waitingTimeFee: Double,

    val downloadUrl: String?
) : Parcelable {
    /**
     * The reads must follow writeToParcel step for step, because a Parcel carries no field names.
     * Adding or moving a property means changing both places in the same way, or every later value
     * is read from the wrong position.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readDouble(),
        source.readString(),
        source.readString(),
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(ReviewInfo::class.java.classLoader),
        source.createTypedArrayList(ReceiptInfo.CREATOR),
        source.readParcelable(DriverInfo::class.java.classLoader),
        source.readParcelable(RiderInfo::class.java.classLoader),
        source.readParcelable(LocationInfo::class.java.classLoader),
        source.readParcelable(LocationInfo::class.java.classLoader),
        source.createTypedArrayList(AdditionalStopInfo.CREATOR),
        source.createTypedArrayList(DeliveryDetailInfo.CREATOR),
        source.readParcelable(DeliveryDetailInfo::class.java.classLoader),
        source.readDouble(),
        source.readString()
    ) {
    }

    /**
     * Nested objects are written with flags 0, and a null nested object or list is written as a
     * null marker that reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(cancelTime)
        dest.writeString(distance)
        dest.writeInt(pax)
        dest.writeString(note)
        dest.writeInt(status)
        dest.writeInt(country)
        dest.writeInt(paymentType)
        dest.writeInt(priceType)
        dest.writeString(code)
        dest.writeString(shareUrl)
        dest.writeDouble(hireDuration)
        dest.writeString(currency)
        dest.writeString(tripType)
        dest.writeDouble(lowerBoundPrice)
        dest.writeDouble(price)
        dest.writeString(mapRoute)
        dest.writeString(carIcon)
        dest.writeString(isRydeSendFood)
        // writeParcelable stores the object's class name ahead of its content, which is why the
        // matching read is given that type's class loader.
        dest.writeParcelable(review, 0)
        // writeTypedList writes only a count and the items, without class names, so the read side
        // needs the element type's CREATOR to rebuild them.
        dest.writeTypedList(receipt)
        dest.writeParcelable(driverInfo, 0)
        dest.writeParcelable(riderInfo, 0)
        dest.writeParcelable(startLocation, 0)
        dest.writeParcelable(endLocation, 0)
        dest.writeTypedList(additionalStops)
        dest.writeTypedList(multipleDeliveryDetails)
        dest.writeParcelable(deliveryDetail, 0)
        dest.writeDouble(waitingTimeFee)
        dest.writeString(downloadUrl)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * In from, unparsable or missing text becomes 0 or 0.0. For example, number_passenger "3"
     * gives pax 3, while "abc" or null gives 0, and price "12.5" gives 12.5. A location is built
     * only when its latitude is non-null.
     */
    companion object {
        /**
         * The trip as the older screens hold it (TripRequest), with what the chat, fare and review
         * screens read: ids, status, payment and price, the rider, the pick-up and drop-off points.
         */
        @JvmStatic
        fun from(request: TripRequest): TripDetailInfo = TripDetailInfo(
            request.id.toInt(), request.rideStartTime, null, null, request.distance,
            request.number_passenger?.toIntOrNull() ?: 0, request.note, request.status?.toIntOrNull() ?: 0, 0,
            request.payment?.type ?: 0, request.price_type, null, null, 0.0, null, request.trip_type, 0.0,
            request.price?.toDoubleOrNull() ?: 0.0, request.map_route, null, null, null, null, null,
            request.riderInfo?.let { RiderInfo(it.id.toInt(), it.first_name, it.totalRating.toDouble(), it.gender,
                it.totalReview, it.profilePhoto, it.mobile_number, it.country_code, false) },
            request.rideStartLocationLatitude?.let { LocationInfo(it.toDouble(), request.rideStartLocationLongitude.toDouble(), request.startPlace) },
            request.rideStopLocationLatitude?.let { LocationInfo(it.toDouble(), request.rideStopLocationLongitude.toDouble(), request.endPlace) },
            null, null, null, 0.0, null)

        @JvmField
        val CREATOR: Parcelable.Creator<TripDetailInfo> = object : Parcelable.Creator<TripDetailInfo> {
            // Delegates to the Parcel constructor, so the read order lives in a single place.
            override fun createFromParcel(source: Parcel): TripDetailInfo {
                return TripDetailInfo(source)
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<TripDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
