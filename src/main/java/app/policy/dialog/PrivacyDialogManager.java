/*
 * Coordinates two privacy dialogs: an anchored PolicyDialog shown by showAlertDialog, and a
 * PrivacyDialog created on demand when a refusal is not allowed. The anchor view, the consent
 * requirement, the callback and the config live in static fields shared by every manager, while
 * each instance keeps its own two dialog references. setAnchorView must be called before
 * showAlertDialog, or nothing is shown. When the consent dialog closes through agree or an allowed
 * disagree, its hook dismisses the alert dialog and clears that reference.
 */
package app.policy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import kotlin.Unit;

public final class PrivacyDialogManager {
    /**
     * Created on the first refused disagree and reused afterwards, so its activity and consent
     * setting come from that first creation.
     */
    private PrivacyDialog dialog;
    /**
     * Null until showAlertDialog finds an anchor view; set back to null only by
     * dismissAlertDialog.
     */
    private PolicyDialog alertDialog;
    private static PrivacyConfig.ConfigValues config;
    private static View anchorView;
    private static final int themeNone = 0;
    private static final int themeFull = 1;
    /**
     * Defaults to true, so unless a callback's allowDisagree returns true, a disagree tap is
     * refused.
     */
    private static boolean requireConsent = true;
    private static PolicyCallback privacyPolicyCallback;
    public static final PrivacyDialogManager.Companion companion = new Companion();
    
    public PrivacyDialogManager() {
        super();
    }
    
    private final void showConsentDialog(Activity activity) {
        // Built once per manager; a later call with another activity still shows the dialog bound
        // to the first activity.
        if (this.dialog == null) {
            PrivacyDialog created = new PrivacyDialog(activity, requireConsent);
            this.dialog = created;
            created.setCanceledOnTouchOutside(false);
            // The consent dialog runs this before dismissing itself on agree or on an allowed
            // disagree, closing the alert dialog beneath it.
            created.setOnDismiss(() -> {
                dismissAlertDialog();
                return Unit.INSTANCE;
            });
        }
        PrivacyDialog current = this.dialog;
        if (current != null) {
            current.show();
        }
    }
    
    public final void dismissAlertDialog() {
        Dialog current = this.alertDialog;
        if (current != null) {
            current.dismiss();
        }
        // Drops the closed dialog; showAlertDialog would build a new one either way, since it only
        // returns early while the current one is showing.
        this.alertDialog = null;
    }
    
    /**
     * 显示隐私弹窗
     *
     * @param activity 当前上下文
     */
    public final void showAlertDialog(Activity activity) {
        Dialog current = this.alertDialog;
        // Only a dialog that is showing at this moment blocks a new one; a hidden or dismissed
        // alert is replaced by a fresh instance.
        if (current != null && current.isShowing()) {
            return;
        }
        // theme is always themeNone here, so the outside-touch check below compares 0 with 1 and
        // outside taps never cancel the alert.
        int theme = themeNone;
        View view = anchorView;
        // Without an anchor view no dialog is built and alertDialog keeps its previous value.
        if (view != null) {
            PolicyDialog created = new PolicyDialog(activity, view, theme, requireConsent);
            this.alertDialog = created;
            // 仅完整主题允许点击外部关闭
            created.setCanceledOnTouchOutside(theme == themeFull);
            created.setDisagreeAction(() -> {
                // Same rule as PrivacyDialog: allowed when consent is not required, or when a
                // registered callback's allowDisagree returns true.
                boolean allowed = false;
                if (companion.getRequireConsent()) {
                    PolicyCallback callback = companion.getPolicyCallback();
                    if (callback != null ? callback.allowDisagree() : false) {
                        allowed = true;
                    }
                } else {
                    allowed = true;
                }
                if (!allowed) {
                    // A refused disagree leaves the alert open, puts the consent dialog on top and
                    // does not call the callback here.
                    showConsentDialog(activity);
                } else {
                    // Dismissed but not cleared, so alertDialog keeps referencing it until
                    // dismissAlertDialog runs.
                    Dialog shown = this.alertDialog;
                    if (shown != null) {
                        shown.dismiss();
                    }
                    PolicyCallback callback = companion.getPolicyCallback();
                    if (callback != null) {
                        // Reached only when allowed is true, so this call always passes true.
                        callback.onDisagree(allowed);
                    }
                }
                return Unit.INSTANCE;
            });
            created.show();
        }
    }
    
    /**
     * Shared by all managers; dialogs read it at each tap, so replacing it also affects dialogs
     * already on screen.
     */
    public static final void setPolicyCallback(PolicyCallback callback) {
        privacyPolicyCallback = callback;
    }
    
    public static final void setAnchorView(View view) {
        anchorView = view;
    }
    
    public static final int getThemeNone() {
        return themeNone;
    }
    
    public static final int getThemeFull() {
        return themeFull;
    }
    
    /**
     * 设置是否要求用户同意隐私政策
     * @param required true-要求同意，false-不要求同意
     */
    public static final void setConsentRequired(boolean required) {
        // Read by showAlertDialog's disagree action at each tap, but read by a PrivacyDialog only
        // when that dialog is constructed.
        requireConsent = required;
    }
    
    /**
     * 获取是否要求用户同意隐私政策
     * @return true-要求同意，false-不要求同意
     */
    public static final boolean getRequireConsent() {
        return requireConsent;
    }
    
    /**
     * 获取隐私协议回调
     * @return 隐私协议回调
     */
    public static final PolicyCallback getPrivacyPolicyCallback() {
        return privacyPolicyCallback;
    }
    
    public static final PrivacyConfig.ConfigValues getConfig() {
        return config;
    }
    
    /**
     * A static facade whose methods forward to PrivacyDialogManager's static members;
     * applyAnchorView, setConsentRequired and setPrivacyPolicyCallback are aliases that reach the
     * same fields as setAnchorView, setRequireConsent and setPolicyCallback.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final void setPolicyCallback(PolicyCallback callback) {
            PrivacyDialogManager.setPolicyCallback(callback);
        }
        
        public final void applyAnchorView(View view) {
            setAnchorView(view);
        }
        
        public final void setAnchorView(View view) {
            PrivacyDialogManager.setAnchorView(view);
        }
        
        public final int getThemeFull() {
            return PrivacyDialogManager.getThemeFull();
        }
        
        /**
         * 设置是否要求用户同意隐私政策
         * @param required true 表示必须同意，false 则不强制
         */
        public final void setRequireConsent(boolean required) {
            PrivacyDialogManager.setConsentRequired(required);
        }
        
        public final void setConsentRequired(boolean required) {
            setRequireConsent(required);
        }
        
        /**
         * 获取是否要求用户同意隐私政策
         * @return true 表示必须同意，false 则不强制
         */
        public final boolean getRequireConsent() {
            return PrivacyDialogManager.getRequireConsent();
        }
        
        /**
         * 设置隐私协议回调
         * @param privacyPolicyCallback 隐私协议回调
         */
        public final void setPrivacyPolicyCallback(PolicyCallback privacyPolicyCallback) {
            setPolicyCallback(privacyPolicyCallback);
        }
        
        public final PolicyCallback getPolicyCallback() {
            return PrivacyDialogManager.getPrivacyPolicyCallback();
        }
        
        public final int getThemeNone() {
            return PrivacyDialogManager.getThemeNone();
        }
        
        public final PrivacyConfig.ConfigValues getConfig() {
            return PrivacyDialogManager.getConfig();
        }
    }
}
