/*
 * Gives out PreviewDataManager instances through Dagger's Factory interface by calling
 * PreviewDataModuleDefault's static provider, so each get call returns a fresh
 * PreviewDataManagerImpl.
 */
package com.dordatix.dordatix.v2.wmap.background;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class contains static factory methods to get PreviewDataManager for {@link
 * PreviewDataModuleDefault}.
 */
public final class PreviewDataModuleDefault_PreviewDataManagerFactory
        implements Factory<PreviewDataManager> {
    private final PreviewDataModuleDefault module;

    private PreviewDataModuleDefault_PreviewDataManagerFactory(PreviewDataModuleDefault module) {
        this.module = module;
    }

    @Override
    public PreviewDataManager get() {
        // checkNotNull throws NullPointerException with this message if the provider returns null.
        return Preconditions.checkNotNull(
                PreviewDataModuleDefault.providePreviewDataManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The only way to build the factory, because the constructor is private.
     */
    public static PreviewDataModuleDefault_PreviewDataManagerFactory create(
            PreviewDataModuleDefault module) {
        return new PreviewDataModuleDefault_PreviewDataManagerFactory(module);
    }
}
