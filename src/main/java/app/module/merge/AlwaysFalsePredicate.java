/*
 * Guava predicate returning false for every input, so any filter using it comes out empty.
 */
package app.module.merge;

import app.json.JsonKey;

import com.google.common.base.Predicate;

/**
 * Rejects every key.
 */
public final class AlwaysFalsePredicate implements Predicate<JsonKey> {

   @Override
   public final boolean apply(JsonKey key) {
      return false;
   }
}
