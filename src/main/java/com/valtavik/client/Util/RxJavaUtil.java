/*
 * Runs a DoListener callback on the Android main thread, on an RxJava io thread, or after a
 * two-second delay. Each method skips a null listener.
 */
package com.valtavik.client.Util;

import android.os.CountDownTimer;

import com.valtavik.client.listener.DoListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RxJavaUtil {



    public static void runUiThread(DoListener listener){

        // A single dummy value is emitted and observed on the main-thread scheduler, so the
        // callback runs on the main thread.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (listener!=null)
                        listener.doSomeThing();
                    }
                });

    }


    public static void runThread(DoListener listener){
       // Any exception thrown by the listener reaches the empty error callback and is dropped.
       Observable.just("")
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(s -> {
                    if (listener!=null)
                        listener.doSomeThing();
                }, throwable -> {
                });



    }


    public static void timerDo(DoListener listener){
        try {
            // A 2000 ms countdown with 1000 ms ticks; ticks do nothing, and the listener runs once
            // in onFinish.
            CountDownTimer timer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (listener!=null) {

                        listener.doSomeThing();
                    }
                }
            };
            timer.start();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
