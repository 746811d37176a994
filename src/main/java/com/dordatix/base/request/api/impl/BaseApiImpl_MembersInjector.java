/*
 * Dagger members injector for BaseApiImpl. It holds one Provider per dependency, and injectMembers
 * reads each provider once and assigns the auth manager, HTTP client and application parameters
 * fields, in that order.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.AuthManager;
import com.dordatix.http.HttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApiImpl_MembersInjector implements MembersInjector<BaseApiImpl> {

    private final Provider<HttpClient> httpClientProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<ApplicationParameters> applicationParametersProvider;

    public BaseApiImpl_MembersInjector(Provider<AuthManager> authManagerProvider2, Provider<HttpClient> httpClientProvider2, Provider<ApplicationParameters> applicationParametersProvider2) {
        authManagerProvider = authManagerProvider2;
        httpClientProvider = httpClientProvider2;
        applicationParametersProvider = applicationParametersProvider2;
    }

    /**
     * Static factory with the same argument order as the constructor: auth manager, HTTP client,
     * application parameters.
     */
    public static MembersInjector<BaseApiImpl> create(Provider<AuthManager> authManagerProvider2, Provider<HttpClient> httpClientProvider2, Provider<ApplicationParameters> applicationParametersProvider2) {
        return new BaseApiImpl_MembersInjector(authManagerProvider2, httpClientProvider2, applicationParametersProvider2);
    }

    /**
     * Only fields are set; the authenticated client and request sender built in the BaseApiImpl
     * constructor are not rebuilt from the injected values.
     */
    public final void injectMembers(BaseApiImpl instance) {
        injectAuthManager(instance, authManagerProvider.get());
        injectHttpClient(instance, httpClientProvider.get());
        injectApplicationParameters(instance, applicationParametersProvider.get());
    }

    public static void injectAuthManager(BaseApiImpl instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    /**
     * Replacing httpClient here leaves authHttpClient still wrapping the client given to the
     * constructor.
     */
    public static void injectHttpClient(BaseApiImpl instance, HttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectApplicationParameters(BaseApiImpl instance, ApplicationParameters applicationParameters) {
        instance.applicationParameters = applicationParameters;
    }
}
