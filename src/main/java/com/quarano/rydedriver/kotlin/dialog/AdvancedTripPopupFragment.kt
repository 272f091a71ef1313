/*
 * Shows a bottom-anchored, non-cancelable dialog announcing an advance trip and its pickup time.
 * The time arrives as a seconds-since-epoch string through the companion factory's Bundle and is
 * copied in onCreate. onCreateView chooses Chinese or English title, description and date pattern
 * from the default locale's language. Within each language it uses "Today" wording when the trip's
 * date string matches today's, and a weekday name otherwise. onStart fixes the window's placement,
 * background and cancel rules, and the submit button dismisses the dialog.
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

class AdvancedTripPopupFragment : DialogFragment() {

    var tv_popup_title: TextView? = null
    var tv_popup_desc: TextView? = null
    var tv_date: TextView? = null
    var btn_submit: Button? = null

    var startTime = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! makes a missing or null "startTime" entry throw as soon as arguments are
            // present.
            this.startTime = it.getString("startTime")!!
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
                val view = inflater.inflate(R.layout.dialog_advanced_trip, container, false)

            btn_submit = view.findViewById(R.id.btn_submit)
            tv_popup_title = view.findViewById(R.id.tv_popup_title)
            tv_popup_desc = view.findViewById(R.id.tv_popup_desc)
            tv_date = view.findViewById(R.id.tv_date)


            // The stored value counts seconds, so it is multiplied by 1000 for Date. For example,
            // "120" gives 120000 ms. This parse sits outside any try, so a non-numeric startTime
            // is not caught.
            val date = Date(startTime.toLong() * 1000)
            // Today's date is formatted as English "yyyy dd MMM" in the default time zone, through
            // java.time on API 26+ and SimpleDateFormat below that.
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
            // Only the language code is checked, so every "zh" locale, whatever its region, gets
            // the Chinese texts and Locale.CHINESE patterns.
            if (Locale.getDefault().language == "zh") {
                tv_popup_title?.text = "这是个提前预约订单"
                tv_popup_desc?.text = "如果您接单，请在以下时间接载乘客:"
                try {
                    if(tripDate == todayDate) {
                        // The quoted characters appear literally after the year and day. "aa" puts
                        // the AM/PM marker before the 12-hour "hh:mm".
                        val newFormat = SimpleDateFormat("今天, yyyy'年'MMMdd'日', aahh:mm", Locale.CHINESE)
                        val dd = newFormat.format(date)
                        tv_date?.text = dd
                    }else{
                        // "EEEE" gives the full weekday name in Chinese, and "aahh:mm" again
                        // places the AM/PM marker before the 12-hour time.
                        val newFormat = SimpleDateFormat("EEEE, yyyy'年'MMMdd'日', aahh:mm", Locale.CHINESE)
                        val dd = newFormat.format(date)
                        tv_date?.text = dd
                    }
                } catch (e: Exception){
                }
            }else{
                tv_popup_title?.text = "This is an Advance Trip request"
                tv_popup_desc?.text = "If you accept this trip, please pick up passenger on:"
                try {
                    // The English "Today" wording applies only on an exact match between the Utils
                    // string and todayDate.
                    if(tripDate == todayDate) {
                        val newFormat = SimpleDateFormat("'Today', dd MMM yyyy 'at' hh:mm aa", Locale.ENGLISH)
                        tv_date?.text = newFormat.format(date)
                    } else{
                        val format = SimpleDateFormat("EEEE, dd MMM yyyy 'at' hh:mm aa", Locale.ENGLISH)
                        tv_date?.text = format.format(date)
                    }
                } catch (e: Exception){
                }
            }

            btn_submit?.setOnClickListener {
                dialog?.dismiss()
            }

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window spans the full width at the bottom with a transparent background. Cancel
            // and outside-touch closing are switched off, so the submit button is the close path
            // shown here.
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
         * This overload sets no arguments, so startTime stays empty and the numeric parse in
         * onCreateView cannot succeed.
         */
        fun init(): AdvancedTripPopupFragment {
            val f: AdvancedTripPopupFragment =
                AdvancedTripPopupFragment (
            )
            return f
        }

        /**
         * Unlike the other file's factory, this one takes a non-null String, and onCreate reads it
         * back under the same "startTime" key.
         */
        fun init(startTime: String): AdvancedTripPopupFragment {
            val f =
                AdvancedTripPopupFragment()
            val args = Bundle()
            args.putString("startTime", startTime)
            f.arguments = args
            return f
        }

    }
}
