/*
 * Shows the driver's wallet: balance and linked bank account first, then a paged list of wallet
 * transactions, all fetched over the network and saved onto the locally stored user record.
 * onViewCreated calls refreshBank. The bank response fills the balance and bank views through
 * setValuesBank, which then calls refreshTransactions. Each transactions response merges its page
 * into transactionList, and setValuesTransactions makes the adapter redraw. Scrolling to the
 * bottom asks for the next page until reachLast is set. Every response arrives in
 * onNetworkResponseSuccess, which picks a branch by matching the endpoint URL. The fragment is
 * registered on the EventBus from onCreateView until onDestroy, so cash-out and deposit-refund
 * events can trigger refreshes or requests.
 */
package com.quarano.rydedriver.pages.WalletFragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.CashOutEvent;
import com.quarano.rydedriver.events.DepositRefundEvent;
import com.quarano.rydedriver.helpers.OpenInfoWalletDialog;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment;
import com.quarano.rydedriver.kotlin.pages.wallet.RefundDialog;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.DepositTransaction;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBankAccount;
import com.quarano.rydedriver.model.UserTransaction;
import com.quarano.rydedriver.model.UserWallet;
import com.quarano.rydedriver.model.UserWalletDetails;
import com.quarano.rydedriver.pages.DepositFragments.CheckoutFragment;
import com.quarano.rydedriver.pages.TripFragments.TripDetailsCompletedFragment;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

/**
 * Also acts as the click listener for the cash-out button, the add/edit bank views, the instant
 * cash-out panel and the deposit/refund link, and onClick tells them apart by view id.
 */
public class WalletFragment extends AbstractNetworkFragment implements View.OnClickListener {

    private ImageView imvBankLogo;
    private ImageView lyBackground;

    private TextView tvBankName;
    private TextView tvAccountNo;
    private TextView tvBalanceTitle;
    private TextView tvAmount;
    private TextView tvRefundAmount;
    private TextView tvRydeSENDDepositDesc;
    private TextView tvDepositRefund;

    private Button btnCashOut;

    private RecyclerView recyclerWallet;
    private NestedScrollView nestedScrollView;

    /**
     * lyAddAccount and lyAddBankDetails are both looked up from R.id.ly_add_bank, so they point to
     * the same view.
     */
    private View lyBankDetails, lyAddAccount, lyAddBankDetails, lyDeposit, lyInstantCashOut;

    /**
     * Null until the bank response has been applied; a bank_id of 0 means no account is linked.
     */
    private UserBankAccount bankAccount;
    private User user;
    private AppConfig config;
    /**
     * currentPage is overwritten by the server's current_page on every transactions response, and
     * the scroll listener increments it before asking for the next page.
     */
    private int totalPage, currentPage;
    /**
     * Set only in the transactions branch of onNetworkResponseSuccess; while false, reaching the
     * bottom of the scroll view requests another page.
     */
    private boolean reachLast = false;
    private boolean showRydeSENDReceipt;
    private String paymentType;
    private DepositTransaction transaction;
    private View tvEditBank;

    /**
     * Shared by the adapter and the transactions branch; the adapter reads this field on every
     * call, so replacing the list and notifying is enough to show new data.
     */
    private ArrayList<UserTransaction> transactionList = new ArrayList<>();

    private RelativeLayout layoutContainer;

    /**
     * Tag name passed to RydeApplication.setAirshipChannelTag after each bank/balance response.
     */
    public static final String RYDESEND_WALLET_DEPOSIT_ELIGIBLE = "rydesendwalletdeposit_eligible";

    private AppDatabase database;

