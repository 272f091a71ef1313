/*
 * Shows the driver's list of open trip requests, loads it page by page, and lets the driver filter
 * it, open a trip or accept a job. Paging requests go to the trip/list endpoint, and the replies
 * are merged by id into tripList, which feeds NewTripListAdapter. Accepting posts to
 * job/acceptJob, then fetches trip/detail/driver and opens TripAcceptedFragment, unless the reply
 * carries a redirect URI. Two CountDownTimers form an idle cycle: after the relax interval with no
 * touch, a visible refresh countdown runs, and when it ends it reloads the list and restarts the
 * relax timer. Screen touches and manual refreshes restart the cycle.
 */
package com.quarano.rydedriver.kotlin.pages.triplist

import android.animation.ObjectAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.DeeplinkEvents
import com.quarano.rydedriver.events.GrpcRestartEvent
import com.quarano.rydedriver.kotlin.adapter.NewTripListAdapter
import com.quarano.rydedriver.kotlin.dialog.JobIsTakenDialog
import com.quarano.rydedriver.kotlin.dialog.RydeHireEligibleFragment
import com.quarano.rydedriver.kotlin.dialog.RydeSendDepositFragment
import com.quarano.rydedriver.kotlin.dialog.SlideUpErrorDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.model.ErrorResponseModel
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.TripListResult
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment
import com.quarano.rydedriver.kotlin.util.ItemTouchListener
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import com.quarano.rydedriver.kotlin.util.SwipeMenuRecyclerView
import com.quarano.rydedriver.model.AppConfig
import com.quarano.rydedriver.model.TripRequest
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

/**
 * The fragment registers itself as the filter RadioGroup's listener only in onResume, so checks
 * made while building the buttons in onViewCreated do not reach onCheckedChanged.
 */
class TripListFragment : AbstractNetworkFragment(), RadioGroup.OnCheckedChangeListener {


    /**
     * The root layout reports every screen touch through TouchEventCallback, and the idle
     * auto-refresh cycle is driven from those reports.
     */
    private var lyTripList: CustomLinearLayout? = null
    var rvTripList: SwipeMenuRecyclerView? = null
    var radioGroup: RadioGroup? = null
    var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var cvAutoRefresh: CardView? = null
    private var tvRefreshNow: TextView? = null
    private var pbAutoRefresh: ProgressBar? = null
    private var tvAutoRefreshCountDown: TextView? = null
    /**
     * True between showLoading and hideLoading; the over-scroll pager checks it so that a second
     * page request is not sent while one is in flight.
     */
    var loading: Boolean = false
    var page: Int = 0
    var type: Int = 0
    /**
     * Set after a successful accept whose price type is 9 or 10. The trip-detail reply then opens
     * the job variant of TripAcceptedFragment. Item clicks and any network error clear it.
     */
    var isAcceptJob = false
    var svFilter: HorizontalScrollView? = null

    /**
     * True while the visible refresh countdown is ticking; touches and resetTripList read it to
     * decide whether the countdown card must be hidden.
     */
    private var isRefreshRunning = false
    /**
     * Set on each relax tick and cleared on finish. Cancelling does not clear it, so
     * setUpRelaxTimer can tell that a countdown was cut off mid-way.
     */
    private var isRelaxTimerRunning = false
    /**
     * True during the last five seconds of the refresh countdown; a touch in that window reloads
     * the list at once instead of just cancelling.
     */
    private var showRefreshNow = false

    /**
     * When a swipe-refresh spinner is already showing, the activity-wide loader is skipped, so a
     * pull-to-refresh shows only one indicator.
     */
    override fun showLoading() {
        loading = true
        if (!mSwipeRefreshLayout!!.isRefreshing) mActivity.showLoading()
    }

    /**
     * Clears both indicators, whichever one showLoading used.
     */
    override fun hideLoading() {
        loading = false
        mActivity.hideLoading()
        if (mSwipeRefreshLayout!!.isRefreshing) mSwipeRefreshLayout!!.setRefreshing(false)
    }

