/*
 * Describes one doctor entry and parcels it as a Parcelable. The entry has a name, icon, city,
 * district, clinic, plan id and two integer flags, plus a DoctorAction object and a list of
 * BizModule items. The item_type field takes one of the five constants to mark what kind of item
 * the entry is, and the one-argument constructor builds entries that carry only that type.
 * writeToParcel writes the twelve plain fields, then action with writeParcelable and biz with
 * writeTypedList. The Parcel constructor reads them back in that same order, so both methods must
 * change together.
 */
package com.valtavik.client.model.green_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtavik.client.model.BizModule;
import com.valtavik.client.model.DoctorAction;

import java.util.List;

public class MyDoctorResultDataModuleNew implements Parcelable {
    private Long keyId;
    /**
     * Defaults to 2, the value of NOMAL_TYPE, so an object from the no-argument constructor is a
     * normal item.
     */
    private  int item_type  = 2;//item类型，客户端自定义，服务端没有该属性，取值见下方常量
    /**
     * The five values run from 1 to 5 but are not declared in numeric order; nothing here checks
     * that item_type holds one of them.
     */
    public static final int TITLE_TYPE =1;
    public static final int ADD_TYPE =3;
    public static final int NOMAL_TYPE =2;
    public static final int DEL_TYPE =4;
    public static final int EMPTY_TYPE =5;
    /**
     * Starts at -1, as do user_id and plan_id, while beizhi_auth and is_beizhi_doctor start at 0.
     */
    private int doctor_id = -1;//负责医生自增id
    private int user_id = -1;//负责医生的userId
    private String true_name = "";//医生姓名
    private String profileIcon = "";//医生头像
    private int beizhi_auth = 0;
    private String city = "";
    private String district = "";
    private String clinic_name = "";//所属诊所
    private int plan_id = -1;//配型计划id
    private int is_beizhi_doctor = 0;//是否负责医生[0, 1]
    /**
     * Only the Parcel constructor and the setters assign action and biz, so entries built by the
     * other constructors hold null here.
     */
    private DoctorAction action;
    private List<BizModule> biz;

    public MyDoctorResultDataModuleNew() {
    }

    /**
     * Leaves every other field at its default; for example, passing TITLE_TYPE gives item_type 1,
     * doctor_id -1, empty strings, and a null action and biz.
     */
    public MyDoctorResultDataModuleNew(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Sets the twelve plain fields but not action or biz, which stay null.
     */
    public MyDoctorResultDataModuleNew(Long keyId, int item_type, int doctor_id, int user_id, String true_name, String profileIcon, int beizhi_auth, String city, String district, String clinic_name, int plan_id, int is_beizhi_doctor) {
        this.keyId = keyId;
        this.item_type = item_type;
        this.doctor_id = doctor_id;
        this.user_id = user_id;
        this.true_name = true_name;
        this.profileIcon = profileIcon;
        this.beizhi_auth = beizhi_auth;
        this.city = city;
        this.district = district;
        this.clinic_name = clinic_name;
        this.plan_id = plan_id;
        this.is_beizhi_doctor = is_beizhi_doctor;
    }

    /**
     * Reads in the same order writeToParcel writes, ending with the action and the list, which are
     * written last.
     */
    protected MyDoctorResultDataModuleNew(Parcel in) {
        keyId = (Long) in.readValue(Long.class.getClassLoader());
        item_type = in.readInt();
        doctor_id = in.readInt();
        user_id = in.readInt();
        true_name = in.readString();
        profileIcon = in.readString();
        beizhi_auth = in.readInt();
        city = in.readString();
        district = in.readString();
        clinic_name = in.readString();
        plan_id = in.readInt();
        is_beizhi_doctor = in.readInt();
        // The DoctorAction class loader is passed so the nested Parcelable can be found; a null
        // written by writeParcelable comes back as null.
        action = (DoctorAction) in.readParcelable(DoctorAction.class.getClassLoader());
        // Needs BizModule's CREATOR to rebuild each element; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        biz = in.createTypedArrayList(BizModule.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild entries from a Parcel, so its name
     * and modifiers must stay.
     */
    public static final Creator<MyDoctorResultDataModuleNew> CREATOR = new Creator<MyDoctorResultDataModuleNew>() {
        @Override
        public MyDoctorResultDataModuleNew createFromParcel(Parcel in) {
            return new MyDoctorResultDataModuleNew(in);
        }

        @Override
        public MyDoctorResultDataModuleNew[] newArray(int size) {
            return new MyDoctorResultDataModuleNew[size];
        }
    };

    /**
     * action and biz are printed through their own toString, and a null one prints as "null".
     */
    @Override
    public String toString() {
        return "MyDoctorResultDataModuleNew{" +
                "keyId=" + keyId +
                ", item_type=" + item_type +
                ", doctor_id=" + doctor_id +
                ", user_id=" + user_id +
                ", true_name='" + true_name + '\'' +
                ", profileIcon='" + profileIcon + '\'' +
                ", beizhi_auth=" + beizhi_auth +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", clinic_name='" + clinic_name + '\'' +
                ", plan_id=" + plan_id +
                ", is_beizhi_doctor=" + is_beizhi_doctor +
                ", action=" + action +
                ", biz=" + biz +
                '}';
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public int getIs_beizhi_doctor() {
        return this.is_beizhi_doctor;
    }

    public void setIs_beizhi_doctor(int is_beizhi_doctor) {
        this.is_beizhi_doctor = is_beizhi_doctor;
    }

    public void setAction(DoctorAction action) {
        this.action = action;
    }

    public DoctorAction getAction() {
        return this.action;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getBiz.
     */
    public void setBiz(List<BizModule> biz) {
        this.biz = biz;
    }

    public List<BizModule> getBiz() {
        return this.biz;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setProfileIcon(String profileIcon) {
        this.profileIcon = profileIcon;
    }

    public void setBeizhi_auth(int beizhi_auth) {
        this.beizhi_auth = beizhi_auth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public Long getKeyId() {
        return this.keyId;
    }

    public int getItem_type() {
        return this.item_type;
    }

    public int getDoctor_id() {
        return this.doctor_id;
    }

    public String getTrue_name() {
        return this.true_name;
    }

    public String getProfileIcon() {
        return this.profileIcon;
    }

    public int getBeizhi_auth() {
        return this.beizhi_auth;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getClinic_name() {
        return this.clinic_name;
    }

    public int getPlan_id() {
        return this.plan_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on only to the nested action; the plain fields ignore it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(keyId);
        dest.writeInt(item_type);
        dest.writeInt(doctor_id);
        dest.writeInt(user_id);
        dest.writeString(true_name);
        dest.writeString(profileIcon);
        dest.writeInt(beizhi_auth);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(clinic_name);
        dest.writeInt(plan_id);
        dest.writeInt(is_beizhi_doctor);
        // A null action is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(action, flags);
        // Writes the element count and then each BizModule; a null list is written as a count of
        // -1.
        dest.writeTypedList(biz);
    }
}
