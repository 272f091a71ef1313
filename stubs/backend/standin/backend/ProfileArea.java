/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Profile area of the stand-in back-end: own profile, documents, vehicle, settings.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * MS member/profile/details (GET / PUT), member/personal/details, member/pdvl[/status],
 * member/tdvl/status, member/tdvl/company, member/taxi/companies, member/carpool (GET / PUT),
 * member/car/makes, member/car/models, rydeHelp/postalcode, member/setting,
 * member/setting/notification, member/address, member/driver/availability, member/logout;
 * CMS member/editProfile, editPDVL, editTDVL, editCarpool (multipart uploads),
 * member/editEmailAddress, rydeWork/businessEmail/update|delete, member/facebook/connect|disconnect;
 * the uploaded files under static/documents.
 * <p>
 * Every document and detail has a review status: "0" none, "1" pending (just sent), "2" approved.
 * A section (PDVL, TDVL, carpool) is verified (2) once all it needs is approved. The verbs play the
 * operations team and the driver's mail box: approve-documents, verify-email,
 * verify-business-email.
 */
final class ProfileArea implements Area {

    static final String NONE = "0";
    static final String PENDING = "1";
    static final String APPROVED = "2";

    /** What the back-end keeps per driver for this area ({@link Member#profile}). */
    static final class Profile {
        /** The uploaded files, by "section/key" (e.g. "profile/profilePhoto", "pdvl/nric_front"). */
        final Map<String, byte[]> documents = new LinkedHashMap<>();
        /** Review status per document or detail, by "section/key". */
        final Map<String, String> status = new LinkedHashMap<>();
        /** Upload count, so that a new file gets a new address. */
        int uploads;
        /** UserPersonalDetail, or null before the driver sends it. */
        JsonObject personal;
        String pdvlInsuranceCompany;
        String pdvlInsuranceExpiry;
        String taxiCompany;
        String carpoolInsuranceCompany;
        String carpoolInsuranceExpiry;
        boolean personalVehicle = true;
        /** UserSetting without verificationInfo (which is worked out from the member). */
        JsonObject settings;
        boolean emailVerified = true;
        /** A new login email waiting for the driver to open the verification mail. */
        String pendingEmail;
    }

    /** Documents by upload path: the part names the app sends to each. */
    private static final Map<String, List<String>> UPLOADS = new LinkedHashMap<>();

    static {
        UPLOADS.put("member/editProfile", Arrays.asList("profilePhoto", "drivingLicensePhoto", "drivingLicenseBack", "carPhoto"));
        UPLOADS.put("member/editPDVL", Arrays.asList("nric_front", "nric_back", "vocational_license", "phv_decal",
                "lta_vehicle_log", "commercial_insurance", "employment_letter"));
        UPLOADS.put("member/editTDVL", Arrays.asList("vocational_license", "taxi_driver_id"));
        UPLOADS.put("member/editCarpool", Arrays.asList("insurancePhoto"));
    }

    /** What each section needs approved before it counts as verified. */
    private static final List<String> PDVL_NEEDS = Arrays.asList("pdvl/vocational_license", "pdvl/phv_decal",
            "pdvl/lta_vehicle_log", "pdvl/commercial_insurance", "pdvl/insuranceCompany", "pdvl/insuranceExpiryDate",
            "pdvl/nric_front", "pdvl/nric_back", "pdvl/detail");
    private static final List<String> TDVL_NEEDS = Arrays.asList("tdvl/vocational_license", "tdvl/taxi_driver_id", "tdvl/taxiCompany");
    private static final List<String> CARPOOL_NEEDS = Arrays.asList("carpool/insurancePhoto", "carpool/insuranceCompany",
            "carpool/insuranceExpiryDate");

    private static final String[] NOTIFICATIONS = {"promotionNotification", "homeWorkNotification", "schoolPoolNotification",
            "driverRydeXNotification", "driverRydePoolNotification", "driverRydeSendNotification", "driverRydeFlashNotification"};

    /** Car makes and their models (MS member/car/makes, member/car/models). */
    private static final Map<String, List<String>> CARS = new LinkedHashMap<>();

