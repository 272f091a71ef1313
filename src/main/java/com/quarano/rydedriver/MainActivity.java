/*
 * Runs the driver's main screen: it holds the fragment stack, the side drawer, and popups for
 * incoming pings, private requests and destination edits, and it keeps sending the driver's
 * location to the backend. onCreate starts the location service, loads the user and config, routes
 * onboarding, and starts several requests whose replies come back to onNetworkResponseSuccess or
 * onNetworkResponseError, which pick a branch by URL. A successful location post opens the socket
 * and a new gRPC stream five seconds later. Stream errors and restart events shut the channel and
 * post the location again, so the cycle repeats. EventBus subscribers, all on the main thread,
 * feed pings, chats, cancellations and deeplinks into the same popups and fragment navigation.
 */
package com.quarano.rydedriver;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.commons.DepthPageTransformer;
import com.braze.IBrazeDeeplinkHandler;
import com.braze.enums.Channel;
import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.example.util.PlatformType;
import com.example.util.PlatformUtilKt;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.reflect.TypeToken;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.kusu.loadingbutton.LoadingButton;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.config.BuildConfiguration;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.ApiLocationUpdateEvent;
import com.quarano.rydedriver.events.DeeplinkEvents;
import com.quarano.rydedriver.events.DriverLocationEvent;
import com.quarano.rydedriver.events.EditDestinationEvent;
import com.quarano.rydedriver.events.FlutterEvent;
import com.quarano.rydedriver.events.GrpcRestartEvent;
import com.quarano.rydedriver.events.MockLocationEnabledEvent;
import com.quarano.rydedriver.events.OnDemandTripEvent;
import com.quarano.rydedriver.events.OnGrpcConnectEvent;
import com.quarano.rydedriver.events.OnReceivePrivateRequest;
import com.quarano.rydedriver.events.OnReceivedUnreadLostFound;
import com.quarano.rydedriver.events.OnTokenRefreshEvent;
import com.quarano.rydedriver.events.PingEnabledEvent;
import com.quarano.rydedriver.events.ReceiveRydeHelpZendesk;
import com.quarano.rydedriver.events.ReceivedAcceptNextTrip;
import com.quarano.rydedriver.events.ReceivedDriverBonusEvent;
import com.quarano.rydedriver.events.RefreshEditDestinationEvent;
import com.quarano.rydedriver.events.RefreshLostFoundChatEvent;
import com.quarano.rydedriver.events.RefreshRemoteConfig;
import com.quarano.rydedriver.events.RefreshRydeChatEvent;
import com.quarano.rydedriver.events.RefreshSideMenuBannerEvent;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.events.RegisterVehicleTypeEvent;
import com.quarano.rydedriver.events.SocketStatusEvent;
import com.quarano.rydedriver.events.TripCancelledEvent;
import com.quarano.rydedriver.events.UpdateAppModule;
import com.quarano.rydedriver.events.grpc.FusedLocationEvent;
import com.quarano.rydedriver.flutter.FlutterChannel;
import com.quarano.rydedriver.helpers.SlideToActView;
import com.quarano.rydedriver.kotlin.adapter.EditDestinationDropOffAdapter;
import com.quarano.rydedriver.kotlin.adapter.PrivateRequestAdapter;
import com.quarano.rydedriver.kotlin.dialog.JobIsTakenDialog;
import com.quarano.rydedriver.kotlin.dialog.LocationAccessFragment;
import com.quarano.rydedriver.kotlin.dialog.NotifyDriverDialog;
import com.quarano.rydedriver.kotlin.dialog.OpenLostItemsChatDialog;
import com.quarano.rydedriver.kotlin.dialog.SlideUpErrorDialogFragment;
import com.quarano.rydedriver.kotlin.mvvm.model.ErrorResponseModel;
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.AdditionalStop;
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.DropOffModel;
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.EditDestinationSocketModel;
import com.quarano.rydedriver.kotlin.mvvm.ui.onboard.VehicleTypeFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.privaterequest.PrivateRequestListFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.LostItemChatFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.TripChatFragment;
import com.quarano.rydedriver.kotlin.mvvm.ui.rydesend.DepositInfoFragment;
import com.quarano.rydedriver.kotlin.pages.pasttriplist.UpcomingPastTripFragment;
import com.quarano.rydedriver.kotlin.pages.rydehelp.LostFoundFragment;
import com.quarano.rydedriver.kotlin.pages.tripdetail.NewViewTripDetailBaseFragment;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripAcceptedFragment;
import com.quarano.rydedriver.kotlin.pages.triplist.TripListFragment;
import com.quarano.rydedriver.kotlin.tool.datadog.RydeDatadog;
import com.quarano.rydedriver.kotlin.tool.firestore.RydeAutomation;
import com.quarano.rydedriver.kotlin.tool.grpc.RydeGrpcListener;
import com.quarano.rydedriver.kotlin.util.CustomViewPager;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.model.ApiLocationModel;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.HelpTicketModel;
import com.quarano.rydedriver.model.OnDemandTripRequest;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserMenuPromotionBanner;
import com.quarano.rydedriver.pages.DashboardFragment;
import com.quarano.rydedriver.pages.DepositFragments.CheckoutFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpFragment;
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpTicketDetailsFragment;
import com.quarano.rydedriver.pages.ProfileFragments.ActivityFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditVerificationFragments.EditVerificationMobileFragment;
import com.quarano.rydedriver.pages.ProfileFragments.SettingsFragment;
import com.quarano.rydedriver.pages.ProfileFragments.ViewProfileFragment;
import com.quarano.rydedriver.pages.TripFragments.CreateTripFragment;
import com.quarano.rydedriver.pages.TripFragments.TripDetailsAcceptedFragment;
import com.quarano.rydedriver.pages.TripFragments.TripDetailsPendingFragment;
import com.quarano.rydedriver.pages.WalletFragments.WalletFragment;
import com.quarano.rydedriver.pages.WebViewFragment;
import com.quarano.rydedriver.services.LocationIntentService;
import com.quarano.rydedriver.services.OnDemandTripHandler;
import com.quarano.rydedriver.sockets.RydeSocketListener;
import com.galvedex.ryde.mvvm.model.dynamicurl.OnboardingTokenModel;
import com.galvedex.ryde.mvvm.model.firestore.AppModules;
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.flutter.FlutterInjector;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import norriro.OndemandMs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationChannelFactory;

import xyz.brimerix.commonLibs.common.activity.NavigationHeaderActivity;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;
import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * Implements LocationListener so the platform location manager writes fixes straight into
 * RydeApplication's current location. It implements PrivateRequestAdapter.PrivateRequestCallback
 * so private-request cards report taps, closes and accepts back here. It implements the gRPC
 * server callback so stream errors can restart location reporting.
 */
