/*
 * Plain holder of one car make string. It is not Serializable or Parcelable.
 */
package com.quarano.rydedriver.model;

public class CarMake {

    public String make;

}
