/*
 * Holds typed references to the twenty-seven child views of a trip card layout whose root is a
 * FrameLayout. Either inflate method inflates the layout resource, adds the root to a parent only
 * on request, and passes the root to bind. bind looks up each child id in a fixed order inside a
 * labelled block. The first id with no matching view breaks out to a path that resolves its
 * resource name and throws; only when every lookup succeeds does bind call the private
 * constructor.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.util.SwipeItemLayout;

/**
 * A view binding class for the layout 'layout_trip_card_half.xml'.
 */
public final class LayoutTripCardHalfBinding implements ViewBinding {
    /**
     * The root view passed to bind, kept private and exposed only through getRoot; it is a
     * FrameLayout because bind casts the root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public view field below is non-null for the life of the binding, since bind refuses to
     * construct one when any of these views is missing under the root.
     */
    @NonNull
    public final FrameLayout flCard;

    @NonNull
    public final ImageView imvDottedLine;

    @NonNull
    public final ImageView imvEndLocation;

    @NonNull
    public final ImageView imvPickup;

    @NonNull
    public final ImageView imvSeparator;

    @NonNull
    public final ImageView imvSlideGesture;

    @NonNull
    public final ImageView imvTime;

    /**
     * Typed as a Lottie animation view, so the view with id lt_surge must be of that class or a
     * subclass; any other type fails with ClassCastException when bind assigns it.
     */
    @NonNull
    public final LottieAnimationView ltSurge;

    @NonNull
    public final LinearLayout lyRequestDestination;

    @NonNull
    public final LinearLayout lyTooltip;

    @NonNull
    public final LinearLayout lyTripTiming;

    @NonNull
    public final TextView rightMenu;

    @NonNull
    public final SwipeItemLayout swipeLayout;

    @NonNull
    public final TextView textviewActivitysaveSpeedSegmentMain;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDistanceMetric;

    @NonNull
    public final TextView tvEndPlace;

    @NonNull
    public final TextView tvPassenger;

    @NonNull
    public final TextView tvPaymentType;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceType;

    @NonNull
    public final TextView tvRydeHireDuration;

    @NonNull
    public final TextView tvSpecialRequest;

    @NonNull
    public final TextView tvStartPlace;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTripDistance;

