/*
 * Tag-based upload contract: a token arrives with its File and flags, tags load with the same
 * isFinish and isUpdate flags, and raw JSON results come through showJsonResult.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.model.TagResultModel;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

import java.io.File;

public interface UploadTagView extends MvpBaseView {

    /**
     * The File, flags and tagId travel with the token, so the implementer can continue that
     * particular upload once the token arrives.
     */
    void onUploadToken(QiNiuTokenModle token, File file, boolean isFinish, boolean isUpdate, String tagId);

    void showTags(TagResultModel model, boolean isFinish, boolean isUpdate);

    void showJsonResult(ResultJsonModel model);

    /**
     * Reports completion for one File, keyed by the tagId it was uploaded under.
     */
    void onFileUploaded(String tagId, File file);
}
