/*
 * Bridges the WordPress EditorFragment and post caching. It reads the editor's HTML, forwards
 * image upload progress, success and failure to the editor through ThreadManager, and copies edit
 * parameters into a PostCacheModule. The image methods share the caller's mFailedUploads map:
 * imageUploadFailed records each failed media id's URL there and imageUploadComplete removes it.
 * getEditPostParmers builds the map that updataEditContent later reads, using the same keys and
 * types.
 */
package com.valtavik.client.manager;

import com.valtavik.client.backJob.PostCacheJob;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.listener.DoParmersListener;
import com.valtavik.client.model.green_model.PostCacheModule;

import valtavik.beizhi.lib.thread.ThreadManager;
import valtavik.beizhi.lib.tools.Logger;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.editor.EditorFragment;
import org.wordpress.android.util.helpers.MediaFile;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PostFragmentManager {

    public static String getContent(EditorFragment mEditorFragment) {
        // A null fragment or a throwing getContent returns this initial value instead of content.
        String content = "";
        if (mEditorFragment != null) {
            try {
                content = mEditorFragment.getContent().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    public static void getContentThread(EditorFragment mEditorFragment, DoParmersListener doParmersListener) {
        // The emitted value is only a trigger. Because observeOn comes before map, getContent runs
        // on the Android main thread, and the listener receives its result there too.
        Observable.just("")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String integer) {
                        String contenetEditor = getContent(mEditorFragment);
                        return contenetEditor;
                    }
                }).subscribe(new Action1<String>() {
            @Override
            public void call(String context) {
                if (doParmersListener != null) {
                    doParmersListener.doSomeThing(context);
                }
            }
        });
    }

    public static void imageUploadComplete(Map<String, String> mFailedUploads, EditorFragment mEditorFragment, String url, String mediaId) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                MediaFile media = new MediaFile();
                // The MediaFile is given the current time as its id, while the editor is told the
                // caller's mediaId.
                media.setMediaId(String.valueOf(System.currentTimeMillis()));
                media.setFileURL(url);
                mEditorFragment.onMediaUploadSucceeded(mediaId, media);
                // Drops the URL recorded by imageUploadFailed once the same media id succeeds.
                if (mFailedUploads.containsKey(mediaId)) {
                    mFailedUploads.remove(mediaId);
                }
            }
        });
    }

    /**
     * The upload is identified to the editor by file name, not by media id.
     */
    public static void imageUploading(EditorFragment mEditorFragment, float progress, String fileName) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mEditorFragment.onMediaUploadProgress(fileName, progress);
            }
        });

    }

    public static void imageUploadFailed(Map<String, String> mFailedUploads, EditorFragment mEditorFragment, String url, String mediaId, String error) {
        Logger.log("content-imageUploadFailed===" + mediaId);
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mEditorFragment.onMediaUploadFailed(mediaId, "重试");
                // Keeps the URL under the media id until imageUploadComplete removes it.
                mFailedUploads.put(mediaId, url);
            }
        });
    }

    /**
     * The ints are autoboxed to Integer, which updataEditContent casts back, and the keys must
     * match the ones read there.
     */
    public static Map<String, Object> getEditPostParmers(int postId, int diary_id, int post_type, int theme_id, String theme_name, String titleText, String coverimageUrl, String frontImageUrl, String sideImageUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("diary_id", diary_id);
        params.put("post_type", post_type);
        params.put("theme_id", theme_id);
        params.put("theme_name", theme_name);
        params.put("title", titleText);
        params.put("coverImageUrl", coverimageUrl);
        params.put("frontImageUrl", frontImageUrl);
        params.put("sideImageUrl", sideImageUrl);

        return params;
    }

    public static void updataEditContent(PostCacheModule postCacheModule, String contentHtml, boolean closeCurrent, boolean needSave, Map<String, Object> params) {
        Logger.log("postCacheModule-updataContent===" + contentHtml);
        // With no cached module, closing without saving has nothing to keep and returns; every
        // other case starts a new module.
        if (postCacheModule == null) {
            if(!needSave&&closeCurrent){
                return;
            }
            postCacheModule = new PostCacheModule();
        }
        // Each cast expects the value type that getEditPostParmers stores, and a different type
        // under a key throws ClassCastException.
        postCacheModule.setPostId((Integer) params.get("postId"));
        postCacheModule.setDiary_id((Integer) params.get("diary_id"));
        postCacheModule.setPost_type((Integer) params.get("post_type"));
        postCacheModule.setTheme_id((Integer) params.get("theme_id"));
        postCacheModule.setTheme_name((String) params.get("theme_name"));
        postCacheModule.setFileUpdateTime(AppUtils.currentTimeMillis());
        postCacheModule.setTitle((String) params.get("title"));
        postCacheModule.setContent(contentHtml);
        postCacheModule.setCoverImageUrl((String) params.get("coverImageUrl"));
        postCacheModule.setFrontImageUrl((String) params.get("frontImageUrl"));
        postCacheModule.setSideImageUrl((String) params.get("sideImageUrl"));
        postCacheModule.setFileUpdateTime(AppUtils.currentTimeMillis());
        Logger.log("postCacheModule-delete===" + closeCurrent);
        Logger.log("postCacheModule-postCacheModule===" + postCacheModule.toString());
        // Without needSave a passed-in module is still updated in place, but a newly created one
        // is dropped.
        if (needSave) {
            new PostCacheJob(postCacheModule, closeCurrent);
        }
    }
}
