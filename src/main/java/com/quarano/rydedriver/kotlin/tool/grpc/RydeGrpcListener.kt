package com.quarano.rydedriver.kotlin.tool.grpc

import android.content.Context
import android.location.Location

import com.quarano.rydedriver.kotlin.tool.grpc.server.GrpcServerClient

import norriro.OndemandMs

/**
 * MainActivity's location-stream client. The channel, headers and stream are GrpcServerClient's;
 * this class only renames its callback and adds shutting the channel down.
 */
class RydeGrpcListener(context: Context, callback: GrpcServerCallback, token: String) {
    private val grpcServerClient: GrpcServerClient =
        GrpcServerClient(context, object : GrpcServerClient.GrpcServerCallback {
            override fun onSendDriverLocation(response: OndemandMs.Response, locationData: OndemandMs.Location) {
                callback.onSendLocationData(response, locationData)
            }

            override fun onGrpcError(t: Throwable?, locationData: OndemandMs.Location) {
                callback.onStreamError(t)
            }
        }, token)

    fun setGrpcChannel() {
        grpcServerClient.setGrpcChannel()
    }

    /**
     * Drops the stream stub and shuts the channel down. The listener is not reused afterwards:
     * setGrpcChannel() does nothing while a channel exists, even a shut-down one.
     */
    fun shutdownChannel() {
        grpcServerClient.closeLocationStream()
        grpcServerClient.channel?.shutdown()
    }

    fun updateDriverLocationStream(location: Location, driverId: Int) {
        grpcServerClient.updateDriverLocationStream(location, driverId)
    }

    /**
     * Interface for get grpc channel response
     */
    interface GrpcServerCallback {
        fun onSendLocationData(response: OndemandMs.Response, location: OndemandMs.Location)

        fun onStreamError(error: Throwable?)
    }
}
