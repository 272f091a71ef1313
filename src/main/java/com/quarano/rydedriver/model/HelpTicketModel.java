/*
 * Parcelable help ticket that Gson fills through the SerializedName keys and that passes between
 * Android components through writeToParcel and the Parcel constructor. Both paths must process
 * fields in one order: ticketId, memberType, countryCode, tripInfoSub, isUnread, title, status,
 * createdOn, tripId. The ride start time lives in the nested TripInfoSub, and getTicketDate
 * combines it with tripId to build a display label. Only isUnread can be changed after
 * construction.
 */
package com.quarano.rydedriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelpTicketModel implements Parcelable {

    @SerializedName("tripId")
    private long tripId;
    @SerializedName("ticketId")
    private String ticketId;
    @SerializedName("memberType")
    private String memberType;
    @SerializedName("tripInfo")
    private TripInfoSub tripInfoSub;
    /**
     * The JSON key "userUnread" maps to isUnread, so renaming the field keeps the wire name.
     */
    @SerializedName("userUnread")
    private boolean isUnread;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private String status;
    @SerializedName("createdOn")
    private long createdOn;
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Leaves every field at its default, so a ticket built this way has tripId 0 and null status.
     */
    public HelpTicketModel() {
    }

    /**
     * Parcel order differs from field declaration order, with tripId last, so any new field must
     * be added at the same position here and in writeToParcel.
     */
    public HelpTicketModel(Parcel in) {
        ticketId = in.readString();
        memberType = in.readString();
        countryCode = in.readString();
        // The TripInfoSub class loader is needed to find its CREATOR. A null written by
        // writeParcelable comes back as null.
        tripInfoSub = in.readParcelable(TripInfoSub.class.getClassLoader());
        // The boolean travels as one byte: 1 for true, 0 for false.
        isUnread = in.readByte() != 0;
        title = in.readString();
        status = in.readString();
        createdOn = in.readLong();
        tripId = in.readLong();
    }

    public static final Creator<HelpTicketModel> CREATOR = new Creator<HelpTicketModel>() {
        @Override
        public HelpTicketModel createFromParcel(Parcel in) {
            return new HelpTicketModel(in);
        }

        @Override
        public HelpTicketModel[] newArray(int size) {
            return new HelpTicketModel[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getMemberType() {
        return memberType;
    }

    /**
     * Returns 0 when tripInfo was absent, never throwing.
     */
    public long getRideStartTime() {
        return tripInfoSub != null ? TripInfoSub.getRideStartTime2(tripInfoSub) : 0;
    }

    public String getStatus() {
        return status;
    }

    /**
     * tripId 0 marks a ticket not tied to a trip and yields fixed text. Otherwise rideStartTime is
     * taken as seconds times 1000. For example, 2,000 s becomes 2,000,000 ms, formatted "dd MMM,
     * hh:mm a". A trip ticket without tripInfo formats time 0.
     */
    public String getTicketDate() {
        if (tripId == 0) {
            return "Message from Support";
        } else {
            Date date = new Date();
            date.setTime(getRideStartTime() * 1000);
            return String.format("For trip on %s", new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(date));
        }
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public long getTripId() {
        return tripId;
    }

    /**
     * Case-insensitive, so "closed" and "Closed" both count. status must be non-null or this
     * throws.
     */
    public boolean isClosed() {
        return status.equalsIgnoreCase("CLOSED");
    }

    public boolean isUnread() {
        return isUnread;
    }

    /**
     * Lets callers mark the ticket read locally. The change is carried by writeToParcel but not
     * sent anywhere by this class.
     */
    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketId);
        dest.writeString(memberType);
        dest.writeString(countryCode);
        dest.writeParcelable(tripInfoSub, flags);
        dest.writeByte((byte) (isUnread ? 1 : 0));
        dest.writeString(title);
        dest.writeString(status);
        dest.writeLong(createdOn);
        dest.writeLong(tripId);
    }

    /**
     * Static nested so it can be created without an enclosing ticket, which Parcel and Gson both
     * need.
     */
    public static class TripInfoSub implements Parcelable {

        @SerializedName("rideStartTime")
        private long rideStartTime;

        public TripInfoSub() {
        }

        public TripInfoSub(Parcel in) {
            rideStartTime = in.readLong();
        }

        public static final Creator<TripInfoSub> CREATOR = new Creator<TripInfoSub>() {
            @Override
            public TripInfoSub createFromParcel(Parcel in) {
                return new TripInfoSub(in);
            }

            @Override
            public TripInfoSub[] newArray(int size) {
                return new TripInfoSub[size];
            }
        };

        /**
         * Static accessor that reads the private field. The argument must be non-null, which
         * getRideStartTime checks first.
         */
        public static long getRideStartTime2(TripInfoSub tripInfoSub) {
            return tripInfoSub.rideStartTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only rideStartTime, matching the single read in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(rideStartTime);

        }
    }
}
