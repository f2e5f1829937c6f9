/*
 * Wraps the activity_special layout, which binds no child views, so the binding only carries its
 * ConstraintLayout root. inflate builds the tree, and bind checks and casts the root.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velverex.simplesd.R;

/** ViewBinding for {@code R.layout.activity_special}. */
public final class ActivitySpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySpecialBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure checked here is a null root, reported as
    // NullPointerException with the message "rootView". A root that is not a ConstraintLayout
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySpecialBinding((ConstraintLayout) rootView);
  }
}
