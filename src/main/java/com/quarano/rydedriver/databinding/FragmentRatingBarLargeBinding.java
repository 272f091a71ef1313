/*
 * Gives typed access to the fragment_rating_bar_large layout: a LinearLayout root with five
 * numbered FrameLayout containers and two numbered ImageView sets, startFill and startOut, each
 * running 1 to 5. Callers get an instance from an inflate overload, which inflates detached,
 * optionally adds the tree to the parent and calls bind, or from bind on an existing tree. bind
 * looks up all fifteen children and constructs the binding only when each one is present; the
 * first absent ID aborts with a NullPointerException naming it.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentRatingBarLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers 1 to 5 are public final, so callers reach them directly; each comes from a separate
   * lookup by its own ID.
   */
  @NonNull
  public final FrameLayout startContainer1;

  @NonNull
  public final FrameLayout startContainer2;

  @NonNull
  public final FrameLayout startContainer3;

  @NonNull
  public final FrameLayout startContainer4;

  @NonNull
  public final FrameLayout startContainer5;

  /**
   * startFill1 to startFill5 are ImageViews resolved by their own IDs; the binding stores them and
   * never changes their state.
   */
  @NonNull
  public final ImageView startFill1;

  @NonNull
  public final ImageView startFill2;

  @NonNull
  public final ImageView startFill3;

  @NonNull
  public final ImageView startFill4;

  @NonNull
  public final ImageView startFill5;

  /**
   * startOut1 to startOut5 follow the same pattern as the fill views, each with its own ID.
   */
  @NonNull
  public final ImageView startOut1;

  @NonNull
  public final ImageView startOut2;

  @NonNull
  public final ImageView startOut3;

  @NonNull
  public final ImageView startOut4;

  @NonNull
  public final ImageView startOut5;

  /**
   * Sixteen parameters in field order; private, so only bind can supply them, and every one is
   * already non-null when it does.
   */
  private FragmentRatingBarLargeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout startContainer1, @NonNull FrameLayout startContainer2,
      @NonNull FrameLayout startContainer3, @NonNull FrameLayout startContainer4,
      @NonNull FrameLayout startContainer5, @NonNull ImageView startFill1,
      @NonNull ImageView startFill2, @NonNull ImageView startFill3, @NonNull ImageView startFill4,
      @NonNull ImageView startFill5, @NonNull ImageView startOut1, @NonNull ImageView startOut2,
      @NonNull ImageView startOut3, @NonNull ImageView startOut4, @NonNull ImageView startOut5) {
    this.rootView = rootView;
    this.startContainer1 = startContainer1;
    this.startContainer2 = startContainer2;
    this.startContainer3 = startContainer3;
    this.startContainer4 = startContainer4;
    this.startContainer5 = startContainer5;
    this.startFill1 = startFill1;
    this.startFill2 = startFill2;
    this.startFill3 = startFill3;
    this.startFill4 = startFill4;
    this.startFill5 = startFill5;
    this.startOut1 = startOut1;
    this.startOut2 = startOut2;
    this.startOut3 = startOut3;
    this.startOut4 = startOut4;
    this.startOut5 = startOut5;
  }

  /**
   * Returns the same root reference bind received as its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent only decides whether addView
    // runs next.
    View root = inflater.inflate(R.layout.fragment_rating_bar_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBarLargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as containers 1 to 5, then fills, then outlines; each assigns id before
    // searching, so a break leaves id on the failed lookup.
    missingId: {
      id = R.id.startContainer1;
      FrameLayout startContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer1 == null) {
        break missingId;
      }

      id = R.id.startContainer2;
      FrameLayout startContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer2 == null) {
        break missingId;
      }

      id = R.id.startContainer3;
      FrameLayout startContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer3 == null) {
        break missingId;
      }

      id = R.id.startContainer4;
      FrameLayout startContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer4 == null) {
        break missingId;
      }

      id = R.id.startContainer5;
      FrameLayout startContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (startContainer5 == null) {
        break missingId;
      }

      id = R.id.startFill1;
      ImageView startFill1 = ViewBindings.findChildViewById(rootView, id);
      if (startFill1 == null) {
        break missingId;
      }

      id = R.id.startFill2;
      ImageView startFill2 = ViewBindings.findChildViewById(rootView, id);
      if (startFill2 == null) {
        break missingId;
      }

      id = R.id.startFill3;
      ImageView startFill3 = ViewBindings.findChildViewById(rootView, id);
      if (startFill3 == null) {
        break missingId;
      }

      id = R.id.startFill4;
      ImageView startFill4 = ViewBindings.findChildViewById(rootView, id);
      if (startFill4 == null) {
        break missingId;
      }

      id = R.id.startFill5;
      ImageView startFill5 = ViewBindings.findChildViewById(rootView, id);
      if (startFill5 == null) {
        break missingId;
      }

      id = R.id.startOut1;
      ImageView startOut1 = ViewBindings.findChildViewById(rootView, id);
      if (startOut1 == null) {
        break missingId;
      }

      id = R.id.startOut2;
      ImageView startOut2 = ViewBindings.findChildViewById(rootView, id);
      if (startOut2 == null) {
        break missingId;
      }

      id = R.id.startOut3;
      ImageView startOut3 = ViewBindings.findChildViewById(rootView, id);
      if (startOut3 == null) {
        break missingId;
      }

      id = R.id.startOut4;
      ImageView startOut4 = ViewBindings.findChildViewById(rootView, id);
      if (startOut4 == null) {
        break missingId;
      }

      id = R.id.startOut5;
      ImageView startOut5 = ViewBindings.findChildViewById(rootView, id);
      if (startOut5 == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException here if the layout root is not a
      // LinearLayout.
      return new FragmentRatingBarLargeBinding((LinearLayout) rootView, startContainer1,
          startContainer2, startContainer3, startContainer4, startContainer5, startFill1,
          startFill2, startFill3, startFill4, startFill5, startOut1, startOut2, startOut3,
          startOut4, startOut5);
    }
    // Example: with startContainer3 and startFill1 both missing, the third container lookup breaks
    // first, so the message names startContainer3 and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
