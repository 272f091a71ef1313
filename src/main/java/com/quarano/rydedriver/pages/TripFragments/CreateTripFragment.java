/*
 * Lets a driver pick pickup and dropoff addresses, a start time and either advance dates or weekly
 * days, and then post the route. When the view is created, pickup defaults to the device location
 * and its address is fetched by reverse geocoding. Addresses chosen in the search screen come back
 * as GeoAddressModel events and are stored by the `type` set on click. Once both ends are known,
 * getRoute fetches distance and route points, which the confirm button later sends with the trip.
 * All three requests share one success callback that picks its branch by URL.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.helpers.OpenSelectTripDialog;
import com.quarano.rydedriver.model.GeoAddressModel;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.TripRequestRoute;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.AddressSearchFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class CreateTripFragment extends AbstractNetworkFragment implements View.OnClickListener {

    /**
     * Values stored in `type`, so that onEventMainThread knows which end of the trip an incoming
     * address belongs to.
     */
    public interface TYPE {
        int PICKUP = 1;
        int DROPOFF = 2;
    }

    /**
     * Request code given to the trip dialog through setTargetFragment; onActivityResult handles
     * only this code.
     */
    public interface DIALOG_OPTION {
        int TRIP_TYPE = 100;
    }

    protected Button btnConfirm;
    private AppDatabase database;
    private User user;
    private TextView txtPickupAddress;
    private TextView txtDropoffAddress;
    private GeoAddressModel pickupLocation;
    private GeoAddressModel dropoffLocation;
    /**
     * Advance trip dates; the first entry is the main date and only the later ones are sent as
     * "repeat". onViewCreated seeds it with the chosenTime object itself.
     */
    private ArrayList<Calendar> advanceTrips = new ArrayList<>();
    /**
     * Calendar.DAY_OF_WEEK values (Sunday 1 to Saturday 7), shifted to 0-based when a recurring
     * trip is posted.
     */
    private ArrayList<Integer> recurringTrips = new ArrayList<>();
    private View lyAdvanceRecurringTripSelector;
    /**
     * 12-hour clock with AM/PM for the time label, e.g. 02:30 PM.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    private Calendar chosenTime = Calendar.getInstance();
    /**
     * 0 for an advance trip, 1 for a recurring trip, as returned by the dialog.
     */
    private int tripType = 0;
    private TextView tvTripDates;
    private TextView tvTripType;
    private TextView tvTripTime;
    private TextView tvTripDistance;
    private View lyTripOptions;
    /**
     * Makes the start-time offset and rounding in onCreateView run only once, not again when the
     * view is rebuilt after returning from address search.
     */
    private boolean firstLoad = true;
    private View lyPostTripInformation;
    private View lyPriceInstructions;
    /**
     * Which address field opened the search, read when the chosen address arrives.
     */
    private int type;
    /**
     * Route length in kilometres from the last route response; stays 0 until one arrives.
     */
    private float tripDistance;
    /**
     * Route points string from the last route response, forwarded unchanged as map_route.
     */
    private String mapRoute;

    /**
     * Sends the start time in Unix seconds with both coordinates; both locations must be non-null
     * or this throws. The response is handled by the pricing/price/route branch of
     * onNetworkResponseSuccess.
     */
    public void getRoute() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start_time", chosenTime.getTimeInMillis() / 1000);
        params.put("pickup_latitude", pickupLocation.latitude);
        params.put("pickup_longitude", pickupLocation.longitude);
        params.put("dropoff_latitude", dropoffLocation.latitude);
        params.put("dropoff_longitude", dropoffLocation.longitude);
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_CMS + "pricing/price/route", params, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying the trip dialog's request code is handled; a cancelled dialog
        // leaves everything unchanged.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DIALOG_OPTION.TRIP_TYPE:
                    if (data != null) {
                        tripType = data.getIntExtra("trip_type", 0);
                        // 0 = advance trip, 1 = recurring trip
                        switch (tripType) {
                            case 0:
                                tvTripType.setText("Advanced Trip");
                                advanceTrips.clear();
                                // The list is replaced by the dialog's list, then the label is
                                // rebuilt from it.
                                advanceTrips = (ArrayList<Calendar>) data.getSerializableExtra("advance_trip_dates");
                                setAdvanceTrips();
                                break;
                            case 1:
                                tvTripType.setText("Recurring Trip");
                                recurringTrips.clear();
                                recurringTrips = data.getIntegerArrayListExtra("recurring_trip_days");
                                setRecurringTrips();
                                break;
                        }

                        // A new time changes the start_time sent with the route, so the label is
                        // updated and the route is requested again.
                        Calendar selectedTime = (Calendar) data.getSerializableExtra("selected_time");
                        if(selectedTime != null) {
                            chosenTime = selectedTime;
                            tvTripTime.setText(dateFormat.format(chosenTime.getTime()));
                            getRoute();
                        }
                    }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view.
        switch (v.getId()) {
            case R.id.txt_pickup_address:
                // `type` is set before opening the search so the returned address goes to the
                // correct end.
                type = TYPE.PICKUP;
                if(pickupLocation != null) {
                    // Passes the current address and coordinates so the search opens at the
                    // existing choice.
                    openFragment(AddressSearchFragment.newInstance(pickupLocation.address, pickupLocation.latitude, pickupLocation.longitude));
                } else {
                    openFragment(AddressSearchFragment.newInstance());
                }
                break;
            case R.id.txt_dropoff_address:
                type = TYPE.DROPOFF;
                if(dropoffLocation != null) {
                    openFragment(AddressSearchFragment.newInstance(dropoffLocation.address, dropoffLocation.latitude, dropoffLocation.longitude));
                } else {
                    openFragment(AddressSearchFragment.newInstance());
                }
                break;
            case R.id.tv_advance_recurring_trip_selector:
                // The dialog gets the current time, both lists and the trip type, and answers
                // through onActivityResult with DIALOG_OPTION.TRIP_TYPE.
                OpenSelectTripDialog dialog = OpenSelectTripDialog.newInstance(chosenTime, advanceTrips, recurringTrips, true, tripType);
                dialog.setTargetFragment(this, DIALOG_OPTION.TRIP_TYPE);
                dialog.show(getFragmentManager(), OpenSelectTripDialog.class.getName());
                break;
            case R.id.btnConfirm:
                ArrayList<Calendar> mRepeat = new ArrayList<>();
                // The first advance date is left out of repeat; with dates Mon, Wed and Fri,
                // repeat holds Wed and Fri as Unix-second strings, and with one date it is empty.
                if(advanceTrips.size() > 1) {
                    mRepeat =  ((ArrayList<Calendar>) advanceTrips.clone());
                    mRepeat.remove(0); // remove first value from the list
                }

                JSONArray repeatArr = new JSONArray();
                for(int i = 0; i < mRepeat.size(); i++) {
                    repeatArr.put(String.valueOf(mRepeat.get(i).getTimeInMillis() / 1000));
                }

                if(pickupLocation != null && dropoffLocation != null) {
                    RydeApplication.customLogEvents("confirm_set_route");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("startPlace", txtPickupAddress.getText().toString());
                    params.put("endPlace", txtDropoffAddress.getText().toString());
                    // Rounds kilometres to two decimals and scales to metres in 10 m steps: 12.347
                    // km becomes 1234.7, rounds to 1235, and is sent as 12350.0.
                    params.put("distance", Math.round( tripDistance * 100) * 10.0f);
                    // The driver's current device position, separate from the chosen pickup point.
                    params.put("driverLocationLatitude", RydeApplication.getCurrentLocation().getLatitude());
                    params.put("driverLocationLongitude", RydeApplication.getCurrentLocation().getLongitude());
                    params.put("driverStartLocationLatitude", pickupLocation.latitude);
                    params.put("driverStartLocationLongitude", pickupLocation.longitude);
                    params.put("driverStopLocationLatitude", dropoffLocation.latitude);
                    params.put("driverStopLocationLongitude", dropoffLocation.longitude);
                    params.put("map_route", mapRoute);
                    params.put("repeat", repeatArr);
                    params.put("driverStartTime", chosenTime.getTimeInMillis() / 1000);
                    params.put("timeZone", TimeZone.getDefault());
                    params.put("price", 0);
                    params.put("ladiesOption", 0);
                    params.put("number_passenger", 0);
                    params.put("number_luggage", 0);


                    // A recurring trip adds trip_type RT, a 24-hour HHmm time (2:30 PM becomes
                    // "1430") and days shifted down by one, so Sunday 1 becomes 0 and Saturday 7
                    // becomes 6.
                    if(tripType == 1) {
                        DateFormat df = new SimpleDateFormat("HHmm", Locale.ENGLISH);
                        int array[] = new int[recurringTrips.size()];
                        for(int i = 0; i < recurringTrips.size(); i++) {
                            array[i] = recurringTrips.get(i) - 1;
                        }
                        params.put("trip_type", "RT");
                        params.put("start_time", df.format(chosenTime.getTime()));
                        params.put("days_of_week", array);
                    }

                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_API + "job/createDriver", params, 1);

                } else {
                    // Shown when either end is missing; no request is made.
                    showMessageDialog("Please enter a pickup location and dropoff location");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.create_trip_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // get user information
        user = database.user().get();

        txtPickupAddress = view.findViewById(R.id.txt_pickup_address);
        txtDropoffAddress = view.findViewById(R.id.txt_dropoff_address);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        lyAdvanceRecurringTripSelector = view.findViewById(R.id.tv_advance_recurring_trip_selector);
        lyTripOptions = view.findViewById(R.id.ly_trip_options);
        tvTripDistance = view.findViewById(R.id.tv_trip_distance);
        tvTripDates = view.findViewById(R.id.tv_trip_dates);
        tvTripTime = view.findViewById(R.id.tv_trip_time);
        tvTripType = view.findViewById(R.id.tv_trip_type);
        lyPriceInstructions = view.findViewById(R.id.ly_price_instructions);
        lyPostTripInformation = view.findViewById(R.id.lyInstructions);

        if(firstLoad) {
            if(user.advance_min_start_time != null) {
                // advance_min_start_time is parsed as a millisecond offset added to now; without
                // it the start is one minute ahead.
                chosenTime.setTimeInMillis(chosenTime.getTimeInMillis() + Long.parseLong(user.advance_min_start_time));
            } else {
                chosenTime.setTimeInMillis(chosenTime.getTimeInMillis() + 60000L);
            }

            // round the minutes up to the next multiple of ten
            if(chosenTime.get(Calendar.MINUTE) % 10 != 0) {
                // Rounds minutes up to a multiple of ten: 10:47 gives 47 % 10 = 7, so 47 + 3 = 50,
                // i.e. 10:50; 10:55 becomes minute 60, which a lenient Calendar rolls over to
                // 11:00. Seconds and milliseconds are kept.
                chosenTime.set(Calendar.MINUTE,  chosenTime.get( Calendar.MINUTE ) + ( 10 - chosenTime.get(Calendar.MINUTE) % 10) );
            }
            firstLoad = false;
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives an address posted on the default EventBus, on the main thread, and stores it as
     * pickup or dropoff according to `type`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeoAddressModel addressModel) {
        firstLoad = false;
        if(type == TYPE.PICKUP) {
            pickupLocation = addressModel;
        } else if(type == TYPE.DROPOFF) {
            dropoffLocation = addressModel;
        }

        // The route is fetched only once both ends are set.
        if(pickupLocation != null & dropoffLocation != null) {
            getRoute();
        }
    }


    @Override
    public void onNetworkResponseError(String url, String code, String error, Object errorResponse) {
        hideLoading();
        if(code == null) {
            showMessageDialog(error);
        } else {
            showMessageDialog(code, error);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object data) {
        hideLoading();
        if (url.contains(AppConstant.BASE_URL_MS + "map/geocode/reverse/query")) {
            JSONArray results = (JSONArray) data;
            try {
                // Only the first geocoding result is used; its fields are copied into the pickup
                // model made in onViewCreated.
                JSONObject jsonResponse = results.getJSONObject(0);
                GeoAddressModel model = new Gson().fromJson(jsonResponse.toString(), GeoAddressModel.class);
                pickupLocation.latitude = model.latitude;
                pickupLocation.longitude = model.longitude;
                pickupLocation.address = model.address;
                txtPickupAddress.setText(pickupLocation.address);
            } catch (JSONException e) {
                showMessage("Can't retrieve address from GPS.");
            }
        } else if(url.equals(AppConstant.BASE_URL_API + "job/createDriver")) {
            // On success a dialog is shown; tapping it closes the screen and posts
            // RefreshTripEvent so subscribers can reload their trips.
            TripRequest result = new Gson().fromJson(((JSONObject) data).toString(), TripRequest.class);
            if(result != null) {
                showMessageDialog("Route Posted", "Wait for best matches and chat to confirm trip details.", (dialog, which) -> {
                    dialog.dismiss();
                    mActivity.onBackPressed();
                    EventBus.getDefault().post(new RefreshTripEvent());
                });
            }
        } else if(url.equals(AppConstant.BASE_URL_CMS + "pricing/price/route")) {
            TripRequestRoute result = new Gson().fromJson(((JSONObject) data).toString(), TripRequestRoute.class);
            if(result != null) {
                // Distance divided by 1000 for the km label, e.g. 15234 becomes 15.234, shown as
                // "Trip Distance 15.23 km"; trip options and price instructions are then shown and
                // the post-trip hint hidden.
                tripDistance = result.route.distance / 1000.f;
                mapRoute = result.route.points;
                lyTripOptions.setVisibility(View.VISIBLE);
                tvTripDistance.setVisibility(View.VISIBLE);
                lyPriceInstructions.setVisibility(View.VISIBLE);
                lyPostTripInformation.setVisibility(View.GONE);
                tvTripDistance.setText(String.format("Trip Distance %.2f km", tripDistance));
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleCenter("Set Route");

        // assign a listener to get the information
        txtPickupAddress.setOnClickListener(this);
        txtDropoffAddress.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        lyAdvanceRecurringTripSelector.setOnClickListener(this);


        // A kept pickup is shown as is; otherwise the device location is used and its address is
        // requested, filled in by the reverse-geocode branch.
        if(pickupLocation != null) {
            txtPickupAddress.setText(pickupLocation.address);
        } else {
            // start from the current location and look up its address
            pickupLocation = new GeoAddressModel();
            pickupLocation.latitude = RydeApplication.getCurrentLocation().getLatitude();
            pickupLocation.longitude = RydeApplication.getCurrentLocation().getLongitude();

            HashMap<String, Object> params = new HashMap<>();
            params.put("lat", RydeApplication.getCurrentLocation().getLatitude());
            params.put("lng", RydeApplication.getCurrentLocation().getLongitude());
            showLoading();
            makeNetworkRequest(AppConstant.BASE_URL_MS + "map/geocode/reverse/query", params, 0);

        }

        if(dropoffLocation != null) {
            txtDropoffAddress.setText(dropoffLocation.address);
        }

        // Empty lists start with the chosen time and its weekday, so the first advance date equals
        // the start time.
        if(advanceTrips.size() == 0) {
            advanceTrips.add(chosenTime);
        }

        if(recurringTrips.size() == 0) {
            recurringTrips.add(chosenTime.get(Calendar.DAY_OF_WEEK));
        }

        setAdvanceTrips();
        setRecurringTrips();
        tvTripTime.setText(dateFormat.format(chosenTime.getTime()));
    }

    /**
     * Builds labels of abbreviated weekday and two-digit day, such as "Mon 05, Wed 07"; the text
     * is reset on each pass, so it ends as the full list, and an empty list leaves the label
     * unchanged.
     */
    public void setAdvanceTrips() {
        List<String> dates = new ArrayList<String>();
        for (int i = 0; i < advanceTrips.size(); i++) {
            String dayOfTheWeek = String.format("%ta %<td", advanceTrips.get(i));
            dates.add(dayOfTheWeek);
            if(tvTripDates != null) {
                tvTripDates.setText(TextUtils.join(", ", dates));
            }
        }
    }

    /**
     * Each day number is set on a calendar for the current date and printed as an abbreviated
     * weekday name, joined like the advance dates.
     */
    public void setRecurringTrips() {
        List<String> dates = new ArrayList<String>();
        for (int i = 0; i < recurringTrips.size(); i++) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_WEEK, recurringTrips.get(i));
            String dayOfTheWeek = String.format("%ta", cal);
            dates.add(dayOfTheWeek);
            if(tvTripDates != null) {
                tvTripDates.setText(TextUtils.join(", ", dates));
            }
        }
    }
}
