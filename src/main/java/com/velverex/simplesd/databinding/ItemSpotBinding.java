/*
 * Binds the item_spot layout: a CardView root holding an image, two text views and four
 * FrameLayout overlays named for the card's sides. Inflation feeds bind, which resolves each child
 * in alphabetical order of its ID name. It either builds the binding with every view or throws for
 * the first one missing, so callers never receive a partially filled binding.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

public final class ItemSpotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout bottomOverlay;

  @NonNull
  public final TextView itemCity;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final FrameLayout topOverlay;

  private ItemSpotBinding(@NonNull CardView rootView, @NonNull FrameLayout bottomOverlay,
      @NonNull TextView itemCity, @NonNull ImageView itemImage, @NonNull TextView itemName,
      @NonNull FrameLayout leftOverlay, @NonNull FrameLayout rightOverlay,
      @NonNull FrameLayout topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.itemCity = itemCity;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself rather than parent. parent
    // still supplies layout params, and attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpotBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. A break therefore leaves the block with
    // exactly the ID that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.bottom_overlay;
      FrameLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.item_city;
      // findChildViewById is generic, so the cast to the declared type happens at the assignment.
      // A view of another class under this ID throws ClassCastException instead of reaching the
      // null check. The same holds for each lookup in this method.
      TextView itemCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      FrameLayout topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a CardView
      // therefore fails here with ClassCastException, not with the missing-ID message.
      return new ItemSpotBinding((CardView) rootView, bottomOverlay, itemCity, itemImage, itemName,
          leftOverlay, rightOverlay, topOverlay);
    }
    // For example, if bottom_overlay is present but item_city is missing, id holds R.id.item_city
    // and the message ends in id/item_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
