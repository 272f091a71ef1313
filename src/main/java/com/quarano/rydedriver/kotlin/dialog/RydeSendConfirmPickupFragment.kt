/*
 * A dialog pinned to the bottom of the screen that shows a stop's delivery instruction, lets the
 * driver type a note and attach a photo, and reports each choice back to its target fragment. A
 * companion init builds the arguments bundle, and onCreate unpacks it into the fields.
 * onCreateView then binds the views and uses those fields to pick the labels and decide which
 * sections show. Each button except close ends by passing an Intent with an "action" extra to
 * targetFragment.onActivityResult with targetRequestCode, so a target fragment must be set first.
 * setPhotoName and clearImage switch the photo section between its attached and empty styles.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog

import xyz.brimerix.commonLibs.utils.PermissionHelper

/**
 * Acts as its own click listener, and onClick dispatches on the clicked view's id.
 */
class RydeSendConfirmPickupFragment : DialogFragment(), View.OnClickListener {

    var delivery_instruction: String? = null
    var proofOfDelivery: String? = null
    var vw_separator: View? = null
    var btn_confirm: Button? = null
    var tv_photo_name: TextView? = null
    var ly_take_photo: LinearLayout? = null
    var ly_instruction: LinearLayout? = null
    var imv_clear: ImageView? = null
    var ly_delivery_notes: LinearLayout? = null
    var et_delivery_note: EditText? = null
    var tv_characters: TextView? = null
    var tv_title: TextView? = null
    var tv_instruction: TextView? = null
    var isLastStop = false
    /**
     * Stop number: 0 selects the first-stop pickup labels, and any other value is printed into the
     * labels as it is.
     */
    var rydesend_status = 0
    /**
     * Starts as an empty string, so the isNotEmpty check in onCreateView holds even when no
     * arguments were given, as with the no-argument init.
     */
    var temp_driver_note: String? = ""
    var imv_close: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // The no-argument init sets no arguments, so in that case the fields keep their defaults.
        if (bundle != null) {
            rydesend_status = bundle.getInt("rydesend_status", 0)
            // Bundle.getString with a default returns that default for a missing or null entry, so
            // these !! calls do not fail. The three-argument init leaves out temp_driver_note and
            // proofOfDelivery, so both become empty strings.
            delivery_instruction = bundle.getString("delivery_instruction", "")!!
            proofOfDelivery = bundle.getString("proofOfDelivery", "")!!
            temp_driver_note = bundle.getString("temp_driver_note", "")!!
            isLastStop = bundle.getBoolean("isLastStop", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_pickup_rydesend, container, false)
        vw_separator = v.findViewById(R.id.vw_separator)
        btn_confirm = v.findViewById(R.id.btn_confirm)
        tv_photo_name = v.findViewById(R.id.tv_photo_name)
        ly_take_photo = v.findViewById(R.id.ly_take_photo)
        ly_instruction = v.findViewById(R.id.ly_instruction)
        imv_clear = v.findViewById(R.id.imv_clear)
        ly_delivery_notes = v.findViewById(R.id.ly_delivery_notes)
        et_delivery_note = v.findViewById(R.id.et_delivery_note)
        tv_characters = v.findViewById(R.id.tv_characters)
        tv_title = v.findViewById(R.id.tv_title)
        tv_instruction = v.findViewById(R.id.tv_instruction)
        imv_close = v.findViewById(R.id.imv_close)

        ly_take_photo!!.setOnClickListener(this)
        btn_confirm!!.setOnClickListener(this)
        imv_clear!!.setOnClickListener(this)
        imv_close!!.setOnClickListener(this)

        // A photo passed in through the five-argument init is shown at once in its attached style.
        if (!proofOfDelivery.isNullOrEmpty()) setPhotoName(proofOfDelivery!!)

        if (delivery_instruction.isNullOrEmpty()) {
            ly_instruction!!.visibility = View.GONE
        } else {
            ly_instruction!!.visibility = View.VISIBLE
            // The instruction is shown wrapped in double quotes.
            if (tv_instruction != null) tv_instruction!!.text = "\"" + delivery_instruction + "\""
        }

        // The last-stop case takes priority over rydesend_status. Otherwise status 0 gives the
        // pickup labels, and status 2, for example, gives "Proceed to 2 Stop" and shows the notes
        // section.
        if (isLastStop) {
            btn_confirm!!.text = "Proceed to Last Stop"
            ly_delivery_notes!!.visibility = View.VISIBLE
            tv_title!!.text = "Delivery Instruction (Last Stop)"
        } else {
            if (rydesend_status == 0) {
                btn_confirm!!.text = "Confirm Pickup"
                tv_title!!.text = "Delivery Instruction (1st Stop)"
            } else {
                btn_confirm!!.text = "Proceed to " + rydesend_status + " Stop"
                ly_delivery_notes!!.visibility = View.VISIBLE
                tv_title!!.text = "Delivery Instruction (" + rydesend_status + " Stop)"
            }
        }

        // The separator appears only when both the notes and instruction sections are visible, so
        // this must run after the branches above have set their visibility.
        if (ly_delivery_notes!!.visibility == View.VISIBLE && ly_instruction!!.visibility == View.VISIBLE) {
            vw_separator!!.visibility = View.VISIBLE
        } else {
            vw_separator!!.visibility = View.GONE
        }

        // Restores a note the caller kept from an earlier dialog.
        if (temp_driver_note!!.isNotEmpty()) {
            et_delivery_note!!.setText(temp_driver_note)
        }

        doEventListener()

        return v
    }

