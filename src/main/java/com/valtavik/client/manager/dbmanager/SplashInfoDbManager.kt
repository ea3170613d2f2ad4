/*
 * Stores splash-screen entries in the local greenDAO SplashModule table and picks the ones that
 * can be shown now. saveSplashModule is the entry for server data: it scales the time fields,
 * inserts new entries or merges them into stored ones, starts image downloads through
 * SplashImageManager, and ends every call with deletePastData, which prunes expired rows and their
 * images. The two find methods read back enabled, downloaded entries whose time window contains
 * the current clock, split by level.
 */
package com.valtavik.client.manager.dbmanager

import com.valtavik.client.common.AppConstants
import com.valtavik.client.common.AppRouter
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.greendao.SplashModuleDao
import com.valtavik.client.manager.SplashImageManager
import com.valtavik.client.model.green_model.SplashModule
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger

class SplashInfoDbManager {
    companion object {

        /**
         * Read from the application's DaoSession on every access.
         */
        @JvmStatic
        val splashDao: SplashModuleDao get() = HttpManager.instance.appInstance.daoSession.splashModuleDao

        /**
         * 修改数据
         */
        @JvmStatic
        fun upOrInsert(splashModule: SplashModule?) {
            // Null is ignored; insertOrReplaceInTx replaces the row with the same primary key or
            // inserts it, which is how saveSplashModule writes both new and merged entries.
            if (splashModule != null) {
                try {
                    splashDao.insertOrReplaceInTx(splashModule)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("upOrInsert-splash===${e.toString()}")
                }
            }
        }

        /**
         * 删除全部
         */
        @JvmStatic
        fun deleteAll() {
            try {
                splashDao.deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("deleteAll-splash===${e.toString()}")
            }
        }

        @JvmStatic
        fun delete(dao: SplashModuleDao, splashModule: SplashModule?) {
            if (splashModule != null) {
                try {
                    dao.deleteInTx(splashModule)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("delete-splash===${e.toString()}")
                }
            }
        }

        @JvmStatic
        fun findValidUserSplashModule(): List<SplashModule> {
            // Same window, enabled and downloaded filters as findValidSplashModule, but only
            // entries with level above 1; empty on no match or error.
            var list: MutableList<SplashModule>? = null
            val currentTime = AppUtils.currentTimeMillis()
            try {
                list =
                    splashDao.queryBuilder()
                        .where(SplashModuleDao.Properties.Started_at.le(currentTime))
                        .where(SplashModuleDao.Properties.Ended_at.ge(currentTime))
                        .where(SplashModuleDao.Properties.Enabled.eq(true))
                        .where(SplashModuleDao.Properties.Level.gt(1))
                        .where(SplashModuleDao.Properties.HaseDownLoad.eq(true))
                        .list()
                Logger.log("splash-findValidUserSplashModule===${list?.toString()}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (list != null && list.size > 0) list else emptyList()
        }

        @JvmStatic
        fun findValidSplashModule(): List<SplashModule> {
            // Entries with level exactly 1 whose started_at is at or before now and whose ended_at
            // is at or after now; both bounds are inclusive and rely on the scaled values
            // saveSplashModule stores.
            var list: MutableList<SplashModule>? = null
            val currentTime = AppUtils.currentTimeMillis()
            try {
                list =
                    splashDao.queryBuilder()
                        .where(SplashModuleDao.Properties.Started_at.le(currentTime))
                        .where(SplashModuleDao.Properties.Ended_at.ge(currentTime))
                        .where(SplashModuleDao.Properties.Enabled.eq(true))
                        .where(SplashModuleDao.Properties.Level.eq(1))
                        .where(SplashModuleDao.Properties.HaseDownLoad.eq(true))
                        .list()
                Logger.log("splash-findValidSplashModule===${list?.toString()}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (list != null && list.size > 0) list else emptyList()
        }

        @JvmStatic
        fun deletePastData() {
            try {
                var dao = splashDao
                // Rows whose ended_at lies before the cutoff from
                // DateUtil.getMillisAfterMonths(-1) are deleted, and
                // SplashImageManager.deleteImage is called for each one.
                val currentTime = DateUtil.getMillisAfterMonths(-1)
                Logger.log("splash-currentTime===${currentTime}")
                val list: MutableList<SplashModule>? =
                    dao.queryBuilder()
                        .where(SplashModuleDao.Properties.Ended_at.lt(currentTime))
                        .list()
                Logger.log("splash-deletePastData===${list?.toString()}")
                val iterator = list?.iterator()
                while (iterator?.hasNext() == true) {
                    val next = iterator.next()
                    dao.delete(next)
                    SplashImageManager.deleteImage(next)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("delete-splash===${e.toString()}")
            }
        }

        @JvmStatic
        fun findModule(id: Int): SplashModule? {
            var dao = splashDao
            try {
                val list: MutableList<SplashModule>? =
                    dao.queryBuilder()
                        .where(SplashModuleDao.Properties.Id.notEq(0))
                        .where(SplashModuleDao.Properties.Id.eq(id))
                        .list()
                if (list != null && list.size > 0) {
                    return list[0]
                }
                return null
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun saveSplashModule(list: List<SplashModule>?){
            if (list != null && list.size>0){
                list.forEach{
                    // Time fields are multiplied by 1000 in place on the caller's objects, e.g.
                    // 1700000000 becomes 1700000000000, so they compare against
                    // AppUtils.currentTimeMillis() in the find queries.
                    it.started_at = it.started_at*1000
                    it.ended_at = it.ended_at*1000
                    it.updated_at = it.updated_at*1000
                    val findModule = findModule(it.id)
                    // A new id is logged with AppConstants.fetchEvent, saved as received and its
                    // image download is started; return@forEach skips the merge below.
                    if (findModule == null){
                        Logger.log("PostLogJob-saveSplashModule===")
                        AppRouter.postSplashLog(it, AppConstants.fetchEvent)
                        upOrInsert(it)
                        SplashImageManager.downSaveImage(it)
                        return@forEach
                    }
                    // A changed image_url, or a stored row not marked downloaded, removes the old
                    // image, clears haseDownLoad so the find queries skip the entry, and downloads
                    // the new image.
                    if (!it.image_url.equals(findModule.image_url) || !findModule.haseDownLoad){
                        SplashImageManager.deleteImage(findModule)
                        findModule.haseDownLoad = false
                        SplashImageManager.downSaveImage(it)
                    }
                    // Server fields are copied onto the stored row instead of saving the incoming
                    // object, so the stored haseDownLoad flag carries through the update.
                    findModule.title = it.title
                    findModule.image_url = it.image_url
                    findModule.jump_url = it.jump_url
                    findModule.started_at = it.started_at
                    findModule.ended_at = it.ended_at
                    findModule.updated_at = it.updated_at
                    findModule.duration = it.duration
                    findModule.enabled = it.enabled
                    findModule.level = it.level
                    upOrInsert(findModule)
                }
                Logger.log("thread-PostLogJob-saveSplashModule-thread===${Thread.currentThread().name}")
                // Pruning runs in both branches, so even a null or empty list clears expired
                // entries.
                deletePastData()
            }else{
                Logger.log("thread-PostLogJob-saveSplashModule-thread-else===${Thread.currentThread().name}")
                deletePastData()
            }
        }

    }
}
