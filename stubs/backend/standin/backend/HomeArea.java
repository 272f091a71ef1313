/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Home area of the stand-in back-end: the main screen, side menu, dashboard and what it loads at start.
 */
package standin.backend;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarano.rydedriver.config.AppConstant;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * OD onDemand/driver/status (availability), OD onDemand/driver/vaccine (declarations), MS
 * member/promo (banners), MS trip/upcomingLatest (the reminder), MS driverActivity/* (earnings and
 * bonuses), ONB onboarding/getTransportTypes and onboarding/token (vehicle type and the onboarding
 * web flow, whose page is served here too), and the Firestore app-module document. The verbs play
 * the operations team: banners, bonuses, finished trips' earnings, declarations asked for, account
 * status and approval, app modules.
 */
final class HomeArea implements Area {

    /** What the back-end keeps per driver for this area ({@link Member#home}). */
    static final class Home {
        /** Takes on-demand pings; set by the availability switch. */
        public boolean online;
        /** The back-end asks the driver to declare a vaccination status and a test result. */
        boolean vaccinationAsked;
        /** VA, IP, ME or MI once declared. */
        String vaccinationStatus;
        Integer testResult;
        /** Earnings of finished trips: time (ms), fare, cash, tip, toll, riderId. */
        final List<JsonObject> earnings = new ArrayList<>();
        /** Banners shown to the driver (PromoModel.PromoDataModel). */
        final List<JsonObject> promos = new ArrayList<>();
        /** Active bonuses (UserActivityBonus), with "since" (ms): trips counted from then. */
        final List<JsonObject> bonuses = new ArrayList<>();
        /** The token of the last onboarding link handed out. */
        String onboardingToken;
    }

    /** Trip statuses of an accepted trip not yet finished (the reminder's "coming up" and "has started"). */
    private static final Set<Integer> ACTIVE_TRIP_STATUSES = new HashSet<>(Arrays.asList(
            1, 18, 21, 6, 13, 22, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40));
    private static final List<String> VACCINATION_STATUSES = Arrays.asList("VA", "IP", "ME", "MI");
    private static final String[][] TRANSPORT_TYPES = {{"1", "Car"}, {"2", "Motorbike"}, {"3", "Walker"}};

    private final SecureRandom random = new SecureRandom();
    private byte[] bannerPng;

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // ---- availability (DashboardFragment's switch, MainActivity's ping availability)

        r.get(Base.MS, "onDemand/driver/status", Access.MEMBER, call -> {
            Reply refused = refuseOtherDriver(call);
            if (refused != null) return refused;
            return Reply.data(availability(call.member));
        });

        r.put(Base.MS, "onDemand/driver/status", Access.MEMBER, call -> {
            Reply refused = refuseOtherDriver(call);
            if (refused != null) return refused;
            String online = call.param("online");
            if (!"true".equals(online) && !"false".equals(online)) {
                return Reply.error(422, "Invalid request", "online must be true or false.");
            }
            call.member.home.online = Boolean.parseBoolean(online);
            return Reply.data(availability(call.member));
        });

        // ---- vaccination and test result declarations (VaccinationStatusFragment, TestResultFragment)

        r.get(Base.MS, "onDemand/driver/vaccine", Access.MEMBER, call -> {
            Home home = call.member.home;
            JsonObject data = new JsonObject();
            data.addProperty("showVaccination", home.vaccinationAsked && home.vaccinationStatus == null);
            // A test result is asked for unless the driver declared a status other than VA.
            data.addProperty("showTestResult", home.vaccinationAsked && home.testResult == null
                    && (home.vaccinationStatus == null || "VA".equals(home.vaccinationStatus)));
            return Reply.data(data);
        });

        r.post(Base.MS, "onDemand/driver/vaccine", Access.MEMBER, call -> {
            Home home = call.member.home;
            String status = call.param("status");
            String testResult = call.param("testResult");
            if (status == null && testResult == null) {
                return Reply.error(422, "Invalid request", "status or testResult is required.");
            }
            if (status != null && !VACCINATION_STATUSES.contains(status)) {
                return Reply.error(422, "Invalid status", "Unknown vaccination status: " + status);
            }
            Integer result = null;
            if (testResult != null) {
                try {
                    result = (int) Double.parseDouble(testResult);
                } catch (NumberFormatException e) {
                    return Reply.error(422, "Invalid test result", "testResult must be a number.");
                }
            }
            if (status != null) home.vaccinationStatus = status;
            if (result != null) home.testResult = result;
            JsonObject data = new JsonObject();
            data.addProperty("status", home.vaccinationStatus);
            data.addProperty("testResult", home.testResult);
            return Reply.data(data);
        });

