/*
 * Exposes keys, tokens, client ids and encryption settings as strings returned by native methods
 * in the bundled "rydedriver" library. The companion's initializer loads that library before any
 * instance exists, and the native code supplies every value.
 */
package com.quarano.rydedriver

class APIKeys {

    companion object {
        /**
         * Runs once, when the class is first initialized. If the library cannot be found,
         * loadLibrary throws and none of the external methods can be called.
         */
        init {
            System.loadLibrary("rydedriver")
        }
    }

    /**
     * Each external method is bound through JNI to a native function matched by class and method
     * name.
     */
    external fun getGoogleClientId(): String
    external fun getSecondaryFirebaseApiKey(): String
    external fun getSecondaryFirebaseAppId(): String
    external fun getStripeKeyDev(): String
    external fun getStripeKeyLive(): String
    external fun getProxyKeyDev(): String
    external fun getProxyKey(): String
    external fun getBrazeKey(): String
    external fun getBrazeKeyDev(): String
    external fun getGoogleClientSecret(): String
    external fun getDatadogClientToken(): String
    external fun getDatadogApplicationId(): String
    external fun getGrpcDevKey(): String
    external fun getGrpcLiveKey(): String
    external fun getEncryptionKey(): String
    external fun getEncryptionAlgorithm(): String
    external fun getEncryptionMode(): String
    external fun getEncryptionIV(): String
    external fun getCertificateKeyLive(): String
    external fun getCertificateKey(): String
    external fun getBrazeHMSKey(): String
    external fun getBrazeHMSKeyDev(): String
    external fun getRydeToken(): String
}
