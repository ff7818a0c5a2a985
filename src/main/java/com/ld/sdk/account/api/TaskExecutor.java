/*
 * Runs work on a shared cached thread pool through one lazily created instance. execute passes a
 * task straight to the pool and ignores null. The inner queue records each task and starts a pool
 * thread that runs the given task and then drains whatever remains at the head of the queue.
 */
package com.ld.sdk.account.api;

import com.ld.sdk.account.utils.Logger;

import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static TaskExecutor instance;
    private ExecutorService executor = Executors.newCachedThreadPool();
    private Timer timer = new Timer();
    private TaskQueue taskQueue = new TaskQueue();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    private TaskExecutor() {
    }

    /**
     * 执行线程任务
     */
    public void execute(final Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }

    private class TaskQueue extends ConcurrentLinkedQueue {

        @Override
        public boolean add(Object object) {
            // Routes the raw add through enqueue, so each insert also starts a worker.
            return enqueue((Runnable) object);
        }

        public boolean enqueue(final Runnable task) {
            super.add(task);
            Logger.d("网络任务队列的个数--> " + this.size());
            if (this.size() >= 1) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                        poll();
                        Logger.d("网络任务队列的个数--> " + size());
                        // Each queued task runs before it is removed, so peek still sees it as
                        // pending until it finishes.
                        for (Runnable task = (Runnable) peek(); task != null; task = (Runnable) peek()) {
                            task.run();
                            poll();
                            Logger.d("网络任务队列的个数--> " + size());
                        }
                    }
                });
            }
            return true;
        }
    }
}
