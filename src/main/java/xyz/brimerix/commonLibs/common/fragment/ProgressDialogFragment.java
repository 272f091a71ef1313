/*
 * Shows a spinner as a dialog that the user can't dismiss, over the host activity. onAttach
 * records the activity, and getShowsDialog reports dialog mode only once that record exists.
 * onCreateDialog strips the window's background, dim and title, and onCreateView inflates the
 * layout and starts its circular progress view at once.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.rydedriver.R;

public class ProgressDialogFragment extends DialogFragment {
    private Activity mActivity;

    @Override
    public boolean getShowsDialog() {
        // Before onAttach has run, mActivity is null, so the fragment reports that it is not shown
        // as a dialog.
        if (mActivity == null) {
            return false;
        }
        return super.getShowsDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // With a transparent background only the inflated layout is drawn, and with the dim flag
        // cleared the screen behind keeps its full brightness.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //remove dim
        // Neither an outside touch nor the back key closes it, so the code that shows it must also
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Window features must be requested before any content is set on the window, so this is
        // done while the dialog is still empty.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container, false);
        CircularProgressView progressView = view.findViewById(R.id.progress_view);
        progressView.startAnimation();

        // Wrap-content on both axes keeps the root sized to its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

}
