/*
 * Shows a fixed info dialog with no title bar and a transparent window background, closed by its
 * OK button or a touch outside it.
 */
package com.quarano.rydedriver.helpers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.quarano.rydedriver.R;

public class RydePoolInfoDialog extends Dialog {
    private final FragmentActivity activity;
    private LayoutInflater inflater;

    public RydePoolInfoDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;

        // The feature request precedes setContentView, as the window requires, and initView runs
        // after it so the OK button can be found.
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.fragment_dialog_rydepool_info);
        initView();
    }

    private void initView() {

        inflater = LayoutInflater.from(activity);

        View btnOk = findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(view -> dismiss());
    }
}