    var config: AppConfig? = null
    var database: AppDatabase? = null
    var user: User? = null
    var jobListJobTypes: List<AppConfig.JobListJobTypes>? = null
    var dashboardIcons: List<AppConfig.AppSettings.DashboardSettings.Icon> = ArrayList()
    var tripListAdapter: NewTripListAdapter? = null
    /**
     * Deduplicated list that is handed to the adapter; each trip/list reply rebuilds it from
     * temp_tripList.
     */
    var tripList: MutableList<TripListResult> = ArrayList()
    /**
     * Every page received since the last reset, duplicates included; it exists so that ids
     * repeated across pages can be removed before display.
     */
    var temp_tripList: MutableList<TripListResult> = ArrayList()
    var isPageLoaded: Boolean = false
    var page_title: String = ""
    var index: Int = 0
    var selectedService = "all"
    /**
     * Next page to request, 1-based. It only advances when a reply fills a whole page.
     */
    private var currentPageIndex = 1
    /**
     * Page size sent as perPage; a reply with at least this many items is treated as full.
     */
    private val currentMaxPage = 10
    private var reachLastPage = false
    private var isRefreshList = true
    private var refreshTimer: CountDownTimer? = null
    private var relaxTimer: CountDownTimer? = null

    /**
     * Default intervals in milliseconds (3 s idle, 13 s countdown); onViewCreated may replace them
     * with remote config values given in seconds.
     */
    private var AUTO_REFRESH_RELEXATION_TIME = 3 * 1000L
    private var AUTO_REFRESH_TIME = 13 * 1000L
    private var isHalfLayout = true

