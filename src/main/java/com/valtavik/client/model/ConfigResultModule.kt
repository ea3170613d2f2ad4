/*
 * Wraps a config reply in an error code, defaulting to -1, a message, and config data that may be
 * absent.
 */
package com.valtavik.client.model

class ConfigResultModule(var errcode: Int = -1, var errmsg: String = "", var data: ConfigDataModule? = null) {
    override fun toString(): String {
        return "ConfigResultModule(errcode=$errcode, errmsg='$errmsg', data=$data)"
    }
}
