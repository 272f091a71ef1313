/*
 * Shows the details of one trip request and lets the driver cancel it. `newInstance` packs the
 * trip into the arguments, `onCreateView` reads it back and finds the views, and `onViewCreated`
 * fills them in. A one-off trip shows its start date and ETA, while a recurring trip shows its
 * days and time. Tapping delete posts the trip id to the cancel endpoint. On success the fragment
 * pops itself and posts a `RefreshTripEvent` so subscribers can reload.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.TripRequestRecurring;
import com.quarano.rydedriver.model.User;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.Utils;

public class ViewTripFragment extends AbstractNetworkFragment implements View.OnClickListener
{
	private User user;
	private AppDatabase database;
	private TripRequest trip;

	private TextView tvTime, tvDays;
	private TextView tvStartAddress, tvEndAddress;

	private Button btnEdit, btnDelete;

	/**
	 * The key "trip" must match the one read in `onCreateView`, or the cast there gets null and
	 * `onViewCreated` fails on `trip.recurring`.
	 */
	public static ViewTripFragment newInstance (TripRequest trip)
	{
		ViewTripFragment f = new ViewTripFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("trip", trip);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onClick (View view)
	{
		// Only the delete button has a case here, so clicks from any other view registered with
		// this listener do nothing.
		switch(view.getId()) {
			case R.id.btnDelete:{
				HashMap<String, Object> map = new HashMap<>();
				map.put("jobId", trip.id);
				showLoading();
				// The full URL doubles as the request tag, and `onNetworkResponseSuccess` compares
				// against the same string, so both must change together.
				makeNetworkRequest(AppConstant.BASE_URL_API + "job/cancelAdvanceTrip", map, 1);
				break;
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.view_trip_layout, container, false);

		database = AppDatabase.getDatabase(RydeApplication.getContext());
		user = database.user().get();

		// The trip must be read here, before `onViewCreated` runs, because every text set there
		// dereferences it.
		trip = (TripRequest) getArguments().getSerializable("trip");

		tvDays = (TextView) view.findViewById(R.id.tvTimeAdvance);
		tvTime = (TextView) view.findViewById(R.id.txt_eta);
		tvStartAddress = (TextView) view.findViewById(R.id.txt_start_location);
		tvEndAddress = (TextView) view.findViewById(R.id.txt_end_location);

		btnEdit = (Button) view.findViewById(R.id.btnEdit);
		btnDelete = (Button) view.findViewById(R.id.btnDelete);

		return view;
	}

	@Override
	public void onNetworkResponseError (String tag, String errorType, String message, Object response)
	{
		hideLoading();

		// A null error type means the server gave only a message, so the one-argument dialog is
		// used; otherwise the type is passed along too.
		if(errorType == null)
			showMessageDialog(message);
		else
			showMessageDialog(errorType, message);
	}

	@Override
	public void onNetworkResponseSuccess (String tag, Object response)
	{
		hideLoading();

		if(tag.equals(AppConstant.BASE_URL_API + "job/cancelAdvanceTrip")) {
			// Pops this screen first, then posts the event, so subscribers learn the trip list has
			// changed.
			mActivity.onBackPressed();
			EventBus.getDefault().post(new RefreshTripEvent());
		}
	}

	@Override
	public void onViewCreated (View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setTitleCenter("Trip Details");

		// A trip without recurrence data is a single advance trip, and its times are stored in
		// seconds.
		TripRequestRecurring recurring = trip.recurring;
		if(recurring == null) {
			// `driverStartTime` is a numeric string in seconds, so "1700000000" becomes
			// 1700000000000 ms; a non-numeric value throws `NumberFormatException`.
			tvDays.setText(Utils.convertMilisecondsToString(Long.parseLong(trip.driverStartTime)*1000L, "EEE, dd MMM, yyyy, hh:mm a"));
			tvTime.setText("Estimated Arrival " + Utils.convertMilisecondsToString(trip.google_eta*1000L, "hh:mm a"));
		}
		else {
			tvDays.setText(recurring.getRecurringDays());
			tvTime.setText(trip.recurring.getRecurringTime());
		}

		// The place text is concatenated into HTML unescaped, so any markup it contains is
		// rendered by `fromHtml`.
		tvStartAddress.setText(Html.fromHtml("<b>Start:</b> " + trip.startPlace));
		tvEndAddress.setText(Html.fromHtml("<b>End:</b> " + trip.endPlace));

		btnEdit.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
	}
}
