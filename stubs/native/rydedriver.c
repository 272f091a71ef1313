/*
 * Stand-in for the app's native key library librydedriver (loaded by
 * com.quarano.rydedriver.APIKeys with System.loadLibrary("rydedriver")), which cannot be had.
 * Each getter returns a value made up for this machine's stand-ins (the stand-in back-end,
 * the stand-in client certificates in res/raw); see /work/notes/STANDIN_VALUES.md.
 * None of these is a key of the product, and nothing hidden was decoded to write them.
 */
#include <jni.h>

#define GETTER(name, value) \
    JNIEXPORT jstring JNICALL Java_com_quarano_rydedriver_APIKeys_##name(JNIEnv *env, jobject thiz) { \
        (void) thiz; \
        return (*env)->NewStringUTF(env, value); \
    }

GETTER(getGoogleClientId, "standin-google-client-id")
GETTER(getGoogleClientSecret, "standin-google-client-secret")
GETTER(getSecondaryFirebaseApiKey, "standin-firebase-api-key")
GETTER(getSecondaryFirebaseAppId, "1:000000000000:android:0000000000000000")
GETTER(getStripeKeyDev, "pk_test_standin")
GETTER(getStripeKeyLive, "pk_test_standin")
GETTER(getProxyKeyDev, "standin-proxy-key")
GETTER(getProxyKey, "standin-proxy-key")
GETTER(getBrazeKey, "standin-braze-key")
GETTER(getBrazeKeyDev, "standin-braze-key")
GETTER(getBrazeHMSKey, "standin-braze-key")
GETTER(getBrazeHMSKeyDev, "standin-braze-key")
GETTER(getDatadogClientToken, "standin-datadog-token")
GETTER(getDatadogApplicationId, "standin-datadog-app")
GETTER(getGrpcDevKey, "standin-grpc-cert")
GETTER(getGrpcLiveKey, "standin-grpc-cert")
GETTER(getEncryptionKey, "standin-aes-key-32-bytes-long!!!")
GETTER(getEncryptionAlgorithm, "AES")
GETTER(getEncryptionMode, "AES/CBC/PKCS5Padding")
GETTER(getEncryptionIV, "standin-iv-16byt")
GETTER(getCertificateKeyLive, "standin-client-cert")
GETTER(getCertificateKey, "standin-client-cert")
GETTER(getRydeToken, "standin-ryde-token")
