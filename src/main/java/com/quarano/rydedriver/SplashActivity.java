/*
 * Runs the app's launch screen. It turns away rooted devices and, in live builds, emulators,
 * registers a push token through Firebase or Huawei services, then steps through overlay, location
 * and storage permission prompts before downloading a JSON file of base URLs. Those URLs overwrite
 * the shared AppConstant endpoints. A fixed chain of requests follows: version check, driver
 * config, then member details, each started from the success handler of the one before and told
 * apart by its URL tag. The stored encrypted user decides the end: with no user the screen opens
 * AuthActivity, and a user whose details load is saved again and handed to MainActivity with the
 * launch intent's data and extras.
 */
package com.quarano.rydedriver;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.config.BuildConfiguration;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.OnTokenRefreshEvent;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.User;
import com.galvedex.ryde.mvvm.model.dynamicurl.DynamicUrlModel;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.activity.AbstractNetworkActivity;
import xyz.brimerix.commonLibs.utils.PermissionHelper;

public class SplashActivity extends AbstractNetworkActivity {
    
    /**
     * Set in the non-Huawei branch of onCreate and again in onStart; every database access in the
     * network handlers relies on it being set.
     */
    private AppDatabase database;
    /**
     * Stored user with encrypted fields; when it is null after initUser, nobody is signed in, and
     * the config response sends the user to AuthActivity.
     */
    private User user;
    /**
     * Plain-text copy of the user, read for the device-token calls; stays null when no user is
     * stored.
     */
    private User decryptedUser;

