/*
 * Binds the cell_menu layout's views to typed fields. inflate produces the view tree, and bind
 * checks each required child in a fixed order, then builds the binding through the private
 * constructor. If a child is absent, bind instead throws a NullPointerException naming the first
 * missing id. Instances keep only these references.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class CellMenuBinding implements ViewBinding {
  /**
   * Layout root, cast from the bound view and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellMenuDesc;

  @NonNull
  public final TextView cellMenuTitle;

  @NonNull
  public final TextView imvUnread;

  @NonNull
  public final LinearLayout lyCell;

  @NonNull
  public final LinearLayout lyUnread;

  private CellMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView cellMenuDesc,
      @NonNull TextView cellMenuTitle, @NonNull TextView imvUnread, @NonNull LinearLayout lyCell,
      @NonNull LinearLayout lyUnread) {
    this.rootView = rootView;
    this.cellMenuDesc = cellMenuDesc;
    this.cellMenuTitle = cellMenuTitle;
    this.imvUnread = imvUnread;
    this.lyCell = lyCell;
    this.lyUnread = lyUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the root gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static CellMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root. parent only
    // supplies LayoutParams, and attaching, if requested, happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported: if cell_menu_title and ly_unread are both missing,
   * the message names cell_menu_title.
   */
  @NonNull
  public static CellMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_menu_desc;
      TextView cellMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuDesc == null) {
        break missingId;
      }

      id = R.id.cell_menu_title;
      TextView cellMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuTitle == null) {
        break missingId;
      }

      id = R.id.imv_unread;
      TextView imvUnread = ViewBindings.findChildViewById(rootView, id);
      if (imvUnread == null) {
        break missingId;
      }

      id = R.id.ly_cell;
      LinearLayout lyCell = ViewBindings.findChildViewById(rootView, id);
      if (lyCell == null) {
        break missingId;
      }

      id = R.id.ly_unread;
      LinearLayout lyUnread = ViewBindings.findChildViewById(rootView, id);
      if (lyUnread == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // all lookups succeed, so a missing child is reported first.
      return new CellMenuBinding((LinearLayout) rootView, cellMenuDesc, cellMenuTitle, imvUnread,
          lyCell, lyUnread);
    }
    // id still holds the failed lookup's id, for example "com.quarano.rydedriver:id/imv_unread"
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
