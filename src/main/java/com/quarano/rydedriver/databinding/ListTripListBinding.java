/*
 * Binds the views of the list_trip_list layout to typed fields, so callers reach each child
 * without repeated lookups. An instance comes either from inflate, which builds the view tree from
 * the layout resource and then hands it to bind, or from bind called directly on a tree that
 * already exists. bind resolves each of the 28 required children by id in a fixed order and throws
 * as soon as one is absent, so any returned binding holds every child plus the root. All fields
 * are final and set once in the private constructor. They keep pointing at the views found at bind
 * time even if the tree is changed later.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.util.SwipeItemLayout;

public final class ListTripListBinding implements ViewBinding
{
	/**
	 * Root of the layout, kept private and exposed through getRoot, typed as LinearLayout because
	 * bind casts the given root to this type.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final CardView cvView;

	@NonNull
	public final ImageView imRydePlusBottom;

	@NonNull
	public final ImageView imRydePlusTop;

	@NonNull
	public final ImageView imvDottedLine;

	@NonNull
	public final ImageView imvEndLocation;

	@NonNull
	public final ImageView imvSlideGesture;

	@NonNull
	public final CircularImageView ivProfilePhoto;

	@NonNull
	public final LottieAnimationView ltSurge;

	@NonNull
	public final LinearLayout lyRequestDestination;

	@NonNull
	public final LinearLayout lyTooltip;

	@NonNull
	public final TextView rightMenu;

	@NonNull
	public final RelativeLayout rlCardContainer;

	@NonNull
	public final SwipeItemLayout swipeLayout;

	@NonNull
	public final TextView textviewActivitysaveSpeedSegmentMain;

	@NonNull
	public final TextView tvDate;

	@NonNull
	public final TextView tvDistance;

	@NonNull
	public final TextView tvEndPlace;

	@NonNull
	public final TextView tvHeader;

	@NonNull
	public final TextView tvName;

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
	 * Private, so instances come only from bind, which has already checked every argument for
	 * null; the constructor itself only stores references and checks nothing.
	 */
	private ListTripListBinding(@NonNull LinearLayout rootView, @NonNull CardView cvView,
			@NonNull ImageView imRydePlusBottom, @NonNull ImageView imRydePlusTop,
			@NonNull ImageView imvDottedLine, @NonNull ImageView imvEndLocation,
			@NonNull ImageView imvSlideGesture, @NonNull CircularImageView ivProfilePhoto,
			@NonNull LottieAnimationView ltSurge, @NonNull LinearLayout lyRequestDestination,
			@NonNull LinearLayout lyTooltip, @NonNull TextView rightMenu,
			@NonNull RelativeLayout rlCardContainer, @NonNull SwipeItemLayout swipeLayout,
			@NonNull TextView textviewActivitysaveSpeedSegmentMain, @NonNull TextView tvDate,
			@NonNull TextView tvDistance, @NonNull TextView tvEndPlace, @NonNull TextView tvHeader,
			@NonNull TextView tvName, @NonNull TextView tvPassenger, @NonNull TextView tvPaymentType,
			@NonNull TextView tvPrice, @NonNull TextView tvPriceType,
			@NonNull TextView tvRydeHireDuration, @NonNull TextView tvSpecialRequest,
			@NonNull TextView tvStartPlace, @NonNull TextView tvTime,
			@NonNull TextView tvTripDistance)
	{
		this.rootView = rootView;
		this.cvView = cvView;
		this.imRydePlusBottom = imRydePlusBottom;
		this.imRydePlusTop = imRydePlusTop;
		this.imvDottedLine = imvDottedLine;
		this.imvEndLocation = imvEndLocation;
		this.imvSlideGesture = imvSlideGesture;
		this.ivProfilePhoto = ivProfilePhoto;
		this.ltSurge = ltSurge;
		this.lyRequestDestination = lyRequestDestination;
		this.lyTooltip = lyTooltip;
		this.rightMenu = rightMenu;
		this.rlCardContainer = rlCardContainer;
		this.swipeLayout = swipeLayout;
		this.textviewActivitysaveSpeedSegmentMain = textviewActivitysaveSpeedSegmentMain;
		this.tvDate = tvDate;
		this.tvDistance = tvDistance;
		this.tvEndPlace = tvEndPlace;
		this.tvHeader = tvHeader;
		this.tvName = tvName;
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
	 * Returns the outermost view of the bound tree, the same object passed to bind, narrowed to
	 * LinearLayout.
	 */
	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	/**
	 * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
	 * parent, and the caller must add the view somewhere itself.
	 */
	@NonNull
	public static ListTripListBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates list_trip_list and wraps it in a binding; attachToParent true requires a non-null
	 * parent, since parent.addView is then called on it.
	 */
	@NonNull
	public static ListTripListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		// Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
		// for the parent's type without adding it; attaching separately keeps root as the layout's
		// own top view rather than the parent, which is what inflate returns when it attaches.
		View root = inflater.inflate(R.layout.list_trip_list, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		// bind runs after any attach, so a layout missing a child throws only after its root has
		// already been added to parent.
		return bind(root);
	}

	/**
	 * Wraps an existing tree whose root must be a LinearLayout containing every required id;
	 * otherwise it throws a NullPointerException naming the first missing id, or a
	 * ClassCastException if the root or a child has another type.
	 */
	@NonNull
	public static ListTripListBinding bind(@NonNull View rootView)
	{
		// Declared outside the labeled block so that after a break it still holds the id of the
		// lookup that failed, which the code after the block turns into the error message.
		int id;
		// Each failed lookup breaks out of this block and skips the constructor call; the block
		// can only end normally through its return.
		missingId:
		{
			// Assigning id before each lookup makes the error precise: if tv_date is absent, the
			// 14 earlier lookups succeed, id equals R.id.tv_date at the break, and the message
			// names that entry.
			id = R.id.cv_view;
			// Each lookup searches the tree beneath rootView, and only the first missing id in
			// this order is reported, so a layout missing several ids shows them one run at a
			// time.
			CardView cvView = ViewBindings.findChildViewById(rootView, id);
			if (cvView == null)
			{
				break missingId;
			}

			id = R.id.im_ryde_plus_bottom;
			ImageView imRydePlusBottom = ViewBindings.findChildViewById(rootView, id);
			if (imRydePlusBottom == null)
			{
				break missingId;
			}

			id = R.id.im_ryde_plus_top;
			ImageView imRydePlusTop = ViewBindings.findChildViewById(rootView, id);
			if (imRydePlusTop == null)
			{
				break missingId;
			}

			id = R.id.imv_dotted_line;
			ImageView imvDottedLine = ViewBindings.findChildViewById(rootView, id);
			if (imvDottedLine == null)
			{
				break missingId;
			}

			id = R.id.imvEndLocation;
			ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
			if (imvEndLocation == null)
			{
				break missingId;
			}

			id = R.id.imv_slide_gesture;
			ImageView imvSlideGesture = ViewBindings.findChildViewById(rootView, id);
			if (imvSlideGesture == null)
			{
				break missingId;
			}

			id = R.id.iv_profilePhoto;
			CircularImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
			if (ivProfilePhoto == null)
			{
				break missingId;
			}

			id = R.id.lt_surge;
			LottieAnimationView ltSurge = ViewBindings.findChildViewById(rootView, id);
			if (ltSurge == null)
			{
				break missingId;
			}

			id = R.id.ly_request_destination;
			LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
			if (lyRequestDestination == null)
			{
				break missingId;
			}

			id = R.id.ly_tooltip;
			LinearLayout lyTooltip = ViewBindings.findChildViewById(rootView, id);
			if (lyTooltip == null)
			{
				break missingId;
			}

			id = R.id.right_menu;
			TextView rightMenu = ViewBindings.findChildViewById(rootView, id);
			if (rightMenu == null)
			{
				break missingId;
			}

			id = R.id.rl_card_container;
			RelativeLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
			if (rlCardContainer == null)
			{
				break missingId;
			}

			id = R.id.swipe_layout;
			// Assigned to a SwipeItemLayout variable, so the view with this id must be that class
			// or a subclass, or this line fails with a ClassCastException instead of reaching the
			// null check.
			SwipeItemLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeLayout == null)
			{
				break missingId;
			}

			id = R.id.textview_activitysave_speed_segment_main;
			TextView textviewActivitysaveSpeedSegmentMain = ViewBindings.findChildViewById(rootView, id);
			if (textviewActivitysaveSpeedSegmentMain == null)
			{
				break missingId;
			}

			id = R.id.tv_date;
			TextView tvDate = ViewBindings.findChildViewById(rootView, id);
			if (tvDate == null)
			{
				break missingId;
			}

			id = R.id.tv_distance;
			TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
			if (tvDistance == null)
			{
				break missingId;
			}

			id = R.id.tv_endPlace;
			TextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
			if (tvEndPlace == null)
			{
				break missingId;
			}

			id = R.id.tv_header;
			TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
			if (tvHeader == null)
			{
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null)
			{
				break missingId;
			}

			id = R.id.tv_passenger;
			TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
			if (tvPassenger == null)
			{
				break missingId;
			}

			id = R.id.tv_paymentType;
			TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
			if (tvPaymentType == null)
			{
				break missingId;
			}

			id = R.id.tv_price;
			TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvPrice == null)
			{
				break missingId;
			}

			id = R.id.tv_priceType;
			TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
			if (tvPriceType == null)
			{
				break missingId;
			}

			id = R.id.tv_rydeHireDuration;
			TextView tvRydeHireDuration = ViewBindings.findChildViewById(rootView, id);
			if (tvRydeHireDuration == null)
			{
				break missingId;
			}

			id = R.id.tv_special_request;
			TextView tvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
			if (tvSpecialRequest == null)
			{
				break missingId;
			}

			id = R.id.tv_startPlace;
			TextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
			if (tvStartPlace == null)
			{
				break missingId;
			}

			id = R.id.tv_time;
			TextView tvTime = ViewBindings.findChildViewById(rootView, id);
			if (tvTime == null)
			{
				break missingId;
			}

			id = R.id.tv_trip_distance;
			TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
			if (tvTripDistance == null)
			{
				break missingId;
			}

			// Every lookup succeeded; the root is cast to LinearLayout here, so a layout whose top
			// element is another type fails at this point.
			return new ListTripListBinding((LinearLayout) rootView, cvView, imRydePlusBottom, imRydePlusTop, imvDottedLine, imvEndLocation, imvSlideGesture, ivProfilePhoto, ltSurge, lyRequestDestination, lyTooltip, rightMenu, rlCardContainer, swipeLayout, textviewActivitysaveSpeedSegmentMain, tvDate, tvDistance, tvEndPlace, tvHeader, tvName, tvPassenger, tvPaymentType, tvPrice, tvPriceType, tvRydeHireDuration, tvSpecialRequest, tvStartPlace, tvTime, tvTripDistance);
		}
		// getResourceName turns the numeric id into its package:type/entry form, so the message
		// shows an entry such as tv_trip_distance rather than a bare integer.
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view surfaces as NullPointerException, in line with the @NonNull promise on
		// every field, so a half-filled binding never exists.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
