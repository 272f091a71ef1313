/*
 * Shows a form for a bank account and hands the entered details to AddBankViewModel for saving. If
 * a UserBankAccount is passed in the arguments bundle, the form starts filled with its values. The
 * bank is chosen in BankListFragment: the fragment registers on the default EventBus in
 * onCreateView, so a posted UserBankAccount lands in selectedBank, and onViewCreated copies it
 * into the bank-name field. The date of birth is held in milliseconds and sent in seconds. The
 * view model's backpress stream is subscribed in onViewCreated and disposed in onDestroyView, and
 * it pops the screen when it emits true.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.wallet

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.wallet.AddBankViewModel
import com.quarano.rydedriver.model.UserBankAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.brimerix.commonLibs.utils.Utils

class AddBankFragment : BaseFragment(), View.OnClickListener{

    private var lyBackground: ImageView? = null;

    private lateinit var addBankViewModel : AddBankViewModel

    private var lyBankName: LinearLayout? = null
    private var tvBankName: TextView? = null
    private var tvPersonName: TextView? = null
    private var tvAccountNumber: TextView? = null
    private var tvIdentityCardNumber: TextView? = null
    private var tvDateOfBirth: TextView? = null
    private var btnSave: Button? = null

    /**
     * Bank picked from the list via EventBus; on save its bank_id takes precedence over
     * currentBank's.
     */
    private var selectedBank: UserBankAccount ? = null
    /**
     * Account read from the arguments; used to prefill the form and as the fallback bank_id.
     */
    private var currentBank: UserBankAccount? = null

    private var dobDialog: DatePickerDialog? = null

    private val calendar: Calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    private var dob: String? = null
    /**
     * Date of birth in milliseconds; 0 means none chosen yet. The view model exchanges seconds, so
     * it is multiplied by 1000 on load and divided by 1000 on save.
     */
    private var timeInMillisDOB: Long = 0
    private var backpressDisposable: Disposable? = null

    override fun getLayout(): Int {
        return R.layout.wallet_add_bank_layout
    }

    override fun initViewModel() {
        addBankViewModel = ViewModelProvider(this).get(AddBankViewModel::class.java)
        viewModel = addBankViewModel
    }

    /**
     * Only stores the bank; the field text is written from selectedBank in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBankSelected(bank: UserBankAccount) {
        selectedBank = bank
    }

    override fun onClick(v: View) {

        when(v.id){
            R.id.ly_bank_name -> {

                openFragment(BankListFragment())

            }
            R.id.txt_date_of_birth -> {
                if (dobDialog != null) {
                    // Reopens the picker on the last chosen date; with none chosen it keeps the
                    // date it was built with, which is today.
                    if (timeInMillisDOB != 0L) {
                        calendar.timeInMillis = timeInMillisDOB
                        dobDialog!!.updateDate(
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                    dobDialog!!.show()

                }
            }

            // The loading indicator is shown here and is not hidden anywhere in this class.
            R.id.btn_save -> {

                if(TextUtils.isEmpty(tvBankName?.text.toString())
                        || TextUtils.isEmpty(tvPersonName?.text.toString())
                        || TextUtils.isEmpty(tvAccountNumber?.text.toString())
                        || TextUtils.isEmpty(tvIdentityCardNumber?.text.toString())
                        || TextUtils.isEmpty(tvDateOfBirth?.text.toString())){

                    showMessageDialog(  "Please fill in all required fields before submitting.")

                }else{

                    mActivity!!.showLoading()
                    val args = HashMap<String, Any>()
                    // A newly picked bank wins over the prefilled one, and one of the two must be
                    // non-null at this point.
                    args["bank_id"] = (selectedBank ?: currentBank)!!.bank_id
                    args["name"] = tvPersonName?.text.toString()
                    args["number"] = tvAccountNumber?.text.toString()
                    args["ic_number"] = tvIdentityCardNumber?.text.toString()
                    // Milliseconds to seconds, e.g. 946684800000 becomes 946684800.
                    args["dob"] = timeInMillisDOB / 1000

                    addBankViewModel.updateBankDetails(args)

                }


            }
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       val view = super.onCreateView(inflater, container, savedInstanceState)

        // onCreateView can run again on the same instance while the earlier registration still
        // stands until onDestroy, and EventBus throws if a subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){

            EventBus.getDefault().register(this)

        }

        lyBankName = view?.findViewById(R.id.ly_bank_name)
        tvBankName = view?.findViewById(R.id.txt_bank_name)
        tvPersonName = view?.findViewById(R.id.txt_bank_person_name)
        tvAccountNumber = view?.findViewById(R.id.txt_account_no)
        tvIdentityCardNumber = view?.findViewById(R.id.txt_identity_no)
        tvDateOfBirth = view?.findViewById(R.id.txt_date_of_birth)
        btnSave = view?.findViewById(R.id.btn_save)

        lyBackground = view!!.findViewById(R.id.background)

        return view
    }

    override fun onResume() {
        super.onResume()

        // The background image is hidden while the fragment is resumed and shown again when it
        // pauses.
        lyBackground!!.visibility = View.GONE


    }

    override fun onPause() {

        lyBackground!!.visibility = View.VISIBLE
        super.onPause()
    }

    override fun onDestroyView() {
        // Disposing stops a stale subscription from calling onBackPressed after the view is gone;
        // onViewCreated makes a new one.
        backpressDisposable?.dispose()
        backpressDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering only here, not in onDestroyView, keeps the fragment receiving the bank
        // selection while its view is torn down for BankListFragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleCenter("Add Bank Account")

        val args = arguments

        if(args != null){

            // With no arguments or no entry under this key, currentBank stays null and the form
            // starts empty.
            currentBank = args.getSerializable(BANK_DETAILS) as UserBankAccount?

            if(currentBank != null){

                tvBankName?.text = currentBank!!.bank
                tvPersonName?.text = currentBank!!.name
                tvAccountNumber?.text = currentBank!!.number
                tvIdentityCardNumber?.text = currentBank!!.ic_number

                // A dob of 0 means none is stored, so the field keeps its default text and colour.
                if (currentBank!!.dob != 0L) {

                    timeInMillisDOB = currentBank!!.dob * 1000
                    val time = Utils.convertMilisecondsToString(timeInMillisDOB, "dd/MM/yyyy")
                    tvDateOfBirth?.text = time
                    tvDateOfBirth?.setTextColor(resources.getColor(R.color.colorText))

                }



            }


        }

        lyBankName?.setOnClickListener(this)
        tvDateOfBirth?.setOnClickListener(this)

        btnSave?.setOnClickListener(this)

        // The picker is built to open on today's date.
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        val currentDay = calendar[Calendar.DAY_OF_MONTH]

        dobDialog = DatePickerDialog(mActivity!!, { view, year, month, dayOfMonth ->
            val newCalendar = Calendar.getInstance()
            // Calendar.set(year, month, day): only the date changes, and the time of day stays at
            // the current time.
            newCalendar[year, month] = dayOfMonth
            // The field text and stored date change only when the view model accepts the age.
            if (addBankViewModel?.checkValidAge(newCalendar.timeInMillis)!!) {
                timeInMillisDOB = newCalendar.timeInMillis
                dob = dateFormat.format(newCalendar.time)
                tvDateOfBirth?.text = dob
                tvDateOfBirth!!.setTextColor(resources.getColor(R.color.colorText))
            }
        }, currentYear, currentMonth, currentDay)

        // Restores the bank chosen via EventBus when the view is recreated after the list closes.
        if(selectedBank != null){

            tvBankName?.text = selectedBank!!.bank

        }

        // Work is subscribed on the io scheduler and results are observed on the main thread; only
        // a true value navigates back.
        backpressDisposable = addBankViewModel?.backpress
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({
                    if(it == true){
                        mActivity?.onBackPressed()
                    }
                })
    }

    companion object{

        private val BANK_DETAILS = "bankDetails"

        fun init(): AddBankFragment {
            return AddBankFragment();

        }

        /**
         * Puts the account in the arguments so onViewCreated can prefill the form from it.
         */
        fun init(userBankAccount: UserBankAccount): AddBankFragment {
            val fragment = AddBankFragment()
            val args = Bundle()
            args.putSerializable(BANK_DETAILS , userBankAccount)
            fragment.arguments = args
            return fragment
        }
    }

}
