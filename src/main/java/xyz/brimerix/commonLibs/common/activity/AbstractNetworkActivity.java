/*
 * Base activity that sends JSON and multipart requests through the shared WSConnector and turns
 * the server's reply envelope into calls to the subclass's onNetworkResponseSuccess or
 * onNetworkResponseError. Before sending, GET requests get fixed client fields appended to the
 * URL, POST and PUT requests get them merged into the body, and headers get a token and a bearer
 * token when a decrypted user is stored. Replies with status true are unwrapped from "result", or
 * else from "data". A reply with status false, or an HTTP error with a parsable body, goes through
 * handleError, which may log the user out instead of reporting the error. Subclasses must also
 * supply openLocationPermission, which onResume calls.
 */
package xyz.brimerix.commonLibs.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.util.ArrayUtils;
import com.quarano.rydedriver.APIKeys;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.services.WSConnector;
import xyz.brimerix.commonLibs.services.interfaces.RestClientHandler;
import xyz.brimerix.commonLibs.utils.Utils;

public abstract class AbstractNetworkActivity extends BaseFragmentActivity implements RestClientHandler {
    /**
     * Supplies the token placed in default bodies, headers and query strings; each activity
     * instance creates its own APIKeys.
     */
    APIKeys apiKeys = new APIKeys();

    public void clearAllCache() {
        WSConnector.getInstance().clearAllCache();
    }

    /**
     * Receives one of these: a JSONObject or JSONArray unwrapped from "result" or "data"; the
     * whole reply for the onboarding token URL and for the isFullURL overload; or null for the
     * driver location URL.
     */
    @Override
    abstract public void onNetworkResponseSuccess(String requestUrl, Object response);

    /**
     * The title is null when the error object has no "title". All three arguments are null when an
     * HTTP error carries no parsable error body.
     */
    @Override
    abstract public void onNetworkResponseError(String requestUrl, String title, String message, Object error);

    public void clearCache(String url) {
        WSConnector.getInstance().clearCache(url);
    }

    /**
     * Adds the fixed client fields to the caller's own map and returns that same map, so a caller
     * key with one of these names is overwritten. Both "deviceType" and "DeviceType" are sent,
     * with the same value.
     */
    public HashMap<String, Object> getDefaultBody(HashMap<String, Object> body) {
            body.put("Token", apiKeys.getRydeToken());
        body.put("appName", "com.quarano.rydedriver");
        body.put("deviceType", "ANDROID");
        body.put("DeviceType", "ANDROID");
        body.put("version", Utils.getAppVersion(RydeApplication.getContext()));
        return body;
    }

    /**
     * Changes and returns the caller's map. With no stored user, neither Token nor Authorization
     * is added, so only the caller's headers go out. With a user, Authorization is "Bearer "
     * followed by the user's token.
     */
    public HashMap<String, Object> getDefaultHeaders(HashMap<String, Object> headers) {
        User userDetail = RydeApplication.getDecryptedUser();
        if (userDetail!=null){
            headers.put("Token", apiKeys.getRydeToken());
            headers.put("Authorization", "Bearer " + userDetail.token);
        }
        return headers;
    }

    /**
     * Values are URL encoded before being appended, so '&', '=' or a space stay inside the
     * value. Example: body {id=5} gives
     * "...?Token=...&appName=...&deviceType=ANDROID&DeviceType=ANDROID&version=...&id=5". The url
     * must not already carry a query, since '?' is always added.
     */
    public String getDefaultQueryParams(String url, HashMap<String, Object> body) {
        url += "?Token=" + apiKeys.getRydeToken();
        url += "&appName=com.quarano.rydedriver";
        url += "&deviceType=ANDROID";
        url += "&DeviceType=ANDROID";
        url += "&version=" + Utils.getAppVersion(RydeApplication.getContext());

        // The key set is copied to a list before iterating. HashMap order is unspecified, so the
        // body parameters may follow the fixed ones in any order.
        ArrayList<String> keys = new ArrayList<>(body.keySet());
        for (String key : keys) url += "&" + key + "=" + Uri.encode(String.valueOf(body.get(key)));

        return url;
    }

