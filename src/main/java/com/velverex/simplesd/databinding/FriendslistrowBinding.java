/*
 * Gives typed access to the friendslistrow layout: a ConstraintLayout root, three Buttons and an
 * ImageView. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up each required child by ID and builds the binding only when all are found. Otherwise it
 * throws, naming the first one that is absent.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

public final class FriendslistrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind casts the root itself instead of searching its
   * children for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button name;

  @NonNull
  public final Button viewchat;

  private FriendslistrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button delete, @NonNull ImageView imageView2,
      @NonNull Button name, @NonNull Button viewchat) {
    this.rootView = rootView;
    this.container = container;
    this.delete = delete;
    this.imageView2 = imageView2;
    this.name = name;
    this.viewchat = viewchat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendslistrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendslistrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for that container. Because
    // attachToRoot is false, the returned view is the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.friendslistrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendslistrowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it holds the ID that just failed.
    // Breaking out of this labeled block skips the return and reaches the code that turns that ID
    // into the exception message.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.name;
      Button name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.viewchat;
      Button viewchat = ViewBindings.findChildViewById(rootView, id);
      if (viewchat == null) {
        break missingId;
      }

      return new FriendslistrowBinding((ConstraintLayout) rootView, container, delete, imageView2,
          name, viewchat);
    }
    // getResourceName gives the full package:id/name form. For example, if delete and imageView2
    // are found but name is missing, id still holds R.id.name and the message ends in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
