/*
 * Dagger factory that supplies the PreviewUserNotifier by calling the module's static getter on
 * each get().
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WSNetfluxModule_GetPreviewUserNotifierFactory implements Factory<PreviewUserNotifier> {
    private final WSNetfluxModule module;

    private WSNetfluxModule_GetPreviewUserNotifierFactory(WSNetfluxModule module) {
        this.module = module;
    }

    @Override
    public final PreviewUserNotifier get() {
        // If the static getter returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(WSNetfluxModule.getPreviewUserNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only way to obtain the factory, as the constructor is private.
     */
    public static WSNetfluxModule_GetPreviewUserNotifierFactory create(WSNetfluxModule module) {
        return new WSNetfluxModule_GetPreviewUserNotifierFactory(module);
    }
}
