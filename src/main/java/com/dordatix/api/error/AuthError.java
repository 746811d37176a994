/*
 * Lists the OAuth-style error strings a server may return; fromValue turns a received string into
 * a constant for RequestError to carry.
 */
package com.dordatix.api.error;

import com.dordatix.mapper.EnumValue;

public enum AuthError implements EnumValue<String> {
    InvalidRequest( "invalid_request"),
    InvalidClient( "invalid_client"),
    UnauthorizedClient( "unauthorized_client"),
    RedirectUriMismatch( "redirect_uri_mismatch"),
    AccessDenied( "access_denied"),
    UnsupportedResponseType( "unsupported_response_type"),
    InvalidScope( "invalid_scope"),
    InvalidGrant( "invalid_grant"),
    TooManyConnections( "too_many_connections"),
    UnsupportedGrantType( "unsupported_grant_type"),

    InvalidToken ( "invalid_token"),
    ExpiredToken ( "expired_token"),
    InsufficientScope ( "insufficient_scope"),
    InternalError ( "internal_error"),

    UnknownError("");


    private String value;

    private AuthError(final String value) {
        this.value = value;
    }

    /**
     * Case-insensitive match against the wire strings; null or an unrecognized value such as
     * "server_busy" yields UnknownError rather than null.
     */
    public static AuthError fromValue(final String s) {
        for (final AuthError e : AuthError.values()) {
            if (e.value.equalsIgnoreCase(s)) {
                return e;
            }
        }
        return AuthError.UnknownError;
    }

    public final String value() {
        return this.value;
    }

    /**
     * Returns the wire string, not the constant name, e.g. "expired_token" for ExpiredToken.
     */
    public final String toString() {
        return this.value;
    }
}