    /**
     * The values stored here are read back with requireArguments in onViewCreated, so this factory
     * is the expected way to build the fragment.
     */
    companion object {
        fun newInstance(type: Int, title: String, index: Int): TripListFragment {
            val fragment = TripListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("title", title)
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Numeric ids for the service types, grouped as constants.
     */
    interface TYPE {
        companion object {
            const val RYDE_POOL = 1
            const val RYDE_X = 2
            const val RYDE_XL = 3
            const val RYDE_EXEC = 4
            const val RYDE_SEND = 5
            const val RYDE_HIRE = 6
            const val RYDE_TAXI = 7
        }
    }

    /**
     * Only looks up views and wires the touch handlers; data loading and timer setup wait for
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_triplist, container, false)

        lyTripList = view.findViewById(R.id.ly_trip_list)
        rvTripList = view.findViewById(R.id.recycler_view_list)
        radioGroup = view.findViewById(R.id.radio_group)
        svFilter = view.findViewById(R.id.sv_filter)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container)
        cvAutoRefresh = view.findViewById(R.id.cv_auto_refresh)
        tvRefreshNow = view.findViewById(R.id.tv_refresh_now)
        pbAutoRefresh = view.findViewById(R.id.pb_auto_refresh_countdown)
        tvAutoRefreshCountDown = view.findViewById(R.id.tv_auto_refresh_countdown)

        // Tapping the countdown card reloads at once; resetTripList also hides the card and
        // restarts the idle cycle.
        cvAutoRefresh!!.setOnClickListener {
            resetTripList()
        }
        // Any touch counts as activity: it cancels a running countdown and restarts the idle
        // timer, so auto-refresh only begins after a full relax interval without touches.
        lyTripList!!.setListener(object : CustomLinearLayout.TouchEventCallback {
            override fun oScreenTouch() {
                // The card is hidden without animation so it disappears under the finger at once.
                if (isRefreshRunning) {
                    isRefreshRunning = false
                    animHide(cvAutoRefresh!!, false)
                    refreshTimer!!.cancel()
                    // If the countdown was already in its last five seconds, the refresh the
                    // driver was about to get is done now.
                    if (showRefreshNow)
                        resetTripList()
                }
                // Runs on every touch, including when no countdown was active, so each touch
                // pushes the next auto-refresh back.
                resetRelaxTimer()
            }
        })

        return view
    }

    /**
     * With needAnim false the view is hidden at once. Otherwise the view is only hidden if it is
     * visible, and it becomes GONE when the slide-up animation ends.
     */
    private fun animHide(v: View, needAnim: Boolean) {
        if (!needAnim) {
            v.visibility = View.GONE
        } else {
            if (v.visibility == View.VISIBLE) {
                val a = AnimationUtils.loadAnimation(mActivity, R.anim.slide_up)
                a.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        v.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                v.animation = a
            }
        }
    }

    /**
     * A view that is already visible is left as is, so repeated calls do not replay the slide-down
     * animation.
     */
    private fun animShow(v: View) {
        if (v.visibility == View.GONE) {
            val a = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down)
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            v.animation = a
            v.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the refresh action; onOptionsItemSelected maps it to resetTripList.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.refresh, menu)
    }

    /**
     * Returns true for every item, so the activity and other fragments never see the menu click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            resetTripList()
        }
        return true
    }

    /**
     * Walks all buttons so that the checked one turns white and every other turns dark, then
     * handles the checked one. Choosing Ryde Send without a deposit, or Ryde Hire while
     * ineligible, opens a dialog, but the filter is still applied and the list is reloaded.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        for (i in 0 until radioGroup!!.childCount) {
            val btn = radioGroup!!.getChildAt(i) as RadioButton
            if (btn.id == checkedId) {
                RydeApplication.customLogEvents("filter_" + btn.tag)
                btn.setTextColor(Color.parseColor("#FFFFFF"))
                // The matched tags are the same strings that setupRadioButton assigns from the
                // service identifiers.
                when (btn.tag.toString()) {
                    "rydesend" -> {
                        if (!user!!.ryde_send_deposit_status) {
                            val fragment = RydeSendDepositFragment.init()
                            fragment.setTargetFragment(this, AppConstant.RequestCode.RYDESEND_DEPOSIT)
                            fragment.show(requireFragmentManager(), RydeSendDepositFragment::class.java.name)
                        }
                    }

                    "rydehire" -> {
                        if (!isRydeHireEligible()) {
                            val fragment = RydeHireEligibleFragment.init(user!!, config!!)
                            fragment.setTargetFragment(this, AppConstant.RequestCode.RYDEHIRE_INELIGIBLE)
                            fragment.show(requireFragmentManager(), RydeHireEligibleFragment::class.java.name)
                        }
                    }
                }


                // The button is looked up again by checkedRadioButtonId, so the filter sent to the
                // server is the group's current selection.
                val radioButton = radioGroup!!.findViewById<View>(radioGroup!!.checkedRadioButtonId) as RadioButton
                if (radioButton!!.isChecked) {
                    selectedService = radioButton.tag.toString()
                    // This gives the position of the checked button among the group's children;
                    // setDefaultCheckIndex later uses the same position to restore the choice.
                    val indexOfChild = radioGroup!!.indexOfChild(mActivity.findViewById(radioGroup!!.checkedRadioButtonId))
                    val bundle = Bundle()
                    bundle.putInt("index", indexOfChild);
                    // The arguments are replaced by a bundle holding only the index, so "type" and
                    // "title" are no longer present in arguments after a filter change.
                    arguments = bundle
                    resetTripList()
                }
            } else {
                btn.setTextColor(Color.parseColor("#2E3849"))
            }
        }
    }

    /**
     * All three thresholds must pass. For example, with a minimum of 50 completed trips, a minimum
     * rating of 4.5 and a maximum cancellation rate of 10, a driver with 60 reviews, a 4.7 rating
     * and a 12 rate fails on the last check.
     */
    fun isRydeHireEligible(): Boolean {
        if (config!!.getAppSettings()!!.systemConfigs.rydeHireMinimumTripCompleted > user!!.totalReview) return false
        if (config!!.getAppSettings()!!.systemConfigs.rydeHireMinimumRating > user!!.totalRating) return false
        if (!(config!!.getAppSettings()!!.systemConfigs.rydeHireMaximumCr >= user!!.getCancellationRate())) return false
        return true
    }


    /**
     * Every failure clears the spinners, the loader and the accept flag first. Only acceptJob
     * failures get special dialogs, and other failures show a plain dialog only when some message
     * text exists.
     */
    override fun onNetworkResponseError(
        requestUrl: String?,
        requestMessage: String?,
        message: String?,
        response: Any?
    ) {
        mSwipeRefreshLayout?.isRefreshing = false
        isAcceptJob = false
        hideLoading()
        if (requestUrl != null) {
            // A failed accept always reloads the list, because the job may no longer be open.
            if (requestUrl.contains(AppConstant.BASE_URL_API + "job/acceptJob")) {
                resetTripList()
                // If the response is not a JSONObject or has no "code", the exception path falls
                // back to the plain message dialog.
                try {
                    val jSONObject: JSONObject = response!! as JSONObject
                    // Code 13 shows the slide-up error dialog; code 404 shows the job-taken dialog
                    // using the title and message parsed from the same body.
                    if (jSONObject.getInt("code") == 13) {
                        SlideUpErrorDialogFragment.init(
                            requestMessage!!,
                            message!!,
                            null
                        ).show(
                            requireFragmentManager(),
                            SlideUpErrorDialogFragment::class.java.name
                        )
                    } else if (jSONObject.getInt("code") == 404) {
                        val errorResponseModel = Gson().fromJson(
                            jSONObject.toString(),
                            ErrorResponseModel::class.java
                        )

                        val fragment = JobIsTakenDialog.init(
                            errorResponseModel.title,
                            errorResponseModel.msg
                        )
                        fragment.show(requireFragmentManager(), JobIsTakenDialog::class.java.name)
                    } else {
                        if (requestMessage != null) {
                            showMessageDialog(requestMessage, message)
                        } else {
                            showMessageDialog(message)
                        }
                    }
                } catch (exception: Exception) {
                    // The fallback shows the same dialog as the generic case above.
                    if (requestMessage != null) {
                        showMessageDialog(requestMessage, message)
                    } else {
                        showMessageDialog(message)
                    }
                }
            } else {
                // A failure with neither a title nor a message is dropped silently.
                if (requestMessage != null || message != null) {
                    if (requestMessage != null) {
                        showMessageDialog(requestMessage, message)
                    } else {
                        showMessageDialog(message)
                    }
                }
            }
        }

    }

    /**
     * Dispatches on the endpoint contained in the request URL, so the list, accept and detail
     * flows share this one callback.
     */
    override fun onNetworkResponseSuccess(requestUrl: String?, baseResponse: Any?) {
        val jSONObject: JSONArray
        if (requestUrl != null) {
            if (requestUrl.contains(AppConstant.BASE_URL_MS + "trip/list")) {
                try {
                    jSONObject = baseResponse!! as JSONArray
                    val tripResults = Gson().fromJson(
                        jSONObject.toString(),
                        Array<TripListResult>::class.java
                    ).toMutableList()

                    if (tripResults != null) {

                        // Pages are appended before deduplication; when the same page is fetched
                        // twice, its items appear twice here and are removed in the next step.
                        temp_tripList.addAll(tripResults)
                        // distinctBy keeps the first occurrence of each id, so an item keeps the
                        // place where it first arrived.
                        val distinctIds = temp_tripList.distinctBy { it.id }
                        tripList = distinctIds.toMutableList()
                        tripListAdapter?.addAll(tripList)
                        // A short page leaves the index unchanged, so the next over-scroll
                        // requests the same page again and only new ids survive the dedupe. For
                        // example, 10 results move the index from 1 to 2, while 7 results keep it
                        // at 1.
                        if (tripResults.size >= currentMaxPage)
                            currentPageIndex++
                    }
                } catch (e: Exception) {
                    hideLoading()
                }

                // Notifies and clears the loader even when parsing failed, so the loading flag is
                // reset and paging can continue.
                tripListAdapter?.notifyDataSetChanged()
                hideLoading()

            } else if (requestUrl.contains(AppConstant.BASE_URL_API + "job/acceptJob")) {
                hideLoading()
                val jSONObject: JSONObject = baseResponse!! as JSONObject
                val request = Gson().fromJson(jSONObject.toString(), TripRequest::class.java)

                RydeApplication.customLogEventsAcceptTrip(
                    "accept_joblist_od_job",
                    getActionType(request.price_type),
                    request.payment.type
                )

                // A redirect URI means the app is sent elsewhere through a deep-link event, and no
                // trip detail is fetched.
                if (request.redirectURI != null) {
                    val appLinkUri = Uri.parse(request.redirectURI)
                    EventBus.getDefault().post(DeeplinkEvents(appLinkUri))
                } else {
                    // Price types 9 and 10 are the ones getActionType labels "rydesend"; the flag
                    // tells the detail handler to open the job screen.
                    isAcceptJob = request.price_type == 9 || request.price_type == 10

                    // The accept reply itself does not open the next screen; the detail reply that
                    // follows does.
                    requestTripDetail(request.id.toInt())
                }
            } else if (requestUrl.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
                hideLoading()
                val jSONObject: JSONObject = baseResponse!! as JSONObject
                try {
                    val tripDetails =
                        Gson().fromJson(jSONObject.toString(), TripDetailInfo::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("tripDetailInfo", tripDetails)
                    // The restart event is posted before navigating, each time a trip detail
                    // arrives.
                    EventBus.getDefault().post(GrpcRestartEvent())

                    // After an accept, only price types 9 and 10 navigate; any other price type
                    // after an accept opens nothing here. Without an accept, for example after an
                    // item tap, the plain detail screen always opens.
                    if (isAcceptJob) {
                        if (tripDetails.priceType == 9 || tripDetails.priceType == 10) {
                            val tripTrackingFragment = TripAcceptedFragment.newInstanceJob(
                                tripDetails,
                                true
                            )
                            openFragment(tripTrackingFragment, true, true)
                        }
                    } else {

                        val tripTrackingFragment = TripAcceptedFragment.newInstance(
                            tripDetails
                        )
                        openFragment(tripTrackingFragment, true, true)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoading()
                }
            }
        }
    }


    /**
     * Receives the adapter's row callbacks. The adapter is created with this object in
     * setupRecyclerView.
     */
    var mItemTouchListener: ItemTouchListener = object : ItemTouchListener {
        override fun onItemClick(result: TripListResult?) {
            if (result != null) {
                isAcceptJob = false
                showLoading()
                // The loader is shown here because requestTripDetail does not call showLoading
                // itself.
                requestTripDetail(result.id)
            } else {
                // A click with no result reloads the whole list.
                resetTripList()
            }
        }

        override fun onTouch(result: TripListResult?) {

        }

        // A right swipe accepts the job only when both foreground and background location access
        // are enabled; otherwise the activity's permission screen opens and nothing is sent.
        override fun onRightMenuClick(result: TripListResult) {
            if (RydeApplication.isForegroundEnabled(mActivity) && RydeApplication.isBackgroundEnabled(
                    mActivity
                )
            ) {
                acceptJob(result)
            } else {
                mActivity.openLocationPermission()
            }
        }

        override fun onLeftMenuClick(result: String?) {

        }

        // Builds a new adapter and layout manager over the current tripList without fetching data.
        override fun onRefreshClick() {
            setupRecyclerView()
        }
    }

    /**
     * Runs setup in a fixed order: intervals, stored data, arguments, filters, list and timers.
     * The timers must be built after the intervals are read, because a CountDownTimer keeps the
     * duration given to its constructor.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        // Remote values are in seconds and are turned into milliseconds; for example, 5 becomes
        // 5000 ms.
        RydeApplication.firebaseRemoteConfig?.let {
            AUTO_REFRESH_RELEXATION_TIME =
                1000 * RydeApplication.firebaseRemoteConfig?.getLong("auto_refresh_relaxation_interval")!!
            AUTO_REFRESH_TIME =
                1000 * RydeApplication.firebaseRemoteConfig?.getLong("auto_refresh_interval")!!
        }
        // The config and user come from the local database; the filter setup and eligibility
        // checks later use both with !!, so they must be present.
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        config = database!!.config().get()
        user = database!!.user().get()
        jobListJobTypes =
            config!!.getAppSettings().jobListJobTypes
        dashboardIcons = config!!.getAppSettings().getDashboardSettings(user!!.transport_type).icons
        // This reads the values stored by newInstance. An empty "title" becomes the string "null"
        // through toString.
        type = requireArguments().getInt("type", 0)
        page_title = requireArguments().getString("title").toString()
        index = requireArguments().getInt("index", 0)
        setTitleCenter("Job Request")
        val serviceInfoFragment = ServiceInfoFragment.newInstance()
        setTitleDrawable(R.drawable.ic_action_menu_info, serviceInfoFragment, true)

        // Filter buttons are built only for transport type 1. Otherwise the filter strip is
        // hidden, and resetTripList then keeps the default "all" filter.
        if (user != null && user!!.transport_type == 1) {
            setupRadioButton()
        } else {
            svFilter?.visibility = View.GONE
        }

        setupRecyclerView()

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout!!.setOnRefreshListener { resetTripList() }
        }

        isPageLoaded = true
        RydeApplication.trackAppScreen("JobRequest")

        // Both timers are only created here. The idle cycle first starts when onResume calls
        // resetTripList, which reaches resetRelaxTimer.
        setUpRefreshTimer()
        setUpRelaxTimer()
    }

    /**
     * The countdown card shows seconds left and a shrinking progress bar. The null check stops a
     * second timer from being built over an existing one.
     */
    private fun setUpRefreshTimer() {
        if (refreshTimer == null) {
            refreshTimer = object : CountDownTimer(AUTO_REFRESH_TIME, 200) {
                override fun onTick(millisUntilFinished: Long) {
                    isRefreshRunning = true
                    // Integer division; for example, 12,400 ms left gives 12, and the text then
                    // shows 13 because one is added below.
                    val remainingSeconds = millisUntilFinished / 1000

                    // The "refresh now" hint is shown once fewer than 6000 ms are left.
                    if (remainingSeconds <= 5) {
                        tvRefreshNow!!.visibility = View.VISIBLE
                        showRefreshNow = true
                    } else {
                        showRefreshNow = false
                        tvRefreshNow!!.visibility = View.GONE
                    }

                    if (context != null) {
                        // This is skipped when the fragment is detached, so requireContext cannot
                        // throw during a late tick.
                        tvAutoRefreshCountDown!!.text = getSpannedText(
                            requireContext().getString(R.string.joblist_auto_refresh_in_s_second_s)
                                .format((remainingSeconds + 1).toString())
                        )
                    }
                    // Scales the remaining time to a range of 0 to 1000. For example, 6500 ms left
                    // of 13000 gives 500, which matches the 1000 that the relax timer sets at the
                    // start.
                    val progressPercentage = millisUntilFinished.toDouble()
                    val percentage =
                        progressPercentage / (AUTO_REFRESH_TIME) * 1000
                    smoothProgress(pbAutoRefresh!!, percentage.toInt())
                }

                // When the countdown completes, the list is reloaded, the card slides away and the
                // idle wait begins again. resetTripList also restarts the relax timer through
                // stopRefreshTimer.
                override fun onFinish() {
                    isRefreshRunning = false
                    showRefreshNow = false
                    resetTripList()
                    animHide(cvAutoRefresh!!, true)
                    // This start comes after the restart inside resetTripList.
                    relaxTimer!!.start()
                }
            }
        }
    }


    /**
     * Creates the idle timer once. It starts here only if an earlier relax countdown was cut off
     * mid-way; on first setup the flag is false.
     */
    private fun setUpRelaxTimer() {
        if (relaxTimer == null) {
            // Once the user has been idle for the relaxation time, the auto-refresh countdown starts
            relaxTimer = object : CountDownTimer(AUTO_REFRESH_RELEXATION_TIME, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isRelaxTimerRunning = true
                }

                // Cancelling before starting makes the countdown begin again from its full length
                // even if it was already running.
                override fun onFinish() {
                    isRelaxTimerRunning = false
                    if (refreshTimer != null) {
                        refreshTimer!!.cancel()
                        refreshTimer!!.start()
                    }
                    // The bar is filled to 1000 without animation so that the countdown begins
                    // from full.
                    pbAutoRefresh!!.setProgress(1000, false)
                    animShow(cvAutoRefresh!!)
                }
            }
        }
        // isRelaxTimerRunning is only true if a relax countdown ticked and was then cancelled
        // before finishing.
        if (isRelaxTimerRunning)
            relaxTimer!!.start()
    }

    /**
     * Animates the bar's "progress" property to the new value over 300 ms, so ticks 200 ms apart
     * give a smooth bar instead of steps.
     */
    fun smoothProgress(progressBar: ProgressBar, percent: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", percent)
            .setDuration(300)
            .start()
    }


    /**
     * The footer tooltip flag comes from preferences and defaults to true.
     */
    fun setupRecyclerView() {

        val footViewHolder = PreferenceUtils.loadBool(
            context,
            "showSlideToolTip",
            true
        )

        tripListAdapter =
            NewTripListAdapter(
                requireContext(), tripList,
                mItemTouchListener,
                footViewHolder,
                false
            )


        // The layout manager is subclassed only to detect over-scroll at the bottom, which serves
        // as the load-more trigger.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(
            RydeApplication.getContext()
        ) {
            override fun scrollVerticallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                val scrollRange = super.scrollVerticallyBy(dx, recycler, state)
                // Over-scrolling past the end of the list loads the next page
                val overScroll = dx - scrollRange
                // overScroll is the part of the requested scroll that the list could not take up.
                // For example, a request of 150 with only 30 px left gives 120, which is at least
                // 100, so the next page is requested. Scrolling up gives a negative value and
                // never triggers.
                val reachBottom = overScroll >= 100
                if (reachBottom && !loading) {
                    requestTripList(currentPageIndex)
                }
                return scrollRange
            }
        }

        rvTripList?.layoutManager = layoutManager
        rvTripList?.adapter = tripListAdapter
    }


