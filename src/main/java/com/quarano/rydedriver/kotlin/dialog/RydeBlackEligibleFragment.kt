/*
 * Shows a bottom-anchored dialog telling a driver they cannot yet take RydeLUXE jobs, comparing
 * their trip count, rating and cancellation rate with the minimums held in AppConfig. The
 * companion init packs the User and AppConfig into the fragment arguments as Serializable values,
 * and onCreate reads them back into fields. onCreateView then computes one percentage per
 * criterion, tints each criterion that is met with the success color and animates three progress
 * bars. onStart styles the dialog window. The fragment must be built through init, or given both
 * arguments, because onCreateView dereferences user and config with !!.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.animation.ObjectAnimator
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

class RydeBlackEligibleFragment: DialogFragment() {
    var btn_submit: Button? = null
    var user: User? = null
    var config: AppConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, user and config stay null.
        arguments?.let {
            user = it.getSerializable("user") as User?
            config = it.getSerializable("config") as AppConfig?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialog_rydeblack, container, false)
        btn_submit = view.findViewById(R.id.btn_submit)
        val title = view.findViewById<TextView>(R.id.bonus_title)
        val desc = view.findViewById<TextView>(R.id.bonus_desc)
        val additionalDesc = view.findViewById<TextView>(R.id.bonus_additional_desc)

        val progressBar1Primary = view.findViewById<TextView>(R.id.tv_bonus_pb_1_primary)
        val progressBar1Secondary = view.findViewById<TextView>(R.id.tv_bonus_pb_1_secondary)

        val progressBar2Text = view.findViewById<TextView>(R.id.tv_bonus_pb_2)
        val progressBar3Text = view.findViewById<TextView>(R.id.tv_bonus_pb_3)

        val progressBar1DescTitle = view.findViewById<TextView>(R.id.tv_bonus_pb_1_desc_title)
        val progressBar1Desc = view.findViewById<TextView>(R.id.tv_bonus_pb_1_desc)
        val progressBar2Desc = view.findViewById<TextView>(R.id.tv_bonus_pb_2_desc)
        val progressBar3Desc = view.findViewById<TextView>(R.id.tv_bonus_pb_3_desc)

        val progressBar1 = view.findViewById<ProgressBar>(R.id.pb_bonus_1)
        val progressBar2 = view.findViewById<ProgressBar>(R.id.pb_bonus_2)
        val progressBar3 = view.findViewById<ProgressBar>(R.id.pb_bonus_3)

        val progressDivider = view.findViewById<View>(R.id.progress_divider)


        title.text = "Not Eligible to accept RydeLUXE Jobs"
        desc.text = "To see RydeLUXE jobs please fulfill minimum criteria below:"

        // Trip progress is totalReview as a percentage of the required trips, truncated by toInt.
        // For example, 30 of 50 gives 0.6 × 100 = 60.
        val progress1PrimaryPercent = ((user!!.totalReview.toFloat() / config!!.getAppSettings().systemConfigs.rydeBlackMinimumTripCompleted.toFloat()) * 100.0).toInt()
        // Rating progress is the ratio of userTotalRating to the minimum rating. For example, 4.5
        // against 4.8 gives 93.75, truncated to 93.
        val progress2Primary = (user!!.userTotalRating / config!!.getAppSettings().systemConfigs.rydeBlackMinimumRating * 100).toInt()
        // This measures how far the cancellation rate sits above the allowed maximum, as a
        // fraction of the span from that maximum to 100. For example, a rate of 15 with a maximum
        // of 10 gives 5 / 90 ≈ 0.056.
        val pb3P = (user!!.getCancellationRate() - config!!.getAppSettings().systemConfigs.rydeBlackMaximumCr) / (100 - config!!.getAppSettings().systemConfigs.rydeBlackMaximumCr)
        // The fraction is inverted, so 0.056 becomes 94. Any rate at or below the maximum makes
        // pb3P zero or negative, which yields 100 or more and counts as met.
        val progress3Primary = (100 - pb3P * 100).toInt()
        progressDivider.visibility = View.GONE
        progressBar1Primary.text = "Progress"
        progressBar1Primary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        // The trip bar shows raw counts such as "30/50" rather than the percentage.
        progressBar1Secondary.text = String.format("%d/%d", user!!.totalReview,
            config!!.getAppSettings().systemConfigs.rydeBlackMinimumTripCompleted)
        progressBar1Secondary.setTypeface(null, Typeface.BOLD)
        progressBar1DescTitle.text = "Trips"
        progressBar1Desc.text = "Completed"
        progressBar2Text.text = String.format("%.2f",  user!!.totalRating.toDouble())
        progressBar3Text.setText(user!!.cancellationRate)

        progressBar2Desc.text = String.format("\u2265 %.2f", config!!.getAppSettings().systemConfigs.rydeBlackMinimumRating)
        // The maximum is shown as a whole number, and %% prints a literal percent sign.
        progressBar3Desc.text = String.format("\u2264 %d%%", config!!.getAppSettings().systemConfigs.rydeBlackMaximumCr.toInt())
        // The success tint is applied only when a criterion reaches 100; otherwise the bar keeps
        // the tint from the layout.
        if (progress1PrimaryPercent >= 100) {
            progressBar1.progressTintList =
                ColorStateList.valueOf(resources.getColor(R.color.colorSuccess))
        }
        if (progress2Primary >= 100) {
            progressBar2.progressTintList =
                ColorStateList.valueOf(resources.getColor(R.color.colorSuccess))
        }
        if (progress3Primary >= 100) {
            progressBar3.progressTintList =
                ColorStateList.valueOf(resources.getColor(R.color.colorSuccess))
        }


        // Each bar is reset to 0 so its animation fills from empty.
        progressBar1.progress = 0

        // ObjectAnimator drives the bar through its "progress" setter. The target is capped at 100
        // because the ratios above can exceed it.
        val progress1Anim = ObjectAnimator.ofInt(
            progressBar1,
            "progress",
            if (progress1PrimaryPercent > 100) 100 else progress1PrimaryPercent
        )
        // All three bars share the same 3-second decelerating fill and start together.
        progress1Anim.duration = 3000
        progress1Anim.interpolator = DecelerateInterpolator()
        progress1Anim.start()

        progressBar1.invalidate()

        progressBar2.progress = 0

        val progress2Anim = ObjectAnimator.ofInt(
            progressBar2, "progress", if (progress2Primary > 100) 100 else progress2Primary
        )
        progress2Anim.duration = 3000
        progress2Anim.interpolator = DecelerateInterpolator()
        progress2Anim.start()

        progressBar2.invalidate()


        progressBar3.progress = 0

        val progress3Anim = ObjectAnimator.ofInt(
            progressBar3, "progress", if (progress3Primary > 100) 100 else progress3Primary
        )
        progress3Anim.duration = 3000
        progress3Anim.interpolator = DecelerateInterpolator()
        progress3Anim.start()

        progressBar3.invalidate()

        // The button only closes the dialog and triggers no other action.
        btn_submit?.setOnClickListener { dialog?.dismiss() }
        return view
    }


    override fun onStart() {
        super.onStart()
        // A local copy of the dialog property lets the null check smart-cast it.
        val dialog = dialog
        if (dialog != null) {
            // Window settings are applied here, where the dialog already exists. It slides with
            // DialogAnimation, spans the full width and is pinned to the bottom edge.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.BOTTOM)
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The driver can dismiss the dialog with back or by tapping outside it, as well as
            // with the button.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * Both values go into the arguments bundle so that onCreate can restore them when the
         * fragment is recreated.
         */
        fun init(user: User, config: AppConfig): RydeBlackEligibleFragment {
            val fragment = RydeBlackEligibleFragment()
            val args = Bundle()

            args.putSerializable("user", user)
            args.putSerializable("config", config)

            fragment.arguments = args
            return fragment
        }
    }
}
