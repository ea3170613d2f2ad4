/*
 * Returns the notification rows for one stage whose Deleted column is 0, ordered by Id ascending;
 * the two where calls are combined with AND. The list is non-null, and empty when nothing matches
 * or the query throws.
 */
package com.valtavik.client.db;

import com.valtavik.client.common.HttpManager;
import com.valtavik.client.greendao.NotifyDatasModuleNewDao;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;

import valtavik.beizhi.lib.tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class NotifyDataQuery {

    public static List<NotifyDatasModuleNew> getNotifysByStage(int stageId) {
        List<NotifyDatasModuleNew> notifyDatas = new ArrayList<>();
        NotifyDatasModuleNewDao notifyDatasModuleNewDao = HttpManager.instance.getAppInstance().getDaoSession().getNotifyDatasModuleNewDao();
        try {
            // Full unfiltered read used only for the log line below; it does not affect the
            // result.
            List<NotifyDatasModuleNew> list = notifyDatasModuleNewDao.queryBuilder().list();
            Logger.log("saveNotifys-test===" + ((list != null && list.size() > 0) ? list.toString() : "数据为空"));
            List<NotifyDatasModuleNew> dbDatas = notifyDatasModuleNewDao.queryBuilder().where(NotifyDatasModuleNewDao.Properties.Deleted.eq(0)).where(NotifyDatasModuleNewDao.Properties.Stage_id.eq(stageId)).orderAsc(NotifyDatasModuleNewDao.Properties.Id).list();
            if (dbDatas != null) {
                notifyDatas.addAll(dbDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("saveNotifys===" + notifyDatas.toString());

        return notifyDatas;
    }
}
