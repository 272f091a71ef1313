/*
 * Stand-in for Huawei's install-referrer listener (HMS, not served here), which Branch implements.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
