package app.policy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

/**
 * Modal dialog that shows the privacy agreement and routes agree, disagree, dismiss and link
 * clicks to the shared callback held by PrivacyDialogManager.companion.
 */
public final class PolicyDialog extends Dialog {
    private int policyType;
    private PrivacyAgreementView bodyLayout;
    private View bodyView;
    /**
     * Defaults to a no-op so the disagree button can invoke it without a null check.
     */
    private Function0<Unit> disagreeAction = EmptyCallback.INSTANCE;

    /**
     * Called at the end of setupContent, because every listener below needs bodyLayout to exist
     * already.
     */
    private void setListeners() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                DebugLog.INSTANCE.log("dialog dismiss：" + PolicyDialog.getPolicyType(PolicyDialog.this));
                // For the "none" theme, any dismiss counts as agreement, whether it comes from a
                // click or another path.
                if (PolicyDialog.getPolicyType(PolicyDialog.this) == PrivacyDialogManager.companion.getThemeNone()) {
                    PrivacyPreferences.INSTANCE.markAgreed();
                }
                // The callback is looked up at event time, not captured, so a callback set after
                // the dialog is built is still used.
                PolicyCallback privacyPolicyCallback = PrivacyDialogManager.getPrivacyPolicyCallback();
                if (privacyPolicyCallback != null) {
                    privacyPolicyCallback.onDismiss();
                }
            }
        });

        // The checks on bodyLayout and the buttons skip wiring a listener when a view is absent,
        // rather than failing.
        PrivacyAgreementView bodyLayout = PolicyDialog.this.bodyLayout;
        if (bodyLayout != null) {
            View disAgreeBtn = bodyLayout.getDisAgreeBtn();
            if (disAgreeBtn != null) {
                disAgreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The custom action runs before the state is reset to 0; the dialog itself
                        // is not dismissed here.
                        PolicyDialog.this.getDisagreeAction().invoke();
                        PrivacyPreferences.INSTANCE.setPrivacyState(0);
                    }
                });
            }
        }

        PrivacyAgreementView bodyLayout1 = PolicyDialog.this.bodyLayout;
        if (bodyLayout1 != null) {
            View agreeBtn = bodyLayout1.getAgreeBtn();
            if (agreeBtn != null) {
                agreeBtn.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Dismissing first triggers onDismiss, so callback.onDismiss runs before
                        // callback.onAgree.
                        PolicyDialog.this.dismiss();
                        DebugLog.INSTANCE.log("Agree policy：" + PolicyDialog.getPolicyType(PolicyDialog.this));
                        // Only the "full" theme records agreement here; the "none" theme records
                        // it in the dismiss listener.
                        if (PolicyDialog.getPolicyType(PolicyDialog.this) == PrivacyDialogManager.companion.getThemeFull()) {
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

        PrivacyAgreementView bodyLayout2 = PolicyDialog.this.bodyLayout;
        if (bodyLayout2 != null) {
            TextView userText = bodyLayout2.getUserText();
            if (userText != null) {
                userText.setOnClickListener(UserClickListener.INSTANCE);
            }
        }

        PrivacyAgreementView bodyLayout3 = PolicyDialog.this.bodyLayout;
        if (bodyLayout3 != null) {
            TextView privateText = bodyLayout3.getPrivateText();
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
        this.policyType = policyType;
        this.bodyView = bodyView;
        DesignScale.setContext(getContext());
        setupContent();
    }

    /**
     * Passes theme 0 to Dialog, which then uses the context's default dialog theme.
     */
    public PolicyDialog(Activity activity, View bodyView, int policyType, boolean cancelable) {
        this(activity, 0, bodyView, policyType, cancelable);
    }

    /**
     * Static accessor used by the anonymous listeners to read policyType.
     */
    public static final int getPolicyType(PolicyDialog dialog) {
        return dialog.policyType;
    }

    private final void setupContent() {
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        if (window != null) {
            // 17170445 is android.R.color.transparent, so only the rounded container's shape shows
            // behind the content.
            window.setBackgroundDrawableResource(17170445);
        }

        Context context = this.getContext();
        RelativeLayout bodyContainer = new RoundLayout(context);
        Context context1 = this.getContext();
        View bodyView = this.bodyView;
        this.bodyLayout = new PrivacyAgreementView(context1, bodyView, this.policyType);
        PrivacyAgreementView agreementView = this.bodyLayout;
        if (agreementView != null) {
            agreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With the "none" theme, a tap anywhere on the body closes the dialog, which
                    // then counts as agreement on dismiss.
                    if (PolicyDialog.getPolicyType(PolicyDialog.this) == PrivacyDialogManager.companion.getThemeNone()) {
                        PolicyDialog.this.dismiss();
                    }

                }
            });
        }

        bodyContainer.addView(this.bodyLayout);
        this.setContentView(bodyContainer);
        this.setListeners();
    }

    public final Function0<Unit> getDisagreeAction() {
        return this.disagreeAction;
    }

    public final void setDisagreeAction(Function0<Unit> disagreeAction) {
        this.disagreeAction = disagreeAction;
    }
}
