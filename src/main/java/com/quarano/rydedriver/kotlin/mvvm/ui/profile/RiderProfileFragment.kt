/*
 * Rider version of the profile screen. The factory methods pack the user and display flags into
 * the arguments. onCreateView reads the call flag, an optional avatar URL and the Ryde+ flag after
 * the base has bound its views. onViewCreated hides the phone button, picks the profile picture
 * and chooses the plain or Ryde+ header. Review paging goes through RiderProfileViewModel, whose
 * list LiveData feeds the base adapter and whose reachLast flag stops paging.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarano.rydedriver.R
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.profile.RiderProfileViewModel
import com.quarano.rydedriver.model.User
import dagger.hilt.android.AndroidEntryPoint
import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

@AndroidEntryPoint(BaseProfileFragment::class)
class RiderProfileFragment : Hilt_RiderProfileFragment() {

    private var allowCall: Boolean = false
    private var rider_avatar: String? = null
    private var btnPhone: Button? = null
    private var layoutToolbar: LinearLayout? = null

    lateinit var riderProfileViewModel: RiderProfileViewModel
    private var isRydePlus: Boolean = false


    companion object {
        /**
         * Puts no "rider_avatar" into the arguments, so the picture falls back to the user's own
         * photo or the default avatar.
         */
        fun newInstance(user: User?, allowChat: Boolean, allowCall: Boolean, isRydePlus: Boolean): RiderProfileFragment? {
            val fragment = RiderProfileFragment()
            val args = Bundle()
            args.putSerializable("user", user)
            args.putBoolean("chat", allowChat)
            args.putBoolean("call", allowCall)
            args.putBoolean("isRydePlus", isRydePlus)
            fragment.arguments = args
            return fragment
        }

        /**
         * Also stores a "fullscreen" flag and an avatar URL, which takes priority over the user's
         * photo.
         */
        fun newInstance(user: User?, allowChat: Boolean, allowCall: Boolean, fullScreen: Boolean, rider_avatar: String?, isRydePlus: Boolean): RiderProfileFragment? {
            val fragment = RiderProfileFragment()
            val args = Bundle()
            args.putSerializable("user", user)
            args.putBoolean("chat", allowChat)
            args.putBoolean("call", allowCall)
            args.putBoolean("fullscreen", fullScreen)
            args.putString("rider_avatar", rider_avatar)
            args.putBoolean("isRydePlus", isRydePlus)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // The base call runs first so it reads the "user" argument and binds the shared views
        // before the rider-specific ones.
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        args?.let {
            allowCall = it.getBoolean("call")
            rider_avatar = it.getString("rider_avatar")
            // Defaults to false when the flag was never put, so the normal header is shown.
            isRydePlus = it.getBoolean("isRydePlus", false)
        }
        layoutToolbar = fragmentView?.findViewById(R.id.layout_toolbar)
        btnPhone = fragmentView?.findViewById(R.id.btn_phone)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tbTitle?.setTextColor(Color.WHITE)

        btnPhone?.setBackgroundResource(R.drawable.ic_call_pink_hollow)
        // The button is hidden whatever the call flag holds.
        btnPhone?.visibility = View.GONE

        // Order of priority: the avatar argument, then the user's profile photo, then the bundled
        // default. For example, a null avatar with a non-empty photo loads the photo.
        if (!Utils.isNullOrEmptyString(rider_avatar)) {
            CustomImageLoader.loadImage(rider_avatar, profilePicture)
        } else if (!Utils.isNullOrEmptyString(targetUser?.profilePhoto)) {
            CustomImageLoader.loadImage(targetUser?.profilePhoto, profilePicture)
        } else {
            profilePicture?.setImageResource(R.drawable.ic_avatar)
        }

        if (isRydePlus) {
            setRydePlusProfile()
        } else {
            setNormalProfile()
        }
    }

    /**
     * Shows a dialog offering to call or text the rider's mobile number. It uses mActivity when
     * set, otherwise the fragment's host activity, and dismisses the dialog before starting the
     * action.
     */
    private fun call() {
        targetUser?.let { rider ->
            val dialog: OpenCallOrMessageDialog?
            if (mActivity != null) {
                dialog = OpenCallOrMessageDialog(mActivity)
                dialog.show(object : OpenCallOrMessageDialog.Action {
                    override fun onChoosingCall() {
                        dialog.dismiss()
                        Utils.callPhone(mActivity, rider.mobile_number)
                    }

                    override fun onChoosingMessaging() {
                        dialog.dismiss()
                        // The SMS starts with an empty body.
                        Utils.sendSMS(mActivity, rider.mobile_number, "")
                    }
                })
            } else {
                dialog = OpenCallOrMessageDialog(activity)
                dialog.show(object : OpenCallOrMessageDialog.Action {
                    override fun onChoosingCall() {
                        dialog.dismiss()
                        Utils.callPhone(activity, rider.mobile_number)
                    }

                    override fun onChoosingMessaging() {
                        dialog.dismiss()
                        Utils.sendSMS(activity, rider.mobile_number, "")
                    }
                })
            }
        }

    }

    private fun setNormalProfile() {
        tbTitle?.text = "Profile"
        imgHeader?.setImageResource(R.drawable.profile_header)
        btnPhone?.setBackgroundResource(R.drawable.ic_call_pink_hollow)
    }

    /**
     * Unlike the normal profile, this leaves the phone button background as set in onViewCreated.
     */
    private fun setRydePlusProfile() {
        tbTitle?.text = "Ryde+ Member Profile"
        imgHeader?.setImageResource(R.drawable.profile_header_ryde_plus)
    }

    override fun getLayout(): Int = R.layout.rider_profile_layout

    /**
     * The base always passes targetUser?.id, which is the same value forwarded here.
     */
    override fun getReviews(id: String?) {
        riderProfileViewModel.getReviews(targetUser?.id)
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its paging state last as long as the
        // fragment does. It is also exposed to the base through viewModel.
        riderProfileViewModel = ViewModelProvider(this).get(RiderProfileViewModel::class.java)
        viewModel = riderProfileViewModel
    }

    override fun isLast(): Boolean {
        return riderProfileViewModel.reachLast
    }

    override fun observeReviewListLiveData() {
        val reviewListLiveData = riderProfileViewModel.reviewListLiveData
        // Uses the fragment as lifecycle owner. A null list becomes empty and null entries are
        // dropped, so [r1, null, r2] reaches the adapter as [r1, r2].
        reviewListLiveData.observe(this, Observer { list ->
            setUserReviews(list.orEmpty().filterNotNull())
        })
    }

    /**
     * Riders need no type-specific setup before the adapter is attached.
     */
    override fun setUserType() {

    }

}
