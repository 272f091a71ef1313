package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.databinding.FragmentDialogCancelTripBinding;

/**
 * Asks the driver why the trip is being cancelled. The typed reason goes to the target fragment's
 * onActivityResult with RESULT_OK under AppConstant.IntentKey.KEY_RESULT. A target fragment must be
 * set. Closing the dialog without a reason sends nothing.
 */
public class OpenCancelReasonDialog extends DialogFragment {

    private FragmentDialogCancelTripBinding binding;

    public OpenCancelReasonDialog() {
    }

    public static OpenCancelReasonDialog init() {
        return new OpenCancelReasonDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogCancelTripBinding.inflate(inflater, container, false);
        binding.btnCancel.setOnClickListener(v -> {
            String reason = binding.edtCancelReason.getText().toString().trim();
            // The back-end needs a reason, so an empty one keeps the dialog open.
            if (reason.isEmpty()) {
                binding.edtCancelReason.setError("Please enter a reason");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(AppConstant.IntentKey.KEY_RESULT, reason);
            // The dialog stays up: the caller dismisses it once the back-end took the cancel.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, after the dialog window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
