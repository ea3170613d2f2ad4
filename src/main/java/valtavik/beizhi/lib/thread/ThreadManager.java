/*
 * A process-wide Handler on the main looper. post queues a Runnable for the main thread and runs
 * it later, even when called from the main thread.
 */
package valtavik.beizhi.lib.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务交给主线程执行
 */
public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
