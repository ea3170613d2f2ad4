/*
 * Stores PlantoothStage rows through greenDAO, merges server sync data into them, repairs their
 * progress fields and builds the StageBarInfo list for a stage bar. All members are static helpers
 * in a companion object and share no state other than the database reached through getStageDao.
 * Sync data flows from updataHandel through getStageByStageId and synToNative into upOrInsert;
 * getMaxAnchor gives the highest stored anchor. Display reads take only Status 0 rows sorted by
 * Stage_id, so the "current" stage is the one with the largest stage_id. Methods that run a query
 * or write themselves catch exceptions and fall back to null, empty or 0.
 */
package com.valtavik.client.manager.dbmanager

import android.content.Context
import android.text.TextUtils
import com.valtavik.client.R
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.db.StageRecordUtils
import com.valtavik.client.greendao.PlantoothStageDao
import com.valtavik.client.model.StageBarInfo
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.green_model.PlantoothStage
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger

class StageDbManager {
    companion object {
        /**
         * Every method here reaches the table through this DAO from the app instance's daoSession,
         * except delete, which takes its DAO as a parameter.
         */
        @JvmStatic
        fun getStageDao() = HttpManager.instance.getAppInstance().daoSession.plantoothStageDao

        @JvmStatic
        fun upOrInsert(stage: PlantoothStage?) {
            // A null stage is ignored. An existing row with the same key is replaced, otherwise a
            // row is inserted. Failures are only printed and logged, so callers cannot tell
            // whether the write happened.
            try {
                if (stage != null) {
                    getStageDao().insertOrReplaceInTx(stage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("upOrInsert-stage===" + e.toString())
            }

        }

        /**
         * Takes the DAO as a parameter so a loop such as deleteNoUseData can reuse one DAO for
         * every row.
         */
        @JvmStatic
        fun delete(stageDao: PlantoothStageDao, stage: PlantoothStage?) {
            try {
                if (null != stage) stageDao.deleteInTx(stage)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("delete-stage===" + e.toString())
            }

        }

        @JvmStatic
        public fun deleteAll() {
            // Removes every row of the stage table regardless of status or sync state.
            try {
                getStageDao().deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteAll-stage===" + e.toString())
            }

        }

        @JvmStatic
        fun deleteNoUseData() {
            try {
                val stageDao = getStageDao()
                // Selects rows matching both Sync_status 9 and Status 1, the value synToNative
                // writes after a merge, so only merged rows with that status are removed, one
                // delete call per row.
                val delete = stageDao
                    .queryBuilder()
                    .where(PlantoothStageDao.Properties.Sync_status.eq(9))
                    .where(PlantoothStageDao.Properties.Status.eq(1))
                    .list()
                if (delete != null) {
                    for (i in delete.indices) {
                        delete(stageDao, delete[i])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteNoUseData-stage===" + e.toString())
            }

        }

        /**
         * Only Status 0 rows can match, so updataHandel treats a stage stored with any other
         * status as new.
         */
        @JvmStatic
        fun getStageByStageId(stage_id: Int): PlantoothStage? {
            try {
                val list = getStageDao()
                    .queryBuilder()
                    .where(PlantoothStageDao.Properties.Status.eq(0))
                    .where(PlantoothStageDao.Properties.Stage_id.eq(stage_id))
                    .list()
                // If several rows share the id, the first is returned. If none match, indexing the
                // empty list throws, the catch prints it, and the method falls through to null.
                if (null != list) {
                    return list[0]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Status 0 rows in ascending stage_id order. getCurrentStage, getFirstStage,
         * packageStageBarInfoList and isRePlantooth all depend on this order.
         */
        @JvmStatic
        fun getAllStage(): List<PlantoothStage> {
            try {
                val list = getStageDao().queryBuilder().where(PlantoothStageDao.Properties.Status.eq(0))
                    .orderAsc(PlantoothStageDao.Properties.Stage_id).list()
                return list ?: java.util.ArrayList<PlantoothStage>()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return emptyList()
        }

        /**
         * A null stage compares as id 0.
         */
        @JvmStatic
        fun isCurrentStage(stage: PlantoothStage?): Boolean = isCurrentStage(stage?.stage_id ?: 0)

        /**
         * With no current stage the left side is null, so the result is false for every id.
         */
        @JvmStatic
        fun isCurrentStage(stageId: Int): Boolean = getCurrentStage()?.stage_id == stageId

        /**
         * Because the list is ascending by stage_id, this is the active stage with the largest id,
         * e.g. ids 2, 5, 7 give stage 7.
         */
        @JvmStatic
        fun getCurrentStage(): PlantoothStage? {
            val allStage = getAllStage()
            if (allStage.isNotEmpty()) return allStage[allStage.size - 1]
            return null
        }

        /**
         * The active stage with the smallest stage_id, or null when there is none.
         */
        @JvmStatic
        fun getFirstStage(): PlantoothStage? {
            val allStage = getAllStage()
            if (allStage.isNotEmpty()) return allStage[0]
            return null
        }

        /**
         * Rows whose Sync_status is anything but 9. synToNative sets 9 on a full merge, so a fully
         * merged row drops out of this list.
         */
        @JvmStatic
        fun getStageNeedUpdata(): List<PlantoothStage> {
            try {
                val list = getStageDao().queryBuilder().where(PlantoothStageDao.Properties.Sync_status.notEq(9)).list()
                return list ?: java.util.ArrayList<PlantoothStage>()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return emptyList()
        }

        @JvmStatic
        fun synToNative(
                stage: PlantoothStage?,
                syncData: SyncResultDataModule.SyncData.SyncStageData,
                isOtherDevice: Boolean = false
        ): PlantoothStage? {
            // With no stored row, a new PlantoothStage is filled and later inserted by the caller.
            var insert = stage == null
            var data = stage ?: PlantoothStage()
            try {
                // For a stored row from another device, no local field changes except the sync key
                // and anchor.
                if (!insert && isOtherDevice) {
                    // existing stage: only the sync key and anchor are taken over
                    data.sync_key = syncData.sync_key
                    data.sync_anchor = syncData.sync_anchor
                    return data
                }
                data.stage_id = syncData.id
                data.plan_id = syncData.plan_id
                data.brand_id = syncData.brand_id
                data.type = syncData.type
                data.subtype = syncData.sub_type
                data.brace_count = syncData.braces_count
                data.step_day_number = syncData.days_per_pair
                // Each date string is parsed twice. An empty string or a non-positive parse result
                // stores 0, e.g. an empty end_time gives end_time 0.
                data.start_time = if (!TextUtils.isEmpty(syncData.start_time) && DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.start_time) > 0)
                    DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.start_time)
                else
                    0
                var end_time: Long = if (!TextUtils.isEmpty(syncData.end_time) && DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.end_time) > 0)
                    DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.end_time)
                else
                    0
                data.first_use_time = if (!TextUtils.isEmpty(syncData.first_use_time) && DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.first_use_time) > 0)
                    DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss", syncData.first_use_time)
                else
                    0
                data.end_time = end_time
                data.time_point = syncData.time_point
                data.status = syncData.status
                data.sync_key = syncData.sync_key
                data.sync_anchor = syncData.sync_anchor
                // Marks the row with the Sync_status that getStageNeedUpdata skips and
                // deleteNoUseData looks for.
                data.sync_status = 9
                // brand_hours is filled from the brand model only while still 0, so a value
                // already on the stored row is kept.
                if (data.brand_hours == 0) {
                    val choseModel = StageRecordUtils.findBrandById(data.brand_id)
                    if (null != choseModel) data.brand_hours = choseModel.brand_hours
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If a step throws, the partly filled object is still returned and saved by
            // updataHandel.
            return data
        }

        @JvmStatic
        fun getMaxAnchor(): Long {
            try {
                // Sorts every row, of any status, by Sync_anchor descending and takes the first,
                // so the result is the largest stored anchor or 0 for an empty table.
                val list = getStageDao().queryBuilder().orderDesc(PlantoothStageDao.Properties.Sync_anchor).list()
                if (list != null && list.size > 0) return list[0].sync_anchor
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

        @JvmStatic
        fun updataHandel(list: ArrayList<SyncResultDataModule.SyncData.SyncStageData>?, isOtherDevice: Boolean = false) {
            try {
                if (null != list && list.size > 0) {
                    for (i in list.indices) {
                        // Each item is matched by its id, merged, then written immediately, one
                        // transaction per item.
                        val stage = getStageByStageId(list[i].id)
                        val synToNative = synToNative(stage, list[i], isOtherDevice)
                        upOrInsert(synToNative)
                    }
                    Logger.log("updataHandel-SyncStageData===" + list.toString())
                } else {
                    Logger.log("updataHandel-SyncStageData===为空")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun initStage() {
            val currentStage = getCurrentStage()
            // -1 is passed when there is no current stage; the lookup then finds nothing and
            // nothing is changed.
            initStage(currentStage?.stage_id ?: -1)
        }

        @JvmStatic
        fun initStage(stage: PlantoothStage?) {
            initStage(stage?.stage_id ?: -1)
        }

        @JvmStatic
        fun initStage(stageId: Int) {
            var isNeed: Boolean = false
            // Loads the row, reconciles it with its last record and brand data, and saves it once
            // at the end if anything changed.
            var stage = getStageByStageId(stageId)
            if (stage != null) {
                //获取当前最后更新的刷牙记录
                val lastRecord = StageRecordUtils.getLastRecordByStage(stage.stage_id)
                val lastStep = if (lastRecord != null) lastRecord.current_step else 0
                val lastPair = if (lastRecord != null) lastRecord.current_pair else 0
                // If either counter is behind, both are overwritten: step 3, pair 2 against a
                // record with step 5, pair 1 gives step 5, pair 1.
                if (stage.current_step < lastStep || stage.current_pair < lastPair) {
                    //界面记录当前步骤和当前副数超过最后之前缓存的步骤数和副数，以刷牙记录为准。
                    stage.current_pair = lastPair
                    stage.current_step = lastStep
                    isNeed = true
                }
                // Any non-positive brand field triggers the lookup. step_day_number is only
                // replaced when it was non-positive, and then with brand_days.
                if (stage.brand_hours <= 0 || stage.brand_days <= 0 || stage.step_day_number <= 0) {
                    val choseModel = StageRecordUtils.findBrandById(stage.brand_id)
                    if (null != choseModel) {
                        stage.brand_hours = choseModel.brand_hours
                        stage.brand_days = choseModel.brand_days
                        stage.step_day_number = if (stage.step_day_number <= 0) choseModel.brand_days else stage.step_day_number
                    }
                    // Set even when no brand model is found, so the row is saved in that case too.
                    isNeed = true
                }
                // Runs after the record alignment, so it only resets progress that neither the
                // stored row nor the last record could supply.
                if (stage.current_pair <= 0 || stage.current_step <= 0) {
                    stage = StageRecordUtils.resetCurrentProgress(stage)
                    isNeed = true
                }
                if (isNeed) upOrInsert(stage)
            }
        }

        /**
         * Builds one bar per active stage in stage_id order, plus a trailing keep bar when the
         * last stage's type is not 2.
         */
        @JvmStatic
        fun packageStageBarInfoList(context: Context): List<StageBarInfo> {
            val allStage = getAllStage()
            val result = arrayListOf<StageBarInfo>()
            val typeLight = intArrayOf(context.resources.getColor(R.color.stage_view_color_bluedip_1), context.resources.getColor(R.color.stage_view_color_bluedip_2))
            val typeStrong = intArrayOf(context.resources.getColor(R.color.stage_view_color_blue_1), context.resources.getColor(R.color.stage_view_color_blue_2))
            val typeOffset = intArrayOf(context.resources.getColor(R.color.stage_view_color_orange_1), context.resources.getColor(R.color.stage_view_color_orange_2))
            val typeKeep = intArrayOf(context.resources.getColor(R.color.stage_view_color_green_1), context.resources.getColor(R.color.stage_view_color_green_2))

            // Formatting and re-parsing with a date-only pattern drops the time of day, giving
            // today's midnight; start and end below are truncated the same way.
            val stampToday = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis()))
            for (index in 0 until allStage.size) {
                var info = StageBarInfo()
                val stage = allStage[index]
                info.stage_id = stage.stage_id
                //步骤前留空的宽度
                info.isNeedPaddign = index != 0
                // Only the last bar, the current stage, is marked chosen.
                info.isChoosed = index == allStage.size - 1
                info.position = index

                val start_time = stage.start_time
                val end_time = stage.end_time
                var start = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", start_time))
                var end = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", end_time))
                // A missing start or end of 0 is replaced by today, so a stage with neither spans
                // zero days.
                start = if (start <= 0) stampToday else start
                end = if (end <= 0) stampToday else end
                // Bar type comes from the length in days: 200 days gives type 1 and 800 days gives
                // type 3. Colors use stage.type instead, so the two can differ.
                var allDay = Math.abs(DateUtil.countDaysBetween(end, start))
                when {
                    allDay < 182 -> info.type = 0
                    allDay < 365 -> info.type = 1
                    allDay < 730 -> info.type = 2
                    else -> info.type = 3
                }
                // Share of the span elapsed, e.g. start 10 days ago and allDay 40 gives 0.25. The
                // zero-length case avoids dividing by zero.
                var currentPercent = when {
                    stampToday < start -> 0f
                    stampToday > end -> 1f
                    allDay == 0 -> 1f
                    else -> Math.abs(DateUtil.countDaysBetween(stampToday, start)) / (allDay + 0f)
                }
                // Caps any value more than 0.000001 above 1 back to 1.
                if (currentPercent - 1f > 0.000001) currentPercent = 1f
                info.currentPercent = currentPercent
                // Each call rebuilds the colors and, for type 0, runs isRePlantooth, which queries
                // all stages again.
                info.colors = getStageColor(context, stage)
                result.add(info)
            }
            if (allStage.isNotEmpty() && allStage[allStage.size - 1].type != 2) {
                //如果最后一步不是保持期则在UI上追加一步保持期
                val info = StageBarInfo()
                info.isShowKeepTips = true
                info.isNeedPaddign = true
                // Positioned after the last real bar and never marked chosen.
                info.position = allStage.size
                info.type = 3
                info.colors = getKeepColor(context)
                result.add(info)
            }
            return result
        }

        /**
         * 计算执行阶段是否是重排
         */
        @JvmStatic
        fun isRePlantooth(stage: PlantoothStage?): Boolean {
            // Walks the type 0 stages in stage_id order and returns true once another type 0 stage
            // precedes the given one. For ids 1 (type 0), 2 (type 1), 3 (type 0), stage 3 gives
            // true and stage 1 gives false.
            stage ?: return false
            val allStage = getAllStage()
            var isRe = 0
            for (i in 0 until allStage.size) {
                val item = allStage[i]
                if (item.type == 0) {
                    if (stage.stage_id != item.stage_id) {
                        if (isRe > 0)
                            return true
                        else
                            isRe++
                    } else {
                        //匹配到相同项
                        return isRe > 0
                    }
                }
            }
            // Reached when the given stage is never matched; the result is then true if any type 0
            // stage was seen.
            return isRe > 0
        }

        @JvmStatic
        fun time_point(stage: PlantoothStage?) {
            // Falls back to the current stage. Nothing is scheduled when neither exists or the
            // stage has an empty time_point.
            val s = stage ?: getCurrentStage()
            if (s != null && !TextUtils.isEmpty(s.time_point)) {
                AppUtils.scheduleStageAlarm(
                        HttpManager.instance.getAppInstance() as Context, true, s.stage_id, 0,
                        s.time_point, -1, -1, AppUtils.getNotifyEndTime(s.stage_id),
                        HttpManager.instance.getAppInstance().getResources().getString(R.string.notift_wear_new)
                )
            }
        }

        /**
         * Also used for the keep bar appended by packageStageBarInfoList.
         */
        @JvmStatic
        fun getKeepColor(context: Context) = intArrayOf(context.resources.getColor(R.color.stage_view_color_green_1), context.resources.getColor(R.color.stage_view_color_green_2))

        @JvmStatic
        fun getStageColor(context: Context, stage: PlantoothStage?): IntArray {
            val typeLight = intArrayOf(context.resources.getColor(R.color.stage_view_color_bluedip_1), context.resources.getColor(R.color.stage_view_color_bluedip_2))
            val typeStrong = intArrayOf(context.resources.getColor(R.color.stage_view_color_blue_1), context.resources.getColor(R.color.stage_view_color_blue_2))
            val typeOffset = intArrayOf(context.resources.getColor(R.color.stage_view_color_orange_1), context.resources.getColor(R.color.stage_view_color_orange_2))
            val typeNothing = intArrayOf(context.resources.getColor(R.color.transparency), context.resources.getColor(R.color.transparency))
            val typeKeep = getKeepColor(context)
            // Transparent is kept for a null stage or any type other than 0, 1 or 2.
            var result = typeNothing
            when (stage?.type) {
                0 -> {
                    // Type 0 gets the strong blue pair when isRePlantooth holds and the light blue
                    // pair otherwise.
                    result = if (isRePlantooth(stage)) typeStrong else typeLight
                }
                1 -> result = typeOffset
                2 -> result = typeKeep
            }
            return result
        }
    }
}
