/*
 * Turns a duration in seconds and a step count into display strings for minutes and seconds,
 * distance and calories.
 */
package com.evtevex.ryxing.core;

public final class FormatUtils {
    public static final FormatUtils instance = new FormatUtils();

    private FormatUtils() {
    }

    // Formats the part below one hour as mm:ss
    public final String formatDuration(long duration) {
        // For example, 3725 becomes 125, then min 2 and seconds 5, giving "02:05"; whole hours are
        // dropped.
        long sec = duration % 3600;
        long min = sec / 60;
        long seconds = sec % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(min < 10 ? "0" + min : String.valueOf(min));
        sb.append(':');
        sb.append(seconds < 10 ? "0" + seconds : String.valueOf(seconds));
        return sb.toString();
    }

    public final String formatDistance(long steps) {
        // For example, 1000 steps gives 0.6 and prints "0.60"; String.format uses the default
        // locale, so the decimal separator may be a comma.
        float km = (steps * 0.6f) / 1000;
        return String.format("%.2f", km);
    }

    public final String formatCalories(long steps) {
        // For example, 1000 steps gives 37.296, shown as "37.3".
        float kcal = (((steps * 0.6f) * 60.0f) * 1.036f) / 1000;
        return String.format("%.1f", kcal);
    }
}
