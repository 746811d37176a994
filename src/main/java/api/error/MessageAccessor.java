/*
 * Writes one field into an object chosen by kind. Kind 0 stores an ApiErrorCode into
 * ErrorBody.errorCode, and kind 1 stores a HomeRef into a HomeData.Builder. Any other value stores
 * a String country into a TranslateCountryCodeData2.Builder. ErrorResponseParser uses kind 0 as
 * the setter for the "code" field.
 */
package api.error;

import app.home.model.HomeData;
import app.home.model.HomeRef;
import app.json.Accessor;
import app.json.FieldGetter;
import app.timezone.TranslateCountryCodeData2;

import com.dordatix.base.model.camera.MelreLixConfig;

public final class MessageAccessor implements Accessor, FieldGetter {

   public final int kind;

   public MessageAccessor(int kind) {
      this.kind = kind;
   }

   /**
    * Ignores kind, so every element must be a MelreLixConfig or the cast throws.
    */
   @Override
   public final Object get(Object element) {
      return ((MelreLixConfig)element).melreLix();
   }

   @Override
   public final void set(Object element, Object value) {
      switch (this.kind) {
         case 0:
            ((ErrorBody)element).errorCode = ((ApiErrorCode)value);
            return;
         case 1:
            ((HomeData.Builder)element).setHomeRef((HomeRef)value);
            return;
         default:
            ((TranslateCountryCodeData2.Builder)element).country((String)value);
      }
   }
}
