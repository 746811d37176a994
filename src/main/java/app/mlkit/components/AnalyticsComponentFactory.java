/*
 * Component factory whose shared INSTANCE builds a new AnalyticsComponent on every create call.
 * Before building it, the factory asks the container for MlKitOptions, which makes that dependency
 * resolve first.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import analytics.AnalyticsComponent;
import mlcore.MlKitOptions;

public final class AnalyticsComponentFactory implements ComponentFactory {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
      // The options dependency is resolved but not passed on.
      componentContainer.get(MlKitOptions.class);
      return new AnalyticsComponent();
    }
  }
