/*
 * Reads one field from an object chosen by kind. Kind 0 takes an ApiError's errorCode, kind 1
 * takes a HomeData's home reference, and any other value takes a TranslateCountryCodeData2's
 * country. ErrorResponseParser uses kind 0 as the getter for the "code" field.
 */
package api.error;

import app.home.model.HomeData;
import app.json.Accessor;
import app.json.FieldGetter;
import app.timezone.TranslateCountryCodeData2;

import com.dordatix.base.model.camera.MelreLixConfig;
import com.google.common.collect.ImmutableList;

public final class ErrorFieldAccessor implements FieldGetter,  Accessor {

   public final int kind;

   public ErrorFieldAccessor(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object get(Object element) {
      switch (this.kind) {
         case 0:
            return ((ApiError)element).errorCode;
         case 1:
            return ((HomeData)element).getHomeRef();
         default:
            return ((TranslateCountryCodeData2)element).country();
      }
   }

   /**
    * Ignores kind, so the element must be a MelreLixConfig.Builder.
    */
   @Override
   public final void set(Object element, Object value) {
      ((MelreLixConfig.Builder)element).setMelreLix((ImmutableList)value);
   }

}
