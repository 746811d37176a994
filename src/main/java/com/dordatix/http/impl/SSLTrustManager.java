/*
 * Initialises TrustKit with the mode held in SSLTrustConfig, but only when the mode is non-zero
 * and TrustKit has no instance yet. isEnabled reports whether the mode is non-zero.
 */
package com.dordatix.http.impl;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;

public class SSLTrustManager {
  private SSLTrustConfig config;

  public SSLTrustManager(Context context, SSLTrustConfig config) {
    this.config = config;

    if(isEnabled() && !isTrustKitReady()) {
      TrustKit.initializeWithNetworkSecurityConfiguration(context, config.mode);
    }
  }

  public final boolean isEnabled() {
    return !(config.mode == 0);
  }

  private static boolean isTrustKitReady() {
    try {
      TrustKit.getInstance();
    } catch (IllegalStateException e) {   // If TrustKit wasn't initialized yet.
      return false;
    }

    return true;
  }
}
