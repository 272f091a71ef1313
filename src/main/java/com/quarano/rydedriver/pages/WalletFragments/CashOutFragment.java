/*
 * Shows a wallet cash-out confirmation screen in standard or instant mode and submits the whole
 * wallet balance to a CMS payment endpoint. newInstance packs the bank account and mode flag into
 * the arguments. onCreateView reads them, loads the cached config and user from the local database
 * and binds views, which onViewCreated then fills with balance, fee and net amount. onClick checks
 * a minimum threshold, asks for confirmation and posts the request. On success the stored balance
 * is set to zero, a CashOutEvent is posted and the screen closes; fees and description text come
 * from Firebase Remote Config, keyed by mode.
 */
package com.quarano.rydedriver.pages.WalletFragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.CashOutEvent;
import com.quarano.rydedriver.events.RefreshRemoteConfig;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.InstantCashOut;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBankAccount;
import com.quarano.rydedriver.model.UserWallet;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class CashOutFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private AppDatabase database;
    private User user;
    private TextView tvWalletBalance, tvFee, tvReceivableBalance, tvCashOutDesc, tvBank, tvName, tvAccountNumber;
    private Button btnSave;
    private AppConfig config;
    private UserBankAccount bankAccount;
    /**
     * Selects the endpoint, fee key, description key, title and screen name; it stays false when
     * no arguments were set.
     */
    private boolean isInstantCashOut = false;

    /**
     * A null bank sets no arguments, so the screen opens in standard mode with the bank and amount
     * fields left as laid out.
     */
    public static CashOutFragment newInstance(UserBankAccount currentBank) {
        CashOutFragment cashOutFragment = new CashOutFragment();
        if (currentBank != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentBank", currentBank);
            cashOutFragment.setArguments(bundle);
        }
        return cashOutFragment;
    }

    /**
     * A null bank drops the mode flag too, so the fragment opens in standard mode. With a bank
     * given, isInstantCashOut must be non-null because putBoolean unboxes it.
     */
    public static CashOutFragment newInstance(UserBankAccount currentBank, Boolean isInstantCashOut) {

        CashOutFragment cashOutFragment = new CashOutFragment();
        if (currentBank != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("currentBank", currentBank);
            bundle.putBoolean("isInstantCashOut", isInstantCashOut);

            cashOutFragment.setArguments(bundle);
        }
        return cashOutFragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Every path in this block returns, so the standard branch below never runs in instant
            // mode.
            if (isInstantCashOut) {
                try {
                    if (user != null && user.walletDetails != null) {
                        InstantCashOut instant_cashout = user.walletDetails.instant_cashout;
                        if (instant_cashout != null) {
                            double threshold = instant_cashout.threshold;
                            // The instant threshold comes from the user's wallet details, not the
                            // bank account. For example, a balance of 40 against a threshold of 50
                            // shows the minimum-amount message and sends nothing.
                            if (user.wallet.balance < threshold) {
                                showMessageDialog(getString(R.string.unable_to_cash_out),
                                        getString(R.string.instant_cash_out_min_amount, bankAccount.currency, threshold));

                                return;
                            }

                            // The positive button sends the full balance plus the Remote Config
                            // fee for the current mode.
                            showQuestionDialog("Are you sure you want to cash out?", (dialog, which) -> {
                                dialog.dismiss();

                                showLoading();

                                HashMap<String, Object> params = new HashMap<>();
                                params.put("walletBalance", user.wallet.balance);
                                params.put("fee", getFee());

                                makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/wallet/instantCashOut/cimb", params, 1);
                            }, (dialog, which) -> dialog.dismiss());

                            return;

                        }
                    }

                    // Reached when the user, wallet details or instant settings are missing. The
                    // serialized user is logged to Datadog before the failure dialog is shown.
                    HashMap<String, Object> detailMap = new HashMap<>();
                    try {
                        detailMap.put("userData", new JSONObject(new Gson().toJson(user)));
                        RydeApplication.datadogLogger.e("Instant Cash-out Failed", null, detailMap);
                    } catch (Exception ex) {
                        Log.e("exception", ex.getMessage());
                    }
                    showMessageDialog(getString(R.string.unable_to_cash_out), getString(R.string.instant_cash_out_failed));
                    return;

                } catch (Exception e) {
                    // Any exception in the instant path, such as a missing wallet or bank when
                    // reading the balance or currency, is logged with the user and the exception,
                    // then gets the same failure dialog.
                    HashMap<String, Object> detailMap = new HashMap<>();
                    try {
                        detailMap.put("userData", new JSONObject(new Gson().toJson(user)));
                        detailMap.put("Exception", new JSONObject(new Gson().toJson(e)));
                        RydeApplication.datadogLogger.e("Instant Cash-out Failed", null, detailMap);
                    } catch (Exception ex) {
                        Log.e("exception", ex.getMessage());
                    }
                    showMessageDialog(getString(R.string.unable_to_cash_out), getString(R.string.instant_cash_out_failed));

                    return;
                }

            }
            // With no user, wallet or bank account loaded, the tap does nothing and no dialog is shown.
            if (user != null && user.wallet != null && bankAccount != null) {
                // The standard threshold is per bank account. With a balance of 20 and a threshold
                // of 30 the message ends "$30", because currency and amount are joined without a
                // space.
                if (user.wallet.balance < bankAccount.threshold) {
                    showMessageDialog("Cash Out", "You may only cash out when you reach the minimum threshold of " + bankAccount.currency + bankAccount.threshold);
                    return;
                }

                // Logged before the dialog, so it also counts taps that are then cancelled.
                RydeApplication.customLogEvents("confirm_cashout");

                showQuestionDialog("Are you sure you want to cash out?", (dialog, which) -> {
                    dialog.dismiss();

                    showLoading();

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("walletBalance", user.wallet.balance);
                    params.put("fee", getFee());

                    makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/wallet/cashOut", params, 1);
                }, (dialog, which) -> dialog.dismiss());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_out, container, false);

        // Config and user are read from the local database each time the view is created, so the
        // balance shown is the stored copy.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        config = database.config().get();
        user = database.user().get();

        Bundle bundle = getArguments();
        if (bundle != null) {
            bankAccount = (UserBankAccount) bundle.getSerializable("currentBank");
            isInstantCashOut = bundle.getBoolean("isInstantCashOut", false);
        }


        if (isInstantCashOut) {
            setTitleCenter("Instant Cash Out");
            RydeApplication.trackAppScreen("ConfirmInstantCashout");

        } else {
            setTitleCenter("Standard Cash Out");
            RydeApplication.trackAppScreen("ConfirmCashout");

        }


        tvBank = view.findViewById(R.id.txt_bank_name);
        tvName = view.findViewById(R.id.txt_bank_person_name);
        tvAccountNumber = view.findViewById(R.id.txt_account_number);

        tvWalletBalance = view.findViewById(R.id.tv_wallet_balance);

        tvFee = view.findViewById(R.id.tv_fee);
        tvReceivableBalance = view.findViewById(R.id.tv_receivable_balance);
        tvCashOutDesc = view.findViewById(R.id.tv_cash_out_desc);
        btnSave = view.findViewById(R.id.btn_submit);

        return view;
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String errorCode, String errorMessage, Object params) {
        hideLoading();
        // Only the standard URL matches here: ".../payment/wallet/instantCashOut/cimb" does not
        // contain "payment/wallet/cashOut", so instant failures post no RefreshRemoteConfig.
        if (requestUrl.contains(AppConstant.BASE_URL_CMS + "payment/wallet/cashOut")) {
            EventBus.getDefault().post(new RefreshRemoteConfig());
        }

        // A null code gets a message-only dialog; otherwise the code becomes the dialog title.
        if (errorCode == null) {
            showMessageDialog(errorMessage);
            return;
        }
        showMessageDialog(errorCode, errorMessage);
    }

    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object results) {
        hideLoading();

        // Both endpoints count as success and the response body is ignored. The stored balance is
        // zeroed locally because the whole balance was submitted.
        if (requestUrl.contains(AppConstant.BASE_URL_CMS + "payment/wallet/cashOut") || requestUrl.contains(AppConstant.BASE_URL_CMS + "payment/wallet/instantCashOut")) {
            UserWallet wallet = user.wallet;
            if (wallet != null) {
                wallet.balance = 0.00D;
            }
            database.user().update(user);

            RydeApplication.setAirshipChannelTag("rydesendwalletdeposit_eligible", true);

            EventBus.getDefault().post(new CashOutEvent());

            mActivity.onBackPressed();

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached here, so btnSave must already have been bound by onCreateView.
        btnSave.setOnClickListener(this);

        // Falls back to "$" when the config or its app settings are missing, since the exception
        // is swallowed.
        String currency = "$";
        try {
            currency = config.getAppSettings().currency;
        } catch (Exception ignored) {
        }

        // Without a bank account every field keeps its layout default. With one, user.wallet is
        // read without a null check.
        if (bankAccount != null) {
            tvWalletBalance.setText(currency + " " + String.format("%.2f", user.wallet.balance));
            tvBank.setText(bankAccount.bank);
            tvName.setText(bankAccount.name);
            tvAccountNumber.setText(bankAccount.number);

            tvFee.setText(currency + " " + String.format("%.2f", getFee()));
            // Net amount is the balance minus the mode's fee: 100.00 − 1.50 shows "$ 98.50". It
            // goes negative when the fee exceeds the balance.
            tvReceivableBalance.setText(currency + " " + String.format("%.2f", user.wallet.balance - getFee()));

            // The Remote Config template is formatted with the fee and then rendered as HTML.
            tvCashOutDesc.setText(Html.fromHtml(getCashOutDesc(), Html.FROM_HTML_MODE_LEGACY));
        }

    }

    private String getCashOutDesc() {
        if (isInstantCashOut) {
            return String.format(RydeApplication.firebaseRemoteConfig.getString("inst_cashout_desc"), getFee());
        }
        return String.format(RydeApplication.firebaseRemoteConfig.getString("cashout_desc"), getFee());
    }

    /**
     * A key absent from Remote Config yields 0.0, the library's default for doubles.
     */
    private Double getFee() {
        if (isInstantCashOut) {
            return RydeApplication.firebaseRemoteConfig.getDouble("inst_cashout_fee");
        }
        return RydeApplication.firebaseRemoteConfig.getDouble("cashout_fee");
    }

    /**
     * Same arithmetic as the receivable text above; it throws if user or wallet is null.
     */
    private Double getReceivableBalance() {
        Double balanceAmt = user.wallet.balance - getFee();
        return balanceAmt;
    }
}
