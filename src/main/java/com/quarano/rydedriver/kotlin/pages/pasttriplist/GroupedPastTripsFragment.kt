/*
 * Shows the trips of one grouped past entry, with the group's route distance and total fare on
 * top, and opens the detail of a tapped trip. newInstance turns the list into JSON under the
 * "trips" argument, and onCreate parses it back before any view exists. onViewCreated builds both
 * the summary and the list from that same trips list. A tap requests trip/detail/driver/<id>. The
 * success callback parses the answer into a TripDetailInfo and opens the accepted or the completed
 * trip view, chosen by the trip's status.
 */
package com.quarano.rydedriver.kotlin.pages.pasttriplist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.databinding.FragmentGroupedPastLayoutBinding
import com.quarano.rydedriver.kotlin.adapter.PastTripListAdapter
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.PastTripResult
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

/**
 * The trips of one grouped (pool) entry of the past list, with the group's route distance and
 * total fare on top. A tap opens a trip's details the same way the past list does.
 */
class GroupedPastTripsFragment : AbstractNetworkFragment() {

    private var binding: FragmentGroupedPastLayoutBinding? = null
    /**
     * Starts empty, so a missing argument or a JSON null still gives an empty list, a 0.00 km
     * distance and a zero fare.
     */
    private var trips: MutableList<PastTripResult> = ArrayList()
    private var pastAdapter: PastTripListAdapter? = null

    companion object {
        /**
         * PastTripResult is neither Parcelable nor Serializable, so the list travels as JSON.
         */
        fun newInstance(trips: ArrayList<PastTripResult>): GroupedPastTripsFragment {
            val fragment = GroupedPastTripsFragment()
            val args = Bundle()
            // The key "trips" must match the one onCreate reads.
            args.putString("trips", Gson().toJson(trips))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString("trips")
        if (json != null) {
            // The TypeToken keeps the element type, so Gson builds PastTripResult objects rather
            // than generic maps.
            val type = object : TypeToken<ArrayList<PastTripResult>>() {}.type
            // Gson returns null for a JSON null, and the fallback keeps trips non-null for the
            // adapter and setSummary.
            trips = Gson().fromJson<ArrayList<PastTripResult>>(json, type) ?: ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGroupedPastLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Trips")
        setSummary()

        // Grouped mode hides the date headers and labels each distance as the route distance.
        pastAdapter = PastTripListAdapter(requireContext(), trips, true)
        val recyclerView = binding!!.recyclerViewPast
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = pastAdapter
        recyclerView.addOnItemTouchListener(
            PastTripListAdapter.RecyclerItemClickListenr(
                requireContext(),
                recyclerView,
                object : PastTripListAdapter.RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Positions outside the list, such as -1 for a touch between rows, are
                        // ignored, so trips is never indexed out of range.
                        if (position in trips.indices) {
                            RydeApplication.customLogEvents("check_past_jobs_detail")
                            requestTripDetail(trips[position].id)
                        }
                    }
                })
        )
    }

    /**
     * The trips share one route, so the route distance is the longest of them; the fare is the
     * sum of all the trips' fares. Distances are in metres.
     */
    private fun setSummary() {
        // Example: trips of 12000 m and 8000 m give 12000, shown as "Route Distance 12.00 km". An
        // empty list gives 0.
        val routeDistance = trips.maxOfOrNull { it.distance } ?: 0f
        // Example: fares 10.5 and 4 give 14.5, shown as "$ 14.50" when the first trip's symbol is
        // "$". The symbol comes from the first trip only.
        val totalPrice = trips.sumOf { it.price }
        val currencySymbol = trips.firstOrNull()?.currencySymbol ?: ""
        binding!!.tvDistance.text =
            String.format(Locale.US, "Route Distance %.2f km", routeDistance / 1000)
        // This uses the device's default locale, while the distance line uses Locale.US.
        binding!!.tvPrice.text = currencySymbol + " " + String.format("%.2f", totalPrice)
    }

    private fun requestTripDetail(jobId: Int) {
        showLoading()
        // The job id is appended to the path, and onNetworkResponseSuccess recognises the answer
        // by the path prefix alone.
        makeNetworkRequest(
            AppConstant.BASE_URL_MS + "trip/detail/driver/$jobId",
            HashMap(), 0
        )
    }

    override fun onNetworkResponseSuccess(url: String?, `object`: Any?) {
        hideLoading()
        // Answers for any other URL are ignored apart from hiding the loading indicator.
        if (url?.contains(AppConstant.BASE_URL_MS + "trip/detail/driver") == true) {
            try {
                val tripDetailInfo =
                    Gson().fromJson((`object` as JSONObject).toString(), TripDetailInfo::class.java)
                // Statuses 5, 7, 14, 15, 16 and 17 open the completed view, as in the past list.
                // Any other status opens the accepted view.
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
                // On a JSONException the connection error dialog is shown, and its button leaves
                // this screen with a back press.
                showMessageDialog(
                    requireContext().getString(R.string.can_not_connect_to_server),
                    requireContext().getString(R.string.internet_connection_error_msg),
                    DialogInterface.OnClickListener { _, _ ->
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
        hideLoading()
        // Without a title, the single-message form of the dialog is used.
        if (title == null) {
            showMessageDialog(message)
        } else {
            showMessageDialog(title, message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view. setSummary and the click setup dereference it
        // only while a view exists.
        binding = null
    }
}
