/*
 * Supplies DeviceClient instances to Dagger by forwarding to BaseModuleDefault.createDeviceClient.
 * Five providers are captured when create is called and are resolved again on every get, so a
 * provider that returns different objects over time changes what later clients receive. The
 * factory's own fields never change after construction.
 */
package com.dordatix.base;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.device.DeviceClient;
import com.dordatix.base.request.device.DeviceUrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_DeviceClientFactory implements Factory<DeviceClient> {

    @Override
    public final DeviceClient get() {
        // Argument order must match createDeviceClient: HTTP client, mapper, configuration,
        // parameters, then the device URL builder. Swapping two providers of the same type here
        // would compile, so the order is the only thing keeping them apart. A null result becomes
        // a NullPointerException with the quoted message instead of reaching the injector.
        return (DeviceClient) Preconditions.checkNotNull(BaseModuleDefault.createDeviceClient(this.httpClientProvider.get(), this.mapperProvider.get(), this.authConfigurationProvider.get(), this.applicationParametersProvider.get(), this.deviceUrlBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each provider is asserted non-null before it is stored, but the checks run only with
     * assertions enabled; with them disabled, a null provider is stored and fails at the first
     * get.
     */
    private BaseModuleDefault_DeviceClientFactory(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<DeviceUrlBuilder> deviceUrlBuilderProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert authConfigurationProvider != null;
        this.authConfigurationProvider = authConfigurationProvider;
        assert applicationParametersProvider != null;
        this.applicationParametersProvider = applicationParametersProvider;
        assert deviceUrlBuilderProvider != null;
        this.deviceUrlBuilderProvider = deviceUrlBuilderProvider;
    }

    /**
     * The private constructor leaves this static method as the single way to build the factory.
     */
    public static Factory<DeviceClient> create(BaseModuleDefault module, Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<DeviceUrlBuilder> deviceUrlBuilderProvider) {
        return new BaseModuleDefault_DeviceClientFactory(module, httpClientProvider, mapperProvider, authConfigurationProvider, applicationParametersProvider, deviceUrlBuilderProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<HttpClient> httpClientProvider;

    private final Provider<Mapper> mapperProvider;

    private final Provider<AuthConfiguration> authConfigurationProvider;

    private final Provider<ApplicationParameters> applicationParametersProvider;

    /**
     * Resolved last in get, after the four shared dependencies.
     */
    private final Provider<DeviceUrlBuilder> deviceUrlBuilderProvider;
}
