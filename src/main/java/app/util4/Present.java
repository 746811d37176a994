/*
 * Optional that always holds its reference, with equality and hash following that reference.
 */
package app.util4;

public final class Present<T> extends Optional<T> {
 public final T reference;

 public Present(T reference) {
   this.reference = reference;
 }

 @Override
 public boolean isPresent() {
   return true;
 }

 @Override
 public T get() {
   return reference;
 }

 @Override
 public boolean equals(Object object) {
   if (object instanceof Present) {
     Present<?> other = (Present<?>) object;
     // A Present built with null throws NullPointerException here and in hashCode.
     return reference.equals(other.reference);
   }
   return false;
 }

 @Override
 public int hashCode() {
   // Adding a fixed constant keeps this hash distinct from the reference's own hashCode.
   return 0x598df91c + reference.hashCode();
 }

 @Override
 public String toString() {
   return "Optional.of(" + reference + ")";
 }
}
