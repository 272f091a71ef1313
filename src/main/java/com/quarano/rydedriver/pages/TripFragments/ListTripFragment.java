/*
 * Shows a paged, pull-to-refresh list of trip requests for one ride type, chosen by the "type"
 * argument. onViewCreated reads the arguments and picks the endpoint with setValues, then either
 * shows trips cached in the local database or calls retrieveJobs. onResume and swipe-refresh
 * restart from page 1, and onScroll loads the next page as the list nears its end. Every reply
 * arrives in onNetworkResponseSuccess, which tells trip-detail replies apart from list pages by
 * their source URL; list pages go through updateListAdapter, which keeps the in-memory list, the
 * database table and the adapter in step. For the hire type, a driver below the thresholds sees
 * animated progress bars instead of the list, and no request is made.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.ListTripAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.RydePoolInfoDialog;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class ListTripFragment extends AbstractNetworkFragment implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Set by showLoading and cleared by hideLoading; onScroll checks it so no second page request
     * starts while one is in flight.
     */
    public boolean loading;

    private StickyListHeadersListView listView;

    /**
     * requestUrl is assigned only in setValues, so it stays null for any type that its switch does
     * not match.
     */
    private String title, requestUrl;

    /**
     * One of the TYPE constants, read from the fragment arguments in onViewCreated.
     */
    private int type;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Records the last page number passed to retrieveJobs; no code in this class reads it.
     */
    protected int page;

    /**
     * Trips cached in the database, read in onCreateView; used only to choose between showing the
     * cache and fetching page 1.
     */
    private List<TripRequest> trips;

    private User user;

    private AppDatabase database;

    private AppConfig config;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only the pool type gets the info menu entry.
        if (!(type == TYPE.RYDE_POOL)) return;
        inflater.inflate(R.menu.info, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, not only the info entry.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.info) {
            new RydePoolInfoDialog(getActivity()).show();
        }
        return true;
    }

    private LinearLayout alertBanner;

    private LinearLayout lyRydeFlashLabel;

    /**
     * The full list shown in the adapter: replaced on a refresh, appended to for later pages, and
     * mirrored to the trip table each time.
     */
    private ArrayList<TripRequest> requests = new ArrayList<>();

    /**
     * isRefreshList is set by retrieveJobs and is true only for page 1, so that page's reply
     * replaces the list. reachLastPage stops onScroll from requesting further pages.
     */
    private boolean isRefreshList = true, reachLastPage;

    /**
     * The next page to fetch. It is incremented after each successful list page and reset to 1 on
     * resume and on refresh.
     */
    private int currentPageIndex = 1;

    /**
     * onScroll stops once currentPageIndex passes this, so scrolling loads at most pages 1 to 5.
     */
    private final int currentMaxPage = 5;

    @Override
    public void onResume() {
        super.onResume();

        // An ineligible hire driver gets no fetch, because the view shows the criteria panel
        // instead of the list.
        if (type == TYPE.RYDE_HIRE && !isRydeHireEligible()) return;

        // Each resume reloads from page 1, which replaces the list and the cached table.
        currentPageIndex = 1;
        reachLastPage = false;
        retrieveJobs(1);
    }

    /**
     * The success handler recognises this reply because its source contains this same path.
     */
    private void requestTripDetail(int tripId){
        String requestUrl = AppConstant.BASE_URL_MS + "trip/detail/driver/" + tripId;

        HashMap<String, Object> params = new HashMap<>();

        makeNetworkRequest(requestUrl, params, 0);
    }

    @Override
    public void onNetworkResponseSuccess(String source, Object response) {
        // Hiding the loader first means the spinner or the pull indicator stops even if parsing
        // below throws.
        hideLoading();
        JSONArray jsonArray;
        try {

            // Any source that does not contain the detail path is treated as a list page.
            if(source.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
                JSONObject jsonObject = (JSONObject) response;
                TripDetailInfo tripDetailsInfo = new Gson().fromJson(jsonObject.toString(),TripDetailInfo.class);
                openFragment(TripAcceptedFragment.Companion.newInstance(tripDetailsInfo), true, true);
            } else {
                JSONObject jsonObject = (JSONObject) response;

                // A list reply must hold "page" with "curent_page", "total" and "per_page", plus
                // "data.request"; a missing key throws JSONException, which is caught below and
                // shown as an error.
                JSONObject pageObject = jsonObject.getJSONObject("page");

                jsonArray = jsonObject.getJSONObject("data").getJSONArray("request");

                // Only an empty first page clears everything. An empty later page falls through:
                // it appends nothing, and currentPageIndex still advances.
                if (jsonArray.length() == 0 && pageObject.getInt("curent_page") == 1) {
                    reachLastPage = true;
                    switchNoResultStatus(true);

                    // Deleting the cache stops the next onViewCreated from showing stale trips.
                    database.trip().delete();

                    if (listView.getAdapter() != null) {
                        if (listView.getAdapter() instanceof ListTripAdapter) {
                            ((ListTripAdapter) listView.getAdapter()).clear();
                        }
                    }

                    return;
                }

                ArrayList<TripRequest> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), TripRequest.class));
                }

                switchNoResultStatus(false);
                // isRefreshList, set by retrieveJobs, decides whether this page replaces the list
                // or is appended to it.
                updateListAdapter(list, this.isRefreshList);


                JSONObject page = jsonObject.getJSONObject("page");

                // A page counts as the last one whenever total differs from per_page. Example:
                // total 7 with per_page 10 stops paging; total 10 with per_page 10 keeps it going.
                if (page.getInt("total") != page.getInt("per_page")) {
                    //  Reach the last page of this API
                    reachLastPage = true;
                }

                // The index advances only on success, so after a failed request the next scroll
                // retries the same page.
                currentPageIndex++;
            }

        } catch (JSONException e) {
            showError(e.getMessage());
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.requests_layout, container, false);

        // config and user must be loaded here, before onViewCreated, because isRydeHireEligible
        // and the ineligible panel both read them.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        config = database.config().get();
        trips = database.trip().getAll();
        user = database.user().get();

        alertBanner = (LinearLayout) view.findViewById(R.id.noRequest);
        listView = (StickyListHeadersListView) view.findViewById(R.id.lvRideRequest);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        lyRydeFlashLabel = (LinearLayout) view.findViewById(R.id.ly_rydeFlashLabel);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // The arguments come from newInstance; a bundle without "type" yields 0, which matches no
        // TYPE constant.
        type = bundle.getInt("type");
        // Example: title "Pool" gives "Pool Requests"; with no title the result is just
        // "Requests".
        title = (bundle.getString("title") == null ? "" : bundle.getString("title") + " ") + "Requests";

        // Needed so that onCreateOptionsMenu runs and can add the pool info entry.
        setHasOptionsMenu(true);
        setValues(type);

        setTitleCenter(title);

        if (type == TYPE.RYDE_POOL || type == TYPE.RYDE_X) {
            lyRydeFlashLabel.setVisibility(View.VISIBLE);
        } else {
            lyRydeFlashLabel.setVisibility(View.GONE);
        }

        if (type == TYPE.RYDE_SEND) {
            LinearLayout lyRydeSendInstructionLabel = (LinearLayout) view.findViewById(R.id.ly_ryde_send_instructions);
            lyRydeSendInstructionLabel.setVisibility(View.VISIBLE);
        }

        // Ineligible hire drivers see a panel with three progress bars: trips completed, rating
        // and cancellation rate.
        if (type == TYPE.RYDE_HIRE && !isRydeHireEligible()) {

            LinearLayout lyRydeHireInEligible = (LinearLayout) view.findViewById(R.id.ly_ryde_hire_ineligible);
            lyRydeHireInEligible.setVisibility(View.VISIBLE);

            TextView tvTitle = (TextView)lyRydeHireInEligible.findViewById(R.id.bonus_title);
            TextView tvDesc = (TextView)lyRydeHireInEligible.findViewById(R.id.bonus_desc);

            TextView tvPB1Title = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_1_primary);
            TextView tvPB1Result = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_1_secondary);

            TextView tvPB2Result = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_2);
            TextView tvPB3Result = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_3);

            TextView tvPB1Desc = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_1_desc_title);
            TextView tvPB1DescTitle = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_1_desc);

            TextView tvPB2DescTitle = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_2_desc);
            TextView tvPB3DescTitle = (TextView)lyRydeHireInEligible.findViewById(R.id.tv_bonus_pb_3_desc);

            ProgressBar pb1 = (ProgressBar)lyRydeHireInEligible.findViewById(R.id.pb_bonus_1);
            ProgressBar pb2 = (ProgressBar)lyRydeHireInEligible.findViewById(R.id.pb_bonus_2);
            ProgressBar pb3 = (ProgressBar)lyRydeHireInEligible.findViewById(R.id.pb_bonus_3);

            View vDivider = (View)lyRydeHireInEligible.findViewById(R.id.progress_divider);

            tvTitle.setText("Not Eligible to take RydeHIRE Jobs");
            tvDesc.setText("To see RydeHIRE jobs please fulfill minimum criteria below:");

            // Percent of the required trips done; the float cast avoids integer division. Example:
            // 30 trips against a minimum of 50 gives 60.
            int tripCountProgress = (int)(((float) user.totalReview / config.getAppSettings().systemConfigs.rydeHireMinimumTripCompleted) * 100.0);
            // Percent of the minimum rating reached. Example: 4.2 against 4.5 gives 93.
            int tripRatingProgress = (int)((user.totalRating  / config.getAppSettings().systemConfigs.rydeHireMinimumRating) * 100.0);
            // How far the cancellation rate is from the cap, scaled over the range between the cap
            // and 100. Example: cap 20 and rate 30 gives 100 - (10/80)*100 = 87.5, truncated to
            // 87. Any rate at or below the cap gives 100 or more.
            int cancellationRateProgress = (int)((100.0 - ((user.getCancellationRate() - ( config.getAppSettings().systemConfigs.rydeHireMaximumCr) ) / (  100.0 - (config.getAppSettings().systemConfigs.rydeHireMaximumCr) )) * 100.0 ));

            vDivider.setVisibility(View.GONE);

            tvPB1Title.setText("Progress");
            tvPB1Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvPB1Result.setText(String.format("%d/%d", user.totalReview, config.getAppSettings().systemConfigs.rydeHireMinimumTripCompleted));
            tvPB1Result.setTypeface(null, Typeface.BOLD);
            tvPB1Desc.setText("Trips");
            tvPB1DescTitle.setText("Completed");

            tvPB2Result.setText(String.format("%.2f", user.totalRating));
            tvPB3Result.setText(user.cancellationRate);

            tvPB2DescTitle.setText(String.format(">= %.2f", config.getAppSettings().systemConfigs.rydeHireMinimumRating));
            tvPB3DescTitle.setText(String.format("< %d%%", (int)config.getAppSettings().systemConfigs.rydeHireMaximumCr));

            // Each bar turns to the success colour once its criterion is met, that is, at 100 or
            // above.
            if(tripCountProgress >= 100){
                pb1.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
            }
            if(tripRatingProgress >= 100){
                pb2.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
            }
            if(cancellationRateProgress >= 100){
                pb3.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
            }

            pb1.setProgress(0);
            // Each bar animates from 0 toward its value, capped at 100, over three seconds.
            ObjectAnimator pb1ProgressAnimator = ObjectAnimator.ofInt(pb1, "progress", tripCountProgress > 100 ? 100 : tripCountProgress); // see this max value coming back here, we animale towards that value
            pb1ProgressAnimator.setDuration(3000);
            pb1ProgressAnimator.setInterpolator(new DecelerateInterpolator());
            pb1ProgressAnimator.start();
            pb1.invalidate();

            pb2.setProgress(0);
            ObjectAnimator pb2ProgressAnimator = ObjectAnimator.ofInt(pb2, "progress", tripRatingProgress > 100 ? 100 : tripRatingProgress); // see this max value coming back here, we animale towards that value
            pb2ProgressAnimator.setDuration(3000);
            pb2ProgressAnimator.setInterpolator(new DecelerateInterpolator());
            pb2ProgressAnimator.start();
            pb2.invalidate();

            pb3.setProgress(0);
            ObjectAnimator pb3ProgressAnimator = ObjectAnimator.ofInt(pb3, "progress", cancellationRateProgress > 100 ? 100 : cancellationRateProgress); // see this max value coming back here, we animale towards that value
            pb3ProgressAnimator.setDuration(3000);
            pb3ProgressAnimator.setInterpolator(new DecelerateInterpolator());
            pb3ProgressAnimator.start();
            pb3.invalidate();

            // Returning here skips the list listeners and the first fetch.
            return;
        }

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        // Pull-to-refresh resets paging the same way onResume does.
        swipeContainer.setOnRefreshListener(() -> {
            currentPageIndex = 1;
            reachLastPage = false;
            retrieveJobs(1);
        });

        // A non-empty cache is shown with no network call; otherwise page currentPageIndex, which
        // is 1 here, is fetched.
        if (trips == null || trips.size() == 0) {
            retrieveJobs(currentPageIndex);
        } else {
            ArrayList<TripRequest> list = new ArrayList<>(trips);
            updateListAdapter(list, true);
        }
    }

    /**
     * Maps each TYPE constant to its list endpoint. The pool type uses a different base URL from
     * the others.
     */
    public void setValues(int type) {

        switch (type) {
            case TYPE.RYDE_POOL:
                requestUrl = AppConstant.BASE_URL_API + "job/driverSearchJobV4";
                break;
            case TYPE.RYDE_X:
                requestUrl = AppConstant.BASE_URL_CMS + "job/getRydeXRequest";
                break;
            case TYPE.RYDE_XL:
                 requestUrl = AppConstant.BASE_URL_CMS + "job/getRydeXLRequest";
                break;
            case TYPE.RYDE_EXEC:
                requestUrl = AppConstant.BASE_URL_CMS + "job/getRydeEXECRequest";
                break;
            case TYPE.RYDE_SEND:
                requestUrl = AppConstant.BASE_URL_CMS + "job/getRydeSendRequest";
                break;
            case TYPE.RYDE_HIRE:
                requestUrl = AppConstant.BASE_URL_CMS + "job/getRydeHireRequest";
                break;
            case TYPE.RYDE_TAXI:
                requestUrl = AppConstant.BASE_URL_CMS + "job/getRydeTaxiRequest";
                break;
        }
    }

    /**
     * The title becomes the prefix of the screen title, as in "Pool Requests".
     */
    public static ListTripFragment newInstance(int type, String rideTypeTitle) {

        ListTripFragment f = new ListTripFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", rideTypeTitle);

        f.setArguments(args);

        return f;
    }

    /**
     * Without a title, the screen title is just "Requests".
     */
    public static ListTripFragment newInstance(int type) {

        ListTripFragment f = new ListTripFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("type", type);

        f.setArguments(args);

        return f;
    }

    @Override
    public void showLoading() {
        loading = true;

        // During a swipe refresh the layout's own indicator shows progress, so the activity-wide
        // loader is skipped.
        if (!swipeContainer.isRefreshing()) {
            mActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        loading = false;

        if (!swipeContainer.isRefreshing()) {
            mActivity.hideLoading();
        } else {
            // Ends the pull indicator that the swipe started.
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Fetches when the last visible row is within two of the end. Example: 20 items with 8
        // visible fetches once the first visible row reaches 10 (12 > 12 is false), but not at 9
        // (12 > 11).
        if (totalItemCount - visibleItemCount > firstVisibleItem + 2 || reachLastPage || currentPageIndex > currentMaxPage || loading)
            return;

        retrieveJobs(currentPageIndex);
    }

    public void retrieveJobs(int page) {
        // Page 1 means replace, and any other page means append.
        isRefreshList = page == 1;

        this.page = page;


        showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // Every list request sends the current location, the page, an ascending sort on dateTime
        // and a fixed timeZone value.
        params.put("latitude", RydeApplication.getCurrentLocation().getLatitude());
        params.put("longitude", RydeApplication.getCurrentLocation().getLongitude());
        params.put("page", page);
        params.put("sort_type", "asc");
        params.put("order_type", "dateTime");
        params.put("timeZone", 28800);

        // Pool requests pass 1 as the third argument, while the other types and the detail request
        // pass 0.
        if (type == TYPE.RYDE_POOL) {
            makeNetworkRequest(requestUrl, params, 1);
        } else {
            makeNetworkRequest(requestUrl, params, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Integer.parseInt throws if the trip id is not a plain decimal number.
        TripRequest rideInfo =
                ((ListTripAdapter) listView.getAdapter()).getItem(position);

        requestTripDetail(Integer.parseInt(rideInfo.id));
    }

    @Override
    public void onNetworkResponseError(String url, String errorCode, String errorMessage, Object errorObj) {
        hideLoading();

        // With no error code, only the message is shown.
        if (errorCode == null) {
            showMessageDialog(errorMessage);
        } else {
            showMessageDialog(errorCode, errorMessage);
        }
    }

    /**
     * Appending adds the page to requests and updates the table with the whole list. Overwriting
     * replaces requests, then clears and refills the table. The adapter is built on the first
     * call; after that it is cleared and given the whole list again.
     */
    public void updateListAdapter(ArrayList<TripRequest> list, boolean isOverwriteList) {

        if (!isOverwriteList) {
            requests.addAll(list);
            database.trip().update(requests);
        } else {
            // requests now refers to the caller's list itself, so later appends change that same
            // list.
            requests = list;
            database.trip().delete();
            database.trip().insertAll(requests);
        }

        ListTripAdapter adapter = (ListTripAdapter) listView.getAdapter();
        if (adapter == null) {
            adapter = new ListTripAdapter(getActivity());
            adapter.addAllData(requests);
            listView.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAllData(requests, false);
        }
    }

    /**
     * The banner text is the same every time; only its visibility changes.
     */
    private void switchNoResultStatus(boolean show) {
        TextView txtAlert = (TextView) alertBanner.findViewById(R.id.txtAlert);
        alertBanner.setVisibility(show ? View.VISIBLE : View.GONE);
        txtAlert.setText("There are no requests at the moment.");
    }

    /**
     * All three criteria must hold, and meeting a threshold exactly passes. Example: 50 trips
     * against a minimum of 50 passes, and a cancellation rate equal to the cap passes.
     */
    public boolean isRydeHireEligible(){
        if(config.getAppSettings().systemConfigs.rydeHireMinimumTripCompleted > user.totalReview)
            return false;
        else if(config.getAppSettings().systemConfigs.rydeHireMinimumRating > user.totalRating){
            return false;
        }else if(config.getAppSettings().systemConfigs.rydeHireMaximumCr < user.getCancellationRate()){
            return false;
       }
        return true;
    }

    /**
     * Ride-type codes 1 to 7, passed to newInstance, read back in onViewCreated and mapped to
     * endpoints in setValues.
     */
    public interface TYPE {
        int RYDE_POOL = 1;
        int RYDE_X = 2;
        int RYDE_XL = 3;
        int RYDE_EXEC = 4;
        int RYDE_SEND = 5;
        int RYDE_HIRE = 6;
        int RYDE_TAXI = 7;
    }

}
