/*
 * Wraps an inflated list_item_review row, holding its root LinearLayout plus a CircularImageView,
 * a CustomRatingBar and four TextViews. The inflate overloads inflate the layout and pass it to
 * bind. bind looks up each child in order and builds the instance only when all six exist, so no
 * field is null on a returned binding.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBar;

/**
 * A view binding for list item layout list_item_review.xml.
 */
public final class ListItemReviewBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view corresponding to id img_profile.
     */
    @NonNull
    public final CircularImageView imgProfile;

    /**
     * The view corresponding to id rating_bar.
     */
    @NonNull
    public final CustomRatingBar ratingBar;

    /**
     * The view corresponding to id txtCancelled.
     */
    @NonNull
    public final TextView txtCancelled;

    /**
     * The view corresponding to id txt_date.
     */
    @NonNull
    public final TextView txtDate;

    /**
     * The view corresponding to id txt_desc.
     */
    @NonNull
    public final TextView txtDesc;

    /**
     * The view corresponding to id txt_name.
     */
    @NonNull
    public final TextView txtName;

    /**
     * Only bind calls this. txtCancelled, txtDate, txtDesc and txtName are all TextViews, so their
     * argument order must line up with the call in bind by position alone.
     */
    private ListItemReviewBinding(@NonNull LinearLayout rootView,
            @NonNull CircularImageView imgProfile, @NonNull CustomRatingBar ratingBar,
            @NonNull TextView txtCancelled, @NonNull TextView txtDate, @NonNull TextView txtDesc,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.ratingBar = ratingBar;
        this.txtCancelled = txtCancelled;
        this.txtDate = txtDate;
        this.txtDesc = txtDesc;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the row. When
        // attachToParent is true, the caller must supply a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.list_item_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemReviewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups run img_profile, rating_bar, txtCancelled, txt_date, txt_desc, txt_name, and the
        // first missing one breaks out with id pointing at it. If both txt_date and txt_name were
        // absent, only txt_date would be named.
        missingId: {
            id = R.id.img_profile;
            CircularImageView imgProfile = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            // The layout is expected to declare rating_bar as a CustomRatingBar. A view of another
            // class there fails the cast rather than the null check.
            CustomRatingBar ratingBar = (CustomRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.txtCancelled;
            TextView txtCancelled = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCancelled == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_desc;
            TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            return new ListItemReviewBinding((LinearLayout) rootView, imgProfile, ratingBar,
                    txtCancelled, txtDate, txtDesc, txtName);
        }
        // Turns the id of the failed lookup into its full resource name for the message.
        // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
