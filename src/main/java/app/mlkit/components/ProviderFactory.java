/*
 * Wraps a provider of CommonComponent in a ComponentSet.Entry, which ComponentSetFactory gathers
 * through setOf. The component itself is resolved only when that provider is queried.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import common.CommonComponent;
import registry.ComponentSet;

public final class ProviderFactory implements ComponentFactory {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      return new ComponentSet.Entry(componentContainer.getProvider(CommonComponent.class));
    }
  }
