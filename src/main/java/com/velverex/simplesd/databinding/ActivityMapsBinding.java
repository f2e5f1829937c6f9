/*
 * Binds the views of the activity_maps layout to typed final fields, so callers avoid repeated
 * lookups. Callers get an instance from inflate, which builds the view tree from the layout and
 * then calls bind, or from bind on a tree that already exists. bind looks up each required child
 * by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise every field is set once in the private constructor and never changes.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velverex.simplesd.R;

/** ViewBinding for {@code R.layout.activity_maps}. */
public final class ActivityMapsBinding implements ViewBinding {
  /**
   * Same object as mapsbox, because bind passes the cast root view for both constructor arguments,
   * so getRoot() and mapsbox return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationloading;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageButton closesubby;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final Button createad;

  @NonNull
  public final Button filters;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ConstraintLayout mapsbox;

  @NonNull
  public final FloatingActionButton menu;

  @NonNull
  public final ImageButton myMapLocationButton;

  @NonNull
  public final ImageButton myprofile;

  @NonNull
  public final ConstraintLayout screenid;

  @NonNull
  public final ImageButton settingsb;

  @NonNull
  public final ImageButton subby;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it
   * null.
   */
  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationloading, @NonNull BottomNavigationView bottomNav,
      @NonNull ImageButton closesubby, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull Button createad,
      @NonNull Button filters, @NonNull ImageView imageView7, @NonNull ConstraintLayout mapsbox,
      @NonNull FloatingActionButton menu, @NonNull ImageButton myMapLocationButton,
      @NonNull ImageButton myprofile, @NonNull ConstraintLayout screenid,
      @NonNull ImageButton settingsb, @NonNull ImageButton subby, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.animationloading = animationloading;
    this.bottomNav = bottomNav;
    this.closesubby = closesubby;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.createad = createad;
    this.filters = filters;
    this.imageView7 = imageView7;
    this.mapsbox = mapsbox;
    this.menu = menu;
    this.myMapLocationButton = myMapLocationButton;
    this.myprofile = myprofile;
    this.screenid = screenid;
    this.settingsb = settingsb;
    this.subby = subby;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters from a
   * parent container.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that bind receives the layout's own root rather than the
   * parent, and adds the root to parent by hand only when attachToParent is true. A non-null
   * parent still supplies layout parameters during inflation.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so if both bottomNav and menu are absent, the thrown message
   * names bottomNav because the block is left at the first null. The returned binding holds
   * references to views inside rootView.
   */
  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a break jumps past the return to the error path below, and id still holds the
    // id of the lookup that failed.
    missingId: {
      id = R.id.animationloading;
      LottieAnimationView animationloading = ViewBindings.findChildViewById(rootView, id);
      if (animationloading == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.closesubby;
      ImageButton closesubby = ViewBindings.findChildViewById(rootView, id);
      if (closesubby == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.createad;
      Button createad = ViewBindings.findChildViewById(rootView, id);
      if (createad == null) {
        break missingId;
      }

      id = R.id.filters;
      Button filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // The root view itself is bound as mapsbox, so it is cast instead of searched for. A root of
      // another type throws ClassCastException here.
      ConstraintLayout mapsbox = (ConstraintLayout) rootView;

      id = R.id.menu;
      FloatingActionButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.myMapLocationButton;
      ImageButton myMapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myMapLocationButton == null) {
        break missingId;
      }

      id = R.id.myprofile;
      ImageButton myprofile = ViewBindings.findChildViewById(rootView, id);
      if (myprofile == null) {
        break missingId;
      }

      id = R.id.screenid;
      ConstraintLayout screenid = ViewBindings.findChildViewById(rootView, id);
      if (screenid == null) {
        break missingId;
      }

      id = R.id.settingsb;
      ImageButton settingsb = ViewBindings.findChildViewById(rootView, id);
      if (settingsb == null) {
        break missingId;
      }

      id = R.id.subby;
      ImageButton subby = ViewBindings.findChildViewById(rootView, id);
      if (subby == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // mapsbox is passed twice, once as the root returned by getRoot() and once as the public
      // mapsbox field.
      return new ActivityMapsBinding(mapsbox, animationloading, bottomNav, closesubby,
          constraintLayout6, constraintLayout7, createad, filters, imageView7, mapsbox, menu,
          myMapLocationButton, myprofile, screenid, settingsb, subby, videoView);
    }
    // Only a break reaches this, so id holds the resource id of the first view not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
