/*
 * Four enums each tie a constant to the lower-case name that the tracking calls pass as a
 * parameter or event. Callers hand over the enum and read the string through getKey, so the string
 * is written only here.
 */
package com.microquation.linkedme.android.util;

/**
 * Stand-in for the LinkedME SDK's parameter names, as the tracking calls beside it use them; the
 * names are the ones TrackingApi's log lines show.
 */
public class ParamKeys {

    public enum CommonParam {
        ACCOUNT("account");

        private final String key;

        CommonParam(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum PayParam {
        /**
         * Renaming a constant leaves what getKey returns unchanged; only the string in brackets
         * reaches the callers.
         */
        PAY_ACCOUNT("pay_account"), ORDER_ID("order_id"), ORDER_DETAIL("order_detail"), ORDER_AMOUNT("order_amount");

        private final String key;

        PayParam(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum CustomPointParam {
        POINT_NAME("point_name"), POINT_PROPERTIES("point_properties");

        private final String key;

        CustomPointParam(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum TrackingEvent {
        /**
         * Each event key is the constant's name without its Tracking prefix, in snake case:
         * TrackingCustomPoint gives custom_point.
         */
        TrackingRegister("register"), TrackingPay("pay"), TrackingCustomPoint("custom_point"), TrackingLogin("login");

        private final String key;

        TrackingEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
