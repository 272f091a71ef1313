/*
 * Wraps an inflated list_item_request row and holds direct references to its twenty-one named
 * child views plus the root LinearLayout, so row-filling code can set text and images without
 * repeated id lookups. Both inflate overloads end in bind. bind looks up every required child in a
 * fixed order and only then calls the private constructor, so any instance that exists has all
 * fields set. If a row's layout lacks one of the ids, bind throws instead of returning a partly
 * filled binding.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarSmall;

/**
 * A view binding for list item layout list_item_request.xml.
 */
public final class ListItemRequestBinding implements ViewBinding {
    /**
     * The root view, returned from getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view corresponding to id image_circular_avatar.
     */
    @NonNull
    public final CircularImageView imageCircularAvatar;

    /**
     * The view corresponding to id imvEndLocation.
     */
    @NonNull
    public final ImageView imvEndLocation;

    /**
     * The view corresponding to id imv_event_icon.
     */
    @NonNull
    public final ImageView imvEventIcon;

    /**
     * The view corresponding to id imv_flash.
     */
    @NonNull
    public final ImageView imvFlash;

    /**
     * The view corresponding to id jobInfoName.
     */
    @NonNull
    public final TextView jobInfoName;

    /**
     * The view corresponding to id ly_request_destination.
     */
    @NonNull
    public final LinearLayout lyRequestDestination;

    /**
     * The view corresponding to id ly_ryde_hire_time.
     */
    @NonNull
    public final LinearLayout lyRydeHireTime;

    /**
     * The view corresponding to id myRatingBar.
     */
    @NonNull
    public final CustomRatingBarSmall myRatingBar;

    /**
     * The view corresponding to id numberRating.
     */
    @NonNull
    public final TextView numberRating;

    /**
     * The view corresponding to id ratingBar.
     */
    @NonNull
    public final TextView ratingBar;

    /**
     * The view corresponding to id startDate.
     */
    @NonNull
    public final TextView startDate;

    /**
     * The view corresponding to id tv_best_match.
     */
    @NonNull
    public final TextView tvBestMatch;

    /**
     * The view corresponding to id tvDistance.
     */
    @NonNull
    public final TextView tvDistance;

    /**
     * The view corresponding to id tvEndLocation.
     */
    @NonNull
    public final TextView tvEndLocation;

    /**
     * The view corresponding to id tvPrice.
     */
    @NonNull
    public final TextView tvPrice;

    /**
     * The view corresponding to id tvPriceType.
     */
    @NonNull
    public final TextView tvPriceType;

    /**
     * The view corresponding to id tv_ryde_hire_time.
     */
    @NonNull
    public final TextView tvRydeHireTime;

    /**
     * The view corresponding to id tvStartLocation.
     */
    @NonNull
    public final TextView tvStartLocation;

    /**
     * The view corresponding to id tvStartTime.
     */
    @NonNull
    public final TextView tvStartTime;

    /**
     * The view corresponding to id tv_trip_status.
     */
    @NonNull
    public final TextView tvTripStatus;

    /**
     * The view corresponding to id txt_payment.
     */
    @NonNull
    public final TextView txtPayment;

