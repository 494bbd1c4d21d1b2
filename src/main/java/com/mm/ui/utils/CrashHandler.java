/*
 * Default uncaught-exception handler that passes each throwable to the main thread, where
 * CrashLogRunnable logs its message.
 */
package com.mm.ui.utils;

import android.os.Handler;
import android.os.Looper;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler INSTANCE = new CrashHandler();

    public void uncaughtException(Thread thread, Throwable throwable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CrashLogRunnable(throwable));
    }
}
