/*
 * Renames local database files whose names carry a phone number so that they carry the matching
 * user id instead. phoneToUserId collects the phone of each module and posts them, with app,
 * device and token fields, through HttpManager.postUserData. On success the raw response is saved
 * to prefs and handelerPhoneToUserId runs on the io scheduler; it reads the "mobile_user_id"
 * object keyed by phone, stores a user id and renames each database file. dbNeedChangeFlag is set
 * to true when the list is empty or when the handler ends; it is not set when the request fails.
 */
package com.valtavik.client.manager

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.valtavik.client.common.AppConstants
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.model.BeizhiDbNameModule
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.PhoneUtil
import org.json.JSONObject
import java.io.File
import java.util.regex.Pattern
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class PhoneToUserIdManager {
    companion object {
        @JvmStatic
        fun findPhoneFromDbName(name: String?): String {
            if (name == null || TextUtils.isEmpty(name)) {
                return ""
            }
            try {
                // Each fixed token is removed wherever it occurs in the name, not only at the
                // start, and in the order listed. The first match of
                // AppConstants.phoneNumberPattern in what is left is then returned.
                var name = name
                name = name.replace("dev1", "")
                name = name.replace("dev2", "")
                name = name.replace("te", "")
                name = name.replace("mira", "")
                name = name.replace("www", "")
                name = name.replace("alex", "")
                name = name.replace("ben", "")
                name = name.replace("tom", "")
                name = name.replace("tom-1", "")
                val pattern = Pattern.compile(AppConstants.phoneNumberPattern)
                val matcher = pattern.matcher(name)
                if (matcher.find()) {
                    return matcher.group()
                }
            } catch (e: Exception) {
                // Any exception, like a missing match, ends in the empty string.
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun getCurrentPhoneDbPath(context: Context, dbSing: String): String {
            // The empty string stands for both an empty sign and a file that does not exist, so
            // callers only need to test for emptiness.
            if (TextUtils.isEmpty(dbSing)) return ""
            try {
                var path = getDataBasesPath(context)
                // The file is looked up as the client id prefix followed by the sign, directly
                // under the databases directory.
                val fileName = AppConstants.clientIdPrefix + dbSing
                path = "$path/$fileName"
                if (FileUtils.isFileExists(path))
                    return path
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun getDataBasesPath(context: Context): String {
            // The databases directory is found as a sibling of the files directory: a files dir at
            // X/files gives X/databases.
            val fileDir = context.getFilesDir().getPath()
            val filePath = File(fileDir)
            val parentPath = filePath.parent
            val dataBasesPath = parentPath + "/databases"
            Logger.log("path-fileDir===$fileDir")
            Logger.log("path-parentPath===$dataBasesPath")
            return dataBasesPath
        }

        @JvmStatic
        fun ifBeizhiDb(name: String?): Boolean {
            try {
                // Journal files that sit beside a database are never treated as databases
                // themselves.
                if (name == null || TextUtils.isEmpty(name) || name.contains("-journal")) {
                    return false
                }
                // The prefix alone is 14 characters, so the 11-character suffix taken next always
                // exists. For a name made of the prefix and 11 more characters, exactly those 11
                // characters are passed to PhoneUtil.isPhone.
                if (name.startsWith("beizhi_client_")) {
                    val phone = name.substring(name.length - 11)
                    return PhoneUtil.isPhone(phone)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        @JvmStatic
        fun phoneChangeToUserId(context: Context, phone: String, phonePath: String, userid: String): Boolean {
            Logger.log("path-phoneChangeToUserId===$phone-userid-===$userid")
            Logger.log("path-phonePath===$phonePath")
            // Only the file name is rewritten, not the directory. Every occurrence of the phone in
            // it is replaced, and the file is renamed in place, so the result is whatever
            // FileUtils.rename reports.
            val fileName = FileUtils.getFileName(phonePath)
            val newFileName = fileName.replace(phone, userid)
            return FileUtils.rename(phonePath, newFileName)
        }

        @JvmStatic
        fun handelerPhoneToUserId(mobiles: MutableList<BeizhiDbNameModule>, data: String?) {
            val mContext = HttpManager.instance.appInstance
            try {
                Logger.log("json-phoUserData==开始")
                // If the data cannot be parsed, or it has no "mobile_user_id" object, the outer
                // catch skips every module, but the flag at the end is still set.
                val json = JSONObject(data)
                val userJson = json.getJSONObject("mobile_user_id")
                Logger.log("json-error-phone_userid===" + userJson.toString())
                for (mobule in mobiles) {
                    try {
                        // getString throws when the phone has no entry. The per-module catch then
                        // logs the error and moves on to the next module.
                        val userId = userJson.getString(mobule.dbPhone)

                        Logger.log("json-error-phone_userid===$userId")
                        if (userId != null) {
                            // A user id that is not an integer throws here before anything is
                            // stored or renamed. The "user_id" pref is overwritten for each module
                            // that gets this far, so the last one wins.
                            val userIdInt = Integer.parseInt(userId)
                            SharedPrefsUtil.put(mContext, "user_id", userIdInt)
                            val dbPath = mobule.dbPath
                            // Modules without a database path still update the stored user id, but
                            // no file is renamed.
                            if (dbPath == null || TextUtils.isEmpty(dbPath)) {
                                continue
                            }
                            try {
                                // A failed rename is only logged and does not stop the loop.
                                val flag = phoneChangeToUserId(mContext, mobule.dbPhone ?: "", dbPath, userId)
                                Logger.log("json-rename==$flag")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.log("json-error-mobile_user_id===$e")
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs whether or not any rename succeeded, so the conversion is marked done
            // after a single response.
            SharedPrefsUtil.put(mContext, AppConstants.dbNeedChangeFlag, true)
        }

        @JvmStatic
        fun phoneToUserId(mobiles: MutableList<BeizhiDbNameModule>) {
            val mContext=HttpManager.instance.appInstance
            // No request is sent for an empty list; the conversion is simply marked done.
            if (mobiles.isEmpty()) {
                Logger.log("alex-phoneToUserId-mobiles为空")
                SharedPrefsUtil.put(mContext, AppConstants.dbNeedChangeFlag, true)
                return
            }
            val map = HashMap<String, Any>()
            val currentAppVersion = AppUtils.getVersionName(mContext)
            map.put("version", currentAppVersion)
            map.put("itype", AppUtils.getAppVersion())
            map.put("dtype", AppUtils.getClientType())
            map.put("device", AppUtils.getUuid())
            map.put("token", AppUtils.getToken(mContext))
            val mobilesList = ArrayList<String>()
            // Modules without a phone are left out of the request but stay in mobiles, which is
            // passed to the handler on success.
            for (mobule in mobiles) {
                if (mobule.dbPhone!=null && !TextUtils.isEmpty(mobule.dbPhone))
                    mobilesList.add(mobule.dbPhone!!)
                Logger.log("alex-phoneToUserId-mobule===" + mobule.toString())
            }
            val mobileArray = mobilesList.toTypedArray()
            map.put("mobile", mobileArray)
            HttpManager.instance.postUserData(mContext, false, map,
                    object : RetrofitCallback<ResultJsonModel>() {
                        override fun onSucceed(model: ResultJsonModel?) {
                            super.onSucceed(model)
                            // The raw response data is stored and applied (the old databases get
                            // their user ids) off the main thread. An empty string is stored when
                            // the model or its data is null.
                            val phoneString = model?.data ?: ""
                            // Observable.just("") only moves the work onto the io scheduler.
                            // Errors from the handler reach the empty error action and are
                            // dropped.
                            Observable.just("")
                                    .observeOn(Schedulers.io())
                                    .subscribe(
                                            Action1<String> { s ->
                                                SharedPrefsUtil.put(mContext, AppConstants.dbNeedChangeData, phoneString)
                                                handelerPhoneToUserId(mobiles, phoneString)
                                            },
                                            Action1<Throwable> { throwable -> },
                                            Action0 { }
                                    )
                            Logger.log("alex-phoneToUserId-onSucceed===$model")
                        }

                        // On failure nothing is stored and dbNeedChangeFlag is left as it was.
                        override fun onfailed(model: ResultJsonModel?) {
                            super.onfailed(model)
                            Logger.log("alex-phoneToUserId-onfailed===$model")
                        }
                    }
            )
        }


    }
}
