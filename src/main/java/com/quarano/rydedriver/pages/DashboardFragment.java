/*
 * Drives the driver's home screen. It loads the cached user and app config from the local
 * database, then keeps each dashboard section current through requests fired from onViewCreated,
 * from refresh (run on every onResume and on pull-to-refresh) and from EventBus events. Every
 * successful response goes to onNetworkResponseSuccess, which picks a branch by URL and parses the
 * JSON with Gson. Most branches write the merged user back to the database, reload it through
 * refreshUserDetails, and then call a setter such as setOpsValues, setPendingTripValue,
 * setUpcomingTripValue or setBonusEarningValues to redraw one section. The user field is the
 * shared state all of these read. Service icons open trip lists, onboarding or eligibility
 * dialogs, and dialog outcomes come back through onActivityResult by target-fragment request code.
 */
package com.quarano.rydedriver.pages;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kenilt.loopingviewpager.scroller.AutoScroller;
import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.BestMatchesAdapter;
import com.quarano.rydedriver.adapters.ListTripAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.config.BuildConfiguration;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.FlutterEvent;
import com.quarano.rydedriver.events.OnReceivePrivateRequest;
import com.quarano.rydedriver.events.OnReceivedUnreadLostFound;
import com.quarano.rydedriver.events.PingEnabledEvent;
import com.quarano.rydedriver.events.ReceivedZeroCommEvent;
import com.quarano.rydedriver.events.RefreshSideMenuBannerEvent;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.events.RefreshUserEvent;
import com.quarano.rydedriver.events.RefreshWalletEvent;
import com.quarano.rydedriver.events.RydeSendDepositEvent;
import com.quarano.rydedriver.kotlin.adapter.PromoBannerAdapter;
import com.quarano.rydedriver.kotlin.dialog.CarpoolComplianceFragment;
import com.quarano.rydedriver.kotlin.dialog.ComplianceFragment;
import com.quarano.rydedriver.kotlin.dialog.RydeBlackCarEligibleFragment;
import com.quarano.rydedriver.kotlin.dialog.RydeBlackEligibleFragment;
import com.quarano.rydedriver.kotlin.dialog.RydeHireEligibleFragment;
import com.quarano.rydedriver.kotlin.mvvm.model.promo.PromoModel;
import com.quarano.rydedriver.kotlin.mvvm.ui.onboard.VehicleTypeFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydesend.DepositInfoFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.vaccination.TestResultFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.vaccination.VaccinationStatusFragment;
import com.quarano.rydedriver.kotlin.pages.pasttriplist.UpcomingPastTripFragment;
import com.quarano.rydedriver.kotlin.pages.tripdetail.NewViewTripDetailBaseFragment;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment;
import com.quarano.rydedriver.kotlin.pages.triplist.TripListFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.PaymentType;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.TripRequestAdditionalStop;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserActivityBonus;
import com.quarano.rydedriver.model.UserActivityEarning;
import com.quarano.rydedriver.model.UserProfile;
import com.quarano.rydedriver.model.UserSetting;
import com.quarano.rydedriver.model.UserWallet;
import com.quarano.rydedriver.model.UserWalletDetails;
import com.quarano.rydedriver.model.VaccinationStatus;
import com.quarano.rydedriver.pages.DepositFragments.CheckoutFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileVehicleFragment;
import com.quarano.rydedriver.pages.ProfileFragments.SettingsFragment;
import com.quarano.rydedriver.pages.TripFragments.CreateTripFragment;
import com.quarano.rydedriver.pages.TripFragments.ListTripBestMatchesFragment;
import com.quarano.rydedriver.pages.TripFragments.TripDetailsAcceptedFragment;
import com.quarano.rydedriver.pages.WalletFragments.WalletFragment;
import com.galvedex.ryde.mvvm.model.dynamicurl.OnboardingTokenModel;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.PendingTrip;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.UpcomingTrip;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemUnread;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;
import xyz.brimerix.commonLibs.utils.ui.UIUtils;

/**
 * The fragment registers itself as the listener for view clicks (onClick), taps on private request
 * rows (onItemClick), the availability switch (onCheckedChanged) and promo banner taps
 * (onClicked).
 */
public class DashboardFragment extends AbstractNetworkFragment implements View.OnClickListener,AdapterView.OnItemClickListener,CompoundButton.OnCheckedChangeListener,PromoBannerAdapter.PromoBannerCallback {

    /**
     * Holds the ids of private requests parsed in setPendingTripValue. Entries are appended on
     * each parse, and nothing in this class clears them.
     */
    private List<Integer> privateTripIds = new ArrayList<>();

    private Button btnViewProfile;
    private LinearLayout layoutPingAvailability;
    private LinearLayout layoutOpsMessage;
    private TextView txtOpsMessageTitle;
    private TextView txtOpsMessage;
    private SwitchCompat swAvailability;
    private LinearLayout layoutHomeIcons;
    private ListView listPrivateRequest;
    private LinearLayout btnSetRoute;
    private TextView txtReminderContent;
    private View reminderTrip;
    private SwipeRefreshLayout swipeContainer;
    private LinearLayout btnTrips;
    private TextView txtPendingTripCount;
    private TextView txtAcceptedTripCount;
    private RecyclerView recyclerIcons;
    private LinearLayout lyPrivateRequests;
    private TextView txtPrivateRequests;
    private ProgressBar pbActivityPrimary;
    private ProgressBar pbActivitySecondary;
    private LinearLayout lyActivityFooter;
    private LinearLayout lyActivity;
    private LinearLayout lyActivityBonus;
    private LinearLayout lyActivityEarning;
    private LinearLayout lyActivitySecondary;
    private TextView tvActivityTitle;
    private TextView tvActivityDescription;
    private TextView tvActivityProgressPrimary;
    private TextView tvActivityProgressPrimaryDesc;
    private TextView tvActivityProgressSecondary;
    private TextView tvActivityProgressSecondaryDesc;
    private TextView tvActivityEarning;
    private TextView tvActivityUnique;
    private TextView tvActivityPickup;
    private LinearLayout lyPromoBanner;
    private TextView tvZeroCommTitle;
    private TextView tvZeroCommDesc;
    private LinearLayout lyZeroComm;
    private LinearLayout lyUpcomingPastTrips;
    private TextView tvUpcomingPastTrips;
    private TextView tvZeroCommEarned;
    private View vActivitySeparator;
    private AppDatabase database;
    private AppConfig config;
    /**
     * user is the stored, encrypted form: it is the one written back with database.user().update.
     * decryptedUser supplies the id sent with driver status requests. refreshUserDetails reloads
     * both together, so they describe the same record.
     */
    private User user,decryptedUser;
    /**
     * The first accepted trip from user.acceptedTrips, set in setTripValues and opened when the
     * reminder card is tapped.
     */
    private TripRequest nextTrip;
    /**
     * The latest upcoming trip, copied from user.upcomingTrip in setUpcomingTripValue; the
     * reminder click listener reads its id.
     */
    private UpcomingTrip upcomingTrip;
    /**
     * Icon list and base URL taken from the dashboard settings for the user's transport type in
     * setIcons. Each icon's image URL is dashboardIconPath followed by icon.iconPath.
     */
    private List<AppConfig.AppSettings.DashboardSettings.Icon> dashboardIcons = new ArrayList<>();
    private String dashboardIconPath;

    /**
     * These three lists are replaced with the user's own lists in setTripValues and refilled from
     * the server model in setPendingTripValue. pendingTrips is what adapterListTrips binds and
     * counts.
     */
    private List<TripRequest> acceptedTrips = new ArrayList<>();
    private List<TripRequest> pendingTrips = new ArrayList<>();
    private List<TripRequest> privateRequests= new ArrayList<>();
    /**
     * Raw server objects from trip/pending. setPendingTripValue converts each one into a
     * TripRequest and sorts it into privateRequests or pendingTrips by trip type.
     */
    private List<PendingTrip> new_pendingTrips = new ArrayList<>();
    /**
     * Collects every pending trip whose type is "PR"; entries are added on each parse of the
     * pending list.
     */
    private final List<PendingTrip> new_privateRequest = new ArrayList<>();
    /**
     * Request code given to both compliance dialogs as their target; onActivityResult answers it
     * by opening the standards web page.
     */
    private final int REQUEST_COMPLIANCE_URL = 999;

    //for notification checker
    int NOTIFICATION_CHECKER = 101;
    /**
     * Id of the trip requested through openNextTrip. The trip detail branch compares the response
     * id with it to pick the accepted-trip screen, then resets it to 0.
     */
    private int chatId;

    private WormDotsIndicator dotPromo;
    private ImageView imgOpsIcon;

