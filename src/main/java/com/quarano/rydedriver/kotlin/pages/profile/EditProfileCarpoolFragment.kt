/*
 * Shows and edits a carpool driver's insurance photo, insurance company, insurance expiry date and
 * personal-vehicle choice. The user is read from the local database when the view is created. A
 * stored carpool profile is drawn and logged at once; otherwise it is fetched from member/carpool.
 * Taps open an upload fragment or bottom dialogs targeted at this fragment, whose OK results reach
 * onActivityResult and are sent one field at a time by update. A successful response from that URL
 * replaces the carpool profile, which is saved to the database and redrawn, while showLoading and
 * hideLoading choose between the swipe spinner and the activity's loader.
 */
package com.quarano.rydedriver.kotlin.pages.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.helpers.DateHandler
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.model.UserProfileCarpool
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputDialog
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputExpiryDateDialog
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputYesNoDialog
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadImageFragment
import java.util.Calendar
import org.json.JSONObject
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

class EditProfileCarpoolFragment : AbstractNetworkFragment(), View.OnClickListener {

    private var insuranceExpiryDialog: DatePickerDialog? = null
    private var imvCarInsuranceStatus: ImageView? = null
    private var imvInsuranceExpiryStatus: ImageView? = null
    private var imvInsuranceCompanyStatus: ImageView? = null
    private var lyCarInsurance: View? = null
    private var lyInsuranceExpiry: View? = null
    private var lyInsuranceCompany: View? = null
    private var lyPersonalVehicle: View? = null
    private var tvPersonalVehicle: TextView? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    /**
     * Starts at the current time: it seeds the date picker's initial date and minimum, and the
     * picker's listener overwrites it with the chosen day.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Request codes given to setTargetFragment; onActivityResult matches them to tell which dialog
     * answered.
     */
    private val INSURANCE_COMPANY = 1
    private val INSURANCE_EXPIRY_DATE = 2
    private val PERSONAL_VEHICLE = 3
    private var user: User? = null
    private var database: AppDatabase? = null
    private val personalVehicleOptions = ArrayList<String>()

