/*
 * Names the integer error codes found in API responses and turns a code back into its name through
 * getErrorName, a switch over every constant declared here. The named codes run from -1 up to 39,
 * with gaps, and a separate group from 9994 to 9999 sits far above them, so the two groups never
 * share a value. For getErrorName, a code without a constant is not an error: it returns a text
 * carrying the raw number instead.
 */
package com.dordatix.library.oauth;

/**
 * This class contains the list of error codes sent in the API response (from the server).
 */
public class ErrorCodes {
    /**
     * This high group (9994, 9995, 9997, 9998, 9999) leaves 9996 without a constant, so
     * getErrorName(9996) falls to the default text.
     */
    public static final int eNARest_UNKNOWN = 9999;
    public static final int eNARest_EXCEPTION_503 = 9994;
    public static final int eNARest_USER_NEED_LOGIN = 9997;
    public static final int eNARest_EXCEPTION_NOCONNECT = 9998;

    /**
     * Operation succeeded.
     */
    public static final int eNARest_SUCCESS = 0;
    /**
     * Operation failed.
     */
    public static final int eNARest_FAILED = -1;
    /**
     * Access token missing.
     */
    public static final int eNARest_ACCESS_TOKEN_MISSING = 1;
    /**
     * Invalid access token.
     */
    public static final int eNARest_INVALID_ACCESS_TOKEN = 2;
    /**
     * Access token expired.
     */
    public static final int eNARest_ACCESS_TOKEN_EXPIRED = 3;
    /**
     * Inconsistency error.
     */
    public static final int eNARest_INCONSISTENCY_ERROR = 4;
    /**
     * Application deactivated.
     */
    public static final int eNARest_APPLICATION_DEACTIVATED = 5;
    /**
     * Invalid email.
     */
    public static final int eNARest_INVALID_EMAIL = 6;
    /**
     * Nothing to modify.
     */
    public static final int eNARest_NOTHING_TO_MODIFY = 7;
    /**
     * Email already exists.
     */
    public static final int eNARest_EMAIL_ALREADY_EXISTS = 8;
    /**
     * Missing arguments.
     */
    public static final int eNARest_MISSING_ARGS = 10;
    /**
     * Internal error.
     */
    public static final int eNARest_INTERNAL_ERROR = 11;
    /**
     * Device Id or Secret key mismatch.
     */
    public static final int eNARest_DEVICE_OR_SECRET_NO_MATCH = 12;
    /**
     * Operation forbidden.
     */
    @SuppressWarnings("unused")
    public static final int eNARest_OPERATION_FORBIDDEN = 13;
    /**
     * Application name already exists.
     */
    @SuppressWarnings("unused")
    public static final int eNARest_APPLICATION_NAME_ALREADY_EXISTS = 14;
    /**
     * No places in device.
     */
    @SuppressWarnings("unused")
    public static final int eNARest_NO_PLACES_IN_DEVICE = 15;
    /**
     * Management key missing.
     */
    @SuppressWarnings("unused")
    public static final int eNARest_MGT_KEY_MISSING = 16;
    /**
     * Bad management key.
     */
    public static final int eNARest_BAD_MGT_KEY = 17;
    /**
     * Device Id already exists.
     */
    public static final int eNARest_DEVICE_ID_ALREADY_EXISTS = 18;
    /**
     * Device IP not found.
     */
    public static final int eNARest_IP_NOT_FOUND = 19;
    /**
     * Invalid argument.
     */
    public static final int eNARest_INVALID_ARG = 21;
    /**
     * Application not found.
     */
    public static final int eNARest_APPLICATION_NOT_FOUND = 22;
    /**
     * Invalid timezone
     */
    public static final int eNARest_INVALID_TIMEZONE = 24;
    /**
     * Invalid date
     */
    public static final int eNARest_INVALID_DATE = 25;
    /**
     * Maximum usage reached.
     */
    public static final int eNARest_MAX_USAGE_REACHED = 26;
    /**
     * Measure already exists.
     */
    public static final int eNARest_MEASURE_ALREADY_EXISTS = 27;
    /**
     * Already owner of this device id.
     */
    public static final int eNARest_ALREADY_DEVICE_OWNER = 28;
    /**
     * Invalid IP.
     */
    public static final int eNARest_INVALID_IP = 29;
    /**
     * Invalid refresh token.
     */
    public static final int eNARest_INVALID_REFRESH_TOKEN = 30;
    /**
     * Not found.
     */
    public static final int eNARest_NOT_FOUND = 31;
    /**
     * BAD password for user
     */
    public static final int eNARest_BAD_PASSWORD = 32;
    /**
     * Force associate user to device
     */
    public static final int eNARest_FORCE_ASSOCIATE = 33;

    /**
     * Code 35 has no description here; 34 has no constant at all, so it is reported as unknown.
     */
    public static final int eNARest_NO_UDP_CONTEXT_FOUND_FOR_DEVICE = 35;

    /**
     * Invalid grant.
     */
    public static final int eNARest_INVALID_GRANT = 9995;

    /**
     * Declared after 9995, but its place in the class does not matter, because lookups go by
     * value. 36 to 38 have no constants and reach the default text.
     */
    public static final int eNARest_TOO_MANY_CONNECTION_FAILURE = 39;

