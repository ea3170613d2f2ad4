/*
 * Sends event logs one at a time, using state shared process-wide in the companion object. postLog
 * sets postState while it works; any module that arrives meanwhile is queued in logModules, and
 * finished clears the state and starts the head of the queue. A module with needPost false becomes
 * one line appended to filesDir/beizhiPostLog/log.txt. A module with needPost true uploads the
 * whole file as text/plain, and the file is deleted when errcode is 0. failed has no body, so
 * failures only leave the file in place.
 */
package com.valtavik.client.manager

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.valtavik.client.common.ApiUrls
import com.valtavik.client.common.AppRouter
import com.valtavik.client.common.HttpManager
import com.valtavik.client.model.PostLogModule
import com.valtavik.client.model.ResultModel
import valtavik.beizhi.lib.tools.FileUtil
import valtavik.beizhi.lib.tools.Logger
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class PostLogFileManager {
    companion object {
        private var logModules = arrayListOf<PostLogModule>()
        private var handelering=false

        @JvmStatic
        fun postLog(module: PostLogModule?) {
            Logger.log("PostLogJob-postLog===开始")
            // A null module is dropped before the busy flag is touched, so it never blocks the
            // queue.
            if (module == null) return
            if (postState){
                addlogModules(module)
                return
            }
            postState=true
            // The write path is synchronous and releases the busy state at once through finished.
            if (!module.needPost){
                val postMessage = AppRouter.buildPostMessage(module)
                Logger.log("PostLogJob-write-postMessage===$postMessage")
                writeLog(postMessage)
                finished()
                return
            }
            // When there is no log file yet, nothing is uploaded and the attempt ends.
            val logFile = File(getPostLogFilePath(false))
            if (!logFile.exists()) {
                failed()
                finished()
                return
            }
            var content = FileIOUtils.readFile2String(logFile)
            // A trailing newline is added to the file contents before upload.
            content += "\n"
            val requestBody = RequestBody.create(MediaType.parse("text/plain"), content)
            // The request runs on io with a 15 second timeout. On success, onNext is followed by
            // the completion action, which calls finished. On an error or timeout, finished is
            // called from the error action instead, so either way the busy state is cleared once.
            HttpManager.instance.configApi.postEventLog(ApiUrls.eventLogUploadUrl, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .timeout(15, TimeUnit.SECONDS)
                    .subscribe(
                            Action1<ResultModel> { data ->
                                if (data!=null&&data.errcode==0){
                                    // The file is deleted only when errcode is 0; otherwise it is
                                    // kept so a later upload sends it again.
                                    deletePostFile()
                                }else{
                                    failed()
                                }
                                Logger.log("PostLogJob-obnext===" + data!!.toString())
                            },
                            Action1<Throwable> { throwable ->
                                failed()
                                Logger.log("PostLogJob-throwable===$throwable")
                                finished()
                            },
                            Action0 {
                                finished()
                            }
                    )
        }

        /**
         * Read and written only through handelering; nothing else guards the queue.
         */
        var postState:Boolean
        get() = handelering
        set(value) {
            handelering=value
        }

        @JvmStatic
        fun getPostLogFilePath(needCreate: Boolean=false): String {
            val appPath = HttpManager.instance.appInstance.filesDir.toString() + "/beizhiPostLog"
            var postPath = "$appPath/log.txt"
            if (needCreate)
                FileUtils.createOrExistsFile(postPath)
            return postPath
        }

        @JvmStatic
        fun deletePostFile() {
            val path = getPostLogFilePath()
            try {
                FileUtils.delete(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JvmStatic
        fun writeLog(logMessage: String) {
            try {
                // Appending creates the file if needed. Errors are logged and swallowed, so a lost
                // line does not stop the queue.
                val logPath = getPostLogFilePath(true)
                Logger.log("PostLogJob-writeLog===$logMessage")
                FileUtil.appendLine(logMessage, File(logPath))
            } catch (e: Exception) {
                Logger.log("PostLogJob-writeLog-error===$e")
                e.printStackTrace()
            }

        }

        fun addlogModules(module: PostLogModule?) {
            module?.let {
                getlogModules().add(module)
            }
        }


        fun getlogModules(): ArrayList<PostLogModule> {
            return logModules
        }

        fun removelogModules() {
            if (getlogModules().size > 0) {
                // The head of the queue is removed, as it is handed on to postLog.
                getlogModules().removeAt(0)
            }
        }

        fun finished() {
            // The flag is cleared before nextPost; otherwise postLog would see the busy state and
            // put the next module straight back into the queue.
            postState=false
            nextPost()
        }

        fun failed() {
        }

        fun nextPost() {
            if (getlogModules().size > 0) {
                // Posting starts again from the head, taken off the queue. postLog sets postState
                // before any work, so re-entrant calls are queued instead of running in parallel.
                val next = getlogModules()[0]
                removelogModules()
                postLog(next)
            }
        }
    }
}
