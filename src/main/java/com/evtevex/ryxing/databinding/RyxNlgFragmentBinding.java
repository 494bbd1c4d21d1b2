/*
 * Exposes a ConstraintLayout as this view binding's root through getRoot; it has no inflate, bind
 * or child view fields.
 */
package com.evtevex.ryxing.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RyxNlgFragmentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
