/*
 * Dagger factory that produces RuntimeConfig. Each get() takes a Context from the injected
 * provider, calls the module's static provider method, and rejects a null result.
 */
package com.dordatix.runtimeconfig.ui;

import android.content.Context;

import com.dordatix.runtimeconfig.RuntimeConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RuntimeConfigModule_ProvideRuntimeConfigFactory implements Factory<RuntimeConfig> {
    private final RuntimeConfigModule module;

    private final Provider<Context> contextProvider;

    private RuntimeConfigModule_ProvideRuntimeConfigFactory(RuntimeConfigModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final RuntimeConfig get() {
        // provideRuntimeConfig is static, so it is called on the class rather than on the stored
        // module. A null result throws with the message below.
        return Preconditions.checkNotNull(RuntimeConfigModule.provideRuntimeConfig(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RuntimeConfigModule_ProvideRuntimeConfigFactory create(RuntimeConfigModule module,
            Provider<Context> contextProvider) {
        // Creates a new factory on each call; nothing is cached.
        return new RuntimeConfigModule_ProvideRuntimeConfigFactory(module, contextProvider);
    }
}
