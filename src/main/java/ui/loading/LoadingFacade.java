/*
 * Shared entry point for styling and timing the loading overlay. Both setters forward to
 * LoadingDialog's static state through its companion, so each change affects every later show.
 * LoadingStyle carries text, color, size and drawable; only the drawable has a setter here, and
 * LoadingDialog ignores zero or null fields.
 */
package ui.loading;

import kotlin.jvm.internal.Intrinsics;


public final class LoadingFacade {

    public static final LoadingFacade INSTANCE = new LoadingFacade();

    private LoadingFacade() {
    }


    public final void setConfig(LoadingStyle mUIHelper) {
        // A null style is rejected before it reaches LoadingDialog.
        Intrinsics.checkNotNullParameter(mUIHelper, "mUIHelper");
        LoadingDialog.Companion.setConfig(mUIHelper);
    }


    public final void setDuration(int duration) {
        LoadingDialog.Companion.setDuration(duration);
    }

    public static final class LoadingStyle {
        private int textColor;
        /**
         * Pixels; LoadingDialog applies it with COMPLEX_UNIT_PX.
         */
        private float textSize;
        private int drawableRes;
        private String text;

        public final int getTextColor() {
            return textColor;
        }

        public final float getTextSize() {
            return textSize;
        }

        public final String getText() {
            return text;
        }

        public final int getDrawableRes() {
            return drawableRes;
        }

        public final void setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }
}
