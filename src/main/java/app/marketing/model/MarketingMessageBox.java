/*
 * Holds one MarketingMessage in a public final field, set once by the constructor and read
 * directly.
 */
package app.marketing.model;

import com.dordatix.android.marketingmessaging.MarketingMessage;

/**
 * Wrapper around a MarketingMessage.
 */
public final class MarketingMessageBox {

   public final MarketingMessage message;

   public MarketingMessageBox(MarketingMessage message) {
      this.message = message;
   }
}
