/*
 * Shows a bottom-anchored dialog with a trip's start time, given as a string of seconds since the
 * epoch. The startTime factory stores it in the arguments Bundle, and onCreate copies it into
 * startTime. onCreateView turns it into milliseconds, chooses "Today" or weekday wording by
 * comparing two date strings, and fills tv_date. onStart then styles the window, and the submit
 * button only dismisses.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import xyz.brimerix.commonLibs.utils.Utils

class AdvancedTripIamHereFragment : DialogFragment() {

    var tv_popup_title: TextView? = null
    var tv_popup_desc: TextView? = null
    var tv_date: TextView? = null
    var btn_submit: Button? = null

    var startTime = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Once arguments exist, the "startTime" key must hold a non-null string, because the
            // !! throws on null.
            this.startTime = it.getString("startTime")!!
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
                val view = inflater.inflate(R.layout.dialog_advanced_iamhere_trip, container, false)

            btn_submit = view.findViewById(R.id.btn_submit)
            tv_popup_title = view.findViewById(R.id.tv_popup_title)
            tv_popup_desc = view.findViewById(R.id.tv_popup_desc)
            tv_date = view.findViewById(R.id.tv_date)

            val format = SimpleDateFormat("EEEE, dd MMM yyyy 'at' hh:mm aa", Locale.ENGLISH)
            // Seconds are scaled to milliseconds, so "60" becomes 60000. toLong runs outside the
            // try, so startTime must be numeric.
            val date = Date(startTime.toLong() * 1000)
            // LocalDateTime needs API 26, so older devices build the same English "yyyy dd MMM"
            // string with SimpleDateFormat. Both use the default time zone.
            val todayDate = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val currentDate = LocalDateTime.now() // Create a date object
                currentDate.format(DateTimeFormatter.ofPattern("yyyy dd MMM", Locale.ENGLISH))
            } else {
                val currentDate = Date() // Create a date object
                val dateFormat = SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH)
                dateFormat.format(currentDate)
            }
            val tripDate = Utils.convertMilisecondsToFullDate(startTime.toLong()*1000)
            Utils.convertMilisecondsToDateNotTimeStringWithYear(startTime.toLong()*1000)
            try {
                // "Today" wording is used only when the Utils string equals todayDate character
                // for character. Any other result falls to the weekday pattern.
                if(tripDate == todayDate) {
                    val newFormat = SimpleDateFormat("'Today', dd MMM yyyy 'at' hh:mm aa", Locale.ENGLISH)
                    tv_date?.text = newFormat.format(date)
                } else{
                    tv_date?.text = format.format(date)
                }
            } catch (e: Exception){
            }

            btn_submit?.setOnClickListener {
                dialog?.dismiss()
            }

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The dialog is full width at the bottom with a transparent background. Turning off
            // cancel and outside taps leaves the button as the close path shown here.
            it.window!!.attributes.windowAnimations = R.style.DialogAnimation
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        /**
         * With no arguments, startTime stays empty and onCreateView cannot parse it, so a shown
         * dialog needs the overload below.
         */
        fun init(): AdvancedTripIamHereFragment {
            val f: AdvancedTripIamHereFragment =
                AdvancedTripIamHereFragment (
            )
            return f
        }

        fun init(startTime: String?): AdvancedTripIamHereFragment {
            val f =
                AdvancedTripIamHereFragment()
            val args = Bundle()
            args.putString("startTime", startTime)
            f.arguments = args
            return f
        }

    }
}
