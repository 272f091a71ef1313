/*
 * Shows a wallet information bottom sheet whose only button dismisses it, and makes the sheet open
 * at its full height instead of a partial peek.
 */
package com.quarano.rydedriver.helpers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarano.rydedriver.R;

public class OpenInfoWalletDialog extends BottomSheetDialogFragment {

    public static OpenInfoWalletDialog newInstance(){
        return new OpenInfoWalletDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_info_wallet, container, false);
        v.findViewById(R.id.btn_submit).setOnClickListener(view -> dismiss());

        // Registered before the dialog is shown, so it runs once the sheet has been laid out and
        // has a real height; design_bottom_sheet is the Material library's container for the sheet
        // content.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // Setting the peek height to the sheet's full height makes the collapsed state show
            // all of it; the layout request on the coordinator's parent applies the new height.
            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
            coordinatorLayout.getParent().requestLayout();
        });

        return v;
    }
}
