/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * Start-up area of the stand-in back-end: what the splash screen calls.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * The dynamic-URL JSON, CMS other/version, MS config/app/driver and MS member/detail;
 * verbs seed-driver and require-version.
 */
final class StartArea implements Area {

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // SplashActivity.ReadJsonFromUrl: URL_JSON_CLOUD_STORAGE + DYNAMIC_ENDPOINT_JSON.
        Router.Handler dynamicUrls = call -> Reply.json(200, dynamicUrls(backend));
        r.get(Base.ROOT, "prod/urls-prod-v2.json", Access.OPEN, dynamicUrls);
        r.get(Base.ROOT, "dev/urls-develop-v2.json", Access.OPEN, dynamicUrls);
        r.get(Base.ROOT, "prod/urls-uat.json", Access.OPEN, dynamicUrls);

        // Dashboard icons (AppSettings.dashboardSettings.iconUrl + icon.iconPath, loaded as SVG).
        r.get(Base.ROOT, "static/icons/{name}", Access.OPEN, call -> Reply.file("image/svg+xml",
                ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"96\" height=\"96\" viewBox=\"0 0 96 96\">"
                        + "<circle cx=\"48\" cy=\"48\" r=\"40\" fill=\"#1E88E5\"/></svg>").getBytes(StandardCharsets.UTF_8)));

        // The app compares "version" with its own; newer and required_update: the update dialog.
        r.post(Base.CMS, "other/version", Access.APP, call -> {
            JsonObject data = new JsonObject();
            data.addProperty("version", state.requiredVersion());
            data.addProperty("required_update", true);
            return Reply.data(data);
        });

        // Stored by the splash in Room as an AppConfig.
        r.get(Base.MS, "config/app/driver", Access.APP, call -> {
            if (state.appConfig() == null) state.setAppConfig(defaultAppConfig(backend));
            return Reply.data(state.appConfig());
        });

        r.get(Base.MS, "member/detail", Access.MEMBER, call -> {
            JsonObject data = new JsonObject();
            data.add("MemberInfo", call.member.info().deepCopy());
            return Reply.data(data);
        });

        // backend:seed-driver — a new signed-in driver, stored in the app's database too.
        r.verb("seed-driver", args -> {
            Member driver = backend.seedDriver();
            StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), driver);
            return "seeded signed-in driver " + driver.id + " (" + driver.field("first_name") + " "
                    + driver.field("last_name") + ")";
        });

        // backend:require-version:<x.y.z>
        r.verb("require-version", args -> {
            if (!args.matches("\\d+\\.\\d+\\.\\d+")) throw new IllegalArgumentException("version x.y.z expected: " + args);
            backend.requireVersion(args);
            return "back-end now requires app version " + args;
        });
    }

    /** The dynamic-URL JSON (DynamicUrlModel): every base at this back-end. */
    static JsonObject dynamicUrls(StandInBackend backend) {
        String ms = backend.baseUrl(Base.MS);
        String cms = backend.baseUrl(Base.CMS);
        String api = backend.baseUrl(Base.API);
        String hub = backend.baseUrl(Base.HUB);
        String grpc = backend.grpcHost();

        JsonObject urls = new JsonObject();
        urls.addProperty("ms", ms);
        urls.addProperty("php_cms", cms);
        urls.addProperty("php_api", api);
        urls.addProperty("grpc", grpc);
        urls.addProperty("apigee", hub);
        urls.addProperty("socket", backend.socketUrl());

        JsonObject apiUrls = new JsonObject();
        apiUrls.addProperty("ms", ms);
        apiUrls.addProperty("cms", cms);
        apiUrls.addProperty("api", api);
        apiUrls.addProperty("ondemand", ms);
        apiUrls.addProperty("onboarding", ms);
        apiUrls.addProperty("grpc", grpc);
        apiUrls.addProperty("grpcapi", grpc);
        apiUrls.addProperty("apihub", hub);
        apiUrls.addProperty("apigee", hub);

        JsonObject json = new JsonObject();
        json.add("urls", urls);
        json.add("api_urls", apiUrls);
        json.addProperty("client_certificate", true);
        return json;
    }

    /** A driver's member record, as the app's User model reads it. */
    static JsonObject newDriverInfo(String firstName, String lastName, String mobileNumber, String email) {
        JsonObject info = new JsonObject();
        info.addProperty("title", "");
        info.addProperty("first_name", firstName);
        info.addProperty("last_name", lastName);
        info.addProperty("gender", 1);
        info.addProperty("email", email);
        info.addProperty("mobile_number", mobileNumber);
        info.addProperty("country_code", "65");
        info.addProperty("country_iso_code", "SG");
        info.addProperty("national_id", "1");
        info.addProperty("member_status_id", 1);
        info.addProperty("active", "1");
        info.addProperty("approvalStatus", "approved");
        info.addProperty("langCode", "en");
        info.addProperty("created_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        info.addProperty("currency_code", "SGD");
        info.addProperty("totalCredit", "0.00");
        info.addProperty("credit_limit", "-50");
        info.addProperty("totalMatch", "0");
        info.addProperty("totalCanceled", "0");
        info.addProperty("cancellationRate", "0");
        info.addProperty("totalRating", 0);
        info.addProperty("totalReview", 0);
        info.addProperty("transport_type", 1);
        info.addProperty("pdvl_verified", true);
        info.addProperty("carNumberPlate", "SBA1234A");
        info.addProperty("carMake", "Toyota");
        info.addProperty("carModel", "Corolla");
        info.addProperty("available", 1);
        // The status message the driver shows riders (UserAvailability; ProfileArea changes it).
        JsonObject availability = new JsonObject();
        availability.addProperty("availability", 1);
        availability.addProperty("statusMessage", "Available for jobs");
        info.add("availability", availability);
        // -1: an approved driver's normal dashboard (no operations notice).
        info.addProperty("ops_status", -1);
        return info;
    }

    static JsonObject defaultAppConfig(StandInBackend backend) {
        String icons = backend.baseUrl(Base.ROOT) + "static/icons/";
        String services = "["
                + icon("rydepool", "RydePOOL", 1) + "," + icon("rydex", "RydeX", 2) + ","
                + icon("rydexl", "RydeXL", 3) + "," + icon("rydesend", "RydeSEND", 4) + ","
                + icon("rydehire", "RydeHIRE", 5) + "," + icon("rydetaxi", "RydeTAXI", 6) + ","
                + icon("earnings", "Earnings", 0) + "," + icon("help", "Help", 0) + ","
                + icon("settings", "Settings", 0) + "]";
        String deliveryOnly = "["
                + icon("rydesend", "RydeSEND", 4) + "," + icon("earnings", "Earnings", 0) + ","
                + icon("help", "Help", 0) + "," + icon("settings", "Settings", 0) + "]";
        String systemConfigs = "{\"rydeHireMinimumRating\":4.5,\"rydeHireMinimumTripCompleted\":50,"
                + "\"rydeHireMaximumCr\":10,\"rydeBlackMinimumRating\":4.7,\"rydeBlackMinimumTripCompleted\":100,"
                + "\"allowWebviewOnboard\":false,\"rydeBlackMaximumCr\":5,\"jobDemandSeachTimeLimit\":30,"
                + "\"lostItemChatTimeLimit\":72,\"rydeSendTimeLimits\":[30,60,120],\"rydeXStatus\":true,"
                + "\"socketNamespace\":\"" + SocketServer.NAMESPACE + "\",\"socketUrl\":\"" + backend.socketUrl() + "\","
                + "\"windowTimeBeforeChargingWaitingFeeForArInMins\":5,"
                + "\"windowTimeBeforeChargingWaitingFeeForOdInMins\":3,"
                + "\"windowTimeBeforeChargingCancellationFeeForOdInMins\":5,"
                + "\"windowTimeBeforeChargingCancellationFeeForArInMins\":10}";
        String sendConfig = "{\"countryCode\":\"%s\","
                + "\"car\":{\"distance\":50,\"stops\":5,\"refundFeeAmount\":2,\"depositAmount\":50},"
                + "\"bike\":{\"distance\":20,\"stops\":3,\"refundFeeAmount\":2,\"depositAmount\":30},"
                + "\"walker\":{\"distance\":5,\"stops\":2,\"refundFeeAmount\":1,\"depositAmount\":20}}";
        String jobTypes = "[{\"identifier\":\"all\",\"index\":\"0\",\"title\":\"All Jobs\"},"
                + "{\"identifier\":\"rydepool\",\"index\":\"1\",\"title\":\"RydePOOL\"},"
                + "{\"identifier\":\"rydex\",\"index\":\"2\",\"title\":\"RydeX\"},"
                + "{\"identifier\":\"rydexl\",\"index\":\"3\",\"title\":\"RydeXL\"},"
                + "{\"identifier\":\"rydesend\",\"index\":\"4\",\"title\":\"RydeSEND\"},"
                + "{\"identifier\":\"rydehire\",\"index\":\"5\",\"title\":\"RydeHIRE\"},"
                + "{\"identifier\":\"rydetaxi\",\"index\":\"6\",\"title\":\"RydeTAXI\"}]";
        String settings = "{\"id\":\"%s\",\"status\":\"active\",\"priceType\":1,\"countryCode\":\"%s\","
                + "\"name\":\"%s\",\"code\":\"%s\",\"nationalId\":%s,\"currency\":\"%s\",\"displayCurrency\":\"%s\","
                + "\"support\":\"support@standin.example\",\"creditLimit\":\"-50\","
                + "\"systemConfigs\":" + systemConfigs + ","
                + "\"specialRequest\":[{\"identifier\":\"boosterSeat\",\"title\":\"Booster seat\",\"amount\":5,\"currency\":\"%6$s\"},"
                + "{\"identifier\":\"babySeat\",\"title\":\"Baby seat\",\"amount\":5,\"currency\":\"%6$s\"},"
                + "{\"identifier\":\"wheelChairSpace\",\"title\":\"Wheelchair space\",\"amount\":0,\"currency\":\"%6$s\"}],"
                + "\"rydeSendConfig\":" + sendConfig.replace("%s", "%4$s") + ","
                + "\"paymentSettings\":{\"rydesendDepositValue\":50,\"rydesendRefundDepositProcessingFee\":2},"
                + "\"dashboardSettings\":{\"iconUrl\":\"" + icons + "\",\"iconGridColumn\":3,\"iconGridRow\":3,\"icons\":" + services + "},"
                + "\"dashboardSettingsBike\":{\"iconUrl\":\"" + icons + "\",\"iconGridColumn\":2,\"iconGridRow\":2,\"icons\":" + deliveryOnly + "},"
                + "\"dashboardSettingsWalker\":{\"iconUrl\":\"" + icons + "\",\"iconGridColumn\":2,\"iconGridRow\":2,\"icons\":" + deliveryOnly + "},"
                + "\"jobListJobTypes\":" + jobTypes + "}";
        String config = "{\"availabilityTemplates\":["
                + "{\"id\":\"1\",\"message\":\"Available for jobs\"},"
                + "{\"id\":\"2\",\"message\":\"On a break\"},"
                + "{\"id\":\"3\",\"message\":\"Off for the day\"}],"
                + "\"appSettings\":["
                + String.format(Locale.US, settings, "1", "65", "Singapore", "SG", "1", "SGD", "S$") + ","
                + String.format(Locale.US, settings, "2", "60", "Malaysia", "MY", "2", "MYR", "RM")
                + "]}";
        return JsonParser.parseString(config).getAsJsonObject();
    }

    private static String icon(String identifier, String name, int index) {
        return "{\"identifier\":\"" + identifier + "\",\"name\":\"" + name + "\",\"iconPath\":\"" + identifier
                + ".svg\",\"index\":" + index + "}";
    }
}
