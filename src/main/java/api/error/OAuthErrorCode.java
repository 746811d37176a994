/*
 * OAuth error identifiers, held as the snake_case strings used on the wire. value() and toString()
 * both return that string rather than the constant name, so InvalidGrant prints as
 * "invalid_grant". Because of this, string concatenation and logging also show the wire text.
 */
package api.error;

import app.json.ValueHolder;

public enum OAuthErrorCode implements ValueHolder {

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

   public final String value;

   OAuthErrorCode(String value) {
      this.value = value;
   }

   @Override
   public final Object value() {
      return this.value;
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
