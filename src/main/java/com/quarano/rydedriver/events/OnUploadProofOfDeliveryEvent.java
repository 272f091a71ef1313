/*
 * Carries file bytes, a file name and a float size together.
 */
package com.quarano.rydedriver.events;

public class OnUploadProofOfDeliveryEvent {

    /**
     * The constructor stores the array reference without copying it, so later writes by the caller
     * show through.
     */
    public byte[] proofOfDelivery;
    public String fileName;
    public float fileSize;

    public OnUploadProofOfDeliveryEvent(byte[] proofOfDelivery, String fileName, float fileSize) {
        this.proofOfDelivery = proofOfDelivery;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }
}
