/*
 * Holds typed references to the views of R.layout.fragment_myprofile so callers read fields
 * instead of searching by id. Either inflate overload inflates that layout and hands its root to
 * bind, or a caller passes an already inflated view to bind directly. bind resolves each child by
 * resource id in a fixed order and throws a NullPointerException naming the first id with no
 * matching descendant, so a returned binding has no null fields. The root must be a
 * ConstraintLayout; it is returned by getRoot and also exposed as frameLayout. All fields are
 * final and set once by the private constructor.
 */
package com.velverex.simplesd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velverex.simplesd.R;

/**
 * Fields are public and final, so callers may read any view directly but cannot replace one after
 * binding.
 */
public final class FragmentMyprofileBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, the accessor the ViewBinding interface requires; it
   * is the same object as frameLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton Hidelocation;

  @NonNull
  public final Button Save;

  @NonNull
  public final ImageButton comp;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Not found by id: bind casts the root itself into this field, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final Spinner genders;

  @NonNull
  public final HorizontalScrollView horiscroll;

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

  @NonNull
  public final ImageButton imgsave;

  @NonNull
  public final Button logout;

  @NonNull
  public final EditText longdesctextfield;

  @NonNull
  public final RadioButton mylocationlock;

  @NonNull
  public final ConstraintLayout scrollView3;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final TextView sdate;

  @NonNull
  public final FloatingActionButton sendb;

  @NonNull
  public final RadioButton showmylocation;

  @NonNull
  public final TextView statictextlocation;

  @NonNull
  public final TextView statordy;

  @NonNull
  public final EditText status;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EditText uage;

  @NonNull
  public final TextView uname;

  @NonNull
  public final Button uploadpic;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView views;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores references and validates nothing.
   */
  private FragmentMyprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton Hidelocation, @NonNull Button Save, @NonNull ImageButton comp,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout frameLayout,
      @NonNull Spinner gender, @NonNull Spinner genders, @NonNull HorizontalScrollView horiscroll,
      @NonNull ImageButton imgbtn1, @NonNull ImageButton imgbtn10, @NonNull ImageButton imgbtn2,
      @NonNull ImageButton imgbtn3, @NonNull ImageButton imgbtn4, @NonNull ImageButton imgbtn5,
      @NonNull ImageButton imgbtn6, @NonNull ImageButton imgbtn7, @NonNull ImageButton imgbtn8,
      @NonNull ImageButton imgbtn9, @NonNull ImageButton imgsave, @NonNull Button logout,
      @NonNull EditText longdesctextfield, @NonNull RadioButton mylocationlock,
      @NonNull ConstraintLayout scrollView3, @NonNull ScrollView scrollView4, @NonNull TextView sdate,
      @NonNull FloatingActionButton sendb, @NonNull RadioButton showmylocation,
      @NonNull TextView statictextlocation, @NonNull TextView statordy, @NonNull EditText status,
      @NonNull TextView textView16, @NonNull TextView textView2, @NonNull TextView textView20,
      @NonNull TextView textView4, @NonNull EditText uage, @NonNull TextView uname,
      @NonNull Button uploadpic, @NonNull EditText username, @NonNull TextView views) {
    this.rootView = rootView;
    this.Hidelocation = Hidelocation;
    this.Save = Save;
    this.comp = comp;
    this.constraintLayout4 = constraintLayout4;
    this.frameLayout = frameLayout;
    this.gender = gender;
    this.genders = genders;
    this.horiscroll = horiscroll;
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
    this.imgsave = imgsave;
    this.logout = logout;
    this.longdesctextfield = longdesctextfield;
    this.mylocationlock = mylocationlock;
    this.scrollView3 = scrollView3;
    this.scrollView4 = scrollView4;
    this.sdate = sdate;
    this.sendb = sendb;
    this.showmylocation = showmylocation;
    this.statictextlocation = statictextlocation;
    this.statordy = statordy;
    this.status = status;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView4 = textView4;
    this.uage = uage;
    this.uname = uname;
    this.uploadpic = uploadpic;
    this.username = username;
    this.views = views;
  }

  /**
   * Returns the view handed to bind, already typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent with attachToParent false: the returned root is detached and the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true requires a non-null parent, because parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted: with true, inflate would return the
    // parent instead of the layout root, and bind needs the root. A non-null parent still supplies
    // the root's LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_myprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. Each lookup's generic result is cast to the
   * local's type, so a view with the right id but the wrong class fails with ClassCastException,
   * not with the missing-view message.
   */
  @NonNull
  public static FragmentMyprofileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Leaving this block early is the only way to reach the throw below; finishing every lookup
    // ends in the return, so the throw never runs for a complete layout.
    missingId: {
      // id is set before each lookup so that, when a break fires, it still holds the id that just
      // failed.
      id = R.id.Hidelocation;
      // findChildViewById searches below rootView and skips rootView itself, which is why the root
      // is taken by a cast further down rather than looked up.
      RadioButton Hidelocation = ViewBindings.findChildViewById(rootView, id);
      if (Hidelocation == null) {
        break missingId;
      }

      id = R.id.Save;
      Button Save = ViewBindings.findChildViewById(rootView, id);
      if (Save == null) {
        break missingId;
      }

      id = R.id.comp;
      ImageButton comp = ViewBindings.findChildViewById(rootView, id);
      if (comp == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if the bound view is not a
      // ConstraintLayout. No check follows, so id keeps the constraintLayout4 value until the next
      // assignment.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.gender;
      Spinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genders;
      Spinner genders = ViewBindings.findChildViewById(rootView, id);
      if (genders == null) {
        break missingId;
      }

      id = R.id.horiscroll;
      HorizontalScrollView horiscroll = ViewBindings.findChildViewById(rootView, id);
      if (horiscroll == null) {
        break missingId;
      }

      id = R.id.imgbtn1;
      ImageButton imgbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn1 == null) {
        break missingId;
      }

      // Ids are tried in the order written here, not by numeric suffix: with imgbtn1 present and
      // imgbtn10 absent, the message names imgbtn10 even if imgbtn2 through imgbtn9 are missing
      // too.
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

      id = R.id.imgsave;
      ImageButton imgsave = ViewBindings.findChildViewById(rootView, id);
      if (imgsave == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.longdesctextfield;
      EditText longdesctextfield = ViewBindings.findChildViewById(rootView, id);
      if (longdesctextfield == null) {
        break missingId;
      }

      id = R.id.mylocationlock;
      RadioButton mylocationlock = ViewBindings.findChildViewById(rootView, id);
      if (mylocationlock == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ConstraintLayout scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.sdate;
      TextView sdate = ViewBindings.findChildViewById(rootView, id);
      if (sdate == null) {
        break missingId;
      }

      id = R.id.sendb;
      FloatingActionButton sendb = ViewBindings.findChildViewById(rootView, id);
      if (sendb == null) {
        break missingId;
      }

      id = R.id.showmylocation;
      RadioButton showmylocation = ViewBindings.findChildViewById(rootView, id);
      if (showmylocation == null) {
        break missingId;
      }

      id = R.id.statictextlocation;
      TextView statictextlocation = ViewBindings.findChildViewById(rootView, id);
      if (statictextlocation == null) {
        break missingId;
      }

      id = R.id.statordy;
      TextView statordy = ViewBindings.findChildViewById(rootView, id);
      if (statordy == null) {
        break missingId;
      }

      id = R.id.status;
      EditText status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.uage;
      EditText uage = ViewBindings.findChildViewById(rootView, id);
      if (uage == null) {
        break missingId;
      }

      id = R.id.uname;
      TextView uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.uploadpic;
      Button uploadpic = ViewBindings.findChildViewById(rootView, id);
      if (uploadpic == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // views is the last lookup; once it succeeds, nothing left can fail on a missing id.
      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again here, and the
      // same object is passed as frameLayout, so both fields hold one view.
      return new FragmentMyprofileBinding((ConstraintLayout) rootView, Hidelocation, Save, comp,
          constraintLayout4, frameLayout, gender, genders, horiscroll, imgbtn1, imgbtn10, imgbtn2,
          imgbtn3, imgbtn4, imgbtn5, imgbtn6, imgbtn7, imgbtn8, imgbtn9, imgsave, logout,
          longdesctextfield, mylocationlock, scrollView3, scrollView4, sdate, sendb, showmylocation,
          statictextlocation, statordy, status, textView16, textView2, textView20, textView4, uage,
          uname, uploadpic, username, views);
    }
    // getResourceName returns "package:type/entry". A missing Save view therefore reports "Missing
    // required view with ID: com.velverex.simplesd:id/Save".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the @NonNull return holds; lookups after the failing one
    // never run, so only one missing id is ever named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
