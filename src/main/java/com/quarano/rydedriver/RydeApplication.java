/*
 * Sets up the app's shared services once per process in onCreate, then serves them through static
 * fields and static methods so any class can reach them without a Context of its own. Every static
 * helper that touches preferences, the database or Braze reads the context field that onCreate
 * assigns, so none of them can run before the Application is created. The stored driver is read
 * from AppDatabase lazily and kept in two cached forms until clearUserDetails or logout drops
 * them. Preference, Firestore, Braze and Datadog calls are wrapped here so callers pass only plain
 * values.
 */
package com.quarano.rydedriver;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.datadog.android.log.Logger;
import com.galvedex.ryde.mvvm.model.firestore.AppModules;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.config.BuildConfiguration;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.AppForegroundBackgroundEvent;
import com.quarano.rydedriver.kotlin.tool.datadog.RydeDatadog;
import com.quarano.rydedriver.kotlin.tool.grpc.RydeGrpcListener;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.kotlin.util.RydeLogger;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserActivity;
import com.quarano.rydedriver.services.FloatingBubbleService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Locale;

import dagger.hilt.android.HiltAndroidApp;
import io.branch.referral.Branch;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import xyz.brimerix.commonLibs.common.BaseApplication;

/**
 * App-wide state: the Firebase apps, Firestore, Storage, Remote Config, Datadog and the Flutter
 * engine, the driver's current location, the stored driver (read and decrypted once, until
 * clearUserDetails), and the analytics and logout facade.
 */
@HiltAndroidApp(BaseApplication.class)
public class RydeApplication extends Hilt_RydeApplication {
    /**
     * Key under which onCreate caches the pre-started Flutter engine; any lookup of the cached
     * engine has to use this same string.
     */
    public static final String FLUTTER_ENGINE_ID = "ryde_flutter_engine";
    /**
     * Name of the private SharedPreferences file that prefs() opens for the push token and the app
     * modules.
     */
    private static final String PREFS = "ryde_application";
    private static final String KEY_APP_MODULE = "app_module";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";

    /**
     * Assigned in onCreate and read by the static helpers below; it is null before that.
     */
    public static Context context;
    /**
     * logEvent sends events to Datadog only while this is non-null.
     */
    public static Logger datadogLogger;
    public static RydeLogger logger = new RydeLogger();
    public static FirebaseFirestore fireStoreDb;
    public static FirebaseStorage fireStoreStorage;
    public static FirebaseRemoteConfig firebaseRemoteConfig;
    public static FirebaseApp secondaryFirebaseApp;
    public static FlutterEngine flutterEngine;
    public static FlutterFragment flutterFragment;
    public static RydeGrpcListener rydeGrpcListener;

    /**
     * Stays null until setCurrentLocation or the first getCurrentLocation call.
     */
    private static Location currentLocation;
    private static User encryptedUser;
    private static User decryptedUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the services below start, because the static helpers read this field.
        context = this;
        // The one setting that points the app at another config host (e.g. this machine's stand-in).
        AppConstant.URL_JSON_CLOUD_STORAGE = System.getProperty("ryde.config.url", AppConstant.URL_JSON_CLOUD_STORAGE);

        FirebaseApp.initializeApp(this);
        initializeSecondaryFirebase(this);
        // Has to come after initializeSecondaryFirebase, because getInstance needs
        // secondaryFirebaseApp to be set already; the Firestore used here belongs to the secondary
        // app, not the default one.
        fireStoreDb = FirebaseFirestore.getInstance(secondaryFirebaseApp);
        RydeDatadog.Companion.initializeApp(this);
        APIKeys apiKeys = new APIKeys();
        // The LIVE build state uses the production Braze key, and every other build state uses the
        // dev key.
        Braze.configure(this, new BrazeConfig.Builder()
                .setApiKey(isProductionEnv() ? apiKeys.getBrazeKey() : apiKeys.getBrazeKeyDev()).build());

        Branch.getAutoInstance(this);

