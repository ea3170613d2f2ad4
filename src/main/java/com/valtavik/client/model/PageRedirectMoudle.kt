package com.valtavik.client.model

class PageRedirectMoudle(var needClose: Boolean? = false, var todo: TodoModule?) {
    override fun toString(): String {
        return "PageRedirectMoudle(needClose=$needClose, todo=$todo)"
    }

    /**
     * parmers has no default, so every caller must pass it, even if only as null.
     */
    class TodoModule(var action: String? = "", var target: String? = "", var parmers: String?) {
        override fun toString(): String {
            return "TodoModule(action=$action, target=$target, parmers=$parmers)"
        }
    }

}
