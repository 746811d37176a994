/*
 * Holds a MarketingMessage that code in this package sets once, when the action is created.
 */
package com.dordatix.android.marketingmessaging;

public class MarketingAction {

  private final MarketingMessage message;

  MarketingAction(MarketingMessage message) {
    this.message = message;
  }

  public MarketingMessage getMessage() {
    return message;
  }
}