        // The engine starts running Dart now, before any Flutter screen opens, and is cached so
        // screens can attach to this warm engine instead of starting a new one.
        flutterEngine = new FlutterEngine(this);
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine);

        registerActivityLifecycleCallbacks(new AppLifeCycle());
        // This registration is what lets onAppForegroundBackgroundEvent receive events; without it
        // the bubble would never start or stop.
        EventBus.getDefault().register(this);
    }

    /**
     * The floating bubble stands in for the app while it is in the background, if the driver
     * turned it on in Settings.
     */
    @Subscribe
    public void onAppForegroundBackgroundEvent(AppForegroundBackgroundEvent event) {
        Intent bubble = new Intent(this, FloatingBubbleService.class);
        // Coming to the foreground stops the bubble whether it is running or not.
        if (event.isAppInForeground) {
            stopService(bubble);
        } else if (getDecryptedUser() != null && PreferenceUtils.loadBool(this, AppConstant.FLOATING_BUBBLE, false)) {
            startService(bubble);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void initializeSecondaryFirebase(Context context) {
        // The guard makes repeated calls do nothing; registering the app named "rydechat" a second
        // time would make FirebaseApp throw.
        if (secondaryFirebaseApp != null) {
            return;
        }
        APIKeys apiKeys = new APIKeys();
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApiKey(apiKeys.getSecondaryFirebaseApiKey())
                .setApplicationId(apiKeys.getSecondaryFirebaseAppId())
                .setProjectId(AppConstant.RydeChatKeys.RYDECHAT_PROJECT_ID)
                .setDatabaseUrl(AppConstant.RydeChatKeys.RYDECHAT_DATABASE_URL)
                .build();
        secondaryFirebaseApp = FirebaseApp.initializeApp(context, options, "rydechat");
        fireStoreStorage = FirebaseStorage.getInstance(secondaryFirebaseApp,
                "gs://" + AppConstant.RydeChatKeys.RYDECHAT_PROJECT_ID + ".appspot.com");
    }

    // ---- the stored driver ----

    public static User getEncryptedUser() {
        // The row is read once, on first use; if no row exists the cache stays null and each later
        // call queries the database again.
        if (encryptedUser == null) {
            encryptedUser = AppDatabase.getDatabase(context).user().get(true);
        }
        return encryptedUser;
    }

    /**
     * A copy of the stored driver with the fields that are stored encrypted in plain text.
     */
    public static User getDecryptedUser() {
        if (decryptedUser == null) {
            User user = AppDatabase.getDatabase(context).user().get(true);
            if (user != null) {
                // Six fields go through Utils.decrypt: token, email, both names, mobile number and
                // id; every other field stays as it was stored.
                user.token = Utils.INSTANCE.decrypt(user.token);
                user.email = Utils.INSTANCE.decrypt(user.email);
                user.first_name = Utils.INSTANCE.decrypt(user.first_name);
                user.last_name = Utils.INSTANCE.decrypt(user.last_name);
                user.mobile_number = Utils.INSTANCE.decrypt(user.mobile_number);
                user.id = Utils.INSTANCE.decrypt(user.id);
            }
            // A missing row leaves this null, so the next call tries the read again.
            decryptedUser = user;
        }
        return decryptedUser;
    }

    /**
     * Context already has an instance getUser(), so the stored driver is read under this name.
     * Callers write it back (user().update), so it is the stored row as stored (encrypted id).
     */
    public static User getUser_2() {
        return getEncryptedUser();
    }

    public static void clearUserDetails() {
        // Dropping both caches makes the next getter call read the database again, for example
        // after the row was updated.
        encryptedUser = null;
        decryptedUser = null;
    }

    public static void logout() {
        // The row is deleted before the caches are cleared, so the next read sees the database
        // without the old driver instead of putting the old row back into the cache.
        AppDatabase.getDatabase(context).user().delete();
        clearUserDetails();
    }

    // ---- location and device ----

    public static Location getCurrentLocation() {
        // Before any fix arrives, callers get an empty Location with provider "fused" and zero
        // coordinates, never null.
        if (currentLocation == null) {
            currentLocation = new Location("fused");
        }
        return currentLocation;
    }

    public static void setCurrentLocation(Location location) {
        // Null is accepted; the next getCurrentLocation call then replaces it with an empty
        // Location.
        currentLocation = location;
    }

    public static String getCurrentCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The network country can be empty when there is no mobile network, so the device locale
        // is used as the fallback.
        String country = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-cased with Locale.ROOT so the result does not depend on the device language; for
        // example "sg" becomes "SG".
        return country.toUpperCase(Locale.ROOT);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static boolean isForegroundEnabled(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBackgroundEnabled(Activity activity) {
        // Before Android 10 (Q) there is no separate background location permission, so older
        // devices count as enabled.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name against each service the system reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProductionEnv() {
        // Only the LIVE build state counts as production.
        return AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE;
    }

    // ---- push token and chat users ----

    public static String getFirebaseToken() {
        // Returns an empty string, not null, when no token has been saved.
        return prefs().getString(KEY_FIREBASE_TOKEN, "");
    }

    public static void setFirebaseToken(String token) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value from memory.
        prefs().edit().putString(KEY_FIREBASE_TOKEN, token).apply();
    }

    /**
     * The driver's entry in the chat users collection, which the rider's app reads to reach this
     * device.
     */
    public static void saveDeviceTokenRydeChat(Context context, String collection, String userId, String token,
                                               String firstName, String mobile, boolean isHuawei) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", token);
        data.put("firstName", firstName);
        data.put("mobile", mobile);
        // Marks Huawei devices apart from other Android devices for whoever reads the document.
        data.put("deviceType", isHuawei ? "huawei" : "android");
        data.put("version", xyz.brimerix.commonLibs.utils.Utils.getAppVersion(context));
        // merge() keeps the fields of an existing document that this map does not name, so only
        // these five fields are overwritten.
        fireStoreDb.collection(collection).document(userId).set(data, SetOptions.merge());
    }

    // ---- stored modules and activity ----

    public static AppModules loadAppModule() {
        // When nothing is stored, Gson returns null for the null string and a new AppModules is
        // returned instead, so callers never get null.
        AppModules appModules = new Gson().fromJson(prefs().getString(KEY_APP_MODULE, null), AppModules.class);
        return appModules != null ? appModules : new AppModules();
    }

    public static void saveAppModule(AppModules appModules) {
        // Stored as one JSON string, which loadAppModule reads back.
        prefs().edit().putString(KEY_APP_MODULE, new Gson().toJson(appModules)).apply();
    }

    public static void saveDailyActivityData(UserActivity userActivity) {
        // Written through PreferenceUtils under DAILY_ACTIVITY_DATA, not into the prefs() file.
        PreferenceUtils.saveString(context, AppConstant.DAILY_ACTIVITY_DATA, new Gson().toJson(userActivity));
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- analytics ----

    public static void trackAppScreen(String screenName) {
        // A screen view is an ordinary event named screen_view, with the screen name as its one
        // attribute.
        customLogEvents("screen_view", "screen_name", screenName);
    }

    public static void customLogEvents(String eventName) {
        logEvent(eventName, new HashMap<>());
    }

    /**
     * Each overload wraps one key and value in a map; for example ("trip_done", "paid", true) logs
     * trip_done with {paid=true}.
     */
    public static void customLogEvents(String eventName, String key, boolean value) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put(key, value);
        logEvent(eventName, attributes);
    }

    public static void customLogEvents(String eventName, String key, String value) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put(key, value);
        logEvent(eventName, attributes);
    }

    public static void customLogEvents(String eventName, String key, int value) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put(key, value);
        logEvent(eventName, attributes);
    }

    public static void customLogEventsAcceptTrip(String eventName, String actionType, int paymentType) {
        HashMap<String, Object> attributes = new HashMap<>();
        // Uses two fixed keys, action_type and payment_type.
        attributes.put("action_type", actionType);
        attributes.put("payment_type", paymentType);
        logEvent(eventName, attributes);
    }

    private static void logEvent(String eventName, HashMap<String, Object> attributes) {
        // Every event goes to the debug log; Datadog receives it at info level only after
        // datadogLogger is set.
        logger.debug("Analytics", eventName + " " + attributes);
        if (datadogLogger != null) {
            datadogLogger.i(eventName, null, attributes);
        }
    }

    public static void setAirshipChannelTag(String tag, boolean enabled) {
        // Sets a boolean custom attribute, named by tag, on the current Braze user.
        Braze.getInstance(context).getCurrentUser().setCustomUserAttribute(tag, enabled);
    }

    public static void updateBrazeUser(String uuid, String firstName, int opsStatus, String mobile, String email) {
        Braze braze = Braze.getInstance(context);
        // changeUser is called first so the attributes below land on the user with this uuid and
        // not on the previous user.
        braze.changeUser(uuid);
        braze.getCurrentUser().setFirstName(firstName);
        braze.getCurrentUser().setPhoneNumber(mobile);
        braze.getCurrentUser().setEmail(email);
        // ops_status is stored as an integer custom attribute.
        braze.getCurrentUser().setCustomUserAttribute("ops_status", opsStatus);
    }

    public static void updateFirebaseCrashlyticsUser(String id, String uuid) {
        new RydeDatadog().setDatadogUser(id, null);
    }

    public static void setFlutterEntryPoint(Activity activity, String entryPoints) {
        // Records the entry point as a flutter_entry_point analytics event.
        customLogEvents("flutter_entry_point", "entry_point", entryPoints);
    }
}