    private PromoBannerAdapter promoBannerAdapter;
    private LoopingViewPager vpPromoBanner;
    /**
     * Kept across view recreation, so onViewCreated rebuilds the banner from this list instead of
     * fetching member/promo again when it is already filled.
     */
    private ArrayList<PromoModel.PromoDataModel> promoBannerList = new ArrayList<>();

    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Turns on the options menu so the wallet action from onCreateOptionsMenu appears, then checks
     * whether this app may post notifications.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // When notifications are enabled, the enabled status is logged. When they are off, the
        // system notification settings screen opens each time the fragment is created.
        if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            RydeApplication.customLogEvents("notification_status", "status", true);
        } else {
            goToNotificationSettings(null);
        }
    }

    /**
     * Rebuilds the toolbar menu with a wallet button whose label shows the cached balance.
     * invalidateOptionsMenu in refreshWallet and in the wallet detail branch brings the flow back
     * here to redraw the amount.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        try {

            menu.clear();

            inflater.inflate(R.menu.menu_home, menu);

            View firstBtn = menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.image_btn);
            TextView txtCount = menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.txt_count);
            if (user.wallet != null) {
                // Balance is formatted to two decimals after the currency from config; for
                // example, currency "$" and balance 12.5 give "$ 12.50". Without a wallet object
                // the label reads the currency followed by 0.
                txtCount.setText(String.format("%s %.2f", config.getAppSettings().currency, user.wallet.balance));
            } else {
                txtCount.setText(String.format("%s 0", config.getAppSettings().currency));
            }

            // The wallet icon runs a frame animation, so its background must be an
            // AnimationDrawable for the cast on the next line to work.
            firstBtn.setBackgroundResource(R.drawable.wallet_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) firstBtn.getBackground();
            frameAnimation.start();

            menu.findItem(R.id.second_right_btn).getActionView().setOnClickListener(v -> {

                RydeApplication.customLogEvents("access_wallet");
                openFragment(new WalletFragment());

            });

        } catch (Exception e){
            // Any exception while building the menu, for example a null user or config, logs the
            // user out and sends them to the login activity.
            RydeApplication.logout();
            openActivity(AuthActivity.class, new Bundle(), false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Registers for events, reads the database and cached users, binds views and may show a
     * compliance dialog. user is read here and dereferenced further down, so it must already be
     * stored before this view is created.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The view can be created again while the fragment instance stays alive, and the guard
        // keeps EventBus from registering the same subscriber twice. Unregistering happens only in
        // onDestroy.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.dashboard_layout, container, false);
        // Config and both user forms are loaded synchronously on the main thread from the database
        // and the application cache.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        config = database.config().get();
        user = RydeApplication.getEncryptedUser();
        decryptedUser = RydeApplication.getDecryptedUser();

        btnSetRoute = view.findViewById(R.id.btn_set_route);
        reminderTrip = view.findViewById(R.id.reminder_trip);
        txtReminderContent = reminderTrip.findViewById(R.id.txt_reminder_content);
        layoutPingAvailability = view.findViewById(R.id.ly_ping_availability);
        layoutHomeIcons = view.findViewById(R.id.ly_home_icons);
        layoutOpsMessage = view.findViewById(R.id.ly_ops_message);
        imgOpsIcon = view.findViewById(R.id.img_ops_icon);
        txtOpsMessageTitle = view.findViewById(R.id.txt_ops_message_title);
        txtOpsMessage = view.findViewById(R.id.txt_ops_message);
        btnViewProfile = view.findViewById(R.id.btn_ops_view_profile);
        swAvailability = view.findViewById(R.id.sw_availability);
        btnTrips = view.findViewById(R.id.ly_trips);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        txtPendingTripCount = view.findViewById(R.id.txt_pending_trips_count);
        txtAcceptedTripCount = view.findViewById(R.id.txt_accepted_trips_count);
        recyclerIcons = view.findViewById(R.id.recycler_dashboard_icons);
        lyPrivateRequests = view.findViewById(R.id.ly_private_request);
        txtPrivateRequests = view.findViewById(R.id.txtHeader);
        listPrivateRequest = view.findViewById(R.id.list_private_request);
        vActivitySeparator = view.findViewById(R.id.v_activity_separator);
        lyActivityFooter = view.findViewById(R.id.ly_activity_footer);
        lyActivity = view.findViewById(R.id.ly_activity);
        lyActivityBonus = view.findViewById(R.id.ly_activity_bonus);
        lyActivityEarning = view.findViewById(R.id.ly_activity_earnings);
        lyActivitySecondary = view.findViewById(R.id.ly_activity_secondary);
        pbActivityPrimary = view.findViewById(R.id.pb_activity_primary);
        pbActivitySecondary = view.findViewById(R.id.pb_activity_secondary);
        tvActivityTitle = view.findViewById(R.id.tv_activity_title);
        tvActivityDescription = view.findViewById(R.id.tv_activity_description);
        tvActivityProgressPrimary = view.findViewById(R.id.tv_activity_pb_primary);
        tvActivityProgressPrimaryDesc = view.findViewById(R.id.tv_activity_pb_primary_description);
        tvActivityProgressSecondary = view.findViewById(R.id.tv_activity_pb_secondary);
        tvActivityProgressSecondaryDesc = view.findViewById(R.id.tv_activity_pb_secondary_description);
        tvActivityEarning = view.findViewById(R.id.tv_activity_earning);
        tvActivityUnique = view.findViewById(R.id.tv_activity_unique);
        tvActivityPickup = view.findViewById(R.id.tv_activity_pickup);
        lyPromoBanner = view.findViewById(R.id.ly_promo_banner);
        vpPromoBanner = view.findViewById(R.id.vp_promo);
        dotPromo = view.findViewById(R.id.dot_promo);
        lyUpcomingPastTrips = view.findViewById(R.id.ly_upcoming_past_trips);
        tvUpcomingPastTrips = view.findViewById(R.id.tv_upcoming_past_trips);

        // Turning off padding clipping with side padding lets parts of the neighbouring banner
        // pages show in the padded edges of the pager.
        vpPromoBanner.setClipToPadding(false);
        vpPromoBanner.setPadding(30, 0, 35, 0);

        //zero comm views
        lyZeroComm = view.findViewById(R.id.ly_zero_comm);
        tvZeroCommTitle = view.findViewById(R.id.tv_zerocomm_title);
        tvZeroCommDesc = view.findViewById(R.id.tv_zerocomm_desc);

        // The switch listener is attached before any setChecked call, so later programmatic
        // changes, such as from the status response or the ping event, also reach onCheckedChanged
        // and send a status update.
        swAvailability.setOnCheckedChangeListener(this);

        // The compliance dialog appears on each view creation until the "isComplianceKeyFilled"
        // preference holds true.
        if(!PreferenceUtils.loadBool(getContext(),"isComplianceKeyFilled",false)){
            // A driver who is carpool-verified but has neither PDVL nor TDVL verification gets the
            // carpool compliance dialog; every other user, including a null user, gets the general
            // one.
            if (user != null && user.carpool_verified && !user.pdvl_verified && !user.tdvl_verified) {
                CarpoolComplianceFragment fragment = CarpoolComplianceFragment.Companion.init();
                fragment.setTargetFragment(this,REQUEST_COMPLIANCE_URL);
                // Dismissing the dialog triggers the vaccination status request. The second
                // observeOn wins, so the callback runs on the main thread.
                fragment.getDismissListener()
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            getVaccinationStatus();
                        });
                fragment.show(getFragmentManager(),CarpoolComplianceFragment.class.getName());
            } else {
                ComplianceFragment fragment = ComplianceFragment.Companion.init();
                fragment.setTargetFragment(this,REQUEST_COMPLIANCE_URL);
                fragment.getDismissListener()
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            getVaccinationStatus();
                        });
                fragment.show(getFragmentManager(),ComplianceFragment.class.getName());
            }
        }
        // The accepted-trip label depends on the carpool role; setTripValues later appends the
        // count to the same text.
        if(user.isCarpoolDriver()){
            txtAcceptedTripCount.setText("Pick-ups/Trips");
        }else{
            txtAcceptedTripCount.setText("Trips");
        }

        return view;
    }

    /**
     * The response is handled in the vaccine branch of onNetworkResponseSuccess, which may open
     * the vaccination or test result dialog.
     */
    private void getVaccinationStatus(){
        makeNetworkRequest(AppConstant.BASE_URL_OD + "onDemand/driver/vaccine", new HashMap<String, Object>(), 0);
    }

    /**
     * Wires listeners and draws the sections that the cached user can fill at once (ops message,
     * icons, bonus/earnings) before refreshUser fetches fresh member data. onResume then runs
     * refresh, so member/detail is requested again right after.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Build state picks the centred title text only.
        if(AppConstant.BUILD_STATE == BuildConfiguration.BuildState.DEVELOP) {
            setTitleCenter("RYDE Dev");
        } else {
            setTitleCenter("RYDE");
        }

        reminderTrip.setOnClickListener(this);
        btnSetRoute.setOnClickListener(this);
        btnViewProfile.setOnClickListener(this);
        listPrivateRequest.setOnItemClickListener(this);
        lyActivityFooter.setOnClickListener(this);
        btnTrips.setOnClickListener(this);
        lyUpcomingPastTrips.setOnClickListener(this);

        // Pull-to-refresh reruns the same batch of requests as onResume; showLoading sees the
        // spinner already running and skips the activity overlay.
        swipeContainer.setOnRefreshListener(this::refresh);

        setOpsValues();

        // Settings are fetched only when the cached user has none; the member/setting branch
        // stores them and may post the side menu banner event.
        if (user.settings == null) {
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/setting", new HashMap<String, Object>(), 0);
        }

        // Icons are drawn here only for member_status_id 1; setOpsValues above also calls setIcons
        // when ops_status is -1, so both paths can draw the grid.
        if (user.member_status_id == 1) {
            setIcons();
        }

        RydeApplication.trackAppScreen("Home");

        setBonusEarningValues();
        refreshUser();

        // Reuses a promo list already loaded by an earlier view; otherwise fetches it, and the
        // member/promo branch builds the pager.
        if (promoBannerList != null && promoBannerList.size() > 0) {
            setUpPromoBanner();
        } else {
            getPromoBanner();
        }

    }

    /**
     * Fires the dashboard requests in one batch: member detail, latest upcoming trip, activity
     * overview, unread lost items, driver online status and pending trips. Each response redraws
     * its own section independently, so the order they return in does not matter.
     */
    public void refresh() {

        showLoading();

        refreshUser();

        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/upcomingLatest", new HashMap<String, Object>(), 0);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "driverActivity/overview", new HashMap<String, Object>(), 0);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "comm/lostItem/unread", new HashMap<String, Object>(), 0);

        // decryptedUser can be null here; the resulting exception is caught so the pending trips
        // request below still goes out.
        try {
            if (decryptedUser.id != null) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("id", decryptedUser.id);
                makeNetworkRequest(AppConstant.BASE_URL_OD + "onDemand/driver/status", param, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pending list is requested last through the same helper that the RefreshTripEvent
        // subscriber uses.
        requestPendingTrip();
    }

    /**
     * Always asks for page 1 with 10 items, so at most that many pending trips and private
     * requests reach setPendingTripValue.
     */
    private void requestPendingTrip(){
            HashMap<String, Object> param = new HashMap<>();
            param.put("page",1);
            param.put("perPage",10);
            makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/pending", param, 0);
    }

    /**
     * The MemberType header value 2 goes with every member detail request; the response is merged
     * in the member/detail branch.
     */
    public void refreshUser() {

        final HashMap<String, Object> header = new HashMap<>();
        header.put("MemberType", 2);
        // The push token stored at start goes with the request; it is left out until one is known.
        if (!TextUtils.isEmpty(RydeApplication.getFirebaseToken())) {
            header.put("DeviceToken", RydeApplication.getFirebaseToken());
        }
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", new HashMap<String, Object>(), header, 0);
    }

    /**
     * Sets the cached balance and rebuilds the menu so the wallet label shows the new amount.
     * user.wallet must be non-null; the balance is not written to the database here.
     */
    public void refreshWallet(double amount) {
        user.wallet.balance = amount;
        mActivity.invalidateOptionsMenu();
    }

    /**
     * Calling this goes through onCheckedChanged when the state changes, so the new availability
     * is also sent to the server.
     */
    public void setAvailability(boolean isChecked) {
        swAvailability.setChecked(isChecked);
    }

    /**
     * The battery saver sheet is shown or dismissed on every resume, so it closes once the user
     * comes back with power save turned off. refresh runs afterwards regardless.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isPowerSaveModeOn()) {
            openPowerSaverDialog();
        } else {
            if (batterySaverDialog != null) {
                batterySaverDialog.dismiss();
            }
        }

        refresh();
    }

    /**
     * Stores the id before requesting, so the detail response can tell this request apart from
     * other trip detail requests.
     */
    public void openNextTrip(int tripID) {
        chatId = tripID;
        requestTripDetail(tripID);
    }

    private void requestTripDetail(int tripID) {
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/detail/driver/" + tripID, new HashMap<String, Object>(), 0);
    }

    private void authorizeFirebaseToken() {
        makeNetworkRequest(AppConstant.BASE_URL_MS + "config/auth/firebase/token", new HashMap<String, Object>(), 0);
    }

    private void setPingAvailable() {
        RydeApplication.customLogEvents("ping_availability", "status", true);
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", decryptedUser.id);
        param.put("online", true);
        makeNetworkRequest(AppConstant.BASE_URL_OD + "onDemand/driver/status", param, 2);
    }

    /**
     * Signs in to the secondary Firebase app with a server-issued custom token. Success opens
     * MainActivity. A failed sign-in reaches both the complete listener (task unsuccessful) and
     * the failure listener; each logs out of LoginManager, deletes the stored user and opens the
     * login activity.
     */
    private void signInFirebaseWithCustomToken(String token) {
        AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());
        FirebaseAuth.getInstance(RydeApplication.secondaryFirebaseApp).signInWithCustomToken(token)
                .addOnCompleteListener(mActivity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            openActivity(MainActivity.class, null, false);
                        } else {
                            LoginManager.getInstance().logOut();
                            database.user().delete();
                            openActivity(AuthActivity.class, new Bundle(), false);
                        }
                    }
                })
                .addOnFailureListener(navigationActivity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LoginManager.getInstance().logOut();
                        database.user().delete();
                        openActivity(AuthActivity.class, new Bundle(), false);
                    }
                });
    }

    /**
     * Fills the accepted-trip count, the reminder card and the private request list from the trip
     * lists on the cached user. Any exception here is treated as a broken session: the stored user
     * is deleted and the login activity opens.
     */
    public void setTripValues() {
        try {
            this.privateRequests = user.private_request;
            this.acceptedTrips = user.acceptedTrips;
            this.pendingTrips = user.pendingTrips;

            // Pending count example: three pending trips give "Dashboard (3)" and "Upcoming / Past
            // Trips (3)".
            if(this.pendingTrips != null && this.pendingTrips.size() != 0){
                txtPendingTripCount.setText("Dashboard ("+this.user.pendingTrips.size()+")");
                tvUpcomingPastTrips.setText("Upcoming / Past Trips ("+this.user.pendingTrips.size() +")");
            }

            if (acceptedTrips != null && acceptedTrips.size() != 0) {

                // Only the first accepted trip drives the reminder card.
                nextTrip = user.acceptedTrips.get(0);

                reminderTrip.setVisibility(View.VISIBLE);
                // This replaces the click listener set to the fragment in onViewCreated, which is
                // why the reminder case in onClick does nothing.
                reminderTrip.setOnClickListener(view -> openFragment(TripDetailsAcceptedFragment.newInstance(nextTrip)));

                if(user.isCarpoolDriver()){
                    txtAcceptedTripCount.setText("Pick-ups/Trips (" + this.user.acceptedTrips.size() + ")");
                    tvUpcomingPastTrips.setText("Upcoming / Past Trips ("+this.user.acceptedTrips.size()+")");
                }else{
                    txtAcceptedTripCount.setText("Trips (" + this.user.acceptedTrips.size() + ")");
                    tvUpcomingPastTrips.setText("Upcoming / Past Trips ("+this.user.acceptedTrips.size()+")");
                }

                // status is a numeric string; a non-numeric value throws and ends in the catch
                // below. Values 1, 21 and 18 produce "coming up" text, 6, 13 and 22 produce "has
                // started", and any other value hides the card.
                int status = Integer.parseInt(nextTrip.status);
                switch (status) {
                    case 1:
                    case 21:
                    case 18:
                        txtReminderContent.setText(AppConstant.getTripType(nextTrip.price_type) + " with " + nextTrip.riderInfo.first_name + " coming up");
                        break;
                    case 6:
                    case 13:
                    case 22:
                        txtReminderContent.setText(AppConstant.getTripType(nextTrip.price_type) + " with " + nextTrip.riderInfo.first_name + " has started");
                        break;
                    default:
                        reminderTrip.setVisibility(View.GONE);
                        break;
                }

            } else {
                if(user.isCarpoolDriver()){
                    txtAcceptedTripCount.setText("Pick-ups/Trips");
                }else{
                    txtAcceptedTripCount.setText("Trips");
                }
                tvUpcomingPastTrips.setText("Upcoming / Past Trips");
                reminderTrip.setVisibility(View.GONE);
            }

            // A fresh ListTripAdapter is built on each call, and the ListView height is then set
            // from its children so it shows all rows inside the scrolling dashboard.
            if (privateRequests != null && privateRequests.size() != 0) {
                ListTripAdapter adapter = new ListTripAdapter(getActivity());
                adapter.setPrivateRequest(true);
                adapter.addAllData(privateRequests);
                txtPrivateRequests.setText("Private Requests (" + privateRequests.size() + ")");
                listPrivateRequest.setAdapter(adapter);
                UIUtils.setListViewHeightBasedOnChildren(listPrivateRequest);

                lyPrivateRequests.setVisibility(View.VISIBLE);
            } else {
                lyPrivateRequests.setVisibility(View.GONE);
            }

            // Tells the pending trip grid to rebind, because pendingTrips was just replaced.
            adapterListTrips.notifyDataSetChanged();

        } catch (Exception e) {

            // The catch treats any failure above as invalid stored data, removes the user and
            // returns to login.
            if (database.user() != null) {
                database.user().delete();
            }

            openActivity(AuthActivity.class, new Bundle(), false);
        }

    }

    /**
     * Turns the server PendingTrip objects into TripRequest objects the older adapters understand.
     * isHaveData false resets the headers and posts an empty private request event. Any exception
     * is swallowed, leaving the views as they were.
     */
    public void setPendingTripValue(boolean isHaveData){

        try{

            this.new_pendingTrips = user.new_pendingTrips;

            this.privateRequests.clear();
            this.pendingTrips.clear();

            // The trip/pending branch passes true only after it has stored a non-empty result in
            // user.new_pendingTrips.
            if(isHaveData){
                for (int i = 0; i < new_pendingTrips.size(); i++) {

                        // Type "PR" marks a private request and gets full rider, payment and stop
                        // details. Every other type becomes a lighter pending trip with only id,
                        // time, places and type.
                        if (new_pendingTrips.get(i).getTripType().equals("PR")) {
                            new_privateRequest.add(new_pendingTrips.get(i));

                            TripRequest trip = new TripRequest();
                            TripRequestAdditionalStop extra = new TripRequestAdditionalStop();
                            List<TripRequestAdditionalStop> extra_list = new ArrayList<>();
                            User riderInfo = new User();
                            PaymentType payment = new PaymentType();

                            //trips
                            trip.id = String.valueOf(new_pendingTrips.get(i).getId());
                            trip.rideStartTime = String.valueOf(new_pendingTrips.get(i).getTime());
                            trip.startPlace = String.valueOf(new_pendingTrips.get(i).getStartPlace());
                            trip.endPlace = String.valueOf(new_pendingTrips.get(i).getEndPlace());
                            trip.price_type = new_pendingTrips.get(i).getPriceType();
                            trip.price = String.valueOf(new_pendingTrips.get(i).getPrice());
                            trip.status = String.valueOf(new_pendingTrips.get(i).getStatus());
                            trip.trip_type = String.valueOf(new_pendingTrips.get(i).getTripType());
                            if(new_pendingTrips.get(i).getDistance() != null) {
                                trip.distance = String.valueOf(new_pendingTrips.get(i).getDistance());
                            }

                            //payment
                            payment.type = new_pendingTrips.get(i).getPaymentType();

                            //user
                            riderInfo.profilePhoto = new_pendingTrips.get(i).getRiderInfo().getAvatar();
                            riderInfo.first_name = new_pendingTrips.get(i).getRiderInfo().getFirstName();
                            riderInfo.totalRating = (float) new_pendingTrips.get(i).getRiderInfo().getRating();
                            riderInfo.totalReview = new_pendingTrips.get(i).getRiderInfo().getReviewCount();
                            trip.riderInfo = riderInfo;

                            //set on private request trips
                            trip.payment = payment;

                            //additional stops
                            if(new_pendingTrips.get(i).getAdditionalStops() != null) {
                                // At most the first two additional stops are carried over; a
                                // second stop is copied only when the list holds two or more.
                                extra.address = new_pendingTrips.get(i).getAdditionalStops().get(0).getAddress();
                                extra.latitude = new_pendingTrips.get(i).getAdditionalStops().get(0).getLatitude();
                                extra.longitude = new_pendingTrips.get(i).getAdditionalStops().get(0).getLongitude();
                                extra.drop_off = new_pendingTrips.get(i).getAdditionalStops().get(0).getDropOff();
                                extra_list.add(extra);
                                trip.additional_stops = extra_list;
                                if (new_pendingTrips.get(i).getAdditionalStops().size() >= 2) {
                                    extra = new TripRequestAdditionalStop();
                                    extra.address = new_pendingTrips.get(i).getAdditionalStops().get(1).getAddress();
                                    extra.latitude = new_pendingTrips.get(i).getAdditionalStops().get(1).getLatitude();
                                    extra.longitude = new_pendingTrips.get(i).getAdditionalStops().get(1).getLongitude();
                                    extra.drop_off = new_pendingTrips.get(i).getAdditionalStops().get(1).getDropOff();
                                    extra_list.add(extra);
                                    trip.additional_stops = extra_list;
                                }
                            }

                            this.privateRequests.add(trip);

                            // trip.id was built with String.valueOf from the numeric id, so
                            // parsing it back to int gives that id.
                            privateTripIds.add(Integer.parseInt(trip.id));
                        } else {
                            // Pending trips set driverStartTime rather than rideStartTime;
                            // adapterListTrips reads driverStartTime as seconds since the epoch.
                            TripRequest trip = new TripRequest();
                            trip.id = String.valueOf(new_pendingTrips.get(i).getId());
                            trip.driverStartTime = String.valueOf(new_pendingTrips.get(i).getTime());
                            trip.startPlace = String.valueOf(new_pendingTrips.get(i).getStartPlace());
                            trip.endPlace = String.valueOf(new_pendingTrips.get(i).getEndPlace());
                            trip.trip_type = new_pendingTrips.get(i).getTripType();
                            this.pendingTrips.add(trip);
                            // The header is rewritten on each non-private trip, so it ends with
                            // the total count. For example, three trips of which one is "PR" end
                            // as "Upcoming / Past Trips (2)".
                            if(this.pendingTrips != null && this.pendingTrips.size() > 0) {
                                tvUpcomingPastTrips.setText("Upcoming / Past Trips (" + this.pendingTrips.size() + ")");
                            }
                        }
                }

                if (privateRequests != null && privateRequests.size() != 0) {
                        // The cast lets a List be passed where an ArrayList is expected. It only
                        // succeeds when privateRequests is a java.util.ArrayList at runtime; any
                        // other List throws ClassCastException, which the outer catch swallows.
                        EventBus.getDefault().post(new OnReceivePrivateRequest((ArrayList<TripRequest>) privateRequests, privateRequests.size()));
                }else{
                    EventBus.getDefault().post(new OnReceivePrivateRequest(null, 0));
                    lyPrivateRequests.setVisibility(View.GONE);
                }
            }
            //no pending data
            else{
                // With no pending data, the headers go back to their plain text and subscribers
                // get an empty private request event, so any badge they show is cleared.
                txtPendingTripCount.setText("Dashboard");
                lyPrivateRequests.setVisibility(View.GONE);
                tvUpcomingPastTrips.setText("Upcoming / Past Trips");
                EventBus.getDefault().post(new OnReceivePrivateRequest(null, 0));
            }

            adapterListTrips.notifyDataSetChanged();

        } catch (Exception e){

        }
    }


    /**
     * Grid adapter for the service icons from config. Each tile loads its image and, when tapped,
     * logs an analytics event and routes by icon.identifier to a trip list, onboarding, an
     * eligibility dialog or another screen.
     */
    private final RecyclerView.Adapter adapterIcons = new RecyclerView.Adapter<ViewHolderIcons>() {

        @Override
        public ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create a new view.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_dashboard_icon, parent, false);

            return new ViewHolderIcons(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolderIcons holder, int position) {
            // Get element from your dataset at this position and replace the
            // contents of the view with that element

            final AppConfig.AppSettings.DashboardSettings.Icon icon = dashboardIcons.get(position);
            // The file extension decides the loader. "a/b.gif" splits on dots with "gif" as the
            // last part and loads as a GIF; any other ending, including an upper-case "GIF", is
            // loaded as SVG.
            String iconUrl = dashboardIconPath + icon.iconPath;
            String[] parts = iconUrl.split("\\.");

            if (parts[parts.length - 1].equals("gif")) {
                CustomImageLoader.loadGif(iconUrl, holder.getImvDashboardIcon());
            } else {
                CustomImageLoader.loadSvg(iconUrl, holder.getImvDashboardIcon());
            }

            holder.getTvDashboardIcon().setText(icon.name);

            holder.getLyDashboardIcon().setOnClickListener(v -> {

                // Analytics names: "rydepool" logs a fixed event for the names RydeFLASH and
                // RydePOOL, "earnings" logs its own event, and everything else logs
                // "check_joblist_" plus the identifier.
                if (icon.identifier.equals("rydepool")) {
                    if (icon.name.equals("RydeFLASH")) {
                        RydeApplication.customLogEvents("check_joblist_rydeflash");
                    } else if (icon.name.equals("RydePOOL")) {
                        RydeApplication.customLogEvents("check_joblist_rydepool");
                    } else {
                        RydeApplication.customLogEvents("check_joblist_" + icon.identifier);
                    }
                } else if (icon.identifier.equals("earnings")) {
                    RydeApplication.customLogEvents("check_earnings_icon");
                } else {
                    RydeApplication.customLogEvents("check_joblist_" + icon.identifier);
                }

                // Identifiers that match no case do nothing beyond the event logged above.
                switch (icon.identifier) {
                    case "earnings":
                        EventBus.getDefault().post(new FlutterEvent.OnStartFlutterActivity("earningsEntryPoint"));
                        break;
                    case "rydepool":
                    case "rydepet":
                        // Each branch that opens a TripListFragment first clears the stored trip
                        // table. The first argument differs per identifier: rydepool, rydepet and
                        // carpool share 1.
                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(1, icon.name,icon.index));
                        break;
                    case "rydex":

                        // Without PDVL verification, a user with transport_type 0 picks a vehicle
                        // type first; any other type asks for an onboarding token for this
                        // service, and setOnboardAction opens the resulting screen.
                        if (!user.pdvl_verified) {
                            if (user.transport_type == 0) {
                                openFragment(new VehicleTypeFragment(), true);
                            } else {
                                getOnboardingToken(user.transport_type, icon.identifier);
                            }
                            break;
                        }

                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(2, icon.name,icon.index));

                        break;
                    case "rydexl":
                        // RydeXL has no onboarding path; an unverified user gets only a message.
                        if(!user.ryde_xl_verified) {
                            showMessageDialog("You are not able to accept RydeXL requests");
                            break;
                        }
                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(3, icon.name,icon.index));

                        break;
                    case "rydeexec":

                        // The rydeexec entry requests the onboarding token under "rydeluxe", and
                        // request code RYDEBLACK_INELIGIBLE later does the same.
                        if (!user.pdvl_verified) {
                            if (user.transport_type == 0) {
                                openFragment(new VehicleTypeFragment(), true);
                            } else {
                                getOnboardingToken(user.transport_type, "rydeluxe");
                            }
                            break;
                        }

                        // Checks run in order: PDVL verification, exec verification through the
                        // dialog with request code RYDEBLACK_INELIGIBLE, then the rating and trip
                        // thresholds.
                        if (!user.ryde_exec_verified) {
                            RydeBlackCarEligibleFragment fragment = RydeBlackCarEligibleFragment.Companion.init();
                            fragment.setTargetFragment(DashboardFragment.this, AppConstant.RequestCode.RYDEBLACK_INELIGIBLE);
                            fragment.show(getFragmentManager(), RydeBlackCarEligibleFragment.class.getName());
                            break;
                        }

                        if (!isRydeBlackEligible()) {
                            RydeBlackEligibleFragment fragment = RydeBlackEligibleFragment.Companion.init(user, config);
                            fragment.show(getFragmentManager(), RydeBlackEligibleFragment.class.getName());
                            break;
                        }

                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(4, icon.name,icon.index));

                        break;
                    case "rydesend":

                        // Without a paid deposit, the deposit info sheet is shown instead of the
                        // job list.
                        if (!user.ryde_send_deposit_status) {
                            DepositInfoFragment.Companion.init().show(requireFragmentManager(), DepositInfoFragment.class.getName());
                        } else {
                            database.trip().delete();
                            openFragment(TripListFragment.Companion.newInstance(5, icon.name,icon.index));
                        }

                        break;
                    case "rydehire":

                        if (!user.pdvl_verified) {
                            if (user.transport_type == 0) {
                                openFragment(new VehicleTypeFragment(), true);
                            } else {
                                getOnboardingToken(user.transport_type, icon.identifier);
                            }
                            break;
                        }

                        // After PDVL verification, RydeHire needs rydehire_eligible. Otherwise the
                        // eligibility dialog returns through RYDEHIRE_INELIGIBLE, which
                        // onActivityResult ignores.
                        if (!user.rydehire_eligible) {
                            RydeHireEligibleFragment fragment = RydeHireEligibleFragment.Companion.init(user, config);
                            fragment.setTargetFragment(DashboardFragment.this, AppConstant.RequestCode.RYDEHIRE_INELIGIBLE);
                            fragment.show(getFragmentManager(), RydeHireEligibleFragment.class.getName());
                            break;
                        }

                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(6, icon.name,icon.index));

                        break;
                    case "rydetaxi":

                        // RydeTaxi checks TDVL verification rather than PDVL and otherwise follows
                        // the same onboarding path as rydex.
                        if (!user.tdvl_verified) {
                            if (user.transport_type == 0) {
                                openFragment(new VehicleTypeFragment(), true);
                            } else {
                                getOnboardingToken(user.transport_type, icon.identifier);
                            }
                            break;
                        }

                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(7, icon.name,icon.index));
                        break;
                    case "help":
                        openFragment(new RydeHelpFragment());
                        break;
                    case "settings":
                        openFragment(new SettingsFragment());
                        break;
                    // Carpool opens the same list kind (1) as rydepool, with the carpool icon's
                    // name and index.
                    case "carpool":
                        database.trip().delete();
                        openFragment(TripListFragment.Companion.newInstance(1,icon.name,icon.index));
                        break;
                }
            });
        }

        @Override
        public int getItemCount() {
            return dashboardIcons.size();
        }
    };

    /**
     * Reads the icon URL, icon list and grid column count for the user's transport type and
     * rebinds the grid. Any failure, such as missing settings for that type, is printed and leaves
     * the grid as it was.
     */
    public void setIcons() {
        try {
            int transportType = user.transport_type;
            dashboardIconPath = config.getAppSettings().getDashboardSettings(transportType).iconUrl;
            dashboardIcons = config.getAppSettings().getDashboardSettings(transportType).icons;

            recyclerIcons.setLayoutManager(new GridLayoutManager(RydeApplication.getContext(), config.getAppSettings().getDashboardSettings(transportType).iconGridColumn));
            recyclerIcons.setAdapter(adapterIcons);
            adapterIcons.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three thresholds must hold: enough completed trips (totalReview), a high enough rating,
     * and a cancellation rate not above the maximum. Example: minimum 100 trips, rating 4.8 and
     * max CR 5 pass for 120 trips, rating 4.9 and CR 5, since a rate equal to the maximum still
     * passes.
     */
    private boolean isRydeBlackEligible() {
        return config.getAppSettings().systemConfigs.rydeBlackMinimumTripCompleted <= user.totalReview && config.getAppSettings().systemConfigs.rydeBlackMinimumRating <= user.getUserTotalRating() && !(config.getAppSettings().systemConfigs.rydeBlackMaximumCr < user.getCancellationRate());
    }

    /**
     * Any ops_status other than -1 replaces the icons, route button and availability block with
     * the ops message from the user record. -1 shows the normal dashboard and rebuilds the icons.
     */
    public void setOpsValues() {
        if (user.ops_status != -1) {
            btnSetRoute.setVisibility(View.GONE);
            layoutHomeIcons.setVisibility(View.GONE);
            layoutPingAvailability.setVisibility(View.GONE);
            layoutOpsMessage.setVisibility(View.VISIBLE);

            // Status 1 and 2 pick their icon resource; other non -1 values keep whatever icon the
            // view already shows.
            if (user.ops_status == 1) {
                imgOpsIcon.setImageResource(R.drawable.ic_ops_warning);
            } else if (user.ops_status == 2) {
                imgOpsIcon.setImageResource(R.drawable.ic_ops_pending);
            }

            txtOpsMessageTitle.setText(user.ops_title);
            txtOpsMessage.setText(user.ops_message);
        } else {
            layoutHomeIcons.setVisibility(View.VISIBLE);
            layoutPingAvailability.setVisibility(View.VISIBLE);
            layoutOpsMessage.setVisibility(View.GONE);
            setIcons();
        }
    }

    /**
     * Looks up the tapped private request by row position and requests its detail; the trip detail
     * branch then opens the matching screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListTripAdapter adapter = (ListTripAdapter) listPrivateRequest.getAdapter();
        TripRequest tappedTrip = adapter.getItem(i);
        requestTripDetail(Integer.parseInt(tappedTrip.id));
    }

    /**
     * Left empty, so this fragment adds nothing to the saved state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Pairs with the guarded register in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each successful response is routed by URL. Branches are tried in order and the first match
     * wins, so the "contains" tests must keep their place relative to the exact "equals" tests
     * that share a path.
     */
    @Override
    public void onNetworkResponseSuccess(String url, Object response) {

        // Spinner and overlay are stopped before any branch, so an early return inside a branch
        // still leaves the loading state cleared.
        swipeContainer.setRefreshing(false);
        hideLoading();

        if (url.equals(AppConstant.BASE_URL_API + "job/getLastTrips")) {
            JSONObject jso = (JSONObject) response;
            TripRequest[] acceptedTripArray;
            TripRequest[] pendingTripArray;
            TripRequest[] privateRequestArray;

            try {
                // accepted_advance and pending_advance must both be present; a missing key throws
                // JSONException into the catch, and no list is updated. private_request may be
                // null, which clears the user's private requests.
                acceptedTripArray = new Gson().fromJson(jso.getJSONArray("accepted_advance").toString(), TripRequest[].class);
                pendingTripArray = new Gson().fromJson(jso.getJSONArray("pending_advance").toString(), TripRequest[].class);
                if(!jso.isNull("private_request")){
                    privateRequestArray = new Gson().fromJson(jso.getJSONArray("private_request").toString(), TripRequest[].class);
                    user.private_request = Arrays.asList(privateRequestArray);
                }else {
                    user.private_request = null;
                }

                user.acceptedTrips = Arrays.asList(acceptedTripArray);
                user.pendingTrips = Arrays.asList(pendingTripArray);


                database.user().update(user);

                refreshUserDetails();

                setTripValues();
                setOpsValues();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            // Takes the fresh member record from MemberInfo but keeps the locally held profile
            // objects, settings and auth token from the stored user. The cached user is then saved
            // and reloaded before the ops section is redrawn.
            JSONObject jso = (JSONObject) response;

            if (jso != null) {
                try {
                    // Without a stored user nothing is merged, so this response cannot create a
                    // user record.
                    User oldUser = RydeApplication.getEncryptedUser();
                    if (oldUser != null) {
                        User newUser = new Gson().fromJson(jso.getJSONObject("MemberInfo").toString(), User.class);
                        // user and newUser point to the same object, so the encryption of email,
                        // names and mobile number below, and the id and flag changes, all land in
                        // the record that is saved.
                        user = newUser;
                        user.profile = oldUser.profile;
                        user.profileCarpool = oldUser.profileCarpool;
                        user.profilePDVL = oldUser.profilePDVL;
                        user.profileTDVL = oldUser.profileTDVL;
                        user.settings = oldUser.settings;

                        //Retain the token
                        user.token = oldUser.token;

                        com.quarano.rydedriver.kotlin.util.Utils cryptoUtils = com.quarano.rydedriver.kotlin.util.Utils.INSTANCE;
                        newUser.email = cryptoUtils.encrypt(newUser.email);
                        newUser.first_name = cryptoUtils.encrypt(newUser.first_name);
                        newUser.last_name = cryptoUtils.encrypt(newUser.last_name);
                        newUser.mobile_number = cryptoUtils.encrypt(newUser.mobile_number);

                        //Keep the stored id and mark the user as encrypted
                        newUser.id = oldUser.id;
                        newUser.isEncrypted = Boolean.TRUE;

                        //saved the update into the database
                        database.user().update(user);

                        //reload the updated user
                        refreshUserDetails();
                        setOpsValues();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (url.contains(AppConstant.BASE_URL_OD + "onDemand/driver/status?")) {

            // Only URLs that contain the status path followed by a question mark reach here; a URL
            // equal to the bare path falls to the next branch.
            JSONObject jso = (JSONObject) response;
            try {
                // A true "online" value turns the switch on, which goes through onCheckedChanged
                // and sends the status back. A false value leaves the switch untouched.
                if (jso.getBoolean("online")) {
                    swAvailability.setChecked(jso.getBoolean("online"));
                } else {
                    return;
                }
            } catch (JSONException e) {
                // A response without a boolean "online" logs availability as off and turns the
                // switch off.
                RydeApplication.customLogEvents("ping_availability", "status", false);
                swAvailability.setChecked(false);
            }

        } else if (url.equals(AppConstant.BASE_URL_OD + "onDemand/driver/status")) {
            JSONObject jso = (JSONObject) response;

        } else if (url.contains(AppConstant.BASE_URL_MS + "member/setting?")) {
            // The whole response body is the settings object; it is stored and the cached users
            // are reloaded before the banner check.
            JSONObject jso = (JSONObject) response;

            user.settings = new Gson().fromJson(jso.toString(), UserSetting.class);

            database.user().update(user);

            refreshUserDetails();

            // The side menu shows the banner of the stored settings.
            if (user != null && user.settings != null && user.settings.menuPromotionBanner != null) {
                EventBus.getDefault().post(new RefreshSideMenuBannerEvent());
            }

        } else if (url.contains(AppConstant.BASE_URL_MS + "driverActivity/overview")) {

            // Refreshes the bonus and earnings blocks. The zero-commission event subscriber
            // requests the same URL.
            JSONObject jso = (JSONObject) response;
            try {
                if (user != null) {
                    // getJSONObject throws when "bonus" is missing, so the null test never sees
                    // null. Such a response lands in the empty catch, and earnings are not updated
                    // either.
                    if (jso.getJSONObject("bonus") != null) {
                        user.bonus = new Gson().fromJson(jso.getJSONObject("bonus").toString(), UserActivityBonus.class);
                    }

                    user.earnings = new Gson().fromJson(jso.getJSONObject("trip").toString(), UserActivityEarning.class);

                    database.user().update(user);
                    refreshUserDetails();

                    setBonusEarningValues();
                }
            } catch (JSONException e) {

            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "trip/upcomingLatest")) {
            hideLoading();
            JSONObject jso = (JSONObject) response;

            // The field is cleared first; setUpcomingTripValue later fills it again from
            // user.upcomingTrip.
            upcomingTrip = null;

            try {
                database.user().update(user);
            } catch (Exception e) {
            }

            refreshUserDetails();

            if (jso != null) {

                try {
                    // The upcoming trip is stored on the user, saved and reloaded before the
                    // reminder card is redrawn. A parse failure is printed and leaves the card
                    // unchanged.
                    UpcomingTrip upcomingTrip = new Gson().fromJson(jso.toString(), UpcomingTrip.class);
                    user.upcomingTrip = upcomingTrip;
                    database.user().update(user);

                    refreshUserDetails();

                    setUpcomingTripValue();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "trip/pending")) {
            hideLoading();

            try {
                // A response whose "status" is false changes nothing, and the pending sections
                // keep their last content.
                JSONObject jso = (JSONObject) response;
                if(jso.getBoolean("status")) {
                    PendingTrip[] pendingTrip;
                    // A null result and an empty array both clear user.new_pendingTrips and redraw
                    // the empty state, but only a non-empty result is saved to the database.
                    if (!jso.isNull("result")) {
                        pendingTrip = new Gson().fromJson(jso.getJSONArray("result").toString(), PendingTrip[].class);
                        if (pendingTrip.length > 0){
                            // Arrays.asList gives a fixed-size list backed by the parsed array;
                            // setPendingTripValue reads it into new_pendingTrips.
                            user.new_pendingTrips = Arrays.asList(pendingTrip);
                            database.user().update(user);

                            refreshUserDetails();

                            setPendingTripValue(true);
                        }else{
                            user.new_pendingTrips = null;
                            setPendingTripValue(false);
                        }
                    } else {
                        user.new_pendingTrips = null;

                        txtPendingTripCount.setText("Dashboard");

                        setPendingTripValue(false);
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
            // Opens a trip detail screen. A response whose id matches chatId from openNextTrip
            // goes to the accepted-trip screen unless the trip has ended. Other trip detail
            // responses fall to the final else.
            JSONObject jso = (JSONObject) response;
            if (jso != null) {
                try {
                    TripDetailInfo tripDetailInfo = new Gson().fromJson(jso.toString(), TripDetailInfo.class);
                    TripAcceptedFragment fragment;
                    if(chatId ==tripDetailInfo.getId()){
                        // Example: openNextTrip(42) with a response for trip 42 in status 5 opens
                        // TripAcceptedFragment with chatId 42 and resets chatId to 0. Status 7,
                        // 14, 15, 16 or 17 instead shows "Trip Unavailable" and leaves chatId at
                        // 42.
                        if(tripDetailInfo.getStatus() == 16 || tripDetailInfo.getStatus() == 15 || tripDetailInfo.getStatus() == 14 || tripDetailInfo.getStatus() == 17 || tripDetailInfo.getStatus() == 7){
                            showMessageDialog("Trip Unavailable", "This trip is now unavailable.");
                        }else {
                            fragment = TripAcceptedFragment.Companion.newInstance(tripDetailInfo, chatId);
                            openFragment(fragment, true);
                            chatId = 0;
                        }
                    }
                    else if (url.contains(AppConstant.BASE_URL_CMS + "payment/bank/accountDetail")) {

                        user.walletDetails = new Gson().fromJson(jso.toString(), UserWalletDetails.class);

                        if (user.wallet == null) {
                            UserWallet wallet = new UserWallet();
                            wallet.balance = user.walletDetails.amount;
                            user.wallet = wallet;
                        } else {
                            user.wallet.balance = user.walletDetails.amount;
                        }
                        mActivity.invalidateOptionsMenu();

                        database.user().update(user);

                    } else {
                        // Trip types "RO" and "RT" use the newer trip detail screen; every other
                        // type opens TripAcceptedFragment without a chat id.
                        if (tripDetailInfo.getTripType().equals("RO") || tripDetailInfo.getTripType().equals("RT")) {
                            openFragment(NewViewTripDetailBaseFragment.Companion.newInstance(tripDetailInfo), true);
                        } else {
                            openFragment(TripAcceptedFragment.Companion.newInstance(tripDetailInfo), true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(url.contains(AppConstant.BASE_URL_MS + "comm/lostItem/unread")){
            JSONObject jso = (JSONObject) response;
            if(jso != null){
                // Passes the chat flag and unread count on through EventBus to whichever screen
                // shows the lost and found badge.
                LostItemUnread lostItemUnread = new Gson().fromJson(jso.toString(), LostItemUnread.class);
                EventBus.getDefault().post(new OnReceivedUnreadLostFound(lostItemUnread.getChatActivated(),lostItemUnread.getCount()));
            }
        } else if(url.contains(AppConstant.BASE_URL_MS + "member/profile/details")){
            JSONObject jso = (JSONObject) response;
            // The profile details are stored and reloaded before the vehicle edit screen opens, so
            // that screen reads the fresh profile.
            user.profile = new Gson().fromJson(jso.toString(), UserProfile.class);
            database.user().update(user);
            refreshUserDetails();
            openFragment(new EditProfileVehicleFragment());
        } else if (url.contains(AppConstant.BASE_URL_OD + "onDemand/driver/vaccine")){
            JSONObject jso = (JSONObject) response;
            if(jso != null){
                // When the vaccination dialog is due, it opens with the test-result flag passed
                // along. The test result dialog opens alone only when vaccination is not due.
                VaccinationStatus vaccinationStatus = new Gson().fromJson(jso.toString(), VaccinationStatus.class);
                boolean showTestResult = vaccinationStatus.getShowTestResult();

                if (vaccinationStatus.getShowVaccination()){
                    showVaccinationStatus(showTestResult);
                }else if (showTestResult){
                    showTestResult();
                }
            }
        }else if (url.contains(AppConstant.BASE_URL_ONBOARDING + "onboarding/token")) {

            JSONObject response1 = (JSONObject) response;
            if (response1 != null) {
                // The parsed token model decides the onboarding screen in setOnboardAction.
                OnboardingTokenModel model = new Gson().fromJson(response1.toString(), OnboardingTokenModel.class);
                if (model != null) {
                    setOnboardAction(model);
                }
            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "member/promo")) {
            // A null or non-array body hides the banner. A non-empty array is parsed, and the
            // pager is built when it holds entries.
            if (response != null && response instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) response;
                // An empty array leaves the banner visibility as it was.
                if (jsonArray.length() > 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs to build PromoDataModel items rather than plain maps.
                    Type type = new TypeToken<ArrayList<PromoModel.PromoDataModel>>() {
                    }.getType();
                    promoBannerList = new Gson().fromJson(jsonArray.toString(), type);
                    if (promoBannerList.size() > 0) {
                        lyPromoBanner.setVisibility(View.VISIBLE);
                        setUpPromoBanner();
                    } else {
                        lyPromoBanner.setVisibility(View.GONE);
                    }
                }
            } else {
                lyPromoBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The service identifier is optional and sent in lower case; openProfileFragment passes null,
     * and the dialogs for executive service pass "rydeluxe".
     */
    private void getOnboardingToken(int transportType, String serviceIdentifier) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("transportType", transportType);

        if (serviceIdentifier != null) {
            param.put("serviceIdentifier", serviceIdentifier.toLowerCase());
        }

        makeNetworkRequest(AppConstant.BASE_URL_ONBOARDING + "onboarding/token", param, 0);
    }

    private void getPromoBanner() {
        HashMap<String, Object> param = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/promo", param, 0);
    }

    /**
     * "in-app" opens the profile editor and "webview" opens the onboarding URL full screen. Any
     * other redirection type does nothing.
     */
    private void setOnboardAction(OnboardingTokenModel tokenModel) {
        OnboardingTokenModel.TokenDetails action = tokenModel.getResult();

        if (action.getRedirectionType().equals("in-app")) {
            openFragment(new EditProfileFragment(), true);
        } else if (action.getRedirectionType().equals("webview")) {
            openFragment(WebViewFragment.newInstanceFullscreenOnboarding("Verification", tokenModel.getOnboardingUrl()), true);
        }
    }

    /**
     * Stops every loading indicator, then shows the server message, with its title when one is
     * given.
     */
    @Override
    public void onNetworkResponseError(String url, String title, String message, Object response) {
        swipeContainer.setRefreshing(false);
        hideLoading();

        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    /**
     * While the pull-to-refresh spinner is running it serves as the loading indicator, so the
     * activity overlay is not shown on top of it.
     */
    @Override
    public void showLoading() {
        if (!swipeContainer.isRefreshing()) {
            mActivity.showLoading();
        }
    }

    /**
     * Mirrors showLoading: it stops the spinner when a refresh is running and otherwise hides the
     * activity overlay.
     */
    @Override
    public void hideLoading() {
        if (!swipeContainer.isRefreshing()) {
            mActivity.hideLoading();
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    /**
     * Clears the application's cached user and reads both forms again from storage. Branches call
     * it after database.user().update so that user and decryptedUser reflect what was saved.
     */
    private void refreshUserDetails() {
        RydeApplication.clearUserDetails();
        user = RydeApplication.getEncryptedUser();
        decryptedUser = RydeApplication.getDecryptedUser();
    }

    /**
     * Dispatches clicks on the views given this fragment as listener in onViewCreated; the trips
     * block and the upcoming/past row open the same screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_ops_view_profile:
                RydeApplication.customLogEvents("edit_profile");
                if (user != null) {
                    openProfileFragment();
                }
                break;
            case R.id.ly_trips:
                RydeApplication.customLogEvents("check_upcoming_jobs");
                openFragment(new UpcomingPastTripFragment());
                break;
            case R.id.ly_upcoming_past_trips:
                RydeApplication.customLogEvents("check_upcoming_jobs");
                openFragment(new UpcomingPastTripFragment());
                break;
            case R.id.btn_set_route:
                RydeApplication.customLogEvents("set_route_intent");
                openFragment(new CreateTripFragment());
                break;
            // The reminder card's listener is replaced with a lambda once trip data arrives, so
            // this case stays empty.
            case R.id.reminder_trip:
                break;
            case R.id.ly_activity_footer:
                RydeApplication.customLogEvents("check_earnings_bar");
                EventBus.getDefault().post(new FlutterEvent.OnStartFlutterActivity("earningsEntryPoint"));
                break;
        }
    }

    /**
     * A user with a transport type gets an onboarding token with no service identifier;
     * transport_type 0 picks a vehicle type first.
     */
    private void openProfileFragment(){

        if ( user.transport_type != 0) {
            getOnboardingToken(user.transport_type,null);
        } else {
            openFragment(new VehicleTypeFragment(), true);
        }
    }

    /**
     * Shows a bottom sheet that cannot be cancelled while power save mode is on. Any earlier sheet
     * is dismissed first, so only one is ever shown from here.
     */
    private void openPowerSaverDialog() {

        if (batterySaverDialog != null) {
            batterySaverDialog.dismiss();
        }

        View view = getLayoutInflater().inflate(R.layout.fragment_dialog_error_battery, null, false);

        view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On devices whose Build.MANUFACTURER equals the literal checked here, a vendor
                // battery screen is opened by explicit component, with a different package on API
                // levels above 24 (N). If that activity is missing, general settings open instead.
                // Other devices go straight to the battery saver settings screen.
                if ("samsung".equals(Build.MANUFACTURER)) {

                    Intent intent = new Intent();

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        intent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
                    } else {
                        intent.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));
                    }

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                } else {
                    startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
                }

            }
        });

        batterySaverDialog = new BottomSheetDialog(requireContext());
        batterySaverDialog.setContentView(view);
        batterySaverDialog.setCancelable(false);
        batterySaverDialog.show();
    }

    /**
     * Reads the system power save flag through PowerManager each time onResume asks.
     */
    private boolean isPowerSaveModeOn() {
        PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        return powerManager.isPowerSaveMode();
    }

    /**
     * Draws the activity footer from the cached user's bonus and earnings. Zero commission shows
     * its own layout. Otherwise the footer shows either trip-count progress or rating and
     * cancellation-rate progress, plus an earnings block. Nothing is drawn while the fragment is
     * detached or when bonus is null.
     */
    public void setBonusEarningValues() {
        if (isAdded()) {
            if (user != null && user.bonus != null) {
                // The footer shows when the bonus and earnings are both meant to be shown, or when
                // zero commission applies; otherwise it is hidden.
                if ((user.bonus.isBonusAvailable && user.earnings.shouldShowEarning) || user.bonus.isZeroComm) {
                    lyActivityFooter.setVisibility(View.VISIBLE);
                    // Zero commission takes the whole footer only when its detail object is
                    // present; without it the regular activity layout is shown.
                    if (user.bonus.isZeroComm && user.bonus.zeroComm != null) {
                        lyActivity.setVisibility(View.GONE);
                        lyZeroComm.setVisibility(View.VISIBLE);
                    } else {
                        lyZeroComm.setVisibility(View.GONE);
                        lyActivity.setVisibility(View.VISIBLE);
                        if (!user.bonus.isBonusAvailable)
                            lyActivityBonus.setVisibility(View.GONE);
                        if (user.bonus.shouldShowBonus) {
                            tvActivityTitle.setText(Html.fromHtml(user.bonus.title));
                            tvActivityDescription.setText(Html.fromHtml(user.bonus.description));
                            lyActivitySecondary.setVisibility(View.GONE);

                            tvActivityProgressPrimary.setText(String.valueOf(user.bonus.completedTrips));

                            // Compute progress value
                            int progressValuePrimary = (int) (((float) user.bonus.completedTrips / user.bonus.requiredTrips) * 100.0);

                            // Trip progress example: 3 of 10 required trips gives (3/10)*100 = 30.
                            // With requiredTrips 0 the float division gives Infinity, which the
                            // int cast turns into Integer.MAX_VALUE, so the bar gets the success
                            // tint. At 100 or above the success tint is applied; the animation
                            // runs for 3 seconds.
                            if (progressValuePrimary >= 100) {
                                pbActivityPrimary.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
                            }

                            ObjectAnimator animationPrimary = ObjectAnimator.ofInt(pbActivityPrimary, "progress", progressValuePrimary);
                            animationPrimary.setDuration(3000);
                            animationPrimary.setInterpolator(new DecelerateInterpolator());
                            animationPrimary.start();

                        } else {
                            double progressValuePrimary;
                            double progressValueSecondary;

                            // Compute progress value
                            double cancellationRateValue = Double.parseDouble(user.cancellationRate.replace("%", ""));

                            // Rating progress example: rating 4.5 against a minimum of 4.8 gives
                            // 4.5/4.8*100 = 93.75, shown as 93.
                            progressValuePrimary = (int) ((user.totalRating / user.bonus.minRating) * 100);
                            // CR progress rises as the rate falls below the limit. Example: CR
                            // "20%" with max 10 gives 100 - (10/90*100) = 88.9, shown as 88. CR
                            // "5%" gives 105.6, which counts as 100 or more and gets the success
                            // tint. The rate string must be numeric once "%" is removed.
                            progressValueSecondary = 100 - ((cancellationRateValue - user.bonus.maxCancellationRate) / (100 - user.bonus.maxCancellationRate) * 100);

                            if ((int) progressValuePrimary >= 100) {
                                pbActivityPrimary.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
                            }

                            if ((int) progressValueSecondary >= 100) {
                                pbActivitySecondary.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
                            }

                            ObjectAnimator animationPrimary = ObjectAnimator.ofInt(pbActivityPrimary, "progress", (int) progressValuePrimary);
                            animationPrimary.setDuration(3000);
                            animationPrimary.setInterpolator(new DecelerateInterpolator());
                            animationPrimary.start();
                            ObjectAnimator animationSecondary = ObjectAnimator.ofInt(pbActivitySecondary, "progress", (int) progressValueSecondary);
                            animationSecondary.setDuration(3000);
                            animationSecondary.setInterpolator(new DecelerateInterpolator());
                            animationSecondary.start();

                            tvActivityProgressPrimary.setText(String.valueOf(user.totalRating));
                            // Example: a minimum rating of 4.8 renders as "Rating\n>4.80%" and a
                            // max cancellation rate of 10 as "CR\n< 10.00%".
                            tvActivityProgressPrimaryDesc.setText(String.format("Rating\n>%.2f%s", user.bonus.minRating, "%"));

                            tvActivityProgressSecondary.setText(user.cancellationRate);
                            tvActivityProgressSecondaryDesc.setText(String.format("CR\n< %.2f%s", user.bonus.maxCancellationRate, "%"));
                        }

                        // The separator is shown only when a bonus block sits beside the earnings
                        // block.
                        if (!user.earnings.shouldShowEarning) {
                            lyActivityEarning.setVisibility(View.GONE);
                        } else {
                            if (user.bonus.isBonusAvailable)
                                vActivitySeparator.setVisibility(View.VISIBLE);
                            lyActivityEarning.setVisibility(View.VISIBLE);
                            UIUtils.setPrice(tvActivityEarning, user.earnings.earnings, config.getAppSettings().displayCurrency, user.country_code);
                            tvActivityUnique.setText(String.valueOf(user.earnings.unique));
                            tvActivityPickup.setText(String.valueOf(user.earnings.count));
                        }
                    }
                } else {
                    lyActivityFooter.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Binds pendingTrips, the non-private pending trips built in setPendingTripValue, to dashboard
     * trip cards. Tapping a card requests that trip's detail.
     */
    private final RecyclerView.Adapter adapterListTrips = new RecyclerView.Adapter<ViewHolderListTrip>() {

        @Override
        public ViewHolderListTrip onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create a new view.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dashboard_trips, parent, false);
            return new ViewHolderListTrip(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolderListTrip holder, int position) {
            // Get element from your dataset at this position and replace the
            // contents of the view with that element
            final TripRequest pendingTrip = pendingTrips.get(position);

            // driverStartTime holds seconds, so it is multiplied by 1000 for the millisecond
            // formatters. The card shows the date and the "hh:mm a" time on two lines.
            String startDate = Utils.convertMilisecondsToDateNotTimeString(Long.parseLong(pendingTrip.driverStartTime) * 1000);
            String startTime = Utils.convertMilisecondsToString(Long.parseLong(pendingTrip.driverStartTime) * 1000, "hh:mm a");

            // "RO" is labelled a one-off trip and every other type a recurring trip; both hide the
            // recurring-days text and show the same time layout.
            if (pendingTrip.trip_type.equals("RO")) {
                holder.getJobInfoName().setText("One-off Trip");
                holder.getTvRecurringDays().setVisibility(View.GONE);
                holder.getTvTripTime().setText(startDate + "\n" + startTime);
            } else {
                holder.getJobInfoName().setText("Recurring Trip");
                holder.getTvRecurringDays().setVisibility(View.GONE);
                holder.getTvTripTime().setText(startDate + "\n" + startTime);
            }

            holder.getTvStartLocation().setText(pendingTrip.startPlace);
            holder.getTvEndLocation().setText(pendingTrip.endPlace);

            holder.getContainer().setOnClickListener(v->{

                requestTripDetail(Integer.parseInt(pendingTrip.id));

            });
            // The holder sets up its best-match strip from the trip's best_matches data.
            holder.setBestMatches(RydeApplication.getContext(),holder,pendingTrip);
        }

        @Override
        public int getItemCount() {
            return pendingTrips.size();
        }
    };

    /**
     * Holds the tile container, image and label of one dashboard icon; the container is the tap
     * target.
     */
    public class ViewHolderIcons extends RecyclerView.ViewHolder {
        private final LinearLayout lyDashboardIcon;
        private final ImageView imvDashboardIcon;
        private final TextView tvDashboardIcon;

        public ViewHolderIcons(View itemView) {
            super(itemView);

            lyDashboardIcon = itemView.findViewById(R.id.ly_dashboard_icon);
            imvDashboardIcon = itemView.findViewById(R.id.imv_dashboard_icon);
            tvDashboardIcon = itemView.findViewById(R.id.tv_dashboard_icon);
        }

        public ImageView getImvDashboardIcon() {
            return imvDashboardIcon;
        }

        public LinearLayout getLyDashboardIcon() {
            return lyDashboardIcon;
        }

        public TextView getTvDashboardIcon() {
            return tvDashboardIcon;
        }
    }

    /**
     * Holds the views of one pending trip card, including the best-matches bar and its horizontal
     * member list. The list's adapter and layout manager are created once and reused across
     * rebinds.
     */
    public class ViewHolderListTrip extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final TextView jobInfoName;
        private final TextView tvRecurringDays;
        private final TextView tvTripTime;

        private final TextView tvStartLocation;
        private final TextView tvEndLocation;

        //best matches
        private BestMatchesAdapter bestMatchMemberAdapter;
        private RecyclerView rcTripBestMatchesMembers;
        private final RelativeLayout rlTripBestMatchesBar;
        private final TextView tvBestMatches;
        private final TextView tvTripBestMatchesTitle;
        private final TextView tvTripBestMatchesEmptyMessage;

        public ViewHolderListTrip(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.list_dashboard_trip_id);
            jobInfoName = itemView.findViewById(R.id.jobInfoName);
            tvRecurringDays = itemView.findViewById(R.id.tvRecurringDays);
            tvTripTime = itemView.findViewById(R.id.tv_trip_time);
            tvStartLocation = itemView.findViewById(R.id.tvStartLocation);
            tvEndLocation = itemView.findViewById(R.id.tvEndLocation);

            //best matches
            tvBestMatches = itemView.findViewById(R.id.trip_best_matches_title);

            rcTripBestMatchesMembers = itemView.findViewById(R.id.trip_best_matches_members);
            rlTripBestMatchesBar = itemView.findViewById(R.id.trip_best_matches_bar);
            tvTripBestMatchesTitle = itemView.findViewById(R.id.trip_best_matches_title);
            tvTripBestMatchesEmptyMessage = itemView.findViewById(R.id.trip_best_matches_empty_message);
            rcTripBestMatchesMembers = itemView.findViewById(R.id.trip_best_matches_members);
        }

        public LinearLayout getContainer() {
            return container;
        }

        public TextView getJobInfoName() {
            return jobInfoName;
        }

        public TextView getTvRecurringDays() {
            return tvRecurringDays;
        }

        public TextView getTvTripTime() {
            return tvTripTime;
        }

        public TextView getTvStartLocation() {
            return tvStartLocation;
        }

        public TextView getTvEndLocation() {
            return tvEndLocation;
        }

        /**
         * Sets up the horizontal member list the first time this holder binds and swaps in the new
         * model on later binds. Tapping the bar opens the full best-matches list only when there
         * is at least one match.
         */
        private void handleBestMatchLayout(Context context, ViewHolderListTrip holder, TripRequest request) {

            // RecyclerView keeps its layout manager across rebinds, so the null check ensures it
            // is created once per holder.
            if (holder.rcTripBestMatchesMembers.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                linearLayoutManager.setAutoMeasureEnabled(true);
                holder.rcTripBestMatchesMembers.setLayoutManager(linearLayoutManager);
                holder.rcTripBestMatchesMembers.setNestedScrollingEnabled(false);
            }

            // Reusing the adapter and only swapping its model avoids rebuilding it each time the
            // row is recycled.
            if (holder.bestMatchMemberAdapter == null) {
                holder.bestMatchMemberAdapter = new BestMatchesAdapter(context, request.best_matches);
                holder.rcTripBestMatchesMembers.setAdapter(holder.bestMatchMemberAdapter);
            } else {
                holder.bestMatchMemberAdapter.setBestMatchesModel(request.best_matches);
            }

            holder.rlTripBestMatchesBar.setOnClickListener(v -> {

                if (request.best_matches.total != 0){
                    openFragment(ListTripBestMatchesFragment.newInstance(request));
                }
            });

            holder.rcTripBestMatchesMembers.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });
        }

        /**
         * Shows the match count title or an empty message. Example: total 1 gives "1 BEST MATCH",
         * total 3 gives "3 BEST MATCHES", and total 0 shows the empty message. With no
         * best_matches object the empty message shows and the bar's visibility is left as it was.
         */
        public void setBestMatches(Context context, ViewHolderListTrip holder, TripRequest request) {
            if (request.best_matches != null) {
                holder.rlTripBestMatchesBar.setVisibility(View.VISIBLE);

                int total = request.best_matches.total;

                // Check if the trip has matches
                if (total == 0) {
                    holder.tvTripBestMatchesEmptyMessage.setVisibility(View.VISIBLE);
                    holder.tvTripBestMatchesTitle.setVisibility(View.GONE);
                } else {
                    // Prepare best matches title
                    String bestMatches;

                    if (total > 1) {
                        bestMatches = String.format("%s BEST MATCHES", total);
                    } else {
                        bestMatches = String.format("%s BEST MATCH", total);
                    }

                    holder.tvTripBestMatchesTitle.setVisibility(View.VISIBLE);
                    holder.tvTripBestMatchesTitle.setText(bestMatches);
                    holder.tvTripBestMatchesEmptyMessage.setVisibility(View.GONE);
                }

                // Set up the best matches list
                handleBestMatchLayout(context, holder, request);

            } else {
                holder.tvTripBestMatchesEmptyMessage.setVisibility(View.VISIBLE);
                holder.tvTripBestMatchesTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any change of the availability switch, whether by the user or by setChecked in code, logs
     * the new state and sends it to the driver status endpoint with the driver id.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.sw_availability:
                if (swAvailability.isChecked()) {
                    RydeApplication.customLogEvents("ping_availability", "status", true);
                } else {
                    RydeApplication.customLogEvents("ping_availability", "status", false);
                }
                final HashMap<String, Object> param = new HashMap<>();
                param.put("id", decryptedUser.id);
                param.put("online", isChecked);
                makeNetworkRequest(AppConstant.BASE_URL_OD + "onDemand/driver/status", param, 2);
                break;
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered on register,
     * which then requests the activity overview.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedZeroCommEvent(ReceivedZeroCommEvent event) {
        makeNetworkRequest(AppConstant.BASE_URL_MS + "driverActivity/overview", new HashMap<String, Object>(), 0);
    }

    /**
     * Banner taps without an action are ignored.
     */
    @Override
    public void onClicked(PromoModel.PromoDataModel promoDataModel) {
        if (promoDataModel != null && promoDataModel.getAction() != null)
            handlePromoAction(promoDataModel);
    }

    /**
     * Four action strings are handled: two web view styles, a deep link handed to MainActivity,
     * and an external browser. Any other action does nothing.
     */
    private void handlePromoAction(PromoModel.PromoDataModel actionSet) {
        switch (actionSet.getAction()) {
            case "webview-link":
                mActivity.openFragment(WebViewFragment.newInstance(actionSet.getTitle(), actionSet.getWebsiteUrl()), true);
                break;
            // The cast requires the hosting activity to be MainActivity.
            case "deeplink":
                ((MainActivity) this.getActivity()).handleAction(actionSet.getDeeplinkUrl());
                break;
            case "webview-content":
                mActivity.openFragment(WebViewFragment.newInstanceFullscreen(actionSet.getTitle(), actionSet.getWebsiteUrl()), true);
                break;
            case "browser":
                openWebsite(mActivity, actionSet.getWebsiteUrl());
                break;
        }
    }

    /**
     * A new adapter is built over promoBannerList on each call, with auto-scroll every 5000 ms
     * tied to this fragment's lifecycle, and the dot indicator is attached to the same pager.
     */
    private void setUpPromoBanner() {
        promoBannerAdapter = new PromoBannerAdapter(mActivity, this, promoBannerList);
        vpPromoBanner.setAdapter(promoBannerAdapter);
        new AutoScroller(vpPromoBanner, getLifecycle(), 5000);

        setUpDotIndicator();
    }

    private void setUpDotIndicator() {
        dotPromo.attachTo(vpPromoBanner);
    }

    /**
     * When scrolling settles on the last page it jumps without animation to page 1, and on page 0
     * it jumps to size - 2. Example with size 5: idle at 4 moves to 1, idle at 0 moves to 3.
     */
    private void onInfinitePageChangeCallback(int size) {
        vpPromoBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (vpPromoBanner.getCurrentItem() == size - 1) {
                        vpPromoBanner.setCurrentItem(1, false);
                    } else if (vpPromoBanner.getCurrentItem() == 0) {
                        vpPromoBanner.setCurrentItem(size - 2, false);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RYDESEND_DEPOSIT opens checkout, RYDEHIRE_INELIGIBLE does nothing, and the compliance
        // code always opens the standards page. RYDEBLACK_INELIGIBLE acts only on RESULT_OK and
        // then needs non-null data carrying an "action" extra.
        if (requestCode == AppConstant.RequestCode.RYDESEND_DEPOSIT){
            openFragment(CheckoutFragment.newInstance(1));
        }
        else if (requestCode == AppConstant.RequestCode.RYDEHIRE_INELIGIBLE){
            // no action for this request
        }
        else if (requestCode == REQUEST_COMPLIANCE_URL){
            openFragment(WebViewFragment.newInstance("DRIVER PERFORMANCE AND COMMUNITY STANDARDS","https://www.carshare-app.example/driver-performance-and-community-standards/"),true);
        }else if(requestCode == AppConstant.RequestCode.RYDEBLACK_INELIGIBLE){
            if (resultCode == Activity.RESULT_OK){
                // data is read only after RESULT_OK. "update_vehicle" asks for a "rydeluxe"
                // onboarding token, and "open_rydeluxe_faq" opens the URL from remote config key
                // "url_rydeluxe_faq".
                String action = data.getStringExtra("action");

                if (action != null && action.equals("update_vehicle")){
                    getOnboardingToken(user.transport_type, "rydeluxe");
                }else if (action != null && action.equals("open_rydeluxe_faq")){
                    openWebsite(mActivity, RydeApplication.firebaseRemoteConfig.getString("url_rydeluxe_faq"));
                }
            }
        }
    }

    /**
     * Turning the switch on goes through onCheckedChanged, which sends online true when the switch
     * was off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPingEnabled(PingEnabledEvent event) {
        swAvailability.setChecked(true);
    }

    /**
     * Draws the reminder card from user.upcomingTrip. A tap requests that trip's detail without
     * setting chatId, so the response follows the default trip detail branch. Any exception
     * deletes the stored user and returns to login.
     */
    public void setUpcomingTripValue(){
        try{
            upcomingTrip = user.upcomingTrip;
            if(upcomingTrip != null) {

                reminderTrip.setVisibility(View.VISIBLE);
                reminderTrip.setOnClickListener(view -> requestTripDetail(upcomingTrip.getId()));

                // 1, 18 and 21 show "coming up"; 6, 13, 22 and 31 to 40 show "has started"; any
                // other status hides the card.
                int status = upcomingTrip.getStatus();
                switch (status) {
                    case 1:
                    case 18:
                    case 21:
                        txtReminderContent.setText(AppConstant.getTripType(upcomingTrip.getPriceType()) + " with " + upcomingTrip.getRiderName() + " coming up");
                        break;
                    case 6:
                    case 13:
                    case 22:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                        txtReminderContent.setText(AppConstant.getTripType(upcomingTrip.getPriceType()) + " with " + upcomingTrip.getRiderName() + " has started");
                        break;
                    default:
                        reminderTrip.setVisibility(View.GONE);
                        break;
                }

            } else {
                // Without an upcoming trip the label loses its count and becomes "Trips"
                // regardless of carpool role.
                txtAcceptedTripCount.setText("Trips");
                reminderTrip.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            if (database.user() != null) {
                database.user().delete();
            }

            openActivity(AuthActivity.class, new Bundle(), false);
        }
    }

    /**
     * Any failure while showing the dialog, such as the fragment being detached, is ignored.
     */
    private void showVaccinationStatus(boolean showTestResult){
        try {
            VaccinationStatusFragment fragment = VaccinationStatusFragment.Companion.newInstance(showTestResult);
            fragment.show(requireActivity().getSupportFragmentManager(),VaccinationStatusFragment.class.getName());
        }catch (Exception ignored){
        }
    }

    /**
     * Uses the fragment's own fragment manager, while the vaccination dialog uses the activity's;
     * failures are ignored the same way.
     */
    private void showTestResult(){
        try {
            TestResultFragment fragment = new TestResultFragment();
            fragment.show(getFragmentManager(),TestResultFragment.class.getName());
        }catch (Exception ignored){
        }
    }

    //Opens the system notification settings for this app
    private void goToNotificationSettings(String channel) {
        Intent i = new Intent();
        // From API 28 (P) the intent gets FLAG_ACTIVITY_NEW_TASK. From API 26 (O) a non-null
        // channel opens that channel's settings and null opens the app page. API 25 (N_MR1) opens
        // the app page with the package extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (channel != null) {
                i.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                i.putExtra(Settings.EXTRA_CHANNEL_ID, channel);
            } else {
                i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            i.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel != null) {
                i.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                i.putExtra(Settings.EXTRA_CHANNEL_ID, channel);
            } else {
                i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
            i.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
        } else {
            // Below API 25 the app page is addressed through the "app_package" and "app_uid"
            // extras instead of EXTRA_APP_PACKAGE.
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra("app_package", mActivity.getPackageName());
            i.putExtra("app_uid", mActivity.getApplicationInfo().uid);
        }
        // onCreate passes a null channel, so that call opens the app-level notification page.
        mActivity.startActivity(i);
    }

    /**
     * Only the pending trip list is reloaded; the pending branch then redraws the private requests
     * and the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripRefresh(RefreshTripEvent tripEvent) {
        requestPendingTrip();
    }

    /**
     * Fetches member detail again; the member/detail branch merges, saves and redraws the ops
     * section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefresh(RefreshUserEvent refreshUserEvent){
        refreshUser();
    }

    /**
     * wallet_balance is a string and must parse as a double; refreshWallet then redraws the wallet
     * label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletRefresh(RefreshWalletEvent walletEvent){
        refreshWallet(Double.parseDouble(walletEvent.wallet_balance));
    }

    /**
     * Opens checkout with the default constructor, whereas the RYDESEND_DEPOSIT result opens it
     * through newInstance(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepositFragmentF(RydeSendDepositEvent rydeSendDepositEvent){
        openFragment(new CheckoutFragment());
    }
}
