/*
 * Dagger factory that supplies the PreviewModeNotifier by calling the module's static getter on
 * each get().
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WSNetfluxModule_GetPreviewModeNotifierFactory implements Factory<PreviewModeNotifier> {
    private final WSNetfluxModule module;

    private WSNetfluxModule_GetPreviewModeNotifierFactory(WSNetfluxModule module) {
        this.module = module;
    }

    @Override
    public final PreviewModeNotifier get() {
        // If the static getter returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(WSNetfluxModule.getPreviewModeNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only way to obtain the factory, as the constructor is private.
     */
    public static WSNetfluxModule_GetPreviewModeNotifierFactory create(WSNetfluxModule module) {
        return new WSNetfluxModule_GetPreviewModeNotifierFactory(module);
    }
}