    /**
     * Maps a price type to the service label used in analytics events; any unlisted value gives an
     * empty string.
     */
    private fun getActionType(sub_type: Int): String {
        var type = ""
        when (sub_type) {
            1 -> type = "rydeflash"
            2 -> type = "rydepool"
            5 -> type = "rydepet"
            6 -> type = "rydex"
            7 -> type = "rydeexec"
            8 -> type = "rydexl"
            9, 10 -> type = "rydesend"
            11, 12 -> type = "rydehire"
            13 -> type = "rydetaxi"
        }
        return type
    }

    /**
     * Location is sent as strings. The selected filter tag goes in "filter", and its default is
     * "all".
     */
    fun requestTripList(page: Int) {
        showLoading()
        // The loader is shown before the swipe spinner is cleared. When called from resetTripList,
        // the spinner is still on, so showLoading skips the activity loader.
        isRefreshList = page == 1
        this.page = page
        val data = HashMap<String, Any>()
        data["page"] = page
        data["perPage"] = currentMaxPage
        data["lat"] = RydeApplication.getCurrentLocation().latitude.toString()
        data["lng"] = RydeApplication.getCurrentLocation().longitude.toString()
        data["filter"] = selectedService
        // The reply arrives in onNetworkResponseSuccess under the trip/list branch.
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/list", data, 0)
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout!!.isRefreshing = false

    }

