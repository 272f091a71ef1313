/*
 * Lets a driver pick months from two year tabs, the previous year and the current year, and send a
 * request for statements covering the chosen months. initViewModel hooks LiveData updates to
 * adapter refreshes and subscribes to Rx streams for report status and errors. onViewCreated sets
 * up the tabs, reads the deeplink flag, builds adapters over the view model's two month lists,
 * requests the data and labels the tabs with years. Adapter selection events recompute
 * selectedMonthList and toggle the send button. A send click rebuilds the same list and passes it
 * to sendMonthlyReport, whose status stream then drives the button, the success sheet or
 * navigation back.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.earning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.kotlin.adapter.SelectMonthlyMVVMAdapter
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.earning.MonthlyStatementViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnClickListener so the fragment itself can be the send button's click handler.
 */
class MonthlyStatementFragment : BaseFragment(), View.OnClickListener {

    private var tabLayout: TabLayout? = null
    private var recyclerViewPrevious: RecyclerView? = null
    private var recyclerViewCurrent: RecyclerView? = null
    private var btnSend: CircularProgressButton? = null
    private var tvLabel: TextView? = null
    var previousMonthAdapter: SelectMonthlyMVVMAdapter? = null
    var currentMonthAdapter: SelectMonthlyMVVMAdapter? = null

    /**
     * PREVIOUS matches tab 0 and previousMonthList, and CURRENT matches tab 1 and
     * currentMonthList.
     */
    interface TYPE {
        companion object {
            const val PREVIOUS: Int = 1
            const val CURRENT: Int = 2
        }
    }

    /**
     * Rebuilt from scratch by both onClick and setButtonAvailability. It holds the month strings
     * of selected items, previous-year items first and then current-year items.
     */
    var selectedMonthList = ArrayList<String>()
    private var successDialog: BottomSheetDialog? = null
    private var type = TYPE.PREVIOUS
    /**
     * When true, every LiveData update in refreshList switches the screen to the current-year tab.
     */
    var deeplinkMonthlyStatement: Boolean = false
    private lateinit var monthlyStatementVieModel: MonthlyStatementViewModel

