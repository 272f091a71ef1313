/*
 * Holds event names for the app, plus a tag and screen names in nested classes, as compile-time
 * constants. Each field is static final with a literal value, so javac copies the value into every
 * class that reads it. A changed value therefore only takes effect in classes that are compiled
 * again. Event values are lowercase with underscores, and the Screen values are UpperCamelCase.
 */
package com.quarano.rydedriver.config;

public class EventConstant {
    /**
     * Login event values end with the sign-in provider or with the next step, such as the email or
     * mobile input and its OTP request.
     */
    public static final String EVENT_LOGIN_FACEBOOK = "login_facebook";
    public static final String EVENT_LOGIN_GOOGLE = "login_google";
    public static final String EVENT_LOGIN_LINK_ACCOUNT = "login_link_account";
    public static final String EVENT_COMPLETE_REGISTRATION = "complete_register";
    public static final String EVENT_LOG_OUT = "logout";
    public static final String EVENT_CONTINUE_INPUT_EMAIL = "continue_login_input_email";
    public static final String EVENT_GET_EMAIL_OTP = "continue_login_get_email_otp";
    public static final String EVENT_LOGIN_MOBILE = "login_input_mobile";
    public static final String EVENT_GET_MOBILE_OTP = "continue_login_get_mobile_otp";
    /**
     * Built from the EVENT_CHECK_JOB_LIST prefix plus a trip-kind word, for example check_joblist_
     * followed by rydeflash.
     */
    public static final String EVENT_JOBLIST_RYDEFLASH = "check_joblist_rydeflash";
    public static final String EVENT_JOBLIST_RYDEPOOL = "check_joblist_rydepool";
    public static final String EVENT_JOBLIST_JOB = "accept_joblist_od_job";
    /**
     * One notification event per trip kind; trip kinds not listed here have no notification event
     * in this class.
     */
    public static final String EVENT_NOTIFICATION_RYDEFLASH = "notification_rydeflash";
    public static final String EVENT_NOTIFICATION_RYDEPOOL = "notification_rydepool";
    public static final String EVENT_NOTIFICATION_RYDEX = "notification_rydex";
    public static final String EVENT_NOTIFICATION_RYDESEND = "notification_rydesend";
    /**
     * Differs from EVENT_JOBLIST_JOB (accept_joblist_od_job) only by the joblist_ part, so the
     * value, not the field name, tells the two apart.
     */
    public static final String EVENT_OD_JOB = "accept_od_job";
    public static final String EVENT_PING_JOB = "accept_ping_request";
    public static final String EVENT_REJECT_PING = "reject_ping_request";
    /**
     * The period events follow check_<period>_earning for today, weekly and monthly;
     * EVENT_CHECK_EARNINGS takes a different form, check_earnings_icon.
     */
    public static final String EVENT_CHECK_TODAY_EARNINGS = "check_today_earning";
    public static final String EVENT_CHECK_WEEKLY_EARNINGS = "check_weekly_earning";
    public static final String EVENT_CHECK_MONTHLY_EARNINGS = "check_monthly_earning";
    public static final String EVENT_CHECK_EARNINGS = "check_earnings_icon";
    public static final String EVENT_INTENT_BANK_ACCOUNT = "intent_bank_account";
    public static final String EVENT_CASH_OUT_INFO = "cashout_info";
    public static final String EVENT_INTENT_MONTHLY_STATEMENT = "intent_monthly_statement";
    public static final String EVENT_MONTHLY_STATEMENT = "export_monthly_statement";
    /**
     * EVENT_PAST_JOBS_DETAIL is the value of EVENT_PAST_JOBS with _detail appended.
     */
    public static final String EVENT_PAST_JOBS = "check_past_jobs";
    public static final String EVENT_UPCOMING_JOBS = "check_upcoming_jobs";
    public static final String EVENT_PAST_JOBS_DETAIL = "check_past_jobs_detail";
    public static final String EVENT_CHECK_RECEIPT = "check_receipt";
    public static final String EVENT_ACCESS_WALLET = "access_wallet";
    public static final String EVENT_VOC_LICENSE = "voc_license";
    /**
     * Each access_* event is the access_ prefix followed by the page, for example access_faq.
     */
    public static final String EVENT_ACCESS_ABOUTUS = "access_about_us";
    public static final String EVENT_ACCESS_FAQ = "access_faq";
    public static final String EVENT_ACCESS_PRIVACY = "access_privacy";
    public static final String EVENT_ACCESS_TERMS = "access_terms";
    public static final String EVENT_ACCESS_RYDEHELP = "access_ryde_help";
    public static final String EVENT_CONFIRM_RYDEHELP = "confirm_help";
    public static final String EVENT_CHAT_INTENT = "chat_intent";
    public static final String EVENT_CALL_INTENT = "call_intent";
    public static final String EVENT_CANCEL_JOB = "cancel_job";