    /**
     * The job id is added to the URL path and the body map is left empty; the reply is handled in
     * the trip/detail/driver branch.
     */
    fun requestTripDetail(jobId: Int) {
        RydeApplication.customLogEvents("check_trip_details")
        RydeApplication.initializeSecondaryFirebase(getContext())
        val data = HashMap<String, Any>()
        makeNetworkRequest(
            AppConstant.BASE_URL_MS + "trip/detail/driver/" + jobId,
            data,
            0
        )
    }

    /**
     * Sends the job id with the driver's current position. The result, whether success or error,
     * comes back through the acceptJob branches of the response callbacks.
     */
    fun acceptJob(tripListResult: TripListResult) {
        val data = HashMap<String, Any>()
        data["ID"] = tripListResult.id
        data["driverLocationLatitude"] = RydeApplication.getCurrentLocation().latitude.toString()
        data["driverLocationLongitude"] = RydeApplication.getCurrentLocation().longitude.toString()

        showLoading()
        makeNetworkRequest(
            AppConstant.BASE_URL_API + "job/acceptJob",
            data,
            1
        )

    }

    /**
     * All buttons share one LayoutParams with weight 1 and a right margin of 20. The tag on each
     * button is the filter value later sent to the server.
     */
    fun setupRadioButton() {
        radioGroup?.orientation = RadioGroup.HORIZONTAL

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        layoutParams.setMargins(0, 0, 20, 0)
        if (jobListJobTypes != null) {
            for (service in jobListJobTypes!!) {
                val radioButton = RadioButton(context)
                radioButton!!.id = View.generateViewId()
                // The job type whose index is "0" is tagged "all", so it maps to the unfiltered
                // list.
                if (service.index.equals("0"))
                    radioButton!!.tag = "all"
                else
                    radioButton!!.tag = service.identifier
                radioButton!!.text = service.title
                radioButton.setBackgroundResource(R.drawable.service_selector)
                radioButton.setButtonDrawable(android.R.color.transparent)
                radioButton.setPadding(31, 10, 31, 10)
                radioButton.layoutParams = layoutParams
                radioGroup?.addView(radioButton)
            }
            // No listener is attached yet, so this default check does not trigger a reload.
            setDefaultCheckIndex();
        } else {
            // When the config has no job types, the fallback always adds an "All Jobs" button
            // first.
            val radioButton = RadioButton(context)
            radioButton.id = View.generateViewId()
            radioButton.tag = "all"
            radioButton.text = "All Jobs"
            radioButton.setBackgroundResource(R.drawable.service_selector)
            radioButton.setButtonDrawable(android.R.color.transparent)
            radioButton.setPadding(31, 10, 31, 10)
            radioButton.layoutParams = layoutParams
            radioGroup?.addView(radioButton)

            // Verified drivers get one button per dashboard icon except "Earnings"; others get a
            // single exclusion filter.
            if (user!!.pdvl_verified) {
                for (icon in dashboardIcons) {
                    if (!icon.name.equals("Earnings")) {
                        val radioButton = RadioButton(context)
                        radioButton.id = View.generateViewId()
                        radioButton.tag = icon.identifier
                        radioButton.text = icon.name
                        radioButton.setBackgroundResource(R.drawable.service_selector)
                        radioButton.setButtonDrawable(android.R.color.transparent)
                        radioButton.setPadding(31, 10, 31, 10)
                        radioButton.layoutParams = layoutParams
                        radioGroup?.addView(radioButton)
                    }
                }
            } else {
                val radioButton = RadioButton(context)
                radioButton.id = View.generateViewId()
                radioButton.tag = "exclude_rydepool"
                radioButton.text = "Exclude RydePOOL"
                radioButton.setBackgroundResource(R.drawable.service_selector)
                radioButton.setButtonDrawable(android.R.color.transparent)
                radioButton.setPadding(31, 10, 31, 10)
                radioButton.layoutParams = layoutParams
                radioGroup?.addView(radioButton)
            }

            // This refers to the outer "All Jobs" button, not the ones built in the loop, so the
            // fallback always starts on "all".
            radioButton.isChecked = true
        }

    }

