/*
 * Upload contract keyed by bcId: a token with its File and isFinish flag, tag and theme lists, a
 * raw ResultJsonModel, and completion of an upload for each bcId.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.QiNiuTokenModle;
import com.valtavik.client.model.TagResultModel;
import com.valtavik.client.model.ThemeResultModel;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

import java.io.File;

public interface UploadView extends MvpBaseView {

    void onUploadToken(QiNiuTokenModle token, File file, boolean isFinish, String bcId);

    /**
     * isForBc and isForReport tell the implementer which purpose this tag list was loaded for.
     */
    void showTags(TagResultModel model, boolean isForBc, boolean isForReport);

    void showThemes(ThemeResultModel model);

    void showJsonResult(ResultJsonModel model);

    /**
     * Completion is reported per file, together with the bcId the file belongs to.
     */
    void onFileUploaded(String bcId, File file);
}
