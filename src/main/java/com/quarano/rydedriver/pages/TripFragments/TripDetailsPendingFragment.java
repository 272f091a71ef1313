/*
 * Shows a pending trip request to the driver and lets them accept or decline it. Acceptance comes
 * from the slide control or, for private requests, a confirmation dialog. Declining first collects
 * a reason through an input dialog whose result arrives in onActivityResult. Both actions send a
 * request whose endpoint URL is later matched in onNetworkResponseSuccess to refresh trips over
 * EventBus and move to the next screen. The privateRequest flag is read in onCreateView so that
 * onViewCreated can pick which buttons to show.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.events.DeeplinkEvents;
import com.quarano.rydedriver.events.GrpcRestartEvent;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.helpers.SlideToActView;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputDialog;
import com.quarano.rydedriver.pages.ProfileFragments.ViewProfileFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TripDetailsPendingFragment extends TripDetailsBaseFragment implements SlideToActView.OnSlideCompleteListener {
    private Button btnReject;
    private SlideToActView btnAccept;
    private Button btnAcceptOld;

    /**
     * True when the fragment was created for a private request; it stays false when no arguments
     * bundle exists.
     */
    private boolean privateRequest;

    public static TripDetailsPendingFragment newInstance(TripRequest trip){
        return newInstance(trip, false);
    }

    /**
     * The trip is stored under the "request" key and the flag under "privateRequest", which
     * onCreateView reads back.
     */
    public static TripDetailsPendingFragment newInstance(TripRequest trip, boolean privateRequest){
        TripDetailsPendingFragment fragment = new TripDetailsPendingFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("request", trip);
        bundle.putBoolean("privateRequest", privateRequest);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Sends the trip id and the driver's current coordinates, with each coordinate converted to a
     * String. The loading indicator stays up until one of the network callbacks hides it.
     */
    public void acceptJob(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ID", trip.id);
        params.put("driverLocationLatitude", String.valueOf(RydeApplication.getCurrentLocation().getLatitude()));
        params.put("driverLocationLongitude", String.valueOf(RydeApplication.getCurrentLocation().getLongitude()));

        showLoading();
        // This exact URL string identifies the response in onNetworkResponseSuccess, so changing
        // it here means changing the check there too.
        makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob",  params, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the target code set on the reject dialog in onClick. The dialog's
        // "result" extra holds the decline reason.
        if (resultCode == Activity.RESULT_OK && requestCode == 3){
            rejectJob(data.getStringExtra("result"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.btnReject:
                // The dialog returns its input to this fragment through onActivityResult with
                // request code 3.
                BottomInputDialog dialog = BottomInputDialog.init(3, "");
                dialog.setTargetFragment(this, 3);
                dialog.show(getFragmentManager(), BottomInputDialog.class.getName());
                break;
            case R.id.btnAcceptOld:
                // The old accept button needs confirmation because, unlike the slide control, a
                // single tap would otherwise accept the job.
                showQuestionDialog("Are you sure you want to accept this job?",
                        (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            acceptJob();
                        },
                        (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                        });
                break;
            case R.id.topBarContainer:
                openFragment(ViewProfileFragment.newInstance(targetUser, true, false));
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            // If no bundle is present, privateRequest keeps its default of false.
            privateRequest = bundle.getBoolean("privateRequest");
        }

        btnReject = view.findViewById(R.id.btnReject);
        btnAccept = view.findViewById(R.id.btnAccept);
        btnAcceptOld = view.findViewById(R.id.btnAcceptOld);

        return  view;
    }

    @Override
    public int getLayout() {
        return R.layout.trip_details_pending_layout;
    }

    @Override
    public void onNetworkResponseError(String className, String status, String message, Object data) {
        hideLoading();
        // With a status, it is passed as a separate argument alongside the message; without one,
        // only the message is shown.
        if (status == null)
            showMessageDialog(message);
        else
            showMessageDialog(status, message);
    }

    @Override
    public void onNetworkResponseSuccess(String className, Object response) {
        hideLoading();
        // Responses are dispatched by comparing the request URL with the endpoints used in
        // acceptJob and rejectJob.
        if (className.equals(AppConstant.BASE_URL_API + "job/acceptJob")){
            JSONObject jsonObject = (JSONObject) response;
            TripRequest acceptedTrip = new Gson().fromJson(jsonObject.toString(), TripRequest.class);
            EventBus.getDefault().post(new RefreshTripEvent());
            EventBus.getDefault().post(new GrpcRestartEvent());
            try {
                // The back stack is popped unless exactly two entries remain. Any exception from
                // the fragment manager is ignored so that navigation still continues below.
                if (mActivity.getSupportFragmentManager().getBackStackEntryCount() != 2)
                    mActivity.getSupportFragmentManager().popBackStack();
            } catch (Exception ep){}


            // A server-supplied redirect is handed to the deep link handler over EventBus.
            // Otherwise the accepted trip opens in its own details screen.
            if (acceptedTrip.redirectURI != null) {
                Uri url = Uri.parse(acceptedTrip.redirectURI);
                EventBus.getDefault().post(new DeeplinkEvents(url));
            } else {
                openFragment(TripDetailsAcceptedFragment.newInstance(acceptedTrip), false);
            }

        } else if (className.equals(AppConstant.BASE_URL_CMS + "job/decline")){
            EventBus.getDefault().post(new RefreshTripEvent());
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onSlideComplete(SlideToActView slideToActView) {
        acceptJob();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Private requests replace the slide control with separate reject and tap-to-accept
        // buttons.
        if (privateRequest){
            btnReject.setVisibility(View.VISIBLE);
            btnAccept.setVisibility(View.GONE);
            btnAcceptOld.setVisibility(View.VISIBLE);
        }

        // For delivery trips the sender and receiver are shown as bold or regular names without
        // icons, and tapping them does nothing.
        if (trip.isRydeSEND()){
            txtSenderContact.setText(trip.delivery_details.sender_name);
            txtSenderContact.setTextColor(getResources().getColor(R.color.colorTextLight));
            txtSenderContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtSenderContact.setTypeface(Typeface.DEFAULT_BOLD);

            txtReceiverContact.setText(trip.delivery_details.receiver_name);
            txtReceiverContact.setTextColor(getResources().getColor(R.color.colorTextLight));
            txtReceiverContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtReceiverContact.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.NORMAL);
            txtSenderContact.setOnClickListener(null);
            txtReceiverContact.setOnClickListener(null);
        }

        // Messaging and calling stay disabled while the trip is still pending.
        btnSendMessage.setOnClickListener(null);
        btnCall.setOnClickListener(null);

        btnReject.setOnClickListener(this);
        btnAcceptOld.setOnClickListener(this);
        btnAccept.setOnSlideCompleteListener(this);
    }

    /**
     * The reason comes from the reject dialog via onActivityResult and is sent to the CMS endpoint
     * with the job id.
     */
    public void rejectJob(String reason){
        HashMap<String, Object> params = new HashMap<>();
        params.put("job_id", trip.id);
        params.put("reason_message", reason);

        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/decline",  params, 1);
    }
}
