package com.evtevex.ryxing;

/**
 * The view ids that the about page and the policy pages look up, as R.id values.
 */
final class ViewIds {
  static final int idButtonDisagree = R.id.toolbar;
  static final int idProgressBar = R.id.web_view;
  static final int idTitleText = R.id.tv_company;
  static final int idRootView = R.id.tv_title;
  static final int idCloseButton = R.id.tv_user_agreement;
  static final int idButtonAgree = R.id.tv_privacy;
  static final int idPrivateText = R.id.tv_version;

  private ViewIds() {
  }
}
