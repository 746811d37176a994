/*
 * Turns errors into localized titles and messages for display, reading each string resource once
 * and keeping it in a cache keyed by resource id. For an ApiError, a non-null OAuth code picks the
 * text; otherwise the ordinal of the API error code does. Messages for unmatched cases and for
 * non-API errors fall back to a connection text when the error's cause is a network error, and to
 * a default text otherwise. Titles for unmatched API codes instead use an unknown-error text that
 * names the code. Every lookup goes through getCachedString, so all methods share one cache.
 */
package app.errors2;

import android.content.res.Resources;
import android.util.SparseArray;

import api.error.ApiError;
import api.error.ApiErrorCode;
import api.error.OAuthErrorCode;

import com.dordatix.dordatix.R;


public final class ErrorMessageResolver {
    public final Resources resources;
    /**
     * Holds each string after the optional period was added, so the flag given on the first lookup
     * of an id fixes the text returned for that id from then on.
     */
    public final SparseArray<String> cache;

    public ErrorMessageResolver(Resources resources) {
        this.resources = resources;
        this.cache = new SparseArray<>();
    }

    public final String getNetworkErrorMessage(Error error) {
        // Looks only at the error's cause, not the error itself: a network cause gives the
        // connection text, and anything else gives the default text.
        return ApiError.isNetworkError(error.getCause()) ? getCachedString(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_NOT_REACHABLE, true) : getDefaultMessage();
    }

    public final String getErrorMessage(Error error) {
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            OAuthErrorCode oAuthErrorCode = apiError.oauthError;
            // A set OAuth code takes priority, and the API error code is then not read at all.
            if (oAuthErrorCode == null) {
                // Cases are ordinals of the error code enum.
                switch (apiError.errorCode.ordinal()) {
                    // Ordinals 1 and 3 share the bad-login text; an ordinal without a case, such
                    // as 2, reaches the default branch and so the cause check.
                    case 1:
                    case 3:
                        return getCachedString(R.string.KIT__BAD_LOGIN_OR_PWD, true);
                    case 8:
                        return getDefaultMessage();
                    case 9:
                        return getCachedString(R.string.KIT__ERRORMAIL, true);
                    case 10:
                    case 42:
                        return getCachedString(R.string.KIT__HK_ACCESSORY_NOT_REACHABLE, true);
                    case 43:
                        // Passed false, so the text is kept exactly as the resource gives it, with
                        // no period added.
                        return getCachedString(R.string.KIT__COM_ROOM_NOT_EMPTY_ERROR_MESSAGE, false);
                    case 45:
                        return getCachedString(R.string.KIT__SECURITY_KEY_LAST_RETRY, false);
                    case 50:
                        return getCachedString(R.string.KIT__CANNOT_INSTALL_MODULE_MAX_ROOM_NEW_ROOM, false);
                    case 54:
                        return getCachedString(R.string.KIT__COM_LOGIN_ERROR_SERVER_UNDER_MAINTENANCE_MESSAGE, true);
                    case 55:
                        return getCachedString(R.string.KIT__ERROR_TOO_MANY_REQUEST_MESSAGE, true);
                    default:
                        return getNetworkErrorMessage(error);
                }
            }
            switch (oAuthErrorCode.ordinal()) {
                case 7:
                    return getCachedString(R.string.KIT__BAD_LOGIN_OR_PWD, true);
                case 8:
                    return getCachedString(R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE, true);
                default:
                    return getNetworkErrorMessage(error);
            }
        }
        // Errors that are not an ApiError go straight to the cause check.
        return getNetworkErrorMessage(error);
    }

    public final String getErrorTitle(Error error) {
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            OAuthErrorCode oAuthErrorCode = apiError.oauthError;
            // The title cases differ from those in getErrorMessage: ordinals 42 and 43 have no
            // title case here, and 57 has a title case but no message case.
            if (oAuthErrorCode == null) {
                // Cases are ordinals of the error code enum.
                switch (apiError.errorCode.ordinal()) {
                    case 1:
                    case 3:
                        return getCachedString(R.string.KIT__THIRD_WEB_ASSOC_CANNOT_CONNECT_TO_ACCOUNT, true);
                    case 8:
                        return getGenericMessage();
                    case 9:
                        return getCachedString(R.string.KIT__ACCOUNT_EMAIL_EXISTS_ERROR, true);
                    case 10:
                        return getGenericMessage();
                    case 45:
                        return getGenericMessage();
                    case 50:
                        return getGenericMessage();
                    case 54:
                        return getCachedString(R.string.KIT__COM_LOGIN_ERROR_SERVER_UNDER_MAINTENANCE_TITLE, false);
                    case 55:
                        return getCachedString(R.string.KIT__ERROR_TOO_MANY_REQUEST_TITLE, false);
                    case 57:
                        return getCachedString(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_TITLE, true);
                    // Unmatched codes, for example ordinal 42, get the unknown-error text with the
                    // code's name and number appended, not the cause check used for messages.
                    default:
                        return getUnknownMessage(apiError.errorCode);
                }
            }
            switch (oAuthErrorCode.ordinal()) {
                case 7:
                    return getCachedString(R.string.KIT__THIRD_WEB_ASSOC_CANNOT_CONNECT_TO_ACCOUNT, true);
                case 8:
                    return getCachedString(R.string.KIT__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE, true);
                default:
                    // The OAuth fallback and the non-API fallback below pick the title by the
                    // cause: the connection title for a network cause, else the generic error
                    // text.
                    return ApiError.isNetworkError(error.getCause()) ? getCachedString(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_TITLE, true) : getGenericMessage();
            }
        }
        return ApiError.isNetworkError(error.getCause()) ? getCachedString(R.string.KIT__ERROR_CONNECTION_ISSUE_SERVER_TITLE, true) : getGenericMessage();
    }

    public final String getDefaultMessage() {
        return getCachedString(R.string.KIT__MY_FB_ERROR, true);
    }

    public final String getGenericMessage() {
        return getCachedString(R.string.KIT__ERROR, false);
    }

    /**
     * Example: with z true, a resource text "Try again" is returned and cached as "Try again.",
     * while a text already ending in "." is left as is; z false never changes the text.
     */
    public final String getCachedString(int i, boolean z) {
        String string = this.cache.get(i);
        // A null from the cache means the id was not loaded yet; Resources.getString throws
        // Resources.NotFoundException for an unknown id, and then nothing is cached.
        if (string == null) {
            string = this.resources.getString(i);
            if (z && !string.endsWith(".")) {
                string = string.concat(".");
            }
            this.cache.put(i, string);
        }
        return string;
    }

    public final String getUnknownMessage(ApiErrorCode apiErrorCode) {
        String cachedString = getCachedString(R.string.KIT__ERROR_UNKNOWN, false);
        // With a code whose name is X and whose code field is 500, the result is the unknown-error
        // text followed by " (X - 500)"; a null code returns the unknown-error text alone.
        return apiErrorCode == null ? cachedString : new StringBuilder(cachedString).append(" (").append(apiErrorCode.name()).append(" - ").append(Integer.valueOf(apiErrorCode.code)).append(")").toString();
    }
}
