/*
 * Base for a factory that builds an extension's data T from BaseData and the error manager;
 * KitExtension calls create each time global data needs the extension slice.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.ExtensionData;

public abstract class BaseExtensionCreator<T extends ExtensionData> {
    private Class<? extends KitExtension<T>> extensionClass;

    public BaseExtensionCreator(Class<? extends KitExtension<T>> extensionClass) {
        this.extensionClass = extensionClass;
    }

    /**
     * Receives the error manager as KitExtension holds it, which may be null.
     */
    public abstract T create(BaseData baseData, FormattedErrorManager errorManager);
}