    /**
     * The bundle keys must match the ones read in onViewCreated; the arguments are only stored
     * there and used by nothing else shown.
     */
    public static WalletFragment newInstance(boolean showRydeSENDReceipt, DepositTransaction transaction, String paymentType) {
        WalletFragment fragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("transaction", transaction);
        bundle.putBoolean("showRydeSENDReceipt", showRydeSENDReceipt);
        bundle.putString("paymentType", paymentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashOutEvent(CashOutEvent event) {
        refreshTransactions();
    }

    /**
     * Binds each UserTransaction straight from transactionList; colours come from the server as
     * strings.
     */
    private final RecyclerView.Adapter<TransactionViewHolder> mAdapter = new RecyclerView.Adapter<TransactionViewHolder>() {

        @Override
        public int getItemCount() {
            return transactionList.size();
        }

        @Override
        public void onBindViewHolder(TransactionViewHolder holder, int position) {
            UserTransaction transaction = transactionList.get(position);
            holder.getTvStatus().setText(transaction.status);
            // Color.parseColor throws IllegalArgumentException on a malformed or null colour
            // string, so status_color, status_background and amount_color must be valid colour
            // strings.
            holder.getTvStatus().setTextColor(Color.parseColor(transaction.status_color));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(8);
            drawable.setColor(Color.parseColor(transaction.status_background));
            holder.getTvStatus().setBackground(drawable);

            holder.getTvAmount().setText(transaction.amount);
            holder.getTvTitle().setText(transaction.title);
            holder.getTvAmount().setTextColor(Color.parseColor(transaction.amount_color));
            // time holds seconds as a string, so it is multiplied by 1000 to get milliseconds,
            // e.g. "60" becomes 60000. The pattern puts the date on one line and the 12-hour time
            // on the next. A non-numeric time throws NumberFormatException.
            final String formattedDate = Utils.convertMilisecondsToString(Long.parseLong(transaction.time) * 1000, "dd MMM yyyy\nhh:mm a");
            holder.getTvTime().setText(formattedDate);

            // Rows without a jobId do nothing when tapped; rows with one show loading and fetch
            // the trip detail, which the trip/detail/driver branch then opens as a receipt.
            holder.itemView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(transaction.jobId)) {
                    mActivity.showLoading();
                    requestTripDetail(Integer.parseInt(transaction.jobId));
                }
            });
        }

