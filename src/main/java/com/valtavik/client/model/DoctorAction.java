/*
 * Carries a doctor action between components as a Parcelable, keeping the two strings in a fixed
 * parcel order.
 */
package com.valtavik.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The latest action a doctor recorded for the user (field action of MyDoctorResultDataModuleNew):
 * its date and text, shown under the doctor in the list.
 */
public class DoctorAction implements Parcelable {
    /**
     * Both fields start empty rather than null, so display code gets "" when the response omits
     * them.
     */
    private String date = "";
    private String info = "";

    public DoctorAction() {
    }

    protected DoctorAction(Parcel in) {
        // Reads date and then info, the same order in which writeToParcel writes them; swapping
        // one side would exchange the fields.
        date = in.readString();
        info = in.readString();
    }

    /**
     * Android requires the CREATOR field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<DoctorAction> CREATOR = new Creator<DoctorAction>() {
        @Override
        public DoctorAction createFromParcel(Parcel in) {
            return new DoctorAction(in);
        }

        @Override
        public DoctorAction[] newArray(int size) {
            return new DoctorAction[size];
        }
    };

    @Override
    public String toString() {
        return "DoctorAction{date='" + date + "', info='" + info + "'}";
    }

    public String getDate() {
        return date;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(info);
    }
}
