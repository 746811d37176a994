package com.dordatix.android.marketingpayment;

import db.i_2;
import db.j_2;

public final class GsonUtils {

  /**
   * Configures a new builder on every call rather than reusing one.
   */
  public static i_2 gson() {
    j_2 builder = new j_2();
    // registers the Cart adapter
    builder.b(new CartTypeAdapter(), Cart.class);
    // adds the Bundle adapter factory
    builder.e.add(new BundleTypeAdapterFactory());
    return builder.a();
  }
}
