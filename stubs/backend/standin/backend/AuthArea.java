/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Auth area of the stand-in back-end: sign-up and sign-in.
 */
package standin.backend;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * MS member/otp/mobile, member/otp/email, member/otp/verify, member/login/{mobile,email,facebook,
 * google}, member/registration/validation/email, member/register, config/auth/firebase/token;
 * CMS member/editMobileNumber and API member/verifyCode (a number change); API member/logoutmember.
 * <p>
 * An OTP is issued per request for one number or address and only that code is accepted, up to
 * {@link #MAX_ATTEMPTS} wrong tries. A verified code (member/otp/verify) stays valid for the
 * registration or account link that follows and is used up there. Facebook and Google cannot be
 * asked here who an access token belongs to, so the token the app hands over stands for the
 * account: a driver is linked to it when it comes with a mobile login or a registration.
 * <p>
 * The verbs play the driver's phone and mail box and the operations team: add-driver, otp, sms,
 * suspend, link-facebook, link-google, end-session.
 */
final class AuthArea implements Area {

    /** Seconds before the app offers to send another OTP (AuthOtpModel.timerDuration). */
    static final int OTP_TIMER_SECONDS = 60;
    /** Wrong codes accepted before an OTP is void (AuthOtpModel.maximumAttempt). */
    static final int MAX_ATTEMPTS = 3;
    /** The message the app checks for to show the suspended-account screen. */
    static final String SUSPENDED = "suspended-account";

    /** One OTP sent to a mobile number or an email address ({@link State#otps()}). */
    static final class Otp {
        final String code;
        /** Post code of the number's country (mobile OTPs). */
        final String countryCode;
        int wrongAttempts;
        boolean verified;

        Otp(String code, String countryCode) {
            this.code = code;
            this.countryCode = countryCode;
        }
    }

    /** What the back-end keeps per driver for this area ({@link Member#auth}). */
    static final class Auth {
        /** The Facebook / Google account (its access token here) linked to the driver. */
        String facebook;
        String google;
        /** Operations suspended the account: logins are refused with 403 suspended-account. */
        boolean suspended;
        /** A number change waiting for its code (CMS member/editMobileNumber). */
        String newCountryCode;
        String newMobileNumber;
        String newMobileCode;
        /** The last Firebase custom token handed out. */
        String firebaseToken;
    }

    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // ---- OTPs

        r.post(Base.MS, "member/otp/mobile", Access.APP, call -> {
            String mobile = call.param("mobileNumber");
            String countryCode = call.param("countryCode");
            if (!validMobile(mobile) || countryCode == null || countryCode.isEmpty()) {
                return Reply.error(422, "Invalid mobile number", "Please enter a valid mobile number.");
            }
            state.otps().put(mobileKey(mobile), new Otp(newOtp(), countryCode));
            return Reply.data(otpModel(memberByMobile(state, countryCode, mobile) != null));
        });

        r.post(Base.MS, "member/otp/email", Access.APP, call -> {
            String email = call.param("email");
            if (!validEmail(email)) {
                return Reply.error(422, "Invalid email", "Please enter a valid email address.");
            }
            state.otps().put(emailKey(email), new Otp(newOtp(), null));
            return Reply.data(otpModel(memberByEmail(state, email) != null));
        });

        // A new number or address proves it is the driver's; the registration comes next.
        r.post(Base.MS, "member/otp/verify", Access.APP, call -> {
            String mobile = call.param("mobileNumber");
            String key = mobile != null ? mobileKey(mobile) : emailKey(call.param("email"));
            Reply refused = checkOtp(state, key, call.param("code"));
            if (refused != null) return refused;
            state.otps().get(key).verified = true;
            JsonObject data = new JsonObject();
            data.addProperty("verified", true);
            return Reply.data(data);
        });

        // ---- sign-in

        r.post(Base.MS, "member/login/mobile", Access.APP, call -> {
            String mobile = call.param("mobileNumber");
            Reply refused = checkOtp(state, mobileKey(mobile), call.param("code"));
            if (refused != null) return refused;
            Member member = memberByMobile(state, call.param("countryCode"), mobile);
            refused = checkMember(member);
            if (refused == null) refused = checkLink(state, member, call);
            if (refused != null) return refused;
            link(member, call);
            state.otps().remove(mobileKey(mobile));
            return Reply.data(authUser(member, state.openSession(member)));
        });

        // With mobileNumber and mobileOtp (a number verified during sign-up), the number is linked
        // to the existing email account.
        r.post(Base.MS, "member/login/email", Access.APP, call -> {
            String email = call.param("email");
            Reply refused = checkOtp(state, emailKey(email), call.param("code"));
            if (refused != null) return refused;
            Member member = memberByEmail(state, email);
            refused = checkMember(member);
            if (refused != null) return refused;
            String mobile = call.param("mobileNumber");
            if (mobile != null) {
                Otp otp = verifiedOtp(state, mobileKey(mobile), call.param("mobileOtp"));
                if (otp == null) return Reply.error(422, "Mobile number not verified", "Please verify your mobile number again.");
                Member owner = memberByMobile(state, otp.countryCode, mobile);
                if (owner != null && owner != member) {
                    return Reply.error(422, "Mobile number in use", "This mobile number belongs to another account.");
                }
                member.info().addProperty("mobile_number", mobile);
                member.info().addProperty("country_code", otp.countryCode);
                state.otps().remove(mobileKey(mobile));
            }
            state.otps().remove(emailKey(email));
            return Reply.data(authUser(member, state.openSession(member)));
        });

        // An unknown account is answered 404; the app then registers it with a mobile number.
        r.post(Base.MS, "member/login/facebook", Access.APP, call -> socialLogin(state, call, true));
        r.post(Base.MS, "member/login/google", Access.APP, call -> socialLogin(state, call, false));

        // ---- registration

        r.post(Base.MS, "member/registration/validation/email", Access.APP, call -> {
            String email = call.param("email");
            if (!validEmail(email)) return Reply.error(422, "Invalid email", "Please enter a valid email address.");
            JsonObject data = new JsonObject();
            data.addProperty("existence", memberByEmail(state, email) != null);
            return Reply.data(data);
        });

        r.post(Base.MS, "member/register", Access.APP, call -> {
            String firstName = call.param("firstName");
            String email = call.param("email");
            String mobile = call.param("mobileNumber");
            if (firstName == null || firstName.trim().isEmpty()) {
                return Reply.error(422, "Name required", "Please enter your name.");
            }
            if (!validEmail(email)) return Reply.error(422, "Invalid email", "Please enter a valid email address.");
            Otp otp = verifiedOtp(state, mobileKey(mobile), call.param("mobileOtp"));
            if (otp == null) return Reply.error(422, "Mobile number not verified", "Please verify your mobile number again.");
            if (memberByMobile(state, otp.countryCode, mobile) != null) {
                return Reply.error(422, "Mobile number in use", "This mobile number is already registered.");
            }
            if (memberByEmail(state, email) != null) {
                return Reply.error(422, "Email in use", "This email address is already registered.");
            }
            boolean emailVerified = "true".equals(call.param("emailVerified"));
            if (emailVerified && (state.otps().get(emailKey(email)) == null || !state.otps().get(emailKey(email)).verified)) {
                return Reply.error(422, "Email not verified", "Please verify your email address again.");
            }
            Reply refused = checkLink(state, null, call);
            if (refused != null) return refused;
            String lastName = call.param("lastName");
            JsonObject info = StartArea.newDriverInfo(firstName.trim(), lastName == null ? "" : lastName.trim(), mobile, email);
            info.addProperty("country_code", otp.countryCode);
            JsonObject settings = appSettings(backend, state, otp.countryCode);
            if (settings != null) {
                info.addProperty("country_iso_code", settings.get("code").getAsString());
                info.addProperty("currency_code", settings.get("currency").getAsString());
            }
            if (call.param("nationalId") != null) info.addProperty("national_id", call.param("nationalId"));
            info.addProperty("gender", call.intParam("gender", 2));
            info.addProperty("email_verified", emailVerified);
            // A new driver: no vehicle or documents yet, so onboarding comes next.
            info.addProperty("transport_type", 0);
            info.addProperty("approvalStatus", "pending");
            info.addProperty("pdvl_verified", false);
            info.addProperty("ops_status", 0);
            info.remove("carNumberPlate");
            info.remove("carMake");
            info.remove("carModel");
            Member member = state.addMember(info);
            link(member, call);
            state.otps().remove(mobileKey(mobile));
            state.otps().remove(emailKey(email));
            return Reply.data(authUser(member, state.openSession(member)));
        });

        // ---- after sign-in

        // The custom token the app signs in to the secondary Firebase app with. A suspended
        // account gets none (the app then logs the driver out).
        r.get(Base.MS, "config/auth/firebase/token", Access.MEMBER, call -> {
            if (call.member.auth.suspended) return Reply.error(403, "Account suspended", SUSPENDED);
            call.member.auth.firebaseToken = "standin-firebase-" + call.member.uuid + "-" + newCode(12);
            JsonObject data = new JsonObject();
            data.addProperty("token", call.member.auth.firebaseToken);
            return Reply.data(data);
        });

        r.post(Base.API, "member/logoutmember", Access.MEMBER, call -> {
            state.closeSession(call.bearer());
            JsonObject data = new JsonObject();
            data.addProperty("message", "Logged out.");
            return Reply.data(data);
        });

        // ---- number change: a code to the new number, then the code back

        r.post(Base.CMS, "member/editMobileNumber", Access.MEMBER, call -> {
            String mobile = call.param("mobile_number");
            String countryCode = call.param("country_code");
            if (!validMobile(mobile)) return Reply.error(422, "Invalid mobile number", "Please enter a valid mobile number.");
            if (mobile.equals(call.member.info().get("mobile_number").getAsString())) {
                return Reply.error(422, "Same mobile number", "This is already your mobile number.");
            }
            if (memberByMobile(state, countryCode, mobile) != null) {
                return Reply.error(422, "Mobile number in use", "This mobile number is already registered.");
            }
            Auth auth = call.member.auth;
            auth.newCountryCode = countryCode;
            auth.newMobileNumber = mobile;
            auth.newMobileCode = newCode(4);
            JsonObject data = new JsonObject();
            data.addProperty("message", "A verification code was sent to +" + countryCode + " " + mobile + ".");
            return Reply.data(data);
        });

        r.post(Base.API, "member/verifyCode", Access.MEMBER, call -> {
            Auth auth = call.member.auth;
            String code = call.param("MemberVerificationCode");
            if (auth.newMobileCode == null || !auth.newMobileNumber.equals(call.param("mobile_number"))
                    || !auth.newMobileCode.equalsIgnoreCase(code == null ? "" : code)) {
                return Reply.error(422, "Invalid code", "The verification code is incorrect.");
            }
            JsonObject info = call.member.info();
            info.addProperty("mobile_number", auth.newMobileNumber);
            info.addProperty("country_code", auth.newCountryCode);
            auth.newCountryCode = null;
            auth.newMobileNumber = null;
            auth.newMobileCode = null;
            JsonObject memberInfo = info.deepCopy();
            memberInfo.addProperty("token", call.bearer());
            JsonObject data = new JsonObject();
            data.add("MemberInfo", memberInfo);
            return Reply.data(data);
        });

        // ---- verbs: the driver's phone and mail box, and the operations team

        // backend:add-driver:<mobile>[:<email>[:<first name>]] — a driver the back-end knows (in
        // Singapore, +65) who is not signed in on this device.
        r.verb("add-driver", args -> {
            String[] parts = args.split(":");
            if (!validMobile(parts[0])) throw new IllegalArgumentException("add-driver:<mobile>[:<email>[:<first name>]] expected");
            String email = parts.length > 1 ? parts[1] : "driver" + parts[0] + "@standin.example";
            String firstName = parts.length > 2 ? parts[2] : "Driver";
            Member driver;
            synchronized (state) {
                if (memberByMobile(state, "65", parts[0]) != null || memberByEmail(state, email) != null) {
                    throw new IllegalArgumentException("a driver with " + parts[0] + " or " + email + " exists");
                }
                driver = state.addMember(StartArea.newDriverInfo(firstName, "Standin", parts[0], email));
            }
            return "driver " + driver.id + " " + firstName + " Standin, +65 " + parts[0] + ", " + email;
        });

        // backend:driver:<mobile> — what the back-end holds for the driver.
        r.verb("driver", args -> {
            Member driver = driverByMobile(state, args);
            synchronized (state) {
                JsonObject info = driver.info();
                return "driver " + driver.id + " " + string(info, "first_name") + " " + string(info, "last_name")
                        + ", +" + string(info, "country_code") + " " + string(info, "mobile_number") + ", " + string(info, "email")
                        + (driver.auth.facebook != null ? ", Facebook " + driver.auth.facebook : "")
                        + (driver.auth.google != null ? ", Google " + driver.auth.google : "")
                        + (driver.auth.suspended ? ", suspended" : "")
                        + (driver.token() != null ? ", signed in" : ", signed out");
            }
        });

        // backend:otp:<mobile or email> — the code the back-end sent, as the driver reads it.
        r.verb("otp", args -> {
            synchronized (state) {
                Otp otp = state.otps().get(args.contains("@") ? emailKey(args) : mobileKey(args));
                if (otp != null) return otp.code;
                for (Member member : state.members()) {
                    if (args.equals(member.auth.newMobileNumber)) return member.auth.newMobileCode;
                }
            }
            throw new IllegalArgumentException("no code was sent to " + args);
        });

        // backend:sms:<mobile> — the SMS with the OTP reaches the phone; Google's SMS Retriever
        // hands it to the app that is waiting for it.
        r.verb("sms", args -> {
            String code;
            synchronized (state) {
                Otp otp = state.otps().get(mobileKey(args));
                if (otp == null) throw new IllegalArgumentException("no OTP was sent to " + args);
                code = otp.code;
            }
            Bundle extras = new Bundle();
            extras.putParcelable(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
            extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Ryde code is " + code + "\nStandinHash");
            Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras);
            RuntimeEnvironment.getApplication().sendBroadcast(sms, SmsRetriever.SEND_PERMISSION);
            return "SMS with code " + code + " delivered to " + args;
        });

        // backend:suspend:<mobile> — operations suspend the driver's account.
        r.verb("suspend", args -> {
            Member driver = driverByMobile(state, args);
            synchronized (state) {
                driver.auth.suspended = true;
            }
            return "driver " + driver.id + " suspended";
        });

        // backend:link-facebook:<mobile>:<access token> / link-google — the driver's Facebook or
        // Google account, known by the token its SDK hands the app.
        r.verb("link-facebook", args -> linkVerb(state, args, true));
        r.verb("link-google", args -> linkVerb(state, args, false));

        // backend:end-session:<mobile> — the back-end ends the driver's session (the app's next
        // request is answered 401).
        r.verb("end-session", args -> {
            Member driver = driverByMobile(state, args);
            synchronized (state) {
                if (driver.token() != null) state.closeSession(driver.token());
            }
            return "session of driver " + driver.id + " ended";
        });
    }

    // ---- helpers

    private Reply socialLogin(State state, Call call, boolean facebook) {
        String accessCode = call.param("accessCode");
        if (accessCode == null || accessCode.isEmpty()) {
            return Reply.error(422, "Invalid request", "accessCode is required.");
        }
        Member member = null;
        for (Member m : state.members()) {
            if (accessCode.equals(facebook ? m.auth.facebook : m.auth.google)) member = m;
        }
        Reply refused = checkMember(member);
        if (refused != null) return refused;
        return Reply.data(authUser(member, state.openSession(member)));
    }

    /** null unless the Facebook / Google account that came with the call is another driver's. */
    private static Reply checkLink(State state, Member member, Call call) {
        for (boolean facebook : new boolean[]{true, false}) {
            String token = call.param(facebook ? "fbAccessToken" : "ggAccessToken");
            if (token == null || token.isEmpty()) continue;
            for (Member m : state.members()) {
                if (m != member && token.equals(facebook ? m.auth.facebook : m.auth.google)) {
                    return Reply.error(422, "Account in use", "This " + (facebook ? "Facebook" : "Google")
                            + " account is linked to another driver.");
                }
            }
        }
        return null;
    }

    /** Links the Facebook / Google account that came with a mobile login or registration. */
    private static void link(Member member, Call call) {
        String facebook = call.param("fbAccessToken");
        String google = call.param("ggAccessToken");
        if (facebook != null && !facebook.isEmpty()) member.auth.facebook = facebook;
        if (google != null && !google.isEmpty()) member.auth.google = google;
    }

    private static String linkVerb(State state, String args, boolean facebook) {
        String[] parts = args.split(":", 2);
        if (parts.length < 2) throw new IllegalArgumentException((facebook ? "link-facebook" : "link-google") + ":<mobile>:<access token> expected");
        Member driver = driverByMobile(state, parts[0]);
        synchronized (state) {
            if (facebook) driver.auth.facebook = parts[1];
            else driver.auth.google = parts[1];
        }
        return (facebook ? "Facebook" : "Google") + " account " + parts[1] + " linked to driver " + driver.id;
    }

    /** null if the member may sign in; else 404 (no such account) or 403 suspended-account. */
    private static Reply checkMember(Member member) {
        if (member == null) return Reply.error(404, "Account not found", "User does not exist.");
        if (member.auth.suspended) return Reply.error(403, "Account suspended", SUSPENDED);
        return null;
    }

    /** null if code is the OTP sent for key; else the refusal (a wrong code counts as an attempt). */
    private static Reply checkOtp(State state, String key, String code) {
        Otp otp = state.otps().get(key);
        if (otp == null || otp.wrongAttempts >= MAX_ATTEMPTS) {
            return Reply.error(422, "OTP expired", "Please request a new OTP.");
        }
        if (!otp.code.equals(code)) {
            otp.wrongAttempts++;
            return Reply.error(422, "Invalid OTP", "The OTP you entered is incorrect.");
        }
        return null;
    }

    /** The OTP for key if it was verified and code is its code, else null. */
    private static Otp verifiedOtp(State state, String key, String code) {
        Otp otp = state.otps().get(key);
        return otp != null && otp.verified && otp.code.equals(code) ? otp : null;
    }

    private static JsonObject otpModel(boolean known) {
        JsonObject data = new JsonObject();
        data.addProperty("timerDuration", OTP_TIMER_SECONDS);
        data.addProperty("maximumAttempt", MAX_ATTEMPTS);
        data.addProperty("login", known);
        data.addProperty("register", !known);
        return data;
    }

    /** The sign-in answer (AuthUserModel): the member and the new session's token. */
    private static JsonObject authUser(Member member, String token) {
        JsonObject info = member.info();
        JsonObject user = new JsonObject();
        user.addProperty("id", member.id);
        user.addProperty("token", token);
        user.addProperty("firstName", string(info, "first_name"));
        user.addProperty("lastName", string(info, "last_name"));
        user.addProperty("email", string(info, "email"));
        user.addProperty("mobileNumber", string(info, "mobile_number"));
        user.addProperty("gender", info.get("gender").getAsInt());
        user.addProperty("memberStatusId", info.get("member_status_id").getAsInt());
        user.addProperty("nationalId", Integer.parseInt(string(info, "national_id")));
        user.addProperty("createdDate", string(info, "created_date"));
        return user;
    }

    private static JsonObject appSettings(StandInBackend backend, State state, String countryCode) {
        if (state.appConfig() == null) state.setAppConfig(StartArea.defaultAppConfig(backend));
        for (JsonElement settings : state.appConfig().getAsJsonArray("appSettings")) {
            if (countryCode.equals(settings.getAsJsonObject().get("countryCode").getAsString())) return settings.getAsJsonObject();
        }
        return null;
    }

    private static Member memberByMobile(State state, String countryCode, String mobile) {
        for (Member m : state.members()) {
            if (mobile != null && mobile.equals(string(m.info(), "mobile_number"))
                    && (countryCode == null || countryCode.equals(string(m.info(), "country_code")))) {
                return m;
            }
        }
        return null;
    }

    private static Member memberByEmail(State state, String email) {
        for (Member m : state.members()) {
            if (email != null && email.equalsIgnoreCase(string(m.info(), "email"))) return m;
        }
        return null;
    }

    private static Member driverByMobile(State state, String mobile) {
        synchronized (state) {
            Member driver = memberByMobile(state, null, mobile);
            if (driver == null) throw new IllegalArgumentException("no driver with mobile number " + mobile);
            return driver;
        }
    }

    private static String string(JsonObject info, String name) {
        return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString() : null;
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{6,12}");
    }

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String mobileKey(String mobile) {
        return "mobile:" + mobile;
    }

    private static String emailKey(String email) {
        return "email:" + (email == null ? "" : email.toLowerCase(Locale.ROOT));
    }

    private String newOtp() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    private String newCode(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
        return code.toString();
    }
}
