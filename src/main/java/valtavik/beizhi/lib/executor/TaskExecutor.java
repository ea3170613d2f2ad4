/*
 * A single process-wide background thread that runs submitted Runnables one at a time in
 * submission order, so a task never overlaps an earlier one.
 */
package valtavik.beizhi.lib.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按提交顺序逐个执行的后台任务
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