    /**
     * Private, so bind is the only way to create a binding and every argument has already been
     * checked for null before it is stored.
     */
    private LayoutTripCardHalfBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCard,
            @NonNull ImageView imvDottedLine, @NonNull ImageView imvEndLocation,
            @NonNull ImageView imvPickup, @NonNull ImageView imvSeparator,
            @NonNull ImageView imvSlideGesture, @NonNull ImageView imvTime,
            @NonNull LottieAnimationView ltSurge, @NonNull LinearLayout lyRequestDestination,
            @NonNull LinearLayout lyTooltip, @NonNull LinearLayout lyTripTiming,
            @NonNull TextView rightMenu, @NonNull SwipeItemLayout swipeLayout,
            @NonNull TextView textviewActivitysaveSpeedSegmentMain, @NonNull TextView tvCurrency,
            @NonNull TextView tvDistance, @NonNull TextView tvDistanceMetric,
            @NonNull TextView tvEndPlace, @NonNull TextView tvPassenger,
            @NonNull TextView tvPaymentType, @NonNull TextView tvPrice, @NonNull TextView tvPriceType,
            @NonNull TextView tvRydeHireDuration, @NonNull TextView tvSpecialRequest,
            @NonNull TextView tvStartPlace, @NonNull TextView tvTime,
            @NonNull TextView tvTripDistance) {
        this.rootView = rootView;
        this.flCard = flCard;
        this.imvDottedLine = imvDottedLine;
        this.imvEndLocation = imvEndLocation;
        this.imvPickup = imvPickup;
        this.imvSeparator = imvSeparator;
        this.imvSlideGesture = imvSlideGesture;
        this.imvTime = imvTime;
        this.ltSurge = ltSurge;
        this.lyRequestDestination = lyRequestDestination;
        this.lyTooltip = lyTooltip;
        this.lyTripTiming = lyTripTiming;
        this.rightMenu = rightMenu;
        this.swipeLayout = swipeLayout;
        this.textviewActivitysaveSpeedSegmentMain = textviewActivitysaveSpeedSegmentMain;
        this.tvCurrency = tvCurrency;
        this.tvDistance = tvDistance;
        this.tvDistanceMetric = tvDistanceMetric;
        this.tvEndPlace = tvEndPlace;
        this.tvPassenger = tvPassenger;
        this.tvPaymentType = tvPaymentType;
        this.tvPrice = tvPrice;
        this.tvPriceType = tvPriceType;
        this.tvRydeHireDuration = tvRydeHireDuration;
        this.tvSpecialRequest = tvSpecialRequest;
        this.tvStartPlace = tvStartPlace;
        this.tvTime = tvTime;
        this.tvTripDistance = tvTripDistance;
    }

    /**
     * Returns the FrameLayout that bind received, with the ViewBinding return type narrowed so
     * callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attachment; with a null parent
     * the inflater builds no layout parameters for the root, so the caller must supply its own
     * when adding it.
     */
    @NonNull
    public static LayoutTripCardHalfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView directly.
     */
    @NonNull
    public static LayoutTripCardHalfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forbidding attachment lets the inflater derive layout parameters
        // from parent without adding the view, so the explicit addView below is the single place
        // where attachment happens.
        View root = inflater.inflate(R.layout.layout_trip_card_half, parent, false);
        // For example, inflate(inflater, container, true) adds root as the last child of container
        // before binding, whereas false leaves root detached for the caller to place.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view, which may come from either inflate method or
     * from the caller; rootView must be a FrameLayout containing every id looked up below, or this
     * throws instead of returning a partial binding.
     */
    @NonNull
    public static LayoutTripCardHalfBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every break in this labelled block jumps past the return to the error path, carrying the
        // id of the view that was not found; only falling through all lookups reaches the return.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the exception
            // names the first of them in this sequence, starting with fl_card.
            id = R.id.fl_card;
            FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id exists under rootView; breaking here leaves
            // id holding fl_card for the message.
            if (flCard == null) {
                break missingId;
            }

            id = R.id.imv_dotted_line;
            ImageView imvDottedLine = ViewBindings.findChildViewById(rootView, id);
            if (imvDottedLine == null) {
                break missingId;
            }

            id = R.id.imvEndLocation;
            ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
            if (imvEndLocation == null) {
                break missingId;
            }

            id = R.id.imv_pickup;
            ImageView imvPickup = ViewBindings.findChildViewById(rootView, id);
            if (imvPickup == null) {
                break missingId;
            }

            id = R.id.imv_separator;
            ImageView imvSeparator = ViewBindings.findChildViewById(rootView, id);
            if (imvSeparator == null) {
                break missingId;
            }

            id = R.id.imv_slide_gesture;
            ImageView imvSlideGesture = ViewBindings.findChildViewById(rootView, id);
            if (imvSlideGesture == null) {
                break missingId;
            }

            id = R.id.imv_time;
            ImageView imvTime = ViewBindings.findChildViewById(rootView, id);
            if (imvTime == null) {
                break missingId;
            }

            id = R.id.lt_surge;
            LottieAnimationView ltSurge = ViewBindings.findChildViewById(rootView, id);
            if (ltSurge == null) {
                break missingId;
            }

            id = R.id.ly_request_destination;
            LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
            if (lyRequestDestination == null) {
                break missingId;
            }

            id = R.id.ly_tooltip;
            LinearLayout lyTooltip = ViewBindings.findChildViewById(rootView, id);
            if (lyTooltip == null) {
                break missingId;
            }

            id = R.id.ly_trip_timing;
            LinearLayout lyTripTiming = ViewBindings.findChildViewById(rootView, id);
            if (lyTripTiming == null) {
                break missingId;
            }

            id = R.id.right_menu;
            TextView rightMenu = ViewBindings.findChildViewById(rootView, id);
            if (rightMenu == null) {
                break missingId;
            }

            // The result is assigned to SwipeItemLayout, so a view with this id of another class
            // throws ClassCastException here instead of reaching the missing-id path.
            id = R.id.swipe_layout;
            SwipeItemLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.textview_activitysave_speed_segment_main;
            TextView textviewActivitysaveSpeedSegmentMain = ViewBindings.findChildViewById(rootView, id);
            if (textviewActivitysaveSpeedSegmentMain == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_distance_metric;
            TextView tvDistanceMetric = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceMetric == null) {
                break missingId;
            }

            id = R.id.tv_endPlace;
            TextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvEndPlace == null) {
                break missingId;
            }

            id = R.id.tv_passenger;
            TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
            if (tvPassenger == null) {
                break missingId;
            }

            id = R.id.tv_paymentType;
            TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentType == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_priceType;
            TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceType == null) {
                break missingId;
            }

            id = R.id.tv_rydeHireDuration;
            TextView tvRydeHireDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRydeHireDuration == null) {
                break missingId;
            }

            id = R.id.tv_special_request;
            TextView tvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialRequest == null) {
                break missingId;
            }

            id = R.id.tv_startPlace;
            TextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPlace == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Last of the twenty-seven lookups; passing its null check means every field of the
            // binding has a view.
            id = R.id.tv_trip_distance;
            TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDistance == null) {
                break missingId;
            }

            // The cast requires the root itself to be a FrameLayout; any other root class fails
            // here with ClassCastException after all children were found.
            return new LayoutTripCardHalfBinding((FrameLayout) rootView, flCard, imvDottedLine,
                    imvEndLocation, imvPickup, imvSeparator, imvSlideGesture, imvTime, ltSurge,
                    lyRequestDestination, lyTooltip, lyTripTiming, rightMenu, swipeLayout,
                    textviewActivitysaveSpeedSegmentMain, tvCurrency, tvDistance, tvDistanceMetric,
                    tvEndPlace, tvPassenger, tvPaymentType, tvPrice, tvPriceType, tvRydeHireDuration,
                    tvSpecialRequest, tvStartPlace, tvTime, tvTripDistance);
        }
        // Reached only through a break; id still holds the failing lookup's id, which
        // getResourceName turns into a package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a caller can never proceed with a binding that
        // lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
