/*
 * Maintains a driver's realtime link to the backend: a repeating location loop sent over gRPC and
 * a Socket.IO connection that carries trip offers. connectRydeGrpc starts the loop. Each tick
 * reads the current location, rounds it and sends it through GrpcServerClient, and each reply
 * comes back through onSendDriverLocation, which reconnects the socket when it is down. Socket
 * callbacks share the connected and connecting flags with connectRydeSocket and destroy, post
 * SocketStatusEvent on EventBus, join the driver room on connect, and forward trip and destination
 * events. destroy or destroySocket set isDestroyed, which blocks reconnection until connectSocket
 * clears it.
 */
package com.quarano.rydedriver.sockets;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.events.DriverLocationEvent;
import com.quarano.rydedriver.events.EditDestinationEvent;
import com.quarano.rydedriver.events.SocketStatusEvent;
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.EditDestinationSocketModel;
import com.quarano.rydedriver.kotlin.tool.grpc.server.GrpcServerClient;
import com.quarano.rydedriver.kotlin.util.KalmanLatLong;
import com.quarano.rydedriver.model.OnDemandTripRequest;
import com.quarano.rydedriver.services.OnDemandTripHandler;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

import norriro.OndemandMs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.utils.Utils;

/**
 * Registered with GrpcServerClient as its callback, so every gRPC location reply drives the socket
 * reconnect logic below.
 */
public class RydeSocketListener implements GrpcServerClient.GrpcServerCallback {

    private final String url;

    private final String namespace;

    private int nationalId;

    private String id;

    private final String token;

    /**
     * Interval in milliseconds between location sends once subscribe() has started the loop.
     */
    private final int locationDelay = 4000;

    /**
     * Built with the no-argument constructor, so posted runnables run on the Looper of the thread
     * that created this instance.
     */
    private Handler locationTimer = new Handler();

    private Runnable locationRunnable;

    /**
     * Replaced with a new socket on each reconnect and set to null by destroy and destroySocket.
     */
    private Socket mSocket;

    /**
     * Created lazily by connectRydeGrpc or by the first sendLocation that finds it null.
     */
    private GrpcServerClient grpcServer;

    private final int reconnectionAttempts = 3;

    private final int reconnectCount = 0;

    /**
     * Shared instance handed out by both getInstance overloads.
     */
    private static RydeSocketListener socketListener;

    private final KalmanLatLong kalmanLatLong = new KalmanLatLong();

    /**
     * Stays false until the first gRPC reply, so the "GRPC - Connected" log is written only once.
     */
    private boolean isGrpcConnected = false;

    /**
     * Set by the socket's connect, disconnect and error callbacks and cleared by destroy; it
     * decides whether connectRydeSocket builds a new socket.
     */
    private boolean isSocketConnected = false;

    /** True from connect() until the socket reports connect, disconnect or connect_error. */
    private volatile boolean isSocketConnecting = false;

    /** True from destroy() or destroySocket() until connectSocket() is called again. */
    private volatile boolean isDestroyed = false;

    private String TAG_NAME = "RYDE-SCKT";

    public RydeSocketListener(int nationalId, String id, String url, String namespace, String token) {

        this.nationalId = nationalId;
        this.id = id;
        this.url = url;
        this.namespace = namespace;
        this.token = token;

    }

    /**
     * Only the first call builds the instance. Later calls ignore url, namespace, token and
     * nationalId and can only change the driver id.
     */
    public static RydeSocketListener getInstance(int nationalId, String id, String url, String namespace, String token) {
        if (socketListener == null) {
            socketListener = new RydeSocketListener(nationalId, id, url, namespace, token);
        }

        // Updates the id that later location sends and room joins use, so switching drivers reuses
        // the same socket and gRPC client.
        if (!socketListener.getConnectedDriverId().equals(id)) {
            socketListener.setConnectedDriverId(id);
        }

        return socketListener;
    }