    /**
     * Get the name of the errors given the code.
     *
     * @param pErrorCode the error code given by the server.
     * @return the name of the specified error
     */
    public static String getErrorName(final int pErrorCode) {
        // Each case label is a compile-time constant from this class. Giving a new constant a
        // value already in use would make two labels equal, and the switch would not compile. A
        // new constant gets its name only once a case for it is added here.
        switch (pErrorCode) {
            case eNARest_SUCCESS:
                return "eNARest_SUCCESS";
            // -1 is the only negative code with a name; any other negative value reaches the
            // default branch.
            case eNARest_FAILED:
                return "eNARest_FAILED";
            case eNARest_ACCESS_TOKEN_MISSING:
                return "eNARest_ACCESS_TOKEN_MISSING";
            case eNARest_INVALID_ACCESS_TOKEN:
                return "eNARest_INVALID_ACCESS_TOKEN";
            case eNARest_ACCESS_TOKEN_EXPIRED:
                return "eNARest_ACCESS_TOKEN_EXPIRED";
            case eNARest_INCONSISTENCY_ERROR:
                return "eNARest_INCONSISTENCY_ERROR";
            case eNARest_APPLICATION_DEACTIVATED:
                return "eNARest_APPLICATION_DEACTIVATED";
            case eNARest_INVALID_EMAIL:
                return "eNARest_INVALID_EMAIL";
            case eNARest_NOTHING_TO_MODIFY:
                return "eNARest_NOTHING_TO_MODIFY";
            case eNARest_EMAIL_ALREADY_EXISTS:
                return "eNARest_EMAIL_ALREADY_EXISTS";
            // Code 9 has no constant between 8 and 10, so getErrorName(9) returns "unknown error
            // code:9".
            case eNARest_MISSING_ARGS:
                return "eNARest_MISSING_ARGS";
            case eNARest_INTERNAL_ERROR:
                return "eNARest_INTERNAL_ERROR";
            case eNARest_DEVICE_OR_SECRET_NO_MATCH:
                return "eNARest_DEVICE_OR_SECRET_NO_MATCH";
            // This and the next three constants carry @SuppressWarnings("unused"), yet the switch
            // still refers to them, so removing one means removing its case too.
            case eNARest_OPERATION_FORBIDDEN:
                return "eNARest_OPERATION_FORBIDDEN";
            case eNARest_APPLICATION_NAME_ALREADY_EXISTS:
                return "eNARest_APPLICATION_NAME_ALREADY_EXISTS";
            case eNARest_NO_PLACES_IN_DEVICE:
                return "eNARest_NO_PLACES_IN_DEVICE";
            case eNARest_MGT_KEY_MISSING:
                return "eNARest_MGT_KEY_MISSING";
            case eNARest_BAD_MGT_KEY:
                return "eNARest_BAD_MGT_KEY";
            case eNARest_DEVICE_ID_ALREADY_EXISTS:
                return "eNARest_DEVICE_ID_ALREADY_EXISTS";
            case eNARest_IP_NOT_FOUND:
                return "eNARest_IP_NOT_FOUND";
            // 20 and 23 are also gaps around 21 and 22 and go to the default text.
            case eNARest_INVALID_ARG:
                return "eNARest_INVALID_ARG";
            case eNARest_APPLICATION_NOT_FOUND:
                return "eNARest_APPLICATION_NOT_FOUND";
            case eNARest_INVALID_TIMEZONE:
                return "eNARest_INVALID_TIMEZONE";
            case eNARest_INVALID_DATE:
                return "eNARest_INVALID_DATE";
            case eNARest_MAX_USAGE_REACHED:
                return "eNARest_MAX_USAGE_REACHED";
            case eNARest_MEASURE_ALREADY_EXISTS:
                return "eNARest_MEASURE_ALREADY_EXISTS";
            case eNARest_ALREADY_DEVICE_OWNER:
                return "eNARest_ALREADY_DEVICE_OWNER";
            case eNARest_INVALID_IP:
                return "eNARest_INVALID_IP";
            // The refresh token failure (30) is a code of its own, apart from the access token
            // codes 1 to 3.
            case eNARest_INVALID_REFRESH_TOKEN:
                return "eNARest_INVALID_REFRESH_TOKEN";
            case eNARest_NOT_FOUND:
                return "eNARest_NOT_FOUND";
            case eNARest_BAD_PASSWORD:
                return "eNARest_BAD_PASSWORD";
            case eNARest_FORCE_ASSOCIATE:
                return "eNARest_FORCE_ASSOCIATE";
            case eNARest_NO_UDP_CONTEXT_FOUND_FOR_DEVICE:
                return "eNARest_NO_UDP_CONTEXT_FOUND_FOR_DEVICE";
            // The high codes are matched by value like the rest; their order among the cases has
            // no effect on which one is taken.
            case eNARest_INVALID_GRANT:
                return "eNARest_INVALID_GRANT";
            case eNARest_UNKNOWN:
                return "eNARest_UNKNOWN";
            case eNARest_EXCEPTION_503:
                return "eNARest_EXCEPTION_503";
            case eNARest_EXCEPTION_NOCONNECT:
                return "eNARest_EXCEPTION_NOCONNECT";
            // 9997 comes after 9998 here, which makes no difference since each label matches
            // exactly one value.
            case eNARest_USER_NEED_LOGIN:
                return "eNARest_USER_NEED_LOGIN";
            case eNARest_TOO_MANY_CONNECTION_FAILURE:
                return "TOO_MANY_CONNECTION_FAILURE";
            default:
                // For example, 40 gives "unknown error code:40": the number is appended as decimal
                // text, and no exception is thrown for an unknown code.
                return "unknown error code:" + pErrorCode;
        }
    }
}
