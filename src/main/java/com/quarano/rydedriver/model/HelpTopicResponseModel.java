/*
 * Serializable wrapper whose "data" key holds the list of help topics.
 */
package com.quarano.rydedriver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HelpTopicResponseModel implements Serializable {

    @SerializedName("data")
    public List<HelpTopicModel> data;
}
