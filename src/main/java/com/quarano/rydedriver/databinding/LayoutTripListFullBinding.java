/*
 * Binds the five child views of a trip list layout whose root is a LinearLayout: a CardView, two
 * ImageViews, a RelativeLayout and a TextView. inflate inflates the layout, adds it to a parent
 * only on request and passes the root to bind, which looks up the five ids in order and throws
 * naming the first one not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * A view binding class for the layout 'layout_trip_list_full.xml'.
 */
public final class LayoutTripListFullBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvView;

    @NonNull
    public final ImageView imRydePlusBottom;

    @NonNull
    public final ImageView imRydePlusTop;

    @NonNull
    public final RelativeLayout rlCardContainer;

    @NonNull
    public final TextView tvHeader;

    private LayoutTripListFullBinding(@NonNull LinearLayout rootView, @NonNull CardView cvView,
            @NonNull ImageView imRydePlusBottom, @NonNull ImageView imRydePlusTop,
            @NonNull RelativeLayout rlCardContainer, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.cvView = cvView;
        this.imRydePlusBottom = imRydePlusBottom;
        this.imRydePlusTop = imRydePlusTop;
        this.rlCardContainer = rlCardContainer;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTripListFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attachment calls parent.addView
     * on it.
     */
    @NonNull
    public static LayoutTripListFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the one explicit addView below decides attachment; a
        // non-null parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.layout_trip_list_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTripListFullBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves this block with id set to the missing view's id; only a run in which all
        // five lookups succeed returns.
        missingId: {
            // Typed as the AndroidX CardView, so the view with id cv_view must be a CardView or
            // subclass, or the assignment throws ClassCastException.
            id = R.id.cv_view;
            CardView cvView = ViewBindings.findChildViewById(rootView, id);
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

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutTripListFullBinding((LinearLayout) rootView, cvView, imRydePlusBottom,
                    imRydePlusTop, rlCardContainer, tvHeader);
        }
        // getResourceName converts the stored id into its package-qualified resource name, so the
        // exception message identifies which view the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
