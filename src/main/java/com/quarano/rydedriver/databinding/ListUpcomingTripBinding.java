/*
 * Binds the list_upcoming_trip layout to typed fields: a LinearLayout root and 15 required
 * children, with no swipe layout, card or Lottie view among them. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, then passes it to bind. bind can also be called
 * directly on an existing tree. It checks every id in a fixed order and throws on the first absent
 * one, so any returned instance has all fields set, and those fields never change afterward.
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

public final class ListUpcomingTripBinding implements ViewBinding
{
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView imvEndLocation;

	/**
	 * Typed as CircularImageView, so the child with id iv_profilePhoto must be that class or a
	 * subclass, or bind fails with a ClassCastException.
	 */
	@NonNull
	public final CircularImageView ivProfilePhoto;

	@NonNull
	public final LinearLayout lyRequestDestination;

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
	public final TextView tvStartPlace;

	@NonNull
	public final TextView tvTime;

	/**
	 * Private, so instances come only from bind after all 15 lookups have succeeded.
	 */
	private ListUpcomingTripBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvEndLocation,
			@NonNull CircularImageView ivProfilePhoto, @NonNull LinearLayout lyRequestDestination,
			@NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvEndPlace,
			@NonNull TextView tvHeader, @NonNull TextView tvName, @NonNull TextView tvPassenger,
			@NonNull TextView tvPaymentType, @NonNull TextView tvPrice,
			@NonNull TextView tvPriceType, @NonNull TextView tvRydeHireDuration,
			@NonNull TextView tvStartPlace, @NonNull TextView tvTime)
	{
		this.rootView = rootView;
		this.imvEndLocation = imvEndLocation;
		this.ivProfilePhoto = ivProfilePhoto;
		this.lyRequestDestination = lyRequestDestination;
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
		this.tvStartPlace = tvStartPlace;
		this.tvTime = tvTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static ListUpcomingTripBinding inflate(@NonNull LayoutInflater inflater)
	{
		// Inflates without a parent, so the root gets no parent LayoutParams and the caller must
		// attach it.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ListUpcomingTripBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		// The parent is passed only so the inflater can build matching LayoutParams; attaching is
		// done below so that root stays the layout's own top view.
		View root = inflater.inflate(R.layout.list_upcoming_trip, parent, false);
		if (attachToParent)
		{
			// Reached only when attachToParent is true, which requires parent to be non-null.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ListUpcomingTripBinding bind(@NonNull View rootView)
	{
		// Holds the id of the most recent lookup, so after a break it names the view that was not
		// found.
		int id;
		missingId:
		{
			// For example, if tv_name is absent, the 7 lookups before it succeed, id equals
			// R.id.tv_name at the break, and the thrown message names that entry.
			id = R.id.imvEndLocation;
			ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
			if (imvEndLocation == null)
			{
				break missingId;
			}

			id = R.id.iv_profilePhoto;
			CircularImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
			if (ivProfilePhoto == null)
			{
				break missingId;
			}

			id = R.id.ly_request_destination;
			LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
			if (lyRequestDestination == null)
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

			// The root is cast to LinearLayout here, so a layout with another top element type
			// fails with ClassCastException even though every child was found.
			return new ListUpcomingTripBinding((LinearLayout) rootView, imvEndLocation, ivProfilePhoto, lyRequestDestination, tvDate, tvDistance, tvEndPlace, tvHeader, tvName, tvPassenger, tvPaymentType, tvPrice, tvPriceType, tvRydeHireDuration, tvStartPlace, tvTime);
		}
		// Converts the numeric id into its readable package:type/entry resource name for the
		// exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
