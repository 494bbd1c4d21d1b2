package com.mm.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * BaseApplication's start-up thread posts MainLooperRunnable, a nested Looper.loop() on the main
 * thread. Posted while Robolectric idles the main looper for the test thread (as it does around
 * every runOnMainSync, and while it sets up a test), it runs inside that idle, which then never
 * returns. So the start-up thread waits at its first framework call, Process.myPid (StartGate),
 * until the test calls awaitRunning, which lets it post while nothing idles and waits until the
 * main thread has entered the guard.
 */
public final class CrashGuard {
    /**
     * No permits at first: each start-up thread blocks in myPid until awaitRunning releases one.
     */
    private static final Semaphore startUps = new Semaphore(0);

    /** Registered for all tests in robolectric.properties. */
    @Implements(Process.class)
    public static class StartGate extends ShadowProcess {
        @Implementation
        protected static int myPid() {
            // Start-up threads are recognised by their class being nested in BaseApplication; all
            // other callers pass straight through.
            if (Thread.currentThread().getClass().getEnclosingClass() == BaseApplication.class) {
                startUps.acquireUninterruptibly();
            }
            return ShadowProcess.myPid();
        }
    }

    public static void awaitRunning() throws InterruptedException {
        List<Thread> starting = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == BaseApplication.class) {
                starting.add(thread);
            }
        }
        // Releases before joining: joined first, the threads would still block on the semaphore
        // and join would never return.
        startUps.release(starting.size());
        for (Thread thread : starting) {
            thread.join();
        }
        // Returns only once the main thread handles a message posted after those threads ended.
        // There is no timeout, so a main thread that never runs it hangs the test.
        CountDownLatch reached = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(reached::countDown);
        reached.await();
    }
}
