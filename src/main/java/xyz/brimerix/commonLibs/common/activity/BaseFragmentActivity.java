/*
 * Shared UI helpers for activities: soft keyboard control, snackbar messages, alert and fragment
 * dialogs, a blocking loader and local logout cleanup. Each fragment dialog is added with its
 * class name as its tag and is looked up by that tag first, so repeated calls reuse one instance
 * instead of stacking copies. Transactions use commitAllowingStateLoss, so a dialog can be added
 * or removed even after the activity has saved its state, though that change may then be lost on
 * restore. A committed add runs later, not at once, so the loader keeps the not-yet-attached
 * fragment in pendingLoader to cover that gap.
 */
package xyz.brimerix.commonLibs.common.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.base.BottomMessageDialog;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;

import dagger.hilt.android.AndroidEntryPoint;

import xyz.brimerix.commonLibs.common.fragment.MessageDialogFragment;
import xyz.brimerix.commonLibs.common.fragment.OptionDialogFragment;
import xyz.brimerix.commonLibs.common.fragment.ProgressDialogFragment;
import xyz.brimerix.commonLibs.common.fragment.QuestionDialogFragment;
import xyz.brimerix.commonLibs.common.fragment.SuccessDialogFragment;

/**
 * The Hilt_BaseFragmentActivity superclass performs the injection. This class itself declares no
 * injected fields.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class BaseFragmentActivity extends Hilt_BaseFragmentActivity {
    public void hideKeyboard() {
        // Only act when some view has focus:
        View view = this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Flag 0 puts no condition on hiding, so the keyboard closes even if it was shown
            // explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    public void dismissBottomDialog() {
        BottomMessageDialog bottomDialogFragment = (BottomMessageDialog) getSupportFragmentManager().findFragmentByTag(BottomMessageDialog.class.getName());
        // Dismisses the dialog only when it is attached. An instance that is found but not
        // attached is left alone.
        if (bottomDialogFragment != null && (bottomDialogFragment.isVisible() || bottomDialogFragment.isAdded())) {
            bottomDialogFragment.dismiss();
        }
    }

    /**
     * Removes only the QuestionDialogFragment and OptionDialogFragment found by tag. Message,
     * success, progress and bottom dialogs are not touched.
     */
    public void hideAllMessage() {
        Fragment bottomDialogFragment = getSupportFragmentManager().findFragmentByTag(QuestionDialogFragment.class.getName());
        if (bottomDialogFragment!=null) {
            QuestionDialogFragment fragment = (QuestionDialogFragment) bottomDialogFragment;

            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        Fragment questionFragment = getSupportFragmentManager().findFragmentByTag(OptionDialogFragment.class.getName());
        if (questionFragment!=null) {
            OptionDialogFragment  fragment = (OptionDialogFragment) questionFragment;

            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. The field then takes
        // focus so typing goes into it.
        imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        editText.requestFocus();
    }

    /**
     * The network activity uses this as its fallback when a reply cannot be parsed or a request
     * fails without a usable error body.
     */
    public void showConnectionError() {
        showMessageDialog("Connection to server is temporarily lost, please try again", "Check your internet and ensure app is updated to latest version." +
                " If the problem persists, we could be undergoing maintenance, please check back" + " later and sorry for any inconvenience caused.");
    }

    public void showMessage(String message) {
        // Attached to the activity's root content view, with red text, for Snackbar.LENGTH_LONG.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setTextColor(Color.RED).show();
    }

    /**
     * The argument is passed as the dialog's message, with a null title and no action.
     */
    public void showMessageDialog(String title) {
        this.showMessageDialog(null, title, null);
    }

    /**
     * Clears only local state: four preference keys, plus a delete() call on the database's user
     * DAO. handleError performs the remote sign-out and the navigation after calling this.
     */
    public void logoutUser() {
        PreferenceUtils.clearValue(this, AppConstant.DAILY_ACTIVITY_DATA);
        PreferenceUtils.clearValue(this, "isComplianceKeyFilled");
        PreferenceUtils.clearValue(this, "showSlideToolTip");
        PreferenceUtils.clearValue(this, "showKeepAppOpen");

        AppDatabase.getDatabase(getApplicationContext()).user().delete();


    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showMessageDialogSuccess(Context context, String message, String body) {
        showMessageDialogSuccess(context,message, body, null);
    }

    public void showMessageDialogSuccess(Context context, String message, String body, View.OnClickListener dialogAction) {
        // A new SuccessDialogFragment is built on every call, with none of the tag lookup that the
        // fragment dialogs below use.
        SuccessDialogFragment success = new SuccessDialogFragment(context);
        success.show(message,body,dialogAction);
    }

    public void showQuestionDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // A plain AlertDialog with the platform's yes/no labels. Nothing deduplicates it, so each
        // call opens another dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, positiveListener)
                .setNegativeButton(android.R.string.no, negativeListener)
                .show();
    }

    /**
     * The same dialog as above, plus cancelListener, which runs when the dialog is cancelled
     * instead of answered.
     */
    public void showQuestionDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, positiveListener)
                .setNegativeButton(android.R.string.no, negativeListener)
                .setOnCancelListener(cancelListener)
                .show();
    }

    /**
     * The same dialog shape, with a title and fixed "Reply" and "Cancel" labels.
     */
    public void showRydeChatDialog(String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Reply", positiveListener)
                .setNegativeButton("Cancel", negativeListener)
                .show();
    }

    public void showMessageDialog(String title, String message) {
        this.showMessageDialog(title, message, null);
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener dialogAction) {

        // Reuses an existing tagged instance. The action is replaced on every call, but title and
        // message are set only when the fragment is not yet added. Example: a dialog showing "A"
        // gets a second call with "B"; it keeps showing "A", while its button now runs the second
        // call's action.
        MessageDialogFragment dialogFragment = (MessageDialogFragment) getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.class.getName());
        if (dialogFragment == null) {
            dialogFragment = MessageDialogFragment.newInstance(message);
            // Cancelable is set only on a new instance; a reused one keeps its earlier setting.
            dialogFragment.setCancelable(true);
        }
        dialogFragment.setMessageDialogAction(dialogAction);
        if (!dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            dialogFragment.setMessage(title, message);
            getSupportFragmentManager().beginTransaction().add(dialogFragment, MessageDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener dialogAction, boolean isCancelable) {

        MessageDialogFragment dialogFragment = (MessageDialogFragment) getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.class.getName());
        if (dialogFragment == null) {
            dialogFragment = MessageDialogFragment.newInstance(message);
            // isCancelable applies only to a new instance. An instance already in the manager
            // keeps whatever setting it had.
            dialogFragment.setCancelable(isCancelable);
        }
        dialogFragment.setMessageDialogAction(dialogAction);
        if (!dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            dialogFragment.setMessage(title, message);
            getSupportFragmentManager().beginTransaction().add(dialogFragment, MessageDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    public void showMessageDialog(String title, String message, String buttonText, DialogInterface.OnClickListener dialogAction) {

        MessageDialogFragment dialogFragment = (MessageDialogFragment) getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.class.getName());
        if (dialogFragment == null) {
            dialogFragment = MessageDialogFragment.newInstance(message);
            dialogFragment.setCancelable(true);
        }
        dialogFragment.setMessageDialogAction(dialogAction);
        if (!dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            // buttonText, like title and message, is applied only when the fragment is not already
            // added.
            dialogFragment.setMessage(title, message, buttonText);
            getSupportFragmentManager().beginTransaction().add(dialogFragment, MessageDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * The dialog is created non-cancelable. Unlike showMessageDialog, the listener is set together
     * with the items, so a call made while an option dialog is attached changes nothing.
     */
    public void showOptionDialog(String title, CharSequence[] items, DialogInterface.OnClickListener dialogAction) {
        OptionDialogFragment dialogFragment = (OptionDialogFragment) getSupportFragmentManager().findFragmentByTag(OptionDialogFragment.class.getName());
        if (dialogFragment == null) {
            dialogFragment = OptionDialogFragment.newInstance(title);
            dialogFragment.setCancelable(false);
        }
        if (!dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            dialogFragment.setItems(title, items, dialogAction);
            getSupportFragmentManager().beginTransaction().add(dialogFragment, OptionDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * The loader whose add is committed but has not run yet; the tag lookup cannot see it until then.
     */
    private ProgressDialogFragment pendingLoader;

    /**
     * One removal is enough because showLoading never attaches a second loader, pending or not.
     */
    public void hideLoading() {
        // A pending loader is checked first, because the tag lookup cannot find it yet. Clearing
        // the field before removing lets the next showLoading create a fresh loader.
        Fragment bottomDialogFragment = pendingLoader != null ? pendingLoader : getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());
        pendingLoader = null;
        if (bottomDialogFragment!=null ) {

            ProgressDialogFragment fragment = (ProgressDialogFragment) bottomDialogFragment;

            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void showLoading() {
        // Checking pendingLoader first means two calls made before the add executes do not create
        // two loaders.
        ProgressDialogFragment dialogFragment = pendingLoader != null ? pendingLoader : (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());
        if (dialogFragment == null) {
            dialogFragment = new ProgressDialogFragment();
            dialogFragment.setCancelable(false);
        }
        // Skips when this instance is already pending or attached. runOnCommit clears
        // pendingLoader once the add has executed, and from then on the tag lookup finds the
        // loader. Example: two calls in one frame. The first adds loader L and sets pendingLoader
        // to L. The second gets L back from pendingLoader, so the first condition fails and
        // nothing more is added.
        if (dialogFragment != pendingLoader && !dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            pendingLoader = dialogFragment;
            getSupportFragmentManager().beginTransaction().add(dialogFragment, ProgressDialogFragment.class.getName()).runOnCommit(() -> pendingLoader = null).commitAllowingStateLoss();
        }
    }

    /**
     * Follows the same steps as showLoading().
     */
    public void showLoading(String msg) {
        ProgressDialogFragment dialogFragment = pendingLoader != null ? pendingLoader : (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());
        if (dialogFragment == null) {
            dialogFragment = new ProgressDialogFragment();
            dialogFragment.setCancelable(false);
        }
        if (dialogFragment != pendingLoader && !dialogFragment.isVisible() && !dialogFragment.isAdded()) {
            pendingLoader = dialogFragment;
            getSupportFragmentManager().beginTransaction().add(dialogFragment, ProgressDialogFragment.class.getName()).runOnCommit(() -> pendingLoader = null).commitAllowingStateLoss();
        }
    }

    public void showMessageBottomDialog(String title, String msg, View.OnClickListener closeListener) {
        BottomMessageDialog bottomDialogFragment = (BottomMessageDialog) getSupportFragmentManager().findFragmentByTag(BottomMessageDialog.class.getName());
        if (bottomDialogFragment == null) {
            // title and msg are used only when the dialog is created. A reused instance gets only
            // the new close listener.
            bottomDialogFragment = BottomMessageDialog.Companion.init(title, msg);

        }
        bottomDialogFragment.setMessageDialogAction(closeListener);
        if (!bottomDialogFragment.isVisible() && !bottomDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(bottomDialogFragment, BottomMessageDialog.class.getName()).commitAllowingStateLoss();
        }
    }
}