    /**
     * Private so that bind is the only way in. It stores the references as given without checking
     * them, relying on bind to have found every view non-null first. The argument order must match
     * the call in bind, because many parameters share the TextView type and a swap would still
     * compile.
     */
    private ListItemRequestBinding(@NonNull LinearLayout rootView,
            @NonNull CircularImageView imageCircularAvatar, @NonNull ImageView imvEndLocation,
            @NonNull ImageView imvEventIcon, @NonNull ImageView imvFlash,
            @NonNull TextView jobInfoName, @NonNull LinearLayout lyRequestDestination,
            @NonNull LinearLayout lyRydeHireTime, @NonNull CustomRatingBarSmall myRatingBar,
            @NonNull TextView numberRating, @NonNull TextView ratingBar,
            @NonNull TextView startDate, @NonNull TextView tvBestMatch,
            @NonNull TextView tvDistance, @NonNull TextView tvEndLocation,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceType,
            @NonNull TextView tvRydeHireTime, @NonNull TextView tvStartLocation,
            @NonNull TextView tvStartTime, @NonNull TextView tvTripStatus,
            @NonNull TextView txtPayment) {
        this.rootView = rootView;
        this.imageCircularAvatar = imageCircularAvatar;
        this.imvEndLocation = imvEndLocation;
        this.imvEventIcon = imvEventIcon;
        this.imvFlash = imvFlash;
        this.jobInfoName = jobInfoName;
        this.lyRequestDestination = lyRequestDestination;
        this.lyRydeHireTime = lyRydeHireTime;
        this.myRatingBar = myRatingBar;
        this.numberRating = numberRating;
        this.ratingBar = ratingBar;
        this.startDate = startDate;
        this.tvBestMatch = tvBestMatch;
        this.tvDistance = tvDistance;
        this.tvEndLocation = tvEndLocation;
        this.tvPrice = tvPrice;
        this.tvPriceType = tvPriceType;
        this.tvRydeHireTime = tvRydeHireTime;
        this.tvStartLocation = tvStartLocation;
        this.tvStartTime = tvStartTime;
        this.tvTripStatus = tvTripStatus;
        this.txtPayment = txtPayment;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, which is the view a parent or adapter
     * should hold; every public field points at a view found beneath it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the row is inflated with a null root, so LayoutInflater
     * cannot build layout params from a parent for the root element, and nothing is attached.
     */
    @NonNull
    public static ListItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. When attachToParent is true, parent must not be null,
     * because the attach is done here with parent.addView rather than by LayoutInflater.
     */
    @NonNull
    public static ListItemRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to LayoutInflater so that it returns the row itself rather than
        // the parent. A non-null parent is still used to resolve the root element's layout params.
        View root = inflater.inflate(R.layout.list_item_request, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the row, which bind needs in order
            // to cast it to LinearLayout.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a view already inflated from list_item_request, such as a recycled row, and fails
     * fast. The first id in the lookup order that cannot be found beneath rootView ends the
     * search, and later ids are not checked. A found view whose class differs from its field's
     * type, or a root ViewGroup that is not a LinearLayout, raises ClassCastException rather than
     * the missing-view error.
     */
    @NonNull
    public static ListItemRequestBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block to the shared error code below it.
        // Only the successful path reaches the return inside, so the code after the block runs
        // only on failure.
        missingId: {
            id = R.id.image_circular_avatar;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees
            // and returns null when no view carries the id. The cast assumes the layout declares
            // this id on a CircularImageView.
            CircularImageView imageCircularAvatar = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCircularAvatar == null) {
                break missingId;
            }

            id = R.id.imvEndLocation;
            ImageView imvEndLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvEndLocation == null) {
                break missingId;
            }

            id = R.id.imv_event_icon;
            ImageView imvEventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvEventIcon == null) {
                break missingId;
            }

            id = R.id.imv_flash;
            ImageView imvFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imvFlash == null) {
                break missingId;
            }

            id = R.id.jobInfoName;
            TextView jobInfoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (jobInfoName == null) {
                break missingId;
            }

            id = R.id.ly_request_destination;
            LinearLayout lyRequestDestination = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lyRequestDestination == null) {
                break missingId;
            }

            id = R.id.ly_ryde_hire_time;
            LinearLayout lyRydeHireTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lyRydeHireTime == null) {
                break missingId;
            }

            id = R.id.myRatingBar;
            // CustomRatingBarSmall comes from a separate library. If the layout used another view
            // class for myRatingBar, this cast would fail with ClassCastException, not with the
            // missing-view message.
            CustomRatingBarSmall myRatingBar = (CustomRatingBarSmall) ViewBindings.findChildViewById(rootView, id);
            if (myRatingBar == null) {
                break missingId;
            }

            id = R.id.numberRating;
            TextView numberRating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberRating == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            TextView ratingBar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.startDate;
            TextView startDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.tv_best_match;
            TextView tvBestMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBestMatch == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvEndLocation;
            TextView tvEndLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEndLocation == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceType;
            TextView tvPriceType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceType == null) {
                break missingId;
            }

            id = R.id.tv_ryde_hire_time;
            TextView tvRydeHireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRydeHireTime == null) {
                break missingId;
            }

            id = R.id.tvStartLocation;
            TextView tvStartLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartLocation == null) {
                break missingId;
            }

            id = R.id.tvStartTime;
            TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_trip_status;
            TextView tvTripStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTripStatus == null) {
                break missingId;
            }

            id = R.id.txt_payment;
            TextView txtPayment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPayment == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded, so every constructor argument is
            // non-null.
            return new ListItemRequestBinding((LinearLayout) rootView, imageCircularAvatar,
                    imvEndLocation, imvEventIcon, imvFlash, jobInfoName, lyRequestDestination,
                    lyRydeHireTime, myRatingBar, numberRating, ratingBar, startDate, tvBestMatch,
                    tvDistance, tvEndLocation, tvPrice, tvPriceType, tvRydeHireTime,
                    tvStartLocation, tvStartTime, tvTripStatus, txtPayment);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into a full name of the form package:type/entry. A missing imv_flash, for example,
        // yields a message ending in :id/imv_flash.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers such as adapters need no throws clause.
        // The failure surfaces as soon as the row is bound rather than when a null field is first
        // used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
