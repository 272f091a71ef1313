/*
 * Fills AppConstant's per-environment fields for one build state. init maps its flag to a state,
 * true to DEVELOP and false to LIVE, and then runs the matching setup method. Each setup method
 * writes the same eighteen fields in one pass: the build state, the base URLs, the
 * cancellation-reason collection, the endpoint path, the gRPC host and port, the certificate
 * resource and the four FS_* collection names. A later call overwrites all of them with the new
 * state's values.
 */
package com.quarano.rydedriver.config;

import com.quarano.rydedriver.R;

public class BuildConfiguration {


    /**
     * LIVE is the starting value, so a false flag needs no branch; the switch then calls exactly
     * one setup method.
     */
    public static void init(boolean develop) {
        BuildState buildState = BuildState.LIVE;
        if (develop) {
            buildState = BuildState.DEVELOP;
        }
        switch (buildState) {
            case LIVE:
                setupLive();
                break;

            case PRELIVE:
                setupPreLive();
                break;

            case DEVELOP:
                setupDevelop();
                break;
        }
    }

    /**
     * Declaration order fixes the ordinals (DEVELOP 0, PRELIVE 1, LIVE 2), so reordering changes
     * ordinal() and any value stored as an ordinal.
     */
    public enum BuildState {
        DEVELOP,
        PRELIVE,
        LIVE
    }

    /**
     * Points every URL at the dev hosts and picks every -dev collection, including APP_SETTING_DEV
     * for the cancellation reasons.
     */
    private static void setupDevelop() {
        AppConstant.BUILD_STATE = BuildState.DEVELOP;
        AppConstant.BASE_URL_API = "https://cms-dev.staging-host.example/en/api/";
        AppConstant.BASE_URL_CMS = "https://cms-dev.staging-host.example/api/";
        AppConstant.BASE_URL_MS = "https://api-dev.staging-host.example/api/";
        AppConstant.BASE_URL_OD = "https://api-dev.staging-host.example/api/";
        AppConstant.BASE_URL_ONBOARDING = "https://api-dev.staging-host.example/api/";
        AppConstant.API_HUB_URL = "https://apidev.gateway-host.example/api/";
        AppConstant.APIGEE_URL = "https://apidev.gateway-host.example/api/";
        AppConstant.SOCKET_URL = "https://socket-dev.staging-host.example";
        AppConstant.RYDE_TRIP_CANCELLATION_REASONS_COLLECTION = AppConstant.FirestoreCollections.APP_SETTING_DEV;
        AppConstant.DYNAMIC_ENDPOINT_JSON = "dev/urls-develop-v2.json";
        AppConstant.BASE_GRPC_URL = "ondemand-dev.gateway-host.example";
        // All three setup methods use port 443, so only the host in BASE_GRPC_URL differs between
        // states.
        AppConstant.GRPC_PORT = 443;
        AppConstant.CERT = R.raw.certificate;
        AppConstant.FS_APP_SETTING = AppConstant.FirestoreCollections.APP_SETTING_DEV;
        AppConstant.FS_LOST_ITEM_CHAT = AppConstant.FirestoreCollections.LOST_ITEM_CHAT_DEV;
        AppConstant.FS_TRIP_CHAT = AppConstant.FirestoreCollections.TRIP_CHAT_DEV;
        AppConstant.FS_USERS = AppConstant.FirestoreCollections.USERS_DEV;
    }

    /**
     * Live values: BASE_URL_MS, BASE_URL_OD and BASE_URL_ONBOARDING share one host, and
     * API_HUB_URL equals APIGEE_URL.
     */
    private static void setupLive() {
        AppConstant.BUILD_STATE = BuildState.LIVE;
        AppConstant.BASE_URL_API = "https://cms.prod-host.example/en/api/";
        AppConstant.BASE_URL_CMS = "https://cms.prod-host.example/api/";
        AppConstant.BASE_URL_MS = "https://api.prod-host.example/api/";
        AppConstant.BASE_URL_OD = "https://api.prod-host.example/api/";
        AppConstant.BASE_URL_ONBOARDING = "https://api.prod-host.example/api/";
        AppConstant.API_HUB_URL = "https://hub.gateway-host.example/api/";
        AppConstant.APIGEE_URL = "https://hub.gateway-host.example/api/";
        AppConstant.SOCKET_URL = "https://socket.gateway-host.example";
        AppConstant.RYDE_TRIP_CANCELLATION_REASONS_COLLECTION = AppConstant.FirestoreCollections.APP_SETTING;
        AppConstant.DYNAMIC_ENDPOINT_JSON = "prod/urls-prod-v2.json";
        AppConstant.BASE_GRPC_URL = "tracking.gateway-host.example";
        AppConstant.GRPC_PORT = 443;
        AppConstant.CERT = R.raw.certificate;
        AppConstant.FS_APP_SETTING = AppConstant.FirestoreCollections.APP_SETTING;
        AppConstant.FS_LOST_ITEM_CHAT = AppConstant.FirestoreCollections.LOST_ITEM_CHAT;
        AppConstant.FS_TRIP_CHAT = AppConstant.FirestoreCollections.TRIP_CHAT;
        AppConstant.FS_USERS = AppConstant.FirestoreCollections.USERS;
    }

    /**
     * Each service has its own host here, and the FS_* fields take the -dev collection names.
     */
    private static void setupPreLive() {
        AppConstant.BUILD_STATE = BuildState.PRELIVE;
        AppConstant.BASE_URL_API = "https://api-uat.staging-host.example/en/api/";
        AppConstant.BASE_URL_CMS = "https://cms-uat.staging-host.example/api/";
        AppConstant.BASE_URL_MS = "https://ms-uat.staging-host.example/api/";
        AppConstant.BASE_URL_OD = "https://ondemand-uat.staging-host.example/api/";
        AppConstant.BASE_URL_ONBOARDING = "https://onboarding-uat.staging-host.example/api/";
        AppConstant.API_HUB_URL = "https://apihub-uat.staging-host.example/api/";
        AppConstant.APIGEE_URL = "https://apidev.gateway-host.example/api/";
        AppConstant.SOCKET_URL = "https://socket-prod.staging-host.example";
        AppConstant.RYDE_TRIP_CANCELLATION_REASONS_COLLECTION = AppConstant.FirestoreCollections.APP_SETTING;
        AppConstant.DYNAMIC_ENDPOINT_JSON = "prod/urls-uat.json";
        AppConstant.BASE_GRPC_URL = "grpcproxy-dev.gateway-host.example";
        AppConstant.GRPC_PORT = 443;
        AppConstant.CERT = R.raw.certificate;
        AppConstant.FS_APP_SETTING = AppConstant.FirestoreCollections.APP_SETTING_DEV;
        AppConstant.FS_LOST_ITEM_CHAT = AppConstant.FirestoreCollections.LOST_ITEM_CHAT_DEV;
        AppConstant.FS_TRIP_CHAT = AppConstant.FirestoreCollections.TRIP_CHAT_DEV;
        AppConstant.FS_USERS = AppConstant.FirestoreCollections.USERS_DEV;
    }
}
