/*
 * Builds the upload payload for two-way sync and writes downloaded sync results into the local
 * database. The get and native helpers read rows from each DbManager and copy their fields into
 * the matching SyncResultDataModule.SyncData entry types. getMaxAnchor reports the highest
 * sync_anchor across the seven synced tables. updataHandel works in the other direction: it can
 * wipe every table first, then passes each part of the server response to its DbManager in
 * parallel and calls a DoListener when that work ends. deleteAll, deleteNoUseData and
 * createResponse handle table cleanup and the screen's reaction to a plan-creation event.
 */
package com.valtavik.client.manager

import android.content.Intent

import com.hannesdorfmann.mosby.mvp.MvpView
import com.valtavik.client.Util.RxJavaUtil
import com.valtavik.client.activity.tooth_plan.ToothPlanTripActivity
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.base.MvpBasePresenter
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.listener.DoListener
import com.valtavik.client.manager.dbmanager.CreateDbManager
import com.valtavik.client.manager.dbmanager.EventDbManager
import com.valtavik.client.manager.dbmanager.NotifyDbManager
import com.valtavik.client.manager.dbmanager.PlanDbManager
import com.valtavik.client.manager.dbmanager.RecordDbManager
import com.valtavik.client.manager.dbmanager.RetainerDbManager
import com.valtavik.client.manager.dbmanager.SplashInfoDbManager
import com.valtavik.client.manager.dbmanager.StageDbManager
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.green_model.EventRecordNew
import com.valtavik.client.model.green_model.NotifyDatasModuleNew
import com.valtavik.client.model.green_model.PlantoothRetainer
import com.valtavik.client.model.green_model.PlantoothStage
import com.valtavik.client.model.green_model.SyncCreateData
import com.valtavik.client.model.green_model.ToothPlanNativaMoudleNew
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew

