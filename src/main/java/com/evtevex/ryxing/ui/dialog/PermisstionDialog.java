/*
 * Shows a full-width dialog from the RyxPmsDialogBinding layout, with one button that closes it
 * and one that runs a callback supplied by the caller. Companion.show creates the fragment, stores
 * the callback and adds it at once to the activity's fragment manager. onCreateView must run
 * before onViewCreated, because onViewCreated reads the binding that onCreateView stores and
 * throws if it is missing. onViewCreated makes the dialog non-cancelable, but onStart runs later
 * and turns cancelable back on, so the back key closes it while taps outside the window never do.
 */
package com.evtevex.ryxing.ui.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evtevex.ryxing.R;
import com.evtevex.ryxing.databinding.RyxPmsDialogBinding;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermisstionDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set only in onCreateView and read by onViewCreated to attach the button listeners.
     */
    private RyxPmsDialogBinding viewBinding;
    /**
     * May be null; the angBtn listener then does nothing.
     */
    private Function0<Unit> callback;
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The look comes from the UnDialogCommon theme.
        this.setStyle(STYLE_NORMAL, R.style.UnDialogCommon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Full display width in pixels, for example 1080 on a 1080-pixel-wide screen, so the
        // window spans the whole width.
        int width = resources.getDisplayMetrics().widthPixels;
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = width;
                // WRAP_CONTENT, so the height follows the inflated layout.
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }

            // Runs after onViewCreated, so this overrides its setCancelable(false) and the back
            // key can dismiss the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        RyxPmsDialogBinding binding = this.viewBinding;
        if (binding == null) {
            // This call always throws; the throw null after it ends the branch, so binding below
            // is known to be non-null.
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }

        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The allowing-state-loss variant does not throw if the click arrives after the
                // host has saved its state.
                PermisstionDialog.this.dismissAllowingStateLoss();
            }
        });
        binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }

        binding.angBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The callback is read at click time, so a setCallback made after show still takes
                // effect; this listener does not dismiss the dialog.
                Function0<Unit> callback = PermisstionDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }

            }
        });
    }

    @Override
    public ConstraintLayout onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the dialog places the returned root view in its own
        // window.
        RyxPmsDialogBinding binding = RyxPmsDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.viewBinding = binding;
        Intrinsics.checkNotNullExpressionValue(binding, "RyxPmsDialogBinding.infl…lso { mViewBinding = it }");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "RyxPmsDialogBinding.infl… mViewBinding = it }.root");
        return root;
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public final void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The callback may be null, but the activity may not.
         */
        public static PermisstionDialog show(FragmentActivity activity, Function0<Unit> callback) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            PermisstionDialog dialog = new PermisstionDialog();
            dialog.setCallback(callback);
            // commitNow runs the add synchronously, so the dialog is already attached when it is
            // returned; allowing state loss avoids an exception once the activity has saved its
            // state.
            activity.getSupportFragmentManager().beginTransaction().add(dialog, PermisstionDialog.class.getSimpleName()).commitNowAllowingStateLoss();
            return dialog;
        }

        // Marker constructor; always called with null.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
