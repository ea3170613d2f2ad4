/*
 * Holds a database name, path, phone and user id, with empty strings and 0 as defaults.
 */
package com.valtavik.client.model

class BeizhiDbNameModule {
    var dbName: String? = ""
    var dbPath: String? = ""
    var dbPhone: String? = ""
    var dbUserId: Int = 0

    override fun toString(): String {
        return "BeizhiDbNameModule(dbName=$dbName, dbPath=$dbPath, dbPhone=$dbPhone, dbUserId=$dbUserId)"
    }


}
