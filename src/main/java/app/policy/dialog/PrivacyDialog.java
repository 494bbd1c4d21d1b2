/*
 * Shows a privacy consent dialog with agree, disagree, close and content views, and routes each
 * tap to the callback registered in PrivacyDialogManager. The constructor builds the layout and
 * binds every listener, so they are in place before show is called. Agree runs the dismiss hook,
 * closes the dialog, records agreement in PrivacyPreferences and then notifies onAgree. Disagree
 * first decides whether refusal is allowed, and when it is not, sends the user to the home screen
 * or finishes the activity. The dismiss hook defaults to a no-op; PrivacyDialogManager replaces it
 * so that closing this dialog also closes its alert dialog.
 */
package app.policy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ui.display.DesignScale;
import ui.display.RoundLayout;
import com.mm.ui.utils.PrivacyPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivacyDialog extends Dialog {
    private PolicyContentView contentView;
    /**
     * Runs before dismiss on agree and on an allowed disagree, but not on close or on a refused
     * disagree; it starts as the shared no-op so invoke always has a target unless null is set.
     */
    private Function0<Unit> onDismiss = NoOpDismissAction.INSTANCE;
    private Activity activity;
    /**
     * Captured once in the constructor, so later changes to PrivacyDialogManager's consent setting
     * do not reach a dialog that is already built.
     */
    private boolean requireConsent;
    
    public PrivacyDialog(Activity activity, int theme, boolean requireConsent) {
        super(activity, theme);
        this.activity = activity;
        this.requireConsent = requireConsent;
        DesignScale.setContext(getContext());
        initLayout();
    }
    
    public PrivacyDialog(Activity activity, boolean requireConsent) {
        // A theme of 0 makes Dialog fall back to the default dialog theme.
        this(activity, 0, requireConsent);
    }
    
    public final Function0<Unit> getOnDismiss() {
        return onDismiss;
    }
    
    public final void setOnDismiss(Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }
    
    private final void initLayout() {
        // Window features must be requested before setContentView, which this method calls further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Clears the window's default background so only the layout's own drawing shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        RelativeLayout layout = new RoundLayout(getContext());
        PolicyContentView view = new PolicyContentView(getContext());
        contentView = view;
        // Tapping the content area forwards to onContentClick of whichever callback is registered
        // at tap time; with none registered, the tap does nothing.
        view.setOnClickListener(clicked -> {
            PolicyCallback callback = PrivacyDialogManager.companion.getPolicyCallback();
            if (callback != null) {
                callback.onContentClick();
            }
        });
        layout.addView(contentView);
        setContentView(layout);
        bindButtons();
    }
    
    private final void bindButtons() {
        PolicyContentView view = this.contentView;
        if (view != null) {
            LinearLayout closeLayoutView = view.getCloseLayoutView();
            if (closeLayoutView != null) {
                // Close only dismisses: it skips the dismiss hook, the callback and the stored
                // privacy state.
                closeLayoutView.setOnClickListener(clicked -> dismiss());
            }
        }
        view = this.contentView;
        if (view != null) {
            View disAgreeBtn = view.getDisAgreeBtn();
            if (disAgreeBtn != null) {
                disAgreeBtn.setOnClickListener(clicked -> {
                    // Refusal is allowed when consent is not required, or when a callback exists
                    // and its allowDisagree returns true; for example, consent required with no
                    // callback gives allowed = false.
                    boolean allowed;
                    if (requireConsent) {
                        PolicyCallback callback = PrivacyDialogManager.companion.getPolicyCallback();
                        allowed = callback != null && callback.allowDisagree();
                    } else {
                        allowed = true;
                    }
                    // A refused disagree never runs the dismiss hook, so the manager's alert
                    // dialog is left as it is.
                    if (!allowed) {
                        // 回到桌面失败时直接结束当前页面
                        if (goHome(getContext()) != 1) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    if (allowed) {
                        getOnDismiss().invoke();
                    }
                    // Both branches close this dialog, call onDisagree with the computed flag and
                    // store privacy state 0, so a refused tap still reports false to the callback.
                    dismiss();
                    PolicyCallback callback = PrivacyDialogManager.companion.getPolicyCallback();
                    if (callback != null) {
                        callback.onDisagree(allowed);
                    }
                    PrivacyPreferences.INSTANCE.setPrivacyState(0);
                });
            }
        }
        view = this.contentView;
        if (view != null) {
            View agreeBtn = view.getAgreeBtn();
            if (agreeBtn != null) {
                agreeBtn.setOnClickListener(clicked -> {
                    // Hook first, then dismiss, then markAgreed, so agreement is recorded before
                    // onAgree is called.
                    getOnDismiss().invoke();
                    dismiss();
                    PrivacyPreferences.INSTANCE.markAgreed();
                    PolicyCallback callback = PrivacyDialogManager.companion.getPolicyCallback();
                    if (callback != null) {
                        callback.onAgree();
                    }
                });
            }
        }
    }
    
    /**
     * Starts the launcher with a MAIN plus HOME intent; FLAG_ACTIVITY_NEW_TASK lets the start work
     * from a context that is not an activity. Success returns 1, and any Throwable, such as no
     * matching activity, is caught and returned as 0.
     */
    public final int goHome(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            intent.addCategory("android.intent.category.DEFAULT");
            context.startActivity(intent);
            return 1;
        } catch (Throwable e) {
            return 0;
        }
    }
    
    @Override
    public void show() {
        // Adds nothing to Dialog.show; all listeners were already bound by the constructor.
        super.show();
    }
}