    static {
        CARS.put("Audi", Arrays.asList("A3", "A4", "A6", "Q3", "Q5"));
        CARS.put("BMW", Arrays.asList("1 Series", "3 Series", "5 Series", "X1", "X3"));
        CARS.put("BYD", Arrays.asList("Atto 3", "e6", "Dolphin", "Seal"));
        CARS.put("Honda", Arrays.asList("Accord", "City", "Civic", "Freed", "HR-V", "Jazz", "Odyssey", "Shuttle", "Stream", "Vezel", "CR-V", "Fit"));
        CARS.put("Hyundai", Arrays.asList("Avante", "Elantra", "Ioniq", "Kona", "Tucson"));
        CARS.put("Kia", Arrays.asList("Carens", "Cerato", "Niro", "Sorento"));
        CARS.put("Lexus", Arrays.asList("ES", "IS", "NX", "RX"));
        CARS.put("Mazda", Arrays.asList("Mazda 3", "Mazda 6", "CX-3", "CX-5"));
        CARS.put("Mercedes-Benz", Arrays.asList("A-Class", "C-Class", "E-Class", "GLA"));
        CARS.put("Mitsubishi", Arrays.asList("Attrage", "Lancer", "Outlander"));
        CARS.put("Nissan", Arrays.asList("Latio", "Leaf", "Qashqai", "Serena", "Sylphy"));
        CARS.put("Tesla", Arrays.asList("Model 3", "Model Y"));
        CARS.put("Toyota", Arrays.asList("Alphard", "Camry", "Corolla", "Corolla Altis", "Noah", "Prius", "Sienta", "Vios", "Wish", "C-HR", "Estima", "Harrier"));
        CARS.put("Volkswagen", Arrays.asList("Golf", "Jetta", "Passat", "Touran"));
    }

    /** Taxi companies (MS member/taxi/companies). */
    private static final List<String> TAXI_COMPANIES = Arrays.asList("ComfortDelGro", "Premier Taxis", "Prime Taxi",
            "Strides Taxi", "Trans-Cab");

    /** Postal codes (MS rydeHelp/postalcode): buildings with their floors and units. */
    private static final Map<String, String> POSTAL_CODES = new LinkedHashMap<>();

    static {
        // One building with several floors and units.
        POSTAL_CODES.put("238801", "[{\"buildingNumber\":\"391\",\"streetName\":\"Orchard Road\",\"postcode\":\"238801\",\"floors\":["
                + "{\"floorNumber\":\"05\",\"units\":[\"01\",\"02\",\"03\"]},{\"floorNumber\":\"06\",\"units\":[\"01\"]}]}]");
        // Two blocks under one postal code.
        POSTAL_CODES.put("520201", "[{\"buildingNumber\":\"201\",\"streetName\":\"Tampines Street 21\",\"postcode\":\"520201\",\"floors\":["
                + "{\"floorNumber\":\"03\",\"units\":[\"110\",\"112\"]},{\"floorNumber\":\"04\",\"units\":[\"110\"]}]},"
                + "{\"buildingNumber\":\"203\",\"streetName\":\"Tampines Street 21\",\"postcode\":\"520201\",\"floors\":["
                + "{\"floorNumber\":\"07\",\"units\":[\"220\"]}]}]");
        // A house: one building, no floors.
        POSTAL_CODES.put("279622", "[{\"buildingNumber\":\"12\",\"streetName\":\"Jalan Kembangan\",\"postcode\":\"279622\",\"floors\":[]}]");
    }

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // ---- own profile and vehicle

        r.get(Base.MS, "member/profile/details", Access.MEMBER, call -> Reply.data(profileDetails(backend, call.member)));

        // One field per request: carNumberPlate, carMake with carModel, or insuranceCompany.
        r.put(Base.MS, "member/profile/details", Access.MEMBER, call -> {
            Member driver = call.member;
            JsonObject info = driver.info();
            Profile p = profile(driver);
            String plate = call.param("carNumberPlate");
            String make = call.param("carMake");
            String model = call.param("carModel");
            String insurance = call.param("insuranceCompany");
            if (plate != null) {
                plate = plate.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
                if (!plate.matches("[A-Z]{1,3}\\d{1,4}[A-Z]?")) {
                    return Reply.error(422, "Invalid Number Plate", "Please enter the vehicle's registration number, e.g. SBA1234A.");
                }
                info.addProperty("carNumberPlate", plate);
                p.status.put("profile/carNumberPlate", PENDING);
            } else if (make != null || model != null) {
                if (blank(make) || blank(model)) {
                    return Reply.error(422, "Missing details", "Please enter both the vehicle make and model.");
                }
                info.addProperty("carMake", make.trim());
                info.addProperty("carModel", model.trim());
                p.status.put("profile/carMake", PENDING);
                p.status.put("profile/carModel", PENDING);
            } else if (insurance != null) {
                if (blank(insurance)) return Reply.error(422, "Missing details", "Please enter the insurance company.");
                info.addProperty("insuranceCompany", insurance.trim());
            } else {
                return Reply.error(422, "Invalid request", "Nothing to update.");
            }
            return Reply.data(profileDetails(backend, driver));
        });

