/*
 * Shows one trip request to a driver: the rider's profile, the fare breakdown, the route stops,
 * delivery contacts, purchased items, notes and a route map. onCreate takes the serialized trip
 * from the arguments. onCreateView loads the config and the users and binds every view field.
 * onViewCreated then wires the listeners, fills the views through initView, picks a map backend in
 * initPlatform and requests a map, and the map callback draws markers and the route through
 * drawMap. A TabLayout switches one shared RecyclerView between the items adapter and the
 * help-topic adapter, or shows the notes panel instead.
 */
package com.quarano.rydedriver.pages.TripFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.util.PlatformUtilKt;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.RydeHelpTopicAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.TripChatFragment;
import com.quarano.rydedriver.kotlin.pages.map.CustomGoogleMapFragment;
import com.quarano.rydedriver.kotlin.pages.map.CustomHuaweiMapFragment;
import com.quarano.rydedriver.kotlin.pages.map.MapCallback;
import com.quarano.rydedriver.kotlin.pages.map.Platform;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.HelpTopicModel;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.TripRequestDeliveryDetails;
import com.quarano.rydedriver.model.TripRequestItem;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpCreateTicketFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;
import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;
import xyz.brimerix.commonLibs.utils.ui.UIUtils;

/**
 * The fragment is its own click listener for every button and the help list's callback, so onClick
 * and onTopicClicked are where all user actions arrive.
 */
