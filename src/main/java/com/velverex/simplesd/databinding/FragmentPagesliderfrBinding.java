/*
 * Binds the two required children of R.layout.fragment_pagesliderfr, a Button and a ViewPager,
 * under a FrameLayout root. The inflate overloads inflate the layout detached and pass its root to
 * bind, which looks up skipbutton then viewPager and throws a NullPointerException naming the
 * first absent id.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velverex.simplesd.R;

public final class FragmentPagesliderfrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button skipbutton;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPagesliderfrBinding(@NonNull FrameLayout rootView, @NonNull Button skipbutton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.skipbutton = skipbutton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentPagesliderfrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagesliderfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind; attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_pagesliderfr, parent, false);
    // With true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesliderfrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.skipbutton;
      Button skipbutton = ViewBindings.findChildViewById(rootView, id);
      if (skipbutton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentPagesliderfrBinding((FrameLayout) rootView, skipbutton, viewPager);
    }
    // With skipbutton absent the message names skipbutton, and viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
