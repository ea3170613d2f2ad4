package com.valtavik.client.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.valtavik.client.activity.about_quick.PostTieActivity
import com.valtavik.client.activity.about_quick.QuestionActivity
import com.valtavik.client.activity.about_quick.ToothNodePostActivity
import com.valtavik.client.activity.about_setting.BindAccountActivity
import com.valtavik.client.activity.about_setting.SettingActivity
import com.valtavik.client.activity.tooth_plan.EventInforActivity
import com.valtavik.client.common.AppConstants
import com.valtavik.client.common.AppRouter
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.db.EventDbManager2
import com.valtavik.client.model.SchemerData
import com.valtavik.client.model.green_model.PostCacheModule
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil
import valtavik.beizhi.lib.tools.BrowserUtil
import valtavik.beizhi.lib.tools.Logger
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.net.URLDecoder

class SchemerUtil {

    companion object {

        /**
         * Does nothing for a null or empty payload; otherwise the whole chain subscribes and
         * observes on the io scheduler, so parsing and the preference lookup run off the caller's
         * thread.
         */
        @JvmStatic
        fun parseSchemer(data:String? ="",context:Activity){
            if(!TextUtils.isEmpty(data)){
                // The null branch only satisfies the non-null type of just; the isEmpty check
                // above has already rejected null.
                io.reactivex.Observable.just(if (data == null) "" else data)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .filter(Predicate<String> { data -> !TextUtils.isEmpty(data)})
                        .map(Function<String, SchemerData> { data ->  Gson().fromJson(data, SchemerData::class.java)})
                        .filter(Predicate<SchemerData> {data -> true })
                        .filter(Predicate<SchemerData> { data -> data.user_id == -1 && !TextUtils.isEmpty(data.url)
                            || (!TextUtils.isEmpty(data.url) && data.user_id == SharedPrefsUtil.getInt(context,"user_id"))  })
                        .subscribe(Consumer<SchemerData> { data ->
                            context.runOnUiThread { urlParse(data.url,context) }
                        },Consumer<Throwable> {throwable ->  Logger.log("SchemerUtil-throwable===" + throwable.toString())},
                        Action { })
            }
        }

        /**
         * Empty or null urls are ignored. Hosts that match no branch below are silently dropped,
         * and most branches check login first and send logged-out users to gotoLoginIfNeeded
         * instead of the target screen.
         */
        @JvmStatic
        fun urlParse(url:String?,context:Activity){
            if(!TextUtils.isEmpty(url)){
                val uri = Uri.parse(url)
                val schemer = uri.scheme
                val host = uri.host
                val authority = uri.authority
                val path = uri.path
                val pathList = uri.pathSegments?: ArrayList()
                val value = uri.getQueryParameter("tag")

                Logger.log("SchemerUtil-schemer===" + schemer)
                Logger.log("SchemerUtil-host===" + host)
                Logger.log("SchemerUtil-path===" + path)
                Logger.log("SchemerUtil-pathList===" + pathList)
                Logger.log("SchemerUtil-value===" + value)
                // The comparison is case-sensitive and a null scheme fails it, so such urls fall
                // to the else branch and are passed whole to gotoPostDetail.
                if(schemer.equals("valtavik")) {
                    when(host){
                        AppConstants.appSource ->{
                            //nothing to do
                        }
                        AppConstants.myDentistsTab ->{
                            if(!HttpManager.instance.isLoggedIn(context)){
                                AppUtils.gotoLoginIfNeeded(context)
                            }else{
                                AppUtils.gotoMyDoctor(context,AppConstants.extraFromSettingType,-1,null)
                            }
                        }
                        AppConstants.myDiarybooksTab ->{
                            if(!HttpManager.instance.isLoggedIn(context)){
                                AppUtils.gotoLoginIfNeeded(context)
                            }else{
                                AppUtils.gotoToothNodeActivity(context)
                            }
                        }
                        AppConstants.bracesToolType ->{
                            if(!HttpManager.instance.isLoggedIn(context)){
                                AppUtils.gotoLoginIfNeeded(context)
                            }else{
                                AppRouter.openToothPlanTrip(context, -1, 1, true, false)
                            }
                        }
                        AppConstants.bracesToolEvent ->{
                            // Only a "show" path segment with a non-empty event id query parameter
                            // is acted on; if the local event database returns nothing, the link
                            // is ignored without any login prompt.
                            if(pathList.contains("show")){
                                val event_id = uri.getQueryParameter(AppConstants.extraEventId)
                                if(!TextUtils.isEmpty(event_id)){
                                    val ern_l = EventDbManager2.queryEvents(event_id)
                                    if(!ern_l.isEmpty()){
                                        if(!HttpManager.instance.isLoggedIn(context)){
                                            AppUtils.gotoLoginIfNeeded(context)
                                        }else{
                                            // When several stored events share the id, the last
                                            // one returned by queryEvents is opened.
                                            val ern = ern_l[ern_l.size - 1]
                                            val intent = Intent(context, EventInforActivity::class.java)
                                            intent.putExtra(AppConstants.editEventType,ern)
                                            context.startActivity(intent)
                                            AppUtils.applyEnterAnim(context)
                                        }
                                    }
                                }
                            }
                        }
                        AppConstants.openWithBrowser ->{
                            // The target address travels URL-encoded inside the query parameter
                            // and is decoded as UTF-8 before it reaches the browser.
                            val url = uri.getQueryParameter(AppConstants.extraUrl)
                            if(!TextUtils.isEmpty(url)){
                                BrowserUtil.openUrl(URLDecoder.decode(url, "UTF-8"),context)
                            }
                        }
                        AppConstants.settingType ->{
                            // A bare settings link opens settings without a login check; only the
                            // binding_account path needs a signed-in user, and any other path does
                            // nothing.
                            if(pathList.isEmpty()){
                                context.startActivity(Intent(context,SettingActivity::class.java))
                            }else if(pathList.contains("binding_account")){
                                if(!HttpManager.instance.isLoggedIn(context)){
                                    AppUtils.gotoLoginIfNeeded(context)
                                }else{
                                    context.startActivity(Intent(context,BindAccountActivity::class.java))
                                }
                            }
                        }
                        AppConstants.loginType ->{
                            AppUtils.gotoLoginIfNeeded(context)
                        }
                        AppConstants.diarybooksType ->{
                            // Acts only on a "share" segment with a non-empty diary id, which is
                            // passed to gotoMyDoctor as an int with -1 as the fallback.
                            if(pathList.contains("share")){
                                val diaryId = uri.getQueryParameter(AppConstants.extraDiaryId)
                                if(!TextUtils.isEmpty(diaryId)){
                                    if(!HttpManager.instance.isLoggedIn(context)){
                                        AppUtils.gotoLoginIfNeeded(context)
                                    }else{
                                        AppUtils.gotoMyDoctor(context,AppConstants.extraFromWebTypeNode,diaryId?.toInt()?:-1,null)
                                    }
                                }
                            }
                        }
                        // The cache module is filled before the path is examined so all three post
                        // screens get the same theme, tag and title; a missing id parameter
                        // becomes -1.
                        AppConstants.clubPostType ->{
                            val theme_id = uri.getQueryParameter(AppConstants.extraThemeId)
                            val tag_id = uri.getQueryParameter(AppConstants.extraTagId)
                            val title = uri.getQueryParameter(AppConstants.extraTitle)
                            val pcm = PostCacheModule()
                            pcm.theme_id = theme_id?.toInt()?:-1
                            pcm.title = title
                            pcm.tag_id = tag_id?.toInt()?:-1
                            // contains compares whole segments, so a "post_diary" link does not
                            // match "post" here and reaches the third branch.
                            if(pathList.contains("post")){
                                if(!HttpManager.instance.isLoggedIn(context)){
                                    AppUtils.gotoLoginIfNeeded(context)
                                }else{
                                    val intent = Intent(context, PostTieActivity::class.java)
                                    intent.putExtra("post_cache_module", pcm)
                                    context.startActivity(intent)
                                }
                            }else if(pathList.contains("ask")){
                                if(!HttpManager.instance.isLoggedIn(context)){
                                    AppUtils.gotoLoginIfNeeded(context)
                                }else{
                                    val intent = Intent(context, QuestionActivity::class.java)
                                    intent.putExtra("post_cache_module", pcm)
                                    context.startActivity(intent)
                                }
                            }else if(pathList.contains("post_diary")){
                                // Only the diary variant adds the diarybook id, with -1 when it is
                                // absent.
                                val diarybook_id = uri.getQueryParameter(AppConstants.extraDiarybookId)
                                val diarybook_title = uri.getQueryParameter(AppConstants.extraDiarybookTitle)
                                pcm.diary_id = diarybook_id?.toInt()?:-1
                                if(!HttpManager.instance.isLoggedIn(context)){
                                    AppUtils.gotoLoginIfNeeded(context)
                                }else{
                                    val intent = Intent(context, ToothNodePostActivity::class.java)
                                    intent.putExtra("post_cache_module", pcm)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                }else{
                    AppUtils.gotoPostDetail(context, url)
                }


            }
        }


        /**
         * Works on raw text without decoding, and only the part after the last '?' is parsed; a
         * url with no '?' or nothing after it returns an empty map. When a key repeats, the later
         * value wins.
         */
        @JvmStatic
        fun uRLRequest(url: String): Map<String, String> {
            val mapRequest = HashMap<String, String>()

            // Trailing empty pieces are dropped, so "a?" becomes ["a"] and returns early, while
            // "a?x=1&y=&z" becomes ["a", "x=1&y=&z"].
            val arrSplit = url.split("[?]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (arrSplit.size <= 1) {
                return mapRequest
            } else {
                //分析参数
                val arrSplitEqual = arrSplit[arrSplit.size - 1].split("[&]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (strSplitEqual in arrSplitEqual) {
                    // "x=1" gives ["x","1"]; "y=" loses its trailing empty piece and gives ["y"];
                    // "k=a=b" gives ["k","a","b"], so only "a" is kept as the value.
                    val arrSplitEqualEqual = strSplitEqual.split("[=]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    //防止等号和值缺失
                    if (arrSplitEqualEqual.size > 1) {
                        mapRequest.put(arrSplitEqualEqual[0], arrSplitEqualEqual[1])

                    } else {
                        // A key with no value, such as "z" or "y=", is stored with an empty
                        // string, while an empty piece from "&&" is skipped.
                        if (arrSplitEqualEqual.isNotEmpty() && arrSplitEqualEqual[0] != "") {
                            mapRequest.put(arrSplitEqualEqual[0], "")
                        }
                    }

                }
            }
            return mapRequest
        }


    }

}