    private fun doEventListener() {
        et_delivery_note!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            // Shows the note length, not counting spaces
            override fun afterTextChanged(item_full_addr: Editable) {
                // For example, "a b c" gives "(3/140)". The count is read from the field rather
                // than from the Editable argument, which holds the same text.
                tv_characters!!.text = String.format("(%d/140)", et_delivery_note!!.text.toString().replace(" ", "").length)
            }
        })
    }

    private fun openCameraOrGallery() {
        val dialog = OpenCameraOrGalleryOptionsDialog(activity)
        // Both choices hand the decision to the target fragment and dismiss, and the photo itself
        // is not taken here.
        dialog.show(object : OpenCameraOrGalleryOptionsDialog.OptionSelected {
            override fun onCameraSelected() {
                val data = Intent()
                data.putExtra("action", "take_photo")
                // The note is added only when the camera permission is already granted; without
                // it, the target gets just the action.
                if (PermissionHelper.haveCameraPermission(activity)) {
                    if (et_delivery_note!!.text.toString().isNotEmpty()) data.putExtra("delivery_note", et_delivery_note!!.text.toString())
                }

                targetFragment!!.onActivityResult(
                        targetRequestCode, Activity.RESULT_OK, data)
                dismiss()
            }

            override fun onGallerySelected() {
                val data = Intent()
                data.putExtra("action", "upload_photo")
                // Works like the camera path, but checks the storage permission and sends
                // upload_photo.
                if (PermissionHelper.haveStoragePermission(activity)) {
                    if (et_delivery_note!!.text.toString().isNotEmpty()) data.putExtra("delivery_note", et_delivery_note!!.text.toString())
                }

                targetFragment!!.onActivityResult(
                        targetRequestCode, Activity.RESULT_OK, data)
                dismiss()
            }
        })
    }

    /**
     * Resets the photo section to its empty style: a white prompt with a camera icon, a filled
     * take-photo area and a hollow pink confirm button. Like setPhotoName, it needs the views
     * bound in onCreateView.
     */
    fun clearImage() {
        imv_clear!!.visibility = View.GONE
        tv_photo_name!!.text = "Take photo of item to prevent disputes"
        tv_photo_name!!.setTextColor(ContextCompat.getColor(RydeApplication.context, R.color.white))
        tv_photo_name!!.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_camera_white), null, null, null)
        ly_take_photo!!.background = requireActivity().getDrawable(R.drawable.monthly_button_bg)
        btn_confirm!!.background = requireActivity().getDrawable(R.drawable.button_rounded_corner_hollow_pink)
        btn_confirm!!.setTextColor(ContextCompat.getColor(RydeApplication.context, R.color.pink))
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ly_take_photo) {
            openCameraOrGallery()
        } else if (v?.id == R.id.btn_confirm) {
            val data = Intent()
            // The target receives the stop number and, when the note is not empty, the typed note.
            data.putExtra("action", "confirm_pickup")
            data.putExtra("rydesend_status", rydesend_status)
            if (et_delivery_note!!.text.toString().isNotEmpty()) data.putExtra("delivery_note", et_delivery_note!!.text.toString())
            targetFragment!!.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK, data)
            dismiss()
        } else if (v?.id == R.id.imv_clear) {
            // Unlike the other actions, clear keeps the dialog open and resets the photo styling
            // locally after telling the target.
            val data = Intent()
            data.putExtra("action", "clear")
            targetFragment!!.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK, data)
            clearImage()
        } else if (v?.id == R.id.imv_close) {
            // Closing sends nothing to the target.
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Anchors the dialog to the bottom at full width and content height. The transparent
            // window background means only the layout's own drawables show.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Pressing back or touching outside dismisses the dialog without sending any result.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Shows path as the photo label and switches the styling to the attached state, the reverse of
     * clearImage. Callers must wait until onCreateView has bound the views, or the !! calls throw.
     */
    fun setPhotoName(path: String) {
        imv_clear!!.visibility = View.VISIBLE
        tv_photo_name!!.text = path
        tv_photo_name!!.setTextColor(ContextCompat.getColor(RydeApplication.context, R.color.pink))
        tv_photo_name!!.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_camera_pink), null, null, null)
        ly_take_photo!!.background = requireActivity().getDrawable(R.drawable.button_rounded_corner_hollow_pink)
        btn_confirm!!.background = requireActivity().getDrawable(R.drawable.monthly_button_bg)
        btn_confirm!!.setTextColor(ContextCompat.getColor(RydeApplication.context, R.color.white))
    }

    companion object {
        /**
         * Builds the dialog with no saved note or photo.
         */
        fun init(delivery_instruction: String?, rydesend_status: Int, isLastStop: Boolean): RydeSendConfirmPickupFragment {
            val f = RydeSendConfirmPickupFragment()
            val args = Bundle()
            args.putString("delivery_instruction", delivery_instruction)
            args.putInt("rydesend_status", rydesend_status)
            args.putBoolean("isLastStop", isLastStop)
            f.arguments = args
            return f
        }

        /**
         * Reopens the dialog with a note and photo name the caller kept, and onCreateView restores
         * both.
         */
        fun init(temp_driver_note: String?, delivery_instruction: String?, rydesend_status: Int, proofOfDelivery: String, isLastStop: Boolean): RydeSendConfirmPickupFragment {
            val f = RydeSendConfirmPickupFragment()
            val args = Bundle()
            args.putString("temp_driver_note", temp_driver_note)
            args.putString("delivery_instruction", delivery_instruction)
            args.putString("proofOfDelivery", proofOfDelivery)
            args.putInt("rydesend_status", rydesend_status)
            args.putBoolean("isLastStop", isLastStop)
            f.arguments = args
            return f
        }

        /**
         * With no arguments there is no instruction, status is 0 and it is not the last stop, so
         * the first-stop pickup labels show.
         */
        fun init(): RydeSendConfirmPickupFragment {
            return RydeSendConfirmPickupFragment()
        }
    }
}
