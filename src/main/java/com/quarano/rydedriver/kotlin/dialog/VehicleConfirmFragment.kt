package com.quarano.rydedriver.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.databinding.DialogRydeblackVehicleBinding

/**
 * Asks the driver to confirm a choice. The button reports RESULT_OK to the target fragment with
 * the request code given to setTargetFragment; closing the dialog any other way reports nothing.
 */
class VehicleConfirmFragment : DialogFragment() {

    private var binding: DialogRydeblackVehicleBinding? = null
    private var title: String? = null
    private var message: String? = null
    private var note: String? = null
    private var button: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            message = it.getString("message")
            note = it.getString("note")
            button = it.getString("button")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRydeblackVehicleBinding.inflate(inflater, container, false)
        val binding = binding!!

        binding.tvPopupTitle.text = title
        // The optional note goes under the message, separated by a blank line.
        binding.tvPopupDesc.text = if (note.isNullOrEmpty()) message else "$message\n\n$note"
        binding.btnSubmit.text = button

        binding.btnSubmit.setOnClickListener {
            if (targetFragment != null) {
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
            }
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val wlp = window!!.attributes
            wlp.windowAnimations = R.style.DialogAnimation
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * note is an optional extra line under the message; null leaves it out.
         */
        fun init(title: String, message: String, note: String?, button: String): VehicleConfirmFragment {
            val fragment = VehicleConfirmFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("note", note)
            args.putString("button", button)
            fragment.arguments = args
            return fragment
        }
    }
}
