/*
 * Parcelable help topic from the server: title, content, id, an attachment count, and a list of
 * form fields to show the user. getFormData and getAttachments create and store empty lists when
 * none exist, so callers can fill them in place. writeToParcel and the Parcel constructor share
 * one order: three strings, the count, formData, attachments. The copy constructor duplicates a
 * topic so form input can be collected without touching the original's formData list.
 */
package com.quarano.rydedriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HelpTopicModel implements Parcelable {

    @SerializedName("topicTitle")
    private final String topicTitle;
    @SerializedName("topicContent")
    private final String topicContent;
    @SerializedName("topicId")
    private final String topicId;
    /**
     * Stays 0 unless the data or a Parcel sets it.
     */
    @SerializedName("noOfAttachments")
    private int noOfAttachments = 0;
    @SerializedName("formData")
    private List<HelpTopicFormDataModel> formData;
    /**
     * Has no SerializedName, so JSON maps it by its field name. It mostly starts null and is
     * created by getAttachments.
     */
    private ArrayList<String> attachments;

    /**
     * Copies the three strings and the count, and puts formData in a new list that shares its
     * elements. attachments is not copied, so the copy starts with none. The source's formData
     * must be non-null, since new ArrayList of null throws. Calling getFormData on the source
     * first guarantees that.
     */
    public HelpTopicModel(HelpTopicModel HelpTopicModel) {
        topicTitle = HelpTopicModel.topicTitle;
        topicContent = HelpTopicModel.topicContent;
        topicId = HelpTopicModel.topicId;
        noOfAttachments = HelpTopicModel.noOfAttachments;
        formData = new ArrayList<>(HelpTopicModel.formData);
    }

    public HelpTopicModel(Parcel in) {
        topicTitle = in.readString();
        topicContent = in.readString();
        topicId = in.readString();
        noOfAttachments = in.readInt();
        // createTypedArrayList uses the nested CREATOR for each element and returns null when
        // writeTypedList wrote a null list.
        formData = in.createTypedArrayList(HelpTopicFormDataModel.CREATOR);
        attachments = in.createStringArrayList();
    }

    public static final Creator<HelpTopicModel> CREATOR = new Creator<HelpTopicModel>() {
        @Override
        public HelpTopicModel createFromParcel(Parcel in) {
            return new HelpTopicModel(in);
        }

        @Override
        public HelpTopicModel[] newArray(int size) {
            return new HelpTopicModel[size];
        }
    };

    /**
     * Unlike HelpMessageResponseModel, the new list is stored, so items callers add remain and are
     * parcelled by writeToParcel.
     */
    public ArrayList<String> getAttachments() {
        if (attachments == null)
            attachments = new ArrayList<>();
        return attachments;
    }

    /**
     * Stores the created list, so later calls return the same instance.
     */
    public List<HelpTopicFormDataModel> getFormData() {
        if (formData == null)
            formData = new ArrayList<>();
        return formData;
    }

    public int getNoOfAttachments() {
        return noOfAttachments;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicTitle);
        dest.writeString(topicContent);
        dest.writeString(topicId);
        dest.writeInt(noOfAttachments);
        // A null formData or attachments is written as null and read back null, so the lazy
        // getters still cover parcelled copies.
        dest.writeTypedList(formData);
        dest.writeStringList(attachments);
    }

    /**
     * Describes one input field of a topic's form: a title, a placeholder and a key. Its fields
     * are final and its only constructor takes a Parcel.
     */
    public static class HelpTopicFormDataModel implements Parcelable {
        @SerializedName("inputTitle")
        private final String inputTitle;
        @SerializedName("inputPlaceholder")
        private final String inputPlaceholder;
        @SerializedName("inputKey")
        private final String inputKey;

        public HelpTopicFormDataModel(Parcel in) {
            inputTitle = in.readString();
            inputPlaceholder = in.readString();
            inputKey = in.readString();
        }

        public static final Creator<HelpTopicFormDataModel> CREATOR = new Creator<HelpTopicFormDataModel>() {
            @Override
            public HelpTopicFormDataModel createFromParcel(Parcel in) {
                return new HelpTopicFormDataModel(in);
            }

            @Override
            public HelpTopicFormDataModel[] newArray(int size) {
                return new HelpTopicFormDataModel[size];
            }
        };

        public String getInputKey() {
            return inputKey;
        }

        public String getInputPlaceholder() {
            return inputPlaceholder;
        }

        public String getInputTitle() {
            return inputTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as the Parcel constructor: title, placeholder, key.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(inputTitle);
            dest.writeString(inputPlaceholder);
            dest.writeString(inputKey);
        }
    }
}
