/*
 * Gives typed access to the profile layout: a ConstraintLayout root plus many child text views,
 * buttons, image buttons, scroll views and nested ConstraintLayouts. These include a
 * CircularImageView and ten image buttons, imgbtn1 to imgbtn10. Both inflate overloads create the
 * tree and pass its root to bind, which searches for every child by ID one after another. Only
 * when all are found does it call the private constructor, which stores each reference in a final
 * public field. The first absent ID ends the search with a NullPointerException that names it.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.velverex.simplesd.R;

public final class ProfileBinding implements ViewBinding {
  /**
   * The ConstraintLayout the layout inflates to, exposed through getRoot. It is not one of the
   * children that bind looks up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agetxt;

  @NonNull
  public final Button chat;

  @NonNull
  public final ImageButton closecb;

  @NonNull
  public final ImageButton closesubby;

  @NonNull
  public final ImageButton compb;

  @NonNull
  public final ConstraintLayout compm;

  @NonNull
  public final TextView comptxt;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final Button dislikeb;

  /**
   * Field types follow the views that were found, not their names: compm, frameLayout and
   * scrollView3 are all ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageView7;

  /**
   * Typed as the CircularImageView class from the shapeimageview library. The view under R.id.img
   * must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final CircularImageView img;

  /**
   * The ten numbered image buttons are separate fields. Nothing here groups them, so code that
   * treats them as a set has to list them itself.
   */
  @NonNull
  public final ImageButton imgbtn1;

  @NonNull
  public final ImageButton imgbtn10;

  @NonNull
  public final ImageButton imgbtn2;

  @NonNull
  public final ImageButton imgbtn3;

  @NonNull
  public final ImageButton imgbtn4;

  @NonNull
  public final ImageButton imgbtn5;

  @NonNull
  public final ImageButton imgbtn6;

  @NonNull
  public final ImageButton imgbtn7;

  @NonNull
  public final ImageButton imgbtn8;

  @NonNull
  public final ImageButton imgbtn9;

  /**
   * Looked up with an ID taken from the Facebook login library's R class rather than the app's
   * own; see the matching step in bind.
   */
  @NonNull
  public final TextView page;

  @NonNull
  public final TextView pstatus;

  @NonNull
  public final ConstraintLayout screenid;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ConstraintLayout scrollView3;

  @NonNull
  public final TextView sdate;

  @NonNull
  public final ImageButton subby;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView udesc;

  @NonNull
  public final TextView ugender;

  @NonNull
  public final TextView uname;

  /**
   * Private and reached only from bind, after every argument has been found, so none of the public
   * fields can be null.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agetxt,
      @NonNull Button chat, @NonNull ImageButton closecb, @NonNull ImageButton closesubby,
      @NonNull ImageButton compb, @NonNull ConstraintLayout compm, @NonNull TextView comptxt,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout5, @NonNull Button dislikeb,
      @NonNull ConstraintLayout frameLayout, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView imageView7, @NonNull CircularImageView img, @NonNull ImageButton imgbtn1,
      @NonNull ImageButton imgbtn10, @NonNull ImageButton imgbtn2, @NonNull ImageButton imgbtn3,
      @NonNull ImageButton imgbtn4, @NonNull ImageButton imgbtn5, @NonNull ImageButton imgbtn6,
      @NonNull ImageButton imgbtn7, @NonNull ImageButton imgbtn8, @NonNull ImageButton imgbtn9,
      @NonNull TextView page, @NonNull TextView pstatus, @NonNull ConstraintLayout screenid,
      @NonNull ScrollView scrollView2, @NonNull ConstraintLayout scrollView3,
      @NonNull TextView sdate, @NonNull ImageButton subby, @NonNull TextView textView2,
      @NonNull TextView textView21, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView udesc, @NonNull TextView ugender, @NonNull TextView uname) {
    // Assignments mirror the parameter list one to one. Each field is final, so a binding never
    // changes which view it refers to.
    this.rootView = rootView;
    this.agetxt = agetxt;
    this.chat = chat;
    this.closecb = closecb;
    this.closesubby = closesubby;
    this.compb = compb;
    this.compm = compm;
    this.comptxt = comptxt;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout5 = constraintLayout5;
    this.dislikeb = dislikeb;
    this.frameLayout = frameLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.imageView7 = imageView7;
    this.img = img;
    this.imgbtn1 = imgbtn1;
    this.imgbtn10 = imgbtn10;
    this.imgbtn2 = imgbtn2;
    this.imgbtn3 = imgbtn3;
    this.imgbtn4 = imgbtn4;
    this.imgbtn5 = imgbtn5;
    this.imgbtn6 = imgbtn6;
    this.imgbtn7 = imgbtn7;
    this.imgbtn8 = imgbtn8;
    this.imgbtn9 = imgbtn9;
    this.page = page;
    this.pstatus = pstatus;
    this.screenid = screenid;
    this.scrollView2 = scrollView2;
    this.scrollView3 = scrollView3;
    this.sdate = sdate;
    this.subby = subby;
    this.textView2 = textView2;
    this.textView21 = textView21;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.udesc = udesc;
    this.ugender = ugender;
    this.uname = uname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs, rather
    // than parent. parent is passed only so the root's layout params are built for it. Attaching
    // happens afterwards through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at any break it holds the ID that just failed. A
    // break skips straight past the return to the code after the block, which turns that ID into
    // the exception message.
    missingId: {
      id = R.id.agetxt;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under the ID throws ClassCastException and never reaches the null
      // check. The same holds for every lookup below.
      TextView agetxt = ViewBindings.findChildViewById(rootView, id);
      if (agetxt == null) {
        break missingId;
      }

      id = R.id.chat;
      Button chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.closecb;
      ImageButton closecb = ViewBindings.findChildViewById(rootView, id);
      if (closecb == null) {
        break missingId;
      }

      id = R.id.closesubby;
      ImageButton closesubby = ViewBindings.findChildViewById(rootView, id);
      if (closesubby == null) {
        break missingId;
      }

      id = R.id.compb;
      ImageButton compb = ViewBindings.findChildViewById(rootView, id);
      if (compb == null) {
        break missingId;
      }

      id = R.id.compm;
      ConstraintLayout compm = ViewBindings.findChildViewById(rootView, id);
      if (compm == null) {
        break missingId;
      }

      id = R.id.comptxt;
      TextView comptxt = ViewBindings.findChildViewById(rootView, id);
      if (comptxt == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.dislikeb;
      Button dislikeb = ViewBindings.findChildViewById(rootView, id);
      if (dislikeb == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.img;
      CircularImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgbtn1;
      ImageButton imgbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn1 == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ID names compared as strings, so imgbtn10 is
      // checked after imgbtn1 and before imgbtn2. When several views are missing, the first in
      // this order is the one reported.
      id = R.id.imgbtn10;
      ImageButton imgbtn10 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn10 == null) {
        break missingId;
      }

      id = R.id.imgbtn2;
      ImageButton imgbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn2 == null) {
        break missingId;
      }

      id = R.id.imgbtn3;
      ImageButton imgbtn3 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn3 == null) {
        break missingId;
      }

      id = R.id.imgbtn4;
      ImageButton imgbtn4 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn4 == null) {
        break missingId;
      }

      id = R.id.imgbtn5;
      ImageButton imgbtn5 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn5 == null) {
        break missingId;
      }

      id = R.id.imgbtn6;
      ImageButton imgbtn6 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn6 == null) {
        break missingId;
      }

      id = R.id.imgbtn7;
      ImageButton imgbtn7 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn7 == null) {
        break missingId;
      }

      id = R.id.imgbtn8;
      ImageButton imgbtn8 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn8 == null) {
        break missingId;
      }

      id = R.id.imgbtn9;
      ImageButton imgbtn9 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn9 == null) {
        break missingId;
      }

      // The ID is read from com.facebook.login.R instead of the app's R. The search matches on its
      // integer value, and a miss is reported under whatever resource name that value resolves to.
      id = com.facebook.login.R.id.page;
      TextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.pstatus;
      TextView pstatus = ViewBindings.findChildViewById(rootView, id);
      if (pstatus == null) {
        break missingId;
      }

      id = R.id.screenid;
      ConstraintLayout screenid = ViewBindings.findChildViewById(rootView, id);
      if (screenid == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // scrollView3 must be a ConstraintLayout here, while scrollView2 just above must be a
      // ScrollView. A view of the other class under either ID would fail the assignment cast.
      id = R.id.scrollView3;
      ConstraintLayout scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.sdate;
      TextView sdate = ViewBindings.findChildViewById(rootView, id);
      if (sdate == null) {
        break missingId;
      }

      id = R.id.subby;
      ImageButton subby = ViewBindings.findChildViewById(rootView, id);
      if (subby == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.udesc;
      TextView udesc = ViewBindings.findChildViewById(rootView, id);
      if (udesc == null) {
        break missingId;
      }

      id = R.id.ugender;
      TextView ugender = ViewBindings.findChildViewById(rootView, id);
      if (ugender == null) {
        break missingId;
      }

      id = R.id.uname;
      TextView uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast last, so a root that is
      // not a ConstraintLayout throws ClassCastException here, after all children were found.
      // Arguments are positional and many share a type, so swapping two TextViews in this list
      // would still compile but bind the wrong views.
      return new ProfileBinding((ConstraintLayout) rootView, agetxt, chat, closecb, closesubby,
          compb, compm, comptxt, constraintLayout2, constraintLayout3, constraintLayout5, dislikeb,
          frameLayout, horizontalScrollView, imageView7, img, imgbtn1, imgbtn10, imgbtn2, imgbtn3,
          imgbtn4, imgbtn5, imgbtn6, imgbtn7, imgbtn8, imgbtn9, page, pstatus, screenid,
          scrollView2, scrollView3, sdate, subby, textView2, textView21, textView3, textView4,
          udesc, ugender, uname);
    }
    // getResourceName returns the package:type/entry form of the stored ID. For example, if agetxt
    // is present but chat is missing, id still holds R.id.chat and the message ends in id/chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
