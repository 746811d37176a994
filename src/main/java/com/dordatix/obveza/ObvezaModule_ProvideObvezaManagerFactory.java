/*
 * Factory that fetches the kit list from its provider and passes it to ObvezaModule's static
 * method, building a new manager on each get call.
 */
package com.dordatix.obveza;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ObvezaModule_ProvideObvezaManagerFactory implements Factory<ObvezaManager> {
    private final ObvezaModule module;
    private final Provider<List<ObvezaKit>> kitsProvider;

    private ObvezaModule_ProvideObvezaManagerFactory(ObvezaModule obvezaModule, Provider<List<ObvezaKit>> provider) {
        this.module = obvezaModule;
        this.kitsProvider = provider;
    }

    public static ObvezaModule_ProvideObvezaManagerFactory create(ObvezaModule obvezaModule, Provider<List<ObvezaKit>> provider) {
        return new ObvezaModule_ProvideObvezaManagerFactory(obvezaModule, provider);
    }

    @Override
    public final ObvezaManager get() {
        // checkNotNull throws NullPointerException with this message if the module method returns
        // null.
        return Preconditions.checkNotNull(ObvezaModule.provideObvezaManager(this.kitsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
