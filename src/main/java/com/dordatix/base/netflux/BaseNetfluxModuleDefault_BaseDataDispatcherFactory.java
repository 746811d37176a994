/*
 * Builds a BaseDataDispatcher on request by pulling its six dependencies from Provider fields and
 * handing them to BaseNetfluxModuleDefault.baseDataDispatcher. The constructor only stores the
 * providers, so no dependency is resolved until get() runs. get() then resolves all six in
 * parameter order on every call. If the module returns null, Preconditions.checkNotNull throws a
 * NullPointerException instead of returning it.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_BaseDataDispatcherFactory
        implements Factory<BaseDataDispatcher> {
    /**
     * Holds the baseDataDispatcher method that get() delegates to.
     */
    private final BaseNetfluxModuleDefault module;

    private final Provider<BaseDataNotifier> baseDataNotifierProvider;

    private final Provider<HomeApi> homeApiProvider;

    private final Provider<HomesDispatcher> homesDispatcherProvider;

    private final Provider<UserDispatcher> userDispatcherProvider;

    private final Provider<StorageManager> storageManagerProvider;

    private final Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;

    /**
     * Stores the providers without calling them, so creating this factory never starts
     * construction of a HomesDispatcher or any other dependency.
     */
    public BaseNetfluxModuleDefault_BaseDataDispatcherFactory(BaseNetfluxModuleDefault module, Provider<BaseDataNotifier> baseDataNotifierProvider, Provider<HomeApi> homeApiProvider, Provider<HomesDispatcher> homesDispatcherProvider, Provider<UserDispatcher> userDispatcherProvider, Provider<StorageManager> storageManagerProvider, Provider<SelectedHomeNotifier> selectedHomeNotifierProvider) {  
        this.module = module;
        this.baseDataNotifierProvider = baseDataNotifierProvider;
        this.homeApiProvider = homeApiProvider;
        this.homesDispatcherProvider = homesDispatcherProvider;
        this.userDispatcherProvider = userDispatcherProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.selectedHomeNotifierProvider = selectedHomeNotifierProvider;
    }

    /**
     * Each call invokes every provider again. Whether the same dispatcher or dependency instance
     * comes back depends on those providers and on the module, not on this method.
     */
    @Override 
    public final BaseDataDispatcher get() {  
        return Preconditions.checkNotNull(
            module.baseDataDispatcher(baseDataNotifierProvider.get(), homeApiProvider.get(), homesDispatcherProvider.get(), userDispatcherProvider.get(), storageManagerProvider.get(), selectedHomeNotifierProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static BaseNetfluxModuleDefault_BaseDataDispatcherFactory create(BaseNetfluxModuleDefault module, Provider<BaseDataNotifier> baseDataNotifierProvider, Provider<HomeApi> homeApiProvider, Provider<HomesDispatcher> homesDispatcherProvider, Provider<UserDispatcher> userDispatcherProvider, Provider<StorageManager> storageManagerProvider, Provider<SelectedHomeNotifier> selectedHomeNotifierProvider) {  
        return new BaseNetfluxModuleDefault_BaseDataDispatcherFactory(module, baseDataNotifierProvider, homeApiProvider, homesDispatcherProvider, userDispatcherProvider, storageManagerProvider, selectedHomeNotifierProvider);
    }


    /**
     * Calls the module directly with arguments the caller already holds. It skips the providers
     * but keeps the same non-null check as get().
     */
    public static BaseDataDispatcher proxyBaseDataDispatcher(BaseNetfluxModuleDefault instance, BaseDataNotifier baseDataNotifier, HomeApi homeApi, HomesDispatcher homesDispatcher, UserDispatcher userDispatcher, StorageManager storageManager, SelectedHomeNotifier selectedHomeNotifier) {
        return Preconditions.checkNotNull(instance.baseDataDispatcher(baseDataNotifier, homeApi, homesDispatcher, userDispatcher, storageManager, selectedHomeNotifier),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
