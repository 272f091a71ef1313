/*
 * A form for entering or editing the driver's payout bank account: bank, holder name, account
 * number, identity number and date of birth. An existing account passed to `newInstance` prefills
 * the fields. A bank picked on another screen arrives as a `UserBankAccount` over `EventBus` and
 * is kept in `selectedBank`. It is shown when `onViewCreated` next runs. Save checks that every
 * field is filled and sends the data to the CMS update endpoint. On success it stores the returned
 * account on the cached `User` and goes back.
 */
package com.quarano.rydedriver.pages.WalletFragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBankAccount;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.Utils;

public class AddBankFragment extends AbstractNetworkFragment implements View.OnClickListener
{
	/**
	 * The account passed in through the arguments; it is null when the form starts empty.
	 */
	private UserBankAccount currentBank;
	/**
	 * The bank most recently received over `EventBus`; its `bank_id` wins over `currentBank`'s
	 * when saving.
	 */
	private UserBankAccount selectedBank;

	private User user;
	private AppDatabase database;

	private LinearLayout lyBankName;
	private TextView tvBankName, tvPersonName, tvAccountNumber, tvIdentityCardNumber, tvDateOfBirth;
	private Button btnSave;

	private ImageView lyBackground;

	private DatePickerDialog dobDialog;
	private String dob;
	/**
	 * The chosen birth date in milliseconds; 0 means none has been chosen or prefilled yet.
	 */
	private long timeInMillisDOB;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	/**
	 * Shared by the picker's initial date and by the reset in `onClick`, so it is mutated over
	 * time rather than always holding now.
	 */
	private final Calendar calendar = Calendar.getInstance();

	public static AddBankFragment newInstance ()
	{
		return new AddBankFragment();
	}

	/**
	 * Arguments are only attached for a non-null account, so `getArguments` returns null in
	 * `onViewCreated` and nothing is prefilled.
	 */
	public static AddBankFragment newInstance (UserBankAccount currentBank)
	{
		AddBankFragment f = new AddBankFragment();
		if(currentBank != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("currentBank", currentBank);
			f.setArguments(bundle);
		}
		return f;
	}

