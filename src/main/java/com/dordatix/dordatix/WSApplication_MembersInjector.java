/*
 * Static setters, each writing one dependency straight into a field of a WSApplication instance,
 * with no checks and no state of their own. None reads another field, so they can run in any
 * order; calling a setter twice overwrites the earlier value. The fields must be visible from this
 * package, since they are assigned directly rather than through setters on the instance.
 */
package com.dordatix.dordatix;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.storage.StorageManager;

import dagger.android.DispatchingAndroidInjector;

/**
 * Dagger field injector of the legacy application object: each method stores one dependency in
 * the field of the same name.
 */
public final class WSApplication_MembersInjector {

  /**
   * The three DispatchingAndroidInjector<Object> setters take the same type, so passing the wrong
   * injector still compiles. Only the method called decides which field is written.
   */
  public static void injectActivityInjector(WSApplication instance, DispatchingAndroidInjector<Object> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectFragmentInjector(WSApplication instance, DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectServiceInjector(WSApplication instance, DispatchingAndroidInjector<Object> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  /**
   * A null argument is stored as is; nothing here rejects it.
   */
  public static void injectStorageManager(WSApplication instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectAuthManager(WSApplication instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAuthConfiguration(WSApplication instance, AuthConfiguration authConfiguration) {
    instance.authConfiguration = authConfiguration;
  }

  public static void injectFcmRegistration(WSApplication instance, FCMRegistration fcmRegistration) {
    instance.fcmRegistration = fcmRegistration;
  }

  public static void injectPushDispatcher(WSApplication instance, PushDispatcher pushDispatcher) {
    instance.pushDispatcher = pushDispatcher;
  }

  public static void injectNotificationManager(WSApplication instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * The two dispatcher setters take different types and write different fields, so setting one
   * leaves the other unchanged.
   */
  public static void injectWsGlobalDispatcher(WSApplication instance, WSGlobalDispatcher wsGlobalDispatcher) {
    instance.wsGlobalDispatcher = wsGlobalDispatcher;
  }

  public static void injectGlobalDispatcher(WSApplication instance, GlobalDispatcher globalDispatcher) {
    instance.globalDispatcher = globalDispatcher;
  }

  public static void injectWeatherKit(WSApplication instance, WeatherKit weatherKit) {
    instance.weatherKit = weatherKit;
  }
}
