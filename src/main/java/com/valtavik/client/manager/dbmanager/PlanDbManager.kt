/*
 * Keeps local plan rows in step with sync data through the greenDAO dao that getPlanDao takes from
 * the app's shared DaoSession. updataHandel looks up each incoming plan with
 * StageRecordUtils.findPlanById, merges the sync item into it with synToNative and saves it with
 * upOrInsert. Merged rows get sync_status 9. getPlanNeedUpdata returns the rows below 9, and
 * getMaxAnchor returns the highest sync_anchor stored. Each method catches and prints its own
 * errors, and some also log them.
 */
package com.valtavik.client.manager.dbmanager

import com.valtavik.client.common.HttpManager
import com.valtavik.client.db.StageRecordUtils
import com.valtavik.client.greendao.ToothPlanNativaMoudleNewDao
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.green_model.ToothPlanNativaMoudleNew
import valtavik.beizhi.lib.tools.Logger

class PlanDbManager {
    companion object {

        @JvmStatic
        fun getPlanDao(): ToothPlanNativaMoudleNewDao {
            return HttpManager.instance.appInstance.daoSession.toothPlanNativaMoudleNewDao

        }

        @JvmStatic
        fun upOrInsert(tpnmn: ToothPlanNativaMoudleNew?) {
            try {
                // A null row is skipped. insertOrReplace overwrites the row with the same key or
                // inserts it.
                if (tpnmn != null) getPlanDao().insertOrReplaceInTx(tpnmn)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("upOrInsert-plan===" + e.toString())
            }

        }

        @JvmStatic
        fun delete(dao: ToothPlanNativaMoudleNewDao, tpnmn: ToothPlanNativaMoudleNew?) {
            try {
                if (tpnmn != null) dao.deleteInTx(tpnmn)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("delete-plan===" + e.toString())
            }

        }

        @JvmStatic
        fun deleteAll() {
            try {
                getPlanDao().deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("deleteAll-plan===" + e.toString())
            }

        }

        @JvmStatic
        fun deleteNoUseData() {
            try {
                val dao = getPlanDao()
                // Selects rows with sync_status 9 and status 1, then deletes each in its own
                // transaction. delete catches its own errors, so the loop goes on after a failed
                // row.
                val mulist = dao.queryBuilder()
                    .where(ToothPlanNativaMoudleNewDao.Properties.Sync_status.eq(9))
                    .where(ToothPlanNativaMoudleNewDao.Properties.Status.eq(1)).list()
                if (mulist != null) {
                    for (tpnmn in mulist) {
                        delete(dao, tpnmn)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("deleteNoUseData-plan===" + e.toString())
            }

        }

        @JvmStatic
        fun getPlanNeedUpdata(): List<ToothPlanNativaMoudleNew> {
            try {
                val dao = getPlanDao()
                // Returns rows with sync_status below 9. The Elvis fallback and the catch both
                // turn a missing result into an empty list.
                return dao.queryBuilder()
                    .where(ToothPlanNativaMoudleNewDao.Properties.Sync_status.lt(9)).list() ?: mutableListOf()
            } catch (e: Exception) {
                e.printStackTrace()
                return emptyList()
            }
        }

        @JvmStatic
        fun synToNative(tpnmn: ToothPlanNativaMoudleNew?, syncData: SyncResultDataModule.SyncData.SyncPlanData, isExist: Boolean = false): ToothPlanNativaMoudleNew? {
            var tpnmn = tpnmn
            var isNew = false
            try {
                if (tpnmn == null) {
                    tpnmn = ToothPlanNativaMoudleNew()
                    isNew = true
                }
                // For example, an existing row with isExist true keeps its id, status and
                // sync_status and only takes the new key and anchor. The same row with isExist
                // false also takes id and status and gets sync_status 9.
                if (!isNew && isExist) {
                    tpnmn.sync_key = syncData.sync_key
                    tpnmn.sync_anchor = syncData.sync_anchor
                } else {
                    tpnmn.id = syncData.id
                    tpnmn.status = syncData.status
                    tpnmn.sync_key = syncData.sync_key
                    tpnmn.sync_anchor = syncData.sync_anchor
                    tpnmn.sync_status = 9
                }

            } catch (e: Exception) {
                // The exception is printed and the object is still returned in whatever state it
                // reached, and updataHandel then saves it.
                e.printStackTrace()
            }

            return tpnmn
        }

        @JvmStatic
        fun getMaxAnchor(): Long {
            try {
                val dao = getPlanDao()
                // Sorts every row by sync_anchor descending and takes the first, so the result is
                // the largest anchor stored. An empty table or an error gives 0.
                val planList = dao.queryBuilder()
                    .orderDesc(ToothPlanNativaMoudleNewDao.Properties.Sync_anchor).list()
                if (planList != null && planList.size > 0) {
                    return planList[0].sync_anchor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

        @JvmStatic
        fun updataHandel(list: ArrayList<SyncResultDataModule.SyncData.SyncPlanData>?, isExist: Boolean = false) {
            try {
                if (list != null && list.size > 0) {
                    for (data in list) {
                        // The existing row is looked up by the sync item's id. If none is found,
                        // synToNative builds a new row.
                        val plan = StageRecordUtils.findPlanById(data.id)
                        val tpnmn = synToNative(plan, data, isExist)
                        upOrInsert(tpnmn)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
