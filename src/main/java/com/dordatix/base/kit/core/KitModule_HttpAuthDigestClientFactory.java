/*
 * Supplies an HttpAuthDigestClient from KitModule.httpAuthDigestClient, which takes no arguments.
 * The held module is the only input, and a null result becomes a NullPointerException.
 */
package com.dordatix.base.kit.core;

import com.dordatix.http.HttpAuthDigestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_HttpAuthDigestClientFactory implements Factory<HttpAuthDigestClient> {
  private final KitModule module;

  public KitModule_HttpAuthDigestClientFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public HttpAuthDigestClient get() {
    // Each get() calls the module again; any sharing of one client comes from the module or from
    // scoping.
    return proxyHttpAuthDigestClient(module);
  }

  public static KitModule_HttpAuthDigestClientFactory create(KitModule module) {
    return new KitModule_HttpAuthDigestClientFactory(module);
  }

  public static HttpAuthDigestClient proxyHttpAuthDigestClient(KitModule instance) {
    return Preconditions.checkNotNull(instance.httpAuthDigestClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
