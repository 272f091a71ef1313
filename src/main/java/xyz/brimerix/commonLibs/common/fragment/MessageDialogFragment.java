/*
 * Dialog fragment that shows a message with one positive button, reading the title, message and
 * button label from its arguments when the dialog is created. The arguments come from newInstance
 * or one of the setMessage overloads. Each of these replaces the whole bundle, and one must run
 * before the dialog is created. The click listener is held in a field set by
 * setMessageDialogAction, and the host activity captured in onAttach is the builder's context.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MessageDialogFragment extends DialogFragment {

    /**
     * When set, the button calls this listener instead of calling dismiss() itself.
     */
    private DialogInterface.OnClickListener onClickListener;
    private String buttonName = "OK";
    private Activity mActivity;

    @Override
    public void onAttach(final Activity mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String title = getArguments().getString("title");
        final String message = getArguments().getString("message");
        // A missing buttonName argument resets the label to OK, as happens after newInstance or
        // the two-argument setMessage. A label from an earlier dialog therefore never carries
        // over.
        if (getArguments().getString("buttonName") != null) {
            buttonName = getArguments().getString("buttonName");
        } else {
            buttonName = "OK";
        }

        // Without a title the builder gets no setTitle call, so no title is shown. The button
        // behaves the same in both branches.
        if (title == null) {
            return new AlertDialog.Builder(mActivity)
                    .setMessage(message)
                    .setPositiveButton(buttonName, (dialogInterface, optionNumber) -> {
                        if (onClickListener != null) {
                            onClickListener.onClick(dialogInterface, optionNumber);
                        } else {
                            dismiss();
                        }
                    }).create();
        }
        return new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, (dialogInterface, optionNumber) -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(dialogInterface, optionNumber);
                    } else {
                        dismiss();
                    }
                }).create();
    }

    public static MessageDialogFragment newInstance(final String message) {
        final MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        final Bundle args = new Bundle();

        args.putString("message", message);

        messageDialogFragment.setArguments(args);

        return messageDialogFragment;
    }

    /**
     * Replaces the whole argument bundle, so a buttonName set earlier is dropped and the button
     * reads OK.
     */
    public void setMessage(final String title, final String message) {
        final Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("message", message);

        setArguments(args);
    }

    public void setMessageDialogAction(final DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setMessage(final String title, final String message, final String buttonName) {
        final Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("message", message);
        args.putString("buttonName", buttonName);

        setArguments(args);
    }
}
