/*
 * Serves as the base for WidgetUpdateService, a JobIntentService, and injects its fields in
 * onCreate from the component of a lazily built ServiceComponentManager. getComponentManager
 * creates that manager once under double-checked locking via the overridable
 * createComponentManager, and both generatedComponent and componentManager() read through it.
 */
package com.dordatix.dordatix.widget;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import injection.ComponentHolder;

public abstract class Hilt_WidgetUpdateService extends JobIntentService implements ComponentHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so the injected fields are already set when superclass setup and
    // later work run.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the component is fetched, so repeated inject calls never inject
      // twice.
      injected = true;
      WidgetUpdateService_GeneratedInjector _injector = (WidgetUpdateService_GeneratedInjector) generatedComponent();
      _injector.injectWidgetUpdateService((WidgetUpdateService) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager componentManager() {
    return getComponentManager();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }
}
