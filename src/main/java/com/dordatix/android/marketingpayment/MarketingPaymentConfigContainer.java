/*
 * Declares one runtime-selectable Stage option for the marketing shop that offers every Stage
 * value and defaults to Stage.PROD.
 */
package com.dordatix.android.marketingpayment;

import app.config3.ArrayOption;
import app.config3.RuntimeConfig;

public final class MarketingPaymentConfigContainer extends RuntimeConfig{

  public static final ArrayOption<Stage> STAGE = new ArrayOption<>(
      "com.dordatix.android.marketingpayment",
      "Marketing Shop",
      "Acme Shop environment",
      Stage.values(),
      Stage.PROD);
}
