package api.error;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Error of a cloud request: the API error code (or the OAuth error code of a failed token
 * request), the server's message and, for network failures, the cause.
 */
public class ApiError extends Error {

   /** What kind of failure an error is, for the messages shown to the user. */
   public enum ErrorKind {
      INTERNET_ISSUE,
      OAUTH,
      API,
      UNKNOWN
   }

   /** Token-related classification of an error. */
   public enum ErrorType {
      eInvalidOrBrokenToken,
      eExpiredToken,
      eOther
   }

   /** API error code; UnknownError when the server sent none. */
   public ApiErrorCode code;
   /** Same value as {@link #code}. */
   public ApiErrorCode errorCode;
   /** OAuth error code of a failed token request, or null. */
   public OAuthErrorCode oauthError;
   public String message;

   public ApiError(String message, ApiErrorCode code, Throwable cause) {
      super(message, cause);
      this.message = message;
      this.code = code != null ? code : ApiErrorCode.UnknownError;
      this.errorCode = this.code;
   }

   public ApiError(String message, ApiErrorCode code) {
      this(message, code, null);
   }

   public ApiError(String message, Throwable cause) {
      this(message, ApiErrorCode.UnknownError, cause);
   }

   public ApiError(ApiErrorCode code, Throwable cause) {
      this(code != null ? code.name() : null, code, cause);
   }

   public ApiError(OAuthErrorCode oauthError, Throwable cause) {
      this(oauthError != null ? oauthError.value : null, oauthErrorToCode(oauthError), cause);
      this.oauthError = oauthError;
   }

   public ApiError(Throwable cause) {
      this(cause != null ? cause.getMessage() : null, ApiErrorCode.UnknownError, cause);
   }

   private static ApiErrorCode oauthErrorToCode(OAuthErrorCode oauthError) {
      if (oauthError == OAuthErrorCode.InvalidGrant) {
         return ApiErrorCode.OAuthInvalidGrant;
      }
      return ApiErrorCode.OAuthOtherError;
   }

   public ApiErrorCode getErrorCode() {
      return code;
   }

   public OAuthErrorCode getOauthErrorCode() {
      return oauthError;
   }

   /** True when the throwable (or one of its causes) is a failure to reach the server. */
   public static boolean isNetworkError(Throwable throwable) {
      for (Throwable t = throwable; t != null; t = t.getCause()) {
         if (t instanceof UnknownHostException
               || t instanceof ConnectException
               || t instanceof NoRouteToHostException
               || t instanceof SocketTimeoutException
               || t instanceof InterruptedIOException
               || t instanceof SocketException
               || t instanceof SSLException) {
            return true;
         }
         if (t.getCause() == t) {
            break;
         }
      }
      return false;
   }

   public static ErrorKind classify(Throwable error) {
      if (error == null) {
         return ErrorKind.UNKNOWN;
      }
      if (isNetworkError(error.getCause()) || (!(error instanceof ApiError) && error instanceof IOException)) {
         return ErrorKind.INTERNET_ISSUE;
      }
      if (error instanceof ApiError) {
         ApiError apiError = (ApiError) error;
         if (apiError.oauthError != null) {
            return ErrorKind.OAUTH;
         }
         if (apiError.code != ApiErrorCode.UnknownError) {
            return ErrorKind.API;
         }
      }
      return ErrorKind.UNKNOWN;
   }

   /** Invalid or broken token: the user must sign in again. */
   public static ErrorType getType(ApiError error) {
      if (error == null) {
         return ErrorType.eOther;
      }
      if (error.oauthError == OAuthErrorCode.InvalidGrant
            || error.oauthError == OAuthErrorCode.InvalidToken
            || error.code == ApiErrorCode.InvalidAccessToken
            || error.code == ApiErrorCode.InvalidRefreshToken
            || error.code == ApiErrorCode.OAuthInvalidGrant) {
         return ErrorType.eInvalidOrBrokenToken;
      }
      if (error.oauthError == OAuthErrorCode.ExpiredToken || error.code == ApiErrorCode.AccessTokenExpired) {
         return ErrorType.eExpiredToken;
      }
      return ErrorType.eOther;
   }

   @Override
   public String toString() {
      return "ApiError{code=" + code + ", oauthError=" + oauthError + ", message=" + message
            + (getCause() != null ? ", cause=" + getCause() : "") + "}";
   }
}