    public static final String EVENT_CHECK_RIDER = "check_rider_profile";
    public static final String EVENT_CHECK_SELF_PROFILE = "check_self_driver_profile";
    public static final String EVENT_EDIT_PROFILE = "edit_profile";
    public static final String EVENT_PERSONAL_VEHICLE = "personal_vehicle";
    /**
     * Built as connected_, then the channel, then true or false with no separator, so connected_ +
     * mobile + true gives connected_mobiletrue. Each of the three channels has both values.
     */
    public static final String EVENT_CONNECTED_EMAIL_TRUE = "connected_emailtrue";
    public static final String EVENT_CONNECTED_EMAIL_FALSE = "connected_emailfalse";
    public static final String EVENT_CONNECTED_FACEBOOK_TRUE = "connected_facebooktrue";
    public static final String EVENT_CONNECTED_FACEBOOK_FALSE = "connected_facebookfalse";
    public static final String EVENT_CONNECTED_MOBILE_TRUE = "connected_mobiletrue";
    public static final String EVENT_CONNECTED_MOBILE_FALSE = "connected_mobilefalse";
    public static final String EVENT_ = "";
    public static final String EVENT_LOGIN_SUCCESS = "login_success";
    public static final String EVENT_REGISTRATION_STATUS = "registration_status";
    public static final String EVENT_NOTIFICATION_STATUS = "notification_status";
    public static final String EVENT_REVIEWED_RIDER = "reviewed_rider";
    public static final String EVENT_OPEN_SUPPORT_MESSAGE = "open_support_message";
    public static final String EVENT_REFRESH = "refresh_button";
    public static final String EVENT_PING_AVAILABILITY = "ping_availability";
    /**
     * The value of EVENT_PING_AVAILABILITY with _off appended.
     */
    public static final String EVENT_PING_OFF = "ping_availability_off";
    public static final String EVENT_SCROLL_BONUS = "scroll_bonus";
    public static final String EVENT_TAXI_COMPANY = "taxi_company";
    public static final String EVENT_MENU_FOOTER_BANNER = "menu_footer_banner";
    /**
     * Registration events use two prefixes as they stand: start_registration_ for the OTP step and
     * start_register_ for the input steps.
     */
    public static final String EVENT_REGISTRATION_GET_MOBILE_OTP = "start_registration_get_mobile_otp";
    public static final String EVENT_REGISTRATION_ADD_EMAIL = "start_register_input_email";
    public static final String EVENT_REGISTRATION_ADD_NAME = "start_register_input_name";
    public static final String EVENT_REGISTRATION_ADD_GENDER = "start_register_select_gender";
    public static final String EVENT_SELECT_CALL = "select_call";
    public static final String EVENT_SELECT_SMS = "select_sms";
    public static final String EVENT_MORE_DETAILS = "view_more_details";
    /**
     * Instant and normal cash-out each have a choice event and a confirm event; the normal confirm
     * value is confirm_cashout, with no normal_ in it.
     */
    public static final String EVENT_INSTANT_CASH_OUT = "instant_cashout";
    public static final String EVENT_NORMAL_CASH_OUT = "normal_cashout";
    public static final String EVENT_CONFIRM_INSTANT_CASH_OUT = "confirm_instant_cashout";
    public static final String EVENT_CONFIRM_CASH_OUT = "confirm_cashout";
    /**
     * Ends with an underscore, as EVENT_TRIP_LIST_FILTER does, so it works as a prefix:
     * check_joblist_ followed by rydepool gives the value of EVENT_JOBLIST_RYDEPOOL.
     */
    public static final String EVENT_CHECK_JOB_LIST = "check_joblist_";
    public static final String EVENT_TRIP_ARRIVED = "arrived";
    public static final String EVENT_TRIP_LIST_FILTER = "filter_";
    public static final String EVENT_STARTED_TRIP = "trip_started";
    public static final String EVENT_START_HELP = "start_help";
    public static final String EVENT_TRIP_ON_THE_WAY = "on_the_way";
    public static final String EVENT_TRIP_DROPOFF = "drop_off";
    /**
     * Numbered drop-off events append _1 to _3 to the value of EVENT_TRIP_DROPOFF; there is no
     * fourth.
     */
    public static final String EVENT_TRIP_DROPOFF_1 = "drop_off_1";
    public static final String EVENT_TRIP_DROPOFF_2 = "drop_off_2";
    public static final String EVENT_TRIP_DROPOFF_3 = "drop_off_3";
    public static final String EVENT_INTENT_BACK = "intent_back";
    public static final String EVENT_NAVIGATION_INTENT = "navigation_intent";
    /**
     * The navigation events are start_navigation_ plus an app word, but these suffixes differ from
     * the AppConstant.NavigationApp values (googlemap there, a shorter word here). So one cannot
     * be built from the other by concatenation.
     */
    public static final String EVENT_NAVIGATION_GOOGLE = "start_navigation_google";
    public static final String EVENT_NAVIGATION_WAZE = "start_navigation_waze";
    public static final String EVENT_NAVIGATION_HUAWEI = "start_navigation_huawei_petal";
    public static final String EVENT_SET_ROUTE = "confirm_set_route";
    public static final String EVENT_TRIP_DETAIL = "check_trip_details";
    public static final String EVENT_ACCEPT_ADVANCED_JOB = "accept_advance_job";


