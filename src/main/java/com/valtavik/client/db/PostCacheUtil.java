/*
 * Keeps at most one cached post request per post type in the PostCacheModule table. savePostCache
 * routes types 1, 2, 3, 5 and 6 to replacePostCacheByType, which deletes that type's rows and,
 * when adding, inserts the request under the id from getLastPostId plus one. getPostCacheModule
 * reads an entry back for types 1, 3, 5 and 6. Status code 1 means success and 0 means failure.
 */
package com.valtavik.client.db;

import com.valtavik.client.common.HttpManager;
import com.valtavik.client.greendao.PostCacheModuleDao;
import com.valtavik.client.model.green_model.PostCacheModule;

import valtavik.beizhi.lib.tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class PostCacheUtil {

    /**
     * Returns the largest Id by sorting ascending and taking the last row, or 0 for an empty table
     * or a failed query; the loadAll result is overwritten by the sorted query.
     */
    public static long getLastPostId(){
        List<PostCacheModule> datas = new ArrayList<>();
        PostCacheModuleDao postCacheDao = HttpManager.instance.getAppInstance().getDaoSession().getPostCacheModuleDao();

        try {
            datas = postCacheDao.loadAll();
            datas = postCacheDao.queryBuilder().orderAsc(PostCacheModuleDao.Properties.Id).list();
            if (datas == null) {
                datas = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas.size() == 0 ? 0 : datas.get(datas.size() - 1).getId();

    }

    // each listed post type keeps a single cached entry; other types are left alone and count as success
    public static int savePostCache(PostCacheModule request, boolean isAdd) {

        // Stays 0 for a null request; it is set to 1 up front, so a type outside the switch, such
        // as 4, reports success without writing anything. With isAdd false, a listed type is only
        // cleared.
        int statue = 0;
        try {
            if (request != null) {
                statue = 1;
                switch (request.getPost_type()) {
                    case 1:
                        statue = replacePostCacheByType(request, 1, isAdd);
                        break;

                    case 2:
                        statue = replacePostCacheByType(request, 2, isAdd);
                        break;

                    case 3:
                        statue = replacePostCacheByType(request, 3, isAdd);
                        break;

                    case 5:
                        statue = replacePostCacheByType(request, 5, isAdd);
                        break;

                    case 6:
                        statue = replacePostCacheByType(request, 6, isAdd);
                        break;

                    default:
                        break;

                }

            }

        } catch (Exception e) {
            statue = 0;
            e.printStackTrace();

        }
        return statue;
    }

    private static int replacePostCacheByType(PostCacheModule request, int post_type, boolean isAdd) {

        int statue = 0;
        List<PostCacheModule> datas = new ArrayList<>();
        PostCacheModuleDao postCacheDao = HttpManager.instance.getAppInstance().getDaoSession().getPostCacheModuleDao();
        try {
            // The deletes run before the insert, so if the insert fails the old entry is already
            // gone and 0 is returned.
            datas = postCacheDao.queryBuilder().where(PostCacheModuleDao.Properties.Post_type.eq(post_type)).list();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    postCacheDao.delete(datas.get(i));
                }
            }
            if (isAdd) {
                // Computed after the deletes, so removed rows no longer count: if the only row was
                // type 1 with id 7, replacing it leaves an empty table and the new id is 1.
                long id = getLastPostId();
                request.setId(id+1);
                postCacheDao.insert(request);

            }
            statue = 1;
        } catch (Exception e) {
            statue = 0;
            e.printStackTrace();
        }

        return statue;
    }

    public static PostCacheModule getPostCacheModule(int post_type, int ret) {
        PostCacheModule request = null;
        List<PostCacheModule> datas = new ArrayList<>();
        PostCacheModuleDao postCacheDao = HttpManager.instance.getAppInstance().getDaoSession().getPostCacheModuleDao();
        try {
            switch (post_type) {

                case 1:
                case 3:
                case 5:
                    // The orderDesc(...) call orders by file update time before the final fetch; the first
                    // row of that order is returned.
                    datas = postCacheDao.queryBuilder().where(PostCacheModuleDao.Properties.Post_type.eq(post_type)).orderDesc(PostCacheModuleDao.Properties.FileUpdateTime).list();
                    break;

                // Type 6 entries are also filtered by PostId; with ret 0 or below nothing is
                // queried and null is returned.
                case 6:
                    if (ret > 0) {
                        datas = postCacheDao.queryBuilder().where(PostCacheModuleDao.Properties.Post_type.eq(post_type)).where(PostCacheModuleDao.Properties.PostId.eq(ret)).orderDesc(PostCacheModuleDao.Properties.FileUpdateTime).list();

                    }
                    break;
                // Type 2 and any other type are not read back here, so they return null.
                default:
                    break;

            }
            if (datas != null && datas.size() > 0) {
                request = datas.get(0);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("PostCacheJob-getPostCacheModule===" + (request == null ? "数据为空" : request.toString()));
        return request;
    }
}
