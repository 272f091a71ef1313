/*
 * Asks a yes/no question in an AlertDialog and reports the answer to a listener that is held only
 * weakly. The message travels in the arguments Bundle under the "message" key, set by newInstance
 * or setMessage, and onCreateDialog reads it back. The listener comes from
 * setQuestionDialogAction, or from onAttach when the host activity implements the interface, which
 * replaces any listener set earlier. Either button dismisses the dialog first, then calls onYes or
 * onNo if the listener can still be reached.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

public class QuestionDialogFragment extends DialogFragment {

    /**
     * Because the reference is weak, a listener that has been garbage-collected is skipped without
     * error instead of being kept alive by this dialog.
     */
    private WeakReference<IQuestionDialogAction> questionDialogAction;
    private Activity mActivity;

    public static QuestionDialogFragment newInstance(String message) {
        QuestionDialogFragment questionDialogFragment = new QuestionDialogFragment();

        Bundle messageBundle = new Bundle();
        messageBundle.putString("message", message);
        questionDialogFragment.setArguments(messageBundle);

        return questionDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        if (activity instanceof IQuestionDialogAction) {
            questionDialogAction = new WeakReference<>((IQuestionDialogAction) activity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        // This relies on arguments having been set by newInstance or setMessage; otherwise
        // getArguments returns null.
        String message = mArgs.getString("message");
        return new AlertDialog.Builder(mActivity).setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                    dismiss();
                    // The listener is null when none was ever set or when its weak reference has
                    // been cleared; in both cases the click only dismisses.
                    IQuestionDialogAction action = questionDialogAction != null ? questionDialogAction.get() : null;
                    if (action != null)
                        action.onYes();
                })
                .setNegativeButton(android.R.string.no, (dialogInterface, i) -> {
                    dismiss();
                    IQuestionDialogAction action = questionDialogAction != null ? questionDialogAction.get() : null;
                    if (action != null)
                        action.onNo();
                })
                .create();
    }

    /**
     * Replaces the whole arguments Bundle, so the new message appears only in a dialog that is
     * built after this call.
     */
    public void setMessage(String message) {
        Bundle messageBundle = new Bundle();
        messageBundle.putString("message", message);

        setArguments(messageBundle);
    }

    public void setQuestionDialogAction(IQuestionDialogAction questionDialogAction) {
        this.questionDialogAction = new WeakReference<>(questionDialogAction);
    }

    public interface IQuestionDialogAction {
        void onYes();

        void onNo();
    }
}
