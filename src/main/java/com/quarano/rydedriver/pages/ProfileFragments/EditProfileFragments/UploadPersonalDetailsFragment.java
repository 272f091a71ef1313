/*
 * Lets a driver view and edit personal details: date of birth, identification number, postal code
 * and a home address made of street, block, floor and unit. The user row comes from the local
 * database; if it has no personal details, the fragment fetches them, then the PDVL status if that
 * is also missing, saves both and fills the views in setValues. A postal code entered in a bottom
 * input dialog comes back through onActivityResult and triggers a postal code lookup. The lookup
 * result flows through setAddress, setFloors and setUnits, which pick default block, floor and
 * unit values and build the select-list dialogs for any level with more than one choice. For
 * country code "65" the address comes only from those lookups; for other codes block, floor and
 * unit are typed in and the street comes from AddressSearchFragment over EventBus. Submit checks
 * the fields, posts them to member/pdvl, saves the reply, broadcasts RefreshPersonalDetailsEvent
 * and goes back.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.quarano.rydedriver.events.RefreshPersonalDetailsEvent;
import com.quarano.rydedriver.helpers.DateHandler;
import com.quarano.rydedriver.helpers.OpenSelectListDialog;
import com.quarano.rydedriver.model.GeoAddressModel;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserAddressModel;
import com.quarano.rydedriver.model.UserPersonalDetail;
import com.quarano.rydedriver.model.UserProfilePDVL;
import com.quarano.rydedriver.pages.AddressSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

/**
 * Fields are declared at the bottom of the class. The new* strings hold the pending, unsaved
 * selection, while user.personal_details holds what was last saved or fetched; the two are
 * compared to decide whether a saved block, floor or unit may be kept.
 */
public class UploadPersonalDetailsFragment extends AbstractNetworkFragment implements View.OnClickListener {


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onCreateView can run again on the same instance, for example when returning from
        // AddressSearchFragment, and registration is only undone in onDestroy. EventBus throws if
        // the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        View mView = inflater.inflate(R.layout.edit_profile_upload_personal_details, container, false);

        // Resolves the theme's selectableItemBackground to a drawable resource id, so rows can
        // switch between a ripple background and none. setBackgroundResource(0) removes the
        // background, which is why 0 serves as the non-clickable value.
        TypedValue outValue = new TypedValue();
        mView.getContext().getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        resThemeClickable = outValue.resourceId;
        resThemeNonClickable = 0;

//        Initial variable
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // Every later step dereferences user and user.country_code without a null check, so a user
        // row must already exist in the database.
        user = database.user().get();

//        Hooking views
        lyPostalCode = mView.findViewById(R.id.ly_postal_code);
        tvPostalCode = mView.findViewById(R.id.tv_postal_code);
        lyHomeAddress = mView.findViewById(R.id.ly_home_address);
        tvHomeAddressLabel = mView.findViewById(R.id.tv_home_address_label);
        tvHomeAddress = mView.findViewById(R.id.tv_home_address);
        imvHomeAddress = mView.findViewById(R.id.imv_home_address);
        etDateOfBirth = mView.findViewById(R.id.et_dob);
        etNric = mView.findViewById(R.id.et_nric);
        etBlock = mView.findViewById(R.id.et_block);
        tvBlock = mView.findViewById(R.id.tv_block);
        etFloor = mView.findViewById(R.id.et_floor);
        tvFloor = mView.findViewById(R.id.tv_floor);
        etUnit = mView.findViewById(R.id.et_unit);
        tvUnit = mView.findViewById(R.id.tv_unit);

        imvBlock = mView.findViewById(R.id.imv_block);
        imvFloor = mView.findViewById(R.id.imv_floor);
        imvUnit = mView.findViewById(R.id.imv_unit);

        lyBlock = mView.findViewById(R.id.ly_block);
        lyFloor = mView.findViewById(R.id.ly_floor);
        lyUnit = mView.findViewById(R.id.ly_unit);
        btnSubmit = mView.findViewById(R.id.btn_submit);

        // This image covers the content while the fragment is paused; see onPause and onResume.
        lyBackground = mView.findViewById(R.id.background);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Network work starts here rather than in onCreateView, so the views and listeners are
        // ready before any response arrives.
        setTitleCenter("Personal Details");

//        Listener variable
        lyPostalCode.setOnClickListener(this);
        lyHomeAddress.setOnClickListener(this);
        lyBlock.setOnClickListener(this);
        lyFloor.setOnClickListener(this);
        lyUnit.setOnClickListener(this);