        r.get(Base.MS, "member/car/makes", Access.MEMBER, call -> {
            JsonArray makes = new JsonArray();
            for (String make : page(matching(new ArrayList<>(CARS.keySet()), call.param("query")), call.intParam("page", 1))) {
                JsonObject m = new JsonObject();
                m.addProperty("make", make);
                makes.add(m);
            }
            return Reply.data(makes);
        });

        r.get(Base.MS, "member/car/models", Access.MEMBER, call -> {
            List<String> models = CARS.get(call.param("carMake"));
            if (models == null) return Reply.error(422, "Unknown make", "Please choose the vehicle make from the list.");
            JsonArray list = new JsonArray();
            for (String model : page(matching(models, call.param("query")), call.intParam("page", 1))) {
                JsonObject m = new JsonObject();
                m.addProperty("model", model);
                list.add(m);
            }
            return Reply.data(list);
        });

        // ---- uploads: one file per request

        for (Map.Entry<String, List<String>> upload : UPLOADS.entrySet()) {
            r.post(Base.CMS, upload.getKey(), Access.MEMBER, call -> {
                Member driver = call.member;
                if (call.files.size() != 1 || !upload.getValue().contains(call.files.keySet().iterator().next())) {
                    return Reply.error(422, "Invalid upload", "Please choose one photo of the document.");
                }
                String key = call.files.keySet().iterator().next();
                byte[] file = call.files.get(key);
                if (!isImage(file)) return Reply.error(422, "Invalid photo", "The document must be a JPEG or PNG photo.");
                if (file.length > 10 * 1024 * 1024) return Reply.error(413, "Photo too large", "The photo must be smaller than 10 MB.");
                Profile p = profile(driver);
                String section = upload.getKey().equals("member/editProfile") ? "profile"
                        : upload.getKey().equals("member/editPDVL") ? "pdvl"
                        : upload.getKey().equals("member/editTDVL") ? "tdvl" : "carpool";
                p.documents.put(section + "/" + key, file);
                p.status.put(section + "/" + key, PENDING);
                p.uploads++;
                if (key.equals("profilePhoto") || key.equals("carPhoto")) {
                    driver.info().addProperty(key, documentUrl(backend, driver, section + "/" + key));
                }
                switch (section) {
                    case "profile":
                        return Reply.data(profileDetails(backend, driver));
                    case "pdvl": {
                        JsonObject data = new JsonObject();
                        data.add("status", pdvl(driver));
                        return Reply.data(data);
                    }
                    case "tdvl": {
                        JsonObject data = new JsonObject();
                        data.add("status", tdvl(driver));
                        return Reply.data(data);
                    }
                    default:
                        return Reply.data(carpool(driver));
                }
            });
        }

