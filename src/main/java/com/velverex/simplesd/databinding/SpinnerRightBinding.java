/*
 * Binds the spinner_right layout, whose root is a single TextView. bind therefore needs no child
 * lookups, and the root is exposed both through getRoot and through textViewFeelings.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velverex.simplesd.R;

public final class SpinnerRightBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewFeelings;

  private SpinnerRightBinding(@NonNull TextView rootView, @NonNull TextView textViewFeelings) {
    this.rootView = rootView;
    this.textViewFeelings = textViewFeelings;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRightBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so this explicit check is the only guard against a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same view object as the root. A root that is not a TextView throws
    // ClassCastException.
    TextView textViewFeelings = (TextView) rootView;

    return new SpinnerRightBinding((TextView) rootView, textViewFeelings);
  }
}
