/*
 * Supplies a ModuleDispatcher built by BaseNetfluxModuleDefault.moduleDispatcher from a HomeApi
 * and a TimeServer, both taken from providers when get() is called. Preconditions.checkNotNull
 * turns a null module result into a NullPointerException carrying the non-@Nullable message.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.request.tools.TimeServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_ModuleDispatcherFactory
        implements Factory<ModuleDispatcher> {
    private final BaseNetfluxModuleDefault module;

    private final Provider<HomeApi> homeApiProvider;

    /**
     * Source of the TimeServer that the module hands to the dispatcher. It is called once per
     * get().
     */
    private final Provider<TimeServer> timeServerProvider;

    /**
     * Stores the module and both providers without calling anything, so neither a HomeApi nor a
     * TimeServer is created here.
     */
    public BaseNetfluxModuleDefault_ModuleDispatcherFactory(BaseNetfluxModuleDefault module, Provider<HomeApi> homeApiProvider, Provider<TimeServer> timeServerProvider) {  
        this.module = module;
        this.homeApiProvider = homeApiProvider;
        this.timeServerProvider = timeServerProvider;
    }

    /**
     * Resolves the HomeApi before the TimeServer, following the module method's parameter order.
     */
    @Override 
    public final ModuleDispatcher get() {  
        return Preconditions.checkNotNull(
            module.moduleDispatcher(homeApiProvider.get(), timeServerProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseNetfluxModuleDefault_ModuleDispatcherFactory create(BaseNetfluxModuleDefault module, Provider<HomeApi> homeApiProvider, Provider<TimeServer> timeServerProvider) {  
        return new BaseNetfluxModuleDefault_ModuleDispatcherFactory(module, homeApiProvider, timeServerProvider);
    }


    /**
     * Skips both providers and uses the passed HomeApi and TimeServer as given.
     */
    public static ModuleDispatcher proxyModuleDispatcher(BaseNetfluxModuleDefault instance, HomeApi homeApi, TimeServer timeServer) {
        return Preconditions.checkNotNull(instance.moduleDispatcher(homeApi, timeServer),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
