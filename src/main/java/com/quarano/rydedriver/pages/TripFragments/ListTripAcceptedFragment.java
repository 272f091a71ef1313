/*
 * Shows the driver's trips in two tabs, Upcoming and Past, in one list, and opens a details screen
 * for a tapped trip. Upcoming trips come from job/listTrips, which is sent the current location.
 * Past trips come from job/getTripHistory one page at a time, and the next page is requested when
 * the list is scrolled to its last row. Both replies arrive in onNetworkResponseSuccess, which
 * tells them apart by API name, rebuilds or refills the list adapter and stores the trips on the
 * cached user record. The type field, set by the tab listener, decides which request a refresh
 * sends and which details screen a tap opens, while currentPage and reachLast track paging for
 * Past.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.ui.CustomTabItem;

public class ListTripAcceptedFragment extends AbstractNetworkFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private TabLayout tabLayout;

    /**
     * Trips from the last reply or from the cache; each response replaces this list rather than
     * adding to it.
     */
    private ArrayList<TripRequest> trips = new ArrayList<>();
    private AppDatabase database;
    /**
     * User record read from the local database. Its acceptedTrips and historyTrips fill the list
     * before any reply arrives, and they are written back after each successful load.
     */
    private User user;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Active tab, one of the TYPE values; onViewCreated reads it to pick the starting tab and
     * which cached trips to show.
     */
    private int type = TYPE.UPCOMING;
    /**
     * Set once an empty history page comes back, and it stops the scroll listener from asking for
     * more pages until Past is selected again or refreshed.
     */
    private  boolean reachLast = false;
    /**
     * Number of the history page last requested, counting from 1.
     */
    private int currentPage = 1;
    public interface TYPE {
        public static final int UPCOMING = 1;
        public static final int HISTORY = 2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.requests_accepted_layout, container, false);

        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = this.database.user().get();

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        this.listView = (ListView) rootView.findViewById(R.id.list_view);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TripRequest trip = ((ListTripAdapter) this.listView.getAdapter()).getItem(position);
        // The literals 1 and 2 are TYPE.UPCOMING and TYPE.HISTORY, so an upcoming trip opens the
        // accepted view and a past one opens the completed view.
        if (this.type == 1){
            openFragment(TripDetailsAcceptedFragment.newInstance(trip));
        }else if (this.type == 2)
        {
            openFragment(TripDetailsCompletedFragment.newInstance(trip));
        }
    }

    @Override
    public void onNetworkResponseError(String apiName, String title, String message, Object data) {
        this.swipeContainer.setRefreshing(false);
        // The scroll listener raises currentPage before it asks for the next page, so a failed
        // page request steps it back. If page 3 fails, currentPage returns to 2 and the next
        // scroll to the end asks for page 3 again. Page 1 is never lowered.
        if (apiName.equals(AppConstant.BASE_URL_API + "job/getTripHistory") && currentPage > 1) {
            currentPage--;
        }
        this.hideLoading();
        if (title == null){
            this.showMessageDialog(message);
        }else {
            this.showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String apiName, Object data) {
        this.swipeContainer.setRefreshing(false);
        this.hideLoading();
        boolean reset = false;
        if (apiName.equals(AppConstant.BASE_URL_API + "job/listTrips")) {
            JSONObject resp = (JSONObject) data;

            try {
                // Gson turns the upcoming_trip array into TripRequest objects. Arrays.asList gives
                // a fixed-size list, so it is copied into a new ArrayList for the field.
                List<TripRequest> acceptedTrips = Arrays.asList(new Gson().fromJson(resp.getJSONArray("upcoming_trip").toString(), TripRequest[].class));
                // The cache is overwritten with the whole upcoming list and saved, so the next
                // visit shows it before any request is made.
                user.acceptedTrips = acceptedTrips;
                trips = new ArrayList<>(acceptedTrips);
                database.user().update(user);

                // A new adapter replaces any old one, so Upcoming shows only the trips from this
                // reply.
                ListTripAdapter listTripAdapter = new ListTripAdapter(getActivity());
                listTripAdapter.addAllData(trips);
                listView.setAdapter(listTripAdapter);
            }catch (JSONException e){
                // A malformed reply shows a connection error whose button leaves the screen
                // through onBackPressed.
                this.showMessageDialog(requireContext().getString(R.string.can_not_connect_to_server),requireContext().getString(R.string.internet_connection_error_msg),
                        (dialog, whichButton) -> mActivity.onBackPressed());
            }
        }else if (apiName.equals(AppConstant.BASE_URL_API + "job/getTripHistory")) {
            // Unlike listTrips, history arrives as a bare JSON array that holds one page of trips.
            JSONArray resp = (JSONArray) data;
            List<TripRequest> tripHistory = Arrays.asList(new Gson().fromJson(resp.toString(), TripRequest[].class));

            trips = new ArrayList<>(tripHistory);
            // An empty page marks the end of history. Returning here leaves the cached history as
            // it was, and the list as it was unless this is page 1, where the list is emptied.
            if (trips.size() == 0){
                reachLast = true;
                if (currentPage == 1 && listView.getAdapter() != null) {
                    ListTripAdapter listTripAdapter = (ListTripAdapter) listView.getAdapter();
                    listTripAdapter.setTripHistory(true);
                    listTripAdapter.addAllData(trips, true);
                }
                return;
            }
            // Only the page just received is cached, and it overwrites any earlier page.
            user.historyTrips = trips;
            database.user().update(user);

            if (listView.getAdapter() != null) {
                ListTripAdapter listTripAdapter = (ListTripAdapter) listView.getAdapter();
                listTripAdapter.setTripHistory(true);
                // The flag is true for page 1 and otherwise reset, which stays false. A first page
                // therefore takes the place of the list, as in the empty case above, while later
                // pages are passed with false.
                listTripAdapter.addAllData(trips, currentPage == 1 ? true : reset);
            }else{
                // No adapter yet, so one is built in history mode and set on the list.
                ListTripAdapter listTripAdapter = new ListTripAdapter(getActivity());
                listTripAdapter.setTripHistory(true);
                listTripAdapter.addAllData(trips, currentPage == 1 ? true : reset);
                listView.setAdapter(listTripAdapter);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setTitleCenter("Trips");
        this.listView.setOnItemClickListener(this);

        // Refresh reloads the tab currently shown. For Past it starts again from page 1.
        swipeContainer.setOnRefreshListener(() -> {
            if (this.type == TYPE.HISTORY) {
                currentPage = 1;
                reachLast = false;
            }
            this.refreshTrips(this.type);
        });

        // The layout must define at least two tabs, since getTabAt returns null for a missing
        // index.
        CustomTabItem upcomingTab = new CustomTabItem(mActivity);
        upcomingTab.isLeftTab();
        upcomingTab.setText("Upcoming");
        this.tabLayout.getTabAt(0).setCustomView(upcomingTab);

        CustomTabItem pastTab = new CustomTabItem(mActivity);
        pastTab.isRightTab();
        pastTab.setText("Past");
        this.tabLayout.getTabAt(1).setCustomView(pastTab);

        // Fills the list from the cached trips of the starting tab before any reply. If that cache
        // is empty, trips keeps whatever it held before.
        ListTripAdapter listTripAdapter = new ListTripAdapter(getActivity());
        // Upcoming is selected before the listener below is attached, so no onTabSelected fires and
        // no request is made for it here. Until a tab change or a pull, only the cached trips are
        // shown. Past is selected after the listener is attached, so its paging is set up.
        if (this.type == TYPE.UPCOMING) {
            this.tabLayout.getTabAt(0).select();
            listTripAdapter.setTripHistory(false);
            if (this.user.acceptedTrips != null && this.user.acceptedTrips.size() != 0)
                this.trips = new ArrayList<>(this.user.acceptedTrips);
        } else if (this.type == TYPE.HISTORY) {
            listTripAdapter.setTripHistory(true);
            if (this.user.historyTrips != null && this.user.historyTrips.size() != 0)
                this.trips = new ArrayList<>(this.user.historyTrips);
        }
        listTripAdapter.addAllData(this.trips);
        this.listView.setAdapter(listTripAdapter);

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {
                    case 0:
                        type = TYPE.UPCOMING;
                        // Upcoming is not paged, so the history scroll listener is removed.
                        listView.setOnScrollListener(null);
                        break;
                    case 1:
                        type = TYPE.HISTORY;

                        // Switching to Past always starts again from page 1 with paging turned
                        // back on.
                        currentPage = 1;
                        reachLast = false;
                        // Load the next history page once the list is scrolled to its end
                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                    // Runs when scrolling stops with the last data row in view.
                                    // With 10 rows, no headers or footers and last visible
                                    // position 9, the test is 9 >= 9, so page currentPage + 1 is
                                    // requested. The counter is raised first so the reply is
                                    // handled as that page.
                                    if (listView.getLastVisiblePosition() - listView.getHeaderViewsCount() -
                                            listView.getFooterViewsCount() >= listView.getAdapter().getCount() - 1 && !reachLast) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("page", ++currentPage);
                                        showLoading();
                                        makeNetworkRequest(AppConstant.BASE_URL_API + "job/getTripHistory", params, 1);
                                    }
                                }
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                            }
                        });
                        break;
                }
                // Each tab change loads its tab afresh: the upcoming list, or page 1 of history.
                refreshTrips(type);

            }

        });
        if (this.type == TYPE.HISTORY)
            this.tabLayout.getTabAt(1).select();
    }

    /**
     * Sends the request for the given tab: 1 for Upcoming with the current location, or 2 for Past
     * with currentPage. The reply reaches onNetworkResponseSuccess or onNetworkResponseError under
     * the API name.
     */
    public void refreshTrips(int type){
        this.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        switch (type) {
            case 1:
                params.put("latitude", RydeApplication.getCurrentLocation().getLatitude());
                params.put("longitude", RydeApplication.getCurrentLocation().getLongitude());
                this.makeNetworkRequest(AppConstant.BASE_URL_API + "job/listTrips", params, 1);
                break;
            case 2:
                params.put("page", currentPage);
                this.makeNetworkRequest(AppConstant.BASE_URL_API + "job/getTripHistory", params, 1);
                break;
        }
    }
}
