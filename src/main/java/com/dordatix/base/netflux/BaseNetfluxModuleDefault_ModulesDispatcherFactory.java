/*
 * Wraps BaseNetfluxModuleDefault.modulesDispatcher: get() fetches one ModuleDispatcher from its
 * provider and passes it in. When that provider is backed by moduleDispatcher, producing a
 * ModulesDispatcher first needs the HomeApi and TimeServer that moduleDispatcher takes. A null
 * module result fails Preconditions.checkNotNull with a NullPointerException.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_ModulesDispatcherFactory
        implements Factory<ModulesDispatcher> {
    private final BaseNetfluxModuleDefault module;

    private final Provider<ModuleDispatcher> moduleDispatcherProvider;

    /**
     * Only keeps references; the provider is not called until get() runs.
     */
    public BaseNetfluxModuleDefault_ModulesDispatcherFactory(BaseNetfluxModuleDefault module, Provider<ModuleDispatcher> moduleDispatcherProvider) {  
        this.module = module;
        this.moduleDispatcherProvider = moduleDispatcherProvider;
    }

    /**
     * Makes one provider call per invocation. Whether the ModuleDispatcher is fresh or shared
     * depends on how that provider is set up.
     */
    @Override 
    public final ModulesDispatcher get() {  
        return Preconditions.checkNotNull(
            module.modulesDispatcher(moduleDispatcherProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor.
     */
    public static BaseNetfluxModuleDefault_ModulesDispatcherFactory create(BaseNetfluxModuleDefault module, Provider<ModuleDispatcher> moduleDispatcherProvider) {  
        return new BaseNetfluxModuleDefault_ModulesDispatcherFactory(module, moduleDispatcherProvider);
    }


    /**
     * Accepts a ready ModuleDispatcher instead of a provider, with the same null check as get().
     */
    public static ModulesDispatcher proxyModulesDispatcher(BaseNetfluxModuleDefault instance, ModuleDispatcher moduleDispatcher) {
        return Preconditions.checkNotNull(instance.modulesDispatcher(moduleDispatcher),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
