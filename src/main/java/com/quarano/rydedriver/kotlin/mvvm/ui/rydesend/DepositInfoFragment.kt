/*
 * Dialog that shows the RydeSend deposit amount and the refund amount, each with the app currency.
 * Its deposit button closes the dialog and posts RydeSendDepositEvent on the default EventBus.
 * initViewModel creates the DepositInfoViewModel, whose configRepository supplies the AppConfig
 * that onViewCreated uses for both the currency and the current user's deposit and refund values.
 * onViewCreated reads depositInfoViewModel, so initViewModel must have run before it or the
 * lateinit access throws.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.rydesend

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.RydeSendDepositEvent
import com.quarano.rydedriver.kotlin.base.BaseDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydesend.DepositInfoViewModel
import com.quarano.rydedriver.model.AppConfig

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus

/**
 * Deposit info
 */

@AndroidEntryPoint(BaseDialogFragment::class)
class DepositInfoFragment : Hilt_DepositInfoFragment(), View.OnClickListener {

    lateinit var config: AppConfig
    lateinit var database: AppDatabase
    private lateinit var depositInfoViewModel: DepositInfoViewModel
    private var txtTitle: TextView? = null
    private var txtDesc: TextView? = null


    override fun initViewModel() {
        // Scoped to this fragment and also handed to the base class through viewModel.
        depositInfoViewModel = ViewModelProvider(this).get(DepositInfoViewModel::class.java)
        viewModel = depositInfoViewModel
    }

    override fun getLayout(): Int {
        return R.layout.fragment_rydesend_deposit_info
    }


    /**
     * Only btn_deposit registers this listener, so any click here is a deposit request. The dialog
     * is dismissed and then the event is posted for whichever subscriber starts the deposit.
     */
    override fun onClick(v: View?) {
        dismiss()

        EventBus.getDefault().post(RydeSendDepositEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        AppDatabase.getDatabase(RydeApplication.getContext()).config().get()
        // config must be assigned before the text below, which reads its currency and passes it to
        // the user's value lookups.
        config = depositInfoViewModel.configRepository.getConfig()

        txtTitle = view.findViewById<TextView>(R.id.txt_title)
        txtDesc = view.findViewById<TextView>(R.id.txt_desc)
        val depositValue = RydeApplication.getUser_2().getRydeSendDepositValue(config)
        val refundValue = RydeApplication.getUser_2().getRydeSendRefundValue(config)


        // The title goes through Html.fromHtml so markup in the string resource is rendered. The
        // description is set as plain formatted text.
        if (txtTitle != null)
            txtTitle!!.text = Html.fromHtml(
                getString(
                    R.string.rydesend_deposit_title,
                    config.getAppSettings().currency, depositValue
                )
            )
        if (txtDesc != null) txtDesc!!.text = getString(
            R.string.rydesend_deposit_desc,
            config.getAppSettings().currency, refundValue
        )
        view.findViewById<Button>(R.id.btn_deposit).setOnClickListener(this)

    }


    companion object {
        fun init(): DepositInfoFragment {
            return DepositInfoFragment()
        }
    }
}
