/*
 * Binds the activity_shop layout, rooted in a CoordinatorLayout, and exposes its shoplistview list
 * and toolbar as final fields. Instances come only from bind, reached directly or through inflate.
 * bind throws, naming the first of the two ids not found under the root.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

/** ViewBinding for {@code R.layout.activity_shop}. */
public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView shoplistview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShopBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView shoplistview,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.shoplistview = shoplistview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the layout root is returned for binding. If attachToParent is
   * true, that root is then added to parent.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // shoplistview is looked up first and toolbar second, and the first null ends the block so the
    // code below reports its id.
    missingId: {
      id = R.id.shoplistview;
      ListView shoplistview = ViewBindings.findChildViewById(rootView, id);
      if (shoplistview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityShopBinding((CoordinatorLayout) rootView, shoplistview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
