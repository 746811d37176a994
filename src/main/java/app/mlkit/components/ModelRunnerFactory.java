/*
 * Builds a new ModelRunner after asking the container for the ResourceRegistry. The registry is
 * resolved first but is not handed to the runner.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mlcore.ModelRunner;
import mlcore.ResourceRegistry;

public final class ModelRunnerFactory implements ComponentFactory {
    public static final ModelRunnerFactory INSTANCE = new ModelRunnerFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      componentContainer.get(ResourceRegistry.class);
      return new ModelRunner();
    }
  }