        // ---- banners (dashboard carousel)

        r.get(Base.MS, "member/promo", Access.MEMBER, call -> {
            JsonArray promos = new JsonArray();
            for (JsonObject promo : call.member.home.promos) promos.add(promo.deepCopy());
            return Reply.data(promos);
        });

        r.get(Base.ROOT, "static/promo/{name}", Access.OPEN, call -> Reply.file("image/png", bannerPng()));

        // ---- the reminder of the driver's next trip

        r.get(Base.MS, "trip/upcomingLatest", Access.MEMBER, call -> {
            Trip next = null;
            for (Trip trip : state.trips()) {
                if (trip.driverId == null || trip.driverId != call.member.id) continue;
                if (!ACTIVE_TRIP_STATUSES.contains(trip.status())) continue;
                if (next == null || startTime(trip) < startTime(next)) next = trip;
            }
            if (next == null) return Reply.data(JsonNull.INSTANCE);
            JsonObject detail = next.detail();
            JsonObject data = new JsonObject();
            data.addProperty("id", next.id);
            data.addProperty("time", startTime(next));
            JsonObject rider = detail.has("riderInfo") && detail.get("riderInfo").isJsonObject()
                    ? detail.getAsJsonObject("riderInfo") : null;
            data.addProperty("riderName", rider != null && rider.has("firstName") ? rider.get("firstName").getAsString() : null);
            data.addProperty("status", next.status());
            data.addProperty("priceType", detail.has("priceType") ? detail.get("priceType").getAsInt() : 0);
            data.addProperty("tripType", detail.has("tripType") ? detail.get("tripType").getAsString() : "OD");
            data.addProperty("isAdvanceRequest", detail.has("isAdvanceRequest") && detail.get("isAdvanceRequest").getAsBoolean());
            return Reply.data(data);
        });

        // ---- driver activity: the dashboard footer and ActivityFragment

        r.get(Base.MS, "driverActivity/overview", Access.MEMBER, call -> {
            Member driver = call.member;
            LocalDate today = LocalDate.now();
            JsonObject period = summary(driver, today, today);
            JsonObject trip = new JsonObject();
            trip.addProperty("count", period.getAsJsonObject("trip").get("count").getAsInt());
            trip.addProperty("unique", period.getAsJsonObject("trip").get("unique").getAsInt());
            trip.addProperty("earnings", period.get("net").getAsDouble());
            trip.addProperty("shouldShowEarning", true);
            JsonObject data = new JsonObject();
            List<JsonObject> bonuses = activeBonuses(driver);
            if (!bonuses.isEmpty()) {
                data.add("bonus", bonuses.get(0));
            } else {
                // No bonus running: the footer shows the driver's standing against the usual bar.
                JsonObject none = new JsonObject();
                none.addProperty("isBonusAvailable", false);
                none.addProperty("shouldShowBonus", false);
                none.addProperty("isZeroComm", false);
                JsonObject configs = systemConfigs(state);
                none.addProperty("minRating", configs.get("rydeHireMinimumRating").getAsDouble());
                none.addProperty("maxCancellationRate", configs.get("rydeHireMaximumCr").getAsDouble());
                data.add("bonus", none);
            }
            data.add("trip", trip);
            return Reply.data(data);
        });

        r.get(Base.MS, "driverActivity/bonus/active", Access.MEMBER, call -> {
            Member driver = call.member;
            JsonObject figures = new JsonObject();
            figures.addProperty("walletBalance", number(driver.info().get("totalCredit")));
            figures.addProperty("cancellationRate", number(driver.info().get("cancellationRate")));
            figures.addProperty("rating", number(driver.info().get("totalRating")));
            JsonArray active = new JsonArray();
            for (JsonObject bonus : activeBonuses(driver)) active.add(bonus);
            JsonObject data = new JsonObject();
            data.add("driver", figures);
            data.add("activeBonus", active);
            return Reply.data(data);
        });

        r.get(Base.MS, "driverActivity/summary/daily", Access.MEMBER, call -> {
            LocalDate today = LocalDate.now();
            return Reply.data(summary(call.member, today, today));
        });

