/*
 * Wraps an inflated list_month row, a LinearLayout root holding a CheckBox and a TextView, with
 * the root also exposed as linearMonth. bind finds the two children in order and reuses rootView
 * for linearMonth without a lookup, then builds the binding.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * A view binding for list item layout list_month.xml.
 */
public final class ListMonthBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view corresponding to id check_month.
     */
    @NonNull
    public final CheckBox checkMonth;

    /**
     * The root view, also exposed as linearMonth.
     */
    @NonNull
    public final LinearLayout linearMonth;

    /**
     * The view corresponding to id tv_month.
     */
    @NonNull
    public final TextView tvMonth;

    /**
     * linearMonth and rootView receive the same LinearLayout from bind, so getRoot() and
     * linearMonth return the same object.
     */
    private ListMonthBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkMonth,
            @NonNull LinearLayout linearMonth, @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.checkMonth = checkMonth;
        this.linearMonth = linearMonth;
        this.tvMonth = tvMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListMonthBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Only check_month and tv_month go through findChildViewById. The root view is never
        // looked up, since that call searches below rootView rather than rootView itself.
        missingId: {
            id = R.id.check_month;
            CheckBox checkMonth = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkMonth == null) {
                break missingId;
            }

            // This cast does not change id and is not checked against null. A root of another type
            // throws ClassCastException here instead of reaching the missing-view message.
            LinearLayout linearMonth = (LinearLayout) rootView;

            id = R.id.tv_month;
            TextView tvMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            return new ListMonthBinding((LinearLayout) rootView, checkMonth, linearMonth, tvMonth);
        }
        // id names whichever of check_month or tv_month was missing, with check_month taking
        // precedence when both are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
