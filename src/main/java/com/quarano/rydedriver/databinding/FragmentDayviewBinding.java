/*
 * Binds the fragment_dayview layout, whose LinearLayout root holds a single CheckedTextView with
 * id txt_date. The inflate methods feed the inflated root to bind, which throws a
 * NullPointerException naming txt_date if that view is missing.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentDayviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckedTextView, so callers can use setChecked and isChecked on it without a cast.
   */
  @NonNull
  public final CheckedTextView txtDate;

  private FragmentDayviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView txtDate) {
    this.rootView = rootView;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dayview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayviewBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, if txt_date is absent, the code after the labelled block can
    // name it.
    int id;
    missingId: {
      id = R.id.txt_date;
      CheckedTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Only reached when txt_date was found; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new FragmentDayviewBinding((LinearLayout) rootView, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
