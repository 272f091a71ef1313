/*
 * Sends JSON GET, POST and PUT requests and multipart image uploads through one shared Volley
 * queue, and keeps a small file cache of JSON responses. requestJsonObject picks a per-method
 * builder from an int code. Each builder wraps the caller's ResponseListener so that every outcome
 * is first written to the app logger and the remote log helper, then passed on. Every request
 * merges the caller's headers with an app-version User-Agent and gets a fresh retry policy. The
 * queue is built lazily on first use, optionally with a TLS client certificate, and the static
 * instance keeps it once getInstance has run.
 */
package xyz.brimerix.commonLibs.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.quarano.rydedriver.APIKeys;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.config.BuildConfiguration;
import com.quarano.rydedriver.kotlin.tool.datadog.RydeDatadog;
import com.quarano.rydedriver.network.RydeOkHttpStack;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.BaseApplication;
import xyz.brimerix.commonLibs.utils.StorageHandler;
import xyz.brimerix.commonLibs.utils.Utils;

public class WSConnector {

	private final int DEFAULT_TIMEOUT_MS = 20000;
	/**
	 * Each request waits 20000 ms and then gets one retry. With DefaultRetryPolicy's backoff
	 * multiplier of 1, the retry's timeout doubles to 40000 ms, so a request can take about 60 s
	 * before the error listener runs. A policy counts its own retries, so each request gets a new
	 * one.
	 */
	private RetryPolicy newRetryPolicy() {
		return new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}

	/**
	 * Created lazily by getInstance. The constructor is public, and an instance made through it
	 * builds a second queue of its own, because mRequestQueue is a per-instance field.
	 */
	private static WSConnector instance;
	APIKeys apiKeys;
	/**
	 * Password for the client certificate keystore; it is set only while the queue with the client
	 * certificate is being built.
	 */
	private String certificateKey;


	/**
	 * These codes equal Volley's Request.Method values for POST, GET and PUT. requestJsonObject
	 * compares against these three only, so other Volley codes such as DELETE are ignored there.
	 */
	public static final int POST_METHOD = 1;
	public static final int GET_METHOD = 0;
	public static final int PUT_METHOD = 2;

	/**
	 * Each request reports to one of these after it has been logged. A null listener still lets
	 * the request run, but nothing is then logged or reported.
	 */
	public static interface ResponseListener {
		public void onResponse(JSONObject response);

		public void onErrorResponse(VolleyError error);
	}

	static String TAG_NAME = "RYDE-API";
	/**
	 * Shared by every request from this instance; getRequestQueue sets it once and never replaces
	 * it.
	 */
	private RequestQueue mRequestQueue;

	/**
	 * Builds the queue eagerly so the request methods can add to mRequestQueue without a null
	 * check. getRequestQueue already assigns the field, so this line stores the same object.
	 */
	public WSConnector() {
		mRequestQueue = getRequestQueue();
	}

	/**
	 * Appends "_key_value" to the prefix for each non-null parameter, in the map's iteration
	 * order, then hashes the result with Utils.md5. For prefix "trips" and {page=2} the hashed
	 * text is "trips_page_2". A null value adds nothing, so {page=null} gives the same name as an
	 * empty map.
	 */
	private String getFileName(String filePrefix, HashMap<String, Object> parameters) {
		Set<String> keys = parameters.keySet();

		ArrayList<String> keyList = new ArrayList<String>();
		keyList.addAll(keys);

		for (String key : keyList) {
			Object value = parameters.get(key);

			if (value == null)
				continue;

			filePrefix += "_" + key + "_" + value.toString();
		}
		return Utils.md5(filePrefix);
	}

