/*
 * Creates the KitNetfluxProvider by gathering twenty-two dependencies and passing them to
 * initializeNetflux on the stored KitModule instance. These include the kit list with its
 * extensions and products, the home API, the base-data notifier, six dispatchers, five mappers,
 * error formatting, three push components, the App and the room filter manager. Every provider is
 * read inside get() in declared order, so requesting a KitNetfluxProvider can cause all of these
 * to be built first when their providers create values lazily. The notifier and dispatcher
 * factories take this provider as an input, placing this factory early in that chain. A null
 * result becomes an exception.
 */
package com.dordatix.base.kit.core;

import com.dordatix.android.push.PushDispatcher;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.kit.Product;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.kit.push.PushSequenceIdManager;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.mapper.UserMapper;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class KitModule_ProvideKitNetfluxProviderFactory
    implements Factory<KitNetfluxProvider> {
  /**
   * Unlike the notifier and dispatcher factories, which call static KitModule methods, this
   * factory calls initializeNetflux on this stored module object, so the instance supplied at
   * construction is the one whose method runs.
   */
  private final KitModule module;

  /**
   * The kit list is read first in get(); extensions and products, whose types the sibling
   * factories derive from a kit list, are read immediately after it.
   */
  private final Provider<List<Kit<?>>> kitsProvider;

  private final Provider<Set<KitExtension<?>>> extensionsProvider;

  private final Provider<Set<Product>> productsProvider;

  /**
   * The home API, base-data notifier and six dispatchers are only forwarded to initializeNetflux;
   * this class calls none of their methods.
   */
  private final Provider<HomeApi> homeApiProvider;

  private final Provider<BaseDataNotifier> baseDataNotifierProvider;

  private final Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  private final Provider<HomeDispatcher> homeDispatcherProvider;

  private final Provider<RoomDispatcher> roomDispatcherProvider;

  private final Provider<ModulesDispatcher> modulesDispatcherProvider;

  private final Provider<ModuleDispatcher> moduleDispatcherProvider;

  private final Provider<UserDispatcher> userDispatcherProvider;

  /**
   * The five mapper providers are likewise forwarded untouched, in this order, to the matching
   * initializeNetflux parameters.
   */
  private final Provider<HomeMapper> homeMapperProvider;

  private final Provider<RoomMapper> roomMapperProvider;

  private final Provider<ModuleMapper> moduleMapperProvider;

  private final Provider<ScenarioMapper> scenarioMapperProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<FormattedErrorManager> formattedErrorManagerProvider;

  /**
   * The push dispatcher, embedded-JSON push handler and push sequence-id manager are read after
   * the error manager and before the App.
   */
  private final Provider<PushDispatcher> pushDispatcherProvider;

  private final Provider<EmbeddedJsonPushHandler> embeddedJsonPushHandlerProvider;

  private final Provider<PushSequenceIdManager> pushSequenceIdManagerProvider;

  private final Provider<App<?>> appProvider;

  /**
   * The room filter manager is the last parameter of the constructor, create, the proxy and
   * initializeNetflux, so adding a dependency means extending all four parameter lists and the
   * get() call together.
   */
  private final Provider<RoomFilterManager> roomFilterManagerProvider;

  /**
   * Every constructor parameter is a Provider of a different type argument, and generic types are
   * invariant, so two provider arguments swapped at a call site fail to compile instead of being
   * misrouted.
   */
  public KitModule_ProvideKitNetfluxProviderFactory(
      KitModule module,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<Set<Product>> productsProvider,
      Provider<HomeApi> homeApiProvider,
      Provider<BaseDataNotifier> baseDataNotifierProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<HomeDispatcher> homeDispatcherProvider,
      Provider<RoomDispatcher> roomDispatcherProvider,
      Provider<ModulesDispatcher> modulesDispatcherProvider,
      Provider<ModuleDispatcher> moduleDispatcherProvider,
      Provider<UserDispatcher> userDispatcherProvider,
      Provider<HomeMapper> homeMapperProvider,
      Provider<RoomMapper> roomMapperProvider,
      Provider<ModuleMapper> moduleMapperProvider,
      Provider<ScenarioMapper> scenarioMapperProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<FormattedErrorManager> formattedErrorManagerProvider,
      Provider<PushDispatcher> pushDispatcherProvider,
      Provider<EmbeddedJsonPushHandler> embeddedJsonPushHandlerProvider,
      Provider<PushSequenceIdManager> pushSequenceIdManagerProvider,
      Provider<App<?>> appProvider,
      Provider<RoomFilterManager> roomFilterManagerProvider) {
    this.module = module;
    this.kitsProvider = kitsProvider;
    this.extensionsProvider = extensionsProvider;
    this.productsProvider = productsProvider;
    this.homeApiProvider = homeApiProvider;
    this.baseDataNotifierProvider = baseDataNotifierProvider;
    this.baseDataDispatcherProvider = baseDataDispatcherProvider;
    this.homeDispatcherProvider = homeDispatcherProvider;
    this.roomDispatcherProvider = roomDispatcherProvider;
    this.modulesDispatcherProvider = modulesDispatcherProvider;
    this.moduleDispatcherProvider = moduleDispatcherProvider;
    this.userDispatcherProvider = userDispatcherProvider;
    this.homeMapperProvider = homeMapperProvider;
    this.roomMapperProvider = roomMapperProvider;
    this.moduleMapperProvider = moduleMapperProvider;
    this.scenarioMapperProvider = scenarioMapperProvider;
    this.userMapperProvider = userMapperProvider;
    this.formattedErrorManagerProvider = formattedErrorManagerProvider;
    this.pushDispatcherProvider = pushDispatcherProvider;
    this.embeddedJsonPushHandlerProvider = embeddedJsonPushHandlerProvider;
    this.pushSequenceIdManagerProvider = pushSequenceIdManagerProvider;
    this.appProvider = appProvider;
    this.roomFilterManagerProvider = roomFilterManagerProvider;
  }

  @Override
  public final KitNetfluxProvider get() {
    // Twenty-two provider calls run in declared order on each invocation, and initializeNetflux
    // runs again each time; this class stores no result, so it does not make the netflux provider
    // a single shared instance by itself.
    return proxyProvideKitNetfluxProvider(
        module,
        kitsProvider.get(),
        extensionsProvider.get(),
        productsProvider.get(),
        homeApiProvider.get(),
        baseDataNotifierProvider.get(),
        baseDataDispatcherProvider.get(),
        homeDispatcherProvider.get(),
        roomDispatcherProvider.get(),
        modulesDispatcherProvider.get(),
        moduleDispatcherProvider.get(),
        userDispatcherProvider.get(),
        homeMapperProvider.get(),
        roomMapperProvider.get(),
        moduleMapperProvider.get(),
        scenarioMapperProvider.get(),
        userMapperProvider.get(),
        formattedErrorManagerProvider.get(),
        pushDispatcherProvider.get(),
        embeddedJsonPushHandlerProvider.get(),
        pushSequenceIdManagerProvider.get(),
        appProvider.get(),
        roomFilterManagerProvider.get());
  }

  /**
   * Same as the constructor: the providers are stored and none is called, so no dispatcher, mapper
   * or push component is built here.
   */
  public static KitModule_ProvideKitNetfluxProviderFactory create(
      KitModule module,
      Provider<List<Kit<?>>> kitsProvider,
      Provider<Set<KitExtension<?>>> extensionsProvider,
      Provider<Set<Product>> productsProvider,
      Provider<HomeApi> homeApiProvider,
      Provider<BaseDataNotifier> baseDataNotifierProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<HomeDispatcher> homeDispatcherProvider,
      Provider<RoomDispatcher> roomDispatcherProvider,
      Provider<ModulesDispatcher> modulesDispatcherProvider,
      Provider<ModuleDispatcher> moduleDispatcherProvider,
      Provider<UserDispatcher> userDispatcherProvider,
      Provider<HomeMapper> homeMapperProvider,
      Provider<RoomMapper> roomMapperProvider,
      Provider<ModuleMapper> moduleMapperProvider,
      Provider<ScenarioMapper> scenarioMapperProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<FormattedErrorManager> formattedErrorManagerProvider,
      Provider<PushDispatcher> pushDispatcherProvider,
      Provider<EmbeddedJsonPushHandler> embeddedJsonPushHandlerProvider,
      Provider<PushSequenceIdManager> pushSequenceIdManagerProvider,
      Provider<App<?>> appProvider,
      Provider<RoomFilterManager> roomFilterManagerProvider) {
    return new KitModule_ProvideKitNetfluxProviderFactory(
        module,
        kitsProvider,
        extensionsProvider,
        productsProvider,
        homeApiProvider,
        baseDataNotifierProvider,
        baseDataDispatcherProvider,
        homeDispatcherProvider,
        roomDispatcherProvider,
        modulesDispatcherProvider,
        moduleDispatcherProvider,
        userDispatcherProvider,
        homeMapperProvider,
        roomMapperProvider,
        moduleMapperProvider,
        scenarioMapperProvider,
        userMapperProvider,
        formattedErrorManagerProvider,
        pushDispatcherProvider,
        embeddedJsonPushHandlerProvider,
        pushSequenceIdManagerProvider,
        appProvider,
        roomFilterManagerProvider);
  }

  /** Proxies {@link KitModule#initializeNetflux} for injection. */
  public static KitNetfluxProvider proxyProvideKitNetfluxProvider(
      KitModule instance,
      List<Kit<?>> kits,
      Set<KitExtension<?>> extensions,
      Set<Product> products,
      HomeApi homeApi,
      BaseDataNotifier baseDataNotifier,
      BaseDataDispatcher baseDataDispatcher,
      HomeDispatcher homeDispatcher,
      RoomDispatcher roomDispatcher,
      ModulesDispatcher modulesDispatcher,
      ModuleDispatcher moduleDispatcher,
      UserDispatcher userDispatcher,
      HomeMapper homeMapper,
      RoomMapper roomMapper,
      ModuleMapper moduleMapper,
      ScenarioMapper scenarioMapper,
      UserMapper userMapper,
      FormattedErrorManager formattedErrorManager,
      PushDispatcher pushDispatcher,
      EmbeddedJsonPushHandler embeddedJsonPushHandler,
      PushSequenceIdManager pushSequenceIdManager,
      App<?> app,
      RoomFilterManager roomFilterManager) {
    // Arguments are forwarded in the exact order initializeNetflux declares them; a null return
    // raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.initializeNetflux(
            kits,
            extensions,
            products,
            homeApi,
            baseDataNotifier,
            baseDataDispatcher,
            homeDispatcher,
            roomDispatcher,
            modulesDispatcher,
            moduleDispatcher,
            userDispatcher,
            homeMapper,
            roomMapper,
            moduleMapper,
            scenarioMapper,
            userMapper,
            formattedErrorManager,
            pushDispatcher,
            embeddedJsonPushHandler,
            pushSequenceIdManager,
            app,
            roomFilterManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
