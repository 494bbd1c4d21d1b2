/*
 * View binding for the ryx_fragment_me layout. inflate builds the view tree and bind looks up each
 * required child by ID, throwing as soon as one is absent. Only four containers and three text
 * views are kept as fields; the bar, arrow and two head images must be present but are not stored.
 */
package com.evtevex.ryxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evtevex.ryxing.R;

public final class RyxFragmentMeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout mineAbout;

  @NonNull
  public final ConstraintLayout mineLineUs;

  @NonNull
  public final ConstraintLayout minePrivacyPolicy;

  @NonNull
  public final ConstraintLayout mineUserAgreement;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView txtUsername;

  /**
   * All eleven views found by bind are accepted here, but the four ImageView arguments are dropped
   * and only the containers and text views are assigned.
   */
  private RyxFragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView barView,
      @NonNull ImageView contactUsArrowRight, @NonNull ConstraintLayout mineAbout,
      @NonNull ConstraintLayout mineLineUs, @NonNull ConstraintLayout minePrivacyPolicy,
      @NonNull ConstraintLayout mineUserAgreement, @NonNull ImageView imageHeadImage,
      @NonNull ImageView imageHeadImageBg, @NonNull TextView invitationCode,
      @NonNull TextView qqText, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.mineAbout = mineAbout;
    this.mineLineUs = mineLineUs;
    this.minePrivacyPolicy = minePrivacyPolicy;
    this.mineUserAgreement = mineUserAgreement;
    this.invitationCode = invitationCode;
    this.qqText = qqText;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RyxFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand makes the returned root the
    // layout's own root, not the parent; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.ryx_fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RyxFragmentMeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // This labeled block is the single exit for every missing view: any break skips the
    // constructor call and falls through to the exception below.
    missingId: {
      id = R.id.bar_view;
      ImageView barView = (ImageView) rootView.findViewById(id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.contact_us_arrow_right;
      ImageView contactUsArrowRight = (ImageView) rootView.findViewById(id);
      if (contactUsArrowRight == null) {
        break missingId;
      }

      id = R.id.hw_mine_about;
      ConstraintLayout mineAbout = (ConstraintLayout) rootView.findViewById(id);
      if (mineAbout == null) {
        break missingId;
      }

      id = R.id.hw_mine_line_us;
      ConstraintLayout mineLineUs = (ConstraintLayout) rootView.findViewById(id);
      if (mineLineUs == null) {
        break missingId;
      }

      id = R.id.hw_mine_privacy_policy;
      ConstraintLayout minePrivacyPolicy = (ConstraintLayout) rootView.findViewById(id);
      if (minePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.hw_mine_user_agreement;
      ConstraintLayout mineUserAgreement = (ConstraintLayout) rootView.findViewById(id);
      if (mineUserAgreement == null) {
        break missingId;
      }

      id = R.id.image_head_image;
      ImageView imageHeadImage = (ImageView) rootView.findViewById(id);
      if (imageHeadImage == null) {
        break missingId;
      }

      id = R.id.image_head_image_bg;
      ImageView imageHeadImageBg = (ImageView) rootView.findViewById(id);
      if (imageHeadImageBg == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      TextView invitationCode = (TextView) rootView.findViewById(id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = (TextView) rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = (TextView) rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a NestedScrollView; any other root type
      // throws ClassCastException here.
      return new RyxFragmentMeBinding((NestedScrollView) rootView, barView, contactUsArrowRight,
          mineAbout, mineLineUs, minePrivacyPolicy, mineUserAgreement, imageHeadImage,
          imageHeadImageBg, invitationCode, qqText, txtUsername);
    }
    // getResourceName turns the numeric ID into a name such as package:id/qq_text, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
