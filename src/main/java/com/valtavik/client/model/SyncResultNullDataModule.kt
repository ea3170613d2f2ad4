/*
 * Has the same top-level fields as SyncResultDataModule, but its SyncData has no fields and
 * force_overwrite is a non-null Int.
 */
package com.valtavik.client.model

import java.util.Arrays

class SyncResultNullDataModule {
    var max_anchor: Long = 0
    var requires: Array<String>? = null
    var data: SyncData? = null
    var force_overwrite = 0
    class SyncData {


    }

    override fun toString(): String {
        return "SyncResultDataModule(max_anchor=$max_anchor, requires=${Arrays.toString(requires)}, data=$data, force_overwrite=$force_overwrite)"
    }
}
