/*
 * Drives an accepted trip through its driver-side steps: each of the two buttons carries an
 * integer tag, and setJobStatus maps the trip's numeric status to their labels and tags. A tap
 * either posts the tag as the new status to job/updateStatus or, for tag 7, ends the trip. Ending
 * opens a fare or review screen, or posts job/dropOff for a pending first extra stop. Replies
 * reach onNetworkResponseSuccess keyed by the request URL, which updates trip, calls setJobStatus
 * again and posts a RefreshTripEvent. Cancelling runs from the options menu through a reason
 * dialog aimed at this fragment, then onActivityResult, then job/cancel.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.helpers.OpenCancelReasonDialog;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.TripChatFragment;
import com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment;
import com.quarano.rydedriver.kotlin.pages.endtrip.UpdateMeteredFareFragment;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.pages.ProfileFragments.ViewProfileFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TripDetailsAcceptedFragment extends TripDetailsBaseFragment {

    public TripDetailsAcceptedFragment() {
    }

    /**
     * The trip goes into the arguments under "request", the same key both factories use.
     */
    public static TripDetailsAcceptedFragment newInstance(TripRequest trip) {
        TripDetailsAcceptedFragment tripDetailsFragment = new TripDetailsAcceptedFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", trip);
        tripDetailsFragment.setArguments(args);
        return tripDetailsFragment;
    }
    /**
     * Also stores a chat trip id and a flag; when rydeChatReply is true, onViewCreated opens the
     * trip chat as soon as the view is built.
     */
    public static TripDetailsAcceptedFragment newInstance(TripRequest trip, int chatTripID, boolean rydeChatReply) {
        TripDetailsAcceptedFragment tripDetailsFragment = new TripDetailsAcceptedFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", trip);
        args.putInt("chatTripID",chatTripID);
        args.putBoolean("rydeChatReply",rydeChatReply);
        tripDetailsFragment.setArguments(args);
        return tripDetailsFragment;
    }

    /**
     * Each button's tag holds either the status code to send or 7 for the completing action;
     * setJobStatus assigns both labels and tags.
     */
    private Button btnLeft, btnRight;
    /**
     * Kept so that a successful job/cancel reply can dismiss the reason dialog; it is set only
     * when the cancel menu item is chosen.
     */
    private OpenCancelReasonDialog cancelReasonDialogFragment;
    /**
     * Read from the arguments in onViewCreated; they stay false and 0 when there are no arguments.
     */
    private boolean rydeChatReply = false;
    private int chatTripID = 0;
    @Override
    public int getLayout() {
        return R.layout.trip_details_accepted_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data for CANCEL_REASON_CODE, the request code given to the dialog
        // in onOptionsItemSelected, leads to a cancel request.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CANCEL_REASON_CODE) {
                // The reason text comes back under KEY_RESULT and is sent together with the job id
                // and the device's current coordinates.
                String reason = data.getStringExtra("KEY_RESULT");
                HashMap<String, Object> values = new HashMap<>();
                values.put("jobID", trip.id);
                values.put("lat", RydeApplication.getCurrentLocation().getLatitude());
                values.put("lng", RydeApplication.getCurrentLocation().getLongitude());
                values.put("reason", reason);

                mActivity.showLoading();
                // The full URL also serves as the tag that onNetworkResponseSuccess compares
                // against to pick its branch.
                makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/cancel", values, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both action buttons share one handler because what a button does depends on its tag, not
        // its id.
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_right:
                // tag 7 marks the button that completes the trip
                if ((int) v.getTag() == 7) {
                    // rideStartTime is compared with the clock in seconds, so a trip whose start
                    // is, e.g., 600 seconds ahead shows the Upcoming Trip dialog and can't be
                    // completed yet.
                    if ((System.currentTimeMillis() / 1000) < Long.parseLong(trip.rideStartTime)) {
                        showMessageDialog("Upcoming Trip", "You cannot complete this trip as your start time has not passed. Please try again later.");
                        return;
                    }
                    // With no extra stops the price type picks the end screen: 13 opens the
                    // metered fare update; 2, 9, 10, 11, 12 or any toll-included trip goes
                    // straight to the review; every other type opens the ERP update.
                    if (this.trip.additional_stops == null || this.trip.additional_stops.size() == 0) {
                        if (this.trip.price_type == 13){
                            openFragment(UpdateMeteredFareFragment.Companion.newInstance(trip), false);
                        }else if (this.trip.price_type == 2 || this.trip.price_type == 11 ||
                                this.trip.price_type == 12 || this.trip.price_type == 9 ||
                                this.trip.price_type == 10 || this.trip.tollIncluded) {
                            openFragment(TripReviewFragment.newInstance(trip), false);
                        } else {
                            openFragment(UpdateERPFragment.Companion.newInstance(trip), false);
                        }
                    } else if (!this.trip.additional_stops.get(0).drop_off) {
                        HashMap<String, Object> values = new HashMap<>();
                        values.put("trip_id", trip.id);
                        values.put("additional_stop_id", trip.additional_stops.get(0).id);
                        values.put("lat", RydeApplication.getCurrentLocation().getLatitude());
                        values.put("lng", RydeApplication.getCurrentLocation().getLongitude());
                        showLoading();
                        makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/dropOff", values, 1);
                    } else {
                        if (this.trip.price_type == 2 || this.trip.price_type == 11 ||
                                this.trip.price_type == 12 || this.trip.price_type == 9 ||
                                this.trip.price_type == 10 || this.trip.tollIncluded) {
                            openFragment(TripReviewFragment.newInstance(trip), false);
                        } else {
                            openFragment(UpdateERPFragment.Companion.newInstance(trip), false);
                        }
                    }
                } else {
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("jobID", trip.id);
                    values.put("status", v.getTag());
                    values.put("lat", RydeApplication.getCurrentLocation().getLatitude());
                    values.put("lng", RydeApplication.getCurrentLocation().getLongitude());
                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/updateStatus", values, 1);
                }
                break;
            case R.id.topBarContainer:
                // Tapping the top bar opens the profile of targetUser.
                openFragment(ViewProfileFragment.newInstance(targetUser, true, true));
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cancel_trip, menu);
        // The title is set after inflating, so the item reads Cancel whatever the menu resource
        // holds.
        menu.findItem(R.id.cancel).setTitle("Cancel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the view; the two buttons must be found here because onViewCreated
        // calls setJobStatus, which uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        btnLeft = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);

        return view;
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String message, Object error) {
        hideLoading();
        // A null title falls back to the one-argument message dialog.
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }

    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        hideLoading();

        // Every success reply is parsed as a TripRequest; only the updateStatus branch uses it,
        // and it replaces trip entirely.
        JSONObject obj = (JSONObject) response;
        Gson gson = new Gson();
        TripRequest request = gson.fromJson(obj.toString(), TripRequest.class);

        if (tag.equals(AppConstant.BASE_URL_CMS + "job/updateStatus")) {
            trip = request;
            setJobStatus();

            EventBus.getDefault().post(new RefreshTripEvent());
        } else if (tag.equals(AppConstant.BASE_URL_CMS + "job/dropOff")) {

            // The drop-off reply itself isn't read: the first stop is marked locally, so
            // setJobStatus moves to the last-stop labels and bullets.
            trip.additional_stops.get(0).drop_off = true;
            setJobStatus();

            EventBus.getDefault().post(new RefreshTripEvent());
        } else if (tag.equals(AppConstant.BASE_URL_CMS + "job/cancel")) {
            // The screen is left only while the reason dialog is still showing; otherwise a cancel
            // success changes nothing here.
            if (cancelReasonDialogFragment != null && cancelReasonDialogFragment.isVisible()) {
                cancelReasonDialogFragment.dismissAllowingStateLoss();
                EventBus.getDefault().post(new RefreshTripEvent());
                mActivity.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cancel) {
            cancelReasonDialogFragment = OpenCancelReasonDialog.init();
            // The dialog returns its reason through the target fragment, so the result arrives in
            // onActivityResult with CANCEL_REASON_CODE.
            cancelReasonDialogFragment.setTargetFragment(this, CANCEL_REASON_CODE);
            cancelReasonDialogFragment.show(getFragmentManager(), OpenCancelReasonDialog.class.getName());
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and adds the cancel item.
        setHasOptionsMenu(true);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // Runs before the arguments are read, because the buttons depend only on trip.
        setJobStatus();

        Bundle b = getArguments();
        if (b != null) {
            chatTripID = b.getInt("chatTripID");
            rydeChatReply = b.getBoolean("rydeChatReply");
        }
        // The flags are cleared in the arguments bundle, which stays with the fragment, so
        // returning to this screen doesn't open the chat again. b is non-null here, because
        // without arguments rydeChatReply stays false.
        if (rydeChatReply == true) {
            b.putBoolean("rydeChatReply", false);
            b.putInt("chatTripID", 0);
            openFragment(TripChatFragment.Companion.newInstance(trip, false, decryptedUser), true);
        }
    }

    public void openRydeChat() {
        openFragment(TripChatFragment.Companion.newInstance(trip, false, decryptedUser));
    }

    /**
     * Called when the view is created and after each status or drop-off reply. The right button is
     * reset to Pick up with tag 13 first, so a branch only overrides what differs; btnLeft keeps
     * whatever earlier calls set unless a branch changes it.
     */
    public void setJobStatus() {
        btnRight.setText("Pick up");
        btnRight.setTag(13);

        if (Integer.parseInt(trip.status) == 1) {
            btnLeft.setText("On the way");
            btnLeft.setTag(21);
            txtStatus.setVisibility(View.GONE);
        } else if (Integer.parseInt(trip.status) == 21) {
            btnLeft.setText("I'm Here");
            btnLeft.setTag(18);
            txtStatus.setVisibility(View.VISIBLE);
            txtStatus.setText("\"On the way\" notification sent");
        } else if (Integer.parseInt(trip.status) == 22) {
            btnLeft.setText("I'm here");
            btnLeft.setEnabled(false);

            btnRight.setText("Delivered");
            btnRight.setTag(7);

            txtStatus.setText("\"I'm here at dropoff\" notification sent");
        } else if (Integer.parseInt(trip.status) == 18) {
            btnLeft.setText("I'm here");
            btnLeft.setEnabled(false);

            if (trip.isRydeSEND()) {
                txtStatus.setText("\"I'm here at pickup\" notification sent");
            } else {
                txtStatus.setText("\"I'm here\" notification sent");
            }
        } else if (Integer.parseInt(trip.status) == 13 || Integer.parseInt(trip.status) == 6) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setTag(7);

            if (trip.isRydeHIRE()){
                btnDirection.setVisibility(View.GONE);
            }

            // For trips that aren't RydeSEND, the label reflects price type and extra-stop
            // progress, and the bullets and bold text mark the next destination.
            if (!trip.isRydeSEND()) {
                if (trip.additional_stops == null || trip.additional_stops.size() == 0) {
                    if (trip.price_type == 13){
                        btnRight.setText("End Trip to Update Fare");
                    }else if (trip.price_type == 2 || trip.price_type == 11 ||
                        trip.price_type == 12 || trip.price_type == 9 ||
                        trip.price_type == 10 || trip.tollIncluded) {
                        btnRight.setText("Drop Off");
                    } else {
                        btnRight.setText("End Trip to Update Fare");
                    }
                    txtStatus.setVisibility(View.GONE);
                } else if (!trip.additional_stops.get(0).drop_off) {
                    txtStatus.setText("Trip started towards 1st stop");

                    btnRight.setText("Drop Off 1st Stop");

                    imvAdditionalBullet.setActive(true);

                    txtStartLocation.setTypeface(null, Typeface.NORMAL);
                    txtAdditionalLocation.setTypeface(null, Typeface.BOLD);
                } else {
                    txtStatus.setText("Trip started towards last stop");

                    btnRight.setText("Drop Off Last Stop");

                    imvAdditionalBullet.setActive(false);
                    imvEndBullet.setActive(true);

                    txtStartLocation.setTypeface(null, Typeface.NORMAL);
                    txtAdditionalLocation.setTypeface(null, Typeface.NORMAL);
                    txtEndLocation.setTypeface(null, Typeface.BOLD);
                }
            } else {
                // RydeSEND trips always read Delivered, whatever their stops.
                btnRight.setText("Delivered");
                txtStatus.setText("Item in transit");

                txtStartLocation.setTypeface(null, Typeface.NORMAL);
                txtEndLocation.setTypeface(null, Typeface.BOLD);
            }
        } else if (Integer.parseInt(trip.status) == 16) {
            // Status 16 means the rider cancelled; dismissing the dialog backs out of this screen.
            showMessageDialog("Rider Cancelled", "The rider has cancelled your trip.", (dialog, which) -> {
                mActivity.onBackPressed();
            });
        }
    }

}
