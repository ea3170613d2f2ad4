/*
 * Keeps the local notify table in step with sync data through the greenDAO dao that getNotifyDao
 * takes from the app's shared DaoSession. Incoming items go through updataHandel, which merges
 * each one into a local row with synToNative and then saves it with upOrInsert, one transaction
 * per row. Merged rows get sync_status 9. getNotifyNeedUpList returns the rows below 9, and
 * getMaxAnchor returns the highest sync_anchor stored. Every method catches its own exceptions, so
 * callers get an empty list, 0, -2, null or a plain return instead of a throw.
 */
package com.valtavik.client.manager.dbmanager

import android.text.TextUtils
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.greendao.NotifyDatasModuleNewDao
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.green_model.NotifyDatasModuleNew
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger

class NotifyDbManager {
    companion object {

        @JvmStatic
        fun getNotifyDao(): NotifyDatasModuleNewDao {
            // The dao is fetched again on each call, so every method works on whatever DaoSession
            // the app instance holds at that moment.
            return HttpManager.instance.appInstance.daoSession.notifyDatasModuleNewDao
        }

        @JvmStatic
        fun deleteAll() {
            try {
                val dao = getNotifyDao()
                // Removes every notify row in one call. A failure is printed and logged, never
                // thrown.
                dao.deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("deleteAll-notify===" + e.toString())
            }

        }

        @JvmStatic
        fun delete(dao: NotifyDatasModuleNewDao, ndmn: NotifyDatasModuleNew?) {
            try {
                // A null row is ignored. deleteInTx runs the delete in its own transaction, so
                // each call commits on its own.
                if (ndmn != null) dao.deleteInTx(ndmn)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("delete-notify===" + e.toString())
            }

        }

        @JvmStatic
        fun deleteNoUseData() {
            try {
                val dao = getNotifyDao()
                // Selects rows whose sync_status is 9 and whose deleted is 1. Both where clauses
                // must hold.
                val ndmList = dao.queryBuilder()
                        .where(NotifyDatasModuleNewDao.Properties.Sync_status.eq(9))
                        .where(NotifyDatasModuleNewDao.Properties.Deleted.eq(1)).list()
                if (ndmList != null) {
                    for (ndmn in ndmList) {
                        // Each row is deleted in its own transaction. Because delete catches its
                        // own errors, one failed delete does not stop the loop.
                        delete(dao, ndmn)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("deleteNoUseData-plan===" + e.toString())
            }

        }

        @JvmStatic
        fun upOrInsert(ndmn: NotifyDatasModuleNew?) {
            try {
                // insertOrReplace overwrites the row with the same key or inserts a new one. A
                // null from synToNative is skipped, so a failed merge saves nothing.
                if (ndmn != null) getNotifyDao().insertOrReplaceInTx(ndmn)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("upOrInsert-notify===" + e.toString())
            }

        }

        @JvmStatic
        fun synToNative(syncData: SyncResultDataModule.SyncData.SyncNotifyData, isExist: Boolean = false): NotifyDatasModuleNew? {
            var ndmn: NotifyDatasModuleNew? = null
            val dao = getNotifyDao()
            var isNew = false
            var ndmnList: List<NotifyDatasModuleNew>? = emptyList()
            try {
                // The first lookup is by sync_key, with the oldest updated_time first. A blank key
                // skips it and falls through to the lookup by plan, stage and guid.
                if (!TextUtils.isEmpty(syncData.sync_key)) {
                    ndmnList = dao.queryBuilder()
                            .where(NotifyDatasModuleNewDao.Properties.Sync_key.eq(syncData.sync_key))
                            .orderAsc(NotifyDatasModuleNewDao.Properties.Updated_time).list()
                }
                if (ndmnList == null || ndmnList.size == 0) {
                    ndmnList = dao.queryBuilder()
                            .where(NotifyDatasModuleNewDao.Properties.Plan_id.eq(syncData.plan_id))
                            .where(NotifyDatasModuleNewDao.Properties.Stage_id.eq(syncData.stage_id))
                            .where(NotifyDatasModuleNewDao.Properties.Notify_guid.eq(syncData.guid)).list()
                    if (ndmnList == null || ndmnList.size == 0) {
                        // No row matches plan, stage and guid, so a fresh row is started with its
                        // own guid and both timestamps set to now.
                        ndmn = NotifyDatasModuleNew()
                        ndmn.notify_guid = AppUtils.generateUuid()
                        ndmn.updated_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis())
                        ndmn.added_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis())
                        isNew = true
                    } else if (ndmnList.size == 1) {
                        //找到的是一个，判断这个是不是之前本地新建的，且没有合并过服务器的数据
                        if (!TextUtils.isEmpty(ndmnList[0].sync_key)) {
                            // The single match already carries a sync_key, so it is left alone and
                            // a new row is made instead.
                            ndmn = NotifyDatasModuleNew()
                            ndmn.notify_guid = AppUtils.generateUuid()
                            ndmn.updated_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis())
                            ndmn.added_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis())
                            isNew = true
                        } else {
                            ndmn = ndmnList[0]
                        }
                    } else {
                        // With several matches, the loop keeps the last index whose sync_key is
                        // blank. For example, rows [X with key k1, Y blank, Z blank] give
                        // currentPosition 2. Z is then reused, Y is deleted, and X stays because
                        // it has a key.
                        var currentPosition: Int? = null
                        for (i in ndmnList.indices) {
                            //锁定没有被Syncid影响过的计划为要更新的主体
                            if (TextUtils.isEmpty(ndmnList[i].sync_key)) currentPosition = i
                        }

                        // Every match already has a sync_key, so none is reused and a new row is
                        // made.
                        if (currentPosition == null) {
                            ndmn = NotifyDatasModuleNew()
                            ndmn.notify_guid = AppUtils.generateUuid()
                            ndmn.updated_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis())
                            ndmn.added_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis())
                            isNew = true
                        } else {
                            for (i in ndmnList.indices) {
                                if (i == currentPosition) {
                                    ndmn = ndmnList[i]
                                } else {
                                    if (TextUtils.isEmpty(ndmnList[i].sync_key)) delete(dao, ndmnList[i])
                                }
                            }
                        }
                    }
                } else if (ndmnList.size == 1) {
                    // Exactly one row has this sync_key, and it is reused.
                    ndmn = ndmnList[0]
                } else {
                    // Several rows share the sync_key. Since they are ordered by updated_time
                    // ascending, the last one is the newest; it is kept and the rest are deleted.
                    // For example, A at 10:00, B at 11:00 and C at 12:00 keep C and delete A and
                    // B.
                    for (i in ndmnList.indices) {
                        val isLast = i == ndmnList.size - 1
                        if (isLast) {
                            ndmn = ndmnList[i]
                        } else if (!isLast) {
                            delete(dao, ndmnList[i])
                        }
                    }
                }
                if (ndmn != null) {
                    // Gives a guid to a reused row that has none.
                    if (TextUtils.isEmpty(ndmn.notify_guid)) ndmn.notify_guid = AppUtils.generateUuid()
                    // New rows take every field from the sync item, and so does every row when
                    // isExist is false. Otherwise only the two sync fields in the else branch
                    // change.
                    if (isNew || !isExist) {
                        ndmn.plan_id = syncData.plan_id
                        ndmn.stage_id = syncData.stage_id
                        // When time or description differ from the sync item, scheduleNotifyAlarm
                        // is called with true while the row still holds its old time and
                        // description. This only happens for rows with stage_id above 0 and id
                        // other than -1, and the new values are written afterwards.
                        if (!ndmn.notify_time.equals(syncData.time) || !ndmn.notify_description.equals(syncData.description)) {
                            if (ndmn.stage_id > 0 && ndmn.id != -1) {
                                AppUtils.scheduleNotifyAlarm(ndmn, true)
                            }
                            ndmn.notify_description = syncData.description
                            ndmn.notify_time = syncData.time
                        }

                        ndmn.notify_name = syncData.title
                        ndmn.notify_time = syncData.time
                        ndmn.notify_type = syncData.type
                        ndmn.notify_description = syncData.description
                        ndmn.notify_repeat = syncData.repeat
                        ndmn.deleted = syncData.status
                        ndmn.notify_guid = syncData.guid
                        ndmn.sync_key = syncData.sync_key
                        ndmn.sync_anchor = syncData.sync_anchor
                        // Sets the value that getNotifyNeedUpList filters out, so a row just taken
                        // from sync data is not listed there.
                        ndmn.sync_status = 9
                        // After all fields are copied, scheduleNotifyAlarm is called with false
                        // for rows with plan_id above 0 and id other than -1.
                        if (ndmn.plan_id > 0 && ndmn.id != -1) {
                            AppUtils.scheduleNotifyAlarm(ndmn, false)
                        }
                    } else {
                        // Only the sync key and anchor are refreshed. Name, time, description and
                        // the other fields keep their local values.
                        ndmn.sync_key = syncData.sync_key
                        ndmn.sync_anchor = syncData.sync_anchor
                    }
                }
            } catch (e: Exception) {
                // Errors are swallowed. The caller gets null, so no partly merged row is saved.
                e.printStackTrace()
                ndmn = null
            }

            return ndmn
        }

        @JvmStatic
        fun getNotifyNeedUpList(): List<NotifyDatasModuleNew> {
            try {
                val dao = getNotifyDao()
                // Returns rows with sync_status below 9. The Elvis fallback and the catch both
                // give an empty list instead of null.
                return dao.queryBuilder()
                        .where(NotifyDatasModuleNewDao.Properties.Sync_status.lt(9)).list() ?: mutableListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                return emptyList()
            }
        }

        @JvmStatic
        fun getMaxAnchor(): Long {
            try {
                val dao = getNotifyDao()
                // Sorts every row by sync_anchor descending and takes the first, so the result is
                // the largest anchor stored. An empty table or an error gives 0.
                val ndmnList = dao.queryBuilder().orderDesc(NotifyDatasModuleNewDao.Properties.Sync_anchor)
                        .list()
                if (ndmnList != null && ndmnList.size > 0) {
                    return ndmnList[0].sync_anchor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

        @JvmStatic
        fun updataHandel(list: ArrayList<SyncResultDataModule.SyncData.SyncNotifyData>?, isExist: Boolean = false) {
            try {
                if (list != null && list.size > 0) {
                    // Items are merged and saved one after another, so a later item's lookup
                    // already sees rows written for earlier ones. A null or empty list does
                    // nothing.
                    for (data in list) {
                        val ndmn = synToNative(data, isExist)
                        upOrInsert(ndmn)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun getNotifyPosition(ndmn: NotifyDatasModuleNew?): Int {
            try {
                val dao = getNotifyDao()
                // Searches only rows with the same plan_id and notify_type 0, ordered by KeyId.
                val list = dao.queryBuilder()
                        .where(NotifyDatasModuleNewDao.Properties.Plan_id.eq(ndmn?.plan_id))
                        .where(NotifyDatasModuleNewDao.Properties.Notify_type.eq(0))
                        .orderAsc(NotifyDatasModuleNewDao.Properties.KeyId).list()
                if (list == null || list.size == 0) {
                    return -2
                }
                // Returns the index of the row whose guid matches. For example, guids [a, b, c]
                // and a row with guid b give 1. No rows, no match or an error all give -2.
                for (i in list.indices) {
                    if (list[i].notify_guid.equals(ndmn?.notify_guid)) {
                        return i
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return -2
        }
    }
}
