/*
 * Holds a push notification as an alert, a title and a PushData payload of trip, payment and
 * credit fields. The map constructor copies each recognised key from a string map into the payload
 * and parses the numeric ones. Absent keys keep the Java defaults of 0, 0.0 or null. The static
 * predicates take a type code and test it against the constants declared here, so callers build
 * the object first and then branch on data.type.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.Map;

public class PushMessageInfo implements Serializable {

    /**
     * Type codes that PushData.type is compared against; some are grouped by one predicate, such
     * as the cancel codes 12, 14 and 16.
     */
    public static final int AVIVA_INSURANCE = 300;
    public static final int DRIVER_HAS_TO_CANCEL = 14;
    public static final int DRIVER_CANCEL_RIDER_NO_SHOW = 12;
    public static final int TAXI_TRIP_STARTED = 13;
    public static final int TAXI_TRIP_COMPLETED = 5;

    public static final int TAXI_FOUND = 1;

        public static final int TAXI_FOUND_NEW = 19;
    public static final int NO_TAXI = 11;

    public static final int DRIVER_ARRIVED = 22;
    public static final int DRIVER_ON_THE_WAY = 21;

    public static final int RIDER_CANCELLED_PRE_TRIP = 24;
    public static final int DRIVER_CANCELLED_PRE_TRIP = 25;
    public static final int DRIVER_CANCELLED_POST_TRIP = 26;

        public static final int DRIVER_PICKUP = 23;

    public static final int TAXI_ARRIVED = 18;

    public static final int PAX_CANCEL = 16;
    public static final int CARPOOL_NOT_AVAILABLE_BOOK_TAXI = 20;

    public static final int UPDATE_RYDE_CREDITS = 999;

    public static final int OPEN = 30;

    /**
     * Filled by the map constructor from the "alert" key, unlike the outer title, which that
     * constructor never sets.
     */
    public String alert;
    public String title;
    /**
     * Null after the no-argument constructor and always non-null after the map constructor.
     */
    public PushData data;

    /**
     * Non-static inner class, so each instance belongs to an enclosing PushMessageInfo; the map
     * constructor creates it bound to this.
     */
    public class PushData {

        /**
         * Stays 0 when the map has no "type" key, and 0 matches none of the outer constants.
         */
        public int type;
        public int driverID;
        public String jobID;
        public String riderID;
        public String isAdvanceRequest;
        public String message;
        public String title;
        public String intent;
        public String trip_type;

        public String action;

        public double amount;
        public String billId;
        public String currency;
        public long expired_time;
        public int member_id;
        public String policyId;
        public String reference_number;
        public String transactionRefNo;

        public double credit_balance;

    }

    public PushMessageInfo() {

    }

    /**
     * Copies recognised keys one at a time and ignores unknown keys. A present but non-numeric
     * value for a numeric field, such as "type" mapped to "abc", makes parseInt, parseLong or
     * parseDouble throw NumberFormatException out of the constructor.
     */
    public PushMessageInfo(Map<String, String > dataInfo) {
    	this.data = new PushData();
    	if (dataInfo.containsKey("type")) {
    		// For example, {"type": "19"} gives data.type 19, which PushNotificationTaxiFound
    		// accepts.
    		data.type = Integer.parseInt(dataInfo.get("type"));
    	}

    	if (dataInfo.containsKey("driverID")) {
    		data.driverID = Integer.parseInt(dataInfo.get("driverID"));
    	}

    	if (dataInfo.containsKey("jobID")) {
    		data.jobID = dataInfo.get("jobID");
    	}

    	if (dataInfo.containsKey("riderID")) {
    		data.riderID = dataInfo.get("riderID");
    	}

    	if (dataInfo.containsKey("isAdvanceRequest")) {
    		data.isAdvanceRequest = dataInfo.get("isAdvanceRequest");
    	}

    	if (dataInfo.containsKey("alert")) {
    		this.alert = dataInfo.get("alert");
    	}

    	if (dataInfo.containsKey("message")) {
    		data.message = dataInfo.get("message");
    	}

    	// The "title" key goes into data.title, not into the outer title field.
    	if (dataInfo.containsKey("title")) {
    		data.title = dataInfo.get("title");
    	}

    	if (dataInfo.containsKey("trip_type")) {
    		data.trip_type = dataInfo.get("trip_type");
    	}

    	if (dataInfo.containsKey("intent")) {
    		data.intent = dataInfo.get("intent");
    	}

        if (dataInfo.containsKey("action")) {
            data.action = dataInfo.get("action");
        }

        if (dataInfo.containsKey("amount")) {
            data.amount = Double.parseDouble(dataInfo.get("amount"));
        }

        if (dataInfo.containsKey("billId")) {
            data.billId = dataInfo.get("billId");
        }

        if (dataInfo.containsKey("currency")) {
            data.currency = dataInfo.get("currency");
        }

        if (dataInfo.containsKey("expired_time")) {
            data.expired_time = Long.parseLong(dataInfo.get("expired_time"));
        }

        if (dataInfo.containsKey("member_id")) {
            data.member_id = Integer.parseInt(dataInfo.get("member_id"));
        }

        if (dataInfo.containsKey("policyId")) {
            data.policyId = dataInfo.get("policyId");
        }

        if (dataInfo.containsKey("reference_number")) {
            data.reference_number = dataInfo.get("reference_number");
        }

        if (dataInfo.containsKey("transactionRefNo")) {
            data.transactionRefNo = dataInfo.get("transactionRefNo");
        }

        if (dataInfo.containsKey("credit_balance")) {
            data.credit_balance = Double.parseDouble(dataInfo.get("credit_balance"));
        }

    }

    /**
     * True for the three cancel codes 12, 14 and 16; any other value, including 0 from an unset
     * type, gives false.
     */
    public static boolean PushNotificationTaxiCancelled(int type) {

    	if (type == DRIVER_CANCEL_RIDER_NO_SHOW) {
    		return true;
    	} else if (type == DRIVER_HAS_TO_CANCEL) {
    		return true;
    	} else if (type == PAX_CANCEL) {
    		return true;
    	}

    	return false;
    }

    public static boolean PushNotificationTaxiTripStarted(int type) {
    	if (type == TAXI_TRIP_STARTED) {
    		return true;
    	}
    	return false;
    }

    public static boolean PushNotificationTaxiTripCompleted(int type) {
    	if (type == TAXI_TRIP_COMPLETED) {
    		return true;
    	}
    	return false;
    }

    /**
     * Accepts both taxi-found codes, 1 and 19.
     */
    public static boolean PushNotificationTaxiFound(int type) {
    	if (type == TAXI_FOUND) {
    		return true;
    	}
    	if(type == TAXI_FOUND_NEW) {
    		return true;
		}
    	return false;
    }

    public static boolean PushNotificationTaxiArrived(int type) {
    	if (type == TAXI_ARRIVED) {
    		return true;
    	}
    	return false;
    }

    public static boolean PushNotificationNoTaxiAvailable(int type) {
    	if (type == NO_TAXI) {
    		return true;
    	}
    	return false;
    }

    /**
     * A plain equality test, like the other single-code predicates: 21 gives true, and 22 gives
     * false.
     */
    public static boolean PushNotificationCarpoolTripDriverOnTheWay(int type) {
    	if (type == DRIVER_ON_THE_WAY) {
    		return true;
    	} else {
    		return false;
    	}
    }

    public static boolean PushNotificationCarpoolTripDriverArrived(int type) {
    	if (type == DRIVER_ARRIVED) {
    		return true;
    	} else {
    		return false;
    	}
    }

    public static boolean PushNotificationCarpoolTripDriverPickUp(int type) {
    	if (type == DRIVER_PICKUP) {
    		return true;
    	} else {
    		return false;
    	}
    }

    /**
     * True for 24, 25 and 26, so it does not tell pre-trip cancellations from post-trip ones.
     */
    public static boolean PushNotificationCarpoolTripCancelled(int type) {
    	if (type == RIDER_CANCELLED_PRE_TRIP) {
    		return true;
    	} else if (type == DRIVER_CANCELLED_PRE_TRIP) {
    		return true;
    	} else if (type == DRIVER_CANCELLED_POST_TRIP) {
    		return true;
    	}

		return false;
    }
}
