package com.quarano.rydedriver.kotlin.mvvm.ui.vaccination

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.quarano.rydedriver.R
import com.quarano.rydedriver.databinding.FragmentNotAllowedToDriveBinding
import com.quarano.rydedriver.kotlin.base.BaseDialogFragment

/**
 * Notice shown over the vaccination status screen when the picked status (partially vaccinated,
 * or unvaccinated but medically eligible) does not allow driving. The support line opens an email
 * to support. Back or a tap outside closes it and returns to the status screen.
 */
class NotAllowedToDriveFragment : BaseDialogFragment() {

    private var binding: FragmentNotAllowedToDriveBinding? = null

    override fun getLayout(): Int {
        return R.layout.fragment_not_allowed_to_drive
    }

    override fun initViewModel() {}

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.attributes.windowAnimations = R.style.DialogAnimation
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNotAllowedToDriveBinding.bind(view)
        binding!!.tvMsg.text = Html.fromHtml(getString(R.string.pages_not_allowed_to_drive_msg))
        binding!!.tvSupport.text = Html.fromHtml(getString(R.string.pages_not_allowed_to_drive_support))
        binding!!.tvSupport.setOnClickListener { sendEmail() }
    }

    private fun sendEmail() {
        // The same support address as the status screen's email link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@mail.example")))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
