/*
 * Launcher that branches on the stored agreement flag. If the user has agreed, it goes straight to
 * the loading screen. Otherwise it registers a callback on the shared PrivacyDialogManager
 * companion and then shows the dialog. Agreeing leads into the same showLoading path, disagreeing
 * closes the activity, and the two links open the agreement page with the matching URL.
 */
package com.evtevex.ryxing;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.ui.utils.PrivacyPreferences;

import app.legal.AgreementUrls;
import app.policy.dialog.PolicyCallback;
import app.policy.dialog.PrivacyDialogManager;
import kotlin.Unit;
import ui.loading.LoadingDialog;

/**
 * Launcher. After agreement the loading screen runs and the main activity opens; before it the
 * privacy consent dialog asks first.
 */
public final class RyxSplashAct extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (PrivacyPreferences.INSTANCE.isAgreed()) {
      showLoading();
      // The return keeps the dialog from being set up for a user who has already agreed.
      return;
    }
    // The callback and anchor are set on the shared companion before showAlertDialog runs.
    PrivacyDialogManager.companion.setPolicyCallback(new PolicyCallback() {
      @Override
      public void onUserClick() {
        openAgreement(AgreementUrls.INSTANCE.getUserAgreementUrl());
      }

      @Override
      public void onPrivacyClick() {
        openAgreement(AgreementUrls.INSTANCE.getPrivacyUrl());
      }

      @Override
      public void onAgree() {
        showLoading();
      }

      @Override
      public void onDisagree(boolean allowed) {
        // Any refusal closes the activity, whatever allowed says.
        finish();
      }
    });
    // This view is built in code, and the manager receives it with the consent text.
    TextView anchor = new TextView(this);
    anchor.setText(R.string.privacy_consent);
    PrivacyDialogManager.companion.setAnchorView(anchor);
    new PrivacyDialogManager().showAlertDialog(this);
  }

  private void openAgreement(String url) {
    ARouter.getInstance().build("/module_mine/index/secrets_hw").withString("url", url).navigation();
  }

  private void showLoading() {
    // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
    new LoadingDialog().show(this, () -> {
      ARouter.getInstance().build("/main/mainActivity").navigation();
      // Finishing after navigating means Back from the main activity does not return here.
      finish();
      return Unit.INSTANCE;
    });
  }
}
