/*
 * Shows a full-screen, non-cancelable dialog where the user declares a vaccination status and
 * submits it through VaccinationStatusViewModel. Tapping the main row opens a two-choice bottom
 * list. Picking the second choice reveals a second row and opens a three-choice list, whose pick
 * sets the status code and may open NotAllowedToDriveFragment or show an alternate message with a
 * tappable email link. Both lists report taps through clickedPosition streams subscribed in
 * onCreateView, and submitting waits for the view model's onNetworkResponse before next() closes
 * the dialog.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.vaccination

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.base.BaseDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.vaccination.VaccinationStatusViewModel
import com.quarano.rydedriver.kotlin.util.BottomListDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class VaccinationStatusFragment : BaseDialogFragment() {

    private lateinit var vaccinationStatusViewModel: VaccinationStatusViewModel

    /**
     * Each list is recovered by its tag from childFragmentManager when one already exists, so a
     * restored dialog is reused and its clicks stay wired instead of a second instance being
     * created.
     */
    private var listSelectionDialogVaccinationStatus: BottomListDialog? = null
    private var listSelectionDialogPartialVaccinationStatus: BottomListDialog? = null


    /**
     * Kept hidden until the second main option is picked, and hidden again when the first one is
     * picked.
     */
    private var partialVaccinationStatusSelectionView: RelativeLayout? = null
    private var vaccinationStatusSelectionView: RelativeLayout? = null

    private var tvVaccinationStatus: TextView? = null
    private var tvPartialVaccinationStatus: TextView? = null
    private var tvVaccinationStatusMsg: TextView? = null
    private var tvVaccinationMI: TextView? = null

    /**
     * Swapped between white and primary arrow drawables to match the row background; it is
     * dereferenced with !! in setVaccinationStatus, so the layout must provide R.id.img_arrow.
     */
    var img_arrow: ImageView? = null

    /**
     * Filled from the showTestResult argument and read only in next() to decide whether
     * TestResultFragment follows.
     */
    private var showTestResultFragment = false
    private var dialogType = 1

    /**
     * Starts as FULLY_VACCINATED, matching the first option shown in onViewCreated, so submitting
     * without opening any list sends that code.
     */
    private var vaccinationStatus = FULLY_VACCINATED

    companion object {
        const val VACCINATION_STATUS_SELECTION = 1
        const val PARTIAL_VACCINATION_STATUS_SELECTION = 2

        /**
         * These codes are passed unchanged to updateVaccinationStatus when the user submits.
         */
        const val FULLY_VACCINATED = "VA"
        const val PARTIALLY_VACCINATED = "IP"
        const val NOT_VACCINATED_OTHER = "ME" // medically eligible
        const val NOT_VACCINATED_MEDICAL = "MI" // medically ineligible

        /**
         * The flag is stored under the key showTestResult, which onCreateView reads with
         * requireArguments; a fragment built without this factory has no arguments, and that call
         * throws.
         */
        fun newInstance(showTestResult: Boolean): VaccinationStatusFragment {
            val fragment = VaccinationStatusFragment()
            val args = Bundle()
            args.putBoolean("showTestResult", showTestResult)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The order matters: position 0 is the fully vaccinated choice and position 1 reveals the
     * second list, and setVaccinationStatus indexes vaccinationStatusOptionsdisplay with the same
     * position, so both arrays must keep equal length and order.
     */
    private val vaccinationStatusOptions = arrayOf(
        "Fully Vaccinated or Recovered from COVID-19",
        "Not Fully Vaccinated",
    )


    /**
     * These are the same entries with an HTML break, rendered into the selected row through
     * Html.fromHtml.
     */
    private val vaccinationStatusOptionsdisplay = arrayOf(
        "Fully Vaccinated or<br> Recovered from COVID-19",
        "Not Fully Vaccinated",
    )

    /**
     * Positions 0, 1 and 2 map to PARTIALLY_VACCINATED, NOT_VACCINATED_OTHER and
     * NOT_VACCINATED_MEDICAL in setPartialVaccinationStatus.
     */
    private val partialVaccinationStatusOptions = arrayOf(
        "<b>IP:</b> Partially Vaccinated",
        "<b>ME:</b> Medically Eligible, Unvaccinated",
        "<b>MI:</b> Medically Ineligible, Unvaccinated"
    )


    override fun getLayout(): Int {
        return R.layout.fragment_vaccination_status
    }

    override fun initViewModel() {
        vaccinationStatusViewModel =
            ViewModelProvider(this).get(VaccinationStatusViewModel::class.java)
        // The model is kept here with its concrete type for onViewCreated and submit, and it is
        // also assigned to the inherited viewModel field.
        viewModel = vaccinationStatusViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Every lookup is null-safe, so a missing view or id leaves the field null and most later
        // uses of it do nothing.
        tvVaccinationStatus = view?.findViewById(R.id.tv_vaccination_status)
        listSelectionDialogVaccinationStatus =
            childFragmentManager.findFragmentByTag("VaccinationStatus") as? BottomListDialog ?: BottomListDialog()
        listSelectionDialogPartialVaccinationStatus =
            childFragmentManager.findFragmentByTag("PartialVaccinationStatus") as? BottomListDialog ?: BottomListDialog()
        listSelectionDialogVaccinationStatus?.setList(vaccinationStatusOptions)
        listSelectionDialogPartialVaccinationStatus?.setList(partialVaccinationStatusOptions)
        listSelectionDialogVaccinationStatus?.setTitle("Status Declaration*:")
        // Turning off cancel means back presses and outside taps do not close the list; picking an
        // entry dismisses it through the handle methods.
        listSelectionDialogVaccinationStatus?.isCancelable = false
        listSelectionDialogPartialVaccinationStatus?.setTitle("Status Declaration*:")
        listSelectionDialogPartialVaccinationStatus?.isCancelable = false

        tvVaccinationMI = view?.findViewById(R.id.tv_vaccination_mi)
        tvVaccinationStatusMsg = view?.findViewById(R.id.tv_vaccination_status_msg)

        showTestResultFragment = requireArguments().getBoolean("showTestResult", false)

        // Each emitted position is handled on the main thread because the handlers change views,
        // and the subscription goes into compositeDisposable with the others.
        listSelectionDialogVaccinationStatus?.clickedPosition
            ?.observeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer { position -> handleListVaccinationSelection(position) })
            ?.let { compositeDisposable.add(it) }

        listSelectionDialogPartialVaccinationStatus?.clickedPosition
            ?.observeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer { position -> handleListPartialVaccinationSelection(position) })
            ?.let { compositeDisposable.add(it) }

        partialVaccinationStatusSelectionView =
            view?.findViewById(R.id.ly_partial_vaccination_status_selection)
        tvPartialVaccinationStatus =
            partialVaccinationStatusSelectionView?.findViewById(R.id.tv_partial_vaccination_status)
        partialVaccinationStatusSelectionView?.setOnClickListener { partialVaccinationStatusOptionsClicked() }

        vaccinationStatusSelectionView = view?.findViewById(R.id.ly_vaccination_status_selection)
        vaccinationStatusSelectionView?.setOnClickListener { vaccinationStatusOptionsClicked() }
        img_arrow = view?.findViewById(R.id.img_arrow)
        view?.findViewById<Button>(R.id.btn_submit)?.setOnClickListener { submit() }
        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start. It stretches the window to full screen, anchors it at the
        // bottom and clears the window background so the layout's own drawables show. It also
        // stops back presses and outside taps from closing the dialog.
        dialog?.let {
            val animations = R.style.DialogNoSlideInAnimation
            it.window!!.attributes.windowAnimations = animations
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first option is shown as the initial choice, in step with the default value of
        // vaccinationStatus.
        tvVaccinationStatus?.text = Html.fromHtml(vaccinationStatusOptionsdisplay[0])
        setVaccinationStatusMsg()
        // Any emission counts as success here: the emitted value is ignored and next() runs.
        compositeDisposable.add(
            vaccinationStatusViewModel.onNetworkResponse
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { next() })
        )

        tvVaccinationMI?.setOnClickListener { sendEmail() }
    }


    /**
     * The list is set again before each show, under the same tag onCreateView uses to find it.
     */
    private fun vaccinationStatusOptionsClicked() {
        dialogType = VACCINATION_STATUS_SELECTION
        listSelectionDialogVaccinationStatus?.setList(vaccinationStatusOptions)
        listSelectionDialogVaccinationStatus?.show(childFragmentManager, "VaccinationStatus")
    }

    private fun partialVaccinationStatusOptionsClicked() {
        dialogType = PARTIAL_VACCINATION_STATUS_SELECTION
        listSelectionDialogPartialVaccinationStatus?.setList(partialVaccinationStatusOptions)
        listSelectionDialogPartialVaccinationStatus?.show(childFragmentManager, "PartialVaccinationStatus")
    }

    private fun handleListVaccinationSelection(position: Int) {
        // The list is closed first; for position 1, setVaccinationStatus then opens the second
        // list.
        listSelectionDialogVaccinationStatus?.dismiss()
        setVaccinationStatus(position)
    }
    private fun handleListPartialVaccinationSelection(position: Int) {
        listSelectionDialogPartialVaccinationStatus?.dismiss()
        setPartialVaccinationStatus(position)
    }

    private fun setVaccinationStatus(position: Int) {

        // Choosing either option resets the message and hides the email link, which clears what an
        // earlier medically ineligible pick had shown.
        tvVaccinationStatus?.text = Html.fromHtml(vaccinationStatusOptionsdisplay[position])
        tvVaccinationMI?.visibility = View.GONE
        setVaccinationStatusMsg()
        // Only positions 0 and 1 restyle the row; any other index would already have thrown when
        // the display array was read above.
        when (position) {
            0 -> {
                vaccinationStatusSelectionView?.setBackgroundResource(R.drawable.background_primary_rounded_10)
                tvVaccinationStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                partialVaccinationStatusSelectionView?.visibility = View.GONE
                img_arrow!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_down_white
                    )
                )
                vaccinationStatus = FULLY_VACCINATED

            }
            1 -> {
                vaccinationStatusSelectionView?.setBackgroundResource(R.drawable.background_white_primary_rounded_10)
                tvVaccinationStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                partialVaccinationStatusSelectionView?.visibility = View.VISIBLE
                img_arrow!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_arrow_down_primary
                    )
                )
                // The second list opens at once, and vaccinationStatus keeps its current value
                // until a position there is picked.
                partialVaccinationStatusOptionsClicked()
            }
        }
    }

    private fun setPartialVaccinationStatus(position: Int) {
        // The chosen entry is rendered in the second row before its code is applied below.
        tvPartialVaccinationStatus?.text = Html.fromHtml(partialVaccinationStatusOptions[position])
        when (position) {
            0 -> {
                tvVaccinationMI?.visibility = View.GONE
                vaccinationStatus = PARTIALLY_VACCINATED
                // The fragment opens on the manager this dialog belongs to, not
                // childFragmentManager, so it appears beside this dialog rather than inside it.
                NotAllowedToDriveFragment().show(
                    requireFragmentManager(),
                    NotAllowedToDriveFragment::class.java.name
                )

            }
            1 -> {
                tvVaccinationMI?.visibility = View.GONE
                vaccinationStatus = NOT_VACCINATED_OTHER
                NotAllowedToDriveFragment().show(
                    requireFragmentManager(),
                    NotAllowedToDriveFragment::class.java.name
                )
            }
            // This is the one partial choice that opens no NotAllowedToDriveFragment: it shows the
            // email link and swaps in the doctor's memo message.
            2 -> {
                tvVaccinationMI?.visibility = View.VISIBLE
                vaccinationStatus = NOT_VACCINATED_MEDICAL
                setVaccinationStatusMsgDoctorsMemo()
            }

        }
    }

    private fun setVaccinationStatusMsg() {
        tvVaccinationStatusMsg?.text = Html.fromHtml(getString(R.string.vaccination_msg))
    }

    private fun setVaccinationStatusMsgDoctorsMemo() {
        tvVaccinationStatusMsg?.text = Html.fromHtml(getString(R.string.vaccination_msg_doctors_memo))
    }

    private fun submit() {
        // The loading indicator stays up until onNetworkResponse emits and next() hides it.
        showLoading()
        vaccinationStatusViewModel.updateVaccinationStatus(vaccinationStatus)
    }

    private fun next() {
        hideLoading()
        dialog?.dismiss()
        // For example, with showTestResult true and the first main option kept, the status is
        // FULLY_VACCINATED and TestResultFragment opens; with any partial code the dialog just
        // closes.
        if (showTestResultFragment
            && vaccinationStatus == FULLY_VACCINATED) {
            val testResultFragment: TestResultFragment = TestResultFragment()

            testResultFragment.show(
                requireFragmentManager(),
                TestResultFragment::class.java.name
            )
        }
    }

    /**
     * The mailto link is opened with ACTION_VIEW, and startActivity throws if no installed app
     * handles the intent.
     */
    private fun sendEmail() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("mailto:support@mail.example")
        )
        startActivity(intent)
    }
}
