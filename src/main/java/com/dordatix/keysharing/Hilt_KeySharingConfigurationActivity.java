/*
 * A Hilt base activity that triggers injection through an InjectOnContextAvailableListener once
 * its context is available. It lazily creates a single ActivityComponentManager for the dependency
 * component. It also wraps the default view-model factory so Hilt-provided view models can be
 * built.
 */
package com.dordatix.keysharing;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import injection.InjectOnContextAvailableListener;

public abstract class Hilt_KeySharingConfigurationActivity extends AppCompatActivity implements GeneratedComponentManager {

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_KeySharingConfigurationActivity() {
    super();

    // Registering in the constructor ensures the listener is in place before the context becomes
    // available.
    addOnContextAvailableListener(new InjectOnContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field lets the outer check skip the lock after
    // creation, and the inner check under componentLock stops two threads from each creating a
    // manager.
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
    // The superclass factory is passed in as the fallback for view models Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
