/*
 * Wraps a provider of InstallationId in a new ProviderCache. The id is fetched from the container
 * only when the cache queries that provider, not when the cache is created.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.InstallationId;
import mlcore.ProviderCache;

public final class ProviderCacheFactory implements ComponentFactory {
    public static final ProviderCacheFactory INSTANCE = new ProviderCacheFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      return new ProviderCache(componentContainer.getProvider(InstallationId.class));
    }
  }
