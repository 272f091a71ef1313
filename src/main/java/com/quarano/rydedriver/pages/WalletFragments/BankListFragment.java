/*
 * Lists the banks offered by the CMS so the driver can pick one. `onViewCreated` attaches the
 * adapter, shows loading and requests the list. `onNetworkResponseSuccess` replaces `bankList` and
 * refreshes the adapter, which reads that field directly. Tapping a row posts the chosen
 * `UserBankAccount` on `EventBus` and goes back.
 */
package com.quarano.rydedriver.pages.WalletFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBankAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class BankListFragment extends AbstractNetworkFragment
{
	private User user;
	private AppDatabase database;
	/**
	 * Null until the first successful response; the adapter treats that as an empty list.
	 */
	private ArrayList<UserBankAccount> bankList;
	private RecyclerView recyclerBankList;

	@Nullable
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.wallet_add_bank_list_layout, container, false);

		database = AppDatabase.getDatabase(RydeApplication.getContext());
		user = database.user().get();

		recyclerBankList = (RecyclerView) view.findViewById(R.id.recycler_bank_list);

		return view;
	}

	@Override
	public void onNetworkResponseError (String tag, String errorType, String message, Object response)
	{
		hideLoading();

		if(errorType == null) {
			showMessageDialog(message);
		}
		else {
			showMessageDialog(errorType, message);
		}
	}

	@Override
	public void onNetworkResponseSuccess (String tag, Object response)
	{
		hideLoading();

		JSONArray array = (JSONArray) response;
		// Only a response whose tag contains the bank-list URL is parsed. The JSON array goes
		// through Gson into a new list that replaces any earlier one before the adapter is
		// notified.
		if(tag.contains(AppConstant.BASE_URL_CMS + "payment/bank/list")) {
			Gson gson = new Gson();
			UserBankAccount[] bankList = gson.fromJson(array.toString(), UserBankAccount[].class);
			this.bankList = new ArrayList<>(Arrays.asList(bankList));
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onViewCreated (View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setTitleCenter("Choose Bank");

		recyclerBankList.setLayoutManager(new LinearLayoutManager(mActivity));

		recyclerBankList.setAdapter(mAdapter);

		showLoading();
		makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/bank/list", new HashMap<String, Object>(), 0);
	}

	/**
	 * Created with the fragment, before any view exists, and reads the enclosing `bankList` on
	 * every call, so swapping the list plus a notify is enough to refresh it.
	 */
	private final RecyclerView.Adapter<ItemViewHolder> mAdapter = new RecyclerView.Adapter<ItemViewHolder>()
	{
		@Override
		public int getItemCount ()
		{
			return bankList != null ? bankList.size() : 0;
		}

		@Override
		public void onBindViewHolder (ItemViewHolder holder, int position)
		{
			final UserBankAccount bank = bankList.get(position);
			// Null entries in the parsed array get no text or click handler.
			if(bank != null) {
				holder.tvBankName.setText(bank.bank);
				// tapping a bank hands it to the add-bank screen and goes back
				holder.itemView.setOnClickListener(view -> {
					// The event type is `UserBankAccount` itself, so any subscriber taking that
					// type, such as `AddBankFragment.onBankSelected`, receives it.
					EventBus.getDefault().post(bank);
					mActivity.onBackPressed();
				});
			}
		}

		@Override
		public ItemViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_bank_name, parent, false);
			return new ItemViewHolder(view);
		}
	};

	/**
	 * Looks up the row's name view once, when the row is created, so binding only sets the text.
	 */
	public class ItemViewHolder extends RecyclerView.ViewHolder
	{
		private final TextView tvBankName;

		public ItemViewHolder (View itemView)
		{
			super(itemView);

			tvBankName = (TextView) itemView.findViewById(R.id.txt_name);
		}
	}
}
