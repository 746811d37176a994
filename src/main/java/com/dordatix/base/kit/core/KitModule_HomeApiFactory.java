/*
 * Supplies a HomeApi by passing the remote service, home controller, HTTP client, parsers,
 * parameters mapper, device info, disk cache and config visitor into KitModule.homeApi. The
 * component constructs the factory once with a KitModule and one Provider per collaborator. Each
 * get() resolves them all and hands them to proxyHomeApi, which rejects a null HomeApi with a
 * NullPointerException. The constructor, create and proxyHomeApi all take the collaborators in the
 * same fixed order, so adding or removing one means changing all three signatures and their calls
 * together.
 */
package com.dordatix.base.kit.core;

import app.api.callback.DeviceInfo;
import app.apicache.HomeDiskCache;
import app.config3.RuntimeConfigVisitor;
import app.parsers.HomeMeasureParser;
import app.parsers.HomeParser;
import app.parsers.ReadOnlyHomeParser;
import app.parsers.StatusErrorsParser;
import app.ui4.HomeController;
import com.dordatix.base.homeapi.HomeApi;
import json.mapping.ParametersMapper;
import net.jalvovia.HttpClient;
import net.sydalor.HomeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the HomeApi from eleven collaborators. The parsers and the disk cache all come
 * through providers, so each get() may pull new instances of them unless their own providers share
 * one.
 */
public final class KitModule_HomeApiFactory implements Factory<HomeApi> {
  private final KitModule module;

  /**
   * Feeds the api parameter of homeApi and is the first collaborator resolved on each get().
   */
  private final Provider<HomeApiService> apiProvider;

  private final Provider<HomeController> homeControllerProvider;

  /**
   * Typed as net.jalvovia.HttpClient, not the com.dordatix.http.HttpClient that
   * KitModule_HttpClientFactory yields, so that factory does not fill this slot.
   */
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<ReadOnlyHomeParser> readOnlyHomeParserProvider;

  private final Provider<StatusErrorsParser> statusErrorsParserProvider;

  private final Provider<HomeParser> homeParserProvider;

  /**
   * This is the json.mapping ParametersMapper, a different type from the
   * com.dordatix.api.parameters.ParametersMapper built by KitModule_ParametersMapperFactory.
   */
  private final Provider<ParametersMapper> parametersMapperProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<HomeDiskCache> homeDiskCacheProvider;

  private final Provider<RuntimeConfigVisitor> runtimeConfigVisitorProvider;

  /**
   * Resolved last, after the disk cache and the config visitor.
   */
  private final Provider<HomeMeasureParser> homeMeasureParserProvider;

  /**
   * Only stores the providers; no collaborator is resolved until get() runs.
   */
  public KitModule_HomeApiFactory(KitModule module, Provider<HomeApiService> apiProvider,
      Provider<HomeController> homeControllerProvider, Provider<HttpClient> httpClientProvider,
      Provider<ReadOnlyHomeParser> readOnlyHomeParserProvider,
      Provider<StatusErrorsParser> statusErrorsParserProvider,
      Provider<HomeParser> homeParserProvider,
      Provider<ParametersMapper> parametersMapperProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<HomeDiskCache> homeDiskCacheProvider,
      Provider<RuntimeConfigVisitor> runtimeConfigVisitorProvider,
      Provider<HomeMeasureParser> homeMeasureParserProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.homeControllerProvider = homeControllerProvider;
    this.httpClientProvider = httpClientProvider;
    this.readOnlyHomeParserProvider = readOnlyHomeParserProvider;
    this.statusErrorsParserProvider = statusErrorsParserProvider;
    this.homeParserProvider = homeParserProvider;
    this.parametersMapperProvider = parametersMapperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.homeDiskCacheProvider = homeDiskCacheProvider;
    this.runtimeConfigVisitorProvider = runtimeConfigVisitorProvider;
    this.homeMeasureParserProvider = homeMeasureParserProvider;
  }

  @Override
  public HomeApi get() {
    // All eleven providers are called in parameter order before homeApi runs. An exception from any
    // of them aborts the call, and no HomeApi is built.
    return proxyHomeApi(module, apiProvider.get(), homeControllerProvider.get(), httpClientProvider.get(), readOnlyHomeParserProvider.get(), statusErrorsParserProvider.get(), homeParserProvider.get(), parametersMapperProvider.get(), deviceInfoProvider.get(), homeDiskCacheProvider.get(), runtimeConfigVisitorProvider.get(), homeMeasureParserProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a new factory on every call rather than
   * reusing one.
   */
  public static KitModule_HomeApiFactory create(KitModule module,
      Provider<HomeApiService> apiProvider, Provider<HomeController> homeControllerProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<ReadOnlyHomeParser> readOnlyHomeParserProvider,
      Provider<StatusErrorsParser> statusErrorsParserProvider,
      Provider<HomeParser> homeParserProvider,
      Provider<ParametersMapper> parametersMapperProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<HomeDiskCache> homeDiskCacheProvider,
      Provider<RuntimeConfigVisitor> runtimeConfigVisitorProvider,
      Provider<HomeMeasureParser> homeMeasureParserProvider) {
    return new KitModule_HomeApiFactory(module, apiProvider, homeControllerProvider, httpClientProvider, readOnlyHomeParserProvider, statusErrorsParserProvider, homeParserProvider, parametersMapperProvider, deviceInfoProvider, homeDiskCacheProvider, runtimeConfigVisitorProvider, homeMeasureParserProvider);
  }

  /**
   * Static so a caller that already holds every collaborator can build a HomeApi without
   * providers. It checks only the returned HomeApi, not any of its inputs.
   */
  public static HomeApi proxyHomeApi(KitModule instance, HomeApiService api,
      HomeController homeController, HttpClient httpClient, ReadOnlyHomeParser readOnlyHomeParser,
      StatusErrorsParser statusErrorsParser, HomeParser homeParser,
      ParametersMapper parametersMapper, DeviceInfo deviceInfo, HomeDiskCache homeDiskCache,
      RuntimeConfigVisitor runtimeConfigVisitor, HomeMeasureParser homeMeasureParser) {
    // A null from homeApi is reported as a NullPointerException with the message below rather than
    // returned.
    return Preconditions.checkNotNull(instance.homeApi(api, homeController, httpClient, readOnlyHomeParser, statusErrorsParser, homeParser, parametersMapper, deviceInfo, homeDiskCache, runtimeConfigVisitor, homeMeasureParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
