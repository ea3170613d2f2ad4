/*
 * Queues sync actions and runs them one at a time, sending local changes gathered from
 * SyncUploadManager to the server. newUploadAdd, setAllUpload and timerEndUploader put an action
 * string into the shared companion queue upCount and call upChange, which starts upLoadSql only
 * while UpLoading is false. upLoadSql takes the head of the queue, builds a SyncResultDataModule
 * on a ThreadPool thread and passes it to updataRequest. The network callbacks end in onfinished,
 * which calls finallyed and then nextUpload to start the next action. For GETSERVICEALL runs,
 * update state is set to 0 before sending and to 1 once the run ends, each change announced on
 * EventBus, and notifyUiChanged sets a flag that turns the next local full upload into a
 * SYNC_UI_CHANGEED run.
 */
package com.valtavik.client.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.valtavik.client.HomeActivity
import com.valtavik.client.MyApplication
import com.valtavik.client.Util.RxJavaUtil
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.listener.DoListener
import com.valtavik.client.model.EventBusModel
import com.valtavik.client.model.SyncResultDataModule
import com.valtavik.client.model.SyncResultModule
import valtavik.beizhi.lib.permission.PermissionCallback
import valtavik.beizhi.lib.manager.ActivityBus
import valtavik.beizhi.lib.helper.ThreadPool
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.Logger
import org.greenrobot.eventbus.EventBus

class SqlUpLoadManager {

    private constructor()

    companion object {

        // Created lazily by getSqlUploadManager; the queue and the flags live in the companion, so
        // all callers share them.
        private var mInstance: SqlUpLoadManager? = null

        /**全量上传**/
        var GETSERVICEALL = "getServiceALl"
        // Action queued by timerEndUploader; if it is taken from the queue while
        // uiChangeHaseChange is set, it is sent as SYNC_UI_CHANGEED instead.
        var LOCAL_SYNC_UPLOAD_ALL = "local_sync_upload_all"
        /**ui状态改变了 就上传**/
        var SYNC_UI_CHANGEED = "sync_ui_changeed"

        // Double-checked locking on the class object; the result is non-null once the inner block
        // has run, even though the return type is nullable.
        @JvmStatic
        fun getSqlUploadManager(): SqlUpLoadManager? {
            if (null == mInstance) {
                synchronized(SqlUpLoadManager::class.java) {
                    if (null == mInstance) {
                        mInstance = SqlUpLoadManager()
                    }
                }
            }
            return mInstance
        }

        // Pending action strings in arrival order, with index 0 sent next; duplicates are kept, so
        // two identical adds cause two requests.
        private var upCount = ArrayList<String?>()

        // True from the moment upLoadSql takes an action until finallyed, nextUpload or resetState
        // clears it; while true, upChange leaves queued actions waiting.
        var UpLoading = false
        // Set by notifyUiChanged only during an upload; read when choosing the next action and
        // when deciding whether to apply a response.
        var uiChangeHaseChange = false

    }


    /**
     * Ignored when the app is not logged in. With the default empty action, or null, upLoadSql
     * treats the item like LOCAL_SYNC_UPLOAD_ALL for the UI-change swap; otherwise it is sent as a
     * plain incremental upload.
     */
    @JvmOverloads
    @Synchronized
    fun newUploadAdd(action: String? = "") {
        Logger.log("SqlUpLoadService-newUploadAdd")
        if (HttpManager.instance.getAppInstance().isLoggedIn()) {
            upCount.add(action)
            upChange()
        }
    }


    /**
     * Drops pending actions only; an upload already running still finishes and calls nextUpload.
     */
    @Synchronized
    fun clearUpload() {
        upCount.clear()
    }

    /**
     * Replaces everything pending with a single GETSERVICEALL action; if an upload is running,
     * this one starts when that upload calls nextUpload.
     */
    @Synchronized
    fun setAllUpload() {
        Logger.log("SqlUpLoadService-setAllUpload")
        upCount.clear()
        newUploadAdd(GETSERVICEALL)
    }

    // 上传中ui数据改变了 做标记
    @Synchronized
    fun notifyUiChanged() {
        // Outside an upload the call does nothing, so the flag never carries over from an idle
        // period.
        if (UpLoading) uiChangeHaseChange = true
    }


    /**
     * Same replacement as setAllUpload, but with LOCAL_SYNC_UPLOAD_ALL, which sends only local
     * changes and sends nothing when there are none.
     */
    @Synchronized
    fun timerEndUploader() {
        Logger.log("SqlUpLoadService-timerEndUploader")
        upCount.clear()
        newUploadAdd(LOCAL_SYNC_UPLOAD_ALL)
    }


