/*
 * Lists proof-of-delivery entries for a multi-stop delivery: onViewCreated reads the trip from its
 * arguments, and setData sorts its delivery details by locationOrder. The first entry is the
 * collection row, hidden when it has neither a picture proof nor a delivery note; each later entry
 * with either one gets an inflated row named by its ordinal, or "Last Stop" for the final entry.
 * Tapping a row opens RydeSendProofOfDeliveryFragment with that entry's picture and note, closing
 * any popup already open.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.dialog.RydeSendProofOfDeliveryFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

class ProofOfDeliveryAndNoteFragment : AbstractNetworkFragment(), View.OnClickListener {

    var tripDetailInfo: TripDetailInfo? = null
    var lyProofOfDeliveryContainer: LinearLayout? = null
    var lyCollectionProof: LinearLayout? = null
    /**
     * The popup currently open, if any; openProofOfDelivery dismisses it before showing a new one,
     * so only one is up at a time.
     */
    var rydeSendProofOfDeliveryFragment: RydeSendProofOfDeliveryFragment? = null
    var multipleDeliveryInfo: ArrayList<DeliveryDetailInfo>? = null

    /**
     * Ordinal suffix for a stop number: a last digit of 1 gives "st", 2 "nd", 3 "rd" (but 11, 12
     * and 13 give "th"), anything else "th", e.g. 4 gives "4th" and 21 gives "21st".
     */
    private fun getCurrentTripSuffix(currentStop: Int): String {
        return if (currentStop % 100 in 11..13) "th" else when (currentStop % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> {
                "th"
            }
        }
    }

    private fun openProofOfDelivery(currentTrip: String, url: String?, notes: String?) {
        rydeSendProofOfDeliveryFragment?.dismiss()
        rydeSendProofOfDeliveryFragment = RydeSendProofOfDeliveryFragment.init(currentTrip, url, notes)
        rydeSendProofOfDeliveryFragment!!.show(requireFragmentManager(), RydeSendProofOfDeliveryFragment::class.java.name)
    }

    /**
     * The collection row always shows the first entry after sorting by locationOrder.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_collection_proof -> {
                val info = multipleDeliveryInfo?.get(0)
                val pictureProof = info?.pictureProof
                val notes = info?.deliveryNote
                openProofOfDelivery("Proof of Delivery & Note (Collection)", pictureProof, notes)
            }
        }
    }

    companion object {
        fun newInstance(tripDetailInfo: TripDetailInfo): ProofOfDeliveryAndNoteFragment {
            val fragment = ProofOfDeliveryAndNoteFragment()
            val bundle = Bundle()
            bundle.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_proof_delivery, container, false)
        lyProofOfDeliveryContainer = view.findViewById(R.id.ly_delivery_proof_container)
        lyCollectionProof = view.findViewById(R.id.ly_collection_proof)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Proof Of Delivery & Note")
        // The trip is read before setData runs, because setData takes the delivery list from it.
        tripDetailInfo = requireArguments().getParcelable("tripDetailInfo")
        lyCollectionProof?.setOnClickListener(this)

        setData()
    }

    fun setData() {
        multipleDeliveryInfo = tripDetailInfo?.multipleDeliveryDetails
        // The delivery list must be non-null, since size!! throws otherwise; sorting by
        // locationOrder puts the collection entry first.
        if (multipleDeliveryInfo?.size!! > 1) {
            multipleDeliveryInfo?.sortBy { it.locationOrder }
        }

        lyCollectionProof?.visibility = View.VISIBLE

        val info = multipleDeliveryInfo?.get(0)
        if (info?.pictureProof.isNullOrEmpty() && info?.deliveryNote.isNullOrEmpty()) {
            lyCollectionProof?.visibility = View.GONE
        }

        val size = multipleDeliveryInfo?.size
        // order advances for every entry, shown or not, so labels follow list position: with three
        // entries where only the third has proof, its row reads "Last Stop Delivery Proof" while
        // its popup title says "2nd Stop".
        var order = 1
        for (i in 1 until size!!) {
            val deliveryInfo = multipleDeliveryInfo?.get(i)
            if (!deliveryInfo?.pictureProof.isNullOrEmpty() || !deliveryInfo?.deliveryNote.isNullOrEmpty()) {
                val linearLayout = layoutInflater.inflate(R.layout.layout_delivery_proof, null, false) as LinearLayout
                linearLayout.tag = order
                val tvDeliveryNote: TextView = linearLayout.findViewById(R.id.tv_delivery_note)
                val dropOff = "$order${getCurrentTripSuffix(order)}"
                tvDeliveryNote.text = if (i == size - 1) "Last Stop Delivery Proof" else "$dropOff Stop Delivery Proof"

                linearLayout.setOnClickListener {
                    openProofOfDelivery("Proof of Delivery & Note ($dropOff Stop)", deliveryInfo?.pictureProof, deliveryInfo?.deliveryNote)
                }
                lyProofOfDeliveryContainer?.addView(linearLayout)
            }

            order++
        }
    }

    override fun onNetworkResponseSuccess(requestUrl: String?, data: Any?) {
        hideLoading()
    }

    /**
     * A null error title shows only the content; otherwise both the title and the content are
     * shown.
     */
    override fun onNetworkResponseError(requestUrl: String?, error: String?, errorContent: String?, data: Any?) {
        hideLoading()
        if (error == null) {
            showMessageDialog(errorContent)
        } else {
            showMessageDialog(error, errorContent)
        }
    }
}
