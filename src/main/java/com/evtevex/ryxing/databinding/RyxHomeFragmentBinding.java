/*
 * Exposes a NestedScrollView as this view binding's root through getRoot; it has no inflate, bind
 * or child view fields.
 */
package com.evtevex.ryxing.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class RyxHomeFragmentBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
