package com.evtevex.ryxing;

/**
 * The view ids that the about page and the policy pages look up, as R.id values.
 */
final class ViewIds {
  /**
   * These only alias R.id values, so a view id renamed in a layout must be renamed here too.
   */
  static final int idToolbar = R.id.toolbar;
  static final int idWebView = R.id.web_view;
  static final int idCompany = R.id.tv_company;
  static final int idTitle = R.id.tv_title;
  static final int idUserAgreement = R.id.tv_user_agreement;
  static final int idPrivacy = R.id.tv_privacy;
  static final int idVersion = R.id.tv_version;

  private ViewIds() {
  }
}
