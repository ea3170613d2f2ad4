/*
 * Declares a job for the job queue library at priority 100 that waits for network and is persisted
 * by the queue. Its onRun posts a DoListener to RxJavaUtil.runThread.
 */
package com.valtavik.client.backJob;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.listener.DoListener;

public class SaveImageJob extends Job {
    protected SaveImageJob() {
        // The constructor is protected, so only subclasses or classes in this package can create
        // the job.
        super(new Params(100).requireNetwork().persist());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        RxJavaUtil.runThread(new DoListener() {
            @Override
            public void doSomeThing() {

            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
