/*
 * Wraps the content_shop layout, which has no bound children, and exposes only its
 * ConstraintLayout root through getRoot. inflate builds the tree and delegates to bind, which
 * checks and casts the root.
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

/** ViewBinding for {@code R.layout.content_shop}. */
public final class ContentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentShopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so it can be returned and cast. A given parent still supplies
   * its layout parameters, and addView attaches the root only if attachToParent is true.
   */
  @NonNull
  public static ContentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShopBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" for a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentShopBinding((ConstraintLayout) rootView);
  }
}
