/*
 * Formats the current time as text through one SimpleDateFormat kept per thread. Each public call
 * applies its pattern to that thread's cached formatter before formatting, because one instance
 * serves every call on the thread and keeps whatever pattern was set last.
 */
package com.evtevex.ryxing.core;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils2 {
    /**
     * Holds each thread's formatter; it is empty until getFormat first runs on that thread.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();
    public static final DateUtils2 instance = new DateUtils2();

    private DateUtils2() {
    }

    // One SimpleDateFormat per thread
    @SuppressLint({"SimpleDateFormat"})
    private final SimpleDateFormat getFormat() {
        SimpleDateFormat simpleDateFormat = formatCache.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat();
            formatCache.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    public final String formatNow(String timeType) {
        Intrinsics.checkNotNullParameter(timeType, "timeType");
        // The pattern must be set first, since the cached formatter may still carry the
        // "yyyy-MM-dd" pattern from today().
        getFormat().applyPattern(timeType);
        Date date = new Date(System.currentTimeMillis());
        return getFormat().format(date);
    }

    public final String today() {
        getFormat().applyPattern("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return getFormat().format(date);
    }
}
