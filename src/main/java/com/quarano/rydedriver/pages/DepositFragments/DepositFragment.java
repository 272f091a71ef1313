/*
 * Shows the RydeSEND deposit offer using the stored config and the application's cached user, and
 * opens checkout when the button is pressed. Both the amount line and the refund line take their
 * currency from the config's app settings.
 */
package com.quarano.rydedriver.pages.DepositFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.AppConfig;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class DepositFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvDepositAmount;
    private TextView tvDepositProcessing;
    private Button btnSubmit;
    private AppDatabase database;

    private AppConfig config;

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_submit) {

            // Opened without arguments, so CheckoutFragment keeps its default nextScreen of 1 and
            // leads to the trip list after the receipt.
            openFragment(new CheckoutFragment());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.deposit_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // The config is read once when the view is built, and both texts set in onViewCreated
        // reuse it.
        config = database.config().get();
        btnSubmit = layout.findViewById(R.id.btn_submit);
        tvDepositAmount = layout.findViewById(R.id.tv_deposit_value);
        tvDepositProcessing = layout.findViewById(R.id.tv_deposit_processing);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleCenter("RydeSEND Requests");

        btnSubmit.setOnClickListener(this);
        tvDepositAmount.setText(String.format("Deposit %s %.2f to start earning money by delivering small items.", config.getAppSettings().currency, RydeApplication.getUser_2().getRydeSendDepositValue(config)));
        // The string resource is used as a format that takes the currency first and then the
        // refund value as text.
        tvDepositProcessing.setText(String.format(getString(R.string.rydesend_deposit_desc),
                config.getAppSettings().currency, String.valueOf(RydeApplication.getUser_2().getRydeSendRefundValue(config))));
    }
}
