/*
 * Serializable holder of a single int payment type code.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class PaymentType implements Serializable {
    public int type;
}