    /**
     * Restores the choice stored in index by using it as a child position. When no job type has
     * that index, the second child is checked instead, and selectedService is left for
     * resetTripList to read.
     */
    fun setDefaultCheckIndex() {
        var isDefaultCase = false;
        for (service in jobListJobTypes!!) {
            // Each job type's index string is parsed with toInt, so the config's index values must
            // be numeric strings.
            if (index == service.index.toInt()) {
              radioGroup?.check(radioGroup?.getChildAt(index)!!.id)
              isDefaultCase = true;
            }
        }
        // Child 1 needs at least two buttons.
        if (!isDefaultCase) {
            radioGroup?.check(radioGroup?.getChildAt(1)!!.id)
        }else {
            // This must be set here because onCheckedChanged is not yet attached and will not set
            // it for this first selection.
            val radioButton =
                radioGroup!!.findViewById<View>(radioGroup!!.checkedRadioButtonId) as RadioButton
            selectedService = radioButton.tag.toString()
        }
    }

    /**
     * Stopping the countdown always restarts the idle timer, so a new idle cycle begins.
     */
    fun stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
        }
        resetRelaxTimer()
    }


    /**
     * Starts over from page 1, drops all collected pages and restarts the idle cycle. It is the
     * common path for manual, touch, timer and filter refreshes.
     */
    fun resetTripList() {
        if (isRefreshRunning)
            animHide(cvAutoRefresh!!, true)
        stopRefreshTimer()
        tripList.clear()
        temp_tripList.clear()
        tripListAdapter?.notifyDataSetChanged()
        currentPageIndex = 1

        // The spinner is turned on before requesting so that showLoading skips the activity-wide
        // loader.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout!!.isRefreshing = true

        // The filter is read from the checked button only while the strip is visible; otherwise
        // the current selectedService is kept.
        if (svFilter != null && svFilter!!.visibility == View.VISIBLE) {
            val radioButton = radioGroup!!.findViewById<View>(radioGroup!!.checkedRadioButtonId) as RadioButton
            selectedService = radioButton.tag.toString()
        }
        isRefreshRunning = false
        // currentPageIndex was just set to 1, so this always fetches the first page.
        requestTripList(currentPageIndex)
    }

    /**
     * Attaches the filter listener and re-applies the white text to the checked button, because
     * onCheckedChanged did not run for the default selection.
     */
    override fun onResume() {
        super.onResume()
        radioGroup?.setOnCheckedChangeListener(this)

        for (i in 0 until radioGroup!!.childCount) {
            val btn = radioGroup!!.getChildAt(i) as RadioButton
            if (btn.isChecked)
                btn.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // onViewCreated sets isPageLoaded, so each resume after setup reloads the list and
        // restarts the idle cycle that onPause stopped.
        if (isPageLoaded) {
            resetTripList()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Both timers are stopped while the fragment is paused, so no refresh fires in the background.
     */
    override fun onPause() {
        super.onPause()
        if (relaxTimer != null)
            relaxTimer!!.cancel()
        if (refreshTimer != null)
            refreshTimer!!.cancel()
    }

    /**
     * Only the refresh timer is cancelled here; the relax timer was already cancelled in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (refreshTimer != null)
            refreshTimer!!.cancel()
    }

    /**
     * Cancel then start restarts the idle countdown from its full length.
     */
    fun resetRelaxTimer() {
        if (relaxTimer != null) {
            relaxTimer!!.cancel()
            relaxTimer!!.start()
        }
    }

    /**
     * Legacy HTML mode lets markup in the countdown string resource render as styled text.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

    }
}
