package com.quarano.rydedriver.kotlin.mvvm.ui.privaterequest

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.databinding.FragmentPrivaterequestTriplistBinding
import com.quarano.rydedriver.kotlin.adapter.NewTripListAdapter
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.TripListResult
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.privaterequest.PrivateRequestViewModel
import com.quarano.rydedriver.kotlin.pages.tripdetail.NewViewTripDetailBaseFragment
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment
import com.quarano.rydedriver.kotlin.util.ItemTouchListener
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import dagger.hilt.android.AndroidEntryPoint

/**
 * Drawer "Private Request": the trip requests riders sent to this driver (trip/list with filter
 * "PR"). A tap opens the trip's details; swiping a row open and tapping its menu accepts the trip
 * the same way the private-request pop-up does, through the host activity, which opens the trip
 * once the accept succeeds.
 */
@AndroidEntryPoint(BaseFragment::class)
class PrivateRequestListFragment : Hilt_PrivateRequestListFragment() {

    private lateinit var privateRequestViewModel: PrivateRequestViewModel
    private var binding: FragmentPrivaterequestTriplistBinding? = null
    private var tripListAdapter: NewTripListAdapter? = null
    private var tripList: MutableList<TripListResult> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.fragment_privaterequest_triplist
    }

    override fun initViewModel() {
        privateRequestViewModel = ViewModelProvider(this)[PrivateRequestViewModel::class.java]
        // The same instance is also handed to the base fragment through viewModel.
        viewModel = privateRequestViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPrivaterequestTriplistBinding.bind(view)
        setTitleCenter("Private Request")

        setupRecyclerView()
        observeData()

        binding!!.swipeContainer.setOnRefreshListener { refreshList() }
        showLoading()
        refreshList()
    }

    private fun setupRecyclerView() {
        tripListAdapter = NewTripListAdapter(
            requireContext(), tripList,
            itemTouchListener,
            PreferenceUtils.loadBool(context, "showSlideToolTip", true),
            false
        )
        binding!!.recyclerViewList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerViewList.adapter = tripListAdapter
    }

    private fun observeData() {
        privateRequestViewModel.tripListLiveData.observe(viewLifecycleOwner) { trips ->
            binding?.swipeContainer?.isRefreshing = false
            tripList = trips?.filterNotNull()?.toMutableList() ?: ArrayList()
            tripListAdapter?.addAll(tripList)
        }
        privateRequestViewModel.tripDetailLiveData.observe(viewLifecycleOwner) { tripDetail ->
            // The value is cleared once used, so coming back to this screen does not open the
            // same trip again.
            if (tripDetail != null) {
                privateRequestViewModel.tripDetailLiveData.value = null
                openTripDetail(tripDetail)
            }
        }
    }

    private fun refreshList() {
        privateRequestViewModel.getPrivateRequestTrips()
    }

    /**
     * Routed by trip type as the host activity routes the trips opened from the private-request
     * pop-up.
     */
    private fun openTripDetail(tripDetail: TripDetailInfo) {
        when (tripDetail.tripType) {
            "RO", "RT" -> openFragment(NewViewTripDetailBaseFragment.newInstance(tripDetail), true)
            "RS" -> openFragment(TripAcceptedFragment.newInstanceJob(tripDetail, true), true)
            else -> openFragment(TripAcceptedFragment.newInstance(tripDetail), true)
        }
    }

    /**
     * Accepting needs both foreground and background location; otherwise the location permission
     * screen opens instead.
     */
    private fun acceptTrip(result: TripListResult) {
        val activity = mActivity ?: return
        if (RydeApplication.isForegroundEnabled(activity) && RydeApplication.isBackgroundEnabled(activity)) {
            val params = HashMap<String, Any>()
            params["ID"] = result.id
            params["driverLocationLatitude"] = RydeApplication.getCurrentLocation().latitude.toString()
            params["driverLocationLongitude"] = RydeApplication.getCurrentLocation().longitude.toString()
            activity.showLoading()
            activity.makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob", params, 1)
        } else {
            activity.openLocationPermission()
        }
    }

    private val itemTouchListener: ItemTouchListener = object : ItemTouchListener {
        override fun onItemClick(result: TripListResult?) {
            // A null item means the row went away before the tap; the list is reloaded instead.
            if (result != null) {
                showLoading()
                privateRequestViewModel.requestTripDetail(result.id)
            } else {
                refreshList()
            }
        }

        override fun onRightMenuClick(result: TripListResult) {
            acceptTrip(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(): PrivateRequestListFragment {
            return PrivateRequestListFragment()
        }
    }
}
