/*
 * Shows the driver's trips in two tabs, upcoming and past, each with its own RecyclerView, adapter
 * and paged list, and opens a trip's detail screen when a row is tapped. Every load goes through
 * makeNetworkRequest and comes back in onNetworkResponseSuccess or onNetworkResponseError, which
 * tell the three kinds of request apart by the URL they carry. The tab listener, swipe refresh,
 * onViewCreated and onResume all lead into refreshTrips, which resets one tab's paging and lists
 * and then requests page 1. Scrolling past the end of a list requests its next page. Each tab
 * keeps a next-page counter, a last-requested-page counter and a loading flag, and these together
 * decide whether a page request is actually sent.
 */
package com.quarano.rydedriver.kotlin.pages.pasttriplist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.kotlin.adapter.PastTripListAdapter
import com.quarano.rydedriver.kotlin.adapter.UpcomingTripListAdapter
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.PastTripResult
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.UpcomingTripResult
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

/**
 * A stored user is required: onCreateView reads it from AppDatabase, and onViewCreated,
 * configureTabLayout and pastTripRequest dereference it with !!, so a missing user row throws a
 * NullPointerException.
 */
class UpcomingPastTripFragment : AbstractNetworkFragment() {
    var database: AppDatabase? = null
    var user: User? = null
    var upcomingAdapter: UpcomingTripListAdapter? = null
    var pastAdapter: PastTripListAdapter? = null

    /**
     * upcomingList gathers every page received since the last refresh. full_upcomingList is that
     * collection with duplicate ids removed, and it is what the adapter is refilled from and what
     * tap positions index. After each response both fields refer to the same list.
     */
    var upcomingList = mutableListOf<UpcomingTripResult>()
    var full_upcomingList = mutableListOf<UpcomingTripResult>()
    /**
     * Same pairing for the past tab, but duplicates are removed by time rather than by id.
     */
    var pastList = mutableListOf<PastTripResult>()
    var full_pastList = mutableListOf<PastTripResult>()

    /**
     * Next page to ask for. It starts at 1, goes back to 1 on refresh, and goes up only when a
     * response brings at least 10 items.
     */
    private var currentPage_upcoming: Int = 1

    private var currentPage_past: Int = 1

    /**
     * Last past page actually sent, or 0 after a failed past request. When it equals
     * currentPage_past and is not 1, pastTripRequest sends nothing, because that page already came
     * back short.
     */
    private var temp_currentPage_past: Int = 1

    private var temp_currentPage_upcoming: Int = 1

    /**
     * Set by an overscroll before it asks for a page, and cleared by a response or by any error,
     * so a burst of overscroll events during one load leads to a single call.
     */
    var isLoadingPast = false
    var isLoadingUpcoming = false

    /**
     * True until the first onResume finishes. onViewCreated loads data only while it is true, so a
     * recreated view depends on onResume to reload.
     */
    var isFirstRun: Boolean = true

    private var tabLayout: TabLayout? = null
    private var recycler_view_upcoming: RecyclerView? = null
    private var recycler_view_past: RecyclerView? = null
    private var ly_no_trip_found : LinearLayout? = null
    private var swipeContainer: SwipeRefreshLayout? = null

    var accessPastJobs = false
    /**
     * Tab last chosen. The tab listener sets it, and onResume and swipe refresh read it.
     */
    private var type = TYPE.UPCOMING

    /**
     * Plain Int constants. configureTabLayout maps tab position 0 to UPCOMING and position 1 to
     * HISTORY.
     */
    interface TYPE {
        companion object {
            val UPCOMING = 1
            val HISTORY = 2
        }
    }

