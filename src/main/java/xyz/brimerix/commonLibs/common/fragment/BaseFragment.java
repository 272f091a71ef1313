/*
 * Base class for the app's fragments. It passes UI requests (loading, messages, dialogs,
 * navigation, titles) to the activity it is attached to. It also shows non-cancelable bottom
 * sheets while the connection is lost, location is off or battery saver is on. onAttach stores the
 * host in mActivity or navigationActivity depending on its type, and most helpers call every
 * non-null one of the two fields. The three broadcast receivers are registered in onResume and
 * unregistered in onPause and again in onDestroy. Their callbacks dismiss and replace the matching
 * dialog field, and onResume dismisses the location or battery sheet if that condition cleared
 * while the fragment was paused.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.util.PowerSaveModeReceiver;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.receivers.LocationBroadcastReceiver;
import com.quarano.rydedriver.receivers.NetworkBroadcastReceiver;

import io.flutter.embedding.android.FlutterFragment;

import xyz.brimerix.commonLibs.common.activity.NavigationActivity;
import xyz.brimerix.commonLibs.common.activity.NavigationHeaderActivity;

public abstract class BaseFragment extends Fragment {
    /**
     * Set by onAttach only when the host is a NavigationHeaderActivity, and null otherwise. The
     * title, toolbar, action bar and background helpers act only through this host.
     */
    public NavigationHeaderActivity mActivity;
    /**
     * Set by onAttach only when the host is a NavigationActivity. Most forwarding helpers call it
     * after mActivity, and each call does nothing for whichever field is null.
     */
    protected NavigationActivity navigationActivity;
    /**
     * Public, so other code can read or replace it. The power save receiver dismisses and rebuilds
     * it on every turn-on report, and onResume dismisses it once power save mode is off.
     */
    public BottomSheetDialog batterySaverDialog;
    /**
     * Current no-connection sheet. It is replaced on each connection-lost report and can also be
     * reached through the static getNetworkDialog and setNetworkDialog.
     */
    private BottomSheetDialog networkDialog;
    /**
     * Current location-off sheet. It is replaced on each location-off report, dismissed by
     * turnedOn or by onResume, and can also be reached through the static accessors.
     */
    private BottomSheetDialog locationDialog;

    /**
     * Any open sheet is dismissed before a new one is built, so repeated connection-lost reports
     * leave only the newest sheet on screen. turnedOn only dismisses it.
     */
    private final BroadcastReceiver networkBroadcastReceiver = new NetworkBroadcastReceiver(new NetworkBroadcastReceiver.NetworkCallback() {
        @Override
        public void turnedOn() {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
        }

        @Override
        public void turnedOff() {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
            // The view is inflated with no parent because it goes into the dialog, not into this
            // fragment's layout. Since the sheet can't be cancelled, it stays until a later report
            // from this receiver dismisses it.
            View view = getLayoutInflater().inflate(R.layout.fragment_dialog_error_connection, null, false);
            BaseFragment.this.networkDialog = new BottomSheetDialog(getContext());
            BaseFragment.this.networkDialog.setContentView(view);
            BaseFragment.this.networkDialog.setCancelable(false);
            BaseFragment.this.networkDialog.show();
        }
    });
    private final BroadcastReceiver locationBroadcastReceiver = new LocationBroadcastReceiver(new LocationBroadcastReceiver.LocationCallBack() {
        @Override
        public void turnedOn() {
            if (locationDialog != null) {
                locationDialog.dismiss();
            }
        }

        @Override
        public void turnedOff() {
            if (locationDialog != null) {
                locationDialog.dismiss();
            }
            // The button opens the system location settings. Returning from there resumes the
            // fragment, and onResume then dismisses the sheet if the gps provider is enabled.
            View view = getLayoutInflater().inflate(R.layout.fragment_dialog_error_location, null, false);
            ((View) view.findViewById(R.id.btn_enable_location)).setOnClickListener(btnView -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            BaseFragment.this.locationDialog = new BottomSheetDialog(getContext());
            BaseFragment.this.locationDialog.setContentView(view);
            BaseFragment.this.locationDialog.setCancelable(false);
            BaseFragment.this.locationDialog.show();
        }
    });

    /**
     * Works the reverse way from the other two receivers: power save turning on shows the sheet,
     * and turning off dismisses it.
     */
    private final BroadcastReceiver batterySaveBroadcastReceiver = new PowerSaveModeReceiver(new PowerSaveModeReceiver.PowerSaveModelCallback() {
        @Override
        public void turnedOn() {
            if (batterySaverDialog != null) {
                batterySaverDialog.dismiss();
            }
            View inflate = getLayoutInflater().inflate(R.layout.fragment_dialog_error_battery, null, false);
            ((View) inflate.findViewById(R.id.btn_setting)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For an exact, case-sensitive manufacturer match, one battery settings
                    // component is chosen for SDK 25 and above and another for 24 and below. If
                    // that activity is missing, the general settings screen opens instead. Other
                    // devices open the battery saver settings screen directly.
                    if ("samsung".equals(Build.MANUFACTURER)) {
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT > 24) {
                            intent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
                        } else {
                            intent.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));
                        }
                        // Only ActivityNotFoundException is caught here, so other failures from
                        // startActivity still propagate.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                            startActivity(new Intent("android.settings.SETTINGS"));
                        }
                    } else {
                        startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                    }
                }
            });
            batterySaverDialog = new BottomSheetDialog(getContext());
            batterySaverDialog.setContentView(inflate);
            batterySaverDialog.setCancelable(false);
            batterySaverDialog.show();
        }

        @Override
        public void turnedOff() {
            if (batterySaverDialog != null) {
                batterySaverDialog.dismiss();
            }
        }
    });


    /**
     * Focus is cleared first, then the input method is asked to hide the keyboard for the window
     * that view belongs to. The window token comes from view, so view should be attached to a
     * window.
     */
    public static void hideKeyboard(Context context, View view) {
        view.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Joins the title in bold red and the text in dark grey into HTML, then parses it with
     * Html.fromHtml. title and text are inserted as they are, so a '<' or '&' in them is read as
     * markup. The message may wrap to four lines. The action label is a single space with a close
     * icon drawn on its right, and tapping it dismisses the snackbar. The snackbar is returned
     * without being shown, so the caller must call show().
     */
    public static Snackbar showSnackbarError(@NonNull Context context, @NonNull View view, @NonNull CharSequence title, @NonNull CharSequence text, int duration) {
        String titleHtml = "<font color='red'><b>" + title + "</b></font> ";
        String textHtml = "<font color='#404042'>" + text + "</font>";
        Snackbar make = Snackbar.make(view, Html.fromHtml(titleHtml + textHtml), duration);
        ((TextView) make.getView().findViewById(R.id.snackbar_text)).setMaxLines(4);
        TextView textView = (TextView) make.getView().findViewById(R.id.snackbar_action);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_action_close), null);
        make.setAction(" ", view2 -> make.dismiss());
        return make;
    }

    /**
     * The static accessors read and write the private dialog fields of the given instance.
     * Replacing a field changes which sheet the receivers and onResume later dismiss.
     */
    public static BottomSheetDialog getLocationDialog(BaseFragment baseFragment) {
        return baseFragment.locationDialog;
    }

    public static BottomSheetDialog getNetworkDialog(BaseFragment baseFragment) {
        return baseFragment.networkDialog;
    }



    public static void setLocationDialog(BaseFragment baseFragment, BottomSheetDialog bottomSheetDialog) {
        baseFragment.locationDialog = bottomSheetDialog;
    }

    public static void setNetworkDialog(BaseFragment baseFragment, BottomSheetDialog bottomSheetDialog) {
        baseFragment.networkDialog = bottomSheetDialog;
    }


    /**
     * Returns null when the host is a NavigationActivity, because only mActivity supplies an
     * action bar.
     */
    public ActionBar getActionBar() {
        if (this.mActivity != null) {
            return this.mActivity.getActivityActionBar();
        }
        return null;
    }

    public void hideLoading() {
        if (this.mActivity != null) {
            this.mActivity.hideLoading();
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.hideLoading();
        }
    }

    /**
     * Unlike the other helpers, this one has no null check, so it needs a NavigationHeaderActivity
     * host.
     */
    public void hideTitleDrawable() {
        this.mActivity.hideTitleDrawable();
    }

    /**
     * Clears four saved preference keys, then calls delete on the database's user accessor. The
     * fragment must be attached, since getActivity() is dereferenced. Any other saved preferences
     * are left as they are.
     */
    public void logoutUser() {
        PreferenceUtils.clearValue(getContext(), AppConstant.DAILY_ACTIVITY_DATA);
        PreferenceUtils.clearValue(getContext(), "isComplianceKeyFilled");
        PreferenceUtils.clearValue(getContext(), "showSlideToolTip");
        PreferenceUtils.clearValue(getContext(), "showKeepAppOpen");
        AppDatabase.getDatabase(getActivity().getApplicationContext()).user().delete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // NavigationHeaderActivity is tested first, so a host of both types is stored only in
        // mActivity. Any other host throws, so this fragment can only live inside one of these two
        // activities.
        if (context instanceof NavigationHeaderActivity) {
            this.mActivity = (NavigationHeaderActivity) context;
        } else if (context instanceof NavigationActivity) {
            this.navigationActivity = (NavigationActivity) context;
        } else {
            throw new RuntimeException(context.getClass().getName() + " must be NavigationActivity / NavigationHeaderActivity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception is swallowed, for example the IllegalArgumentException thrown for a
        // receiver that is not registered. The three calls share one try, so once one throws, the
        // later ones don't run.
        try {
            getActivity().unregisterReceiver(this.networkBroadcastReceiver);
            getActivity().unregisterReceiver(this.locationBroadcastReceiver);
            getActivity().unregisterReceiver(this.batterySaveBroadcastReceiver);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means the sheets only react to broadcasts while the fragment is
        // resumed.
        try {
            getActivity().unregisterReceiver(this.networkBroadcastReceiver);
            getActivity().unregisterReceiver(this.locationBroadcastReceiver);
            getActivity().unregisterReceiver(this.batterySaveBroadcastReceiver);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers are registered only on API 26 and above. On older versions no sheet appears
        // from broadcasts. Exported registration lets the system broadcasts reach these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            getActivity().registerReceiver(this.networkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
            getActivity().registerReceiver(this.locationBroadcastReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), Context.RECEIVER_EXPORTED);
            getActivity().registerReceiver(this.batterySaveBroadcastReceiver, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED), Context.RECEIVER_EXPORTED);
        }
        // No receiver runs while the fragment is paused, so this check catches location being
        // turned on meanwhile, for example from the settings screen opened by the sheet's button.
        // Only the gps provider is checked.
        if (this.locationDialog != null && ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps")) {
            this.locationDialog.dismiss();
        }
        // The power save state is checked again in the same way for the battery sheet.
        if (this.batterySaverDialog != null && !((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).isPowerSaveMode()) {
            this.batterySaverDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener hides the keyboard through whichever host is set and returns false. Because
        // the touch is not consumed, the view's own touch handling still runs.
        view.setOnTouchListener((view2, motionEvent) -> {
            if (BaseFragment.this.mActivity != null) {
                BaseFragment.this.mActivity.hideKeyboard();
            }
            if (BaseFragment.this.navigationActivity != null) {
                BaseFragment.this.navigationActivity.hideKeyboard();
            }
            return false;
        });
        // The background color is applied only for NavigationHeaderActivity hosts.
        if (this.mActivity != null) {
            view.setBackgroundColor(ContextCompat.getColor(this.mActivity, R.color.colorBackground));
        }
    }

    public void openActivity(Class<?> cls, Bundle bundle, boolean keepCurrent) {
        if (this.mActivity != null) {
            this.mActivity.openActivity(cls, bundle, keepCurrent);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.openActivity(cls, bundle, keepCurrent);
        }
    }

    public void openFlutterFragment(FlutterFragment flutterFragment, boolean addToBackStack, boolean isReplace) {
        if (this.mActivity != null) {
            this.mActivity.openFlutterFragment(flutterFragment, addToBackStack, isReplace);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.openFlutterFragment(flutterFragment, addToBackStack, isReplace);
        }
    }

    /**
     * Adds the fragment to the back stack by default.
     */
    public void openFragment(Fragment fragment) {
        openFragment(fragment, true);
    }

    public void openFragmentAsRoot(Fragment fragment) {
        if (this.mActivity != null) {
            this.mActivity.openFragmentAsRoot(fragment);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.openFragmentAsRoot(fragment);
        }
    }

    /**
     * Launches an ACTION_VIEW intent for url. If no app can handle it or the launch fails, the
     * error is only logged. Uses the given context rather than the fragment's.
     */
    public void openWebsite(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            Log.e("Open Website", e.getMessage());
        }
    }

    /**
     * A resId of 0 means no title and hides the toolbar. Any other value shows the toolbar, hides
     * the centered title and sets the action bar title. Nothing happens for NavigationActivity
     * hosts.
     */
    public void setTitle(int resId) {
        if (this.mActivity != null) {
            if (resId != 0) {
                this.mActivity.showToolbar();
                this.mActivity.hideTitleCenter();
                this.mActivity.getSupportActionBar().setTitle(resId);
                return;
            }
            this.mActivity.hideToolbar();
        }
    }

    /**
     * Titles not in the list below are handed to the host for centered display. Nothing happens
     * for NavigationActivity hosts.
     */
    public void setTitleCenter(String title) {
        if (this.mActivity != null) {
            // Exact, case-sensitive matches hide the toolbar instead. title must not be null. "Help"
            // is not in this list, unlike setTitle(String), so it gets a centered title here.
            if (title.equals("Trips Detail") || title.equals("Chat") || title.equals("Rider Profile") || title.equals("Review") || title.equals("Update Fare")) {
                this.mActivity.hideToolbar();
                return;
            }
            this.mActivity.setTitleCenter(title);
        }
    }

    /**
     * Only a NavigationHeaderActivity host receives this; with a NavigationActivity host the call
     * does nothing.
     */
    public void setTitleDrawable(int drawable, Fragment fragment, boolean toBackStack) {
        if (this.mActivity != null) {
            this.mActivity.setTitleDrawable(drawable, fragment, toBackStack);
        }
    }

    /**
     * Shows a fixed title and text through the two-argument showMessageDialog.
     */
    public void showConnectionError() {
        showMessageDialog("An Error has Occurred",
                "Restart your app and see if you are still facing this error. If problem persist, please contact us at support@company.example.");
    }

    public void showError(String message) {
        if (this.mActivity != null) {
            this.mActivity.showError(message);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showError(message);
        }
    }

    /**
     * Focus is requested first because showSoftInput acts on the view that has focus.
     */
    public void showKeyboard(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public void showLoading() {
        if (this.mActivity != null) {
            this.mActivity.showLoading();
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showLoading();
        }
    }

    public void showMessage(String message) {
        if (this.mActivity != null) {
            this.mActivity.showMessage(message);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessage(message);
        }
    }

    public void showMessageBottomDialog(String title, String msg, View.OnClickListener onClickListener) {
        if (this.mActivity != null) {
            this.mActivity.showMessageBottomDialog(title, msg, onClickListener);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessageBottomDialog(title, msg, onClickListener);
        }
    }

    /**
     * A null message shows the host's connection error instead of a message dialog.
     */
    public void showMessageDialog(String message) {
        if (message == null) {
            if (this.mActivity != null) {
                this.mActivity.showConnectionError();
            }
            if (this.navigationActivity != null) {
                this.navigationActivity.showConnectionError();
                return;
            }
            return;
        }
        if (this.mActivity != null) {
            this.mActivity.showMessageDialog(message);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessageDialog(message);
        }
    }

    public void showQuestionDialog(String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        // Delegates with an empty title.
        showQuestionDialog("", message, onClickListener, onClickListener2);
    }

    public void showSuccessDialog(String message, String body) {
        if (this.mActivity != null) {
            this.mActivity.showMessageDialogSuccess(this.mActivity, message, body);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessageDialogSuccess(this.navigationActivity, message, body);
        }
    }

    public void openFragment(Fragment fragment, boolean addToBackStack) {
        if (this.mActivity != null) {
            this.mActivity.openFragment(fragment, addToBackStack);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.openFragment(fragment, addToBackStack);
        }
    }

    /**
     * Builds and shows a plain AlertDialog on the host, with Yes bound to the first listener and
     * No to the second. A null listener makes that button just close the dialog.
     */
    public void showQuestionDialog(String title, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (this.mActivity != null) {
            new AlertDialog.Builder(this.mActivity).setTitle(title).setMessage(message).setPositiveButton("Yes", onClickListener).setNegativeButton("No", onClickListener2).show();
        }
        if (this.navigationActivity != null) {
            new AlertDialog.Builder(this.navigationActivity).setTitle(title).setMessage(message).setPositiveButton("Yes", onClickListener).setNegativeButton("No", onClickListener2).show();
        }
    }

    public void showSuccessDialog(String message, String body, View.OnClickListener onClickListener) {
        if (this.mActivity != null) {
            this.mActivity.showMessageDialogSuccess(this.mActivity, message, body, onClickListener);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessageDialogSuccess(this.navigationActivity, message, body, onClickListener);
        }
    }

    public void openFragment(Fragment fragment, boolean addToBackStack, boolean isReplace) {
        if (this.mActivity != null) {
            this.mActivity.openFragment(fragment, addToBackStack, isReplace);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.openFragment(fragment, addToBackStack, isReplace);
        }
    }

    /**
     * Exact, case-sensitive matches on six titles hide the toolbar. Any other title shows the
     * toolbar with a left-aligned action bar title. title must not be null when the host is a
     * NavigationHeaderActivity.
     */
    public void setTitle(String title) {
        if (this.mActivity != null) {
            if (title.equals("Trips Detail") || title.equals("Chat") || title.equals("Rider Profile") || title.equals("Help") || title.equals("Review") || title.equals("Update Fare")) {
                this.mActivity.hideToolbar();
            } else {
                this.mActivity.showToolbar();
                this.mActivity.hideTitleCenter();
                this.mActivity.getSupportActionBar().setTitle(title);
            }
        }
    }

    public void showMessageDialog(String title, String message) {
        if (this.mActivity != null) {
            this.mActivity.showMessageDialog(title, message);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessageDialog(title, message);
        }
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
        if (this.mActivity != null) {
            this.mActivity.showMessageDialog(title, message, onClickListener);
        }
        if (this.navigationActivity != null) {
            this.navigationActivity.showMessageDialog(title, message, onClickListener);
        }
    }
}
