/*
 * Binds the swipefragment layout. inflate creates the view tree, and bind resolves eleven required
 * views by id, among them a card stack, a Lottie animation view, a drawer layout and three
 * floating action buttons. The private constructor then stores them as final public fields. The
 * root must be a ConstraintLayout. Because a binding is built only after every lookup succeeds,
 * each field refers to a view that was present when the binding was made.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velverex.simplesd.R;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Instances come only from bind, which calls the private constructor after all lookups return
 * non-null views.
 */
public final class SwipefragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ImageButton closesubby;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final FloatingActionButton likeButton;

  @NonNull
  public final FloatingActionButton rewindButton;

  @NonNull
  public final ConstraintLayout screenid;

  @NonNull
  public final FloatingActionButton skipButton;

  @NonNull
  public final ImageButton subby;

  private SwipefragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout buttonContainer,
      @NonNull CardStackView cardStackView, @NonNull ImageButton closesubby,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imageView7,
      @NonNull FloatingActionButton likeButton, @NonNull FloatingActionButton rewindButton,
      @NonNull ConstraintLayout screenid, @NonNull FloatingActionButton skipButton,
      @NonNull ImageButton subby) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonContainer = buttonContainer;
    this.cardStackView = cardStackView;
    this.closesubby = closesubby;
    this.drawerLayout = drawerLayout;
    this.imageView7 = imageView7;
    this.likeButton = likeButton;
    this.rewindButton = rewindButton;
    this.screenid = screenid;
    this.skipButton = skipButton;
    this.subby = subby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. Attachment is done
    // by addView below, so attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.swipefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipefragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null jumps past the return to the error path. Lookups run in the
    // order listed, so when several views are missing only the first is named, for example
    // animationView ahead of button_container.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids, so button_container becomes
      // buttonContainer. The id constant, not the field name, is what must match the layout.
      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.closesubby;
      ImageButton closesubby = ViewBindings.findChildViewById(rootView, id);
      if (closesubby == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.like_button;
      FloatingActionButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      FloatingActionButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // Like the other fields, screenid comes from an id lookup and is not taken from the root.
      // The layout must therefore contain a ConstraintLayout with this id under the root.
      id = R.id.screenid;
      ConstraintLayout screenid = ViewBindings.findChildViewById(rootView, id);
      if (screenid == null) {
        break missingId;
      }

      id = R.id.skip_button;
      FloatingActionButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subby;
      ImageButton subby = ViewBindings.findChildViewById(rootView, id);
      if (subby == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new SwipefragmentBinding((ConstraintLayout) rootView, animationView, buttonContainer,
          cardStackView, closesubby, drawerLayout, imageView7, likeButton, rewindButton, screenid,
          skipButton, subby);
    }
    // id still holds the failed lookup's id, so the message carries the full resource name, for
    // example com.velverex.simplesd:id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning a partial binding, so callers get no binding at all
    // when the layout does not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
