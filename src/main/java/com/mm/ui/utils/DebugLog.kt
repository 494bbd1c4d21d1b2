/*
 * Sends every message to android.util.Log under one fixed tag. d and log behave the same at debug
 * level, and logError logs an empty message when the throwable has none.
 */
package com.mm.ui.utils

import android.util.Log

/**
 * Debug logging under one tag.
 */
object DebugLog {
    private const val TAG = "DebugLog"

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: "", throwable)
    }
}
