/*
 * Wraps the help_layout layout, whose root view is itself the RecyclerView exposed as
 * recyclerHelp. inflate builds the layout and calls bind, which wraps the root without any child
 * search.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarano.rydedriver.R;

public final class HelpLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerHelp;

  private HelpLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerHelp) {
    this.rootView = rootView;
    this.recyclerHelp = recyclerHelp;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The RecyclerView is the root itself, not a child, so recyclerHelp and the root refer to the
    // same object. A root of another type fails on this cast.
    RecyclerView recyclerHelp = (RecyclerView) rootView;

    return new HelpLayoutBinding((RecyclerView) rootView, recyclerHelp);
  }
}
