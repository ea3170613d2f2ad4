/*
 * Wraps a search reply: an error code, a message and a non-null result holding one page of data.
 */
package com.valtavik.client.model

class MyDoctorSearchResultModule(val errcode: Int = -1, val errmsg: String = "", val data: ObSearchResultModule) {
    override fun toString(): String {
        return "MyDoctorSearchResultModule(errcode=$errcode, errmsg='$errmsg', data=$data)"
    }
}
