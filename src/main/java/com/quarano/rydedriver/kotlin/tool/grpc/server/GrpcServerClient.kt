/*
 * Opens a TLS gRPC channel to the ride server and sends driver locations over it, either as single
 * blocking calls or as short client streams. setGrpcChannel has to run first: it builds the
 * channel with a client certificate loaded from a raw PKCS12 resource, creates the async stub and
 * posts a connect event, while getStub builds the blocking stub lazily from that same channel.
 * Each call to updateDriverLocationStream closes the previous stream and opens a new one carrying
 * one request. A stream error drops the async stub so isStreamAvailable turns false, and posts an
 * event with the latest request. Results of blocking calls go to GrpcServerCallback, and both
 * stubs attach an Authorization bearer header and the app version.
 */
package com.quarano.rydedriver.kotlin.tool.grpc.server

import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.RawRes

import com.quarano.rydedriver.R
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.config.BuildConfiguration
import com.quarano.rydedriver.events.ApiLocationUpdateEvent
import com.quarano.rydedriver.events.DriverLocationEvent
import com.quarano.rydedriver.events.OnGrpcConnectEvent

import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver

import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

import norriro.OndemandMs
import norriro.NorriRoGrpc

import org.greenrobot.eventbus.EventBus

import xyz.brimerix.commonLibs.common.BaseApplication
import xyz.brimerix.commonLibs.utils.Utils

/**
 * The token is read only when customHeader is built, so a new token reaches a stub only if that
 * stub is created after the change.
 */
class GrpcServerClient(var context: Context, var callback: GrpcServerCallback, var token: String) {
    /**
     * Client side of the stream opened by the latest update; it is replaced on each update and
     * cleared when a stream fails.
     */
    var requestObserver: StreamObserver<OndemandMs.UpdateDriverLocationReq>? = null

    var responseObserver: StreamObserver<OndemandMs.UpdateDriverLocationRes>? = null
    var channel: ManagedChannel? = null
    /**
     * Built once by getStub; nothing in this class resets it, so it stays bound to the first
     * channel it was given.
     */
    private var blockingStub: NorriRoGrpc.NorriRoBlockingStub? = null

    /**
     * Null means no stream can be opened; closeLocationStream clears it and setLocationStreamStub
     * rebuilds it.
     */
    private var asyncStub: NorriRoGrpc.NorriRoStub? = null
    var port: Int
    /**
     * Each update sets this to false and each stream error sets it to true, so only the first
     * error after an update is posted.
     */
    var shouldRestartStream = false
    var handler: Handler = Handler(Looper.getMainLooper())

    private val RESPONSE_TIMEOUT: Long = 20000
    private var responseTimer: Timer? = null

    private val objectLocations = ConcurrentHashMap<String, OndemandMs.Location>()

    /**
     * Written on the caller's thread and read in onError on a gRPC thread; volatile makes the
     * latest write visible there.
     */
    @Volatile
    private var lastLocationRequest: OndemandMs.UpdateDriverLocationReq? = null

