/*
 * Gives fragments a shared base that can sit under either of two host activity types, and forwards
 * UI actions such as titles, dialogs, loading indicators and navigation to whichever host onAttach
 * stored. Subclasses supply a layout id through getLayout and assign viewModel inside
 * initViewModel. onViewCreated calls initViewModel before it wires the view model's logout, error
 * and loading streams to the host. From API level O upward, while the fragment is resumed, three
 * broadcast receivers watch connectivity, location providers and power save mode, and they show or
 * dismiss non-cancelable bottom sheets. onResume also dismisses stale location and battery sheets
 * whose condition has already cleared. Two disposable containers keep subscriptions tied to the
 * view apart from those that live as long as the fragment.
 */
package com.quarano.rydedriver.kotlin.base

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.quarano.rydedriver.AuthActivity
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.kotlin.util.PowerSaveModeReceiver
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import com.quarano.rydedriver.receivers.LocationBroadcastReceiver
import com.quarano.rydedriver.receivers.NetworkBroadcastReceiver

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import xyz.brimerix.commonLibs.common.activity.NavigationActivity
import xyz.brimerix.commonLibs.common.activity.NavigationHeaderActivity

/**
 * Each concrete fragment must give a layout resource and set up its view model. The host activity
 * must be one of the two navigation activity types, or attachment fails.
 */
@AndroidEntryPoint(Fragment::class)
abstract class BaseFragment : Hilt_BaseFragment() {
    /**
     * Set only when the host is a NavigationActivity that is not a NavigationHeaderActivity.
     * onAttach assigns just one of this field and mActivity, so each forwarding method below that
     * checks both reaches a single host.
     */
    var navigationActivity: NavigationActivity? = null
    /**
     * Header host. Titles, title drawables, the action bar and the background colour act only on
     * this host, so under a plain NavigationActivity they do nothing.
     */
    var mActivity: NavigationHeaderActivity? = null
    /**
     * Each sheet field keeps the last sheet shown for its condition so that a later callback or
     * onResume can dismiss it. The field is not cleared after dismissal.
     */
    private var locationDialog: BottomSheetDialog? = null
    private var networkDialog: BottomSheetDialog? = null
    private var batterySaverDialog: BottomSheetDialog? = null
    /**
     * Disposed in onDestroy, so subscriptions that subclasses add here live as long as the
     * fragment and not just its view.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is recreated after a back-stack return.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Must be assigned in initViewModel. If it stays null, the safe calls skip every view-model
     * hookup in onViewCreated.
     */
    var viewModel: BaseViewModel? = null

    /**
     * Null under a plain NavigationActivity host.
     */
    open val actionBar: ActionBar?
        get() = if (mActivity != null) {
            mActivity!!.activityActionBar
        } else null

    abstract fun getLayout(): Int
    abstract fun initViewModel()

