package com.evtevex.ryxing.core;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class FormatUtils {
    public static final FormatUtils instance = new FormatUtils();

    private FormatUtils() {
    }

    // Formats the part below one hour as mm:ss
    public final String formatDuration(long duration) {
        // Hours are dropped: duration is in seconds, so 3725 becomes 125, which prints "02:05".
        // Minutes never exceed 59.
        long sec = duration % 3600;
        long min = sec / 60;
        long sec2 = sec % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(min < 10 ? "0" + min : String.valueOf(min));
        sb.append(':');
        sb.append(sec2 < 10 ? "0" + sec2 : String.valueOf(sec2));
        return sb.toString();
    }

    public final String formatDistance(long distance) {
        // The step count times 0.6 metres, in km: 2500 steps gives 1500 m, which prints "1.50".
        float km = (distance * 0.6f) / 1000;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // %.2f uses the default locale, so the decimal separator can be a comma.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(km)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    public final String formatCalories(long calories) {
        // Steps to km times 60 times 1.036: 1000 steps gives 0.6 km, which prints "37.3".
        float kcal = (((calories * 0.6f) * 60.0f) * 1.036f) / 1000;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(kcal)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