        // The uploaded files: /static/documents/<member>/<section>-<key>-<n>.jpg
        r.get(Base.ROOT, "static/documents/{member}/{name}", Access.OPEN, call -> {
            Member driver;
            try {
                driver = state.member(Integer.parseInt(call.pathParam("member")));
            } catch (NumberFormatException e) {
                driver = null;
            }
            String[] name = call.pathParam("name").split("-");
            byte[] file = driver == null || name.length < 3 ? null : driver.profile.documents.get(name[0] + "/" + name[1]);
            if (file == null) return Reply.error(404, "Not found", "No such document.");
            return Reply.file(file.length > 0 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg", file);
        });

        // ---- personal details (the PDVL "detail")

        r.get(Base.MS, "member/personal/details", Access.MEMBER, call -> Reply.data(personal(call.member)));

        r.get(Base.MS, "rydeHelp/postalcode", Access.MEMBER, call -> {
            String code = call.param("postalCode");
            if (code == null || !code.trim().matches("\\d{6}")) {
                return Reply.error(422, "Invalid Postal Code", "Please enter a 6-digit postal code.");
            }
            String addresses = POSTAL_CODES.get(code.trim());
            if (addresses == null) return Reply.error(404, "Postal Code Not Found", "No address was found for postal code " + code.trim() + ".");
            JsonObject data = new JsonObject();
            data.addProperty("postcode", code.trim());
            data.add("addressList", com.google.gson.JsonParser.parseString(addresses));
            return Reply.data(data);
        });

        r.get(Base.MS, "member/pdvl/status", Access.MEMBER, call -> Reply.data(pdvl(call.member)));

        // Personal details (the whole form), or one insurance field of the PDVL section.
        r.put(Base.MS, "member/pdvl", Access.MEMBER, call -> {
            Member driver = call.member;
            Profile p = profile(driver);
            String company = call.param("insuranceCompany");
            String expiry = call.param("insuranceExpiryDate");
            if (company != null) {
                if (blank(company)) return Reply.error(422, "Missing details", "Please enter the insurance company.");
                p.pdvlInsuranceCompany = company.trim();
                p.status.put("pdvl/insuranceCompany", PENDING);
                return Reply.data(pdvl(driver));
            }
            if (expiry != null) {
                Reply refused = checkExpiry(expiry);
                if (refused != null) return refused;
                p.pdvlInsuranceExpiry = expiry;
                p.status.put("pdvl/insuranceExpiryDate", PENDING);
                return Reply.data(pdvl(driver));
            }
            return savePersonal(call, driver);
        });

        // ---- taxi licence

        r.get(Base.MS, "member/tdvl/status", Access.MEMBER, call -> Reply.data(tdvl(call.member)));

        r.get(Base.MS, "member/taxi/companies", Access.MEMBER, call -> {
            JsonArray companies = new JsonArray();
            for (String company : TAXI_COMPANIES) companies.add(company);
            JsonObject data = new JsonObject();
            data.add("companies", companies);
            return Reply.data(data);
        });

        r.put(Base.MS, "member/tdvl/company", Access.MEMBER, call -> {
            String company = call.param("company");
            if (company == null || !TAXI_COMPANIES.contains(company)) {
                return Reply.error(422, "Unknown Taxi Company", "Please choose your taxi company from the list.");
            }
            Profile p = profile(call.member);
            p.taxiCompany = company;
            p.status.put("tdvl/taxiCompany", PENDING);
            return Reply.data(tdvl(call.member));
        });

        // ---- carpool

        r.get(Base.MS, "member/carpool", Access.MEMBER, call -> Reply.data(carpool(call.member)));

        r.put(Base.MS, "member/carpool", Access.MEMBER, call -> {
            Member driver = call.member;
            Profile p = profile(driver);
            String company = call.param("insuranceCompany");
            String expiry = call.param("insuranceExpiryDate");
            String personalVehicle = call.param("personalVehicle");
            if (company != null) {
                if (blank(company)) return Reply.error(422, "Missing details", "Please enter the insurance company.");
                p.carpoolInsuranceCompany = company.trim();
                p.status.put("carpool/insuranceCompany", PENDING);
            } else if (expiry != null) {
                Reply refused = checkExpiry(expiry);
                if (refused != null) return refused;
                p.carpoolInsuranceExpiry = expiry;
                p.status.put("carpool/insuranceExpiryDate", PENDING);
            } else if ("true".equals(personalVehicle) || "false".equals(personalVehicle)) {
                p.personalVehicle = Boolean.parseBoolean(personalVehicle);
            } else {
                return Reply.error(422, "Invalid request", "Nothing to update.");
            }
            return Reply.data(carpool(driver));
        });

        // ---- settings

        r.get(Base.MS, "member/setting", Access.MEMBER, call -> Reply.data(settings(call.member)));

        r.put(Base.MS, "member/setting/notification", Access.MEMBER, call -> {
            JsonObject settings = profile(call.member).settings;
            int changed = 0;
            for (String key : NOTIFICATIONS) {
                String value = call.param(key);
                if (value == null) continue;
                if (!"true".equals(value) && !"false".equals(value)) {
                    return Reply.error(422, "Invalid request", key + " must be true or false.");
                }
                settings.addProperty(key, Boolean.parseBoolean(value));
                changed++;
            }
            if (changed == 0) return Reply.error(422, "Invalid request", "No notification setting given.");
            return Reply.data(settings(call.member));
        });

        // A favourite address: type 1 home, 2 work.
        r.post(Base.MS, "member/address", Access.MEMBER, call -> {
            int type = call.intParam("type", 0);
            if (type != 1 && type != 2) return Reply.error(422, "Invalid request", "type must be 1 (home) or 2 (work).");
            if (blank(call.param("address"))) return Reply.error(422, "Missing details", "Please choose an address.");
            JsonObject address = new JsonObject();
            address.addProperty("id", String.valueOf(type));
            address.addProperty("type", type);
            address.addProperty("address", call.param("address"));
            address.addProperty("name", call.param("name") != null ? call.param("name") : type == 1 ? "Home" : "Work");
            double lat = number(call.param("lat")), lng = number(call.param("lng"));
            address.addProperty("lat", lat);
            address.addProperty("lng", lng);
            address.addProperty("latitude", lat);
            address.addProperty("longitude", lng);
            profile(call.member).settings.add(type == 1 ? "homeAddress" : "workAddress", address);
            return Reply.data(address);
        });

        // The status message riders see (UserAvailability); the app allows 50 characters.
        r.put(Base.MS, "member/driver/availability", Access.MEMBER, call -> {
            String message = call.param("statusMessage");
            if (blank(message)) return Reply.error(422, "Missing Status", "Please set a status message.");
            if (message.length() > 50) return Reply.error(422, "Status Too Long", "The status message can have at most 50 characters.");
            JsonObject info = call.member.info();
            JsonObject availability = info.has("availability") && info.get("availability").isJsonObject()
                    ? info.getAsJsonObject("availability") : new JsonObject();
            if (!availability.has("availability")) availability.addProperty("availability", 1);
            availability.addProperty("statusMessage", message);
            info.add("availability", availability);
            return Reply.data(availability.deepCopy());
        });

        r.post(Base.MS, "member/logout", Access.MEMBER, call -> {
            state.closeSession(call.bearer());
            JsonObject data = new JsonObject();
            data.addProperty("message", "Logged out.");
            return Reply.data(data);
        });

        // ---- verification: email, business email, Facebook

        // The new address counts once the driver opens the mail (verb verify-email).
        r.post(Base.CMS, "member/editEmailAddress", Access.MEMBER, call -> {
            Member driver = call.member;
            String email = call.param("email");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.error(422, "Invalid Email Address", "Please enter a valid email address.");
            }
            email = email.trim().toLowerCase(Locale.ROOT);
            if (email.equalsIgnoreCase(driver.field("email"))) {
                return Reply.error(422, "Same Email Address", "This is already your email address.");
            }
            for (Member other : state.members()) {
                if (other != driver && email.equalsIgnoreCase(other.field("email"))) {
                    return Reply.error(422, "Email Address in Use", "This email address is already registered.");
                }
            }
            profile(driver).pendingEmail = email;
            JsonObject member = new JsonObject();
            member.addProperty("title", "Verify Your Email");
            member.addProperty("message", "We have sent a verification link to " + email + ". Your login email changes once you open it.");
            JsonObject data = new JsonObject();
            data.add("MemberInfo", member);
            return Reply.data(data);
        });