    /**
     * Routes a server error object. Logout codes end the session, token-conflict codes are dropped
     * without any report, and every other code reaches onNetworkResponseError.
     */
    public void handleError(final String requestUrl, JSONObject error) {
        try {
            // A missing or non-integer "code" throws here. The empty catch then lets the error
            // fall through to onNetworkResponseError like any other error.
            int code = error.getInt("code");
            if (ArrayUtils.contains(AppConstant.LOGOUT_CODE, code)) {
                // The steps run in this order: local preferences and the stored user are cleared,
                // then the LoginManager session, then the application's logout, and then the auth
                // screen is started. The return keeps the subclass from also getting an error
                // callback for this request.
                logoutUser();
                LoginManager.getInstance().logOut();
                RydeApplication.logout();
                Intent intent = new Intent(getApplicationContext(), AuthActivity.class);
                startActivity(intent);
                return;
            }
            // Codes in TOKEN_CONFLICT produce neither a callback nor a dialog, so the request that
            // triggered them gets no answer at all.
            if (ArrayUtils.contains(AppConstant.TOKEN_CONFLICT, code)) return;
        } catch (JSONException e) {
        }
        try {
            // If "title" is missing, the call is repeated with a null title. If "msg" is missing
            // as well, nothing is reported.
            onNetworkResponseError(requestUrl, error.getString("title"), error.getString("msg"), error);
        } catch (JSONException e2) {
            try {
                onNetworkResponseError(requestUrl, null, error.getString("msg"), error);
            } catch (JSONException e3) {

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so openLocationPermission is called again each time the
        // activity returns while isBackgroundEnabled is false.
        if(!RydeApplication.isBackgroundEnabled(this)){
            this.openLocationPermission();
        }
    }

    public abstract void openLocationPermission();
    public abstract void openAirshipFragment(Fragment screen);

    @Override
    public void makeNetworkRequest(String url, final HashMap<String, Object> body, int method) {
        // Starts from an empty header map, so only the defaults from getDefaultHeaders are sent.
        this.makeNetworkRequest(url, body, new HashMap<String, Object>(), method);
    }

    @Override
    public void makeNetworkRequest(String url, HashMap<String, Object> body, HashMap<String, Object> headers, int method) {
        // DELETE and any other method get no default query fields and no default body fields.
        // Default headers are added further down for every method.
        if (method == Request.Method.GET) {
            url = getDefaultQueryParams(url, body);
        } else if (method == Request.Method.POST) {
            body = getDefaultBody(body);
        }else if (method == Request.Method.PUT) {
            body = getDefaultBody(body);
        }

        // The URL is held in a final local so the anonymous listener can use it. For GET it
        // already includes the appended query string.
        final String requestUrl = url;
        Utils.getCurrentDateTimeWithMilli();
        headers = getDefaultHeaders(headers);
        WSConnector.getInstance().requestJsonObject(requestUrl, body,headers, method, new WSConnector.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Any reply from a URL that contains the driver location path counts as success
                // with a null payload. Its body is never read, even when status is false.
                if(requestUrl.contains(AppConstant.BASE_URL_MS+"navtrack/driver/location")) {
                    onNetworkResponseSuccess(requestUrl, null);
                } else {
                try {
                    boolean status = response.getBoolean("status");
                    if (status) {
                        // The onboarding token reply is passed on whole instead of being
                        // unwrapped.
                        if(requestUrl.contains(AppConstant.BASE_URL_ONBOARDING+"onboarding/token")) {
                            onNetworkResponseSuccess(requestUrl, response);
                        } else if(!response.isNull ("result")) {
                            try {
                                JSONObject jsonObject = response.getJSONObject("result");
                                onNetworkResponseSuccess(requestUrl, jsonObject);
                            } catch (JSONException e) {
                                JSONArray jsonArray = response.getJSONArray("result");
                                onNetworkResponseSuccess(requestUrl, jsonArray);
                            }
                        } else {
                            // Reached when "result" is absent or null. A missing "data" also
                            // throws and ends in showConnectionError.
                            try {
                                JSONObject jsonObject = response.getJSONObject("data");
                                onNetworkResponseSuccess(requestUrl, jsonObject);
                            } catch (JSONException e) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                onNetworkResponseSuccess(requestUrl, jsonArray);
                            }
                        }
                    } else {
                        // "error": { "code": ..., "msg": "", "title": "" }
                        JSONObject error = response.getJSONObject("error");
                        // A reply with status false but no "error" object throws on the line
                        // above, so it shows the connection dialog instead of reaching
                        // handleError.
                        handleError(requestUrl, error);
                    }
                } catch (JSONException e) {
                    showConnectionError();
                }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // networkResponse is null on timeouts and lost connections, and the resulting
                    // NullPointerException lands in the generic catch. A body that is not JSON, or
                    // has no "error" object, lands in the JSONException catch. Both paths report
                    // the error with null title, message and error.
                    JSONObject errorObject = new JSONObject(new String(error.networkResponse.data)).getJSONObject("error");
                    handleError(requestUrl, errorObject);
                } catch (JSONException e) {
                    onNetworkResponseError(requestUrl, null, null, null);
                } catch (Exception e) {
                    onNetworkResponseError(requestUrl, null, null, null);
                }
            }

        });
    }

    @Override
    public void requestMultipart(String url, HashMap<String, Object> params, HashMap<String, byte[]> files) {
        // Delegates with an empty header map.
        this.requestMultipart(url, params, new HashMap<String, Object>(), files);
    }

    /**
     * Unlike makeNetworkRequest, this adds no default body fields and no default headers. params
     * and headers are sent exactly as given, together with the file bytes.
     */
    @Override
    public void requestMultipart(final String url, HashMap<String, Object> params, HashMap<String, Object> headers, HashMap<String, byte[]> files) {

        WSConnector.getInstance().requestMultipart(url, params, headers, files, new WSConnector.ResponseListener() {

            @Override
            public void onResponse(JSONObject response) {
                // Unwraps the reply envelope the same way as makeNetworkRequest, but without the
                // special cases for the location and onboarding URLs.
                try {
                    boolean status = response.getBoolean("status");
                    if (status) {
                        if(!response.isNull("result")) {
                            try {
                                JSONObject jsonObject = response.getJSONObject("result");
                                onNetworkResponseSuccess(url, jsonObject);
                            } catch (JSONException e) {
                                JSONArray jsonArray = response.getJSONArray("result");
                                onNetworkResponseSuccess(url, jsonArray);
                            }
                        } else {
                            try {
                                JSONObject jsonObject = response.getJSONObject("data");
                                onNetworkResponseSuccess(url, jsonObject);
                            } catch (JSONException e) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                onNetworkResponseSuccess(url, jsonArray);
                            }
                        }
                    } else {
                        // "error": { "code": ..., "msg": "", "title": "" }
                        JSONObject error = response.getJSONObject("error");
                        handleError(url, error);
                    }
                } catch (JSONException e) {
                    showConnectionError();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                JSONObject errorObject = null;
                // Here any failure without a usable error body, including no network response at
                // all, shows the connection dialog instead of calling onNetworkResponseError.
                try {
                    errorObject = new JSONObject(new String(error.networkResponse.data)).getJSONObject("error");
                    handleError(url, errorObject);
                } catch (JSONException e) {
                    showConnectionError();
                } catch (Exception e) {
                    // no network response, e.g. timeout or no connection
                    showConnectionError();
                }
            }
        });
    }

    /**
     * Adds the same default query or body fields but sends an empty header map, so no
     * Authorization header goes out. The raw reply goes to onNetworkResponseSuccess without any
     * status check or unwrapping, and every Volley error shows the connection dialog.
     */
    @Override
    public void makeNetworkRequest(String url, HashMap<String, Object> body, int method, boolean isFullURL) {
        if (method == Request.Method.GET) {
            url = getDefaultQueryParams(url, body);
        } else if (method == Request.Method.POST) {
            body = getDefaultBody(body);
        } else if (method == Request.Method.PUT) {
            body = getDefaultBody(body);
        }

        final String requestUrl = url;

        WSConnector.getInstance().requestJsonObject(requestUrl, body, new HashMap<String, Object>(), method, new WSConnector.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                onNetworkResponseSuccess(requestUrl, response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showConnectionError();
            }
        });
    }

}