    /**
     * Runs under the instance lock. It is called from upChange, and on the early-failure path it
     * calls nextUpload, which can call it again, so a chain of failing actions recurses once per
     * queued item until the queue is empty.
     */
    @Synchronized
    fun upLoadSql() {
        // An empty queue just clears both flags.
        if (upCount.size <= 0) {
            resetState()
            return
        }//需要跟新才跟新

        var state = upCount[0]
        // Example: queue [LOCAL_SYNC_UPLOAD_ALL] with uiChangeHaseChange true sends
        // SYNC_UI_CHANGEED; a GETSERVICEALL head is never replaced.
        if (TextUtils.isEmpty(state) || LOCAL_SYNC_UPLOAD_ALL == state) if (uiChangeHaseChange) state = SYNC_UI_CHANGEED
        Logger.log("sync_upload-upLoadSql===state-" + state)
        // The head is removed before sending, so an action that fails is not retried by this
        // queue.
        countDel()
        UpLoading = true
        // Prefers a live HomeActivity over whichever activity is in front; the activity is needed
        // for the login check, the device id and the request.
        var activity = ActivityBus.getInstance().currentActivity()
        val currActivity = ActivityBus.getInstance().getActivity(HomeActivity::class.java)
        if (currActivity != null) {
            activity = currActivity
        }

        Logger.log("SqlUpLoadService-upLoadSql")
        // With no activity or no login the action is dropped: the flags are reset, a GETSERVICEALL
        // run still sets update state 1, and the queue moves on to the next item.
        if (activity == null || !HttpManager.instance.isLoggedIn(activity)) {
            UpLoading = false
            if (GETSERVICEALL == state) HttpManager.instance.getAppInstance().setUpdateState(1)
            resetState()
            failed()
            finallyed(state)
            nextUpload()
            Logger.log("STATE-failed")
            return
        }

        RxJavaUtil.runThread(object : DoListener {
            override fun doSomeThing() {
            }
        })

        val selectActivity = activity

        // Local data is collected off the caller's thread; the lock of upLoadSql is released
        // before this runs, so the finishing calls below take the lock again.
        ThreadPool.getInstance().execute(object : Runnable {
            override fun run() {
                val upSyncPlan = SyncUploadManager.getUpSyncPlan()
                val stageData = SyncUploadManager.nativeSyncStageData()
                val retainerData = SyncUploadManager.nativeSyncretainerData()
                val syncRecord = SyncUploadManager.getUpSyncRecord()
                val syncNotify = SyncUploadManager.getUpSyncNotify()
                val syncEvent = SyncUploadManager.nativeEventToSyncEvent()
                val syncCreateData = SyncUploadManager.nativeSyncCreateData()

                Logger.log("SqlUpLoadService-upDataSyns===")
                var haseNoData = false
                // True only when all seven collections are null or empty.
                if ((upSyncPlan == null || upSyncPlan.size == 0) && (syncEvent == null || syncEvent.size == 0) && (syncNotify == null || syncNotify.size == 0) && (syncRecord == null || syncRecord.size == 0) && (syncCreateData == null || syncCreateData.size == 0) && (stageData == null || stageData.size == 0) && (retainerData == null || retainerData.size == 0)) haseNoData = true

                val upDataModel = SyncResultDataModule()
                val sysnData = SyncResultDataModule.SyncData()
                // Empty collections are sent as null rather than as empty lists.
                if (upSyncPlan != null && upSyncPlan.size != 0) sysnData.plan = upSyncPlan else sysnData.plan = null
                if (stageData != null && stageData.size != 0) sysnData.stage = stageData else sysnData.stage = null
                if (retainerData != null && retainerData.size != 0) sysnData.retainer = retainerData else sysnData.retainer = null
                if (syncRecord != null && syncRecord.size != 0) sysnData.record = syncRecord else sysnData.record = null
                if (syncEvent != null && syncEvent.size != 0) sysnData.event = syncEvent else sysnData.event = null
                if (syncNotify != null && syncNotify.size != 0) sysnData.notify = syncNotify else sysnData.notify = null
                if (syncCreateData != null && syncCreateData.size != 0) sysnData.step_pair_create_date = syncCreateData else sysnData.step_pair_create_date = null
                upDataModel.data = sysnData
                upDataModel.max_anchor = SyncUploadManager.getMaxAnchor()
                // Names the same seven sections as the data fields set above.
                upDataModel.requires = arrayOf("plan", "record", "event", "notify", "stage", "retainer", "step_pair_create_date")
                upDataModel.sync_force_overwrite = null

                Logger.log("SqlUpLoadService-haseNoData===$haseNoData")
                // A full download always sends a request with data set to null, even when local
                // changes exist; the gathered changes are left out of this payload.
                if (GETSERVICEALL == state) {
                    upDataModel.data = null
                    updataRequest(selectActivity, upDataModel, state)
                } else {
                    // Nothing to send: this action ends and the queue continues without a network
                    // call.
                    if (haseNoData) {
                        nullUpData()
                        finallyed(state)
                        nextUpload()
                        return
                    }
                    updataRequest(selectActivity, upDataModel, state)
                }
            }
        })


    }

