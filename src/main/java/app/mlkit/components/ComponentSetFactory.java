/*
 * Builds a ComponentSet from the container's set of registered ComponentSet.Entry instances. Every
 * contributed entry, such as the one ProviderFactory builds, ends up in that one object.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import registry.ComponentSet;

public final class ComponentSetFactory implements ComponentFactory {
    public static final ComponentSetFactory INSTANCE = new ComponentSetFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      return new ComponentSet(componentContainer.setOf(ComponentSet.Entry.class));
    }
  }
