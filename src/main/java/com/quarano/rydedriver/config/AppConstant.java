/*
 * Holds process-wide configuration as static fields: endpoint URLs, build state, collection names,
 * preference keys, request codes and trip-type labels. Fields without an initializer stay null (or
 * 0 for GRPC_PORT) until one of BuildConfiguration's setup methods fills them, so
 * BuildConfiguration.init must run before anything reads them. That includes the four key getters,
 * which switch on BUILD_STATE and choose between the live and dev getters of the APIKeys they are
 * given. The two trip-type methods map a numeric trip type to a display label.
 */
package com.quarano.rydedriver.config;

import com.quarano.rydedriver.APIKeys;

public class AppConstant {
    public static String BASE_URL_API;
    public static String BASE_URL_OD;
    public static String BASE_URL_MS;
    public static String BASE_URL_CMS;
    public static String BASE_URL_ONBOARDING;
    public static String API_HUB_URL;
    public static String APIGEE_URL;
    public static String SOCKET_URL;
    /**
     * Unlike the URL fields above, these two have fixed values and no BuildConfiguration setup
     * method reassigns them. DYNAMIC_ENDPOINT_JSON is set per build state to a path with no host,
     * such as prod/urls-prod-v2.json.
     */
    public static String URL_JSON_CLOUD_STORAGE = "https://storage.googleapis.com/example-public/app-config/";
    public static String URL_JSON_S3 = "https://config-bucket.s3-storage.example/";
    public static String DYNAMIC_ENDPOINT_JSON;
    public static String BASE_GRPC_URL;
    public static int GRPC_PORT;
    /**
     * Null until a setup method runs; a Java switch on a null enum reference throws
     * NullPointerException, so every key getter below fails before setup.
     */
    public static BuildConfiguration.BuildState BUILD_STATE;
    public static int[] LOGOUT_CODE = {4, 5, 401};
    public static int[] TOKEN_CONFLICT = {409};
    public static int SUSPENDED_ACCOUNT = 403;
    public static int USER_DOES_NOT_EXIST = 404;
    /**
     * No BuildConfiguration setup method assigns this, so it stays true in every build state.
     */
    public static boolean CERTIFICATE_PINNING = true;
    /**
     * Boxed so it can be null before setup; each setup method stores the same raw resource id,
     * R.raw.certificate.
     */
    public static Integer CERT;

    /**
     * The default branch sits in the middle of the switch, but Java matches every case label
     * first. So 10 falls through to the same label as 9, while an unlisted code such as 0, 3 or 4
     * gets the default label. getTripType returns the same label for every input, so change the
     * two together.
     */
    public static String getTripTypeDetailed(int tripType) {
        switch (tripType) {
            case 2:
                return "RydePOOL";
            case 1:
                return "RydeFLASH";
            case 6:
                return "RydeX";
            case 5:
                return "RydePET";
            default:
                return "Ryde";
            case 7:
                return "RydeLUXE";
            case 8:
                return "RydeXL";
            case 9:
            case 10:
                return "RydeSEND";
            case 11:
            case 12:
                return "RydeHIRE";
            case 13:
                return "RydeTAXI";
        }
    }

    /**
     * Same mapping, case for case, as getTripTypeDetailed; for example 11 and 12 fall through to
     * one label.
     */
    public static String getTripType(int tripType) {
        switch (tripType) {
            case 2:
                return "RydePOOL";
            case 1:
                return "RydeFLASH";
            case 6:
                return "RydeX";
            case 5:
                return "RydePET";
            default:
                return "Ryde";
            case 7:
                return "RydeLUXE";
            case 8:
                return "RydeXL";
            case 9:
            case 10:
                return "RydeSEND";
            case 11:
            case 12:
                return "RydeHIRE";
            case 13:
                return "RydeTAXI";
        }
    }

    public static class RydeChatKeys {
        public static final String RYDECHAT_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID";
        public static final String RYDECHAT_DATABASE_URL = "https://YOUR_FIREBASE_PROJECT_ID.firebaseio.com";
    }

    /**
     * Starts from the live certificate key, so LIVE and PRELIVE both return getCertificateKeyLive
     * and only DEVELOP swaps in getCertificateKey.
     */
    public static String getCertKey(APIKeys apiKeys) {
        String certKey = apiKeys.getCertificateKeyLive();
        switch (BUILD_STATE) {
            case LIVE:
                certKey = apiKeys.getCertificateKeyLive();
                break;
            case PRELIVE:
                break;
            case DEVELOP:
                certKey = apiKeys.getCertificateKey();
                break;
        }
        return certKey;
    }

    /**
     * Same pattern: the live gRPC key is set before the switch, so PRELIVE keeps it and only
     * DEVELOP uses getGrpcDevKey.
     */
    public static String getGrpcKey(APIKeys apiKeys) {
        String grpcKey = apiKeys.getGrpcLiveKey();
        switch (BUILD_STATE) {
            case LIVE:
                grpcKey = apiKeys.getGrpcLiveKey();
                break;
            case PRELIVE:
                break;
            case DEVELOP:
                grpcKey = apiKeys.getGrpcDevKey();
                break;
        }
        return grpcKey;
    }

