/*
 * Groups remote config key strings by feature in nested static classes; each field's value is the
 * key string itself. Callers reach a key through its nested class, two levels deep for
 * TollFee.RydePool. Field names are lowercase, as they stand.
 */
package com.quarano.rydedriver.config;

public class RemoteConfigConstant {
    public static class RydeChat {
        public static final String belonging_message = "rydechat_belonging_message";
        public static final String belonging_distance = "rydechat_belonging_message_distance";
    }

    public static class DoublePickUp {
        public static final String accept_next_trip_distance = "accept_next_trip_distance";
    }

    public static class RydeLuxe {
        public static final String rydeluxe_faq = "url_rydeluxe_faq";
    }

    /**
     * Both keys share the auto_refresh_ prefix and differ only by relaxation_ before interval.
     */
    public static class TripListAutoRefresh {
        public static final String interval = "auto_refresh_interval";
        public static final String relaxation_interval = "auto_refresh_relaxation_interval";
    }

    public static class CallMasking {
        public static final String enabled = "call_masking_enabled";
    }

    public static class RydeHelp {
        public static final String zendeskEnabled = "zendesk_enabled";
    }

    public static class Grpc {
        public static final String cert_enable = "config_grpc_cert_key_enabled";
    }

    public static class NormalCashOut {
        public static final String fee = "cashout_fee";
        public static final String description = "cashout_desc";
    }

    /**
     * These keys are the NormalCashOut keys with inst_ in front, so cashout_fee becomes
     * inst_cashout_fee.
     */
    public static class InstantCashOut {
        public static final String fee = "inst_cashout_fee";
        public static final String description = "inst_cashout_desc";
    }

    public static class Flutter {
        public static final String driver_earnings = "flutter_driver_earnings";
    }

    public static class TollFee {
        /**
         * Reached as RemoteConfigConstant.TollFee.RydePool.toll_percentage; both values start with
         * carpool_erp.
         */
        public static class RydePool {
            public static final String toll_percentage = "carpool_erp";
            public static final String desc = "carpool_erp_desc";
        }
    }
}