        // Week 0 is the seven days ending today, week 1 the seven before, up to week 3.
        r.get(Base.MS, "driverActivity/summary/weekly", Access.MEMBER, call -> {
            int week = call.intParam("week", -1);
            if (week < 0 || week > 3) return Reply.error(422, "Invalid request", "week must be 0 to 3.");
            LocalDate end = LocalDate.now().minusDays(7L * week);
            JsonObject data = new JsonObject();
            data.add(String.valueOf(week), summary(call.member, end.minusDays(6), end));
            return Reply.data(data);
        });

        // "0" is this month, "1" last month.
        r.get(Base.MS, "driverActivity/summary/monthly", Access.MEMBER, call -> {
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            JsonObject data = new JsonObject();
            data.add("0", summary(call.member, first, LocalDate.now()));
            data.add("1", summary(call.member, first.minusMonths(1), first.minusDays(1)));
            return Reply.data(data);
        });

        // ---- vehicle type and the onboarding web flow

        r.get(Base.MS, "onboarding/getTransportTypes", Access.MEMBER, call -> {
            JsonArray types = new JsonArray();
            for (String[] type : TRANSPORT_TYPES) {
                JsonObject t = new JsonObject();
                t.addProperty("transportType", Integer.parseInt(type[0]));
                t.addProperty("displayName", type[1]);
                t.addProperty("iconUrl", backend.baseUrl(Base.ROOT) + "static/icons/" + type[1].toLowerCase() + ".svg");
                t.addProperty("availableForLocation", true);
                t.addProperty("selected", false);
                types.add(t);
            }
            return Reply.result(types);
        });

        // The driver's vehicle type is recorded with the first token. A driver not yet approved, a
        // new vehicle type or a service to sign up for goes through the web flow; an approved
        // driver editing the profile stays in the app.
        r.get(Base.MS, "onboarding/token", Access.MEMBER, call -> {
            Member driver = call.member;
            int transportType = call.intParam("transportType", 0);
            if (transportType < 1 || transportType > TRANSPORT_TYPES.length) {
                return Reply.error(422, "Invalid request", "Unknown transportType.");
            }
            JsonObject info = driver.info();
            boolean newType = info.get("transport_type").getAsInt() != transportType;
            info.addProperty("transport_type", transportType);
            String service = call.param("serviceIdentifier");
            boolean approved = "approved".equals(info.get("approvalStatus").getAsString());
            driver.home.onboardingToken = newToken();
            JsonObject result = new JsonObject();
            result.addProperty("token", driver.home.onboardingToken);
            result.addProperty("redirectionType", approved && !newType && service == null ? "in-app" : "webview");
            result.addProperty("redirectionLink", backend.baseUrl(Base.ROOT) + "onboarding/web");
            result.addProperty("urlParams", "transportType=" + transportType + (service != null ? "&service=" + service : ""));
            return Reply.result(result);
        });

