/*
 * Implementers start calls with the makeNetworkRequest or requestMultipart overloads and get their
 * outcome through the two callbacks below.
 */
package xyz.brimerix.commonLibs.services.interfaces;

import java.util.HashMap;

/**
 * A screen that makes REST calls and receives their outcome; url identifies which request it was.
 */
public interface RestClientHandler {

    void makeNetworkRequest(String url, HashMap<String, Object> params, int method);

    void makeNetworkRequest(String url, HashMap<String, Object> params, HashMap<String, Object> headers, int method);

    void makeNetworkRequest(String url, HashMap<String, Object> params, int method, boolean isFullURL);

    void requestMultipart(String url, HashMap<String, Object> params, HashMap<String, byte[]> files);

    void requestMultipart(String url, HashMap<String, Object> params, HashMap<String, Object> headers, HashMap<String, byte[]> files);

    void onNetworkResponseSuccess(String url, Object response);

    /**
     * title may be null; AddVehicleFragment then shows only the message.
     */
    void onNetworkResponseError(String url, String title, String message, Object response);
}
