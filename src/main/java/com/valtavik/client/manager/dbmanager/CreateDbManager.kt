/*
 * Keeps the local SyncCreateData table in step with synced data, through the greenDAO session
 * reached via HttpManager.instance.appInstance. updataHandel passes each incoming record to
 * synToNative, which finds or adopts a local row and copies the synced fields onto it, and then to
 * upOrInsert, which stores the result. A full merge stamps sync_status 9, so getCreateNeedUpList
 * returns the rows without that stamp and deleteNoUseData clears stamped rows whose status is 1.
 * getMaxAnchor reports the highest stored sync_anchor, or 0. Most methods catch their own
 * exceptions, so failures are printed or logged rather than thrown to the caller.
 */
package com.valtavik.client.manager.dbmanager

import android.text.TextUtils
import com.valtavik.client.common.HttpManager
import com.valtavik.client.greendao.SyncCreateDataDao
import com.valtavik.client.model.green_model.SyncCreateData
import valtavik.beizhi.lib.tools.DateUtil
import valtavik.beizhi.lib.tools.Logger

class CreateDbManager {
    companion object {

        @JvmStatic
        fun getCreateDao() : SyncCreateDataDao{
            // Each helper calls this on every use, so no DAO reference is kept between calls.
            return HttpManager.instance.appInstance.daoSession.syncCreateDataDao
        }

        @JvmStatic
        fun deleteAll(){
            try{
                getCreateDao().deleteAll()
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("deleteAll-event===" + e.toString())
            }
        }

        @JvmStatic
        fun delete(dao:SyncCreateDataDao,data: SyncCreateData?){
            try {
                if(null != data){
                    // A null record is skipped; each non-null delete runs in its own transaction.
                    dao.deleteInTx(data)
                }
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("delete-create===" + e.toString())
            }
        }

        @JvmStatic
        fun deleteNoUseData(){
            try {
                val dao = getCreateDao()
                // The two where clauses combine with AND, so only stamped rows with status 1 are
                // selected.
                var list = dao.queryBuilder()
                        .where(SyncCreateDataDao.Properties.Sync_status.eq(9))
                        .where(SyncCreateDataDao.Properties.Status.eq(1))
                        .list()
                list?.let {
                    // Rows are removed one at a time through delete, which logs its own failures,
                    // so one failed delete does not stop the rest.
                    it.map {
                        delete(dao,it)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("deleteNoUseData-plan===" + e.toString())
            }
        }

        @JvmStatic
        fun upOrInsert(data: SyncCreateData?){
            try {
                data?.let {
                    // insertOrReplace overwrites any row with the same primary key, so an existing
                    // row loaded in synToNative is updated rather than duplicated.
                    getCreateDao().insertOrReplaceInTx(data)
                }
            }catch (e:Exception){
                e.printStackTrace()
                Logger.log("upOrInsert-create===" + e.toString())
            }
        }

        @JvmStatic
        fun getMaxAnchor():Long{
            try {
                // Every row is loaded sorted by sync_anchor descending and the first is taken, so
                // anchors 3, 7 and 5 give 7; an empty table or a query error gives 0.
                var list = getCreateDao().queryBuilder()
                        .orderDesc(SyncCreateDataDao.Properties.Sync_anchor)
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
        fun getCreateNeedUpList():List<SyncCreateData> {
            var list = emptyList<SyncCreateData>()
            try {
                // On an exception the empty list declared above is returned instead.
                var newList = getCreateDao().queryBuilder()
                        .where(SyncCreateDataDao.Properties.Sync_status.notEq(9))
                        .list()
                return newList ?: ArrayList()
            }catch (e:Exception){
                e.printStackTrace()
            }
            return list
        }

        // Merges a synced record into the matching local record, or takes the synced one as new
        @JvmStatic
        fun synToNative(data:SyncCreateData,near:Boolean = false):SyncCreateData?{
            // isNew means the incoming object itself becomes the row to store, not an existing
            // local one.
            var isNew = false
            val dao = getCreateDao()
            var data_native:SyncCreateData? = null
            var list = emptyList<SyncCreateData>()
            try {
                // An empty sync_key skips the key lookup, which leaves list empty so matching
                // falls through to the plan, stage, step and pair search.
                if (!TextUtils.isEmpty(data.sync_key)){
                    list = dao.queryBuilder()
                            .where(SyncCreateDataDao.Properties.Sync_key.eq(data.sync_key))
                            .list()
                }
                if(null != list && list.size > 0){
                    if(list.size == 1){
                        data_native = list.get(0)
                    }else{
                        for (i in list.indices){
                            // When several rows share the key, the last row in query order becomes
                            // the local record.
                            if(i == list.size -1){
                                data_native = list.get(i)
                            }else{
                                if(TextUtils.isEmpty(list.get(i).sync_key)){
                                    delete(dao,list.get(i))
                                }
                            }
                        }
                    }
                }else{
                    var notKey:Int? = null
                    // Without a key match, a local row must match plan_id, stage_id, current_step
                    // and current_pair all at once.
                    val list = dao.queryBuilder()
                            .where(SyncCreateDataDao.Properties.Plan_id.eq(data.plan_id))
                            .where(SyncCreateDataDao.Properties.Stage_id.eq(data.stage_id))
                            .where(SyncCreateDataDao.Properties.Current_step.eq(data.current_step))
                            .where(SyncCreateDataDao.Properties.Current_pair.eq(data.current_pair))
                            .list()
                    if(null != list && list.size > 0){
                        if(list.size == 1){
                            // A single match is reused only if it has no sync_key yet; if it
                            // already carries a key, the incoming record is kept as a separate new
                            // row.
                            if(TextUtils.isEmpty(list.get(0).sync_key)){
                                data_native = list.get(0)
                            }else{
                                data_native = data
                                isNew = true
                            }
                        }else{
                            // notKey ends on the last keyless index, so keys [k1, empty, empty]
                            // give notKey 2.
                            for (i in list.indices){
                                if(TextUtils.isEmpty(list.get(i).sync_key)){
                                    notKey = i
                                }
                            }
                            if(null == notKey){
                                data_native = data
                                isNew = true
                            }else{
                                // The chosen keyless row is kept and other keyless rows are
                                // deleted; rows that carry a key are left untouched.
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
                        data_native = data
                        isNew = true
                    }
                }

                if(null == data_native)return data_native

                // For an existing row with near set, only the key and anchor are copied and
                // sync_status is not stamped, so the row's other local fields survive.
                if(!isNew && near){
                    data_native?.sync_key = data.sync_key
                    data_native?.sync_anchor = data.sync_anchor
                    return data_native
                }

                data_native?.plan_id = data.plan_id
                data_native?.stage_id = data.stage_id
                data_native?.current_step = data.current_step
                data_native?.current_pair = data.current_pair
                data_native?.date = data.date
                var longtime:Long = 0
                // date_long is the date parsed as yyyy-MM-dd HH:mm:ss into milliseconds; an empty
                // date or a result of 0 or less stores 0.
                if(!TextUtils.isEmpty(data.date)){
                    longtime =
                            if(DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss",data?.date) > 0){
                                DateUtil.parseDateToMillis("yyyy-MM-dd HH:mm:ss",data?.date)
                            }else{
                                0
                            }
                }
                data_native?.date_long = longtime
                data_native?.status = data.status
                data_native?.sync_key = data.sync_key
                data_native?.sync_anchor = data.sync_anchor
                // Stamping 9 takes the row out of getCreateNeedUpList and makes it a target for
                // deleteNoUseData once its status is 1.
                data_native?.sync_status = 9
            }catch (e:Exception){
                e.printStackTrace()
            }
            // After an exception, whatever data_native holds at that point is returned.
            return data_native
        }

        @JvmStatic
        fun updataHandel(list:ArrayList<SyncCreateData>?,near:Boolean = false){
            try {
                if(null != list && list.size > 0){
                    for (data in list){
                        // Each record is merged and stored before the next one is looked up, so a
                        // later entry can match a row written for an earlier entry in the same
                        // list.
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
