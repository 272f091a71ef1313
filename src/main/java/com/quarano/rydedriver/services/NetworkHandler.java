package com.quarano.rydedriver.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class NetworkHandler {

    /**
     * A connection that is not made within this time counts as no internet.
     */
    private static final int TIMEOUT_MS = 3000;

    /**
     * Whether the app's server can be reached: with a network connected, a TCP connection is
     * opened to the host of the member service (or, before the URLs are loaded, of the config
     * storage). Blocks for up to TIMEOUT_MS, so it must run off the main thread.
     */
    public static Boolean getInternetConnection() {
        // No active network on the device: nothing to probe.
        ConnectivityManager connectivityManager = (ConnectivityManager) RydeApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) return false;
        String url = !TextUtils.isEmpty(AppConstant.BASE_URL_MS) ? AppConstant.BASE_URL_MS : AppConstant.URL_JSON_CLOUD_STORAGE;
        try {
            URI uri = URI.create(url);
            String host = uri.getHost();
            if (host == null) return false;
            int port = uri.getPort() != -1 ? uri.getPort() : ("http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443);
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
                return true;
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
