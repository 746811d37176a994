package app.accessors;

import api.error.ErrorBody;
import app.json.Accessor;

/**
 * Writes one parsed value into the object under construction; kind selects which.
 */
public final class ValueSetter implements Accessor {

   public final int kind;

   public ValueSetter(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 1 writes the message of the ErrorBody being parsed; no other kind is registered.
    */
   @Override
   public final void set(Object element, Object value) {
      switch (this.kind) {
         case 1:
            ((ErrorBody) element).message = (String) value;
            return;
         default:
            throw new IllegalArgumentException("Unknown value kind " + this.kind);
      }
   }
}
