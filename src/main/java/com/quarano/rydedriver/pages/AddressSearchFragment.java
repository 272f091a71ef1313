/*
 * Searches addresses as the user types and hands the picked place back to other screens. Edits go
 * to a debounced TextWatcher, which sends a forward-geocode query near the given or current
 * location after a 500 ms pause. Results are parsed into addresses and shown by mAdapter, and an
 * empty field lists the saved home and work addresses instead. Tapping a row requests place
 * details, and onNetworkResponseSuccess posts the parsed GeoAddressModel on the default EventBus
 * and leaves the screen. The action bar is hidden during view setup and shown again on pause.
 */
package com.quarano.rydedriver.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.GeoAddressModel;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class AddressSearchFragment extends AbstractNetworkFragment implements View.OnClickListener {

    private LinearLayout btnBack, clearAddress;
    private EditText txtAddress;
    /**
     * Backing list for mAdapter. Each result replaces this list rather than clearing it, so the
     * adapter must read this field on every call, as getItemCount and onBindViewHolder do.
     */
    private List<GeoAddressModel> addresses = new ArrayList<>();
    /**
     * Read from the local database in onCreateView; addHomeWorkAddressToList reads its saved home
     * and work addresses.
     */
    private User user;
    private AppDatabase database;
    private RecyclerView recyclerResults;
    /**
     * Search centre taken from the arguments. When set, its coordinates and countryCode go with
     * every query; otherwise the current location is used.
     */
    private GeoAddressModel addressLocation;

    /**
     * Centres the search on the current location with no prefilled text.
     */
    public static AddressSearchFragment newInstance() {
        return newInstance(null, RydeApplication.getCurrentLocation().getLatitude(), RydeApplication.getCurrentLocation().getLongitude());
    }

    /**
     * Stores the prefilled text and search centre under the keys "address", "latitude" and
     * "longitude", which onViewCreated reads back.
     */
    public static AddressSearchFragment newInstance(String address, double latitude, double longitude) {
        Bundle arguments = new Bundle();
        arguments.putString("address", address);
        arguments.putDouble("latitude", latitude);
        arguments.putDouble("longitude", longitude);
        AddressSearchFragment fragment = new AddressSearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.address_search_layout, container, false);

        // The user is loaded here, before onViewCreated attaches the watcher that may call
        // addHomeWorkAddressToList.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();

        txtAddress = rootView.findViewById(R.id.txt_address);
        btnBack = rootView.findViewById(R.id.btn_back);
        recyclerResults = rootView.findViewById(R.id.list_address);
        clearAddress = rootView.findViewById(R.id.clear_pickup);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden here and shown again in onPause.
        getActionBar().hide();

        btnBack.setOnClickListener(this);
        clearAddress.setOnClickListener(this);

        txtAddress.requestFocus();
        // The watcher is attached before the prefilled text is set, so the setText below runs
        // afterTextChanged. A non-empty address schedules a search, while a null or empty one
        // lists home and work.
        txtAddress.addTextChangedListener(mTextWatcher);

        Bundle bundle = getArguments();
        // Arguments exist whenever the fragment comes from newInstance, so in that case
        // addressLocation is set and the watcher's current-location branch is not taken.
        if (bundle != null) {
            addressLocation = new GeoAddressModel();

            addressLocation.address = bundle.getString("address");
            addressLocation.latitude = bundle.getDouble("latitude");
            addressLocation.longitude = bundle.getDouble("longitude");
            txtAddress.setText(addressLocation.address);
        }

        recyclerResults.setLayoutManager(new LinearLayoutManager(RydeApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerResults.setAdapter(mAdapter);

        showKeyboard(RydeApplication.getContext(), txtAddress);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the action bar hidden in onViewCreated.
        getActionBar().show();
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {

        // Holds the pending search. Each non-empty edit replaces it with a fresh Timer, because a
        // cancelled java.util.Timer cannot schedule again.
        Timer timer = new Timer();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cancelling first drops any search still waiting. For example, typing "ab" and then
            // "abc" within 500 ms leaves only one search, for "abc".
            timer.cancel();

            if (txtAddress.getText().toString().trim().isEmpty()) {
                // The cancelled timer is not replaced, so no waiting search runs after the field
                // is cleared.
                addHomeWorkAddressToList();
            } else {
                // debounce: search only after typing pauses for 500 ms
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the timer's background thread, so view access and
                        // the request are moved to the UI thread.
                        mActivity.runOnUiThread(() -> {
                            // The task is one-shot, so cancelling here lets the timer's thread
                            // end.
                            timer.cancel();
                            HashMap<String, Object> params = new HashMap<>();
                            // Text is read again here, so the query matches the field after
                            // typing stopped. The request encodes it.
                            params.put("query",
                                    txtAddress.getText().toString());
                            // countryCode is sent only with an explicit search centre; the
                            // current-location fallback sends just lat and lng.
                            if (addressLocation != null) {
                                params.put("lat",
                                        addressLocation.latitude);
                                params.put("lng",
                                        addressLocation.longitude);
                                params.put("countryCode",
                                        addressLocation.countryCode);
                            } else {
                                params.put("lat",
                                        RydeApplication.getCurrentLocation().getLatitude());
                                params.put("lng",
                                        RydeApplication.getCurrentLocation().getLongitude());
                            }
                            // Undoes the INVISIBLE set by addHomeWorkAddressToList when no saved
                            // address existed.
                            recyclerResults.setVisibility(View.VISIBLE);
                            makeNetworkRequest(AppConstant.BASE_URL_MS + "map/geocode/forward/query",
                                    params, 0);
                        });
                    }

                }, 500);
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            mActivity.onBackPressed();
        } else if (id == R.id.clear_pickup) {
            // Setting empty text fires the watcher, which switches the list back to the saved home
            // and work addresses.
            txtAddress.setText("");
        }
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String errorMessage, String errorCode, Object postObject) {
        // Only the loading state is cleared; the list keeps its previous rows.
        hideLoading();
    }

    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object response) {
        hideLoading();

        // Responses are routed by whether the request URL contains each endpoint's full URL, the
        // same strings passed to makeNetworkRequest.
        if (requestUrl.contains(AppConstant.BASE_URL_MS + "map/geocode/forward/query")) {
            try {
                // A new list replaces the old one before parsing, so the rows shown are only this
                // response's "location" entries, each mapped to GeoAddressModel by Gson.
                addresses = new ArrayList<>();
                JSONObject jsonObject = (JSONObject) response;
                JSONArray locations = jsonObject.getJSONArray("location");
                for (int i = 0; i < locations.length(); i++) {
                    GeoAddressModel geoAddressModel =
                            new Gson().fromJson(locations.getJSONObject(i).toString(), GeoAddressModel.class);
                    addresses.add(geoAddressModel);
                }
                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A missing "location" array or a bad entry lands here, and its message is shown
                // to the user.
                showError(e.getMessage());
                e.printStackTrace();
            }
        } else if (requestUrl.contains(AppConstant.BASE_URL_MS + "map/geocode/placeDetail")) {
            try {
                JSONObject jsonObject = (JSONObject) response;
                GeoAddressModel geoAddressModel =
                        new Gson().fromJson(jsonObject.toString(), GeoAddressModel.class);
                // The chosen place is handed over as an EventBus event, then the screen is popped.
                // If parsing throws, the screen stays open.
                EventBus.getDefault().post(geoAddressModel);
                mActivity.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the list from the saved home address, then the work address. It copies addressName
     * into address and lat/lng into latitude/longitude, so these rows bind the same fields as
     * search results. With neither address saved, the list is empty and hidden.
     */
    public void addHomeWorkAddressToList() {
        addresses = new ArrayList<>();
        if (user.settings.homeAddress != null) {
            GeoAddressModel geoAddressModel = new GeoAddressModel();
            geoAddressModel.id = user.settings.homeAddress.id;
            geoAddressModel.name = user.settings.homeAddress.name;
            geoAddressModel.address = user.settings.homeAddress.addressName;
            geoAddressModel.latitude = user.settings.homeAddress.lat;
            geoAddressModel.longitude = user.settings.homeAddress.lng;
            addresses.add(geoAddressModel);
        }
        if (user.settings.workAddress != null) {
            GeoAddressModel geoAddressModel = new GeoAddressModel();
            geoAddressModel.id = user.settings.workAddress.id;
            geoAddressModel.name = user.settings.workAddress.name;
            geoAddressModel.address = user.settings.workAddress.addressName;
            geoAddressModel.latitude = user.settings.workAddress.lat;
            geoAddressModel.longitude = user.settings.workAddress.lng;
            addresses.add(geoAddressModel);
        }
        mAdapter.notifyDataSetChanged();
        if (addresses.size() == 0) {
            recyclerResults.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads addresses on every call, so reassigning that field and calling notifyDataSetChanged is
     * enough to refresh the rows.
     */
    private final RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<AddressViewHolder>() {
        @NonNull
        @Override
        public AddressSearchFragment.AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_search_address, parent, false);
            return new AddressSearchFragment.AddressViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull AddressSearchFragment.AddressViewHolder holder, int position) {

            GeoAddressModel addressModel = addresses.get(position);
            // name fills the main line and address the description line.
            holder.address.setText(addressModel.name);
            holder.desc.setText(addressModel.address);
            // A tap sends the row's id as placeId to the place-detail endpoint; for saved home and
            // work rows this is the stored id. The keyboard is hidden at once, before the response
            // arrives.
            holder.container.setOnClickListener(v -> {
                HashMap<String, Object> params = new HashMap<>();
                params.put("placeId", addressModel.id);
                makeNetworkRequest(AppConstant.BASE_URL_MS + "map/geocode/placeDetail", params, 0);
                BaseFragment.hideKeyboard(RydeApplication.getContext(), txtAddress);
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    };

    /**
     * Inner class holding a row's container and two text views, looked up once per inflated row.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout container;
        private final TextView address;
        private final TextView desc;


        public AddressViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.address_container);
            address = itemView.findViewById(R.id.txt_address);
            desc = itemView.findViewById(R.id.txt_address_desc);
        }

    }
}
