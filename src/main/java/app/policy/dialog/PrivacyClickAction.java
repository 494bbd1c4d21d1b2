/*
 * Kotlin no-argument action that forwards a privacy-link tap to the global PolicyCallback's
 * onPrivacyClick when one is registered; PolicyContentView attaches it to its policy text view.
 */
package app.policy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrivacyClickAction extends Lambda implements Function0 {
    public static final PrivacyClickAction INSTANCE = new PrivacyClickAction();

    PrivacyClickAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        PolicyCallback privacyPolicyCallback = PrivacyDialogManager.getPrivacyPolicyCallback();
        if (privacyPolicyCallback != null) {
            privacyPolicyCallback.onPrivacyClick();
        }

    }
}
