/*
 * Kotlin no-argument action that forwards a user-agreement link tap to the global PolicyCallback's
 * onUserClick when one is registered; PolicyContentView attaches it to its policy text view.
 */
package app.policy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserClickAction extends Lambda implements Function0 {
    public static final UserClickAction INSTANCE = new UserClickAction();

    UserClickAction() {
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
            privacyPolicyCallback.onUserClick();
        }

    }
}
