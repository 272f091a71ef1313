/*
 * Availability code paired with status message text.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserAvailability  implements Serializable {

    public int availability;
    public String statusMessage;

}
