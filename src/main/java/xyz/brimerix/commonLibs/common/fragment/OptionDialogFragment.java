/*
 * Dialog fragment that shows a titled list of choices. The title comes from the message argument,
 * while the items and click listener sit in fields set by setItems. newInstance sets only the
 * title, and setItems sets all three at once.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class OptionDialogFragment extends DialogFragment {
    private CharSequence[] items;
    private DialogInterface.OnClickListener listener;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String string = getArguments().getString("message");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
        builder.setTitle(string);
        // The listener receives the index of the chosen item. The field values present when the
        // dialog is created are the ones used.
        builder.setItems(this.items, this.listener);
        return builder.create();
    }

    public static OptionDialogFragment newInstance(String str) {
        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", str);
        optionDialogFragment.setArguments(bundle);
        return optionDialogFragment;
    }

    /**
     * Replaces any arguments set earlier, such as those from newInstance, with a bundle holding
     * only this title.
     */
    public void setItems(String str, CharSequence[] charSequenceArr, DialogInterface.OnClickListener onClickListener) {
        this.items = charSequenceArr;
        this.listener = onClickListener;
        Bundle bundle = new Bundle();
        bundle.putString("message", str);
        setArguments(bundle);
    }
}
