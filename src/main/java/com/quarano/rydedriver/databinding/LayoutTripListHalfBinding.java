/*
 * Binds the six child views of a trip list layout whose root is a LinearLayout; unlike
 * LayoutTripListFullBinding it also requires a top-right image and types cv_view as a
 * MaterialCardView. inflate inflates and optionally attaches the layout, then bind resolves every
 * id under the root in order. bind constructs the binding only when all six are found and
 * otherwise throws with the name of the first missing id.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarano.rydedriver.R;

/**
 * A view binding class for the layout 'layout_trip_list_half.xml'.
 */
public final class LayoutTripListHalfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cvView;

    @NonNull
    public final ImageView imRydePlusBottom;

    @NonNull
    public final ImageView imRydePlusTop;

    /**
     * Required here but not by LayoutTripListFullBinding; a layout lacking im_ryde_plus_top_right
     * makes bind throw at its lookup.
     */
    @NonNull
    public final ImageView imRydePlusTopRight;

    @NonNull
    public final RelativeLayout rlCardContainer;

    @NonNull
    public final TextView tvHeader;

    private LayoutTripListHalfBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView cvView, @NonNull ImageView imRydePlusBottom,
            @NonNull ImageView imRydePlusTop, @NonNull ImageView imRydePlusTopRight,
            @NonNull RelativeLayout rlCardContainer, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.cvView = cvView;
        this.imRydePlusBottom = imRydePlusBottom;
        this.imRydePlusTop = imRydePlusTop;
        this.imRydePlusTopRight = imRydePlusTopRight;
        this.rlCardContainer = rlCardContainer;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTripListHalfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true while parent is null, the addView call below throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutTripListHalfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the explicit addView below, while a non-null parent still lets the
        // inflater create the root's layout parameters.
        View root = inflater.inflate(R.layout.layout_trip_list_half, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTripListHalfBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break exits with id naming the view not found and skips the return, which runs only
        // after all six lookups succeed.
        missingId: {
            id = R.id.cv_view;
            // Assigned as a MaterialCardView, so a plain CardView with this id fails with
            // ClassCastException rather than reaching the missing-id path.
            MaterialCardView cvView = ViewBindings.findChildViewById(rootView, id);
            if (cvView == null) {
                break missingId;
            }

            id = R.id.im_ryde_plus_bottom;
            ImageView imRydePlusBottom = ViewBindings.findChildViewById(rootView, id);
            if (imRydePlusBottom == null) {
                break missingId;
            }

            id = R.id.im_ryde_plus_top;
            ImageView imRydePlusTop = ViewBindings.findChildViewById(rootView, id);
            if (imRydePlusTop == null) {
                break missingId;
            }

            id = R.id.im_ryde_plus_top_right;
            ImageView imRydePlusTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imRydePlusTopRight == null) {
                break missingId;
            }

            id = R.id.rl_card_container;
            RelativeLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlCardContainer == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // Casting requires the root itself to be a LinearLayout.
            return new LayoutTripListHalfBinding((LinearLayout) rootView, cvView, imRydePlusBottom,
                    imRydePlusTop, imRydePlusTopRight, rlCardContainer, tvHeader);
        }
        // Turns the failing lookup's id into its resource name so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
