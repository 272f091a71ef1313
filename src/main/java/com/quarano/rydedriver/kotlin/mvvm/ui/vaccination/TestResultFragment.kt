package com.quarano.rydedriver.kotlin.mvvm.ui.vaccination

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quarano.rydedriver.R
import com.quarano.rydedriver.databinding.FragmentTestResultsBinding
import com.quarano.rydedriver.kotlin.base.BaseDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.vaccination.TestResultViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Test result declaration, shown when the server asks for one (dashboard) or right after a
 * "fully vaccinated" status is sent. Submitting declares a negative result to
 * onDemand/driver/vaccine. Like the status screen, it cannot be dismissed otherwise and closes on
 * the server's answer.
 */
class TestResultFragment : BaseDialogFragment() {

    private lateinit var testResultViewModel: TestResultViewModel
    private var binding: FragmentTestResultsBinding? = null

    companion object {
        /**
         * The value sent as testResult for the declared negative result.
         */
        private const val TEST_RESULT_NEGATIVE = 1
    }

    override fun getLayout(): Int {
        return R.layout.fragment_test_results
    }

    override fun initViewModel() {
        testResultViewModel = ViewModelProvider(this).get(TestResultViewModel::class.java)
        viewModel = testResultViewModel
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.attributes.windowAnimations = R.style.DialogNoSlideInAnimation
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
        binding = FragmentTestResultsBinding.bind(view)
        binding!!.btnSubmit.text = getString(R.string.pages_test_result_submit)
        binding!!.btnSubmit.setOnClickListener { submit() }

        // Every answer closes the dialog; an error message is shown by the base class first.
        compositeDisposable.add(
            testResultViewModel.onNetworkResponse
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    hideLoading()
                    dialog?.dismiss()
                })
        )
    }

    private fun submit() {
        showLoading()
        testResultViewModel.submitTestResults(TEST_RESULT_NEGATIVE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
