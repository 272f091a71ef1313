/*
 * Binds fragment_monthly_statement, whose RelativeLayout root holds five required children. These
 * are a CircularProgressButton from the simplepass loading-button library, two RecyclerViews, a
 * material TabLayout and a TextView. inflate builds the tree and passes it to bind. bind resolves
 * each child by id in a fixed order and wraps them in final fields. The first child that cannot be
 * found ends binding with an exception naming it.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.tabs.TabLayout;
import com.quarano.rydedriver.R;

public final class FragmentMonthlyStatementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton btnSend;

  /**
   * Both lists are separate RecyclerView instances found under different ids, so each needs its
   * own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewCurrent;

  @NonNull
  public final RecyclerView recyclerViewPrevious;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLabel;

  private FragmentMonthlyStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnSend, @NonNull RecyclerView recyclerViewCurrent,
      @NonNull RecyclerView recyclerViewPrevious, @NonNull TabLayout tabLayout,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.recyclerViewCurrent = recyclerViewCurrent;
    this.recyclerViewPrevious = recyclerViewPrevious;
    this.tabLayout = tabLayout;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root given to bind; the five children are reached through the
    // fields, not through this view.
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach, if requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_monthly_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyStatementBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // The search order is btn_send, recycler_view_current, recycler_view_previous, tab_layout,
    // then tv_label. id always holds the id being searched, so a break reports that one. For
    // example, if the first three are found and tab_layout is not, the message names tab_layout
    // and tv_label is never checked.
    missingId: {
      id = R.id.btn_send;
      // The view under btn_send must be this library's CircularProgressButton; a plain button
      // under that id fails on the assignment.
      CircularProgressButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.recycler_view_current;
      RecyclerView recyclerViewCurrent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCurrent == null) {
        break missingId;
      }

      id = R.id.recycler_view_previous;
      RecyclerView recyclerViewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrevious == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view under tab_layout must be the material TabLayout imported above; any other view
      // class fails at this assignment.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Children are passed in the same order as the constructor parameters; the root must be a
      // RelativeLayout for the cast to succeed.
      return new FragmentMonthlyStatementBinding((RelativeLayout) rootView, btnSend,
          recyclerViewCurrent, recyclerViewPrevious, tabLayout, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
