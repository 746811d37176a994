/*
 * Carries a MarketingMessage; only code in this package can create one, and the message cannot be
 * replaced afterwards.
 */
package com.dordatix.android.marketingmessaging;

public class InShopMarketingAction {

  private final MarketingMessage message;

  InShopMarketingAction(MarketingMessage message) {
    this.message = message;
  }

  public MarketingMessage getMessage() {
    return message;
  }
}
