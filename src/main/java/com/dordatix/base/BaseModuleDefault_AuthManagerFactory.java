/*
 * Wraps BaseModuleDefault.createAuthManager as a Dagger Factory for AuthManager. Three providers
 * (management client, auth client, configuration) are captured at creation, and each get resolves
 * them and builds a manager from the current values.
 */
package com.dordatix.base;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.mgt.MgtClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_AuthManagerFactory implements Factory<AuthManager> {

    @Override
    public final AuthManager get() {
        // The management client is resolved and passed first. createAuthManager reorders it after
        // the auth client and keeps only the configuration's refresh-token store, so each get
        // yields a separate AuthManagerImpl built from whatever the providers return at that
        // moment.
        return (AuthManager) Preconditions.checkNotNull(BaseModuleDefault.createAuthManager(this.mgtClientProvider.get(), this.authClientProvider.get(), this.authConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Asserts guard against null providers only when assertions are enabled at runtime.
     */
    private BaseModuleDefault_AuthManagerFactory(BaseModuleDefault module, Provider<MgtClient> mgtClientProvider, Provider<AuthClient> authClientProvider, Provider<AuthConfiguration> authConfigurationProvider) {
        assert module != null;
        this.module = module;
        assert mgtClientProvider != null;
        this.mgtClientProvider = mgtClientProvider;
        assert authClientProvider != null;
        this.authClientProvider = authClientProvider;
        assert authConfigurationProvider != null;
        this.authConfigurationProvider = authConfigurationProvider;
    }

    /**
     * Public entry point that calls the private constructor with the same four arguments.
     */
    public static Factory<AuthManager> create(BaseModuleDefault module, Provider<MgtClient> mgtClientProvider, Provider<AuthClient> authClientProvider, Provider<AuthConfiguration> authConfigurationProvider) {
        return new BaseModuleDefault_AuthManagerFactory(module, mgtClientProvider, authClientProvider, authConfigurationProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<MgtClient> mgtClientProvider;

    private final Provider<AuthClient> authClientProvider;

    private final Provider<AuthConfiguration> authConfigurationProvider;
}
