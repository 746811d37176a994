/*
 * Keeps a single MarketingMessage in a public final field that callers read directly after
 * construction.
 */
package app.marketing.model;

import com.dordatix.android.marketingmessaging.MarketingMessage;

/**
 * Wrapper around a MarketingMessage.
 */
public final class MarketingMessageItem {

   public final MarketingMessage message;

   public MarketingMessageItem(MarketingMessage message) {
      this.message = message;
   }
}
