/*
 * Holds a configuration payload of three optional parts: user info, an activity popup and a list
 * of splash entries. The two nested types can pass through an Android Parcel. Each writes its
 * fields in one fixed order, and its Parcel constructor reads them back in that same order. The
 * outer holder itself is not Parcelable.
 */
package com.valtavik.client.model

import android.os.Parcel
import android.os.Parcelable
import com.valtavik.client.model.green_model.SplashModule

class ConfigDataModule {
    var user_info: UserInfoBean? = null
    var activity_popup: PopupTips? = null
    var splash: List<SplashModule>? = null
    override fun toString(): String {
        return "ConfigDataModule(user_info=$user_info, activity_popup=$activity_popup, splash=$splash)"
    }

    /**
     * Defaults of -1 mark an id or type that was never set, and mobile is nullable because
     * readString can return null.
     */
    class UserInfoBean(var user_id: Int = -1, var user_type: Int = -1, var mobile: String? = "") : Parcelable {
        override fun toString(): String {
            return "UserInfoBean(user_id=$user_id, user_type=$user_type, mobile=$mobile)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is a contract with the Parcel constructor below: user_id, user_type,
         * then mobile. Swapping the two ints on one side only would silently exchange their
         * values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.user_id)
            dest.writeInt(this.user_type)
            dest.writeString(this.mobile)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a plain static field, which Android looks up by
             * reflection when it rebuilds the object; without it only a getter would exist.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<UserInfoBean> = object : Parcelable.Creator<UserInfoBean> {
                override fun createFromParcel(source: Parcel): UserInfoBean {
                    return UserInfoBean(source)
                }

                override fun newArray(size: Int): Array<UserInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the two ints and then the string, in exactly the order writeToParcel wrote them.
         */
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readInt(),
                source.readString()
        )
    }

    class PopupTips(var is_activity: Int? = 0, var nickname: String? = "", var profileIcon: String? = "", var content: String? = "") : Parcelable {
        override fun toString(): String {
            return "PopupTips(is_activity=$is_activity, nickname=$nickname, profileIcon=$profileIcon, content=$content)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeValue is used instead of writeInt so that a null is_activity survives the trip.
            // The matching readValue below restores it, and the cast to Int? accepts null.
            dest.writeValue(this.is_activity)
            dest.writeString(this.nickname)
            dest.writeString(this.profileIcon)
            dest.writeString(this.content)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PopupTips> = object : Parcelable.Creator<PopupTips> {
                override fun createFromParcel(source: Parcel): PopupTips {
                    return PopupTips(source)
                }

                override fun newArray(size: Int): Array<PopupTips?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same order as writeToParcel: the boxed is_activity first, then nickname, profileIcon and
         * content.
         */
        constructor(source: Parcel) : this(
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString(),
                source.readString()
        )
    }
}
