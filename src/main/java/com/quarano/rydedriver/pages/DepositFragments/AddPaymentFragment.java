/*
 * Collects a card number, expiry date and CVV, turns them into a Stripe object, and registers that
 * object with the backend. When the "isDebit" argument is true, the card becomes a Stripe token
 * that is posted as an external account, and the reply is stored as the user's instant cash-out
 * details. Otherwise the card becomes a Stripe card source, which is attached along with the first
 * six digits of the number. The card and expiry widgets report their state through listener
 * callbacks, and a text watcher tracks the CVV, so submit reads fields instead of the views.
 * Either successful backend reply closes the screen with a back press.
 */
package com.quarano.rydedriver.pages.DepositFragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.APIKeys;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.InstantCashOut;
import com.quarano.rydedriver.model.User;
import com.stripe.android.SourceCallback;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.Token;

import java.util.HashMap;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.ui.CreditCardEditText;
import xyz.brimerix.commonLibs.utils.ui.CreditCardExpiryEditText;

@SuppressLint("NonConstantResourceId")
public class AddPaymentFragment extends AbstractNetworkFragment implements View.OnClickListener, CreditCardEditText.CreditCardListener, CreditCardExpiryEditText.ExpiryDateListener {

    private static final String IS_DEBIT = "isDebit";

    private CreditCardEditText tvCreditCard;
    private CreditCardExpiryEditText tvExpiryDate;
    private EditText tvCvv;
    private Button btnSubmit;
    private ImageView imvCreditCard;

    private ImageView lyBackground;

    /**
     * Holds the latest text pushed by the card-number widget through setCreditCardText, and submit
     * strips its spaces before use.
     */
    private CharSequence creditCardValue;
    private CharSequence expiryValue;
    /**
     * Holds the live CharSequence from the CVV watcher, which stays null until the user first
     * types; submit treats null as invalid.
     */
    private CharSequence cvvValue;

    /**
     * Built in onCreateView with the key that AppConstant resolves from APIKeys, and its callbacks
     * drive the second half of submit.
     */
    private Stripe stripe;

    private User user;

    private AppDatabase database;

    /**
     * Stays false unless the "isDebit" argument is true, and it chooses in onClick between the
     * token plus external account path and the source plus attach path.
     */
    private boolean isDebitCard;