    /**
     * Must run on each new socket before connect(), because connectRydeSocket calls off() on the
     * old socket and the new one starts with no handlers.
     */
    private void addSocketListener() {

        mSocket.on(Socket.EVENT_CONNECT, args -> {

            RydeApplication.logger.debug(TAG_NAME, "Socket connected : " + url + "/" + namespace);

            RydeApplication.datadogLogger.i("Socket - Connected", null, new HashMap<>());

            isSocketConnected = true;
            isSocketConnecting = false;

            // Subscribers tell the states apart by the status strings "connected", "disconnected"
            // and "connection_error".
            EventBus.getDefault().post(new SocketStatusEvent("connected"));

            // Runs on every connect, so the driver room is joined again after each rebuilt socket.
            join();

        }).on(Socket.EVENT_DISCONNECT, args -> {

            // args[0] is the disconnect reason; it is wrapped in an Exception only to read it back
            // as a message.
            Exception exception = new Exception(String.valueOf(args[0]));

            RydeApplication.logger.debug(TAG_NAME, "Socket Disconnected : " + exception.getMessage());

            RydeApplication.datadogLogger.i("Socket - Disconnected", null, new HashMap<>());

            isSocketConnected = false;
            isSocketConnecting = false;

            EventBus.getDefault().post(new SocketStatusEvent("disconnected"));

        }).on(Socket.EVENT_CONNECT_ERROR, args -> {

            Exception exception = new Exception(String.valueOf(args[0]));

            RydeApplication.logger.debug(TAG_NAME, "Socket Error : " + exception.getMessage());

            isSocketConnected = false;
            isSocketConnecting = false;

            // The error arguments are serialized with Gson and re-parsed as a JSONArray for the
            // log attributes. If the serialization fails, only a local log line is written, and
            // the status event is still posted.
            try {

                Map<String, JSONArray> attributes = new HashMap<>();

                attributes.put("socketErrorData", new JSONArray(new Gson().toJson(args)));

                RydeApplication.datadogLogger.i("Socket - Error", null, (Map) attributes);

            } catch (Exception e) {
                Log.e("Socket - Exception Error", e.toString());
            }

            EventBus.getDefault().post(new SocketStatusEvent("connection_error"));

        }).on("trip received", args -> {

            // The payload must be a JSONObject with a "data" object. A missing "data" key throws
            // JSONException, which is printed, and the trip is dropped.
            JSONObject jsonObject = (JSONObject) args[0];

            try {

                OnDemandTripRequest request = new Gson().
                        fromJson(jsonObject.getJSONObject("data").toString(), OnDemandTripRequest.class);

                // The trip is queued before logging, so a failure while building the log
                // attributes, such as a missing current location, does not lose the request.
                OnDemandTripHandler.getInstance().addTripRequest(request);

                try {

                    Map<String, JSONObject> attributes = new HashMap<>();

                    JSONObject locationData = new JSONObject();

                    locationData.put("latitude", RydeApplication.getCurrentLocation().getLatitude());
                    locationData.put("longitude", RydeApplication.getCurrentLocation().getLongitude());

                    attributes.put("tripResponseData", new JSONObject(new Gson().toJson(request)));

                    RydeApplication.logger.debug(TAG_NAME, "Trip Received : " + new Gson().toJson(attributes));

                    RydeApplication.datadogLogger.i("Socket - Trip Received", null, (Map) attributes);

                } catch (Exception e) {
                    Log.e("Socket - Exception Trip Received", e.toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }).on("trip unavailable", args -> {

            JSONObject jsonObject = (JSONObject) args[0];

            try {

                // Only tripId is used from the parsed request, to take that trip out of
                // OnDemandTripHandler's queue.
                OnDemandTripRequest request = new Gson().fromJson(jsonObject
                        .getJSONObject("data").toString(), OnDemandTripRequest.class);

                OnDemandTripHandler.getInstance().removeTripRequest(request.tripId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }).on("edit destination received", args -> {

            // Same payload shape as "trip received"; the parsed model is passed on whole inside an
            // EditDestinationEvent.
            JSONObject jsonObject = (JSONObject) args[0];

            try {

                EditDestinationSocketModel response = new Gson().fromJson(jsonObject
                        .getJSONObject("data").toString(), EditDestinationSocketModel.class);

                RydeApplication.logger.debug(TAG_NAME, "Edit Destination Received : " + new Gson().toJson(response));

                EventBus.getDefault().post(new EditDestinationEvent(response));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        });

    }

    /**
     * Builds and connects a fresh socket only when it is neither connected nor connecting. Any
     * exception while building the options or the socket is printed and leaves the flags as they
     * were.
     */
    private void connectRydeSocket() {

        try {

            // While a socket is connected or connecting this is a no-op. onSendDriverLocation calls
            // it after every gRPC reply, so each location tick that finds the socket down builds
            // and connects a fresh socket in place of the old one.
            if (!isSocketConnected && !isSocketConnecting) {

                // Default certificate and hostname checks apply
                final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .build();

                // These calls set process-wide defaults in the IO class, so every socket made with
                // IO uses this client.
                IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
                IO.setDefaultOkHttpCallFactory(okHttpClient);

                IO.Options options = new IO.Options();
                options.secure = true;
                options.forceNew = false;
                // Socket.IO does not reconnect on its own here. Reconnection comes from
                // onSendDriverLocation calling this method after each gRPC reply.
                options.reconnection = false;
                options.transports = new String[]{WebSocket.NAME};
                options.reconnectionAttempts = Integer.MAX_VALUE;
                options.reconnectionDelay = 10000;
                options.reconnectionDelayMax = 5000;
                options.webSocketFactory = okHttpClient;
                // The token is sent as a query parameter of the connection URL.
                options.query = "token=" + token;

                // Listeners are removed before disconnecting, so the old socket's disconnect
                // callback cannot reset the flags or post events that belong to the new socket.
                if (mSocket != null) {
                    mSocket.off();
                    mSocket.disconnect();
                }

                mSocket = IO.socket(url + "/" + namespace, options);

                addSocketListener();

                RydeApplication.logger.debug(TAG_NAME, "Socket Connecting : " + url + "/" + namespace);

                // Set before connect(), so a connect or error callback that fires quickly clears
                // it afterwards rather than being overwritten.
                isSocketConnecting = true;
                mSocket.connect();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static RydeSocketListener getInstance() {
        return socketListener;
    }

    /**
     * Static accessors used by the repeating runnable in subscribe().
     */
    public static Handler getLocationTimer(RydeSocketListener socket) {
        return socket.locationTimer;
    }

    public static void sendLocationFor(RydeSocketListener socket) {
        socket.sendLocation();
    }

    /**
     * Emits the driver id to "join driver room"; the acknowledgement is accepted and ignored.
     */
    private void join() {

        try {

            JSONObject data = new JSONObject();

            data.put("id", id);

            mSocket.emit("join driver room", data, (Ack) args -> {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the current location, rounds the fields, and sends latitude, longitude, heading,
     * accuracy and speed over gRPC. If no current location is available, the outer catch prints
     * the exception and nothing is sent.
     */
    private void sendLocation() {

        try {

            // Locale.US forces '.' as the decimal separator so Double.valueOf can parse the text.
            // For example, latitude 12.3456789 formats to "12.345679" and becomes 12.345679.
            DecimalFormat decimalFormat = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
            Double latitude = Double.valueOf(decimalFormat.format(RydeApplication.getCurrentLocation().getLatitude()));
            Double longitude = Double.valueOf(decimalFormat.format(RydeApplication.getCurrentLocation().getLongitude()));
            // Keeps at most two decimals; for example, an accuracy of 5.678 becomes "5.68", which
            // parseDouble later turns into 5.68.
            DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            Float accuracy = RydeApplication.getCurrentLocation().getAccuracy();
            Float heading = RydeApplication.getCurrentLocation().getBearing();
            Float speed = RydeApplication.getCurrentLocation().getSpeed();
            String accuracyCalculated = format.format(accuracy);
            String headingCalculated = format.format(heading);
            String speedCalculated = format.format(speed);

            JSONObject data = new JSONObject();
            data.put("nationalId", nationalId);
            data.put("id", id);
            data.put("heading", headingCalculated);
            data.put("lat", String.valueOf(latitude));
            data.put("long", String.valueOf(longitude));
            data.put("handler", String.valueOf(RydeApplication.getCurrentLocation().getProvider()));
            data.put("version", Utils.getAppVersion(RydeApplication.getContext()));
            data.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            data.put("deviceModel", (Build.MANUFACTURER + " " + Build.MODEL).toUpperCase());
            data.put("speed", speedCalculated);
            data.put("accuracy", accuracyCalculated);
            data.put("DeviceType", "ANDROID");

            try {

                // Lets the loop recover when connectRydeGrpc failed to create the client, since
                // each tick tries again.
                if (grpcServer == null) {

                    grpcServer = new GrpcServerClient(RydeApplication.getContext(), this, token);
                    grpcServer.setGrpcChannel();

                }

                OndemandMs.Location request = OndemandMs.Location.newBuilder()
                        .setLatitude(latitude).setLongitude(longitude).setHeading(Double.parseDouble(headingCalculated))
                        .setAccuracy(Double.parseDouble(accuracyCalculated))
                        .setSpeed(Double.parseDouble(speedCalculated)).build();

                // The driver id must be numeric. Otherwise parseInt throws, the error goes to the
                // gRPC log below, and no DriverLocationEvent is posted for this tick.
                grpcServer.sendLocation(Integer.parseInt(getConnectedDriverId()), request);

                // Posted only after sendLocation returns without throwing, with the rounded
                // coordinates as strings.
                EventBus.getDefault().post(new DriverLocationEvent(
                        String.valueOf(latitude), String.valueOf(longitude)));

            } catch (Exception e) {

                // gRPC failures are logged here instead of reaching the outer catch, so the loop
                // keeps running.
                RydeApplication.datadogLogger.e("GRPC - Exception" + e.getMessage(), null, new HashMap<>());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one location at once, then repeats every locationDelay milliseconds.
     */
    private void subscribe() {

        sendLocation();

        // The runnable posts itself again after each send, so the loop runs until it is removed
        // from locationTimer.
        locationRunnable = new Runnable() {
            @Override
            public void run() {
                RydeSocketListener.sendLocationFor(RydeSocketListener.this);
                RydeSocketListener.getLocationTimer(RydeSocketListener.this).postDelayed(this, locationDelay);
            }
        };

        // The first repeat is delayed because a send has just happened above.
        locationTimer.postDelayed(locationRunnable, locationDelay);

    }

    /**
     * A failure to create the client is only logged. subscribe() still starts the loop, and
     * sendLocation retries creating the client on each tick.
     */
    public void connectRydeGrpc(String token) {

        if (grpcServer == null) {

            try {

                grpcServer = new GrpcServerClient(RydeApplication.getContext(), this, token);
                grpcServer.setGrpcChannel();

            } catch (Exception e) {
                RydeApplication.datadogLogger.e("GRPC-Connect Error : " + e, null, new HashMap<>());
            }

        }

        subscribe();

    }

    /**
     * Clears isDestroyed before connecting, so later gRPC replies can rebuild the socket again.
     */
    public void connectSocket() {

        isDestroyed = false;
        connectRydeSocket();

    }

    /**
     * Only an active socket gets the leave message and disconnect. isDestroyed is set in every
     * case, which stops gRPC replies from reconnecting.
     */
    public void destroy() {

        isDestroyed = true;
        try {

            // Only an active socket is torn down. The location loop on locationTimer keeps running
            // afterwards, but its replies rebuild the socket only after connectSocket().
            if (mSocket != null && mSocket.isActive()) {

                EventBus.getDefault().post(new SocketStatusEvent("disconnected"));

                JSONObject data = new JSONObject();

                data.put("id", id);

                // Sent before disconnect() so the server still receives the leave for this driver
                // id.
                mSocket.emit("leave driver room", data);

                isSocketConnected = false;
                isSocketConnecting = false;

                mSocket.disconnect();

                // mSocket is set to null so the next connectRydeSocket skips off() and
                // disconnect() on a discarded socket.
                if (mSocket != null) {
                    mSocket = null;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike destroy, this does not check whether the socket is active. With no socket, the emit
     * throws and the catch prints it, leaving the flags unchanged but isDestroyed set.
     */
    public void destroySocket() {

        isDestroyed = true;
        try {

            EventBus.getDefault().post(new SocketStatusEvent("disconnected"));

            JSONObject data = new JSONObject();
            data.put("id", id);

            // The leave message is emitted before disconnecting, as in destroy.
            mSocket.emit("leave driver room", data);

            isSocketConnected = false;
            isSocketConnecting = false;
            mSocket.disconnect();

            if (mSocket != null) {
                mSocket = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getConnectedDriverId() {
        return id;
    }

    public int getConnectedDriverNationalId() {
        return nationalId;
    }

    public boolean isSocketConnected() {
        return this.isSocketConnected;
    }

    /**
     * Changes only the id used by later sends and joins. A room already joined under the old id is
     * not left here.
     */
    public void setConnectedDriverId(String id) {
        this.id = id;
    }

    public void setConnectedDriverNationalId(int nationalId) {
        this.nationalId = nationalId;
    }

    /**
     * Called for each gRPC reply. The first reply logs the request and response; every reply
     * reconnects the socket if needed.
     */
    @Override
    public void onSendDriverLocation(@NonNull OndemandMs.Response gRPCResponse, @Nullable OndemandMs.Location gRPCRequest) {

        // gRPCRequest may be null. The resulting exception is caught, and the log is written with
        // whatever attributes were added before it.
        if (!isGrpcConnected) {

            Map<String, JSONObject> attributes = new HashMap<>();

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("latitude", gRPCRequest.getLatitude());
                jsonObject.put("longitude", gRPCRequest.getLongitude());
                jsonObject.put("speed", gRPCRequest.getSpeed());
                jsonObject.put("accuracy", gRPCRequest.getAccuracy());
                jsonObject.put("heading", gRPCRequest.getHeading());

                attributes.put("grpcRequestData", jsonObject);

                attributes.put("grpcResponseData", new JSONObject(new Gson().toJson(gRPCResponse.getMessage())));

            } catch (Exception e) {
                Log.e("gRPC Main - Exception", e.toString());
            }

            RydeApplication.datadogLogger.i("GRPC - Connected", null, (Map) attributes);

        }

        // This runs on every reply, so the socket is (re)connected whenever the location stream is
        // working and the socket is down, unless it was destroyed and not connected again since.
        if (!isDestroyed)
            connectRydeSocket();

        // Set after the reconnect attempt, so the "GRPC - Connected" log above is written for the
        // first reply only.
        isGrpcConnected = true;

    }

    @Override
    public void onGrpcError(@Nullable Throwable error, @Nullable OndemandMs.Location gRPCRequest) {
    }

}
