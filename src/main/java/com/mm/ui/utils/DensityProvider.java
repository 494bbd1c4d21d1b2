/*
 * Function0 whose invoke returns DensityUtil's dpToPx(1), which is the system display density; it
 * returns 2.0 on a density-2.0 screen.
 */
package com.mm.ui.utils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DensityProvider extends Lambda implements Function0 {
    public static final DensityProvider INSTANCE = new DensityProvider();

    DensityProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.getDensity();
    }

    public final float getDensity() {
        return DensityUtil.companion.dpToPx(1.0F);
    }
}