    /**
     * Builds the signed query map once the unique device id is available, then posts it; control
     * returns to the queue only through onfinished, or through onDenied if the id is refused.
     */
    fun updataRequest(activity: Activity, request: Any, state: String?) {
        Logger.log("sync_upload-updataRequest===state-" + state)
        AppUtils.initUniqueId(activity, object : PermissionCallback {
            override fun onGranted(uniqueId: Any?) {
                // An id that is not a String becomes an empty device value.
                val device = uniqueId as? String?:""
                val queryMap = HashMap<String, Any?>()
                queryMap["version"] = AppUtils.getVersionName(activity)
                queryMap["itype"] = AppUtils.getAppVersion()
                queryMap["dtype"] = AppUtils.getClientType()
                queryMap["device"] = device
                queryMap["token"] = AppUtils.getToken(activity)
                queryMap["payload"] = request
                // The secret is computed over the map as filled so far, so a field added after
                // this line is not covered by it.
                queryMap["secret"] = AppUtils.buildSecretAlt(activity, "braces_tool/sync_v2", device, queryMap)
                // Update state goes to 0 and is announced before a full download is sent; the
                // result callbacks set it back to 1, on success once updataHandel calls back.
                if (GETSERVICEALL == state) {
                    HttpManager.instance.getAppInstance().setUpdateState(0)
                    val eventBusModel = EventBusModel("create_plan_tooth", "create_plan_tooth", HttpManager.instance.getAppInstance().getUpdateState())
                    EventBus.getDefault().post(eventBusModel)
                }
                HttpManager.instance.syncData(activity, false, queryMap, object : RetrofitCallback<SyncResultModule>() {
                    override fun onSucceed(resultModel: SyncResultModule?) {
                        super.onSucceed(resultModel)
                        Logger.log("sync_upload-back-succeed-===" + resultModel)
                        Logger.log("sync_upload-onSucceed===state-" + state + "成功")

                        // 服务器要求强制覆盖时 直接处理回传数据并重置状态
                        val sync_force_overwrite = resultModel?.data?.sync_force_overwrite
                        // A forced overwrite from the server is applied whatever action was sent,
                        // and both flags are cleared once it has been applied.
                        if (sync_force_overwrite != null && sync_force_overwrite == 1) {
                            SyncUploadManager.updataHandel(resultModel?.data, object : DoListener {
                                override fun doSomeThing() {
                                    Logger.log("sync_upload-onSucceed-sync_force_overwrite===state-" + state + "成功")
                                    HttpManager.instance.getAppInstance().setUpdateState(1)
                                    val eventBusModel = EventBusModel("create_plan_tooth", "create_plan_tooth", HttpManager.instance.getAppInstance().getUpdateState())
                                    EventBus.getDefault().post(eventBusModel)
                                    resetState()
                                }
                            })
                        } else {
                            if (GETSERVICEALL == state) {
                                SyncUploadManager.updataHandel(resultModel?.data, object : DoListener {
                                    override fun doSomeThing() {
                                        Logger.log("sync_upload-onSucceed-全量同步===state-" + state + "成功")
                                        HttpManager.instance.getAppInstance().setUpdateState(1)
                                        val eventBusModel = EventBusModel("create_plan_tooth", "create_plan_tooth", HttpManager.instance.getAppInstance().getUpdateState())
                                        EventBus.getDefault().post(eventBusModel)
                                    }
                                })
                            } else if (uiChangeHaseChange) {
                                // While a UI change is flagged, only the SYNC_UI_CHANGEED run
                                // hands the response to updataHandel, with the extra true
                                // argument; other actions that finish in that window skip it.
                                if (SYNC_UI_CHANGEED == state) {
                                    SyncUploadManager.updataHandel(resultModel?.data, object : DoListener {
                                        override fun doSomeThing() {}
                                    }, true)
                                }
                            } else {
                                if (LOCAL_SYNC_UPLOAD_ALL == state) {
                                    SyncUploadManager.updataHandel(resultModel?.data, object : DoListener {
                                        override fun doSomeThing() {
                                        }
                                    })
                                } else {
                                    SyncUploadManager.updataHandel(resultModel?.data, object : DoListener {
                                        override fun doSomeThing() {}
                                    })
                                }
                            }
                        }

                        // Upload activity is marked true on success; the failure callbacks below
                        // set it to false.
                        MyApplication.getInstance().setUploadActive(true)
                        succeed()
                    }

                    override fun onfailed(resultModel: ResultJsonModel?) {
                        super.onfailed(resultModel)
                        Logger.log("sync_upload-back-onfailed-===" + resultModel)
                        // The else belongs to the inner if, so this block runs only for
                        // GETSERVICEALL, and both error code 80504 and any other failure set
                        // update state 1; only the log line differs.
                        if (GETSERVICEALL == state) if (null != resultModel && resultModel.errcode == 80504) {
                            Logger.log("sync_upload-onfailed===state-" + state + "成功")
                            HttpManager.instance.getAppInstance().setUpdateState(1)
                        } else {
                            Logger.log("sync_upload-onfailed===state-" + state + resultModel?.toString())
                            HttpManager.instance.getAppInstance().setUpdateState(1)
                        }
                        if (GETSERVICEALL == state) {
                            val eventBusModel = EventBusModel("create_plan_tooth", "create_plan_tooth", HttpManager.instance.getAppInstance().getUpdateState())
                            EventBus.getDefault().post(eventBusModel)
                        }

                        failed()
                        MyApplication.getInstance().setUploadActive(false)
                    }

                    // Network errors and system errors are handled like onfailed: a full download
                    // sets update state back to 1 and posts the event.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        Logger.log("sync_upload-back-onError-===" + e)
                        Logger.log("sync_upload-onError===state-" + state + "失败")
                        if (GETSERVICEALL == state) {
                            HttpManager.instance.getAppInstance().setUpdateState(1)
                            val eventBusModel = EventBusModel("create_plan_tooth", "create_plan_tooth", HttpManager.instance.getAppInstance().getUpdateState())
                            EventBus.getDefault().post(eventBusModel)
                        }
                        failed()
                        MyApplication.getInstance().setUploadActive(false)
                    }

                    override fun onSystemError() {
                        super.onSystemError()
                        if (GETSERVICEALL == state) {
                            HttpManager.instance.getAppInstance().setUpdateState(1)
                            val eventBusModel = EventBusModel("create_plan_tooth", "create_plan_tooth", HttpManager.instance.getAppInstance().getUpdateState())
                            EventBus.getDefault().post(eventBusModel)
                        }
                        failed()
                        MyApplication.getInstance().setUploadActive(false)
                    }

                    // Runs after the result callbacks and moves the queue on: finallyed clears the
                    // flag for this action and nextUpload starts the next one.
                    override fun onfinished(isSucceed: Boolean, isFinished: Boolean, context: Context?) {
                        super.onfinished(isSucceed, isFinished, context)
                        finallyed(state)
                        nextUpload()
                    }
                })
            }

            // Without a device id nothing is sent; the action is dropped and the queue continues,
            // and uiChangeHaseChange keeps its value.
            override fun onDenied(permissionDenied: MutableList<String>?) {
                UpLoading = false
                failed()
                nextUpload()
            }
        })
    }

    /**
     * succeed, nullUpData and failed only log, recording the outcome of each action.
     */
    fun succeed() {
        Logger.log("SqlUpLoadService-succeed")
    }

    fun nullUpData() {
        Logger.log("SqlUpLoadService-nullUpData")
    }

    fun failed() {
        Logger.log("SqlUpLoadService-failed")
    }

    /**
     * Clears both flags; the queue is left untouched.
     */
    @Synchronized
    fun resetState() {
        UpLoading = false
        uiChangeHaseChange = false
    }

    /**
     * Each action clears only its own part: the UI flag, or the uploading flag for a full download
     * or a local full upload.
     */
    @Synchronized
    fun finallyed(state: String?) {
        Logger.log("SqlUpLoadService-finallyed")
        // Any other action string matches none of the branches and leaves both flags as they are;
        // nextUpload clears UpLoading afterwards anyway.
        if (SYNC_UI_CHANGEED == state) {
            uiChangeHaseChange = false
        } else if (GETSERVICEALL == state) {
            UpLoading = false
        } else if (LOCAL_SYNC_UPLOAD_ALL == state) {
            UpLoading = false
        }
    }

    /**
     * Clears UpLoading first so upChange can start the next queued item at once.
     */
    @Synchronized
    fun nextUpload() {
        UpLoading = false
        upChange()
    }

    /**
     * Starts an upload only when an action is queued and none is running; an empty queue resets
     * both flags.
     */
    @Synchronized
    fun upChange() {
        if (upCount.size > 0) {
            Logger.log("SqlUpLoadService-STATE===" + UpLoading)

            if (!UpLoading) {
                upLoadSql()
            }
        } else {
            Logger.log("SqlUpLoadService-count===" + upCount.toString())

            resetState()
            upCount.clear()
        }
    }

    /**
     * Removes only the head; the else branch runs on a list that is already empty.
     */
    @Synchronized
    fun countDel() {
        if (upCount.size > 0) {
            upCount.removeAt(0)
        } else {
            upCount.clear()
        }
    }

}
