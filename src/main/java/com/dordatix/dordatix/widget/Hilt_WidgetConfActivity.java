/*
 * Serves as the base for WidgetConfActivity and injects its fields once the activity context
 * becomes available, using the component of a lazily built ActivityComponentManager.
 * getComponentManager creates that manager once under double-checked locking through the
 * overridable createComponentManager. generatedComponent and componentManager() both read through
 * getComponentManager. inject casts the component to WidgetConfActivity_GeneratedInjector, and
 * ViewModel creation goes through Hilt's DefaultViewModelFactories.
 */
package com.dordatix.dordatix.widget;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dordatix.widget.ui.WidgetConfigurationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import injection.ComponentHolder;

public abstract class Hilt_WidgetConfActivity extends WidgetConfigurationActivity implements ComponentHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_WidgetConfActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is registered from the constructor so that it exists before the context is
    // attached. Its only job is to call inject.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  public ActivityComponentManager componentManager() {
    return getComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the component is fetched, so every later call does nothing,
      // including after a first call that threw.
      injected = true;
      WidgetConfActivity_GeneratedInjector _injector = (WidgetConfActivity_GeneratedInjector) generatedComponent();
      _injector.injectWidgetConfActivity((WidgetConfActivity) this);
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Goes through createComponentManager rather than constructing directly, so an override
          // decides which manager is built.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