	/**
	 * Only stores the bank; the name is written to the view at the end of `onViewCreated`.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBankSelected (UserBankAccount bank)
	{
		selectedBank = bank;
	}

	@Override
	public void onClick (View view)
	{
		switch(view.getId()) {
			case R.id.btn_save: {

				// The bank name field is empty unless it was prefilled or a bank was selected, so
				// this check also requires a bank.
				if(TextUtils.isEmpty(tvBankName.getText().toString()) ||
						TextUtils.isEmpty(tvPersonName.getText().toString()) ||
						TextUtils.isEmpty(tvAccountNumber.getText().toString()) ||
						TextUtils.isEmpty(tvIdentityCardNumber.getText().toString()) ||
						TextUtils.isEmpty(tvDateOfBirth.getText().toString())) {
					showMessageDialog("Please fill in all required fields before submitting.");
				}
				else {
					mActivity.showLoading();
					HashMap<String, Object> map = new HashMap<>();
					// Prefers the freshly selected bank, falling back to the one the form was
					// opened with.
					map.put("bank_id", selectedBank != null ? selectedBank.bank_id : currentBank.bank_id);
					map.put("name", tvPersonName.getText().toString());
					map.put("number", tvAccountNumber.getText().toString());
					map.put("ic_number", tvIdentityCardNumber.getText().toString());
					// The server expects seconds, so for example 946684800000 ms is sent as
					// 946684800.
					map.put("dob", timeInMillisDOB/1000L);
					makeNetworkRequest(AppConstant.BASE_URL_CMS + "payment/bank/account/update", map, 1);
				}
				break;
			}
			// When a date is already set, the picker is moved to it before showing; otherwise it
			// keeps the date it was built with.
			case R.id.txt_date_of_birth: {
				if(dobDialog != null) {
					if(timeInMillisDOB != 0L) {
						calendar.setTimeInMillis(timeInMillisDOB);
						dobDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					}
					dobDialog.show();
				}
				break;
			}
			case R.id.ly_bank_name: {
				openFragment(new com.quarano.rydedriver.kotlin.mvvm.ui.wallet.BankListFragment());
				break;
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Registration happens here, guarded against a double register when the view is rebuilt.
		// It is undone only in `onDestroy`, so events posted while another screen covers this one
		// are still received.
		if(!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		View view = inflater.inflate(R.layout.wallet_add_bank_layout, container, false);

		database = AppDatabase.getDatabase(RydeApplication.getContext());
		user = database.user().get();

		lyBankName = (LinearLayout) view.findViewById(R.id.ly_bank_name);
		tvBankName = (TextView) view.findViewById(R.id.txt_bank_name);
		tvPersonName = (TextView) view.findViewById(R.id.txt_bank_person_name);
		tvAccountNumber = (TextView) view.findViewById(R.id.txt_account_no);
		tvIdentityCardNumber = (TextView) view.findViewById(R.id.txt_identity_no);
		tvDateOfBirth = (TextView) view.findViewById(R.id.txt_date_of_birth);
		btnSave = (Button) view.findViewById(R.id.btn_save);

		lyBackground = (ImageView) view.findViewById(R.id.background);

		return view;
	}

	@Override
	public void onDestroy ()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onNetworkResponseError (String tag, String errorType, String message, Object response)
	{
		hideLoading();

		if(errorType == null)
			showMessageDialog(message);
		else
			showMessageDialog(errorType, message);
	}

	@Override
	public void onNetworkResponseSuccess (String tag, Object response)
	{
		hideLoading();

		// The response is read as one JSON account object, converted with Gson and saved onto the
		// user's wallet in the local database before leaving.
		JSONObject object = (JSONObject) response;
		if(object != null) {
			Gson gson = new Gson();
			user.walletDetails.bank = gson.fromJson(object.toString(), UserBankAccount.class);
			database.user().update(user);
			mActivity.onBackPressed();
		}
	}

	@Override
	public void onPause ()
	{
		// Shows the background image while the fragment is paused; `onResume` hides it again.
		lyBackground.setVisibility(View.VISIBLE);
		super.onPause();
	}

	@Override
	public void onResume ()
	{
		super.onResume();
		lyBackground.setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated (View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setTitleCenter("Add Bank Account");

		Bundle bundle = getArguments();
		if(bundle != null) {
			currentBank = (UserBankAccount) bundle.getSerializable("currentBank");
			// Prefill runs only when the passed account has a bank name.
			if(currentBank.bank != null) {
				tvBankName.setText(currentBank.bank);
				tvPersonName.setText(currentBank.name);
				tvAccountNumber.setText(currentBank.number);
				tvIdentityCardNumber.setText(currentBank.ic_number);
				// A zero `dob` leaves the date field blank; otherwise seconds become milliseconds
				// for display and for the later save.
				if(currentBank.dob != 0) {
					timeInMillisDOB = currentBank.dob*1000L;
					tvDateOfBirth.setText(Utils.convertMilisecondsToString(timeInMillisDOB, "dd/MM/yyyy"));
					tvDateOfBirth.setTextColor(getResources().getColor(R.color.colorText));
				}
			}
		}

		lyBankName.setOnClickListener(this);
		tvDateOfBirth.setOnClickListener(this);
		btnSave.setOnClickListener(this);

		// The listener accepts a picked date only if `checkValidAge` passes; a rejected date
		// leaves the previous value and text untouched.
		dobDialog = new DatePickerDialog(mActivity, (DatePicker view1, int year, int monthOfYear, int dayOfMonth) -> {
			Calendar newDate = Calendar.getInstance();
			newDate.set(year, monthOfYear, dayOfMonth);
			if(checkValidAge(newDate.getTimeInMillis())) {
				timeInMillisDOB = newDate.getTimeInMillis();
				dob = dateFormat.format(newDate.getTime());
				tvDateOfBirth.setText(dob);
				tvDateOfBirth.setTextColor(getResources().getColor(R.color.colorText));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		// Runs after the prefill, so a selected bank's name replaces the one from `currentBank`.
		if(selectedBank != null) {
			tvBankName.setText(selectedBank.bank);
		}
	}

	/**
	 * Computes whole years between the date and today, then returns true only when that age is 18
	 * to 100 inclusive, and shows a dialog when it is false.
	 */
	private boolean checkValidAge (long timeInMillis)
	{
		Date theDate = new Date(timeInMillis);
		Calendar dob = Calendar.getInstance();
		dob.setTime(theDate);
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
		// Drops a year when this year's birthday is still ahead. For example, a birthday on the
		// 15th of the current month, 18 years back, checked on the 10th, gives 18 − 1 = 17 and is
		// rejected.
		if(today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
			age--;
		}
		else if(today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
				today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		Integer ageInt = age;
		if(ageInt >= 18 && ageInt <= 100) {
			return true;
		}
		else {
			showMessageDialog("You have to be at least 18 years old.");
			return false;
		}
	}
}
