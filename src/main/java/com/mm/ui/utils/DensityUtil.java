package com.mm.ui.utils;

import android.content.res.Resources;

public final class DensityUtil {
    /**
     * Wraps DensityProvider, so the density value comes from dpToPx(1).
     */
    private static final ryxj88.ryxeh7J densityLazy = ryxj88.ryxhAQc.ryxbewoS(DensityProvider.INSTANCE);
    public static final DensityUtil.DensityConverter companion = new DensityUtil.DensityConverter(null);

    public static final class DensityConverter {
        private DensityConverter() {
        }

        public DensityConverter(ryxj88.ryxBtL.ryxZWt.ryxhAQc marker) {
            this();
        }

        /**
         * Uses the system display metrics, so no Context is needed. For example, 8dp at density
         * 2.0 gives 16px.
         */
        public final float dpToPx(float dp) {
            Resources system = Resources.getSystem();
            ryxj88.ryxBtL.ryxZWt.ryxFS0j.ryxyz1q3(system, "Resources.getSystem()");
            return dp * system.getDisplayMetrics().density;
        }
    }
}
