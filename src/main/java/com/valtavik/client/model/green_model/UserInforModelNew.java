/*
 * A plain entity whose fields match UserInforModelNewDao's three columns in the same order; the
 * DAO's constructor-based readEntity and its setter-based readEntity both depend on the field
 * types here.
 */
package com.valtavik.client.model.green_model;

/**
 * The signed-in user's info as the server sends it (data of UserInforResultModel), cached in table
 * USER_INFOR_MODEL_NEW; doctor_id and doctor_id_encode are the columns DbUpgradeHelper carries over
 * from USER_INFOR_MODEL.
 */
public class UserInforModelNew {

    /**
     * null until the DAO's insert writes the assigned row id back through setKeyId.
     */
    private Long keyId;
    /**
     * -1 when no doctor id has been set; because the column is NOT NULL, -1 is what gets stored.
     */
    private int doctor_id = -1;
    /**
     * Starts as "", but the full constructor and the DAO can set it to null when the column is
     * NULL.
     */
    private String doctor_id_encode = "";

    public UserInforModelNew() {
    }

    /**
     * The DAO passes the cursor values in column order: key, doctor_id, doctor_id_encode.
     */
    public UserInforModelNew(Long keyId, int doctor_id, String doctor_id_encode) {
        this.keyId = keyId;
        this.doctor_id = doctor_id;
        this.doctor_id_encode = doctor_id_encode;
    }

    @Override
    public String toString() {
        return "UserInforModelNew{keyId=" + keyId + ", doctor_id=" + doctor_id + ", doctor_id_encode='" + doctor_id_encode + "'}";
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_id_encode() {
        return doctor_id_encode;
    }

    public void setDoctor_id_encode(String doctor_id_encode) {
        this.doctor_id_encode = doctor_id_encode;
    }
}
