/*
 * Shows a full-screen dialog at the bottom of the screen that the user cannot cancel, and guides
 * them to grant fine and background location access. The permission button requests whichever
 * permissions are missing. The settings icon opens the app's system details page. The close button
 * reports RESULT_OK to the target fragment, if one is set, and then dismisses. Grants come back
 * through onRequestPermissionsResult, and onResume rechecks the granted state each time the
 * fragment returns to the foreground, for example after the settings page. Either path dismisses
 * once both permissions are held.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.config.AppConstant

class LocationAccessFragment : DialogFragment(), View.OnClickListener {

    var btnPermission: Button? = null
    var btnSetting: ImageView? = null
    var btnClose: ImageView? = null
    var tvDescription1: TextView? = null
    var tvDescription4: TextView? = null
    var tvDescription5: TextView? = null

    /**
     * Taken from the "hasDenied" argument in onCreate and set to false in
     * onRequestPermissionsResult whenever either location permission comes back granted.
     */
    var hasDenied: Boolean = false
    /**
     * Becomes true at the end of onCreateView and guards onResume's view updates and automatic
     * dismissal.
     */
    var dialogLoaded = false

    companion object{
        fun init(hasDenied: Boolean): LocationAccessFragment{
            val fragment = LocationAccessFragment()
            val args = Bundle()
            args.putBoolean("hasDenied", hasDenied)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hasDenied = it.getBoolean("hasDenied")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_location_access, container, false)
        btnPermission = view.findViewById(R.id.btn_permission)
        btnSetting = view.findViewById(R.id.imv_setting)
        btnClose = view.findViewById(R.id.btn_close)
        tvDescription1 = view.findViewById(R.id.tv_description_1)
        tvDescription4 = view.findViewById(R.id.tv_description_4)
        tvDescription5 = view.findViewById(R.id.tv_description_5)


        // The description strings are parsed as HTML through getSpannedText, so any markup shows
        // as styling. context!! relies on the fragment being attached, which holds during
        // onCreateView.
        tvDescription1?.let {
            val text = context!!.getString(R.string.location_permission_description_1)
            it.text = getSpannedText(text)
        }

        tvDescription4?.let {
            val text = context!!.getString(R.string.location_permission_description_4)
            it.text = getSpannedText(text)
        }

        tvDescription5?.let {
            val text = context!!.getString(R.string.location_permission_description_5)
            it.text = getSpannedText(text)
        }

        btnPermission?.setOnClickListener(this)
        btnSetting?.setOnClickListener(this)
        btnClose?.setOnClickListener(this)

        dialogLoaded = true

        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // REQUEST_ACCESS_LOCATION is the request code passed by every requestPermissions call in
        // this class.
        when(requestCode){
            AppConstant.RequestCode.REQUEST_ACCESS_LOCATION ->{
                // The loop walks permissions and grantResults in parallel, and a result >= 0
                // counts as granted (PERMISSION_GRANTED is 0, PERMISSION_DENIED is -1). A denial
                // breaks out of the loop and leaves both flags unchanged. A background grant also
                // sets hasFine, so a request for background alone, which is only made once fine is
                // already held, sets both flags. Example: permissions [FINE, BACKGROUND] with
                // results [0, -1] give hasFine true and hasBackground false, so the dialog stays
                // open.
                var hasFine = false
                var hasBackground = false
                for(i in permissions.indices){
                    if(permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION, ignoreCase = true)){
                        if(grantResults[i] >= 0){
                            hasFine = true
                            hasDenied = false
                        }
                        else break
                    }
                    else if(permissions[i].equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, ignoreCase = true)){
                        if(grantResults[i] >= 0){
                            hasFine = true
                            hasBackground = true
                            hasDenied = false
                        }
                        else break
                    }
                }

                // The dialog reports and dismisses only when both flags are set. A fine-only
                // grant, such as the first step on Android 11+, leaves it open so the next tap can
                // request background.
                if(hasFine && hasBackground){
                    if(targetFragment != null) {
                        val intent = Intent()
                        intent.putExtra("result", "ok")
                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    }
                    dialog?.dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(dialogLoaded) {
            // The close button shows once either permission is held, so the user can leave with
            // partial access. When both are held the dialog closes itself, which also covers
            // grants made in system settings.
            val hasFine = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val hasBackground = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            if(hasFine || hasBackground) {
                btnClose?.visibility = View.VISIBLE
            } else {
                btnClose?.visibility = View.GONE
            }

            if(hasFine && hasBackground){
                dismiss()
            }

        }
        // This runs on every resume, including before dialogLoaded is set. In that case
        // btnPermission is still null and no view changes.
        checkBackgroundPermissionDenial()
    }

    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Opens the system details page for this app, addressed by a "package:" URI, where the user
     * can grant location by hand. The result is picked up in onResume when the fragment comes
     * back.
     */
    private fun openAppSetting(){
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", activity!!.packageName, null)
        intent.data = uri
        activity!!.startActivity(intent)
    }

    /**
     * On Android 11 (R) and above, the platform requires background location to be requested
     * separately. So fine is asked for first, and background only on a later tap once fine is
     * held. Below R, both permissions are requested together whenever either is missing. If both
     * are already held, the dialog is dismissed without any request.
     */
    private fun requestOverlayPermission(){
        val hasFine = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasBackground = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!hasFine){
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    AppConstant.RequestCode.REQUEST_ACCESS_LOCATION)
            }else{
                if(!hasBackground) {

                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        AppConstant.RequestCode.REQUEST_ACCESS_LOCATION)
                } else{
                    dialog?.dismiss()
                }
            }

            return
        }


        if(!hasFine){
            // An exception is logged under "Permission err" and otherwise swallowed. The dialog
            // then stays open with no prompt shown.
            try {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    AppConstant.RequestCode.REQUEST_ACCESS_LOCATION
                )
            } catch (e: java.lang.Exception) {
                Log.e("Permission err",  e.toString())
            }
        } else if(!hasBackground) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                AppConstant.RequestCode.REQUEST_ACCESS_LOCATION)
        } else{
            dialog?.dismiss()
        }



    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window fills the screen with a transparent background and uses DialogAnimation.
            // Back and outside-touch cancelling are turned off, so the dialog closes only through
            // this class's own dismiss calls.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT)
            )
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btn_permission -> {
                requestOverlayPermission()
            }
            R.id.imv_setting -> {
                openAppSetting()
            }
            R.id.btn_close -> {
                // RESULT_OK with "result" = "ok" is sent even when only one permission is held.
                // onResume shows this button as soon as at least one is granted.
                if(targetFragment != null) {
                    val intent = Intent()
                    intent.putExtra("result", "ok")
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                }
                dialog?.dismiss()
            }
        }
    }

    /**
     * Only on Android 11+, the permission button is hidden whenever
     * shouldShowRequestPermissionRationale returns false for background location. The settings
     * icon is then the way to grant it. Below R the button is left as it is.
     */
    fun checkBackgroundPermissionDenial(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
                btnPermission?.visibility = View.GONE
            }
        }
    }

    /**
     * Lets other code close the dialog, and does nothing when no dialog exists.
     */
    fun dismissDialog(){
        if(dialog != null){
            dialog?.dismiss()
        }
    }
}
