/*
 * Wraps the content_chat layout, whose root is a NestedScrollView and which binds no child views.
 * inflate builds the tree, and bind returns a binding that only holds that root.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velverex.simplesd.R;

/** ViewBinding for {@code R.layout.content_chat}. */
public final class ContentChatBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private ContentChatBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the scroll view itself is returned and cast. When
   * attachToParent is true, it is added to parent afterwards.
   */
  @NonNull
  public static ContentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView", and a root that is not
    // a NestedScrollView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentChatBinding((NestedScrollView) rootView);
  }
}