        // The onboarding web page opened in WebViewFragment; it knows the driver by the token.
        r.get(Base.ROOT, "onboarding/web", Access.OPEN, call -> {
            String token = call.param("token");
            for (Member driver : state.members()) {
                if (token != null && token.equals(driver.home.onboardingToken)) {
                    String page = "<html><body><h1>Verification</h1><p>" + driver.field("first_name") + " "
                            + driver.field("last_name") + ", upload your documents for "
                            + TRANSPORT_TYPES[driver.info().get("transport_type").getAsInt() - 1][1]
                            + (call.param("service") != null ? " (" + call.param("service") + ")" : "")
                            + ".</p></body></html>";
                    return Reply.file("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            }
            return Reply.error(401, "Link expired", "This verification link is no longer valid.");
        });

        // ---- verbs: the operations team's side

        // backend:promo:<action>:<title>:<url> — a banner for every driver; action is webview-link,
        // webview-content, browser or deeplink (the url is then the action, e.g. "wallet").
        r.verb("promo", args -> {
            String[] parts = args.split(":", 3);
            if (parts.length < 3) throw new IllegalArgumentException("promo:<action>:<title>:<url> expected");
            synchronized (state) {
                for (Member driver : state.members()) {
                    JsonObject promo = new JsonObject();
                    promo.addProperty("action", parts[0]);
                    promo.addProperty("clickable", 1);
                    promo.addProperty("title", parts[1]);
                    promo.addProperty("photoUrl", backend.baseUrl(Base.ROOT) + "static/promo/" + (driver.home.promos.size() + 1) + ".png");
                    if ("deeplink".equals(parts[0])) {
                        promo.addProperty("deeplinkUrl", parts[2]);
                    } else {
                        promo.addProperty("websiteUrl", parts[2]);
                    }
                    driver.home.promos.add(promo);
                }
            }
            return "banner '" + parts[1] + "' (" + parts[0] + ") shown to every driver";
        });

        // backend:menu-banner:<text1>:<text2>:<url> — the side menu's banner, in the last driver's
        // settings (member/setting, read once the app has no settings stored).
        r.verb("menu-banner", args -> {
            String[] parts = args.split(":", 3);
            if (parts.length < 3) throw new IllegalArgumentException("menu-banner:<text1>:<text2>:<url> expected");
            JsonObject banner = new JsonObject();
            banner.addProperty("icon", backend.baseUrl(Base.ROOT) + "static/promo/menu.png");
            banner.addProperty("text1", parts[0]);
            banner.addProperty("text2", parts[1]);
            banner.addProperty("backgroundColor", "#E91E63");
            banner.addProperty("textColor", "#FFFFFF");
            banner.addProperty("url", parts[2]);
            synchronized (state) {
                Member driver = lastDriver(state);
                ProfileArea.profile(driver).settings.add("menuPromotionBanner", banner);
                return "side menu banner '" + parts[0] + "' for driver " + driver.id;
            }
        });

        // backend:earning:<fare>[:cash|rydepay[:<days ago>]] — a finished trip paid to the last driver.
        r.verb("earning", args -> {
            String[] parts = args.split(":");
            double fare = Double.parseDouble(parts[0]);
            boolean cash = parts.length > 1 && "cash".equalsIgnoreCase(parts[1]);
            int daysAgo = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
            Member driver = lastDriver(state);
            long time = System.currentTimeMillis() - daysAgo * 86_400_000L;
            synchronized (state) {
                recordEarning(driver, fare, cash, time, 9000 + driver.home.earnings.size());
            }
            return "driver " + driver.id + " earned " + fare + (cash ? " in cash" : "") + (daysAgo > 0 ? ", " + daysAgo + " days ago" : "");
        });

        // backend:bonus:<required trips>:<amount>[:<title>] — a bonus for the last driver, counting
        // trips from now.
        r.verb("bonus", args -> {
            String[] parts = args.split(":", 3);
            if (parts.length < 2) throw new IllegalArgumentException("bonus:<required trips>:<amount>[:<title>] expected");
            int required = Integer.parseInt(parts[0]);
            double amount = Double.parseDouble(parts[1]);
            String title = parts.length > 2 ? parts[2] : "Trip bonus";
            Member driver = lastDriver(state);
            JsonObject configs = systemConfigs(state);
            JsonObject bonus = new JsonObject();
            bonus.addProperty("title", title);
            bonus.addProperty("description", "Complete " + required + " trips to earn " + amount + ".");
            bonus.addProperty("amount", amount);
            bonus.addProperty("requiredTrips", required);
            bonus.addProperty("minFare", 0);
            bonus.addProperty("minRating", configs.get("rydeHireMinimumRating").getAsDouble());
            bonus.addProperty("maxCancellationRate", configs.get("rydeHireMaximumCr").getAsDouble());
            bonus.addProperty("minWalletBalance", 0);
            bonus.addProperty("isBonusAvailable", true);
            bonus.addProperty("shouldShowBonus", true);
            bonus.addProperty("isZeroComm", false);
            bonus.addProperty("since", System.currentTimeMillis());
            synchronized (state) {
                driver.home.bonuses.add(bonus);
            }
            return "bonus '" + title + "' for driver " + driver.id + ": " + required + " trips, " + amount;
        });

        // backend:vaccination-check — the last driver must declare a vaccination status and a test result.
        r.verb("vaccination-check", args -> {
            Member driver = lastDriver(state);
            synchronized (state) {
                driver.home.vaccinationAsked = true;
                driver.home.vaccinationStatus = null;
                driver.home.testResult = null;
            }
            return "driver " + driver.id + " is asked to declare vaccination status and test result";
        });

        // backend:driver-status:<ops status>[:<title>[:<message>]] — e.g. 2:Documents in review:...;
        // -1 is the normal dashboard.
        r.verb("driver-status", args -> {
            String[] parts = args.split(":", 3);
            int ops = Integer.parseInt(parts[0]);
            Member driver = lastDriver(state);
            synchronized (state) {
                JsonObject info = driver.info();
                info.addProperty("ops_status", ops);
                info.addProperty("ops_title", parts.length > 1 ? parts[1] : null);
                info.addProperty("ops_message", parts.length > 2 ? parts[2] : null);
            }
            return "driver " + driver.id + " ops status " + ops;
        });

        // backend:driver-unverified[:<transport type>] — the last driver has no verified licence
        // and, by default, no vehicle type yet (0), as after sign-up.
        r.verb("driver-unverified", args -> {
            int transportType = args.isEmpty() ? 0 : Integer.parseInt(args);
            Member driver = lastDriver(state);
            synchronized (state) {
                JsonObject info = driver.info();
                info.addProperty("transport_type", transportType);
                info.addProperty("pdvl_verified", false);
                info.addProperty("approvalStatus", "pending");
            }
            return "driver " + driver.id + " unverified, transport type " + transportType;
        });

        // backend:driver-approve — the onboarding team approves the last driver's documents.
        r.verb("driver-approve", args -> {
            Member driver = lastDriver(state);
            synchronized (state) {
                JsonObject info = driver.info();
                info.addProperty("pdvl_verified", true);
                info.addProperty("approvalStatus", "approved");
                info.addProperty("ops_status", -1);
                info.remove("ops_title");
                info.remove("ops_message");
                if (info.get("transport_type").getAsInt() == 0) info.addProperty("transport_type", 1);
            }
            return "driver " + driver.id + " approved";
        });

        // backend:home — what the back-end holds for the last driver's main screen.
        r.verb("home", args -> {
            synchronized (state) {
                Member driver = lastDriver(state);
                Home home = driver.home;
                JsonObject info = driver.info();
                return "driver " + driver.id + ": " + (home.online ? "online" : "offline")
                        + ", vaccination " + home.vaccinationStatus + ", test result " + home.testResult
                        + ", transport type " + info.get("transport_type").getAsInt()
                        + ", ops status " + (info.has("ops_status") ? info.get("ops_status").getAsInt() : 0)
                        + ", " + home.earnings.size() + " earning(s), " + home.promos.size() + " banner(s), "
                        + home.bonuses.size() + " bonus(es), onboarding link " + (home.onboardingToken != null ? "issued" : "none");
            }
        });

        // backend:app-module:<json> — merged into the Firestore app-module document, e.g.
        // {"rydeHelp":{"zendesk":true}}.
        r.verb("app-module", args -> {
            JsonObject module = JsonParser.parseString(args).getAsJsonObject();
            setAppModule(module);
            return "app module " + module + " set in Firestore " + AppConstant.FS_APP_SETTING + "/" + AppConstant.FS_APP_MODULE;
        });
    }

    /** Records a finished trip's earning for the driver (call under the State lock). */
    static void recordEarning(Member driver, double fare, boolean cash, long timeMillis, int riderId) {
        JsonObject earning = new JsonObject();
        earning.addProperty("time", timeMillis);
        earning.addProperty("fare", fare);
        earning.addProperty("cash", cash);
        earning.addProperty("tip", 0);
        earning.addProperty("toll", 0);
        earning.addProperty("riderId", riderId);
        driver.home.earnings.add(earning);
    }

    /** Merges the fields into the app-module document the app reads at start (Firestore FS_APP_SETTING). */
    static void setAppModule(JsonObject module) {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = new Gson().fromJson(module, Map.class);
        FirebaseFirestore.getInstance(FirebaseApp.getInstance())
                .collection(AppConstant.FS_APP_SETTING)
                .document(AppConstant.FS_APP_MODULE)
                .set(data, SetOptions.merge());
    }

    /** A GET/PUT about another driver's availability is refused. */
    private static Reply refuseOtherDriver(Call call) {
        String id = call.param("id");
        if (id == null || id.isEmpty()) return Reply.error(422, "Invalid request", "id is required.");
        if (!id.equals(call.member.idString())) {
            return Reply.error(403, "Forbidden", "This is not your account.");
        }
        return null;
    }

    private static JsonObject availability(Member driver) {
        JsonObject data = new JsonObject();
        data.addProperty("id", driver.idString());
        data.addProperty("online", driver.home.online);
        return data;
    }

    /**
     * The driver's earnings from the first to the last day (inclusive), in the shape of the app's
     * UserActivity; "days" holds the seven days ending on the last day.
     */
    private static JsonObject summary(Member driver, LocalDate first, LocalDate last) {
        ZoneId zone = ZoneId.systemDefault();
        double rydePay = 0, cash = 0, tip = 0, toll = 0;
        double[] days = new double[7];
        int count = 0;
        Set<Integer> riders = new HashSet<>();
        for (JsonObject earning : driver.home.earnings) {
            LocalDate day = Instant.ofEpochMilli(earning.get("time").getAsLong()).atZone(zone).toLocalDate();
            double amount = earning.get("fare").getAsDouble() + earning.get("tip").getAsDouble() + earning.get("toll").getAsDouble();
            long fromLast = last.toEpochDay() - day.toEpochDay();
            if (fromLast >= 0 && fromLast < 7) days[(int) (6 - fromLast)] += amount;
            if (day.isBefore(first) || day.isAfter(last)) continue;
            if (earning.get("cash").getAsBoolean()) {
                cash += earning.get("fare").getAsDouble();
            } else {
                rydePay += earning.get("fare").getAsDouble();
            }
            tip += earning.get("tip").getAsDouble();
            toll += earning.get("toll").getAsDouble();
            count++;
            riders.add(earning.get("riderId").getAsInt());
        }
        JsonObject subcategories = new JsonObject();
        subcategories.addProperty("rydePay", rydePay);
        subcategories.addProperty("cash", cash);
        subcategories.addProperty("tip", tip);
        subcategories.addProperty("toll", toll);
        subcategories.addProperty("bonus", 0);
        subcategories.addProperty("serviceFee", 0);
        subcategories.addProperty("platformFee", 0);
        JsonObject trip = new JsonObject();
        trip.addProperty("count", count);
        trip.addProperty("unique", riders.size());
        JsonObject activity = new JsonObject();
        activity.addProperty("start", first.toString());
        activity.addProperty("end", last.toString());
        activity.addProperty("net", rydePay + cash + tip + toll);
        activity.add("subcategories", subcategories);
        JsonArray dayArray = new JsonArray();
        for (double d : days) dayArray.add(d);
        activity.add("days", dayArray);
        activity.add("trip", trip);
        return activity;
    }

    /** The driver's bonuses with their progress: trips since each bonus began, at its minimum fare. */
    private static List<JsonObject> activeBonuses(Member driver) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject bonus : driver.home.bonuses) {
            JsonObject b = bonus.deepCopy();
            int completed = 0;
            Set<Integer> riders = new HashSet<>();
            for (JsonObject earning : driver.home.earnings) {
                if (earning.get("time").getAsLong() >= bonus.get("since").getAsLong()
                        && earning.get("fare").getAsDouble() >= bonus.get("minFare").getAsDouble()) {
                    completed++;
                    riders.add(earning.get("riderId").getAsInt());
                }
            }
            b.addProperty("completedTrips", completed);
            b.addProperty("uniqueTrip", riders.size());
            list.add(b);
        }
        return list;
    }

