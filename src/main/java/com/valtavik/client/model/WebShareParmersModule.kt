package com.valtavik.client.model

import com.valtavik.client.common.AppParamers

//web 端访问的服务数据
class WebShareParmersModule(
    var web_message_title: String? = "",
    var web_message_content: String? = "",
    var share_type: Int = 100,// 8 或者 9
    var share_id: Int = -1,
    var success: String = AppParamers.SHARE_STATA_NO,
    var self_tag: String = ""
    ) {

}
