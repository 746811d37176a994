/*
 * Carries a failed request's outcome as a throwable holding an OAuth AuthError or an API
 * ErrorCode, plus a message and a cause. Static helpers classify an error: isTokenExpiredCase
 * spots token problems, isNoConnectionCase and its recursive variant look for network exceptions
 * along the cause chain, and getHighLevelError folds these into one eHighLevelError value. In each
 * classifier a non-null authError is checked first, and errorCode is then ignored.
 */
package com.dordatix.base.request.error;

import com.android.volley.VolleyError;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperProperty;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class RequestError extends Error {

    private AuthError authError;
    /**
     * Starts as UnknownError, so the no-argument and cause-only constructors still give a non-null
     * code for the switches below.
     */
    private ErrorCode errorCode = ErrorCode.UnknownError;

    public RequestError() {
        super ("", null);
    }


    /**
     * Used by the mapper for bodies with "message" and "code" fields; a missing code becomes
     * UnknownError.
     */
    @MapperCreator
    public RequestError(@MapperProperty(name="message") String message, @MapperProperty(name="code") ErrorCode errorCode) {
        super(message, null);
        if (errorCode == null) {
            errorCode = ErrorCode.UnknownError;
        }
        this.errorCode = errorCode;
    }

    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }

    public RequestError(Throwable cause) {
        super("", cause);
    }

    /**
     * Sets both fields: InvalidGrant gives OAuthInvalidGrant, and any other value, including null,
     * gives OAuthOtherError.
     */
    public RequestError(AuthError authError, Throwable cause) {
        super("", cause);
        this.authError = authError;
        // OAuth errors are also mapped to an ErrorCode
        if (authError == AuthError.InvalidGrant) {
            this.errorCode = ErrorCode.OAuthInvalidGrant;
        } else {
            this.errorCode = ErrorCode.OAuthOtherError;
        }
    }

    public static boolean isTokenExpiredCase(RequestError error) {
        new StringBuilder()
                .append("error:")
                .append(error)
                .toString();
        // Null input gives false. Only ExpiredToken or InvalidToken on the OAuth side, or the
        // three access-token codes on the API side, give true.
        boolean tokenErrorCase = false;
        if (error != null) {
            // OAuth errors are carried by authError, API errors by errorCode
            if (error.authError != null) {
                switch (error.authError) {
                    case ExpiredToken:
                    case InvalidToken:
                        tokenErrorCase = true;
                        break;
                }
            } else {
                switch (error.errorCode()) {
                    case AccessTokenExpired:
                    case InvalidAccessToken:
                    case AccessTokenMissing:
                        tokenErrorCase = true;
                        break;
                }
            }
        }

        return tokenErrorCase;
    }

    /**
     * Walks the cause chain and stops at the first match. For example, a RuntimeException wrapping
     * an UnknownHostException returns true on the second level.
     */
    public static boolean checkIsNoConnectionCaseExceptionsRecoursive(Throwable throwable) {
        boolean isNoConnectionCase = false;

        if (throwable != null) {
            if (isNoConnectionCase(throwable)) {
                isNoConnectionCase = true;
            }

            if (!isNoConnectionCase && throwable.getCause() != null) {
                isNoConnectionCase = checkIsNoConnectionCaseExceptionsRecoursive(throwable.getCause());
            }
        }

        return isNoConnectionCase;
    }

    public static eHighLevelError getHighLevelError(RequestError error) {
        boolean isNoConnectionCase = false;

        if (error != null) {
            // Checks the causes of error, not error itself, and uses the result only after the
            // specific codes below fail to match.
            isNoConnectionCase = checkIsNoConnectionCaseExceptionsRecoursive(error.getCause());

            if (error.authError != null) {
                switch (error.authError) {
                    case InvalidGrant:
                        return eHighLevelError.eInvalidOrBrokenToken;

                    default:
                        break;
                }
            } else {

                // Specific codes win over connectivity, so DeviceNotFound with a ConnectException
                // cause still gives eNoDevicesInAccount. OAuthInvalidGrant matches here only when
                // authError is null, such as a code of -1 read from JSON or set through
                // setErrorCode.
                switch (error.errorCode()) {
                    case InvalidAccessToken:
                        return eHighLevelError.eInvalidOrBrokenToken;
                    case OAuthInvalidGrant:
                        return eHighLevelError.eInvalidOrBrokenToken;
                    case DeviceNotFound:
                        return eHighLevelError.eNoDevicesInAccount;
                    default:
                        break;
                }
            }

            return isNoConnectionCase ? eHighLevelError.eNoConnection : eHighLevelError.eUnknownError;
        }

        // eNoErrorsFound is returned only for a null error.
        return eHighLevelError.eNoErrorsFound;
    }

    /**
     * Tests only this throwable, not its causes. ConnectException is a SocketException subclass,
     * so both branches agree. Every VolleyError subclass counts, whatever its HTTP status.
     */
    public static boolean isNoConnectionCase(Throwable throwable) {
        boolean isNoConnectionCase = false;

        if (throwable != null) {
            if (throwable instanceof UnknownHostException) {
                // Unable To Resolve Host No Address Associated With Hostname
                isNoConnectionCase = true;
            } else if (throwable instanceof ConnectException) {
                // connect failed: ENETUNREACH (Network is unreachable)
                isNoConnectionCase = true;
            } else if (throwable instanceof SocketTimeoutException) {
                // connect timed out
                isNoConnectionCase = true;
            } else if (throwable instanceof SocketException) {
                // Network unreachable
                isNoConnectionCase = true;
            } else if (throwable instanceof SSLHandshakeException) {
                isNoConnectionCase = true;
            } else if (throwable instanceof VolleyError) {
                isNoConnectionCase = true;
            }
        }

        return isNoConnectionCase;
    }

    //
    //
    // Getters
    //
    //

    public AuthError authError() {
        return authError;
    }

    public ErrorCode errorCode() {
        return errorCode;
    }

    //
    // Setter
    //

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    //
    //
    // Utils
    //
    //

    @Override
    public String toString() {
        // errorCode prints as its number through ErrorCode.toString.
        return "RequestError{" +
                "throwable=" + getCause() +
                ", authError=" + authError() +
                ", errorCode=" + errorCode() +
                ", message='" + getMessage() + '\'' +
                '}';
    }

    public enum eHighLevelError {
        eNoConnection,
        eNoDevicesInAccount,
        eInvalidOrBrokenToken,
        eUnknownError,
        eNoErrorsFound
    }
}
