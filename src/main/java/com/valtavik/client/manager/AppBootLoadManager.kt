/*
 * Checks at startup whether a newer app build exists, and downloads and installs it on request.
 * getAppInfo sends device and version details to the start endpoint, stores the server-to-local
 * clock offset, and hands the reply to appInfoResultHandeler. That handler shows an optional or a
 * forced update dialog depending on the update code. downLoadApp deletes any cached APK, streams
 * the new one to the same cache path while a progress notification tracks the percentage, and then
 * launches the installer. Its loading indicator and notification are torn down on completion or
 * error.
 */
package com.valtavik.client.manager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import com.bigkoo.svprogresshud.SVProgressHUD
import com.blankj.utilcode.util.FileIOUtils
import com.valtavik.client.R
import com.valtavik.client.Util.DialogUtil
import com.valtavik.client.View.dialog.AlertDialogs
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.model.StartAppResultModel
import com.valtavik.client.receiver.AppDownReceiver
import valtavik.beizhi.lib.manager.ActivityBus
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.ApkInstaller
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.NotificationHelper
import valtavik.beizhi.lib.tools.ToastUtils
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.io.File

class AppBootLoadManager {

    companion object {

        @JvmStatic
        fun getAppInfo() {
            val application = HttpManager.instance.appInstance
            val args = HashMap<String, Any>()
            args["device"] = AppUtils.getUuid()
            args["itype"] = AppUtils.getAppVersion()
            args["dtype"] = AppUtils.getClientType()
            args["version"] = AppUtils.getVersionName(application)
            args["stype"] = AppUtils.getSystemVersion()


            // Captured in seconds before the request is sent, so the stored offset also includes
            // the network delay. For example, a server time of 1000 against a local 990 gives an
            // offset of 10.
            var currentLong = System.currentTimeMillis() / 1000
            HttpManager.instance.getStartApp(application,
                false, args, object : RetrofitCallback<StartAppResultModel>() {
                    override fun onSucceed(model: StartAppResultModel) {
                        super.onSucceed(model)

                        // The server time arrives as a string in seconds. The offset is only
                        // recorded when it is non-empty.
                        val time = model.data.time
                        if (!TextUtils.isEmpty(time)) {
                            if (currentLong == 0L) {
                                currentLong = System.currentTimeMillis() / 1000
                            }
                            // 记录服务器与本地的时间差（秒）
                            val timeDiff = time.toLong() - currentLong
                            Logger.log("time__currentLong===" + currentLong)
                            Logger.log("time__time===" + time)
                            Logger.log("time__timeDiff===" + timeDiff)
                            // The offset is persisted under "timeDiff" so other code can shift
                            // local time onto the server clock. A positive value means the server
                            // is ahead.
                            SharedPrefsUtil.put(application, "timeDiff", timeDiff)
                        }

                        // Runs on every successful reply, whether or not a server time was
                        // present.
                        appInfoResultHandeler(model, application)
                    }

                    override fun onfailed(errorResultModel: ResultJsonModel) {
                        super.onfailed(errorResultModel)
                    }
                })
        }



        @JvmStatic
        fun appInfoResultHandeler(model: StartAppResultModel, context: Context) {
            // Set when the user taps update in the forced dialog. The dismiss listener reads it to
            // tell an update click apart from any other dismissal.
            var clicked = false
            var notify: NotificationHelper? = null
            val url = model.data.url
            val update = model.data.update
            var title = model.data.upgrade_title
            val message = model.data.upgrade_content
            if (TextUtils.isEmpty(title)) {
                title = "发现新版本"
            }
            Logger.log("update===$update")
            Logger.log("down_url===$url")
            // Update code 1 offers an optional update and code 2 forces one. Any other value shows
            // no dialog at all.
            when (update) {
                1 -> {
                    // This dialog is passed true for the flag that the forced case sets to false,
                    // and "later" simply dismisses it.
                    AlertDialogs.showAlertDialog(context,
                        Gravity.CENTER,
                        true,
                        title,
                        if (TextUtils.isEmpty(message)) "优化产品体验，修复一些问题，更新后更好用哦。" else message,
                        "立即更新",
                        "以后再说",
                        AlertDialogs.DialogClickListener {
                            // Opens the download URL through ApkInstaller and then closes the
                            // dialog.
                            ApkInstaller.openUrl(url, context)
                            it.dismiss()
                        },
                        AlertDialogs.DialogClickListener {
                            it.dismiss()
                        })
                }
                2 -> {
                    // Passed false where the optional dialog passes true. The update button does
                    // not dismiss it, so the prompt stays up while the URL is opened.
                    AlertDialogs.showAlertDialog(context,
                        Gravity.CENTER,
                        false,
                        title,
                        if (TextUtils.isEmpty(message)) "请更新至最新版本，否则将无法继续使用。" else message,
                        "立即更新",
                        "退出",
                        AlertDialogs.DialogClickListener {
                            clicked = true
                            ApkInstaller.openUrl(url, context)
                        },
                        AlertDialogs.DialogClickListener {
                            // Exiting closes every activity tracked by ActivityBus, which ends the
                            // app's UI.
                            ActivityBus.getInstance().finishAll()
                        })
                        .setOnDismissListener {
                            // Any dismissal that did not come from the update button also closes
                            // every activity, so the user cannot continue on the old version.
                            if (!clicked) {
                                notify?.cancelAll()
                                ActivityBus.getInstance().finishAll()
                            }
                        }

                }
            }
        }

        fun downLoadApp(downUrlrl: String, isSh: Boolean, context: Context) {

            // The previous APK at the cache path is removed first, so the write below always
            // produces a fresh file. This happens even when the URL turns out to be empty.
            val cachePath = AppUtils.getApkCachePath(context)
            val settingApkFile = File(cachePath)
            if (!TextUtils.isEmpty(cachePath)) {
                if (settingApkFile.exists()) {
                    settingApkFile.delete()
                }
            }

            // An empty URL stops here, before any indicator, listener or notification is created.
            if (TextUtils.isEmpty(downUrlrl)) {
                ToastUtils.showShort(context, "下载地址为空,请稍后重试")
                return
            }


            val activity = ActivityBus.getInstance().currentActivity
            // isSh picks between an SVProgressHUD status and the DialogUtil loading view. Only the
            // DialogUtil one is dismissed in the callbacks below.
            if (isSh) {
                SVProgressHUD.showWithStatus(activity, "正在下载...")
            } else {
                DialogUtil.loadingShow(activity)
            }

            val notify_progress = notify_progress(context)

            // ProgressManager reports progress per URL, so this listener only receives updates for
            // responses to this exact address.
            ProgressManager.getInstance().addResponseListener(downUrlrl, object :
                ProgressListener {
                override fun onProgress(progressInfo: ProgressInfo?) {
                    if (progressInfo != null) {
                        // Feeds the percentage reported by ProgressManager into the notification's
                        // progress bar.
                        notify_progress.setProgress2(progressInfo.percent)
                    }
                }

                override fun onError(id: Long, e: Exception) {
                    ToastUtils.showShort(context, "下载失败")
                }
            })

            ToastUtils.showShort(context, "已开始下载")

            HttpManager.instance
                .configApi.downloadFile(downUrlrl)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The whole response body is read into memory and written to the cache file on
                    // the IO thread. The file is then emitted even if the write result is false.
                    val saveResult = FileIOUtils.writeFileFromBytesByStream(settingApkFile, it.bytes())
                    Logger.log("downLoadApp-saveResult===$saveResult")
                    Observable.just(settingApkFile)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<File> {
                    // The existence check on the main thread is what decides between reporting
                    // failure and calling the installer.
                    if (it == null || !it.exists()) {
                        ToastUtils.showShort(context, "文件下载失败")
                    } else {
                        ToastUtils.showShort(context, "文件下载完成")
                        ApkInstaller.installApk(it, context)
                    }
                }, Action1<Throwable> {

                    // A download or write error shows a toast, removes the progress notification
                    // and hides the loading view.
                    ToastUtils.showShort(context, "文件下载失败")
                    Logger.log("file-down==$it")
                    notify_progress.cancelAll()
                    DialogUtil.loadingDismiss(activity)

                }, Action0 {
                    // On normal completion the same cleanup runs after the file has been handed to
                    // the installer.
                    notify_progress.cancelAll()
                    DialogUtil.loadingDismiss(activity)
                })

        }

