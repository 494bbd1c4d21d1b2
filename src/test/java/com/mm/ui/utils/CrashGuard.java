package com.mm.ui.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * BaseApplication's start-up thread posts MainLooperRunnable, a nested Looper.loop() on the main
 * thread. Still queued when a test idles the main looper, it would run inside that idle, which
 * then never returns; so a test first waits here until the main thread has entered it.
 */
public final class CrashGuard {

    public static void awaitRunning() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == BaseApplication.class) {
                thread.join();
            }
        }
        CountDownLatch reached = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(reached::countDown);
        reached.await();
    }
}
