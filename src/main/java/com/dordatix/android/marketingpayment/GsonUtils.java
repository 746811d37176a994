/*
 * Builds a new Gson on each call, with the Cart type adapter and the Bundle adapter factory
 * registered so values of those types go through them.
 */
package com.dordatix.android.marketingpayment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.cart.codec.CartTypeAdapter;

public final class GsonUtils {

  public static Gson gson() {
    GsonBuilder builder = new GsonBuilder();
    // registers the Cart adapter
    builder.registerTypeAdapter(Cart.class, new CartTypeAdapter());
    // adds the Bundle adapter factory
    builder.registerTypeAdapterFactory(new BundleTypeAdapterFactory());
    return builder.create();
  }
}
