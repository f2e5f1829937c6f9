/*
 * Binds R.layout.fragment_slidefrag1: a ConstraintLayout, two TextViews and an ImageView found by
 * id, with the LinearLayout root exposed both through getRoot and as scrollv. inflate inflates the
 * layout detached, adds it to a parent only on request, and passes the root to bind. bind resolves
 * children in the order written and throws a NullPointerException naming the first absent id, so a
 * returned instance has no null fields.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

public final class FragmentSlidefrag1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView overviewTextView;

  @NonNull
  public final ImageView posterImageView;

  @NonNull
  public final LinearLayout scrollv;

  @NonNull
  public final TextView titleTextView;

  private FragmentSlidefrag1Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView overviewTextView,
      @NonNull ImageView posterImageView, @NonNull LinearLayout scrollv,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.overviewTextView = overviewTextView;
    this.posterImageView = posterImageView;
    this.scrollv = scrollv;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlidefrag1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlidefrag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_slidefrag1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlidefrag1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup so a break leaves it holding the id that just failed.
    missingId: {
      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.overviewTextView;
      TextView overviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTextView == null) {
        break missingId;
      }

      id = R.id.posterImageView;
      ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // scrollv is the root cast, not a lookup; id keeps the posterImageView value here, but no
      // null check follows this cast, so that value is never reported from this step.
      LinearLayout scrollv = (LinearLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView and scrollv are passed as the same
      // object.
      return new FragmentSlidefrag1Binding((LinearLayout) rootView, linearLayout2, overviewTextView,
          posterImageView, scrollv, titleTextView);
    }
    // For example, a missing titleTextView reports "Missing required view with ID:
    // com.velverex.simplesd:id/titleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported: with overviewTextView and titleTextView both absent,
    // the message names overviewTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