    /** The systemConfigs of the first market in the app config (config/app/driver). */
    private static JsonObject systemConfigs(State state) {
        JsonObject config = state.appConfig();
        if (config == null) {
            config = StartArea.defaultAppConfig(StandInBackend.get());
            state.setAppConfig(config);
        }
        return config.getAsJsonArray("appSettings").get(0).getAsJsonObject().getAsJsonObject("systemConfigs");
    }

    private static Member lastDriver(State state) {
        List<Member> members = state.members();
        if (members.isEmpty()) throw new IllegalStateException("no driver yet: run backend:seed-driver first");
        return members.get(members.size() - 1);
    }

    private static long startTime(Trip trip) {
        JsonElement start = trip.detail().get("startTime");
        try {
            return start == null || start.isJsonNull() ? Long.MAX_VALUE : Long.parseLong(start.getAsString());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** A number the member record may hold as text ("5%", "0.00") or as a number; 0 if absent. */
    private static double number(JsonElement value) {
        if (value == null || value.isJsonNull()) return 0;
        try {
            return Double.parseDouble(value.getAsString().replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    private synchronized byte[] bannerPng() throws Exception {
        if (bannerPng == null) {
            BufferedImage image = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xE91E63));
            g.fillRect(0, 0, 640, 240);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bannerPng = out.toByteArray();
        }
        return bannerPng;
    }
}
