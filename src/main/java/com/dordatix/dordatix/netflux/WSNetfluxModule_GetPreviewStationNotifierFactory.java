/*
 * Dagger factory that supplies the PreviewStationNotifier by calling the module's static getter
 * whenever get() is invoked.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WSNetfluxModule_GetPreviewStationNotifierFactory implements Factory<PreviewStationNotifier> {
    private final WSNetfluxModule module;

    private WSNetfluxModule_GetPreviewStationNotifierFactory(WSNetfluxModule module) {
        this.module = module;
    }

    @Override
    public final PreviewStationNotifier get() {
        // checkNotNull turns a null result from the static getter into a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(WSNetfluxModule.getPreviewStationNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only way to obtain the factory, because the constructor is private.
     */
    public static WSNetfluxModule_GetPreviewStationNotifierFactory create(WSNetfluxModule module) {
        return new WSNetfluxModule_GetPreviewStationNotifierFactory(module);
    }
}
