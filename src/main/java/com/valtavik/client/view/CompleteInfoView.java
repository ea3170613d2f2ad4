/*
 * Profile-completion contract with three callbacks: show loaded CompliteInforResultModel data,
 * receive a QiNiuTokenModle paired with the File it goes with, and confirm saving.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.CompliteInforResultModel;
import com.valtavik.client.model.QiNiuTokenModle;

import java.io.File;

public interface CompleteInfoView extends MvpBaseView {

    void showCompleteInfo(CompliteInforResultModel model);

    void onUploadToken(QiNiuTokenModle token, File file);

    void onInfoSaved();
}
