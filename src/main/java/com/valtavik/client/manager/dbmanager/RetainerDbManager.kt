/*
 * Keeps the local greenDAO table of PlantoothRetainer rows in step with server sync data and
 * answers queries over it. Every method reaches the table through the retainerDao getter and
 * catches its own exceptions, reporting failure by logging or by returning null, 0 or an empty
 * list instead of throwing. Incoming SyncRetainer items flow through updataHandel, which matches
 * each one to a local row in synToNative and writes it with upOrInsert. The sync_status column
 * drives the cycle: rows below 9 are offered by getRetainerNeedUpdata, synToNative's full copy
 * sets 9, and rows with sync_status 9 and status 1 are removed by deleteNoUseData.
 */
package com.valtavik.client.manager.dbmanager

import android.text.TextUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.greendao.PlantoothRetainerDao
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.green_model.PlantoothRetainer
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger

class RetainerDbManager {

    companion object {

        /**
         * Read again from the application's DaoSession on every access, so methods that copy it
         * into a local use one DAO instance for a whole loop.
         */
        @JvmStatic
        val retainerDao: PlantoothRetainerDao get() = HttpManager.instance.appInstance.daoSession.plantoothRetainerDao

        /**
         * 修改数据
         */
        @JvmStatic
        fun upOrInsert(retainer: PlantoothRetainer?) {
            // A null retainer is ignored, which lets updataHandel pass synToNative's null result
            // straight in. insertOrReplaceInTx replaces the row with the same primary key or
            // inserts it, in a transaction; errors are logged and swallowed.
            if (retainer != null) {
                try {
                    retainerDao.insertOrReplaceInTx(retainer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("upOrInsert-retainer===${e.toString()}")
                }
            }
        }

        @JvmStatic
        fun delete(dao: PlantoothRetainerDao, retainer: PlantoothRetainer?) {
            // The DAO is a parameter so loops that already fetched it reuse that instance; null
            // input does nothing and failures are only logged.
            if (retainer != null) {
                try {
                    dao.deleteInTx(retainer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("delete-retainer===${e.toString()}")
                }
            }
        }

        /**
         * 删除全部
         */
        @JvmStatic
        fun deleteAll() {
            // Empties the whole table regardless of status or sync_status.
            try {
                retainerDao.deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteAll-retainer===${e.toString()}")
            }
        }

        /**
         * 删除标记删除的数据
         */
        @JvmStatic
        fun deleteNoUseData() {
            // Both where() calls are ANDed, so only rows with sync_status 9 and status 1 are
            // removed; a row marked by deleteStageRetainer (status 1, sync_status 2) stays until
            // its sync_status becomes 9.
            try {
                val dao = retainerDao
                val list: MutableList<PlantoothRetainer>? =
                    dao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Sync_status.eq(9))
                        .where(PlantoothRetainerDao.Properties.Status.eq(1))
                        .list()
                list?.forEach {
                    delete(dao, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteNoUseData-retainer===${e.toString()}")
            }
        }

        @JvmStatic
        fun getRetainerByCurrentTime(currentTime: String): PlantoothRetainer? {
            // Looks for a row with status 0 whose created_date string equals currentTime exactly;
            // when nothing matches, list[0] throws and the catch turns that into null.
            try {
                val list: MutableList<PlantoothRetainer>? =
                    retainerDao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Status.eq(0))
                        .where(PlantoothRetainerDao.Properties.Created_date.eq(currentTime))
                        .list()
                if (list != null) return list[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun getRetainerByStage(stageId: Int): List<PlantoothRetainer> {
            // Rows of one stage with status 0; the null check and the catch both yield an empty
            // list, so callers never get null.
            try {
                val list: MutableList<PlantoothRetainer>? =
                    retainerDao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Status.eq(0))
                        .where(PlantoothRetainerDao.Properties.Stage_id.eq(stageId))
                        .list()
                if (null != list) {
                    return list
                }
                return ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return emptyList()
        }

        @JvmStatic
        fun getAllRetainer(): List<PlantoothRetainer> {
            // All rows with status 0, in the order the query returns them; empty on no match or
            // error.
            try {
                val list: MutableList<PlantoothRetainer>? =
                    retainerDao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Status.eq(0))
                        .list()
                if (null != list) {
                    return list
                }
                return ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return emptyList()
        }

        /**
         * 获取需要更新的护牙器
         */
        @JvmStatic
        fun getRetainerNeedUpdata(): List<PlantoothRetainer> {
            // Filters on sync_status alone, so rows of any status are returned, including those
            // deleteStageRetainer marked with status 1 and sync_status 2.
            try {
                val list: MutableList<PlantoothRetainer>? =
                    retainerDao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Sync_status.lt(9))
                        .list()
                if (null != list) {
                    return list
                }
                return ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return emptyList()
        }

        /**
         * 添加数据处理
         */
        @JvmStatic
        fun synToNative(
            syncData: SyncResultDataModule.SyncData.SyncRetainer,
            isUpDta: Boolean = false
        ): PlantoothRetainer? {
            // true：沿用本地已有的记录；false：新建记录
            var usebal = true
            var dao = retainerDao
            var synRetainer: PlantoothRetainer? = null
            // Matches the incoming item to a local row in three steps: by sync_key when the server
            // sent one; else by plan_id, stage_id and created_date, reusing only a row with an
            // empty sync_key; else a new PlantoothRetainer. Surplus matches found on the way are
            // deleted so one row remains.
            try {
                var list: List<PlantoothRetainer>? = emptyList()
                // An empty sync_key skips the key lookup and leaves the list empty, so the field
                // match below runs.
                if (!TextUtils.isEmpty(syncData.sync_key)) {
                    list =
                        dao.queryBuilder()
                            .where(PlantoothRetainerDao.Properties.Sync_key.eq(syncData.sync_key))
                            .list()
                }
                if (list == null || list.isEmpty()) {
                    list = dao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Plan_id.eq(syncData.plan_id))
                        .where(PlantoothRetainerDao.Properties.Stage_id.eq(syncData.stage_id))
                        .where(PlantoothRetainerDao.Properties.Created_date.eq(syncData.created_date))
                        .list()
                    if (list == null || list.isEmpty()) {
                        synRetainer = PlantoothRetainer()
                        usebal = false
                    } else {
                        // A single field match that already carries a sync_key is left untouched
                        // and a new row is built instead.
                        if (list.size == 1) {
                            synRetainer = if (!TextUtils.isEmpty(list[0].sync_key)) {
                                usebal = false
                                PlantoothRetainer()
                            } else {
                                list[0]
                            }
                        } else {
                            // With several field matches, index ends on the last one with an empty
                            // sync_key; e.g. keys ["a", "", ""] give index 2, so row 2 is reused,
                            // row 1 is deleted and row 0 keeps its key.
                            var index: Int? = null
                            list.forEachIndexed { lIndex, plantoothRetainer ->
                                if (TextUtils.isEmpty(plantoothRetainer.sync_key))
                                    index = lIndex
                            }
                            if (index == null) {
                                synRetainer = PlantoothRetainer()
                                usebal = false
                            } else {
                                list.forEachIndexed { lIndex, plantoothRetainer ->
                                    if (lIndex == index)
                                        synRetainer = plantoothRetainer
                                    else
                                        if (TextUtils.isEmpty(plantoothRetainer.sync_key)) {
                                            delete(dao, plantoothRetainer)
                                        }
                                }
                            }
                        }
                    }
                } else if (list.size == 1) {
                    synRetainer = list[0]
                } else {
                    // Several rows share this sync_key: the last in query order is kept and every
                    // earlier one is deleted, e.g. three matches keep index 2 and delete 0 and 1.
                    list.forEachIndexed { lIndex, plantoothRetainer ->
                        if (lIndex == list.size - 1) {
                            synRetainer = plantoothRetainer
                        } else
                            if (lIndex != list.size - 1) {
                                delete(dao, plantoothRetainer)
                            }
                    }
                }
                // When an existing row was found and isUpDta is true, only sync_key and
                // sync_anchor are refreshed while local plan, stage, hours, date, status and
                // sync_status stay; otherwise every field is copied from the server and
                // sync_status becomes 9.
                if (null != synRetainer) {
                    if (usebal && isUpDta) {
                        synRetainer?.sync_key = syncData.sync_key
                        synRetainer?.sync_anchor = syncData.sync_anchor
                    } else {
                        synRetainer?.plan_id = syncData.plan_id
                        synRetainer?.stage_id = syncData.stage_id
                        synRetainer?.wear_hours = syncData.wear_hours
                        synRetainer?.created_date = syncData.created_date
                        // created_date_long holds the millisecond value DateUtil parses from the
                        // yyyy-MM-dd string, stored beside the string form.
                        synRetainer?.created_date_long = DateUtil.parseDateToMillis("yyyy-MM-dd", syncData.created_date)
                        synRetainer?.status = syncData.status
                        synRetainer?.sync_key = syncData.sync_key
                        synRetainer?.sync_anchor = syncData.sync_anchor
                        synRetainer?.sync_status = 9
                    }
                }
                return synRetainer
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception after synRetainer was chosen still returns it, so updataHandel
                // saves whatever fields were set before the failure.
                return synRetainer
            }
        }

        /**
         * 获取最大的anchor
         */
        @JvmStatic
        fun getMaxAnchor(): Long {
            // Loads the whole table sorted by sync_anchor descending and takes the head, giving
            // the largest anchor; an empty table or an error gives 0.
            try {
                val user: MutableList<PlantoothRetainer>? =
                    retainerDao.queryBuilder()
                        .orderDesc(PlantoothRetainerDao.Properties.Sync_anchor)
                        .list()
                if (user != null && user.size > 0) {
                    return user[0].sync_anchor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * 更新护牙器数据
         */
        @JvmStatic
        fun updataHandel(
            syncRetainers: ArrayList<SyncResultDataModule.SyncData.SyncRetainer>?,
            isUpDta: Boolean = false
        ) {
            try {
                // Null or empty input only logs and returns. Items are handled in order and each
                // write commits before the next lookup, so a later item in the same batch can
                // match a row written by an earlier one.
                if (null == syncRetainers || syncRetainers.size <= 0) {
                    Logger.log("updataHandel-SyncRetainer===为空")
                    return
                }
                syncRetainers.forEach {
                    val syncRetainer = synToNative(it, isUpDta)
                    upOrInsert(syncRetainer)
                }
                Logger.log("updataHandel-SyncRetainer===${syncRetainers?.toString()}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getWearHours(list: List<PlantoothRetainer>?): Int {
            // Sums wear_hours over the list, e.g. 8, 10 and 6 give 24; a null or empty list gives
            // 0.
            var hours: Int = 0
            try {
                if (null != list && list?.isNotEmpty() == true) {
                    list?.forEach {
                        hours += it.wear_hours
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hours
        }

        /**
         * 删除阶段数据
         */
        @JvmStatic
        fun deleteStageRetainer(stageId: Int): Int {
            // Marks rather than deletes: every row of the stage, whatever its status, gets status
            // 1 and sync_status 2 and is saved one by one. Returns 1 if any row was found, 0 when
            // none was or on error; rows saved before a failure keep their change.
            try {
                var result = 0
                var dao = retainerDao
                val list: MutableList<PlantoothRetainer>? =
                    dao.queryBuilder()
                        .where(PlantoothRetainerDao.Properties.Stage_id.eq(stageId))
                        .list()
                if (list != null && list.isNotEmpty()) {
                    list.forEach {
                        it.status = 1
                        it.sync_status = 2
                        upOrInsert(it)
                    }
                    result = 1
                }
                return result
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteStageRetainer===${e.toString()}")
                return 0
            }
        }
    }

}