    /**
     * Writes nothing to outState; the views and user are rebuilt from the layout and database in
     * onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.edit_profile_carpool_layout, container, false)

        database = AppDatabase.getDatabase(RydeApplication.getContext())
        // The stored user decides in onViewCreated whether the carpool profile must be fetched.
        user = database!!.user().get()

        lyCarInsurance = mView.findViewById(R.id.ly_car_insurance)
        imvCarInsuranceStatus = mView.findViewById(R.id.imv_car_insurance_status)

        lyInsuranceCompany = mView.findViewById(R.id.ly_insurance_company)
        imvInsuranceCompanyStatus = mView.findViewById(R.id.imv_insurance_company_status)
        lyInsuranceExpiry = mView.findViewById(R.id.ly_insurance_expiry)
        imvInsuranceExpiryStatus = mView.findViewById(R.id.imv_insurance_expiry_status)
        lyPersonalVehicle = mView.findViewById(R.id.ly_personal_vehicle)
        tvPersonalVehicle = mView.findViewById(R.id.tv_personal_vehicle)
        swipeContainer = mView.findViewById(R.id.swipeContainer);

        // monthOfYear is 0-based like Calendar's month, so it goes into calendar.set unchanged;
        // the day is then formatted as yyyy-MM-dd and sent through update.
        insuranceExpiryDialog = DatePickerDialog(mActivity, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            val dateFormat = "yyyy-MM-dd"
            val finalDate = DateHandler.convertDateToString(dateFormat, calendar.time)
            update("insuranceExpiryDate", finalDate)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // The minimum is the creation time, so days before today cannot be picked.
        insuranceExpiryDialog!!.getDatePicker().setMinDate(calendar.timeInMillis)

        personalVehicleOptions.add("Yes")
        personalVehicleOptions.add("No")

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleCenter("Carpool Driver")
        lyCarInsurance!!.setOnClickListener(this)
        lyInsuranceCompany!!.setOnClickListener(this)
        lyInsuranceExpiry!!.setOnClickListener(this)
        lyPersonalVehicle!!.setOnClickListener(this)
        // A pull refresh fetches again, and the response handlers stop the spinner.
        swipeContainer!!.setOnRefreshListener { this.refresh() }
        // Events are logged only for a profile already stored; a fetched profile is drawn by
        // setValues from the success handler.
        if (user?.profileCarpool != null) {
            setValues()
            setCarpoolEvents(user)
        } else
            refresh()
    }

    private fun refresh() {
        val hashMap = HashMap<String, Any>()
        // No parameters and request code 0, unlike update's 2; the response still reaches
        // onNetworkResponseSuccess, which matches by URL.
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/carpool", hashMap, 0)
    }

    private fun setCarpoolEvents(user: User?) {
        var status = user!!.profileCarpool.insurancePhoto
        setEventsInfo(status, "insurance_doc")
        status = user.profileCarpool.insuranceCompanyStatus
        setEventsInfo(status, "insurance_company")
        status = user.profileCarpool.insuranceExpiryDateStatus
        setEventsInfo(status, "insurance_expiry_date")
    }

    private fun setEventsInfo(status: String, event_name: String) {
        // A status of "1" logs uploaded as true, "2" logs approved as true, and any other value,
        // for example "0", logs uploaded as false.
        if (status.equals(STATUS.PENDING)) {
            RydeApplication.customLogEvents(event_name, "uploaded", true)
        } else if (status.equals(STATUS.APPROVED)) {
            RydeApplication.customLogEvents(event_name, "approved", true)

        } else {
            RydeApplication.customLogEvents(event_name, "uploaded", false)
        }
    }

    private fun setValues() {
        if (user!!.profileCarpool != null) {

            // Each getter's result is passed as a drawable resource id for that item's icon.
            imvCarInsuranceStatus!!.setImageResource(user!!.profileCarpool.getInsurancePhoto())
            imvInsuranceCompanyStatus!!.setImageResource(user!!.profileCarpool.getInsuranceCompanyStatus())
            imvInsuranceExpiryStatus!!.setImageResource(user!!.profileCarpool.getInsuranceExpiryDateStatus())
            // An unset choice is shown as "Yes"
            if (user?.profileCarpool?.personalVehicle != null && !user!!.profileCarpool.personalVehicle)
                tvPersonalVehicle!!.text = "No"
            else
                tvPersonalVehicle!!.text = "Yes"
        }
    }

    override fun showLoading() {
        // During a swipe refresh the spinner already shows progress, so the activity loader is
        // skipped.
        if (!swipeContainer!!.isRefreshing) {
            mActivity.showLoading()
        }
    }

    override fun hideLoading() {
        // Stops whichever indicator is active: the swipe spinner if it is running, otherwise the
        // activity loader.
        if (!swipeContainer!!.isRefreshing) {
            mActivity.hideLoading()
        } else
            swipeContainer!!.isRefreshing = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ly_car_insurance -> openFragment(UploadImageFragment.newInstance(13,4))

            R.id.ly_insurance_company -> {
                val dialog = BottomInputDialog.init(2, if (user?.profileCarpool?.insuranceCompany == null) "" else user!!.profileCarpool.insuranceCompany)
                // The typed company returns through onActivityResult under INSURANCE_COMPANY and
                // is sent as insuranceCompany.
                dialog.setTargetFragment(this, INSURANCE_COMPANY)
                dialog.show(requireFragmentManager(), BottomInputDialog::class.java.name)
            }

            R.id.ly_insurance_expiry -> {
                val dialog = BottomInputExpiryDateDialog.init(1, user?.profileCarpool?.insuranceExpiryDate)
                dialog.setTargetFragment(this, INSURANCE_EXPIRY_DATE)
                dialog.show(requireFragmentManager(), BottomInputDialog::class.java.name)
            }

            R.id.ly_personal_vehicle -> {
                // user, profileCarpool and personalVehicle may all be missing, in which case null
                // is passed.
                val dialog = BottomInputYesNoDialog.init(1, user?.profileCarpool?.personalVehicle)
                // The choice returns as the boolean result extra, read under PERSONAL_VEHICLE.
                dialog.setTargetFragment(this, PERSONAL_VEHICLE)
                dialog.show(requireFragmentManager(), BottomInputDialog::class.java.name)
            }
        }
    }

    override fun onNetworkResponseSuccess(url: String, `object`: Any?) {
        // Clearing the spinner first makes hideLoading take its activity-loader branch, so that
        // loader is hidden as well.
        swipeContainer!!.isRefreshing = false
        hideLoading()
        try {
            // refresh and update both call this URL, so either response replaces the stored
            // carpool profile.
            if (url.contains(AppConstant.BASE_URL_MS + "member/carpool")) {
                // A response that is not a JSONObject, or that fails to parse, lands in the empty
                // catch and leaves the screen and database unchanged.
                val response = `object` as JSONObject
                user!!.profileCarpool = Gson().fromJson(response.toString(), UserProfileCarpool::class.java)
                // Persisting lets the next onViewCreated show the profile without fetching.
                database!!.user().update(user)
                setValues()
            }
        } catch (e: Exception) {
        }

    }

    override fun onNetworkResponseError(url: String?, title: String?, message: String?, `object`: Any?) {
        swipeContainer!!.isRefreshing = false
        hideLoading()
        if (title == null)
            showMessageDialog(message)
        else
            showMessageDialog(title, message)
    }

    fun update(key: String, value: Any) {
        val params = HashMap<String, Any>()
        // Sends one field per request, for example insuranceCompany mapped to the typed name, with
        // request code 2.
        params.put(key, value!!)
        // Shows the activity loader unless a swipe refresh is running; the response handlers hide
        // it.
        showLoading()
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/carpool", params, 2)
    }

    interface STATUS {
        companion object {
            /**
             * String codes that setEventsInfo compares with the profile's status fields.
             */
            const val PENDING = "1"
            const val APPROVED= "2"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled dialog sends nothing.
        when {
            (resultCode == Activity.RESULT_OK) -> when {
                (requestCode == INSURANCE_COMPANY) -> {
                    // The dialog must return data with a result string; a null for either throws
                    // here.
                    val result = data!!.getStringExtra("result")!!
                    update("insuranceCompany", result)
                }
                (requestCode == INSURANCE_EXPIRY_DATE) -> {
                    val result = data!!.getStringExtra("result")!!
                    update("insuranceExpiryDate", result)
                }
                (requestCode == PERSONAL_VEHICLE) -> {
                    // A missing result extra reads as true, so both the logged option and the
                    // value sent default to true.
                    if (data!!.getBooleanExtra("result", true)) {
                        RydeApplication.customLogEvents("personal_vehicle", "option", true)
                    } else {
                        RydeApplication.customLogEvents("personal_vehicle", "option", false)
                    }
                    update("personalVehicle", data.getBooleanExtra("result", true))
                }
            }
        }
    }
}