import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.ToastUtils

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class SyncUploadManager {

    companion object {


        /**
         * Copies only id, status, sync_key and sync_anchor into each SyncPlanData. The output has
         * one entry per input, in the same order. A null input gives an empty list rather than
         * null, so callers can serialize the result directly.
         */
        @JvmStatic
        fun nativePlanToSyncPlan(list: List<ToothPlanNativaMoudleNew>?): ArrayList<SyncResultDataModule.SyncData.SyncPlanData> {
            var planList = ArrayList<SyncResultDataModule.SyncData.SyncPlanData>()
            list?.run {
                for (toothPlanNativaMoudleNew in this) {
                    var syncPlanData = SyncResultDataModule.SyncData.SyncPlanData()
                    syncPlanData.id = toothPlanNativaMoudleNew.id
                    syncPlanData.status = toothPlanNativaMoudleNew.status
                    syncPlanData.sync_key = toothPlanNativaMoudleNew.sync_key
                    syncPlanData.sync_anchor = toothPlanNativaMoudleNew.sync_anchor
                    planList.add(syncPlanData)
                }
            }
            return planList
        }

        /**
         * Converts whatever PlanDbManager.getPlanNeedUpdata() returns. That call may return null,
         * which nativePlanToSyncPlan accepts.
         */
        @JvmStatic
        fun getUpSyncPlan(): ArrayList<SyncResultDataModule.SyncData.SyncPlanData> {
            return nativePlanToSyncPlan(PlanDbManager.getPlanNeedUpdata())
        }

        /**
         * Unlike the plan converter, this one takes a non-null list. record_type is sent under the
         * name type, and current_date is turned into text before it is sent.
         */
        @JvmStatic
        fun nativeRecordToSyncRecord(nativeRecords: List<ToothRecordNativeMoudleNew>):
                ArrayList<SyncResultDataModule.SyncData.SyncRecordData> {
            var syncRecords = ArrayList<SyncResultDataModule.SyncData.SyncRecordData>()
            for (toothRecordNativeMoudleNew in nativeRecords) {
                var syncRecordData = SyncResultDataModule.SyncData.SyncRecordData()
                syncRecordData.plan_id = toothRecordNativeMoudleNew.plan_id
                syncRecordData.stage_id = toothRecordNativeMoudleNew.stage_id
                syncRecordData.type = toothRecordNativeMoudleNew.record_type
                syncRecordData.current_step = toothRecordNativeMoudleNew.current_step
                syncRecordData.current_pair = toothRecordNativeMoudleNew.current_pair
                syncRecordData.current_day = toothRecordNativeMoudleNew.current_day
                syncRecordData.current_hours = toothRecordNativeMoudleNew.current_hours
                // Records carry a full timestamp pattern, while stage start and end times use a
                // date-only pattern.
                syncRecordData.current_date = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss",
                        toothRecordNativeMoudleNew.current_date)
                syncRecordData.status = toothRecordNativeMoudleNew.status
                syncRecordData.sync_key = toothRecordNativeMoudleNew.sync_key
                syncRecordData.sync_anchor = toothRecordNativeMoudleNew.sync_anchor
                syncRecords.add(syncRecordData)
            }
            return syncRecords
        }

        /**
         * Reads RecordDbManager.recordNeedUpList as a property rather than through a getter call,
         * and converts each element in order.
         */
        @JvmStatic
        fun getUpSyncRecord(): ArrayList<SyncResultDataModule.SyncData.SyncRecordData> {
            return nativeRecordToSyncRecord(RecordDbManager.recordNeedUpList)
        }

        /**
         * Renames local notify fields to their wire names: notify_name becomes title, notify_type
         * becomes type, notify_description becomes description, notify_time becomes time,
         * notify_repeat becomes repeat and notify_guid becomes guid.
         */
        @JvmStatic
        fun nativeNotifyToSyncNotify(nativeNotifys: List<NotifyDatasModuleNew>):
                ArrayList<SyncResultDataModule.SyncData.SyncNotifyData> {
            var syncNotifys = ArrayList<SyncResultDataModule.SyncData.SyncNotifyData>()
            for (toothNotifyNativeMoudle in nativeNotifys) {
                var syncNotify = SyncResultDataModule.SyncData.SyncNotifyData()
                syncNotify.plan_id = toothNotifyNativeMoudle.plan_id
                syncNotify.stage_id = toothNotifyNativeMoudle.stage_id
                syncNotify.title = toothNotifyNativeMoudle.notify_name
                syncNotify.type = toothNotifyNativeMoudle.notify_type
                syncNotify.description = toothNotifyNativeMoudle.notify_description
                syncNotify.time = toothNotifyNativeMoudle.notify_time
                syncNotify.repeat = toothNotifyNativeMoudle.notify_repeat
                // The wire status for a notify is taken straight from the local deleted field,
                // without conversion.
                syncNotify.status = toothNotifyNativeMoudle.deleted
                syncNotify.guid = toothNotifyNativeMoudle.notify_guid
                syncNotify.sync_key = toothNotifyNativeMoudle.sync_key
                syncNotify.sync_anchor = toothNotifyNativeMoudle.sync_anchor
                syncNotifys.add(syncNotify)
            }
            return syncNotifys
        }

        /**
         * Feeds the list from NotifyDbManager.getNotifyNeedUpList() through
         * nativeNotifyToSyncNotify.
         */
        @JvmStatic
        fun getUpSyncNotify(): ArrayList<SyncResultDataModule.SyncData.SyncNotifyData> {
            return nativeNotifyToSyncNotify(NotifyDbManager.getNotifyNeedUpList())
        }

        /**
         * Maps each EventRecordNew to a SyncEventData, sending event_type as type, event_flag as
         * flag and event_uuid as guid.
         */
        @JvmStatic
        fun nativeEventToSyncEvent(nativeEvents: List<EventRecordNew>):
                ArrayList<SyncResultDataModule.SyncData.SyncEventData> {
            var syncEvents = ArrayList<SyncResultDataModule.SyncData.SyncEventData>()
            for (eventRecordNew in nativeEvents) {
                var syncEvent = SyncResultDataModule.SyncData.SyncEventData()

                syncEvent.plan_id = eventRecordNew.plan_id
                syncEvent.stage_id = eventRecordNew.stage_id
                syncEvent.title = eventRecordNew.title
                syncEvent.date = eventRecordNew.date
                syncEvent.type = eventRecordNew.event_type
                syncEvent.flag = eventRecordNew.event_flag
                syncEvent.notify_time = eventRecordNew.notify_time
                // Turns the boolean deletion flag into a number for the wire. For example,
                // is_deleted = true gives status 1, and false gives 0.
                syncEvent.status = if (eventRecordNew.is_deleted) {
                    1
                } else {
                    0
                }
                syncEvent.guid = eventRecordNew.event_uuid
                syncEvent.sync_key = eventRecordNew.sync_key
                syncEvent.sync_anchor = eventRecordNew.sync_anchor
                syncEvents.add(syncEvent)
            }
            return syncEvents
        }

        /**
         * Copies the plan and stage ids, wear_hours, created_date, status and both sync fields.
         * created_date is passed through unformatted, unlike the dates on records and stages.
         */
        @JvmStatic
        fun nativeRetainerToSyncRetainer(nativeRetainer: List<PlantoothRetainer>): ArrayList<SyncResultDataModule.SyncData.SyncRetainer> {
            val syncRetainers = ArrayList<SyncResultDataModule.SyncData.SyncRetainer>()
            for (plantoothRetainer in nativeRetainer) {
                val syncRetainer = SyncResultDataModule.SyncData.SyncRetainer()
                syncRetainer.plan_id = plantoothRetainer.plan_id
                syncRetainer.stage_id = plantoothRetainer.stage_id
                syncRetainer.wear_hours = plantoothRetainer.wear_hours
                syncRetainer.created_date = plantoothRetainer.created_date
                syncRetainer.status = plantoothRetainer.status
                syncRetainer.sync_anchor = plantoothRetainer.sync_anchor
                syncRetainer.sync_key = plantoothRetainer.sync_key
                syncRetainers.add(syncRetainer)
            }
            return syncRetainers;
        }

        /**
         * Builds one SyncStageData per local stage. Several fields are renamed: subtype becomes
         * sub_type, brace_count becomes braces_count and step_day_number becomes days_per_pair.
         */
        @JvmStatic
        fun nativeStageToSyncStage(nativeStages: List<PlantoothStage>):
                ArrayList<SyncResultDataModule.SyncData.SyncStageData> {
            var syncStages = ArrayList<SyncResultDataModule.SyncData.SyncStageData>()
            for (plantoothStage in nativeStages) {
                var syncStageData = SyncResultDataModule.SyncData.SyncStageData()
                syncStageData.plan_id = plantoothStage.plan_id
                // The wire id of a stage is the local stage_id, not a separate row key.
                syncStageData.id = plantoothStage.stage_id
                syncStageData.brand_id = plantoothStage.brand_id
                syncStageData.type = plantoothStage.type
                syncStageData.sub_type = plantoothStage.subtype
                syncStageData.braces_count = plantoothStage.brace_count
                syncStageData.days_per_pair = plantoothStage.step_day_number
                // Start and end times are sent as date-only strings with no time part.
                syncStageData.start_time = DateUtil.formatDate("yyyy-MM-dd",
                        plantoothStage.start_time)
                syncStageData.end_time = DateUtil.formatDate("yyyy-MM-dd",
                        plantoothStage.end_time)
                syncStageData.time_point = plantoothStage.time_point
                syncStageData.status = plantoothStage.status
                syncStageData.sync_key = plantoothStage.sync_key
                syncStageData.sync_anchor = plantoothStage.sync_anchor
                syncStages.add(syncStageData)
            }
            return syncStages
        }

        /**
         * A no-argument overload of the converter above. It loads the event rows from
         * EventDbManager itself.
         */
        @JvmStatic
        fun nativeEventToSyncEvent(): ArrayList<SyncResultDataModule.SyncData.SyncEventData> {
            return nativeEventToSyncEvent(EventDbManager.getEventNeedUpList())
        }


        /**
         * Unlike the other helpers, this does no field mapping. It copies the SyncCreateData rows
         * into a new ArrayList, so callers can add to or remove from the returned list without
         * changing the one CreateDbManager returned.
         */
        @JvmStatic
        fun nativeSyncCreateData(): ArrayList<SyncCreateData> {
            var list = ArrayList<SyncCreateData>()
            list.addAll(CreateDbManager.getCreateNeedUpList())
            return list
        }

        /**
         * Converts the stages returned by StageDbManager.getStageNeedUpdata().
         */
        @JvmStatic
        fun nativeSyncStageData(): ArrayList<SyncResultDataModule.SyncData.SyncStageData> {
            return nativeStageToSyncStage(StageDbManager.getStageNeedUpdata())
        }


        /**
         * Converts the retainers returned by RetainerDbManager.getRetainerNeedUpdata().
         */
        @JvmStatic
        fun nativeSyncretainerData(): ArrayList<SyncResultDataModule.SyncData.SyncRetainer> {
            return nativeRetainerToSyncRetainer(
                    RetainerDbManager.getRetainerNeedUpdata())
        }

        /**
         * Returns the largest sync_anchor among the event, notify, plan, record, create, stage and
         * retainer tables. SplashInfoDbManager is not consulted.
         */
        @JvmStatic
        fun getMaxAnchor(): Long {
            val eventDbMax = EventDbManager.getMaxAnchor()
            val notifyDbMax = NotifyDbManager.getMaxAnchor()
            val planDbMax = PlanDbManager.getMaxAnchor()
            val recordDbMax = RecordDbManager.maxAnchor
            val createDbMax = CreateDbManager.getMaxAnchor()
            val stageMax = StageDbManager.getMaxAnchor()
            val retainerMax = RetainerDbManager.getMaxAnchor()
            // The nesting of Math.max only groups the seven values; the order does not change the
            // result. For example, event 5, notify 9, plan 3, record 12, create 0, stage 7 and
            // retainer 4 give 12.
            return Math.max(
                    Math.max(eventDbMax, notifyDbMax),
                    Math.max(Math.max(planDbMax, Math.max(recordDbMax, createDbMax)),
                            Math.max(stageMax, retainerMax))
            )
        }

        // Writes the downloaded sync data into every local table; the listener runs once all are done or on error.
        @JvmStatic
        fun updataHandel(module: SyncResultDataModule?, listener:
        DoListener? = null, uiChange: Boolean = false) {
            // Inside run, data refers to module.data. Each section of the response may be null,
            // and that null is passed on to its DbManager as is. uiChange is forwarded unchanged
            // to every manager.
            module?.run {
                val forceOver = module.sync_force_overwrite
                val clear = Observable.create(Observable.OnSubscribe<Int> {
                    // The tables are wiped only when sync_force_overwrite is exactly 1. A null
                    // flag or any other value keeps the existing rows, and clear then just
                    // completes.
                    if (forceOver != null && forceOver == 1) {
                        deleteAllTables()
                    }
                    it.onCompleted()
                }).subscribeOn(Schedulers.io())
                val plan = data?.plan
                val stage = data?.stage
                val retainer = data?.retainer
                val record = data?.record
                val event = data?.event
                val notify = data?.notify
                val createSetp = data?.step_pair_create_date
                // concat does not subscribe to the merge until clear completes, so a forced wipe
                // ends before any new rows are written. merge runs the seven table writes at the
                // same time, each on an io thread, and completes only after all seven have
                // finished. Since no items are emitted, the empty onNext does nothing. The
                // listener is then called exactly once, either from onError if any write throws,
                // or from onCompleted.
                Observable.concat(clear, Observable.merge(Observable.create(
                        Observable.OnSubscribe<Int> {
                            RecordDbManager.updataHandel(record, uiChange)
                            it.onCompleted()
                        }).subscribeOn(Schedulers.io()),
                        Observable.create(
                                Observable.OnSubscribe<Int> {
                                    EventDbManager.updataHandel(event, uiChange)
                                    it.onCompleted()
                                }).subscribeOn(Schedulers.io()),
                        Observable.create(Observable.OnSubscribe<Int> {
                            NotifyDbManager.updataHandel(notify, uiChange)
                            it.onCompleted()
                        }).subscribeOn(Schedulers.io()),
                        Observable.create(Observable.OnSubscribe<Int> {
                            CreateDbManager.updataHandel(createSetp, uiChange)
                            it.onCompleted()
                        }).subscribeOn(Schedulers.io()),
                        Observable.create(Observable.OnSubscribe<Int> {
                            RetainerDbManager.updataHandel(retainer, uiChange)
                            it.onCompleted()
                        }).subscribeOn(Schedulers.io()),
                        Observable.create(Observable.OnSubscribe<Int> {
                            StageDbManager.updataHandel(stage, uiChange)
                            it.onCompleted()
                        }).subscribeOn(Schedulers.io()),
                        Observable.create(Observable.OnSubscribe<Int> {
                            PlanDbManager.updataHandel(plan, uiChange)
                            it.onCompleted()
                        }).subscribeOn(Schedulers.io())
                )).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<Int> {}, Action1<Throwable> { listener?.doSomeThing() },
                        Action0 {
                            listener?.doSomeThing()
                        })

            }
            // With no module, nothing is written, and the listener is called straight away on the
            // caller's thread. This keeps the caller's completion path the same as when data
            // arrives.
            if (module == null) {
                listener?.doSomeThing()
            }
        }

        /**
         * Hands the table wipe to RxJavaUtil.runThread. An exception that reaches this call is
         * printed instead of being thrown to the caller.
         */
        @JvmStatic
        fun deleteAll() {
            try {
                RxJavaUtil.runThread(DoListener {
                    deleteAllTables()
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Clears all seven synced tables plus SplashInfoDbManager. This is shared by deleteAll and
         * by the forced-overwrite step in updataHandel.
         */
        private fun deleteAllTables() {
            Logger.log("deleteAll===")
            // scheduleAllAlarms runs with the application instance before any table is cleared.
            AppUtils.scheduleAllAlarms(HttpManager.instance.getAppInstance(), true)
            PlanDbManager.deleteAll()
            RecordDbManager.deleteAll()
            NotifyDbManager.deleteAll()
            EventDbManager.deleteAll()
            CreateDbManager.deleteAll()
            StageDbManager.deleteAll()
            RetainerDbManager.deleteAll()
            SplashInfoDbManager.deleteAll()
        }

        /**
         * Covers the plan, create, event, notify and record managers only, in that order. They
         * share one try block, so an exception in one skips the managers after it.
         */
        @JvmStatic
        fun deleteNoUseData() {
            try {
                PlanDbManager.deleteNoUseData()
                CreateDbManager.deleteNoUseData()
                EventDbManager.deleteNoUseData()
                NotifyDbManager.deleteNoUseData()
                RecordDbManager.deleteNoUseData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reacts only to events tagged "create_plan_tooth", and ignores every other tag.
         */
        @JvmStatic
        fun createResponse(eventBusModel: EventBusModel, context: MvpBaseActivity<MvpView,
                MvpBasePresenter<MvpView>>) {
            if (eventBusModel.tag.equals("create_plan_tooth")) {
                // A missing object or a non-Int object is treated as -1, which takes the failure
                // branch.
                val createState = eventBusModel.`object` as? Int ?: -1
                // -1 shows a short toast and hides the loading view. 0 shows the loading view. 1
                // opens the trip screen and then hides the loading view. Any other number does
                // nothing, so the loading view stays as it was.
                when (createState) {
                    -1 -> {
                        ToastUtils.showShort(context, "创建Plan成功，同步数据失败")
                        context.loadingDismiss()
                    }
                    0 -> {
                        context.loadingShow()
                    }
                    1 -> {
                        var intent = Intent(context, ToothPlanTripActivity::class.java)
                        // The trip screen is started with fromCreate set to false, even though it
                        // is opened from the create flow.
                        intent.putExtra("fromCreate", false)
                        context.startActivity(intent)
                        context.loadingDismiss()
                    }
                }
            }
        }
    }
}
