/*
 * Dagger members injector that fills twelve fields of MultiKitApplication from providers. The
 * constructor only stores the providers. injectMembers resolves each one with a single get() call
 * and hands the value to a matching static helper that writes the field. Resolution happens in a
 * fixed order: the five Android dispatching injectors, then the notification manager and handlers,
 * the push dispatcher and handlers, the global dispatcher, the simulation registrars and finally
 * the user notifier. Because the helpers assign the fields directly, those fields must be visible
 * to this class within the package.
 */
package com.dordatix.base.kit;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushHandler;
import com.dordatix.base.netflux.actions.HandlerRegistrar;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.UserNotifier;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.List;

import javax.inject.Provider;

public final class MultiKitApplication_MembersInjector implements MembersInjector<MultiKitApplication> {
  /**
   * Each field holds a provider rather than a value, so nothing is built until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  /**
   * Supplies the injector for androidx fragments; fragmentInjectorProvider below covers the
   * framework android.app.Fragment type separately.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<List<NotificationHandler>> notificationHandlersProvider;

  private final Provider<PushDispatcher> pushDispatcherProvider;

  /**
   * Push handlers arrive as string-keyed pairs, with the key type fixed to String and the handler
   * type left open as any PushHandler subtype.
   */
  private final Provider<List<Pair<String, ? extends PushHandler>>> pushHandlersProvider;

  private final Provider<GlobalDispatcher> globalDispatcherProvider;

  /**
   * A list of registrars, one entry per contributor, which the application receives as a whole.
   */
  private final Provider<List<HandlerRegistrar>> simulationHandlerRegistrarsProvider;

  private final Provider<UserNotifier> userNotifierProvider;

  /**
   * Stores the providers without calling any of them, so building the injector cannot fail because
   * of a dependency that is not yet available.
   */
  public MultiKitApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<List<NotificationHandler>> notificationHandlersProvider,
      Provider<PushDispatcher> pushDispatcherProvider,
      Provider<List<Pair<String, ? extends PushHandler>>> pushHandlersProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider,
      Provider<List<HandlerRegistrar>> simulationHandlerRegistrarsProvider,
      Provider<UserNotifier> userNotifierProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationHandlersProvider = notificationHandlersProvider;
    this.pushDispatcherProvider = pushDispatcherProvider;
    this.pushHandlersProvider = pushHandlersProvider;
    this.globalDispatcherProvider = globalDispatcherProvider;
    this.simulationHandlerRegistrarsProvider = simulationHandlerRegistrarsProvider;
    this.userNotifierProvider = userNotifierProvider;
  }

  /**
   * Static factory equivalent to the constructor; the argument order must match it exactly, since
   * all twelve parameters differ only by type.
   */
  public static MembersInjector<MultiKitApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<List<NotificationHandler>> notificationHandlersProvider,
      Provider<PushDispatcher> pushDispatcherProvider,
      Provider<List<Pair<String, ? extends PushHandler>>> pushHandlersProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider,
      Provider<List<HandlerRegistrar>> simulationHandlerRegistrarsProvider,
      Provider<UserNotifier> userNotifierProvider) {
    return new MultiKitApplication_MembersInjector(
        activityInjectorProvider,
        serviceInjectorProvider,
        broadcastReceiverInjectorProvider,
        supportFragmentInjectorProvider,
        fragmentInjectorProvider,
        notificationManagerProvider,
        notificationHandlersProvider,
        pushDispatcherProvider,
        pushHandlersProvider,
        globalDispatcherProvider,
        simulationHandlerRegistrarsProvider,
        userNotifierProvider);
  }

  /**
   * Calls get() once per provider on every invocation, so whether the application gets a shared or
   * a fresh instance depends entirely on each provider. If a provider throws, the fields assigned
   * earlier in this sequence keep their values and the later ones are not set.
   */
  @Override
  public void injectMembers(MultiKitApplication instance) {
    injectDispatchingActivityInjector(instance, activityInjectorProvider.get());
    injectDispatchingServiceInjector(instance, serviceInjectorProvider.get());
    injectDispatchingBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    injectDispatchingSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectDispatchingFragmentInjector(instance, fragmentInjectorProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectNotificationHandlers(instance, notificationHandlersProvider.get());
    injectPushDispatcher(instance, pushDispatcherProvider.get());
    injectPushHandlers(instance, pushHandlersProvider.get());
    injectGlobalDispatcher(instance, globalDispatcherProvider.get());
    injectSimulationHandlerRegistrars(instance, simulationHandlerRegistrarsProvider.get());
    injectUserNotifier(instance, userNotifierProvider.get());
  }

  /**
   * Each static helper performs a plain field write with no null check, so a null from a provider
   * is stored as is and any earlier value is overwritten.
   */
  public static void injectDispatchingActivityInjector(MultiKitApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectDispatchingServiceInjector(MultiKitApplication instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectDispatchingBroadcastReceiverInjector(MultiKitApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  /**
   * Targets the androidx Fragment injector field.
   */
  public static void injectDispatchingSupportFragmentInjector(MultiKitApplication instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * Targets the framework Fragment injector field, which is distinct from the support one above.
   */
  public static void injectDispatchingFragmentInjector(MultiKitApplication instance,
      DispatchingAndroidInjector<android.app.Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectNotificationManager(MultiKitApplication instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationHandlers(MultiKitApplication instance,
      List<NotificationHandler> notificationHandlers) {
    instance.notificationHandlers = notificationHandlers;
  }

  public static void injectPushDispatcher(MultiKitApplication instance,
      PushDispatcher pushDispatcher) {
    instance.pushDispatcher = pushDispatcher;
  }

  public static void injectPushHandlers(MultiKitApplication instance,
      List<Pair<String, ? extends PushHandler>> pushHandlers) {
    instance.pushHandlers = pushHandlers;
  }

  public static void injectGlobalDispatcher(MultiKitApplication instance,
      GlobalDispatcher globalDispatcher) {
    instance.globalDispatcher = globalDispatcher;
  }

  /**
   * The whole list replaces the field in one assignment; entries are not merged with anything
   * already there.
   */
  public static void injectSimulationHandlerRegistrars(MultiKitApplication instance,
      List<HandlerRegistrar> simulationHandlerRegistrars) {
    instance.simulationHandlerRegistrars = simulationHandlerRegistrars;
  }

  /**
   * This is the last assignment made by injectMembers.
   */
  public static void injectUserNotifier(MultiKitApplication instance, UserNotifier userNotifier) {
    instance.userNotifier = userNotifier;
  }
}
