/*
 * Wraps the content_comparison layout, which binds no child views, and keeps only its
 * ConstraintLayout root. Obtain it through inflate, which builds the tree, or through bind on an
 * existing root.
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

/** ViewBinding for {@code R.layout.content_comparison}. */
public final class ContentComparisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentComparisonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so bind receives the layout root, not parent. Attachment happens through
   * addView, and only when attachToParent is true.
   */
  @NonNull
  public static ContentComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentComparisonBinding bind(@NonNull View rootView) {
    // There are no children to find, so the only checks are this null test and the cast below,
    // which throws ClassCastException for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentComparisonBinding((ConstraintLayout) rootView);
  }
}
