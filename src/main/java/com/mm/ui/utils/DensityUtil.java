/*
 * Converts dp values to pixels using the system display metrics.
 */
package com.mm.ui.utils;

import android.content.res.Resources;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class DensityUtil {
    private static final Lazy densityLazy = LazyKt.lazy(DensityProvider.INSTANCE);
    public static final DensityUtil.DensityConverter companion = new DensityUtil.DensityConverter(null);

    public static final class DensityConverter {
        private DensityConverter() {
        }

        public DensityConverter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses Resources.getSystem(), so no Context is needed; example: 16 dp at density 2.75
         * gives 44 px.
         */
        public final float dpToPx(float dp) {
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }
    }
}
