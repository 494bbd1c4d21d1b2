/*
 * View binding for the ryx_pms_dialog layout, whose root must be a ConstraintLayout. inflate
 * creates the views and bind finds the two buttons and the desc text by ID. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.evtevex.ryxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtevex.ryxing.R;

public final class RyxPmsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView angBtn;

  @NonNull
  public final TextView cancelBtn;

  /**
   * desc is accepted but not stored, so callers can reach only the two buttons.
   */
  private RyxPmsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView angBtn,
      @NonNull TextView cancelBtn, @NonNull TextView desc) {
    this.rootView = rootView;
    this.angBtn = angBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RyxPmsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view keeps the binding on the dialog's own root; a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.ryx_pms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RyxPmsDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the failed lookup's ID, for example R.id.desc when only that view
    // is missing, and jumps to the exception below.
    missingId: {
      id = R.id.ang_btn;
      TextView angBtn = (TextView) rootView.findViewById(id);
      if (angBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = (TextView) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      return new RyxPmsDialogBinding((ConstraintLayout) rootView, angBtn, cancelBtn, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
