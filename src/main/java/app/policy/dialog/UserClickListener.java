/*
 * Click listener for the user-agreement text: records that it was read, then calls onUserClick on
 * the registered PolicyCallback, unlike UserClickAction, which records nothing.
 */
package app.policy.dialog;

import android.view.View;

import com.mm.ui.utils.PrivacyPreferences;

final class UserClickListener implements View.OnClickListener {
    public static final UserClickListener INSTANCE = new UserClickListener();

    @Override
    public final void onClick(View view) {
        PrivacyPreferences.INSTANCE.setUserTextRead(true);
        PolicyCallback privacyPolicyCallback = PrivacyDialogManager.getPrivacyPolicyCallback();
        if (privacyPolicyCallback != null) {
            privacyPolicyCallback.onUserClick();
        }

    }
}