    /**
     * The local is named grpcKey but holds the proxy key; LIVE and PRELIVE return getProxyKey, and
     * DEVELOP returns getProxyKeyDev.
     */
    public static String getProxyKey(APIKeys apiKeys) {
        String grpcKey = apiKeys.getProxyKey();
        switch (BUILD_STATE) {
            case LIVE:
                grpcKey = apiKeys.getProxyKey();
                break;
            case PRELIVE:
                break;
            case DEVELOP:
                grpcKey = apiKeys.getProxyKeyDev();
                break;
        }
        return grpcKey;
    }

    /**
     * LIVE and PRELIVE return getStripeKeyLive; only DEVELOP returns getStripeKeyDev.
     */
    public static String getStripeKey(APIKeys apiKeys) {
        String stripeKey = apiKeys.getStripeKeyLive();
        switch (BUILD_STATE) {
            case LIVE:
                stripeKey = apiKeys.getStripeKeyLive();
                break;
            case PRELIVE:
                break;
            case DEVELOP:
                stripeKey = apiKeys.getStripeKeyDev();
                break;
        }
        return stripeKey;
    }


    /**
     * Each name has a -dev twin, and BuildConfiguration copies one name from each pair into the
     * FS_* fields below. Reading these fields directly skips that build-state choice.
     */
    public static class FirestoreCollections {
        public static String USERS = "users";
        public static String USERS_DEV = "users-dev";
        public static String APP_SETTING = "driver-app-setting";
        public static String APP_SETTING_DEV = "driver-app-setting-dev";
        public static String LOST_ITEM_CHAT = "ryde-lost-item-chat";
        public static String LOST_ITEM_CHAT_DEV = "ryde-lost-item-chat-dev";
        public static String TRIP_CHAT = "ryde-trip-chat";
        public static String TRIP_CHAT_DEV = "ryde-trip-chat-dev";
    }

    public static class FirestoreConfigDocuments {
        public static String APP_MODULES = "appModule";
    }

    public static class NavigationApp {
        public static final String GOOGLE_MAP = "googlemap";
        public static final String WAZE = "waze";
        public static final String PETAL = "petal";
    }

    public static class FlutterEntryPoint {
        public static final String earningPage = "earningsEntryPoint";
    }

    /**
     * Null until a setup method assigns them from FirestoreCollections.
     */
    public static String FS_APP_SETTING;
    public static String FS_TRIP_CHAT;
    public static String FS_LOST_ITEM_CHAT;
    public static String FS_USERS;
    public static String FS_TRIP_CHAT_SHORTCUT = "ryde-chat-shortcuts";
    /**
     * Holds the same value as FirestoreConfigDocuments.APP_MODULES but is a separate non-final
     * field, so a write to one leaves the other unchanged.
     */
    public static String FS_APP_MODULE = "appModule";
    public static String APP_MODULE_INFO = "app_module_info";
    public static String DAILY_ACTIVITY_DATA = "daily_activity_data";
    public static String FLOATING_BUBBLE = "floating_bubble_enable";
    public static String DEFAULT_NAVIGATION_APP = "DEFAULT_NAVIGATION_APP";

    /**
     * Set per build state to APP_SETTING or APP_SETTING_DEV; the two document names below are the
     * same in every state.
     */
    public static String RYDE_TRIP_CANCELLATION_REASONS_COLLECTION;
    public static String RYDE_TRIP_CANCELLATION_REASONS_DOC = "cancellationReasons";
    public static String RYDE_TRIP_CANCELLATION_REASONS_RYDESEND_DOC = "cancellationReasonsRydeSend";

    public static class TRANSPORT_TYPE {
        /**
         * UNKNOWN is 0, which is also the value of an int field that was never assigned.
         */
        public static final int UNKNOWN = 0;
        public static final int CAR = 1;
        public static final int MOTORBIKE = 2;
        public static final int WALKER = 3;
    }

    public static class IntentKey {
        public static final String KEY_RESULT = "KEY_RESULT";
        public static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";
    }

    public static class RequestCode {
        public static final int SELECTED_VEHICLE = 8001;
        public static final int PERMISSION_EXTERNAL_STORAGE = 1000;
        public static final int SELECT_COUNTRY_CODE = 1;
        public static final int CAMERA = 2;
        public static final int SELECT_FROM_GALLERY = 3;
        public static final int REQUEST_ACCESS_FINE_LOCATION = 1001;
        public static final int REQUEST_ACCESS_COURSE_LOCATION = 1002;
        public static final int REQUEST_ACCESS_BACKGROUND_LOCATION = 1003;
        public static final int REQUEST_FOREGROUND_SERVICE = 1005;
        public static final int REQUEST_ACCESS_LOCATION = 1004;
        public static final int REQUEST_COMPLIANCE_LINK = 1005;
        public static final int RYDESEND_DEPOSIT = 10001;
        public static final int RYDEHIRE_INELIGIBLE = 10002;
        public static final int ADVANCE_TRIP_POP_UP = 10003;
        public static final int RYDEBLACK_INELIGIBLE = 10006;
        public static final int GOOGLE_LOGIN = 9000;
        public static final int FACEBOOK_LOGIN = 9001;
    }
}
