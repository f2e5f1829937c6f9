/*
 * Wraps a layout whose root is itself the RecyclerView, so bind needs no child lookup and never
 * reports a missing id.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velverex.simplesd.R;

public final class FragmentProfilesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentProfilesListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profiles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesListBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup dereferences rootView before the cast, and casting null
    // does not throw; without it a null root would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and getRoot() return the same object; a root of another type fails here with
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentProfilesListBinding((RecyclerView) rootView, list);
  }
}
