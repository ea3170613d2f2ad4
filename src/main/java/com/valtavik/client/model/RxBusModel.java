/*
 * Carries a single name string as a Parcelable: writeToParcel writes it, and CREATOR rebuilds an
 * instance by reading it back in the Parcel constructor.
 */
package com.valtavik.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RxBusModel implements Parcelable {

    public static final Creator<RxBusModel> CREATOR = new Creator<RxBusModel>() {
        @Override
        public RxBusModel createFromParcel(Parcel in) {
            return new RxBusModel(in);
        }

        @Override
        public RxBusModel[] newArray(int size) {
            return new RxBusModel[size];
        }
    };

    @Override
    public String toString() {
        return "RxBusModel{" +
                "name='" + name + '\'' +
                '}';
    }

    public RxBusModel(){

    }
    /**
     * name is public, so callers can read or change it directly; it starts empty, but the String
     * constructor stores whatever it is given, null included.
     */
    public String name="";

    public RxBusModel(String name){
        this.name=name;
    }
    protected RxBusModel(Parcel in) {
        name = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
