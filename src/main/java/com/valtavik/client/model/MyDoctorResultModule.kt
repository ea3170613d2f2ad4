/*
 * Carries an error code, a message and a required, non-null list of doctor records.
 */
package com.valtavik.client.model

import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew

class MyDoctorResultModule(val errcode: Int = -1, val errmsg: String = "", val data: List<MyDoctorResultDataModuleNew>)
