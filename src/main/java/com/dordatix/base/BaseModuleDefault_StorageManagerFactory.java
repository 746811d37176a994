/*
 * Supplies StorageManager instances to Dagger by passing a provided Context to
 * BaseModuleDefault.createStorageManager.
 */
package com.dordatix.base;

import android.content.Context;

import com.dordatix.base.tools.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_StorageManagerFactory implements Factory<StorageManager> {

    @Override
    public final StorageManager get() {
        // Resolves the Context anew on each call and returns a new StorageManagerImpl; a null
        // result is rejected with a NullPointerException.
        return (StorageManager) Preconditions.checkNotNull(BaseModuleDefault.createStorageManager(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private BaseModuleDefault_StorageManagerFactory(BaseModuleDefault module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<StorageManager> create(BaseModuleDefault module, Provider<Context> contextProvider) {
        return new BaseModuleDefault_StorageManagerFactory(module, contextProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<Context> contextProvider;
}
