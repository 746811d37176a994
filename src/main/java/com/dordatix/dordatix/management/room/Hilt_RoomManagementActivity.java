/*
 * Serves as the base activity that lazily creates one Hilt ActivityComponentManager and exposes
 * its component through ComponentHolder. ViewModel creation is routed through Hilt's
 * DefaultViewModelFactories. The constructor registers a RoomManagementContextListener so that it
 * is attached before the activity's context becomes available.
 */
package com.dordatix.dordatix.management.room;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.room.RoomManagementContextListener;
import injection.ComponentHolder;

public abstract class Hilt_RoomManagementActivity extends AppCompatActivity implements ComponentHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RoomManagementActivity() {
    addOnContextAvailableListener(new RoomManagementContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read lets calls after the first skip the lock. The second check inside the lock
    // keeps concurrent first callers from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt, which returns the factory actually used for this
    // activity's ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
