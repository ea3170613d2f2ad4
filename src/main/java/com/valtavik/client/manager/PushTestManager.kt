package com.valtavik.client.manager

import android.content.Context
import com.valtavik.client.common.HttpManager
import com.valtavik.client.common.RetrofitCallback
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel

/**
 * 推送的测试类
 */

class PushTestManager {

    companion object {

        @JvmStatic
        fun pushRequestTest() {
            // The keys are the labels and the values are the links, so each label yields exactly
            // one request; a HashMap does not keep insertion order, so the requests go out in no
            // fixed order.
            val map = HashMap<String,String>();
            map["打开app"] = "valtavik://app/";
            map["我的医生列表"] = "valtavik://my_dentists/";
            map["我的日记本列表"] = "valtavik://my_diarybooks/";
            map["牙套数据首页"] = "valtavik://braces_tool/";
            map["事件详情"] = "valtavik://braces_tool_event/show?event_id=9A3CCEAE-E8BC-3FB2-01CE-000EB80DFBBE";
            map["账号绑定"] = "valtavik://setting/binding_account";
            map["登录"] = "valtavik://login/";
            map["共享日记本给医生"] = "valtavik://diarybooks/share?diary_id=172";
            map["发帖"] = "valtavik://club_post/post?theme_id=25&tag_id=26&title=测试发帖";
            map["提问"] = "valtavik://club_post/ask?theme_id=16&tag_id=19&title=测试发帖提问";
            map["发日记"] = "valtavik://club_post/post_diary?theme_id=25&tag_id=26&diarybook_id=172&diarybook_title=日记本标题&title=测试发日记";

            for(item in map.entries){
                // A new map is built on every pass so no fields leak between requests; the label
                // is prefixed to both title and desc, so each push can be told apart on arrival.
                val requestMap = HashMap<String, Any>()
                requestMap["push_type"] = 1;
                requestMap["user_id"] = 1157;
                requestMap["title"] = item.key + "测试推送标题"
                requestMap["desc"] = item.key + "测试推送描述"
                requestMap["url"] = item.value

                pushTest(requestMap)
            }
        }

        /**
         * Passes the map unchanged to getBaseInfo using the application instance held by
         * HttpManager, so no Activity is needed. Each overridden callback only calls its super
         * implementation, so success, failure and completion handling is whatever RetrofitCallback
         * already does.
         */
        @JvmStatic
        fun pushTest(map: Map<String, Any>) {
            val appContext = HttpManager.instance.getAppInstance()
            HttpManager.instance.getBaseInfo(
                appContext,
                false,
                map,
                object : RetrofitCallback<ResultJsonModel>() {

                    override fun onSucceed(response: ResultJsonModel) {
                        super.onSucceed(response)

                    }

                    override fun onfailed(response: ResultJsonModel) {
                        super.onfailed(response)

                    }

                    override fun onfinished(
                        isSucceed: Boolean,
                        activityIsFinishing: Boolean,
                        context: Context
                    ) {
                        super.onfinished(isSucceed, activityIsFinishing, context)

                    }
                }
            )
        }

    }


}