	/**
	 * Reads back what saveToCache wrote for the same key and parameters. The folder is the hash of
	 * the key alone, and the file name also mixes in the parameters. Returns null when the stored
	 * text is empty or is not valid JSON; a parse failure is only printed.
	 */
	private JSONObject getFromCache(String key, HashMap<String, Object> parameters) {
		String folder = Utils.md5(key);
		String name = getFileName(key, parameters);
		String data = StorageHandler.getFile(folder, name, ".json");
		if (!TextUtils.isEmpty(data)) {
			try {
				return new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Creates the shared instance on the first call; later calls return that same instance.
	 */
	public static WSConnector getInstance() {
		if (instance == null) {
			instance = new WSConnector();
		}
		return instance;
	}

	/**
	 * LIVE builds load one raw PKCS12 resource and every other build state loads the other. Either
	 * file is opened with the key from AppConstant.getCertKey.
	 */
	private int getRawCert() {
		if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
			return R.raw.ryde_io_client_cert;
		} else {
			return R.raw.certificate;
		}
	}

	/**
	 * Sends a GET with no body. params is only written to the logs, so any query values must
	 * already be in url. dateFormat is taken when the request is built, so both log paths record
	 * the start time, not the reply time.
	 */
	private void requestGetJsonObject(final String url, final HashMap<String, Object> params, final HashMap<String, Object> headerParams, final ResponseListener listener) {
		//  DDLogs
		final String dateFormat = Utils.getCurrentDateTimeWithMilli();


		Request<JSONObject> req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				// A null listener skips the logging as well as the callback.
				if (listener == null)
					return;

				String message =
						"GET : " + url + "\n" +
								"Header : " + new Gson().toJson(headerParams) + "\n" +
								"Request : " + new Gson().toJson(params) + "\n" +
								"Response : " + new Gson().toJson(response) + "\n ";

				RydeApplication.logger.debug(TAG_NAME, message);
				RydeDatadog.Companion companion = RydeDatadog.Companion;

				// The status is not read from the reply; the success log always records 200.
				int success = 200;

				companion.addDatadogLog(
						companion.getLogData(dateFormat, url, success, "GET", params, response),
						4
				);
				listener.onResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (listener == null)
					return;

				String responseData;
				int statusCode;
				// With no HTTP reply (for example a timeout or no connection) or no body, there is
				// no status, so 0 is logged along with the error's own text. Otherwise the raw
				// body is decoded with the platform charset.
				if (error.networkResponse == null || error.networkResponse.data == null) {
					statusCode = 0;
					responseData = error.toString();
				} else {
					NetworkResponse response = error.networkResponse;
					statusCode = response.statusCode;
					responseData = new String(response.data);
				}

				String message =
						"GET : " + url + "\n" +
								"Header : " + new Gson().toJson(headerParams) + "\n" +
								"Request : " + new Gson().toJson(params) + "\n" +
								"Error " + statusCode + " : " + responseData + "\n ";
				RydeApplication.logger.warn(TAG_NAME, message);

				RydeDatadog.Companion companion = RydeDatadog.Companion;
				companion.addDatadogLog(
						companion.getLogData(dateFormat, url, statusCode, "GET", params, responseData),
						6);

				// Called after logging, with the original VolleyError, so callers can still
				// inspect networkResponse themselves.
				listener.onErrorResponse(error);
			}
		}) {

			// Volley calls this when it sends the request, so headerParams is read then, not when
			// the request was built. Every non-null entry is added as its toString text.
			// User-Agent is set last, so a User-Agent passed in headerParams is always replaced.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = super.getHeaders();

				if (headers == null)
					headers = new HashMap<String, String>();

				// Request.getHeaders returns an empty immutable map by default, so the entries go
				// into a copy.
				Map<String, String> parameters = new HashMap<>(headers);

				Set<String> keys = headerParams.keySet();
				ArrayList<String> keyList = new ArrayList<String>();
				keyList.addAll(keys);

				for (String key : keyList) {
					Object value = headerParams.get(key);

					if (value == null)
						continue;

					parameters.put(key, value.toString());
				}

				parameters.put(
						"User-Agent",
						"RydeDriverAndroid/" + Utils.getAppVersion(RydeApplication.getContext()));

				return parameters;
			}
		};

		// Set before the request is queued, so it never runs under the default policy.
		req.setRetryPolicy(newRetryPolicy());
		mRequestQueue.add(req);
	}

	/**
	 * Same flow as the GET builder, except that params becomes the JSON body. Null or empty params
	 * send no body at all, not "{}".
	 */
	private void requestPostJsonObject(final String url, final HashMap<String, Object> params, final HashMap<String, Object> headerParams, final ResponseListener listener) {

		JSONObject jsonObject = null;
		if (params != null && params.size() > 0) {
			jsonObject = new JSONObject(params);
		}
		//////////////////////////////// DDLogs /////////////////////////////////////
		final String dateFormat = Utils.getCurrentDateTimeWithMilli();


		JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				if (listener == null)
					return;

				String message =
						"POST : " + url + "\n" +
								"Header : " + new Gson().toJson(headerParams) + "\n" +
								"Request : " + new Gson().toJson(params) + "\n" +
								"Response : " + new Gson().toJson(response) + "\n ";

				RydeApplication.logger.debug(TAG_NAME, message);
				RydeDatadog.Companion companion = RydeDatadog.Companion;

				int success = 200;

				companion.addDatadogLog(
						companion.getLogData(dateFormat, url, success, "POST", params, response),
						4);

				listener.onResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (listener == null)
					return;

				String responseData;
				int statusCode;
				if (error.networkResponse == null || error.networkResponse.data == null) {
					statusCode = 0;
					responseData = error.toString();
				} else {
					NetworkResponse response = error.networkResponse;
					statusCode = response.statusCode;
					responseData = new String(response.data);
				}

				String message =
						"POST : " + url + "\n" +
								"Header : " + new Gson().toJson(headerParams) + "\n" +
								"Request : " + new Gson().toJson(params) + "\n" +
								"Error " + statusCode + " : " + responseData + "\n ";

				RydeApplication.logger.warn(TAG_NAME, message);

				RydeDatadog.Companion companion = RydeDatadog.Companion;
				companion.addDatadogLog(
						companion.getLogData(dateFormat, url, statusCode, "POST", params, responseData),
						6
				);

				listener.onErrorResponse(error);
			}
		}) {


			// Same header merge as the GET request; User-Agent still wins over headerParams.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = super.getHeaders();

				if (headers == null)
					headers = new HashMap<String, String>();

				Map<String, String> parameters = new HashMap<>(headers);

				Set<String> keys = headerParams.keySet();
				ArrayList<String> keyList = new ArrayList<String>();
				keyList.addAll(keys);

				for (String key : keyList) {
					Object value = headerParams.get(key);

					if (value == null)
						continue;

					parameters.put(key, value.toString());
				}

				parameters.put(
						"User-Agent",
						"RydeDriverAndroid/" + Utils.getAppVersion(RydeApplication.getContext()));

				return parameters;
			}
		};

		req.setRetryPolicy(newRetryPolicy());

		mRequestQueue.add(req);
	}

	/**
	 * PUT twin of requestPostJsonObject. The body rule, logging and headers are identical; only
	 * the method and the log label differ.
	 */
	private void requestPutJsonObject(final String url, final HashMap<String, Object> params, final HashMap<String, Object> headerParams, final ResponseListener listener) {
		JSONObject jsonObject = null;

		if (params != null && params.size() > 0) {
			jsonObject = new JSONObject(params);
		}
		//////////////////////////////// DDLogs /////////////////////////////////////
		final String dateFormat = Utils.getCurrentDateTimeWithMilli();


		JsonObjectRequest req = new JsonObjectRequest(Request.Method.PUT, url, jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				if (listener == null)
					return;

				String message =
						"PUT : " + url + "\n" +
								"Header : " + new Gson().toJson(headerParams) + "\n" +
								"Request : " + new Gson().toJson(params) + "\n" +
								"Response : " + new Gson().toJson(response) + "\n ";

				RydeApplication.logger.debug(TAG_NAME, message);

				RydeDatadog.Companion companion = RydeDatadog.Companion;

				int success = 200;

				companion.addDatadogLog(
						companion.getLogData(dateFormat, url, success, "PUT", params, response),
						4);

				listener.onResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (listener == null)
					return;

				String responseData;
				int statusCode;
				if (error.networkResponse == null || error.networkResponse.data == null) {
					statusCode = 0;
					responseData = error.toString();
				} else {
					NetworkResponse response = error.networkResponse;
					statusCode = response.statusCode;
					responseData = new String(response.data);
				}

				String message =
						"PUT : " + url + "\n" +
								"Header : " + new Gson().toJson(headerParams) + "\n" +
								"Request : " + new Gson().toJson(params) + "\n" +
								"Error " + statusCode + " : " + responseData + "\n ";

				RydeApplication.logger.warn(TAG_NAME, message);
				RydeDatadog.Companion companion = RydeDatadog.Companion;
				companion.addDatadogLog(
						companion.getLogData(dateFormat, url, statusCode, "PUT", params, responseData),
						6
				);

				listener.onErrorResponse(error);
			}
		}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = super.getHeaders();

				if (headers == null)
					headers = new HashMap<String, String>();

				Map<String, String> parameters = new HashMap<>(headers);

				Set<String> keys = headerParams.keySet();
				ArrayList<String> keyList = new ArrayList<String>();
				keyList.addAll(keys);

				for (String key : keyList) {
					Object value = headerParams.get(key);

					if (value == null)
						continue;

					parameters.put(key, value.toString());
				}

				parameters.put(
						"User-Agent",
						"RydeDriverAndroid/" + Utils.getAppVersion(RydeApplication.getContext())
				);

				return parameters;
			}
		};

		req.setRetryPolicy(newRetryPolicy());
		mRequestQueue.add(req);
	}

	/**
	 * Writes response.toString() where getFromCache will look for it: folder from the hashed key,
	 * name from getFileName. response must not be null.
	 */
	private void saveToCache(String key, HashMap<String, Object> parameters, JSONObject response) {
		String folder = Utils.md5(key);
		String name = getFileName(key, parameters);
		StorageHandler.saveFile(folder, name, ".json", response.toString());
	}

	public void clearAllCache() {
		StorageHandler.removeAll();
	}

	/**
	 * Removes the folder named by the hash of key, which drops the cached responses for every
	 * parameter set saved under that key at once.
	 */
	public void clearCache(String key) {
		String folder = Utils.md5(key);
		StorageHandler.removeFolder(folder);
	}

	/**
	 * Starts from the live key and swaps in the other key only for DEVELOP, so every other build
	 * state, LIVE included, returns the live key. It builds its own APIKeys and leaves the apiKeys
	 * and certificateKey fields untouched.
	 */
	public String getCertificateKey() {
		String key;
		APIKeys apiKeys = new APIKeys();
		key = apiKeys.getCertificateKeyLive();
		switch (AppConstant.BUILD_STATE) {
			case DEVELOP:
				key = apiKeys.getCertificateKey();
				break;
			default:
				break;
		}
		return key;
	}


	/**
	 * Builds the queue on the first call and returns the same one afterwards. The context is the
	 * application instance, so the queue is not tied to any activity.
	 */
	public RequestQueue getRequestQueue() {
		Context context = BaseApplication.getInstance();
		if (mRequestQueue == null) {

			// When this flag is on, the TLS layer presents the client certificate from the raw
			// resource. Server certificates are still checked against the platform's default trust
			// store, because the trust manager factory is initialised with a null keystore.
			if (AppConstant.CERTIFICATE_PINNING) {
				try {
					apiKeys = new APIKeys();
					certificateKey = AppConstant.getCertKey(apiKeys);

					// Load the client certificate from the raw resources
					InputStream cert = context.getResources().openRawResource(getRawCert());

					// Generate a KeyStore that contains client certificate
					KeyStore keyStore = KeyStore.getInstance("PKCS12");
					// The same key opens the PKCS12 file and later unlocks its private key at
					// kmf.init. A wrong key fails at load with IOException, or at kmf.init with
					// UnrecoverableKeyException.
					keyStore.load(cert, certificateKey.toCharArray());
					cert.close();

					// Create TrustManager
					TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					tmf.init((KeyStore) null);
					TrustManager[] trustManagers = tmf.getTrustManagers();

					// Create KeyManager
					KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
					kmf.init(keyStore, certificateKey.toCharArray());
					KeyManager[] keyManagers = kmf.getKeyManagers();

					// SSL context with the client key and the default trust managers
					SSLContext sslContext = SSLContext.getInstance("TLS");
					sslContext.init(keyManagers, trustManagers, new SecureRandom());
					SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

					// The socket factory carrying the client key is handed to the app's HTTP
					// stack; its first argument is left null.
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack(null, sslSocketFactory));

				} catch (CertificateException e) {
					// Each checked failure in the certificate setup falls back to a queue without
					// the client certificate, so requests still go out. The only trace is a log
					// line whose tag names the exception.
					Log.e("WSConnector-CertificateException", String.valueOf(e));
					e.printStackTrace();
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
				} catch (NoSuchAlgorithmException e) {
					Log.e("WSConnector-NoSuchAlgorithmException", String.valueOf(e));
					e.printStackTrace();
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
				} catch (KeyStoreException e) {
					Log.e("WSConnector-KeyStoreException", String.valueOf(e));
					e.printStackTrace();
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
				} catch (KeyManagementException e) {
					Log.e("WSConnector-KeyManagementException", String.valueOf(e));
					e.printStackTrace();
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
				} catch (IOException e) {
					Log.e("WSConnector-IOException", String.valueOf(e));
					e.printStackTrace();
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
				} catch (UnrecoverableKeyException e) {
					Log.e("WSConnector-UnrecoverableKeyException", String.valueOf(e));
					e.printStackTrace();
					mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
				}


			} else {
				mRequestQueue = Volley.newRequestQueue(context, new RydeOkHttpStack());
			}
		}
		return mRequestQueue;
	}

	/**
	 * Dispatches on the method code. Any value other than the three constants sends nothing and
	 * never calls the listener.
	 */
	public void requestJsonObject(String url, HashMap<String, Object> params, HashMap<String, Object> headerParams, int method, final ResponseListener listener) {
		if (method == POST_METHOD) {
			requestPostJsonObject(url, params, headerParams, listener);
		} else if (method == PUT_METHOD) {
			requestPutJsonObject(url, params, headerParams, listener);
		} else if (method == GET_METHOD) {
			requestGetJsonObject(url, params, headerParams, listener);
		}
	}

	/**
	 * Sends a multipart POST whose form fields come from params and whose file parts come from
	 * data. params must not be null, since it is read right away; headerParams and data are read
	 * only when Volley builds the request.
	 */
	public void requestMultipart(final String url, final HashMap<String, Object> params, final HashMap<String, Object> headerParams,
								 final HashMap<String, byte[]> data, final ResponseListener listener) {
		//////////////////////////////// DDLogs /////////////////////////////////////
		final String dateFormat = Utils.getCurrentDateTimeWithMilli();

		Map<String, String> paramsFinal = new HashMap<>();

		// Only String and Double values become form fields; Integer, Boolean or null values are
		// dropped without notice. For example, {name="a", count=3, lat=1.5} sends only name and
		// lat.
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() instanceof String) {
				paramsFinal.put(entry.getKey(), entry.getValue().toString());
			} else if(entry.getValue() instanceof Double) {
				paramsFinal.put(entry.getKey(), entry.getValue().toString());
			}
		}

		Request<NetworkResponse> request = new VolleyMultipartRequest(Request.Method.POST, url,
				new Response.Listener<NetworkResponse>() {
					@Override
					public void onResponse(NetworkResponse resultResponse) {
						// The body is decoded before the null-listener check, but with no listener
						// nothing is parsed or logged.
						String strResponse = new String(resultResponse.data);

						if (listener == null)
							return;

						// A reply that is not a JSON object becomes an error callback wrapping the
						// JSONException. Callers see a failed request even though the HTTP call
						// itself succeeded.
						try {
							JSONObject obj = new JSONObject(strResponse);
							listener.onResponse(obj);

							// Logging runs after the listener already has the result. Its own
							// failures are caught here, so they never reach the outer catch and
							// report the same reply a second time as an error.
							try {
								String message =
										"MULTIPART : " + url + "\n" +
												"Request : " + new Gson().toJson(params) + "\n" +
												"Response : " + new Gson().toJson(resultResponse) + "\n ";
								RydeApplication.logger.debug(TAG_NAME, message);

								JSONObject logResponse = new JSONObject(strResponse);
								int success = 200;
								RydeDatadog.Companion companion = RydeDatadog.Companion;

								// The success path logs the method as "POST" with no request
								// params. The error path logs "MULTIPART" together with params.
								companion.addDatadogLog(
										companion.getLogData(dateFormat, url, success, "POST", null, logResponse),
										4);

							} catch (JSONException e) {
								Log.e("JSONException", e.toString());
							} catch (Exception e) {
								Log.e("Exception", e.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
							listener.onErrorResponse(new VolleyError(e));
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (listener == null)
							return;

						String responseData;
						int statusCode;
						if (error.networkResponse == null || error.networkResponse.data == null) {
							statusCode = 0;
							responseData = error.toString();
						} else {
							NetworkResponse response = error.networkResponse;
							statusCode = response.statusCode;
							responseData = new String(response.data);
						}

						String message =
								"MULTIPART : " + url + "\n" +
										"Request : " + new Gson().toJson(params) + "\n" +
										"Error " + statusCode + " : " + responseData + "\n ";

						RydeApplication.logger.warn(TAG_NAME, message);

						RydeDatadog.Companion companion = RydeDatadog.Companion;
						companion.addDatadogLog(
								companion.getLogData(dateFormat, url, statusCode, "MULTIPART", params, responseData),
								6);

						listener.onErrorResponse(error);
					}
				}
		) {

			// Returns the filtered map built once when requestMultipart ran, not a fresh copy of
			// params.
			@Override
			public Map<String, String> getParams() {
				return paramsFinal;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = super.getHeaders();

				if (headers == null)
					headers = new HashMap<String, String>();

				Map<String, String> parameters = new HashMap<>(headers);

				Set<String> keys = headerParams.keySet();
				ArrayList<String> keyList = new ArrayList<String>();
				keyList.addAll(keys);

				for (String key : keyList) {
					Object value = headerParams.get(key);

					if (value == null)
						continue;

					parameters.put(key, value.toString());
				}

				parameters.put(
						"User-Agent",
						"RydeDriverAndroid/" + Utils.getAppVersion(RydeApplication.getContext())
				);

				return parameters;
			}

			// Each data entry becomes one part labelled image/jpeg and named from the current time
			// down to the second, in the form yyyyMMdd_HHmmss.jpg. Parts built in the same second
			// share one file name, and only their map keys tell them apart. A null data map sends
			// no file parts.
			@Override
			public Map<String, DataPart> getByteData() {
				Map<String, DataPart> params = new HashMap<>();

				if (data != null) {
					ArrayList<String> keys = new ArrayList<>(data.keySet());

					for (String key : keys) {
						byte[] image = data.get(key);
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
						String dateTime = dateFormat.format(new Date());
						params.put(key, new DataPart(dateTime + ".jpg", image, "image/jpeg"));
					}
				}

				return params;
			}
		};

		// Same fresh policy as the JSON requests, so an upload also gets one retry with a doubled
		// timeout.
		request.setRetryPolicy(newRetryPolicy());
		mRequestQueue.add(request);
	}
}
