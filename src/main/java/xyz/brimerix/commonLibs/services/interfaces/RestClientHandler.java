package xyz.brimerix.commonLibs.services.interfaces;

/**
 * Receives the outcome of a REST call; url identifies which request it was.
 */
public interface RestClientHandler {

    void onNetworkResponseSuccess(String url, Object response);

    void onNetworkResponseError(String url, String title, String message, Object response);
}