public class MainActivity extends NavigationHeaderActivity implements LocationListener, PrivateRequestAdapter.PrivateRequestCallback, RydeGrpcListener.GrpcServerCallback {
    /**
     * Support fragment manager, assigned in onCreate before EventBus registration, so subscribers
     * that show dialogs through it never see null.
     */
    protected FragmentManager fragmentManager;
    protected Bundle mSavedInstanceState;
    /**
     * Last chat-message alert, kept so that a newer message dismisses the older alert before
     * showing its own.
     */
    AlertDialog rydeChatDialog;
    /**
     * Two user records from RydeApplication. This one supplies the id, token, names and
     * national_id for requests and sockets. The user field supplies photo, rating, transport_type,
     * ops_status and the deposit and tdvl flags.
     */
    private User decryptedUser;
    private AppDatabase database;
    private User user;
    private Uri pingUri;
    AppConfig config;
    /**
     * Shared alert tone. It plays for on-demand pings and destination-edit cards, and stops on
     * reject, accept, a replacing ping or onStop.
     */
    private Ringtone pingTone;
    /**
     * Set only by startLocationService when fine-location permission is granted. onDestroy removes
     * this activity's updates only if it was set.
     */
    private LocationManager locationManager;
    /**
     * Slider of the most recent ping card. The acceptJob success branch switches it to its
     * accepted look if that card is still showing.
     */
    SlideToActView btnAccept;
    OpenLostItemsChatDialog openLostItemsChatDialog;
    /**
     * Non-cancelable GPS prompt created in onActivityResult. onResume dismisses it once the GPS
     * provider reports enabled.
     */
    private BottomSheetDialog locationDialog;
    /**
     * Partial wake lock, acquired with no timeout in onCreate and released in onDestroy, so it is
     * held for the whole life of the activity.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Created lazily by the first location success, a DriverLocationEvent or an OnGrpcConnectEvent
     * of type 1. It is never reset to null, so a destroy followed by a connect reuses the same
     * instance.
     */
    public RydeSocketListener rydeSocketListener;
    /**
     * Request code matched in onActivityResult; a non-OK result for it brings up the GPS bottom
     * sheet.
     */
    private final int REQUEST_CODE_CHECK_SETTINGS = 998;
    /**
     * popupWindow holds the on-demand ping card, privateRequestPopup the private-request pager and
     * editDestinationPopup the destination-change card. Each field is overwritten when a new popup
     * of its kind is built.
     */
    private PopupWindow popupWindow, privateRequestPopup, editDestinationPopup;
    private View popupView, privateRequestView, editDestinationView;
    /**
     * Trip id taken from a chat push (type 33). A trip-detail or findTrip reply for the same id
     * opens the accepted-trip screen instead of the normal routing. Zero means no chat trip.
     */
    private int chatTripID = 0;
    /**
     * The lost-item chat flag and its unread count come from OnReceivedUnreadLostFound. They are
     * fed into the drawer adapter the next time it is rebuilt for a private-request update.
     */
    private boolean chatActivated = false;
    private int lostFoundUnread = 0;
    /**
     * Single instance reused by the no-argument openLocationPermission, so repeat calls do not
     * stack dialogs.
     */
    private LocationAccessFragment locationPermissionDialog;
    /**
     * Ids of private requests already shown in a popup. They are loaded from and saved to
     * preferences, so a request pops up at most once, even across restarts.
     */
    private List<Integer> privateRequestIds = new ArrayList<>();
    /**
     * Job id of a destination edit the driver accepted, otherwise zero. The respond reply is acted
     * on only while this is non-zero, and that handler resets it.
     */
    private int editDestinationTripId = 0;
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Countdown for the current destination-edit card. It is cancelled whenever the card is closed
     * by the decline button, a trip-detail or respond reply, or onDestroy.
     */
    CountDownTimer editDestinationCountdownTimer = null;
    /**
     * Handle for the real-time Remote Config listener. It is replaced on each
     * getDefaultRemoteConfig call and removed in onDestroy, so only one listener stays attached.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSavedInstanceState = savedInstanceState;

        // Runs first so that, when permission and the network provider allow, a last-known fix is
        // stored in RydeApplication before sendLocationToServer reads it further down.
        startLocationService();

        //Keep CPU awake for tracking driver location
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::TovoWakeLock");
        wakeLock.acquire();

        //Set wallet eligibility for delivery deposit
        RydeApplication.setAirshipChannelTag("rydesendwalletdeposit_eligible", true);

        //Keep font size independent of system font scale
        adjustFontScale(getResources().getConfiguration());

        // Extras are read here before handleIntent clears them at the end of onCreate, so the
        // register check below still sees the launch values.
        BaseBundle bundle = getIntent().getExtras();
        fragmentManager = getSupportFragmentManager();

        // The isRegistered guard avoids EventBus's exception for registering the same subscriber
        // twice. Registration comes before any request whose reply posts events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = RydeApplication.getEncryptedUser();
        decryptedUser = RydeApplication.getDecryptedUser();
        // Stored app config, read once here. Ping prices and socket creation read its currency and
        // socket namespace later.
        config = database.config().get();
        // Builds the ping sound from a raw resource in this package.
        pingUri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/2131755018");
        pingTone = RingtoneManager.getRingtone(getApplicationContext(), pingUri);
        // Ringtone.setLooping exists only from API 28, hence the version check; each ping plays
        // the tone once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pingTone.setLooping(false);
        }

        // Marks the driver online with the on-demand service only when a user id is loaded. A
        // positive reply posts PingEnabledEvent.
        if (decryptedUser != null && decryptedUser.id != null) {
            setPingAvailable();
        }
        //Setup menu header and adapter
        setHasDrawerLayout(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with the drawer list as parent so it gets fitting layout params, but not
        // attached; setDrawerMenuAdapter receives it below.
        View headerView = inflater.inflate(R.layout.cell_menu_info,
                getDrawerMenu(), false);

        LinearLayout lyProfile = (LinearLayout) headerView.findViewById(R.id.ly_menu_header);
        ImageView imYouPhoto = (ImageView) headerView.findViewById(R.id.cell_menu_info_photo);
        TextView tvYouName = (TextView) headerView.findViewById(R.id.cell_menu_info_name);
        TextView tvRating = (TextView) headerView.findViewById(R.id.cell_menu_info_rating);

        // Tapping the header logs an event, closes the drawer and pushes the profile screen.
        lyProfile.setOnClickListener(v -> {
            RydeApplication.customLogEvents("check_self_driver_profile");
            getDrawerLayout().closeDrawer(Gravity.LEFT);
            openFragment(new ViewProfileFragment(), true);
        });


        // Any exception here, for example from a null user, skips the remaining steps of the
        // block, including the keep-screen-on flag and the drawer adapter.
        try {
            CustomImageLoader.loadImage(user.profilePhoto, imYouPhoto);
            tvYouName.setText(decryptedUser.first_name);
            // Locale.US keeps a dot as decimal separator; a rating of 4.8 shows as 4.80.
            tvRating.setText(String.format(Locale.US, "%.2f", user.totalRating));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            RydeDriverMenuAdapter adapter = new RydeDriverMenuAdapter(this);
            setDrawerMenuAdapter(headerView, adapter, onMenuItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dashboard becomes the root before onboarding routing, so any onboarding screen
        // opened below sits above it.
        openFragmentAsRoot(new DashboardFragment());

        // When launched with extras, only an explicit register flag starts onboarding.
        // transport_type 0 opens the vehicle-type picker; any other value requests an onboarding
        // token for that type.
        if (bundle != null) {

            // check if register
            if (bundle.getBoolean("register", false)) {
                if (user.transport_type == 0) {
                    openFragment(new VehicleTypeFragment(), true);
                } else {
                    this.getOnboardingToken(user.transport_type);
                }
            }
        } else {
            // Without extras, onboarding also starts for any ops_status other than 0 or -1, with
            // the same transport_type split. For example, ops_status 2 with transport_type 3
            // requests a token for type 3.
            if (user != null) {
                if (!(user.ops_status == 0 || user.ops_status == -1)) {
                    if (user.transport_type != 0) {
                        getOnboardingToken(user.transport_type);
                    } else {
                        openFragment(new VehicleTypeFragment(), true);
                    }
                }
            }
        }

        // Binds the user to crash reporting, Braze and Datadog. Any Throwable is swallowed, so a
        // failure here cannot stop startup.
        try {
            if (decryptedUser != null) {
                RydeApplication.updateFirebaseCrashlyticsUser(decryptedUser.id, decryptedUser.uuid);
                RydeApplication.updateBrazeUser(decryptedUser.uuid, decryptedUser.first_name, decryptedUser.ops_status, decryptedUser.mobile_number, decryptedUser.email);
                RydeDatadog.Companion.setDatadogUser(decryptedUser.uuid, decryptedUser.first_name);
            }

        } catch (Throwable ignored) {}

        // Starts the Firebase chain: the token reply leads to signInFirebaseWithCustomToken, then
        // the FCM token, then updateFirebaseToken. A failed token call logs the driver out.
        authorizeFirebaseToken();
        // Must run after the register check above, because it clears the intent's extras and data.
        handleIntent();

        //Braze Deeplinks
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(new IBrazeDeeplinkHandler() {
            @NonNull
            @Override
            public UriAction createUriActionFromUri(Uri uri, @Nullable Bundle extras, boolean openInWebView, @NonNull Channel channel) {
                // A link with an action query parameter is routed in-app through handleAction; any
                // other link opens externally through openWebsite. No UriAction is returned, so
                // this call is the whole handling.
                if (uri != null) {
                    String actionValue = uri.getQueryParameter("action");
                    if (actionValue != null) {
                        handleAction(actionValue);
                    } else {
                        openWebsite(MainActivity.this, uri.toString());
                    }
                }
                return null;
            }

            @Override
            public void gotoUri(@NonNull Context context, UriAction uriAction) {
            }

            @Override
            public void gotoNewsFeed(@NonNull Context context, @NonNull NewsfeedAction newsfeedAction) {
            }

            @Nullable
            @Override
            public UriAction createUriActionFromUrlString(String s, @Nullable Bundle bundle, boolean b, @NonNull Channel channel) {
                // Same routing as the Uri variant, for links delivered as strings; for example, a
                // query of action=wallet opens WalletFragment.
                if (s != null) {
                    Uri uri = Uri.parse(s);
                    String action = uri.getQueryParameter("action");
                    if (action != null) {
                        handleAction(action);
                    } else {
                        openWebsite(MainActivity.this, s);
                    }
                }
                return null;
            }

            @Override
            public int getIntentFlags(@NonNull IntentFlagPurpose intentFlagPurpose) {
                // Zero adds no extra flags to intents Braze launches.
                return 0;
            }
        });

        // First location post. Its reply, success or error, sets up gRPC five seconds later.
        // Without a user only an error is logged and no stream starts.
        if (decryptedUser != null) {
            sendLocationToServer();
        } else {
            RydeApplication.datadogLogger.e("GRPC-Connect User Error : No User Found", null, new HashMap<>());
        }

        // Reloads the ids of private requests already shown, so requests seen before a restart do
        // not pop up again.
        privateRequestIds = getPrivateRequestIds();

        RydeAutomation.Companion.initializeApp(this);
        getAppModuleData();

        //Fetch driver remote config from firebase
        if (RydeApplication.firebaseRemoteConfig != null) {
            // An instance created elsewhere is reused. Otherwise setupFirebaseRemoteConfig creates
            // one and calls getDefaultRemoteConfig itself.
            getDefaultRemoteConfig();
        } else {
            setupFirebaseRemoteConfig();
        }

        RydeApplication.datadogLogger.i("TOVO-Driver : Enter Dashboard", null, new HashMap<>());
    }

    /**
     * Tears down in order. EventBus goes first so no subscriber runs on a dying activity. Then
     * come gRPC, the socket, the edit timer, the config listener, location updates and the
     * location service, and last the wake lock acquired in onCreate.
     */
    @Override
    public void onDestroy() {
        RydeApplication.datadogLogger.i("TOVO-Driver : onDestroy", null, new HashMap<>());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownChannel failures are only printed, so the rest of teardown still runs.
        if (RydeApplication.rydeGrpcListener != null) {
            try {
                RydeApplication.rydeGrpcListener.shutdownChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (rydeSocketListener != null)
            rydeSocketListener.destroy();
        if (editDestinationCountdownTimer != null)
            editDestinationCountdownTimer.cancel();

        if (configUpdateRegistration != null)
            configUpdateRegistration.remove();
        if (locationManager != null)
            locationManager.removeUpdates(this);
        // Stopping the service here as well as in the exit dialog ends background tracking
        // whenever the activity is destroyed.
        stopService(new Intent(this, LocationIntentService.class));
        wakeLock.release();
    }

    /**
     * Requests a help-center token. Only non-null arguments become body fields; for example (null,
     * "42", null) sends just ticketId 42. The help/auth reply opens a full-screen web view at the
     * returned link with the token appended.
     */
    private void authorizeRydeHelp(String service, String ticketID, String tripId) {

        HashMap<String, Object> params = new HashMap<>();
        if (service != null) {
            params.put("serviceType", service);
        }
        if (ticketID != null) {
            params.put("ticketId", ticketID);
        }
        if (tripId != null) {
            params.put("tripId", tripId);
        }
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("x-api-key", AppConstant.getProxyKey(new APIKeys()));

        makeNetworkRequest(AppConstant.API_HUB_URL + "help/auth", params, headers, 0);
    }

    /**
     * Starts a fresh Flutter engine at the named Dart entry point and shows it in a
     * FlutterFragment. The engine replaces the application-wide one and the cache entry under
     * FLUTTER_ENGINE_ID. withCachedEngine looks the engine up by that id, so the put must happen
     * before the fragment is attached.
     */
    private void openFlutterEntryPoint(String entryPoints) {
        //Create new flutter engine
        RydeApplication.flutterEngine = new FlutterEngine(this);
        // Runs the named entry point from the app's bundled Dart code, for example
        // "earningsEntryPoint" from handleAction.
        RydeApplication.flutterEngine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), entryPoints));

        FlutterEngineCache.getInstance().put(RydeApplication.FLUTTER_ENGINE_ID, RydeApplication.flutterEngine);
        new FlutterChannel(RydeApplication.flutterEngine, decryptedUser);

        RydeApplication.setFlutterEntryPoint(this, entryPoints);
        RydeApplication.flutterFragment = FlutterFragment.withCachedEngine(RydeApplication.FLUTTER_ENGINE_ID).build();
        new FlutterChannel(RydeApplication.flutterEngine, decryptedUser);

