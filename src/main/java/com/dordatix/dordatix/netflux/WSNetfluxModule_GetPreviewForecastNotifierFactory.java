/*
 * Dagger factory that supplies the PreviewForecastNotifier by calling the module's static getter
 * each time get() runs.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WSNetfluxModule_GetPreviewForecastNotifierFactory implements Factory<PreviewForecastNotifier> {
    private final WSNetfluxModule module;

    private WSNetfluxModule_GetPreviewForecastNotifierFactory(WSNetfluxModule module) {
        this.module = module;
    }

    @Override
    public final PreviewForecastNotifier get() {
        // A null result from the static getter raises a NullPointerException with this message
        // rather than being handed to the caller.
        return Preconditions.checkNotNull(WSNetfluxModule.getPreviewForecastNotifier(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only way to obtain the factory, since the constructor is private.
     */
    public static WSNetfluxModule_GetPreviewForecastNotifierFactory create(WSNetfluxModule module) {
        return new WSNetfluxModule_GetPreviewForecastNotifierFactory(module);
    }
}
