/*
 * Binds the cell_menu_info layout's views to typed fields, including a CircularImageView from the
 * circularimageview library. Both inflate overloads end in bind, which looks up the required
 * children in a fixed order and then builds the binding through the private constructor. If a
 * lookup returns null, bind throws a NullPointerException naming that id instead. The root is also
 * exposed as lyMenuHeader.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

public final class CellMenuInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellMenuInfoName;

  @NonNull
  public final CircularImageView cellMenuInfoPhoto;

  @NonNull
  public final TextView cellMenuInfoRating;

  /**
   * Same object as rootView, because bind assigns the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout lyMenuHeader;

  private CellMenuInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cellMenuInfoName,
      @NonNull CircularImageView cellMenuInfoPhoto, @NonNull TextView cellMenuInfoRating,
      @NonNull LinearLayout lyMenuHeader) {
    this.rootView = rootView;
    this.cellMenuInfoName = cellMenuInfoName;
    this.cellMenuInfoPhoto = cellMenuInfoPhoto;
    this.cellMenuInfoRating = cellMenuInfoRating;
    this.lyMenuHeader = lyMenuHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root without LayoutParams from a container.
   */
  @NonNull
  public static CellMenuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMenuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind. A true attachToParent
    // then adds it with parent.addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.cell_menu_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks fixes the reported id: with cell_menu_info_photo and cell_menu_info_rating
   * both missing, the message names cell_menu_info_photo.
   */
  @NonNull
  public static CellMenuInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_menu_info_name;
      TextView cellMenuInfoName = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuInfoName == null) {
        break missingId;
      }

      id = R.id.cell_menu_info_photo;
      // The view under cell_menu_info_photo must be a CircularImageView or a subclass of it, or
      // this assignment throws ClassCastException.
      CircularImageView cellMenuInfoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuInfoPhoto == null) {
        break missingId;
      }

      id = R.id.cell_menu_info_rating;
      TextView cellMenuInfoRating = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuInfoRating == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so absent children are reported before a root of
      // the wrong type.
      LinearLayout lyMenuHeader = (LinearLayout) rootView;

      return new CellMenuInfoBinding((LinearLayout) rootView, cellMenuInfoName, cellMenuInfoPhoto,
          cellMenuInfoRating, lyMenuHeader);
    }
    // The message names the first absent view, for example
    // "com.quarano.rydedriver:id/cell_menu_info_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
