/*
 * Serves as a base for dialog fragments that must be hosted by one of two navigation activity
 * types, inflating each subclass's layout and forwarding navigation, title, message, loading and
 * keyboard calls to whichever host it attached to. onAttach records the host in one of two fields,
 * and the forwarding methods call both through safe calls, so only the set one acts. From onResume
 * to onPause it listens for network, location-provider and power-save broadcasts, and shows a
 * non-cancelable bottom sheet while connectivity or location is off or power saving is on.
 * onViewCreated wires the subclass's view model: a logout signal opens AuthActivity, and each
 * error pair hides loading and shows a titled message dialog.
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
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.quarano.rydedriver.AuthActivity
import com.quarano.rydedriver.R
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.kotlin.util.PowerSaveModeReceiver
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import com.quarano.rydedriver.receivers.LocationBroadcastReceiver
import com.quarano.rydedriver.receivers.NetworkBroadcastReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import xyz.brimerix.commonLibs.common.activity.NavigationActivity
import xyz.brimerix.commonLibs.common.activity.NavigationHeaderActivity

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set by onAttach when the host is a NavigationHeaderActivity; the title and title-drawable
     * methods act only through this field.
     */
    var mActivity: NavigationHeaderActivity? = null
    /**
     * Set by onAttach only when the host is not a NavigationHeaderActivity, so a host of both
     * types fills mActivity alone.
     */
    var navigationActivity: NavigationActivity? = null
    /**
     * Expected to be assigned by initViewModel; while it stays null, onViewCreated attaches no
     * observers.
     */
    var viewModel: BaseViewModel? = null
    /**
     * Disposed in onDestroy, after which RxJava disposes anything added to it immediately.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * Each sheet field keeps the last sheet shown so a repeated broadcast can dismiss it before
     * building a new one; dismissing does not null the field.
     */
    private var networkDialog: BottomSheetDialog? = null
    private var locationDialog: BottomSheetDialog? = null
    private var batterySaverDialog: BottomSheetDialog? = null

    /**
     * Layout resource id that onCreateView inflates.
     */
    abstract fun getLayout(): Int

    /**
     * Runs at the start of onViewCreated, before viewModel is read, so it must assign viewModel
     * there for the observers to be attached.
     */
    abstract fun initViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // NavigationHeaderActivity is tested first; any other host type fails the attach with a
        // RuntimeException.
        when (context) {
            is NavigationHeaderActivity -> mActivity = context
            is NavigationActivity -> navigationActivity = context
            else -> throw RuntimeException("${context.javaClass.name} " + "must be NavigationActivity / NavigationHeaderActivity")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        // Unregistering a receiver that is not registered throws, for example after onPause
        // already ran or on SDK below 26 where onResume registered nothing; the catch absorbs
        // that.
        try {
            activity!!.unregisterReceiver(networkBroadcastReceiver)
            activity!!.unregisterReceiver(locationBroadcastReceiver)
            activity!!.unregisterReceiver(batterySaveBroadcastReceiver)
        } catch (ignore: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pairs with onResume so the sheets only react to broadcasts while the fragment is in
            // the foreground.
            activity!!.unregisterReceiver(networkBroadcastReceiver)
            activity!!.unregisterReceiver(locationBroadcastReceiver)
            activity!!.unregisterReceiver(batterySaveBroadcastReceiver)
        } catch (ignore: Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
        // Registration happens only on API 26 and above; on older devices no sheet is ever shown
        // by these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(networkBroadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED)
            requireActivity().registerReceiver(locationBroadcastReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_EXPORTED)
            requireActivity().registerReceiver(batterySaveBroadcastReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED), Context.RECEIVER_EXPORTED)
        }

        // Covers returning from the location settings screen opened by the sheet's button: if GPS
        // is now enabled, the open sheet is closed here.
        if (locationDialog != null) {
            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (manager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationDialog!!.dismiss()
            }
        }
        // The power save state is checked again in the same way for the battery sheet.
        if (batterySaverDialog != null) {
            val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (!powerManager!!.isPowerSaveMode) {
                batterySaverDialog!!.dismiss()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        // Any emission of logOut starts AuthActivity; the fragment does not finish its host.
        viewModel?.logOut?.observe(viewLifecycleOwner) {
            activity?.startActivity(Intent(context, AuthActivity::class.java))
        }


        // Returning false leaves the touch unconsumed, so children still receive it after the
        // keyboard is hidden.
        view.setOnTouchListener { _, _ ->
            mActivity?.hideKeyboard()
            navigationActivity?.hideKeyboard()
            false
        }

        // Each emission is a pair whose first value is the dialog title and second the message;
        // delivery is moved to the main thread because it touches the UI.
        viewModel?.errorMessages?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe {
            hideLoading()
            showMessageDialog(it.first, it.second)
        }
    }


    /**
     * Each forwarding method calls both host fields, but only the one onAttach set acts.
     */
    open fun openActivity(cls: Class<*>?, bundle: Bundle?, isBack: Boolean) {
        mActivity?.openActivity(cls, bundle, isBack)
        navigationActivity?.openActivity(cls, bundle, isBack)
    }

    open fun openFragment(fragment: Fragment?) {
        openFragment(fragment, true)
    }

    open fun openFragment(fragment: Fragment?, addToBack: Boolean) {
        mActivity?.openFragment(fragment, addToBack)
        navigationActivity?.openFragment(fragment, addToBack)
    }

    open fun openFragment(fragment: Fragment, addToBack: Boolean, refreshView: Boolean) {
        mActivity?.openFragment(fragment, addToBack, refreshView)
        navigationActivity?.openFragment(fragment, addToBack, refreshView)
    }

    open fun openFragmentAsRoot(fragment: Fragment?) {
        mActivity?.openFragmentAsRoot(fragment)
        navigationActivity?.openFragmentAsRoot(fragment)
    }

    /**
     * Returns null when the host is a NavigationActivity, since only mActivity is consulted.
     */
    open fun getActionBar(): ActionBar? {
        return mActivity?.getActivityActionBar()
    }

    // Screens with their own header hide the toolbar instead of showing a title
    open fun setTitle(title: String) {
        // Example: setTitle("Chat") only hides the toolbar, while setTitle("Trips") shows it,
        // hides the centered title and puts "Trips" in the action bar.
        if (mActivity != null) {
            when (title) {
                "Review", "Trips Detail", "Chat", "Help", "Update Fare", "Rider Profile" -> mActivity!!.hideToolbar()
                else -> {
                    mActivity!!.showToolbar()
                    mActivity!!.hideTitleCenter()
                    mActivity!!.supportActionBar!!.title = title
                }
            }
        }
    }


    open fun setTitle(resId: Int) {
        if (mActivity != null) {
            // A resource id of 0 hides the toolbar instead of setting a title.
            if (resId != 0) {
                mActivity!!.showToolbar()
                mActivity!!.hideTitleCenter()
                mActivity!!.supportActionBar?.setTitle(resId)
            } else {
                mActivity!!.hideToolbar()
            }
        }
    }

    open fun setTitleCenter(title: String) {
        if (mActivity != null) {
            // This list lacks "Help", so setTitleCenter("Help") shows a centered title while
            // setTitle("Help") hides the toolbar.
            when (title) {
                "Review", "Trips Detail", "Chat", "Update Fare", "Rider Profile" -> mActivity!!.hideToolbar()
                else -> mActivity!!.setTitleCenter(title)
            }
        }
    }

    open fun showError(message: String?) {
        mActivity?.showError(message)
        navigationActivity?.showError(message)
    }

    open fun showMessage(message: String?) {
        mActivity?.showMessage(message)
        navigationActivity?.showMessage(message)
    }

    open fun showMessageDialog(message: String?) {
        mActivity?.showMessageDialog(message)
        navigationActivity?.showMessageDialog(message)

    }

    open fun showMessageDialog(title: String?, message: String?) {
        mActivity?.showMessageDialog(title, message)
        navigationActivity?.showMessageDialog(title, message)

    }

    open fun showMessageDialog(title: String?, message: String?, onClickListener: DialogInterface.OnClickListener?) {
        mActivity?.showMessageDialog(title, message, onClickListener)
        navigationActivity?.showMessageDialog(title, message, onClickListener)

    }

    open fun showSuccessDialog(title: String?, message: String?) {
        mActivity?.showMessageDialogSuccess(mActivity, title, message)
        navigationActivity?.showMessageDialogSuccess(navigationActivity, title, message)
    }

    open fun showSuccessDialog(title: String?, message: String?, onClickListener: View.OnClickListener?) {
        mActivity?.showMessageDialogSuccess(mActivity, title, message, onClickListener)
        navigationActivity?.showMessageDialogSuccess(navigationActivity, title, message, onClickListener)
    }

    open fun showQuestionDialog(message: String?, yes: DialogInterface.OnClickListener?, no: DialogInterface.OnClickListener?) {
        // Delegates to the four-argument version with the same Yes and No listeners.
        showQuestionDialog("", message, yes, no)
    }

    open fun showQuestionDialog(title: String?, message: String?, yes: DialogInterface.OnClickListener?, no: DialogInterface.OnClickListener?) {
        // The dialog is built on whichever host is set; a null listener leaves that button closing
        // the dialog with no callback.
        if (mActivity != null) {
            val builder = AlertDialog.Builder(mActivity!!)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Yes", yes)
                    .setNegativeButton("No", no)
            builder.show()
        }
        if (navigationActivity != null) {
            val builder = AlertDialog.Builder(navigationActivity!!)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Yes", yes)
                    .setNegativeButton("No", no)
            builder.show()
        }
    }

    open fun showKeyboard(context: Context, focus: View) {
        // Focus is requested first so the input method has a focused view to attach to.
        focus.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(focus, 0)
    }

    open fun hideKeyboard(context: Context, view: View) {
        view.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the given view, so it must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun showLoading() {
        mActivity?.showLoading()
        navigationActivity?.showLoading()
    }

    open fun hideLoading() {
        mActivity?.hideLoading()
        navigationActivity?.hideLoading()
    }

    open fun showConnectionError() {
        showMessageDialog("Connection to server is temporarily lost, please try again", "Check your internet and ensure app is updated to latest version. If the problem persists, we could be undergoing maintenance, please check back later and sorry for any inconvenience caused.")
    }

    open fun showSnackbarError(context: Context, layout: View, title: CharSequence, text: CharSequence, duration: Int): Snackbar? {
        // The title is rendered bold red and the text grey, joined by a space into one HTML
        // string.
        val format1 = "<font color='red'><b>$title</b></font> "
        val format2 = "<font color='#404042'>$text</font>"
        val result = Snackbar.make(layout, Html.fromHtml(format1 + format2), duration)
        val textView = result.view.findViewById<View>(R.id.snackbar_text) as TextView
        // Raises the line limit so longer messages are not cut off.
        textView.maxLines = 4

        val button = result.view.findViewById<View>(R.id.snackbar_action) as TextView
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_action_close), null)
        // The action label is a single space, so the button shows just the close icon set above,
        // and tapping it dismisses the snackbar.
        result.setAction(" ") { result.dismiss() }
        // Returned without being shown; the caller must call show().
        return result
    }

    open fun logoutUser() {
        // Clears three stored flags and the user table; it does not navigate, unlike the logOut
        // observer.
        PreferenceUtils.clearValue(context, "isComplianceKeyFilled")
        PreferenceUtils.clearValue(context, "showSlideToolTip")
        PreferenceUtils.clearValue(context, "showKeepAppOpen")
        AppDatabase.getDatabase(activity!!.applicationContext).user().delete()
    }

    open fun hideTitleDrawable() {
        mActivity?.hideTitleDrawable()
    }

    open fun setTitleDrawable(drawable: Int, fragment: Fragment, addToBack: Boolean) {
        mActivity?.setTitleDrawable(drawable, fragment, addToBack)
    }

    /**
     * Callbacks fire only while registered between onResume and onPause, so context and
     * layoutInflater are available when they run.
     */
    private val networkBroadcastReceiver: BroadcastReceiver = NetworkBroadcastReceiver(object : NetworkBroadcastReceiver.NetworkCallback {
        override fun turnedOn() {
            networkDialog?.dismiss()
        }

        override fun turnedOff() {
            // Any earlier sheet is dismissed first so repeated turnedOff broadcasts never stack
            // sheets.
            networkDialog?.dismiss()
            val view = layoutInflater.inflate(R.layout.fragment_dialog_error_connection, null, false)
            networkDialog = BottomSheetDialog(context!!)
            networkDialog!!.setContentView(view)
            // Non-cancelable: only a turnedOn broadcast closes this sheet.
            networkDialog!!.setCancelable(false)
            networkDialog!!.show()
        }
    })

    private val locationBroadcastReceiver: BroadcastReceiver = LocationBroadcastReceiver(object : LocationBroadcastReceiver.LocationCallBack {
        override fun turnedOff() {
            locationDialog?.dismiss()
            val view = layoutInflater.inflate(R.layout.fragment_dialog_error_location, null, false)
            // The button opens the system location settings; onResume closes the sheet on return
            // if GPS is on.
            view.findViewById<View>(R.id.btn_enable_location).setOnClickListener { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            locationDialog = BottomSheetDialog(context!!)
            locationDialog!!.setContentView(view)
            locationDialog!!.setCancelable(false)
            locationDialog!!.show()
        }

        override fun turnedOn() {
            locationDialog?.dismiss()
        }
    })

    private val batterySaveBroadcastReceiver: BroadcastReceiver = PowerSaveModeReceiver(object : PowerSaveModeReceiver.PowerSaveModelCallback {
        // Here turnedOn means power-save mode was switched on, the opposite sense of the other two
        // receivers.
        override fun turnedOn() {
            batterySaverDialog?.dismiss()
            val view = layoutInflater.inflate(R.layout.fragment_dialog_error_battery, null, false)
            view.findViewById<View>(R.id.btn_setting).setOnClickListener {
                // The manufacturer check is case-sensitive and exact.
                if (Build.MANUFACTURER == "samsung") {
                    val intent = Intent()
                    // Example: on API 28 the check is true and the lool package is targeted; API
                    // 24 falls to the older package.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        intent.component = ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")
                    } else {
                        intent.component = ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity")
                    }
                    // Samsung battery optimization settings screen
                    try {
                        startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        // Fall back to the general settings screen
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }

                } else {
                    // Non-Samsung devices go straight to the standard battery saver settings
                    // screen.
                    startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
                }
            }
            batterySaverDialog = BottomSheetDialog(context!!)
            batterySaverDialog!!.setContentView(view)
            // Stays up until power saving is turned off, either by broadcast or as checked again
            // in onResume.
            batterySaverDialog!!.setCancelable(false)
            batterySaverDialog!!.show()
        }

        override fun turnedOff() {
            // Also fires on the first broadcast after registering if power saving is already off,
            // which just dismisses nothing.
            batterySaverDialog?.dismiss()
        }
    })

}
