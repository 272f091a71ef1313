/*
 * Offers sign-in by mobile number, Facebook or Google, and carries each third-party path through
 * to a locally stored user with encrypted fields. On Facebook, a successful login with both
 * permissions fetches name and email through the Graph API and posts the token to
 * member/login/facebook. On Google, the sign-in result's server auth code is exchanged at Google's
 * token endpoint, and the access token is posted to member/login/google. Both network handlers
 * route replies by request tag. A successful login feeds its backend token into a member/detail
 * request, whose MemberInfo is encrypted, inserted into AppDatabase, and followed by MainActivity.
 * The thirdPartyUser field carries state between these asynchronous steps.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.quarano.rydedriver.APIKeys;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.dialog.LocationAccessFragment;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.AuthUserModel;
import com.quarano.rydedriver.model.User;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class AuthSelectionFragment extends AbstractNetworkFragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created on first need, either in configureGoogleLogin or when a Google sign-in result
     * arrives, and supplies the Google client id and secret.
     */
    private APIKeys apiKeys;
    private Button btnLoginMobile, btnLoginFacebook, btnLoginGoogle;
    private TextView tvHelp;
    private ProgressBar pbAuthLoading;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the provider profile built at sign-in. A successful backend login replaces it with the
     * parsed response, and member/detail handling then reads its token. A failed login passes it
     * to the mobile step.
     */
    private AuthUserModel thirdPartyUser;

    private CallbackManager callbackManager;
    private List<String> facebookPermissions;
    /**
     * Request code given to the location dialog as its target request code in
     * openLocationPermission.
     */
    private final int LOCATION_PERMISSION = 997;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.auth_selection_layout, container, false);

        btnLoginMobile = v.findViewById(R.id.btn_login_mobile);
        btnLoginFacebook = v.findViewById(R.id.btn_login_facebook);
        btnLoginGoogle = v.findViewById(R.id.btn_login_google);
        tvHelp = v.findViewById(R.id.tv_help);
        pbAuthLoading = v.findViewById(R.id.pb_auth_loading);

        RydeApplication.trackAppScreen("WelcomeScreen");

        // Runs on each view creation; signInFirebaseWithCustomToken reads
        // RydeApplication.secondaryFirebaseApp and falls back to this same call when it is null.
        RydeApplication.initializeSecondaryFirebase(getContext());

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not OK, including cancelled sign-ins from either provider, are dropped
        // here, so they never reach the Facebook callback manager.
        if(resultCode == Activity.RESULT_OK) {
            // GOOGLE_LOGIN is the request code sent with the Google sign-in intent in onClick.
            if (requestCode == AppConstant.RequestCode.GOOGLE_LOGIN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    if (apiKeys == null) {
                        apiKeys = new APIKeys();
                    }
                    pbAuthLoading.setVisibility(View.VISIBLE);

                    GoogleSignInAccount acct = result.getSignInAccount();
                    thirdPartyUser = new AuthUserModel();
                    // The Google path marks the profile with thirdPartyType 2, and the Facebook
                    // callback uses 1.
                    thirdPartyUser.thirdPartyType = 2;
                    thirdPartyUser.name = acct.getDisplayName();
                    thirdPartyUser.email = acct.getEmail();

                    // Form fields for an OAuth authorization-code grant. The server auth code
                    // asked for in configureGoogleLogin is traded for an access token. The reply
                    // comes back under the token URL tag in onNetworkResponseSuccess.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("grant_type", "authorization_code");
                    params.put("client_id", apiKeys.getGoogleClientId());
                    params.put("client_secret", apiKeys.getGoogleClientSecret());
                    params.put("redirect_uri", "");
                    params.put("code", acct.getServerAuthCode());

                    makeNetworkRequest("https://www.googleapis.com/oauth2/v4/token", params, 1, true);
                } else {
                    showMessageDialog("There was an error trying to log into Google");
                }
            } else {
                // Every other OK result goes to Facebook's CallbackManager, which forwards it to
                // the callback registered in configureFacebookLogin.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login_mobile:
                RydeApplication.customLogEvents("login_input_mobile");
                // Plain mobile sign-in passes false and no user; the login-failure path in
                // onNetworkResponseError passes true and thirdPartyUser instead.
                openFragment(AuthMobileFragment.newInstance(RydeApplication.getCurrentCountryCode(),false,null));
                break;
            case R.id.btn_login_facebook:
                RydeApplication.customLogEvents("login_facebook");
                // Depends on configureFacebookLogin having run in onViewCreated, which sets
                // facebookPermissions and registers the callback that receives the result.
                LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions);
                break;
            case R.id.btn_login_google:
                RydeApplication.customLogEvents("login_google");
                // mGoogleApiClient is built only when Play services are available, and the button
                // is hidden otherwise, so this click is reachable only with a client present.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, AppConstant.RequestCode.GOOGLE_LOGIN);
                break;
            case R.id.tv_help:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://help.carpool.example/hc/en-us/requests/new"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mGoogleApiClient != null) {
            // The field is not cleared afterwards, so when the view is created again
            // configureGoogleLogin calls connect on this same client instead of building a new
            // one.
            mGoogleApiClient.stopAutoManage(navigationActivity);
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onNetworkResponseError(String requestTag, String title, String message, Object response) {
        pbAuthLoading.setVisibility(View.GONE);
        // Error payloads are cast to JSONObject, as the success payloads are below.
        JSONObject errorResponse = (JSONObject) response;
        // Provider login failures branch on the backend's "msg" value: "suspended-account" opens
        // the suspended screen, and any other value opens the mobile step with the flag true and
        // the provider profile.
        if(requestTag.equals(AppConstant.BASE_URL_MS + "member/login/facebook") || requestTag.equals(AppConstant.BASE_URL_MS + "member/login/google")) {
            if(errorResponse.optString("msg").equals("suspended-account")) {
                openFragment(AuthSuspendedFragment.newInstance());
            } else {
                openFragment(AuthMobileFragment.newInstance(RydeApplication.getCurrentCountryCode(), true, thirdPartyUser));
            }
        } else if (requestTag.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            LoginManager.getInstance().logOut();                                             // Log out the current user of Facebook
            AppDatabase.getDatabase(RydeApplication.getContext()).user().delete();      // Delete local user data

            openActivity(AuthActivity.class, new Bundle(), false);                  // Force log out
        } else {
            // Any other error goes to a dialog, with the title included when one was supplied.
            if(title == null) {
                showMessageDialog(message);
            } else {
                showMessageDialog(title, message);
            }
        }
    }

    @Override
    public void onNetworkResponseSuccess(String requestTag, Object response) {
        JSONObject responseJSON = (JSONObject) response;
        if(requestTag.equals(AppConstant.BASE_URL_MS + "member/login/facebook") || requestTag.equals(AppConstant.BASE_URL_MS + "member/login/google")) {
            // The backend login reply replaces the provider profile; its token becomes the bearer
            // credential for the member/detail request.
            thirdPartyUser = new Gson().fromJson(responseJSON.toString(), AuthUserModel.class);
            HashMap<String, Object> headers = new HashMap<>();
            headers.put("MemberType", 2);
            headers.put("Authorization", "Bearer "+thirdPartyUser.token);

            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", new HashMap<String, Object>(), headers, 0);
        } else if(requestTag.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            try {
                RydeApplication.customLogEvents("login_success");
                // A reply without a "MemberInfo" object throws JSONException, which hides the
                // spinner and shows an error dialog instead of storing a user.
                User user = new Gson().fromJson(responseJSON.getJSONObject("MemberInfo").toString(), User.class);

                Utils utils = Utils.INSTANCE;
                // The token comes from the login reply held in thirdPartyUser, not from the detail
                // body. Each personal field is encrypted before insert, and isEncrypted flags the
                // record as holding encrypted values.
                user.token = utils.encrypt(thirdPartyUser.token);
                user.email = utils.encrypt(user.email);
                user.first_name = utils.encrypt(user.first_name);
                user.last_name = utils.encrypt(user.last_name);
                user.mobile_number = utils.encrypt(user.mobile_number);
                user.id = utils.encrypt(user.id);
                user.isEncrypted = Boolean.TRUE;

                AppDatabase.getDatabase(RydeApplication.getContext()).user().insert(user);
                openActivity(MainActivity.class, null, false);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                pbAuthLoading.setVisibility(View.GONE);
                showMessageDialog("There was an error retrieving your account.");
            }
        } else if (requestTag.equals("https://www.googleapis.com/oauth2/v4/token")) {
            try {
                // Throws JSONException when the reply has no "access_token", and then no backend
                // login request is sent.
                thirdPartyUser.thirdPartyToken = responseJSON.getString("access_token");
                HashMap<String, Object> params = new HashMap<>();
                // The Google access token is sent under the same "accessCode" key that the
                // Facebook path uses.
                params.put("accessCode", thirdPartyUser.thirdPartyToken);

                // Signs out and clears the default Google account once the token is in hand, so
                // the next Google tap offers the account chooser again. Exceptions here are
                // swallowed so the backend login still goes out.
                try {
                    if(mGoogleApiClient != null) {
                        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                        mGoogleApiClient.clearDefaultAccountAndReconnect();
                        mGoogleApiClient.disconnect();
                    }
                } catch (Exception ex) {
                }

                makeNetworkRequest(AppConstant.BASE_URL_MS + "member/login/google", params, 1);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if(requestTag.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            try {
                // The backend's custom token is passed to the secondary Firebase app. A reply
                // without "token" triggers the same forced sign-out as a failed request.
                signInFirebaseWithCustomToken(responseJSON.getString("token"));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                LoginManager.getInstance().logOut();                                             // Log out the current user of Facebook
                AppDatabase.getDatabase(RydeApplication.getContext()).user().delete();      // Delete local user data

                openActivity(AuthActivity.class, new Bundle(), false);                  // Force log out
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureFacebookLogin();

        if (RydeApplication.isGooglePlayServicesAvailable(getContext())) {
            configureGoogleLogin();
            btnLoginGoogle.setVisibility(View.VISIBLE);
        } else {
            btnLoginGoogle.setVisibility(View.GONE);
        }

        btnLoginMobile.setOnClickListener(this);
        btnLoginGoogle.setOnClickListener(this);
        btnLoginFacebook.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
    }

    private void configureFacebookLogin() {
        // Login with Facebook
        callbackManager = CallbackManager.Factory.create();

        // Both permissions are checked again in onSuccess, because the user can decline some of
        // them in the Facebook dialog.
        facebookPermissions = Arrays.asList("public_profile", "email");

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // If either permission was declined, the Facebook session is logged out
                        // and a dialog explains why, so the user can retry from a clean state.
                        Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
                        if(permissions.contains("public_profile") && permissions.contains("email")) {
                            // Runs after the asynchronous Graph request, which is limited to id,
                            // name and email by the parameters set below. A missing name or email
                            // makes getString throw, and then only a stack trace is printed.
                            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                                try {
                                    pbAuthLoading.setVisibility(View.VISIBLE);
                                    AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();

                                    thirdPartyUser = new AuthUserModel();
                                    thirdPartyUser.thirdPartyType = 1;
                                    thirdPartyUser.name = object.getString("name");
                                    thirdPartyUser.email = object.getString("email");
                                    thirdPartyUser.thirdPartyToken = fbAccessToken.getToken();

                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("accessCode", fbAccessToken.getToken());

                                    makeNetworkRequest(AppConstant.BASE_URL_MS + "member/login/facebook", params, 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });

                            Bundle parameter = new Bundle();
                            parameter.putString("fields", "id,name,email");
                            request.setParameters(parameter);
                            request.executeAsync();
                        } else {
                            LoginManager.getInstance().logOut();
                            showMessageDialog("Permissions Denied", "You cannot continue with Facebook without allowing permissions");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        String message = exception.getMessage();
                        // Errors appear as a long toast with the SDK's message; cancelling does
                        // nothing.
                        Toast.makeText(navigationActivity, message, Toast.LENGTH_LONG).show();

                    }
                });
    }

    private void configureGoogleLogin() {
        if (apiKeys == null) {
            apiKeys = new APIKeys();
        }

        // requestServerAuthCode makes the sign-in result carry the auth code that onActivityResult
        // exchanges, and requestEmail makes acct.getEmail available.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(apiKeys.getGoogleClientId())
                .requestEmail()
                .build();

        // The first build ties the client to the activity's lifecycle with this fragment as its
        // failure listener; later view creations only reconnect.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(navigationActivity)
                    .enableAutoManage(navigationActivity, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        } else {
            mGoogleApiClient.connect();
        }
    }

    private void authorizeFirebaseToken() {
        // Sent with empty parameters; both network handlers route its reply by a contains check on
        // this URL.
        makeNetworkRequest(AppConstant.BASE_URL_MS + "config/auth/firebase/token", new HashMap<String, Object>(), 0);
    }

    private void signInFirebaseWithCustomToken(String token) {
        AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
        FirebaseApp secondaryFirebaseApp = RydeApplication.secondaryFirebaseApp;

        // Without the secondary app, this attempt ends after initialization is requested again;
        // the token is not retried here.
        if (secondaryFirebaseApp != null) {
            FirebaseAuth.getInstance(secondaryFirebaseApp)
                    .signInWithCustomToken(token)
                    .addOnCompleteListener(navigationActivity, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            // A successful custom-token sign-in opens MainActivity; any other
                            // outcome signs out of Facebook, clears the stored user and restarts
                            // AuthActivity.
                            if (task.isSuccessful()) {
                                // Sign in success -navigate to MainActivity
                                openActivity(MainActivity.class, null, false);
                            } else {
                                // If sign in fails, log the user out.
                                LoginManager.getInstance().logOut();                                // Log out the current user of Facebook
                                db.user().delete();                                            // Delete local user data

                                openActivity(AuthActivity.class, new Bundle(), false);      // Force log out
                            }
                        }
                    })
                    .addOnFailureListener(navigationActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception ex) {
                            LoginManager.getInstance().logOut();                                // Log out the current user of Facebook
                            db.user().delete();                                            // Delete local user data

                            openActivity(AuthActivity.class, new Bundle(), false);     // Force log out
                        }
                    });
        } else {
            RydeApplication.initializeSecondaryFirebase(getContext());
        }
    }

    public void openLocationPermission(boolean verifyTransaction) {
        // Shows the location dialog with this fragment as its target and LOCATION_PERMISSION as
        // the request code, so the dialog can report back to this fragment.
        LocationAccessFragment locationAccessFragment = LocationAccessFragment.Companion.init(verifyTransaction);
        locationAccessFragment.setTargetFragment(AuthSelectionFragment.this, LOCATION_PERMISSION);
        locationAccessFragment.show(getFragmentManager(), LocationAccessFragment.class.getName());
    }
}
