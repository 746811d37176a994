/*
 * Adapts AuthInterceptor for marketing requests by passing the given HomeController up to it.
 */
package com.dordatix.android.marketingpayment;

import app.ui4.HomeController;

import auth.AuthInterceptor;

public class MarketingOAuthInterceptor extends AuthInterceptor {


  public MarketingOAuthInterceptor(HomeController authManager) {
    super(authManager,"");
  }

}
