/*
 * Shows a bottom-anchored dialog telling a driver they cannot yet take RydeHIRE jobs, with three
 * animated progress bars for completed trips, rating and cancellation rate. Callers build it
 * through init, which stores a User and an AppConfig in the arguments bundle. onCreate reads them
 * back into fields, onCreateView turns the user's figures and the config thresholds into
 * percentages and labels, and onStart styles the window. The submit button sends RESULT_OK to the
 * target fragment, if one is set, and closes the dialog.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.model.AppConfig
import com.quarano.rydedriver.model.User

class RydeHireEligibleFragment: DialogFragment() {
    /**
     * Kept as a field so the click listener set in onCreateView can be attached to it.
     */
    var btn_submit: Button? = null
    var user: User? = null
    var config: AppConfig? = null
    companion object {
        /**
         * Passing both objects through the arguments bundle as Serializable lets the framework
         * restore them when it recreates the fragment.
         */
        fun init(user: User, config: AppConfig): RydeHireEligibleFragment {
            val frag = RydeHireEligibleFragment()
            val args = Bundle()
            args.putSerializable("user", user)
            args.putSerializable("config", config)
            frag.arguments = args
            return frag
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no arguments, user and config stay null, and the !! reads in onCreateView
        // throw, so instances must come from init.
        if (arguments != null) {
            user = arguments?.getSerializable("user") as User?
            config = arguments?.getSerializable("config") as AppConfig?
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_rydehire, container, false)
        btn_submit = v.findViewById<Button>(R.id.btn_submit)
        val bonusTitle = v.findViewById<TextView>(R.id.bonus_title)
        val bonusDesc = v.findViewById<TextView>(R.id.bonus_desc)
        val pb1Primary = v.findViewById<TextView>(R.id.tv_bonus_pb_1_primary)
        val pb1Secondary = v.findViewById<TextView>(R.id.tv_bonus_pb_1_secondary)
        val pb2Value = v.findViewById<TextView>(R.id.tv_bonus_pb_2)
        val pb3Value = v.findViewById<TextView>(R.id.tv_bonus_pb_3)
        val pb1DescTitle = v.findViewById<TextView>(R.id.tv_bonus_pb_1_desc_title)
        val pb1Desc = v.findViewById<TextView>(R.id.tv_bonus_pb_1_desc)
        val pb2Desc = v.findViewById<TextView>(R.id.tv_bonus_pb_2_desc)
        val pb3Desc = v.findViewById<TextView>(R.id.tv_bonus_pb_3_desc)
        val progressBar1 = v.findViewById<ProgressBar>(R.id.pb_bonus_1)
        val progressBar2 = v.findViewById<ProgressBar>(R.id.pb_bonus_2)
        val progressBar3 = v.findViewById<ProgressBar>(R.id.pb_bonus_3)
        val progressDivider = v.findViewById<View>(R.id.progress_divider)
        bonusTitle.text = "Not Eligible to take RydeHIRE Jobs"
        bonusDesc.text = "To see RydeHIRE jobs please fulfill minimum criteria below:"
        // Percentages toward each eligibility requirement (trips, rating, cancellation rate)
        val progress2 = (user!!.totalRating/config!!.getAppSettings().systemConfigs.rydeHireMinimumRating*100).toInt()
        // The cancellation rate's excess over the maximum is scaled by the room left up to 100.
        // For example, rate 30 with maximum 20 gives 100 - 10/80*100 = 87.5, shown as 87. A rate
        // of 10 gives 112, which is clamped later.
        val progress3 = ((100-((user!!.getCancellationRate()-config!!.getAppSettings().systemConfigs.rydeHireMaximumCr) / (100-config!!.getAppSettings().systemConfigs.rydeHireMaximumCr) * 100))).toInt()
        // Trips are converted to a float first so the division keeps its fraction, e.g. 15 of 20
        // trips gives 75.
        val progress1 = (user!!.totalReview.toFloat() / config!!.getAppSettings().systemConfigs.rydeHireMinimumTripCompleted * 100.0).toInt()
        progressDivider.visibility = View.GONE
        pb1Primary.text = "Progress"
        pb1Primary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        pb1Secondary.text = String.format("%d/%d", user!!.totalReview, config!!.getAppSettings().systemConfigs.rydeHireMinimumTripCompleted)
        pb1Secondary.setTypeface(null, Typeface.BOLD)
        pb1DescTitle.text = "Trips"
        pb1Desc.text = "Completed"
        pb2Value.text = String.format("%.2f", user!!.totalRating.toDouble())
        pb3Value.setText(user!!.cancellationRate)
        pb2Desc.text = String.format("\u2265 %.2f", config!!.getAppSettings().systemConfigs.rydeHireMinimumRating)
        // The maximum is shown as a whole percent, e.g. 20.0 appears as "≤ 20%".
        pb3Desc.text = String.format("\u2264 %d%%", config!!.getAppSettings().systemConfigs.rydeHireMaximumCr.toInt())
        // Only a requirement that is met, at 100 or more, gets the success tint. The others keep
        // the layout's tint.
        if (progress1 >= 100) progressBar1.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.colorSuccess))
        if (progress2 >= 100) progressBar2.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.colorSuccess))
        if (progress3 >= 100) progressBar3.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.colorSuccess))
        // ofInt with a single value animates from the property's current value, so resetting to 0
        // makes the bar fill from empty.
        progressBar1.progress = 0
        // The target is capped at 100, so a requirement that is exceeded still shows as a full
        // bar.
        val progress1Anim = ObjectAnimator.ofInt(progressBar1, "progress", if (progress1 > 100) 100 else progress1)
        progress1Anim.duration = 3000
        progress1Anim.interpolator = DecelerateInterpolator()
        progress1Anim.start()
        progressBar1.invalidate()
        progressBar2.progress = 0
        val progress2Anim = ObjectAnimator.ofInt(progressBar2, "progress", if (progress2 > 100) 100 else progress2)
        progress2Anim.duration = 3000
        progress2Anim.interpolator = DecelerateInterpolator()
        progress2Anim.start()
        progressBar2.invalidate()
        progressBar3.progress = 0
        val progress3Anim = ObjectAnimator.ofInt(progressBar3, "progress", if (progress3 > 100) 100 else progress3)
        progress3Anim.duration = 3000
        progress3Anim.interpolator = DecelerateInterpolator()
        progress3Anim.start()
        progressBar3.invalidate()
        // Without a target fragment, the click only dismisses the dialog.
        btn_submit?.setOnClickListener {
            if (targetFragment != null) {
                val intent = Intent()
                intent.putExtra("result", "ok")
                // The result is delivered by calling the target's onActivityResult directly, with
                // the request code given when the target was set.
                targetFragment!!.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        intent)
            }
            dialog?.dismiss()
        }
        return v
    }

    /**
     * Window settings are applied here because the dialog's window exists once the dialog is
     * started. The dialog fills the width, hugs the bottom on a transparent background, and closes
     * on back or an outside touch.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }
}
