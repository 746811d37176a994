package app.accessors;

import api.error.ApiError;
import app.json.FieldGetter;

/**
 * Reads one value out of a parsed object for serialization; kind selects which.
 */
public final class ValueGetter implements FieldGetter {

   public final int kind;

   public ValueGetter(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 1 reads the message of a parsed ApiError; no other kind is registered.
    */
   @Override
   public final Object get(Object element) {
      switch (this.kind) {
         case 1:
            return ((ApiError) element).message;
         default:
            throw new IllegalArgumentException("Unknown value kind " + this.kind);
      }
   }
}
