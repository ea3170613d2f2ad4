/*
 * Holds one page of search results: page and rows values defaulting to 0, the kw string, and a
 * non-null list of doctor records.
 */
package com.valtavik.client.model

import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew

class ObSearchResultModule(val page: Int = 0, val rows: Int = 0, val kw: String = "", val data: List<MyDoctorResultDataModuleNew>) {
    override fun toString(): String {
        return "ObSearchResultModule(page=$page, rows=$rows, kw='$kw', data=$data)"
    }
}
