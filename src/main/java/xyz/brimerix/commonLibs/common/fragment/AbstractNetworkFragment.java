/*
 * Sends network requests for fragments and routes their replies back to the subclass.
 * makeNetworkRequest and requestMultipart add default body fields or query parameters and headers,
 * then send through the WSConnector singleton. Successful replies pass through handleResponse,
 * which reads the "status" flag and unwraps the payload before calling onNetworkResponseSuccess.
 * Failures pass through handleError, which may end the session, silently drop token-conflict
 * codes, or call onNetworkResponseError with a title and message. Subclasses supply those two
 * callbacks.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.util.ArrayUtils;
import com.quarano.rydedriver.APIKeys;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.model.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.services.WSConnector;
import xyz.brimerix.commonLibs.services.interfaces.RestClientHandler;
import xyz.brimerix.commonLibs.utils.Utils;

public abstract class AbstractNetworkFragment extends BaseFragment implements RestClientHandler {
    /**
     * Supplies the token that goes into every default body, query string and header.
     */
    APIKeys apiKeys = new APIKeys();

    /**
     * Static entry point the anonymous response listeners use to reach the private handleResponse.
     */
    public static void dispatchResponse(AbstractNetworkFragment networkFragment, String url, JSONObject response) {
        networkFragment.handleResponse(url, response);
    }

    private void handleResponse(String url, JSONObject response) {
        try {
            // "status" must be present and boolean. Otherwise a JSONException reaches the outer
            // catch and only showConnectionError runs.
            if (response.getBoolean("status")) {
                // For these endpoints the whole envelope is passed on unchanged, so their handlers
                // read status and payload themselves. Matching is by substring, so GET URLs with
                // appended query strings still match.
                if (url.contains(AppConstant.BASE_URL_API + "member/logoutmember")
                        || url.contains(AppConstant.BASE_URL_API + "member/forgotPassword")
                        || url.contains(AppConstant.BASE_URL_API + "member/changepassword")
                        || url.contains(AppConstant.BASE_URL_API + "member/reSendCodeForTmpMember")
                        || url.contains(AppConstant.BASE_URL_API + "member/sendCodeVerification")
                        || url.contains(AppConstant.BASE_URL_API + "job/driverSearchJobV4")
                        || url.contains(AppConstant.BASE_URL_CMS + "job/getRyde")
                        || url.contains(AppConstant.BASE_URL_CMS + "job/decline")
                        || url.contains(AppConstant.BASE_URL_CMS + "member/updateSetting")
                        || url.contains(AppConstant.BASE_URL_CMS + "member/setting/updateLeaveTime")
                        || url.contains(AppConstant.BASE_URL_CMS + "member/facebook/disconnect")
                        || url.contains(AppConstant.BASE_URL_CMS + "payment/wallet/cashOut")
                        || url.contains(AppConstant.BASE_URL_CMS + "payment/wallet/transactions")
                        || url.contains(AppConstant.BASE_URL_CMS + "payment/source/attachMember")
                        || url.contains(AppConstant.BASE_URL_CMS + "rydeSend/deposit/refund")
                        || url.contains(AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/delete")
                        || url.contains(AppConstant.BASE_URL_CMS + "payment/wallet/monthlyReport")
                        || url.contains(AppConstant.BASE_URL_MS + "trip/pending")
                        || url.contains(AppConstant.BASE_URL_MS + "member/review")
                        || url.contains(AppConstant.BASE_URL_ONBOARDING + "onboarding/token")) {
                    onNetworkResponseSuccess(url, response);
                } else {
                    // Other endpoints are unwrapped: "result" wins over "data", and each is tried
                    // as an object, then as an array. Example: {"status":true,"data":[1,2]}
                    // delivers the array [1,2]. With neither key present an empty JSONObject is
                    // delivered, so success is never reported with null.
                    if (!response.isNull("result")) {
                        try {
                            JSONObject result = response.getJSONObject("result");
                            onNetworkResponseSuccess(url, result);
                        } catch (JSONException e) {
                            // A "result" that is neither an object nor an array makes this throw
                            // too, which ends in showConnectionError.
                            JSONArray result = response.getJSONArray("result");
                            onNetworkResponseSuccess(url, result);
                        }
                    } else if (!response.isNull("data")) {
                        try {
                            JSONObject result = response.getJSONObject("data");
                            onNetworkResponseSuccess(url, result);
                        } catch (JSONException e) {
                            JSONArray result = response.getJSONArray("data");
                            onNetworkResponseSuccess(url, result);
                        }
                    } else {
                        JSONObject result = new JSONObject();
                        onNetworkResponseSuccess(url, result);
                    }
                }
            } else {
                // A false status needs an "error" object. Without one the outer catch shows a
                // connection error instead of calling handleError.
                JSONObject error = response.getJSONObject("error");
                handleError(url, error);
            }
        } catch (JSONException e) {
            showConnectionError();
        }
    }


    /**
     * Writes into and returns the caller's map, overwriting any entries that share these keys.
     */
    public HashMap<String, Object> getDefaultBody(HashMap<String, Object> params) {
        params.put("Token", apiKeys.getRydeToken());
        params.put("appName", "com.quarano.rydedriver");
        params.put("deviceType", "ANDROID");
        params.put("DeviceType", "ANDROID");
        params.put("version", Utils.getAppVersion(RydeApplication.getContext()));
        return params;
    }

    public HashMap<String, Object> getDefaultHeaders(HashMap<String, Object> headers) {
        // Token is always sent; Authorization is added only when a decrypted user exists.
        User user = RydeApplication.getDecryptedUser();
        headers.put("Token", apiKeys.getRydeToken());
        if (user != null)
            headers.put("Authorization", "Bearer " + user.token);
        return headers;
    }

    /**
     * The URL must carry no query of its own, since "?Token=" is appended directly. The fixed
     * parameters are not encoded, caller values are, and keys never are. Example: {ids:[a,b], q:"x
     * y"} appends "&ids[]=a&ids[]=b&q=x+y", with pairs in HashMap iteration order.
     */
    public String getDefaultQueryParams(String requestUrl, HashMap<String, Object> params) {
        String requestPath = requestUrl;
        requestPath += "?Token=" + apiKeys.getRydeToken();
        requestPath += "&appName=com.quarano.rydedriver";
        requestPath += "&deviceType=ANDROID";
        requestPath += "&DeviceType=ANDROID";
        requestPath += "&version=" + Utils.getAppVersion(RydeApplication.getContext());
        List<String> keys = new ArrayList<>(params.keySet());
        for (String key : keys) {
            if (params.get(key) instanceof ArrayList<?>) {
                // List elements must be Strings, because the enhanced for casts each one.
                for (String value : (ArrayList<String>) params.get(key)) {
                    requestPath += "&" + key + "[]=" + encodeQueryValue(value);
                }
            } else {
                requestPath += "&" + key + "=" + encodeQueryValue(params.get(key));
            }
        }
        return requestPath;
    }

    private static String encodeQueryValue(Object value) {
        try {
            // URLEncoder form-encodes, so a space becomes "+". UTF-8 is a charset every Java
            // platform must support, so the fallback is not expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * A null error gives the subclass an all-null error. A missing or non-integer "code" is logged
     * and handling falls through to the message step.
     */
    public void handleError(final String url, JSONObject error) {
        if (error == null) {
            onNetworkResponseError(url, null, null, null);
        } else {
            try {
                // Codes in LOGOUT_CODE clear the session locally, in LoginManager and in the
                // application, then open AuthActivity. No error callback follows.
                if (ArrayUtils.contains(AppConstant.LOGOUT_CODE, error.getInt("code"))) {
                    logoutUser();
                    LoginManager.getInstance().logOut();
                    RydeApplication.logout();
                    openActivity(AuthActivity.class, new Bundle(), false);
                    return;
                } else {
                    if (ArrayUtils.contains(AppConstant.TOKEN_CONFLICT, error.getInt("code"))) {
                        // Codes in TOKEN_CONFLICT end handling with no callback at all.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                String header = "";
                if (error.has("title")) header = error.getString("title");
                // "title" is optional and defaults to "", but "msg" is required. If it is absent
                // only the stack trace is printed and the subclass hears nothing.
                String message = error.getString("msg");
                onNetworkResponseError(url, header, message, error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public abstract void onNetworkResponseError(String url, String header, String message, Object response);

    @Override
    public abstract void onNetworkResponseSuccess(String url, Object response);

    @Override
    public void makeNetworkRequest(final String url, HashMap<String, Object> params, int method) {
        // Delegates with an empty header map, which getDefaultHeaders then fills.
        makeNetworkRequest(url, params, new HashMap<String, Object>(), method);
    }

    @Override
    public void makeNetworkRequest(String url, HashMap<String, Object> params, HashMap<String, Object> headers, int method) {
        // POST and PUT carry the defaults in the body and GET carries them in the URL. Other
        // methods, such as DELETE, get neither, only the default headers.
        if (method == Request.Method.POST || method == Request.Method.PUT) {
            params = getDefaultBody(params);
        } else if (method == Request.Method.GET) {
            url = getDefaultQueryParams(url, params);
        }

        final String requestUrl = url;
        final HashMap<String, Object> body = params;
        HashMap<String, Object> header = getDefaultHeaders(headers);
        // Only URLs containing API_HUB_URL get the x-api-key header.
        if (requestUrl.contains(AppConstant.API_HUB_URL)) {
            header.put("x-api-key", AppConstant.getProxyKey(new APIKeys()));
        }
        WSConnector.getInstance().requestJsonObject(requestUrl, body, header, method, new WSConnector.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures from driverActivity, job/location and GET rydeHelp/topics are dropped
                // with no callback. trip/list reports an all-null error without reading the body.
                if (requestUrl.contains("driverActivity")) return;
                if (requestUrl.contains(AppConstant.BASE_URL_MS + "rydeHelp/topics") && method == Request.Method.GET) {
                    return;
                }
                if (requestUrl.contains("trip/list")) {
                    handleError(requestUrl, null);
                    return;
                }
                if (requestUrl.contains("job/location")) return;
                try {
                    // If networkResponse is null, as happens when no response arrives, this throws
                    // and the catch reports an all-null error.
                    JSONObject json = new JSONObject(new String(error.networkResponse.data));
                    JSONObject ws = json.getJSONObject("error");
                    // The HTTP status replaces any code in the body, so the LOGOUT_CODE and
                    // TOKEN_CONFLICT checks test it. Example: a 401 with {"error":{"msg":"x"}}
                    // reaches handleError with code 401.
                    ws.put("code", error.networkResponse.statusCode);
                    handleError(requestUrl, ws);
                } catch (Exception e) {
                    e.printStackTrace();
                    onNetworkResponseError(requestUrl, null, null, null);
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                dispatchResponse(AbstractNetworkFragment.this, requestUrl, response);
            }

        });
    }

    @Override
    public void makeNetworkRequest(final String requestUrl, HashMap<String, Object> params, int method, boolean isAPIHub) {
        // This variant adds no default body, query parameters or headers and sends an empty header
        // map. The raw envelope goes straight to onNetworkResponseSuccess without the status
        // check, and any failure only shows a connection error.
        WSConnector.getInstance().requestJsonObject(requestUrl, params, new HashMap<String, Object>(), method, new WSConnector.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showConnectionError();
            }

            @Override
            public void onResponse(JSONObject response) {
                onNetworkResponseSuccess(requestUrl, response);
            }

        });
    }

    @Override
    public void requestMultipart(final String url, HashMap<String, Object> params, HashMap<String, byte[]> multipart) {
        // Delegates with an empty header map, which getDefaultHeaders fills.
        requestMultipart(url, params, new HashMap<String, Object>(), multipart);
    }

    @Override
    public void requestMultipart(final String url, HashMap<String, Object> params, HashMap<String, Object> headers, HashMap<String, byte[]> multipart) {
        // Multipart requests always get the default body. The server's own code is kept here, and
        // failures without a parsable body report an all-null error.
        params = getDefaultBody(params);
        HashMap<String, Object> hdrs = getDefaultHeaders(headers);
        WSConnector.getInstance().requestMultipart(url, params, hdrs, multipart, new WSConnector.ResponseListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // A missing networkResponse or an unparsable body throws here and falls back
                    // to the all-null error below.
                    final JSONObject json = new JSONObject(new String(error.networkResponse.data));
                    JSONObject ws = json.getJSONObject("error");
                    handleError(url, ws);
                } catch (Exception e) {
                    e.printStackTrace();
                    onNetworkResponseError(url, null, null, null);
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // Successful multipart replies are unwrapped by handleResponse in the same way as
                // JSON requests.
                dispatchResponse(AbstractNetworkFragment.this, url, response);
            }

        });
    }

}
