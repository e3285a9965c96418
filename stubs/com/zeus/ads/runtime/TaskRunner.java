package com.zeus.ads.runtime;

import com.zeus.ads.log.ErrorLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement for the zeus ads runtime's task runner (not served here): runs
 * each task on one background thread, in the order given. A task's failure is logged.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void execute(final Task task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.call();
                } catch (Throwable t) {
                    ErrorLogger.getInstance().log(t);
                }
            }
        });
    }

    public interface Task {
        Object call() throws Throwable;
    }
}
