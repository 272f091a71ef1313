/*
 * Parcelable record of one deposit transaction (an id and an amount), so it can be passed through
 * Android bundles and intents. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: string first, then double.
 */
package com.quarano.rydedriver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositTransaction implements Parcelable {
    public String trans_id;
    public double amount;

    /**
     * The only constructor, so instances come from a Parcel or from reflection-based
     * deserialization. Reading out of order would put the wrong bytes in each field.
     */
    public DepositTransaction(Parcel pc) {
        trans_id = pc.readString();
        amount = pc.readDouble();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, so its name and static
     * modifier must stay.
     */
    public static final Creator<DepositTransaction> CREATOR
            = new Creator<DepositTransaction>() {
        @Override
        public DepositTransaction createFromParcel(Parcel pc) {
            return new DepositTransaction(pc);
        }

        @Override
        public DepositTransaction[] newArray(int size) {
            return new DepositTransaction[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are carried in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trans_id);
        dest.writeDouble(this.amount);
    }
}
