/*
 * Describes a menu: whether its button shows, whether its board opens, and one set of options. The
 * option set holds a type and four optional entries that share one shape. Each entry carries link,
 * image, author, notebook and doctor fields, all nullable, with empty or -1 defaults.
 */
package com.valtavik.client.model

import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew

class MenuConfigModule {
    var showMenuButton: Boolean? = false
    var openMenuBoard: Boolean? = false
    var options: MenuOption? = null

    override fun toString(): String {
        return "MenuConfigModule(showMenuButton=$showMenuButton, openMenuBoard=$openMenuBoard, options=$options)"
    }

    class MenuOption {
        /**
         * -1 is the unset default, and nothing in this class ties type to which of the four
         * entries is filled.
         */
        var type: Int? = -1
        var common: MenuCommonModule? = null
        var wechat: MenuCommonModule? = null
        var weibo: MenuCommonModule? = null
        var event: MenuCommonModule? = null

        override fun toString(): String {
            return "MenuOption(type=$type, common=$common, wechat=$wechat, weibo=$weibo, event=$event)"
        }

        class MenuCommonModule {
            var title: String? = ""
            var link: String? = ""
            var desc: String? = ""
            var img: String? = ""
            /**
             * is_self and is_store are Int flags defaulting to 0, and id defaults to -1 when
             * absent.
             */
            var is_self: Int? = 0
            var is_store: Int? = 0
            var id: Int? = -1
            var noteBookTitle: String? = ""
            /**
             * A full doctor record, which this toString embeds through that type's own toString.
             */
            var doctor: MyDoctorResultDataModuleNew? = null
            var content: String? = ""
            var author_id: String? = ""
            var author_name: String? = ""
            var author_avator: String? = ""
            var notebook_name: String? = ""
            var create_time: String? = ""


            override fun toString(): String {
                return "MenuCommonModule(title=$title, link=$link, desc=$desc, img=$img, is_self=$is_self, is_store=$is_store, id=$id, noteBookTitle=$noteBookTitle, doctor=$doctor, content=$content, author_id=$author_id, author_name=$author_name, author_avator=$author_avator, notebook_name=$notebook_name, create_time=$create_time)"
            }


        }
    }
}
