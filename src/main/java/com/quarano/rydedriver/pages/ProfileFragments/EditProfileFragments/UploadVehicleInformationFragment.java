/*
 * Lets the user pick a vehicle make and then a model from server lists that are searched and
 * paged, and saves the pair to the profile. One RecyclerView swaps between a make adapter and a
 * model adapter; which list pages on scroll depends on whether a make is selected. Both lists
 * share currentPage and loading. Typing restarts a search at page 1; picking a make moves to model
 * search. Picking a model sets stopWatch and sends make and model to the profile endpoint, whose
 * reply is saved locally before the screen goes back. An empty first page instead offers an
 * add-manually row that opens AddVehicleFragment with the typed text.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.CarMakeAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.CarMake;
import com.quarano.rydedriver.model.CarModel;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class UploadVehicleInformationFragment extends AbstractNetworkFragment implements CarMakeAdapter.Listener {

    private LinearLayoutManager linearLayoutManager;

    /**
     * True while another page may be requested. The scroll listener clears it when it fires, and
     * each list response sets it to whether that page had items, so an empty page ends paging.
     */
    private boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private RecyclerView rVMakeModel;
    private CarMakeAdapter carMakeAdapter, carModelAdapter;

    /**
     * Shared by both lists and reset to 1 whenever either field's text changes.
     */
    private int currentPage = 1;
    /**
     * Non-null once a make is picked. Its presence switches scrolling and the model watcher to
     * model requests.
     */
    private CarMake selectedCarMake;
    private CarModel selectedCarModel;
    private User user;
    private AppDatabase database;
    /**
     * Once true (set when a model is picked), every make and model request is skipped, including
     * those fired by the text watchers reacting to setText. It is reset only when the profile
     * update fails.
     */
    private boolean stopWatch;
    private FrameLayout lyCarModel;
    private EditText etCarMake;
    private EditText etCarModel;
    private LinearLayout lvAddManually;
    private final TextWatcher carMakeTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence c,
                                      final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text that no longer matches the picked make drops the selection, so paging returns
            // to makes and model typing stops requesting.
            if (selectedCarMake != null && !s.toString().equals(selectedCarMake.make)) {
                selectedCarMake = null;
            }
            carMakeAdapter.clearCarMakeList();
            currentPage = 1;
            rVMakeModel.setAdapter(carMakeAdapter);
            retrieveCarMakeInfo(currentPage, etCarMake.getText().toString());
        }

    };

    private final TextWatcher carModelTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(final CharSequence c,
                                      final int start, final int count, final int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Model requests need a selected make; without one, typing a model only resets the
            // page.
            carMakeAdapter.clearCarModelList();
            currentPage = 1;
            if (selectedCarMake != null) {
                carModelAdapter.clearCarModelList();
                rVMakeModel.setAdapter(carModelAdapter);
                retrieveCarModelInfo(currentPage, etCarModel.getText().toString());
            }

        }

    };

    public UploadVehicleInformationFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_profile_upload_car_make_model, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();
        rVMakeModel = view.findViewById(R.id.rv_car_make_model);
        lyCarModel = view.findViewById(R.id.ly_car_model);
        etCarMake = view.findViewById(R.id.et_car_make);
        etCarModel = view.findViewById(R.id.et_car_model);
        lvAddManually = view.findViewById(R.id.ly_add_manually);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Vehicle Make/Model");
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rVMakeModel.setLayoutManager(linearLayoutManager);

        // 1 = car make list, 2 = car model list
        carMakeAdapter = new CarMakeAdapter(mActivity, 1);
        carMakeAdapter.setListener(UploadVehicleInformationFragment.this);

        carModelAdapter = new CarMakeAdapter(mActivity, 2);
        carModelAdapter.setListener(UploadVehicleInformationFragment.this);

        rVMakeModel.setAdapter(carMakeAdapter);
        rVMakeModel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last item is on screen, e.g. 10 visible items from
                        // position 40 of 50 gives 50 ≥ 50. loading is cleared first, so later
                        // scroll events wait for the response instead of requesting the same page
                        // again.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (selectedCarMake == null) {
                                loadMoreCarMake();
                            } else {
                                loadMoreCarModel();
                            }
                        }
                    }
                }
            }
        });

        etCarMake.addTextChangedListener(carMakeTextWatcher);
        etCarModel.addTextChangedListener(carModelTextWatcher);

        etCarModel.setOnFocusChangeListener((v, hasFocus) -> {

            // When focus moves from the model field to the make field, the view goes back to the
            // make list and the model section is hidden.
            if (etCarMake.hasFocus()) {
                //car make field focused: clear car model adapter and assign car make adapter
                carModelAdapter.clearCarModelList();
                rVMakeModel.setAdapter(carMakeAdapter);
                lyCarModel.setVisibility(View.GONE);
            }
        });

        lvAddManually.setOnClickListener(v -> {
            // Passes whatever make and model text is currently typed.
            openFragment(AddVehicleFragment.newInstance(etCarMake.getText().toString(), etCarModel.getText().toString()));
        });
        // The first load is page 1 of makes with an empty query.
        retrieveCarMakeInfo(currentPage);
    }

    private void loadMoreCarMake() {
        currentPage++;
        retrieveCarMakeInfo(currentPage);
    }

    private void loadMoreCarModel() {
        currentPage++;
        retrieveCarModelInfo(currentPage);
    }

    public void retrieveCarMakeInfo(int page) {
        retrieveCarMakeInfo(page, "");
    }

    public void retrieveCarModelInfo(int page) {
        retrieveCarModelInfo(page, "");
    }

    /**
     * Requests are identified by URL, which is how onNetworkResponseSuccess tells make, model and
     * profile replies apart.
     */
    public void retrieveCarMakeInfo(int page, String query) {

        // All requests are skipped while stopWatch is set.
        if (!stopWatch) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("query", query);
            params.put("page", page);
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/car/makes", params, 0);
        }
    }

    public void retrieveCarModelInfo(int page, String query) {

        if (!stopWatch) {
            HashMap<String, Object> params = new HashMap<>();
            // Callers only reach this with a make selected: the model watcher checks for one, and
            // the scroll listener chooses models only when one is set.
            params.put("carMake", selectedCarMake.make);
            params.put("query", query);
            params.put("page", page);
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/car/models", params, 0);
        }
    }

    @Override
    public void onNetworkResponseError(String requestId, String title, String message, Object errors) {
        hideLoading();
        if (requestId.equals(AppConstant.BASE_URL_MS + "member/profile/details")) {
            stopWatch = false;
        }
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String requestId, Object response) {

        hideLoading();

        if (requestId.contains(AppConstant.BASE_URL_MS + "member/car/makes")) {
            JSONArray object = (JSONArray) response;
            CarMake[] carMakesArray = new Gson().fromJson(object.toString(), CarMake[].class);
            // An empty first make page for a typed query shows the add-manually option and leaves
            // the list as it was. With an empty query the list stays visible.
            if (carMakesArray.length == 0 && currentPage == 1 && !etCarMake.getText().toString().equals("")) {
                rVMakeModel.setVisibility(View.GONE);
                lvAddManually.setVisibility(View.VISIBLE);
                return;
            } else {
                rVMakeModel.setVisibility(View.VISIBLE);
                lvAddManually.setVisibility(View.GONE);
            }
            carMakeAdapter.updateCarMakeList(new ArrayList<>(Arrays.asList(carMakesArray)));
            loading = carMakesArray.length > 0;
        } else if (requestId.contains(AppConstant.BASE_URL_MS + "member/car/models")) {
            JSONArray object = (JSONArray) response;
            CarModel[] carModelsArray = new Gson().fromJson(object.toString(), CarModel[].class);
            // A model reply moves focus to the model field.
            if (!etCarModel.hasFocus()) {
                etCarModel.requestFocus();
            }
            // An empty first model page hides the list and offers manual entry; an empty later
            // page only ends paging.
            if (carModelsArray.length == 0 && currentPage == 1) {
                rVMakeModel.setVisibility(View.GONE);
                lvAddManually.setVisibility(View.VISIBLE);
                return;
            } else {
                rVMakeModel.setVisibility(View.VISIBLE);
                lvAddManually.setVisibility(View.GONE);
            }
            carModelAdapter.updateCarModelList(new ArrayList<>(Arrays.asList(carModelsArray)));
            loading = carModelsArray.length > 0;
        } else if (requestId.equals(AppConstant.BASE_URL_MS + "member/profile/details")) {
            JSONObject object = (JSONObject) response;
            UserProfile userProfile = new Gson().fromJson(object.toString(), UserProfile.class);
            user.profile = userProfile;
            database.user().update(user);
            if (selectedCarModel != null) {
                mActivity.onBackPressed();
            }
        }


    }

    @Override
    public void onCarMakeClicked(CarMake carMake) {
        this.selectedCarMake = carMake;
        if (carMake != null) {
            etCarMake.setText(carMake.make);
            etCarModel.setText("");
            lyCarModel.setVisibility(View.VISIBLE);
            rVMakeModel.setVisibility(View.GONE);
            rVMakeModel.setAdapter(carModelAdapter);
            carMakeAdapter.clearCarMakeList();
        }
    }

    @Override
    public void onCarModelClicked(CarModel carModel) {
        this.selectedCarModel = carModel;
        if (selectedCarMake != null && selectedCarModel != null) {
            // stopWatch is set before setText, so the model watcher this triggers sends no search,
            // and the profile update follows.
            stopWatch = true;
            etCarModel.setText(carModel.model);
            updateCarDetails();
        }

    }

    private void updateCarDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("carMake", selectedCarMake.make);
        params.put("carModel", selectedCarModel.model);
        // The loading indicator shown here is hidden by either response callback.
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/profile/details", params, 2);
    }
}
