/*
 * Mutable holder for a single string value; the field starts null.
 */
package app.marketing.model;

public final class MessageBody {

   public String value;
}
