/*
 * Uses the platform horizontal bar style as its default and a maximum of 100, so progress values
 * count as percentages.
 */
package com.mm.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal page-load progress bar, 0 to 100.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