        private fun notify_progress(context: Context): NotificationHelper {
            // Uptime in milliseconds, truncated to Int. It serves only as the request code of the
            // delete PendingIntent, which keeps that intent distinct between downloads.
            val notificationId = SystemClock.uptimeMillis().toInt()
            val openIntent = Intent(context, AppDownReceiver::class.java)
            openIntent.action = "notification_clicked"
            openIntent.putExtra("type", -1)
            // Tapping the notification sends "notification_clicked" with type -1 to
            // AppDownReceiver. FLAG_ONE_SHOT lets this PendingIntent fire only once.
            val clickIntent = PendingIntent.getBroadcast(
                context,
                0,
                openIntent,
                PendingIntent.FLAG_ONE_SHOT
            )

            val intent = Intent(context, AppDownReceiver::class.java)
            intent.action = "notification_cancelled"
            intent.putExtra("type", -1)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Swiping the notification away sends "notification_cancelled". FLAG_UPDATE_CURRENT
            // replaces the extras of any matching pending intent.
            val deleteIntent = PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificationHelper = NotificationHelper(
                context, 7
            )
            // The notification starts at progress 0. Later updates come only from the
            // ProgressManager listener through setProgress2.
            notificationHelper.showProgress(
                clickIntent,
                deleteIntent,
                R.mipmap.icon,
                "您有一条新通知",
                "晨星APP下载",
                "正在下载中",
                false,
                false,
                false,
                0
            )
            return notificationHelper
        }





    }



}
