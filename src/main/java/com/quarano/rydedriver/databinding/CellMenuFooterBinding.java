/*
 * Binds the cell_menu_footer layout's views to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child in a fixed order. When all are
 * found, bind creates the binding through the private constructor; otherwise it throws a
 * NullPointerException naming the first absent id. The binding stores only view references and
 * does not change them.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class CellMenuFooterBinding implements ViewBinding {
  /**
   * Layout root as a LinearLayout, set from the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cellMenuFooterIcon;

  @NonNull
  public final TextView cellMenuFooterText1;

  @NonNull
  public final TextView cellMenuFooterText2;

  @NonNull
  public final LinearLayout lyMenuFooter;

  private CellMenuFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView cellMenuFooterIcon,
      @NonNull TextView cellMenuFooterText1, @NonNull TextView cellMenuFooterText2,
      @NonNull LinearLayout lyMenuFooter) {
    this.rootView = rootView;
    this.cellMenuFooterIcon = cellMenuFooterIcon;
    this.cellMenuFooterText1 = cellMenuFooterText1;
    this.cellMenuFooterText2 = cellMenuFooterText2;
    this.lyMenuFooter = lyMenuFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root's layout attributes are not applied until a caller
   * adds the view to a container.
   */
  @NonNull
  public static CellMenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned and handed to bind. Attaching
    // is done separately by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from cell_menu_footer_icon to ly_menu_footer. If cell_menu_footer_text1 and
   * ly_menu_footer are both absent, only cell_menu_footer_text1 appears in the message.
   */
  @NonNull
  public static CellMenuFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_menu_footer_icon;
      ImageView cellMenuFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuFooterIcon == null) {
        break missingId;
      }

      id = R.id.cell_menu_footer_text1;
      TextView cellMenuFooterText1 = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuFooterText1 == null) {
        break missingId;
      }

      id = R.id.cell_menu_footer_text2;
      TextView cellMenuFooterText2 = ViewBindings.findChildViewById(rootView, id);
      if (cellMenuFooterText2 == null) {
        break missingId;
      }

      id = R.id.ly_menu_footer;
      LinearLayout lyMenuFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyMenuFooter == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException only when no child is missing.
      return new CellMenuFooterBinding((LinearLayout) rootView, cellMenuFooterIcon,
          cellMenuFooterText1, cellMenuFooterText2, lyMenuFooter);
    }
    // id names the first lookup that returned null, for example
    // "com.quarano.rydedriver:id/cell_menu_footer_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
