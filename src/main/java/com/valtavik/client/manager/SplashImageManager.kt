/*
 * Keeps splash images cached under the app's files directory, one file per SplashModule, named
 * after its image_url. getSplashImagePath turns a module into that file path, and both
 * downSaveImage and deleteImage go through it, so they agree on where an image lives.
 * downSaveImage removes any existing file and downloads the image on the io scheduler. Once the
 * file exists, it marks the module downloaded and stores it through
 * SplashInfoDbManager.upOrInsert.
 */
package com.valtavik.client.manager

import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.manager.dbmanager.SplashInfoDbManager
import com.valtavik.client.model.green_model.SplashModule
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.NetWorkUtil
import java.io.File
import rx.Observable
import rx.schedulers.Schedulers

class SplashImageManager {

    companion object {


        /**
         *删除图片
         */
        @JvmStatic
        fun deleteImage(module: SplashModule?) {
            if (module == null) {
                return
            }
            val path = getSplashImagePath(module)
            try {
                val file = File(path)
                // Errors while deleting are only printed, never passed to the caller.
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 获取启动屏图片的地址
         */
        @JvmStatic
        fun getSplashImagePath(module: SplashModule?): String {
            try {
                if (module == null) {
                    return ""
                }
                val path = HttpManager.instance.appInstance.filesDir.toString() + "/beizhiSplashImage/"
                // mkdirs creates the directory on first use and does nothing when it already
                // exists.
                File(path).mkdirs()
                // Slashes and backslashes become dots, so the whole URL turns into one flat file
                // name. For example, a/b\c.png becomes a.b.c.png.
                val imagePath = module.image_url.replace("/", ".").replace("\\", ".")
                return File(path, imagePath).absolutePath
            } catch (e: Exception) {
                // Any exception is logged and the method falls through to the same empty string
                // returned for a null module.
                Logger.log("splash-getSplashImagePath===" + e.toString())
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 下载图片
         */
        @JvmStatic
        fun downSaveImage(module: SplashModule?) {
            // A null module, an empty image_url or no network connection returns before any file
            // is touched.
            if (TextUtils.isEmpty(module?.image_url) || !NetWorkUtil.isConnected(HttpManager.instance.appInstance)) {
                return
            }
            val path = getSplashImagePath(module)
            val saveFile = File(path)
            // Removing the old file first means the existence check in the filter below reflects
            // only this download's write.
            if (saveFile.exists()) {
                saveFile.delete()
            }
            HttpManager.instance.configApi.downloadFile(module?.image_url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap { responseBody ->
                        val result = FileIOUtils.writeFileFromBytesByStream(saveFile, responseBody.bytes())
                        // The write result is only logged. Whether the save worked is decided by
                        // the filter, which passes the file on only if it exists.
                        Logger.log("splash-saveResult===$result")
                        Observable.just(saveFile)
                    }
                    .filter { file -> file != null && file.exists() }
                    .subscribe({
                        // The module is flagged and upserted only after the file passed the
                        // filter. Download or write errors go to the error handler instead, and
                        // this method does not update the record.
                        module?.haseDownLoad = true
                        SplashInfoDbManager.upOrInsert(module)
                    }, {
                        Logger.log("splash-down==" + it.toString())
                    })
        }
    }

}
