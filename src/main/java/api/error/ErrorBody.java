/*
 * Mutable holder that is filled field by field while an API error response is parsed.
 */
package api.error;

public final class ErrorBody {

   public String message;
   public ApiErrorCode errorCode;
}