    /**
     * A host of any other type throws, so the fragment cannot attach to it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHeaderActivity) {
            mActivity = context
        } else if (context is NavigationActivity) {
            navigationActivity = context
        } else {
            throw RuntimeException(context.javaClass.name + " must be NavigationActivity / NavigationHeaderActivity")
        }
    }

    /**
     * Inflates without attaching to container; the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so that viewModel is already set when the observers below read it.
        initViewModel()
        // Each logOut emission starts the auth screen without finishing the current activity. The
        // observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel?.logOut?.observe(viewLifecycleOwner) {
            activity?.startActivity(Intent(context, AuthActivity::class.java))
        }
        // Touching the fragment background hides the soft keyboard
        view.setOnTouchListener { _, _ ->
            mActivity?.hideKeyboard()
            navigationActivity?.hideKeyboard()
            // Returning false leaves the touch unconsumed, so default handling still receives it.
            false
        }
        if (mActivity != null) {
            view.setBackgroundColor(ContextCompat.getColor(mActivity!!, R.color.colorBackground))
        }
        // The stream emits title and message pairs. hideLoading runs first so that a spinner
        // started by the failed operation does not stay up behind the dialog. For example, ("",
        // "Timeout") has a blank title and shows a one-argument dialog with "Timeout", while
        // ("Error", "Timeout") shows both parts. Work is subscribed on the io scheduler and
        // results are delivered on the main thread.
        val errorSubscription = viewModel?.errorMessages
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe {
                hideLoading()
                if (!it.first.isNullOrBlank()) {
                    showMessageDialog(it.first, it.second)
                } else {
                    showMessageDialog(it.second)
                }
            }
        // Added to viewDisposables so that this subscription ends with the view rather than
        // surviving until onDestroy.
        errorSubscription?.let { viewDisposables.add(it) }
        // Only an explicit true shows the indicator; false or null hides it.
        viewModel?.showloading?.observe(viewLifecycleOwner) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Uses the window token of view, so view should be attached to a window when this is called.
     */
    open fun hideKeyboard(context: Context, view: View) {
        view.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A title that exactly matches one of the listed screen names hides the toolbar instead of
     * showing text. The match is case sensitive, so "Chat" hides the toolbar but "chat" shows a
     * toolbar titled "chat". Any other title shows the toolbar, clears the centered title and sets
     * the text on the support action bar, which must be non-null here.
     */
    open fun setTitle(title: String) {
        if (mActivity != null) {
            when (title) {
                "Review", "Trips Detail", "Chat", "Help", "Update Fare", "Rider Profile" -> mActivity!!.hideToolbar()
                else -> {
                    mActivity!!.showToolbar()
                    mActivity!!.hideTitleCenter()
                    val actionBar = mActivity!!.supportActionBar
                    actionBar!!.setTitle(title)
                }
            }
        }
    }

    /**
     * A resId of 0 hides the toolbar, so callers can pass 0 for a screen with no title.
     */
    open fun setTitle(resId: Int) {
        if (mActivity != null) {
            if (resId != 0) {
                mActivity!!.showToolbar()
                mActivity!!.hideTitleCenter()
                val actionBar: ActionBar? = mActivity!!.supportActionBar
                actionBar?.setTitle(resId)
            } else {
                mActivity!!.hideToolbar()
            }
        }
    }

    /**
     * Uses the same hide list as setTitle(String) except "Help", so setTitleCenter("Help") shows a
     * centered "Help" title instead of hiding the toolbar.
     */
    open fun setTitleCenter(title: String) {
        if (mActivity != null) {
            when (title) {
                "Review", "Trips Detail", "Chat", "Update Fare", "Rider Profile" -> mActivity!!.hideToolbar()
                else -> mActivity!!.setTitleCenter(title)
            }
        }
    }

    /**
     * This and the forwarding methods after it call whichever host onAttach stored. Before
     * attachment, with neither field set, they do nothing.
     */
    open fun showError(message: String?) {
        if (mActivity != null) {
            mActivity!!.showError(message)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showError(message)
        }
    }

    open fun showMessage(message: String?) {
        if (mActivity != null) {
            mActivity!!.showMessage(message)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showMessage(message)
        }
    }

    open fun showMessageDialog(message: String?) {
        if (mActivity != null) {
            mActivity!!.showMessageDialog(message)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showMessageDialog(message)
        }
    }

    open fun showMessageDialog(title: String?, message: String?) {
        if (mActivity != null) {
            mActivity!!.showMessageDialog(title, message)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showMessageDialog(title, message)
        }
    }

    open fun showMessageDialog(title: String?, message: String?, onClickListener: DialogInterface.OnClickListener?) {
        if (mActivity != null) {
            mActivity!!.showMessageDialog(title, message, onClickListener)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showMessageDialog(title, message, onClickListener)
        }
    }

    /**
     * Shows fixed connection-loss text as title and message through the two-argument dialog.
     */
    open fun showConnectionError() {
        showMessageDialog(
            "Connection to server is temporarily lost, please try again",
            "Check your internet and ensure app is updated to latest version." + " If the problem persists, we could be undergoing maintenance, please check back later and sorry for any inconvenience caused."
        )
    }

    /**
     * The host is passed both as the receiver and as the context argument.
     */
    open fun showSuccessDialog(title: String?, message: String?) {
        if (mActivity != null) {
            mActivity!!.showMessageDialogSuccess(mActivity!!, title, message)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showMessageDialogSuccess(navigationActivity!!, title, message)
        }
    }

    open fun showSuccessDialog(title: String?, message: String?, onClickListener: View.OnClickListener?) {
        if (mActivity != null) {
            mActivity!!.showMessageDialogSuccess(mActivity!!, title, message, onClickListener)
        }
        if (navigationActivity != null) {
            navigationActivity!!.showMessageDialogSuccess(navigationActivity!!, title, message, onClickListener)
        }
    }

    /**
     * Delegates with an empty title.
     */
    open fun showQuestionDialog(
        message: String?, yes: DialogInterface.OnClickListener?,
        no: DialogInterface.OnClickListener?
    ) {
        showQuestionDialog("", message, yes, no)
    }

    /**
     * Builds the dialog here instead of forwarding it, with fixed "Yes" and "No" labels. A null
     * listener for either button only dismisses the dialog on click.
     */
    open fun showQuestionDialog(
        title: String?, message: String?, yes: DialogInterface.OnClickListener?,
        no: DialogInterface.OnClickListener?
    ) {
        if (mActivity != null) {
            AlertDialog.Builder(mActivity!!)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", yes)
                .setNegativeButton("No", no)
                .show()
        }
        if (navigationActivity != null) {
            AlertDialog.Builder(navigationActivity!!)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", yes)
                .setNegativeButton("No", no)
                .show()
        }
    }

    /**
     * Also driven by the view model's showloading stream set up in onViewCreated.
     */
    open fun showLoading() {
        if (mActivity != null) {
            mActivity!!.showLoading()
        }
        if (navigationActivity != null) {
            navigationActivity!!.showLoading()
        }
    }

    open fun hideLoading() {
        if (mActivity != null) {
            mActivity!!.hideLoading()
        }
        if (navigationActivity != null) {
            navigationActivity!!.hideLoading()
        }
    }

    /**
     * Passes cls, bundle and isBack to the host unchanged.
     */
    open fun openActivity(cls: Class<*>?, bundle: Bundle?, isBack: Boolean) {
        if (mActivity != null) {
            mActivity!!.openActivity(cls, bundle, isBack)
        }
        if (navigationActivity != null) {
            navigationActivity!!.openActivity(cls, bundle, isBack)
        }
    }

    /**
     * Defaults addToBack to true.
     */
    open fun openFragment(fragment: Fragment?) {
        openFragment(fragment, true)
    }

    open fun openFragment(fragment: Fragment?, addToBack: Boolean) {
        if (mActivity != null) {
            mActivity!!.openFragment(fragment, addToBack)
        }
        if (navigationActivity != null) {
            navigationActivity!!.openFragment(fragment, addToBack)
        }
    }

    /**
     * Unlike the other overloads, this one requires a non-null fragment.
     */
    open fun openFragment(fragment: Fragment, addToBack: Boolean, refreshView: Boolean) {
        if (mActivity != null) {
            mActivity!!.openFragment(fragment, addToBack, refreshView)
        }
        if (navigationActivity != null) {
            navigationActivity!!.openFragment(fragment, addToBack, refreshView)
        }
    }

    open fun openFragmentAsRoot(fragment: Fragment?) {
        if (mActivity != null) {
            mActivity!!.openFragmentAsRoot(fragment)
        }
        if (navigationActivity != null) {
            navigationActivity!!.openFragmentAsRoot(fragment)
        }
    }

    /**
     * This method and setTitleDrawable act only on a header host.
     */
    open fun hideTitleDrawable() {
        if (mActivity != null) {
            mActivity!!.hideTitleDrawable()
        }
    }

    open fun setTitleDrawable(drawable: Int, fragment: Fragment, addToBack: Boolean) {
        if (mActivity != null) {
            mActivity!!.setTitleDrawable(drawable, fragment, addToBack)
        }
    }

    /**
     * Builds markup with the title in bold red, a space, then the text in dark grey. Title and
     * text are inserted as they are, so any markup inside them is also interpreted by
     * Html.fromHtml.
     */
    open fun showSnackbarError(
        context: Context,
        layout: View, title: CharSequence, text: CharSequence, duration: Int
    ): Snackbar? {
        val textHtml = StringBuilder()
        textHtml.append("<font color='red'>")
        textHtml.append("<b>")
        textHtml.append(title)
        textHtml.append("</b>")
        textHtml.append("</font>")
        textHtml.append(" ")
        textHtml.append("<font color='#404042'>")
        textHtml.append(text)
        textHtml.append("</font>")
        val snackbar = Snackbar.make(layout, Html.fromHtml(textHtml.toString()), duration)
        val tv = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // Raises the line limit to 4 so that longer messages are not cut off at the default limit.
        tv.maxLines = 4
        val action = snackbar.view.findViewById<TextView>(R.id.snackbar_action)
        // Draws the close icon at the end of the action view.
        action.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_action_close), null)
        // The action label is a single space, so the close icon is what shows; tapping it
        // dismisses the snackbar.
        snackbar.setAction(" ") { snackbar.dismiss() }
        return snackbar
    }

    /**
     * Clears three stored preference keys, then hands off to the application-level logout. This
     * method does no navigation itself.
     */
    open fun logoutUser() {
        PreferenceUtils.clearValue(context, "isComplianceKeyFilled")
        PreferenceUtils.clearValue(context, "showSlideToolTip")
        PreferenceUtils.clearValue(context, "showKeepAppOpen")
        RydeApplication.logout()
    }

    /**
     * Registration is paired with the unregister calls in onPause, so broadcasts are received only
     * while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED)
            requireActivity().registerReceiver(locationBroadcastReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_EXPORTED)
            requireActivity().registerReceiver(batterySaveBroadcastReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED), Context.RECEIVER_EXPORTED)
        }
        // The receivers are unregistered while paused and would miss a change, so if GPS came back
        // on in the meantime the location sheet is dismissed here.
        if (locationDialog != null) {
            val isLocationOnDevice = (activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (isLocationOnDevice) {
                locationDialog!!.dismiss()
            }
        }
        // The power save state is checked again in the same way for the battery sheet.
        if (batterySaverDialog != null) {
            // Likewise, the battery sheet closes if power save mode was turned off while the
            // fragment was paused.
            val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (!powerManager!!.isPowerSaveMode) {
                batterySaverDialog!!.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the receivers registered in onResume. Any exception is swallowed, for example
        // when onResume never registered them on older API levels.
        try {
            activity!!.unregisterReceiver(networkBroadcastReceiver)
            activity!!.unregisterReceiver(locationBroadcastReceiver)
            activity!!.unregisterReceiver(batterySaveBroadcastReceiver)
        } catch (e: Exception) {
            // receivers may not be registered
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends view-bound subscriptions such as the error stream so that they cannot touch a
        // destroyed view.
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the container can no longer be used; anything added to it later is
        // disposed at once.
        compositeDisposable.dispose()
        // onPause has normally unregistered the receivers already, so these calls usually throw
        // and land in the catch.
        try {
            activity!!.unregisterReceiver(networkBroadcastReceiver)
            activity!!.unregisterReceiver(locationBroadcastReceiver)
            activity!!.unregisterReceiver(batterySaveBroadcastReceiver)
        } catch (e: Exception) {
            // receivers may not be registered
        }
    }

    /**
     * Created as a field initializer together with the fragment. Its callbacks use layoutInflater
     * and context!!, so they depend on the fragment being attached, which holds while the receiver
     * is registered between onResume and onPause.
     */
    private val locationBroadcastReceiver: BroadcastReceiver = LocationBroadcastReceiver(object : LocationBroadcastReceiver.LocationCallBack {
        override fun turnedOn() {
            locationDialog?.dismiss()
        }

        // Dismisses any earlier sheet before building a new one so that repeated broadcasts do not
        // stack sheets. The sheet is non-cancelable, so it closes only through turnedOn or the GPS
        // check in onResume.
        override fun turnedOff() {
            locationDialog?.dismiss()
            val sheetView = layoutInflater.inflate(R.layout.fragment_dialog_error_location, null, false)
            val btnSetting = sheetView.findViewById<View>(R.id.btn_enable_location)
            btnSetting.setOnClickListener {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            locationDialog = BottomSheetDialog(context!!)
            locationDialog!!.setContentView(sheetView)
            locationDialog!!.setCancelable(false)
            locationDialog!!.show()
        }
    })

    /**
     * The connection sheet has no button and is non-cancelable. Only a later turnedOn dismisses
     * it, because onResume does not recheck connectivity.
     */
    private val networkBroadcastReceiver: BroadcastReceiver = NetworkBroadcastReceiver(object : NetworkBroadcastReceiver.NetworkCallback {
        override fun turnedOn() {
            networkDialog?.dismiss()
        }

        override fun turnedOff() {
            networkDialog?.dismiss()
            val sheetView = layoutInflater.inflate(R.layout.fragment_dialog_error_connection, null, false)
            networkDialog = BottomSheetDialog(context!!)
            networkDialog!!.setContentView(sheetView)
            networkDialog!!.setCancelable(false)
            networkDialog!!.show()
        }
    })

    /**
     * The sense is the reverse of the other two receivers: turnedOn means power save mode was
     * enabled, and that is when the sheet appears.
     */
    private val batterySaveBroadcastReceiver: BroadcastReceiver = PowerSaveModeReceiver(object : PowerSaveModeReceiver.PowerSaveModelCallback {
        override fun turnedOn() {
            batterySaverDialog?.dismiss()
            val sheetView = layoutInflater.inflate(R.layout.fragment_dialog_error_battery, null, false)
            val btnSetting = sheetView.findViewById<View>(R.id.btn_setting)
            btnSetting.setOnClickListener {
                // Samsung devices use their own battery settings screen
                if (Build.MANUFACTURER == "samsung") {
                    val intent = Intent()
                    if (Build.VERSION.SDK_INT > 24) {
                        intent.component = ComponentName(
                            "com.samsung.android.lool",
                            "com.samsung.android.sm.ui.battery.BatteryActivity"
                        )
                    } else {
                        intent.component = ComponentName(
                            "com.samsung.android.sm",
                            "com.samsung.android.sm.ui.battery.BatteryActivity"
                        )
                    }
                    try {
                        startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                } else {
                    // All other manufacturers go straight to the system battery saver settings.
                    startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
                }
            }
            batterySaverDialog = BottomSheetDialog(context!!)
            batterySaverDialog!!.setContentView(sheetView)
            batterySaverDialog!!.setCancelable(false)
            batterySaverDialog!!.show()
        }

        override fun turnedOff() {
            batterySaverDialog?.dismiss()
        }
    })

    /**
     * Any exception while starting the view intent, such as no app being able to handle the URI,
     * is logged and reported as false instead of being thrown.
     */
    open fun openWebsite(context: Context, url: String?): Boolean {
        return try {
            val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(myIntent)
            true
        } catch (e: Exception) {
            Log.e("Open Website", e.message!!)
            false
        }
    }

    /**
     * Requests focus first so that the view is the focused target the input method attaches to.
     */
    open fun showKeyboard(context: Context, focus: View) {
        focus.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(focus, 0)
    }
}
