/*
 * One item in a trip request, with its id, name, photo link and quantity.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class TripRequestItem  implements Serializable {
    public int item_id;
    public String item_name;
    public String item_photo_url;
    public int item_quantity;
}
