/*
 * Builds a new InstallationId without using the container. ProviderCacheFactory reaches it through
 * a provider rather than by a direct lookup.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.InstallationId;

public final class InstallationComponentFactory implements ComponentFactory {
    public static final InstallationComponentFactory INSTANCE = new InstallationComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      return new InstallationId();
    }
  }
