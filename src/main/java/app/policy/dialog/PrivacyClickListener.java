/*
 * Click listener for the privacy text: records that it was read, then calls onPrivacyClick on the
 * registered PolicyCallback, unlike PrivacyClickAction, which records nothing.
 */
package app.policy.dialog;

import android.view.View;

import com.mm.ui.utils.PrivacyPreferences;

final class PrivacyClickListener implements View.OnClickListener {
    public static final PrivacyClickListener INSTANCE = new PrivacyClickListener();

    @Override
    public final void onClick(View view) {
        PrivacyPreferences.INSTANCE.setUserPrivateTextRead(true);
        PolicyCallback privacyPolicyCallback = PrivacyDialogManager.getPrivacyPolicyCallback();
        if (privacyPolicyCallback != null) {
            privacyPolicyCallback.onPrivacyClick();
        }

    }
}
