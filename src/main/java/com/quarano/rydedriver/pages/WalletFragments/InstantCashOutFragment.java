/*
 * Shows an instant cash-out confirmation and submits the wallet balance to the instant cash-out
 * endpoint without a confirmation dialog. newInstance stores the bank account. onCreateView binds
 * views, attaches the click listener and loads the user from the local database. onViewCreated
 * derives the currency and instant settings from the user's wallet details and fills in balance,
 * fee and net amount. On success a dialog's button posts CashOutEvent and makes the dashboard the
 * root screen.
 */
package com.quarano.rydedriver.pages.WalletFragments;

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
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.CashOutEvent;
import com.quarano.rydedriver.model.InstantCashOut;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBankAccount;
import com.quarano.rydedriver.model.UserWalletDetails;
import com.quarano.rydedriver.pages.DashboardFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class InstantCashOutFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private AppDatabase database;
    private User user;
    private TextView tvWalletBalance, tvFees, tvNettReceivable, tvFooter;
    private TextView tvBank, tvName, tvAccountNumber;
    private Button btnSubmit;
    private UserBankAccount bankAccount;
    /**
     * Set in onViewCreated from the wallet details; null when those details or their instant
     * settings are absent.
     */
    private InstantCashOut instantCashOut;
    /**
     * Taken from the wallet details, with "$" as fallback; onClick's threshold message depends on
     * onViewCreated having set it.
     */
    private String currency;

    /**
     * A null bank sets no arguments, so the bank name, holder and number fields stay empty.
     */
    public static InstantCashOutFragment newInstance(UserBankAccount currentBank) {
        InstantCashOutFragment fragment = new InstantCashOutFragment();
        if (currentBank != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentBank", currentBank);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            try {
                // Reads through the user rather than the instantCashOut field. Any missing link in
                // user, walletDetails or instant_cashout throws the NullPointerException caught
                // below.
                double threshold = user.walletDetails.instant_cashout.threshold;

                // A balance of 10 against a threshold of 20 shows the minimum-amount message
                // through the success dialog and sends nothing.
                if (user.wallet.balance < threshold) {
                    showSuccessDialog(getString(R.string.unable_to_cash_out),
                            getString(R.string.instant_cash_out_min_amount, currency, threshold));

                    return;
                }
                showLoading();
                RydeApplication.customLogEvents("confirm_instant_cashout");

                HashMap<String, Object> params = new HashMap<>();
                // Only the balance is sent; no fee parameter goes with this request.
                params.put("walletBalance", user.wallet.balance);
                makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/wallet/instantCashOut/cimb", params, 1);
            } catch (NullPointerException e) {
                // Only null dereferences are caught; other exceptions propagate.
                showMessageDialog("There was an error while trying to cash out. Your wallet balance will not be affected. Please try again by restarting the app");
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_instant_cashout_layout, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bankAccount = (UserBankAccount) bundle.getSerializable("currentBank");
        }

        tvWalletBalance = view.findViewById(R.id.txt_wallet_balance);
        tvFees = view.findViewById(R.id.txt_fee);
        tvNettReceivable = view.findViewById(R.id.txt_nett_receivable);
        tvFooter = view.findViewById(R.id.tv_footer);

        tvBank = view.findViewById(R.id.txt_bank_name);
        tvName = view.findViewById(R.id.txt_bank_person_name);
        tvAccountNumber = view.findViewById(R.id.txt_account_number);

        btnSubmit = view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // onViewCreated dereferences user.walletDetails and user.wallet without null checks, so a
        // stored user is required.
        user = database.user().get();

        return view;
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String errorCode, String errorMessage, Object params) {
        hideLoading();

        if (errorCode == null) {
            showMessageDialog(errorMessage);
            return;
        }
        showMessageDialog(errorCode, errorMessage);
    }

    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object results) {
        hideLoading();

        // The response body is ignored and the stored balance is not changed here; updating it is
        // left to CashOutEvent listeners.
        if (requestUrl.contains(AppConstant.BASE_URL_CMS + "payment/wallet/instantCashOut")) {
            showSuccessDialog(getString(R.string.cash_out_success), getString(R.string.cash_out_success_msg),
                    view -> {
                        // notify listeners to update the wallet balance
                        EventBus.getDefault().post(new CashOutEvent());
                        // Replaces the back stack, so back navigation does not return to this
                        // screen.
                        openFragmentAsRoot(new DashboardFragment());
                    });
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter(getString(R.string.instant_cash_out));

        // get currency value
        UserWalletDetails walletDetails = user.walletDetails;
        String currency;
        // The assignment inside the condition copies the currency only when the details exist and
        // carry one.
        if (walletDetails != null && (currency = walletDetails.currency) != null) {
            this.currency = currency;
        } else {
            this.currency = "$";
        }
        this.instantCashOut = walletDetails != null ? walletDetails.instant_cashout : null;

        tvWalletBalance.setText(String.format("%s %.2f", this.currency, user.wallet.balance));
        if (instantCashOut != null) {
            tvFees.setText(String.format("%s %.2f", this.currency, instantCashOut.fee));
            // Net amount is the balance minus the instant fee: 50.00 − 2.00 shows "$ 48.00".
            // Without instant settings the fee, net and footer keep their layout defaults.
            tvNettReceivable.setText(String.format("%s %.2f", this.currency, user.wallet.balance - instantCashOut.fee));
            tvFooter.setText(getString(R.string.instant_cash_out_footer, this.currency, instantCashOut.fee));
        }

        if (bankAccount != null) {
            tvBank.setText(bankAccount.bank);
            tvName.setText(bankAccount.name);
            tvAccountNumber.setText(bankAccount.number);
        }
        RydeApplication.trackAppScreen("ConfirmInstantCashout");
    }
}