    /**
     * First permission step, entered from onCreate. On API 29 and above it asks for overlay
     * permission through the system settings screen, whose return lands in onActivityResult, then
     * asks for fine location, and calls start() once both are held. Below API 29 it asks for fine
     * location only when neither fine nor coarse is granted, so coarse alone is enough to go on.
     * Location answers come back through onRequestPermissionsResult.
     */
    private void RequestOverlayPermission() {
        if (android.os.Build.VERSION.SDK_INT > 28) {
            if (!Settings.canDrawOverlays(RydeApplication.getContext())) {
                // The package: URI opens the overlay setting for this app itself rather than the
                // list of all apps.
                Intent i = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        android.net.Uri.parse("package:" + getPackageName()));
                startActivityForResult(i, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            } else if (ContextCompat.checkSelfPermission(RydeApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AppConstant.RequestCode.REQUEST_ACCESS_FINE_LOCATION);
            } else {
                start();
            }
        } else if (ContextCompat.checkSelfPermission(RydeApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(RydeApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)  {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AppConstant.RequestCode.REQUEST_ACCESS_FINE_LOCATION);
        } else {
            start();
        }
    }

    /**
     * Second request of the chain, sent once the version check passes or the optional update is
     * declined; its response is matched by this same URL, so BASE_URL_MS must already hold the
     * value set by retrieveDynamicUrl.
     */
    private void callDriverConfig() {
        makeNetworkRequest(AppConstant.BASE_URL_MS + "config/app/driver", new HashMap<>(), 0);
    }

    /**
     * Request code for the overlay settings screen; onActivityResult compares against it to resume
     * the permission chain.
     */
    private final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 100;

    //ROOT CHECKER
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        // Returns true on the first listed directory that holds a file with the given name, and
        // tests only that the file exists. For example, findBinary("su") checks /sbin/su, then
        // /system/bin/su, and so on, stopping at the first match.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }
    /**
     * Root is inferred only from an su file in one of the fixed directories. onCreate uses it to
     * show the exit dialog, and start() uses it to halt the chain.
     */
    private static boolean isRooted() {
        return findBinary("su");
    }
    /**
     * Huawei push path, used when Play services are missing on a Huawei device. It runs on a new
     * thread because getToken blocks; the app id comes from the AGConnect config and the token
     * scope is HCM. A non-empty token is saved with the decrypted user's id, first name and
     * number, read from the field that initUser fills. Any exception, a missing user included, is
     * only logged.
     */
    private void getHuaweiToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String APPID = AGConnectServicesConfig.fromContext(SplashActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(SplashActivity.this).getToken(APPID, "HCM");
                    if(!TextUtils.isEmpty(token)) {
                        RydeApplication.saveDeviceTokenRydeChat(SplashActivity.this, AppConstant.FS_USERS, getDecryptedUser(SplashActivity.this).id,
                                token, getDecryptedUser(SplashActivity.this).first_name, getDecryptedUser(SplashActivity.this).mobile_number, true);
                    }


                } catch (Exception e) {
                    Log.e("Huawei", "Token Fail , " + e);
                }
            }
        }.start();
    }


    /**
     * Converts a user row stored in plain text to encrypted form. It runs only when no encrypted
     * user was found. get(false) reads the other row; if one exists, each field is encrypted, the
     * old row is deleted, the encrypted copy is inserted, and user is read back through
     * RydeApplication.
     */
    private void handleMigration() {
        if (user == null) {
            user = database.user().get(false);

            if (user != null) {
                // Every value is encrypted before the delete, so an exception from encrypt leaves
                // the old row in place.
                String encryptedToken = Utils.INSTANCE.encrypt(user.token);
                String encryptedEmail = Utils.INSTANCE.encrypt(user.email);
                String encryptedFirstName = Utils.INSTANCE.encrypt(user.first_name);
                String encryptedLastName = Utils.INSTANCE.encrypt(user.last_name);
                String encryptedMobileNumber = Utils.INSTANCE.encrypt(user.mobile_number);
                String encryptedUserID = Utils.INSTANCE.encrypt(user.id);
                database.user().delete();
                user.token = encryptedToken;
                user.email = encryptedEmail;
                user.first_name = encryptedFirstName;
                user.last_name = encryptedLastName;
                user.mobile_number = encryptedMobileNumber;
                user.id = encryptedUserID;
                user.isEncrypted = true;
                database.user().insert(user);
                user = RydeApplication.getEncryptedUser();
            }
        }
    }

    /**
     * Fills user and decryptedUser once; later calls, such as onStart after onCreate, keep the
     * cached values. handleMigration runs between the two reads and does nothing when an encrypted
     * user was already found.
     */
    private void initUser() {
        if (user == null) {
            user = RydeApplication.getEncryptedUser();
        }
        handleMigration();
        if (decryptedUser == null) {
            decryptedUser = RydeApplication.getDecryptedUser();
        }
    }

    /**
     * Matches common emulator values in the Build fingerprint, model, manufacturer, brand, device
     * and product fields. onCreate closes the screen on a match, but only in LIVE builds.
     */
    public static boolean isEmulator() {
        if (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)) {
            return true;
        }

        return false;
    }

    /**
     * Return from the overlay settings screen. The result code is not checked, so the flow moves
     * on to location, or to start(), whether or not overlay was granted; other request codes reach
     * only the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(RydeApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AppConstant.RequestCode.REQUEST_ACCESS_FINE_LOCATION);
            } else {
                start();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a rooted device a dialog is shown but onCreate carries on. The app exits only when
        // the dialog button is pressed, and start() later declines to fetch the URLs, so the
        // request chain does not run.
        if(isRooted()) {

            showMessageDialog("Device Non-Compliant",
                    "This app is not compatible with this device. Try with another device.",
                    (dialog, which) -> {
                        // finishAffinity closes this task's activities before System.exit ends the
                        // process.
                        finishAffinity();
                        System.exit(0);
                    });


        }

        // Emulators are blocked only in LIVE builds, so other build states can run on them.
        if(AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE && isEmulator()){
            finish();
            return;
        }

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Huawei devices skip the Play services error dialog and continue, because they can get a
        // token through HMS. On any other device without Play services the dialog ends onCreate:
        // no permissions are requested and the chain never starts.
        if (status != ConnectionResult.SUCCESS && !Build.MANUFACTURER.equals("HUAWEI")) {
            Dialog dialog = googleApiAvailability.getErrorDialog(this, status, 10);
            dialog.show();
        } else {
            try {
                // The token arrives later through the listener and is stored only on success; the
                // surrounding catch keeps a Firebase failure from stopping the launch.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this,
                        task -> {
                            if (task.isSuccessful()) {
                                RydeApplication.setFirebaseToken(task.getResult());
                            }
                        });
            } catch (Exception ignored) {
            }
            try {
                RydeApplication.initializeSecondaryFirebase(this);
                // The Huawei branch does not open the database here; onStart opens it and loads
                // the user in either case.
                if (!RydeApplication.isGooglePlayServicesAvailable(getApplicationContext())
                        && Build.MANUFACTURER.equals("HUAWEI")) {
                    getHuaweiToken();
                } else {

                    database = AppDatabase.getDatabase(getApplicationContext());
                    initUser();

                    // decryptedUser is null when no user is stored; the resulting exception falls
                    // to the catch below, which prints it and lets startup continue.
                    RydeApplication.saveDeviceTokenRydeChat(this, AppConstant.FS_USERS, decryptedUser.id,
                            RydeApplication.getFirebaseToken(), decryptedUser.first_name, decryptedUser.mobile_number, false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Screen tracking and the permission chain run only once past the Play services check.
            RydeApplication.trackAppScreen("Splash");

            RequestOverlayPermission();

        }
    }

    /**
     * Compares the installed version with requiredVersion as three dot-separated integers, major
     * first. For example, installed 2.5.3 against required 2.6.0 has equal majors, then 6 > 5, so
     * the result is true; against 2.5.3 every part is equal, so false. Empty input returns false
     * at once. Fewer than three parts, or a non-numeric part such as 3-beta, throws, is caught,
     * and also gives false, so no update prompt appears.
     */
    private boolean requireUpdateApp(String requiredVersion) {
        if (TextUtils.isEmpty(requiredVersion)) {
            return false;
        }
        try {
            String appVersion = xyz.brimerix.commonLibs.utils.Utils.getAppVersion(RydeApplication.getContext());
            String[] appVersionParts = appVersion.split("\\.");
            int appVersionmajor = Integer.parseInt(appVersionParts[0]);
            int appVersionminor = Integer.parseInt(appVersionParts[1]);
            int appVersionsub = Integer.parseInt(appVersionParts[2]);

            String[] requiredVersionParts = requiredVersion.split("\\.");
            int requiredVersionmajor = Integer.parseInt(requiredVersionParts[0]);
            int requiredVersionminor = Integer.parseInt(requiredVersionParts[1]);
            int requiredVersionsub = Integer.parseInt(requiredVersionParts[2]);

            if (requiredVersionmajor > appVersionmajor) {
                return true;
            } else if (requiredVersionmajor == appVersionmajor) {
                if (requiredVersionminor > appVersionminor) {
                    return true;
                } else if (requiredVersionminor == appVersionminor && requiredVersionsub > appVersionsub) {
                    return true;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the downloaded URL set into the shared AppConstant endpoints, then starts the version
     * check with whatever BASE_URL_CMS now holds. For each endpoint, a value under dynamic_urls
     * wins and the api_urls value is the fallback.
     */
    private void retrieveDynamicUrl(JSONObject response) {
        // String.valueOf turns the JSONObject back into JSON text for Gson.
        DynamicUrlModel dynamicUrlModel = new Gson().fromJson(String.valueOf(response), DynamicUrlModel.class);
        if (dynamicUrlModel != null) {
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getPhp_api() != null)
                AppConstant.BASE_URL_API = dynamicUrlModel.getDynamic_urls().getPhp_api();
            else if (dynamicUrlModel.getApi_urls().getApi() != null)
                AppConstant.BASE_URL_API = dynamicUrlModel.getApi_urls().getApi();

            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getPhp_cms() != null)
                AppConstant.BASE_URL_CMS = dynamicUrlModel.getDynamic_urls().getPhp_cms();
            else if (dynamicUrlModel.getApi_urls().getCms() != null)
                AppConstant.BASE_URL_CMS = dynamicUrlModel.getApi_urls().getCms();

            // A single ms value under dynamic_urls serves the MS, on-demand and onboarding
            // endpoints. The fallback sets MS and on-demand from separate fields and leaves
            // onboarding as it was.
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getMs() != null) {
                AppConstant.BASE_URL_MS = dynamicUrlModel.getDynamic_urls().getMs();
                AppConstant.BASE_URL_OD = dynamicUrlModel.getDynamic_urls().getMs();
                AppConstant.BASE_URL_ONBOARDING = dynamicUrlModel.getDynamic_urls().getMs();
            } else {
                if (dynamicUrlModel.getApi_urls().getMs() != null)
                    AppConstant.BASE_URL_MS = dynamicUrlModel.getApi_urls().getMs();

                if (dynamicUrlModel.getApi_urls().getOndemand() != null)
                    AppConstant.BASE_URL_OD = dynamicUrlModel.getApi_urls().getOndemand();

            }
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getGrpc() != null) {
                AppConstant.BASE_GRPC_URL = dynamicUrlModel.getDynamic_urls().getGrpc();
            } else if (dynamicUrlModel.getApi_urls().getGrpc() != null) {
                AppConstant.BASE_GRPC_URL = dynamicUrlModel.getApi_urls().getGrpc();
            }

            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getApigee() != null) {
                AppConstant.API_HUB_URL = dynamicUrlModel.getDynamic_urls().getApigee();
            } else if (dynamicUrlModel.getApi_urls().getApigee() != null) {
                AppConstant.API_HUB_URL = dynamicUrlModel.getApi_urls().getApigee();
            }

            // The socket URL has no api_urls fallback.
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getSocket() != null) {
                AppConstant.SOCKET_URL = dynamicUrlModel.getDynamic_urls().getSocket();
            }

            // Unlike the URLs, this is assigned without a null check.
            AppConstant.CERTIFICATE_PINNING = dynamicUrlModel.getClient_certificate();

        }
        // Runs even when parsing produced no model, so the chain continues on the earlier base
        // URLs.
        makeNetworkRequest(AppConstant.BASE_URL_CMS + "other/version", new HashMap<>(), 1);
    }

    /**
     * Opens the app's store page through the market: scheme, or through the web URL when no app
     * handles that scheme. This screen is not finished, so it stays behind the store.
     */
    public void updateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }



    /**
     * Starts a Branch session for the current intent's link data, then opens the database and
     * loads the user. It runs after onCreate and on each return to the foreground, so the database
     * and user are set on the Huawei path too.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // When link data is present, a session is also started with the universal-object callback;
        // both callbacks are empty.
        if(intent != null && intent.getData() != null) {
            Branch.getInstance().initSession(
                    (BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) -> {},
                    intent.getData(), this);
        }

        Branch.getInstance().initSession((JSONObject referringParams, BranchError error) -> {},
                this.getIntent().getData(), SplashActivity.this);

        database = AppDatabase.getDatabase(getApplicationContext());

        initUser();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        JSONObject jsonObject = (JSONObject) response;
        if (tag.equals(AppConstant.BASE_URL_CMS + "other/version")) {
            try {
                // A missing version or required_update field throws a JSONException, which is
                // caught with no action, so nothing further is requested.
                String version = jsonObject.getString("version");
                // A required update offers only the store action, so the chain stops there. For an
                // optional update, both the decline button and dismissing the dialog go on to the
                // driver config.
                if (requireUpdateApp(version)) {
                    if (jsonObject.getBoolean("required_update")) {
                        showMessageDialog("Update Available", "A newer version of Ryde Driver is available in Google Playstore.",
                                (dialog, which) -> updateApp());
                    } else {
                        // The optional dialog is skipped while the activity is finishing, which
                        // also ends the chain.
                        if(!isFinishing())
                        {
                            showQuestionDialog("A newer version of Ryde Driver is available in Google Playstore. Would you like to update now?",
                                    (dialog, which) -> updateApp(),
                                    (dialog, which) -> callDriverConfig(), dialog -> callDriverConfig());
                        }
                    }
                } else {
                    callDriverConfig();
                }
            } catch (JSONException exp) {
                
            }
        } else if (tag.contains(AppConstant.BASE_URL_MS + "config/app/driver")) {
            // Cached config is cleared before parsing; if parsing or the insert fails, the catch
            // opens AuthActivity with no config stored.
            database.config().delete();
            try {
                AppConfig config = new Gson().fromJson(jsonObject.toString(), AppConfig.class);
                database.config().insert(config);
                if (user == null) {
                    Intent intent = new Intent(SplashActivity.this, AuthActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A token in the config response replaces the stored one and is encrypted like
                    // the other user fields.
                    if(!jsonObject.isNull("authToken")){ // store the refreshed auth token
                        user.token = Utils.INSTANCE.encrypt(jsonObject.getString("authToken"));
                        user.isEncrypted = true;
                        database.user().update(user);
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("MemberType", 2);
                    makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", new HashMap<>(), params, 0);
                }
            } catch (Exception ex) {
                Intent intent = new Intent(SplashActivity.this, AuthActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (tag.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            // The existing token is read first, because userData.token is set from it below. The
            // old row is deleted before parsing, so a failure in the try leaves no user stored
            // when AuthActivity opens.
            User encryptedUserData = RydeApplication.getEncryptedUser();
            database.user().delete();

            try {


                User userData = new Gson().fromJson(jsonObject.getJSONObject("MemberInfo").toString(), User.class);
                userData.token = encryptedUserData.token;
                // encrypt data
                userData.email = Utils.INSTANCE.encrypt(userData.email);
                userData.first_name = Utils.INSTANCE.encrypt(userData.first_name);
                userData.last_name = Utils.INSTANCE.encrypt(userData.last_name);
                userData.mobile_number = Utils.INSTANCE.encrypt(userData.mobile_number);
                userData.id = Utils.INSTANCE.encrypt(userData.id);
                userData.isEncrypted = true;
                database.user().insert(userData);



                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                Intent main_intent = this.getIntent();
                if (main_intent != null) {
                    // type must parse as an integer; a non-numeric value throws, and the catch
                    // opens AuthActivity after the new user row has already been inserted.
                    if (main_intent.getStringExtra("type") != null) {
                        int type = Integer.parseInt(main_intent.getStringExtra("type"));
                        if(type==4 || type == 9 ) { // ongoing job
                            intent.putExtra("type", main_intent.getStringExtra("type"));
                            intent.putExtra("jobID", main_intent.getStringExtra("jobID"));
                        }
                        if(type == 1000){ // ticket list specific intent
                            intent.putExtra("type", main_intent.getStringExtra("type"));
                            intent.putExtra("ticketId", main_intent.getStringExtra("ticketId"));

                        }
                        if(type == 33){ // emergency trip
                            intent.putExtra("type", main_intent.getStringExtra("type"));
                            intent.putExtra("tripId", main_intent.getStringExtra("tripId"));

                        }
                        if(type == 25){ // chat action
                            intent.putExtra("type", main_intent.getStringExtra("type"));
                            intent.putExtra("action", main_intent.getStringExtra("action"));

                        }
                    }
                }
                // All extras and the data URI are then copied whole, so the selected keys above
                // are also passed for any other type.
                if (getIntent() != null) {
                    intent.setData(getIntent().getData());
                    if (this.getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                }

                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so back
                // does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                Intent intent = new Intent(SplashActivity.this, AuthActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    /**
     * A failed version check gets a retry dialog. Any other failure shows the server's title and
     * message, the message alone when there is no title, or a generic connection error when both
     * are null; the chain is not restarted.
     */
    @Override
    public void onNetworkResponseError(String tag, String errorMessageTitle, String errorMessage, Object errorSerializable) {
        hideLoading();

        if (tag.contains(AppConstant.BASE_URL_CMS + "other/version")) {
            showConnectionErrorRetry();
        } else {
            if (errorMessageTitle == null && errorMessage == null) {
                showConnectionError();
            } else if(errorMessageTitle == null) {
                showMessageDialog(errorMessage);
            } else {
                showMessageDialog(errorMessageTitle,
                        errorMessage);
            }
        }
    }

    /**
     * Retry sends the version request again with the same URL and tag, so a success resumes the
     * chain in onNetworkResponseSuccess.
     */
    public void showConnectionErrorRetry() {
        showMessageDialog("Connection to server is temporarily lost, please try again",
                "Check your internet and ensure app is updated to latest version. If the problem persists, we could be undergoing maintenance, please check back later and sorry for any inconvenience caused.",
                "Retry", ((dialog, which) -> makeNetworkRequest(AppConstant.BASE_URL_CMS + "other/version", new HashMap<>(), 1)));

    }

    /**
     * Empty: this screen takes no action for this callback.
     */
    @Override
    public void openAirshipFragment(Fragment frag) {}

    /**
     * Empty: location is requested through RequestOverlayPermission instead.
     */
    @Override
    public void openLocationPermission() {}

    /**
     * Last permission step before networking. It does nothing on a rooted device, so the chain
     * never starts there. With storage access it fetches the dynamic URL file. Without it, it asks
     * for READ_MEDIA_IMAGES on API 33 and up or WRITE_EXTERNAL_STORAGE below, and the fetch
     * resumes from onRequestPermissionsResult.
     */
    public void start() {
        if (!isRooted()) {
            if (PermissionHelper.haveStoragePermission(this)) {
                new ReadJsonFromUrl().execute();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE);
                }
            }
        }
    }

    /**
     * Sticky delivery on the main thread means a token event posted earlier is still received
     * here. The new token is sent only when a stored user exists. The member/device/token URL
     * matches none of the branches in onNetworkResponseSuccess, so a success there triggers
     * nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTokenRefresh(OnTokenRefreshEvent token) {
        if (user != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceToken", token.token);
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/device/token", params, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_EXTERNAL_STORAGE is the storage request. The URL fetch goes ahead whether or
        // not it was granted. REQUEST_ACCESS_FINE_LOCATION is the location request, and start() is
        // re-entered; start() checks root and storage but not location.
        switch (requestCode) {
            case AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE: {
                new ReadJsonFromUrl().execute();
            }
            break;
            case AppConstant.RequestCode.REQUEST_ACCESS_FINE_LOCATION: {
                start();
            }
            break;
        }
    }

    /**
     * Downloads the dynamic URL JSON off the main thread and hands it to retrieveDynamicUrl. A
     * failure, an empty body or text that does not parse falls back to the version check with the
     * base URLs already in AppConstant, so the chain goes on in every case.
     */
    public class ReadJsonFromUrl extends AsyncTask<Void, Void, String> {

        /**
         * Built when the task is created, from the two AppConstant parts as they stand at that
         * moment.
         */
        String jsonURL = AppConstant.URL_JSON_CLOUD_STORAGE + AppConstant.DYNAMIC_ENDPOINT_JSON;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns the body with a newline after each line, or null on an IOException or an empty
         * body. The connection is wrapped by Firebase Performance so its timing is recorded. Only
         * the connect timeout is set, at five seconds.
         */
        @Override
        public String doInBackground(Void... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                // Create URL
                URL url = new URL(jsonURL);
                // Create connection
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(5000);
                connection.connect();

                // Read the response
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so one newline is added back per line.
                    buffer.append(line).append("\n");
                }

                if (buffer.length() == 0) {
                    return null;
                }

                return buffer.toString();
            } catch (IOException e) {
                // Handle exceptions, e.g., connection timeout
                return null;
            } finally {
                // Close the connection and the reader
                if (connection != null) {
                    // The finally block runs after either return, closing the connection and then
                    // the reader.
                    connection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);
            if (jsonString != null) {
                try {
                    // Parse the JSON string into a JSONObject
                    JSONObject jsonObject = new JSONObject(jsonString);
                    SplashActivity.applyDynamicUrls(SplashActivity.this, jsonObject);
                } catch (JSONException e) {
                    makeNetworkRequest(AppConstant.BASE_URL_CMS + "other/version", new HashMap<>(), 1);
                    e.printStackTrace();
                }
            } else {
                makeNetworkRequest(AppConstant.BASE_URL_CMS + "other/version", new HashMap<>(), 1);
            }
        }
    }

    /**
     * Passes the parsed JSON to retrieveDynamicUrl on the given activity.
     */
    public static void applyDynamicUrls(SplashActivity splashActivity, JSONObject jsonObject) {
        splashActivity.retrieveDynamicUrl(jsonObject);
    }

    /**
     * Returns the cached decrypted user, which stays null until initUser finds a stored user;
     * getHuaweiToken reads it from its background thread.
     */
    public static User getDecryptedUser(SplashActivity splashActivity) {
        return splashActivity.decryptedUser;
    }
}
