/*
 * Injects the widget provider's dependencies from the application's Hilt component when the first
 * broadcast arrives, then hands each broadcast to NetworkWidgetProvider. The volatile injected
 * flag and its lock allow at most one successful injection per receiver instance, even when
 * onReceive calls run concurrently.
 */
package com.dordatix.dordatix.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dordatix.widget.NetworkWidgetProvider;

import util.ApplicationUnwrapper;

import injection.ComponentHolder;

public abstract class Hilt_CommonWidgetProvider extends NetworkWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection runs before super.onReceive so that the widgetInteractor field is set before any
    // broadcast handling can read it.
    inject(context);
    super.onReceive(context, intent);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          Application application = ApplicationUnwrapper.unwrap(context.getApplicationContext());
          injectInternal(application);
          // The flag is set only after injectInternal returns, so if that call throws, the next
          // onReceive tries again.
          injected = true;
        }
      }
    }
  }

  private void injectInternal(Application application) {
    // An application that is not a ComponentHolder cannot supply the component, so this path
    // throws IllegalArgumentException naming the application's class.
    if (application instanceof ComponentHolder) {
      CommonWidgetProvider_GeneratedInjector generatedInjector =
          ((CommonWidgetProvider_GeneratedInjector) ((ComponentHolder) application).generatedComponent());
      generatedInjector.injectCommonWidgetProvider((CommonWidgetProvider) this);
    } else {
      Class<?> elementClass = application.getClass();
      throw new IllegalArgumentException(
          String.format(
              "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
              elementClass));
    }
  }
}