public class TripDetailsBaseFragment extends AbstractNetworkFragment implements View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    protected final static int CANCEL_REASON_CODE = 1;
    /**
     * Key used in onViewCreated to read the map view's saved state back out of savedInstanceState.
     */
    private final static String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    protected AppDatabase database;
    /**
     * Set from the "request" argument in onCreate and read by nearly every later method, so
     * everything from onCreateView on assumes it is non-null.
     */
    protected TripRequest trip;
    protected User user;
    /**
     * The rider on this trip, taken from trip.riderInfo; supplies the avatar, rating, name, gender
     * and the number that btnCall dials or texts.
     */
    protected User targetUser;
    protected AppConfig config;

    /**
     * Taken from RydeApplication.getDecryptedUser and passed to the chat screen that
     * btnSendMessage opens.
     */
    protected User decryptedUser;
    protected LinearLayout mapfragment;
    protected TextView txtStatus;
    protected TextView txtTripTime;
    protected LinearLayout containerTopBar;
    protected CircularImageView circularImageAvatar;
    protected TextView memberName;
    protected TextView ratingNumber;
    protected TextView reviewNumber;
    protected ImageView imvBusiness;

    protected ImageView genderInfoImage;

    protected ImageView btnCall;
    protected ImageView btnSendMessage;
    protected TextView txtPrice;
    protected TextView txtOriginPrice;
    protected TextView txtPriceType;
    protected TextView txtStartLocation;
    protected TextView txtSenderDetails;
    protected TextView txtSenderContact;
    protected TextView txtReceiverDetails;
    protected TextView txtReceiverContact;
    protected TextView txtAdditionalLocation;
    protected TextView txtEndLocation;
    protected TextView txtNoPassenger;
    protected TextView txtDistance;
    protected TextView txtNote;
    protected LinearLayout lyRydeHireNotes;
    protected LinearLayout lyRydeHireTime;
    protected TextView tvRydeHireTime;
    protected ImageView btnDirection;
    protected TextView tVPayment;
    protected View lyPriceDetails;
    protected ImageView imvAdditionalPin;
    protected ImageView imvLocationPin;
    protected CustomRepeatableLocationBulletView imvAdditionalBullet;
    protected CustomRepeatableLocationBulletView imvEndBullet;
    protected RecyclerView recyclerCollection;
    protected TabLayout tabLayout;

    protected View lyAdditionalDetails;

    /**
     * Map object handed back by the platform callback; typed as Object because either map backend
     * may supply it.
     */
    protected Object map;
    private boolean isHelpTabAdded;

    /**
     * Adapter behind the Help tab; it is not assigned here, and the Help tab shows the list only
     * once it has been set.
     */
    protected RydeHelpTopicAdapter helpTopicAdapter;
    /**
     * Backing list for the Items tab; null until initView copies trip.items, and while null the
     * adapter reports zero rows.
     */
    private ArrayList<TripRequestItem> itemsToCollect;
    /**
     * Reads itemsToCollect on every call, so replacing that list and calling notifyDataSetChanged
     * is enough to refresh the rows.
     */
    private final RecyclerView.Adapter<ItemViewHolder> itemsToCollectAdapter = new RecyclerView.Adapter<ItemViewHolder>() {
        @Override
        public int getItemCount() {
            return itemsToCollect != null ? itemsToCollect.size() : 0;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            TripRequestItem item = itemsToCollect.get(position);
            // A null entry skips binding, so the recycled holder keeps whatever text and photo it
            // showed before.
            if (item != null) {
                holder.tvName.setText(item.item_name);
                holder.tvQuantity.setText(String.valueOf(item.item_quantity));
                CustomImageLoader.loadImage(item.item_photo_url, holder.imvPhoto);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches rows itself.
            View collectionHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_collection, parent, false);
            return new ItemViewHolder(collectionHolderView);
        }
    };

    /**
     * Needs onCreateView to have run first, since every view field, config and targetUser are set
     * there. Numeric trip fields are strings parsed inline, so a missing or malformed price,
     * status, start time or distance throws here.
     */
    private void initView() {
        CustomImageLoader.loadImage(targetUser.profilePhoto, circularImageAvatar);
        // Two decimals with grouping separators: 4.5 shows as "4.50" and 1234.5 as "1,234.50".
        ratingNumber.setText(String.format("%1$,.2f", targetUser.totalRating));
        reviewNumber.setText(String.format("%d", targetUser.totalReview));
        if (trip.payment != null)
            tVPayment.setText(trip.payment.type == 0 ? "CASH" : "RYDEPAY");
        UIUtils.setBusinessEmail(RydeApplication.getContext(), targetUser, imvBusiness);
        UIUtils.setGenderIcon(targetUser, genderInfoImage);
        UIUtils.setPrice(txtPrice, Double.parseDouble(trip.price), config.getAppSettings().displayCurrency, trip.start_country);

        // For a taxi trip whose status is neither 5 nor 7 and whose price differs from
        // price_original, the price is drawn again through the two-amount setPrice overload,
        // replacing the single-amount text set just above.
        if (trip.isRydeTaxi() && (Integer.parseInt(trip.status) != 5) && (Integer.parseInt(trip.status) != 7) && (Double.parseDouble(trip.price) != Double.parseDouble(trip.price_original))) {
            UIUtils.setPrice(txtPrice, Double.parseDouble(trip.price_original), Double.parseDouble(trip.price), config.getAppSettings().displayCurrency, trip.start_country);
        }
        txtPriceType.setText(AppConstant.getTripTypeDetailed(trip.price_type));
        memberName.setText(targetUser.first_name);
        txtStartLocation.setText(trip.startPlace);
        // Delivery trips reveal the four sender and receiver rows; delivery_details must be
        // non-null on this path.
        if (trip.isRydeSEND()) {
            txtSenderDetails.setVisibility(View.VISIBLE);
            txtSenderContact.setVisibility(View.VISIBLE);
            txtReceiverDetails.setVisibility(View.VISIBLE);
            txtReceiverContact.setVisibility(View.VISIBLE);

            TripRequestDeliveryDetails senderDetails = trip.delivery_details;
            // A detail row is hidden only when both unit and floor are null; either one alone
            // keeps it visible.
            if (senderDetails.sender_unit == null && senderDetails.sender_floor == null) {
                txtSenderDetails.setVisibility(View.GONE);
            }

            TripRequestDeliveryDetails receiverDetails = trip.delivery_details;
            if (receiverDetails.receiver_unit == null && receiverDetails.receiver_floor == null) {
                txtReceiverDetails.setVisibility(View.GONE);
            }

            txtSenderDetails.setText(trip.delivery_details.getSenderDetails());
            txtSenderContact.setText("Contact " + trip.delivery_details.sender_name + " (Sender)");
            txtReceiverDetails.setText(trip.delivery_details.getReceiverDetails());
            txtReceiverContact.setText("Contact " + trip.delivery_details.receiver_name + " (Receiver)");

            // These listeners are attached only for delivery trips; onClick routes both ids to the
            // call-or-message dialog.
            txtSenderContact.setOnClickListener(this);
            txtReceiverContact.setOnClickListener(this);
        }
        // Hire trips show the booked hours instead of distance and hide the end pin and bullet;
        // hours 3 shows as "3 Hours Booking".
        if (trip.isRydeHIRE()) {
            txtDistance.setVisibility(View.GONE);
            lyRydeHireNotes.setVisibility(View.VISIBLE);
            lyRydeHireTime.setVisibility(View.VISIBLE);
            tvRydeHireTime.setText(String.format("%d Hours Booking", trip.ryde_hire.hours));
            imvLocationPin.setVisibility(View.GONE);
            imvEndBullet.setVisibility(View.GONE);
        }
        txtEndLocation.setText(trip.endPlace);
        // additional_stops must be non-null. Only the first stop's address goes into the text row,
        // although drawMap marks every stop.
        if (trip.additional_stops.size() != 0) {
            txtAdditionalLocation.setText(trip.additional_stops.get(0).address);
            imvLocationPin.setImageResource(R.drawable.ic_location_additional_2);
            // With stops, the breakdown is the base (price_original minus additional_stop_fee),
            // then the fee, then the gap to price. Original 20.00, fee 5.00, price 18.00 and
            // currency "$" give "($15.00 + $5.00 - $2.00)".
            if (Double.parseDouble(trip.price_original) == Double.parseDouble(trip.price)) {
                txtOriginPrice.setText(String.format("(%s%.2f + %s%.2f)", config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price_original) - trip.additional_stop_fee), config.getAppSettings().displayCurrency, trip.additional_stop_fee));
                txtOriginPrice.setVisibility(View.VISIBLE);

            } else if (Double.parseDouble(trip.price_original) > Double.parseDouble(trip.price)) {
                txtOriginPrice.setText(String.format("(%s%.2f + %s%.2f - %s%.2f)", config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price_original) - trip.additional_stop_fee), config.getAppSettings().displayCurrency, trip.additional_stop_fee, config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price_original) - Double.parseDouble(trip.price))));
                txtOriginPrice.setVisibility(View.VISIBLE);

            } else if (Double.parseDouble(trip.price_original) < Double.parseDouble(trip.price)) {
                txtOriginPrice.setText(String.format("(%s%.2f + %s%.2f + %s%.2f)", config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price_original) - trip.additional_stop_fee), config.getAppSettings().displayCurrency, trip.additional_stop_fee, config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price) - Double.parseDouble(trip.price_original))));
                txtOriginPrice.setVisibility(View.VISIBLE);

            }
        } else {
            // Without stops, the stop row, pin and bullet are hidden, and the end bullet is
            // re-anchored below the start icon to close the space they took.
            txtAdditionalLocation.setVisibility(View.GONE);
            imvAdditionalPin.setVisibility(View.GONE);
            imvAdditionalBullet.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imvEndBullet.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, +R.id.imv_location_start);
            imvEndBullet.setLayoutParams(params);

            // Breakdown from the original to the final price: original 25.00 and price 22.50 give
            // "($25.00 - $2.50)". Equal prices leave the text and visibility as the layout set
            // them.
            if (Double.parseDouble(trip.price_original) > Double.parseDouble(trip.price)) {
                txtOriginPrice.setText(String.format("(%s%.2f - %s%.2f)", config.getAppSettings().displayCurrency, Double.parseDouble(trip.price_original), config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price_original) - Double.parseDouble(trip.price))));
                txtOriginPrice.setVisibility(View.VISIBLE);
            } else if (Double.parseDouble(trip.price_original) < Double.parseDouble(trip.price)) {
                txtOriginPrice.setText(String.format("(%s%.2f + %s%.2f)", config.getAppSettings().displayCurrency, Double.parseDouble(trip.price_original), config.getAppSettings().displayCurrency, (Double.parseDouble(trip.price) - Double.parseDouble(trip.price_original))));
                txtOriginPrice.setVisibility(View.VISIBLE);
            }
            // For taxi trips this replaces any breakdown set just above with a fare prompt whose
            // wording depends on whether status is 5 or 7.
            if (trip.isRydeTaxi()) {
                if ((Integer.parseInt(trip.status) == 5) || (Integer.parseInt(trip.status) == 7)) {
                    txtOriginPrice.setText(R.string.update_fare);
                    txtOriginPrice.setVisibility(View.VISIBLE);
                } else {
                    txtOriginPrice.setText(R.string.key_in_fare);
                    txtOriginPrice.setVisibility(View.VISIBLE);
                }
            }
            // Runs after the taxi check and so can override it. When tolls are not included and
            // status is not 16, 14 or 0, the text becomes a fare prompt too: the update_fare
            // string for status 5 or 7, otherwise the literal end-of-trip text.
            if (!trip.tollIncluded && Integer.parseInt(trip.status) != 16 && (Integer.parseInt(trip.status) != 14) && (Integer.parseInt(trip.status) != 0)) {
                if ((Integer.parseInt(trip.status) == 5) || (Integer.parseInt(trip.status) == 7)) {
                    txtOriginPrice.setText(R.string.update_fare);
                    txtOriginPrice.setVisibility(View.VISIBLE);
                } else {
                    txtOriginPrice.setText("(Update fare at end of trip)");
                    txtOriginPrice.setVisibility(View.VISIBLE);
                }
            }
        }
        // rideStartTime is in seconds and is multiplied by 1000 to get the milliseconds the
        // formatter expects.
        txtTripTime.setText(Utils.convertMilisecondsToString(Long.parseLong(trip.rideStartTime) * 1000, "EEE, dd MMM, yyyy, hh:mm a"));
        // distance is in metres: "12500" shows as "12.50 km".
        txtDistance.setText(String.format("%.2f km", (Double.parseDouble(trip.distance) / 1000)));
        // Shown for price_type 1 or hire trips. Hire trips show seats, with price_type 11 giving "
        // | 4 Seater" and any other " | 6 Seater"; other trips show the passenger count, such as "
        // | 2 Pax".
        if (trip.price_type == 1 || trip.isRydeHIRE()) {
            txtNoPassenger.setVisibility(View.VISIBLE);
            if (trip.isRydeHIRE())
                txtNoPassenger.setText(" | " + ((trip.price_type == 11) ? "4" : "6") + " Seater");
            else
                txtNoPassenger.setText(" | " + trip.number_passenger + " Pax");
        }
        // Registered before any tab is added, so the first tab added below is selected
        // automatically and already triggers this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab must carry a tag, since getTag().toString() throws on a null tag; this
                // class tags its tabs "Items" and "Notes".
                String tabTag = tab.getTag().toString();
                switch (tabTag) {
                    // The Help case leaves the list untouched when no help adapter has been set,
                    // apart from hiding the notes panel.
                    case "Help":
                        lyAdditionalDetails.setVisibility(View.GONE);
                        if (helpTopicAdapter != null) {
                            recyclerCollection.setVisibility(View.VISIBLE);
                            // A fresh LinearLayoutManager is attached on every switch because the
                            // same RecyclerView serves both adapters.
                            recyclerCollection.setLayoutManager(new LinearLayoutManager(mActivity));
                            recyclerCollection.setAdapter(helpTopicAdapter);
                        }
                        break;
                    case "Notes":
                        // Notes shows the details panel and hides the shared list.
                        lyAdditionalDetails.setVisibility(View.VISIBLE);
                        if (recyclerCollection != null) {
                            recyclerCollection.setVisibility(View.GONE);
                        }
                        break;
                    case "Items":
                        lyAdditionalDetails.setVisibility(View.GONE);
                        if (itemsToCollectAdapter != null) {
                            recyclerCollection.setVisibility(View.VISIBLE);
                            recyclerCollection.setLayoutManager(new LinearLayoutManager(mActivity));
                            recyclerCollection.setAdapter(itemsToCollectAdapter);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Purchased items add a tab and fill the adapter's backing list. The sender row is
        // relabelled as the merchant, which requires delivery_details to be non-null.
        if (trip.items != null && trip.items.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setText("Item(s) Purchased").setTag("Items"));
            // A new list, so later changes to the trip's list object do not change the adapter's
            // contents.
            itemsToCollect = new ArrayList<>(trip.items);
            itemsToCollectAdapter.notifyDataSetChanged();
            txtSenderContact.setText("Contact " + trip.delivery_details.sender_name + " (Merchant)");
        }

        // The Notes tab is added after the Items tab when both apply, so the items tab is the one
        // selected first.
        if (!TextUtils.isEmpty(trip.note)) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setText("Notes").setTag("Notes"));
            txtNote.setText(trip.note);
        }
    }

    /**
     * Called from the map callback once the platform delivers a map. Stops get numbered markers
     * from 1 up and the drop-off takes the next number: two stops give markers 1 and 2 and the
     * drop-off 3. Without stops, non-hire trips get a plain drop-off marker. Hire trips only zoom
     * to the start; other trips draw the decoded map_route and fit the camera to it.
     */
    public void drawMap() {
        int additionalStops = trip.additional_stops.size();
        if (additionalStops != 0) {
            int index = 1;
            for (int stopCount = 0; stopCount < additionalStops; stopCount++) {
                platform.addAdditionalStopMarker(trip.additional_stops.get(stopCount), index);
                index++;
            }
            // When stops exist the drop-off is always added as the last numbered stop, whatever
            // the trip type.
            platform.addAdditionalStopMarker(Double.parseDouble(trip.rideStopLocationLatitude),
                    Double.parseDouble(trip.rideStopLocationLongitude),
                    index
            );
        } else {
            if (!trip.isRydeHIRE()) {
                platform.addDropOffMarker(Double.parseDouble(trip.rideStopLocationLatitude),
                        Double.parseDouble(trip.rideStopLocationLongitude)
                );
            }
        }
        platform.addStartMarker(Double.parseDouble(trip.rideStartLocationLatitude),
                Double.parseDouble(trip.rideStartLocationLongitude)
        );
        if (trip.isRydeHIRE()) {
            platform.zoomToLocation(Double.parseDouble(trip.rideStartLocationLatitude),
                    Double.parseDouble(trip.rideStartLocationLongitude)
            );
        } else {
            // The route string is decoded twice, once for the line and once for the zoom bounds.
            platform.addPolyline(Utils.decodePolyForMap(trip.map_route));
            platform.doZoomFitPath(Utils.decodePolyForMap(trip.map_route));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_receiver_contact: {
                OpenCallOrMessageDialog dialog = new OpenCallOrMessageDialog(mActivity);
                dialog.show(new OpenCallOrMessageDialog.Action() {
                    @Override
                    public void onChoosingCall() {
                        dialog.dismiss();
                        Utils.callPhone(mActivity, trip.delivery_details.receiver_mobile_number);
                    }

                    @Override
                    public void onChoosingMessaging() {
                        dialog.dismiss();
                        // The SMS is opened with an empty body, leaving the text to the driver.
                        Utils.sendSMS(mActivity, trip.delivery_details.receiver_mobile_number, "");
                    }
                });
                break;
            }
            case R.id.txt_sender_contact: {
                OpenCallOrMessageDialog dialog = new OpenCallOrMessageDialog(mActivity);
                dialog.show(new OpenCallOrMessageDialog.Action() {
                    @Override
                    public void onChoosingCall() {
                        dialog.dismiss();
                        Utils.callPhone(mActivity, trip.delivery_details.sender_mobile_number);
                    }

                    @Override
                    public void onChoosingMessaging() {
                        dialog.dismiss();
                        Utils.sendSMS(mActivity, trip.delivery_details.sender_mobile_number, "");
                    }
                });
                break;
            }
            case R.id.btnCall: {
                OpenCallOrMessageDialog dialog = new OpenCallOrMessageDialog(mActivity);
                dialog.show(new OpenCallOrMessageDialog.Action() {
                    @Override
                    public void onChoosingCall() {
                        dialog.dismiss();
                        Utils.callPhone(mActivity, targetUser.mobile_number);
                    }

                    @Override
                    public void onChoosingMessaging() {
                        dialog.dismiss();
                        Utils.sendSMS(mActivity, targetUser.mobile_number, "");
                    }
                });
                break;
            }
            case R.id.btnSendMessage:
                // The chat screen receives the trip and the decrypted user; true is passed as
                // openFragment's second argument.
                openFragment(TripChatFragment.Companion.newInstance(trip, false, decryptedUser), true);
                break;
            case R.id.btnDirection:
                // Navigation is built from the whole trip rather than a single coordinate.
                Utils.openMapsToNavigate(mActivity, this.trip);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments trip stays null, and onCreateView then fails at trip.riderInfo.
        Bundle args = getArguments();
        if (args != null) {
            trip = (TripRequest) args.getSerializable("request");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayout chooses the layout, and every id looked up below must exist in it.
        View view = inflater.inflate(getLayout(), container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        config = database.config().get();
        user = RydeApplication.getEncryptedUser();
        // Must be set before initView, which reads the rider's photo, rating, name and gender from
        // it.
        targetUser = trip.riderInfo;
        decryptedUser = RydeApplication.getDecryptedUser();

        containerTopBar = view.findViewById(R.id.topBarContainer);

        circularImageAvatar = view.findViewById(R.id.circularImageAvatar);
        memberName = view.findViewById(R.id.memberName);
        ratingNumber = view.findViewById(R.id.ratingView);
        reviewNumber = view.findViewById(R.id.numberReview);
        imvBusiness = view.findViewById(R.id.imv_business);
        genderInfoImage = view.findViewById(R.id.genderInfoImage);

        btnCall = view.findViewById(R.id.btnCall);
        btnSendMessage = view.findViewById(R.id.btnSendMessage);
        txtPrice = view.findViewById(R.id.txt_price);
        txtOriginPrice = view.findViewById(R.id.txt_origin_price);
        txtPriceType = view.findViewById(R.id.txt_price_type);
        txtTripTime = view.findViewById(R.id.tvTimeAdvance);
        txtStartLocation = view.findViewById(R.id.txt_start_location);
        txtSenderDetails = view.findViewById(R.id.txt_sender_details);
        txtSenderContact = view.findViewById(R.id.txt_sender_contact);
        txtAdditionalLocation = view.findViewById(R.id.txt_additional_location);
        txtEndLocation = view.findViewById(R.id.txt_end_location);
        txtReceiverDetails = view.findViewById(R.id.txt_receiver_details);
        txtReceiverContact = view.findViewById(R.id.txt_receiver_contact);
        txtNoPassenger = view.findViewById(R.id.txt_no_passenger);
        txtDistance = view.findViewById(R.id.distanceTv);
        txtNote = view.findViewById(R.id.note);
        txtStatus = view.findViewById(R.id.status);
        btnDirection = view.findViewById(R.id.btnDirection);
        tVPayment = view.findViewById(R.id.txt_payment);
        lyPriceDetails = view.findViewById(R.id.ly_price_details);
        imvAdditionalPin = view.findViewById(R.id.imv_additional_location);
        imvLocationPin = view.findViewById(R.id.imv_location_pin);
        imvAdditionalBullet = view.findViewById(R.id.imv_additional_bullet);
        imvEndBullet = view.findViewById(R.id.imv_end_bullet);
        recyclerCollection = view.findViewById(R.id.recycler_collection);
        lyAdditionalDetails = view.findViewById(R.id.ly_additional_details);
        lyRydeHireNotes = view.findViewById(R.id.ly_ryde_hire_notes);
        lyRydeHireTime = view.findViewById(R.id.ly_ryde_hire_time);
        tvRydeHireTime = view.findViewById(R.id.tv_ryde_hire_time);
        tabLayout = view.findViewById(R.id.tab_container);
        // Empty container that receives the map view in onReceiveMapView.
        mapfragment = view.findViewById(R.id.mapFragment);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTopicClicked(HelpTopicModel helpTopicModel) {
        // The new help ticket is tied to this trip through trip.id.
        openFragment(RydeHelpCreateTicketFragment.newInstance(helpTopicModel, trip.id));
    }

    @Override
    public void onNetworkResponseSuccess(String requestTag, Object result) {

    }

    @Override
    public void onNetworkResponseError(String requestTag, String message, String requestCode, Object errorData) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Trip Details");
        containerTopBar.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        btnSendMessage.setOnClickListener(this);
        btnDirection.setOnClickListener(this);
        initView();
        initPlatform();
        // The map's saved state, if any, is handed to setMap so the map view can restore itself.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        platform.setMap(mapViewBundle, mActivity, new MapCallback<Object>() {
            @Override
            public void onReceiveMap(Object map) {
                // The map is stored before drawing; drawMap itself goes through platform, not this
                // field.
                TripDetailsBaseFragment.this.map = map;
                drawMap();
            }

            @Override
            public void onReceiveMapView(Object mapView) {
                // The backend's map view is placed into the empty mapFragment container.
                mapfragment.addView((View) mapView);
            }

            @Override
            public void onMoveMap() {

            }

        });
        setScrollViewGestures(view);
    }

    // Keeps the enclosing scroll view from stealing touch gestures meant for the map.
    @SuppressLint("ClickableViewAccessibility")
    public void setScrollViewGestures(View view) {
        // A click on the map container stops its direct parent from intercepting the touch
        // sequence.
        LinearLayout mapContainer = view.findViewById(R.id.mapContainer);
        mapContainer.setOnClickListener(v -> v.getParent().requestDisallowInterceptTouchEvent(true));
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        ImageView dragMap = view.findViewById(R.id.img_map_overlay);
        // The image overlays the map. On down and move the scroll view is told not to intercept,
        // and returning false lets the event reach the map beneath. On up, interception is allowed
        // again so page scrolling resumes.
        dragMap.setOnTouchListener((view1, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_UP:
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    return false;
                default:
                    // Other actions, such as cancel, are consumed without changing the disallow
                    // flag.
                    return true;
            }
        });
    }


    /**
     * Caches the three views of one list_item_collection row so binding does not repeat the
     * lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imvPhoto;
        private final TextView tvName;
        private final TextView tvQuantity;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.imvPhoto = itemView.findViewById(R.id.imv_item_photo);
            this.tvName = itemView.findViewById(R.id.tv_item_name);
            this.tvQuantity = itemView.findViewById(R.id.tv_item_quantity);
        }
    }

    /**
     * Wraps the chosen map backend; null until initPlatform runs, and both setMap and drawMap go
     * through it.
     */
    protected Platform platform;

    private void initPlatform() {
        // Picks the Huawei or Google map fragment from the platform type reported for the
        // application; any other type leaves platform null.
        switch (PlatformUtilKt.getPlatformType(mActivity.getApplication())) {
            case HMS:
                platform = new Platform(new CustomHuaweiMapFragment(mActivity));
                break;
            case GMS:
                platform = new Platform(new CustomGoogleMapFragment(mActivity));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisited becomes true the first time the fragment is reported visible; later calls
        // leave it true.
        if (isVisibleToUser && !isVisited) {
            isVisited = true;
        }
    }

    public int getLayout() {
        // Default layout for this screen; subclasses can override the method to inflate another
        // layout with the same view ids.
        return R.layout.trip_details_pending_layout;
    }

    /**
     * Set only in setUserVisibleHint and never reset in this class.
     */
    boolean isVisited = false;
}