        openFlutterFragment(RydeApplication.flutterFragment, true, true);
    }


    /**
     * Fetches the driver-side trip detail. The reply lands in the trip/detail/driver branch of
     * onNetworkResponseSuccess, which picks the screen. It is used by pushes, card taps, accepts
     * and destination-edit replies.
     */
    private void requestTripDetail(int jobId) {
        HashMap<String, Object> params = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/detail/driver/" + jobId, params, 0);
    }

    /**
     * The reply is handled in the config/auth/firebase/token branches. A success signs in with the
     * returned token. An error or a missing token field deletes the stored user and opens
     * AuthActivity.
     */
    private void authorizeFirebaseToken() {
        HashMap<String, Object> params = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "config/auth/firebase/token", params, 0);
    }

    //Fetch firebase default remote config
    private void getDefaultRemoteConfig() {
        // fetchAndActivate pulls and applies values in one step. The listener below then applies
        // real-time updates for as long as it stays registered.
        if (RydeApplication.firebaseRemoteConfig != null) {

            RydeApplication.firebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                task.getResult();
                            }
                        }
                    });

            // Removing the previous registration first keeps repeated calls, such as those from
            // RefreshRemoteConfig, from stacking listeners.
            if (configUpdateRegistration != null) {
                configUpdateRegistration.remove();
            }
            configUpdateRegistration = RydeApplication.firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onUpdate(ConfigUpdate configUpdate) {
                    // activate makes pushed values visible to later reads such as the
                    // flutter_driver_earnings flag in onStartFlutterActivity.
                    RydeApplication.firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(@NonNull Task task) {

                        }
                    });
                }

                @Override
                public void onError(FirebaseRemoteConfigException error) {
                    // Update errors are only logged; the values already active stay in use.
                    Log.w("FirebaseRemoteConfig Exception", "Config update error with code: " + error.getCode(), error);
                }
            });
        }
    }

    /**
     * LIVE builds use the default Firebase app with production defaults. Other builds use the
     * secondary app with dev defaults, and fall back to the default app if that throws. In every
     * case the instance is stored on RydeApplication and fetched right away.
     */
    private void setupFirebaseRemoteConfig() {
        if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
            RydeApplication.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // A builder with no overrides keeps the library's default fetch settings.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            RydeApplication.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            RydeApplication.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_remote_config);
        } else {
            try {
                RydeApplication.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(RydeApplication.secondaryFirebaseApp);
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
                RydeApplication.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                RydeApplication.firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults_dev);
            } catch (Exception e) {
                // Fall back to the default firebase app
                RydeApplication.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
                RydeApplication.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                RydeApplication.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_remote_config);
            }
        }
        if (RydeApplication.firebaseRemoteConfig != null) {
            getDefaultRemoteConfig();
        }
    }

    /**
     * Reads the app-module document from Firestore, converts it to AppModules with Gson and saves
     * it. The drawer's help entry and the help refresh read the Zendesk flag from that saved copy.
     * A missing document or a failed read is only logged and nothing is saved.
     */
    private void getAppModuleData() {
        RydeApplication.fireStoreDb.collection(AppConstant.FS_APP_SETTING)
                .document(AppConstant.FS_APP_MODULE)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Gson gson = new Gson();
                                // The Firestore map goes through JSONObject to a JSON string, so
                                // Gson can map its fields by name onto AppModules.
                                AppModules appModules = gson.fromJson(new JSONObject(document.getData()).toString(), AppModules.class);
                                RydeApplication.saveAppModule(appModules);
                            } else {
                                Log.e("Firestore app module", "No such document");
                            }
                        } else {
                            Log.e("Firestore app module Failed", "get failed with ", task.getException());
                        }
                    }
                });
    }

    /**
     * Pink pill badge; a 50 px corner radius rounds the short label into a capsule. For example,
     * passenger "3" shows "3 Pax".
     */
    private void setPassengerBackground(TextView tvNoOfPassenger, String passenger) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(50f);
        gradientDrawable.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink));
        tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
        tvNoOfPassenger.setBackground(gradientDrawable);
        tvNoOfPassenger.setText(passenger + " Pax");
    }

    /**
     * Styles the product label and passenger badge for a price type. The label gets a 2 px outline
     * and text in the type's colour; the badge gets a filled pill in the same colour with white
     * text. Only type 1, and deliveries with food, leave the badge visible. Unknown types leave
     * both views as inflated.
     */
    private void setPriceTypeBackground(int priceType, TextView textView, TextView tvNoOfPassenger, String passenger, Boolean containsFood) {
        GradientDrawable gradientDrawable, gradientDrawablepass;
        gradientDrawable = new GradientDrawable();
        gradientDrawablepass = new GradientDrawable();
        gradientDrawable.setCornerRadius(50f);
        gradientDrawablepass.setCornerRadius(50f);

        switch (priceType) {
            case 1:
                tvNoOfPassenger.setVisibility(View.VISIBLE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.pink));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                tvNoOfPassenger.setText(passenger + " Pax");
                break;
            case 2:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                break;
            case 5:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                break;
            case 6:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                break;
            case 7:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                tvNoOfPassenger.setText("4 Pax");
                break;
            case 8:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                break;
            // Deliveries (9 and 10) share one style; the badge shows "Food" only when containsFood
            // is true.
            case 9:
            case 10:
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend));
                if (containsFood) {
                    tvNoOfPassenger.setVisibility(View.VISIBLE);
                    gradientDrawablepass.setCornerRadius(50f);
                    gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend));
                    tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                    tvNoOfPassenger.setBackground(gradientDrawablepass);
                    tvNoOfPassenger.setText("Food");
                } else {
                    tvNoOfPassenger.setVisibility(View.GONE);
                }
                break;
            // Types 11 and 12 share one style.
            case 11:
            case 12:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                tvNoOfPassenger.setText("1-4 Pax");
                break;
            case 13:
                tvNoOfPassenger.setVisibility(View.GONE);
                gradientDrawable.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi));
                gradientDrawablepass.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi));
                tvNoOfPassenger.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
                tvNoOfPassenger.setBackground(gradientDrawablepass);
                break;
            default:
                break;
        }
    }

    /**
     * Pins fontScale to 1.0 and sets scaledDensity equal to density, so sp sizes render like dp
     * whatever the system text size. For example, density 2.75 gives scaledDensity 2.75 even with
     * larger system text. The configuration passed in is changed in place before being applied to
     * the base context's resources.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1.0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getMetrics reloads the real display metrics before scaledDensity is overwritten.
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * The dialog is shown whether or not the activity was recreated from saved state.
     * IllegalStateException from showing after state was saved is swallowed, so the dialog is
     * simply skipped.
     */
    public void openLocationPermission(boolean permissionDenied) {
        try {
            LocationAccessFragment locationAccessFragment = LocationAccessFragment.Companion.init(permissionDenied);
            // The primary navigation fragment is set as target, so it receives the dialog's result
            // under REQUEST_ACCESS_LOCATION.
            locationAccessFragment.setTargetFragment(this.fragmentManager.getPrimaryNavigationFragment(), AppConstant.RequestCode.REQUEST_ACCESS_LOCATION);

            locationAccessFragment.show(fragmentManager, LocationAccessFragment.class.getName());
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. A missing handler app or a bad URL is caught and
     * logged instead of crashing.
     */
    public void openWebsite(Context c, String url) {
        try {
            Intent openWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            c.startActivity(openWebsite);
        } catch (Exception e) {
            Log.e("Open Website", e.getMessage());
        }
    }

    /**
     * Braze in-app messages are unregistered while paused and registered again in onResume, so
     * they appear only over the visible activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this);
        // A local manager is used here, separate from the field set by startLocationService.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Coming back from location settings with GPS on closes the bottom sheet opened in
        // onActivityResult.
        if (locationDialog != null)
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationDialog.dismiss();
            }
        // Restarts the location service if it is not running when the activity resumes.
        try {
            if (!RydeApplication.isServiceRunning(this, LocationIntentService.class)) {
                RydeApplication.datadogLogger.i("Location - Service : AcceptJob restarted", null, new HashMap<>());
                startLocationService();
            }
        } catch (Exception e) {
            Log.d("GRPC - Restart Exception", String.valueOf(e));
        }
    }


    /**
     * Only calls super; setIntent is not called and handleIntent does not run. getIntent() keeps
     * the launch intent, and the REORDER_TO_FRONT relaunches in this class trigger no routing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The superclass writes into a throwaway Bundle, so outState gets none of the superclass or
     * fragment state. A recreated activity therefore rebuilds its screens from scratch in
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined location-settings request shows a non-cancelable sheet whose button opens
        // system location settings; onResume closes it once GPS is enabled.
        if (REQUEST_CODE_CHECK_SETTINGS == requestCode && RESULT_OK != resultCode) {
            View v = getLayoutInflater().inflate(R.layout.fragment_dialog_error_location, null, false);
            v.findViewById(R.id.btn_enable_location).setOnClickListener(s -> {
                Intent intentGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intentGps);
            });

            locationDialog = new BottomSheetDialog(MainActivity.this);
            locationDialog.setContentView(v);
            locationDialog.setCancelable(false);
            locationDialog.show();
        }
    }

    /**
     * Each fix from either provider replaces the shared current location. Accepts, edit responses
     * and sendLocationToServer read that value.
     */
    @Override
    public void onLocationChanged(Location location) {
        RydeApplication.setCurrentLocation(location);
    }

    /**
     * Empty callbacks are kept because LocationListener declares them abstract on older API
     * levels.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Stops a ping that is still sounding when the activity is no longer visible. isPlaying and
     * isLooping sit behind an API 28 check, so on older versions the tone is left to finish.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (pingTone != null && (pingTone.isPlaying() || pingTone.isLooping())) {
                pingTone.stop();
            }
        }
    }

    /**
     * With one back-stack entry left, back asks before leaving. Confirming stops the location
     * service and finishes every activity in the task affinity. Otherwise back pops normally.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (!isFinishing())
                showQuestionDialog("Are you sure you want to close this application?", (dialog, which) -> {
                    stopService(new Intent(this, LocationIntentService.class));
                    finishAffinity();
                }, (dialog, which) -> dialog.dismiss());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the current fix as driverId plus a location object. Either reply builds a new gRPC
     * channel five seconds later, and a success also creates and connects the socket, so every
     * reconnection cycle starts here. The current location must already be set.
     */
    private void sendLocationToServer() {
        ApiLocationModel apiLocationModel = new ApiLocationModel(RydeApplication.getCurrentLocation().getLatitude(),
                RydeApplication.getCurrentLocation().getLongitude(),
                RydeApplication.getCurrentLocation().getAccuracy(),
                RydeApplication.getCurrentLocation().getSpeed(),
                RydeApplication.getCurrentLocation().getBearing());

        try {
            HashMap<String, Object> params = new HashMap<>();
            // driverId is sent as an int. A non-numeric id throws NumberFormatException, the catch
            // logs it, and no request is sent.
            params.put("driverId", Integer.parseInt(decryptedUser.id));
            // Gson serializes the model and JSONObject wraps the result, so the body carries a
            // nested object rather than a string.
            params.put("location", new JSONObject(new Gson().toJson(apiLocationModel)));
            RydeApplication.logger.debug("RYDE-LOCATION", "API : " + apiLocationModel.getLatitude() + ", " + apiLocationModel.getLongitude());
            makeNetworkRequest(AppConstant.BASE_URL_MS + "navtrack/driver/location", params, 1);
        } catch (Exception e) {
            Log.e("Location Error", e.getMessage());
        }
    }

    @Override
    public void onSendLocationData(@NonNull OndemandMs.Response response, @NonNull OndemandMs.Location location) {
    }

    /**
     * Shuts the failed channel and posts the location again; that reply builds a new channel five
     * seconds later. The error is then serialized with Gson and its status code read.
     * DEADLINE_EXCEEDED is not reported; any other code goes to Datadog with the full error.
     */
    @Override
    public void onStreamError(@Nullable Throwable error) {
        RydeApplication.rydeGrpcListener.shutdownChannel();
        sendLocationToServer();
        try {
            // Expects the serialized error to have a status object with a code string. Any other
            // shape throws JSONException, which is only logged locally.
            JSONObject status = new JSONObject(new Gson().toJson(error)).getJSONObject("status");
            String code = status.getString("code");
            if (code != null && !code.equals("DEADLINE_EXCEEDED")) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("grpcErrorData", new JSONObject(new Gson().toJson(error)));
                RydeApplication.datadogLogger.i("GRPC - Stream Error " + new Gson().toJson(status), null, values);
            }
        } catch (Exception e) {
            Log.e("Grpc Main - onStreamError Exception", e.toString());
        }
    }

    /**
     * Shows private requests as swipeable cards in a full-screen focusable popup, closing any
     * pager already showing. Card taps and accepts come back through onClickCard and
     * onAcceptedTrip.
     */
    public void showPrivateRequests(ArrayList<TripRequest> tripRequests) {

        //Inflate the layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (privateRequestPopup != null && privateRequestPopup.isShowing()) {
            privateRequestPopup.dismiss();
        }

        //Popup start
        privateRequestView = inflater.inflate(R.layout.layout_private_requests, null);

        //Create a new popup window
        privateRequestPopup = new PopupWindow(privateRequestView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //initialize all UIs
        CustomViewPager pager = privateRequestView.findViewById(R.id.vp_private_request);
        View v = privateRequestView.findViewById(R.id.vw_empty);
        TextView tvSwipe = privateRequestView.findViewById(R.id.tv_swipe);
        WormDotsIndicator dots = privateRequestView.findViewById(R.id.dot_pr);

        //setup adapter to viewpager for their cardview
        setUpViewPager(pager, tripRequests, dots);

        //dismiss popup when tapping the empty area
        v.setOnClickListener(view -> privateRequestPopup.dismiss());

        // A null background means only the inflated layout is drawn; tapping vw_empty outside the
        // cards dismisses the popup.
        privateRequestPopup.setBackgroundDrawable(null);

        //Show the dialog window
        privateRequestPopup.showAtLocation(privateRequestView, Gravity.CENTER, 0, 0);

        // A single request has nothing to swipe to, so the hint and dots are hidden; onClosePopup
        // type 1 does the same later.
        if (tripRequests.size() == 1) {
            tvSwipe.setVisibility(View.GONE);
            dots.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter gets this activity as both context and callback. DepthPageTransformer with
     * reverse drawing order produces the stacked-card swipe. attachTo comes after setAdapter
     * because the indicator reads the pager's adapter to build its dots.
     */
    private void setUpViewPager(CustomViewPager pager, ArrayList<TripRequest> tripRequests, WormDotsIndicator dots) {
        PrivateRequestAdapter privateRequestAdapter = new PrivateRequestAdapter(this, this, tripRequests);
        pager.setClipToPadding(false);

        //get pagesize
        int pagerSize = tripRequests.size();
        pager.setAdapter(privateRequestAdapter);
        pager.setPageTransformer(true, new DepthPageTransformer());
        dots.attachTo(pager);
    }

    /**
     * Maps an action string from launch URIs, Braze links or DeeplinkEvents to a screen; null,
     * empty or unknown actions do nothing. Both earnings actions open the same Flutter entry
     * point. help always goes through the help-center token, whatever the Zendesk flag says.
     */
    public void handleAction(String s) {
        if (!TextUtils.isEmpty(s)) {
            switch (s) {
                case "home":
                    openFragmentAsRoot(new DashboardFragment());
                    break;
                // Same transport_type split as onboarding in onCreate.
                case "editProfile":
                    if (user.transport_type == 0)
                        openFragment(new VehicleTypeFragment(), true);
                    else
                        getOnboardingToken(user.transport_type);
                    break;
                case "updatePhone":
                    openFragment(new EditVerificationMobileFragment(), true);
                    break;
                case "jobList":
                    openFragment(TripListFragment.Companion.newInstance(1, "RydeFLASH", 0), true);
                    break;
                case "upcomingJobs":
                    openFragment(new UpcomingPastTripFragment(), true);
                    break;
                case "pastJobs":
                    openFragment(UpcomingPastTripFragment.Companion.newInstance(true), true);
                    break;
                case "setRoute":
                    openFragment(new CreateTripFragment(), true);
                    break;
                case "walletCheckout":
                    openAirshipFragment(CheckoutFragment.newInstance(2));
                    break;
                case "wallet":
                    openFragment(new WalletFragment(), true);
                    break;
                case "earnings":
                    openFlutterEntryPoint("earningsEntryPoint");
                    break;
                case "monthlyStatement":
                    openFlutterEntryPoint("earningsEntryPoint");
                    break;
                case "help":
                    authorizeRydeHelp(null, null, null);
                    break;
                case "settings":
                    openFragment(new SettingsFragment(),true);
                    break;
                // Drivers with a delivery deposit go to the delivery job list; others get the
                // deposit info as a dialog.
                case "rydesend":
                    if (user.ryde_send_deposit_status) {
                        openFragment(TripListFragment.Companion.newInstance(5, "RydeSend", 2), true);
                    } else {
                        DepositInfoFragment depositInfoFragment = DepositInfoFragment.Companion.init();
                        depositInfoFragment.show(fragmentManager, DepositInfoFragment.class.getName());
                    }
                    break;
                // Opens deposit info as a full screen, but only while no deposit exists; with a
                // deposit the action is ignored.
                case "rydesend_deposit":
                    if (!user.ryde_send_deposit_status) {
                        openFragment(DepositInfoFragment.Companion.init(), true);
                    }
                    break;
            }
        }
    }

    /**
     * Closes the pager and loads the tapped request's detail; the request id must parse as an int.
     */
    @Override
    public void onClickCard(TripRequest request) {
        //Run request Trip detail
        privateRequestPopup.dismiss();
        requestTripDetail(Integer.parseInt(request.id));
    }

    /**
     * Type 0 closes the pager. Type 1 hides the swipe hint and dots, as when one card is left.
     * Other values are ignored.
     */
    @Override
    public void onClosePopup(int type) {
        if (type == 0) {
            privateRequestPopup.dismiss();
        } else if (type == 1) {
            privateRequestPopup.getContentView().findViewById(R.id.tv_swipe).setVisibility(View.GONE);
            privateRequestPopup.getContentView().findViewById(R.id.dot_pr).setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a private request, sending the driver's current position as strings. The
     * job/acceptJob reply is handled like a ping accept: one second after success it restarts gRPC
     * and loads the trip.
     */
    @Override
    public void onAcceptedTrip(@NonNull TripRequest request) {
        privateRequestPopup.dismiss();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ID", request.id);
        params.put("driverLocationLatitude", String.valueOf(RydeApplication.getCurrentLocation().getLatitude()));
        params.put("driverLocationLongitude", String.valueOf(RydeApplication.getCurrentLocation().getLongitude()));

        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob", params, 1);
    }

    /**
     * Drawer menu with six rows fixed by position: 0 Wallet, 1 Chat (always hidden), 2 lost-item
     * chat, 3 help, 4 private requests, 5 Settings. Visibility and badges come from the
     * constructor values, so a refresh means building a new adapter.
     */
    public class RydeDriverMenuAdapter extends BaseAdapter {
        private final Context context;
        private Boolean chatActivated = false;
        private int unreadCount = 0;
        private int privateRequestSize = 0;
        boolean showIndicator = false;

        /**
         * These defaults leave the lost-item chat and private-request rows hidden and the
         * indicator off.
         */
        public RydeDriverMenuAdapter(Context context) {
            this.context = context;
        }

        public RydeDriverMenuAdapter(Context context, Boolean chatActivated, int unreadCount, int privateRequestSize) {
            this.context = context;
            this.chatActivated = chatActivated;
            this.unreadCount = unreadCount;
            this.privateRequestSize = privateRequestSize;
        }

        /**
         * Always six rows; rows are hidden through visibility rather than removed.
         */
        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * True when lost-item messages or private requests are pending; for example, unreadCount 0
         * and privateRequestSize 2 give true.
         */
        private boolean getIndicatorStatus() {
            return (unreadCount > 0 || privateRequestSize > 0);
        }

        /**
         * Reuses the recycled row's MenuViewHolder from its tag and inflates only when no view is
         * passed in.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_menu, parent, false);
                holder = new MenuViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MenuViewHolder) convertView.getTag();
            }
            switch (position) {
                case 0:
                    holder.tvTitle.setText("Wallet");
                    break;
                case 1:
                    holder.tvTitle.setText("Chat");
                    holder.ly_cell.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.tvTitle.setText("Chat (Lost items)");
                    holder.ly_cell.setVisibility(View.GONE);
                    // Lost-item chat is listed only when chat is active, and its badge shows only
                    // for a positive unread count.
                    if (chatActivated) {
                        holder.ly_cell.setVisibility(View.VISIBLE);
                        if (unreadCount > 0) {
                            holder.ly_unread.setVisibility(View.VISIBLE);
                            holder.imv_unread.setText(String.valueOf(unreadCount));
                            holder.imv_unread.setVisibility(View.VISIBLE);
                        } else {
                            holder.ly_unread.setVisibility(View.GONE);
                            holder.imv_unread.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ly_cell.setVisibility(View.GONE);
                    }

                    break;

                case 3:
                    holder.tvTitle.setText("TovoHELP");
                    break;
                case 4:
                    holder.tvTitle.setText("Private Request");
                    // The private-request row exists only while requests are pending, with the
                    // count as its badge; for example, 3 pending shows "3".
                    if (privateRequestSize > 0) {
                        holder.ly_cell.setVisibility(View.VISIBLE);
                        holder.ly_unread.setVisibility(View.VISIBLE);
                        holder.imv_unread.setText(String.valueOf(privateRequestSize));
                        holder.imv_unread.setVisibility(View.VISIBLE);
                    } else {
                        holder.ly_cell.setVisibility(View.GONE);
                        holder.ly_unread.setVisibility(View.GONE);
                        holder.imv_unread.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    holder.tvTitle.setText("Settings");
                    holder.tvDesc.setText(Utils.getAppVersion(getApplicationContext()));
                    // The Settings row shows the app version and passes the pending status to
                    // setIndicator each time it is bound.
                    setIndicator(getIndicatorStatus());
                    break;

            }

            return convertView;
        }

        /**
         * Caches a row's views, so rebinding skips findViewById.
         */
        public class MenuViewHolder {

            public TextView tvTitle;
            public TextView tvDesc;
            public TextView imv_unread;
            public LinearLayout ly_unread;
            public LinearLayout ly_cell;

            public MenuViewHolder(View view) {
                tvTitle = view.findViewById(R.id.cell_menu_title);
                tvDesc = view.findViewById(R.id.cell_menu_desc);
                ly_cell = view.findViewById(R.id.ly_cell);
                ly_unread = view.findViewById(R.id.ly_unread);
                imv_unread = view.findViewById(R.id.imv_unread);
            }
        }

        MenuViewHolder holder;
    }

    // Positions are offset by one because of the menu header view
    private final AdapterView.OnItemClickListener onMenuItemClickListener = (parent, view, position, id) -> {
        getDrawerMenu().setItemChecked(position, true);

        getDrawerLayout().closeDrawer(Gravity.LEFT, false);

        // Position 0 (the header) and 2 (the Chat row, which the adapter always hides) have no
        // case.
        switch (position) {
            case 1:
                RydeApplication.customLogEvents("access_wallet");
                openFragment(new WalletFragment(), true);
                break;
            case 3:
                openFragment(new LostFoundFragment(), true);
                break;
            case 4:
                RydeApplication.customLogEvents("access_ryde_help");
                // With the Zendesk flag on in the saved app module, help opens through the
                // help-center token; otherwise it opens the in-app help screen.
                if (RydeApplication.loadAppModule().getRydeHelp() != null && RydeApplication.loadAppModule().getRydeHelp().getZendesk()) {
                    authorizeRydeHelp(null, null, null);
                } else {
                    openFragment(new RydeHelpFragment(), true);
                }
                break;
            case 5:
                openFragment(PrivateRequestListFragment.Companion.newInstance(), true);
                break;
            case 6:
                openFragment(new SettingsFragment(), true);
                break;
        }

    };

    /**
     * The reply goes to setOnboardAction, which opens in-app profile editing or a verification web
     * view, as the server's redirection type directs.
     */
    private void getOnboardingToken(int transportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("transportType", transportType);
        makeNetworkRequest(AppConstant.BASE_URL_ONBOARDING + "onboarding/token", params, 0);
    }

    /**
     * Sends a request with no parameters to the lost-item unread endpoint.
     */
    private void getLostFound() {
        HashMap<String, Object> params = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "comm/lostItem/unread", params, 0);
    }

    /**
     * Registers the FCM token with the backend, then stores a chat token in Firestore. Huawei
     * devices without Play Services store an HMS token fetched on a worker thread; all others
     * store the same FCM token. Any exception, such as a missing user, is swallowed.
     */
    private void updateFirebaseToken() {
        // save chat token in firestore
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceToken", RydeApplication.getFirebaseToken());
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/device/token", params, 2);

            // Both conditions must hold; a Huawei device that has Play Services still uses FCM.
            if (!(RydeApplication.isGooglePlayServicesAvailable(getApplicationContext())) && Build.MANUFACTURER.equals("HUAWEI")) {
                getHuaweiToken();
            } else {
                RydeApplication.saveDeviceTokenRydeChat(this, AppConstant.FS_USERS, decryptedUser.id, RydeApplication.getFirebaseToken(), decryptedUser.first_name,
                        decryptedUser.mobile_number, false);
            }

        } catch (Exception ignored) {
        }
    }

    // code specific for huawei
    private void getHuaweiToken() {
        // HmsInstanceId.getToken blocks, so it runs on a plain background thread, with the app id
        // read from the agconnect config. An empty token is not saved and errors are only logged.
        // The last argument is true where the FCM path passes false.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        RydeApplication.saveDeviceTokenRydeChat(MainActivity.this, AppConstant.FS_USERS, MainActivity.getDecryptedUser(MainActivity.this).id, token, MainActivity.getDecryptedUser(MainActivity.this).first_name,
                                MainActivity.getDecryptedUser(MainActivity.this).mobile_number, true);
                    }

                } catch (Exception e) {
                    Log.e("Huawei", "Token Fail , " + e);

                }

            }

        }.start();
    }

    /**
     * Does nothing without fine-location permission, or when the network provider is absent or
     * disabled; then no updates, channel or service start happen. Otherwise it seeds the current
     * location, subscribes both providers to this activity and starts LocationIntentService.
     */
    public void startLocationService() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)
                    && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // A last-known GPS fix is preferred; without one, the network fix is stored even
                // if it is null.
                Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location locationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


                if (locationGPS != null) {
                    RydeApplication.setCurrentLocation(locationGPS);
                } else {
                    RydeApplication.setCurrentLocation(locationNetwork);
                }
                // Each provider delivers at most one update per 2000 ms, and only after at least 5
                // m of movement.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 5, this);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5, this);
                // The channel is created before the service starts, because a foreground-service
                // notification on API 26 and later needs an existing channel.
                createNotificationChannel();
                Intent serviceIntent = new Intent(this, LocationIntentService.class);
                // From Android 10 the service is started as a foreground service, which must call
                // startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RydeApplication.datadogLogger.i("Location - Notification : Started >29", null, new HashMap<>());
                    ContextCompat.startForegroundService(this, serviceIntent);
                } else {
                    RydeApplication.datadogLogger.i("Location - Notification : Started <29", null, new HashMap<>());
                    startService(serviceIntent);
                }
            }

        }
    }

    /**
     * Maps a special-request identifier to its icon. "notes" is also used for free-text notes, and
     * any unknown identifier gets the placeholder.
     */
    private int getSpecialRequestIcon(String specialRequestIdentifier) {
        switch (specialRequestIdentifier) {
            case "boosterSeat":
                return R.drawable.ic_booster_seat;
            case "babySeat":
                return R.drawable.ic_baby_seat;
            case "bulkyItemsSpace":
                return R.drawable.ic_bulky_items_space;
            case "wheelChairSpace":
                return R.drawable.ic_wheelchair_space;
            case "notes":
                return R.drawable.ic_notes_ping;
            default:
                return R.drawable.ic_special_request_placeholder;
        }
    }

    /**
     * Routes failures by URL substring, hiding the loading indicator first in every case.
     * Device-token errors only close the ping card, and location errors retry gRPC after five
     * seconds. Firebase-token errors log the driver out, and accept errors pick a dialog by code.
     * Everything else closes the ping card and shows the message.
     */
    @Override
    public void onNetworkResponseError(String uri, String title, String message, Object returnObject) {
        hideLoading();
        if (uri.contains(AppConstant.BASE_URL_MS + "member/device/token")) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (uri.contains(AppConstant.BASE_URL_MS + "navtrack/driver/location")) {
            new Handler().postDelayed(() -> {
                // The retry rebuilds only gRPC; the socket is left as it is on this path.
                RydeApplication.rydeGrpcListener = new RydeGrpcListener(MainActivity.this, this, decryptedUser.token);
                RydeApplication.rydeGrpcListener.setGrpcChannel();
            }, 5000);
        } else if (uri.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            // Clears the Facebook login and the stored user before opening AuthActivity, so the
            // next start needs a new sign-in.
            LoginManager.getInstance().logOut();
            AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
            db.user().delete();

            openActivity(AuthActivity.class, new Bundle(), false);
        } else if (uri.contains(AppConstant.BASE_URL_API + "job/acceptJob")) {
            JSONObject res = (JSONObject) returnObject;

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            try {
                // Code 13 shows the slide-up error with the server's title and message. 404 or 11
                // show the job-taken dialog, with title and message parsed from the body. Other
                // codes fall back to a plain dialog, and a null or malformed body throws into the
                // same fallback.
                if (res.getInt("code") == 13) {
                    SlideUpErrorDialogFragment picktooFar = SlideUpErrorDialogFragment.Companion.init(title, message, null);
                    picktooFar.show(fragmentManager, SlideUpErrorDialogFragment.class.getName());
                } else if (res.getInt("code") == 404 || res.getInt("code") == 11) {
                    ErrorResponseModel errorModel = new Gson().fromJson(res.toString(), ErrorResponseModel.class);
                    JobIsTakenDialog jobIsTaken = JobIsTakenDialog.Companion.init(errorModel.getTitle(), errorModel.getMsg());
                    jobIsTaken.show(fragmentManager, JobIsTakenDialog.class.getName());
                } else {
                    // Errors with no title use the one-argument dialog.
                    if (title == null) {
                        showMessageDialog(message);
                    } else {
                        showMessageDialog(title, message);
                    }
                }
            } catch (Exception err) {
                if (title == null) {
                    showMessageDialog(message);
                } else {
                    showMessageDialog(title, message);
                }
            }
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (title == null) {
                showMessageDialog(message);
            } else {
                showMessageDialog(title, message);
            }
        }
    }

    /**
     * Routes replies by URL: job/acceptJob is matched exactly, the others by substring. The reply
     * is cast to JSONObject up front, so every endpoint handled here must return one.
     */
    @Override
    public void onNetworkResponseSuccess(String uri, Object returnObject) {
        hideLoading();
        JSONObject res = (JSONObject) returnObject;
        if (uri.equals(AppConstant.BASE_URL_API + "job/acceptJob")) {
            // request trip detail
            if (popupWindow != null && popupWindow.isShowing()) {
                // The accepted look is applied only if a ping card is still open; private-request
                // accepts have no card.
                popupView.findViewById(R.id.pg_loading_accept).setVisibility(View.GONE);
                popupView.findViewById(R.id.imv_pickup_done).setVisibility(View.VISIBLE);
                btnAccept.setCompletedBackground();
                btnAccept.setText("Accepted");
            }

            // One second later it restarts gRPC, logs the accept with a product name from
            // getActionType and the payment type, and loads the trip detail for the accepted id.
            new Handler().postDelayed(() -> {
                onRestartGRPCConnection(new GrpcRestartEvent());
                TripRequest ondemandARRRes = new Gson().fromJson(res.toString(), TripRequest.class);
                RydeApplication.customLogEventsAcceptTrip("accept_ping_request", getActionType(ondemandARRRes.price_type), ondemandARRRes.payment.type);
                requestTripDetail(Integer.parseInt(ondemandARRRes.id));
            }, 1000);
        } else {
            if (uri.contains(AppConstant.BASE_URL_CMS + "job/findTrip")) {
                TripRequest ondemandRes = new Gson().fromJson(res.toString(), TripRequest.class);

                // findTrip statuses: 0 opens the pending screen. 13, 18 or 21 open the accepted
                // screen, but only for the trip the chat push named. Anything else reports the
                // trip as unavailable.
                if (Integer.parseInt(ondemandRes.status) == 0) {
                    openFragment(TripDetailsPendingFragment.newInstance(ondemandRes), true);
                } else if (Integer.parseInt(ondemandRes.status) == 13 || Integer.parseInt(ondemandRes.status) == 18 || Integer.parseInt(ondemandRes.status) == 21) {
                    if (chatTripID == Integer.parseInt(ondemandRes.id)) {
                        openFragment(TripDetailsAcceptedFragment.newInstance(ondemandRes, chatTripID, true), true);
                    } else {
                        showMessageDialog("Trip Unavailable", "This trip is now unavailable.");
                    }
                } else {
                    showMessageDialog("Trip Unavailable", "This trip is now unavailable.");
                }

            } else if (uri.contains(AppConstant.BASE_URL_MS + "rydeHelp/ticket?")) {

                HelpTicketModel helpTicket = new Gson().fromJson(res.toString(), HelpTicketModel.class);
                openFragment(RydeHelpTicketDetailsFragment.newInstance(helpTicket), true);
            } else {
                if (uri.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
                    if (res != null) {
                        try {
                            // Both the ping card and any destination-edit card are closed before
                            // navigating, and the edit countdown is cancelled.
                            TripDetailInfo tripDetail = new Gson().fromJson(res.toString(), TripDetailInfo.class);

                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            if (editDestinationPopup != null && editDestinationPopup.isShowing()) {
                                editDestinationPopup.dismiss();
                                if (editDestinationCountdownTimer != null)
                                    editDestinationCountdownTimer.cancel();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putParcelable("tripDetailInfo", tripDetail);
                            // For the chat-push trip, statuses 13, 18, 21 and 1 open the accepted
                            // screen; other statuses report it unavailable. For other trips the
                            // type decides: RO or RT open the detail base screen, RS the accepted
                            // screen in job mode, and anything else the plain accepted screen.
                            // Errors are only printed.
                            if (chatTripID == tripDetail.getId()) {
                                if (tripDetail.getStatus() == 13 || tripDetail.getStatus() == 18 || tripDetail.getStatus() == 21 || tripDetail.getStatus() == 1) {
                                    openFragment(TripAcceptedFragment.Companion.newInstance(tripDetail, tripDetail.getId()), true);
                                } else {
                                    showMessageDialog("Trip Unavailable", "This trip is now unavailable.");
                                }
                            } else {
                                if (tripDetail.getTripType().equals("RO") || tripDetail.getTripType().equals("RT")) {
                                    openFragment(NewViewTripDetailBaseFragment.Companion.newInstance(tripDetail), true);
                                } else if (tripDetail.getTripType().equals("RS")) {
                                    openFragment(TripAcceptedFragment.Companion.newInstanceJob(tripDetail, true), true);
                                } else {
                                    openFragment(TripAcceptedFragment.Companion.newInstance(tripDetail), true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (uri.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
                    try {
                        // getString throws when token is absent, which sends the driver back to
                        // sign-in through the catch below.
                        final String token = res.getString("token");
                        if (token != null) {
                            signInFirebaseWithCustomToken(token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoginManager.getInstance().logOut();
                        AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
                        db.user().delete();

                        openActivity(AuthActivity.class, new Bundle(), false);
                    }
                } else if (uri.contains(AppConstant.BASE_URL_OD + "onDemand/driver/status")) {
                    try {
                        // Only online=true posts PingEnabledEvent; false or a missing field does
                        // nothing.
                        final boolean status = res.getBoolean("online");
                        if (status) {
                            EventBus.getDefault().post(new PingEnabledEvent());
                        }
                    } catch (JSONException ignored) {
                    }
                } else if (uri.contains(AppConstant.BASE_URL_ONBOARDING + "onboarding/token")) {

                    if (res != null) {
                        OnboardingTokenModel onboardingTokenModel = new Gson().fromJson(res.toString(), OnboardingTokenModel.class);
                        if (onboardingTokenModel != null) {
                            setOnboardAction(onboardingTokenModel);
                        }
                    }

                } else if (uri.contains(AppConstant.API_HUB_URL + "help/auth")) {
                    if (res != null) {
                        RydeHelpModel.RydeHelpInfo rydeHelpInfo = new Gson().fromJson(res.toString(), RydeHelpModel.RydeHelpInfo.class);
                        // The token is appended as a query parameter; a link L and token T open
                        // L?token=T.
                        openFragment(WebViewFragment.newInstanceFullscreenOnboarding("TovoHELP", rydeHelpInfo.getRedirectionLink() + "?token=" + rydeHelpInfo.getToken()), true);


                    }
                } else if (uri.contains(AppConstant.BASE_URL_CMS + "job/editDestination/respond")) {
                    // A reply counts only after an accept has set editDestinationTripId; declines
                    // leave it at zero and are ignored. If the accepted-trip screen exists, the
                    // card closes and that screen refreshes through an event. Otherwise the trip
                    // detail is loaded, and its handler closes the card.
                    if (res != null && editDestinationTripId != 0) {
                        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(TripAcceptedFragment.class.getName());
                        if (currentFragment instanceof TripAcceptedFragment) {
                            if (editDestinationPopup != null && editDestinationPopup.isShowing()) {
                                editDestinationPopup.dismiss();
                                if (editDestinationCountdownTimer != null)
                                    editDestinationCountdownTimer.cancel();
                            }
                            EventBus.getDefault().post(new RefreshEditDestinationEvent(editDestinationTripId));
                        } else {
                            requestTripDetail(editDestinationTripId);
                        }
                        editDestinationTripId = 0;
                    }
                } else if (uri.contains(AppConstant.BASE_URL_MS + "navtrack/driver/location")) {
                    // Five seconds after a successful location post, the socket is created and
                    // connected if needed, then a new gRPC channel replaces the old one.
                    new Handler().postDelayed(() -> {

                        if (decryptedUser != null && rydeSocketListener == null) {
                            rydeSocketListener = RydeSocketListener.getInstance(Integer.parseInt(decryptedUser.national_id), decryptedUser.id, AppConstant.SOCKET_URL, config.getAppSettings().systemConfigs.socketNamespace, decryptedUser.token);
                        }
                        if (!isSocketConnected) {
                            rydeSocketListener.connectSocket();
                        }
                        RydeApplication.rydeGrpcListener = new RydeGrpcListener(MainActivity.this, this, decryptedUser.token);
                        RydeApplication.rydeGrpcListener.setGrpcChannel();
                    }, 5000);
                }
            }
        }
    }


    /**
     * Signs into the secondary Firebase app with the backend's custom token, then fetches the FCM
     * token and registers it through updateFirebaseToken. If the secondary app is not set up yet,
     * it is only initialized and no sign-in happens on this call.
     */
    private void signInFirebaseWithCustomToken(final String customToken) {
        final AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());

        if (RydeApplication.secondaryFirebaseApp == null) {
            RydeApplication.initializeSecondaryFirebase(MainActivity.this);
        } else {
            if (RydeApplication.secondaryFirebaseApp != null) {
                FirebaseAuth.getInstance(RydeApplication.secondaryFirebaseApp)
                        .signInWithCustomToken(customToken)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // A failed sign-in reaches both this else branch and the failure
                                // listener below; both log out and open AuthActivity.
                                if (task.isSuccessful()) {
                                    try {
                                        FirebaseMessaging.getInstance().getToken()
                                                .addOnCompleteListener(MainActivity.this, task1 -> {
                                                    if (task1.isSuccessful()) {
                                                        String token = task1.getResult();
                                                        RydeApplication.setFirebaseToken(token);
                                                        triggerUpdateFirebaseToken(MainActivity.this);

                                                    }
                                                });
                                    } catch (Exception e) {
                                        Log.e("FirebaseMessaging Exception", String.valueOf(e));
                                    }
                                } else {
                                    // Custom auth fails
                                    LoginManager.getInstance().logOut();
                                    RydeApplication.logout();
                                    openActivity(AuthActivity.class, new Bundle(), false);
                                }
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                // Custom auth fails
                                LoginManager.getInstance().logOut();
                                db.user().delete();
                                openActivity(AuthActivity.class, new Bundle(), false);
                            }
                        });
            }
        }
    }

    /**
     * A URI intent is routed by its action parameter; otherwise the extras are treated as a push
     * payload. Afterwards extras and data are cleared, so a later read of the same intent does not
     * repeat the action.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        Bundle pushNotification = intent.getExtras();
        if (data != null) { //normal intent
            String actionValue = data.getQueryParameter("action");
            handleAction(actionValue);
        } else if (pushNotification != null) { //bundle / push notif
            // Now we can retrieve all our extras from the bundle.
            handlePushNotification(intent.getExtras());
            intent.replaceExtras(new Bundle());
        }
        intent.replaceExtras(new Bundle());
        intent.setData(null);
    }

    /**
     * Dispatches on the numeric type extra, and each matching branch removes its keys from the
     * intent before acting. Types are 4 or 9 for trip detail, 1000 for a help ticket, 33 for a
     * chat trip, 34 for a lost-item chat, 25 for the job list and 5000 for a destination edit.
     */
    private void handlePushNotification(Bundle notifBundle) {
        if (notifBundle != null) {
            if (notifBundle.get("type") != null) {
                if (Integer.parseInt(notifBundle.getString("type")) == 4 || Integer.parseInt(notifBundle.getString("type")) == 9) {
                    getIntent().removeExtra("type");
                    getIntent().removeExtra("jobId");
                    requestTripDetail(Integer.parseInt(notifBundle.getString("jobID")));

                }

                if (Integer.parseInt(notifBundle.getString("type")) == 1000) {
                    getIntent().removeExtra("type");
                    getIntent().removeExtra("ticketId");
                    authorizeRydeHelp(null, notifBundle.getString("ticketId"), null);
                }

                if (Integer.parseInt(notifBundle.getString("type")) == 33) {
                    getIntent().removeExtra("type");
                    getIntent().removeExtra("tripId");
                    // chatTripID is set first, so the trip-detail reply opens the accepted-trip
                    // screen for this trip.
                    chatTripID = Integer.parseInt(notifBundle.getString("tripId"));
                    requestTripDetail(Integer.parseInt(notifBundle.getString("tripId")));
                }

                if (Integer.parseInt(notifBundle.getString("type")) == 34) {
                    getIntent().removeExtra("type");
                    getIntent().removeExtra("title");
                    getIntent().removeExtra("lastMessage");
                    getIntent().removeExtra("countryCode");
                    getIntent().removeExtra("phoneNumber");
                    getIntent().removeExtra("firstName");
                    getIntent().removeExtra("senderId");
                    getIntent().removeExtra("receiverId");
                    // Posting from the main thread delivers at once to onLostFoundChatEvent, which
                    // plays the tone and offers a reply dialog.
                    EventBus.getDefault().post(new RefreshLostFoundChatEvent(notifBundle.getString("title"), notifBundle.getString("lastMessage"), notifBundle.getString("countryCode"),
                            notifBundle.getString("phoneNumber"), notifBundle.getString("tripId"), notifBundle.getString("type"), notifBundle.getString("firstName"),
                            notifBundle.getString("receiverId"), notifBundle.getString("senderId")));

                }

                if (Integer.parseInt(notifBundle.getString("type")) == 25) {
                    getIntent().removeExtra("type");
                    getIntent().removeExtra("action");

                    openFragment(TripListFragment.Companion.newInstance(1, "RydeFLASH", 0), true);
                }


                if (Integer.parseInt(notifBundle.getString("type")) == 5000) {
                    getIntent().removeExtra("type");
                    getIntent().removeExtra("id");
                    getIntent().removeExtra("driverID");
                    getIntent().removeExtra("riderID");
                    getIntent().removeExtra("endLocation");
                    getIntent().removeExtra("currency");
                    getIntent().removeExtra("price");
                    getIntent().removeExtra("oldPrice");
                    getIntent().removeExtra("timestamp");
                    getIntent().removeExtra("additionalStops");
                    getIntent().removeExtra("distance");

                    // Rebuilds the destination-edit payload from string extras. price, oldPrice
                    // and distance must parse as doubles. additionalStops is a JSON array decoded
                    // with a TypeToken for the generic list type.
                    EditDestinationSocketModel edtLocation = new EditDestinationSocketModel();
                    edtLocation.setId(notifBundle.getString("id"));
                    edtLocation.setDriverID(notifBundle.getString("driverID"));
                    edtLocation.setRiderID(notifBundle.getString("riderID"));
                    edtLocation.setEndLocation(notifBundle.getString("endLocation"));
                    edtLocation.setCurrency(notifBundle.getString("currency"));
                    edtLocation.setPrice(Double.parseDouble(notifBundle.getString("price")));
                    edtLocation.setOldPrice(Double.parseDouble(notifBundle.getString("oldPrice")));
                    edtLocation.setTimestamp(notifBundle.getString("timestamp"));

                    Gson gson = new Gson();

                    ArrayList<AdditionalStop> additionalStops = gson.fromJson(notifBundle.getString("additionalStops"), new TypeToken<ArrayList<AdditionalStop>>() {
                    }.getType());
                    edtLocation.setAdditionalStops(additionalStops);
                    edtLocation.setDistance(Double.parseDouble(notifBundle.getString("distance")));
                    edtLocation.setExpiry(notifBundle.getString("expiry"));
                    // Shown after one second, the same delay the socket path uses in
                    // onEditDestinationEvent.
                    new Handler().postDelayed(() -> showEditDestinationTrip(edtLocation), 1000);
                }
            }


        }
    }

    /**
     * Builds the ping card for one trip: product styling, price, currency, distance, payment,
     * pickup, stops and special request. It adds a countdown and the reject and slide-to-accept
     * handlers, then brings the activity forward and plays the ping tone. The only caller
     * dismisses any previous card first.
     */
    public void showOndemandTrip(OnDemandTripRequest onDemandTrip) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        //Popup start
        popupView = inflater.inflate(R.layout.layout_ping_card, null);

        //Create a new popup window
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tvPrice = popupView.findViewById(R.id.txt_price);
        TextView tvCurrency = popupView.findViewById(R.id.tv_currency);
        TextView tvPriceType = popupView.findViewById(R.id.txt_price_type);
        TextView txtNoOfPax = popupView.findViewById(R.id.txt_no_passenger);
        TextView tvTripDistance = popupView.findViewById(R.id.txt_trip_distance);
        TextView tvTripPayment = popupView.findViewById(R.id.txt_payment);

        TextView tvUserName = popupView.findViewById(R.id.txt_pickup_name);
        TextView tvUserAddress = popupView.findViewById(R.id.txt_pickup_address);
        TextView tvPickDistance = popupView.findViewById(R.id.txt_pickup_distance);
        TextView tvDropoffName = popupView.findViewById(R.id.txt_dropoff_name);
        TextView tvDropoffAddress = popupView.findViewById(R.id.txt_dropoff_address);
        TextView tvCounter = popupView.findViewById(R.id.txt_countdown_timer);
        ProgressBar pgAcceptLoading = popupView.findViewById(R.id.pg_loading_accept);
        ImageView imvPickupSuccess = popupView.findViewById(R.id.imv_pickup_done);
        TextView tvAdditionalLocation = popupView.findViewById(R.id.txt_additional_location);
        TextView tvAdditionalAddress = popupView.findViewById(R.id.txt_additional_location_address);
        ImageView imvAdditionalLocation = popupView.findViewById(R.id.imv_additional_location);
        ImageView imvLocationPin = popupView.findViewById(R.id.imv_location_pin);
        ImageView imvRydeSend = popupView.findViewById(R.id.imv_rydesend_icon);
        CustomRepeatableLocationBulletView imvAdditionalDot = popupView.findViewById(R.id.imv_additional_bullet);
        CustomRepeatableLocationBulletView imvEndLocationDot = popupView.findViewById(R.id.imv_end_bullet);
        LinearLayout lySpecialRequest = popupView.findViewById(R.id.ly_special_request);
        ImageView imvSpecialRequest = popupView.findViewById(R.id.imv_special_request);
        TextView tvSpecialRequest = popupView.findViewById(R.id.tv_special_request);
        ImageView imvRydePlus = popupView.findViewById(R.id.imv_ryde_plus_top);
        RelativeLayout rlContainer = popupView.findViewById(R.id.rl_card_container);
        LottieAnimationView ltSurgeAnimation = popupView.findViewById(R.id.lt_surge);

        tvCounter.setVisibility(View.VISIBLE);

        if (onDemandTrip.isRydePlus) {
            imvRydePlus.setVisibility(View.VISIBLE);
        } else {
            imvRydePlus.setVisibility(View.GONE);
        }

        if (onDemandTrip.isSurgePrice) {
            ltSurgeAnimation.setVisibility(View.VISIBLE);
        } else {
            ltSurgeAnimation.setVisibility(View.GONE);
        }

        setPriceTypeBackground(onDemandTrip.priceType,
                tvPriceType,
                txtNoOfPax, String.valueOf(onDemandTrip.numberOfPassenger),
                onDemandTrip.isRydeSendFood);

        // tripPrice is shown as given. Otherwise price has its currency prefix and space removed;
        // for example "SGD 12.50" becomes "12.50" when the configured currency is SGD. Any failure
        // reading config falls back to SGD.
        if (onDemandTrip.tripPrice != null) {
            tvPrice.setText(onDemandTrip.tripPrice);
        } else {
            String currency;
            try {
                currency = config.getAppSettings().currency;
            } catch (Exception err) {
                currency = "SGD";
            }
            tvPrice.setText(onDemandTrip.price.replace(currency + " ", ""));
        }
        // A currency sent with the trip wins; otherwise the configured currency is used, with the
        // same SGD fallback.
        if (onDemandTrip.currency != null) {
            tvCurrency.setText(onDemandTrip.currency);
        } else {
            String currency;
            try {
                currency = config.getAppSettings().currency;
            } catch (Exception err) {
                currency = "SGD";
            }
            tvCurrency.setText(currency);
        }


        // getTripTypeDetailed supplies the label text that setPriceTypeBackground has already
        // styled.
        String priceType = AppConstant.getTripTypeDetailed(onDemandTrip.priceType);
        tvPriceType.setText(priceType);

        TextView tvMultipleStops = popupView.findViewById(R.id.txt_multiple_stop_label);

        // tripDistance is metres as a string; for example "8420" shows "8.42km".
        String tripDistance = String.format("%.2fkm", Double.parseDouble(onDemandTrip.tripDistance) / 1000);

        tvTripDistance.setText(tripDistance);

        RydeApplication.trackAppScreen("PingJob");

        // Payment type 0 gets the filled cash badge; every other type gets the outlined in-app
        // payment badge.
        if (onDemandTrip.paymentType == 0) {
            tvTripPayment.setBackgroundResource(R.drawable.background_black_rounded);
            tvTripPayment.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white));
            tvTripPayment.setText("CASH");
        } else {
            tvTripPayment.setBackgroundResource(R.drawable.background_black_outline_rounded);
            tvTripPayment.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorText));
            tvTripPayment.setText("TOVOPAY");
        }

        tvPickDistance.setText(onDemandTrip.distToStartLocation + " from you!");

        //set pickup location and address
        if (onDemandTrip.startLocationDisplayName != null) {
            // The address line appears only together with a display name; without a name, only the
            // short display string is shown.
            tvUserName.setText(onDemandTrip.startLocationDisplayName);
            if (onDemandTrip.startLocationDisplayAddress != null) {
                tvUserAddress.setVisibility(View.VISIBLE);
                tvUserAddress.setText(onDemandTrip.startLocationDisplayAddress);
            }
        } else {
            tvUserName.setText(onDemandTrip.startLocationDisplay);
        }

        //set drop off location and address
        if (onDemandTrip.endLocationDisplayName != null) {
            tvDropoffName.setText(onDemandTrip.endLocationDisplayName);
            if (onDemandTrip.endLocationDisplayAddress != null) {
                tvDropoffAddress.setVisibility(View.VISIBLE);
                tvDropoffAddress.setText(onDemandTrip.endLocationDisplayAddress);
            }
        } else {
            tvDropoffName.setText(onDemandTrip.endLocationDisplay);
        }

        // check if delivery trip, then show delivery icon
        if (onDemandTrip.priceType == 9 || onDemandTrip.priceType == 10) {
            imvRydeSend.setVisibility(View.VISIBLE);
        }

        //show multiple stops label instead of additional location if there are more than 2 stops
        if (onDemandTrip.stopsCount > 2) {
            // With the middle stop hidden, the end bullet is re-anchored below the start bullet to
            // close the gap; for example, stopsCount 4 shows "Multiple Stops (4 stops)".
            tvAdditionalLocation.setVisibility(View.GONE);
            imvAdditionalLocation.setVisibility(View.GONE);
            imvAdditionalDot.setVisibility(View.GONE);
            tvMultipleStops.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imvEndLocationDot.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.imv_location_start);
            imvEndLocationDot.setLayoutParams(params);
            imvLocationPin.setImageResource(R.drawable.ic_additionalstop);
            tvMultipleStops.setText("Multiple Stops (" + onDemandTrip.stopsCount + " stops)");
        } else if (onDemandTrip.stopsCount == 2) {
            tvMultipleStops.setVisibility(View.GONE);
            //set additional location and address
            if (onDemandTrip.additionalLocationDisplayName != null) {
                tvAdditionalLocation.setText(onDemandTrip.additionalLocationDisplayName);
                if (onDemandTrip.additionalLocationDisplayAddress != null) {
                    tvAdditionalAddress.setVisibility(View.VISIBLE);
                    tvAdditionalAddress.setText(onDemandTrip.additionalLocationDisplayAddress);
                }
            } else {
                tvAdditionalLocation.setText(onDemandTrip.additionalLocationDisplay);
            }

            imvLocationPin.setImageResource(R.drawable.ic_stop2_td_16);
        } else {
            tvMultipleStops.setVisibility(View.GONE);
            tvAdditionalLocation.setVisibility(View.GONE);
            imvAdditionalLocation.setVisibility(View.GONE);
            imvAdditionalDot.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imvEndLocationDot.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.imv_location_start);
            imvEndLocationDot.setLayoutParams(params);
        }

        // show special instruction / notes
        if (onDemandTrip.notes != null) {
            // A note that is just the special-request title plus ". " counts as that request. For
            // example, title "Baby seat" with notes "Baby seat. " shows the identifier's icon and
            // the title. Any other note text shows the notes icon with the full text.
            if (onDemandTrip.specialRequestIdentifier != null && onDemandTrip.notes.equals(onDemandTrip.specialRequestTitle + ". ")) {
                // show special request icon and msg
                lySpecialRequest.setVisibility(View.VISIBLE);
                imvSpecialRequest.setImageResource(getSpecialRequestIcon(onDemandTrip.specialRequestIdentifier));
                tvSpecialRequest.setText(onDemandTrip.specialRequestTitle);
            } else {
                // show note icon and msg only
                lySpecialRequest.setVisibility(View.VISIBLE);
                imvSpecialRequest.setImageResource(getSpecialRequestIcon("notes"));
                tvSpecialRequest.setText(onDemandTrip.notes);
            }
        } else {
            // Without notes, a special request still shows; with neither, the row keeps its
            // inflated visibility.
            if (onDemandTrip.specialRequestIdentifier != null) {
                // show special request icon and msg
                lySpecialRequest.setVisibility(View.VISIBLE);
                imvSpecialRequest.setImageResource(getSpecialRequestIcon(onDemandTrip.specialRequestIdentifier));
                tvSpecialRequest.setText(onDemandTrip.specialRequestTitle);
            }
        }

        // timeToExpire is in seconds; for example, 15 runs for 15000 ms, with a tick each second
        // showing the whole seconds left. On finish the request is removed from
        // OnDemandTripHandler.
        CountDownTimer countDownTimer = new CountDownTimer(onDemandTrip.timeToExpire * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvCounter.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                OnDemandTripHandler.getInstance().removeTripRequest(onDemandTrip.tripId);
            }
        };
        countDownTimer.start();

        // Reject the trip request
        popupView.findViewById(R.id.btn_reject).setOnClickListener(v -> {
            // Rejecting stops the tone, logs the event and removes the request from
            // OnDemandTripHandler; no network call is made here.
            if (pingTone != null) {
                pingTone.stop();
            }
            RydeApplication.customLogEvents("reject_ping_request");
            OnDemandTripHandler.getInstance().removeTripRequest(onDemandTrip.tripId);
        });

        // Accept trip by giving event click functionality
        btnAccept = popupView.findViewById(R.id.btnAccept);
        // From Android 10, background location is checked as well. Foreground plus background, or
        // background alone, go on to accept. Foreground without background opens the permission
        // dialog and drops the request; neither opens the mandatory variant and drops it. Android
        // 9 and below accept directly.
        btnAccept.setOnSlideCompleteListener(view -> {
            if (pingTone != null) {
                pingTone.stop();
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (RydeApplication.isForegroundEnabled(MainActivity.this)) { // check foreground

                    if (RydeApplication.isBackgroundEnabled(MainActivity.this)) { // check background
                        btnAccept.setLoadingBackground();
                        btnAccept.setText("Accepting...");
                        pgAcceptLoading.setVisibility(View.VISIBLE);
                        tvCounter.setVisibility(View.GONE);

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("ID", onDemandTrip.tripId);
                        params.put("driverLocationLatitude", String.valueOf(RydeApplication.getCurrentLocation().getLatitude()));
                        params.put("driverLocationLongitude", String.valueOf(RydeApplication.getCurrentLocation().getLongitude()));

                        // The reply is handled in the exact job/acceptJob branch, which switches
                        // this card to its accepted look.
                        makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob", params, 1);
                    } else { // open background permission
                        openLocationPermission(false);
                        OnDemandTripHandler.getInstance().removeTripRequest(onDemandTrip.tripId);
                    }
                } else if (!RydeApplication.isBackgroundEnabled(MainActivity.this)) { // show mandatory background permission
                    openLocationPermission(true);
                    OnDemandTripHandler.getInstance().removeTripRequest(onDemandTrip.tripId);
                } else {
                    btnAccept.setLoadingBackground();
                    btnAccept.setText("Accepting...");
                    pgAcceptLoading.setVisibility(View.VISIBLE);
                    tvCounter.setVisibility(View.GONE);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("ID", onDemandTrip.tripId);
                    params.put("driverLocationLatitude", String.valueOf(RydeApplication.getCurrentLocation().getLatitude()));
                    params.put("driverLocationLongitude", String.valueOf(RydeApplication.getCurrentLocation().getLongitude()));

                    makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob", params, 1);
                }
            } else {
                btnAccept.setLoadingBackground();
                btnAccept.setText("Accepting...");
                pgAcceptLoading.setVisibility(View.VISIBLE);
                tvCounter.setVisibility(View.GONE);

                HashMap<String, Object> params = new HashMap<>();
                params.put("ID", onDemandTrip.tripId);
                params.put("driverLocationLatitude", String.valueOf(RydeApplication.getCurrentLocation().getLatitude()));
                params.put("driverLocationLongitude", String.valueOf(RydeApplication.getCurrentLocation().getLongitude()));

                makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob", params, 1);
            }
        });

        // Dismiss private request popup if it is showing
        if (privateRequestPopup != null && privateRequestPopup.isShowing()) {
            privateRequestPopup.dismiss();
        }

        // Remove default background
        popupWindow.setBackgroundDrawable(null);

        // Show the popup window
        // Which view you pass in doesn't matter, it is only used for the window token
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // Allow activity to popup screen
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // REORDER_TO_FRONT brings the existing instance forward instead of creating another; that
        // instance receives onNewIntent, which does no routing.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        if (pingTone != null) {
            pingTone.play();
        }
    }

    /**
     * Product names for analytics by price type. Types 9 and 10 share a name, as do 11 and 12, and
     * anything unlisted gives an empty string.
     */
    private String getActionType(int priceType) {
        String s = "";
        switch (priceType) {
            case 1:
                s = "rydeflash";
                break;
            case 2:
                s = "rydepool";
                break;
            case 13:
                s = "rydetaxi";
                break;
            case 5:
                s = "rydepet";
                break;
            case 6:
                s = "rydex";
                break;
            case 7:
                s = "rydeexec";
                break;
            case 9:
            case 10:
                s = "rydesend";
                break;
            case 11:
            case 12:
                s = "rydehire";
                break;
            case 8:
                s = "rydexl";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Makes sure a socket exists, and connects it unless the last SocketStatusEvent said
     * connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverLocationSent(DriverLocationEvent event) {
        if (rydeSocketListener == null) {
            rydeSocketListener = RydeSocketListener.getInstance(Integer.parseInt(decryptedUser.national_id), decryptedUser.id, AppConstant.SOCKET_URL, config.getAppSettings().systemConfigs.socketNamespace, decryptedUser.token);
        }
        if (!isSocketConnected) {
            rydeSocketListener.connectSocket();
        }
    }

    /**
     * Mirrors the last SocketStatusEvent: true only after "connected", false after any other
     * status. It is checked before every connectSocket call.
     */
    private boolean isSocketConnected = false;

    /**
     * Notification channels exist only from API 26, hence the check. Creating a channel with an
     * existing id does not add a duplicate, so repeated service starts leave one channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelFactory.createNotificationChannel(
                    "RYDE-LOCATION",
                    "Tovo Location Services",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }

    }

    /**
     * Restarts location reporting. It restarts the service if it is stopped, shuts the current
     * channel and posts the location again; that reply builds a new channel five seconds later. It
     * is also called directly after a successful accept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartGRPCConnection(GrpcRestartEvent restartEvent) {
        if (restartEvent != null) {
            RydeApplication.datadogLogger.i("GRPC : Job update event", null, new HashMap<>());
            try {
                if (!RydeApplication.isServiceRunning(this, LocationIntentService.class)) {
                    RydeApplication.datadogLogger.i("Location - Service : AcceptJob restarted", null, new HashMap<>());
                    startLocationService();
                }
                if (RydeApplication.rydeGrpcListener != null) {
                    RydeApplication.rydeGrpcListener.shutdownChannel();
                }
                sendLocationToServer();
            } catch (Exception e) {
                Log.d("GRPC - Restart Exception", String.valueOf(e));
            }
        }
    }

    /**
     * Forwards each fused fix into the open gRPC stream, tagged with the driver's numeric id; with
     * no listener the fix is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFusedLocationEvent(FusedLocationEvent event) {
        if (event != null) {
            if (RydeApplication.rydeGrpcListener != null) {
                RydeApplication.rydeGrpcListener.updateDriverLocationStream(event.location, Integer.parseInt(decryptedUser.id));
            }
        }
    }

    /**
     * Type 1 shows a new ping and type 2 withdraws the current one; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTripRequest(OnDemandTripEvent event) {
        if (event.type == 1) {
            if (event.trip.priceType == 13 && !user.tdvl_verified) {
                //if no tdvl dont show taxi job
            } else {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.getRunningTasks(1);

                // The previous ping's tone and card are cleared before the new card takes over the
                // popupWindow field.
                if (pingTone != null) {
                    pingTone.stop();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                showOndemandTrip(event.trip);
            }
        } else if (event.type == 2) {
            if (popupWindow != null) {
                if (pingTone != null) {
                    pingTone.stop();
                }
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Rebuilds the drawer adapter with the latest lost-item flag, unread count and request count,
     * then pops up only requests never shown before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReceivedPrivateRequest(OnReceivePrivateRequest event) {
        //refresh drawer menu adapter

        setDrawerMenuAdapter(null, new RydeDriverMenuAdapter(this, chatActivated, lostFoundUnread, event.privateRequestSize), onMenuItemClickListener);

        if (event.privateRequests != null && event.privateRequests.size() > 0) {

            List<TripRequest> fpr = getUnshownPrivateRequest(event.privateRequests);
            if (fpr != null && fpr.size() > 0) {
                showPrivateRequests((ArrayList<TripRequest>) fpr);
            }
        }
    }

    /**
     * Copies the incoming list, removes ids already in privateRequestIds, then records and saves
     * the remaining ids. For example, stored [7] and incoming ids 7 and 9 return only 9 and store
     * [7, 9]. Ids must parse as ints.
     */
    private List<TripRequest> getUnshownPrivateRequest(List<TripRequest> list) {

        List<TripRequest> newRefactoredList = new ArrayList<>();
        newRefactoredList.addAll(list);

        if (privateRequestIds != null) {
            for (int n = 0; n < privateRequestIds.size(); n++) {
                for (int m = 0; m < newRefactoredList.size(); m++) {
                    if (privateRequestIds.get(n) == Integer.parseInt(newRefactoredList.get(m).id)) {
                        newRefactoredList.remove(m);
                    }
                }
            }
        }
        for (TripRequest id : newRefactoredList) {
            privateRequestIds.add(Integer.parseInt(id.id));
        }
        savePrivateRequestIds();
        return newRefactoredList;
    }

    /**
     * Saves the shown ids as a JSON array string under the key privateRequestIds.
     */
    private void savePrivateRequestIds() {
        PreferenceUtils.saveString(this, "privateRequestIds", new Gson().toJson(privateRequestIds));
    }

    /**
     * Reads the saved JSON array back and drops duplicates; for example [3, 5, 3] becomes [3, 5].
     * No saved value, or JSON that fails to parse, gives an empty list.
     */
    private List<Integer> getPrivateRequestIds() {

        List<Integer> ids = new ArrayList<>();

        if (PreferenceUtils.loadString(this, "privateRequestIds", null) != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(PreferenceUtils.loadString(this, "privateRequestIds", null));
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ids.add((Integer) jsonArray.get(i));
                    }
                }
                List<Integer> newListNoDuplicates = ids.stream()
                        .distinct()
                        .collect(Collectors.toList());
                ids = newListNoDuplicates;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ids;
    }

    /**
     * Devices with Google Mobile Services only; other platforms skip the review prompt.
     */
    private void requestGoogleInAppReview() {
        if (PlatformUtilKt.getPlatformType(getApplication()) == PlatformType.GMS) {
            openGoogleInAppReview();
        }
    }

    /**
     * Requests review info, then launches the review flow. The flow's completion logs the
     * serialized ReviewInfo, and a failed request logs the review error code. The Play review API
     * does not report whether a review was left, so the log cannot record that.
     */
    private void openGoogleInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task21 -> {
                    try {
                        HashMap<String, Object> values = new HashMap<>();
                        String reviewInfoObject = new Gson().toJson(reviewInfo);
                        values.put("reviewResponse", new JSONObject(reviewInfoObject));
                        RydeApplication.datadogLogger.i("TOVO-Driver : Review info", null, values);
                    } catch (Exception e) {
                        RydeApplication.datadogLogger.e("TOVO-Driver : Review Error " + e.getMessage(), null, new HashMap<>());
                    }

                });
            } else {
                // Log the error code
                int reviewErrorCode = ((ReviewException) task.getException())
                        .getErrorCode();
                RydeApplication.datadogLogger.e("TOVO-Driver : Review Error " + reviewErrorCode + " " + task.getException(), null, new HashMap<>());
            }
        });
    }

    /**
     * Static accessor used from the Huawei worker thread to read the user's id and names.
     */
    public static User getDecryptedUser(MainActivity activity) {
        return activity.decryptedUser;
    }

    /**
     * "in-app" opens profile editing and "webview" opens the onboarding URL in a full-screen web
     * view. A null or any other redirection type does nothing.
     */
    private void setOnboardAction(OnboardingTokenModel om) {
        OnboardingTokenModel.TokenDetails tokenDetails = om.getResult();
        if (tokenDetails.getRedirectionType() != null) if (tokenDetails.getRedirectionType().equals("in-app")) {
            openFragment(new EditProfileFragment(), true);
        } else if (tokenDetails.getRedirectionType().equals("webview")) {
            openFragment(WebViewFragment.newInstanceFullscreenOnboarding("Verification", om.getOnboardingUrl()), true);
        }
    }

    /**
     * Sticky, so a cancellation posted before this activity registers is still delivered; it is
     * removed at the end so it is not shown again. It pops a trip or chat screen, plays a tone and
     * shows a dialog, and OK pops again if one is still on top. A chat screen over a trip screen
     * is popped first, then the trip screen on OK.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTripCancelledEvent(TripCancelledEvent event) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (currentFragment instanceof TripAcceptedFragment || currentFragment instanceof TripChatFragment) {
            onBackPressed();
        }

        // Cancellation sound from a raw resource in this package.
        Uri notification = Uri.parse("android.resource://" + this.getPackageName() + "/raw/2131755020");
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();

        showMessageDialog("Trip Cancelled", event.message, (dialog, which) -> {
            Fragment currentFragment2 = getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (currentFragment2 instanceof TripAcceptedFragment || currentFragment2 instanceof TripChatFragment) {
                onBackPressed();
            }

            Intent in = new Intent(getApplicationContext(), MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(in);
        }, true);

        // RefreshTripEvent is posted so other subscribers reload their trip data.
        EventBus.getDefault().post(new RefreshTripEvent());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Routes the onboarding token from vehicle-type registration through the same handling as the
     * onboarding/token reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterVehicleTypeEvent(RegisterVehicleTypeEvent event) {
        if (event != null) {
            setOnboardAction(event.onboardingTokenModel);
        }
    }

    /**
     * Fills the drawer footer from the stored user's promotion banner. textColor and
     * backgroundColor go through Color.parseColor, which throws IllegalArgumentException on a bad
     * colour string. A tap closes the drawer only when the banner has a URL, but opens the web
     * view either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSideMenuBannerEvent(RefreshSideMenuBannerEvent event) {

        LinearLayout lyMenuFooter = (LinearLayout) findViewById(R.id.ly_menu_footer);
        ImageView imvMenuFooterIcon = (ImageView) findViewById(R.id.cell_menu_footer_icon);
        TextView tvMenuFooterText1 = (TextView) findViewById(R.id.cell_menu_footer_text1);
        TextView tvMenuFooterText2 = (TextView) findViewById(R.id.cell_menu_footer_text2);

        lyMenuFooter.setVisibility(View.VISIBLE);

        // The user is read from the database here, so banner changes saved since onCreate are
        // picked up.
        User user = AppDatabase.getDatabase(this).user().get();
        UserMenuPromotionBanner promoBanner = user.settings.menuPromotionBanner;
        tvMenuFooterText1.setText(promoBanner.text1);
        tvMenuFooterText2.setText(promoBanner.text2);
        tvMenuFooterText1.setTextColor(Color.parseColor(promoBanner.textColor));
        tvMenuFooterText2.setTextColor(Color.parseColor(promoBanner.textColor));

        CustomImageLoader.loadImage(promoBanner.icon, imvMenuFooterIcon);

        lyMenuFooter.setBackgroundColor(Color.parseColor(promoBanner.backgroundColor));

        lyMenuFooter.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(promoBanner.url)){
                getDrawerLayout().closeDrawer(Gravity.LEFT);
            }
            RydeApplication.customLogEvents("menu_footer_banner");
            openFragment(WebViewFragment.newInstance(promoBanner.text1, promoBanner.url), true);
        });
    }

    /**
     * A help push reopens the help center at its ticket only while the Zendesk flag is on;
     * otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpMessageRefresh(ReceiveRydeHelpZendesk rydeHelpZendesk) {
        if (RydeApplication.loadAppModule().getRydeHelp() != null && RydeApplication.loadAppModule().getRydeHelp().getZendesk()) {
            authorizeRydeHelp(null, rydeHelpZendesk.getTicketId(), null);
        }
    }

    /**
     * Resets the connection. Type 2 destroys the socket at once, delivered synchronously because
     * both handlers run on the main thread. Two seconds later the location is posted again, and
     * its success reconnects socket and gRPC five seconds after that, about seven seconds in all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiLocationUpdateEvent(ApiLocationUpdateEvent locationUpdateEvent) {
        if (locationUpdateEvent != null) {
            EventBus.getDefault().post(new OnGrpcConnectEvent(2));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    triggerSendLocationToServer(MainActivity.this);
                }
            }, 2000);
        }
    }

    /**
     * Static entry point so code holding only a MainActivity reference can post the location.
     */
    public static void triggerSendLocationToServer(MainActivity activity) {
        activity.sendLocationToServer();
    }

    /**
     * Static entry point used by the FCM token callback in signInFirebaseWithCustomToken.
     */
    public static void triggerUpdateFirebaseToken(MainActivity activity) {
        activity.updateFirebaseToken();

    }

    /**
     * Re-reads the app-module document on request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveAppModuleData(UpdateAppModule retrieveAppModule) {
        getAppModuleData();
    }

    /**
     * Fetches Remote Config again and re-attaches the update listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRemoteConfig(RefreshRemoteConfig refreshRemoteConfig) {
        getDefaultRemoteConfig();
    }

    /**
     * Only the action query parameter is used; a URI without one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDeeplinkActinos(DeeplinkEvents deeplinkEvents) {

        String tag = Uri.parse(String.valueOf(deeplinkEvents.uri)).getQueryParameter("action");
        if (tag != null) {
            handleAction(tag);
        }
    }

    /**
     * Needs both title and body. The dialog's button closes it and opens the on-demand job list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAcceptNextTrip(ReceivedAcceptNextTrip acceptNextTrip) {
        if (acceptNextTrip.title != null && acceptNextTrip.body != null) {
            NotifyDriverDialog pickupTooFarDialog = NotifyDriverDialog.Companion.init(acceptNextTrip.title, acceptNextTrip.body);
            pickupTooFarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pickupTooFarDialog.isVisible())
                        pickupTooFarDialog.dismiss();
                    openFragment(TripListFragment.Companion.newInstance(1, "RydeFLASH", 0), true);
                }
            });
            pickupTooFarDialog.show(fragmentManager, NotifyDriverDialog.class.getName());
        }
    }

    /**
     * Only stores the values; the drawer shows them the next time OnReceivedPrivateRequest
     * rebuilds the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedLostFound(OnReceivedUnreadLostFound event) {
        this.chatActivated = event.chatActivated;
        this.lostFoundUnread = event.unreadCount;
    }

    /**
     * Plays the chat tone and marks lost-item chat active with one unread; that post runs
     * onReceivedLostFound at once, since both run on the main thread. Any earlier dialog is
     * dismissed. Unless the lost-item chat is open, the indicator is set and a dialog offers a
     * reply into that chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLostFoundChatEvent(RefreshLostFoundChatEvent event) {
        Uri notification = Uri.parse("android.resource://" + this.getPackageName() + "/raw/2131755021");
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
        EventBus.getDefault().post(new OnReceivedUnreadLostFound(true, 1));

        if (openLostItemsChatDialog != null) {
            openLostItemsChatDialog.dismiss();
        }

        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(LostItemChatFragment.class.getName());
        if (!(currentFragment instanceof LostItemChatFragment)) {
            setIndicator(true);
            openLostItemsChatDialog = new OpenLostItemsChatDialog(this, event);
            openLostItemsChatDialog.show(new OpenLostItemsChatDialog.OptionSelected() {
                @Override
                public void onReplyClicked() {
                    // senderId and tripId must parse as ints.
                    openFragment(LostItemChatFragment.Companion.newInstance(event.firstName, Integer.parseInt(event.senderId), event.countryCode, event.phoneNumber, null, Integer.parseInt(event.tripId)), true);
                }
            });
        }
    }

    /**
     * The sticky event is removed first, so it is handled once. When the trip chat is not open, a
     * Reply/Close dialog replaces any previous one and the activity is brought forward. Reply acts
     * only if the dashboard exists: it opens chat on an existing accepted-trip screen, or asks the
     * dashboard to open the trip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRydeChatMessageEvent(final RefreshRydeChatEvent chatEvent) {
        EventBus.getDefault().removeStickyEvent(chatEvent);
        Uri notification = Uri.parse("android.resource://" + this.getPackageName() + "/raw/2131755021");
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(TripChatFragment.class.getName());
        if (!(currentFragment instanceof TripChatFragment)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            if (this.rydeChatDialog != null) {
                this.rydeChatDialog.dismiss();
            }

            getSupportFragmentManager().findFragmentById(R.id.main_container);

            builder.setTitle(chatEvent.title)
                    .setMessage(chatEvent.body)
                    .setPositiveButton("Reply", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            DashboardFragment currentFragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
                            if (currentFragment != null) {
                                Fragment tripFragment = getSupportFragmentManager().findFragmentByTag(TripAcceptedFragment.class.getName());
                                if (tripFragment instanceof TripAcceptedFragment) {
                                    ((TripAcceptedFragment) tripFragment).openRydeChat();
                                } else {
                                    currentFragment.openNextTrip(Integer.parseInt(chatEvent.tripId));
                                }
                            }
                        }
                    })
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // Create and show the AlertDialog
            this.rydeChatDialog = builder.create();
            this.rydeChatDialog.show();

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }


    /**
     * Sticky and not removed here, so each new registration receives the latest token again and
     * sends it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTokenRefresh(final OnTokenRefreshEvent event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceToken", event.token);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/device/token", params, 2);

    }

    /**
     * Type 1 creates the socket if needed and connects it unless it is already connected. Type 2
     * destroys it but keeps the instance, so a later type 1 reconnects that same listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGrpcConnectEvent(final OnGrpcConnectEvent event) {
        if (event.type == 1) {
            if (decryptedUser != null && rydeSocketListener == null) {
                rydeSocketListener = RydeSocketListener.getInstance(Integer.parseInt(decryptedUser.national_id), decryptedUser.id, AppConstant.SOCKET_URL, config.getAppSettings().systemConfigs.socketNamespace, decryptedUser.token);
            }
            if (!isSocketConnected) {
                rydeSocketListener.connectSocket();
            }
        } else if (event.type == 2) {
            if (rydeSocketListener != null)
                rydeSocketListener.destroy();
        }
    }

    /**
     * Any status other than "connected", including unknown strings, counts as disconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketStatusEvent(SocketStatusEvent event) {
        if (event != null) {
            switch (event.status) {
                default:
                    isSocketConnected = false;
                    break;
                case "connected":
                    isSocketConnected = true;
                    break;
            }
        }
    }

    /**
     * Sticky and not removed. It launches the review flow directly, without the GMS check in
     * requestGoogleInAppReview.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedDriverBonus(ReceivedDriverBonusEvent event) {
        openGoogleInAppReview();
    }

    /**
     * Logs availability and marks the driver online. The onDemand/driver/status reply posts
     * PingEnabledEvent when the server confirms online.
     */
    private void setPingAvailable() {
        RydeApplication.customLogEvents("ping_availability", "status", true);

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", decryptedUser.id);
        params.put("online", true);
        makeNetworkRequest(AppConstant.BASE_URL_OD + "onDemand/driver/status", params, 2);
    }

    /**
     * Earnings opens in Flutter only when the Remote Config flag flutter_driver_earnings is true,
     * otherwise in the native ActivityFragment. Other entry points open with no check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartFlutterActivity(FlutterEvent.OnStartFlutterActivity event) {
        if (event.getEntryPoints().equals("earningsEntryPoint")) {
            if (RydeApplication.firebaseRemoteConfig.getBoolean("flutter_driver_earnings")) {
                openFlutterEntryPoint(event.getEntryPoints());
            } else {
                openFragment(new ActivityFragment(), true);
            }
        } else {
            openFlutterEntryPoint(event.getEntryPoints());
        }
    }

    /**
     * Only Ryde_Close is handled, and it acts as a back press; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlutterActionReceived(FlutterEvent.OnActionReceived event) {
        switch (event.getAction()) {
            case "Ryde_Close":
                this.onBackPressed();
                break;
        }
    }

    /**
     * The dialog's only action kills the app's process, so the app cannot be used while mock
     * locations are on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMockLocationEnabled(MockLocationEnabledEvent event) {

        showMessageDialog("Mock Locations Enabled",
                "TOVO does not support mock locations app. Please disable it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
    }


    /**
     * Waits one second before building the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDestinationEvent(EditDestinationEvent event) {
        new Handler().postDelayed(() -> showEditDestinationTrip(event.trip), 1000);
    }

    /**
     * Shows the destination-change card: drop-off rows, new and initial fare, a countdown, and
     * confirm and decline buttons. A card already on screen wins, so a second request is dropped
     * rather than queued.
     */
    public void showEditDestinationTrip(EditDestinationSocketModel editDestination) {
        if (editDestinationPopup != null && editDestinationPopup.isShowing()) {
            return;
        }

        // Defaults to 60000 ms. With an expiry, it is read as seconds on the
        // System.currentTimeMillis clock and the limit is the time left; an expiry whose ×1000
        // value lies 45000 ms after now gives 45000. A past expiry gives a negative limit.
        int timeLimit = 60000;
        if (editDestination.getExpiry() != null) {
            timeLimit = (int) ((Integer.parseInt(editDestination.getExpiry()) * 1000L) - System.currentTimeMillis());
        }

        editDestinationView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_edit_destination_card, null);
        editDestinationPopup = new PopupWindow(editDestinationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        CardView cardPopup = editDestinationView.findViewById(R.id.cv_edit_destination);
        RelativeLayout lyConfirmbtn = editDestinationView.findViewById(R.id.ly_edit_destination_confirm);
        LinearLayout lyBooking = editDestinationView.findViewById(R.id.ly_booking);
        RecyclerView rvDropoffList = editDestinationView.findViewById(R.id.rv_drop_off);
        LoadingButton btnConfirm = editDestinationView.findViewById(R.id.btn_confirm);
        Button btnCancel = editDestinationView.findViewById(R.id.btn_cancel);
        LinearLayout lyCountdownTimer = editDestinationView.findViewById(R.id.ly_timer);
        ProgressBar pgCountdown = editDestinationView.findViewById(R.id.pg_timer);
        TextView tvTimer = editDestinationView.findViewById(R.id.tv_timer);
        TextView tvCurrency = editDestinationView.findViewById(R.id.tv_currency);
        TextView tvPrice = editDestinationView.findViewById(R.id.tv_price);
        TextView tvInitial = editDestinationView.findViewById(R.id.tv_initial_fare);

        ArrayList<DropOffModel> dropOffList = new ArrayList<>();

        // Additional stops come first and the main end location last; two stops plus the end make
        // three rows.
        if (editDestination.getAdditionalStops() != null && editDestination.getAdditionalStops().size() > 0) {
            for (int n = 0; n < editDestination.getAdditionalStops().size(); n++) {
                DropOffModel dropoffLocation = new DropOffModel();
                dropoffLocation.setAddress(editDestination.getAdditionalStops().get(n).getAddress());
                dropOffList.add(dropoffLocation);
            }
        }


        DropOffModel mainDropoffLocation = new DropOffModel(editDestination.getEndLocation());
        dropOffList.add(mainDropoffLocation);

        EditDestinationDropOffAdapter dropOffAdapter = new EditDestinationDropOffAdapter(dropOffList, editDestination.getDistance());
        rvDropoffList.setLayoutManager(new LinearLayoutManager(this));
        rvDropoffList.setAdapter(dropOffAdapter);

        // Fares show two decimals; for example, oldPrice 18.5 in SGD reads "Initial fare was SGD
        // 18.50".
        String price = String.format("%.2f", editDestination.getPrice());
        String initial = String.format("Initial fare was %s %.2f", editDestination.getCurrency(), editDestination.getOldPrice());

        tvCurrency.setText(editDestination.getCurrency());
        tvPrice.setText(price);
        tvInitial.setText(initial);

        // Confirm disables itself to block double sends; the card stays open until the respond
        // reply closes it.
        btnConfirm.setOnClickListener(v -> {
            btnConfirm.showLoading();
            btnConfirm.setEnabled(false);
            acceptEditDestination(Integer.parseInt(editDestination.getId()), true);
        });

        // Declining closes the card first. The decline reply is ignored because
        // editDestinationTripId is set only on accept.
        btnCancel.setOnClickListener(v -> {
            if (editDestinationPopup != null)
                if (editDestinationPopup.isShowing()) {
                    editDestinationPopup.dismiss();
                    if (editDestinationCountdownTimer != null)
                        editDestinationCountdownTimer.cancel();

                }
            acceptEditDestination(Integer.parseInt(editDestination.getId()), false);
        });

        editDestinationPopup.setBackgroundDrawable(null);
        editDestinationPopup.showAtLocation(editDestinationView, Gravity.CENTER, 0, 0);

        // The countdown starts after the card is shown and closes it when it finishes; no response
        // is sent on timeout.
        setUpRefreshTimer(pgCountdown, tvTimer, timeLimit);

        // Allow activity to popup screen
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        if (pingTone != null) {
            pingTone.play();
        }

    }

    /**
     * Sends the driver's decision with current coordinates as strings; only an accept records the
     * job id for the reply handler.
     */
    private void acceptEditDestination(int jobId, boolean accept) {
        if (accept) {
            editDestinationTripId = jobId;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ID", jobId);
        params.put("accept", accept);
        params.put("latitude", String.valueOf(RydeApplication.getCurrentLocation().getLatitude()));
        params.put("longitude", String.valueOf(RydeApplication.getCurrentLocation().getLongitude()));

        makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/editDestination/respond", params, 1);
    }

    /**
     * Ticks every 200 ms and maps the time left onto a 0 to 1000 progress scale, starting full.
     * For example, 30000 ms left of 60000 gives 500. 29400 ms left shows 30 seconds, because one
     * is added to the whole seconds left.
     */
    private void setUpRefreshTimer(ProgressBar pgCountdown, TextView tvTimer, int timeLimit) {
        pgCountdown.setProgress(1000);

        editDestinationCountdownTimer = new CountDownTimer(timeLimit, 200) {

            public void onTick(long millisUntilFinished) {
                tvTimer.setText(String.format(getString(R.string.edit_destination_timer_desc), String.valueOf((millisUntilFinished / 1000) + 1)));
                int progress = (int) (((double) millisUntilFinished / Double.parseDouble(String.valueOf(timeLimit))) * 1000);
                pgCountdown.setProgress(progress);
            }

            // When the time runs out, the card closes without sending any response.
            public void onFinish() {
                if (editDestinationPopup != null)
                    if (editDestinationPopup.isShowing()) {
                        editDestinationPopup.dismiss();
                    }
            }
        };
        editDestinationCountdownTimer.start();
    }

    /**
     * Reuses one dialog instance and shows it only when it is not already visible, so repeated
     * calls do not stack dialogs.
     */
    @Override
    public void openLocationPermission() {

        if (locationPermissionDialog == null) {
            locationPermissionDialog = LocationAccessFragment.Companion.init(false);
            locationPermissionDialog.setTargetFragment(this.fragmentManager.getPrimaryNavigationFragment(), AppConstant.RequestCode.REQUEST_ACCESS_LOCATION);
        }
        if (!locationPermissionDialog.isVisible()) {
            locationPermissionDialog.show(fragmentManager, LocationAccessFragment.class.getName());
        }
    }

    /**
     * Static accessor so other code can read the current destination-edit card.
     */
    public static PopupWindow getEditDestinationPopup(MainActivity activity) {
        return activity.editDestinationPopup;
    }
}
