/*
 * Binds the settingfragment layout, exposing its ConstraintLayout root twice, through getRoot and
 * as frameLayout4, plus a single TextView. bind looks up only that text view and throws with its
 * resource name if it is absent.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velverex.simplesd.R;

public final class SettingfragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout4;

  @NonNull
  public final TextView textView26;

  private SettingfragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout4, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.frameLayout4 = frameLayout4;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView. So attachToParent true
    // needs a non-null parent, while false leaves the returned root detached.
    View root = inflater.inflate(R.layout.settingfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingfragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frameLayout4 is the root itself, cast rather than searched for, so it can never be the
      // missing view. A root of another class throws ClassCastException at this line.
      ConstraintLayout frameLayout4 = (ConstraintLayout) rootView;

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      return new SettingfragmentBinding((ConstraintLayout) rootView, frameLayout4, textView26);
    }
    // id is assigned only once, to R.id.textView26, so this message always ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
