/*
 * Static helpers behind a post's menu dialog: they load a post's details and open the matching
 * editor, open the tooth-node editor, delete a post, store or unstore it, fetch the user's power,
 * and convert a MenuConfigModule to and from JSON. Each network action first waits for
 * AppUtils.initUniqueId to return a device id through its permission callback. It then fills a
 * parameter map and adds "secret" from buildSecretAlt, given the endpoint path and the map as
 * filled so far. Finally it calls HttpManager, and results are passed back to the
 * ChooseMenuListDialogNew that asked for them.
 */
package com.valtavik.client.manager

import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.valtavik.client.View.ChooseMenuListDialogNew
import com.valtavik.client.activity.about_quick.PostTieActivity
import com.valtavik.client.activity.about_quick.QuestionActivity
import com.valtavik.client.activity.about_quick.ToothNodePostActivity
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.AppConstants
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import com.valtavik.client.model.MenuConfigModule
import com.valtavik.client.model.MyPowerModelResult
import com.valtavik.client.model.PostInforResultDataModule
import com.valtavik.client.model.PostInforResultModule
import com.valtavik.client.model.ResultModel
import com.valtavik.client.model.green_model.PostCacheModule
import valtavik.beizhi.lib.permission.PermissionCallback
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel
import valtavik.beizhi.lib.tools.Logger
import valtavik.beizhi.lib.tools.ToastUtils

/**
 * Holds no state: every member sits in the companion object and is marked JvmStatic, so Java
 * callers reach them as static methods of ChooseMenuManager.
 */
