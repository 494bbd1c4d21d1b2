/*
 * Shows a progress overlay over an Activity's content view that counts from 0 to 100 percent over
 * a set duration, then removes itself and runs a callback. show inflates the layout, finds the
 * title, percent and progress views by name, applies the shared style, adds the overlay and posts
 * the first tick. The main-thread handler adds one percent per tick and reposts every duration /
 * 100 ms until 100, when dismiss removes the overlay and invokes the callback. Style and duration
 * are static, so they apply to every instance shown after they are set.
 */
package ui.loading;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.mm.ui.utils.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog {

    public static final Companion Companion = new Companion();

    /**
     * Total run time in milliseconds; each tick waits duration / 100, so the default 3000 gives 30
     * ms steps, and any value under 100 gives 0 ms steps through integer division.
     */
    private static int duration = 3000;
    /**
     * Read on each show; when it is null, the layout keeps its own look.
     */
    private static LoadingFacade.LoadingStyle config;

    private ProgressBar progressBar;
    private AppCompatTextView titleView, percentView;
    private View loadingView;
    private ViewGroup parentView;
    private int progress;
    /**
     * show replaces this default; the default does nothing when dismiss invokes it.
     */
    private Function0<Unit> callback = NoOpAction.INSTANCE;

    // Advances the progress by one step per tick until 100, then dismisses
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Integer what = msg != null ? msg.what : null;
            // Only MSG_PROGRESS messages advance the count; any other message is ignored.
            if (what == null || what != MSG_PROGRESS) return;
            LoadingDialog.this.progress += 1;
            ProgressBar progressBar = LoadingDialog.this.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(LoadingDialog.this.progress);
            }
            // The handler reposts only below 100, so the tick that reaches 100 is the last one and
            // calls dismiss instead.
            if (LoadingDialog.this.progress < 100) {
                sendEmptyMessageDelayed(MSG_PROGRESS, duration / 100);
            } else {
                LoadingDialog.this.dismiss(this);
            }
            // The text is set after dismiss, so the removed overlay still reads 100%.
            TextView textView = percentView;
            if (textView != null) {
                textView.setText(LoadingDialog.this.progress + "%");
            }
        }
    };

    private static final int MSG_PROGRESS = 0x65;

    public static final void setConfig(LoadingFacade.LoadingStyle style) {
        LoadingDialog.config = style;
    }

    public static final void setDuration(int duration) {
        LoadingDialog.duration = duration;
    }

    private final void dismiss(Handler handler) {
        // Pending ticks are removed first, so no queued message can count past 100.
        handler.removeMessages(MSG_PROGRESS);
        View loadingView = this.loadingView;
        if (loadingView != null) {
            ViewGroup parentView = this.parentView;
            if (parentView != null) {
                parentView.removeView(loadingView);
            }
        }
        // The callback runs only after the overlay has left the parent.
        callback.invoke();
    }

    /**
     * Calling show again on the same instance starts a new run from 0 in place of the last one.
     */
    public final void show(Activity activity, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "proCallBack");
        this.callback = callback;
        ViewGroup parentView = this.parentView;
        if (parentView != null) {
            // The overlay of an earlier run is removed and its ticks stopped, so the new run
            // starts from 0 in its place.
            handler.removeMessages(MSG_PROGRESS);
            parentView.removeView(this.loadingView);
        }
        this.progress = 0;
        // The overlay is added as the last child of the Activity's content frame, so it draws
        // above the activity's own layout.
        this.parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        loadingView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "progress_load"), null);
        View loadingView = this.loadingView;
        // The views are found by resource name through ResourceUtils; a missing view leaves its
        // field null, and every later use checks for null.
        titleView = (AppCompatTextView) (loadingView != null ? loadingView.findViewById(ResourceUtils.getViewId(activity, "tvTitle")) : null);
        percentView = (AppCompatTextView) (loadingView != null ? loadingView.findViewById(ResourceUtils.getViewId(activity, "tvProNumb")) : null);
        progressBar = (ProgressBar) (loadingView != null ? loadingView.findViewById(ResourceUtils.getViewId(activity, "progressBar")) : null);
        LoadingFacade.LoadingStyle style = LoadingDialog.config;
        if (style != null) {
            // Each style field applies only when set: non-null text, and non-zero color, size and
            // drawable, so a color value of 0 cannot be applied.
            if (style.getText() != null) {
                TextView textView = titleView;
                if (textView != null) {
                    textView.setText(style.getText());
                }
                TextView percentView = this.percentView;
                if (percentView != null) {
                    // The percent view shows this text only until the first tick replaces it with
                    // the percentage.
                    percentView.setText(style.getText());
                }
            }
            if (style.getTextColor() != 0) {
                TextView textView = titleView;
                if (textView != null) {
                    textView.setTextColor(style.getTextColor());
                }
                TextView percentView = this.percentView;
                if (percentView != null) {
                    percentView.setTextColor(style.getTextColor());
                }
            }
            if (style.getTextSize() != 0.0F) {
                AppCompatTextView titleView = this.titleView;
                if (titleView != null) {
                    // textSize is in raw pixels.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
                }
                AppCompatTextView percentView = this.percentView;
                if (percentView != null) {
                    percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
                }
            }
            if (style.getDrawableRes() != 0) {
                ProgressBar progressBar = this.progressBar;
                if (progressBar != null) {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, style.getDrawableRes()));
                }
            }
        }
        ViewGroup parentView2 = this.parentView;
        if (parentView2 != null) {
            parentView2.addView(this.loadingView);
        }
        // Starts the count with no delay; the first tick sets progress to 1.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    /**
     * Forwards to the class's static setters; setConfig rejects null.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void setConfig(LoadingFacade.LoadingStyle mUIHelper) {
            Intrinsics.checkNotNullParameter(mUIHelper, "mUIHelper");
            LoadingDialog.setConfig(mUIHelper);
        }

        public final void setDuration(int duration) {
            LoadingDialog.setDuration(duration);
        }
    }
}