        @Override
        public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_transaction, parent, false);
            return new TransactionViewHolder(view);
        }
    };

    /**
     * Uses the BASE_URL_MS host rather than BASE_URL_CMS, so the response branch matches on
     * BASE_URL_MS + "trip/detail/driver".
     */
    private void requestTripDetail(int tripId) {
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/detail/driver/" + tripId, new HashMap<String, Object>(), 0);
    }

    /**
     * Sends the refund request with no parameters; on success the refund branch clears the deposit
     * flag and shows the processing message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepositRefundEvent(DepositRefundEvent event) {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_CMS + "rydeSend/deposit/refund", new HashMap<String, Object>(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cashout:
                // Cash out needs a bank account. Without one, the dialog's button opens
                // AddBankFragment instead of the cash-out screen.
                if (bankAccount == null || bankAccount.bank == null) {
                    showMessageDialog("Add Bank Account", "You need to have a bank account before you can cash out.", (dialog, which) -> {
                        openFragment(AddBankFragment.newInstance());
                    });
                } else {
                    RydeApplication.customLogEvents("normal_cashout");
                    openFragment(CashOutFragment.newInstance(bankAccount, false));
                }
                break;
            case R.id.txt_edit_bank:
            case R.id.ly_add_bank:
                RydeApplication.customLogEvents("intent_bank_account");
                // Edit and add both open the same screen; bankAccount may be null when no account
                // has been loaded yet.
                openFragment(com.quarano.rydedriver.kotlin.mvvm.ui.wallet.AddBankFragment.Companion.init(bankAccount));
                break;
            case R.id.ly_instant_cash_out:
                RydeApplication.customLogEvents("instant_cashout");
                openFragment(CashOutFragment.newInstance(bankAccount, true));
                break;
            case R.id.txt_deposit_refund:
                // A paid deposit opens the refund dialog, whose confirmation presumably posts
                // DepositRefundEvent. Otherwise the app goes back from the current screen and then
                // opens the deposit checkout.
                if (user.ryde_send_deposit_status) {
                    new RefundDialog(getActivity()).openDialog();
                } else {
                    mActivity.onBackPressed();
                    openFragment(CheckoutFragment.newInstance(2), true);
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears menu items left by other fragments so that only the wallet menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_wallet, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onCreateView can run again for the same instance when its view is recreated, so the
        // check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View rootView = inflater.inflate(R.layout.wallet_layout, container, false);
        setHasOptionsMenu(true);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // config and user are read once here and later mutated and written back by the response
        // handlers; setValuesBank dereferences both, so both must exist in the database.
        config = database.config().get();
        user = database.user().get();
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        lyAddAccount = rootView.findViewById(R.id.ly_add_bank);
        btnCashOut = rootView.findViewById(R.id.btn_cashout);
        lyBankDetails = rootView.findViewById(R.id.ly_bank);
        tvBankName = rootView.findViewById(R.id.txt_bank_name);
        tvAccountNo = rootView.findViewById(R.id.txt_account_no);
        imvBankLogo = rootView.findViewById(R.id.imv_bank_image);
        tvBalanceTitle = rootView.findViewById(R.id.txt_balance_title);
        tvAmount = rootView.findViewById(R.id.txt_balance_amount);
        lyAddBankDetails = rootView.findViewById(R.id.ly_add_bank);
        lyDeposit = rootView.findViewById(R.id.ly_deposit);
        tvEditBank = rootView.findViewById(R.id.txt_edit_bank);
        tvDepositRefund = rootView.findViewById(R.id.txt_deposit_refund);
        tvRefundAmount = rootView.findViewById(R.id.txt_refund_amount);
        tvRydeSENDDepositDesc = rootView.findViewById(R.id.txt_ryde_send_deposit_desc);

        recyclerWallet = rootView.findViewById(R.id.recycler_wallet);
        lyInstantCashOut = rootView.findViewById(R.id.ly_instant_cash_out);
        // This listener is attached here, unlike the other click listeners, which are set in
        // onViewCreated.
        lyInstantCashOut.setOnClickListener(this);

        lyBackground = rootView.findViewById(R.id.background);
        layoutContainer = rootView.findViewById(R.id.layout_container);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the same info dialog, which is non-cancelable, so it has to be
        // closed through its own controls.
        RydeApplication.customLogEvents("cashout_info");
        DialogFragment dialogFragment = new OpenInfoWalletDialog();
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), "info");
        return true;
    }

    @Override
    public void onPause() {
        // Hides the bank panel, list and balance while paused; onResume shows them again.
        lyBankDetails.setVisibility(View.GONE);
        recyclerWallet.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, bankAccount is usually still null because the bank request has not
        // returned yet, so the panel stays hidden until setValuesBank runs.
        if (null != bankAccount && bankAccount.bank_id != 0) {
            lyBankDetails.setVisibility(View.VISIBLE);
        } else {
            lyBankDetails.setVisibility(View.GONE);
        }
        recyclerWallet.setVisibility(View.VISIBLE);
        tvAmount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Wallet");
        RydeApplication.trackAppScreen("Wallet");
        Bundle args = getArguments();
        if (null != args) {
            this.showRydeSENDReceipt = args.getBoolean("showRydeSENDReceipt");
            this.paymentType = args.getString("paymentType");
            this.transaction = (DepositTransaction) args.getParcelable("transaction");
        }

        lyAddAccount.setOnClickListener(this);
        btnCashOut.setOnClickListener(this);
        tvEditBank.setOnClickListener(this);
        tvDepositRefund.setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerWallet.setLayoutManager(mLayoutManager);
        recyclerWallet.setAdapter(mAdapter);
        // Loads the next page of transactions when scrolled down to the bottom
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view1 = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            if (view1 != null) {
                // diff is the largest possible scrollY. For example, content 2000 px tall in an
                // 800 px viewport gives diff 1200, so the next page loads once scrollY reaches
                // 1200 while the user is scrolling down.
                int diff = (view1.getMeasuredHeight() - nestedScrollView.getMeasuredHeight());
                if (scrollY >= diff && scrollY > oldScrollY) {
                    if (!reachLast) {
                        HashMap<String, Object> params = new HashMap<>();
                        currentPage++;
                        params.put("page", currentPage);
                        showLoading();
                        makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/wallet/transactions", params, 0);
                    }
                }
            }

        });
        // Starts the load chain: the bank response leads to setValuesBank, which in turn loads the
        // transactions.
        refreshBank();
    }

    public void refreshBank() {
        showLoading();
        String url = AppConstant.BASE_URL_CMS + "payment/bank/accountDetail";
        HashMap<String, Object> params = new HashMap<>();
        makeNetworkRequest(url, params, 0);
    }

    /**
     * Sends no page parameter, so the page the server returns decides whether the list is replaced
     * (page 1) or appended to; it is also called after every bank refresh and every cash-out
     * event.
     */
    public void refreshTransactions() {
        showLoading();
        String url = AppConstant.BASE_URL_CMS + "payment/wallet/transactions";
        HashMap<String, Object> params = new HashMap<>();
        makeNetworkRequest(url, params, 0);
    }

    public void setValuesBank() {
        if (user.walletDetails != null) {
            // Balance is shown with two decimals, e.g. 12.5 becomes "12.50", and is titled with
            // the configured currency.
            tvBalanceTitle.setText(String.format("Balance (%s)", config.getAppSettings().currency));
            tvAmount.setText(String.format("%.2f", user.walletDetails.amount));

            bankAccount = user.walletDetails.bank;
            // bank_id 0 means no linked account: the add-bank view is shown instead and cash out
            // is disabled.
            if (bankAccount.bank_id != 0) {
                lyBankDetails.setVisibility(View.VISIBLE);
                lyAddBankDetails.setVisibility(View.GONE);
                tvBankName.setText(bankAccount.bank);
                tvAccountNo.setText(bankAccount.number);
                CustomImageLoader.loadImage(bankAccount.bank_logo, imvBankLogo);
                btnCashOut.setEnabled(true);
            } else {
                lyAddBankDetails.setVisibility(View.VISIBLE);
                lyBankDetails.setVisibility(View.GONE);

                btnCashOut.setEnabled(false);
            }
        }

        // With a paid deposit, the link reads "Refund" and the held amount is shown; otherwise it
        // invites a deposit and the description is set in bold with the app font.
        if (user.ryde_send_deposit_status) {
            tvDepositRefund.setText("Refund");
            tvRefundAmount.setVisibility(View.VISIBLE);
            tvRefundAmount.setText(String.format("%s %.2f", config.getAppSettings().currency, (double) user.ryde_send_deposit_amount));
        } else {
            tvRefundAmount.setVisibility(View.GONE);
            tvDepositRefund.setText("Deposit Here");
            tvRydeSENDDepositDesc.setTextColor(ContextCompat.getColor(mActivity, R.color.colorText));
            Typeface typeface = ResourcesCompat.getFont(mActivity, R.font.opensans_font);
            tvRydeSENDDepositDesc.setTypeface(typeface, Typeface.BOLD);
        }
        tvRydeSENDDepositDesc.setText("For RydeSEND deposit");
        //get Wallet Transactions
        refreshTransactions();
    }

    public void setValuesTransactions() {
        if (user.transactions != null) {
            // Builds a fresh list from user.transactions, so later appends go to this copy rather
            // than to the list stored on user.
            transactionList = new ArrayList<>();
            transactionList.addAll(user.transactions);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetworkResponseError(String endPoint, String result, String code, Object extra) {
        hideLoading();
        // A null result falls back to the one-argument dialog showing only the code.
        if (result == null) {
            showMessageDialog(code);
        } else {
            showMessageDialog(result, code);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String endPoint, Object response) {
        hideLoading();
        JSONObject result = (JSONObject) response;
        if (endPoint.contains(AppConstant.BASE_URL_CMS + "payment/bank/accountDetail")) {
            Gson gson = new Gson();
            user.walletDetails = gson.fromJson(result.toString(), UserWalletDetails.class);
            // Keeps user.wallet.balance in step with the amount just received, creating the wallet
            // object if needed, before the user is saved.
            if (user.wallet == null) {
                UserWallet wallet = new UserWallet();
                wallet.balance = user.walletDetails.amount;
                user.wallet = wallet;
            } else {
                user.wallet.balance = user.walletDetails.amount;
            }
            database.user().update(user);
            if (null != user.wallet && null != config && null != config.getAppSettings()) {
                if (null != config.getAppSettings().rydeSendConfig) {
                    if (null != config.getAppSettings().rydeSendConfig.car) {
                        // The tag is set false only when the balance is strictly above the value
                        // from getRydeSendDepositValue(config) and no deposit is held, and true in
                        // every other case. It is only touched when config has a
                        // rydeSendConfig.car entry.
                        if (user.wallet.balance > RydeApplication.getUser_2().getRydeSendDepositValue(config) && !user.ryde_send_deposit_status) {
                            RydeApplication.setAirshipChannelTag(RYDESEND_WALLET_DEPOSIT_ELIGIBLE, false);
                        } else {
                            RydeApplication.setAirshipChannelTag(RYDESEND_WALLET_DEPOSIT_ELIGIBLE, true);
                        }
                    }
                }
            }
            // The instant cash-out panel is shown only for a linked bank with instant_cashout
            // data; this branch never hides it again.
            if (user.walletDetails.bank.bank_id != 0) {
                if (user.walletDetails.instant_cashout != null) {
                    lyInstantCashOut.setVisibility(View.VISIBLE);
                }
            }
            setValuesBank();
        } else if (endPoint.contains(AppConstant.BASE_URL_CMS + "payment/wallet/transactions")) {
            try {
                Type type = new TypeToken<List<UserTransaction>>() {}.getType();
                JSONObject pageObject = result.getJSONObject("page");
                // Page numbers arrive as strings and are parsed. A missing or non-numeric value
                // throws into the empty catch, which leaves the list and paging state as they
                // were.
                currentPage = Integer.parseInt(pageObject.getString("current_page"));
                totalPage = Integer.parseInt(pageObject.getString("total_page"));

                // reachLast is recomputed from every page response. Once the last page arrives, the scroll
                // listener stops asking for more pages.
                reachLast = totalPage == currentPage;

                ArrayList<UserTransaction> listTransaction = new Gson().fromJson(result.getJSONArray("data").toString(), type);
                // Page 1 replaces the list, for example after a refresh or cash out; any later
                // page is appended to what is already loaded.
                if (currentPage == 1) {
                    transactionList = listTransaction;
                } else {
                    transactionList.addAll(listTransaction);
                }

                user.transactions = transactionList;
                database.user().update(user);
                setValuesTransactions();
            } catch (Exception ignored) {
            }
        } else if (endPoint.contains(AppConstant.BASE_URL_CMS + "job/findTrip")) {
            Gson gson = new Gson();
            TripRequest request = gson.fromJson(result.toString(), TripRequest.class);
            openFragment(TripDetailsCompletedFragment.newInstance(request));
        } else if (endPoint.equals(AppConstant.BASE_URL_CMS + "rydeSend/deposit/refund")) {
            // Clears the deposit flag locally before re-rendering, so the link switches back to
            // "Deposit Here" and the refund amount is hidden.
            user.ryde_send_deposit_status = false;
            database.user().update(user);
            setValuesBank();
            showMessageDialog("Refund Processing", "Your refund is processing. The amount will be refunded back to your wallet balance. This may take up to 30days.");
        } else if (endPoint.contains(AppConstant.BASE_URL_MS + "trip/detail/driver") && result != null) {
            try {
                Gson gson = new Gson();
                TripDetailInfo tripDetailInfo = gson.fromJson(result.toString(), TripDetailInfo.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("tripDetailInfo", tripDetailInfo);
                openFragment(TripCompletedFragment.Companion.newInstanceShowReceipt(tripDetailInfo), true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the four text views of list_item_transaction so that binding does not look them up
     * again.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvStatus, tvTime, tvAmount, tvTitle;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.txt_status);
            tvAmount = itemView.findViewById(R.id.txt_amount);
            tvTime = itemView.findViewById(R.id.txt_time);
            tvTitle = itemView.findViewById(R.id.txt_title);
        }

        public TextView getTvAmount() {
            return tvAmount;
        }

        public TextView getTvStatus() {
            return tvStatus;
        }

        public TextView getTvTime() {
            return tvTime;
        }

        public TextView getTvTitle() {
            return tvTitle;
        }
    }
}