    @Override
    public void SetExpiryText(CharSequence text) {
        expiryValue = text;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_submit) {

            // Both validate() results are stored before they are combined, so each call runs even
            // when the other fails, which a chained && would not do.
            boolean isCreditCardValid = tvCreditCard.validate();
            boolean isExpiryDateValid = tvExpiryDate.validate();
            boolean isCVVValid = cvvValue != null;
            // The CVV needs at least three characters, so "12" fails and turns the field red until
            // the watcher resets the colour on the next edit.
            if (cvvValue == null || cvvValue.length() < 3) {
                isCVVValid = false;
                tvCvv.setTextColor(Color.RED);
            }

            if (isCreditCardValid && isExpiryDateValid && isCVVValid) {

                // Loading stays visible across the Stripe call and the backend request that
                // follows it, and each Stripe error callback and each network reply hides it
                // again.
                showLoading();

                // Removes the grouping spaces, so "1111 2222 3333 4444" becomes
                // "1111222233334444", and this compact form feeds both the Card and the "bin"
                // value.
                String creditCard = creditCardValue.toString().replaceAll(" ", "");

                Card card = new Card(creditCard, tvExpiryDate.getExpiryMonth(), tvExpiryDate.getExpiryYear(), cvvValue.toString());

                if (isDebitCard) {

                    // Only the token path sets a currency on the card, taken from the stored
                    // user's currency_code.
                    card.setCurrency(user.currency_code);

                    stripe.createToken(card, new TokenCallback() {

                        @Override
                        public void onError(Exception error) {
                            hideLoading();
                            showMessageDialog("Payments Error", error.getMessage());
                        }

                        @Override
                        public void onSuccess(Token token) {

                            HashMap<String, Object> request = new HashMap<>();
                            request.put("stripeToken", token.getId());

                            // Uses request code 1, and the reply arrives in
                            // onNetworkResponseSuccess, which tells it apart by this exact URL.
                            makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/bank/account/addExternalAccount", request, 1);
                        }
                    });
                } else {

                    SourceParams sourceParams = SourceParams.createCardParams(card);
                    stripe.createSource(sourceParams, new SourceCallback() {

                        @Override
                        public void onError(Exception error) {

                            hideLoading();
                            // The dialog is shown only while the fragment is still attached,
                            // because the callback can arrive after the fragment has been removed.
                            if (isAdded()) {

                                if (error != null) {
                                    showMessageDialog("Payments Error", error.getMessage());
                                } else {
                                    showMessageDialog("Payments Error", "An error has occured while adding this payment method. Please verify its details and try again, or use a different payment method.");
                                }
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull Source source) {

                            HashMap<String, Object> request = new HashMap<>();
                            request.put("source", source.getId());
                            // Sends the first six digits of the space-free number next to the
                            // source id, which is "111122" for the number in the example above.
                            request.put("bin", creditCard.substring(0, 6));
                            makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/source/attachMember", request, 1);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCompleteCreditCard() {

        // Once the number is complete, focus moves to the expiry field if it is empty; if the
        // expiry already has text, the keyboard is hidden instead.
        if (tvExpiryDate.getText().length() != 0) {
            mActivity.hideKeyboard();
        } else {
            tvExpiryDate.requestFocus();
        }
    }

    @Override
    public void onCompleteExpiry() {

        // Follows the same rule one step later: an empty CVV takes focus, and otherwise the
        // keyboard is hidden.
        if (tvCvv.getText().length() != 0) {
            mActivity.hideKeyboard();
        } else {
            tvCvv.requestFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.deposit_payment_method_add_layout, container, false);
        // The user row is read once here, and the debit reply later mutates this same object and
        // writes it back.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();

        APIKeys apiKeys = new APIKeys();
        stripe = new Stripe(mActivity, AppConstant.getStripeKey(apiKeys));

        tvCreditCard = layout.findViewById(R.id.txt_credit_card);
        imvCreditCard = layout.findViewById(R.id.imv_credit_card);
        tvExpiryDate = layout.findViewById(R.id.txt_expiry_date);
        tvCvv = layout.findViewById(R.id.txt_cvv);
        btnSubmit = layout.findViewById(R.id.btn_submit);

        lyBackground = layout.findViewById(R.id.background);

        return layout;
    }

    @Override
    public void onNetworkResponseError(String URL, String title, String message, Object object) {

        hideLoading();
        // A null title falls back to the dialog that shows only the message.
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String URL, Object object) {

        hideLoading();
        // Replies are told apart by their full URL, and the attach reply needs no parsing before
        // leaving the screen.
        if (URL.equals(AppConstant.BASE_URL_CMS + "payment/source/attachMember")) {
            mActivity.onBackPressed();
        } else if (URL.equals(AppConstant.BASE_URL_CMS + "payment/bank/account/addExternalAccount")) {

            JSONObject response = (JSONObject) object;
            // The reply JSON is mapped straight onto InstantCashOut and saved on the user before
            // leaving; a null reply keeps the screen open with loading hidden.
            if (response != null) {

                user.walletDetails.instant_cashout = new Gson().fromJson(response.toString(), InstantCashOut.class);
                database.user().update(user);
                mActivity.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        // The background image is visible while the fragment is paused and is hidden again in
        // onResume after super.onResume.
        lyBackground.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lyBackground.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Leaving out the arguments keeps the default false, which selects the source path.
            isDebitCard = bundle.getBoolean(IS_DEBIT, false);
        }

        if (isDebitCard) {
            setTitleCenter(getString(R.string.add_debit_card));
        } else {
            setTitleCenter("Visa/MasterCard");
        }

        tvCreditCard.setCreditCardListener(this);
        tvExpiryDate.setListener(this);

        // Keeps cvvValue current and restores the normal text colour before each change, which
        // clears the red set by a failed submit.
        tvCvv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvCvv.setTextColor(getResources().getColor(R.color.colorText));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvvValue = s;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void setCreditCardText(CharSequence text) {
        creditCardValue = text;
    }

    @Override
    public void setCreditCardType(int cardIcon) {

        // The widget reports a numeric type: 1 shows the Visa icon, 2 shows the MasterCard icon,
        // and any other value shows the generic card icon.
        switch (cardIcon) {
            case 1:
                imvCreditCard.setImageResource(R.drawable.ic_payments_visa);
                break;
            case 2:
                imvCreditCard.setImageResource(R.drawable.ic_payments_master);
                break;
            default:
                imvCreditCard.setImageResource(R.drawable.ic_payments_card);
                break;
        }
    }
}
