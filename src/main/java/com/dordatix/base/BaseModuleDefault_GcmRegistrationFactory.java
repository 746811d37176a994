/*
 * Provides GcmRegistration objects to Dagger through BaseModuleDefault.createGcmRegistration. It
 * combines four providers: push client, storage manager, application parameters and Context.
 * Because get resolves the push client provider, building a registration also triggers
 * construction of whatever that client needs, such as its auth manager.
 */
package com.dordatix.base;

import android.content.Context;

import com.dordatix.base.request.gcm.GcmRegistration;
import com.dordatix.base.request.gcm.api.GCMPushClient;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.tools.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_GcmRegistrationFactory implements Factory<GcmRegistration> {
    @Override
    public final GcmRegistration get() {
        // Provider order here matches the createGcmRegistration parameters; changing one without
        // the other would pass mismatched dependencies. Each call builds a fresh registration, and
        // a null result becomes a NullPointerException carrying the fixed message.
        return (GcmRegistration) Preconditions.checkNotNull(BaseModuleDefault.createGcmRegistration(this.gcmPushClientProvider.get(), this.storageManagerProvider.get(), this.applicationParametersProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The null checks are assert statements, so they are active only when the runtime enables
     * assertions.
     */
    private BaseModuleDefault_GcmRegistrationFactory(BaseModuleDefault module, Provider<GCMPushClient> gcmPushClientProvider, Provider<StorageManager> storageManagerProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert gcmPushClientProvider != null;
        this.gcmPushClientProvider = gcmPushClientProvider;
        assert storageManagerProvider != null;
        this.storageManagerProvider = storageManagerProvider;
        assert applicationParametersProvider != null;
        this.applicationParametersProvider = applicationParametersProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Static creator for the factory; the constructor is private, so this is the only way in.
     */
    public static Factory<GcmRegistration> create(BaseModuleDefault module, Provider<GCMPushClient> gcmPushClientProvider, Provider<StorageManager> storageManagerProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<Context> contextProvider) {
        return new BaseModuleDefault_GcmRegistrationFactory(module, gcmPushClientProvider, storageManagerProvider, applicationParametersProvider, contextProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<GCMPushClient> gcmPushClientProvider;

    private final Provider<StorageManager> storageManagerProvider;

    private final Provider<ApplicationParameters> applicationParametersProvider;

    private final Provider<Context> contextProvider;
}
