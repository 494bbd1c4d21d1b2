/*
 * Shows a caller-supplied consent view as an untitled dialog on a transparent window inside a
 * rounded container, and turns taps on it into stored consent state and PolicyCallback events. The
 * constructor saves the type and body view, then setupContent builds the PrivacyAgreementView and
 * setListeners wires its controls. policyType, compared with the theme values from
 * PrivacyDialogManager's companion, decides when agreement is recorded: on an agree tap for the
 * full theme, on any dismiss for the none theme. Declining runs the replaceable disagreeAction and
 * sets the privacy state to 0 without closing the dialog.
 */
package app.policy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.ui.utils.DebugLog;
import com.mm.ui.utils.PrivacyPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.display.DesignScale;
import ui.display.RoundLayout;

public final class PolicyDialog extends Dialog {
    private int policyType;
    private PrivacyAgreementView bodyLayout;
    private View bodyView;
    /**
     * Defaults to a no-op, so a decline tap before setDisagreeAction only resets the privacy
     * state.
     */
    private Function0<Unit> disagreeAction = EmptyCallback.INSTANCE;

    /**
     * Needs bodyLayout from setupContent; a control is skipped when bodyLayout or the view it
     * returns is null.
     */
    private void setListeners() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                DebugLog.INSTANCE.log("dialog dismiss：" + policyType);
                // For the none theme, closing the dialog by any route counts as agreement.
                if (policyType == PrivacyDialogManager.companion.getThemeNone()) {
                    PrivacyPreferences.INSTANCE.markAgreed();
                }
                PolicyCallback privacyPolicyCallback = PrivacyDialogManager.getPrivacyPolicyCallback();
                if (privacyPolicyCallback != null) {
                    privacyPolicyCallback.onDismiss();
                }
            }
        });

        PrivacyAgreementView bodyLayout = PolicyDialog.this.bodyLayout;
        if (bodyLayout != null) {
            View disAgreeBtn = bodyLayout.getDisAgreeBtn();
            if (disAgreeBtn != null) {
                disAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The action runs before the state reset, and the dialog stays open unless
                        // the action closes it.
                        PolicyDialog.this.getDisagreeAction().invoke();
                        PrivacyPreferences.INSTANCE.setPrivacyState(0);
                    }
                });
            }
        }

        if (bodyLayout != null) {
            View agreeBtn = bodyLayout.getAgreeBtn();
            if (agreeBtn != null) {
                agreeBtn.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Dismissing also fires the dismiss listener above, which records
                        // agreement for the none theme; the full theme is recorded here instead.
                        PolicyDialog.this.dismiss();
                        DebugLog.INSTANCE.log("Agree policy：" + policyType);
                        if (policyType == PrivacyDialogManager.companion.getThemeFull()) {
                            PrivacyPreferences.INSTANCE.markAgreed();
                        }
                        PolicyCallback privacyPolicyCallback = PrivacyDialogManager.getPrivacyPolicyCallback();
                        if (privacyPolicyCallback != null) {
                            privacyPolicyCallback.onAgree();
                        }

                    }
                }));
            }
        }

        // The link listeners also mark the matching text as read before notifying the callback.
        if (bodyLayout != null) {
            TextView userText = bodyLayout.getUserText();
            if (userText != null) {
                userText.setOnClickListener(UserClickListener.INSTANCE);
            }
        }

        if (bodyLayout != null) {
            TextView privateText = bodyLayout.getPrivateText();
            if (privateText != null) {
                privateText.setOnClickListener(PrivacyClickListener.INSTANCE);
            }
        }
    }

    /**
     * The cancelable argument decides whether back can close the dialog. DesignScale receives
     * the context before setupContent, so the layout built there can scale dimensions.
     */
    public PolicyDialog(Activity activity, int theme, View bodyView, int policyType, boolean cancelable) {
        super(activity, theme);
        setCancelable(cancelable);
        // Both fields are set before setupContent, which passes them to the agreement view.
        this.policyType = policyType;
        this.bodyView = bodyView;
        DesignScale.setContext(getContext());
        setupContent();
    }

    public PolicyDialog(Activity activity, View bodyView, int policyType, boolean cancelable) {
        // Theme 0 makes Dialog fall back to the activity's default dialog theme.
        this(activity, 0, bodyView, policyType, cancelable);
    }

    private final void setupContent() {
        // It must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        if (window != null) {
            // Transparent, so only the rounded container's shape shows behind the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        RelativeLayout bodyContainer = new RoundLayout(this.getContext());
        this.bodyLayout = new PrivacyAgreementView(this.getContext(), this.bodyView, this.policyType);
        PrivacyAgreementView agreementView = this.bodyLayout;
        if (agreementView != null) {
            agreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A tap on the body itself closes only a none-theme dialog; other types stay
                    // open.
                    if (policyType == PrivacyDialogManager.companion.getThemeNone()) {
                        PolicyDialog.this.dismiss();
                    }

                }
            });
        }

        bodyContainer.addView(this.bodyLayout);
        this.setContentView(bodyContainer);
        // Runs last because it reads bodyLayout, created just above.
        this.setListeners();
    }

    public final Function0<Unit> getDisagreeAction() {
        return this.disagreeAction;
    }

    /**
     * The action is read at tap time, so a replacement set after construction still takes effect.
     */
    public final void setDisagreeAction(Function0<Unit> disagreeAction) {
        this.disagreeAction = disagreeAction;
    }
}
