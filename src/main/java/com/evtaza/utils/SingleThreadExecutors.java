/*
 * Lazily builds one shared executor with a single pooled worker, rebuilds it after shutdown, and
 * names its low-priority threads.
 */
package com.evtaza.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingleThreadExecutors {

    private static volatile ExecutorService singleThreadExecutor;

    public static ExecutorService getSingleThreadExecutor() {
        // Double-checked locking on the volatile field builds only one pool when several threads
        // call at once.
        if (singleThreadExecutor == null || singleThreadExecutor.isShutdown()) {
            synchronized (SingleThreadExecutors.class) {
                if (singleThreadExecutor == null || singleThreadExecutor.isShutdown()) {
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1,
                            1,
                            60,
                            TimeUnit.SECONDS,
                            new SynchronousQueue<>(), new NamedThreadFactory("singleThread"));
                    // SynchronousQueue holds no tasks, so while the worker is busy a new task is
                    // rejected and CallerRunsPolicy runs it on the submitting thread instead.
                    threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
                    singleThreadExecutor = threadPoolExecutor;
                }
            }
        }
        return singleThreadExecutor;
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        // 线程名称前缀
        private final String threadName;
        private int threadNumber;

        NamedThreadFactory(String threadName) {
            this.threadName = threadName;
        }

        @Override
        public synchronized Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, "singleThread-" + threadName + "-thread-" + threadNumber) {

                @Override
                public void run() {
                    // 设置较低的线程优先级
                    android.os.Process.setThreadPriority(9);

                    // A Throwable escaping the worker's run is swallowed, so the thread ends
                    // without reaching an uncaught-exception handler.
                    try {
                        super.run();
                    } catch (Throwable ignored) {
                    }
                }
            };
            ++threadNumber;
            return t;
        }
    }
}
