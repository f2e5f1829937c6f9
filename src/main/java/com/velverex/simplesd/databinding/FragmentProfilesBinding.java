/*
 * Binds a LinearLayout row from R.layout.fragment_profiles holding two TextViews, itemNumber and
 * nameb. inflate produces the detached root and bind resolves both children by id, throwing a
 * NullPointerException that names the first one absent.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

public final class FragmentProfilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView nameb;

  private FragmentProfilesBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNumber,
      @NonNull TextView nameb) {
    this.rootView = rootView;
    this.itemNumber = itemNumber;
    this.nameb = nameb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profiles, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup uses the id item_number; the field name itemNumber does not affect which view
      // is found.
      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.nameb;
      TextView nameb = ViewBindings.findChildViewById(rootView, id);
      if (nameb == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout, even when
      // both children were found.
      return new FragmentProfilesBinding((LinearLayout) rootView, itemNumber, nameb);
    }
    // If item_number is absent, nameb is never looked up and only item_number is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
