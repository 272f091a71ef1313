/*
 * Lets the driver pay the RydeSEND deposit from either a stored card source or the wallet entry.
 * When the view is created, it shows the amount from the cached user and config, fetches the
 * payment sources, saves them on the user and in the database, and fills the method row from the
 * selected index. PaymentMethodChangeEvent on the EventBus changes that index, and submit re-reads
 * the entry before posting to either the wallet endpoint or the card deposit endpoint. A
 * successful deposit marks the user and shows a receipt dialog; the receipt's dismiss event then
 * pops this screen and opens the screen that nextScreen selects.
 */
package com.quarano.rydedriver.pages.DepositFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.PaymentMethodChangeEvent;
import com.quarano.rydedriver.events.RydeSendReceiptDismissEvent;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydesend.RydeSENDReceiptDialog;
import com.quarano.rydedriver.kotlin.pages.triplist.TripListFragment;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.DepositTransaction;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserPayment;
import com.quarano.rydedriver.pages.WalletFragments.WalletFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

@SuppressLint("NonConstantResourceId")
public class CheckoutFragment extends AbstractNetworkFragment implements View.OnClickListener {

    private ImageView lyBackground;

    private TextView tvDepositAmount;
    private TextView tvTotalLabel;
    private TextView tvPaymentMethod;
    private Button btnSubmit;

    private User user;
    private AppDatabase database;

    /**
     * Holds the last entry read from user.payments; its brand picks the endpoint on submit and is
     * passed to the receipt dialog.
     */
    private UserPayment selectedPayment;

    /**
     * Index into user.payments. PaymentMethodChangeEvent replaces it, and selectedPayment is
     * re-read from it in setValues and on submit.
     */
    private int selectedPaymentIndex = 0;

    /**
     * Picks the screen opened after the receipt: 1 is the RydeSEND trip list and 2 is the wallet.
     * It stays 1 when the fragment is created without arguments, which is what DepositFragment
     * does.
     */
    private int nextScreen = 1;

    private AppConfig config;

