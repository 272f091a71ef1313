/*
 * Serializable review record: reviewer id and name, rating, text, timestamp, and the job it
 * belongs to with that job's status.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserReview implements Serializable {

    public String id;
    public int reviewerMemberID;
    public int rating;
    public String text;
    public long dateTime;
    public int jobId;
    public int jobStatus;
    public String firstName;
    public String lastName;
    public String profilePhoto;

}
