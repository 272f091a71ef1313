/*
 * Lists jobs that best match one trip, passed in as a fragment argument, and opens a pending-trip
 * details screen for a tapped job. Each request goes to job/getBestMatches with the current
 * location, the trip id and an order type taken from the selected tab. It is sent again on each
 * tab change and on pull-to-refresh. The reply, a JSON array, is parsed into TripRequest objects
 * that replace the list's contents. showLoading and hideLoading are overridden so that a pull uses
 * only the swipe spinner, while other loads use the activity's loader.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.ListTripAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class ListTripBestMatchesFragment extends AbstractNetworkFragment implements AdapterView.OnItemClickListener{

    private StickyListHeadersListView listView;
    private TabLayout tabLayout;

    private ArrayList<TripRequest> requests = new ArrayList<>();
    private SwipeRefreshLayout swipeContainer;
    private TripRequest trip;
    private AppDatabase database;
    private User user;
    /**
     * Sort key for the next request; once a tab has been selected it holds one of the TYPE values.
     */
    private String orderType;

    /**
     * Values sent to the server as order_type, one for each tab.
     */
    public interface TYPE {
        public static final String MATCH = "best_matched_percentage";
        public static final String DISTANCE = "distanceMember";
        public static final String TIME = "dateTime";
    }

    /**
     * Puts the trip into the arguments bundle under "trip", where onViewCreated reads it back
     * before the first request.
     */
    public static ListTripBestMatchesFragment newInstance(TripRequest trip)
    {
        ListTripBestMatchesFragment fragment = new ListTripBestMatchesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("trip", trip);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * During a pull the activity loader was never shown, so only the swipe spinner is stopped;
     * otherwise the activity loader is hidden.
     */
    @Override
    public void hideLoading() {
        if(!this.swipeContainer.isRefreshing()){
            this.mActivity.hideLoading();
        }else{
            this.swipeContainer.setRefreshing(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.requests_bestmatch_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = this.database.user().get();

        this.listView = (StickyListHeadersListView) rootView.findViewById(R.id.lvRideRequest);
        this.swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is the ListTripAdapter set by updateListAdapter, and position indexes its
        // items.
        TripRequest trip = ((ListTripAdapter) this.listView.getAdapter()).getItem(position);
        this.openFragment(TripDetailsPendingFragment.newInstance(trip));
    }

    @Override
    public void onNetworkResponseError(String apiName, String title, String message, Object data) {
        this.hideLoading();
        if (title == null){
            this.showMessageDialog(message);
        }else {
            this.showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String apiName, Object data) {
        // Hidden before parsing so the spinner stops even when parsing fails.
        this.hideLoading();

        try {
            JSONArray resp = (JSONArray) data;
            ArrayList<TripRequest> tripRequests = new ArrayList<>();
            TripRequest tripRequest;
            // Each element must be a JSON object. If one is not, a JSONException is raised, the
            // whole reply is dropped and an error is shown.
            for(int i=0;i<resp.length();i++){
                tripRequest = new Gson().fromJson(resp.getJSONObject(i).toString(),TripRequest.class);
                tripRequests.add(tripRequest);
            }
            updateListAdapter(tripRequests);
        }catch (JSONException e){
            showError(e.getMessage());
            e.printStackTrace();
        }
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
        this.setTitleCenter("Best Matches");
        // Read before the first retrieveJobs below, which needs trip.id.
        this.trip = (TripRequest) this.getArguments().getSerializable("trip");
        this.listView.setOnItemClickListener(this);
        this.tabLayout.addOnTabSelectedListener(this.mTabLayout);
        swipeContainer.setOnRefreshListener(() -> retrieveJobs(this.orderType));
        // Initial load. orderType is set only by the tab listener, so until a tab is selected this
        // request sends null as order_type.
        this.retrieveJobs(this.orderType);
    }


    /**
     * A pull starts refreshing before this runs, so showLoading then skips the activity loader.
     */
    public void retrieveJobs (String order_type)
    {
        this.showLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("latitude" , RydeApplication.getCurrentLocation().getLatitude());
        params.put("longitude" , RydeApplication.getCurrentLocation().getLongitude());
        params.put("trip_id" , this.trip.id);
        params.put("order_type" , order_type);
        this.makeNetworkRequest(AppConstant.BASE_URL_CMS +"job/getBestMatches",params,0);
    }

    @Override
    public void showLoading()
    {
        if(!this.swipeContainer.isRefreshing()){
            this.mActivity.showLoading();
        }
    }

    /**
     * Tab positions 0, 1 and 2 map to time, distance and match order, and any other position keeps
     * the previous order. Reselecting a tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener mTabLayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()){
                case 0 :
                    orderType = TYPE.TIME;
                    break;
                case 1 :
                    orderType = TYPE.DISTANCE;
                    break;
                case 2 :
                    orderType = TYPE.MATCH;
                    break;
            }
            retrieveJobs(orderType);
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * The first reply creates the adapter. Later replies clear it and add the new jobs, so the
     * list shows only the latest reply.
     */
    public void updateListAdapter(ArrayList<TripRequest> tripRequests)
    {
        this.requests = tripRequests;
        if (this.listView.getAdapter() == null) {
            ListTripAdapter adapter = new ListTripAdapter(getActivity(),true);
            adapter.addAllData(requests);
            listView.setAdapter(adapter);
        }else{
            ((ListTripAdapter) listView.getAdapter()).clear();
            ((ListTripAdapter) listView.getAdapter()).addAllData(requests,false);
        }
    }
}
