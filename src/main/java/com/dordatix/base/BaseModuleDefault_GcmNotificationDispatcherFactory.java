/*
 * Exposes BaseModuleDefault.createGcmNotificationDispatcher to Dagger, turning a Context provider
 * into a GcmNotificationDispatcher each time get runs.
 */
package com.dordatix.base;

import android.content.Context;

import com.dordatix.base.request.gcm.GcmNotificationDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModuleDefault_GcmNotificationDispatcherFactory implements Factory<GcmNotificationDispatcher> {

    @Override
    public final GcmNotificationDispatcher get() {
        // Asks the provider for a Context on every call and builds a new dispatcher from it; a
        // null dispatcher raises a NullPointerException.
        return (GcmNotificationDispatcher) Preconditions.checkNotNull(BaseModuleDefault.createGcmNotificationDispatcher(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The assertions only take effect when the runtime enables them.
     */
    private BaseModuleDefault_GcmNotificationDispatcherFactory(BaseModuleDefault module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<GcmNotificationDispatcher> create(BaseModuleDefault module, Provider<Context> contextProvider) {
        return new BaseModuleDefault_GcmNotificationDispatcherFactory(module, contextProvider);
    }

    private final BaseModuleDefault module;
    private final Provider<Context> contextProvider;
}
