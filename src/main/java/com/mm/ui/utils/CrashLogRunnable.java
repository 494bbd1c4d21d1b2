/*
 * Logs one uncaught exception's message on the main thread, using an empty string when the message
 * is null and ignoring anything thrown while logging.
 */
package com.mm.ui.utils;

import android.util.Log;

final class CrashLogRunnable implements Runnable {
    final Throwable throwable;

    CrashLogRunnable(Throwable throwable) {
        this.throwable = throwable;
    }

    public final void run() {
        String message;
        try {
            message = this.throwable.getMessage();
            if (message == null) {
                message = "";
            }
            Log.e("Crash[子线程]：", message);
        } catch (Throwable ignored) {
        }

    }
}
