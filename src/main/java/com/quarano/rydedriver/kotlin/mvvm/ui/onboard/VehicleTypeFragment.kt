/*
 * Lets an onboarding driver pick a vehicle type, either by tapping one of three fixed car, motor
 * and cyclist rows or by choosing an entry in a transport list loaded through OnboardViewModel,
 * and then requests an onboarding token for that type. Both paths write the shared
 * selectedVehicleType, where 0 means nothing is chosen and keeps the submit button disabled.
 * Submitting opens a VehicleConfirmFragment whose positive result arrives in onActivityResult,
 * which asks the view model for a token. The token observer then leaves the screen and broadcasts
 * the token on EventBus. Views are bound in onCreateView, and onViewCreated then resets old
 * transport data, attaches observers and starts the list load, in that order.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.onboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.events.RegisterVehicleTypeEvent
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.adapter.TransportTypeAdapter
import com.quarano.rydedriver.kotlin.dialog.VehicleConfirmFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.onboard.OnboardViewModel
import com.galvedex.ryde.mvvm.model.dynamicurl.OnboardingTokenModel
import com.galvedex.ryde.mvvm.model.dynamicurl.TransportTypeModel.TransportDetails
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects this fragment; with the annotation argument form the class extends
 * Hilt_VehicleTypeFragment, which in turn extends BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class VehicleTypeFragment : Hilt_VehicleTypeFragment(), View.OnClickListener,
    TransportTypeAdapter.TransportTypeCallback {

    private lateinit var onboardViewModel: OnboardViewModel
    /**
     * Holds a VEHICLE constant or a transportType taken from the list, with 0 meaning no
     * selection; the submit button state and the token request both read it.
     */
    var selectedVehicleType = 0
    //vehicle selection
    var lyCar: LinearLayout? = null
    var chkCar: CheckBox? = null

    var lyMotor: LinearLayout? = null
    var chkMotor: CheckBox? = null

    var lyCyclist: LinearLayout? = null
    var chkCyclist: CheckBox? = null

    var rvTransport: RecyclerView? = null
    var btnSubmit: Button? = null

    /**
     * Handed to the adapter by reference and cleared and refilled in place, so the adapter sees
     * new rows once notifyDataSetChanged runs.
     */
    var transportList: ArrayList<TransportDetails>? = ArrayList()
    var transportAdapter: TransportTypeAdapter? = null
    /**
     * The last list entry found marked selected when onTransportClicked last ran.
     */
    var selectedTransport: TransportDetails? = null

    override fun getLayout(): Int {
        return R.layout.fragment_onboard_vehicle
    }

    /**
     * removeObservers must run before observeData, because it detaches every observer tied to the
     * view lifecycle owner and would otherwise drop the new ones; initRecyclerView then builds the
     * adapter that the transport observer uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle()
        removeObservers()
        observeData()
        initRecyclerView()
    }

    override fun initViewModel() {
        onboardViewModel = ViewModelProvider(this)[OnboardViewModel::class.java]
        viewModel = onboardViewModel
    }

    /**
     * sets title
     */
    fun setTitle() {
        setTitleCenter("")
    }

    //onclick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_car -> selectedVehicle(VEHICLE.CAR)
            R.id.ly_motor -> selectedVehicle(VEHICLE.MOTOR)
            R.id.ly_cyclist -> selectedVehicle(VEHICLE.CYCLIST)
            // Submit can only be tapped while a type is chosen, since every selection path
            // disables it when selectedVehicleType is 0.
            R.id.btn_submit -> {
                val message =
                    mActivity!!.getString(R.string.confirm_vehicle_select)
                val vehicleConfirmFragment: VehicleConfirmFragment = VehicleConfirmFragment.init(
                    "Are you sure?",
                    message,
                    null,
                    "Confirm"
                )
                // SELECTED_VEHICLE must match the request code checked in onActivityResult.
                vehicleConfirmFragment.setTargetFragment(this, AppConstant.RequestCode.SELECTED_VEHICLE)
                vehicleConfirmFragment.show(
                    requireFragmentManager(),
                    VehicleConfirmFragment::class.java.name
                )
            }
        }
    }

    /**
     * Tapping the row that is already selected clears everything, while tapping another row
     * highlights it and unchecks the rest. For example, with nothing chosen, tapping car gives
     * type 1 and enables submit; tapping car again resets the type to 0 and disables it.
     */
    private fun selectedVehicle(vehicleSelect: Int) {
        if (vehicleSelect != selectedVehicleType) {
            when (vehicleSelect) {
                VEHICLE.CAR -> {
                    lyCar!!.background =
                        mActivity!!.getDrawable(R.drawable.layout_rounded_corner_pink)
                    lyMotor!!.background =
                        mActivity!!.getDrawable(R.drawable.layout_rounded_corner)
                    lyCyclist!!.background = mActivity!!.getDrawable(
                        R.drawable.layout_rounded_corner
                    )
                    chkCar!!.isChecked = true
                    chkMotor!!.isChecked = false
                    chkCyclist!!.isChecked = false
                }
                VEHICLE.MOTOR -> {
                    lyCar!!.background =
                        mActivity!!.getDrawable(R.drawable.layout_rounded_corner)
                    lyMotor!!.background = mActivity!!.getDrawable(
                        R.drawable.layout_rounded_corner_pink
                    )
                    lyCyclist!!.background = mActivity!!.getDrawable(
                        R.drawable.layout_rounded_corner
                    )
                    chkCar!!.isChecked = false
                    chkMotor!!.isChecked = true
                    chkCyclist!!.isChecked = false
                }
                VEHICLE.CYCLIST -> {
                    lyCar!!.background =
                        mActivity!!.getDrawable(R.drawable.layout_rounded_corner)
                    lyMotor!!.background =
                        mActivity!!.getDrawable(R.drawable.layout_rounded_corner)
                    lyCyclist!!.background = mActivity!!.getDrawable(
                        R.drawable.layout_rounded_corner_pink
                    )
                    chkCar!!.isChecked = false
                    chkMotor!!.isChecked = false
                    chkCyclist!!.isChecked = true
                }
            }
            selectedVehicleType = vehicleSelect
        } else {
            clearSelectedVehicle()
        }
        // Covers both branches, so clearing also disables submit.
        btnSubmit!!.isEnabled = selectedVehicleType != 0
    }

    //clear vehicle selection
    private fun clearSelectedVehicle() {
        lyCar!!.background =
            mActivity!!.getDrawable(R.drawable.layout_rounded_corner)
        lyMotor!!.background =
            mActivity!!.getDrawable(R.drawable.layout_rounded_corner)
        lyCyclist!!.background = mActivity!!.getDrawable(
            R.drawable.layout_rounded_corner
        )
        chkCar!!.isChecked = false
        chkMotor!!.isChecked = false
        chkCyclist!!.isChecked = false
        selectedVehicleType = 0
    }

    //view callback
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the rows, checkboxes, list and button from the view returned by the base class;
        // the !! calls below throw if the layout lacks any of these ids.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        lyCar = view.findViewById<LinearLayout>(R.id.ly_car)
        chkCar = view.findViewById<CheckBox>(R.id.chk_car)
        lyMotor = view.findViewById<LinearLayout>(R.id.ly_motor)
        chkMotor = view.findViewById<CheckBox>(R.id.chk_motor)
        lyCyclist = view.findViewById<LinearLayout>(R.id.ly_cyclist)
        chkCyclist = view.findViewById<CheckBox>(R.id.chk_cyclist)
        rvTransport = view.findViewById<RecyclerView>(R.id.rv_transport)
        btnSubmit = view.findViewById<Button>(R.id.btn_submit)
        lyCar!!.setOnClickListener(this)
        lyMotor!!.setOnClickListener(this)
        lyCyclist!!.setOnClickListener(this)
        btnSubmit!!.setOnClickListener(this)
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a positive answer from the confirm dialog sent with code SELECTED_VEHICLE requests a
        // token for the current type.
        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.RequestCode.SELECTED_VEHICLE) {
            onboardViewModel.getOnboardingToken(selectedVehicleType)
        }
    }

    /**
     * Setting null first means a list still held by the view model from an earlier view is not
     * redelivered to the new observer and appended a second time; the observer skips null.
     */
    private fun removeObservers() {
        onboardViewModel.transportLiveData.setValue(null)
        onboardViewModel.transportLiveData.removeObservers(getViewLifecycleOwner())
    }

    private fun observeData() {
        onboardViewModel.transportLiveData.observe(getViewLifecycleOwner()) { transports ->
            if (transports != null && transports.size > 0) {
                // Appends rather than replaces, so each non-empty emission grows the list; null or
                // empty emissions leave it unchanged.
                transportList!!.addAll(transports)
                transportAdapter!!.notifyDataSetChanged()
            }
        }
        // Only a non-null token ends the flow; null values are ignored.
        onboardViewModel.tokenLiveData.observe(getViewLifecycleOwner()) {
            if (it != null) {
                goBackHome(it)
            }
        }
    }

    /**
     * Empties the list before creating the adapter so a recreated view starts with no rows, then
     * asks the view model to load; results reach the list only through the transportLiveData
     * observer.
     */
    fun initRecyclerView() {
        transportList!!.clear()
        transportAdapter = TransportTypeAdapter(getContext()!!, this, transportList!!)
        rvTransport?.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        rvTransport?.setAdapter(transportAdapter)
        onboardViewModel.getTransportType()
    }


    /**
     * The values are 1, 2 and 3; 0 is reserved for no selection, so none of these may be 0.
     */
    interface VEHICLE {
        companion object {
            const val CAR = 0b1
            const val MOTOR = 0b10
            const val CYCLIST = 0b11
        }
    }

    companion object {
        /**
         * Returns a fragment carrying an empty argument bundle.
         */
        fun newInstance(): VehicleTypeFragment? {
            val fragment = VehicleTypeFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Leaves this screen through the activity's back handling first, then posts the token inside a
     * RegisterVehicleTypeEvent to subscribers of the default EventBus.
     */
    fun goBackHome(onboardingTokenModel: OnboardingTokenModel) {
        mActivity!!.onBackPressed()
        EventBus.getDefault().post(RegisterVehicleTypeEvent(onboardingTokenModel))
    }

    /**
     * Scans the whole list passed by the adapter, and each selected entry overwrites the type, so
     * the last selected one wins. If none is selected, the previous type, possibly one from a
     * fixed row, is kept. For example, entries with types 4 (unselected) and 5 (selected) give
     * selectedVehicleType 5.
     */
    override fun onTransportClicked(transportDetails: ArrayList<TransportDetails>) {
        for(transport in transportDetails){
            if(transport.selected){
                selectedVehicleType = transport.transportType
                selectedTransport = transport
            }
        }
        btnSubmit!!.isEnabled = selectedVehicleType != 0
    }
}
