/*
 * Immutable holder for a single string id, fixed at construction.
 */
package app.marketing.model;

public final class MessageId {

   public final String value;

   public MessageId(String value) {
      this.value = value;
   }
}
