/*
 * Room entity describing one trip request: rider, pickup and drop-off coordinates, pricing, stops,
 * items and nested fare, hire, recurring and delivery details. Status codes, trip-type codes and
 * price-type codes are declared beside it. The three is-methods classify a request. Taxi and send
 * are decided by comparing price_type with the TYPE codes, while hire is decided by whether a
 * ryde_hire object is present.
 */
package com.quarano.rydedriver.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity
public class TripRequest implements Serializable {

	/**
	 * Job status codes; those marked private are visible only inside this class.
	 */
	public static final int JOB_STATUS_PENDING = 0;
	public static final int JOB_STATUS_ACCEPTED = 1;
	private static final int JOB_STATUS_DRIVER_CANCEL = 2;
	private static final int JOB_STATUS_NO_MATCH = 3;
	private static final int JOB_STATUS_RIDER_CANCEL = 4;
	public static final int JOB_STATUS_FINISHED = 5;
	public static final int JOB_STATUS_RIDER_FINISHED = 6;
	public static final int JOB_STATUS_DRIVER_FINISHED = 7;
	private static final int JOB_STATUS_DRIVER_DECLINED = 8;

	public static final int JOB_STATUS_TRIP_STARTED = 13;


	public static final int JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP = 14;
	public static final int JOB_STATUS_RIDER_CANCELLED_POST_TRIP = 15;
	public static final int JOB_STATUS_RIDER_CANCELLED_PRE_TRIP = 16;
	public static final int JOB_STATUS_DRIVER_CANCELLED_POST_TRIP = 17;

	public static final int JOB_STATUS_DRIVER_ARRIVED = 18;
	public static final int JOB_STATUS_DRIVER_ON_THE_WAY = 21;
	public static final int JOB_STATUS_DRIVER_AT_DROPOFF = 22;

	/**
	 * One status code per intermediate stop, counting up from 31 for stop 1 to 40 for stop 10.
	 */
	public static final int JOB_STATUS_TRIP_STARTED_STOP_1 = 31;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_2 = 32;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_3 = 33;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_4 = 34;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_5 = 35;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_6 = 36;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_7 = 37;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_8 = 38;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_9 = 39;
	public static final int JOB_STATUS_TRIP_STARTED_STOP_10 = 40;

	/**
	 * Primary key; Room needs it non-null.
	 */
	@NonNull
	@PrimaryKey
	public String id;
	/**
	 * Held as text, whereas the JOB_STATUS codes are ints.
	 */
	public String status;
	public String riderID;
	public String dateTime;
	public User riderInfo;
	public String distance;
	public String time_accepted;
	public String note;
	public String rideStartLocationLatitude;
	public String rideStartLocationLongitude;
	public String rideStopLocationLatitude;
	public String rideStopLocationLongitude;
	public String driverStartLocationLatitude;
	public String driverStartLocationLongitude;
	public String driverStopLocationLatitude;
	public String driverStopLocationLongitude;
	public String rideStartTime;
	public String driverStartTime;
	public String trip_type;
	/**
	 * An int flag here, whereas PushData carries isAdvanceRequest as a string.
	 */
	public int isAdvanceRequest;
	public String you_rating;
	public String you_rating_comment;
	public int hasReviewed;
	public int best_matched;
	public int best_matched_percentage;
	public TripRequestBestMatch best_matches;
	public double carbonSaving;
	public String riderLocationLatitude;
	public String riderLocationLongitude;
	public String distance_away;
	public String expiredIn;
	public String number_passenger;
	public String number_luggage;
	public String ladiesOption;
	public double additional_stop_fee;
	public List<TripRequestAdditionalStop> additional_stops;
	public double item_total_price;
	public List<TripRequestItem> items;
	/**
	 * Holds one of the TYPE codes, which isRydeTaxi and isRydeSEND read.
	 */
	public int price_type;
	public String price_original;
	public String price;
	public String start_country;
	public String end_country;
	public TripRequestRydeHire ryde_hire;
	public TripRequestFare trip_fare;
	public int isTrip;
	public int tag;
	public String startPlace;
	public String endPlace;
	public int chat_group_id;
	public String statusNote;
	public String maximumToll;
	/**
	 * Starts true, so a new instance counts tolls as included until the field is set otherwise.
	 */
	public boolean tollIncluded = true;
	public TripRequestRecurring recurring;
	public String distance2StartLocation;
	public String distance2StopLocation;
	public String secondNote;
	public long google_eta;
    public String map_route;
    public TripRequestDeliveryDetails delivery_details;
    public PaymentType payment;
	public String redirectURI;



	/**
	 * Two-letter codes for the trip_type field, compared as strings.
	 */
	public interface TRIP_TYPE {

		String PRIVATE_REQUEST = "PR";
		String ON_DEMAND_REQUEST = "OD";
		String RYDE_X_REQUEST = "RX";
		String RYDE_SEND_REQUEST = "RS";
		String ADVANCE_REQUEST = "AR";
		String RYDE_HIRE = "RH";
		String RYDE_TAXI = "TX";
	}

	/**
	 * True only when price_type is 13.
	 */
	public boolean isRydeTaxi() {
		return price_type == TripRequest.TYPE.PRICE_RYDE_TAXI;
	}

	/**
	 * True whenever ryde_hire is non-null, whatever price_type holds; the hire price codes 11 and
	 * 12 are not checked.
	 */
	public boolean isRydeHIRE() {
		return !(ryde_hire == null);
	}

	/**
	 * Either send code qualifies: price_type 9 or 10 gives true, and 13 gives false.
	 */
	public boolean isRydeSEND() {
		return price_type == TripRequest.TYPE.PRICE_RYDE_SEND_CAR || price_type == TripRequest.TYPE.PRICE_RYDE_SEND_MOTOR;
	}

	/**
	 * Interface constants are implicitly public static final, so callers read them as
	 * TripRequest.TYPE.PRICE_RYDE_TAXI and the like.
	 */
	public interface TYPE {
		int PRICE_PER_TRIP = 1;
		int PRICE_PER_PAX = 2;
		int PRICE_RYDE_PET = 5;
		int PRICE_RYDE_X = 6;
		int PRICE_RYDE_EXEC = 7;
		int PRICE_RYDE_XL = 8;
		int PRICE_RYDE_SEND_CAR = 9;
		int PRICE_RYDE_SEND_MOTOR = 10;
		int PRICE_RYDE_HIRE_4_SEATER = 11;
		int PRICE_RYDE_HIRE_6_SEATER = 12;
		int PRICE_RYDE_TAXI = 13;
	}

}
