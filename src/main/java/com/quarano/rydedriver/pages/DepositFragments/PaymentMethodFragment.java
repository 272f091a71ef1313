/*
 * Lists the stored user's saved payment methods, ticks the one whose index was passed in, and
 * reports the user's pick through the event bus. onCreateView reads the user from the local
 * database and the selected index from the arguments. onViewCreated then copies the user's
 * payments into the list the adapter reads and attaches the adapter. Tapping a row posts a
 * PaymentMethodChangeEvent with that row's position and goes back, while the add button opens
 * AddPaymentFragment.
 */
package com.quarano.rydedriver.pages.DepositFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.PaymentMethodChangeEvent;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserPayment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class PaymentMethodFragment extends BaseFragment implements View.OnClickListener {
    private User user;
    private AppDatabase database;
    private RecyclerView recyclerPayment;
    private Button btnAddPayment;
    /**
     * Index into payments of the row that shows the tick. It defaults to 0, so with no argument
     * the first row is ticked.
     */
    private int selectedPayment = 0;
    private ImageView lyBackground;

    /**
     * Refilled in onViewCreated from the stored user. The adapter reads this list directly for
     * its count and rows.
     */
    private final ArrayList<UserPayment> payments = new ArrayList<>();
    /**
     * Positions here are indexes into payments, which keeps the order of user.payments, so a
     * posted position indexes the user's list the same way.
     */
    private final RecyclerView.Adapter<CustomViewHolder> mAdapter =
        new RecyclerView.Adapter<CustomViewHolder>() {
            @Override
            public int getItemCount() {
                return payments.size();
            }

            @Override
            public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
                // For example, with selectedPayment 2 and three payments, only the third row shows
                // the tick and the others hide it with GONE.
                if (selectedPayment == position) {
                    holder.tick.setVisibility(View.VISIBLE);
                } else {
                    holder.tick.setVisibility(View.GONE);
                }
                UserPayment userPayment = payments.get(position);
                // A "RYDE" entry is the wallet and shows currency and balance joined directly, as
                // "Wallet (" + currency + balance + ")". Every other brand shows its last4 text.
                if (userPayment.brand.equals("RYDE")) {
                    holder.last4.setText("Wallet (" + userPayment.currency + userPayment.balance + ")");
                } else {
                    holder.last4.setText(userPayment.last4);
                }
                holder.brand.setImageResource(userPayment.getPaymentImage());

                // The listener captures the position at bind time, posts it, and then leaves this
                // screen, so the receiver gets the index of the tapped row.
                holder.itemView.setOnClickListener(v -> {
                    EventBus.getDefault().post(new PaymentMethodChangeEvent(position));
                    mActivity.onBackPressed();
                });
            }

            @NonNull
            @Override
            public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_payment, viewGroup, false);
                return new CustomViewHolder(view);
            }
        };

    /**
     * Stores the index under "selectedPayment", the key onCreateView reads back.
     */
    public static PaymentMethodFragment newInstance(int selectedPayment) {
        PaymentMethodFragment fragment = new PaymentMethodFragment();
        Bundle args = new Bundle();
        args.putInt("selectedPayment", selectedPayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_payment) {
            openFragment(new AddPaymentFragment(),false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deposit_payment_method_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // The user is loaded synchronously here so that onViewCreated, which runs after this
        // method, can copy its payments.
        user = database.user().get();
        // Without arguments selectedPayment keeps its default of 0.
        if(getArguments() != null) selectedPayment = getArguments().getInt("selectedPayment");
        recyclerPayment = view.findViewById(R.id.recycler_payment);
        recyclerPayment.setLayoutManager(new LinearLayoutManager(mActivity));
        btnAddPayment = view.findViewById(R.id.btn_add_payment);
        lyBackground = view.findViewById(R.id.background);
        return view;
    }

    @Override
    public void onPause() {
        // The background image is shown while the screen is paused and hidden again in onResume.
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
        setTitleCenter("Payment Options");
        // This vertical layout manager replaces the one set in onCreateView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RydeApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerPayment.setAdapter(mAdapter);
        recyclerPayment.setLayoutManager(linearLayoutManager);
        // Clearing first keeps rows from doubling when the view is created again, for example on
        // return from AddPaymentFragment. With no user or no payments the list stays empty and no
        // rows appear.
        payments.clear();
        if(user != null && user.payments != null && user.payments.size() > 0)
            for(int i = 0; i< user.payments.size(); i++) payments.add(user.payments.get(i));
        mAdapter.notifyDataSetChanged();
        btnAddPayment.setOnClickListener(this);
    }

    /**
     * Caches the card text, brand image and tick views of one row for onBindViewHolder.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView last4;
        public ImageView brand, tick;
        public CustomViewHolder(View view) {
            super(view);
            last4 = view.findViewById(R.id.txt_card_number);
            brand = view.findViewById(R.id.imv_card_brand);
            tick = view.findViewById(R.id.imv_tick);
        }
    }
}