    /**
     * Builds new metadata on every read; a token "abc" gives the header value "Bearer abc".
     */
    private val customHeader: Metadata
        get() {
            val metaData =
                Metadata() // Send a request with header
            val customKey: Metadata.Key<String> =
                Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER)
            metaData.put(customKey, "Bearer " + token)
            val versionName: Metadata.Key<String> =
                Metadata.Key.of("AppVersion", Metadata.ASCII_STRING_MARSHALLER)
            metaData.put(versionName, Utils.getAppVersion(BaseApplication.getInstance()))
            return metaData
        }

    @get:RawRes
    private val grpcCert: Int
        get() {
            // Only the LIVE state selects the live certificate; a null state or any other state
            // falls through to the dev one.
            val buildState: BuildConfiguration.BuildState? = AppConstant.BUILD_STATE
            if (buildState != null) {
                when (buildState) {
                    BuildConfiguration.BuildState.LIVE -> return R.raw.grpc_cert_live
                    else -> {}
                }
            }
            return R.raw.grpc_cert_dev
        }

    private val grpcHost: String
        get() {
            // Reading the host also sets isCertKeyEnabled to true as a side effect, which happens
            // each time setGrpcChannel builds a channel.
            isCertKeyEnabled = true
            return AppConstant.BASE_GRPC_URL
        }

    @get:Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    private val grpcTlsCert: SSLSocketFactory
        get() =
            grpcTlsCertificate
    var isCertKeyEnabled: Boolean = false

    /**
     * Drops the references without completing the call, and the channel stays open; until
     * setLocationStreamStub runs again, updateDriverLocationStream opens no stream and sends
     * nothing.
     */
    fun closeLocationStream() {
        if (requestObserver != null) {
            requestObserver = null
        }

        if (asyncStub != null) {
            asyncStub = null
        }
    }

    @get:Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    /**
     * Uses the PKCS12 bundle as the client key material for TLS, protected by the key from
     * getGrpcKey. If loading fails, the error is only logged and setup goes on with that key
     * store.
     */
    val grpcTlsCertificate: SSLSocketFactory
        get() {
            val resources: Resources = BaseApplication.getInstance().getResources()
            val inputStream: InputStream =
                resources.openRawResource(
                    grpcCert
                )
            val keyStore = KeyStore.getInstance("PKCS12")
            try {
                val password: String =
                    AppConstant.getGrpcKey(com.quarano.rydedriver.kotlin.util.Utils.apiKeys)
                keyStore.load(inputStream, password.toCharArray())
            } catch (e: Exception) {
                Log.e("keyStore e", e.toString())
            } finally {
                inputStream.close()
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null key store makes the trust managers use the platform's default CA store to
            // verify the server.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.getTrustManagers()
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(
                keyStore,
                AppConstant.getGrpcKey(com.quarano.rydedriver.kotlin.util.Utils.apiKeys).toCharArray()
            )
            val keyManagers: Array<KeyManager> = keyManagerFactory.getKeyManagers()
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(keyManagers, trustManagers, SecureRandom())
            return sslContext.getSocketFactory()
        }

    /**
     * Built on first use from whatever channel exists at that moment, with the header values
     * current then.
     */
    fun getStub(): NorriRoGrpc.NorriRoBlockingStub {
        if (blockingStub == null) {
            blockingStub =
                NorriRoGrpc.newBlockingStub(channel).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(customHeader))
        }
        return blockingStub!!
    }

    @get:Throws(
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Follows the same steps as grpcTlsCertificate but uses AppConstant.CERT and the certificate
     * key. A load error is thrown to the caller after the stream is closed.
     */
    val tlsCertificate: SSLSocketFactory
        get() {
            val inputStream: InputStream =
                BaseApplication.getInstance().getResources().openRawResource(
                    AppConstant.CERT
                )
            val keyStore = KeyStore.getInstance("PKCS12")
            try {
                keyStore.load(
                    inputStream,
                    com.quarano.rydedriver.kotlin.util.Utils.apiKeys.getCertificateKey().toCharArray()
                )
            } finally {
                inputStream.close()
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.getTrustManagers()
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(
                keyStore,
                com.quarano.rydedriver.kotlin.util.Utils.apiKeys.getCertificateKey().toCharArray()
            )
            val keyManagers: Array<KeyManager> = keyManagerFactory.getKeyManagers()
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(keyManagers, trustManagers, SecureRandom())
            return sslContext.getSocketFactory()
        }

    val isStreamAvailable: Boolean
        get() = asyncStub != null


    /**
     * AsyncTask.execute runs on the serial executor, so blocking sends run one at a time in order.
     * Both callbacks fire on that background thread with the original location, and a failed call,
     * including one with no channel, goes to onGrpcError.
     */
    fun sendLocation(driverId: Int, location: OndemandMs.Location) {
        var isCallSuccess = false
        AsyncTask.execute {
            isCallSuccess = true
            val locationRequest: OndemandMs.SendDriverLocationReq =
                OndemandMs.SendDriverLocationReq.newBuilder().setDriverId(driverId).setLocation(location).build()
            try {
                val response: OndemandMs.SendDriverLocationRes =
                    getStub().sendDriverLocation(locationRequest)
                callback.onSendDriverLocation(response.response, location)
            } catch (e: Exception) {
                callback.onGrpcError(e, location)
            }
        }
    }

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    /**
     * Only builds a channel when none exists, so later calls do nothing, including after a
     * shutdown. If TLS setup throws, channel stays null and no connect event is posted.
     */
    fun setGrpcChannel() {
        if (channel == null) {
            channel =
                OkHttpChannelBuilder.forAddress(grpcHost, port)
                    .sslSocketFactory(grpcTlsCert)
                    .build()
            setLocationStreamStub()
            EventBus.getDefault().post(OnGrpcConnectEvent(1))
            return
        }
    }

    /**
     * Does nothing without a channel; calling it after closeLocationStream makes streaming
     * possible again.
     */
    fun setLocationStreamStub() {
        if (channel != null) {
            // The 60 second deadline is applied to each streaming call when it starts, not here.
            asyncStub = NorriRoGrpc.newStub(channel)
                .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(customHeader))
        }
    }

    /**
     * updates driver location to the grpc server stream
     *
     * @param location
     * @param driverId
     */
    fun updateDriverLocationStream(location: Location, driverId: Int) {
        // This event is posted before any check, so it fires even when no stream is open.
        EventBus.getDefault()
            .post(DriverLocationEvent(location.latitude.toString(), location.longitude.toString()))
        // Resetting here lets the next stream error be posted again.
        shouldRestartStream = false
        val locationData: OndemandMs.Location = OndemandMs.Location.newBuilder()
            .setLatitude(String.format(Locale.US, "%.10f", location.latitude).toDouble())
            .setLongitude(String.format(Locale.US, "%.10ff", location.longitude).toDouble())
            .setSpeed(String.format(Locale.US, "%.2f", location.speed).toDouble())
            .setAccuracy(String.format(Locale.US, "%.2f", location.accuracy).toDouble())
            .setHeading(String.format(Locale.US, "%.2f", location.bearing).toDouble())
            .build()
        // The national id is always 1 here.
        val request: OndemandMs.UpdateDriverLocationReq =
            OndemandMs.UpdateDriverLocationReq.newBuilder().setDriverId(driverId).setLocation(locationData).setNationalId(1).build()
        lastLocationRequest = request
        // The observer is built once and reused for every later stream. Its onError reports the
        // request of the latest update.
        if (responseObserver == null) {
            responseObserver =
                object : StreamObserver<OndemandMs.UpdateDriverLocationRes> {
                    override fun onNext(value: OndemandMs.UpdateDriverLocationRes) {
                    }

                    override fun onError(t: Throwable) {
                        try {
                            // Clearing asyncStub makes isStreamAvailable report false until the
                            // stub is rebuilt.
                            closeLocationStream()
                            if (!shouldRestartStream) {
                                EventBus.getDefault()
                                    .post(ApiLocationUpdateEvent(lastLocationRequest ?: request, t))
                            }
                            shouldRestartStream = true
                        } catch (e: Exception) {
                            Log.e("GrpcServerClient", "onError: $e")
                        }
                    }

                    override fun onCompleted() {
                    }
                }
        }
        // Half-closes the previous stream so that each update becomes its own call with a single
        // message.
        requestObserver?.onCompleted()
        // Every new call gets a fresh 60 second deadline counted from this moment.
        requestObserver =
            if (asyncStub != null) asyncStub!!.withDeadlineAfter(60, TimeUnit.SECONDS).updateDriverLocationStream(responseObserver) else null
        // Without a channel, or with a shut-down one, the request is kept only in
        // lastLocationRequest and not sent.
        if (channel != null) {
            if (!channel!!.isShutdown()) {
                if (requestObserver == null) {
                    return
                } else {
                    requestObserver!!.onNext(request)
                }
            }
            return
        }
    }

    /**
     * The port is read from AppConstant once, when the client is constructed.
     */
    init {
        this.callback = callback
        this.port = AppConstant.GRPC_PORT
    }

    /**
     * Interface for get grpc channel response
     */
    interface GrpcServerCallback {
        /**
         * get response on send location
         *
         * @param response
         */
        fun onSendDriverLocation(response: OndemandMs.Response, locationData: OndemandMs.Location)

        /**
         * get error grpc calls
         *
         * @param t
         */
        fun onGrpcError(t: Throwable?, locationData: OndemandMs.Location)
    }
}
