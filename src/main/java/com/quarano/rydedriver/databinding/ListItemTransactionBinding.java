/*
 * Wraps an inflated list_item_transaction row, giving direct access to its root LinearLayout and
 * four TextViews: txtAmount, txtStatus, txtTime and txtTitle. Both inflate overloads feed the new
 * view into bind. bind looks each child up in that order and either returns a fully populated
 * binding or throws, naming the first id it could not find.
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
 * A view binding for list item layout list_item_transaction.xml.
 */
public final class ListItemTransactionBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view corresponding to id txt_amount.
     */
    @NonNull
    public final TextView txtAmount;

    /**
     * The view corresponding to id txt_status.
     */
    @NonNull
    public final TextView txtStatus;

    /**
     * The view corresponding to id txt_time.
     */
    @NonNull
    public final TextView txtTime;

    /**
     * The view corresponding to id txt_title.
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * Every parameter after rootView is a TextView, so only the position in bind's call keeps
     * txtAmount, txtStatus, txtTime and txtTitle from being swapped.
     */
    private ListItemTransactionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtAmount, @NonNull TextView txtStatus, @NonNull TextView txtTime,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.txtAmount = txtAmount;
        this.txtStatus = txtStatus;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. False keeps root as the transaction
        // row so bind can look inside it.
        View root = inflater.inflate(R.layout.list_item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemTransactionBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each failing lookup leaves id at its own value before breaking out. If txt_time is
        // missing, the message names txt_time even though txt_amount and txt_status were found.
        missingId: {
            id = R.id.txt_amount;
            TextView txtAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAmount == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Runs only when all four lookups returned views, so none of the stored references is
            // null.
            return new ListItemTransactionBinding((LinearLayout) rootView, txtAmount, txtStatus,
                    txtTime, txtTitle);
        }
        // The message names the resource of the failed lookup, for example one ending in
        // :id/txt_title when only that last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