    companion object {

        /**
         * Stores the flag in the arguments Bundle, where onViewCreated reads it. The return type
         * is nullable, but a fragment is always returned.
         */
        fun newInstance(accessPastJobs: Boolean): UpcomingPastTripFragment? {
            val fragment = UpcomingPastTripFragment()
            val args = Bundle()
            args.putBoolean("accessPastJobs", accessPastJobs)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the upcoming list is reloaded on resume, except on the first resume, which follows
        // the initial load. Selecting an already selected past
        // tab goes to the empty onTabReselected, so the past list keeps its data.
        if (type == TYPE.UPCOMING)
        {
            tabLayout?.getTabAt(0)?.select()
            if (!isFirstRun) {
                refreshTrips(TYPE.UPCOMING)
            }
        } else
        {
            tabLayout?.getTabAt(1)?.select()
        }
        isFirstRun = false
    }

    fun initUpcomingRecycler() {
        // The adapter starts out wrapping the current full_upcomingList object. Later responses
        // reassign that field, which is why they refill the adapter explicitly.
        upcomingAdapter = UpcomingTripListAdapter(requireContext(), full_upcomingList)

        val linearLayoutManager = object : LinearLayoutManager(RydeApplication.getContext()) {
            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrolledY = super.scrollVerticallyBy(dx, recycler, state)
                // Scrolling past the end of the list loads the next page
                val carriedY = dx - scrolledY
                // dx is the requested vertical distance and scrolledY the distance actually moved.
                // Asking for 150 px with only 30 px left gives 120, which loads the next page. An
                // upward pull at the top gives a negative value and never loads.
                if (carriedY >= 100) {
                    if (!isLoadingUpcoming) {
                        isLoadingUpcoming = true
                        upcomingTripRequest()
                    }
                }
                return scrolledY
            }
        }

        recycler_view_upcoming?.layoutManager = linearLayoutManager
        recycler_view_upcoming?.adapter = upcomingAdapter
        recycler_view_upcoming?.apply {

            addOnItemTouchListener(
                UpcomingTripListAdapter.RecyclerItemClickListenr(
                    RydeApplication.getContext(),
                    this,
                    object : com.quarano.rydedriver.kotlin.adapter.UpcomingTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {

                            // open detail page
                            var map = HashMap<String, String>()
                            map.put("trip_id", full_upcomingList.get(position).id.toString())
                            // The field is read at tap time, so the position refers to the latest
                            // deduplicated list that was copied into the adapter. The result is
                            // handled in the trip/detail/driver branch of
                            // onNetworkResponseSuccess.
                            requestTripDetail(full_upcomingList.get(position).id)
                        }
                    },
                ),
            )

        }
    }

    fun initPastRecycler() {
        pastAdapter = PastTripListAdapter(requireContext(), full_pastList, false)

        val linearLayoutManager = object : LinearLayoutManager(RydeApplication.getContext()) {
            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrolledY = super.scrollVerticallyBy(dx, recycler, state)
                // Scrolling past the end of the list loads the next page
                val carriedY = dx - scrolledY
                if (carriedY >= 100) {
                    if (!isLoadingPast) {
                        isLoadingPast = true
                        pastTripRequest()
                    }
                }
                return scrolledY
            }
        }

        recycler_view_past?.layoutManager = linearLayoutManager
        recycler_view_past?.adapter = pastAdapter
        recycler_view_past?.apply {

            addOnItemTouchListener(
                PastTripListAdapter.RecyclerItemClickListenr(
                    RydeApplication.getContext(),
                    this,
                    object : com.quarano.rydedriver.kotlin.adapter.PastTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            RydeApplication.customLogEvents("check_past_jobs_detail")
                            // A row that carries grouped trips opens them in
                            // GroupedPastTripsFragment without any request. Other rows fetch the
                            // single trip's detail.
                            if (full_pastList.get(position).trips != null) {
                                mActivity.openFragment(
                                    GroupedPastTripsFragment.newInstance(full_pastList.get(position).trips!!),
                                    true
                                )
                            } else {
                                // open detail page
                                var map = HashMap<String, String>()
                                map.put("trip_id", full_pastList.get(position).id.toString())
                                requestTripDetail(full_pastList.get(position).id)
                            }
                        }
                    },
                ),
            )

        }
    }

    /**
     * The parameter shadows the type field, so callers that want the field updated, such as the
     * tab listener, set it before calling.
     */
    fun refreshTrips(type: Int) {
        if (type == TYPE.UPCOMING) {
            RydeApplication.customLogEvents("check_upcoming_jobs")
            // If tab 0 is not selected yet, this fires the tab listener, which runs this whole
            // branch once before the outer call goes on.
            tabLayout?.getTabAt(0)?.select()
            // A page of 1 always passes the repeat check in upcomingTripRequest, whatever
            // temp_currentPage_upcoming holds.
            currentPage_upcoming = 1
            upcomingList.clear()
            full_upcomingList.clear()
            if (upcomingAdapter != null) {
                upcomingAdapter?.apply {
                    clear()
                }
            }
            upcomingTripRequest()
        } else {
            // When the past tab is not selected yet, selecting it fires the tab listener, which
            // loads the past list.
            if (tabLayout?.getTabAt(1)?.isSelected == false) {
                tabLayout?.getTabAt(1)?.select()
                return
            }
            RydeApplication.customLogEvents("check_past_jobs")
            tabLayout?.getTabAt(1)?.select()
            currentPage_past = 1
            pastList.clear()
            full_pastList.clear()
            if (pastAdapter != null) {
                pastAdapter?.apply {
                    clear()
                }
            }
            pastTripRequest()
        }
    }

    fun upcomingTripRequest() {
        // Blocks re-asking a page that came back short. For example, page 2 returns 4 items, so
        // currentPage stays 2 while temp is already 2, and the next overscroll is skipped. Page 1
        // is always re-sent, and duplicates are then removed by id.
        if (temp_currentPage_upcoming == currentPage_upcoming && temp_currentPage_upcoming != 1) {
            hideLoading()
        } else {
            showLoading()

            // The requested tab's list is shown before the response arrives. The success handler
            // then chooses between this list and the empty-state view.
            recycler_view_upcoming?.visibility = View.VISIBLE
            recycler_view_past?.visibility = View.GONE

            val map = HashMap<String, Any>()
            map["page"] = currentPage_upcoming
            map.put("MemberType", 2)

            // Recorded before the request is sent. onNetworkResponseError sets it to 0 so the same
            // page can be asked for again.
            temp_currentPage_upcoming = currentPage_upcoming

            makeNetworkRequest(
                AppConstant.BASE_URL_MS + "trip/upcoming", map, 0
            )
        }
    }

    fun pastTripRequest() {
        if (temp_currentPage_past == currentPage_past && temp_currentPage_past != 1) {
            hideLoading()
        } else {
            showLoading()

            recycler_view_upcoming?.visibility = View.GONE
            recycler_view_past?.visibility = View.VISIBLE

            val map = HashMap<String, Any>()
            map["page"] = currentPage_past
            map.put("MemberType", 2)

            temp_currentPage_past = currentPage_past
            // Carpool drivers use their own endpoint. Both URLs contain trip/past, so one success
            // branch handles both.
            if (user!!.isCarpoolDriver()) {
                makeNetworkRequest(
                    AppConstant.BASE_URL_MS + "trip/past/carpool", map, 0
                )
            } else {
                makeNetworkRequest(
                    AppConstant.BASE_URL_MS + "trip/past", map, 0
                )
            }
        }
    }

    fun requestTripDetail(jobId: Int) {
        // Sent with no parameters. The response is routed to the detail branch by its URL.
        makeNetworkRequest(
            AppConstant.BASE_URL_MS + "trip/detail/driver/$jobId",
            HashMap(), 0
        )
    }

    fun configureTabLayout() {
        // Choosing a tab records its type and reloads it from page 1. Reselecting a tab and
        // unselecting one do nothing.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        RydeApplication.trackAppScreen("UpcomingJobs")
                        type = TYPE.UPCOMING
                        refreshTrips(type)
                    }

                    1 -> {
                        RydeApplication.trackAppScreen("PastJobs")
                        type = TYPE.HISTORY
                        refreshTrips(type)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (user!!.isCarpoolDriver()) {
            // Only the label changes. Position 1 still maps to HISTORY.
            tabLayout?.getTabAt(1)?.setText("Past Trips")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (user!!.isCarpoolDriver()) {
            setTitleCenter("Pick-ups/Trips")
        } else {
            setTitleCenter("Trips")
        }
        val bundle = arguments
        if (bundle != null) {
            accessPastJobs = bundle.getBoolean("accessPastJobs", false)
            // Writing false back to the Bundle means a later onViewCreated on the same fragment
            // opens on the upcoming tab.
            bundle.putBoolean("accessPastJobs", false)
        }

        // The empty-state view stays visible until a response with items hides it.
        ly_no_trip_found?.visibility=View.VISIBLE

        swipeContainer?.setOnRefreshListener {
            refreshTrips(type)
        }

        // The tab listener has to exist before refreshTrips(HISTORY) runs, because that call
        // relies on selecting tab 1 to start the past load.
        configureTabLayout()
        initUpcomingRecycler()
        initPastRecycler()

        // Marks each tab's current page as already requested. The repeat check then blocks that
        // page, unless it is page 1, until a refresh or a full page changes currentPage.
        temp_currentPage_past = currentPage_past
        temp_currentPage_upcoming = currentPage_upcoming

        if (isFirstRun) {
            if (accessPastJobs) {
                refreshTrips(TYPE.HISTORY)
            } else {
                refreshTrips(TYPE.UPCOMING)
            }
        }
    }

    override fun onNetworkResponseSuccess(url: String?, `object`: Any?) {
        // Every success ends the swipe spinner and the loading indicator, whichever request it
        // answers.
        swipeContainer?.isRefreshing = false
        hideLoading()

        // Branches are matched with contains and in this order. The trip/past check matches both
        // trip/past and trip/past/carpool.
        if (url?.contains(AppConstant.BASE_URL_MS + "trip/upcoming") == true) {
            try {
                var gson = Gson()
                var _upcomingList: MutableList<UpcomingTripResult>? = null
                _upcomingList = gson.fromJson<Array<UpcomingTripResult>>((`object` as JSONArray).toString(), Array<UpcomingTripResult>::class.java).toMutableList()

                isLoadingUpcoming = false
                _upcomingList?.let { list ->
                    upcomingList.addAll(list)
                    // Example: page 1 arrives twice as [a, b], so upcomingList holds [a, b, a, b]
                    // and the deduplicated list is [a, b].
                    full_upcomingList =
                        upcomingList.distinctBy { it.id }.toMutableList()
                    // The field was just reassigned to a new list, so the adapter is cleared and
                    // refilled from it.
                    upcomingAdapter?.clear()
                    upcomingAdapter?.addAll(full_upcomingList)
                    upcomingAdapter?.notifyDataSetChanged()

                    if (full_upcomingList.count() > 0) {
                        recycler_view_upcoming?.visibility = View.VISIBLE
                        recycler_view_past?.visibility = View.GONE
                        ly_no_trip_found?.visibility=View.GONE
                    } else {
                        ly_no_trip_found?.visibility=View.VISIBLE
                        recycler_view_past?.visibility = View.GONE
                        recycler_view_upcoming?.visibility = View.GONE
                    }
                    // Both fields now refer to the deduplicated list, so the next page is appended
                    // to it and never to the raw pages.
                    upcomingList = full_upcomingList

                    // A page of 10 or more moves paging on to the next page. A shorter page leaves
                    // the counter as it is, so the repeat check holds back any further request.
                    if (list.size >= 10) {
                        currentPage_upcoming += 1
                    }
                }
            } catch (e: JSONException) {
                hideLoading()
                // On a JSONException, a connection dialog appears whose button goes back from this
                // screen.
                showMessageDialog(
                    requireContext().getString(R.string.can_not_connect_to_server),
                    requireContext().getString(R.string.internet_connection_error_msg),
                    DialogInterface.OnClickListener { dialog, which ->
                        mActivity.onBackPressed()
                    })
            }
        } else if (url?.contains(AppConstant.BASE_URL_MS + "trip/past") == true)
        {
            try
            {
                val gson = Gson()

                isLoadingPast = false

                var _pastList : MutableList<PastTripResult>? = null
                _pastList = gson.fromJson<Array<PastTripResult>>((`object` as JSONArray).toString(), Array<PastTripResult>::class.java).toMutableList()
                _pastList?.let { list ->
                    pastList.addAll(list)
                    // Two past entries with equal time collapse to one row, even when their ids
                    // differ.
                    full_pastList = pastList.distinctBy { it.time }.toMutableList()
                    pastAdapter?.clear()
                    pastAdapter?.addAll(full_pastList)
                    if (full_pastList.count() > 0) {
                        recycler_view_past?.visibility = View.VISIBLE
                        recycler_view_upcoming?.visibility = View.GONE
                        ly_no_trip_found?.visibility = View.GONE
                    } else {
                        ly_no_trip_found?.visibility=View.VISIBLE
                        recycler_view_upcoming?.visibility = View.GONE
                        recycler_view_past?.visibility = View.GONE
                    }
                    pastList = full_pastList

                    if (list.size >= 10) {
                        currentPage_past += 1
                    }
                }
            }catch(e: JSONException){
                hideLoading()
                showMessageDialog(
                    requireContext().getString(R.string.can_not_connect_to_server),
                    requireContext().getString(R.string.internet_connection_error_msg),
                    DialogInterface.OnClickListener { dialog, which ->
                        mActivity.onBackPressed()
                    })
            }
        } else if (url?.contains(AppConstant.BASE_URL_MS + "trip/detail/driver") == true) {
            var obj = `object` as JSONObject
            try {
                val gson = Gson()
                val tripDetailInfo =
                    gson.fromJson(obj.toString(), TripDetailInfo::class.java)

                val bundle = Bundle()
                bundle.putParcelable("tripDetailInfo", tripDetailInfo)

                // Statuses 5, 7, 14, 15, 16 and 17 open TripCompletedFragment, and every other
                // status opens TripAcceptedFragment. In both cases the parsed TripDetailInfo is
                // passed through newInstance.
                if (tripDetailInfo.status != 5 &&
                    tripDetailInfo.status != 7 &&
                    tripDetailInfo.status != 16 &&
                    tripDetailInfo.status != 14 &&
                    tripDetailInfo.status != 17 &&
                    tripDetailInfo.status != 15
                ) {
                    openFragment(TripAcceptedFragment.newInstance(tripDetailInfo), true, true)
                } else {
                    openFragment(TripCompletedFragment.newInstance(tripDetailInfo), true, true)
                }
            } catch (e: JSONException) {
                hideLoading()
                showMessageDialog(
                    requireContext().getString(R.string.can_not_connect_to_server),
                    requireContext().getString(R.string.internet_connection_error_msg),
                    DialogInterface.OnClickListener { dialog, which ->
                        mActivity.onBackPressed()
                    })
            }
        }

    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        `object`: Any?
    ) {
        // Ends the swipe spinner on failure as well, so a pull to refresh can be tried again.
        swipeContainer?.isRefreshing = false
        // Both flags are cleared on any error, and the failed list's recorded page is reset, so a
        // later overscroll can retry whichever list failed.
        isLoadingUpcoming = false
        isLoadingPast = false
        if (url?.contains(AppConstant.BASE_URL_MS + "trip/upcoming") == true) {
            temp_currentPage_upcoming = 0
        } else if (url?.contains(AppConstant.BASE_URL_MS + "trip/past") == true) {
            temp_currentPage_past = 0
        }

        hideLoading()
        // With no title, only the message is shown.
        if (title == null)
        {
            showMessageDialog(message)
        } else
        {
            showMessageDialog(title, message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upcoming_past_layout, container, false)
        // The user is read here, in onCreateView, so it is available before onViewCreated and
        // configureTabLayout dereference it.
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        user = database?.user()?.get()

        // The views are bound here and used only through nullable fields. Every later call on them
        // uses ?., except tabLayout in configureTabLayout.
        tabLayout = view.findViewById(R.id.tab_layout)
        recycler_view_upcoming = view.findViewById(R.id.recycler_view_upcoming)
        recycler_view_past = view.findViewById(R.id.recycler_view_past)
        ly_no_trip_found = view.findViewById(R.id.ly_no_trip_found)
        swipeContainer = view.findViewById(R.id.swipeContainer)
        return view
    }
}
