/*
 * Wraps the inflated list_item_request_header layout, a RelativeLayout root with a single title
 * TextView, so a list header can set its text through tvGroupEntryTitle. Both inflate overloads
 * end in bind, which checks for that one child before building the instance.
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

/**
 * A view binding for list item layout list_item_request_header.xml.
 */
public final class ListItemRequestHeaderBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view corresponding to id tv_group_entry_title.
     */
    @NonNull
    public final TextView tvGroupEntryTitle;

    private ListItemRequestHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvGroupEntryTitle) {
        this.rootView = rootView;
        this.tvGroupEntryTitle = tvGroupEntryTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRequestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRequestHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is left to the next step
        // so that root stays the header view itself.
        View root = inflater.inflate(R.layout.list_item_request_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRequestHeaderBinding bind(@NonNull View rootView) {
        // With a single required child there is no labeled block. The lookup, the check and the
        // error share one id, so a missing title reports the tv_group_entry_title resource name
        // directly.
        int id = R.id.tv_group_entry_title;
        TextView tvGroupEntryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGroupEntryTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the bound view is a ViewGroup other than a
        // RelativeLayout.
        return new ListItemRequestHeaderBinding((RelativeLayout) rootView, tvGroupEntryTitle);
    }
}
