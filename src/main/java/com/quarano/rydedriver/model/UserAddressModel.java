/*
 * Building address with street and postcode plus a list of floors, each listing its units; both
 * lists start null until assigned.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.List;

public class UserAddressModel implements Serializable {

    public String buildingNumber;
    public String streetName;
    public String postcode;
    public List<Floor> floors = null;

    public class Floor implements Serializable {

        public String floorNumber;
        public List<String> units = null;

    }
}
