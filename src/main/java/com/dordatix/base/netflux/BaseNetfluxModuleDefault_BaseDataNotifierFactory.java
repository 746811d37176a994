/*
 * Builds a BaseDataNotifier from a UserNotifier, HomeNotifier, SelectedHomeNotifier and
 * CurrentHomeNotifier by delegating to BaseNetfluxModuleDefault.baseDataNotifier. The providers
 * are stored at construction and only called inside get(). Resolving the HomeNotifier provider
 * there can pull in whatever that provider needs in turn. A null from the module makes
 * Preconditions.checkNotNull throw a NullPointerException.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_BaseDataNotifierFactory
        implements Factory<BaseDataNotifier> {
    private final BaseNetfluxModuleDefault module;

    private final Provider<UserNotifier> userNotifierProvider;

    private final Provider<HomeNotifier> homeNotifierProvider;

    private final Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;

    private final Provider<CurrentHomeNotifier> currentHomeNotifierProvider;

    /**
     * Keeps the four providers untouched. All four types differ, so passing them in the wrong
     * order fails to compile rather than wiring the wrong notifier.
     */
    public BaseNetfluxModuleDefault_BaseDataNotifierFactory(BaseNetfluxModuleDefault module, Provider<UserNotifier> userNotifierProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<SelectedHomeNotifier> selectedHomeNotifierProvider, Provider<CurrentHomeNotifier> currentHomeNotifierProvider) {  
        this.module = module;
        this.userNotifierProvider = userNotifierProvider;
        this.homeNotifierProvider = homeNotifierProvider;
        this.selectedHomeNotifierProvider = selectedHomeNotifierProvider;
        this.currentHomeNotifierProvider = currentHomeNotifierProvider;
    }

    /**
     * Resolves the providers in the order user, home, selected home, current home, once per call.
     */
    @Override 
    public final BaseDataNotifier get() {  
        return Preconditions.checkNotNull(
            module.baseDataNotifier(userNotifierProvider.get(), homeNotifierProvider.get(), selectedHomeNotifierProvider.get(), currentHomeNotifierProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does the same as calling the constructor.
     */
    public static BaseNetfluxModuleDefault_BaseDataNotifierFactory create(BaseNetfluxModuleDefault module, Provider<UserNotifier> userNotifierProvider, Provider<HomeNotifier> homeNotifierProvider, Provider<SelectedHomeNotifier> selectedHomeNotifierProvider, Provider<CurrentHomeNotifier> currentHomeNotifierProvider) {  
        return new BaseNetfluxModuleDefault_BaseDataNotifierFactory(module, userNotifierProvider, homeNotifierProvider, selectedHomeNotifierProvider, currentHomeNotifierProvider);
    }


    /**
     * Lets callers pass ready-made notifiers instead of providers. The result gets the same null
     * check as in get().
     */
    public static BaseDataNotifier proxyBaseDataNotifier(BaseNetfluxModuleDefault instance, UserNotifier userNotifier, HomeNotifier homeNotifier, SelectedHomeNotifier selectedHomeNotifier, CurrentHomeNotifier currentHomeNotifier) {
        return Preconditions.checkNotNull(instance.baseDataNotifier(userNotifier, homeNotifier, selectedHomeNotifier, currentHomeNotifier),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
