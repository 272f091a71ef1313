/*
 * Holds typed references to the views of the fragment_rating_bar_medium layout: a LinearLayout
 * root with five FrameLayouts and ten ImageViews. Both inflate overloads end in bind, which looks
 * up every child by id and only then calls the private constructor. As a result, each instance
 * holds all fifteen children or is never created. Callers read the public final fields, which stay
 * fixed for the life of the object.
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

public final class FragmentRatingBarMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * startContainer1 to startContainer5 are the first five lookups in bind, done in index order.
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
   * The argument order is containers, fills, then outs. All ten ImageView arguments share one
   * type, so a swapped pair would still compile and bind the wrong view.
   */
  private FragmentRatingBarMediumBinding(@NonNull LinearLayout rootView,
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
   * Returns the same LinearLayout on every call, typed narrower than View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes get no LayoutParams, and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentRatingBarMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBarMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. With true, inflate would return
    // parent rather than the layout root, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_rating_bar_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a child is missing the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBarMediumBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the absent view. When
    // several views are missing, only the earliest in order is reported.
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

      // If startFill1 is absent, the five container lookups succeed, id becomes R.id.startFill1,
      // and the exception names it even if startOut views are missing too.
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

      // Reached only when all fifteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentRatingBarMediumBinding((LinearLayout) rootView, startContainer1,
          startContainer2, startContainer3, startContainer4, startContainer5, startFill1,
          startFill2, startFill3, startFill4, startFill5, startOut1, startOut2, startOut3,
          startOut4, startOut5);
    }
    // getResourceName turns the integer id into its full resource name, so the message ends in,
    // for example, id/startOut4 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
