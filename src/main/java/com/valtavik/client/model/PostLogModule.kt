/*
 * Holds one log event to post: environment, base info, module, event name, parameters of any type,
 * and a remark, plus a needPost flag.
 */
package com.valtavik.client.model

class PostLogModule(var system_evn: String? = "", var base_info: String? = "", var module_name: String? = "", var event_name: String? = "",
                    var event_parames: Any? = "", var remark: String? = "", var needPost: Boolean = false) {

    /**
     * Builds an entry with every other field at its empty-string default and only needPost set.
     */
    constructor(needPost: Boolean) : this() {
        this.needPost = needPost
    }

    override fun toString(): String {
        return "PostLogModule(system_evn=$system_evn, base_info=$base_info, module_name=$module_name, event_name=$event_name, event_parames=$event_parames, remark=$remark, needPost=$needPost)"
    }
}
