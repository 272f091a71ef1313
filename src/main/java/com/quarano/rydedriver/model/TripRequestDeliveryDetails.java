/*
 * Sender and receiver contact and location details for a delivery trip, with two helpers that
 * format floor and unit into one label.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class TripRequestDeliveryDetails  implements Serializable {
    public String share_url;
    public String sender_mobile_country_code;
    public String sender_mobile_number;
    public String delivery_note;
    public String proof_of_delivery;
    public String sender_name;
    public String sender_floor;
    public String sender_unit;
    public String receiver_mobile_country_code;
    public String receiver_mobile_number;
    public String receiver_name;
    public String receiver_floor;
    public String receiver_unit;

    /**
     * Floor "3" and unit "12" give "Floor 3, Unit 12". Floor alone gives "Floor 3, " with the
     * separator kept, unit alone gives "Unit 12", and neither gives an empty string.
     */
    public String getReceiverDetails() {

        String formattedString = "";

        if(receiver_floor != null) {
             formattedString += "Floor " + receiver_floor + ", ";
        }

        if(receiver_unit != null) {
            formattedString += "Unit " + receiver_unit;
        }

        return  formattedString;
    }

    /**
     * Follows the same rules as getReceiverDetails, using sender_floor and sender_unit.
     */
    public String getSenderDetails() {
        String formattedString = "";

        if(sender_floor != null) {
            formattedString += "Floor " + sender_floor + ", ";
        }

        if(sender_unit != null) {
            formattedString += "Unit " + sender_unit;
        }

        return  formattedString;
    }

}
