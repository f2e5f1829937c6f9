/*
 * Binds the content_chatslistactivity layout, exposing its root as constraintview and its listy
 * list view. inflate builds the tree and calls bind, which casts the root and looks up listy,
 * throwing with the resource name if listy is absent.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

/** ViewBinding for {@code R.layout.content_chatslistactivity}. */
public final class ContentChatslistactivityBinding implements ViewBinding {
  /**
   * Same view as constraintview, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintview;

  @NonNull
  public final ListView listy;

  private ContentChatslistactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintview, @NonNull ListView listy) {
    this.rootView = rootView;
    this.constraintview = constraintview;
    this.listy = listy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChatslistactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChatslistactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_chatslistactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChatslistactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root needs no lookup; it is cast directly and serves as constraintview.
      ConstraintLayout constraintview = (ConstraintLayout) rootView;

      // listy is the only required child, so on failure id is always R.id.listy.
      id = R.id.listy;
      ListView listy = ViewBindings.findChildViewById(rootView, id);
      if (listy == null) {
        break missingId;
      }

      return new ContentChatslistactivityBinding((ConstraintLayout) rootView, constraintview, listy);
    }
    // Resolves the id to its resource name so the exception names the absent view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
