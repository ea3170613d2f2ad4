/*
 * Mirrors synced event data into the local EventRecordNew table, through the greenDAO session
 * reached via HttpManager.instance.appInstance. updataHandel sends each SyncEventData to
 * synToNative, which finds or creates the matching local record and copies the synced fields onto
 * it, and then to upOrInsert, which stores it. A full merge stamps sync_status 9, so
 * getEventNeedUpList returns rows without that stamp and deleteNoUseData removes stamped rows
 * marked is_deleted. When a merge changes an event's notify_time, date or title, synToNative can
 * also call AppUtils.scheduleEventAlarm before and after the update.
 */
package com.valtavik.client.manager.dbmanager

import android.text.TextUtils
import com.valtavik.client.common.AppUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.greendao.EventRecordNewDao
import com.valtavik.client.model.SyncResultDataModule.SyncData.SyncEventData
import com.valtavik.client.model.green_model.EventRecordNew
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger

class EventDbManager {
    companion object {

        @JvmStatic
        fun getEventDao() : EventRecordNewDao{
            return HttpManager.instance.appInstance.daoSession.eventRecordNewDao
        }

        @JvmStatic
        fun deleteAll(){
            try{
                getEventDao().deleteAll()
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("deleteAll-event===" + e.toString())
            }
        }

        @JvmStatic
        fun delete(dao:EventRecordNewDao,data: EventRecordNew?){
            try {
                if(null != data){
                    dao.deleteInTx(data)
                }
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("delete-event===" + e.toString())
            }
        }

        @JvmStatic
        fun deleteNoUseData(){
            try {
                val dao = getEventDao()
                // Stamped rows flagged as deleted are purged one by one, and each delete runs in
                // its own transaction.
                var list = dao.queryBuilder()
                        .where(EventRecordNewDao.Properties.Sync_status.eq(9))
                        .where(EventRecordNewDao.Properties.Is_deleted.eq(true))
                        .list()
                list?.let {
                    it?.map {
                        delete(dao,it)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("deleteNoUseData-plan===" + e.toString())
            }
        }

        @JvmStatic
        fun upOrInsert(data: EventRecordNew?){
            try {
                data?.let {
                    // This replaces any row with the same primary key, so an existing row loaded
                    // in synToNative is updated in place.
                    getEventDao().insertOrReplaceInTx(data)
                }
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("upOrInsert-event===" + e.toString())
            }
        }

        // Merges a synced event into the matching local record, or builds a new local record
        @JvmStatic
        fun synToNative(data:SyncEventData,near:Boolean = false):EventRecordNew?{
            var isNew = false
            val dao = getEventDao()
            var data_native:EventRecordNew? = null
            // isKey is set once scheduleEventAlarm has been called with true, which tells the end
            // of the merge to call it again with false.
            var isKey:Int? = null
            var list = emptyList<EventRecordNew>()
            try {
                if(!TextUtils.isEmpty(data.sync_key)){
                    // Rows that share the key are ordered by Updated_time ascending, so the last
                    // row is the most recently updated one.
                    list = dao.queryBuilder()
                            .where(EventRecordNewDao.Properties.Sync_key.eq(data.sync_key))
                            .orderAsc(EventRecordNewDao.Properties.Updated_time)
                            .list()
                }
                if(null != list && list.size > 0){
                    if(list.size == 1){
                        data_native = list.get(0)
                    }else{
                        // Every duplicate but the last is deleted; for rows updated at t1 < t2 <
                        // t3, only the t3 row remains and is merged.
                        for (i in list.indices){
                            if(i == list.size -1){
                                data_native = list.get(i)
                            }else{
                                delete(dao,list.get(i))
                            }
                        }
                    }
                }else{
                    var notKey:Int? = null
                    // Without a key match, the local row is looked up by an Event_uuid equal to
                    // the incoming guid.
                    val list = dao.queryBuilder()
                            .where(EventRecordNewDao.Properties.Event_uuid.eq(data.guid))
                            .list()
                    if(null != list && list.size > 0){
                        if(list.size == 1){
                            // A lone uuid match is reused only if it has no sync_key; one that
                            // already carries a key is left alone and a fresh record is built
                            // instead.
                            if(TextUtils.isEmpty(list.get(0).sync_key)){
                                data_native = list.get(0)
                            }else{
                                // A fresh record gets a generated uuid and the current time,
                                // formatted as yyyy-MM-dd HH:mm:ss, for both updated_time and
                                // added_time.
                                data_native = EventRecordNew()
                                data_native?.event_uuid = AppUtils.generateUuid()
                                data_native?.updated_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss",AppUtils.currentTimeMillis())
                                data_native?.added_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss",AppUtils.currentTimeMillis())

                                isNew = true
                            }
                        }else{
                            // notKey ends on the last keyless index; that row is merged, the other
                            // keyless rows are deleted and keyed rows stay.
                            for (i in list.indices){
                                if(TextUtils.isEmpty(list.get(i).sync_key)){
                                    notKey = i
                                }
                            }
                            if(null == notKey){
                                data_native = EventRecordNew()

                                data_native?.event_uuid = AppUtils.generateUuid()
                                data_native?.updated_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss",AppUtils.currentTimeMillis())
                                data_native?.added_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss",AppUtils.currentTimeMillis())
                                

                                isNew = true
                            }else{
                                for (i in list.indices){
                                    if(i == notKey){
                                        data_native = list.get(i)
                                    }else{
                                        if(TextUtils.isEmpty(list.get(i).sync_key)){
                                            delete(dao,list.get(i))
                                        }
                                    }
                                }
                            }

                        }
                    }else{
                        data_native = EventRecordNew()

                        data_native?.event_uuid = AppUtils.generateUuid()
                        data_native?.updated_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss",AppUtils.currentTimeMillis())
                        data_native?.added_time = DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss",AppUtils.currentTimeMillis())
                        isNew = true
                    }
                }

                data_native?.let {
                    // A reused row with an empty event_uuid gets one generated here.
                    if(TextUtils.isEmpty(it?.event_uuid)){
                        it?.event_uuid = AppUtils.generateUuid()
                    }
                    // For an existing row with near set, only the key and anchor are refreshed;
                    // sync_status and the event fields keep their local values.
                    if(!isNew && near){
                        data_native?.sync_key = data.sync_key
                        data_native?.sync_anchor = data.sync_anchor
                    }else{
                        data_native?.plan_id = data.plan_id
                        data_native?.stage_id = data.stage_id
                        // Only a change in notify_time, date or title triggers the alarm calls and
                        // recomputes date_long; stage_id here already holds the incoming value
                        // assigned above.
                        if(it.notify_time != data.notify_time || it.date != data.date || it.title != data.title){
                            if(it.stage_id > 0 && null != it.keyId){
                                // This first call sees the record before its time, date and title
                                // are overwritten.
                                AppUtils.scheduleEventAlarm(it,true)
                                isKey = 1
                            }
                            data_native?.notify_time = data.notify_time
                            data_native?.date = data.date
                            data_native?.title = data.title
                            var longtime:Long = 0
                            // date_long is the date parsed as yyyy-MM-dd HH:mm:ss into
                            // milliseconds, or 0 when the date is empty or the result is not
                            // positive.
                            if(!TextUtils.isEmpty(data_native?.date)){
                                longtime =
                                        if(DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss",data_native?.date) > 0){
                                            DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss",data_native?.date)
                                        }else{
                                            0
                                        }
                            }
                            data_native?.date_long = longtime
                        }
                        data_native?.title = data.title
                        data_native?.date = data.date

                        data_native?.event_type = data.type
                        data_native?.event_flag = data.flag
                        data_native?.notify_time = data.notify_time
                        // Status 0 clears is_deleted and 1 sets it; any other value leaves the
                        // local flag unchanged.
                        when(data.status){
                            0 ->data_native?.is_deleted = false
                            1 ->data_native?.is_deleted = true
                        }
                        // The incoming guid overwrites event_uuid, replacing any uuid generated
                        // earlier in this method.
                        data_native?.event_uuid = data.guid

                        data_native?.sync_key = data.sync_key
                        data_native?.sync_anchor = data.sync_anchor
                        // Stamping 9 drops the row from getEventNeedUpList; if is_deleted is also
                        // true, the row becomes a target for deleteNoUseData.
                        data_native?.sync_status = 9
                        if(null != isKey){
                            // This second call runs only after the first one did, and it sees the
                            // fully merged record.
                            AppUtils.scheduleEventAlarm(it,false)
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                // Returning null makes upOrInsert skip this event, so nothing is stored for it.
                data_native = null
            }
            return data_native
        }

        @JvmStatic
        fun getEventNeedUpList():List<EventRecordNew> {
            var list = emptyList<EventRecordNew>()
            try {
                var newList = getEventDao().queryBuilder()
                        .where(EventRecordNewDao.Properties.Sync_status.notEq(9))
                        .list()
                return newList ?: ArrayList()
            }catch (e:Exception){
                e.printStackTrace()
            }
            return list
        }

        @JvmStatic
        fun getMaxAnchor():Long{
            try {
                var list = getEventDao().queryBuilder()
                        .orderDesc(EventRecordNewDao.Properties.Sync_anchor)
                        .list()
                if(null != list && list.size > 0){
                    return list.get(0).sync_anchor
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return 0
        }

        @JvmStatic
        fun updataHandel(list:ArrayList<SyncEventData>?,near:Boolean = false){
            try {
                if(null != list && list.size > 0){
                    for (data in list){
                        // Records are merged and written one at a time, so a later entry can find
                        // a row inserted for an earlier one in the same batch.
                        val data_cn = synToNative(data,near)
                        upOrInsert(data_cn)
                    }
                }

            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}
