/*
 * Holds a sync result made of a maximum anchor, an optional requires array, a force-overwrite flag
 * and a nested SyncData container. SyncData groups seven nullable lists: plans, stages, retainers,
 * records, calendar events, notifications and create-date entries. Each of the six entry classes
 * declared here pairs its own fields with a sync_key and a sync_anchor. These are mutable holders
 * with defaults and no logic beyond toString, which renders every field as text.
 */
package com.valtavik.client.model

import com.valtavik.client.model.green_model.SyncCreateData
import java.util.Arrays

class SyncResultDataModule {
    var max_anchor: Long = 0
    /**
     * Nullable, and toString goes through Arrays.toString, which prints "null" for a null array
     * instead of throwing.
     */
    var requires: Array<String>? = null
    var data: SyncData? = null
    /**
     * Nullable Int that starts at 0, so a null here means the value was set to null explicitly;
     * toString labels it force_overwrite, not by its property name.
     */
    var sync_force_overwrite:Int? = 0

    /**
     * Every list starts as null rather than empty, so code reading this must treat "absent" and
     * "no entries" as separate cases.
     */
    class SyncData {
        //(用户方案)
        var plan: ArrayList<SyncPlanData>? = null
        //(阶段)
        var stage: ArrayList<SyncStageData>? = null
        //(保持器)
        var retainer: ArrayList<SyncRetainer>? = null
        //(复诊记录)
        var record: ArrayList<SyncRecordData>? = null
        //(日历事件)
        var event: ArrayList<SyncEventData>? = null
        //(消息提醒)
        var notify: ArrayList<SyncNotifyData>? = null
        //(牙套创建时间，暂停改变时间)
        var step_pair_create_date: ArrayList<SyncCreateData>? = null

        /**
         * Each list is printed through ArrayList.toString, which calls the nested entry's
         * toString, so one call renders the whole tree; null lists print as "null".
         */
        override fun toString(): String {
            return "SyncData(plan=$plan, stage=$stage, retainer=$retainer, record=$record, event=$event, notify=$notify, step_pair_create_date=$step_pair_create_date)"
        }


        class SyncStageData {
            var id = -1//阶段ID
            var plan_id = -1
            var brand_id = -1//BrandID
            var type = 0//类型，0表示保守树脂，1表示烤瓷，2表示钢丝
            var sub_type = 0//子类型，参见下面《方案类型》的《阶段子类型》
            var braces_count = 0//牙套个数
            var days_per_pair = 0//戴牙天数
            var start_time = ""//开始时间
            var end_time = ""//结束时间
            /**
             * The only nullable field in this class: it defaults to an empty string but can also
             * hold null, so readers must handle both.
             */
            var first_use_time: String? = ""//第一次使用时间
            var time_point = ""//时间点，后面跟多少小时则为佩戴多少小时
            var status = 0//状态，0表示正常，1表示暂停（未使用）
            var sync_anchor: Long = 0
            var sync_key = ""
            /**
             * Defaults to 9, not 0; SyncRetainer uses the same default, while the other entry
             * classes have no sync_status at all.
             */
            var sync_status = 9

            override fun toString(): String {
                return "SyncStageData(id=$id, plan_id=$plan_id, brand_id=$brand_id, type=$type, sub_type=$sub_type, braces_count=$braces_count, days_per_pair=$days_per_pair, start_time='$start_time', end_time='$end_time', first_use_time=$first_use_time, time_point='$time_point', status=$status, sync_anchor=$sync_anchor, sync_key='$sync_key', sync_status=$sync_status)"
            }

        }


        class SyncPlanData {
            var id = 0
            var status = 0
            var sync_key = ""
            var sync_anchor: Long = 0


            override fun toString(): String {
                return "SyncPlanData(id=$id, status=$status, sync_key='$sync_key', sync_anchor=$sync_anchor)"
            }

        }

        class SyncRetainer {
            var plan_id = -1
            var stage_id = -1
            /**
             * Whole hours only; a fractional value cannot be held here.
             */
            var wear_hours: Int = 0
            var created_date = ""
            var status = 0//状态，0表示正常，1表示暂停（未使用）
            var sync_anchor: Long = 0
            var sync_key = ""
            var sync_status = 9


            override fun toString(): String {
                return "SyncRetainer(plan_id=$plan_id, stage_id=$stage_id, wear_hours=$wear_hours, created_date='$created_date', status=$status, sync_anchor=$sync_anchor, sync_key='$sync_key', sync_status=$sync_status)"
            }

        }

        class SyncRecordData {
            var plan_id = 0
            var stage_id = 0
            /**
             * The -1 default lies outside the listed codes 0 to 3, so an unassigned record is
             * never mistaken for a real type.
             */
            var type = -1// 3表示已过复诊点但未复诊 0表示复诊刷牙套，1表示复诊刷保持器，2表示复诊不刷
            var current_step = 0
            var current_pair = 0
            var current_day = 0
            var current_hours = 0
            var current_date = ""
            var status = 0
            var sync_key = ""
            var sync_anchor: Long = 0


            override fun toString(): String {
                return "SyncRecordData(plan_id=$plan_id, stage_id=$stage_id, type=$type, current_step=$current_step, current_pair=$current_pair, current_day=$current_day, current_hours=$current_hours, current_date='$current_date', status=$status, sync_key='$sync_key', sync_anchor=$sync_anchor)"
            }

        }

        //日历事件
        class SyncEventData {
            var plan_id = 0
            var stage_id = 0
            var title = ""
            var date = ""
            /**
             * Like the other type fields, it defaults to -1, outside the listed codes.
             */
            var type = -1 // 牙套相关事件 0,复诊 1.ains增加8
            var flag = 0 //0关闭 1开启
            var notify_time = ""
            var status = 0 // 0是正常 1是暂停
            var guid = ""
            var sync_key = ""
            var sync_anchor: Long = 0

            override fun toString(): String {
                return "SyncEventData(plan_id=$plan_id, stage_id=$stage_id, title='$title', date='$date', type=$type, flag=$flag, notify_time='$notify_time', status=$status, guid='$guid', sync_key='$sync_key', sync_anchor=$sync_anchor)"
            }

        }

        class SyncNotifyData {
            var plan_id = 0
            var stage_id = 0
            var title = ""
            var type = -1 // 牙套相关事件 0,复诊 1.保持器
            var description = ""
            var time = ""
            /**
             * Only 0 and 1 are documented; the Int field accepts any other value without checks.
             */
            var repeat = 0 //0表示不循环，1表示循环
            var status = 0 // 0是正常 1是暂停
            var guid = ""
            var sync_key = ""
            var sync_anchor: Long = 0

            override fun toString(): String {
                return "SyncNotifyData(plan_id=$plan_id, stage_id=$stage_id, title='$title', type=$type, description='$description', time='$time', repeat=$repeat, status=$status, guid='$guid', sync_key='$sync_key', sync_anchor=$sync_anchor)"
            }


        }


    }


    override fun toString(): String {
        // Arrays.toString is needed because a Kotlin Array's own toString prints an identity
        // string, not its contents.
        return "SyncResultDataModule(max_anchor=$max_anchor, requires=${Arrays.toString(requires)}, data=$data, force_overwrite=$sync_force_overwrite)"
    }


}
