/*
 * Room entity, one row per id, that records which automated chat notifications have been sent;
 * each flag starts false on a new instance.
 */
package com.quarano.rydedriver.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class RydeChatAutomation implements Serializable {

    @NonNull
    @PrimaryKey
    public String id;
    public boolean notif_trip_matched_sent = false;
    public boolean notif_on_the_way_sent = false;
    public boolean notif_arriving_sent = false;
    public boolean notif_arrived_sent = false;
    public boolean notif_belonging_sent = false;
    public boolean notif_to_airport_sent = false;

}
