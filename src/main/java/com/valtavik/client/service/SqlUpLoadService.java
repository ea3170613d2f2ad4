/*
 * A started service that drives SqlUpLoadManager. Each start command calls newUploadAdd, and
 * onDestroy calls clearUpload. From onCreate onward, a Handler created on the main thread calls
 * timerEndUploader every 300000 ms. Binding returns null, so only starting the service works.
 */
package com.valtavik.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.SqlUpLoadManager;

import valtavik.beizhi.lib.tools.Logger;

public class SqlUpLoadService extends Service {
    private SqlUpLoadManager uploadManager;
    private long lastUploadTime ;

    public SqlUpLoadService(){
        lastUploadTime=0;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("SqlUpLoadService-onCreate");
        lastUploadTime = AppUtils.currentTimeMillis();
        // The manager is fetched lazily in each lifecycle method, so whichever runs first obtains
        // it.
        if(uploadManager==null){
            uploadManager=SqlUpLoadManager.getSqlUploadManager();
        }
        // The first check is delayed a full interval; afterwards each handled timer message queues
        // the next one.
        timerHandler.sendEmptyMessageDelayed(timerWhat,300000);//每5分钟进行一次上传检测
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("SqlUpLoadService-onStartCommand");
        if(uploadManager==null){
            uploadManager=SqlUpLoadManager.getSqlUploadManager();
        }
        uploadManager.newUploadAdd();
        // The base class result is START_STICKY for current target SDKs.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(uploadManager==null){
            uploadManager = SqlUpLoadManager.getSqlUploadManager();
        }
        uploadManager.clearUpload();
    }

    /**
     * 0 is the only message code handled; any other code reaches the default case and does
     * nothing.
     */
    private final int timerWhat=0;
    Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case timerWhat:
                    uploadManager.timerEndUploader();
                    timerHandler.sendEmptyMessageDelayed(timerWhat,300000);//每5分钟进行一次上传检测
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
