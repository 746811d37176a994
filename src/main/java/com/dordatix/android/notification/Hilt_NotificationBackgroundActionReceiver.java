/*
 * Injects a notification service's dependencies through Hilt, using one component manager per
 * service instance that lazyComponentManager creates at most once, even under concurrent calls;
 * generatedComponent exposes that manager's component so inject can cast it and fill the
 * subclass's fields.
 */
package com.dordatix.android.notification;

import android.app.Service;

import injection.ComponentHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

abstract class Hilt_NotificationBackgroundActionReceiver extends Service implements ComponentHolder {

  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ServiceComponentManager componentManager() {
    return lazyComponentManager();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // inject runs before super.onCreate, so injected fields are already set when the subclass
    // continues its own onCreate after calling super.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((NotificationBackgroundActionReceiver_GeneratedInjector) generatedComponent()).injectNotificationBackgroundActionReceiver((NotificationBackgroundActionReceiver) this);
    }
  }
}