    companion object {

        /**
         * Stores the flag under the key that onViewCreated reads back. The returned fragment is
         * never null, even though the return type allows it.
         */
        fun newInstance(deeplinkMonthlyStatementValue: Boolean): MonthlyStatementFragment? {
            val bundle = Bundle()
            bundle.putBoolean("deeplinkMonthlyStatement", deeplinkMonthlyStatementValue)
            val monthlyStatementFragment = MonthlyStatementFragment()
            monthlyStatementFragment.arguments = bundle
            return monthlyStatementFragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_monthly_statement
    }

    override fun initViewModel() {
        // The view model is scoped to this fragment, so its month lists and selections are kept
        // while the fragment instance lives.
        monthlyStatementVieModel = ViewModelProvider(this).get(
                MonthlyStatementViewModel::class.java)
        viewModel = monthlyStatementVieModel
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Each emission refreshes both lists.
        monthlyStatementVieModel.observeMonthlyStatements().observe(viewLifecycleOwner, Observer {
            refreshList()
        })

        // report status: 1 closes the screen, 2 shows the success sheet, 3 resets the send button
        monthlyStatementVieModel.monthlyReportSent
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { resource ->
                    when (resource) {
                        // The sheet is not cancelable, so its own btn_success button, which only
                        // dismisses it, is the way to close it.
                        2 -> {
                            val view = layoutInflater.inflate(R.layout.view_monthlystatement_success, null, false)
                            view.findViewById<View>(R.id.btn_success)
                                    .setOnClickListener {successDialog!!.dismiss()
                                    }
                            // A new dialog replaces the field on every status 2. The dismiss
                            // lambda reads the field at click time, so it closes the most recent
                            // sheet.
                            successDialog = BottomSheetDialog(requireContext())
                            successDialog!!.setContentView(view)
                            successDialog!!.setCancelable(false)
                            successDialog!!.show()
                        }
                        // Returns the button from its progress state to normal so the user can
                        // send again.
                        3 -> {
                            btnSend?.stopAnimation()
                            btnSend?.revertAnimation()
                        }
                        // The report went through without the sheet, so the screen is left
                        // immediately.
                        1 -> {
                            btnSend?.stopAnimation()
                            mActivity?.onBackPressed()
                        }
                    }
                }?.let {
                    // monthlyReportSent is nullable, so a subscription is only added when the
                    // stream exists.
                    compositeDisposable.add(
                            it
                    )
                }
        // Only the first element of each error pair is shown to the user.
        monthlyStatementVieModel.errorMessages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error -> showMessageDialog(error.first) }
                .also {
                    compositeDisposable.add(
                            it
                    )
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        tabLayout = view?.findViewById(R.id.tab_layout)
        recyclerViewPrevious = view?.findViewById(R.id.recycler_view_previous)
        recyclerViewCurrent = view?.findViewById(R.id.recycler_view_current)
        tvLabel = view?.findViewById(R.id.tv_label)
        btnSend = view?.findViewById(R.id.btn_send)

        // The button starts disabled and grey until setButtonAvailability sees at least one
        // selected month.
        btnSend?.setOnClickListener(this)
        btnSend?.isEnabled = false
        btnSend?.setBackgroundColor(requireContext().getColor(R.color.grey))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Select Month to Export")

        configureTabLayout()

        // The flag is cleared in the arguments after it is read. A later onViewCreated on the same
        // arguments then reads false and does not force the current-year tab again.
        if (arguments != null) {
            deeplinkMonthlyStatement = requireArguments().getBoolean("deeplinkMonthlyStatement", false)
            requireArguments().putBoolean("deeplinkMonthlyStatement", false)
        }

        // The adapters are created before the data request so that the LiveData emission finds
        // non-null adapters to notify.
        initMonthAdapter()
        monthlyStatementVieModel.getMonthlyWalletDetails()
        RydeApplication.trackAppScreen("ExportStatement")

        // date formate
        val currentDate = SimpleDateFormat("yyyy").format(Date())
        // Starts equal to the current year. If parsing fails, both tabs show the same year.
        var previousDate = SimpleDateFormat("yyyy").format(Date())
        val format = SimpleDateFormat("yyyy", Locale.ENGLISH)

        try {
            val date = format.parse(currentDate)
            val cal = Calendar.getInstance()
            cal.time = date!!
            // Steps back one calendar year, so tab 0 is labelled one less than the current year.
            cal.add(Calendar.YEAR, -1)
            previousDate = format.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The tab order has to match the list order: previous year at index 0 and current year at
        // index 1.
        tabLayout!!.getTabAt(0)!!.text = previousDate
        tabLayout!!.getTabAt(1)!!.text = currentDate
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_send -> {
                // The progress animation starts before selections are collected. With nothing
                // selected it is reverted at once; otherwise the status stream ends it.
                btnSend?.startAnimation()
                selectedMonthList.clear()
                for (monthDetails in monthlyStatementVieModel.previousMonthList) {
                    if (monthDetails.isSelected) {
                        // Throws if a selected item has a null month.
                        selectedMonthList.add(monthDetails.month!!)
                    }
                }
                for (monthDetails in monthlyStatementVieModel.currentMonthList) {
                    if (monthDetails.isSelected) {
                        selectedMonthList.add(monthDetails.month!!)
                    }
                }
                if (selectedMonthList.size > 0) {
                    monthlyStatementVieModel.sendMonthlyReport(selectedMonthList)
                }else{
                    btnSend?.stopAnimation()
                    btnSend?.revertAnimation()
                }
            }
            R.id.btn_success -> {
                mActivity?.onBackPressed()
            }
        }
    }

    /**
     * The adapters hold the view model's list objects, so notifyDataSetChanged only shows new data
     * if the view model changes those same lists in place.
     */
    private fun initMonthAdapter() {
        previousMonthAdapter = SelectMonthlyMVVMAdapter(this,
                monthlyStatementVieModel.previousMonthList)
        recyclerViewPrevious?.layoutManager = LinearLayoutManager(RydeApplication.getContext(), RecyclerView.VERTICAL, false)
        recyclerViewPrevious?.adapter = previousMonthAdapter

        currentMonthAdapter = SelectMonthlyMVVMAdapter(this,
                monthlyStatementVieModel.currentMonthList)
        recyclerViewCurrent?.layoutManager = LinearLayoutManager(RydeApplication.getContext(), RecyclerView.VERTICAL, false)
        recyclerViewCurrent?.adapter = currentMonthAdapter

        // Each selection event from either adapter re-evaluates the send button on the main
        // thread.
        previousMonthAdapter!!.setButtonAvailability
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setButtonAvailability()
                }
                .also { compositeDisposable.add(it) }

        currentMonthAdapter!!.setButtonAvailability
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setButtonAvailability()
                }
                .also { compositeDisposable.add(it) }
    }

    /**
     * Called for every LiveData emission from the view model, after the adapters exist.
     */
    private fun refreshList() {
        if (previousMonthAdapter != null) {
            previousMonthAdapter!!.notifyDataSetChanged()
        }

        if (currentMonthAdapter != null) {
            currentMonthAdapter!!.notifyDataSetChanged()
        }

        // select() on an already selected tab goes to onTabReselected, which does nothing. The
        // label and visibility are therefore set here directly instead of relying on
        // onTabSelected.
        if (deeplinkMonthlyStatement) {
            if (tabLayout != null) {
                tabLayout!!.getTabAt(1)?.select()
            }
            type = TYPE.CURRENT

            if (monthlyStatementVieModel.currentMonthList.size == 0) {
                tvLabel?.text = "There is no data available for this year"
            } else {
                tvLabel?.setText(R.string.monthly_statement_description)
            }
            recyclerViewPrevious?.visibility = View.GONE
            recyclerViewCurrent?.visibility = View.VISIBLE
        }
    }

    private fun configureTabLayout() {
        // The initial visibility matches the default type PREVIOUS and tab 0. This needs tabLayout
        // from onCreateView, so it must run after the views are bound.
        recyclerViewPrevious?.visibility = View.VISIBLE
        recyclerViewCurrent?.visibility = View.GONE

        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        type = TYPE.PREVIOUS
                        // An empty list for the year replaces the description with a no-data
                        // message. The empty RecyclerView is still shown.
                        if (monthlyStatementVieModel.previousMonthList.size == 0) {
                            tvLabel?.text = "There is no data available for this year"
                        } else {
                            tvLabel?.setText(R.string.monthly_statement_description)
                        }
                        recyclerViewPrevious?.visibility = View.VISIBLE
                        recyclerViewCurrent?.visibility = View.GONE
                    }
                    1 -> {
                        type = TYPE.CURRENT

                        if (monthlyStatementVieModel.currentMonthList.size == 0) {
                            tvLabel?.text = "There is no data available for this year"
                        } else {
                            tvLabel?.setText(R.string.monthly_statement_description)
                        }

                        recyclerViewPrevious?.visibility = View.GONE
                        recyclerViewCurrent?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Selections from both years count, so months chosen on different tabs are sent together. Any
     * one selection enables the button and tints it with the primary colour.
     */
    fun setButtonAvailability() {
        selectedMonthList.clear()
        for (monthDetails in monthlyStatementVieModel.previousMonthList) {
            if (monthDetails.isSelected) {
                selectedMonthList.add(monthDetails.month!!)
            }
        }
        for (monthDetails in monthlyStatementVieModel.currentMonthList) {
            if (monthDetails.isSelected) {
                selectedMonthList.add(monthDetails.month!!)
            }
        }
        if (selectedMonthList.size > 0) {
            btnSend?.isEnabled = true
            btnSend?.setBackgroundColor(requireContext().getColor(R.color.colorPrimary))

        } else {
            btnSend?.isEnabled = false
            btnSend?.setBackgroundColor(requireContext().getColor(R.color.grey))
        }
    }
}
