package com.dordatix.http.impl;

/**
 * Plain holder read once by SSLTrustManager when it is constructed.
 */
public class SSLTrustConfig {
  /**
   * The TrustKit configuration passed on initialization; 0 disables TrustKit.
   */
  final int mode;

  public SSLTrustConfig(int mode) {
    this.mode = mode;
  }
}