        r.post(Base.CMS, "rydeWork/businessEmail/update", Access.MEMBER, call -> {
            Member driver = call.member;
            String email = call.param("business_email");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.error(422, "Invalid Email Address", "Please enter a valid email address.");
            }
            email = email.trim().toLowerCase(Locale.ROOT);
            String domain = email.substring(email.indexOf('@') + 1);
            if (Arrays.asList("gmail.com", "yahoo.com", "hotmail.com", "outlook.com").contains(domain)) {
                return Reply.error(422, "Not a Business Email", "Please use the email address your company gave you.");
            }
            JsonObject business = new JsonObject();
            business.addProperty("email", email);
            business.addProperty("verified", false);
            business.addProperty("business_name", domain);
            business.addProperty("title", "Verify Your Business Email");
            business.addProperty("message", "We have sent a verification link to " + email + ".");
            driver.info().add("business_email", business);
            return Reply.data(business.deepCopy());
        });

        // The app reads the whole envelope.
        r.post(Base.CMS, "rydeWork/businessEmail/delete", Access.MEMBER, call -> {
            JsonObject info = call.member.info();
            if (!info.has("business_email") || info.get("business_email").isJsonNull()) {
                return Reply.error(422, "No Business Email", "You have no business email to remove.");
            }
            info.remove("business_email");
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", true);
            envelope.addProperty("message", "Business email removed.");
            return Reply.json(200, envelope);
        });

        // Facebook cannot be asked here whose the access token is: the token stands for the account
        // (as in AuthArea's Facebook login).
        r.post(Base.CMS, "member/facebook/connect", Access.MEMBER, call -> {
            Member driver = call.member;
            String token = call.param("access_token");
            if (blank(token)) return Reply.error(422, "Invalid request", "access_token is required.");
            for (Member other : state.members()) {
                if (other != driver && token.equals(other.auth.facebook)) {
                    return Reply.error(422, "Facebook Account in Use", "This Facebook account is linked to another driver.");
                }
            }
            driver.auth.facebook = token;
            JsonObject data = new JsonObject();
            data.addProperty("facebook_name", facebookName(driver));
            data.addProperty("facebook_user_id", token);
            return Reply.data(data);
        });

        // The app reads the whole envelope.
        r.post(Base.CMS, "member/facebook/disconnect", Access.MEMBER, call -> {
            if (call.member.auth.facebook == null) return Reply.error(422, "Not Connected", "No Facebook account is connected.");
            call.member.auth.facebook = null;
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", true);
            envelope.addProperty("message", "Facebook disconnected.");
            return Reply.json(200, envelope);
        });

        // ---- verbs: operations and the driver's mail box

        // backend:approve-documents[:<section/key>] — operations approve every pending document and
        // detail of the last driver (or just the one named, e.g. profile/profilePhoto).
        r.verb("approve-documents", args -> {
            synchronized (state) {
                Member driver = lastDriver(state);
                Profile p = profile(driver);
                int approved = 0;
                for (Map.Entry<String, String> e : p.status.entrySet()) {
                    if (PENDING.equals(e.getValue()) && (args.isEmpty() || args.equals(e.getKey()))) {
                        e.setValue(APPROVED);
                        approved++;
                    }
                }
                if (p.personal != null && APPROVED.equals(p.status.get("pdvl/detail"))) p.personal.addProperty("status", 2);
                JsonObject info = driver.info();
                info.addProperty("pdvl_verified", verified(p, PDVL_NEEDS) == 2
                        || info.has("pdvl_verified") && info.get("pdvl_verified").getAsBoolean());
                info.addProperty("tdvl_verified", verified(p, TDVL_NEEDS) == 2);
                info.addProperty("carpool_verified", verified(p, CARPOOL_NEEDS) == 2);
                return "approved " + approved + " item(s) of driver " + driver.id + (args.isEmpty() ? "" : " (" + args + ")");
            }
        });

        // backend:verify-email — the last driver opens the mail that confirms the new login email.
        r.verb("verify-email", args -> {
            synchronized (state) {
                Member driver = lastDriver(state);
                Profile p = profile(driver);
                if (p.pendingEmail == null) throw new IllegalStateException("driver " + driver.id + " asked for no email change");
                driver.info().addProperty("email", p.pendingEmail);
                p.pendingEmail = null;
                p.emailVerified = true;
                return "driver " + driver.id + " now logs in with " + driver.info().get("email").getAsString();
            }
        });

        // backend:verify-business-email — the last driver opens the business email's verification mail.
        r.verb("verify-business-email", args -> {
            synchronized (state) {
                Member driver = lastDriver(state);
                JsonElement business = driver.info().get("business_email");
                if (business == null || !business.isJsonObject()) throw new IllegalStateException("driver " + driver.id + " has no business email");
                business.getAsJsonObject().addProperty("verified", true);
                return "business email " + business.getAsJsonObject().get("email").getAsString() + " verified";
            }
        });
    }

    // ---- the sections, in the shapes of the app's models

    /** The driver's profile state, filled from the member record the first time. */
    static Profile profile(Member driver) {
        Profile p = driver.profile;
        if (p.settings == null) {
            JsonObject info = driver.info();
            String earlier = info.has("pdvl_verified") && info.get("pdvl_verified").getAsBoolean() ? APPROVED : NONE;
            for (String key : new String[]{"carMake", "carModel", "carNumberPlate"}) {
                p.status.put("profile/" + key, info.has(key) && !info.get(key).isJsonNull() ? APPROVED : NONE);
            }
            // A driver approved before holds an approved PDVL on record.
            for (String key : PDVL_NEEDS) p.status.put(key, earlier);
            p.settings = new JsonObject();
            for (String key : NOTIFICATIONS) p.settings.addProperty(key, true);
            p.settings.add("homeAddress", JsonNull.INSTANCE);
            p.settings.add("workAddress", JsonNull.INSTANCE);
        }
        return p;
    }

    /** UserProfile. */
    private static JsonObject profileDetails(StandInBackend backend, Member driver) {
        Profile p = profile(driver);
        JsonObject info = driver.info();
        JsonObject profile = new JsonObject();
        profile.addProperty("firstName", driver.field("first_name"));
        profile.addProperty("lastName", driver.field("last_name"));
        profile.addProperty("carType", info.has("transport_type") ? info.get("transport_type").getAsInt() : 1);
        for (String key : new String[]{"carMake", "carModel", "carNumberPlate", "insuranceCompany", "insuranceExpiry"}) {
            profile.add(key, info.has(key) ? info.get(key) : JsonNull.INSTANCE);
        }
        for (String key : new String[]{"profilePhoto", "carPhoto", "drivingLicensePhoto", "drivingLicenseBack"}) {
            if (p.documents.containsKey("profile/" + key)) profile.addProperty(key, documentUrl(backend, driver, "profile/" + key));
        }
        profile.addProperty("pdvlVerified", info.has("pdvl_verified") && info.get("pdvl_verified").getAsBoolean());
        profile.addProperty("tdvlVerified", info.has("tdvl_verified") && info.get("tdvl_verified").getAsBoolean());
        profile.addProperty("vehicleStatus", lowest(p, "profile/carMake", "profile/carModel", "profile/carNumberPlate", "profile/carPhoto"));
        JsonObject status = new JsonObject();
        for (String key : new String[]{"profilePhoto", "carPhoto", "carMake", "carModel", "carNumberPlate",
                "drivingLicensePhoto", "drivingLicenseBack"}) {
            status.addProperty(key, st(p, "profile/" + key));
        }
        status.addProperty("profileDetails", st(p, "pdvl/detail"));
        profile.add("profileStatus", status);
        return profile;
    }

    /** UserPersonalDetail (status 0 and no fields before the driver sends them). */
    private static JsonObject personal(Member driver) {
        Profile p = profile(driver);
        if (p.personal != null) return p.personal.deepCopy();
        JsonObject empty = new JsonObject();
        empty.addProperty("status", 0);
        return empty;
    }

    private static Reply savePersonal(Call call, Member driver) {
        String dob = call.param("dateOfBirth");
        String nric = call.param("nric");
        String address = call.param("address");
        String postalCode = call.param("postalCode");
        if (blank(dob) || blank(nric) || blank(address) || blank(postalCode) || blank(call.param("floor"))) {
            return Reply.error(422, "Missing details", "Please make sure all fields are properly filled in.");
        }
        Date born;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            format.setLenient(false);
            born = format.parse(dob);
        } catch (ParseException e) {
            return Reply.error(422, "Invalid Date of Birth", "Please enter the date of birth as dd/mm/yyyy.");
        }
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        if (born.after(adult.getTime())) return Reply.error(422, "Invalid Date of Birth", "You have to be at least 18 years old.");
        boolean singapore = "65".equals(driver.field("country_code"));
        nric = nric.trim().toUpperCase(Locale.ROOT);
        if (singapore && !nric.matches("[STFGM]\\d{7}[A-Z]")) {
            return Reply.error(422, "Invalid NRIC", "Please enter a valid NRIC / FIN number, e.g. S1234567D.");
        }
        if (singapore && !POSTAL_CODES.containsKey(postalCode)) {
            return Reply.error(422, "Invalid Postal Code", "Please look up your address by its postal code.");
        }
        JsonObject personal = new JsonObject();
        personal.addProperty("status", 1);
        personal.addProperty("dateOfBirth", dob);
        personal.addProperty("nric", nric);
        personal.addProperty("address", address.trim());
        personal.addProperty("postalCode", postalCode);
        personal.addProperty("block", call.param("block"));
        personal.addProperty("floor", call.param("floor"));
        personal.addProperty("unit", call.param("unit"));
        Profile p = profile(driver);
        p.personal = personal;
        p.status.put("pdvl/detail", PENDING);
        driver.info().add("personal_details", personal.deepCopy());
        return Reply.data(personal.deepCopy());
    }

    /** UserProfilePDVL; every status is a code ("0" when nothing was sent). */
    private static JsonObject pdvl(Member driver) {
        Profile p = profile(driver);
        JsonObject pdvl = new JsonObject();
        pdvl.addProperty("vocationalLicense", st(p, "pdvl/vocational_license"));
        pdvl.addProperty("phvDecal", st(p, "pdvl/phv_decal"));
        pdvl.addProperty("ltaVehicleLog", st(p, "pdvl/lta_vehicle_log"));
        pdvl.addProperty("commercialInsurance", st(p, "pdvl/commercial_insurance"));
        pdvl.addProperty("employmentLetter", st(p, "pdvl/employment_letter"));
        pdvl.addProperty("nricFront", st(p, "pdvl/nric_front"));
        pdvl.addProperty("nricBack", st(p, "pdvl/nric_back"));
        pdvl.addProperty("insuranceCompany", p.pdvlInsuranceCompany);
        pdvl.addProperty("insuranceCompanyStatus", st(p, "pdvl/insuranceCompany"));
        pdvl.addProperty("insuranceExpiryDate", p.pdvlInsuranceExpiry);
        pdvl.addProperty("insuranceExpiryDateStatus", st(p, "pdvl/insuranceExpiryDate"));
        pdvl.addProperty("detail", st(p, "pdvl/detail"));
        pdvl.addProperty("verified", verified(p, PDVL_NEEDS));
        return pdvl;
    }

    /** UserProfileTDVL. */
    private static JsonObject tdvl(Member driver) {
        Profile p = profile(driver);
        JsonObject tdvl = new JsonObject();
        tdvl.addProperty("vocationalLicense", st(p, "tdvl/vocational_license"));
        tdvl.addProperty("taxiDriverId", st(p, "tdvl/taxi_driver_id"));
        tdvl.addProperty("taxiCompany", p.taxiCompany);
        tdvl.addProperty("verified", verified(p, TDVL_NEEDS));
        return tdvl;
    }

    /** UserProfileCarpool. */
    private static JsonObject carpool(Member driver) {
        Profile p = profile(driver);
        JsonObject carpool = new JsonObject();
        carpool.addProperty("insuranceCompany", p.carpoolInsuranceCompany == null ? "" : p.carpoolInsuranceCompany);
        carpool.addProperty("insuranceCompanyStatus", st(p, "carpool/insuranceCompany"));
        carpool.addProperty("insuranceExpiryDate", p.carpoolInsuranceExpiry);
        carpool.addProperty("insuranceExpiryDateStatus", st(p, "carpool/insuranceExpiryDate"));
        carpool.addProperty("insurancePhoto", st(p, "carpool/insurancePhoto"));
        carpool.addProperty("verified", verified(p, CARPOOL_NEEDS));
        carpool.addProperty("personalVehicle", p.personalVehicle);
        return carpool;
    }

    /** UserSetting with its verificationInfo. */
    private static JsonObject settings(Member driver) {
        Profile p = profile(driver);
        JsonObject settings = p.settings.deepCopy();
        JsonObject verification = new JsonObject();
        verification.addProperty("mobileVerified", true);
        verification.addProperty("emailVerified", p.emailVerified);
        verification.addProperty("facebookName", facebookName(driver));
        JsonElement business = driver.info().get("business_email");
        verification.add("businessEmail", business == null ? JsonNull.INSTANCE : business.deepCopy());
        settings.add("verificationInfo", verification);
        return settings;
    }

    private static String facebookName(Member driver) {
        return driver.auth.facebook == null ? null : driver.field("first_name") + " " + driver.field("last_name");
    }

    /** 2 when everything the section needs is approved, 1 when something of it is pending, else 0. */
    private static int verified(Profile p, List<String> needs) {
        boolean all = true, pending = false;
        for (String key : needs) {
            all &= APPROVED.equals(st(p, key));
            pending |= PENDING.equals(st(p, key));
        }
        return all ? 2 : pending ? 1 : 0;
    }

    /** The least advanced status of the keys ("0" before "1" before "2"). */
    private static String lowest(Profile p, String... keys) {
        String lowest = APPROVED;
        for (String key : keys) if (st(p, key).compareTo(lowest) < 0) lowest = st(p, key);
        return lowest;
    }

    private static String st(Profile p, String key) {
        String status = p.status.get(key);
        return status == null ? NONE : status;
    }

    private static String documentUrl(StandInBackend backend, Member driver, String key) {
        return backend.baseUrl(Base.ROOT) + "static/documents/" + driver.id + "/" + key.replace('/', '-') + "-" + driver.profile.uploads + ".jpg";
    }

    /** An expiry date (yyyy-MM-dd) must be a real date, today or later. */
    private static Reply checkExpiry(String expiry) {
        Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            format.setLenient(false);
            date = format.parse(expiry);
        } catch (ParseException e) {
            return Reply.error(422, "Invalid Expiry Date", "Please choose the insurance expiry date.");
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (date.before(today.getTime())) {
            return Reply.error(422, "Insurance Expired", "The insurance has expired. Please renew it and enter the new expiry date.");
        }
        return null;
    }

    private static List<String> matching(List<String> names, String query) {
        List<String> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (String name : names) if (name.toLowerCase(Locale.ROOT).contains(q)) found.add(name);
        return found;
    }

    /** One page of 10 (pages from 1); past the end, an empty page. */
    private static List<String> page(List<String> list, int page) {
        int from = Math.max(0, (page - 1) * 10);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + 10));
    }

    private static boolean isImage(byte[] file) {
        if (file == null || file.length < 4) return false;
        boolean jpeg = (file[0] & 0xFF) == 0xFF && (file[1] & 0xFF) == 0xD8;
        boolean png = (file[0] & 0xFF) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        return jpeg || png;
    }

    private static Member lastDriver(State state) {
        List<Member> members = state.members();
        if (members.isEmpty()) throw new IllegalStateException("no driver yet: run backend:seed-driver first");
        return members.get(members.size() - 1);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
