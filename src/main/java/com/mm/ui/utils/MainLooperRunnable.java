/*
 * Runs on the main thread and re-enters Looper.loop whenever an exception escapes it, logging the
 * message. An exception there is therefore logged and message handling resumes.
 */
package com.mm.ui.utils;

import android.os.Looper;
import android.util.Log;

final class MainLooperRunnable implements Runnable {
    public static final MainLooperRunnable INSTANCE = new MainLooperRunnable();

    public final void run() {
        while (true) {
            try {
                do {
                    Looper.loop();
                } while (true);
            } catch (Throwable e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                Log.e("Crash[主线程]：", message);
            }
        }
    }
}
