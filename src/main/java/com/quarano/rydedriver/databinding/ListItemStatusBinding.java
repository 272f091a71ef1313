/*
 * Wraps an inflated list_item_status row, a LinearLayout holding one TextView exposed as
 * tvStatusTemplate. The inflate overloads build the view, and bind checks for that child before
 * returning a binding whose fields are both set.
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

/**
 * A view binding for list item layout list_item_status.xml.
 */
public final class ListItemStatusBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view corresponding to id tvStatusTemplate.
     */
    @NonNull
    public final TextView tvStatusTemplate;

    private ListItemStatusBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvStatusTemplate) {
        this.rootView = rootView;
        this.tvStatusTemplate = tvStatusTemplate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated row as root. Any attach happens afterwards through
        // parent.addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemStatusBinding bind(@NonNull View rootView) {
        // Only one lookup is needed, so the id is fixed here and reused both for the search and
        // for the resource name in the error message.
        int id = R.id.tvStatusTemplate;
        TextView tvStatusTemplate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvStatusTemplate == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting the root last means a missing tvStatusTemplate is reported first. A root
        // ViewGroup that is not a LinearLayout then fails here with ClassCastException.
        return new ListItemStatusBinding((LinearLayout) rootView, tvStatusTemplate);
    }
}
