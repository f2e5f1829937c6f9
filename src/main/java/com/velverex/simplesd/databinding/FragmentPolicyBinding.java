/*
 * Binds R.layout.fragment_policy: two buttons and a TextView found by id, plus the
 * ConstraintLayout root, which is exposed both by getRoot and as frameLayout2. inflate inflates
 * the layout without attaching, optionally adds it to the parent, then calls bind, which throws a
 * NullPointerException naming the first id that has no matching descendant.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

public final class FragmentPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final Button closeb;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final TextView textView;

  private FragmentPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull Button closeb, @NonNull ConstraintLayout frameLayout2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.accept = accept;
    this.closeb = closeb;
    this.frameLayout2 = frameLayout2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; attaching
    // is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_policy, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.closeb;
      Button closeb = ViewBindings.findChildViewById(rootView, id);
      if (closeb == null) {
        break missingId;
      }

      // Cast rather than looked up, so frameLayout2 is always the same object as getRoot(); a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentPolicyBinding((ConstraintLayout) rootView, accept, closeb, frameLayout2,
          textView);
    }
    // Lookups run accept, closeb, textView: if closeb and textView are both absent, only closeb is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