        etDateOfBirth.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // The picker writes the chosen date into the shared calendar, so reopening it starts from
        // the last pick. monthOfYear is zero-based, which matches Calendar.set, and the text is
        // shown as dd/MM/yyyy, the same format setValues parses.
        dateOfBirthDialog = new DatePickerDialog(mActivity, (view1, year, monthOfYear, dayOfMonth) -> {
            calendar.set(year, monthOfYear, dayOfMonth);
            etDateOfBirth.setTextColor(mActivity.getResources().getColor(R.color.colorText));
            etDateOfBirth.setText(DateHandler.convertDateToString("dd/MM/yyyy", calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        // With no cached details, refresh fetches them and onNetworkResponseSuccess calls
        // setValues later; otherwise the cached values fill the views at once.
        if (user.personal_details == null) {
            refresh();
        } else {
            setValues();
        }
    }

    /**
     * Fills every view from user.personal_details, so personal_details must be non-null when this
     * is called. It also starts a postal code lookup, whose response rebuilds the block, floor and
     * unit choices.
     */
    public void setValues() {

//        Check profile is format date
        if (DateHandler.isDateValid(user.personal_details.dateOfBirth, "dd/MM/yyyy")) {

//          Convert to date from string by given format
            Date date = DateHandler.convertStringToDate("dd/MM/yyyy", user.personal_details.dateOfBirth);

//          Calendar init date value
            calendar.setTimeInMillis(date.getTime());
        }

        // For code "65" the address row cannot be tapped, and block, floor and unit are read-only
        // labels filled from the postal code lookup. For other codes the address row opens a
        // search, and block, floor and unit are editable text fields.
        if (user.country_code.equals("65")) {

            tvHomeAddressLabel.setVisibility(View.VISIBLE);
            lyHomeAddress.setClickable(false);
            lyHomeAddress.setBackgroundResource(resThemeNonClickable);
            imvHomeAddress.setVisibility(View.GONE);
            tvBlock.setVisibility(View.VISIBLE);
            tvFloor.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            imvBlock.setVisibility(View.GONE);
            imvFloor.setVisibility(View.GONE);
            imvUnit.setVisibility(View.GONE);

        } else {

            tvHomeAddressLabel.setVisibility(View.GONE);
            tvHomeAddress.setBackgroundResource(resThemeClickable);
            lyHomeAddress.setBackgroundResource(resThemeClickable);
            lyFloor.setBackgroundResource(resThemeNonClickable);
            lyBlock.setBackgroundResource(resThemeNonClickable);
            lyUnit.setBackgroundResource(resThemeNonClickable);
            imvHomeAddress.setVisibility(View.VISIBLE);
            imvBlock.setVisibility(View.GONE);
            imvFloor.setVisibility(View.GONE);
            imvUnit.setVisibility(View.GONE);
            etFloor.setVisibility(View.VISIBLE);
            etBlock.setVisibility(View.VISIBLE);
            etUnit.setVisibility(View.VISIBLE);

            etFloor.setText(TextUtils.isEmpty(user.personal_details.floor) ? "" : String.format("%s", user.personal_details.floor));
            etBlock.setText(TextUtils.isEmpty(user.personal_details.block) ? "" : String.format("%s", user.personal_details.block));
            etUnit.setText(TextUtils.isEmpty(user.personal_details.unit) ? "" : String.format("%s", user.personal_details.unit));
        }

        // Only a stored postal code starts a lookup; without one the block, floor and unit labels
        // keep their layout defaults.
        if (!TextUtils.isEmpty(user.personal_details.postalCode)) {

            newPostalCode = user.personal_details.postalCode;
            tvPostalCode.setText(user.personal_details.postalCode);
            getAddress(user.personal_details.postalCode);
            tvHomeAddress.setVisibility(View.VISIBLE);

            // Empty parts show as a dash, e.g. a null block gives "Block -", and block "12" gives
            // "Block 12".
            tvBlock.setText(TextUtils.isEmpty(user.personal_details.block) ? "Block -" : String.format("Block %s", user.personal_details.block));
            tvFloor.setText(TextUtils.isEmpty(user.personal_details.floor) ? "Floor -" : String.format("Floor %s", user.personal_details.floor));
            tvUnit.setText(TextUtils.isEmpty(user.personal_details.unit) ? "Unit -" : String.format("Unit %s", user.personal_details.unit));
        }

        etDateOfBirth.setText(user.personal_details.dateOfBirth);
        etNric.setText(user.personal_details.nric);
        // An address picked in AddressSearchFragment, stored in newAddress by onAddressReceived,
        // wins over the saved one when the view is rebuilt after returning. The postal code
        // likewise prefers the pending value.
        tvHomeAddress.setText(!TextUtils.isEmpty(newAddress) ? newAddress : user.personal_details.address);
        tvPostalCode.setText(!TextUtils.isEmpty(newPostalCode) ? newPostalCode : user.personal_details.postalCode);

        if (!TextUtils.isEmpty(user.personal_details.floor)) {
            etFloor.setText(user.personal_details.floor);
        }
    }


//    Refresh data personal details
    private void refresh() {
        showLoading();
        HashMap<String, Object> data = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/personal/details", data, 0);
    }

    /**
     * Called only after personal details arrive without a cached PDVL profile, so setValues runs
     * once both are cached.
     */
    private void refreshPDVL() {
        showLoading();
        HashMap<String, Object> data = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/pdvl/status", data, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker is built once in onViewCreated, so its date is synced from the calendar
            // before each show.
            case R.id.et_dob:

                dateOfBirthDialog.updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dateOfBirthDialog.show();
                break;

            case R.id.ly_postal_code:

                // The input is prefilled with the pending code, else the saved one, else empty.
                String postalCodeText;

                if (!TextUtils.isEmpty(newPostalCode)) {
                    postalCodeText = newPostalCode;
                } else if (user.personal_details.postalCode != null) {
                    postalCodeText = user.personal_details.postalCode;
                } else {
                    postalCodeText = "";
                }

                // Request code 4 ties the dialog's result to case 4 in onActivityResult, which
                // reads the "result" extra and runs the lookup.
                BottomInputDialog searchDialog = BottomInputDialog.init(4, postalCodeText);
                searchDialog.setTargetFragment(UploadPersonalDetailsFragment.this, 4);
                searchDialog.show(getFragmentManager(), BottomInputDialog.class.getName());
                break;

            case R.id.ly_home_address:
                // For code "65" the street comes from the postal code lookup, so the search screen
                // is not opened.
                if (!user.country_code.equals("65")) {
                    openFragment(new AddressSearchFragment());
                }
                break;

            case R.id.ly_block:

                // With zero or one block the value is picked automatically in setAddress, so the
                // dialog is only shown for a real choice. blocks is filled only in setAddress's
                // multi-building branch, which also creates addressBlockDialog, so the dialog
                // exists whenever this check passes.
                if (blocks.size() > 1)
                    addressBlockDialog.show(getFragmentManager(), OpenSelectListDialog.class.getName());
                break;

            case R.id.ly_floor:

                if (floors.size() > 1)
                    addressFloorDialog.show(getFragmentManager(), OpenSelectListDialog.class.getName());
                break;

            case R.id.ly_unit:

                if (units.size() > 1)
                    addressUnitDialog.show(getFragmentManager(), OpenSelectListDialog.class.getName());
                break;

            case R.id.btn_submit:

                // Checks run in order and stop at the first empty field, so only one message is
                // shown at a time.
                if (TextUtils.isEmpty(tvHomeAddress.getText().toString())) {
                    showMessageDialog("Home Address field is required");
                    return;
                }

                if (TextUtils.isEmpty(etDateOfBirth.getText().toString())) {
                    showMessageDialog("Date of Birth field is required");
                    return;
                }

                if (TextUtils.isEmpty(etNric.getText().toString())) {
                    showMessageDialog("National Identification Number field is required");
                    return;
                }

                // newPostalCode, not the label text, is checked; it is set only by a loaded saved
                // code or by a lookup response.
                if (TextUtils.isEmpty(newPostalCode)) {
                    showMessageDialog("Postal Code field is required");
                    return;
                }

                // The "-" placeholders set by setAddress, setFloors and setUnits count as filled,
                // so a building with no floors can still be submitted. An empty string, set when
                // the postal code changed and the user has not picked yet, fails this check.
                if (user.country_code.equals("65")) {
                    if (TextUtils.isEmpty(newBlock) || TextUtils.isEmpty(newFloor) || TextUtils.isEmpty(newUnit)) {
                        showMessageDialog("Please make sure all fields are properly filled in.");
                        return;
                    }
                } else {
                    // For other codes only the floor field is required; block and unit may be sent
                    // empty.
                    if (TextUtils.isEmpty(etFloor.getText().toString())) {
                        showMessageDialog("Address floor field is required");
                        return;
                    }
                }

//            Add data to hashmap with key -> data
                HashMap<String, Object> data = new HashMap<>();
                data.put("dateOfBirth", etDateOfBirth.getText().toString());
                // The identification number is sent in upper case whatever the user typed.
                data.put("nric", etNric.getText().toString().toUpperCase());
                data.put("address", tvHomeAddress.getText().toString());
                data.put("postalCode", newPostalCode);

                // Address parts come from the lookup selections for "65" and from the text fields
                // otherwise, matching the two layouts set up in setValues.
                if (user.country_code.equals("65")) {
                    data.put("block", newBlock);
                    data.put("floor", newFloor);
                    data.put("unit", newUnit);
                } else {
                    data.put("block", etBlock.getText().toString());
                    data.put("floor", etFloor.getText().toString());
                    data.put("unit", etUnit.getText().toString());
                }

                showLoading();
                makeNetworkRequest(AppConstant.BASE_URL_MS + "member/pdvl", data, 2);
                break;
        }
    }

//    on result
    @Override
    public void onNetworkResponseSuccess(String url, Object response) {
        hideLoading();
        JSONObject obj = (JSONObject) response;

        // Matching uses contains, so branch order matters: the URL built with "member/pdvl/status"
        // also contains "member/pdvl". The status branch must stay before the submit branch, or
        // status replies would be handled as a successful submit.
        if (url.contains(AppConstant.BASE_URL_MS + "member/personal/details")) {

            user.personal_details = new Gson().fromJson(obj.toString(), UserPersonalDetail.class);
            database.user().update(user);

            // A missing PDVL profile chains a second request, which shows the loading view again
            // before the views are filled.
            if (user.profilePDVL != null) {
                setValues();
            } else {
                refreshPDVL();
            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "member/pdvl/status")) {

            user.profilePDVL = new Gson().fromJson(obj.toString(), UserProfilePDVL.class);
            database.user().update(user);

            setValues();
        } else if (url.contains(AppConstant.BASE_URL_MS + "member/pdvl")) {

            // The server's reply replaces the cached details before other screens are told to
            // refresh and this one closes.
            user.personal_details = new Gson().fromJson(obj.toString(), UserPersonalDetail.class);
            database.user().update(user);

            EventBus.getDefault().post(new RefreshPersonalDetailsEvent());
            mActivity.onBackPressed();
        } else if (url.contains(AppConstant.BASE_URL_MS + "rydeHelp/postalcode")) {

            try {

                // With no addressList only the postal code is updated; the block, floor and unit
                // choices stay as they were.
                if (obj.isNull("addressList")) {
                    newPostalCode = obj.getString("postcode");
                    tvPostalCode.setText(newPostalCode);
                } else {

                    JSONArray addresses = obj.getJSONArray("addressList");
                    UserAddressModel model[] = new Gson().fromJson(addresses.toString(), UserAddressModel[].class);
                    // The first entry's postcode wins over the top-level one; an empty array falls
                    // back to the top-level "postcode".
                    newPostalCode = model.length > 0 ? model[0].postcode : obj.getString("postcode");
                    addressList = Arrays.asList(model);

                    // Fresh lists drop the choices of a previous lookup before setAddress rebuilds
                    // them.
                    blocks = new ArrayList<>();
                    floors = new ArrayList<>();
                    units = new ArrayList<>();

                    tvBlock.setHintTextColor(Color.RED);
                    tvFloor.setHintTextColor(Color.RED);
                    tvUnit.setHintTextColor(Color.RED);

                    setAddress(addressList);
                }
            } catch (JSONException e) {
                // A malformed reply is shown as a connection error and leaves the current choices
                // untouched.
                e.printStackTrace();
                showConnectionError();
            }
        }
    }

    /**
     * Only stores the address; it is shown the next time setValues runs, which happens when this
     * fragment's view is rebuilt after AddressSearchFragment closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressReceived(GeoAddressModel data) {
        newAddress = data.address;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Block picked in the list dialog created in setAddress with request code 11.
                // Picking the same block again does nothing, so the floor and unit chosen for it
                // are kept.
                case 11:
                    //                                  check results difference with before if same do nothing
                    if (!data.getStringExtra("results").equals(newBlock)) {

                        newBlock = data.getStringExtra("results");
                        tvBlock.setText(String.format(getString(R.string.format_address_block), newBlock));

//                                  get floor size from parent address list to fill fragments
                        int position = data.getIntExtra("index", -1);
                        if (position != -1) {

                            tvHomeAddress.setText(addressList.get(position).streetName);

                            floorList = addressList.get(position).floors;
                            setFloors(floorList);
                        }
                    }
                    break;

                case 12:

//                                  check results difference with before if same do nothing
                    if (!data.getStringExtra("results").equals(newFloor)) {

                        newFloor = data.getStringExtra("results");
                        tvFloor.setText(String.format(getString(R.string.format_address_floor), newFloor));

//                                  get units of the selected floor to fill fragments
                        int position = data.getIntExtra("index", -1);
                        if (position != -1) {
                            setUnits(floorList.get(position).units);
                        }
                    }
                    break;


                // Unit is the last level, so nothing below it needs rebuilding and no sameness
                // check is made.
                case 13: // unit

                    newUnit = data.getStringExtra("results");
                    tvUnit.setText(String.format(getString(R.string.format_address_unit), newUnit));
                    break;


                case 4:
                    // The postal code dialog returns its text under "result", not "results" as the
                    // list dialogs do.
                    getAddress(data.getStringExtra("result"));
                    break;
            }
        }
    }

    /**
     * The reply to this lookup is handled in the "rydeHelp/postalcode" branch of
     * onNetworkResponseSuccess.
     */
    private void getAddress(String postalCode) {
//        Add data to hashmap with key -> data
        HashMap<String, Object> map = new HashMap<>();
        map.put("postalCode", postalCode);

        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "rydeHelp/postalcode", map, 0);
    }

    @Override
    public void onNetworkResponseError(String url, String error, String message, Object response) {
        hideLoading();

        // Without an error title only the message is shown; otherwise both are passed to the
        // dialog.
        if (error == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(error, message);
        }
    }

    @Override
    public void onPause() {
        // Visible while the fragment is not in the resumed state; onResume hides it again.
        lyBackground.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lyBackground.setVisibility(View.GONE);
    }

    /**
     * Chooses the block from the lookup results and cascades into setFloors and setUnits. The
     * number of buildings decides whether the block is fixed or must be picked.
     */
    private void setAddress(List<UserAddressModel> list) {
        tvHomeAddress.setVisibility(View.VISIBLE);
        switch (list.size()) {
            // No building found: street becomes "-", every level is set to "-" and made
            // non-tappable. These dashes pass the submit check.
            case 0:

                tvHomeAddress.setText("-");

                lyBlock.setBackgroundResource(resThemeNonClickable);
                lyFloor.setBackgroundResource(resThemeNonClickable);
                lyUnit.setBackgroundResource(resThemeNonClickable);

                newBlock = "-";
                etBlock.setText(String.format(getString(R.string.format_address_block), newBlock));
                tvBlock.setText(String.format(getString(R.string.format_address_block), newBlock));
                imvBlock.setVisibility(View.GONE);

                newFloor = "-";
                tvFloor.setText(String.format(getString(R.string.format_address_floor), newFloor));
                imvFloor.setVisibility(View.GONE);

                newUnit = "-";
                tvUnit.setText(String.format(getString(R.string.format_address_unit), newUnit));
                imvUnit.setVisibility(View.GONE);

                setFloors(new ArrayList<>());
                setUnits(new ArrayList<>());

                break;

            // One building: the street and block are taken from it without asking. blocks stays
            // empty, so the block row never opens a dialog; the block shows "-" when the building
            // has no number.
            case 1:

                tvHomeAddress.setText(list.get(0).streetName);

                lyBlock.setBackgroundResource(resThemeNonClickable);

                tvPostalCode.setText(newPostalCode);

                if (TextUtils.isEmpty(list.get(0).buildingNumber)) {
                    newBlock = "-";
                } else {
                    newBlock = list.get(0).buildingNumber;
                    imvBlock.setVisibility(View.GONE);
                }
                tvBlock.setText(String.format(getString(R.string.format_address_block), newBlock));

//              Get floor from addresslist at 0
                floorList = list.get(0).floors;
//                Store floor to arraylist of string as a parameter to modal dialog
                setFloors(floorList);

                break;

            // Several buildings: the first one's street is shown and every building number goes
            // into blocks for the dialog. positionAddress keeps the index of the last building
            // whose number equals the saved block.
            default:
                tvHomeAddress.setText(list.get(0).streetName);

                lyBlock.setBackgroundResource(resThemeClickable);

                tvPostalCode.setText(newPostalCode);
                int positionAddress = -1;

                blocks.clear();

                for (UserAddressModel address : list) {
                    blocks.add(address.buildingNumber);
                    if (address.buildingNumber.equals(user.personal_details.block)) {
                        positionAddress = list.indexOf(address);
                    }
                }

                // A postal code that differs from the saved one clears the block and floor
                // choices, so the user must pick again. With the same code the saved block is
                // restored with its floors. For example, if buildings "10" and "12" come back and
                // "12" is saved, positionAddress is 1 and building 12's floors are used.
                if (!newPostalCode.equals(user.personal_details.postalCode)) {
                    newBlock = "";
                    tvBlock.setText("");

                    setFloors(new ArrayList<>());

                } else {
                    newBlock = user.personal_details.block;
                    tvBlock.setText(String.format(getString(R.string.format_address_block), newBlock));

                    if (positionAddress != -1) {
                        floorList = list.get(positionAddress).floors;
                        setFloors(floorList);
                    } else {
                        setFloors(new ArrayList<>());
                    }
                }
                imvBlock.setVisibility(View.VISIBLE);
                break;
        }
        // The dialog preselects the pending block, falling back to the saved one only when
        // newBlock is null. Request code 11 sends the pick to onActivityResult.
        addressBlockDialog = OpenSelectListDialog
                .init("Choose Block", blocks, newBlock == null ? user.personal_details.block : newBlock);
        addressBlockDialog.setTargetFragment(UploadPersonalDetailsFragment.this, 11);
    }

    /**
     * Same scheme as setAddress, one level down: zero floors gives "-", one floor is taken
     * automatically, and several build the floors list for the dialog.
     */
    private void setFloors(List<UserAddressModel.Floor> list) {
        switch (list.size()) {
            case 0:

                lyFloor.setBackgroundResource(resThemeNonClickable);
                lyUnit.setBackgroundResource(resThemeNonClickable);
                floors.clear();

                newFloor = "-";
                tvFloor.setText(String.format(getString(R.string.format_address_floor), newFloor));
                imvFloor.setVisibility(View.GONE);

                // Without floors the unit is cleared too; because newFloor is "-" here, setUnits
                // sets the unit to "-" as well.
                setUnits(new ArrayList<>());

                break;

            case 1:

                lyFloor.setBackgroundResource(resThemeNonClickable);
                floors.clear();

                newFloor = list.get(0).floorNumber;
                tvFloor.setText(String.format(getString(R.string.format_address_floor), newFloor));
                imvFloor.setVisibility(View.GONE);

                setUnits(list.get(0).units);

                break;

            default:
                lyFloor.setBackgroundResource(resThemeClickable);

                floors.clear();
                // positionFloor keeps the index of the last floor whose number equals the saved
                // floor; it is used only when the postal code is unchanged.
                int positionFloor = -1;

                for (UserAddressModel.Floor floor : list) {

                    floors.add(floor.floorNumber);

                    if (floor.floorNumber.equals(user.personal_details.floor)) {
                        positionFloor = list.indexOf(floor);
                    }
                }

//              Keep the saved floor only when the postal code is unchanged, otherwise it is empty i.e ""
                if (!newPostalCode.equals(user.personal_details.postalCode)) {
                    // The floor is cleared, then the units are emptied. Since newFloor is now "",
                    // setUnits leaves the unit empty as well, and submit stays blocked until both
                    // are picked.
                    newFloor = "";
                    tvFloor.setText("");

                    setUnits(new ArrayList<>());
                } else {
                    newFloor = user.personal_details.floor;
                    tvFloor.setText(String.format(getString(R.string.format_address_floor), newFloor));

                    if (positionFloor != -1) {
                        setUnits(list.get(positionFloor).units);
                    } else {
                        setUnits(new ArrayList<>());
                    }
                }
                imvFloor.setVisibility(View.VISIBLE);
                break;
        }

        // Preselects the pending floor, or the saved floor when newFloor is null; request code 12
        // routes the pick to onActivityResult.
        addressFloorDialog = OpenSelectListDialog
                .init("Choose Floor", floors,
                        newFloor == null ? user.personal_details.floor : newFloor);
        addressFloorDialog.setTargetFragment(UploadPersonalDetailsFragment.this, 12);
    }

    /**
     * Sets the unit choice for the current floor. No units gives "-" when a floor is chosen and ""
     * when it is not; one unit is taken automatically; several fill the units list for the dialog.
     */
    private void setUnits(List<String> list) {

        switch (list.size()) {
            case 0:

                units.clear();
                // Keeps the unit empty when no floor is picked, e.g. after a postal code change
                // cleared the floor, so submit still asks for a choice.
                if (TextUtils.isEmpty(newFloor)) {
                    newUnit = "";
                    tvUnit.setText("");
                } else {
                    newUnit = "-";
                    tvUnit.setText(String.format(getString(R.string.format_address_unit), newUnit));
                }

                lyUnit.setBackgroundResource(resThemeNonClickable);
                imvUnit.setVisibility(View.GONE);

                break;

            case 1:

                units.clear();
                newUnit = list.get(0);
                tvUnit.setText(String.format(getString(R.string.format_address_unit), newUnit));

                lyUnit.setBackgroundResource(resThemeNonClickable);
                imvUnit.setVisibility(View.GONE);

                break;

            default:

                lyUnit.setBackgroundResource(resThemeClickable);

//              Get units from floors list then set arraylist string
                units.clear();
                // Unlike blocks and floors, the incoming strings are copied as they are, because
                // units are already plain strings.
                units.addAll(list);

//              Keep the saved unit only when the postal code is unchanged
                if (!newPostalCode.equals(user.personal_details.postalCode)) {
                    newUnit = "";
                    tvUnit.setText("");
                } else {
                    newUnit = user.personal_details.unit;
                    tvUnit.setText(String.format(getString(R.string.format_address_unit), newUnit));
                }

                imvUnit.setVisibility(View.VISIBLE);
                break;
        }

        // Preselects the pending unit, or the saved one when newUnit is null; request code 13
        // routes the pick to onActivityResult.
        addressUnitDialog = OpenSelectListDialog
                .init("Choose Unit", units,
                        newUnit == null ? user.personal_details.unit : newUnit);
        addressUnitDialog.setTargetFragment(UploadPersonalDetailsFragment.this, 13);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; it runs once per fragment instance, not
        // each time the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    private AppDatabase database;
    private User user;

    private LinearLayout lyPostalCode, lyHomeAddress, lyBlock, lyFloor, lyUnit;
    private TextView tvPostalCode, tvHomeAddress, tvBlock, tvFloor, tvUnit, tvHomeAddressLabel;
    private ImageView imvHomeAddress, imvBlock, imvFloor, imvUnit;
    private EditText etDateOfBirth, etNric, etBlock, etFloor, etUnit;
    private Button btnSubmit;

    private int resThemeClickable, resThemeNonClickable;

    /**
     * Pending values that live on the fragment instance, so they survive the view being rebuilt
     * after returning from another fragment; submit sends these rather than the saved details.
     */
    private String newPostalCode, newAddress;
    private String newBlock, newFloor, newUnit;
    /**
     * Option lists handed to the select-list dialogs. They are cleared and refilled in place, and
     * a dialog is shown only when its list has more than one entry.
     */
    private ArrayList<String> blocks = new ArrayList<>();
    private ArrayList<String> floors = new ArrayList<>();
    private ArrayList<String> units = new ArrayList<>();
    /**
     * Last lookup results; onActivityResult indexes them with the positions the dialogs return.
     */
    private List<UserAddressModel> addressList;
    private List<UserAddressModel.Floor> floorList;

//    Dialog pick date
    private DatePickerDialog dateOfBirthDialog;
    /**
     * Starts at today; it is shared by the date picker callback and setValues, and holds the date
     * the picker opens on.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Built in setAddress, setFloors and setUnits and rebuilt on each pass, so they always reflect
     * the current choices.
     */
    private OpenSelectListDialog addressBlockDialog, addressFloorDialog, addressUnitDialog;

    private ImageView lyBackground;
}
