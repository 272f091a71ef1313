/*
 * Shows a finished or cancelled trip. It sets the price field or a cancellation label from the
 * status and shows the rating, review and notes. For RydeSEND trips it also shows delivery notes,
 * a proof-of-delivery preview and plain sender and receiver names. onViewCreated fills all of this
 * from trip, then requests help topics; a successful reply adds a RydeHELP tab and fills or
 * refreshes the topic adapter. The fragment is registered on the EventBus from onCreateView until
 * onDestroy, so a posted UserReview replaces the Review button with the review text.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.RydeHelpTopicAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.helpers.OpenImagePreviewDialog;
import com.quarano.rydedriver.helpers.OpenTripReceiptDialog;
import com.quarano.rydedriver.model.HelpTopicModel;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.UserReview;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarMedium;

public class TripDetailsCompletedFragment extends TripDetailsBaseFragment {

    /**
     * These views are looked up in onCreateView and used in onViewCreated, which relies on that
     * order.
     */
    private TextView txtTripReview, txtNoteHeader, txtDeliveryNotes;
    private ImageView imvReceipt;
    private Button btnReview;
    private LinearLayout lyReview, lyNotes, lyRating, lyDeliveryNotes, lyProofOfDelivery;
    private CustomRatingBarMedium ratingBar;

    public static TripDetailsCompletedFragment newInstance(TripRequest trip) {
        TripDetailsCompletedFragment tripDetailsFragment = new TripDetailsCompletedFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", trip);
        tripDetailsFragment.setArguments(args);
        return tripDetailsFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.trip_details_completed_layout;
    }

    /**
     * Adds one more tab on every call, and it runs on each successful help-topic reply.
     */
    private void showHelpTab() {
        tabLayout.addTab(tabLayout.newTab().setText("RydeHELP").setTag("RydeHELP"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_review:
                openFragment(TripReviewFragment.newInstance(trip, false));
                break;
            case R.id.imvTaxiReceipt:
                // The receipt image opens a dialog built from the whole trip.
                OpenTripReceiptDialog openTripReceiptDialog = new OpenTripReceiptDialog(getActivity(), trip);
                openTripReceiptDialog.show();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // onOptionsItemSelected handles this menu's report_issue item.
        inflater.inflate(R.menu.report, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard is needed because registration lasts until onDestroy while the view may be
        // created again, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        txtTripReview = view.findViewById(R.id.txtTripReview);
        imvReceipt = view.findViewById(R.id.imvTaxiReceipt);
        btnReview = view.findViewById(R.id.btn_review);
        ratingBar = view.findViewById(R.id.ratingbarPink);
        lyReview = view.findViewById(R.id.containerReview);
        lyNotes = view.findViewById(R.id.ly_note);
        lyDeliveryNotes = view.findViewById(R.id.ly_delivery_notes);
        lyProofOfDelivery = view.findViewById(R.id.ly_proof_delivery);
        lyRating = view.findViewById(R.id.ly_rating);
        txtNoteHeader = view.findViewById(R.id.txt_note_header);
        txtDeliveryNotes = view.findViewById(R.id.txt_delivery_notes);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events can still arrive while the
        // fragment has no view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String message, Object error) {
        hideLoading();
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        hideLoading();
        // Matched with contains on the topics URL followed by '?', so the tag must carry a query
        // string; any other tag only hides the loading indicator.
        if (tag.contains(AppConstant.BASE_URL_MS + "rydeHelp/topics?")) {
            JSONArray array = (JSONArray) response;
            Type listType = new TypeToken<List<HelpTopicModel>>() {
            }.getType();
            List<HelpTopicModel> dbReports = new Gson().fromJson(array.toString(), listType);
            // An empty list still adds the RydeHELP tab; only a null result skips it.
            if (dbReports != null) {
                showHelpTab();

                // help topics adapter
                if (helpTopicAdapter == null) {
                    // The adapter is created once; later replies only swap its topics.
                    helpTopicAdapter = new RydeHelpTopicAdapter(RydeApplication.getContext(), dbReports, this);
                } else {
                    helpTopicAdapter.setTopics(dbReports);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.report_issue) {
            // Report issue sends an email prefilled with the user and trip details.
            Utils.sendEmailUsTripDetails(mActivity, decryptedUser, trip);
        }

        return true;
    }

    /**
     * Delivered on the main thread so it can touch views; it shows the posted review text and
     * hides the Review button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripReview(UserReview review) {
        txtTripReview.setText(review.text);

        lyReview.setVisibility(View.VISIBLE);
        txtTripReview.setVisibility(View.VISIBLE);
        btnReview.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imvReceipt.setOnClickListener(this);
        btnReview.setOnClickListener(this);

        // Call and message actions are turned off for finished trips.
        btnCall.setOnClickListener(null);
        btnSendMessage.setOnClickListener(null);

        // The More tab, tagged Notes, is added only when no tabs exist.
        if (tabLayout.getTabCount() == 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setText("More").setTag("Notes"));
        }

        // Status 14 hides the tab bar altogether.
        if (Integer.parseInt(trip.status) == 14) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // With exactly two tabs present, the one at index 0 is removed, leaving one.
        if (tabLayout.getTabCount() == 2)
            tabLayout.removeTabAt(0);

        // Statuses 14 and 17 show Driver Cancelled and 16 shows Rider Cancelled in the price field
        // at size 24. Any other status shows the receipt and the rating.
        if (Integer.parseInt(trip.status) == 14 || Integer.parseInt(trip.status) == 17) {
            txtPrice.setText("Driver Cancelled");
            txtPrice.setTextSize(24);
        } else if (Integer.parseInt(trip.status) == 16) {
            txtPrice.setText("Rider Cancelled");
            txtPrice.setTextSize(24);
        } else {
            imvReceipt.setVisibility(View.VISIBLE);
            try {
                // you_rating is parsed as a bar position: "4" passes 4 to setPosition, while a
                // null, empty or non-numeric value throws NumberFormatException and hides the
                // rating row.
                ratingBar.setPosition(Integer.parseInt(trip.you_rating));
                lyRating.setVisibility(View.VISIBLE);
            } catch (NumberFormatException ex) {
                lyRating.setVisibility(View.GONE);
            }
        }

        // With no comment the Review button is offered. Any comment, even an empty one, hides the
        // button and fills the text.
        if (trip.you_rating_comment == null) {
            txtTripReview.setVisibility(View.GONE);
            btnReview.setVisibility(View.VISIBLE);
        } else {
            txtTripReview.setText(trip.you_rating_comment);
            btnReview.setVisibility(View.GONE);
        }

        // Notes show only when non-empty; a RydeSEND trip without an items list labels them Item
        // Description.
        if (!TextUtils.isEmpty(trip.note)) {
            lyNotes.setVisibility(View.VISIBLE);
            if (trip.isRydeSEND() && trip.items == null ) {
                txtNoteHeader.setText("Item Description");
            }
        }

        // The review container is shown only for a non-empty comment.
        if (!TextUtils.isEmpty(trip.you_rating_comment)) {
            lyReview.setVisibility(View.VISIBLE);
            txtTripReview.setText(trip.you_rating_comment);
        }

        // This branch reads delivery_details with no null check, so every RydeSEND trip needs it
        // set.
        if (trip.isRydeSEND()) {
            if (trip.delivery_details.delivery_note != null && !TextUtils.isEmpty(trip.delivery_details.delivery_note)) {
                lyDeliveryNotes.setVisibility(View.VISIBLE);
                txtDeliveryNotes.setText(trip.delivery_details.delivery_note);
            }

            if (trip.delivery_details.proof_of_delivery != null && !TextUtils.isEmpty(trip.delivery_details.proof_of_delivery)) {
                lyProofOfDelivery.setVisibility(View.VISIBLE);

                // Tapping the proof row opens an image preview of proof_of_delivery titled Proof
                // of Delivery.
                lyProofOfDelivery.setOnClickListener(view1 -> new OpenImagePreviewDialog(getActivity(), "Proof of Delivery", trip.delivery_details.proof_of_delivery).show());
            }

            // Sender and receiver become plain light text: their icons and click listeners are
            // removed and their detail lines hidden.
            txtSenderContact.setText(trip.delivery_details.sender_name);
            txtSenderContact.setTextColor(getResources().getColor(R.color.colorTextLight));
            txtSenderContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtSenderContact.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.NORMAL);

            txtReceiverContact.setText(trip.delivery_details.receiver_name);
            txtReceiverContact.setTextColor(getResources().getColor(R.color.colorTextLight));
            txtReceiverContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtReceiverContact.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.NORMAL);

            txtSenderDetails.setVisibility(View.GONE);
            txtReceiverDetails.setVisibility(View.GONE);

            txtSenderContact.setOnClickListener(null);
            txtReceiverContact.setOnClickListener(null);
        }

        // Trips cancelled by the rider (16) or the driver (14) show no receipt.
        if (Integer.parseInt(trip.status) == 16 || Integer.parseInt(trip.status) == 14) {
            imvReceipt.setVisibility(View.GONE);
        }
        // The collection list and directions aren't used on finished trips.
        recyclerCollection.setVisibility(View.GONE);
        btnDirection.setVisibility(View.GONE);
        // Help topics are requested by job id, the user's country code and the price type; the
        // reply is handled in onNetworkResponseSuccess.
        HashMap<String, Object> values = new HashMap<>();
        values.put("jobId", trip.id);
        values.put("countryCode", user.country_iso_code);
        values.put("priceType", trip.price_type);

        // The loading indicator is hidden on both success and error replies.
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "rydeHelp/topics", values, 0);
    }
}
