/*
 * A driver-side review screen that collects a star rating and text, and for price types 9 and 10
 * also delivery notes and a proof-of-delivery photo, while showing the fare with an optional
 * waiting fee. When endTrip is set, Submit posts the rider review to member/addUserReview, and
 * only after that succeeds does it send job/endTrip with location, notes, fee and photo, then
 * reopens the dashboard as root. Otherwise Submit posts to job/review, goes back, and publishes
 * the parsed UserReview on EventBus. Photos go from camera or gallery through EditPhotoFragment,
 * and their bytes arrive through an OnUploadProofOfDeliveryEvent. The fragment is registered on
 * EventBus in onCreateView and unregistered in onDestroy.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.OnUploadProofOfDeliveryEvent;
import com.quarano.rydedriver.events.RefreshTripDetailEvent;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog;
import com.quarano.rydedriver.kotlin.mvvm.ui.cancellation.WaitingFeeDialog;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserReview;
import com.quarano.rydedriver.pages.DashboardFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.EditPhotoFragment;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;
import xyz.brimerix.commonLibs.utils.PermissionHelper;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarLarge;

public class TripReviewFragment extends AbstractNetworkFragment implements View.OnClickListener, CustomRatingBarLarge.RatingCallback {

    private CircularImageView imvProfile;
    private CustomRatingBarLarge ratingBigView;
    private EditText reviewText;
    private Button btnSubmit;
    private TextView tvCharacters,tvName,tbTitle, tvDeliveryNoteCharacters;
    private EditText deliveryNotesText;
    private LinearLayout lyDeliveryNotes, lyProofOfDelivery;
    private ImageView imvBack, imvClear;
    private TextView tvOneStar;
    private TripDetailInfo tripDetailInfo;
    private AppDatabase database;
    private User user;
    private boolean endTrip;
    /**
     * Photo bytes stored by onUploadProofOfDelivery and sent as the "proof_of_delivery" file of a
     * multipart job/endTrip request; null means no photo, and the endTrip call is then a plain
     * request.
     */
    private byte[]  proofOfDelivery;
    private String  proofOfDeliveryPath, proofOfDeliveryFileName;
    /**
     * Shown divided by 1,000,000 with a "MB" suffix, so 2,500,000 is labelled "2.50 MB".
     */
    private float proofOfDeliverySize;


    private TextView txtProofOfDelivery;
    private LottieAnimationView animationWaitFee;
    private TextView tvWaitingFee,tvRydepoolErp;
    private TextView tv_meteredfare,tv_totalfare;
    private LinearLayout ly_waiting_fee;
    private LinearLayout lyBaseFare, lyTotalFare;
    private TextView tvOvercharging;
    private View divider1,divider2;
    /**
     * Toggled by tapping the waiting-fee row; while true, waitingFee is added to the shown total
     * and sent as waitingTimeFee. It starts as false, so unboxing it never meets null.
     */
    private Boolean chargeWaitingFee = false;
    /**
     * Copied from the trip detail in onViewCreated; zero keeps the waiting-fee row hidden.
     */
    private double waitingFee = 0;
    /**
     * These two flags tell a first permission request apart from a later one, so that a repeated
     * denial with no rationale leads to the Settings prompt instead of another request.
     */
    private boolean cameraPermissionRequested = false;
    private boolean storagePermissionRequested = false;


    /**
     * Stores both the raw TripRequest and a TripDetailInfo converted from it. onCreateView reads
     * back only "tripDetailInfo" and "endTrip", the latter with getBoolean.
     */
    public static TripReviewFragment newInstance(TripRequest tripRequest, boolean endTrip) {
        TripReviewFragment fragment = new TripReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", tripRequest);
        bundle.putParcelable("tripDetailInfo", TripDetailInfo.from(tripRequest));
        bundle.putSerializable("endTrip", endTrip);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance but takes an already built TripDetailInfo, so no "request" entry is
     * stored.
     */
    public static TripReviewFragment newInstanceFullscreen(TripDetailInfo tripDetailInfo, boolean endTrip) {
        TripReviewFragment fragment = new TripReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tripDetailInfo", tripDetailInfo);
        bundle.putSerializable("endTrip", endTrip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The registration check matters because onCreateView can run again for the same instance
        // when its view is rebuilt, and registration is only ended in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View v = inflater.inflate(R.layout.trip_review_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();
        // getArguments() is dereferenced directly, so instances must be created through one of the
        // factory methods.
        tripDetailInfo = getArguments().getParcelable("tripDetailInfo");
        endTrip = getArguments().getBoolean("endTrip");
        tvName = v.findViewById(R.id.tv_name);
        ratingBigView = v.findViewById(R.id.ratingBigView);
        reviewText = v.findViewById(R.id.reviewText);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        tvCharacters = v.findViewById(R.id.tv_characters);
        tvDeliveryNoteCharacters = v.findViewById(R.id.tv_delivery_note_character);
        imvProfile = v.findViewById(R.id.imv_profile);
        imvBack = v.findViewById(R.id.imv_back);
        tbTitle = v.findViewById(R.id.toolbar_title);
        tvRydepoolErp = v.findViewById(R.id.txtRydepoolErp);
        tbTitle.setText("Review");
        deliveryNotesText = v.findViewById(R.id.deliveryNoteText);
        lyDeliveryNotes = v.findViewById(R.id.ly_delivery_notes);
        lyProofOfDelivery = v.findViewById(R.id.ly_proof_delivery);
        txtProofOfDelivery = v.findViewById(R.id.txt_proof_of_delivery);
        tvOneStar = v.findViewById(R.id.tv_1_star);
        imvClear = v.findViewById(R.id.imv_clear);

        // RatingBarCallbacks
        ratingBigView.setRatingCallback(this);

        animationWaitFee = v.findViewById(R.id.animationView);
        ly_waiting_fee = v.findViewById(R.id.ly_waiting_fee);
        tvWaitingFee = ly_waiting_fee.findViewById(R.id.tv_waitingfee);


        tv_meteredfare = v.findViewById(R.id.tv_meteredfare);
        tv_totalfare = v.findViewById(R.id.tv_totalfare);

        lyBaseFare = v.findViewById(R.id.ly_base_fare);
        lyTotalFare = v.findViewById(R.id.ly_total_fare);
        tvOvercharging = v.findViewById(R.id.tv_overcharging);

        divider1 = v.findViewById(R.id.divider_1);
        divider2 = v.findViewById(R.id.divider_2);

        return v;
    }

    /**
     * Wires listeners, decides which sections are visible from the price type, status and waiting
     * fee, writes the metered fare, and finally computes the total from it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleCenter("Review");

        btnSubmit.setOnClickListener(this);
        lyProofOfDelivery.setOnClickListener(this);
        txtProofOfDelivery.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvClear.setOnClickListener(this);

        if (!endTrip) {
            ratingBigView.setVisibility(View.GONE);
        }

        // Preselecting five stars means Submit is not held back by the 20-character rule until a
        // lower rating is picked. When endTrip is false the bar is hidden but keeps this value.
        ratingBigView.setPosition(5);

        tvName.setText("Rate your passenger");
        CustomImageLoader.loadImage(tripDetailInfo.getRiderInfo().getAvatar(), imvProfile);

        doEventListener();


        // Price types 9 and 10 drop the avatar and address a sender. Unless the status is 14, 16
        // or 17, they also show delivery notes and the proof-of-delivery row. Other price types
        // show the ERP notice instead.
        if (tripDetailInfo.getPriceType() == 9 || tripDetailInfo.getPriceType() == 10) {

            int status = tripDetailInfo.getStatus();

            imvProfile.setVisibility(View.GONE);
            tvName.setText("Rate your sender");

            if (status == 14 || status == 17 || status == 16) {
            } else {

                lyDeliveryNotes.setVisibility(View.VISIBLE);

                // The proof fields belong to the fragment, not to the view, so when the view is
                // rebuilt any photo already delivered by onUploadProofOfDelivery is relabelled
                // with its name and size. Without one, the default camera prompt is restored.
                if (proofOfDelivery != null) {
                    setPhotoName(String.format("%s (%.2f MB)", proofOfDeliveryFileName, (proofOfDeliverySize / 1000000.0)));
                } else {
                    clearPhoto();
                }
            }
        } else {
            tvRydepoolErp.setVisibility(View.VISIBLE);
        }

        waitingFee = tripDetailInfo.getWaitingTimeFee();

        // A non-zero fee shows the toggle row with its amount. With no fee, delivery price types
        // hide the base/total breakdown and its dividers altogether.
        if (waitingFee != 0) {

            tvWaitingFee.setText(priceToString("$", waitingFee));

            showWaitingTimeFee();

        } else {

            if (tripDetailInfo.getPriceType() == 9 || tripDetailInfo.getPriceType() == 10) {

                lyBaseFare.setVisibility(View.GONE);
                lyTotalFare.setVisibility(View.GONE);
                tvOvercharging.setVisibility(View.GONE);

                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            }
        }

        ly_waiting_fee.setOnClickListener(this);

        // The metered fare must be written before sumOfTotalFare runs, because the total is parsed
        // back from this text.
        tv_meteredfare.setText(priceToString("$", tripDetailInfo.getPrice()));

        // chargeWaitingFee outlives the view, so a fee the user had already toggled on gets its
        // checked icon and colour back. This is applied one second later through a Handler on the
        // current (main) looper.
        if (chargeWaitingFee) {

            if (animationWaitFee != null) {

                animationWaitFee.cancelAnimation();
            }

            new Handler().postDelayed(() -> {

                animationWaitFee.setImageResource(R.drawable.ic_waiting_fee_checked);
                tvWaitingFee.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText));

            }, 1000);
        }

        sumOfTotalFare();
    }

    /**
     * Both counters count characters with spaces removed, so "good trip" shows (8/140). For
     * ratings 1 to 4, Submit needs at least 20 such characters. Any other selection enables it.
     * onRatingSelected applies the same rule, so typing and changing the rating both re-check it.
     */
    private void doEventListener() {
        reviewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = reviewText.getText().toString().length();
                tvCharacters.setText(String.format("(%d/140)", reviewText.getText().toString().replace(" ", "").length()));
                if (ratingBigView.getSelectedPosition() == 1 || ratingBigView.getSelectedPosition() == 2
                        || ratingBigView.getSelectedPosition() == 3 || ratingBigView.getSelectedPosition() == 4) {
                    btnSubmit.setEnabled(reviewText.getText().toString().replace(" ", "").length() >= 20);
                }else {
                    btnSubmit.setEnabled(true);
                }

            }
        });

        deliveryNotesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = deliveryNotesText.getText().toString().length();
                tvDeliveryNoteCharacters.setText(String.format("(%d/140)", deliveryNotesText.getText().toString().replace(" ", "").length()));

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_waiting_fee: {
                handleWaitingFee();
            }
                break;

            // Submit is disabled at once so that a second tap cannot send a duplicate request. It
            // is enabled again by onNetworkResponseError or after job/endTrip succeeds.
            case R.id.btnSubmit: {

                RydeApplication.customLogEvents("reviewed_rider", "rating", ratingBigView.getSelectedPosition());

                btnSubmit.setEnabled(false);
                HashMap<String, Object> parents = new HashMap<>();
                parents.put("jobID", tripDetailInfo.getId());
                // Ending a trip first sends the rating, with the rider id as ReviewerID;
                // job/endTrip follows only from the success handler. A review outside trip end
                // sends just the text to the CMS endpoint.
                if (endTrip) {

                    parents.put("ReviewerID", tripDetailInfo.getRiderInfo().getId());
                    parents.put("RatingReview", ratingBigView.getSelectedPosition());
                    parents.put("TextReview", reviewText.getText().toString());

                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_API + "member/addUserReview", parents, 1);

                } else {
                    parents.put("text", reviewText.getText().toString());

                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/review", parents, 1);
                }

            }
            break;
            case R.id.imv_back: {
                // RefreshTripDetailEvent is posted before leaving, so the screen underneath can
                // reload the trip.
                EventBus.getDefault().post(new RefreshTripDetailEvent());
                if (mActivity != null) {
                    mActivity.onBackPressed();
                } else {
                    navigationActivity.onBackPressed();
                }
            }
            break;
            case R.id.txt_proof_of_delivery: {
                openCameraOrGallery();
            }
            break;
            case R.id.imv_clear: {
                // Dropping the bytes as well as the label makes the next job/endTrip a plain
                // request with no file.
                clearPhoto();
                proofOfDelivery = null;
            }
            break;
        }
    }

    /**
     * Restores the default state of the proof row: white camera icon and prompt text, plain
     * background, and a hidden clear button.
     */
    private void clearPhoto() {
        imvClear.setVisibility(View.GONE);
        txtProofOfDelivery.setText("Take photo of item to prevent disputes");
        txtProofOfDelivery.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
        txtProofOfDelivery.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_camera_white), null, null, null);
        lyProofOfDelivery.setBackground(requireActivity().getDrawable(R.drawable.monthly_button_bg));
        btnSubmit.setText("Confirm Drop Off");
    }

    /**
     * Flips the fee flag and swaps icon and text colour to match. Turning it on also opens
     * WaitingFeeDialog for the trip type. The total is recomputed in both directions, e.g. a
     * $12.50 fare with a $3.00 fee toggles between $12.50 and $15.50.
     */
    private void handleWaitingFee() {
        chargeWaitingFee = !chargeWaitingFee;

        if (animationWaitFee != null) {

            animationWaitFee.cancelAnimation();
        }

        if (chargeWaitingFee) {
            animationWaitFee.setImageResource(R.drawable.ic_waiting_fee_checked);
            tvWaitingFee.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText));


            WaitingFeeDialog.Companion.init(tripDetailInfo.getTripType()).show(requireFragmentManager(), WaitingFeeDialog.class.getName());


        } else {
            animationWaitFee.setImageResource(R.drawable.ic_waiting_fee_unchecked);
            tvWaitingFee.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextLight));
        }

        sumOfTotalFare();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, so the current photo state stays as it was.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            // picked from gallery
            case AppConstant.RequestCode.SELECT_FROM_GALLERY: {
                if ((data != null) && (data.getData() != null)) {
                    // The gallery returns a content Uri; it is resolved to a file path through
                    // whichever activity reference is set, and only a non-empty result is opened
                    // for editing.
                    String uri = mActivity != null ? Utils.getPath(mActivity, data.getData()) : Utils.getPath(navigationActivity, data.getData());

                    uri = Utils.getGalleryImageDirectory(mActivity, uri);

                    if (!TextUtils.isEmpty(uri)) {
                        editPhoto(uri);

                    }
                }
            }
            break;

            // taken with camera
            case AppConstant.RequestCode.CAMERA: {

                // The camera writes to a path saved earlier under KEY_PHOTO_PATH. Editing starts
                // only if that file really exists, so an empty or stale path is skipped.
                String selectedImagePath = Utils.loadString(getActivity(), AppConstant.IntentKey.KEY_PHOTO_PATH, "");

                if (!TextUtils.isEmpty(selectedImagePath)) {
                    File file = new File(selectedImagePath);

                    if (file.exists()) {
                        editPhoto(selectedImagePath);
                    }
                }
            }
            break;
        }
    }

    /**
     * Convenience overload that treats the screen as ending the trip.
     */
    public static TripReviewFragment newInstance(TripRequest request) {
        return newInstance(request, true);
    }

    /**
     * Fullscreen overload that also treats the screen as ending the trip.
     */
    public static TripReviewFragment newInstanceFullscreen(TripDetailInfo tripDetailInfo) {
        return newInstanceFullscreen(tripDetailInfo, true);
    }


    @Override
    public void onRatingSelected(int rating) {

        // Ratings of 4 or less show the one-star prompt and require 20 non-space characters:
        // rating 3 with "ok" counts 2 and leaves Submit disabled, while rating 5 enables it
        // whatever the text.
        if (rating <= 4) {
            tvOneStar.setVisibility(View.VISIBLE);
            int length = reviewText.getText().toString().replace(" ", "").length();
            btnSubmit.setEnabled(length >= 20);
        } else {
            tvOneStar.setVisibility(View.GONE);
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Routes each success by the exact request URL; the three URLs handled are the review, the
     * end-trip follow-up and the CMS review.
     */
    @Override
    public void onNetworkResponseSuccess(String url, Object result) {
        if (url.equals(AppConstant.BASE_URL_API + "job/endTrip")) {

            // Last step of the end-trip chain: dismisses the keyboard, replaces the stack with the
            // dashboard, and asks trip lists to refresh.
            hideLoading();
            BaseFragment.hideKeyboard(RydeApplication.getContext(), reviewText);
            openFragmentAsRoot(new DashboardFragment());
            btnSubmit.setEnabled(true);
            EventBus.getDefault().post(new RefreshTripEvent());

        } else if (url.equals(AppConstant.BASE_URL_API + "member/addUserReview")) {

            // The review was stored, so the end-trip request is built next. ID and coordinates are
            // sent as strings, the note only when non-empty, and the fee only when toggled on.
            hideLoading();

            HashMap<String, Object> parents = new HashMap<>();
            parents.put("ID", String.valueOf(tripDetailInfo.getId()));
            parents.put("lat", String.valueOf( RydeApplication.getCurrentLocation().getLatitude()));
            parents.put("lng", String.valueOf( RydeApplication.getCurrentLocation().getLongitude()));

            if (!TextUtils.isEmpty(deliveryNotesText.getText().toString())) {
                parents.put("delivery_note", deliveryNotesText.getText().toString());
            }


            if (chargeWaitingFee) {
                parents.put("waitingTimeFee", waitingFee);
            }

            // A chosen photo switches the call to multipart so the bytes can be attached;
            // otherwise the same parameters go as a normal request.
            if (proofOfDelivery != null) {

                HashMap<String, byte[]> files = new HashMap<>();
                files.put("proof_of_delivery", proofOfDelivery);
                showLoading();
                requestMultipart(AppConstant.BASE_URL_API + "job/endTrip", parents, files);

            } else {

                showLoading();
                makeNetworkRequest(AppConstant.BASE_URL_API + "job/endTrip", parents, 1);
            }

        } else if (url.equals(AppConstant.BASE_URL_CMS + "job/review")) {

            // The CMS reply is parsed with Gson into a UserReview, the screen is left, and the
            // review is posted on EventBus for whichever screen listens for it.
            hideLoading();
            BaseFragment.hideKeyboard(RydeApplication.getContext(), reviewText);
            JSONObject jsonRespone;
            jsonRespone = (JSONObject) result;
            Gson gson = new Gson();
            UserReview userReview = gson.fromJson(jsonRespone.toString(), UserReview.class);

            if (mActivity != null) {
                mActivity.onBackPressed();
            } else {
                navigationActivity.onBackPressed();
            }

            EventBus.getDefault().post(userReview);
        }
    }

    /**
     * Shared by all three requests, so a failure at either step of the end-trip chain re-enables
     * Submit, and a new tap starts again from member/addUserReview. The dialog includes a title
     * only when one was given.
     */
    @Override
    public void onNetworkResponseError(String url, String title, String message, Object results) {
        hideLoading();
        btnSubmit.setEnabled(true);
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so the fragment stays subscribed across
        // view rebuilds and stops only when destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only stores the photo data; the label is refreshed by onViewCreated when this fragment's
     * view is next built. Runs on the main thread, matching that read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProofOfDelivery(OnUploadProofOfDeliveryEvent event) {

        this.proofOfDelivery        = event.proofOfDelivery;
        this.proofOfDeliveryFileName= event.fileName;
        this.proofOfDeliverySize    = event.fileSize;

    }

    /**
     * Marks the proof row as filled: pink text and icon, pink outlined background, and a visible
     * clear button.
     */
    private void setPhotoName(String name) {
        imvClear.setVisibility(View.VISIBLE);

        txtProofOfDelivery.setText(name);
        txtProofOfDelivery.setTextColor(mActivity.getResources().getColor(R.color.pink));
        txtProofOfDelivery.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_camera_pink), null, null, null);
        lyProofOfDelivery.setBackground(requireActivity().getDrawable(R.drawable.button_rounded_corner_hollow_pink));

        btnSubmit.setText("Confirm Drop Off");
    }


    /**
     * Lets the user pick camera or gallery. Each choice launches at once if the permission is
     * held, otherwise it requests the permission. The gallery path checks the rationale for
     * READ_MEDIA_IMAGES.
     */
    private void openCameraOrGallery() {
        OpenCameraOrGalleryOptionsDialog optionDialog = new OpenCameraOrGalleryOptionsDialog(mActivity);
        optionDialog.show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
            @Override
            public void onCameraSelected() {

                if (PermissionHelper.haveCameraPermission(mActivity)) {
                    Utils.startCameraFromFragment(mActivity, TripReviewFragment.this);
                } else {
                    // Once the prompt has been shown and no rationale is to be shown, the user is
                    // sent toward app Settings instead of getting the system prompt.
                    if (cameraPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
                        showMediaPermissionSetting();
                    }else{
                        // Set before requesting, so the next tap after a denial can tell whether
                        // the system prompt is still allowed.
                        cameraPermissionRequested = true;
                        PermissionHelper.requestCameraPermission(mActivity);
                    }
                }
            }

            @Override
            public void onGallerySelected() {

                if (PermissionHelper.haveStoragePermission(mActivity)) {
                    Utils.startGalleryFromFragment(TripReviewFragment.this);
                } else {
                    if (storagePermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_MEDIA_IMAGES)) {
                        showMediaPermissionSetting();
                    }else{
                        storagePermissionRequested = true;
                        PermissionHelper.requestStoragePermission(mActivity);
                    }
                }
            }
        });
    }

    /**
     * Opens the crop editor in square mode on the chosen image path; the photo comes back through
     * OnUploadProofOfDeliveryEvent, not through a return value.
     */
    public void editPhoto(String temp_image_path) {

        CropImageView.CropMode cropMode     = CropImageView.CropMode.SQUARE;
        String removeSelectedImageTempPath  = "";

        EditPhotoFragment editFragment = EditPhotoFragment.newInstance(removeSelectedImageTempPath, temp_image_path, 3);
        editFragment.setCropMode(cropMode);
        openFragment(editFragment);
    }

    /**
     * Bottom dialog whose button opens this app's details page in system Settings and then closes
     * the dialog.
     */
    private void showMediaPermissionSetting() {

        showMessageBottomDialog("Permission Not Granted",
                "Photos permission are currently disabled, please enable from Settings.",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                  myAppSettings.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                  startActivity(myAppSettings);
                                  mActivity.dismissBottomDialog();
                    }
                });
    }

    private void showWaitingTimeFee() {
        ly_waiting_fee.setVisibility(View.VISIBLE);
    }

    /**
     * Formats with the default locale, e.g. ("$", 12.5) gives "$ 12.50".
     */
    private String priceToString(String currency, Double number) {
        return String.format("%s %.2f",currency,number);
    }

    /**
     * The metered fare is read back from its own TextView rather than from the trip data, the fee
     * is added only when toggled on, and the result is formatted as US currency, e.g. 12.50 + 3.00
     * gives "$15.50".
     */
    private void sumOfTotalFare() {

        double totalFare = com.quarano.rydedriver.kotlin.util.Utils.INSTANCE.convertCurrencyToDouble(tv_meteredfare.getText().toString());

        if (chargeWaitingFee) {
            totalFare = totalFare + waitingFee;
        }

        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        String result   = nf.format(totalFare);

        tv_totalfare.setText(result);
    }

}
