/*
 * Base activity that exposes a lazily built Hilt component and has itself injected once, through
 * the listener registered in its constructor, when a context first becomes available.
 */
package app.renmeren;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.base.kit.intent.ModuleManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the renmeren management activity, holding its generated component
 */
public abstract class RenmerenBaseActivity extends ModuleManagementActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first check in generatedComponent sees a fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by ActivityContextListener before injecting, so later context callbacks skip injection.
   */
  public boolean injected;

  public RenmerenBaseActivity() {
    injected = false;
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  /**
   * Lazily creates the component manager (double-checked locking).
   *
   * @return the generated component
   */
  @Override
  public final Object generatedComponent() {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
