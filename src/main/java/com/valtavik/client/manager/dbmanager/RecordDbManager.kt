/*
 * Keeps the local greenDAO table of tooth records in step with the server through static helpers
 * that read, write, mark and merge rows. Every helper gets the DAO through getRecordDao, runs a
 * query and catches its own exceptions, so callers get no error. Server items go through
 * updataHandel, which maps each one to a local row in synToNative and saves it with upOrInsert.
 * recordNeedUpList and maxAnchor read back the rows still to send and the highest sync anchor. The
 * rows' sync_status is the shared state: local marking sets it to 2, merged server data sets it to
 * 9, and deleteNoUseData removes rows that are at 9 and flagged with status 1.
 */
package com.valtavik.client.manager.dbmanager

import android.text.TextUtils
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.greendao.ToothRecordNativeMoudleNewDao
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger
import rx.Observable

class RecordDbManager {

    companion object {
        /**
         * Looks up the DAO through the app's DAO session on each call and keeps no reference;
         * every other helper reaches the table through it.
         */
        @JvmStatic
        fun getRecordDao(): ToothRecordNativeMoudleNewDao {
            return HttpManager.instance.getAppInstance().getDaoSession().toothRecordNativeMoudleNewDao
        }

        /**
         * 删除本地所有记录
         */
        @JvmStatic
        fun deleteAll() {
            // A failure is printed and logged but not rethrown, so the caller cannot tell whether
            // the table was cleared.
            try {
                getRecordDao().deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteAll-record===" + e.toString())
            }
        }

        /**
         * 删除单条记录
         */
        @JvmStatic
        fun delete(dao: ToothRecordNativeMoudleNewDao, trnmm: ToothRecordNativeMoudleNew?) {
            // A null record is skipped without a log; the single delete runs inside its own
            // transaction.
            if (trnmm != null) {
                try {
                    dao.deleteInTx(trnmm)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("delete-record===" + e.toString())
                }
            }
        }

        /**
         * 删除无用数据
         * syncstatus == 9 && status == 1
         */
        @JvmStatic
        fun deleteNoUseData() {
            try {
                val dao = getRecordDao()
                // The two where clauses are joined with AND, so a row flagged with status 1 but
                // still at sync_status 2 is kept.
                val manualliList = dao.queryBuilder()
                        .where(ToothRecordNativeMoudleNewDao.Properties.Sync_status.eq(9))//9正式数据
                        .where(ToothRecordNativeMoudleNewDao.Properties.Status.eq(1))//1删除数据
                        .list()
                if (manualliList != null) {
                    // Each row goes through delete, which catches its own exception, so one
                    // failing row does not stop the rest.
                    for (i in manualliList.indices) {
                        delete(dao, manualliList[i])
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteNoUseData-record===" + e.toString())
            }
        }


        /**
         * 更新或新增
         */
        @JvmStatic
        fun upOrInsert(trnmm: ToothRecordNativeMoudleNew?) {
            if (trnmm != null) {
                try {
                    // insertOrReplaceInTx replaces a row that clashes on its key and inserts one
                    // otherwise, in a single transaction.
                    getRecordDao().insertOrReplaceInTx(trnmm)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("upOrInsert-record===" + e.toString())
                }
            }
        }

        /**
         * 查询需要上传的记录数据
         */
        @JvmStatic
        val recordNeedUpList: List<ToothRecordNativeMoudleNew>
            get() {
                var manualliList1: List<ToothRecordNativeMoudleNew>
                try {
                    // The lt(9) filter returns every row not yet at sync_status 9, such as rows
                    // set to 2 by deleteStageRecords or deleteSomeRecords.
                    manualliList1 = getRecordDao().queryBuilder()
                            .where(ToothRecordNativeMoudleNewDao.Properties.Sync_status.lt(9))
                            .list()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A query error gives the same empty list as having nothing to upload.
                    return emptyList()
                }

                return manualliList1 ?: ArrayList()
            }

        /**
         * 服务同步来的数据
         */
        @JvmStatic
        fun synToNative(syncData: SyncResultDataModule.SyncData.SyncRecordData, isAnchor: Boolean = false): ToothRecordNativeMoudleNew {
            // Picks the local row for one server item: first by sync_key, then by plan, stage,
            // step, pair and day, otherwise a new row. It may delete duplicates but does not save
            // the result; updataHandel passes it to upOrInsert.
            Logger.log("sync_test-synToNative-record-start====" + AppUtils.currentTimeMillis())
            val dao = getRecordDao()
            var nativeRecord = ToothRecordNativeMoudleNew()
            var manualliList = emptyList<ToothRecordNativeMoudleNew>()
            // Set whenever a new row is built here; a new row always gets every server field, even
            // in anchor-only mode.
            var haseCreated = false
            try {
                // An empty sync_key skips this lookup, so the item is matched by its plan and
                // position fields instead.
                if (!TextUtils.isEmpty(syncData.sync_key)) {
                    // Sorted by updated_time ascending, so the last element is the most recently
                    // updated row.
                    manualliList = dao.queryBuilder()
                            .where(ToothRecordNativeMoudleNewDao.Properties.Sync_key.eq(syncData.sync_key))
                            .orderAsc(ToothRecordNativeMoudleNewDao.Properties.Updated_time)
                            .build()
                            .forCurrentThread()
                            .list()
                }

                if (manualliList != null && manualliList.size != 0) {//多条数据，条件一样，只处理最后一条
                    if (manualliList.size == 1) {//只有一条
                        nativeRecord = manualliList[0]
                    } else { //多条时取最后一条，前面没有sync_key的删除
                        for (i in manualliList.indices) {
                            // With three matches, indexes 0 and 1 are checked for an empty
                            // sync_key and passed to delete if so, and index 2 becomes the record.
                            val isLast = i == manualliList.size - 1
                            if (isLast) {
                                nativeRecord = manualliList[i]
                            } else {
                                if (TextUtils.isEmpty(manualliList[i].sync_key)) {
                                    delete(dao, manualliList[i])
                                }
                            }
                        }
                    }
                } else {//按计划、阶段、步数、副数、天数查找旧记录
                    // Sorted by updated_time descending, so the newest matching row comes first.
                    val recordsOld = dao.queryBuilder()
                            .where(ToothRecordNativeMoudleNewDao.Properties.Plan_id.eq(syncData.plan_id))
                            .where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(syncData.stage_id))
                            .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(syncData.current_step))
                            .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(syncData.current_pair))
                            .where(ToothRecordNativeMoudleNewDao.Properties.Current_day.eq(syncData.current_day))
                            .orderDesc(ToothRecordNativeMoudleNewDao.Properties.Updated_time)
                            .build()
                            .forCurrentThread()
                            .list()
                    if (recordsOld != null && recordsOld.size != 0) {
                        if (recordsOld.size == 1) {
                            // A lone match that already has a sync_key is left alone and a new row
                            // with a fresh guid and current times is built instead.
                            if (!TextUtils.isEmpty(recordsOld[0].sync_key)) {//已有sync_key，新建一条
                                haseCreated = true
                                nativeRecord = ToothRecordNativeMoudleNew()
                                nativeRecord.guid = AppUtils.generateUuid()
                                nativeRecord.updated_time = AppUtils.currentTimeMillis()
                                nativeRecord.added_time = AppUtils.currentTimeMillis()
                            } else {
                                nativeRecord = recordsOld[0]
                            }
                        } else {//取第一条没有sync_key的记录，之前带sync_key的删除，找不到则新建
                            // Observable.from over a list with no scheduler emits on this thread,
                            // so subscribe sets nativeRecord and haseCreated before the code below
                            // runs. firstOrDefault stops at the first row with an empty sync_key
                            // and deletes each keyed row it passes. With newest-first rows [keyed
                            // A, unkeyed B, keyed C], A is deleted, B is reused and C is never
                            // checked.
                            Observable.from(recordsOld)
                                    .firstOrDefault(null) { trnmm ->
                                        val empty = TextUtils.isEmpty(trnmm.sync_key)
                                        if (!empty) {
                                            delete(dao, trnmm)
                                        }
                                        empty
                                    }
                                    .subscribe { record ->
                                        if (record == null) {
                                            haseCreated = true
                                            nativeRecord = ToothRecordNativeMoudleNew()
                                            nativeRecord.guid = AppUtils.generateUuid()
                                            nativeRecord.updated_time = AppUtils.currentTimeMillis()
                                            nativeRecord.added_time = AppUtils.currentTimeMillis()
                                        } else {
                                            nativeRecord = record
                                        }
                                    }
                        }
                    } else {//没有查到数据
                        // No key match and no position match, so the server item becomes a new
                        // local row.
                        haseCreated = true
                        nativeRecord = ToothRecordNativeMoudleNew()
                        nativeRecord.guid = AppUtils.generateUuid()
                        nativeRecord.updated_time = AppUtils.currentTimeMillis()
                        nativeRecord.added_time = AppUtils.currentTimeMillis()
                    }
                }

                if (nativeRecord != null) {
                    // A reused row without a guid gets one here, so every returned record has one
                    // unless an exception hits first.
                    if (TextUtils.isEmpty(nativeRecord.guid)) {
                        nativeRecord.guid = AppUtils.generateUuid()
                    }
                    // Server fields are copied when the row is new or isAnchor is false. In
                    // anchor-only mode an existing row keeps its local data and sync_status, takes
                    // only the sync_key and anchor, and returns early without the end log.
                    if (haseCreated || !isAnchor) {//需要互相覆盖
                        nativeRecord.plan_id = syncData.plan_id
                        nativeRecord.stage_id = syncData.stage_id
                        nativeRecord.record_type = syncData.type
                        nativeRecord.current_step = syncData.current_step
                        nativeRecord.current_pair = syncData.current_pair
                        nativeRecord.current_day = syncData.current_day
                        nativeRecord.current_hours = syncData.current_hours
                        // The server date must be in "yyyy-MM-dd HH:mm:ss". An empty string, or a
                        // parse result of 0 or less, stores 0L; a valid date is parsed twice.
                        val currentDate = if (!TextUtils.isEmpty(syncData.current_date) && DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.current_date) > 0) DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.current_date) else 0L
                        nativeRecord.current_date = currentDate
                        nativeRecord.status = syncData.status
                        nativeRecord.sync_key = syncData.sync_key
                        nativeRecord.sync_anchor = syncData.sync_anchor
                        // Setting 9 takes the row out of recordNeedUpList, because that query only
                        // returns values below 9.
                        nativeRecord.sync_status = 9
                    } else {
                        nativeRecord.sync_key = syncData.sync_key
                        nativeRecord.sync_anchor = syncData.sync_anchor
                        //不需要修改数据状态
                        return nativeRecord
                    }

                }
            } catch (e: Exception) {
                // The exception is only printed, and whatever nativeRecord holds at that point is
                // returned and still saved by updataHandel.
                e.printStackTrace()
            }

            Logger.log("sync_test-synToNative-record-end====" + AppUtils.currentTimeMillis())
            return nativeRecord
        }

        /**
         * 查询本地标记(最大值)
         */
        @JvmStatic
        val maxAnchor: Long
            get() {
                try {
                    // The whole table is read in descending anchor order and only the first row is
                    // used; an empty table or an error gives 0.
                    val manualliList = getRecordDao().queryBuilder()
                            .orderDesc(ToothRecordNativeMoudleNewDao.Properties.Sync_anchor)
                            .list()
                    if (null != manualliList && manualliList.size > 0) {
                        return manualliList[0].sync_anchor
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return 0
            }

        /**
         * 更新同步数据
         * @param isAnchor 是否仅为覆盖掉同步标记
         */
        @JvmStatic
        fun updataHandel(list: ArrayList<SyncResultDataModule.SyncData.SyncRecordData>?, isAnchor: Boolean = false) {
            try {
                // Items are handled in list order and each is saved before the next lookup, so a
                // later item with the same sync_key or position finds the row an earlier item
                // wrote.
                if (null != list && list.size > 0) {
                    for (syncData in list) {
                        val trnmm = synToNative(syncData, isAnchor)
                        upOrInsert(trnmm)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 标记删除该阶段的所有data
         */
        @JvmStatic
        fun deleteStageRecords(stageId: Int): Int {
            // Rows are marked, not removed: status 1, a new updated_time and sync_status 2, so
            // they show up again in recordNeedUpList. The result is 1 if any row matched and 0 if
            // none did or the query failed.
            try {
                var isSuccess = 0
                val dao = getRecordDao()
                var allDatas = emptyList<ToothRecordNativeMoudleNew>()
                allDatas = dao.queryBuilder()
                        .where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(stageId))
                        .orderDesc(ToothRecordNativeMoudleNewDao.Properties.Updated_time)
                        .list()
                if (allDatas != null && allDatas.size != 0) {
                    isSuccess = 1
                    for (modul in allDatas) {
                        modul.status = 1
                        // The time is read again for each row, so rows marked in one call can get
                        // slightly different updated_time values.
                        modul.updated_time = AppUtils.currentTimeMillis()
                        modul.sync_status = 2//2为数据被改动
                        upOrInsert(modul)
                    }
                }
                return isSuccess
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteStageRecords===" + e.toString())
            }

            return 0
        }

        /**
         * 标记删除该阶段指定步数、副数的所有data
         */
        @JvmStatic
        fun deleteSomeRecords(stageId: Int, currentStep: Int, currentPair: Int): Int {
            // Works like deleteStageRecords but also filters on step and pair, and not on day, so
            // stage 3, step 2, pair 1 marks every day's row for that pair.
            try {
                var isSuccess = 0
                val dao = getRecordDao()
                var allDatas = emptyList<ToothRecordNativeMoudleNew>()
                allDatas = dao.queryBuilder()
                        .where(ToothRecordNativeMoudleNewDao.Properties.Stage_id.eq(stageId))
                        .where(ToothRecordNativeMoudleNewDao.Properties.Current_step.eq(currentStep))
                        .where(ToothRecordNativeMoudleNewDao.Properties.Current_pair.eq(currentPair))
                        .orderDesc(ToothRecordNativeMoudleNewDao.Properties.Updated_time)
                        .list()
                if (allDatas != null && allDatas.size != 0) {
                    isSuccess = 1
                    for (modul in allDatas) {
                        modul.status = 1
                        modul.updated_time = AppUtils.currentTimeMillis()
                        modul.sync_status = 2//2为数据被改动
                        upOrInsert(modul)
                    }
                }
                return isSuccess
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteSomeRecords===" + e.toString())
            }

            return 0
        }
    }
}
