/*
 * Gives callers a static entry point for registering the privacy callback, which it hands straight
 * to PrivacyDialogManager's shared static slot. It also declares the ConfigValues type that
 * PrivacyDialogManager keeps in a static field and returns from getConfig. The callback should be
 * registered before any dialog button is tapped, because each tap handler reads the slot at tap
 * time rather than keeping its own copy.
 */
package app.policy.dialog;

public final class PrivacyConfig {
    /**
     * The only Companion instance, since its constructor is private; callers reach the callback
     * setter through PrivacyConfig.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * 设置隐私协议回调
         */
        public final void setPrivacyPolicyCallback(PolicyCallback privacyPolicyCallback) {
            // Goes through PrivacyDialogManager.Companion.setPrivacyPolicyCallback and
            // setPolicyCallback to the static privacyPolicyCallback field, replacing any earlier
            // callback. Because that field is static, the last registration wins for every manager
            // and dialog. Passing null makes each dialog handler skip its callback, and with
            // consent required a disagree tap then counts as not allowed.
            PrivacyDialogManager.companion.setPrivacyPolicyCallback(privacyPolicyCallback);
        }
    }

    /**
     * Built through its public no-argument constructor; PrivacyDialogManager.getConfig and its
     * Companion's getConfig return the single static instance of this type that the manager holds.
     */
    public static final class ConfigValues {

        public ConfigValues() {
            super();
        }

        public final boolean getCancelable() {
            throw null;
        }

        public final Integer getButtonColor() {
            throw null;
        }

        public final Integer getContentColor() {
            throw null;
        }

        public final String getPrivacyTitle() {
            throw null;
        }

        public final Integer getLogoResId() {
            throw null;
        }

        public final Integer getPadding() {
            throw null;
        }

        public final Integer getTextSize() {
            throw null;
        }

        public final float getCornerRadius() {
            throw null;
        }

        public final Integer getTitleColor() {
            throw null;
        }

        public final boolean getShowLogo() {
            throw null;
        }

        public final String getButtonText() {
            throw null;
        }

        public final Float getDialogWidth() {
            throw null;
        }

        public final Float getDialogHeight() {
            throw null;
        }

        public final String getPolicyUrl() {
            throw null;
        }

        public final String getUserAgreementUrl() {
            throw null;
        }

        public final String getAgreeText() {
            throw null;
        }

        public final String getDisagreeText() {
            throw null;
        }

        public final Integer getTitleTextSize() {
            throw null;
        }

        public final Integer getBackgroundColor() {
            throw null;
        }

        public final String getContentText() {
            throw null;
        }

        public final String getUserAgreementTitle() {
            throw null;
        }

        public final Integer getButtonTextColor() {
            throw null;
        }

        public final Float getLineSpacing() {
            throw null;
        }

        public final Integer getAgreeBackground() {
            throw null;
        }

        public final Integer getAgreeTextColor() {
            throw null;
        }

        public final Integer getAgreeTextSize() {
            throw null;
        }

        public final Integer getDisagreeBackground() {
            throw null;
        }

        public final Integer getDisagreeTextColor() {
            throw null;
        }

        public final Integer getDisagreeTextSize() {
            throw null;
        }

        public final Integer getLinkTextColor() {
            throw null;
        }

        public final Integer getLinkTextSize() {
            throw null;
        }

        public final Integer getPrivacyPolicyColor() {
            throw null;
        }

        public final Integer getSuffixColor() {
            throw null;
        }

        public final Integer getUserAgreementColor() {
            throw null;
        }

        public final Integer getMarginTop() {
            throw null;
        }

        public final String getConjunctionText() {
            throw null;
        }

        public final String getPrivacyPolicyText() {
            throw null;
        }

        public final String getSuffixText() {
            throw null;
        }

        public final String getTitleText() {
            throw null;
        }

        public final String getUserAgreementText() {
            throw null;
        }

        public final String getViewFullText() {
            throw null;
        }

        public final String getTitle() {
            throw null;
        }

        public final Boolean getLinkTextBold() {
            throw null;
        }

        public final Boolean getTitleBold() {
            throw null;
        }
    }
}
