/*
 * Thread that prepares a Looper, publishes it, then runs the message loop, with hooks before
 * preparing, after preparing and before looping. createHandlerThread starts such a thread and
 * blocks until it returns a Handler bound to that looper, or null if the startup task throws.
 */
package com.mm.ui.utils;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread {

    /**
     * Applied through Process.setThreadPriority after the looper is prepared; 0 is the platform
     * default priority.
     */
    private int priority = 0;

    private Looper looper;

    public static Handler createHandlerThread(String name, final Runnable task, final Handler.Callback callback) {
        final Handler[] handlers = new Handler[1];
        Thread thread = new LooperThread() {
            @Override
            public void run() {
                // The optional task runs on the new thread before its looper is prepared. If it
                // throws, the thread ends and the waiting caller is woken to get null.
                try {
                    if (task != null) task.run();
                } catch (Throwable e) {
                    DebugLog.INSTANCE.logError(e);
                    synchronized (handlers) {
                        handlers.notifyAll();
                    }
                    return;
                }
                super.run();
            }

            @Override
            protected void onLooperPrepared(Looper looper) {
                synchronized (handlers) {
                    handlers[0] = new Handler(looper, callback);
                    handlers.notifyAll();
                }
            }
        };

        // The lock is taken before start and released only by wait, so the new thread cannot
        // notify before the caller is waiting.
        synchronized (handlers) {
            try {
                if (name != null) {
                    thread.setName(name);
                }
                thread.start();
                handlers.wait();
            } catch (Throwable e) {
                // Covers an interrupted wait as well; the method then returns whatever handlers[0]
                // holds, which may be null.
                DebugLog.INSTANCE.logError(e);
            }
        }

        return handlers[0];
    }

    public static Handler createHandler(String name, final Handler.Callback callback) {
        return createHandlerThread(name, null, callback);
    }

    @Override
    public void run() {
        try {
            onBeforeRun();
            Looper.prepare();
            // The looper is published under the thread's own monitor with notifyAll, for code
            // waiting on this thread object.
            synchronized (this) {
                looper = Looper.myLooper();
                this.notifyAll();
            }
            android.os.Process.setThreadPriority(priority);

            onLooperPrepared(looper);
            onLoopStart();
            // Blocks here until the looper is quit.
            Looper.loop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void onLoopStart() {

    }

    /**
     * 在线程开始启动前执行
     */
    @Deprecated
    public void onBeforeRun() {
    }

    /**
     * 在线程已经初始化了Looper后执行
     *
     * @param looper 线程的Looper对象
     */
    protected void onLooperPrepared(Looper looper) {
        throw null;
    }
}
