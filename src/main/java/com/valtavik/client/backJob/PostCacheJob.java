package com.valtavik.client.backJob;

import com.valtavik.client.db.PostCacheUtil;
import com.valtavik.client.model.green_model.PostCacheModule;

import valtavik.beizhi.lib.executor.TaskExecutor;
import valtavik.beizhi.lib.tools.Logger;

/**
 * Saves or removes a cached post on TaskExecutor's one background thread, so jobs run in the order
 * they are constructed; work starts as soon as the job is constructed.
 */
public class PostCacheJob {

    private PostCacheModule postCacheModule;
    private boolean delete;

    public PostCacheJob(PostCacheModule module, boolean delete) {
        postCacheModule = module;
        this.delete = delete;
        try {
            onRun();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRun() {

        // A null module is only logged, nothing is written.
        TaskExecutor.getInstance().execute(() -> {
            if (postCacheModule != null) {
                Logger.log("postCacheModule-" + postCacheModule.toString() + "-delete-" + delete);
                // The flag is inverted: delete true passes false to the save call.
                int result = PostCacheUtil.savePostCache(postCacheModule, !delete);
                Logger.log("PostLogJob-postCacheModule===");
                Logger.log("postCacheModule-result===" + result);
            } else {
                Logger.log("PostLogJob-postCacheModule-空===");
                Logger.log("postCacheModule-result===" + "为空");
            }
        });
    }

}