    /**
     * Reached as EventConstant.Tag.TAG_RYDESEND_ELIGIBLE; its value joins several words without
     * underscores before the _eligible suffix.
     */
    public static class Tag {
        public static final String TAG_RYDESEND_ELIGIBLE = "rydesendwalletdeposit_eligible";
    }

    /**
     * Screen names use UpperCamelCase with no underscores, so none can be built from the event
     * prefixes above.
     */
    public static class Screen {

        public static final String SCREEN_SPLASH = "Splash";
        public static final String SCREEN_WELCOME = "WelcomeScreen";
        public static final String SCREEN_LOGIN_MOBILE = "MobileLogin";
        public static final String SCREEN_COMPLETE_SIGNUP = "CompleteSignup";
        public static final String SCREEN_SIGNUP_EMAIL = "EmailSignup";
        public static final String SCREEN_SIGNUP_NAME = "NameSignup";
        public static final String SCREEN_SIGNUP_GENDER = "GenderSignup";
        public static final String SCREEN_LINK_EXISTING_EMAIL = "LinkExistingEmail";
        public static final String SCREEN_CHECKOUT = "Checkout";

        public static final String SCREEN_EARNINGS = "Earnings";
        public static final String SCREEN_EXPORT_STATEMENT = "ExportStatement";


        public static final String SCREEN_TRIP_DETAIL = "TripDetails";
        public static final String SCREEN_TRIP_DETAIL_COMPLETED = "TripDetailsCompleted";
        public static final String SCREEN_UPCOMING_JOB = "UpcomingJobs";
        public static final String SCREEN_PAST_JOB = "PastJobs";

        public static final String SCREEN_HOME = "Home";
        public static final String SCREEN_WALLET = "Wallet";
        public static final String SCREEN_PING_JOB = "PingJob";
        public static final String SCREEN_CONFIRM_CASHOUT = "ConfirmCashout";
        public static final String SCREEN_CONFIRM_INSTANT_CASHOUT = "ConfirmInstantCashout";
        public static final String SCREEN_JOB_REQUEST = "JobRequest";
    }

}
