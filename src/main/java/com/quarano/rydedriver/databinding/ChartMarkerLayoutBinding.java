/*
 * Binds the chart_marker_layout's single required TextView to a field and exposes the root as a
 * RelativeLayout. inflate builds the view tree and passes its root to bind, which looks up
 * tvContent. If the lookup returns null, bind throws a NullPointerException naming the id;
 * otherwise it builds the binding through the private constructor.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ChartMarkerLayoutBinding implements ViewBinding {
  /**
   * Layout root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ChartMarkerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. parent only shapes its
    // LayoutParams, and a true attachToParent adds the root through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chart_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerLayoutBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block. The id is resolved directly for the
    // message, for example "com.quarano.rydedriver:id/tvContent".
    TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
    if (tvContent == null) {
      // Resolves the same constant that was looked up, so the message always names tvContent.
      String missingId = rootView.getResources().getResourceName(R.id.tvContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root is not a RelativeLayout; it runs only after
    // tvContent was found.
    return new ChartMarkerLayoutBinding((RelativeLayout) rootView, tvContent);
  }
}