    /**
     * Stores nextScreen in the arguments so it survives re-creation of the fragment and can be
     * read back in onViewCreated.
     */
    public static CheckoutFragment newInstance(int nextScreen) {

        CheckoutFragment checkoutFragment = new CheckoutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("nextScreen", nextScreen);
        checkoutFragment.setArguments(bundle);
        return checkoutFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePaymentMethod(PaymentMethodChangeEvent event) {
        // Only the index is stored here and the row label is not redrawn; selectedPayment is
        // refreshed later in setValues or on submit.
        selectedPaymentIndex = event.paymentIndex;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.txt_payment_method:

                // With no saved methods the row opens the add form directly; otherwise it opens
                // the picker at the current index.
                if (user.payments == null || user.payments.size() == 0) {

                    openFragment(new AddPaymentFragment());
                } else {
                    openFragment(PaymentMethodFragment.newInstance(selectedPaymentIndex));
                }
                break;

            case R.id.btn_submit:

                if (user.payments == null || user.payments.size() == 0) {

                    showMessageDialog("No Payment Method", "Please add a payment method to pay the deposit.");
                } else {

                    // Nothing is sent until the question dialog is confirmed, and the cancel
                    // handler does nothing.
                    showQuestionDialog("Are you sure you want to pay the deposit?", (dialog, which) -> {

                        showLoading();

                        // selectedPayment is re-read here, so submitting before the sources
                        // response has arrived still uses the current index.
                        selectedPayment = user.payments.get(selectedPaymentIndex);
                        // The "RYDE" brand is the wallet entry and posts only the amount; any
                        // other brand also sends its source id to the card endpoint.
                        if (selectedPayment.brand.equals("RYDE")) {

                            HashMap<String, Object> request = new HashMap<>();
                            // The amount is the user's deposit value under the cached config,
                            // which is the same figure shown on the button.
                            request.put("depositAmount", user.getRydeSendDepositValue(config));

                            makeNetworkRequest(AppConstant.BASE_URL_CMS + "rydeSend/deposit/wallet", request, 1);
                        } else {

                            HashMap<String, Object> request = new HashMap<>();
                            request.put("source", user.payments.get(selectedPaymentIndex).source);
                            request.put("depositAmount", user.getRydeSendDepositValue(config));
                            makeNetworkRequest(AppConstant.BASE_URL_CMS + "rydeSend/deposit", request, 1);
                        }
                    }, (dialog, i) -> {
                    });
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onCreateView can run again for the same instance when the view is rebuilt, so
        // registration is guarded; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }

        View layout = inflater.inflate(R.layout.deposit_checkout_layout, container, false);

        database = AppDatabase.getDatabase(RydeApplication.getContext());
        config = database.config().get();
        // The user comes from RydeApplication rather than the database, and both the fetched
        // sources and the deposit result are written to the database through this object.
        user = RydeApplication.getUser_2();

        tvDepositAmount = layout.findViewById(R.id.tv_deposit_value);
        tvPaymentMethod = layout.findViewById(R.id.txt_payment_method);
        tvTotalLabel = layout.findViewById(R.id.tv_total_label);
        btnSubmit = layout.findViewById(R.id.btn_submit);

        lyBackground = layout.findViewById(R.id.background);

        return layout;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkResponseError(String URL, String title, String message, Object object) {

        hideLoading();
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String URL, Object object) {

        hideLoading();
        // Matched with contains, so any URL that holds the sources path is handled here.
        if (URL.contains(AppConstant.BASE_URL_MS + "payment/customer/sources")) {

            try {

                JSONArray result = (JSONArray) object;

                ArrayList<UserPayment> payments = new ArrayList<>();

                for (int i = 0; i < result.length(); i++) {

                    // An entry that cannot be read as a JSON object is skipped, so the list can be
                    // shorter than the reply.
                    try {
                        payments.add(new Gson().fromJson(result.getJSONObject(i).toString(), UserPayment.class));
                    } catch (JSONException e) {
                    }
                }

                // The parsed list replaces the stored one before setValues clamps the index
                // against it.
                user.payments = payments;
                database.user().update(user);
                setValues();
            } catch (Exception e) {
                e.printStackTrace();
                showMessageDialog("Unable to load your payment methods. Please try again.");
            }
        } else if (URL.equals(AppConstant.BASE_URL_CMS + "rydeSend/deposit") || URL.equals(AppConstant.BASE_URL_CMS + "rydeSend/deposit/wallet")) {

            JSONObject response = (JSONObject) object;
            DepositTransaction transaction = new Gson().fromJson(response.toString(), DepositTransaction.class);

            user.ryde_send_deposit_status = true;
            // The cast to int drops any fractional part of the transaction amount before it is
            // saved.
            user.ryde_send_deposit_amount = (int) transaction.amount;
            database.user().update(user);

            RydeApplication.setAirshipChannelTag("rydesendwalletdeposit_eligible", true);

            // The receipt is made non-cancelable and carries nextScreen, so its dismiss event can
            // report where to go next.
            DialogFragment dialog = RydeSENDReceiptDialog.Companion.init(transaction, selectedPayment.brand, nextScreen);
            dialog.setCancelable(false);
            dialog.show(requireFragmentManager(), RydeSENDReceiptDialog.class.getName());
        }
    }

    @Override
    public void onPause() {
        // The background image is visible while the fragment is paused and hidden again once it
        // resumes.
        lyBackground.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lyBackground.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRydeSENDReceiptDismissed(RydeSendReceiptDismissEvent event) {

        // This screen is popped first, and a nextScreen value other than 1 or 2 only goes back.
        mActivity.onBackPressed();
        switch (event.nextScreen) {

            case 1:
                openFragment(TripListFragment.Companion.newInstance(5, "RydeSend", 2), true);
                break;
            case 2:
                openFragment(new WalletFragment());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleCenter("Checkout");

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing from a bundle that exists, but newInstance
            // always sets the key.
            nextScreen = bundle.getInt("nextScreen");
        }
        // The amount is shown with two decimals, so 25 becomes "25.00", and the same value appears
        // in the button label after the currency.
        tvDepositAmount.setText(String.format("%.2f", (float) user.getRydeSendDepositValue(config)));
        tvTotalLabel.setText(String.format("Total (%s)", config.getAppSettings().currency));

        tvPaymentMethod.setOnClickListener(this);

        btnSubmit.setText(String.format("PAY %s %.2f", config.getAppSettings().currency, (float) user.getRydeSendDepositValue(config)));
        btnSubmit.setOnClickListener(this);

        RydeApplication.trackAppScreen("Checkout");
        // Sources are fetched on each view creation with request code 0, and their reply fills the
        // payment row.
        refresh();
    }

    public void refresh() {

        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "payment/customer/sources",
                new HashMap<String, Object>(), 0);
    }

    public void setValues() {

        if (user.payments != null && user.payments.size() != 0) {
            // An index past the end of the new list, such as 3 when only 2 sources came back,
            // falls back to the first entry.
            if (selectedPaymentIndex >= user.payments.size()) {
                selectedPaymentIndex = 0;
            }
            selectedPayment = user.payments.get(selectedPaymentIndex);
            tvPaymentMethod.setCompoundDrawablesWithIntrinsicBounds(selectedPayment.getPaymentImage(), 0, R.drawable.ic_keyboard_arrow_right, 0);
            // The wallet row joins currency and balance with no separator, while a card row shows
            // only its last4 value.
            if (selectedPayment.brand.equals("RYDE")) {
                tvPaymentMethod.setText("Wallet (" + selectedPayment.currency + selectedPayment.balance + ")");
            } else {
                tvPaymentMethod.setText(selectedPayment.last4);
            }
        }
    }
}
