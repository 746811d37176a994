/*
 * Turns a JSON error response into an ApiError. Parsing starts from an empty ErrorBody, and the
 * "message" and "code" fields are written into it. onEndParse then copies both into a new
 * ApiError. Codes are mapped through an EnumAdapter built over every ApiErrorCode value.
 */
package api.error;

import app.accessors.ValueGetter;
import app.accessors.ValueSetter;
import app.json.EnumAdapter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;

public final class ErrorResponseParser extends ObjectAdapter {
    
   public ErrorResponseParser() {
      super(ApiError.class);
      this.register("message", ListAdapter.INSTANCE, new ValueSetter(1), new ValueGetter(1));
      this.register("code", new EnumAdapter(ApiErrorCode.values(), ApiErrorCode.UnknownError), new MessageAccessor(0), new ErrorFieldAccessor(0));
   }

   @Override
   public Object onBeginParse() {
      return new ErrorBody();
   }

   @Override
   public Object onEndParse(Object e) {
      ErrorBody body = (ErrorBody)e;
      return new ApiError(body.message, body.errorCode);
   }
}
