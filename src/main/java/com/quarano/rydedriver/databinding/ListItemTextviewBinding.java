/*
 * Wraps list_item_textview, whose root element is itself a TextView. The binding therefore
 * performs no child lookups and exposes the root twice, through getRoot and as textview.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.rydedriver.R;

/**
 * A view binding for list item layout list_item_textview.xml.
 */
public final class ListItemTextviewBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final TextView rootView;

    /**
     * The root view, also exposed as textview.
     */
    @NonNull
    public final TextView textview;

    /**
     * Both arguments are the same object, passed once as the root and once as the named view.
     */
    private ListItemTextviewBinding(@NonNull TextView rootView, @NonNull TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTextviewBinding bind(@NonNull View rootView) {
        // The explicit check matters because this method makes no lookup that would touch
        // rootView, and a cast of null succeeds. Without it, a null would be stored in both
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when rootView is not a TextView, for example when a view from
        // a different layout is passed in.
        TextView textview = (TextView) rootView;

        return new ListItemTextviewBinding((TextView) rootView, textview);
    }
}
