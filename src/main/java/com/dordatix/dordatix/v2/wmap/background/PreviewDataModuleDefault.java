/*
 * Supplies a new PreviewDataManagerImpl on each call.
 */
package com.dordatix.dordatix.v2.wmap.background;

public class PreviewDataModuleDefault {
    public static PreviewDataManager providePreviewDataManager() {
        return new PreviewDataManagerImpl();
    }
}
