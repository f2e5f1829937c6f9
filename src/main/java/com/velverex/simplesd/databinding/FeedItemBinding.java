/*
 * Binds one feed_item layout, exposing its text views, buttons, image views, a TemplateView, a
 * VideoView, a YouTubePlayerView and an overlay view as final fields. The root is also exposed as
 * linearLayout. inflate builds the row tree and passes it to bind. bind looks up twelve children
 * in a fixed order and throws, naming the first absent one; otherwise it constructs the binding
 * once with all references.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velverex.simplesd.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** ViewBinding for {@code R.layout.feed_item}. */
public final class FeedItemBinding implements ViewBinding {
  /**
   * Same object as linearLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contenta;

  @NonNull
  public final Button fullscreenb;

  @NonNull
  public final ImageButton imgfeed;

  @NonNull
  public final ImageView imgv;

  @NonNull
  public final ImageButton likebutton;

  @NonNull
  public final TextView likenum;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final Button namebc;

  @NonNull
  public final TemplateView nativeTemplateView;

  /**
   * Held as a plain View, so the lookup of overlay_view accepts any view type with that id.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView timefeed;

  @NonNull
  public final VideoView videoView3;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private FeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contenta,
      @NonNull Button fullscreenb, @NonNull ImageButton imgfeed, @NonNull ImageView imgv,
      @NonNull ImageButton likebutton, @NonNull TextView likenum,
      @NonNull ConstraintLayout linearLayout, @NonNull Button namebc,
      @NonNull TemplateView nativeTemplateView, @NonNull View overlayView,
      @NonNull TextView timefeed, @NonNull VideoView videoView3,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.contenta = contenta;
    this.fullscreenb = fullscreenb;
    this.imgfeed = imgfeed;
    this.imgv = imgv;
    this.likebutton = likebutton;
    this.likenum = likenum;
    this.linearLayout = linearLayout;
    this.namebc = namebc;
    this.nativeTemplateView = nativeTemplateView;
    this.overlayView = overlayView;
    this.timefeed = timefeed;
    this.videoView3 = videoView3;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the row root is returned for binding. Passing parent lets
   * the root take that parent's layout parameters, and addView attaches it only when
   * attachToParent is true.
   */
  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides the message: if imgv and timefeed are both absent, the exception names
    // imgv because it is checked earlier.
    missingId: {
      id = R.id.contenta;
      TextView contenta = ViewBindings.findChildViewById(rootView, id);
      if (contenta == null) {
        break missingId;
      }

      id = R.id.fullscreenb;
      Button fullscreenb = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenb == null) {
        break missingId;
      }

      id = R.id.imgfeed;
      ImageButton imgfeed = ViewBindings.findChildViewById(rootView, id);
      if (imgfeed == null) {
        break missingId;
      }

      id = R.id.imgv;
      ImageView imgv = ViewBindings.findChildViewById(rootView, id);
      if (imgv == null) {
        break missingId;
      }

      id = R.id.likebutton;
      ImageButton likebutton = ViewBindings.findChildViewById(rootView, id);
      if (likebutton == null) {
        break missingId;
      }

      id = R.id.likenum;
      TextView likenum = ViewBindings.findChildViewById(rootView, id);
      if (likenum == null) {
        break missingId;
      }

      // The root is cast and bound as linearLayout rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, before namebc is searched for.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.namebc;
      Button namebc = ViewBindings.findChildViewById(rootView, id);
      if (namebc == null) {
        break missingId;
      }

      // Snake-case ids such as native_template_view map to camel-case fields such as
      // nativeTemplateView, and the error message uses the snake-case resource name.
      id = R.id.native_template_view;
      TemplateView nativeTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.timefeed;
      TextView timefeed = ViewBindings.findChildViewById(rootView, id);
      if (timefeed == null) {
        break missingId;
      }

      id = R.id.videoView3;
      VideoView videoView3 = ViewBindings.findChildViewById(rootView, id);
      if (videoView3 == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all twelve children were found.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new FeedItemBinding((ConstraintLayout) rootView, contenta, fullscreenb, imgfeed, imgv,
          likebutton, likenum, linearLayout, namebc, nativeTemplateView, overlayView, timefeed,
          videoView3, youtubePlayerView);
    }
    // Only a break reaches this, so id is the resource id of the first missing child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
