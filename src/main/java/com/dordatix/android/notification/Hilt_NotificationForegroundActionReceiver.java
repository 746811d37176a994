/*
 * Prepares a notification AppCompatActivity for Hilt injection: both constructors register a
 * listener that calls inject once the activity's context becomes available, which
 * ComponentActivity signals during onCreate. The component manager is created lazily at most once
 * through double-checked locking on a volatile field and a private lock. inject casts the
 * component to the class's injector and fills the subclass's fields, while the overridden
 * view-model factory lets Hilt supply view models.
 */
package com.dordatix.android.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import injection.ComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_NotificationForegroundActionReceiver extends AppCompatActivity implements ComponentHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so repeated listener callbacks or direct calls inject only once.
   */
  private boolean injected = false;

  public Hilt_NotificationForegroundActionReceiver() {
    _initHiltInternal();
  }

  public Hilt_NotificationForegroundActionReceiver(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context injectedContext) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ActivityComponentManager componentManager() {
    return lazyComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's activity factory as its delegate, so Hilt wraps the
    // default rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((NotificationForegroundActionReceiver_GeneratedInjector) generatedComponent()).injectNotificationForegroundActionReceiver((NotificationForegroundActionReceiver) this);
    }
  }
}
