/*
 * Bundles the base-data notifier with the base-data dispatcher so both can be handed around as one
 * object; the pair is fixed at construction and can only be read afterwards.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;

public class KitNetfluxProvider {

    private final BaseDataNotifier baseDataNotifier;
    private final BaseDataDispatcher baseDataDispatcher;

    /**
     * Package-private, so only code in this package can create one.
     */
    KitNetfluxProvider(BaseDataNotifier baseDataNotifier, BaseDataDispatcher baseDataDispatcher) {
        this.baseDataNotifier = baseDataNotifier;
        this.baseDataDispatcher = baseDataDispatcher;
    }

    public BaseDataNotifier getBaseDataNotifier() {
        return baseDataNotifier;
    }

    public BaseDataDispatcher getBaseDataDispatcher() {
        return baseDataDispatcher;
    }
}
