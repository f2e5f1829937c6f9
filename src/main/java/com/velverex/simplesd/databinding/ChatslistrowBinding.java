/*
 * Binds one row of the chatslistrow layout, exposing its image, text, button and image-button
 * children, plus the root as container. inflate creates the row tree and passes it to bind, which
 * checks each required child in turn and throws, naming the first id it cannot find. Every field
 * is final and set once in the constructor.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

/** ViewBinding for {@code R.layout.chatslistrow}. */
public final class ChatslistrowBinding implements ViewBinding {
  /**
   * Same object as container, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton delete2;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final Button name;

  @NonNull
  public final ImageButton viewchat;

  private ChatslistrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageButton delete2, @NonNull ImageView img,
      @NonNull TextView itemNumber, @NonNull Button name, @NonNull ImageButton viewchat) {
    this.rootView = rootView;
    this.container = container;
    this.delete2 = delete2;
    this.img = img;
    this.itemNumber = itemNumber;
    this.name = name;
    this.viewchat = viewchat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatslistrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatslistrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatslistrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatslistrowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the container, so it is cast rather than looked up. No id is recorded
      // yet, but id is read only after a break, and every break follows an assignment to id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.delete2;
      ImageButton delete2 = ViewBindings.findChildViewById(rootView, id);
      if (delete2 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The view id is item_number while the field is itemNumber, and the failure message shows
      // the resource name item_number.
      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.name;
      Button name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.viewchat;
      ImageButton viewchat = ViewBindings.findChildViewById(rootView, id);
      if (viewchat == null) {
        break missingId;
      }

      // The root is passed twice, as the value of getRoot() and as container.
      return new ChatslistrowBinding((ConstraintLayout) rootView, container, delete2, img,
          itemNumber, name, viewchat);
    }
    // id is the last value assigned before the break, for example R.id.img when delete2 was found
    // but img was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
