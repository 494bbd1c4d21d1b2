package com.mm.ui.utils;

/**
 * Receives every activity result BaseActivity gets; post keeps the last one.
 */
public final class ActivityResultBus {
    public static final ActivityResultBus INSTANCE = new ActivityResultBus();
    private ActivityResult lastResult;

    private ActivityResultBus() {
    }

    public final void post(ActivityResult result) {
        // Each post replaces the previous result, so earlier results are not kept.
        this.lastResult = result;
    }
}
