/*
 * Lists the error codes the OAuth server can return, each constant holding the exact wire string
 * it stands for.
 */
package com.dordatix.base.request.auth;

/**
 * An auth error returned by the OAuth server
 */
public enum AuthError {
    InvalidRequest("invalid_request"),
    InvalidClient("invalid_client"),
    UnauthorizedClient("unauthorized_client"),
    RedirectUriMismatch("redirect_uri_mismatch"),
    AccessDenied("access_denied"),
    UnsupportedResponseType("unsupported_response_type"),
    InvalidScope("invalid_scope"),
    InvalidGrant("invalid_grant"),
    TooManyConnections("too_many_connections"),
    UnsupportedGrantType("unsupported_grant_type"),
    InvalidToken("invalid_token"),
    ExpiredToken("expired_token"),
    InsufficientScope("insufficient_scope"),
    InternalError("internal_error"),
    UnknownError("");

    private String value;

    AuthError(String value) {
        this.value = value;
    }

    /**
     * toString returns the wire code rather than the constant name, so InvalidGrant prints as
     * invalid_grant.
     */
    @Override
    public final String toString() {
        return this.value;
    }
}
