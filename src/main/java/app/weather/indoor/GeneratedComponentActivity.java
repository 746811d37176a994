/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and registers a
 * ComponentInjectionListener in its constructor, so injection runs once a context is available.
 * View models come from Hilt's activity factory wrapping the default factory.
 */
package app.weather.indoor;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.base.kit.intent.ModuleManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends ModuleManagementActivity
    implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public GeneratedComponentActivity() {
    addOnContextAvailableListener(new ComponentInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: componentManager is volatile and rechecked under componentLock, so
    // concurrent callers create only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