class ChooseMenuManager {
    companion object {
        @JvmStatic
        fun getPostInfor(activity: MvpBaseActivity<MvpView, MvpPresenter<MvpView>>?, token: String?, map: Map<String, Any>) {
            // Sends the prepared map as the post detail request, passing true as the second
            // argument, and picks an editor from the returned theme_usage.
            HttpManager.instance.getPostInfo(activity, true, map, object : RetrofitCallback<PostInforResultModule>() {
                override fun onSucceed(module: PostInforResultModule?) {
                    super.onSucceed(module)
                    // A null response or null data skips the editor choice and shows the generic
                    // failure toast.
                    if (module != null && module.data != null) {
                        val data = module.data
                        try {
                            //编辑前分为以下几种情况：
                            if (data.theme != null) {
                                val postCacheModule: PostCacheModule
                                val intent: Intent
                                //牙套问答
                                if (AppConstants.questionPostType == data.theme.theme_usage) {
                                    intent = Intent(HttpManager.instance.getAppInstance(), QuestionActivity::class.java)
                                    postCacheModule = getPostCacheModule(data, 2)
                                    //牙套日志
                                } else if (AppConstants.diaryEntryType == data.theme.theme_usage) {
                                    intent = Intent(HttpManager.instance.getAppInstance(), ToothNodePostActivity::class.java)
                                    postCacheModule = getPostCacheModule(data, 3)
                                    //牙套故事
                                } else if (AppConstants.storyType == data.theme.theme_usage) {
                                    ToastUtils.showLong(activity, "编辑失败，牙套故事精选编辑功能暂未开放")
                                    return
                                    //只是发帖(无主题文章)
                                } else if (!TextUtils.isEmpty(data.theme.theme_usage)) {
                                    ToastUtils.showLong(activity, "编辑失败，找不到对应帖子主题")
                                    return
                                } else {
                                    intent = Intent(activity, PostTieActivity::class.java)
                                    postCacheModule = getPostCacheModule(data, 6)
                                }
                                // All three editor paths get the same two extras: a true edit flag
                                // and the prefilled cache module. If activity is null, nothing is
                                // started and no toast appears.
                                intent.putExtra("post_from_edit", true)
                                intent.putExtra("post_cache_module", postCacheModule)
                                activity?.startActivity(intent)
                            } else {
                                ToastUtils.showLong(HttpManager.instance.getAppInstance(), "编辑失败,主题为空")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showLong(HttpManager.instance.getAppInstance(), "编辑失败")
                        }
                    } else {
                        ToastUtils.showLong(HttpManager.instance.getAppInstance(), "编辑失败")
                    }
                }

                // Request failure shows the same generic failure toast as a missing response.
                override fun onfailed(errorResultModel: ResultJsonModel) {
                    super.onfailed(errorResultModel)
                    ToastUtils.showLong(HttpManager.instance.getAppInstance(), "编辑失败")
                }
            })
        }

        @JvmStatic
        fun getPostInfor(activity: MvpBaseActivity<MvpView, MvpPresenter<MvpView>>?, module: MenuConfigModule?) {
            AppUtils.initUniqueId(activity, object : PermissionCallback {
                override fun onGranted(uniqueId: Any?) {
                    // A null or non-String unique id becomes "", because the map holds only
                    // non-null values.
                    val deviceId = uniqueId as? String ?: ""
                    val token = ""
                    val params: MutableMap<String, Any> = HashMap()
                    params["version"] = AppUtils.getVersionName(activity)
                    params["itype"] = AppUtils.getAppVersion()
                    params["plat"] = AppUtils.getDefaultCode()
                    params["dtype"] = AppUtils.getClientType()
                    params["stype"] = AppUtils.getSystemVersion()
                    params["device"] = deviceId
                    // A missing config, options, common block or id sends -1 as post_id.
                    val post_id = module?.options?.common?.id ?: -1
                    params["post_id"] = post_id
                    params["token"] = AppUtils.getToken(activity)
                    // The secret is added last, so every other entry is already in the map passed
                    // to buildSecretAlt.
                    params["secret"] = AppUtils.buildSecretAlt(activity, "post/postDetail", deviceId, params)
                    getPostInfor(activity, token, params)
                }

                override fun onDenied(permissions: List<String>) {
                    ToastUtils.showShort(activity, "${permissions}权限拒绝")
                }
            })
        }

        @JvmStatic
        fun editNode(cmldn: ChooseMenuListDialogNew?, activity: MvpBaseActivity<MvpView, MvpPresenter<MvpView>>?, module: MenuConfigModule?) {
            val doctor = module?.options?.common?.doctor
            val post_id1 = module?.options?.common?.id ?: -1
            val title = module?.options?.common?.noteBookTitle ?: ""
            AppUtils.gotoCreateToothNode(activity, true, post_id1, title, doctor)
            cmldn?.dismiss()
        }

        @JvmStatic
        fun delPost(cmldn: ChooseMenuListDialogNew?, activity: MvpBaseActivity<MvpView, MvpPresenter<MvpView>>?, module: MenuConfigModule?) {
            AppUtils.initUniqueId(activity, object : PermissionCallback {
                override fun onGranted(uniqueId: Any?) {
                    val deviceId = uniqueId as? String ?: ""
                    val params: MutableMap<String, Any> = HashMap()
                    params["version"] = AppUtils.getVersionName(activity)
                    params["itype"] = AppUtils.getAppVersion()
                    params["dtype"] = AppUtils.getClientType()
                    params["device"] = deviceId
                    params["token"] = AppUtils.getToken(activity)
                    val post_id = module?.options?.common?.id ?: -1
                    params["post_id"] = post_id
                    params["secret"] = AppUtils.buildSecretAlt(activity, "post/delPost", deviceId, params)
                    HttpManager.instance.submitFeedback(activity, false, params, object : RetrofitCallback<ResultModel>() {
                        // This parameter shadows the outer menu config; the server result goes to
                        // the dialog's onDeleteResult.
                        override fun onSucceed(module: ResultModel) {
                            cmldn?.onDeleteResult(module)
                        }

                        // On failure only the server's errmsg is toasted; the dialog is not
                        // notified.
                        override fun onfailed(model: ResultJsonModel?) {
                            super.onfailed(model)
                            ToastUtils.showShort(activity, model?.errmsg)
                        }
                    })
                }

                override fun onDenied(permissions: List<String>) {
                    ToastUtils.showShort(activity, "${permissions}权限拒绝")
                }
            })
        }
        /*收藏or取消收藏*/
        @JvmStatic
        fun storePost(cmldn: ChooseMenuListDialogNew?, activity: MvpBaseActivity<MvpView, MvpPresenter<MvpView>>?, module: MenuConfigModule?) {
            AppUtils.initUniqueId(activity, object : PermissionCallback {
                override fun onGranted(uniqueId: Any?) {
                    val deviceId = uniqueId as? String ?: ""
                    // An is_store of 0 or a missing value gives opt_type 0 (store). Any other
                    // value gives 1 (unstore), e.g. is_store 1 gives 1.
                    val opt_type = if (0 == (module?.options?.common?.is_store ?: 0)) {
                        0//收藏
                    } else {
                        1//取消收藏
                    }
                    // Only options.type 2 maps to item_type 3; every other type, including a
                    // missing one (-1), maps to 1.
                    val item_type = if (2 == (module?.options?.type ?: -1)) {
                        3//问答
                    } else {
                        1//帖子
                    }
                    val params: MutableMap<String, Any> = HashMap()
                    params["version"] = AppUtils.getVersionName(activity)
                    params["itype"] = AppUtils.getAppVersion()
                    params["dtype"] = AppUtils.getClientType()
                    params["device"] = deviceId
                    params["token"] = AppUtils.getToken(activity)
                    val post_id = module?.options?.common?.id ?: -1
                    params["post_id"] = post_id
                    params["opt_type"] = opt_type
                    params["item_type"] = item_type
                    // Signed after opt_type and item_type are in the map, so both are part of what
                    // buildSecretAlt receives.
                    params["secret"] = AppUtils.buildSecretAlt(activity, "post/postOpt", deviceId, params)
                    HttpManager.instance.collectItem(activity, false, params, object : RetrofitCallback<ResultModel>() {
                        override fun onSucceed(module: ResultModel) {
                            cmldn?.onStoreResult(module)
                        }

                        // Failure toasts the server message and leaves the dialog's state as it
                        // was.
                        override fun onfailed(model: ResultJsonModel?) {
                            super.onfailed(model)
                            ToastUtils.showShort(activity, model?.errmsg)
                        }
                    })
                }

                override fun onDenied(permissions: List<String>) {
                    ToastUtils.showShort(activity, "${permissions}权限拒绝")
                }
            })
        }

        /**
         * 获取我的权限
         */
        @JvmStatic
        fun getMyPower(cmldn: ChooseMenuListDialogNew?, activity: MvpBaseActivity<MvpView, MvpPresenter<MvpView>>?) {
            // When the user is not logged in, nothing is requested and the dialog's applyMyPower
            // is never called.
            if (HttpManager.instance.isLoggedIn(activity)) {
                AppUtils.initUniqueId(activity, object : PermissionCallback {
                    override fun onGranted(uniqueId: Any?) {
                        val deviceId = uniqueId as? String ?: ""
                        val params: MutableMap<String, Any> = HashMap()
                        params["version"] = AppUtils.getVersionName(activity)
                        params["itype"] = AppUtils.getAppVersion()
                        params["dtype"] = AppUtils.getClientType()
                        params["device"] = deviceId
                        params["token"] = AppUtils.getToken(activity)
                        // Signs "post/myPower" with only the common client fields, device and
                        // token; no post id is sent.
                        params["secret"] = AppUtils.buildSecretAlt(activity, "post/myPower", deviceId, params)
                        // Only success is handled here: the result is passed to applyMyPower.
                        HttpManager.instance.getMyPower(activity, false, params, object : RetrofitCallback<MyPowerModelResult>() {
                            override fun onSucceed(module: MyPowerModelResult) {
                                cmldn?.applyMyPower(module)
                            }
                        })
                    }

                    override fun onDenied(permissions: List<String>) {
                        ToastUtils.showShort(activity, "${permissions}权限拒绝")
                    }
                })
            }
        }
        //把获取到的帖子数据打包到PostCacheModule中
        @JvmStatic
        fun getPostCacheModule(dataModule: PostInforResultDataModule, postType: Int): PostCacheModule {
            // Copies ids, theme id, title, content and the three image URLs from the detail data
            // into a new cache module. The caller chooses the post type.
            val module = PostCacheModule()
            module.postId = dataModule.post_id
            module.diary_id = dataModule.post_diary_id
            module.post_type = postType
            module.theme_id = dataModule.post_theme_id
            // theme_name is left at the module's default when the detail has no theme.
            if (dataModule.theme != null) {
                module.theme_name = dataModule.theme.theme_name
            }
            // The file update time is set to the current time in milliseconds.
            module.setFileUpdateTime(AppUtils.currentTimeMillis())
            module.title = dataModule.post_title
            module.content = dataModule.post_content
            module.coverImageUrl = dataModule.post_headimg//post_headimg
            module.frontImageUrl = dataModule.positive_img//jianmiantu下正面图
            module.sideImageUrl = dataModule.side_img//jianmiantu下的侧面图
            module.setFileUpdateTime(AppUtils.currentTimeMillis())
            Logger.log("getPostCacheModule-$module")
            return module
        }

        @JvmStatic
        fun getComfigModuleJson(module: MenuConfigModule?): String {
            var moduleString = ""
            try {
                if (module != null) {
                    moduleString = Gson().toJson(module)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                moduleString = ""
            }
            Logger.log("storeSuccess-moduleString===$moduleString")
            return moduleString
        }

        @JvmStatic
        fun getMeNuConfig(json: String?): MenuConfigModule? {
            var module: MenuConfigModule? = null
            try {
                module = Gson().fromJson(json, MenuConfigModule::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return module
        }
    }
}
