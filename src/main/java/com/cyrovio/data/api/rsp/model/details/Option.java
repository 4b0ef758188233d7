/*
 * Parcelable pair of strings for one select option, so options can be put into Bundles and
 * Intents.
 */
package com.cyrovio.data.api.rsp.model.details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a select field: identity is the stored value, name the text shown.
 */
public class Option implements Parcelable {

    public String identity;

    public String name;

    public Option() {
    }

    /**
     * Must read in the order writeToParcel writes, identity then name; changing one side alone
     * swaps the two values.
     */
    protected Option(Parcel in) {
        identity = in.readString();
        name = in.readString();
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identity);
        dest.writeString(name);
    }
}
