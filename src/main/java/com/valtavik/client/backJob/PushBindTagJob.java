/*
 * Tags this device with the push service once a push client id is known. Constructing the job
 * starts onRun. On a worker thread it builds two tag names, one from the device id with an
 * "Android" prefix and one from the app client id with an "aClient" prefix. setTag then wraps them
 * as Tag objects and submits them through PushManager with a time-based serial number.
 */
package com.valtavik.client.backJob;

import android.content.Context;
import android.text.TextUtils;

import com.valtavik.client.MyApplication;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.common.HttpManager;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.Logger;

public class PushBindTagJob {

    private String clientId = "";

    public PushBindTagJob(String clientId) {
        this.clientId = clientId;
        try {
            onRun();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRun() {
        RxJavaUtil.runThread(() -> {
            try {
                Logger.log("PostLogJob-PushBindTagJob===");
                MyApplication appInstance = HttpManager.instance.getAppInstance();
                // The passed client id only gates the call; the tags are built from other ids.
                if (!TextUtils.isEmpty(clientId)) {
                    //发送给推送平台
                    String androidClientId = "aClient" + ClipboardUtils.getClientId(appInstance);
                    String androidUdid = "Android" + ClipboardUtils.getDeviceId();
                    setTag(new String[]{androidUdid, androidClientId}, appInstance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setTag(String[] tagName, Context context) {
        Tag[] tags = new Tag[tagName.length];
        for (int i = 0; i < tagName.length; i++) {
            Tag tag = new Tag();
            tag.setName(tagName[i]);
            tags[i] = tag;
            Logger.log("onReceiveClientId-tagname===" + tagName[i]);
        }
        // The current time in milliseconds serves as the request's serial number.
        String sn = System.currentTimeMillis() + "";
        // The result code is only logged.
        int setTagCode = PushManager.getInstance().setTag(context, tags, sn);
        Logger.log("onReceiveClientId-resultCode===" + setTagCode);
        switch (setTagCode) {
            default:
                break;
        }
    }
}
