/*
 * Binds the activity_pageslideract layout, whose root is a FrameLayout, to a binding that holds
 * its skipbutton and viewPager children. inflate builds the tree and hands it to bind, and bind
 * looks up both children and throws, naming the first one that is absent.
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

/** ViewBinding for {@code R.layout.activity_pageslideract}. */
public final class ActivityPageslideractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button skipbutton;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPageslideractBinding(@NonNull FrameLayout rootView, @NonNull Button skipbutton,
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

  @NonNull
  public static ActivityPageslideractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the inflated root, not parent, comes back and can be cast
   * in bind. When attachToParent is true, addView attaches the root afterwards.
   */
  @NonNull
  public static ActivityPageslideractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pageslideract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageslideractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // skipbutton is checked before viewPager, so if both are missing the error names skipbutton.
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

      // The root is cast to FrameLayout, and a root of another view type fails here with
      // ClassCastException.
      return new ActivityPageslideractBinding((FrameLayout) rootView, skipbutton, viewPager);
    }
    // Only a break reaches this, with id set to the resource id of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
