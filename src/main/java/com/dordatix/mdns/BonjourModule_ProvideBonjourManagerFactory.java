/*
 * Dagger factory that supplies a BonjourManager by calling BonjourModule.create with the context
 * and runtime config from its providers.
 */
package com.dordatix.mdns;

import android.content.Context;

import com.dordatix.runtimeconfig.RuntimeConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BonjourModule_ProvideBonjourManagerFactory implements Factory<BonjourManager> {
    private final BonjourModule module;
    private final Provider<Context> contextProvider;
    private final Provider<RuntimeConfig> configProvider;

    private BonjourModule_ProvideBonjourManagerFactory(BonjourModule module, Provider<Context> contextProvider, Provider<RuntimeConfig> configProvider)
    {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    /**
     * Builds a new manager on each call and reads both providers again each time. checkNotNull
     * throws with the given message if create returns null.
     */
    @Override
    public final BonjourManager get()
    {
        return Preconditions.checkNotNull(BonjourModule.create(contextProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static BonjourModule_ProvideBonjourManagerFactory create(BonjourModule module, Provider<Context> contextProvider, Provider<RuntimeConfig> configProvider) {
        return new BonjourModule_ProvideBonjourManagerFactory(module, contextProvider, configProvider);
    }
}
