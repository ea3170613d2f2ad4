/*
 * Carries a business type and a plan id, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the two ints, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.valtavik.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BizModule implements Parcelable {
    /**
     * Both ids start at -1, so a module built with the no-argument constructor and never set can
     * be told apart from real ids.
     */
    private int biz_type=-1;//	业务类型
    private int user_biz_id=-1;//	业务（计划）ID

    public void setBiz_type(int biz_type) {
        this.biz_type = biz_type;
    }

    @Override
    public String toString() {
        return "BizModule{" +
                "biz_type=" + biz_type +
                ", user_biz_id=" + user_biz_id +
                '}';
    }

    public void setUser_biz_id(int user_biz_id) {
        this.user_biz_id = user_biz_id;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public int getUser_biz_id() {
        return user_biz_id;
    }

    public BizModule(){}


    /**
     * Reads biz_type first, then user_biz_id. This must match the write order in writeToParcel, or
     * the two values come back swapped.
     */
    protected BizModule(Parcel in) {
        biz_type = in.readInt();
        user_biz_id = in.readInt();
    }


    /**
     * Android looks up this static field by name to rebuild instances. newArray only makes an
     * array of the given size filled with nulls.
     */
    public static final Creator<BizModule> CREATOR = new Creator<BizModule>() {
        @Override
        public BizModule createFromParcel(Parcel in) {
            return new BizModule(in);
        }

        @Override
        public BizModule[] newArray(int size) {
            return new BizModule[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(biz_type);
        dest.writeInt(user_biz_id);
    }
}
