/*
 * Shows a message as a toast centred on screen from any thread: main-thread calls show it at once,
 * and other threads post it to the main dispatcher. A null message or null context shows nothing.
 */
package com.evtevex.ryxing.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.mm.ui.utils.BaseActivity
import com.mm.ui.utils.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastUtils {

    private fun makeToast(strContent: String, duration: Int, context: Context?) {
        if (context != null) {
            @SuppressLint("ShowToast") val toast = Toast.makeText(context, "", duration)
            toast.setText(strContent)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * The default context is worked out on each call: the current activity if there is one,
     * otherwise the application.
     */
    fun toast(strContent: String? = "", duration: Int = Toast.LENGTH_SHORT, context: Context? = BaseActivity.companion.activity?: BaseApplication.Companion.getApp()) {

        if (strContent == null) {
            return
        }

        // The toast is built and shown only on the main thread, whose looper this comparison
        // detects.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程中直接显示
            makeToast(strContent, duration, context)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                makeToast(strContent, duration, context)
            }
        }
    }
}
